/** Version E pair of counters whose sum must be 0 before a pending tooltip is shown (multiplied). */
public class TickCounter {
    public static int countA, countB;
}
