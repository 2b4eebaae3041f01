// Stand-in for Google Play services' Api.ApiOptions.NO_OPTIONS.
package api;

public final class ApiDefaults {

    public static final ApiOptions NO_OPTIONS = new ApiOptions();
}
