/*
 * Abstract view bound to an AWT Component, with three static factories that each build a
 * DefaultClientView and return null if construction throws anything. handleCommand runs a few
 * local commands from a typed string and then sends the text to the server through
 * client.packetBuffer. clearNodeFlags walks an AudioSynthesizer tree and clears per-node state.
 */
import java.awt.Component;

/**
 * Abstract component-bound view.
 * The factory methods return null when the default implementation cannot be created.
 */
public abstract class ClientView {

	public abstract int getDepth();

	public abstract void attach(final Component canvas);

	static final void handleCommand(final String text,final int level) {
		try {
			if (text.equalsIgnoreCase("toggleroof")) {
				// The level guard runs only while roofs are shown, so hiding roofs with a level at
				// or above the threshold throws before the flag changes.
				if(!SceneState.sceneNode.hideRoofs){
					if (level >= -1976129740) {
						throw new IllegalStateException();
					}
				}
				SceneState.sceneNode.hideRoofs=!SceneState.sceneNode.hideRoofs;
				SceneRefresher.refresh(-563726063);
				if(SceneState.sceneNode.hideRoofs){
					if (level >= -1976129740) {
						throw new IllegalStateException();
					}
					MessageLog.logMessage(99,"","Roofs are now all hidden",-1992448970);
				} else {
					MessageLog.logMessage(99,"","Roofs will only be removed selectively",-594140255);
				}
			}
			// Debug commands run only when the scaled rights value is at least 2, and a matched
			// command is still sent to the server afterwards.
			if (client.rights * 171939335 >= 2)
			{
				if (level >= -1976129740) {
					throw new IllegalStateException();
				}
				if (text.equalsIgnoreCase("fpson"))
					client.showFps = true;
				if (text.equalsIgnoreCase("fpsoff"))
					client.showFps = false;

				if (text.equalsIgnoreCase("gc"))
				{
					System.gc();
				}

				if (text.equalsIgnoreCase("clientdrop"))
					ConnectionHandler.dropConnection(-535663951);

				if(text.equalsIgnoreCase("errortest")) {
					// errortest throws only for a matching build type, and the catch below wraps
					// that exception like any other.
					if(2 == client.buildType * -759629273) {
						throw new RuntimeException();
					}
				}

			}

			// Each command that gets this far, local ones included, is sent as opcode 164 with a
			// length byte equal to the text length plus one, followed by the string; toggleroof,
			// for example, gives a length byte of 11.
			client.packetBuffer.writeOpcode(164, 413657504);
			client.packetBuffer.writeByte(1 + text.length(), 348736519);
			client.packetBuffer.writeString(text, (byte) -45);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrapError(e,"dz.ap(" + ')');
		}
	}

	public abstract int getLevel(final int count);

	public abstract void resize(final Component canvas);

	public static ClientView createDefault() {
		try {
			ClientView result = new DefaultClientView();
			return result;
		} catch (Throwable t) {
			return null;
		}
	}

	ClientView() {
	}

	public static ClientView createFallback() {
		try {
			ClientView result = new DefaultClientView();
			return result;
		} catch (Throwable t) {
			return null;
		}
	}

	public abstract void paint(final Component canvas);

	public abstract void update(final Component canvas);

	static final void clearNodeFlags(final AudioSynthesizer  voice,final byte count) {
		try {
			voice.useFullPath = false;
			if (null != voice.buffer) {
				voice.buffer.offset=0;
			}
			// The recursion passes 80 as count, so the guard never fires for nested children; only
			// a top-level call with a count of 0 or less throws, and only if that node has a
			// child.
			for(AudioSynthesizer  child=voice.firstChild();child!=null;child=voice.nextChild()) {
				if (count <= 0) {
					throw new IllegalStateException();
				}
				clearNodeFlags(child,(byte)80);
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrapError(e,"dz.an(" + ')');
		}
	}

	public abstract void detach(final Component canvas);

	public static ClientView createSafe() {
		try {
			ClientView result = new DefaultClientView();
			return result;
		} catch (Throwable t) {
			return null;
		}
	}

	public static final int VIEW_WIDTH = 231;
	public static final int VIEW_HEIGHT = 250;

	static final int FLAG_MASK = 2048;

	static String statusText;
	static int toggleCount;

	public abstract void setDepth(final Component canvas,final int depth);

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void setBounds(final Component canvas,final short level);

	public abstract int getScale();

}
