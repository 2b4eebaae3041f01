/*
 * Interface whose two default methods call each other, so an implementer must override at least
 * one.
 */
package factories;

/**
 * Gson's ObjectConstructor: builds an empty instance. The callers name its one method two ways;
 * each name is an alias of the other, and an implementer overrides one of them.
 */
public interface InstanceFactory {

    /**
     * With neither method overridden, newInstance and createEnumMap call each other until a
     * StackOverflowError.
     */
    default Object newInstance() {
        return createEnumMap();
    }

    default Object createEnumMap() {
        return newInstance();
    }
}
