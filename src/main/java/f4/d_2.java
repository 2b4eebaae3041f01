package f4;

import java.util.Map;

/** Firebase JSON data encoder config: object encoders, value encoders, fallback encoder, ignore-nulls flag. */
public class d_2 {
    public Map a;
    public Map b;
    public Object c;
    public boolean d;
}
