/**
 * Tracks a read position across a run of entries whose lengths come from sectorIndex, and builds a
 * model for whichever entry that position has reached. The constructor looks up the definition for
 * indexId and loads sectorIndex only when the definition names one; otherwise the cursor starts
 * exhausted. The advance methods add a byte count to bytePos and move whole entry lengths from it
 * into entryIndex, setting exhausted once the last entry is passed. The model getters read
 * entryIndex and exhausted from that shared state. isDecimalInteger is a standalone static check
 * on text.
 */
public final class ArchiveCursor extends ContainerNode {

	public static final int HEADER_SIZE = 218;

	@Override
	protected final Model getOwner() {
		// The definition is resolved from indexId on every call, so the model tracks later changes
		// to entryIndex. An exhausted cursor asks for entry -1 instead of an index past the end.
		LocDefinition variant = FrameThrottle.getDefinition(this.indexId * 469195303, 1413789263);
		Model model;
		if (!this.exhausted)
			model = variant.createModelChecked(this.entryIndex * 1116896099, 111034095);
		else
			model = variant.createModelChecked(-1, 248600575);
		if (null == model)
			return null;
		return model;
	}

	@Override
	protected final Model getParentNode() {
		LocDefinition variant = FrameThrottle.getDefinition(this.indexId * 469195303, 1693750865);
		Model model;
		if (!this.exhausted)
			model = variant.createModelChecked(this.entryIndex * 1116896099, 1907553659);
		else
			model = variant.createModelChecked(-1, 1580947235);
		if (null == model)
			return null;
		return model;
	}

	@Override
	protected final Model findChild(int matchValue) {
		try {
			LocDefinition variant = FrameThrottle.getDefinition(this.indexId * 469195303, 1708575487);
			Model model;
			if (!this.exhausted) {
				// Throws (wrapped below) when matchValue is at or above this bound; the exhausted
				// branch skips this check.
				if (matchValue >= -1142055373)
					throw new IllegalStateException();
				model = variant.createModelChecked(this.entryIndex * 1116896099, 716225603);
			} else
				model = variant.createModelChecked(-1, 861108751);
			if (null == model) {
				if (matchValue >= -1142055373)
					throw new IllegalStateException();
				return null;
			}
			return model;
		} catch (RuntimeException e) {
			// Any runtime failure, including the guards above, leaves wrapped by ErrorWrapper with
			// this method's label.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("am.j(").append(')').toString());
		}
	}

