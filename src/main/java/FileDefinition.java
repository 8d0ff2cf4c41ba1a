public class FileDefinition extends Definition {

	static LruCache cache;
	int width;
	int height;
	int scale;
	int depth;
	int[] opcodes;
	int[] operands;
	String[] strings;
	static byte[][] pageData;
	static final int MASK_11BIT = 0x7ff;
	static final int FLAG_18 = 18;
	public static final int MAX_OPCODE = 21;
	static final int FLAG_83 = 83;
	public static final int FLAG_106 = 106;
	public static final int FLAG_156 = 156;
	public static int loadCount;

	static final void decodeMapRegion(PacketBuffer buffer, int plane, int x, int y, int offsetX, int offsetY, int rotation, byte guard) {
		try {
			if(x >= 0 && x < 104) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				if(y >= 0) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					if(y < 104) {
						if(guard >= 0) {
							return;
						}

						MapData.overlays[plane][x][y] = 0;

						while(true) {
							int attribute = buffer.readUnsignedByte(-398916692);
							if(attribute == 0) {
								if(plane == 0) {
									if(guard >= 0) {
										throw new IllegalStateException();
									}

									// no stored height on the bottom plane: derive one from noise
									int noiseX = 932731 + x + offsetX;
									int noiseY = y + 556238 + offsetY;
									int height = NPCComposite.noise(noiseX + 45365, noiseY + 91923, 4, 1366946286) - 128 + (NPCComposite.noise(noiseX + 10294, noiseY + 37821, 2, -435852071) - 128 >> 1) + (NPCComposite.noise(noiseX, noiseY, 1, 1719228151) - 128 >> 2);
									height = (int)((double)height * 0.3D) + 35;
									if(height < 10) {
										if(guard >= 0) {
											throw new IllegalStateException();
										}

										height = 10;
									} else if(height > 60) {
										if(guard >= 0) {
											return;
										}

										height = 60;
									}

									MapData.heights[0][x][y] = -height * 8;
								} else {
									MapData.heights[plane][x][y] = MapData.heights[plane - 1][x][y] - 240;
								}

								return;
							}

							if(attribute == 1) {
								if(guard >= 0) {
									throw new IllegalStateException();
								}

								int height = buffer.readUnsignedByte(187522968);
								if(height == 1) {
									if(guard >= 0) {
										return;
									}

									height = 0;
								}

								if(plane == 0) {
									if(guard >= 0) {
										throw new IllegalStateException();
									}

									MapData.heights[0][x][y] = -height * 8;
								} else {
									MapData.heights[plane][x][y] = MapData.heights[plane - 1][x][y] - height * 8;
								}

								return;
							}

							if(attribute <= 49) {
								if(guard >= 0) {
									throw new IllegalStateException();
								}

								MapData.heightOffsets[plane][x][y] = buffer.readSignedByte((byte)-42);
								MapData.shapes[plane][x][y] = (byte)((attribute - 2) / 4);
								SceneTiles.mapData[plane][x][y] = (byte)(rotation + attribute - 2 & 3);
							} else if(attribute <= 81) {
								MapData.overlays[plane][x][y] = (byte)(attribute - 49);
							} else {
								TileUnderlays.regionMaps[plane][x][y] = (byte)(attribute - 81);
							}
						}
					}
				}
			}

			// tile outside the region: consume its data without storing it
			while(true) {
				int attribute = buffer.readUnsignedByte(1230817417);
				if(0 == attribute) {
					break;
				}

				if(1 == attribute) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					buffer.readUnsignedByte(1420405542);
					break;
				}

				if(attribute <= 49) {
					if(guard >= 0) {
						throw new IllegalStateException();
					}

					buffer.readUnsignedByte(783108657);
				}
			}
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "s.k(" + ')');
		}
	}


	FileDefinition() {
	}

	public static int gcd(int a, int b, byte flag) {
		try {
			int q;
			if (b > a) {
				if (flag != 101) {
					throw new IllegalStateException();
				}
				q = a;
				a = b;
				b = q;
			}

			while (b != 0) {
				q = a / b;
				int r = a - q * b;
				a = b;
				b = r;
			}

			return a;
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "s.v(" + ')');
		}
	}

	public static String decodeString(byte[] data, int offset, int length, short guard) {
		try {
			char[] chars = new char[length];
			int index = 0;

			for(int i = 0; i < length; ++i) {
				if (guard == 1024) {
					throw new IllegalStateException();
				}

				int byteValue = data[offset + i] & 255;
				if (0 == byteValue) {
					if (guard == 1024) {
						throw new IllegalStateException();
					}
				} else {
					if (byteValue >= 128) {
						if (guard == 1024) {
							throw new IllegalStateException();
						}

						if (byteValue < 160) {
							if (guard == 1024) {
								throw new IllegalStateException();
							}

							char mappedChar = Cp1252Codec.highCharTable[byteValue - 128];
							if ('\u0000' == mappedChar) {
								if (guard == 1024) {
									throw new IllegalStateException();
								}

								mappedChar = '?';
							}

							byteValue = mappedChar;
						}
					}

					chars[index++] = (char)byteValue;
				}
			}

			return new String(chars, 0, index);
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "s.k(" + ')');
		}
	}

	static {
		cache = new LruCache(128);
	}
}
