/*
 * Builds a parser that yields a Pair from a wrapped TupleParser. first then second add the two
 * typed components in that order, then adds further parsers without arity checks, and fatalFrom is
 * forwarded. eval requires the parsed list to hold exactly two values and casts them by position
 * into the Pair.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;
import sylalia.utils.Pair;

public class Two<T1, T2> extends Parser<Pair<T1, T2>> {

    private TupleParser parser;

    public Two() {
        this.parser = new TupleParser();
    }

    public Two<T1, T2> then(Parser<?> silent) {
        this.parser.addSilent(silent);
        return this;
    }

    public Two<T1, T2> first(Parser<T1> first) {
        if (this.parser.getArity() >= 1) {
            throw new IllegalStateException("First component already set");
        }
        this.parser.addComponent(first);
        return this;
    }

    /**
     * Accepted only at arity 1, so calling second before first, or calling it twice, throws.
     */
    public Two<T1, T2> second(Parser<T2> second) {
        if (this.parser.getArity() == 0) {
            throw new IllegalStateException("First component missing");
        }
        if (this.parser.getArity() > 1) {
            throw new IllegalStateException("Second component already set");
        }
        this.parser.addComponent(second);
        return this;
    }

    public Two<T1, T2> fatalFrom(int ref) {
        this.parser.setFatalFrom(ref);
        return this;
    }
    
    @Override
    public ParseResult<Pair<T1, T2>> eval(ParseContext ctx, ParseInput input) {
        ParseResult<List<?>> result = this.parser.parse(ctx, input);
        if (result.isError()) {
            return result.asError();
        }
        List<?> results = result.getResult();
        // A chain with only first set gives "Wrong cardinality: expected 2 got 1" here instead of
        // failing at get(1).
        if (results.size() != 2) {
            return new ParseError("Wrong cardinality: expected 2 got " + results.size()).asError();
        }
        
        // These casts are unchecked; index 0 is taken to be the first component's value and index
        // 1 the second's.
        @SuppressWarnings("unchecked")
        T1 first = (T1) results.get(0);
        @SuppressWarnings("unchecked")
        T2 second = (T2) results.get(1);
        
        return buildResult(new Pair<T1, T2>(first, second));
    }

    @Override
    public String getDescription() {
        // Delegates wholly to the inner TupleParser for the description.
        return this.parser.getDescription();
    }

    @Override
    public boolean isMemoized() {
        return false;
    }
}
