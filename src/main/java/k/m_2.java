package k;

/** Marker interface of the search response handler; it declares no members. */
public interface m_2 {
}
