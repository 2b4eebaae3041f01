package profile;

import android.os.Parcelable;

/** The Parcelable request sent with a GMS remote call. */
public interface ProfileData extends Parcelable {
}
