/*
 * Shared static script state lives here: integer and string stacks of 1000 slots, locals, a
 * 50-entry frame array and five 5000-int arrays. Script events are handed to
 * ErrorReporter.runScript with an operation budget. runWidgetScripts runs one event for each
 * widget in a loaded group that has primary params. computeViewDistance blends three noise samples
 * into a clamped distance.
 */
import java.awt.Desktop;
import java.net.URI;
import java.util.Calendar;
import java.util.Date;

public class ClientCommands {
   static int[] intStack;
   static int[] intLocals;
   static int frameDepth;
   static int[] arrayLengths = new int[5];
   /**
    * Five rows of 5000 ints, one row for each slot of arrayLengths.
    */
   static int[][] arrayData = new int[5][5000];
   static String[] stringLocals;
   static String[] stringStack;
   static final int STACK_RESERVE = 8;
   static TimerUtil[] callFrames;
   static ObjectDefinition3 activeWidget;
   static Calendar calendar;
   static final String[] MONTH_NAMES;
   public static final int OP_CLASS_SCRIPT = 85;
   static final int OP_CLASS_WIDGET_BASE = 1001;
   public static final int WIDGET_LIMIT = 120;
   static final int SCRIPT_OP_LIMIT = 2000000;

   static {
      intStack = new int[1000];
      stringStack = new String[1000];
      frameDepth = 0;
      callFrames = new TimerUtil[50];
      calendar = Calendar.getInstance();
      MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
   }

   static void queueScriptEvent(RenderNode event) {
      ErrorReporter.runScript(event, 200000, 491714765);
   }

   static void runScriptEvent(RenderNode event) {
      ErrorReporter.runScript(event, 200000, -803663319);
   }

   static void runRawScriptEvent(RenderNode event) {
      ErrorReporter.runScript(event, 200000, 723317343);
   }


   /**
    * Always throws, so the class is used only through its static members.
    */
   ClientCommands() throws Throwable {
      throw new Error();
   }

   static void runWidgetScripts(int interfaceId) {
      if(interfaceId != -1) {
         // If the group is not loaded, no scripts run and nothing is reported.
         if(ObjectDefinition3.loadGroup(interfaceId)) {
            ObjectDefinition3[] widgets = ObjectDefinition3.definitions[interfaceId];

            for(int index = 0; index < widgets.length; ++index) {
               ObjectDefinition3 widget = widgets[index];
               if(widget.paramsPrimary != null) {
                  RenderNode event = new RenderNode();
                  event.cursorLink = widget;
                  event.slots = widget.paramsPrimary;
                  // Widget scripts get a budget of 2,000,000 ops, ten times the 200,000 used by
                  // the other entry points.
                  ErrorReporter.runScript(event, SCRIPT_OP_LIMIT, 1130515276);
               }
            }

         }
      }
   }

   /**
    * Returns the client's current view distance, taken from three layered
    * noise samples at the given coordinates and clamped to 10..60.
    *
    * @param regionX
    *          the x coordinate of the client's current region
    * @param regionY
    *          the y coordinate of the client's current region
    * @return the current view distance
    */
   static final int computeViewDistance(int regionX, int regionY, int unused) {
      try {
         // Each sample is centred on 128, and shifts weight the three samples at full, half and
         // quarter before the 0.3 scale; with all samples at 128 the result is 35, and with the
         // first at 228 it is 65, clamped to 60.
         int viewDistance = (int) ((TileCursor.bilinearInterpolate(45365 + regionX, 91923 + regionY, 4, (byte) 52) - 128 + (TileCursor.bilinearInterpolate(10294 + regionX, 37821 + regionY, 2, (byte) 64) - 128 >> 1) + (TileCursor.bilinearInterpolate(regionX, regionY, 1, (byte) 114) - 128 >> 2)) * 0.3D) + 35;
         if (viewDistance < 10) {
            viewDistance = 10;
         } else if (viewDistance > 60) {
            viewDistance = 60;
         }
         return viewDistance;
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown wrapped with a fixed tag string.
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("as.r(").append(')').toString());
      }
   }
}
