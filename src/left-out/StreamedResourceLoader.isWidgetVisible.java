// Out of the build: version C visibility test of a component (hidden while client.filterHidden unless unrestricted and holding items), from StreamedResourceLoader; nothing calls it.
	static boolean isWidgetVisible(Widget widget, int dummy) {
		try {
			if(client.filterHidden) {
				if(dummy <= -484481350) {
					throw new IllegalStateException();
				}

				if(WidgetRules.getRestriction(widget, -267998497) != 0) {
					return false;
				}

				if(2015834607 * widget.itemCount == 0) {
					if(dummy <= -484481350) {
						throw new IllegalStateException();
					}

					return false;
				}
			}

			return widget.visible;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("u.da(").append(')').toString());
		}
	}
