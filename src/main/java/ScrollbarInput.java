/** Version A name of ErrorReporter.adjustScrollPosition (the scrollbar of a component: arrows, thumb drag and wheel). */
public class ScrollbarInput {
	static final void handleScroll(ObjectDefinition3 component, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, int guard) {
		ErrorReporter.adjustScrollPosition(component, x, y, height, scrollHeight, mouseX, mouseY, 0);
	}
}
