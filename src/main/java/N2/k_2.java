package N2;

/** Google Tasks Task: i() is isSuccessful, f() is getException. */
public abstract class k_2 {

    public abstract boolean i();

    public abstract Exception f();
}
