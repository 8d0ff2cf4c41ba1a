/** The user's home folder, where random.dat is kept. */
public class StorageLocations {
	static String homeDirectory = System.getProperty("user.home");
}
