/*
 * A single-method callback, usable as a lambda, that is given each Request.
 */
package requests;

/** Listener that receives a Request. */
public interface RequestListener {

    void onRequest(Request request);
}
