package sylalia.utils;

/**
 * Two values, in the order given. The larger tuples extend it, one position at a time.
 */
public class Pair<A, B> {

    private A first;
    private B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
