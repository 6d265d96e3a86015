package sylalia.framework.parser;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;

/**
 * Yields the result of the first of its alternatives that matches. A fatal error of an
 * alternative ends the choice: the next ones are not tried.
 */
public class ChoiceParser<T> extends Parser<T> {

    private List<Parser<? extends T>> choices;

    @SafeVarargs
    public ChoiceParser(Parser<? extends T>... choices) {
        this.choices = Arrays.asList(choices);
    }

    @Override
    public ParseResult<T> eval(ParseContext ctx, ParseInput input) {
        for (Parser<? extends T> choice : choices) {
            ParseResult<? extends T> result = choice.parse(ctx, input);
            if (!result.isError()) {
                return buildResult(result.getResult());
            }
            if (((ParseError) result).isFatal()) {
                return result.asError();
            }
        }
        return new ParseError("Expected " + getDescription()).asError();
    }

    @Override
    public String getDescription() {
        return choices.stream().map(Parser::getDescription).collect(Collectors.joining(" | ", "(", ")"));
    }

    @Override
    public boolean isMemoized() {
        return false;
    }
}
