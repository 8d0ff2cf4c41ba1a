/** Version B state reference dropped by EventQueue2.clearHeldReferences. */
public class StateHolder {
    public static Object heldState;
}
