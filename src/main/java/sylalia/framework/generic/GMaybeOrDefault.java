/*
 * GMaybe variant that also stores the name of a default function alongside the wrapped parser.
 */
package sylalia.framework.generic;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GMaybeOrDefault extends GMaybe {

  private String fctDefault;

  public GMaybeOrDefault(GParser gParser, String fctDefault) {
    super(gParser);
    this.fctDefault = fctDefault;
  }

  /**
   * Overload resolution uses the static type of this, so the override selects the most specific
   * visit overload that applies to GMaybeOrDefault rather than the GMaybe one.
   */
  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String getFctDefault() {
    return fctDefault;
  }

}
