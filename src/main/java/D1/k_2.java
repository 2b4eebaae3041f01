package D1;

import android.content.Context;

/** Built from a context, which nothing reads. */
public class k_2 {

    public k_2(Context context) {
    }
}
