package D1;

import android.content.Context;

/** Holds the context it is built from. */
public class k_2 {
    public final Context context;

    public k_2(Context context) {
        this.context = context;
    }
}
