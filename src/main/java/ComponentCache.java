/** Version A name: the component array of the dragged component's layer while it is drawn. */
public class ComponentCache {
	static ObjectDefinition3[] slots;
}
