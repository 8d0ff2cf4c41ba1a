// Out of the build: version E copy of the byte-range hash, from ScreenMode; nothing calls it (the built CRC is PacketBuffer.crc32).
    /**
     * Hashes the first length bytes starting at offset 0. The last parameter is not read.
     */
    public static int computeHash(byte[] data, int length, int unused) {
        try {
            return ButtonSpriteHolder.hashBytes(data, 0, length, (byte)-13);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.x(" + ')');
        }
    }
