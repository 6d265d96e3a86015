/*
 * Parser node holding one literal string, dispatched to visitors by type.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GLiteral implements GParser {

  private String literal;

  public GLiteral(String literal) {
    this.literal = literal;
  }

  public String getLiteral() {
    return literal;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  /**
   * The literal goes inside double quotes exactly as stored, and no trailing semicolon follows,
   * unlike most nodes.
   */
  public String toString() {
    return "@literal(\"" + this.literal + "\")";
  }
}
