// Out of the build: version C rendering of the %1..%5 substitution in component text, from TextFormatter; the built one is ExperienceTable.formatMessage; nothing calls this one.
    // Replaces %1..%5 with variable values and %dns with the resolved host
    static String formatText(String text, LocationDefinition def, int guard) {
	try {
	// Text without a % is returned unchanged. Once a % is present, a guard at or above 1958007423
	// makes the call throw.
	if (text.indexOf("%") != -1) {
	    if (guard >= 1958007423)
		throw new IllegalStateException();
	    for (int i = 1; i <= 5; i++) {
		if (guard >= 1958007423)
		    throw new IllegalStateException();
		// Repeats until no %i remains. The +2 skips the two-character marker, so every occurrence
		// is replaced, not only the first.
		while (-1 != text.indexOf("%" + i)) {
		    String prefix = text.substring(0, text.indexOf("%" + i));
		    // Marker %i reads variable i - 1, so %1 maps to index 0.
		    int value = VariableStore.computeValue(def, i - 1, (short) 235);
		    String valueText;
		    // Values of 999999999 or more print as "*".
		    if (value < 999999999) {
			if (guard >= 1958007423)
			    throw new IllegalStateException();
			valueText = Integer.toString(value);
		    } else
			valueText = "*";
		    text = prefix + valueText
			   + text.substring(2 + text.indexOf("%" + i));
		}
	    }
	    for (;;) {
		int index = text.indexOf("%dns");
		if (index == -1) {
		    if (guard >= 1958007423)
			throw new IllegalStateException();
		    return text;
		}
		// Without a dnsRequest, %dns becomes empty. A known hostName takes precedence over the
		// formatted address.
		String host = "";
		if (null != client.dnsRequest) {
		    host = NetUtil.formatAddress(client.dnsRequest.address,
						 -1219476815);
		    if (client.dnsRequest.hostName != null) {
			if (guard >= 1958007423)
			    throw new IllegalStateException();
			host = (String) client.dnsRequest.hostName;
		    }
		}
		// The +4 skips the four-character %dns marker. The loop returns only when no marker is
		// left.
		text = (text.substring(0, index) + host
			+ text.substring(index + 4));
	    }
	}
	return text;
	} catch (RuntimeException runtimeexception) {
	    throw ObjectDefinition4.wrapError(runtimeexception,
					      "ai.cg("
					      + ')');
	}
    }
