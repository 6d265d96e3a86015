/*
 * Parser node pairing an element parser with a separator string; visitors read both through
 * getters, and toString prints them as an @list directive.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GListOf implements GParser {

  private GParser parser;
  private String sep;

  public GListOf(GParser parser, String sep) {
    this.parser = parser;
    this.sep = sep;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public GParser getParser() {
    return parser;
  }

  public String getSep() {
    return sep;
  }

  /**
   * The separator is appended without quotes, and a null element parser throws
   * NullPointerException.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("@list(");
    sb.append(this.parser.toString());
    sb.append(",");
    sb.append(this.sep);
    sb.append(");");
    return sb.toString();
  }

}
