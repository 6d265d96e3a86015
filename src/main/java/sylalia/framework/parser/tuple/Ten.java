/*
 * Builds a parser that yields a ten-element Decuple by wrapping a TupleParser. Callers chain first
 * through tenth, each adding one typed component in strict order; they can mix in then calls for
 * extra parsers and may set fatalFrom. At eval time the inner TupleParser parses the input into a
 * List, which must hold exactly ten values. Those values are cast by position to A through J and
 * packed into the Decuple. The builder methods mutate the one shared TupleParser and return this
 * for chaining, so a value's position in the list is what ties it to its type parameter.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;
import sylalia.utils.Decuple;

public class Ten<A, B, C, D, E, F, G, H, I, J> extends Parser<Decuple<A, B, C, D, E, F, G, H, I, J>> {

    /**
     * Holds every parser added by the builder methods; its getArity value drives all the ordering
     * checks below.
     */
    private TupleParser parser;

    public Ten() {
        this.parser = new TupleParser();
    }

    /**
     * Adds a parser via addSilent without any of the arity checks the slot methods apply, so it
     * may appear anywhere in the chain; because eval demands exactly ten results, anything added
     * here must not add to that list for parsing to succeed.
     */
    public Ten<A, B, C, D, E, F, G, H, I, J> then(Parser<?> silent) {
        this.parser.addSilent(silent);
        return this;
    }

    /**
     * Allowed only while getArity is 0; at any higher arity it throws, which also rejects calling
     * first twice.
     */
    public Ten<A, B, C, D, E, F, G, H, I, J> first(Parser<A> first) {
        if (this.parser.getArity() >= 1) {
            throw new IllegalStateException("First component already set");
        }
        this.parser.addComponent(first);
        return this;
    }

    /**
     * Accepted only when getArity is exactly 1: at 0 it reports the missing first component, and
     * above 1 it reports the slot as taken. For example, after first and second the arity is 2, so
     * a repeated call to second throws "Second component already set".
     */
    public Ten<A, B, C, D, E, F, G, H, I, J> second(Parser<B> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() > 1) {
            throw new IllegalStateException("Second component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    /**
     * Follows the pattern of every later slot: each lower arity names the earliest missing slot,
     * an arity above 2 means taken, and only arity 2 adds. Skipping ahead, such as calling third
     * right after first, throws "Second component missing".
     */
    public Ten<A, B, C, D, E, F, G, H, I, J> third(Parser<C> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() > 2) {
            throw new IllegalStateException("Third component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    public Ten<A, B, C, D, E, F, G, H, I, J> fourth(Parser<D> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() == 2) {
            throw new IllegalStateException("Third component missing");
        }
        if (this.parser.getArity() > 3) {
            throw new IllegalStateException("Fourth component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    public Ten<A, B, C, D, E, F, G, H, I, J> fifth(Parser<E> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() == 2) {
            throw new IllegalStateException("Third component missing");
        }
        if (this.parser.getArity() == 3) {
            throw new IllegalStateException("Fourth component missing");
        }
        if (this.parser.getArity() > 4) {
            throw new IllegalStateException("Fifth component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    public Ten<A, B, C, D, E, F, G, H, I, J> sixth(Parser<F> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() == 2) {
            throw new IllegalStateException("Third component missing");
        }
        if (this.parser.getArity() == 3) {
            throw new IllegalStateException("Fourth component missing");
        }
        if (this.parser.getArity() == 4) {
            throw new IllegalStateException("Fifth component missing");
        }
        if (this.parser.getArity() > 5) {
            throw new IllegalStateException("Sexth component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    public Ten<A, B, C, D, E, F, G, H, I, J> seventh(Parser<G> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() == 2) {
            throw new IllegalStateException("Third component missing");
        }
        if (this.parser.getArity() == 3) {
            throw new IllegalStateException("Fourth component missing");
        }
        if (this.parser.getArity() == 4) {
            throw new IllegalStateException("Fifth component missing");
        }
        if (this.parser.getArity() == 5) {
            throw new IllegalStateException("Sexth component missing");
        }
        if (this.parser.getArity() > 6) {
            throw new IllegalStateException("Seventh component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    public Ten<A, B, C, D, E, F, G, H, I, J> eighth(Parser<H> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() == 2) {
            throw new IllegalStateException("Third component missing");
        }
        if (this.parser.getArity() == 3) {
            throw new IllegalStateException("Fourth component missing");
        }
        if (this.parser.getArity() == 4) {
            throw new IllegalStateException("Fifth component missing");
        }
        if (this.parser.getArity() == 5) {
            throw new IllegalStateException("Sixth component missing");
        }
        if (this.parser.getArity() == 6) {
            throw new IllegalStateException("Seventh component missing");
        }
        if (this.parser.getArity() > 7) {
            throw new IllegalStateException("Heighth component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    public Ten<A, B, C, D, E, F, G, H, I, J> ninth(Parser<I> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() == 2) {
            throw new IllegalStateException("Third component missing");
        }
        if (this.parser.getArity() == 3) {
            throw new IllegalStateException("Fourth component missing");
        }
        if (this.parser.getArity() == 4) {
            throw new IllegalStateException("Fifth component missing");
        }
        if (this.parser.getArity() == 5) {
            throw new IllegalStateException("Sixth component missing");
        }
        if (this.parser.getArity() == 6) {
            throw new IllegalStateException("Seventh component missing");
        }
        if (this.parser.getArity() == 7) {
            throw new IllegalStateException("Eighth component missing");
        }
        if (this.parser.getArity() > 8) {
            throw new IllegalStateException("Ninth component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    /**
     * Last slot: all nine earlier components must be present, so only arity 9 adds, and at arity 8
     * it throws "Ninth component missing". At arity 10 every slot method from first to tenth falls
     * into its "already set" branch.
     */
    public Ten<A, B, C, D, E, F, G, H, I, J> tenth(Parser<J> component) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() == 2) {
            throw new IllegalStateException("Third component missing");
        }
        if (this.parser.getArity() == 3) {
            throw new IllegalStateException("Fourth component missing");
        }
        if (this.parser.getArity() == 4) {
            throw new IllegalStateException("Fifth component missing");
        }
        if (this.parser.getArity() == 5) {
            throw new IllegalStateException("Sixth component missing");
        }
        if (this.parser.getArity() == 6) {
            throw new IllegalStateException("Seventh component missing");
        }
        if (this.parser.getArity() == 7) {
            throw new IllegalStateException("Eighth component missing");
        }
        if (this.parser.getArity() == 8) {
            throw new IllegalStateException("Ninth component missing");
        }
        if (this.parser.getArity() > 9) {
            throw new IllegalStateException("Tenth component already set");
        }
        this.parser.addComponent(component);
        return this;
    }

    /**
     * Forwards ref unchanged to TupleParser.setFatalFrom; ref is not validated here, and the call
     * may come anywhere in the chain.
     */
    public Ten<A, B, C, D, E, F, G, H, I, J> fatalFrom(int ref) {
        this.parser.setFatalFrom(ref);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ParseResult eval(ParseContext ctx, ParseInput input) {
        ParseResult<List<?>> result = this.parser.parse(ctx, input);
        if (result.isError()) {
            return result.asError();
        }
        List<?> results = result.getResult();
        if (results.size() != 10) {
            return new ParseError("Wrong cardinality: expected 10 got " + results.size());
        }
        
        // These casts are unchecked under erasure, so index k is taken to hold the value of the
        // k-th component; a wrong type would only surface as a ClassCastException where the value
        // is later used as its declared type.
        A a = (A) results.get(0);
        B b = (B) results.get(1);
        C c = (C) results.get(2);
        D d = (D) results.get(3);
        E e = (E) results.get(4);
        F f = (F) results.get(5);
        G g = (G) results.get(6);
        H h = (H) results.get(7);
        I i = (I) results.get(8);
        J j = (J) results.get(9);
        
        // Hands the Decuple to the inherited buildResult to form the success result; the values
        // keep the order in which first to tenth were called.
        return buildResult(new Decuple<A, B, C, D, E, F, G, H, I, J>(a, b, c, d, e, f, g, h, i, j));
    }

    @Override
    public String getDescription() {
        return this.parser.getDescription();
    }

    @Override
    public boolean isMemoized() {
        return false;
    }

}
