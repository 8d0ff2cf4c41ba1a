/**
 * The component at a child slot of a component, under the name the version-B files use (see
 * ComponentUtil.getComponentChild).
 */
public class WidgetFinder {

   static ObjectDefinition3 getComponentChild(int id, int childIndex, int unused) {
      return ComponentUtil.getComponentChild(id, childIndex, 0);
   }
}
