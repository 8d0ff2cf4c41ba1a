/**
 * Version B name of {@link MouseInput}: clickX, clickY and pendingButton are its fields (inherited
 * statics); currentX/currentY are the mouse position, set by MouseInput.update().
 */
public class MouseState extends MouseInput {
   // Read * 1653802353 and * 1174016069, like MouseInput.mouseX/mouseY.
   public static int currentX;
   public static int currentY;
   // Not a mouse value: the camera's scene focus on the Y axis, read * -1082164175 as the z of
   // Camera.updateCameraOffset beside Projectile.frameWidth (x). Nothing writes it yet.
   public static int unusedCounter;
}
