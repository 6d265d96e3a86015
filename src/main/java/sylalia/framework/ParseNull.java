package sylalia.framework;

/**
 * The value of a successful parse that yields nothing, such as a {@link sylalia.framework.parser.tuple.Zero}.
 */
public class ParseNull {
}
