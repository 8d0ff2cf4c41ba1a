/**
 * Abstract Node subclass that adds only a package-visible integer nodeId.
 */
public abstract class BaseNode extends Node {
   int nodeId;

   BaseNode() {
   }
}
