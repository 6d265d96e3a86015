package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

/**
 * The head of a rule: its name and the type of what it yields. It prints as "Type name".
 */
public class GDefRegle implements GrammarTree {

  private String name;
  private String type;

  public GDefRegle(String name, String type) {
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    return this.type + " " + this.name;
  }
}
