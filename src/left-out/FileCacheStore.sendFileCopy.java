// Out of the build: version C file-record writer, from FileCacheStore; nothing calls it.
	public static void sendFileCopy(File file1, File file2) {
		try {
			FileStorage fileStore = new FileStorage(mainFileDir, "rw", 10000L);
			PacketBuffer buffer = new PacketBuffer(500);
			buffer.writeByte(3, 348736519);
			buffer.writeByte(null != file2 ? 1 : 0, 348736519);
			buffer.writeCharSequence(file1.getPath(), (byte) 124);
			if (file2 != null) {
				buffer.writeCharSequence(file2.getPath(), (byte) 92);
			}
			fileStore.writeBytesChecked(buffer.buffer, 0, buffer.position * 798331555, 473414132);
			fileStore.closeStream(-1985315762);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
