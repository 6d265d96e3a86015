package sylalia.framework;

import sylalia.utils.Pair;

/**
 * A parser: it reads its input from the current position and yields a result of type T.
 *
 * @param <T> the type of the result
 */
public abstract class Parser<T> {

    /**
     * Reads input from its current position. The parsers call each other through
     * {@link #parse(ParseContext, ParseInput)}, never through this method.
     */
    public abstract ParseResult<T> eval(ParseContext ctx, ParseInput input);

    /**
     * @return what this parser reads, in the notation of the generic grammar.
     */
    public abstract String getDescription();

    /**
     * @return true when the results are kept in the context by start position, so that a second
     *         parse from the same position is answered from there.
     */
    public abstract boolean isMemoized();

    protected ParseResult<T> buildResult(T result) {
        return new ParseResult<T>(result);
    }

    /**
     * Runs {@link #eval(ParseContext, ParseInput)}. On an error, the input goes back to where it
     * started, and the error, with the position where it arose, is recorded in ctx.
     */
    @SuppressWarnings("unchecked")
    public ParseResult<T> parse(ParseContext ctx, ParseInput input) {
        int start = input.getPos();
        if (isMemoized()) {
            Pair<ParseResult<?>, Integer> memo = ctx.getMemo(this, start);
            if (memo != null) {
                input.move(memo.getSecond());
                return (ParseResult<T>) memo.getFirst();
            }
        }
        ParseResult<T> result = eval(ctx, input);
        if (result.isError()) {
            ParseError error = (ParseError) result;
            error.locate(input);
            input.move(start);
            ctx.record(error);
        }
        if (isMemoized()) {
            ctx.memoize(this, start, result, input.getPos());
        }
        return result;
    }
}
