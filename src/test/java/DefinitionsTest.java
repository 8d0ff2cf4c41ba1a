/*
 * Builds config files byte by byte in the opcode layouts the decoders read, places them in an
 * in-memory archive, and checks what the static lookups return for item, enum, underlay colour,
 * loc, varbit and script definitions. Each test swaps in its own archive and flags and clears the
 * matching static cache first, so a definition decoded by an earlier test cannot be handed back.
 * It then restores the archive, flags and cache in finally, because they are shared statics. Most
 * lookups are made twice to show that the cache returns the same instance.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Config definitions decoded from hand-made files in the opcode layout each decoder reads, through
 * the cached lookups the client calls. Multiplied fields are read the way their callers read them.
 */
public class DefinitionsTest {

	/** Byte writer for the big-endian layout of the config files. */
	static final class Bytes {
		/**
		 * Holds every byte written so far; get copies it out, so a Bytes can still be extended
		 * after a get.
		 */
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		/**
		 * ByteArrayOutputStream.write keeps only the low 8 bits, so callers may pass shifted or
		 * negative ints: b(-10 & 0xFF) and b(-10) both write 0xF6.
		 */
		Bytes b(int... values) {
			for (int v : values) {
				out.write(v);
			}
			return this;
		}

		/**
		 * Writes a big-endian short: s(0x0102) writes 0x01 then 0x02, and s(-5 & 0xFFFF) writes
		 * 0xFF 0xFB.
		 */
		Bytes s(int v) { return b(v >> 8, v); }

		/**
		 * Writes a big-endian int: i(25600) writes 00 00 64 00.
		 */
		Bytes i(int v) { return b(v >> 24, v >> 16, v >> 8, v); }

		/**
		 * Writes one byte per char in ISO-8859-1, then the 0 byte that ends the string in this
		 * layout.
		 */
		Bytes str(String text) {
			out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
			return b(0);
		}

		byte[] get() { return out.toByteArray(); }
	}

	/** An archive whose given group already holds the files (no disk, no network). */
	static ArchiveStore archive(int group, byte[]... files) {
		// The empty anonymous subclass lets the constructor run with both flags false; the files
		// are then planted straight into its cache.
		ArchiveStore store = new ArchiveStore(false, false) {
		};
		// Only the row for the given group is filled and lower rows stay null; an index in files
		// is the file id, so files[3] is file 3.
		store.cache = new Object[group + 1][];
		store.cache[group] = files.clone();
		return store;
	}

