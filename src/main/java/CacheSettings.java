/**
 * The cache files opened at start: random.dat, the main data file, the master index file and one
 * index file for each of indexCount indexes, and the folders searched for them.
 */
public class CacheSettings {

    // Number of index files; kept multiplied (set as n * -1047842991, read as * -885556815).
    static int indexCount;
    // Candidate roots under which each cache folder name is looked for.
    static String[] searchPaths;
    static BufferedFile randomFile;
    static BufferedFile mainFile;
    static BufferedFile indexFile255;
    static BufferedFile[] indexFiles;
}
