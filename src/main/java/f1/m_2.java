package f1;

/** Glide ModelCache of the given size. */
public class m_2 {

    public m_2(long maxSize) {
    }
}
