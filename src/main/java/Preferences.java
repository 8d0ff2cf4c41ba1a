import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Preferences {
	
	public static final int DEFAULT_LIMIT = 120;
	
	public static final int MSG_TYPE_CHAT = 14;
	
	static final int MAX_LABEL_LENGTH = 26;
	
	public static final int MAGIC_KEY = 19136776;
	
	// The version D preferences record that was here is kept in src/left-out/Preferences.record.java.
	static int version = -595024883;
	static Slot[] slots;
	static int pendingCount;
	static int nextIndex;
	static final int UNIT_STEP = 1;
	/** The one preferences object (GameUtil.pool) under this version's name. */
	static SettingsStore pool = GameUtil.pool;
	
	// addChatLine is kept in src/left-out/Preferences.addChatLine.java.
	
	
	// load, the version D preferences load, is kept in src/left-out/Preferences.load.java.
	
	// saveRemote is kept in src/left-out/Preferences.saveRemote.java.
	
	// saveRemoteBackup is kept in src/left-out/Preferences.saveRemoteBackup.java.
}
