// Stand-in for Google Play services' Api.ApiOptions (the options of an API client).
package api;

public class ApiOptions {
}
