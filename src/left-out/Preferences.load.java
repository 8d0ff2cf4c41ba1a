// Out of the build: version D copy of the preferences load, from Preferences; nothing calls it. The built preferences are SettingsStore (loadSettings).
	static Preferences load() {
		FileHandle file = null;
		Preferences preferences = new Preferences();
		
		try {
			file = PreferencesStore.openPreferencesFile("", Timing.worldState.storageName, false, 1012446743);
			// The whole file is read into memory. A read returning -1 before the buffer is full
			// throws, and the catch below returns the default Preferences.
			byte[] bytes = new byte[(int) file.length(903469306)];
			
			int read;
			for (int offset = 0; offset < bytes.length; offset += read) {
				read = file.read(bytes, offset, bytes.length - offset, 1900182054);
				if (-1 == read)
					throw new IOException();
			}
			
			preferences = new Preferences(new Buffer(bytes));
		} catch (Exception e) {
			;
		}
		
		// Closing has its own try, so a failed close cannot discard preferences that were already
		// parsed.
		try {
			if (null != file)
				file.close(-1914570385);
		} catch (Exception e) {
			;
		}
		
		return preferences;
	}
