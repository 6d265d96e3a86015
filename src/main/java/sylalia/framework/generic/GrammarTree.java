package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

/**
 * A node of the tree that GenericGrammar reads from a grammar file.
 */
public interface GrammarTree {

  /**
   * Calls the visit method of g that takes this node's own type.
   */
  <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E;
}
