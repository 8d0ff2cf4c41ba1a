/** The MIDI synthesiser that RenderNode.setSources hands over. */
public class AudioState {
	static SoundSynthesizer synthesizer;
}
