/**
 * Version A statics: the minimap image (registry), the map-dot sprites (handlers: item, NPC,
 * player, friend, team, clan), the minimap mask row starts (sortKeys), the members-world flag and
 * the decrementing id counter (multiplied).
 */
public class Registry {
    public static Sprite registry;
    public static Sprite[] handlers;
    public static int[] sortKeys;
    public static boolean membersEnabled;
    public static int counter;
}
