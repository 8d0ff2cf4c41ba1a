/** The frame rate and memory in use, drawn at the top right of the game view while client.showDebug is set. */
public class DebugOverlay {
	static final void drawDebugOverlay(int x, int y, int width, int height, int guard) {
		if (!client.showDebug) {
			return;
		}
		int textX = x + width - 5;
		int textY = y + 20;
		ConfigRefs.fontP12.drawString("Fps:" + -693888839 * client.fps, textX, textY, 16776960, -1);
		textY += 15;
		Runtime runtime = Runtime.getRuntime();
		int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
		int colour = 16776960;
		// Red past 32 MB with high memory, or past 64 MB with low memory.
		if (usedKb > 32768 && client.highMemory || usedKb > 65536 && !client.highMemory) {
			colour = 16711680;
		}
		ConfigRefs.fontP12.drawString("Mem:" + usedKb + "k", textX, textY, colour, -1);
	}
}
