import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

/** The session part: the world list fetched over HTTP, read and sorted the way the client does it. */
public class SessionTest {

	static void world(DataOutputStream out, int id, int flags, String host, String activity, int location, int players)
			throws IOException {
		out.writeShort(id);
		out.writeInt(flags);
		out.write(host.getBytes("ISO-8859-1"));
		out.write(0);
		out.write(activity.getBytes("ISO-8859-1"));
		out.write(0);
		out.write(location);
		out.writeShort(players);
	}

	@Test
	public void worldListIsFetchedReadAndSortedByWorld() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.writeShort(3);
		world(out, 7, 1, "127.0.0.1", "Trade", 2, 150);
		world(out, 2, 0, "127.0.0.1", "", 0, -1);
		world(out, 5, 1, "127.0.0.1", "Minigames", 1, 1999);
		byte[] payload = body.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/worlds", exchange -> {
			// The client reads a 4-byte length before the list.
			exchange.sendResponseHeaders(200, payload.length + 4);
			try (OutputStream response = exchange.getResponseBody()) {
				new DataOutputStream(response).writeInt(payload.length);
				response.write(payload);
			}
		});
		server.start();
		String oldUrl = client.worldListUrl;
		AsyncLoader oldSource = Tier.defaultSource;
		try {
			client.worldListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/worlds";
			Tier.defaultSource = new AsyncLoader();
			Ambient.ready = false;
			long end = System.currentTimeMillis() + 10000;
			while (!Ambient.ready && System.currentTimeMillis() < end) {
				Platform.loadConfig(97958243);
				Thread.sleep(20);
			}
			assertTrue(Ambient.ready);
			EntityState[] worlds = ScenePainter.sceneBuffers;
			assertEquals(3, Clock.listCount * 189990237);
			// Sorted on the first key, the world number, ascending.
			assertEquals(2, worlds[0].anchor * 1743757593);
			assertEquals(5, worlds[1].anchor * 1743757593);
			assertEquals(7, worlds[2].anchor * 1743757593);
			assertEquals(-1, worlds[0].stateIndex * -1523345797);
			assertEquals(1999, worlds[1].stateIndex * -1523345797);
			assertEquals(1, worlds[2].flags * -1980492263);
			assertEquals("Trade", worlds[2].nameText);
			assertEquals("127.0.0.1", worlds[2].label);
			assertEquals(2, worlds[2].counter * 1230779903);
		} finally {
			server.stop(0);
			client.worldListUrl = oldUrl;
			Tier.defaultSource = oldSource;
			Ambient.ready = false;
		}
	}

	/** Puts a server packet body into the client's input buffer, as readPacket does before handlePacket. */
	static int body(String... fields) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String field : fields) {
			if (field.startsWith("#")) {
				int value = Integer.parseInt(field.substring(1));
				out.write(value >> 8);
				out.write(value);
			} else if (field.startsWith("b")) {
				out.write(Integer.parseInt(field.substring(1)));
			} else {
				out.write(field.getBytes("ISO-8859-1"));
				out.write(0);
			}
		}
		byte[] data = out.toByteArray();
		System.arraycopy(data, 0, client.inBuffer.data, 0, data.length);
		client.inBuffer.offset = 0;
		return data.length;
	}

	@Test
	public void friendAndIgnoreListsAreStoredWhereTheirReadersLook() throws IOException {
		client.handlePacket(150, body("Alice", "", "#5", "b0", "Bob", "Robert", "#0", "b1"));
		assertEquals(2, client.friendCount * -159476477);
		assertEquals(2, client.friendListState * -1700425803);
		assertEquals("Bob", client.friends[1].name);
		assertEquals("Robert", client.friends[1].label);
		assertEquals(5, client.friends[0].world * 2053096735);
		assertEquals(1, client.friends[1].rank * 977255397);
		client.handlePacket(151, body("Eve", "Evelyn"));
		assertEquals(1, client.ignoreCount * 625444217);
		// The script opcodes read client.ignoreList, the chat filter client.nameListEntries: one list.
		assertEquals("Eve", client.ignoreList[0].text);
		assertTrue(MiscUtils.isNameInFriendOrIgnoreList("Evelyn", -1516760467));
		assertFalse(MiscUtils.isNameInFriendOrIgnoreList("Mallory", -1516760467));
	}

	@Test
	public void chatMessagePacketIsStored() throws IOException {
		ClientStateManager.clearCaches();
		client.handlePacket(4, body("Welcome"));
		assertEquals("Welcome", ClientStateManager.lookupEntry(0, 0).text);
	}

	@Test
	public void rightButtonPressIsAMenuClick() {
		MouseInputHandler handler = new MouseInputHandler();
		MouseInputHandler old = MouseInputHandler.activeListener;
		MouseInputHandler.activeListener = handler;
		try {
			handler.mousePressed(new MouseEvent(new Canvas(), MouseEvent.MOUSE_PRESSED, 0L,
					InputEvent.BUTTON3_DOWN_MASK, 40, 50, 1, false, MouseEvent.BUTTON3));
			MouseInputHandler.snapshotInputs();
			// 2 opens the menu (ActionProcessor.processPendingActions), 1 runs the top option.
			assertEquals(2, CursorState.clickType * 702853741);
			assertEquals(40, CursorState.clickX * -400741807);
		} finally {
			MouseInputHandler.activeListener = old;
		}
	}

	@Test
	public void walkHereSelectsTheClickedTile() {
		client.scene = new Scene(4, 104, 104, new int[4][105][105]);
		Grade.dispatchMenuAction(30, 40, 23, 0, Strings.walkHere, "", 0, 0, 16777215);
		assertTrue(Scene.selectPending);
		assertEquals(30, Scene.selectX);
		assertEquals(40, Scene.selectY);
	}

	@Test
	public void failedWriteIsALostConnectionAndTheLoginStepsStartAgain() {
		client.gameState = 30 * 568217017;
		client.loginStage = 10 * -1503262231;
		AmbientSoundSpawner.cache = null;
		client.socketError = true;
		client.gameTick();
		assertEquals(40, client.gameState * 12560521);
		assertEquals(0, client.loginStage * 652959321);
		assertFalse(client.socketError);
	}

	@Test
	public void projectionWritesTheScreenPointWhereTheOverlaysReadIt() {
		// Camera at x 2000, y 2000, height 0, pitch and yaw 0, on flat ground (plane 0).
		ScriptState.frameCounter = 2000 * 1546741539;
		SampleLoop.frameCount = 0;
		StateUpdater.fallbackLevel = 2000 * 1231443917;
		MapLoader.pending = 0;
		client.cameraYaw = 0;
		ModelLoader.tickCounter = 0;
		RateEstimator.setCameraOffset(2100, 2512, 0, (byte) 0);
		// RsaKeys.drawActorOverlay reads viewportDrawX * 1642143199, viewportDrawY * -2062084395.
		assertEquals(356, client.viewportDrawX * 1642143199);
		assertEquals(167, client.viewportDrawY * -2062084395);
		RateEstimator.setCameraOffset(2100, 2512, 256, (byte) 0);
		assertEquals(167 - 256, client.viewportDrawY * -2062084395);
		RateEstimator.setCameraOffset(100, 2512, 0, (byte) 0);
		assertEquals(-1, client.viewportDrawX * 1642143199);
	}

	@Test
	public void drawnActorKeepsItsModelHeightForTheOverheadText() {
		Model model = new Model() {
			@Override
			void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
			}
		};
		model.height = 220;
		PathWalker actor = new PathWalker() {
			@Override
			protected Model getModel() {
				return model;
			}
		};
		actor.draw(0, 0, 65536, 0, 65536, 0, 0, 0, 0);
		assertEquals(220, actor.height * 2106405885);
	}

	@Test
	public void privateMessagePacketIsStoredAsChatType3() throws IOException {
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		HuffmanCodec.instance = new HuffmanCodec(lengths);
		ClientStateManager.clearCaches();
		// The sender, then the text as the stand-in sends it: a smart length and 8-bit codes.
		client.handlePacket(152, body("Alice", "b2", "hi"));
		ChatMessage message = ClientStateManager.lookupEntry(3, 0);
		assertEquals("Alice", message.sender);
		assertEquals("hi", message.text);
	}

	@Test
	public void channelPacketFillsTheMemberListTheScriptOpcodesRead() throws IOException {
		client.handlePacket(153, body("Owner", "Chan", "b7", "b2", "Alice", "#5", "b1", "Bob", "#0", "b3"));
		// Channel name, count, Alice's world, Bob's name and rank, the rank to kick.
		InterfaceScriptTest.script(950, 0, 0, 0, 0, 3611, 0, 3612, 0, 0, 0, 3614, 0, 0, 1, 3613, 0, 0, 1, 3615, 0,
				3616, 0, 21, 0);
		try {
			InterfaceScriptTest.run(950);
			assertEquals("Chan", ClientCommands.stringStack[0]);
			assertEquals("Bob", ClientCommands.stringStack[1]);
			assertEquals(2, ClientCommands.intStack[0]);
			assertEquals(5, ClientCommands.intStack[1]);
			assertEquals(3, ClientCommands.intStack[2]);
			assertEquals(7, ClientCommands.intStack[3]);
			// An empty packet leaves the channel: no name, no members.
			client.handlePacket(153, body());
			InterfaceScriptTest.run(950);
			assertEquals("", ClientCommands.stringStack[0]);
			assertEquals(0, ClientCommands.intStack[0]);
		} finally {
			Definition.cache.clear();
		}
	}

	@Test
	public void reflectionCheckIsReadAndAnsweredWithItsCrc() throws IOException {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(request);
		out.writeInt(7);
		out.write(3);
		out.write(0);
		out.write("client\0animTick\0".getBytes("ISO-8859-1"));
		out.write(2);
		out.write("NoSuchClass\0field\0".getBytes("ISO-8859-1"));
		ByteArrayOutputStream argument = new ByteArrayOutputStream();
		new java.io.ObjectOutputStream(argument).writeObject(-5);
		out.write(3);
		out.write("java.lang.Math\0abs\0".getBytes("ISO-8859-1"));
		out.write(1);
		out.write("I\0I\0".getBytes("ISO-8859-1"));
		out.writeInt(argument.size());
		out.write(argument.toByteArray());
		byte[] data = request.toByteArray();
		System.arraycopy(data, 0, client.inBuffer.data, 0, data.length);
		client.inBuffer.offset = 0;
		client.animTick = 1234;
		client.handlePacket(170, data.length);
		BitBuffer answer = new BitBuffer(100);
		KeyedIntCache.writeReflectedResult(answer, 0);
		java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(answer.data, 0, answer.offset * 842725347);
		assertEquals(7, in.getInt());
		assertEquals(0, in.get());
		assertEquals(1234, in.getInt());
		// A class that cannot be found is answered by its code instead of a result.
		assertEquals(-1, in.get());
		// Nor is a static method outside the client's own classes invoked.
		assertEquals(-2, in.get());
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(answer.data, 0, in.position());
		assertEquals((int) crc.getValue(), in.getInt());
		assertEquals(null, MemberTable.registry.first());
	}

	@Test
	public void worldUrlCarriesTheLanguageSetting() {
		int saved = client.language;
		client.language = 2 * -670542199;
		try {
			assertEquals("https://secure.game.example/l=2/", FileSetLoader.buildWorldUrl("secure", true, 0));
		} finally {
			client.language = saved;
		}
	}

	/** Bit fields (count, value pairs) packed high bit first, then the bytes of the update blocks, copied into client.inBuffer; returns the size. */
	static int update(int[] fields, int... blocks) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int current = 0, used = 0;
		for (int i = 0; i < fields.length; i += 2) {
			for (int bit = fields[i] - 1; bit >= 0; bit--) {
				current = current << 1 | (fields[i + 1] >> bit & 1);
				if (++used == 8) {
					out.write(current);
					current = used = 0;
				}
			}
		}
		if (used > 0) {
			out.write(current << (8 - used));
		}
		for (int value : blocks) {
			out.write(value);
		}
		byte[] data = out.toByteArray();
		System.arraycopy(data, 0, client.inBuffer.data, 0, data.length);
		client.inBuffer.offset = 0;
		return data.length;
	}

	@Test
	public void npcUpdateBlocksReachTheFieldsTheOverlayAndTheFacingReadAndTheTextExpires() {
		client.cycle = 100 * -630872273;
		client.playerCount = 0;
		client.npcs[1] = new Player();
		client.npcIndices[0] = 1;
		client.npcCount = -884099655;
		// NPC 1 kept with an update block, no NPC added; mask 4 (hit), 32 (text), 64 (face actor), 1 (face tile).
		int size = update(new int[] {8, 1, 1, 1, 2, 0, 15, 32767}, 4 | 32 | 64 | 1,
				1 + 128, 128 - 3, 0, 7, -10 & 0xff,
				'H', 'a', 'l', 't', 0,
				0, 0x80,
				6441 >> 8, 6441 + 128 & 0xff, 6451 >> 8, 6451 + 128 & 0xff);
		client.handlePacket(65, size);
		Player npc = client.npcs[1];
		assertEquals(1, npc.hitSplatTypes[0]);
		assertEquals(3, npc.hitSplatValues[0]);
		assertEquals(170, npc.hitSplatCycles[0]);
		assertEquals(7, npc.health * -1545297959);
		assertEquals(10, npc.healthMax * 769152649);
		assertEquals(400, npc.healthBarCycle * 166319025);
		assertEquals("Halt", npc.overheadText);
		assertEquals(150, npc.overheadTextCycle * 419314599);
		assertEquals(32768, npc.interactingIndex * -1596270757);
		assertEquals(6441, npc.faceTileX * -839705415);
		assertEquals(6451, npc.faceTileY * -83709161);
		for (int tick = 0; tick < 149; tick++) {
			Widget.resetPlayerCache(2073836407);
		}
		assertEquals("Halt", npc.overheadText);
		Widget.resetPlayerCache(2073836407);
		assertEquals(null, npc.overheadText);
	}

	@Test
	public void playerUpdateBlocksFillTheHitSlotsHealthBarSpotAnimationAndFacing() {
		client.cycle = 100 * -630872273;
		client.playerCount = 0;
		Entity player = client.players[2047] = new Entity();
		// The local player stays with an update block, no other players; mask 0x200 | 0x100 | 2 | 1
		// (4 marks the second byte): a miss, a hit of 2, spot animation 0 at height 100 from 5
		// cycles on, facing NPC 1.
		int size = update(new int[] {1, 1, 2, 0, 8, 0, 11, 2047}, 1 | 2 | 4, 3,
				0, 0, 0, 9, 10,
				0, 1, 128 - 2, 8 + 128, 128 - 10,
				0, 0, 0, 100, 0, 5,
				0, 1 + 128);
		client.handlePacket(81, size);
		assertEquals(0, player.hitSplatValues[0]);
		assertEquals(1, player.hitSplatTypes[1]);
		assertEquals(2, player.hitSplatValues[1]);
		assertEquals(170, player.hitSplatCycles[1]);
		assertEquals(8, player.health * -1545297959);
		assertEquals(10, player.healthMax * 769152649);
		assertEquals(400, player.healthBarCycle * 166319025);
		assertEquals(0, player.cooldown * 1305815823);
		assertEquals(100, player.finishedCount * 833972513);
		assertEquals(105, player.spotAnimationStartCycle * 70152045);
		assertEquals(-1, player.lockTicks * -766701345);
		assertEquals(1, player.interactingIndex * -1596270757);
	}

	@Test
	public void playerIsAddedWithItsLookRemovedAndAddedAgainFromTheStoredLook() {
		client.cycle = 100 * -630872273;
		client.playerCount = 0;
		client.players[7] = null;
		client.appearanceBuffers[7] = null;
		Players.localPlayer = client.players[2047] = new Entity();
		Players.localPlayer.moveTo(54, 54, true, 0);
		// The look block: male, no icons, two kits, five colours, seven animations, name, level.
		int[] look = {8, 41 + 128, 0, 255, 255, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 'W', 'e', 'n', 0, 12};
		// The local player stays, no players kept, player 7 added 2 west and 1 north of it (y
		// delta first), with an update block, placed; then the end of the list.
		client.handlePacket(81, update(new int[] {1, 0, 8, 0, 11, 7, 3, 0, 5, 1, 5, -2 & 31, 1, 1, 1, 1, 11, 2047}, look));
		assertEquals(1, client.playerCount * -43742683);
		assertEquals(7, client.playerIndices[0]);
		assertEquals("Wen", client.players[7].name);
		assertEquals(52, client.players[7].pathX[0]);
		assertEquals(55, client.players[7].pathY[0]);
		// A tick later the list shrinks to none: the player is dropped.
		client.cycle = 101 * -630872273;
		client.handlePacket(81, update(new int[] {1, 0, 8, 0, 11, 2047}));
		assertEquals(0, client.playerCount * -43742683);
		assertEquals(null, client.players[7]);
		// Added again without a look block: the look it came with is decoded again.
		client.cycle = 102 * -630872273;
		client.handlePacket(81, update(new int[] {1, 0, 8, 0, 11, 7, 3, 0, 5, 1, 5, -2 & 31, 1, 0, 1, 1, 11, 2047}));
		assertEquals("Wen", client.players[7].name);
		assertEquals(12, client.players[7].combatLevel * 131518611);
	}

	@Test
	public void faceTileTurnsTheActorTowardTheTileInTheRegion() {
		MapState.baseX = 3168 * 701487121;
		RegionBase.baseY = 3168 * 643151819;
		Player npc = new Player();
		npc.localX = (54 * 128 + 64) * 1254407651;
		npc.localY = (54 * 128 + 64) * 71107033;
		// The tile 4 east of the actor's (3222, 3222), doubled + 1 as the blocks carry it.
		npc.faceTileX = (3226 * 2 + 1) * 1974217097;
		npc.faceTileY = (3222 * 2 + 1) * -2049461081;
		CameraY.updateActorFacing(npc, (byte) 0);
		// East is a quarter turn back: atan2(-512, 0) * 325.949 truncates to -511, masked to 1537.
		assertEquals(1537, npc.targetOrientation * -2014004437);
		assertEquals(0, npc.faceTileX);
	}

	@Test
	public void pickedPvpWorldShowsTheWarningOnExistingUser() {
		EntityState world = new EntityState();
		world.label = Clock.host;
		world.flags = 4 * -1841371607;
		Controller.openEntry(world, 1379177189);
		client.gameState = 10 * 568217017;
		Ambient.loginStep = 0;
		// A left press on Existing User (462, 291).
		MouseInputHandler.snapshotModifiers = 1 * -751838955;
		MouseInputHandler.snapshotPressX = 462 * 518942565;
		MouseInputHandler.snapshotPressY = 291 * -800216701;
		AmbientSoundSpawner.processLoginInput(null, (byte) 1);
		client.loginFlags = 0;
		MouseInputHandler.snapshotModifiers = 0;
		assertEquals(1, Ambient.loginStep * -1477553803);
		assertEquals(Strings.labelTwoA, Ambient.topMessage);
	}

	@Test
	public void authenticatorTokenOfTheLoginAnswerIsKeptInThePreferencesForTheNextLogin() throws Exception {
		int[] seeds = {11, 22, 33, 44};
		BitBuffer answer = new BitBuffer(20);
		answer.seedCipher(seeds, 82);
		answer.writeByte(1, (byte) 1);
		// The token and the first packet's opcode are ciphered; then rights, flagged, index, type.
		for (int shift = 24; shift >= 0; shift -= 8) {
			answer.writeOpcode(0x5a0b3c7d >> shift & 255, 0);
		}
		answer.writeInt(0, (byte) 1);
		answer.writeByte(0, (byte) 1);
		answer.writeOpcode(73, 0);
		// A first packet longer than what follows, so stage 10 waits.
		answer.writeShort(30000, 0);
		SettingsStore oldPool = GameUtil.pool;
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket near = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket far = listener.accept()) {
			far.getOutputStream().write(answer.data, 0, answer.offset * 842725347);
			AmbientSoundSpawner.cache = new SocketStream(near, null);
			while (AmbientSoundSpawner.cache.available(0) < 13) {
				Thread.sleep(10);
			}
			GameUtil.pool = new SettingsStore(null);
			Ambient.username = "authuser";
			client.inBuffer.seedCipher(seeds, 82);
			client.loginStage = 9 * -1503262231;
			KeyedIntCache.updateLoginState(0);
			assertEquals(10, client.loginStage * 652959321);
			// Saved and read back as the preferences file is, under the key the next login's rank 2 reads.
			SettingsStore saved = new SettingsStore(new PacketBuffer(GameUtil.pool.serialize(0).data));
			assertEquals(0x5a0b3c7d, saved.entries.get(MouseInputHandler.hashString("authuser", 0)));
		} finally {
			GameUtil.pool = oldPool;
			AmbientSoundSpawner.cache = null;
			client.loginStage = 0;
			Ambient.username = "";
		}
	}
}
