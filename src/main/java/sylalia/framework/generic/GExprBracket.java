/*
 * Grammar tree node holding three strings: a parser name, an opening delimiter and a closing
 * delimiter. Visitors reach it through double dispatch, and toString prints it back as an
 * @expr_bracket directive.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;
import sylalia.utils.Triple;

public class GExprBracket implements GrammarTree {

  private String parser;
  private String open;
  private String close;

  /**
   * The triple's first, second and third elements become parser, open and close in that order, so
   * swapping them swaps the delimiters.
   */
  public GExprBracket(Triple<String, String, String> content){
    this.parser = content.getFirst();
    this.open = content.getSecond();
    this.close = content.getThird();
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String getParser() {
    return parser;
  }

  public String getOpen() {
    return open;
  }

  public String getClose() {
    return close;
  }

  /**
   * Both delimiters are printed inside double quotes, but the parser name is not.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("@expr_bracket(");
    sb.append(this.parser);
    sb.append(",\"");
    sb.append(this.open);
    sb.append("\",");
    sb.append("\"");
    sb.append(this.close);
    sb.append("\");");
    return sb.toString();
  }
}
