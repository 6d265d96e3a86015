package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

/**
 * A property of the grammar and its value, such as the name of its transformer class.
 */
public class GMeta implements GrammarTree {

  private String property;
  private String value;

  public GMeta(String property, String value) {
    this.property = property;
    this.value = value;
  }

  public String getProperty() {
    return property;
  }

  public String getValue() {
    return value;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    return "@meta(" + this.property + "," + this.value + ");";
  }
}
