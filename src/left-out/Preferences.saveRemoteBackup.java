// Out of the build: version D copy of the preferences backup save, from Preferences; nothing calls it. The built preferences are SettingsStore (saveBackup).
	static void saveRemoteBackup() {
		FileHandle file = null;
		
		try {
			file = PreferencesStore.openPreferencesFile("", Timing.worldState.storageName, true, 1801067522);
			Buffer buffer = Options.defaults.encodeState((byte) 2);
			file.write(buffer.data, 0, buffer.length * 1226433795, -1498255775);
		} catch (Exception e) {
			;
		}
		
		try {
			if (null != file)
				file.close(-832666242);
		} catch (Exception e) {
			;
		}
		
	}
