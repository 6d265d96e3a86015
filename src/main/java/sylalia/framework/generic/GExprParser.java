/*
 * Grammar tree node holding only a name, printed as an @def_expr_parser directive and dispatched
 * to visitors by type.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GExprParser implements GrammarTree {

  private String name;

  public GExprParser(String name){
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  /**
   * The name is inserted as it is, with no quotes.
   */
  public String toString() {
    return "@def_expr_parser(" + this.name + ");";
  }
}
