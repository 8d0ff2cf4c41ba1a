/**
 * Runs the given pass over the components of an interface group (see SceneLocation.applyEffect,
 * which the version-B copy of the interface close calls for the root interface).
 */
public class GroupRunner {

	static void revalidate(int group, int pass, byte unused) {
		SceneLocation.applyEffect(group, pass, 0);
	}
}
