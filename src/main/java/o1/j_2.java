package o1;

/** Glide SupportRequestManagerFragment. */
public class j_2 {
}
