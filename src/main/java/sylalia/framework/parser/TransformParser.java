/*
 * Wraps a parser and maps its value through a function; GenericGrammar uses it to turn the strings
 * and lists its parsers read into grammar tree nodes.
 */
package sylalia.framework.parser;

import java.util.function.Function;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;

/**
 * Yields what a function makes of the result of its parser.
 */
public class TransformParser<A, B> extends Parser<B> {

    private Parser<A> parser;
    private Function<? super A, ? extends B> fct;

    public TransformParser(Parser<A> parser, Function<? super A, ? extends B> fct) {
        this.parser = parser;
        this.fct = fct;
    }

    @Override
    public ParseResult<B> eval(ParseContext ctx, ParseInput input) {
        ParseResult<A> result = parser.parse(ctx, input);
        if (result.isError()) {
            // An error passes through unchanged and fct is not called.
            return result.asError();
        }
        return buildResult(fct.apply(result.getResult()));
    }

    @Override
    public String getDescription() {
        // The description is the inner parser's, so the mapping leaves no trace when a grammar is
        // printed.
        return parser.getDescription();
    }

    @Override
    public boolean isMemoized() {
        return false;
    }
}
