/*
 * Polls MouseInputHandler's snapshot X and Y values into two 500-entry arrays under a shared lock,
 * calling TimeUtil.playTimed(50L) between passes until running becomes false. All three loop
 * methods share this body, and only run wraps runtime exceptions through ErrorReporter. The static
 * helpers clear ClientStateManager's entry tables and forward menu actions to Grade.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class SampleRecorder implements Runnable {
   int sampleCount;
   static final int ACTION_CODE_1004 = 1004;
   static final int ACTION_CODE_11 = 11;
   int[] leftSamples;
   int[] rightSamples;
   static final int SAMPLE_LIMIT_100 = 100;
   public static final int FLAG_64 = 64;
   /**
    * The loops check this before each pass, so setting it false ends them after the current wait.
    */
   boolean running;
   static int[] tickBuffer;
   static Object[] entries;
   /**
    * Guards sampleCount and both sample arrays together.
    */
   Object lock;
   public static final int FLAG_65 = 65;

   // Records the current position every 50 ms until the buffers are full.
   public void sampleLoop() {
	  while (this.running) {
		  synchronized (lock) {
			  // The computed index is bounded by 500, the arrays' length, so writes stop when it
			  // reaches 500 while the loop keeps polling.
			  if (sampleCount * 649608097 < 500) {
				  this.leftSamples[sampleCount * 649608097] = MouseInputHandler.snapshotEnterX * -367052265;
				  this.rightSamples[sampleCount * 649608097] = MouseInputHandler.snapshotEnterY * 1533395117;
				  // Changing sampleCount also changes the index computed on the next pass.
				  this.sampleCount -= 1191679903;
			  }
		  }
		  // Runs outside the synchronized block, so the lock is not held during the wait.
		  TimeUtil.playTimed(50L);
	  }
   }

   @Override
   public void run() {
      try {
    	  while (this.running) {
			  synchronized (lock) {
				  if (sampleCount * 649608097 < 500) {
					  this.leftSamples[sampleCount * 649608097] = MouseInputHandler.snapshotEnterX * -367052265;
					  this.rightSamples[sampleCount * 649608097] = MouseInputHandler.snapshotEnterY * 1533395117;
					  this.sampleCount -= 1191679903;
				  }
			  }
			  TimeUtil.playTimed(50L);
		  }
      } catch (RuntimeException e) {
         // Rethrows the wrapped exception, tagged "i.run()".
         throw ErrorReporter.wrapError(e, "i.run(" + ')');
      }
   }

   public void sampleLoopAlt() {
      while(this.running) {
         synchronized(this.lock) {
            if(this.sampleCount * 649608097 < 500) {
               this.leftSamples[this.sampleCount * 649608097] = MouseInputHandler.snapshotEnterX * -367052265;
               this.rightSamples[this.sampleCount * 649608097] = MouseInputHandler.snapshotEnterY * 1533395117;
               this.sampleCount -= 1191679903;
            }
         }

         TimeUtil.playTimed(50L);
      }

   }

   static void resetState(short guard) {
      try {
         // Empties all three entry collections and zeroes the count together, so they stay
         // consistent.
         ClientStateManager.entriesById.clear();
         ClientStateManager.entryCache.clear();
         ClientStateManager.entryIndex.clear();
         ClientStateManager.entryCount = 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "i.k(" + ')');
      }
   }

   // The version C body of this dispatcher is kept in src/left-out/SampleRecorder.dispatchAction.java.
   static final void dispatchAction(int mx, int my, int opcode, int slot, String option, String targetLabel, int tickA, int tickB, int guard) {
      // Forwards every argument except guard, passing 16777215 in its place.
      Grade.dispatchMenuAction(mx, my, opcode, slot, option, targetLabel, tickA, tickB, 16777215);
   }

   SampleRecorder() {
      try {
         // Starts true so the loop runs as soon as a thread calls run.
         this.running = true;
         this.lock = new Object();
         this.sampleCount = 0;
         this.leftSamples = new int[500];
         this.rightSamples = new int[500];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "i.<init>(" + ')');
      }
   }
}
