import java.io.File;
import java.io.IOException;

/**
 * The size-capped random-access file under the name the version-A code builds it with (see
 * CacheFile).
 */
public class AccessFile extends CacheFile {

    public AccessFile(File file, String mode, long maxSize) throws IOException {
        super(file, mode, maxSize);
    }
}
