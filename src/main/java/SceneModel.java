/**
 * The name format under the name the C files give the field HslColour.sceneModel (see NameFormat).
 */
public class SceneModel extends NameFormat {
}
