package sylalia.framework.generic.tool;

/**
 * Raised by a {@link GrammarVisitor} that cannot go on with the grammar it visits.
 */
public class GrammarVisitorException extends Exception {

  private static final long serialVersionUID = 1L;
}
