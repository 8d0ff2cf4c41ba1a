/** Version A's name of the placement of one loc decoded from a landscape file (SceneLoader.placeLocation). */
public class LandscapeLoader {

   static final void spawnObject(int plane, int x, int y, int id, int rotation, int type, Scene scene, Region region, byte guard) {
      SceneLoader.placeLocation(plane, x, y, id, rotation, type, scene, region, guard);
   }
}
