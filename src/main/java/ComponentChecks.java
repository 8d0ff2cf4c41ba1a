/** Version A: whether a component with content conditions may be clicked; see ObjectDefinition5.checkConditions. */
public class ComponentChecks {
	static boolean checkEnabled(ObjectDefinition3 component, int guard) {
		return ObjectDefinition5.checkConditions(component, 1937854145);
	}
}
