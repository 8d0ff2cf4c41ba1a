/**
 * Wraps one int in a LinkNode2 so node tables can hold it.
 */
public class ValueNode extends LinkNode2 {
	
	public int value;

	public ValueNode(int payload) {
		this.value = payload;
	}

}
