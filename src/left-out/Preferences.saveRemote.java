// Out of the build: version D copy of the preferences save, from Preferences; nothing calls it. The built preferences are SettingsStore (savePreferences).
	static void saveRemote() {
		FileHandle file = null;
		
		try {
			file = PreferencesStore.openPreferencesFile("", Timing.worldState.storageName, true, 1093159006);
			// This writes the state of Options.defaults, not of any particular instance. Open and
			// write failures are swallowed.
			Buffer buffer = Options.defaults.encodeState((byte) 2);
			file.write(buffer.data, 0, buffer.length * 1226433795, -891261112);
		} catch (Exception e) {
			;
		}
		
		try {
			if (null != file)
				file.close(-1516674068);
		} catch (Exception e) {
			;
		}
		
	}
