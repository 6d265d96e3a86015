/*
 * A grammar tree node for alternatives between sub-expressions, reached by a GrammarVisitor
 * through visit; GenericGrammar builds it for an expression of two or more branches.
 */
package sylalia.framework.generic;

import java.util.List;
import java.util.stream.Collectors;

import sylalia.framework.generic.tool.GrammarVisitor;

/**
 * Alternatives: the first of them that matches is taken.
 */
public class GChoice implements GParser {

  private List<GParser> choices;

  public GChoice(List<GParser> choices) {
    this.choices = choices;
  }

  public List<GParser> getChoices() {
    return choices;
  }

  @Override
  public <T, R, E extends Exception> T visit(GrammarVisitor<T, R, E> g) throws E {
    return g.visit(this);
  }

  public String toString() {
    // For choices a and b this prints "@choice(a|b);".
    return choices.stream().map(String::valueOf).collect(Collectors.joining("|", "@choice(", ");"));
  }
}
