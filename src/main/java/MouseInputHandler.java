/*
 * Keeps the latest mouse position, button press and held-button flags from AWT events in shared
 * static fields, and copies them into public snapshot fields on request. addListeners registers
 * the single activeListener instance on a component. AWT then calls the synchronized handlers,
 * which overwrite the live fields. snapshotInputs takes the same monitor, copies every live field
 * at once and clears pressModifiers, so a press is reported in only one snapshot. releaseListener
 * sets activeListener to null, after which the handlers stop recording and only popup triggers are
 * still consumed.
 */
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// Stored values are scaled by multipliers; readers multiply by the inverse constant.
public class MouseInputHandler implements MouseListener, MouseMotionListener, FocusListener {
   /**
    * Every position and press handler resets this to 0. setClickState is the only shown way to
    * make it non-zero, so a non-zero value lasts only until the next mouse event.
    */
   static volatile int clickState;
   /**
    * This is the only instance the shown code creates, because the constructor is package-private.
    * Its monitor is shared by the synchronized handlers and by the snapshot methods.
    */
   static MouseInputHandler activeListener = new MouseInputHandler();
   /**
    * Holds the button code from the most recent press. Release, focus loss and listener removal
    * all clear it to 0, so a non-zero value means a press has not yet been ended.
    */
   static volatile int modifierFlags;
   /**
    * The fields are static, so the handlers' writes through this reach the same single copy that
    * the static snapshot methods read. Being volatile keeps those writes visible even outside the
    * lock.
    */
   static volatile int enterX;
   static volatile int enterY;
   /**
    * These public copies are written only by the snapshot methods. Readers get a set of values
    * taken together under one lock, instead of live fields that may change halfway through a read.
    */
   public static int snapshotFlags;
   public static int snapshotEnterX;
   public static int snapshotEnterY;
   static int reserved;
   /**
    * Unlike modifierFlags, this is not cleared on release. A press followed by a release before
    * the next snapshot is therefore still reported once, and is cleared only by a snapshot.
    */
   static volatile int pressModifiers;
   static volatile int pressX;
   static volatile int pressY;
   static volatile long pressTime;
   public static int snapshotModifiers;
   public static int snapshotPressX;
   public static int snapshotPressY;
   public static long snapshotPressTime;

   static {
      clickState = 0;
      modifierFlags = 0;
      enterX = 1660809425;
      enterY = 1505665339;
      snapshotFlags = 0;
      snapshotEnterX = 0;
      snapshotEnterY = 0;
      pressModifiers = 0;
      pressX = 0;
      pressY = 0;
      pressTime = 0L;
      snapshotModifiers = 0;
      snapshotPressX = 0;
      snapshotPressY = 0;
      snapshotPressTime = 0L;
   }

   // markSlotPending is kept in src/left-out/MouseInputHandler.markSlotPending.java.

   // Hash of the form h = 31 * h + c over the CP1252 values of the characters.
   public static int hashString(CharSequence sequence, int guard) {
      try {
         int length = sequence.length();
         int hash = 0;

         for(int index = 0; index < length; ++index) {
            // (hash << 5) - hash equals 31 * hash, and int overflow wraps silently. If
            // encodeCp1252 returns 97 and 98 for two characters, the result is 31 * 97 + 98 =
            // 3105. An empty sequence gives 0. A null sequence throws NullPointerException, which
            // the catch below wraps.
            hash = (hash << 5) - hash + TextEncoding.encodeCp1252(sequence.charAt(index), -1279426300);
         }

         return hash;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.k(" + ')');
      }
   }

   public final synchronized void mouseMoved(MouseEvent event) {
      try {
         if(null != activeListener) {
            // Any movement cancels a pending click state set by setClickState before the new
            // position is stored.
            this.clickState = 0;
            this.enterX = event.getX() * -1660809425;
            this.enterY = event.getY() * -1505665339;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.mouseMoved(" + ')');
      }
   }

   /**
    * Only popup triggers are consumed here; clicks leave every field unchanged.
    */
   public final void mouseClicked(MouseEvent event) {
      try {
         if(event.isPopupTrigger()) {
            event.consume();
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.mouseClicked(" + ')');
      }
   }

   /**
    * This overwrites the position with fixed constants and does not use the event's coordinates.
    */
   public final synchronized void resetEnterPoint(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = 675801128;
         this.enterY = 1505665339;
      }
   }

   public final synchronized void resetEnterPointAlt(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = -885919913;
         this.enterY = 1505665339;
      }
   }

   public final synchronized void trackEnterPointAltX(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * 1998606717;
         this.enterY = event.getY() * -1505665339;
      }
   }

   public final synchronized void trackEnterPointOtherX(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1104140938;
         this.enterY = event.getY() * -1505665339;
      }
   }

   public final synchronized void trackEnterPoint(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1660809425;
         this.enterY = event.getY() * -1505665339;
      }
   }

