// Out of the build: uncalled version B writer of the 24-byte random/uid file at offset 0 (misnamed); nothing built calls it.
    /**
     * Writes exactly 24 bytes of packet.payload, starting at index, over the start of
     * FileStore.dataFile, so payload must hold at least index + 24 bytes. Any write or seek
     * exception is swallowed, and the call is skipped when no file is open. flag is not used.
     */
    public static void sendKeepAlive(PacketBuffer packet, int index, int flag) {
        try {
            if (FileStore.dataFile != null) {
                try {
                    FileStore.dataFile.seek(0L);
                    FileStore.dataFile.write(packet.payload, index, 24, -2108581656);
                } catch (Exception ex) {
                }
            }
        } catch (RuntimeException ex) {
            // Every method here rethrows a RuntimeException wrapped with a tag string naming the
            // method; checked exceptions pass through unwrapped.
            throw Projectile.wrapException(ex, String.format("v.k(%s)", ""));
        }
    }
