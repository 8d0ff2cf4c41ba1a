/** Version A: the list that the client reset starts afresh. */
public class RegistryHolder {
	static IntrusiveList registry;
}