	@Test
	public void itemIsDecodedCachedAndPicksItsStackVariant() {
		ArchiveStore oldArchive = ItemDefinition.archive;
		boolean oldMembers = WorldFlags.members;
		try {
			// Opcode 1 gives the model, 2 the name, 4 the zoom, 5 the pitch, 7 the x offset as the
			// unsigned short of -5, 12 the price as an int, 30 and 31 the ground options, 35 the
			// first inventory option and 113 the ambient as one signed byte; 0 ends the file.
			byte[] sword = new Bytes().b(1).s(0x0102).b(2).str("Rune scimitar").b(4).s(1200).b(5).s(300)
					.b(7).s(-5 & 0xFFFF).b(12).i(25600).b(30).str("Pick").b(31).str("hidden").b(35).str("Wield")
					.b(113, -10 & 0xFF).b(0).get();
			// Opcode 11 has no operand and makes the item stackable; 100 and 101 each give an item
			// id and then the count from which that id is shown: item 2 from 5, item 3 from 25.
			byte[] coins = new Bytes().b(2).str("Coins").b(11).b(100).s(2).s(5).b(101).s(3).s(25).b(0).get();
			// Opcode 16 has no operand and marks the item as members-only, which the stripping
			// below acts on.
			byte[] members = new Bytes().b(2).str("Dragon axe").b(12).i(500).b(16).b(35).str("Wield").b(0).get();
			// Files 2 and 3 are bare terminators, so they decode to defaults and serve only as the
			// ids of the count variants.
			ItemDefinition.archive = archive(10, sword, coins, new byte[] {0}, new byte[] {0}, members);
			ItemDefinition.cache.clear();
			WorldFlags.members = true;

			ItemDefinition item = ItemDefinition.get(0);
			assertSame(item, ItemDefinition.get(0));
			assertEquals(0, item.id * -712714901);
			assertEquals("Rune scimitar", item.name);
			assertEquals(0x0102, item.inventoryModel);
			assertEquals(1200, item.zoom * -247520697);
			assertEquals(300, item.pitch * -1449692213);
			assertEquals(-5, item.offsetX * -572201721);
			assertEquals(25600, item.price * 272115067);
			assertEquals(-10, item.ambient * -1194292751);
			assertEquals(0, item.stackable * -178117787);
			assertEquals("Pick", item.groundActions[0]);
			assertNull("the hidden option leaves its slot empty", item.groundActions[1]);
			assertEquals("Wield", item.inventoryActions[0]);

			ItemDefinition stack = ItemDefinition.get(1);
			assertEquals(1, stack.stackable * -178117787);
			// Count 1 is under the first threshold of 5, so the item itself comes back; counts 5
			// to 24 give item 2, and 25 or more give item 3.
			assertSame(stack, stack.getCountVariant(1));
			assertSame(ItemDefinition.get(2), stack.getCountVariant(5));
			assertSame(ItemDefinition.get(2), stack.getCountVariant(24));
			assertSame(ItemDefinition.get(3), stack.getCountVariant(25));

			// A file the archive does not hold still gives one cached default definition.
			ItemDefinition missing = ItemDefinition.get(40);
			assertEquals("null", missing.name);
			assertSame(missing, ItemDefinition.get(40));

			// Off a members world a members item is cached stripped.
			WorldFlags.members = false;
			// Item 4 was not fetched earlier, so it is decoded now with the flag cleared and
			// cached in its stripped form: the members-only name, price 0 and no inventory
			// options.
			ItemDefinition stripped = ItemDefinition.get(4);
			assertEquals(Strings.membersOnlyName, stripped.name);
			assertEquals(0, stripped.price * 272115067);
			assertNull(stripped.inventoryActions);
		} finally {
			// Restoring in finally gives later tests the real archive and an empty cache even
			// after a failed assertion.
			ItemDefinition.archive = oldArchive;
			ItemDefinition.cache.clear();
			WorldFlags.members = oldMembers;
		}
	}

	@Test
	public void notedItemTakesLookOfTemplateAndNameValueOfItem() {
		ArchiveStore oldArchive = ItemDefinition.archive;
		boolean oldMembers = WorldFlags.members;
		try {
			// Template file 0 carries only the look: model, zoom and, through opcode 6, the yaw.
			byte[] template = new Bytes().b(1).s(2429).b(2).str("Bank note").b(4).s(1020).b(6).s(44).b(0).get();
			// Item 1 carries the name and price and points at id 2 with opcode 97, but it has no
			// opcode 98 template, so it stays an ordinary item.
			byte[] item = new Bytes().b(1).s(900).b(2).str("Yew logs").b(4).s(1500).b(12).i(160).b(97).s(2)
					.b(0).get();
			// Opcode 97 names the item being noted (1) and 98 the template (0); everything else is
			// filled in from those two when item 2 is decoded.
			byte[] noted = new Bytes().b(97).s(1).b(98).s(0).b(0).get();
			ItemDefinition.archive = archive(10, template, item, noted);
			ItemDefinition.cache.clear();
			WorldFlags.members = true;

			ItemDefinition note = ItemDefinition.get(2);
			// The name and price come from item 1, and the model, zoom and yaw from template 0;
			// the note is stackable even though neither source has opcode 11.
			assertEquals(0, note.notedTemplate * -80722383);
			assertEquals(1, note.notedItemId * -1422519115);
			assertEquals("Yew logs", note.name);
			assertEquals(160, note.price * 272115067);
			assertEquals(1, note.stackable * -178117787);
			assertEquals(2429, note.inventoryModel);
			assertEquals(1020, note.zoom * -247520697);
			assertEquals(44, note.yaw * 221617663);
			// The same values under the names versions B and E read, with their constants.
			assertEquals("Yew logs", note.label);
			assertEquals(2, note.param * 768463271);
			// The casts read the ArchiveHolder fields of the same names, which ItemDefinition's
			// own fields hide, because Java picks a field by the static type.
			assertEquals(160, ((ArchiveHolder) note).value * -184832025);
			assertEquals(1, ((ArchiveHolder) note).stackable * -1481596243);
			// The item itself stays unnoted.
			ItemDefinition logs = ItemDefinition.get(1);
			// Serving as the note's source leaves item 1's own definition unchanged.
			assertEquals(0, logs.stackable * -178117787);
			assertEquals(900, logs.inventoryModel);
			assertSame(note, ItemDefinition.get(2));
		} finally {
			ItemDefinition.archive = oldArchive;
			ItemDefinition.cache.clear();
			WorldFlags.members = oldMembers;
		}
	}

