/*
 * Matches a fixed text at the current position and yields that text; on a mismatch consume leaves
 * the input where it was, and Parser.parse records the error.
 */
package sylalia.framework.parser;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;

/**
 * Reads a fixed text and yields it.
 */
public class LiteralParser extends Parser<String> {

    private String literal;

    public LiteralParser(String literal) {
        this.literal = literal;
    }

    @Override
    public ParseResult<String> eval(ParseContext ctx, ParseInput input) {
        if (input.consume(literal)) {
            return buildResult(literal);
        }
        // For the literal "(" the message reads Expected "(", since the description wraps the text
        // in double quotes.
        return new ParseError("Expected " + getDescription()).asError();
    }

    @Override
    public String getDescription() {
        return "\"" + literal + "\"";
    }

    @Override
    public boolean isMemoized() {
        return false;
    }
}
