/*
 * Grammar tree node holding one keyword string, dispatched to visitors by type.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GKeyword implements GrammarTree {
  private String keyword;

  public GKeyword(String keyword) {
    this.keyword = keyword;
  }

  public String getKeyword() {
    return keyword;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  /**
   * Prints the bare keyword with no directive wrapper, unlike the other nodes.
   */
  @Override
  public String toString() {
    return keyword;
  }
}
