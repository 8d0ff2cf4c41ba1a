/** Version B option: with one mouse button only button 1 counts as a click (ObjectDefinition2). */
public class ClientOptions {
	static boolean oneMouseButton;
}
