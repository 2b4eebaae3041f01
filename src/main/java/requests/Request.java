package requests;

/** The request passed to RequestListener.onRequest. */
public class Request {
}
