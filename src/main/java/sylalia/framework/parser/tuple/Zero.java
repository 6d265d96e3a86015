/*
 * Wraps a TupleParser that receives parsers only through then and fatalFrom, and returns a
 * ParseNull on success. Because this class offers no way to add components, eval requires the
 * parsed list to be empty.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseNull;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;

public class Zero extends Parser<Object> {

    private TupleParser parser;

    public Zero() {
        this.parser = new TupleParser();
    }

    public Zero then(Parser<?> silent) {
        this.parser.addSilent(silent);
        return this;
    }

    public Zero fatalFrom(int ref) {
        this.parser.setFatalFrom(ref);
        return this;
    }

    @Override
    public ParseResult<Object> eval(ParseContext ctx, ParseInput input) {
        ParseResult<List<?>> result = this.parser.parse(ctx, input);
        if (result.isError()) {
            return result.asError();
        }
        List<?> results = result.getResult();
        // Any value in the list fails the parse; for example, one result gives "Wrong cardinality:
        // expected 0 got 1".
        if (results.size() != 0) {
            return new ParseError("Wrong cardinality: expected 0 got " + results.size());
        }

        // A ParseNull is built as the success value, since there are no component values to
        // return.
        return buildResult(new ParseNull());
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
