package f1;

/** Glide ModelLoaderFactory. */
public interface q_2 {

    p_2 h(v_2 factory);
}
