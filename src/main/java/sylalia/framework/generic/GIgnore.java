/*
 * Parser node wrapping one inner parser, dispatched to visitors by its own type and printed as an
 * @ignore directive.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GIgnore implements GParser {

  private GParser parser;

  public GIgnore(GParser gParser) {
    this.parser = gParser;
  }

  public GParser getParser() {
    return parser;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    // String concatenation prints "null" for a missing inner parser instead of throwing.
    return "@ignore(" + this.parser + ");";
  }

}
