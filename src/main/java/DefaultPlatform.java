/** The mouse-wheel listener that Platform's factories build. */
public class DefaultPlatform extends MouseWheelAccumulator {
}