	@Test
	public void enumDecodesOpcodesOneToSix() {
		EnumDefinition strings = new EnumDefinition();
		// Opcodes 1 and 2 each take one char byte, 3 takes a string and 4 an int; 5 takes a count
		// followed by that many int-key and string-value pairs.
		strings.decodeChecked(new PacketBuffer(new Bytes().b(1, 'i').b(2, 's').b(3).str("none").b(4).i(7).b(5).s(2)
				.i(10).str("ten").i(-20).str("minus twenty").b(0).get()), (byte) 0);
		assertEquals('i', strings.keyType);
		assertEquals('s', strings.valueType);
		assertEquals("none", strings.defaultString);
		assertEquals(7, strings.defaultInt * 45546367);
		assertEquals(2, strings.size * 993420265);
		assertArrayEquals(new int[] {10, -20}, strings.keys);
		assertArrayEquals(new String[] {"ten", "minus twenty"}, strings.stringValues);

		EnumDefinition ints = new EnumDefinition();
		// Opcode 6 is the int-valued form: a count of 3, then key and value ints in turn.
		ints.decodeChecked(new PacketBuffer(new Bytes().b(6).s(3).i(1).i(100).i(2).i(200).i(3).i(-300).b(0).get()),
				(byte) 0);
		assertEquals(3, ints.size * 993420265);
		assertArrayEquals(new int[] {1, 2, 3}, ints.keys);
		assertArrayEquals(new int[] {100, 200, -300}, ints.intValues);
		// Without opcode 3 the default string stays "null".
		assertEquals("null", ints.defaultString);
	}

	@Test
	public void underlayTurnsItsRgbIntoHslAndIsCached() {
		ArchiveStore oldArchive = HslColour.archive;
		try {
			// Opcode 1: the colour as 3 big-endian bytes, 0x4080C0.
			HslColour.archive = archive(1, new byte[] {0}, new byte[] {1, 0x40, (byte) 0x80, (byte) 0xC0, 0});
			HslColour.cache.clear();
			HslColour underlay = HslColour.get(1);
			assertSame(underlay, HslColour.get(1));
			// Read as ScriptState's blend reads them: l 0.5, s 0.5, h 7/12 of the chroma 128.
			assertEquals(74, underlay.hue * -1957387667);
			assertEquals(128, underlay.saturation * -1288752181);
			assertEquals(128, underlay.lightness * -1539409761);
			assertEquals(128, underlay.chroma * -1997240389);
		} finally {
			HslColour.archive = oldArchive;
			HslColour.cache.clear();
		}
	}

	@Test
	public void locDecodesNameSizeActionsAndSkipsASecondModelList() {
		ArchiveStore oldArchive = LocType.configArchive;
		boolean oldLowMemory = LocType.lowMemory;
		try {
			// Loc 0: a typed model list, then an untyped one (skipped unless low memory).
			byte[] door = new Bytes().b(1, 1).s(1500).b(0).b(5, 2).s(7).s(8).b(2).str("Door").b(14, 1).b(15, 2)
					.b(24).s(310).b(30).str("Open").b(31).str("Hidden").b(0).get();
			// Loc 1: the untyped list first, then a typed one to skip.
			byte[] treeFile = new Bytes().b(5, 1).s(1600).b(1, 2).s(7).b(10).s(8).b(10).b(2).str("Tree").b(0).get();
			LocType.configArchive = archive(6, door, treeFile);
			LocType.definitionCache.clear();
			// With low memory off, both files keep their first model list and read past the
			// second, as the modelIds checks show.
			LocType.lowMemory = false;

			LocType loc = LocType.getDefinition(0);
			assertSame(loc, LocType.getDefinition(0));
			assertEquals("Door", loc.name);
			assertArrayEquals(new int[] {1500}, loc.modelIds);
			assertEquals(1, loc.width * 1984187635);
			assertEquals(2, loc.sizeY * -313386547);
			assertEquals(310, loc.animationId * -1943202023);
			assertEquals("Open", loc.actions[0]);
			// An action text of Hidden leaves its slot null, as it does for the item's ground
			// options.
			assertNull(loc.actions[1]);

			LocType tree = LocType.getDefinition(1);
			assertEquals("Tree", tree.name);
			assertArrayEquals(new int[] {1600}, tree.modelIds);
		} finally {
			LocType.configArchive = oldArchive;
			LocType.lowMemory = oldLowMemory;
			LocType.definitionCache.clear();
		}
	}

