/*
 * Builds a parser that yields a Triple by wrapping a TupleParser. first, second and third add
 * typed components in that fixed order, then adds parsers without arity checks, and fatalFrom is
 * passed straight through. eval parses into a List, requires exactly three values, and casts them
 * by position into the Triple.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;
import sylalia.utils.Triple;

public class Three<T1, T2, T3> extends Parser<Triple<T1, T2, T3>> {

    private TupleParser parser;

    public Three() {
        this.parser = new TupleParser();
    }

    public Three<T1, T2, T3> then(Parser<?> silent) {
        this.parser.addSilent(silent);
        return this;
    }

    public Three<T1, T2, T3> first(Parser<T1> first) {
        if (this.parser.getArity() >= 1) {
            throw new IllegalStateException("First component already set");
        }
        this.parser.addComponent(first);
        return this;
    }

    /**
     * Accepted only at arity 1, so calling second before first, or calling it twice, throws.
     */
    public Three<T1, T2, T3> second(Parser<T2> second) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() > 1) {
            throw new IllegalStateException("Second component already set");
        }
        this.parser.addComponent(second);
        return this;
    }

    /**
     * Only arity 2 passes; calling third directly after first throws "Second component missing".
     */
    public Three<T1, T2, T3> third(Parser<T3> third) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() == 1) {
            throw new IllegalStateException("Second component missing");
        }
        if (this.parser.getArity() > 2) {
            throw new IllegalStateException("Third component already set");
        }
        this.parser.addComponent(third);
        return this;
    }

    public Three<T1, T2, T3> fatalFrom(int ref) {
        this.parser.setFatalFrom(ref);
        return this;
    }

    @Override
    public ParseResult<Triple<T1, T2, T3>> eval(ParseContext ctx, ParseInput input) {
        // An inner parse error is returned through asError, and no Triple is built.
        ParseResult<List<?>> result = this.parser.parse(ctx, input);
        if (result.isError()) {
            return result.asError();
        }
        List<?> results = result.getResult();
        // asError converts the ParseError to fit the declared return type; a chain missing third
        // gives "Wrong cardinality: expected 3 got 2" rather than failing at get(2).
        if (results.size() != 3) {
            return new ParseError("Wrong cardinality: expected 3 got " + results.size()).asError();
        }
        
        // The casts are unchecked, so list index k must hold the value of the k-th component.
        @SuppressWarnings("unchecked")
        T1 first = (T1) results.get(0);
        @SuppressWarnings("unchecked")
        T2 second = (T2) results.get(1);
        @SuppressWarnings("unchecked")
        T3 third = (T3) results.get(2);
        
        return buildResult(new Triple<T1, T2, T3>(first, second, third));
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
