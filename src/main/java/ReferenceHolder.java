/** Version B reference dropped by EventQueue2.clearHeldReferences. */
public class ReferenceHolder {
    public static Object heldReference;
}
