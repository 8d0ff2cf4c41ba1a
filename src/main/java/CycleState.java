/** Version B name of RecentEntries.cycle (read * 1079963825), reached through this subclass. */
public class CycleState extends RecentEntries {
}
