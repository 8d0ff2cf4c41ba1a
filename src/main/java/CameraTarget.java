/** The point the camera follows, x part (multiplied, read as focusX * -854781277). */
public class CameraTarget {
    public static int focusX;
}
