package manager;

/** Glide RequestManagerTreeNode. */
public interface RequestManagerTreeNode {
}
