/** Chat-message stamp counter under the name ChatMessage calls; see MapUtils.nextCounterValue. */
public class CycleCounter {
	static int nextCounterValue(short guard) {
		return MapUtils.nextCounterValue(guard);
	}
}
