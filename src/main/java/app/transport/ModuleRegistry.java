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
        // Each put is paired with a remove from the override map, so no registered type can also
        // carry an override. The override map starts empty and stays empty.
        HashMap registryBuilder = new HashMap<>();
        HashMap overrideBuilder = new HashMap<>();
        ModuleFactory getter = Defaults.instance;
        registryBuilder.put(ModuleRegistry.class, RegistryOne.instance);
        overrideBuilder.remove(ModuleRegistry.class);
        registryBuilder.put(Alpha.class, AlphaHandler.instance);
        overrideBuilder.remove(Alpha.class);
        registryBuilder.put(Gamma.class, GammaHandler.instance);
        overrideBuilder.remove(Gamma.class);
        registryBuilder.put(Epsilon.class, EpsilonHandler.instance);
        overrideBuilder.remove(Epsilon.class);
        registryBuilder.put(Delta.class, DeltaHandler.instance);
        overrideBuilder.remove(Delta.class);
        registryBuilder.put(Bravo.class, BravoHandler.instance);
        overrideBuilder.remove(Bravo.class);
        registryBuilder.put(Foxtrot.class, FoxtrotHandler.instance);
        overrideBuilder.remove(Foxtrot.class);
        // Both maps are copied into fresh HashMaps, so the builders are not shared with the
        // registry.
        registry = new PreferenceStore(new HashMap(registryBuilder), new HashMap(overrideBuilder), getter, 22);
    }
}
