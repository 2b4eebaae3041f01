package f1;

/** Glide UnitModelLoader: the loader that hands the model back unchanged. */
public final class z_2 implements p_2 {
    public static final z_2 b = new z_2();
}
