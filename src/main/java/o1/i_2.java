package o1;

/** Glide RequestManagerTreeNode. */
public interface i_2 {
}
