package g1;

import f1.p_2;

/** Glide HttpGlideUrlLoader, with the model cache holder it was built with. */
public class a_2 implements p_2 {

    public a_2(Object modelCache) {
    }
}
