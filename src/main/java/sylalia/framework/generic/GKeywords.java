/*
 * A grammar tree node holding the reserved words of one @keywords directive, in the order written;
 * visitors reach it through visit.
 */
package sylalia.framework.generic;

import java.util.List;
import java.util.stream.Collectors;

import sylalia.framework.generic.tool.GrammarVisitor;

/**
 * The reserved words of the grammar, one GKeyword each.
 */
public class GKeywords implements GrammarTree {

  private List<GKeyword> keywords;

  public GKeywords(List<GKeyword> keywords) {
    this.keywords = keywords;
  }

  public List<GKeyword> getKeywords() {
    return keywords;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    // For keywords k1 and k2 this prints "@keywords(k1,k2);", each keyword by its own toString.
    return keywords.stream().map(String::valueOf).collect(Collectors.joining(",", "@keywords(", ");"));
  }
}
