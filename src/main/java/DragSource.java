/** Version A name: the inventory component an item is dragged from. */
public class DragSource {
	static ObjectDefinition3 draggedItemContainer;
}
