/*
 * Forwards each channel operation to one static AudioController, tagging every call with this
 * instance's channelId. All instances share whichever controller the most recent construction
 * fetched. Numeric setters check an upper bound and then call setVolume. Component methods pass
 * the inherited rate and mode to attachListener, and the readers return getStatus results picked
 * by a byte selector.
 */
import java.awt.Component;

/**
 * A channel wrapper.
 */
public class ChannelWrapper extends AudioConfig {

	/**
	 * The controller shared by all channels, replaced on each construction.
	 */
	static AudioController driver;

	/**
	 * The channel id.
	 */
	int channelId;

	/**
	 * Constructs a new {@link ChannelWrapper} instance with the specified parameters.
	 *
	 * @param worker    The worker.
	 * @param channelId The channelId.
	 */
	ChannelWrapper(RequestWorker worker, int channelId) {
		// Because this writes the static field, every earlier instance also switches to this
		// worker's controller.
		driver = worker.getOwner((byte) 113);
		this.channelId = channelId;
	}

	@Override
	void flushChannel() {
		// buffer is inherited, and flushChannel, clearChannel, pauseChannel and startChannel all
		// make this identical call.
		driver.setPalette(this.channelId, buffer, -1848853814);
	}

	@Override
	void bindComponent(Component component) throws Exception {
		// rate and mode are read when the call runs, and the five component methods differ only in
		// the final argument.
		driver.attachListener(component, rate * -322018941, mode, -1832278800);
	}

	@Override
	void setChannelLimit(int bit) throws Exception {
		// Only values above 32768 are rejected, so 32768, zero and negatives pass. For example,
		// 32769 throws before the driver is reached.
		if (bit > 32768) {
			throw new IllegalArgumentException();
		}

		// All five numeric setters end in this same setVolume call, so the value is sent
		// identically whichever one is used.
		driver.setVolume(this.channelId, bit, -1060109488);
	}

	@Override
	int readChannelStatus() {
		// The four readers differ only in the byte selector passed to getStatus.
		return driver.getStatus(this.channelId, (byte) 50);
	}

	@Override
	void setChannelRate(int bit) throws Exception {
		if (bit > 32768) {
			throw new IllegalArgumentException();
		}

		driver.setVolume(this.channelId, bit, -1060109488);
	}

	@Override
	void resetChannel() {
		// stopChannel makes exactly this setBounds call too.
		driver.setBounds(this.channelId, 923938533);
	}

	@Override
	void setChannelMask(int bit) throws Exception {
		if (bit > 32768) {
			throw new IllegalArgumentException();
		}

		driver.setVolume(this.channelId, bit, -1060109488);
	}

	@Override
	void closeChannel() {
		// closeChannel, mute, unmute, enableChannel, disableChannel and initChannel all call
		// setAlpha and differ only in the final argument.
		driver.setAlpha(this.channelId, 1452746707);
	}

	@Override
	void attachComponent(Component component) throws Exception {
		driver.attachListener(component, rate * -322018941, mode, -1745207195);
	}

	@Override
	void detachComponent(Component component) throws Exception {
		driver.attachListener(component, rate * -322018941, mode, -1514966925);
	}

	@Override
	void setChannelLevel(int bit) throws Exception {
		if (bit > 32768) {
			throw new IllegalArgumentException();
		}

		driver.setVolume(this.channelId, bit, -1060109488);
	}

	@Override
	void setChannelGain(int bit) throws Exception {
		if (bit > 32768) {
			throw new IllegalArgumentException();
		}

		driver.setVolume(this.channelId, bit, -1060109488);
	}

	@Override
	void clearChannel() {
		driver.setPalette(this.channelId, buffer, -1848853814);
	}

	@Override
	void releaseComponent(Component component) throws Exception {
		driver.attachListener(component, rate * -322018941, mode, -1811290305);
	}

	@Override
	int readChannelMode() {
		return driver.getStatus(this.channelId, (byte) -46);
	}

	@Override
	int readChannelCount() {
		return driver.getStatus(this.channelId, (byte) 19);
	}

	@Override
	void stopChannel() {
		driver.setBounds(this.channelId, 923938533);
	}

	@Override
	int readChannelState() {
		return driver.getStatus(this.channelId, (byte) 8);
	}

	@Override
	void pauseChannel() {
		driver.setPalette(this.channelId, buffer, -1848853814);
	}

	@Override
	void startChannel() {
		driver.setPalette(this.channelId, buffer, -1848853814);
	}

	@Override
	void focusComponent(Component component) throws Exception {
		driver.attachListener(component, rate * -322018941, mode, -1656165031);
	}

	@Override
	void mute() {
		driver.setAlpha(this.channelId, -1641862088);
	}

	@Override
	void unmute() {
		driver.setAlpha(this.channelId, -59730737);
	}

	@Override
	void enableChannel() {
		driver.setAlpha(this.channelId, -1481370779);
	}

	@Override
	void disableChannel() {
		driver.setAlpha(this.channelId, 1111921632);
	}

	@Override
	void initChannel() {
		driver.setAlpha(this.channelId, -1068097241);
	}
}
