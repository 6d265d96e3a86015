/*
 * Parser node that refers to another parser by name instead of holding it. It prints as the name
 * in angle brackets, so a ref of skip prints <skip>.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GRefParser implements GParser {

  private String ref;

  public GRefParser(String name) {
    this.ref = name;
  }

  public String getRef() {
    return ref;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    return "<" + this.ref + ">";
  }

}
