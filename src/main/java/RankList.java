/** Version B name of PriorityLevel.valuesCopy (the ranks whose icons prefix a name). */
public class RankList {
	static PriorityLevel[] values(short guard) {
		return PriorityLevel.valuesCopy();
	}
}
