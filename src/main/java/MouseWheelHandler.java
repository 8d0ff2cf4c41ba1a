import java.awt.Component;

/**
 * The mouse-wheel source as the wheel listener (MouseWheelAccumulator) names its operations:
 * attach to or detach from a component and read-and-reset the rotation turned since the last
 * read. It is the abstract wheel source Platform, whose operations it serves by these.
 */
public abstract class MouseWheelHandler extends Platform {
	public abstract int pollRotation();

	public abstract int takeRotation(int guard);

	public abstract int consumeRotation();

	public abstract void attachTo(Component component);

	public abstract void addListenerTo(Component component);

	public abstract void addListener(Component component, byte guard);

	public abstract void detachFrom(Component component);

	public abstract void removeListenerFrom(Component component);

	public abstract void removeListener(Component component, byte guard);

	@Override
	public void show(Component component, int mode) {
		attachTo(component);
	}

	@Override
	public void attach(Component component, byte guard) {
		addListener(component, guard);
	}

	@Override
	public void refresh(Component component) {
		addListenerTo(component);
	}

	@Override
	public void hide(Component component) {
		detachFrom(component);
	}

	@Override
	public void detach(Component component) {
		removeListenerFrom(component);
	}

	@Override
	public void reset(Component component) {
		removeListener(component, (byte) 0);
	}

	@Override
	public int readMode(byte guard) {
		return takeRotation(guard);
	}

	@Override
	public int getState() {
		return consumeRotation();
	}
}
