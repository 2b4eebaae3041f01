/*
 * Two calls to be paired: beginBatchEdit before an edit and endBatchEdit after it, each reporting
 * success as a boolean.
 */
package input;

/** The editor's InputConnection, as emoji2's delete-surrounding-text helper uses it: one batch edit around the delete. */
public interface EditorConnection {

    boolean beginBatchEdit();

    boolean endBatchEdit();
}
