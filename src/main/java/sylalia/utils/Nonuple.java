/*
 * Extends the seven-value tuple directly with two fields, eighth and ninth, so no eight-value
 * class sits between them. The first seven values go to the superclass.
 */
package sylalia.utils;

/**
 * Nine values, in the order given.
 */
public class Nonuple<A, B, C, D, E, F, G, H, I> extends Septuple<A, B, C, D, E, F, G> {

    private H eighth;
    private I ninth;

    public Nonuple(A first, B second, C third, D fourth, E fifth, F sixth, G seventh, H eighth, I ninth) {
        super(first, second, third, fourth, fifth, sixth, seventh);
        this.eighth = eighth;
        this.ninth = ninth;
    }

    public H getEighth() {
        return eighth;
    }

    public I getNinth() {
        return ninth;
    }
}
