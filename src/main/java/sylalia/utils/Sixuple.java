/*
 * Adds a sixth value to the five-value tuple it extends and passes the first five unchanged to the
 * superclass.
 */
package sylalia.utils;

/**
 * Six values, in the order given.
 */
public class Sixuple<A, B, C, D, E, F> extends Quintuple<A, B, C, D, E> {

    private F sixth;

    public Sixuple(A first, B second, C third, D fourth, E fifth, F sixth) {
        super(first, second, third, fourth, fifth);
        this.sixth = sixth;
    }

    public F getSixth() {
        return sixth;
    }
}
