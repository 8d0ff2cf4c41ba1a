/** The program's main class: the static state that the whole client shares. */
public class client extends GameShell {
	// One player array and one NPC array: each version's name for them holds the same array.
	static Entity[] players = new Entity[2048];
	static Player[] npcs = new Player[32768];
	static Engine[] engines = npcs;
	static PlayerActor[] actors = npcs;
	static Entity[] entities = players;
	static ChunkStore mapArchive;
	static BackgroundWorker worker;
	static BitBuffer inBuffer = new BitBuffer(5000);
	static BitBuffer outBuffer = new BitBuffer(5000);
	static BitBuffer outStream = outBuffer;
	static BitBuffer outgoingPacket = new BitBuffer(5000);
	static BitBuffer packetBuffer = inBuffer;
	static BitBuffer packetOut = new BitBuffer(5000);
	static BitBuffer packetReader = inBuffer;
	static BitBuffer stream = new BitBuffer(5000);
	static LinkedNode dnsRequest;
	static FileCache activeFileCache;
	static GraphicsBuffer tooltipFont;
	static LinkedCache subInterfaces;
	static LongNodeCache openInterfaces = new LongNodeCache(8);
	static LongNodeCache reporterTable = new LongNodeCache(32);
	static LongNodeCache varTable = new LongNodeCache(32);
	static NodeTable linkedValues = new NodeTable(512);
	static NodeList2 animatedEntities = new NodeList2();
	static NodeList2 componentNodes = new NodeList2();
	static NodeList2 effectQueue = new NodeList2();
	static NodeList2 npcList = new NodeList2();
	/** The spot animations in the scene: the list the zone packet adds to (animatedEntities). */
	static NodeList2 objectList = animatedEntities;
	static NodeList2 pendingRequests = new NodeList2();
	/** The projectiles in flight: the list the scene draw walks (npcList). */
	static NodeList2 projectiles = npcList;
	static NodeList2 releaseEvents = new NodeList2();
	static NodeList2 sceneDeque = new NodeList2();
	static NodeList2 sceneHelpers = new NodeList2();
	static NodeList2 sceneQueue = new NodeList2();
	static NodeList2 scriptEvents = new NodeList2();
	static NodeList2 spawnQueue = new NodeList2();
	static NodeList2 timerEvents = new NodeList2();
	static NodeList2 pendingObjects = new NodeList2();
	static ObjectDefinition3 activeComponent;
	static ObjectDefinition3 clickedComponent;
	static ObjectDefinition3 clickedComponentParent;
	static ObjectDefinition3 dragBounds;
	static ObjectDefinition3 dragParent;
	static ObjectDefinition3 dragTarget;
	static ObjectDefinition3 draggedComponent;
	static ObjectDefinition3 interfaceTarget;
	static ObjectDefinition3 modalScreen;
	static ObjectDefinition3 pendingComponent;
	static ObjectDefinition3 pendingPlayer;
	static ObjectDefinition3 selectedTarget;
	static ObjectDefinition3 targetDef;
	static BitBuffer chatBuffer = new BitBuffer(5000);
	static BitBuffer loginBuffer = new BitBuffer(5000);
	static PlayerAppearance appearance = new PlayerAppearance();
	static PlayerAppearance localAppearance = appearance;
	static PlayerAppearance playerDesign = appearance;
	static PlayerAppearance previewAppearance = appearance;
	static Scene scene;
	static Sprite compass;
	static Sprite compassSprite;
	static Sprite mapEdgeSprite;
	static Tier tier;

