/** Version C: the slot of the item chosen for use-with (written slot * 2015253471). */
public class CounterHolder {
	static int counter;
}
