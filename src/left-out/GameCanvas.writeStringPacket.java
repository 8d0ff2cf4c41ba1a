// Out of the build: uncalled copy of the typed-command send (length byte, then the text); the built one is DefinitionLoader.handleCommand.
	/**
	 * Nothing is sent without a connection. The length byte is always text.length() + 1.
	 */
	static final void writeStringPacket(String text, int check) {
		try {
			if (null == Loader.connection) {
				if (check >= 132061692) {
					throw new IllegalStateException();
				}
			} else {
				client.packetBuffer.writeOpcode(8, -716941601);
				client.packetBuffer.writeByte(text.length() + 1, -1636893373);
				client.packetBuffer.writeString(text, -1244845847);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "di.dj(" + ')');
		}
	}