   public final synchronized void updateEnterPoint(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1660809425;
         this.enterY = event.getY() * -1505665339;
      }
   }

   public final synchronized void trackEnterPointAltY(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1660809425;
         this.enterY = event.getY() * -707732305;
      }
   }

   public final synchronized void recordEnterPoint(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1660809425;
         this.enterY = event.getY() * -1505665339;
      }
   }

   public final synchronized void storeEnterPoint(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1660809425;
         this.enterY = event.getY() * -1505665339;
      }
   }

   public final synchronized void setEnterPoint(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1660809425;
         this.enterY = event.getY() * -1505665339;
      }
   }

   public final synchronized void captureEnterPoint(MouseEvent event) {
      if (activeListener != null) {
         this.clickState = 0;
         this.enterX = event.getX() * -1660809425;
         this.enterY = event.getY() * -1505665339;
      }
   }

   /**
    * Same as mousePressed except that the button number is ignored, so a plain right click with no
    * meta flag falls into the third branch.
    */
   public final synchronized void recordPress(MouseEvent event) {
      if(activeListener != null) {
         this.clickState = 0;
         this.pressX = event.getX() * 1143934983;
         this.pressY = event.getY() * -71262799;
         this.pressTime = MonotonicClock.currentTimestamp() * 8929978800836815775L;
         if(event.isAltDown()) {
            this.pressModifiers = -2026519500;
            this.modifierFlags = 714924716;
         } else if(event.isMetaDown()) {
            this.pressModifiers = 1134223898;
            this.modifierFlags = 357462358;
         } else {
            this.pressModifiers = -1580371699;
            this.modifierFlags = 178731179;
         }
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }
   }

   public final synchronized void handlePress(MouseEvent event) {
      if(activeListener != null) {
         this.clickState = 0;
         this.pressX = event.getX() * 1143934983;
         this.pressY = event.getY() * -71262799;
         this.pressTime = MonotonicClock.currentTimestamp() * 8929978800836815775L;
         if(event.isAltDown()) {
            this.pressModifiers = -2026519500;
            this.modifierFlags = 714924716;
         } else if(event.isMetaDown()) {
            this.pressModifiers = 1134223898;
            this.modifierFlags = 357462358;
         } else {
            this.pressModifiers = -1580371699;
            this.modifierFlags = 178731179;
         }
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }
   }

   /**
    * Same steps as mouseReleased, so it also leaves pressModifiers for the next snapshot.
    */
   public final synchronized void recordRelease(MouseEvent event) {
      if(activeListener != null) {
         this.clickState = 0;
         this.modifierFlags = 0;
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }
   }

   public final synchronized void handleRelease(MouseEvent event) {
      if(activeListener != null) {
         this.clickState = 0;
         this.modifierFlags = 0;
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }
   }

   public final void consumePopupTrigger(MouseEvent event) {
      if(event.isPopupTrigger()) {
         event.consume();
      }
   }

   public final void filterPopupTrigger(MouseEvent event) {
      if(event.isPopupTrigger()) {
         event.consume();
      }
   }

   public final void swallowPopupTrigger(MouseEvent event) {
      if(event.isPopupTrigger()) {
         event.consume();
      }
   }

   /**
    * Stores where and when the press happened and picks one of three button codes, each written
    * into both pressModifiers and modifierFlags.
    */
   public final synchronized void mousePressed(MouseEvent event) {
      try {
         if(activeListener != null) {
            this.clickState = 0;
            this.pressX = event.getX() * 1143934983;
            this.pressY = event.getY() * -71262799;
            this.pressTime = MonotonicClock.currentTimestamp() * 8929978800836815775L;
            // Alt is tested first, so alt plus right button takes this branch. Middle button or
            // alt map here, right button or meta map to the next branch, and anything else maps to
            // the last one.
            if(event.isAltDown() || event.getButton() == MouseEvent.BUTTON2) {
               this.pressModifiers = -2026519500;
               this.modifierFlags = 714924716;
            } else if(event.isMetaDown() || event.getButton() == MouseEvent.BUTTON3) {
               this.pressModifiers = 1134223898;
               this.modifierFlags = 357462358;
            } else {
               this.pressModifiers = -1580371699;
               this.modifierFlags = 178731179;
            }
         }

         if(event.isPopupTrigger()) {
            event.consume();
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.mousePressed(" + ')');
      }
   }

   /**
    * Ends the held state without touching the press position, time or pressModifiers.
    */
   public final synchronized void mouseReleased(MouseEvent event) {
      try {
         if(activeListener != null) {
            this.clickState = 0;
            this.modifierFlags = 0;
         }

         if(event.isPopupTrigger()) {
            event.consume();
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.mouseReleased(" + ')');
      }
   }

   public final synchronized void mouseEntered(MouseEvent event) {
      try {
         if(null != activeListener) {
            this.clickState = 0;
            this.enterX = event.getX() * -1660809425;
            this.enterY = event.getY() * -1505665339;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.mouseEntered(" + ')');
      }
   }

   /**
    * Unlike mouseEntered, this stores fixed constants, the same pair the static initializer uses,
    * so the position after an exit matches the starting position.
    */
   public final synchronized void mouseExited(MouseEvent event) {
      try {
         if(activeListener != null) {
            this.clickState = 0;
            this.enterX = 1660809425;
            this.enterY = 1505665339;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.mouseExited(" + ')');
      }
   }

   public final void focusGained(FocusEvent event) {
      try {
         return;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.focusGained(" + ')');
      }
   }

   /**
    * Clears the held state as a release would, so a button held when focus leaves is not reported
    * as still down.
    */
   public final synchronized void focusLost(FocusEvent event) {
      try {
         if(null != activeListener) {
            this.modifierFlags = 0;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.focusLost(" + ')');
      }
   }

   public final void handleFocusGained(FocusEvent event) {
   }

   public final void skipFocusGained(FocusEvent event) {
   }

   public final synchronized void handleFocusLost(FocusEvent event) {
      if(null != activeListener) {
         this.modifierFlags = 0;
      }
   }

   public final synchronized void clearFocusState(FocusEvent event) {
      if(null != activeListener) {
         this.modifierFlags = 0;
      }
   }

   public final synchronized void mouseDragged(MouseEvent event) {
      try {
         if(activeListener != null) {
            this.clickState = 0;
            this.enterX = event.getX() * -1660809425;
            this.enterY = event.getY() * -1505665339;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.mouseDragged(" + ')');
      }
   }

   /**
    * Registers the same instance for all three listener kinds. Once releaseListener has run,
    * activeListener is null and AWT ignores a null listener, so nothing is added.
    */
   public static void addListeners(Component component) {
      component.addMouseListener(activeListener);
      component.addMouseMotionListener(activeListener);
      component.addFocusListener(activeListener);
   }

   /**
    * modifierFlags is cleared because no release event will reach the handlers after removal.
    */
   public static void removeAllListeners(Component gameComponent) {
      gameComponent.removeMouseListener(activeListener);
      gameComponent.removeMouseMotionListener(activeListener);
      gameComponent.removeFocusListener(activeListener);
      modifierFlags = 0;
   }

   public static void unregisterListeners(Component gameComponent) {
      gameComponent.removeMouseListener(activeListener);
      gameComponent.removeMouseMotionListener(activeListener);
      gameComponent.removeFocusListener(activeListener);
      modifierFlags = 0;
   }

   public static void detachListeners(Component component) {
      component.removeMouseListener(activeListener);
      component.removeMouseMotionListener(activeListener);
      component.removeFocusListener(activeListener);
      modifierFlags = 0;
   }

   public static void releaseListener() {
      if(null != activeListener) {
         // Taking the monitor first makes this wait for any running handler to finish. Later
         // handlers then see null and skip all field updates.
         synchronized(activeListener) {
            activeListener = null;
         }
      }

   }

   /**
    * Package-private, so outside code cannot make a second listener that would lock a different
    * monitor from activeListener.
    */
   MouseInputHandler() {
      try {
         return;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "dh.<init>(" + ')');
      }
   }

   public static void snapshotInputs() {
      // Events delivered to the instance from addListeners hold this same monitor, so a snapshot
      // never mixes fields from before and after one event. This must not run after
      // releaseListener, because synchronizing on null throws NullPointerException.
      synchronized (activeListener) {
         snapshotFlags = -858751625 * modifierFlags;
         snapshotEnterX = 32439049 * enterX;
         snapshotEnterY = 798849249 * enterY;
         snapshotModifiers = -1523567063 * pressModifiers;
         snapshotPressX = -483110349 * pressX;
         snapshotPressY = -126237837 * pressY;
         snapshotPressTime = 5391577938838581487L * pressTime;
         // Clearing the press after copying means that if there is no new press, the next snapshot
         // gets -1523567063 * 0 = 0 for snapshotModifiers.
         pressModifiers = 0;
      }
      // The version E names of the same snapshot (CursorState).
      CursorState.update();
   }

   /**
    * Takes the same lock and clears pressModifiers like snapshotInputs, but multiplies enterY and
    * pressX by different constants and does not call CursorState.update.
    */
   public static void snapshotInputsAlt() {
      synchronized (activeListener) {
         snapshotFlags = -858751625 * modifierFlags;
         snapshotEnterX = 32439049 * enterX;
         snapshotEnterY = -477171476 * enterY;
         snapshotModifiers = -1523567063 * pressModifiers;
         snapshotPressX = 632488926 * pressX;
         snapshotPressY = -126237837 * pressY;
         snapshotPressTime = 5391577938838581487L * pressTime;
         pressModifiers = 0;
      }
   }

   public static void snapshotInputsCopy() {
      synchronized (activeListener) {
         snapshotFlags = -858751625 * modifierFlags;
         snapshotEnterX = 32439049 * enterX;
         snapshotEnterY = 798849249 * enterY;
         snapshotModifiers = -1523567063 * pressModifiers;
         snapshotPressX = -483110349 * pressX;
         snapshotPressY = -126237837 * pressY;
         snapshotPressTime = 5391577938838581487L * pressTime;
         pressModifiers = 0;
      }
   }

   /**
    * Takes the monitor and nulls activeListener in the same way as releaseListener.
    */
   public static void disposeListener() {
      if(null != activeListener) {
         synchronized(activeListener) {
            activeListener = null;
         }
      }

   }

   public static void clearListener() {
      if(null != activeListener) {
         synchronized(activeListener) {
            activeListener = null;
         }
      }

   }

   /**
    * A state of 0 stores 0. Any mouse event that reaches the handlers resets it to 0 again.
    */
   public static void setClickState(int state) {
         clickState = state * 1238703313;
   }
}
