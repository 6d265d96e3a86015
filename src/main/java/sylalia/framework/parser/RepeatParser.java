package sylalia.framework.parser;

import java.util.ArrayList;
import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;

/**
 * Reads its element as many times as it matches, none included, and yields the list of the
 * results. A fatal error of the element fails the repetition.
 */
public class RepeatParser<T> extends Parser<List<T>> {

    private Parser<T> parser;

    public RepeatParser(Parser<T> parser) {
        this.parser = parser;
    }

    @Override
    public ParseResult<List<T>> eval(ParseContext ctx, ParseInput input) {
        List<T> results = new ArrayList<>();
        while (true) {
            ParseResult<T> result = parser.parse(ctx, input);
            if (result.isError()) {
                return ((ParseError) result).isFatal() ? result.asError() : buildResult(results);
            }
            results.add(result.getResult());
        }
    }

    @Override
    public String getDescription() {
        return "{ " + parser.getDescription() + " }";
    }

    @Override
    public boolean isMemoized() {
        return false;
    }
}
