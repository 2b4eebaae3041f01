// Stand-in for Google Maps' MarkerOptions under the name MapCallbackStub uses.
package markers;

import mapmodel.MarkerSettings;

public class MarkerConfig extends MarkerSettings {
}
