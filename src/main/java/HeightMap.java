/**
 * Version B name of the SampleLoop statics: frameCount (the camera height, read * -918634937) and
 * getInterpolatedHeight(x, y, plane, guard) are SampleLoop's, reached through this subclass.
 */
public class HeightMap extends SampleLoop {
}
