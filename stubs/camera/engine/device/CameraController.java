// Stand-in for the camera device controller: there is no device; it keeps the focus mode it is given.
package camera.engine.device;

public class CameraController {
    private static final CameraController instance = new CameraController();
    private String focusMode;

    public static CameraController getInstance() {
        return instance;
    }

    public void stopCamera() {
    }

    // Sets the focus mode
    public void l(String focusMode) {
        this.focusMode = focusMode;
    }
}
