/** Version A name of the TextConstants statics: pipe (the caret) and loadModels, reached through this subclass. */
public class SpriteIndexLoader extends TextConstants {
	private SpriteIndexLoader() throws Throwable {
	}
}
