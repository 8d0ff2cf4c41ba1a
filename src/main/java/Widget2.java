public class Widget2 extends Node {

	public static final int MAX_SLOTS = 5;
	static final int SLOT_COUNT = 15;
	boolean dirty;
	int x, y;
	static int[] scratch;

	static final int ACTIVE_STATE = 1;
	static LocationDefinition pendingLoad;
	static TimeSource listener;
	static ChunkStore loader;

	Widget2() {
		try {
			dirty = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.<init>(").append(')').toString());
		}
	}

	static final void unlinkAndRefresh(Widget2 it, boolean releaseGroup, short guard) {
		try {
			int index = it.y * 1557246219;
			int type = (int) it.key;
			it.unlink();
			if (releaseGroup) {
				if (guard != 272)
					throw new IllegalStateException();
				GroupLoader.release(index, -4448520);
			}
			WidgetEvents.clearGroup(index, 1744562904);
			ObjectDefinition3 location = LocationDefinitions.lookup(type, 1444513607);
			if (location != null) {
				if (guard != 272)
					throw new IllegalStateException();
				LayoutUpdater.invalidate(location, -16054773);
			}
			ScreenState.refresh((byte) 56);
			if (-1 != 581001481 * client.rootInterfaceId) {
				if (guard != 272)
					throw new IllegalStateException();
				GroupRunner.revalidate(581001481 * client.rootInterfaceId, 1, (byte) 35);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.cu(").append(')').toString());
		}
	}

	// clearCaches is kept in src/left-out/Widget2.clearCaches.java.


	public static String normalizeName(CharSequence name, NameFormat format, int guard) {
		try {
			if (null == name) {
				if (guard >= -1849435015) {
					throw new IllegalStateException();
				}
				return null;
			}
			int start = 0;
			int end = name.length();
			// trim leading characters
			while (start < end) {
				if (guard >= -1849435015) {
					throw new IllegalStateException();
				}
				if (!CharChecks.isTrimmable(name.charAt(start), 848678187)) {
					break;
				}
				start++;
			}
			// trim trailing characters
			while (end > start) {
				if (guard >= -1849435015) {
					throw new IllegalStateException();
				}
				if (!CharChecks.isTrimmable(name.charAt(end - 1), -1938358645)) {
					break;
				}
				end--;
			}
			if (end - start < 1) {
				return null;
			}
			if (guard >= -1849435015) {
				throw new IllegalStateException();
			}
			int maxLength = 12;
			if (null == format) {
				maxLength = 12;
			} else if (1 == format.formatId * 605961063) {
				maxLength = 20;
			}
			if (end - start > maxLength) {
				return null;
			}
			StringBuilder stringBuilder = new StringBuilder(end - start);
			for (int pos = start; pos < end; pos++) {
				if (guard >= -1849435015) {
					throw new IllegalStateException();
				}
				char charAt = name.charAt(pos);
				if (!Character.isISOControl(charAt)) {
					boolean allowed = (charAt >= '0' && charAt <= '9') || (charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z');
					if (!allowed) {
						for (char c : NameChars.symbols) {
							if (charAt == c) {
								allowed = true;
								break;
							}
						}
						char[] extraChars = NameChars.extraChars;
						int count = extraChars.length;
						int j = 0;
						while (true) {
							if (j >= count) {
								break;
							} else if (extraChars[j] == charAt) {
								allowed = true;
								break;
							} else {
								j++;
							}
						}
					}
					if (allowed) {
						switch (charAt) {
							case '#':
							case '[':
							case ']':
								break;
							case 160:
							case ' ':
							case '-':
							case '_':
								charAt = '_';
								break;
							case 192:
							case 193:
							case 194:
							case 195:
							case 196:
							case 224:
							case 225:
							case 226:
							case 227:
							case 228:
								charAt = 'a';
								break;
							case 199:
							case 231:
								charAt = 'c';
								break;
							case 200:
							case 201:
							case 202:
							case 203:
							case 232:
							case 233:
							case 234:
							case 235:
								charAt = 'e';
								break;
							case 205:
							case 206:
							case 207:
							case 237:
							case 238:
							case 239:
								charAt = 'i';
								break;
							case 209:
							case 241:
								charAt = 'n';
								break;
							case 210:
							case 211:
							case 212:
							case 213:
							case 214:
							case 242:
							case 243:
							case 244:
							case 245:
							case 246:
								charAt = 'o';
								break;
							case 217:
							case 218:
							case 219:
							case 220:
							case 249:
							case 250:
							case 251:
							case 252:
								charAt = 'u';
								break;
							case 223:
								charAt = 'b';
								break;
							case 255:
							case 376:
								charAt = 'y';
								break;
							default:
								charAt = Character.toLowerCase(charAt);
								break;
						}
						if ('\u0000' != charAt) {
							stringBuilder.append(charAt);
						}
					}
				}
			}
			if (stringBuilder.length() == 0) {
				if (guard >= -1849435015) {
					throw new IllegalStateException();
				}
				return null;
			}
			return stringBuilder.toString();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.v(").append(')').toString());
		}
	}
}
