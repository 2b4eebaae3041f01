/*
 * Supplies a module's local and remote version numbers; forceStaging applies only to the remote
 * read.
 */
package modules;

import android.content.Context;

/** GMS DynamiteModule.VersionPolicy.IVersions: the local and remote versions of a module. */
public interface VersionSource {

    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
