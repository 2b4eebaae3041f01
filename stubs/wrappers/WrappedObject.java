// Stand-in for Google Play services' IObjectWrapper under the name MapCallbackStub uses.
package wrappers;

public interface WrappedObject extends dynamic.ObjectWrapper {
}
