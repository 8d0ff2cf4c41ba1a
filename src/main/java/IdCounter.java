/** Version B id counter (multiplied; nextId advances it and returns the id before the step). */
public class IdCounter {
    public static int value;
}
