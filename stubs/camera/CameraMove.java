// Stand-in for Google Maps' CameraUpdate as the app's map code holds it: the wrapped update binder.
package camera;

import wrappers.WrappedObject;

public final class CameraMove {

    public final WrappedObject wrapper;

    public CameraMove(WrappedObject wrapper) {
        this.wrapper = wrapper;
    }
}
