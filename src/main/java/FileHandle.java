import java.io.File;
import java.io.IOException;

/**
 * The size-capped random-access file under the name the cache-setup and preferences code build it
 * with (see CacheFile).
 */
public class FileHandle extends CacheFile {

    public FileHandle(File file, String mode, long maxSize) throws IOException {
        super(file, mode, maxSize);
    }
}