	static ActorState[] actorStates = new ActorState[6];
	static Region[] collisionMaps = new Region[4];
	static GameUtil[] friends = new GameUtil[400];
	static DefinitionLoader[] ignoreList = new DefinitionLoader[400];
	static DefinitionLoader[] nameListEntries = ignoreList;
	static NodeList2[][][] groundItems = new NodeList2[4][104][104];
	/** The ground items under HuffmanCodec's name: one set of piles (groundItems). */
	static NodeList2[][][] sceneTiles = groundItems;
	static NodeQueue[][][] tileLists = new NodeQueue[4][104][104];
	static PacketBuffer[] appearanceBuffers = new PacketBuffer[2048];
	static PacketBuffer[] playerBuffers = appearanceBuffers;
	// The player slots as the menu dispatcher (Grade) tests them.
	static Entity[] entries = players;
	static SoundEffect[] effectObjects = new SoundEffect[50];
	static SoundEffect[] messageSenders = new SoundEffect[50];
	static SoundEffect[] queuedActionObjects = new SoundEffect[50];
	static SoundEffect[] soundEffects = new SoundEffect[50];
	static SoundEffect[] sounds = new SoundEffect[50];
	static String[] contextActions = new String[8];
	static String[] globalStrings = new String[5000];
	static String[] menuOptions = new String[500];
	static String[] menuTargets = new String[500];
	static String[] names = new String[500];
	// The player options (the reset clears them as contextActions/contextActionEnabled).
	static String[] optionNames = contextActions;
	static String[] suffixes = new String[500];
	static String[] textStrings = new String[50];
	static boolean[] componentDrawn = new boolean[100];
	static boolean[] contextActionEnabled = new boolean[8];
	static boolean[] dirtyRegions = new boolean[100];
	static boolean[] loaded = new boolean[100];
	static boolean[] optionFlags = contextActionEnabled;
	static boolean[] rectDirty = new boolean[100];
	static boolean[] rectDrawn = new boolean[100];
	static boolean[] rectRedraw = new boolean[100];
	static boolean[] rectangleDirty = new boolean[100];
	static boolean[] redrawComponent = new boolean[100];
	static boolean[] redrawFlags = new boolean[100];
	static boolean[] regionDirty = new boolean[100];
	static boolean[] rootWidgetDirty = new boolean[100];
	static boolean[] sceneDirty = new boolean[100];
	static boolean[] shakeActive = new boolean[5];
	static boolean[] slotDirty = new boolean[100];
	static boolean[] slotFlags = new boolean[8];
	static boolean[] spriteHidden = new boolean[100];
	static int[] baseStats = new int[25];
	static int[] changedInventories = new int[32];
	static int[] changedStats = new int[32];
	static int[] changedVars = new int[32];
	static int[] componentHeight = new int[100];
	static int[] componentWidth = new int[100];
	static int[] componentX = new int[100];
	static int[] componentY = new int[100];
	static int[] currentStats = new int[25];
	static int[] directions = {768, 1024, 1280, 512, 1536, 256, 0, 1792};
	static int[] effectDelays = new int[50];
	static int[] effectIds = new int[50];
	static int[] effectLoops = new int[50];
	static int[] effectPositions = new int[50];
	static int[] entryH = new int[100];
	static int[] entryLevel = new int[100];
	static int[] entryW = new int[100];
	static int[] entryX = new int[100];
	static int[] entryY = new int[100];
	static int[] eventDelays = new int[50];
	static int[] eventIds = new int[50];
	static int[] eventItems = new int[50];
	static SoundEffect[] eventTargets = sounds;
	static int[] eventXps = new int[50];
	static int[] globalInts = new int[5000];
	static int[][][] instanceChunks = new int[4][13][13];
	static int[] localPlayerIndices = new int[32768];
	static Sprite[] mapIconSprites = new Sprite[1000];
	static int[] mapIconX = new int[1000];
	static int[] mapIconY = new int[1000];
	static int[] mapIcons = new int[1000];
	static String[] menuActions = menuOptions;
	static int[] menuArguments1 = new int[500];
	static int[] menuArguments2 = new int[500];
	static int[] menuFirstArgs = new int[500];
	static int[] menuIdentifiers = new int[500];
	static int[] menuOpcodes = new int[500];
	static int[] menuActionTypes = menuOpcodes;
	// The menu under the names of the other versions: the same arrays.
	static String[] queuedMessages = menuActions;
	static String[] queuedNames = menuTargets;
	static int[] queuedEvents = menuOpcodes;
	static int[] queuedXps = menuIdentifiers;
	static int[] queuedItems = menuArguments1;
	static int[] queuedPlayers = menuArguments2;
	static int[] entryOpcodes = menuOpcodes;
	static String[] entryActions = menuActions;
	static String[] entryTargets = menuTargets;
	static int[] entryIds = menuIdentifiers;
	static int[] entryXs = menuArguments1;
	static int[] entryYs = menuArguments2;
	static int[] menuParam0s = menuArguments1;
	static int[] menuParam1s = menuArguments2;
	static int[] menuSecondArgs = new int[500];
	static int[] messageIds = new int[50];
	static int[] messageNames = new int[50];
	static int[] messageTypes = new int[50];
	static int[] messageValues = new int[50];
	static int[] npcIndices = new int[32768];
	static int[] npcUpdateIndices = new int[32768];
	// The menu opcodes of the eight player options (Grade.dispatchMenuAction 44 to 51).
	static int[] optionOffsets = {44, 45, 46, 47, 48, 49, 50, 51};
	static int[] overheadTextAscents = new int[50];
	static int[] overheadTextColors = new int[50];
	static int[] overheadTextCyclesRemaining = new int[50];
	static int[] overheadTextEffects = new int[50];
	static int[] overheadTextXOffsets = new int[50];
	static int[] overheadTextXs = new int[50];
	static int[] overheadTextYs = new int[50];
	static String[] overheadTexts = textStrings;
	static int[] playerIndices = new int[2048];
	static int[] queuedActionDelays = new int[50];
	static int[] queuedActionIds = new int[50];
	static int[] queuedActionLocations = new int[50];
	static int[] queuedActionRepeats = new int[50];
	static int[] queuedArgs = new int[50];
	static int[] queuedData = new int[50];
	static int[] queuedDelays = new int[50];
	static int[] queuedEntries = new int[50];
	static int[] queuedIds = new int[50];
	static int[] queuedTypes = new int[50];
	static int[] rectHeight = new int[100];
	static int[] rectWidth = new int[100];
	static int[] rectX = new int[100];
	static int[] rectY = new int[100];
	static int[] rectangleHeight = new int[100];
	static int[] rectangleWidth = new int[100];
	static int[] rectangleX = new int[100];
	static int[] rectangleY = new int[100];
	static int[][][] regionChunks = new int[4][13][13];
	static int[] regionHeight = new int[100];
	static int[] regionWidth = new int[100];
	static int[] regionX = new int[100];
	static int[] regionY = new int[100];
	static int[] removedIndices = new int[32768];
	static int[] removedPlayerIndices = new int[32768];
	static int[] rootWidgetHeight = new int[100];
	static int[] rootWidgetWidth = new int[100];
	static int[] rootWidgetX = new int[100];
	static int[] rootWidgetY = new int[100];
	static int[] rotationTable = {0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
	static int[] shakeAmplitude = new int[5];
	static int[] shakeBase = new int[5];
	static int[] shakePhase = new int[5];
	static int[] shakeSpeed = new int[5];
	static int[] skillBaseLevels = new int[25];
	static int[] skillExperience = new int[25];
	static int[] skillLevels = new int[25];
	static int[] slotValues = new int[4];
	static int[] soundDelays = new int[50];
	static int[] soundEffectDelays = new int[50];
	static int[] soundEffectIds = new int[50];
	static int[] soundEffectLocations = new int[50];
	static int[] soundEffectLoops = new int[50];
	static int[] soundIds = new int[50];
	static int[] soundLocations = new int[50];
	static int[] soundLoops = new int[50];
	static int[] soundPositions = new int[50];
	static int[] spriteHeight = new int[100];
	static int[] spriteWidth = new int[100];
	static int[] spriteX = new int[100];
	static int[] spriteY = new int[100];
	static int[] staleNpcIndices = new int[32768];
	static int[] statExperience = new int[25];
	static int[] textHeight = overheadTextAscents;
	static int[] textKind = overheadTextColors;
	static int[] textPalette = {16776960, 16711680, 65280, 65535, 16711935, 16777215};
	static int[] textStyle = overheadTextEffects;
	static int[] textTimer = overheadTextCyclesRemaining;
	static int[] textWidth = overheadTextXOffsets;
	static int[][] tileCycles = new int[104][104];
	static int[][] tileMarkers = new int[104][104];
	static int[][] tileMarks = new int[104][104];
	static int[][] tileRenderCycles = new int[104][104];
	static int[] typedKeyChars = new int[128];
	static int[] typedKeyCodes = new int[128];
	static int[] updateIndices = new int[32768];
	static int[] updatedPlayerIndices = new int[2048];
	static int[] varbitValues = new int[5000];
	static int[] varpValues = new int[5000];

	static String chatChannel;
	static String chatFilter;
	static String chatOwner;
	static String hoverText;
	static String selectedItemName;
	static String targetName;
	static String worldListUrl;

	static boolean accountFlagged;
	/** The mouse camera setting under the menu code's name (NodeTimeComparator.enabled; both set by script opcode 3110). */
	static boolean alternateMode = true;
	static boolean clickedComponentVisible;
	static boolean clientReady;
	static boolean compactMenu;
	static boolean componentEventPending;
	static boolean currentPlaneOnly;
	static boolean debugMode;
	static boolean developerMode;
	static boolean dragActive;
	static boolean dragLocked;
	static boolean dragMoved;
	static boolean dragReleased;
	static boolean dragStarted;
	static boolean dragging;
	static boolean dynamicRegion;
	static boolean hideHud;
	static boolean interactionPending;
	static boolean itemSelected;
	static boolean loginStarted;
	static boolean lowDetail;
	static boolean lowMemory;
	static boolean membersWorld;
	static boolean menuBlocked;
	static boolean menuOpen;
	static boolean musicPending;
	static boolean musicRestartPending;
	static boolean parentVisible;
	static boolean prefixMenuLabels;
	static boolean redrawFlag;
	static boolean restrictedView;
	static boolean sceneResetFlag;
	static boolean scrollbarDragging;
	static boolean selectionActive;
	static boolean sessionActive;
	static boolean showFps;
	static boolean socketError;
	static boolean targetSelected;
	static boolean viewportLocked;

	static long connectionTimestamp;
	static long lastActivityTime;

	static int accountLevel;
	static int accountType;
	static int actionFlags;
	static int actionLocX;
	static int actionLocY;
	static int actionQueueMode;
	static int actionTag;
	static int actionX;
	static int actionY;
	static int activeGroup;
	static int ambientVolume = 127 * -1611625755;
	static int animTick;
	static int brightnessOffset;
	static int buildType;
	static int camOffsetX;
	static int camOffsetY;
	static int camOffsetZ;
	static int cameraFollowHeight;
	static int cameraMode;
	static int cameraPitch;
	static int cameraPitchSpeed;
	static int cameraSpeed;
	static int cameraTargetPitch;
	static int cameraTargetYaw;
	static int cameraYaw;
	static int cameraYawSpeed;
	static int chatChangedCycle;
	static int chatRestriction;
	static int clanCycle;
	static int clickMode;
	static int clickTarget;
	static int clickedComponentX;
	static int clickedComponentY;
	static int combatLevel;
	static int componentCount;
	static int connectionState;
	static int contrastOffset;
	static int currentCycle;
	static int currentLength;
	static int currentOpcode;
	static int cycle;
	static int cycleDelta;
	static boolean debugEnabled;
	static int debugLevel;
	static int destinationState;
	static int destinationX;
	static int destinationY;
	static int displayMode;
	static int dragBoundsX;
	static int dragBoundsY;
	static ObjectDefinition3 dragComponent;
	static int dragCycles;
	static int dragItemSlot;
	static int dragOffsetX;
	static int dragOffsetY;
	static int dragParentX;
	static int dragParentY;
	static int dragStartX;
	static int dragStartY;
	static int dragX;
	static int dragY;
	static int draggedSlot;
	static int effectCount;
	static int effectVolume = 127 * -1270330021;
	static int energy;
	static int entryCount;
	static int errorCount;
	static int eventCount;
	static int extraCycle;
	static int failCount;
	static int fallbackPort;
	static int focusWidget;
	static int fps;
	static int frameDelta;
	static int friendCount;
	static int friendListState;
	static int gameCycle;
	static int gameState;
	static int gameViewX;
	static int gameViewY;
	static int highlightedSlot;
	static int hintArrowNpc;
	static int hintArrowPlayer;
	static int hintArrowType;
	static int hintArrowX;
	static int hintArrowY;
	static int hoverCycles;
	static int hoveredSlot;
	static int hueOffset;
	static int idleTicks;
	static int ignoreCount;
	static int inputLock;
	static int interfaceChildIndex;
	static int interfaceFocus;
	static int inventoryChangeCount;
	static int itemSelectionState;
	static int keepAliveCounter;
	static int language;
	static int lastChatTick;
	static int lastEntryCycle;
	static int lastMouseX;
	static int lastMouseY;
	static int lastPacketType;
	static int lastSocialTick;
	static int lightnessOffset;
	static int loadingStage;
	// The local player's slot, 2047 (read * 1772259697): its scene tag is 2047 << 14.
	static int localEntityIndex = -1036685201;
	static int localPlayerCount;
	static int loginBackoff;
	static int loginDelay;
	static int loginFlags;
	static int loginPhase;
	static int loginRetries;
	static int loginStage;
	static int loginTicks;
	static int loginTimer;
	static int loginWaitTicks;
	static int logoutTimer;
	static int mapBaseX;
	static int mapIconCount;
	static int mapLoadState;
	static int mapState;
	static int masterVolume;
	static int menuOpenCount;
	static int menuOptionCount;
	static int messageCount;
	static int messageCycle;
	static int minimapPlane;
	static int minimapState;
	static int miscCycle;
	static int missingMapFiles;
	static int modifierKeys;
	static int mouseWheelRotation;
	static int musicTrackId = -1 * -2006166825;
	static int musicVolume = 255 * -1954664753;
	static NameFormat nameFormat;
	static NameFormat nameType;
	static int npcCount;
	static int npcUpdateCount;
	static int olderOpcode;
	static int overheadTextCount;
	/** At most 50 overhead texts a frame (RsaKeys.drawActorOverlay), read * -797118177. */
	static int overheadTextLimit = 1896914830;
	static int packetIdleTicks;
	static int packetSize;
	static int packetType;
	static int parentX;
	static int parentY;
	static int pendingFlag;
	static int pendingLoads;
	static int pendingLocations;
	static int pendingState;
	static int playerCount;
	static int playerIndex;
	static int pressedSlot;
	static int previousOpcode;
	static int projectedX;
	static int projectedY;
	static int publicChatMode;
	static int queuedActionCount;
	static int queuedCount;
	static int rectCount;
	static int rectangleCount;
	static int redrawMode;
	static int regionCount;
	static int removedCount;
	static int removedPlayerCount;
	static int renderCycle;
	static int requestCycle;
	static int retryCount;
	static int rights;
	static int rootGroupId;
	static int rootInterface;
	static int rootInterfaceId = 332366535; // -1 (no root interface) as the readers decode it
	static int rootWidgetCount;
	static int saturationOffset;
	static int savedAnimationFrame;
	static int savedAnimationId;
	static int sceneIndex;
	static int sceneLevel;
	static int sceneResetCount;
	static int sceneResetValue;
	static int sceneX;
	static int sceneY;
	static int sceneZ;
	static int screenMode;
	static int screenX;
	static int scrollDelay;
	static int scrollOffset;
	static int scrollTarget;
	static int scrollVelocity;
	static int scrollbarDarkColor = 0x332d25 * 2106622827;
	static int scrollbarDragMargin;
	static int scrollbarLightColor = 0x766654 * -1600807779;
	static int scrollbarThumbColor = 0x4d4233 * -328184825;
	static int scrollbarTrackColor = 0x23201b * 1267597933;
	static int secondLastPacketType;
	static int selectedExtraB;
	static int selectedIndex;
	static int selectedSlot;
	static int selectionMode;
	static int selfSlot;
	static int serverEnvironment;
	static int soundCount;
	static int soundEffectCount;
	static int spriteCount;
	static int staleNpcCount;
	static int statChangeCount;
	static int stockCycle;
	static String targetDisplay;
	static int textBaseX;
	static int textBaseY;
	static int[] textX = overheadTextXs;
	static int[] textY = overheadTextYs;
	static int thirdLastPacketType;
	static int tickCount;
	static int timeoutTicks;
	static int tooltipDelay;
	static int tooltipTimer;
	static int totalLevel;
	static int tradeMode;
	static int typedKeyCount;
	static int unloadedLocCount;
	static int updateCount;
	static int updateTimer;
	static int updatedPlayerCount;
	static int varChangeCount;
	static int viewportDrawX;
	static int viewportDrawY;
	static int viewportX;
	static int viewportY;
	static ObjectDefinition3 waitingComponent;
	static int weight;
	static int weightValue;
	static int worldId;
	static Grade worldMode;
	static int yawB;

	static PaletteSprite[] createSprites(int guard) {
		return SpriteLoader2.createModelArrayA();
	}

	static PaletteSprite[] loadSprites(int guard) {
		return SpriteLoader2.createModelArrayA();
	}

	static int getTileHeight(int x, int y, int plane, byte guard) {
		return StartupLoader.interpolateHeight(x, y, plane, 0);
	}

	static void prepareSettingChange(int guard) {
		SceneUpdater.refreshSpawns(311026990);
	}

	static void clearInput(int guard) {
		SampleRecorder.resetState((short) 0);
	}


	/**
	 * Starts the client. Settings come as name=value arguments or system properties: host (the
	 * game and update server, this machine by default), port and fallbackPort, world, language,
	 * cache (the cache folder name), worldList (the world-list address) and rsaModulus (hex, the
	 * modulus of the server's login key, read by RequestSender).
	 */
	public static void main(String[] args) {
		for (String arg : args) {
			int split = arg.indexOf('=');
			if (split > 0) {
				System.setProperty(arg.substring(0, split), arg.substring(split + 1));
			}
		}
		String host = System.getProperty("host", "127.0.0.1");
		int port = Integer.parseInt(System.getProperty("port", "43594"));
		int fallbackPort = Integer.parseInt(System.getProperty("fallbackPort", "443"));
		Clock.host = host;
		MonotonicClock.lastOffset = port * 476397603;
		AssetFactory.defaultPort = port * 305954645;
		Platform.instanceCount = fallbackPort * 1135905339;
		worldId = Integer.parseInt(System.getProperty("world", "1")) * -1711723765;
		language = Integer.parseInt(System.getProperty("language", "0")) * -670542199;
		worldListUrl = System.getProperty("worldList", "http://" + host + ":" + port + "/worlds");
		java.net.URL codeBase;
		try {
			CacheManager.initCacheDirectory(System.getProperty("cache", "gamecache"), "", 0, 16, (byte) 2);
			codeBase = new java.net.URL("http://" + host + ":" + port + "/");
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		Tier.defaultSource = new AsyncLoader();
		BrowserLauncher.setAppletAndOs(null, System.getProperty("os.name", "").toLowerCase());
		Timing.worldState = ObjectPool.FIRST;
		Tier.listener = new SystemInfo(true);
		EntityUpdater.sharedStore = new BlockStore(255, CacheSettings.mainFile, CacheSettings.indexFile255, 500000);
		GameUtil.pool = SettingsStore.loadSettings();
		Screen.canvasWidth = 765 * 146233327;
		DisplayState.screenHeight = 503 * -24831731;
		BufferPool2.needsClear = true;
		client shell = new client();
		// The page's part: the code base that the error reports (ByteCodec.reportError, clienterror.ws) go to.
		shell.setStub(new java.applet.AppletStub() {
			public boolean isActive() {
				return true;
			}

			public java.net.URL getDocumentBase() {
				return codeBase;
			}

			public java.net.URL getCodeBase() {
				return codeBase;
			}

			public String getParameter(String name) {
				return null;
			}

			public java.applet.AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		ReportedException.applet = shell;
		shell.startShell("Game client", 765, 503);
		Display.frameBuffer = Widget.create(765, 503, canvas);
	}

	@Override
	void tick() {
		MouseInputHandler.snapshotInputs();
		MouseInput.update();
		if (TileState.socket == null) {
			TileState.connect(Clock.host, MonotonicClock.lastOffset * 1893560203, 1, gameState * 12560521 == 30);
		}
		BaseWidget.pumpRequestQueue((byte) 0);
		ResourceLoader2.drainCompleted();
		// Music: the fade of the song being replaced, then the load and start of the requested one.
		StreamLoader.tick();
		StreamLoader.tryComplete();
		// While the title screen is up (not the world list) its flames (ClientUi.drawLoginScreen)
		// run the cycles passed since the last frame; the cycle their blur and the cursor read goes on.
		if (Clock.titleLoaded && !Ambient.ready) {
			Ambient.pendingFlameCycles += 1287630673;
			cycle += -630872273;
		}
		int state = gameState * 12560521;
		if (state == 0 || state == 5) {
			// The loading stages go on under the title screen (state 5) until the login screen (10).
			ByteCodec.advanceStage(0);
		} else if (state == 10 || state == 11) {
			AmbientSoundSpawner.processLoginInput(null, (byte) 1);
		} else if (state == 20 || state == 40) {
			KeyedIntCache.updateLoginState(0);
		} else if (state == 25 || state == 30) {
			gameTick();
		}
	}

	@Override
	void draw() {
		int state = gameState * 12560521;
		if (state == 0) {
			LoadStage.drawProgressBar(Clock.loadingPercent * 558549375, Clock.loadingText, null, -300000000);
		} else if (state == 30 && Display.frameBuffer != null) {
			drawGame();
		} else if (state == 40 && Display.frameBuffer != null) {
			drawGame();
			LoadingText.draw(Strings.connectionLost, true, (byte) -1);
		} else if (state != 25 && Display.frameBuffer != null) {
			// While a region loads (25) the loading message the region load draws stays on screen.
			Display.frameBuffer.drawFrame();
			ClientUi.drawLoginScreen(MapRefs.fontB12, Clock.fontP11, (byte) 0);
		}
	}

	/**
	 * Size of each server packet by opcode: a fixed size, -1 for a one-byte length before the body,
	 * -2 for a two-byte length; -3 for an opcode that no handler reads. The sizes follow what each
	 * handler reads; the numbers of the zone packets are the ones HuffmanCodec.handleMapPacket
	 * tests, the others are chosen here (the table is written down for the stand-in server).
	 */
	static final int[] packetSizes = new int[256];

	static {
		java.util.Arrays.fill(packetSizes, -3);
		int[][] sizes = {{4, -1}, {23, 2}, {25, 4}, {28, -1}, {36, 3}, {37, 6}, {50, 2}, {65, -2},
				{73, -2}, {74, 2}, {77, -1}, {81, -2}, {85, 2}, {86, 0}, {95, 5}, {143, 6}, {166, -2}, {174, 5},
				{178, 7}, {195, -1}, {205, 4}, {235, 14}};
		for (int[] entry : sizes) {
			packetSizes[entry[0]] = entry[1];
		}
		packetSizes[170] = -2;
		packetSizes[150] = -2;
		packetSizes[151] = -2;
		packetSizes[120] = 6;
		packetSizes[122] = 6;
		packetSizes[123] = 4;
		packetSizes[140] = 4;
		packetSizes[121] = -2;
		packetSizes[152] = -1;
		packetSizes[153] = -2;
		packetSizes[154] = -1;
		packetSizes[155] = 1;
		packetSizes[156] = 4;
		packetSizes[157] = 6;
		packetSizes[158] = 6;
		packetSizes[159] = 0;
		packetSizes[160] = 7;
		packetSizes[161] = 1;
		packetSizes[162] = 2;
		packetSizes[163] = 2;
		packetSizes[180] = 4;
		packetSizes[186] = -1;
	}

	/**
	 * The game tick: at game state 25 the region is built from its map files (MapLoader sets state 30
	 * once all are there, and that tick goes on as at 30); at 30 the packets, then the per-tick updates, then the idle packet.
	 */
	static void gameTick() {
		if (gameState * 12560521 == 25) {
			MapLoader.loadMapRegions(-1231976204);
			// Once built, the tick goes on: the packets after the region are read, so its first frame has the
			// player (the camera on it), the NPCs and items, and asks for their models (GameRenderer's loading box).
			if (gameState * 12560521 == 25) {
				return;
			}
		}
		for (int count = 0; count < 100 && readPacket(); count++) {
		}
		// A write that failed (ObjectDefinition5.flushOutput) is a lost connection.
		if (socketError && gameState * 12560521 == 30) {
			socketError = false;
			ClientController.disconnect(0);
			return;
		}
		if (gameState * 12560521 != 30) {
			return;
		}
		// A plane change (player update): the minimap of the new plane, or in a dynamic region the scene again.
		HslColour.syncPlayerState(-1277213199);
		cycle += -630872273;
		// The game cycle under the names the scene-entity packets and drawing read (* -104058127).
		tickCount = mapBaseX = gameCycle = cycle * -1399128113 * -1304527343;
		// One cycle passes a tick for the interface animations, turns and drag scrolling (read * -2117120435).
		cycleDelta = 1878694533;
		if (energy * 1912322463 > 0) {
			energy -= 1387340383;
		}
		// The item an option was chosen on (Grade.dispatchMenuAction) is drawn faded for 15 ticks.
		if (BitmapBase.bufferCache != null && (pendingFlag += 413586779) * -1205513517 >= 15) {
			BitmapBase.bufferCache = null;
		}
		// The click cross (Grade.dispatchMenuAction, drawn by KeyedIntCache.drawDebugOverlay) shows frame cycle / 100 and goes at 400.
		if (actionTag != 0) {
			actionFlags += 20626148;
			if (actionFlags * 353686957 >= 400) {
				actionTag = 0;
			}
		}
		if (Players.localPlayer != null) {
			EntityMover.updateMovement(Players.localPlayer, 1, 0);
		}
		for (int slot = 0; slot < playerCount * -43742683; slot++) {
			Entity player = players[playerIndices[slot]];
			if (player != null) {
				EntityMover.updateMovement(player, 1, 0);
			}
		}
		EntityUpdater.processEntities(863842484);
		Widget.resetPlayerCache(2073836407);
		EntityMover.processSoundQueue((byte) 0);
		if (Players.localPlayer != null) {
			AmbientSoundSpawner.updateSounds(ModelLoader.tickCounter * 1458950069, Players.localPlayer.localX * 171470795, Players.localPlayer.localY * 826764905, 1);
		}
		ScenePainter.tickPendingMoves((byte) 1);
		UrlStreamReader.updateCamera(0);
		// The shakes' sines advance a step each cycle; a camera off the player (157, 158) eases on.
		for (int axis = 0; axis < 5; axis++) {
			shakePhase[axis]++;
		}
		if (hideHud) {
			ActorState.smoothCameraAngles((byte) 0);
		}
		// This tick's keys (Widget.pollKeyQueue) for the key listeners of the components.
		typedKeyCount = 0;
		while (typedKeyCount * 162513091 < 128 && Widget.pollKeyQueue(0)) {
			typedKeyCodes[typedKeyCount * 162513091] = SpriteLoader.cachedCount * 1025603675;
			typedKeyChars[typedKeyCount * 162513091] = ByteBufferPool.delimiterChar;
			typedKeyCount += 859631595;
		}
		// The wheel turned since the last tick, for the scroll layers and the wheel listeners.
		mouseWheelRotation = (wheel == null ? 0 : wheel.getState()) * -1168037619;
		int root = rootInterfaceId * 581001481;
		if (root != -1 && ObjectDefinition3.loadGroup(root)) {
			Constants.processEntityLinks(ObjectDefinition3.definitions[root], -1, 0);
			if (!menuOpen) {
				menuOptions[0] = Strings.cancel;
				menuTargets[0] = "";
				menuOpcodes[0] = 1006;
				menuOptionCount = 438262443;
			}
			Entity.hoveredInventory = null;
			// Set again by this tick's walk while a component is pressed: its parent's place, the target under it.
			parentVisible = false;
			dragTarget = null;
			EntityRenderer.processEntities(ObjectDefinition3.definitions[root], -1, 0, 0, 765, 503, 0, 0, 486525441);
			// The pressed component (ObjectDefinition3.startDrag) is dragged once the pointer has left
			// its dead zone after its dead time; on release its drag-complete listener gets the
			// component it was dropped on, or a press that never dragged runs the menu entry it was made on.
			if (draggedComponent != null) {
				int moved = Math.max(Math.abs(MouseInput.mouseX * 1653802353 - clickedComponentX * -1909288691 - dragX * -1690074815),
						Math.abs(MouseInput.mouseY * 1174016069 - clickedComponentY * 1601308419 - dragY * -1765804687));
				if (MouseInput.heldButton * 772096535 != 0) {
					if (++InputState.dragTicks > draggedComponent.opacity * 581644355 && moved > draggedComponent.fadeInterval * -46250945) {
						dragReleased = true;
					}
				} else {
					if (dragReleased && draggedComponent.paramsSeptendenary != null) {
						RenderNode event = new RenderNode();
						event.cursorLink = draggedComponent;
						event.headLink = dragTarget;
						event.slots = draggedComponent.paramsSeptendenary;
						scriptEvents.addLast(event);
					} else if (!dragReleased && MenuState.dragEntry != null) {
						FileCache entry = MenuState.dragEntry;
						SampleRecorder.dispatchAction(entry.sectorIndex * -1683390575, entry.sectorOffset * -1497969377, entry.sectorLength * -1308197777,
								entry.version * 1325995399, "", entry.fileName, MouseInput.mouseX * 1653802353, MouseInput.mouseY * 1174016069, 0);
					}
					draggedComponent = null;
				}
			}
			// Options of opcode 1000 and up (examine, cancel, the lowered attacks at 2000 and up) sink
			// below the others, so the last entry (what a left click runs) is the first of the rest.
			for (boolean sorted = false; !sorted;) {
				sorted = true;
				for (int i = 0; i < menuOptionCount * 1474678787 - 1; i++) {
					if (menuOpcodes[i] < 1000 && menuOpcodes[i + 1] > 1000) {
						sorted = false;
						for (int[] column : new int[][] {menuOpcodes, menuIdentifiers, menuArguments1, menuArguments2}) {
							int t = column[i]; column[i] = column[i + 1]; column[i + 1] = t;
						}
						for (String[] column : new String[][] {menuActions, menuTargets}) {
							String t = column[i]; column[i] = column[i + 1]; column[i + 1] = t;
						}
					}
				}
			}
			// The listener scripts the components queued this tick (keys, timers, transmits).
			for (RenderNode event = (RenderNode) scriptEvents.popFront(); event != null; event = (RenderNode) scriptEvents.popFront()) {
				ErrorReporter.runScript(event, 200000, 1553539322);
			}
			for (RenderNode event = (RenderNode) releaseEvents.popFront(); event != null; event = (RenderNode) releaseEvents.popFront()) {
				ErrorReporter.runScript(event, 200000, 1553539322);
			}
			for (RenderNode event = (RenderNode) timerEvents.popFront(); event != null; event = (RenderNode) timerEvents.popFront()) {
				ErrorReporter.runScript(event, 200000, 1553539322);
			}
		}
		ActionProcessor.processPendingActions(710928332);
		// The tile that "Walk here" picked (Scene.selectTile, found while drawing): packet 87 with
		// the first fields of the minimap walk (EntityRenderer), a size byte of 5.
		if (Scene.clickedTileX != -1) {
			outBuffer.writeOpcode(87, 0);
			outBuffer.writeByte(5, (byte) 1);
			outBuffer.writeShortAlt(MapLoader.baseY * -1743142671 + Scene.clickedTileY, (byte) 50);
			outBuffer.writeShortAlt(InstrumentSegment.cachedCount * 263051377 + Scene.clickedTileX, (byte) 50);
			outBuffer.writeByteAlt(PrefsFlags.pressed[82] ? 1 : 0, 0);
			destinationX = 632218655 * Scene.clickedTileX;
			destinationY = 741141489 * Scene.clickedTileY;
			Scene.clickedTileX = -1;
		}
		if (MemberTable.registry.first() != null) {
			// The answer to the oldest reflection check (170): packet 13, a byte length first.
			outBuffer.writeOpcode(13, 0);
			outBuffer.writeByte(0, (byte) 0);
			int start = outBuffer.offset * 842725347;
			KeyedIntCache.writeReflectedResult(outBuffer, 0);
			outBuffer.writeLengthByte(outBuffer.offset * 842725347 - start, 0);
		}
		ObjectDefinition5.flushOutput(false, 0);
	}

	/**
	 * Reads one server packet when the whole of it is waiting and hands it to its handler; false
	 * when it has not all arrived. The opcode comes through the incoming cipher; a read error is a
	 * lost connection, an opcode that no handler reads ends the session.
	 */
	static boolean readPacket() {
		SocketStream stream = AmbientSoundSpawner.cache;
		if (stream == null) {
			return false;
		}
		try {
			int available = stream.available(0);
			if (packetType * 833291919 == -1) {
				if (available < 1) {
					return false;
				}
				stream.readBytes(inBuffer.data, 0, 1, 0);
				inBuffer.offset = 0;
				packetType = inBuffer.readEncryptedByte(12560521) * -1116120977;
				packetSize = packetSizes[packetType * 833291919] * 83693023;
				available--;
			}
			int opcode = packetType * 833291919;
			int size = packetSize * -531960289;
			if (size == -3) {
				Priority.resetClientState(848610707);
				return false;
			}
			if (size < 0) {
				if (available < -size) {
					return false;
				}
				stream.readBytes(inBuffer.data, 0, -size, 0);
				inBuffer.offset = 0;
				available += size;
				size = size == -1 ? inBuffer.readUnsignedByte(0) : inBuffer.readUnsignedShort(0);
				packetSize = size * 83693023;
			}
			if (available < size) {
				return false;
			}
			inBuffer.offset = 0;
			stream.readBytes(inBuffer.data, 0, size, 0);
			thirdLastPacketType = secondLastPacketType * -1009839937 * 1207327795;
			secondLastPacketType = lastPacketType * -1324639287 * -399745217;
			lastPacketType = opcode * 595291769;
			packetIdleTicks = 0;
			packetType = 1116120977;
			handlePacket(opcode, size);
			return true;
		} catch (java.io.IOException e) {
			ClientController.disconnect(0);
			return false;
		}
	}

	/** Hands the packet in inBuffer to the handler that reads it (see packetSizes). */
	static void handlePacket(int opcode, int size) {
		switch (opcode) {
		case 73:
		case 166:
			GameLoader.loadMapRegions(opcode == 166, -1416466615);
			break;
		case 81:
			packetSize = size * 689092213;
			UpdateDecoder.decodeUpdates((byte) 3);
			break;
		case 65:
			packetSize = size * -1172845873;
			ClientReset.readPlayerSync(-2126654175);
			break;
		case 23:
		case 25:
		case 28:
		case 77:
		case 95:
		case 143:
		case 178:
		case 195:
		case 205:
		case 235:
			// The zone packet handler tells them apart by packetType, cleared above for the next packet.
			packetType = opcode * -1116120977;
			HuffmanCodec.handleMapPacket(0);
			packetType = 1116120977;
			break;
		case 36:
		case 37: {
			int id = inBuffer.readUnsignedShort(0);
			BitTables.packedValues[id] = opcode == 36 ? inBuffer.readByte(0) : inBuffer.readInt(0);
			ClientController.applySetting(id, (byte) 0);
			// The change for the var-transmit listeners (EntityRenderer.processEntities).
			changedVars[varChangeCount * -1857418691 & 0x1f] = id;
			varChangeCount = (varChangeCount * -1857418691 + 1) * 542727445;
			break;
		}
		case 4:
			ClientStateManager.addMessage(0, "", inBuffer.readString(-1151210703));
			break;
		case 50: {
			int id = inBuffer.readUnsignedShort(0);
			rootInterfaceId = id * -332366535;
			ObjectDefinition3.loadGroup(id);
			break;
		}
		case 120:
			// An interface opened inside a container: the container's id, then the group (type 1: a close button leaves it open).
			SceneHelper.open(inBuffer.readInt(0), inBuffer.readUnsignedShort(0), 1);
			break;
		case 122:
			// The same as a modal interface (type 0: a close button, ClientException.clearLoadedEntities, closes it); a waiting continue ends.
			targetDef = null;
			SceneHelper.open(inBuffer.readInt(0), inBuffer.readUnsignedShort(0), 0);
			break;
		case 123: {
			// The interface opened in a container closed (the container's id); a waiting continue ends.
			SceneHelper node = (SceneHelper) openInterfaces.get(inBuffer.readInt(0));
			if (node != null) {
				KeyedIntCache.cleanupSession(node, true, (byte) 0);
			}
			targetDef = null;
			break;
		}
		case 121:
			// The container's id for the inventory-transmit listeners (EntityRenderer.processEntities).
			changedInventories[inventoryChangeCount * -1441408545 & 0x1f] = ObjectDefinition3.readItems(inBuffer);
			inventoryChangeCount += -1024122337;
			break;
		case 160: {
			// A skill: its id, current and base level, experience (script opcodes 3305 to 3307).
			int skill = inBuffer.readUnsignedByte(0);
			skillLevels[skill] = inBuffer.readUnsignedByte(0);
			skillBaseLevels[skill] = inBuffer.readUnsignedByte(0);
			skillExperience[skill] = inBuffer.readInt(0);
			changedStats[statChangeCount * -2042772221 & 0x1f] = skill;
			statChangeCount += 2013187499;
			break;
		}
		case 161:
			// Run energy (script opcode 3321, condition opcode 11), the weight (condition opcode 12)
			// and the ticks left to a system update (script opcode 3317; counted down each tick).
			weightValue = inBuffer.readUnsignedByte(0) * -1590106085;
			break;
		case 162:
			combatLevel = inBuffer.readShort(0) * -1798765141;
			break;
		case 163:
			energy = inBuffer.readUnsignedShort(0) * 1387340383;
			break;
		case 74: {
			int id = inBuffer.readUnsignedShort(0);
			if (id == 65535) {
				id = -1;
			}
			// Another song replaces the playing one (StreamLoader.tick fades it out; -1 only fades);
			// while a jingle plays, EntityMover.processSoundQueue starts it after the jingle.
			if (id != musicTrackId * -1260338969 && musicVolume * 99489839 != 0 && !musicPending) {
				StreamLoader.setRequestSecond(id == -1 ? null : MapUtils.cachedEvents, id, 0, musicVolume * 99489839, false);
			}
			musicTrackId = id * -2006166825;
			break;
		}
		case 140: {
			// A jingle (archive 11) and its delay; the song starts again once it has played.
			int id = inBuffer.readUnsignedShort(0);
			StreamLoader.playJingle(id == 65535 ? -1 : id, inBuffer.readUnsignedShort(0));
			break;
		}
		case 174: {
			int id = inBuffer.readUnsignedShort(0);
			int loops = inBuffer.readUnsignedByte(0);
			int delay = inBuffer.readUnsignedShort(0);
			int index = soundCount * -1532936239;
			if (index < 50) {
				soundIds[index] = id;
				soundLoops[index] = loops;
				soundDelays[index] = delay;
				soundPositions[index] = 0;
				sounds[index] = null;
				soundCount += 363428145;
			}
			break;
		}
		case 85:
			// Zone origin of the zone packets that follow: y, then x.
			RegionBase.unusedCounter = inBuffer.readUnsignedByte((byte) 2) * 985307789;
			Projectile.regionX = inBuffer.readUnsignedByte((byte) 2) * 1169557375;
			break;
		case 86:
			Priority.resetClientState(848610707);
			break;
		case 170:
			KeyedIntCache.readReflectionCheck(inBuffer);
			break;
		case 150:
			// The friend and ignore lists stamp the cycle for the friend transmit listeners.
			SocialList.readFriendList(inBuffer, size);
			lastSocialTick = cycle * 523391975;
			break;
		case 151:
			SocialList.readIgnoreList(inBuffer, size);
			lastSocialTick = cycle * 523391975;
			break;
		case 152:
			// A private message: the sender's name, then the chat text (SpriteSet.readString), as chat type 3.
			ClientStateManager.addMessage(3, inBuffer.readString(-1151210703), SpriteSet.readString(inBuffer, (byte) 0));
			break;
		case 153:
			ClanChat.readChannel(inBuffer, size);
			clanCycle = cycle * -1399128113 * -384952333;
			break;
		case 180:
			// The player's address, looked up by name for the %dns tag of interface texts.
			dnsRequest = Tier.defaultSource.requestAddressLookup(inBuffer.readInt(0), 0);
			break;
		case 154: {
			// The hint arrow: its type, then an NPC's (1) or a player's (10) index, or a tile (2): x, y,
			// the point in the tile (x, y; 64 its middle) and the height / 2.
			int type = inBuffer.readUnsignedByte(0);
			hintArrowType = type * 2018894407;
			if (type == 1) {
				hintArrowNpc = inBuffer.readUnsignedShort(0) * -1854121201;
			} else if (type == 10) {
				hintArrowPlayer = inBuffer.readUnsignedShort(0) * 1299167939;
			} else if (type == 2) {
				hintArrowX = inBuffer.readUnsignedShort(0) * 1595795053;
				hintArrowY = inBuffer.readUnsignedShort(0) * 1472782769;
				camOffsetX = inBuffer.readUnsignedByte(0) * -385439119;
				camOffsetY = inBuffer.readUnsignedByte(0) * 1768034965;
				camOffsetZ = inBuffer.readUnsignedByte(0) * 1038938381;
			}
			break;
		}
		case 155:
			// The minimap's state: 2 and 5 blank the map, 3 and above the compass; only 0 and 3 take clicks.
			minimapState = inBuffer.readUnsignedByte(0) * 1006038161;
			break;
		case 156: {
			// A shake of the camera on one axis (0 x, 1 height, 2 y, 3 yaw, 4 pitch): its random
			// part, then the amplitude and the speed of its sine.
			int axis = inBuffer.readUnsignedByte(0);
			shakeBase[axis] = inBuffer.readUnsignedByte(0);
			shakeAmplitude[axis] = inBuffer.readUnsignedByte(0);
			shakeSpeed[axis] = inBuffer.readUnsignedByte(0);
			shakePhase[axis] = 0;
			shakeActive[axis] = true;
			break;
		}
		case 157:
			// The camera leaves the player for tile x, y at a height over the ground, eased there
			// each cycle (ActorState.smoothCameraAngles) by a fixed step and a rate per 1000 of the way.
			ArchiveCursor.cameraTargetX = inBuffer.readUnsignedByte(0) * -1896023621;
			ArchiveCursor.openCount = inBuffer.readUnsignedByte(0) * -1750304917;
			PaintCanvas.frameCount = inBuffer.readUnsignedShort(0) * 1931485495;
			SceneLoader.sceneFlags = inBuffer.readUnsignedByte(0) * -639314569;
			EntityUpdater.loadCounter = inBuffer.readUnsignedByte(0) * 976801207;
			hideHud = true;
			break;
		case 158:
			// The point it turns to: tile x, y, the height over the ground, a fixed step and a rate.
			KitDefinition.spareCount = inBuffer.readUnsignedByte(0) * -1985455181;
			SceneLoader.sceneUpdateCount = inBuffer.readUnsignedByte(0) * -159053945;
			SceneRenderer2.nextSceneId = inBuffer.readUnsignedShort(0) * -1936002583;
			FileCache2.pendingCount = inBuffer.readUnsignedByte(0) * 1995984493;
			AssetFactory.cameraRotationSpeed = inBuffer.readUnsignedByte(0) * -1309590239;
			hideHud = true;
			break;
		case 159:
			// The camera back on the player, unshaken.
			hideHud = false;
			java.util.Arrays.fill(shakeActive, false);
			break;
		case 186: {
			// A player option: its slot (its menu opcode is optionOffsets[slot]), 1 to rank it low (the
			// opcode + 2000), its text.
			int slot = inBuffer.readUnsignedByte(0);
			optionFlags[slot] = inBuffer.readUnsignedByte(0) == 1;
			optionNames[slot] = inBuffer.readString(-1151210703);
			break;
		}
		}
	}

	/** The game frame at game state 30: the root interface (game view, minimap, chat and tabs are its components), else the game view alone. */
	static void drawGame() {
		Display.frameBuffer.drawFrame();
		int root = rootInterfaceId * 581001481;
		if (root != -1 && ObjectDefinition3.loadGroup(root)) {
			componentCount = 0;
			java.util.Arrays.fill(redrawComponent, true);
			SceneRenderer2.drawEntities(ObjectDefinition3.definitions[root], -1, 0, 0, 765, 503, 0, 0, -1, 0);
		} else {
			GameRenderer.drawGameView(0, 0, 765, 503, 1172384140);
		}
		if (!menuOpen && !redrawFlag) {
			// What a left click does, at the top left of the game view (where SceneRenderer2 drew it), not over the loading box.
			MapRegion.drawHoverText(gameViewX * -1028608665, gameViewY * 847675879, (byte) 90);
		}
		ActionProcessor.drawMenu();
		// At game state 40 the "Connection lost" box goes over the frame (draw), and its draw puts the frame on the canvas.
		if (gameState * 12560521 == 40) {
			return;
		}
		try {
			Display.frameBuffer.drawFrameScaled(canvas.getGraphics(), 0, 0, 1805677557);
		} catch (Exception e) {
			canvas.repaint();
		}
	}
}
