/*
 * Immutable holder of the directory File it was given; nothing here creates or checks that
 * directory.
 */
package filestore;

import java.io.File;

/** Crashlytics FileStore: the directory its files are kept in. */
public class CrashlyticsFileStore {
    public final File filesDir;

    public CrashlyticsFileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
