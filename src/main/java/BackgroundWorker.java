/**
 * The mouse-position recorder thread that loading stage 110 starts (the SampleRecorder it is),
 * and the resampler of sound effects from 22050 Hz to the output rate, made in stage 45.
 */
public class BackgroundWorker extends SampleRecorder {
	static Resampler resampler;
}
