// Out of the build: version A copy of the component group load (decode each file of the group, mark loaded) on the A component (ObjectDefinition, out); the built one is ObjectDefinition3.loadGroup, to which EventPump.prepareGroup now delegates.
    // Decodes all definitions of a group; returns false if the group isn't available yet
    public static boolean prepareGroup(int groupIndex, int p) {
        try {
            // A group already marked loaded returns true at once, without rereading files.
            if (ObjectDefinition.loaded[groupIndex]) {
                // p must be above -1461666791, or each check throws.
                if (p <= -1461666791) {
                    throw new IllegalStateException();
                }
                return true;
            }
            // If the group isn't ready, this returns false without marking it, so later calls
            // retry.
            if (!ObjectDefinition.configStore.isFileReady(groupIndex, (byte) 32)) {
                if (p <= -1461666791) {
                    throw new IllegalStateException();
                }
                return false;
            }
            int fileCount = ObjectDefinition.configStore.fileLength(groupIndex, (short) 500);
            // An empty group is marked loaded and gets no definitions array.
            if (0 == fileCount) {
                if (p <= -1461666791) {
                    throw new IllegalStateException();
                }
                ObjectDefinition.loaded[groupIndex] = true;
                return true;
            }
            // An existing array is kept, so definitions decoded on an earlier call stay.
            if (ObjectDefinition._linkedList[groupIndex] == null) {
                if (p <= -1461666791) {
                    throw new IllegalStateException();
                }
                ObjectDefinition._linkedList[groupIndex] = new ObjectDefinition[fileCount];
            }
            for (int fileIndex = 0; fileIndex < fileCount; fileIndex++) {
                if (p <= -1461666791) {
                    throw new IllegalStateException();
                }
                if (ObjectDefinition._linkedList[groupIndex][fileIndex] == null) {
                    if (p <= -1461666791) {
                        throw new IllegalStateException();
                    }
                    byte[] data = ObjectDefinition.configStore.getFile(groupIndex, fileIndex, -531411369);
                    // A file with no data stays null, but the group is still marked loaded
                    // afterwards.
                    if (data != null) {
                        if (p <= -1461666791) {
                            throw new IllegalStateException();
                        }
                        ObjectDefinition._linkedList[groupIndex][fileIndex] = new ObjectDefinition();
                        // The packed id fileIndex + (groupIndex << 16) is multiplied by 944562217.
                        // Group 1, file 2 packs to 65538 before the multiply, which wraps in int.
                        ObjectDefinition._linkedList[groupIndex][fileIndex].hashKey = 944562217 * (fileIndex + (groupIndex << 16));
                        // A first byte of -1 (0xFF) selects decodeModern, and any other first byte
                        // selects decodeLegacy. An empty array throws here.
                        if (data[0] == -1) {
                            if (p <= -1461666791) {
                                throw new IllegalStateException();
                            }
                            ObjectDefinition._linkedList[groupIndex][fileIndex].decodeExtended(new PacketBuffer(data), -241573043);
                        } else {
                            ObjectDefinition._linkedList[groupIndex][fileIndex].decode(new PacketBuffer(data), (byte) 0);
                        }
                    }
                }
            }
            ObjectDefinition.loaded[groupIndex] = true;
            return true;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bu.b(" + ')');
        }
    }
