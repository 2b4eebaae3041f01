/*
 * Keeps an area's name and coordinates. latitude and longitude are strings, so callers must parse
 * them to get numbers.
 */
package models;

/**
 * A recently searched area (SearchLocationActivity, MultiTypeListAdapter kind 1). The parser in
 * CallbackHandler sets the name as areaName, which the accessor pair stores in name.
 */
public class LocationItem {
    public String name;
    public String latitude;
    public String longitude;

    public String getAreaName() { return name; }
    public void setAreaName(String areaName) { name = areaName; }
}
