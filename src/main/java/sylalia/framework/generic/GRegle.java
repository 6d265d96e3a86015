/*
 * Grammar tree node pairing a rule definition with the parser bound to it. Visitors read both
 * through getters, and toString prints it as definition := parser;.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GRegle implements GrammarTree {

  private GDefRegle regle;
  private GParser parser;

  public GRegle(GDefRegle regle, GParser parser) {
    this.regle = regle;
    this.parser = parser;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public GDefRegle getRegle() {
    return regle;
  }

  public GParser getParser() {
    return parser;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The definition's toString is called explicitly, so a null definition throws, while a null
    // parser below is printed as "null".
    sb.append(regle.toString());
    sb.append(" := ");
    sb.append(parser);
    sb.append(";");
    return sb.toString();
  }
}
