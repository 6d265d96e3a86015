/*
 * Matches a compiled pattern against the rest of the input from the current position and moves
 * past the matched text; each eval copies that rest with extract.
 */
package sylalia.framework.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;

/**
 * Reads the text that a regular expression matches from the current position, and yields it.
 */
public class RegexpParser extends Parser<String> {

    private Pattern pattern;

    public RegexpParser(String regexp) {
        this.pattern = Pattern.compile(regexp);
    }

    @Override
    public ParseResult<String> eval(ParseContext ctx, ParseInput input) {
        // lookingAt anchors the match at the current position but not at the end; m.end() counts
        // from there, so for NAME on "abc1 x" at offset 10 the input moves to 14.
        Matcher m = pattern.matcher(input.extract(input.getPos(), Integer.MAX_VALUE));
        if (m.lookingAt()) {
            input.move(input.getPos() + m.end());
            return buildResult(m.group());
        }
        return new ParseError("Expected " + getDescription()).asError();
    }

    @Override
    public String getDescription() {
        return "@regexp(\"" + pattern.pattern() + "\")";
    }

    @Override
    public boolean isMemoized() {
        return false;
    }
}
