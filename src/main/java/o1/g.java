package o1;

/** Glide RequestManagerFragment. */
public class g {
}