	@Test
	public void varbitSetThenLookedUpReadsItsBitsOnly() {
		ArchiveStore oldArchive = ConfigDefinition.archive;
		int old = BitTables.packedValues[5];
		try {
			// Varbit 0: varp 5, bits 4 to 7.
			ConfigDefinition.archive = archive(14, new Bytes().b(1).s(5).b(4, 7).b(0).get());
			ConfigDefinition.cache.clear();
			ConfigDefinition varbit = ByteStore.getCachedEntry(0, 0);
			assertEquals(5, varbit.primaryValue * 664763857);
			assertEquals(4, varbit.secondaryValue * -492605333);
			assertEquals(7, varbit.tertiaryValue * 1762713573);

			// 0x103 is 1 0000 0011 in binary, so bits 4 to 7 start at 0.
			BitTables.packedValues[5] = 0x103;
			// Shifting 9 into bits 4 to 7 gives 0x90, and 0x103 | 0x90 is 0x193; reading bits 4 to
			// 7 of 0x193 gives back 9.
			BitPacker.setBitField(0, 9);
			assertEquals(0x193, BitTables.packedValues[5]);
			assertEquals(9, BitTables.lookupBits(0));
			assertSame(varbit, ByteStore.getCachedEntry(0, 0));
			// A value wider than the bits is stored as 0, leaving the other bits.
			BitPacker.setBitField(0, 16);
			assertEquals(0, BitTables.lookupBits(0));
			// 16 needs five bits but the field has four (0 to 15), so the field is cleared and
			// 0x193 returns to 0x103.
			assertEquals(0x103, BitTables.packedValues[5]);
		} finally {
			ConfigDefinition.archive = oldArchive;
			ConfigDefinition.cache.clear();
			BitTables.packedValues[5] = old;
		}
	}

	@Test
	public void scriptReadsItsTrailerThenItsInstructions() throws Exception {
		ActorEvents oldQueue = SceneUpdater.spawnQueue;
		// theUnsafe is the private singleton of sun.misc.Unsafe, and allocateInstance creates an
		// ActorEvents without running any constructor.
		java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		// A networked archive without its disk and request setup; only its unpacked files are used.
		ActorEvents scripts = (ActorEvents) ((sun.misc.Unsafe) field.get(null)).allocateInstance(ActorEvents.class);
		// After the name string come four instructions: opcode 3 with the string hi, opcode 0 with
		// the int 42, and opcodes 21 and 150 with one byte each (1 and 7). The last 12 bytes hold
		// the instruction count 4, then 2, 1, 3 and 0 for local ints, local strings, int arguments
		// and string arguments.
		byte[] script = new Bytes().str("[proc,test]").s(3).str("hi").s(0).i(42).s(21).b(1).s(150).b(7)
				.i(4).s(2).s(1).s(3).s(0).get();
		// One group, index 0, whose only file, file 0, is the script.
		scripts.cache = new Object[][] {{script}};
		try {
			// loadDefinition reads its files from SceneUpdater.spawnQueue.
			SceneUpdater.spawnQueue = scripts;
			Definition.cache.clear();
			Definition definition = Definition.loadDefinition(0);
			assertSame(definition, Definition.loadDefinition(0));
			assertArrayEquals(new int[] {3, 0, 21, 150}, definition.opcodes);
			assertEquals("hi", definition.stringOperands[0]);
			// The string instruction's slot in intOperands holds 0.
			assertArrayEquals(new int[] {0, 42, 1, 7}, definition.intOperands);
			assertEquals(2, definition.localIntCount * -1276896553);
			assertEquals(1, definition.localStringCount * -1331835507);
			assertEquals(3, definition.intArgumentCount * -443836975);
			assertEquals(0, definition.stringArgumentCount * 1110952457);
			// Unlike items, an id that the archive does not hold gives null.
			assertNull(Definition.loadDefinition(1));
		} finally {
			SceneUpdater.spawnQueue = oldQueue;
			Definition.cache.clear();
		}
	}
}
