/**
 * The mixer into which area and sound-effect streams are added.
 */
public class DefinitionTables {
   static SoundMixer mixer;
}
