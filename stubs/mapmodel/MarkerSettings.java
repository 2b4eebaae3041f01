// Stand-in for Google Maps' MarkerOptions: a marker's position and title, sent to the map as a parcel.
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class MarkerSettings implements Parcelable {

    public LatLng position;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields go in plain order with no field ids, unlike Google Maps' MarkerOptions, which is
        // written as a SafeParcelable.
        parcel.writeDouble(position.latitude);
        parcel.writeDouble(position.longitude);
        parcel.writeString(title);
    }

    public static final Creator<MarkerSettings> CREATOR = new Creator<MarkerSettings>() {
        @Override
        public MarkerSettings createFromParcel(Parcel parcel) {
            MarkerSettings settings = new MarkerSettings();
            settings.position = new LatLng(parcel.readDouble(), parcel.readDouble());
            settings.title = parcel.readString();
            return settings;
        }

        @Override
        public MarkerSettings[] newArray(int size) {
            return new MarkerSettings[size];
        }
    };
}
