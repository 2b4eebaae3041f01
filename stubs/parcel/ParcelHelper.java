// Stand-in for Google Play services' parcel helper; its static marker is read before writing.
package parcel;

public final class ParcelHelper {

    public static int marker = 0;
}
