/*
 * Has one method, which takes both versions through a VersionSource and returns a ModuleSelection
 * for the module id.
 */
package modules;

import android.content.Context;

import common.ModuleSelection;

/** GMS DynamiteModule.VersionPolicy: chooses between the local and the remote module. */
public interface VersionPolicy {

    ModuleSelection selectModule(Context context, String moduleId, VersionSource versions);
}
