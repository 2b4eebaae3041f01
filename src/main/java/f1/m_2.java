package f1;

/** Glide ModelCache of the given size. */
public class m_2 {
    public final long maxSize;

    public m_2(long maxSize) {
        this.maxSize = maxSize;
    }
}
