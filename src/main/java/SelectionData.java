/**
 * The target flags of the spell or item picked for use on a target (multiplied: written as
 * flags * 1439605087 by CachedLocation.selectTarget).
 */
public class SelectionData {
   static int selectedExtraA;
}
