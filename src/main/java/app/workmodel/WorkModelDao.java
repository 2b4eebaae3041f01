package app.workmodel;

/**
 * WorkManager's Room DAO role of CallbackHandler kinds 0 and 8.
 */
public interface WorkModelDao {
}
