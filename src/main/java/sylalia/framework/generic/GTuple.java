/*
 * Parser node for a sequence of parsers, where the constructor surrounds every element with
 * ignored references to the skip parser.
 */
package sylalia.framework.generic;

import java.util.ArrayList;
import java.util.List;

import sylalia.framework.generic.tool.GrammarVisitor;

public class GTuple implements GParser {

  private List<GParser> list = new ArrayList<>();

  /**
   * For content [a, b] the list becomes [ignore skip, a, ignore skip, b, ignore skip], so n
   * elements give 2n+1 entries and empty content gives one.
   */
  public GTuple(List<GParser> content) {
    list.add(new GIgnore(new GRefParser("skip")));
    for (GParser gParser : content) {
      list.add(gParser);
      list.add(new GIgnore(new GRefParser("skip")));
    }
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  /**
   * Returns the internal list itself, so a caller's changes alter this node.
   */
  public List<GParser> getList() {
    return list;
  }

}
