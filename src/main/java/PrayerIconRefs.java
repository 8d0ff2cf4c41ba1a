/**
 * Prayer head-icon sprites loaded in stage 80.
 */
public class PrayerIconRefs {
	static Sprite[] prayerIcons;
}
