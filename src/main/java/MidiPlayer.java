/**
 * The music player's inputs, set in loading stage 45: the instrument-patch archive (index 15), the
 * sound-effect archive (index 4) and the mixer the music stream plays through.
 */
public class MidiPlayer {
	static ArchiveStore patchArchive;
	static ArchiveStore effectArchive;
	static SoundMixer mixer;
}
