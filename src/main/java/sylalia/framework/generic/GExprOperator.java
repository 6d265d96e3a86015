/*
 * Grammar tree node describing one operator of a named expression parser: its position,
 * associativity, priority and the parser that matches it. The constructor turns the raw strings of
 * a quintuple into typed values, and toString prints them back as an @expr_operator directive.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;
import sylalia.utils.Quintuple;

public class GExprOperator implements GrammarTree {

  public enum Assoc {
    NONE, LEFT, RIGHT
  }

  public enum Type {
    PREFIX, INFIX, POSTFIX
  }

  private String parser;
  private Type type;
  private Assoc assoc;
  private int prio;
  private GParser operator;

  public GExprOperator(Quintuple<String, String,String, String, GParser> content){
    this.parser = content.getFirst();
    // Both strings are upper-cased before Enum.valueOf, so "infix" and "Left" are accepted; any
    // other text throws IllegalArgumentException.
    this.type = Type.valueOf(content.getSecond().toUpperCase());
    this.assoc = Assoc.valueOf(content.getThird().toUpperCase());
    // The priority must be a decimal integer string, so "10" becomes 10; text such as "high"
    // throws NumberFormatException.
    this.prio = Integer.parseInt(content.getFourth());
    this.operator = content.getFifth();
  }

  public String getParser() {
    return parser;
  }

  public Type getType() {
    return type;
  }

  public Assoc getAssoc() {
    return assoc;
  }

  public int getPrio() {
    return prio;
  }

  public GParser getOperator() {
    return operator;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("@expr_operator(");
    sb.append(this.parser);
    sb.append(",");
    sb.append(this.type);
    sb.append(",");
    sb.append(this.assoc);
    sb.append(",");
    sb.append(this.prio);
    sb.append(",");
    // The enums print as their upper-case constant names.
    sb.append(this.operator);
    sb.append(");");
    return sb.toString();
  }
}
