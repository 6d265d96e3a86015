/*
 * Adds a tenth value to the nine-value tuple it extends. The first nine go unchanged to the
 * superclass constructor and are read through its getters.
 */
package sylalia.utils;

/**
 * Ten values, in the order given.
 */
public class Decuple<A, B, C, D, E, F, G, H, I, J> extends Nonuple<A, B, C, D, E, F, G, H, I> {

    private J tenth;

    public Decuple(A first, B second, C third, D fourth, E fifth, F sixth, G seventh, H eighth, I ninth, J tenth) {
        super(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth);
        this.tenth = tenth;
    }

    public J getTenth() {
        return tenth;
    }
}
