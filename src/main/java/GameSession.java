/**
 * The MIDI synthesizer stream that plays the songs (set by StreamLoader.setLoaders).
 */
public class GameSession {
	static SoundSynthesizer current;
}
