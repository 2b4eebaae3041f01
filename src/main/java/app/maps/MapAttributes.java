/*
 * Declares one shared constant array of integer attribute ids for map view code; the class is
 * abstract, so it cannot be instantiated and has no behavior.
 */
package app.maps;

/**
 * Attribute resource ids used by the map views.
 */
public abstract class MapAttributes {
    public static final int[] attributeIds = {2130968625, 2130968650, 2130968733, 2130968734, 2130968735,
            2130968736, 2130968737, 2130968738, 2130968739, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969370, 2130969375, 2130969376, 2130969377, 2130969880, 2130969881, 2130969882, 2130969883,
            2130969884, 2130969885, 2130969886, 2130969887, 2130969892, 2130969924};
}
