/*
 * Parser node wrapping one inner parser, read through getParser; GMaybeOrDefault extends it with a
 * default function name.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GMaybe implements GParser {
  private GParser parser;

  public GMaybe(GParser gParser) {
    this.parser = gParser;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public GParser getParser() {
    return parser;
  }
}
