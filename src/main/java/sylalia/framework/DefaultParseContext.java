/*
 * Keeps, for one parse, the furthest error recorded and the results of memoized parsers by parser
 * and start offset; Parser.parse reads and fills the memo around each eval.
 */
package sylalia.framework;

import java.util.HashMap;
import java.util.Map;

import sylalia.utils.Pair;

/**
 * A {@link ParseContext} kept in memory, for one parse.
 */
public class DefaultParseContext implements ParseContext {

    private ParseError deepest;
    private Map<Parser<?>, Map<Integer, Pair<ParseResult<?>, Integer>>> memo = new HashMap<>();

    @Override
    public void record(ParseError error) {
        // The comparison is strict: an error at the same offset as the kept one does not replace
        // it, so the first one recorded there stays.
        if (deepest == null || error.getPosition().getPos() > deepest.getPosition().getPos()) {
            deepest = error;
        }
    }

    @Override
    public ParseError deepest() {
        return deepest;
    }

    @Override
    public Pair<ParseResult<?>, Integer> getMemo(Parser<?> parser, int pos) {
        Map<Integer, Pair<ParseResult<?>, Integer>> results = memo.get(parser);
        return results == null ? null : results.get(pos);
    }

    @Override
    public void memoize(Parser<?> parser, int pos, ParseResult<?> result, int end) {
        memo.computeIfAbsent(parser, p -> new HashMap<>()).put(pos, new Pair<ParseResult<?>, Integer>(result, end));
    }
}
