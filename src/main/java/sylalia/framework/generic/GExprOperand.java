/*
 * Grammar tree node that binds a parser name to an operand parser and prints them as an
 * @expr_operand directive; visitors reach it through double dispatch.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GExprOperand implements GrammarTree {

  private String parser;
  private GParser operand;

  public GExprOperand(String name, GParser operand) {
    this.parser = name;
    this.operand = operand;
  }

  public String getParser() {
    return parser;
  }

  public GParser getOperand() {
    return operand;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  /**
   * The operand's toString is called explicitly, so a null operand throws NullPointerException
   * here.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("@expr_operand(");
    sb.append(this.parser);
    sb.append(",");
    sb.append(this.operand.toString());
    sb.append(");");
    return sb.toString();
  }
}
