/*
 * Parser node applying a named function to another parser's result. It stores the function name
 * and the inner parser, and prints them as an @transform directive.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GTransform implements GParser {

  private String fct;
  private GParser parser;

  public GTransform(String fct, GParser parser) {
    this.fct = fct;
    this.parser = parser;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String getFct() {
    return fct;
  }

  public GParser getParser() {
    return parser;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("@transform(");
    sb.append(fct);
    sb.append(",");
    // The inner parser's toString is called explicitly, so a null parser throws
    // NullPointerException here.
    sb.append(parser.toString());
    sb.append(");");

    return sb.toString();
  }

}
