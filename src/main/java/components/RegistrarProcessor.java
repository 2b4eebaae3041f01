/*
 * Single-method hook that turns one registrar into the raw List of its components.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Firebase ComponentRegistrarProcessor: the components of a registrar, possibly rewrapped. */
public interface RegistrarProcessor {

    List process(ComponentRegistrar registrar);
}
