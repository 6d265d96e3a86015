/*
 * Extends the three-value tuple with two fields, fourth and fifth. The first three values go
 * unchanged to the superclass constructor and its getters.
 */
package sylalia.utils;

/**
 * Five values, in the order given.
 */
public class Quintuple<A, B, C, D, E> extends Triple<A, B, C> {

    private D fourth;
    private E fifth;

    public Quintuple(A first, B second, C third, D fourth, E fifth) {
        super(first, second, third);
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public D getFourth() {
        return fourth;
    }

    public E getFifth() {
        return fifth;
    }
}
