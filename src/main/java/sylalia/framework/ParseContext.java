package sylalia.framework;

import sylalia.utils.Pair;

/**
 * State shared by the parsers over one parse: the errors met, and the results that memoized
 * parsers keep.
 */
public interface ParseContext {

    /** Records an error that a parser returned. */
    void record(ParseError error);

    /**
     * @return the recorded error that lies furthest into the input, the first one recorded there;
     *         null if none was.
     */
    ParseError deepest();

    /**
     * @return the result that parser gave from the start offset pos and the offset where it ended,
     *         or null if none is kept.
     */
    Pair<ParseResult<?>, Integer> getMemo(Parser<?> parser, int pos);

    /** Keeps the result that parser gave from the start offset pos, and the offset where it ended. */
    void memoize(Parser<?> parser, int pos, ParseResult<?> result, int end);
}
