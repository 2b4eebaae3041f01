// Stand-in for Google Play services' Api (the descriptor of one Play services API, e.g. the SMS
// retriever's).
package callbacks;

public class CallbackOptions {

    public CallbackOptions(String name) {
    }
}
