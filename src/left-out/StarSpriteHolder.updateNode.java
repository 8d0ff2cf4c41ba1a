// Out of the build: version E copy of the pending map-object change (find by plane, layer, x and y, or create and queue; then set id, orientation, shape, delay and end), from StarSpriteHolder; nothing calls it. The built copy is TileFlags.placeLocation.
	static final void updateNode(int slot, int logger, int key1, int key2, int x, int y, int width, int height, int alpha, byte guard) {
		try {
			HealthSpriteArray upload = null;

			// reuse the node with the same four keys, if one is queued already
			for (HealthSpriteArray annotation = (HealthSpriteArray)client.nodeList.first(); null != annotation; annotation = (HealthSpriteArray)client.nodeList.next()) {
				if ((guard) >= 1) {
					throw new IllegalStateException();
				}

				// A node matches only when slot, group and both keys all agree.
				if (annotation.slot * -218959533 == slot) {
					if ((guard) >= 1) {
						throw new IllegalStateException();
					}

					if (logger == annotation.group * 336111199) {
						if ((guard) >= 1) {
							throw new IllegalStateException();
						}

						if (-1861458533 * annotation.firstKey == key1) {
							if ((guard) >= 1) {
								throw new IllegalStateException();
							}

							if (key2 == 1062758299 * annotation.secondKey) {
								upload = annotation;
								break;
							}
						}
					}
				}
			}

			// A new node is registered before it is queued, so it is only added to the list once
			// registered.
			if(null == upload) {
				upload = new HealthSpriteArray();
				upload.slot = slot * -655459621;
				upload.secondKey = 1393206931 * key2;
				upload.group = logger * -1808714337;
				upload.firstKey = -1353484141 * key1;

				NodeRegistry.register(upload, 1430251382);
				client.nodeList.add(upload);
			}

			// Position, size and alpha are overwritten on every call, whether the node is new or
			// reused.
			upload.x = 1775254733 * x;
			upload.y = y * 423636537;
			upload.width = width * -275710725;
			upload.height = -424986773 * height;
			upload.alpha = alpha * -557679285;
		}

		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.ad(" + ')');
		}
	}
