/*
 * ChannelHandle forwards each audio event to a shared ComponentController. Slot-based events
 * become writeValue, setFlag, fillBuffer, updateRange or queryValue calls keyed by this instance's
 * slot. Component events become drawPanel calls instead. The size-taking methods check a 32768
 * bound before forwarding.
 */
import java.awt.Component;

public class ChannelHandle extends AudioMixer   {
   /**
    * Static, so one controller serves every instance; each constructor call reassigns it, and all
    * handles then use the one fetched most recently.
    */
   static ComponentController store;
   /**
    * Key passed with every slot-based store call, so separate handles address separate entries in
    * the shared controller.
    */
   int slot;

   @Override
   void onSuspend() {
      store.writeValue(this.slot, -495189784);
   }

   @Override
   void resizeBuffer(int size) throws Exception {
      // Only sizes above 32768 throw; 32768, zero and negative sizes all reach updateRange. The
      // same bound guards skipSamples, onTick and onAdvanceSamples.
      if(size > 32768) {
         throw new IllegalArgumentException();
      } else {
         store.updateRange(this.slot, size, 508412467);
      }
   }

   @Override
   void initComponent(Component component) throws Exception {
      // Passes ClientUtils.flagCounter times a fixed multiplier, plus stereo; onComponentUpdate,
      // onComponentPaint and onAttach make the same call, since operand order does not change the
      // product.
      store.drawPanel(component, ClientUtils.flagCounter * -348186161, stereo, 1103289821);
   }

   @Override
   void onFlush() {
      store.setFlag(this.slot, (byte) -113);
   }

   @Override
   void flushChunk() {
      store.fillBuffer(this.slot, this.mixBuffer, 247503737);
   }

   @Override
   void reset() {
      store.writeValue(this.slot, -1703909764);
   }

   @Override
   void fillPending() {
      store.setFlag(this.slot, (byte) -91);
   }

   @Override
   void onComponentUpdate(Component component) throws Exception {
      store.drawPanel(component, ClientUtils.flagCounter * -348186161, stereo, 1103289821);
   }

   @Override
   void onComponentPaint(Component component) throws Exception {
      store.drawPanel(component, -348186161 * ClientUtils.flagCounter, stereo, 1103289821);
   }

   @Override
   void onAttach(Component component) throws Exception {
      store.drawPanel(component, ClientUtils.flagCounter * -348186161, stereo, 1103289821);
   }

   @Override
   void skipSamples(int size) throws Exception {
      if(size > 32768) {
         throw new IllegalArgumentException();
      } else {
         store.updateRange(this.slot, size, 56518684);
      }
   }

   ChannelHandle(AsyncLoader worker, int slot) {
      // Replaces the shared store for existing handles too, not just this one.
      store = worker.getCacheAt(-2049884903);
      this.slot = slot;
   }

   void onTick(int size) throws Exception {
      if(size > 32768) {
         throw new IllegalArgumentException();
      } else {
         store.updateRange(this.slot, size, -1145690237);
      }
   }

   @Override
   int getBufferLimit() {
      // getMaxLimit, getLimit and getLimitChecked make this identical query, so all four return
      // the same value for a slot.
      return store.queryValue(this.slot, -2122240199);
   }

   @Override
   int getMaxLimit() {
      return store.queryValue(this.slot, -2122240199);
   }

   @Override
   int getLimit() {
      return store.queryValue(this.slot, -2122240199);
   }

   @Override
   void onPause() {
      // flushChunk and onResume send the same mixBuffer, so these three calls behave alike.
      store.fillBuffer(this.slot, this.mixBuffer, 247503737);
   }

   @Override
   void onResume() {
      store.fillBuffer(this.slot, this.mixBuffer, 247503737);
   }

   void onCancel() {
      store.writeValue(this.slot, 908558734);
   }

   void onAdvanceSamples(int size) throws Exception {
      if(size > 32768) {
         throw new IllegalArgumentException();
      } else {
         store.updateRange(this.slot, size, -1421883418);
      }
   }

   @Override
   void onEnd() {
      store.writeValue(this.slot, 256125397);
   }

   @Override
   int getLimitChecked() {
      return store.queryValue(this.slot, -2122240199);
   }

   @Override
   void onError() {
      store.writeValue(this.slot, -20406452);
   }

   @Override
   void start() {
      store.setFlag(this.slot, (byte) -100);
   }

   @Override
   void onFinish() {
      store.writeValue(this.slot, 1135928316);
   }

   @Override
   void onTrim() {
      store.setFlag(this.slot, (byte) -62);
   }
}
