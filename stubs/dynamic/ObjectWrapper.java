// Stand-in for Google Play services' IObjectWrapper (com.google.android.gms.dynamic): an object
// handed across a binder call as a binder.
package dynamic;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
