/** Version A name of ComponentLookup: get(packedId, guard), reached through this subclass. */
public class InterfaceLookup extends ComponentLookup {
}
