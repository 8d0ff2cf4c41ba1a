/** Version E statics: the camera's height (multiplied; threshold is the same value under the other name's uses). */
public class ButtonSpriteLoader {
    public static int cameraY;
}
