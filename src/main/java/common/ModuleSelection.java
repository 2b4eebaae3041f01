/*
 * Mutable result holder; all three fields start at zero, the no-choice value.
 */
package common;

/** GMS DynamiteModule.VersionPolicy.SelectionResult: the versions seen and the choice (-1 local, 1 remote, 0 none). */
public class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int choice;
}
