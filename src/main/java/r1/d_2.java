package r1;

/** Glide SingleRequest's size callback: k is onSizeReady(width, height). */
public interface d_2 extends s1.b_2 {

    void k(int width, int height);
}
