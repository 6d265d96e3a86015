/*
 * Parser node holding a regular expression string, dispatched to visitors by type and printed as
 * an @regexp directive.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GRegexp implements GParser {
  private String regexp;

  public GRegexp(String regexp) {
    this.regexp = regexp;
  }

  public String getRegexp() {
    return regexp;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  /**
   * The pattern is appended unquoted and unescaped.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("@regexp(");
    sb.append(regexp);
    sb.append(");");
    return sb.toString();
  }

}
