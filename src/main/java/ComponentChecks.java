/** Version A: whether a component with content conditions may be clicked; see ClientStateManager.checkConditions. */
public class ComponentChecks {
	static boolean checkEnabled(ObjectDefinition component, int guard) {
		return ClientStateManager.checkConditions(component, guard);
	}
}
