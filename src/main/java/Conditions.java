/** Whether the interface component's conditions hold (ObjectDefinition5.checkConditions). */
public class Conditions {
    public static boolean check(ObjectDefinition3 component, int guard) {
        return ObjectDefinition5.checkConditions(component, 1937854145);
    }
}
