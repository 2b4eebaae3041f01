package s1;

/** Glide SizeReadyCallback, as ViewTarget's size determiner holds it. */
public interface b_2 {
}
