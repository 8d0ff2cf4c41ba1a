/**
 * Packs and unpacks small integer fields stored inside the shared int array secondaryBits, and
 * applies numbered settings actions to the client's appearance. setBitField, setBitFieldAlt and
 * getBitField each look up a ConfigDefinition for a slot, multiply its three stored fields by
 * fixed constants to get an array index, a low bit position and a top bit position, and mask with
 * the bitMasks table built in the static block. applySettingPacket maps an action number to
 * appearance changes or to sending an outgoing packet.
 */
public class BitPacker {
	/**
	 * Filled once by the static initializer; index is the field width minus one.
	 */
	static int[] bitMasks = new int[32];
	public static int[] primaryBits = BitTables.slotIndexes;
	public static int[] secondaryBits = BitTables.packedValues;

	/**
	 * Throws unconditionally, so no instance can be created.
	 */
	BitPacker() throws Throwable {
		throw new Error();
	}

	public static void setBitField(int slot, int flags) {
		ConfigDefinition def = ByteStore.getCachedEntry(slot, 726619519);
		int index = def.primaryValue * 664763857;
		int shift = def.secondaryValue * -492605333;
		int top = def.tertiaryValue * 1762713573;
		// A field covering bits shift..top uses bitMasks[top - shift]; for shift 3 and top 5 that
		// is bitMasks[2] = 7, a three-bit mask.
		int bits = bitMasks[top - shift];
		// Out-of-range values are stored as zero rather than truncated, so with a mask of 7 a
		// flags value of 9 writes 0.
		if (flags < 0 || flags > bits)
			flags = 0;
		bits <<= shift;
		// Clears the field's bits in the word, then ORs in the shifted value; bits outside the
		// field keep their old contents.
		secondaryBits[index] = secondaryBits[index] & ~bits | flags << shift & bits;
	}

	public static int getBitField(int slot) {
		ConfigDefinition def = ByteStore.getCachedEntry(slot, 1208735844);
		int index = def.primaryValue * 664763857;
		int shift = def.secondaryValue * -492605333;
		int top = def.tertiaryValue * 1762713573;
		int bits = bitMasks[top - shift];
		// The mask is applied after the arithmetic shift so sign bits from a field ending at bit
		// 31 do not leak into the result.
		return secondaryBits[index] >> shift & bits;
	}

	public static void setBitFieldAlt(int slot, int flags) {
		ConfigDefinition def = ByteStore.getCachedEntry(slot, -1356933743);
		int index = def.primaryValue * 664763857;
		int shift = def.secondaryValue * -492605333;
		int top = def.tertiaryValue * 1762713573;
		int bits = bitMasks[top - shift];
		if (flags < 0 || flags > bits)
			flags = 0;
		bits <<= shift;
		secondaryBits[index] = secondaryBits[index] & ~bits | flags << shift & bits;
	}

	static final boolean applySettingPacket(ObjectDefinition3 pkt, int a) {
		try {
			int value = pkt.sizeOffset * 261668317;
			// Action 205 only sets pendingState and reports the action as handled.
			if (205 == value) {
				if (a <= -17982569) {
					throw new IllegalStateException();
				}
				client.pendingState = -1465549994;
				return true;
			}
			if (value >= 300 && a <= -17982569) {
				throw new IllegalStateException();
			}
			// Actions 300 to 313 come in pairs: 305 gives index (305 - 300) / 2 = 2 and low bit 1,
			// so cycleEquipment(2, true).
			if (value >= 300 && value <= 313) {
				int isChecked = (value - 300) / 2;
				int kitId = value & 0x1;
				client.appearance.cycleEquipment(isChecked, kitId == 1);
			}
			// Same pairing from 314: 319 gives index 2 and true.
			if (value >= 314 && value <= 323) {
				int isChecked = (value - 314) / 2;
				int kitId = value & 0x1;
				client.appearance.cycleBodyStyle(isChecked, kitId == 1);
			}
			// Actions 300 to 325 change appearance but still fall through to return false.
			if (value == 324)
				client.appearance.setGenderUpdate(false);
			if (325 == value)
				client.appearance.setGenderUpdate(true);
			if (326 == value) {
				// Action 326 starts packet 78 and writes the whole appearance into it.
				client.outgoingPacket.beginPacket(78, 579649789);
				client.appearance.writeAppearance(client.outgoingPacket);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("ea.ch(").append(')').toString());
		}
	}

	static {
		// bitMasks[n] has the lowest n + 1 bits set
		int i = 2;
		for (int bit = 0; bit < 32; bit++) {
			bitMasks[bit] = i - 1;
			i += i;
		}
	}
}