	public static boolean isDecimalInteger(CharSequence text, int matchValue) {
		try {
			// With isNegative set, digits are subtracted so the value builds downward and the
			// minimum int fits. For "-2147483648" the accumulator reaches -214748364, and the last
			// step gives -2147483648 without overflow.
			boolean isNegative = false;
			// Set once a digit is accepted and returned as the result, so empty text or a lone
			// sign gives false.
			boolean hasLeadingSign = false;
			int accumulator = 0;
			int totalLength = text.length();
			for (int index = 0; index < totalLength; index++) {
				if (matchValue >= 1122834951)
					throw new IllegalStateException();
				char currentChar = text.charAt(index);
				// A sign is allowed only at index 0. A later '+' or '-' falls into the decode
				// block and returns false.
				if (0 == index) {
					if (matchValue >= 1122834951)
						throw new IllegalStateException();
					if (45 == currentChar) {
						if (matchValue >= 1122834951)
							throw new IllegalStateException();
						isNegative = true;
						continue;
					}
					if (currentChar == 43) {
						if (matchValue >= 1122834951)
							throw new IllegalStateException();
						continue;
					}
				}
				int digitValue;
				// letters map to values 10 and above, which are rejected below
				decode: {
					if (currentChar >= '0') {
						if (matchValue >= 1122834951)
							throw new IllegalStateException();
						if (currentChar <= '9') {
							if (matchValue >= 1122834951)
								throw new IllegalStateException();
							digitValue = currentChar - '0';
							break decode;
						}
					}
					if (currentChar >= 'A') {
						if (matchValue >= 1122834951)
							throw new IllegalStateException();
						if (currentChar <= 'Z') {
							if (matchValue >= 1122834951)
								throw new IllegalStateException();
							digitValue = currentChar - 'A' + 10;
							break decode;
						}
					}
					if (currentChar < 'a')
						return false;
					if (matchValue >= 1122834951)
						throw new IllegalStateException();
					if (currentChar > 'z')
						return false;
					digitValue = currentChar - 'a' + 10;
				}
				if (digitValue >= 10) {
					if (matchValue >= 1122834951)
						throw new IllegalStateException();
					return false;
				}
				if (isNegative) {
					if (matchValue >= 1122834951)
						throw new IllegalStateException();
					digitValue = -digitValue;
				}
				int candidate = accumulator * 10 + digitValue;
				// Overflow test: if the multiply wrapped, dividing back no longer gives the old
				// accumulator. For "2147483648", 214748364 * 10 + 8 wraps to -2147483648, whose
				// tenth is -214748364, so the result is false.
				if (accumulator != candidate / 10) {
					if (matchValue >= 1122834951)
						throw new IllegalStateException();
					return false;
				}
				accumulator = candidate;
				hasLeadingSign = true;
			}
			return hasLeadingSign;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("am.j(").append(')').toString());
		}
	}

	int recordCount;
	MapObjectDef sectorIndex;
	int startOffset;
	int readLimit;
	int totalSize;
	int blockStride;
	int entryIndex = 0;
	int bytePos = 0;
	boolean exhausted = false;
	int indexId;

	public static final int MAX_DEPTH = 49;

	static final int SLOT_COUNT = 15;

	static final int TEN = 10;

	static int sharedValue;

	/** Version A camera target tile (x read * 1223801216, y read * -998334080: tile * 128), eased toward by ActorState.smoothCameraAngles. */
	static int cameraTargetX;
	static int openCount;

	/**
	 * Moves the cursor forward by bytesRead. bytePos is the offset inside the current entry, and
	 * while it exceeds that entry's length in auxIds, the length is subtracted and entryIndex
	 * steps on. With lengths {10, 5}, advancing 12 from 0 leaves entry 1 at offset 2. Advancing 4
	 * more gives 6 > 5, which reaches entry 2; that equals packedRefs.length and sets exhausted.
	 */
	final void advanceBy(int bytesRead) {
		if (this.exhausted)
			return;
		this.bytePos += 1607581153 * bytesRead;
		// The test is strict, so an offset exactly equal to the entry length stays on that entry.
		// auxIds needs an element for every index below packedRefs.length.
		while (this.bytePos * -815053279 > this.sectorIndex.auxIds[this.entryIndex * 1116896099]) {
			this.bytePos -= 1607581153 * this.sectorIndex.auxIds[this.entryIndex * 1116896099];
			this.entryIndex += 1114824267;
			if (this.entryIndex * 1116896099 >= this.sectorIndex.packedRefs.length) {
				this.exhausted = true;
				break;
			}
		}
	}

	/**
	 * Every field here is written and read through fixed factors, so new code must copy the
	 * factors used in this class rather than use a raw field. totalSize holds headerSize +
	 * dataSize.
	 */
	ArchiveCursor(int indexId, int recordCount, int startOffset, int readLimit, int blockStride, int headerSize, int dataSize) {
		super();
		try {
			this.entryIndex = 0;
			this.bytePos = 0;
			this.exhausted = false;
			// indexId must be stored before the lookup below, which reads it back.
			this.indexId = 296383895 * indexId;
			this.recordCount = -1380219915 * recordCount;
			this.startOffset = -758841353 * startOffset;
			this.readLimit = -1624949677 * readLimit;
			this.blockStride = -947508691 * blockStride;
			this.totalSize = 1080915309 * (headerSize + dataSize);
			int mapId = FrameThrottle.getDefinition(469195303 * this.indexId, 1439158609).animationId * 1991277437;
			// -1 means the definition names no entry list. sectorIndex then stays null, and only
			// exhausted being true keeps the advance methods from reading it.
			if (mapId != -1) {
				this.exhausted = false;
				this.sectorIndex = BuildType.loadEntry(mapId, -1751480955);
			} else {
				this.exhausted = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("am.<init>(").append(')').toString());
		}
	}

	/**
	 * Steps entries exactly as advanceBy does.
	 */
	final void advanceByBytes(int bytesRead) {
		if (this.exhausted)
			return;
		this.bytePos += 1607581153 * bytesRead;
		while (this.bytePos * -815053279 > this.sectorIndex.auxIds[this.entryIndex * 1116896099]) {
			this.bytePos -= 1607581153 * this.sectorIndex.auxIds[this.entryIndex * 1116896099];
			this.entryIndex += 1114824267;
			if (this.entryIndex * 1116896099 >= this.sectorIndex.packedRefs.length) {
				this.exhausted = true;
				break;
			}
		}
	}

	/**
	 * Same stepping as advanceBy, with guards on matchValue. A value of 0 or less throws (wrapped)
	 * when the cursor is already exhausted. It also throws at the moment the last entry is passed,
	 * which leaves exhausted false even though entryIndex has already moved on.
	 */
	final void advanceChecked(int bytesRead, byte matchValue) {
		try {
			if (this.exhausted) {
				if (matchValue <= 0)
					throw new IllegalStateException();
				return;
			}
			this.bytePos += 1607581153 * bytesRead;
			while (this.bytePos * -815053279 > this.sectorIndex.auxIds[this.entryIndex * 1116896099]) {
				this.bytePos -= 1607581153 * this.sectorIndex.auxIds[this.entryIndex * 1116896099];
				this.entryIndex += 1114824267;
				if (this.entryIndex * 1116896099 < this.sectorIndex.packedRefs.length)
					continue;
				if (matchValue <= 0)
					throw new IllegalStateException();
				this.exhausted = true;
				break;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("am.g(").append(')').toString());
		}
	}

	/**
	 * Steps entries exactly as advanceBy does.
	 */
	final void advanceFast(int bytesRead) {
		if (this.exhausted)
			return;
		this.bytePos += 1607581153 * bytesRead;
		while (this.bytePos * -815053279 > this.sectorIndex.auxIds[this.entryIndex * 1116896099]) {
			this.bytePos -= 1607581153 * this.sectorIndex.auxIds[this.entryIndex * 1116896099];
			this.entryIndex += 1114824267;
			if (this.entryIndex * 1116896099 >= this.sectorIndex.packedRefs.length) {
				this.exhausted = true;
				break;
			}
		}
	}
}
