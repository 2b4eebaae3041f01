/*
 * Answers both version reads with 0 for every context, module id and staging flag, so any policy
 * comparing the two sees no module on either side.
 */
package modules;

import android.content.Context;

/**
 * GMS DynamiteModule's version reads. There is no Google Play services here, so no module is
 * present locally or remotely: both are 0.
 */
public final class ModuleVersions {

    private ModuleVersions() {
    }

    public static int readLocalVersion(Context context, String moduleId) {
        return 0;
    }

    public static int readRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
