// Stand-in for Google Play services' Api (the descriptor of one Play services API, e.g. the SMS
// retriever's).
package api;

public class Api {

    public Api(String name) {
    }
}
