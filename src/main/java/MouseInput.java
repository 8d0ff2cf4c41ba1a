/**
 * The mouse of the current tick under the names that the interface files use, copied from the
 * snapshot of {@link MouseInputHandler} by {@link #update()}; fields are stored multiplied like the
 * rest of the client (readers multiply back: mouseX by 1653802353, clickX by -1593465017, ...).
 * Several names hold the same value: mouseX/unusedK, mouseY/unusedL, clickX/lastPressedX,
 * clickY/lastPressedY, pendingButton/lastButton/clickButton.
 */
public class MouseInput {
   // Position of the mouse now.
   public static int mouseX;
   public static int mouseY;
   public static int unusedK;
   public static int unusedL;
   // Position of the press seen in this tick.
   public static int clickX;
   public static int clickY;
   public static int lastPressedX;
   public static int lastPressedY;
   // Button of the press seen in this tick (1 left, 2 right, 0 none).
   public static int pendingButton;
   public static int lastButton;
   public static int clickButton;
   // Button held down now.
   public static int heldButton;

   /** Copies the handler's snapshot; called once a tick right after MouseInputHandler.snapshotInputs(). */
   public static void update() {
      int x = MouseInputHandler.snapshotEnterX * -367052265;
      int y = MouseInputHandler.snapshotEnterY * 1533395117;
      int pressX = MouseInputHandler.snapshotPressX * 472132205;
      int pressY = MouseInputHandler.snapshotPressY * 1498262827;
      int button = MouseInputHandler.snapshotModifiers * 1629072957;
      mouseX = unusedK = MouseState.currentX = x * -334029935;
      mouseY = unusedL = MouseState.currentY = y * -1441103219;
      clickX = lastPressedX = pressX * -182332809;
      clickY = lastPressedY = pressY * 1309583839;
      pendingButton = lastButton = button * 922517851;
      clickButton = button * 1006601523;
      heldButton = MouseInputHandler.snapshotFlags * 1251070677 * -1966467673;
   }
}
