/**
 * Container unpacking under the name the archive's index readers call (see
 * ArchiveStore.decompressContainer).
 */
public class ContainerDecoder {

  static byte[] decompress(byte[] data, int guard) {
    return ArchiveStore.decompressContainer(data);
  }
}
