/**
 * Base class for sample streams kept as LinkNode2 entries. Subclasses implement mixing, skipping,
 * positioning, volume and copying, and the final fill methods choose between them. Each fill
 * method reads the volatile running flag once, then either mixes into the caller's buffer or only
 * advances by the length. getGain, getVolumeMax and getVolumeLimit return 255 unless a subclass
 * overrides them.
 */
public abstract class AudioStream2 extends LinkNode2 {
   int pending;
   AudioStream2 next2;
   AbstractEffect output;
   /**
    * Volatile, so a value set on another thread is seen by the next fill call. A new stream starts
    * out running.
    */
   volatile boolean running = true;

   protected abstract AudioStream2 copy();

   int getGain() {
      return 255;
   }

   protected abstract void setVolume(int volume);

   protected abstract AudioStream2 getInner();

   protected abstract int getLength();

   /**
    * When stopped, skipSamples receives only the length, so the buffer range is left as it was.
    */
   final void fillSamples(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }

   protected abstract void mixSamples(int[] buffer, int offset, int length);

   int getVolumeMax() {
      return 255;
   }

   protected abstract void skipSamples(int length);

   protected abstract void writeSamples(int[] buffer, int offset, int length);

   protected abstract void writeSamplesLoop(int[] buffer, int offset, int length);

   protected abstract int getPosition();

   protected abstract int getEnd();

   protected abstract AudioStream2 getOutput();

   protected abstract AudioStream2 getInput();

   protected abstract void setPosition(int position);

   /**
    * Same check and calls as fillSamples, as are fillSamplesLoop and fillSamplesTail.
    */
   final void fillSamplesAt(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }

   protected abstract void setLength(int length);

   protected AudioStream2() {
   }

   int getVolumeLimit() {
      return 255;
   }

   protected abstract AudioStream2 getMixer();

   protected abstract AudioStream2 getFilter();

   protected abstract AudioStream2 getSink();

   protected abstract AudioStream2 getWrapped();

   protected abstract AudioStream2 getParent();

   final void fillSamplesLoop(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }

   final void fillSamplesTail(int[] buffer, int offset, int length) {
      if(this.running) {
         this.mixSamples(buffer, offset, length);
      } else {
         this.skipSamples(length);
      }

   }
}
