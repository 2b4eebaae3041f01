/*
 * Builds, once at class load, a single shared PreferenceStore. The store holds a class-to-encoder
 * map covering ModuleRegistry and the six schema classes, together with a second map and the
 * Defaults.instance ModuleFactory.
 */
package app.transport;

import java.util.HashMap;

import app.callbacks.PreferenceStore;
import defaults.Defaults;
import modules.ModuleFactory;
import schema.Alpha;
import schema.Bravo;
import schema.Delta;
import schema.Epsilon;
import schema.Foxtrot;
import schema.Gamma;

public abstract class ModuleRegistry {
    public static final PreferenceStore registry;

    static {
        HashMap registryBuilder = new HashMap<>();
        // Only remove calls touch this map, so it reaches the store empty.
        HashMap overrideBuilder = new HashMap<>();
        ModuleFactory getter = Defaults.instance;
        registryBuilder.put(ModuleRegistry.class, ModuleRegistryEncoder.instance);
        overrideBuilder.remove(ModuleRegistry.class);
        registryBuilder.put(Alpha.class, ClientMetricsEncoder.instance);
        overrideBuilder.remove(Alpha.class);
        registryBuilder.put(Gamma.class, TimeWindowEncoder.instance);
        overrideBuilder.remove(Gamma.class);
        registryBuilder.put(Epsilon.class, LogSourceMetricsEncoder.instance);
        overrideBuilder.remove(Epsilon.class);
        registryBuilder.put(Delta.class, LogEventDroppedEncoder.instance);
        overrideBuilder.remove(Delta.class);
        registryBuilder.put(Bravo.class, GlobalMetricsEncoder.instance);
        overrideBuilder.remove(Bravo.class);
        registryBuilder.put(Foxtrot.class, StorageMetricsEncoder.instance);
        overrideBuilder.remove(Foxtrot.class);
        // Both maps are copied into new HashMaps before being handed to the store, so the store
        // does not share the builders.
        registry = new PreferenceStore(new HashMap(registryBuilder), new HashMap(overrideBuilder), getter, 22);
    }
}
