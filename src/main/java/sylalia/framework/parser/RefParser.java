package sylalia.framework.parser;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;

/**
 * A named rule, whose parser may be given after the rule is used: this is how a rule reaches
 * itself. It is described by its name alone, and keeps its results in the context.
 */
public class RefParser<T> extends Parser<T> {

    private String name;
    private Parser<T> parser;

    public RefParser(String name) {
        this.name = name;
    }

    public Parser<T> getParser() {
        return parser;
    }

    public void setParser(Parser<T> parser) {
        this.parser = parser;
    }

    @Override
    public ParseResult<T> eval(ParseContext ctx, ParseInput input) {
        return parser.parse(ctx, input);
    }

    @Override
    public String getDescription() {
        return "<" + name + ">";
    }

    @Override
    public boolean isMemoized() {
        return true;
    }
}
