/**
 * Holds per-instance action fields and a static helper that places the camera by rotating an
 * offset vector, first by pitch and then by yaw, and subtracting it from a target point. The
 * constructor zeroes state and retry count. Any RuntimeException in either is rethrown through
 * ErrorHandler with a short tag.
 */
public final class ActionSender {
	public int state;
	int pendingTarget;
	int selectedSlot;
	int lastTick;
	int clickCount;
	int cachedIndex;
	public ContainerNode inventoryRef;
	int frameCounter;
	public ContainerNode cacheRef;
	final static int MAX_RETRIES = 5;
	int retryCount;
	int pendingFlags;
	static int activeSlotId = 0;
	
	ActionSender(){
		try {
			this.state = 0;
			this.retryCount = 0;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "cd.<init>(" + ')');
		}
	}
	
   // Places the camera at the given distance from a point, turned by the pitch and yaw angles.
   static final void updateCameraOffset(int x, int y, int z, int pitch, int yaw, 
		   int pathBlocked, byte guard) {
		  try {
			         // Angles are reversed and masked into 0..2047; pitch 512 gives 1536, and
			         // pitch 0 gives 0, which skips that rotation.
			         int pitchAngle = 2048 - pitch & 2047;
			         int yawAngle = 2048 - yaw & 2047;
			         int offsetX = 0;
			         int offsetY = 0;
			         // The offset starts purely along z, with length pathBlocked.
			         int offsetZ = pathBlocked;
			         int sin;
			         int cos;
			         int rotated;
			         if(pitchAngle != 0) {
			            // Guard is checked only when a pitch rotation runs, and a nonzero value
			            // throws.
			            if(guard != 0) {
			               throw new IllegalStateException();
			            }
			            sin = TrigTables.sine[pitchAngle];
			            cos = TrigTables.cosine[pitchAngle];
			            // The right shift by 16 rescales the products of the table values.
			            rotated = cos * offsetY - offsetZ * sin >> 16;
			            offsetZ = cos * offsetZ + sin * offsetY >> 16;
			            offsetY = rotated;
			         }

			         if(yawAngle != 0) {
			            sin = TrigTables.sine[yawAngle];
			            cos = TrigTables.cosine[yawAngle];
			            rotated = cos * offsetX + offsetZ * sin >> 16;
			            offsetZ = cos * offsetZ - sin * offsetX >> 16;
			            offsetX = rotated;
			         }

			         // Each stored coordinate is the point minus the rotated offset, multiplied by
			         // a constant before it is written to shared statics.
			         ScriptState.frameCounter = 1546741539 * (x - offsetX);
			         SampleLoop.frameCount = (y - offsetY) * 47418231;
			         StateUpdater.fallbackLevel = 1231443917 * (z - offsetZ);
			         CameraPitch.pending = pitch * -1641933693;
			         client.cameraYaw = yaw * 897280457;

		  } catch (RuntimeException e) {
		         throw ErrorHandler.wrap(e, "cd.aw(" + ')');
		  }

	   }

}
