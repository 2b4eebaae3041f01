package f1;

/** Glide ModelLoader. */
public interface p_2 {
}
