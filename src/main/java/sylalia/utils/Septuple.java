/*
 * Adds a seventh value to the six-value tuple it extends and passes the first six unchanged to the
 * superclass constructor.
 */
package sylalia.utils;

/**
 * Seven values, in the order given.
 */
public class Septuple<A, B, C, D, E, F, G> extends Sixuple<A, B, C, D, E, F> {

    private G seventh;

    public Septuple(A first, B second, C third, D fourth, E fifth, F sixth, G seventh) {
        super(first, second, third, fourth, fifth, sixth);
        this.seventh = seventh;
    }

    public G getSeventh() {
        return seventh;
    }
}
