/*
 * Parser node with the same shape as GRegexp but a separate type, so visitors can handle it
 * differently; it prints as an @regexpwithoutkeywords directive.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GRegexpWithoutKeywords implements GParser {
  private String regexp;

  public GRegexpWithoutKeywords(String regexp) {
    this.regexp = regexp;
  }

  public String getRegexp() {
    return regexp;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("@regexpwithoutkeywords(");
    sb.append(regexp);
    sb.append(");");
    return sb.toString();
  }

}
