package sylalia.framework;

/**
 * What a parser yields: a value, or a {@link ParseError}.
 *
 * @param <T> the type of the value
 */
public class ParseResult<T> {

    private T result;

    public ParseResult(T result) {
        this.result = result;
    }

    public boolean isError() {
        return false;
    }

    /**
     * @return true when the value is a {@link ParseNull}.
     */
    public boolean isNull() {
        return result instanceof ParseNull;
    }

    public T getResult() {
        return result;
    }

    /**
     * Gives an error under the result type that the caller needs; only for a result whose isError
     * is true.
     */
    @SuppressWarnings("unchecked")
    public <U> ParseResult<U> asError() {
        return (ParseResult<U>) (ParseError) this;
    }
}
