package c1;

/** Glide ArrayPool: c gets an array of at least the size, g returns it to the pool. */
public interface f_2 {

    Object c(Class<?> arrayClass, int size);

    void g(Object array);
}
