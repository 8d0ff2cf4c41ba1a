/*
 * Declares operations that each take an int id and apply to that id: setters that take an int or
 * int array, int-returning queries, and methods that attach, detach, show or hide an AWT
 * Component. The interface fixes no shared state or call order, and many methods declare
 * Exception, so callers must handle failure.
 */
import java.awt.Component;

public interface AudioController {
	/**
	 * Interface fields are implicitly public static final, so every implementer shares this
	 * compile-time constant.
	 */
	public final static int MODE = 2;

	public abstract void setPalette(int id, int[] data, int value);

	public abstract void setVolume(int id, int value, int option)
	    throws Exception;

	public abstract int getStatus(int id, byte flag);

	public abstract void attachListener(Component component, int id,
					    boolean flag, int option)
	    throws Exception;

	public abstract void setBounds(int id, int value);

	public abstract void setAlpha(int id, int value);

	public abstract int getOffset(int id);

	public abstract void detachListener(Component component, int id,
					    boolean flag)
	    throws Exception;

	public abstract void setSpeed(int id, int value) throws Exception;

	public abstract void setPitch(int id, int value) throws Exception;

	public abstract void setGain(int id, int value) throws Exception;

	public abstract void showComponent(Component component, int id,
					   boolean flag)
	    throws Exception;

	public abstract void clearBuffer(int id);

	public abstract void setFilter(int id, int[] data);

	public abstract void hideComponent(Component component, int id,
					   boolean flag)
	    throws Exception;

	public abstract void setEnvelope(int id, int[] data);

	public abstract void reset(int id);

	public abstract void setReverb(int id, int value) throws Exception;

	public abstract void setMute(int id);

	public abstract void stop(int id);
}
