/**
 * Which players the players-to-scene step adds, under version D's names: the same four objects
 * as {@link TextFormatter}'s (the built copy of that enum, used by SceneEntityManager).
 */
public class ActorGroup {
   /** The local player only. */
   static final TextFormatter LOCAL = TextFormatter.defaultInstance;
   /** The focused player only. */
   static final TextFormatter FOCUSED = TextFormatter.valueInstance;
   /** Every listed player except the focused one. */
   static final TextFormatter NON_FOCUSED = TextFormatter.hashInstance;
   /** Every listed player. */
   static final TextFormatter ALL = TextFormatter.zeroInstance;
}
