/*
 * Holds an id, a name and coordinates as strings; VendorItem extends it for list rows.
 */
package models;

/** A vendor as the search-results map shows it (MapCallbackStub): one marker per result. */
public class SearchResult {
    public int id;
    public String name;
    public String latitude;
    public String longitude;
}
