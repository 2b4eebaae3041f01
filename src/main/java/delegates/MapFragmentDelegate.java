package delegates;

/** GMS maps IMapFragmentDelegate. */
public interface MapFragmentDelegate {
}
