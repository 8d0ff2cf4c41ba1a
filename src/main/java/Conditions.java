/** Whether the interface component's conditions hold (ClientStateManager.checkConditions). */
public class Conditions {
    public static boolean check(ObjectDefinition component, int guard) {
        return ClientStateManager.checkConditions(component, 0);
    }
}
