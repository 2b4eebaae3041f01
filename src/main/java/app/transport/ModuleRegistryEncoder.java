/*
 * Keeps one shared encoder instance in a static final field, created when the class is first
 * initialized.
 */
package app.transport;

/**
 * Generated datatransport object encoder for the root message (ModuleRegistry);
 * ModuleRegistry registers its one instance.
 */
public final class ModuleRegistryEncoder {
    public static final ModuleRegistryEncoder instance = new ModuleRegistryEncoder();
}
