/** Version B archive of the animation frames, read with the skeleton archive (LocDefinition4.archive). */
public class GameArchives {
    public static ArchiveStore primaryArchive;
}
