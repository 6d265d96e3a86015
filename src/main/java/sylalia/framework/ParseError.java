package sylalia.framework;

/**
 * A failed parse: its message and, once a parser has returned it, the position where it arose
 * with an excerpt of the input there. A fatal error ends the parse: no other alternative is tried.
 */
public class ParseError extends ParseResult<Object> {

    private String message;
    private boolean fatal;
    private ParsePosition position;
    private String excerpt;

    public ParseError(String message) {
        super(null);
        this.message = message;
    }

    @Override
    public boolean isError() {
        return true;
    }

    public String getErrorMessage() {
        return message;
    }

    /**
     * @return the message with the line and column where the error arose, then the excerpt of the
     *         input around that point.
     */
    public String getDetailedErrorMessage() {
        return message + " (line " + position.getLinePos() + ", column " + position.getCharPos() + ")\n" + excerpt;
    }

    public ParsePosition getPosition() {
        return position;
    }

    public boolean isFatal() {
        return fatal;
    }

    /**
     * @return a fatal copy of this error, at the same position.
     */
    public ParseError asFatal() {
        ParseError error = new ParseError(message);
        error.fatal = true;
        error.position = position;
        error.excerpt = excerpt;
        return error;
    }

    /**
     * Keeps the current position of input as the point where the error arose, unless an inner
     * parser already set it.
     */
    void locate(ParseInput input) {
        if (position == null) {
            position = input.getParsePosition();
            excerpt = input.show(30, 30);
        }
    }
}
