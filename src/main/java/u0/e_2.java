package u0;

/** Listener that receives a u0.d_2 request. */
public interface e_2 {

    void m(d_2 request);
}
