package modules;

/** Firebase encoder used for types that have no registered encoder. */
public interface ModuleFactory {
}
