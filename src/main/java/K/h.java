package K;

/** libphonenumber RegexCache: o is the maximum number of patterns, p the LRU map holding them. */
public class h {
    public int o;
    public Object p;
}
