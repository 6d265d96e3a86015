package sylalia.framework.generic.tool;

import java.util.List;

import sylalia.framework.ParseInput;
import sylalia.framework.generic.GChoice;
import sylalia.framework.generic.GDefRegle;
import sylalia.framework.generic.GExprBracket;
import sylalia.framework.generic.GExprOperand;
import sylalia.framework.generic.GExprOperator;
import sylalia.framework.generic.GExprParser;
import sylalia.framework.generic.GIgnore;
import sylalia.framework.generic.GKeyword;
import sylalia.framework.generic.GKeywords;
import sylalia.framework.generic.GListOf;
import sylalia.framework.generic.GLiteral;
import sylalia.framework.generic.GMaybe;
import sylalia.framework.generic.GMaybeOrDefault;
import sylalia.framework.generic.GMeta;
import sylalia.framework.generic.GRefParser;
import sylalia.framework.generic.GRegexp;
import sylalia.framework.generic.GRegexpWithoutKeywords;
import sylalia.framework.generic.GRegle;
import sylalia.framework.generic.GTransform;
import sylalia.framework.generic.GTuple;
import sylalia.framework.generic.GrammarTree;

/**
 * A tool working on a grammar tree: init takes the grammar, each node calls back the visit method
 * of its own type, and treatment gives the tool's outcome.
 *
 * @param <T> what a visit returns
 * @param <R> what treatment returns
 * @param <E> the exception that the tool raises
 */
public interface GrammarVisitor<T, R, E extends Exception> {

  void init(List<GrammarTree> grammar) throws E;

  R treatment(ParseInput input) throws E;

  T visit(GChoice o) throws E;

  T visit(GDefRegle o) throws E;

  T visit(GExprBracket o) throws E;

  T visit(GExprOperand o) throws E;

  T visit(GExprOperator o) throws E;

  T visit(GExprParser o) throws E;

  T visit(GIgnore o) throws E;

  T visit(GKeyword o) throws E;

  T visit(GKeywords o) throws E;

  T visit(GListOf o) throws E;

  T visit(GLiteral o) throws E;

  T visit(GMaybe o) throws E;

  T visit(GMaybeOrDefault o) throws E;

  T visit(GMeta o) throws E;

  T visit(GRefParser o) throws E;

  T visit(GRegexp o) throws E;

  T visit(GRegexpWithoutKeywords o) throws E;

  T visit(GRegle o) throws E;

  T visit(GTransform o) throws E;

  T visit(GTuple o) throws E;
}
