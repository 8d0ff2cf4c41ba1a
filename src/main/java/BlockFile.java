import java.io.IOException;

/**
 * The buffered cache file under the name the cache-setup code builds it with (see BufferedFile).
 */
public class BlockFile extends BufferedFile {

    public BlockFile(CacheFile file, int readSize, int writeSize) throws IOException {
        super(file, readSize, writeSize);
    }
}
