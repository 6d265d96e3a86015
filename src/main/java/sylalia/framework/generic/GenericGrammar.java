/*
 * Builds, in its constructor, a parser for the grammar-file language out of the combinators, then
 * reads a whole file into a list of grammar tree nodes. The rules are RefParsers, made first
 * without a parser and filled in afterwards, so that expr, seq and atom can refer to one another,
 * and they are memoized in the context. token lets spaces stand before each token, and eval checks
 * that only spaces remain after the last item.
 */
package sylalia.framework.generic;

import java.util.ArrayList;
import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.ChoiceParser;
import sylalia.framework.parser.LiteralParser;
import sylalia.framework.parser.RefParser;
import sylalia.framework.parser.RegexpParser;
import sylalia.framework.parser.RepeatParser;
import sylalia.framework.parser.TransformParser;
import sylalia.framework.parser.tuple.Five;
import sylalia.framework.parser.tuple.One;
import sylalia.framework.parser.tuple.Three;
import sylalia.framework.parser.tuple.Two;
import sylalia.utils.Pair;

/**
 * Reads a grammar file into its items, one grammar tree node each, in file order. Spaces, tabs and
 * line breaks may stand between any two tokens, and the whole input must be read.
 */
public class GenericGrammar extends Parser<List<GrammarTree>> {

  /**
   * An identifier: a letter or underscore, then letters, digits or underscores, such as rule_1.
   */
  private static final String NAME = "[A-Za-z_][A-Za-z0-9_]*";

  /**
   * The named rules, in the order toString lists them.
   */
  private List<RefParser<?>> rules = new ArrayList<>();
  private RefParser<List<GrammarTree>> grammar;
  private RefParser<String> skip;

  public GenericGrammar() {
    grammar = rule("grammar", null);
    RefParser<GrammarTree> item = rule("item", null);
    RefParser<GParser> expr = rule("expr", null);
    RefParser<GParser> seq = rule("seq", null);
    RefParser<GParser> atom = rule("atom", null);
    // \s* also matches the empty string, so skip never fails and a token with no space before it
    // still reads.
    skip = rule("skip", new RegexpParser("\\s*"));
    RefParser<String> name = rule("name", token(new RegexpParser(NAME)));
    // Dot-separated names such as a.b.C, used for rule types and meta values.
    RefParser<String> qualified = rule("qualified", token(new RegexpParser(NAME + "(\\." + NAME + ")*")));
    // The quotes are cut off: "abc" yields abc. The pattern reads no escape, so a string cannot
    // hold a double quote.
    RefParser<String> string = rule("string",
        new TransformParser<>(token(new RegexpParser("\"[^\"]*\"")), s -> s.substring(1, s.length() - 1)));

    // Each item must end with ";". A failing item ends the repetition; unless its error is fatal,
    // what is left is then caught by the end-of-input check in eval.
    grammar.setParser(new RepeatParser<>(new One<GrammarTree>().parser(item).then(token(";"))));
    // The alternatives are tried in order; the last reads Type name := expr, whose type comes
    // first in the text but is the second argument of GDefRegle.
    item.setParser(new ChoiceParser<GrammarTree>(
        new TransformParser<>(call("@meta", name, qualified), p -> new GMeta(p.getFirst(), p.getSecond())),
        new TransformParser<>(call("@keywords", oneOrMore(name, ",")), words -> {
          List<GKeyword> keywords = new ArrayList<>();
          for (String word : words) {
            keywords.add(new GKeyword(word));
          }
          return new GKeywords(keywords);
        }),
        new TransformParser<>(call("@def_expr_parser", name), GExprParser::new),
        new TransformParser<>(call("@expr_operand", name, expr), p -> new GExprOperand(p.getFirst(), p.getSecond())),
        new TransformParser<>(new Five<String, String, String, String, GParser>().then(token("@expr_operator"))
            .then(token("(")).first(name).then(token(","))
            .second(token(new RegexpParser("(?i)(prefix|infix|postfix)"))).then(token(","))
            .third(token(new RegexpParser("(?i)(none|left|right)"))).then(token(","))
            .fourth(token(new RegexpParser("[0-9]+"))).then(token(","))
            .fifth(expr).then(token(")")), GExprOperator::new),
        new TransformParser<>(new Three<String, String, String>().then(token("@expr_bracket")).then(token("("))
            .first(name).then(token(",")).second(string).then(token(",")).third(string).then(token(")")),
            GExprBracket::new),
        new TransformParser<>(new Three<String, String, GParser>().first(qualified).second(name).then(token(":="))
            .third(expr), t -> new GRegle(new GDefRegle(t.getSecond(), t.getFirst()), t.getThird()))));

    // A single branch is returned as it is: "a" stays the atom of a, while "a | b" becomes a
    // GChoice of both.
    expr.setParser(new TransformParser<>(oneOrMore(seq, "|"), l -> l.size() == 1 ? l.get(0) : new GChoice(l)));
    // Atoms side by side make a GTuple, again only when there are two or more.
    seq.setParser(new TransformParser<>(oneOrMore(atom, null), l -> l.size() == 1 ? l.get(0) : new GTuple(l)));
    // An atom is a quoted literal, a <name> reference, a bracketed expression or a directive; the
    // two-argument @maybe is tried before the one-argument form.
    atom.setParser(new ChoiceParser<GParser>(
        new TransformParser<>(string, GLiteral::new),
        new TransformParser<>(new One<String>().then(token("<")).parser(name).then(token(">")), GRefParser::new),
        new One<GParser>().then(token("(")).parser(expr).then(token(")")),
        new TransformParser<>(call("@regexpwithoutkeywords", string), GRegexpWithoutKeywords::new),
        new TransformParser<>(call("@regexp", string), GRegexp::new),
        new TransformParser<>(call("@list", expr, string), p -> new GListOf(p.getFirst(), p.getSecond())),
        new TransformParser<>(call("@maybe", expr, name), p -> new GMaybeOrDefault(p.getFirst(), p.getSecond())),
        new TransformParser<>(call("@maybe", expr), GMaybe::new),
        new TransformParser<>(call("@transform", name, expr), p -> new GTransform(p.getFirst(), p.getSecond()))));
  }

  /**
   * Creates the named RefParser with parser, which may be null and set later, and adds it to rules
   * so that toString lists it.
   */
  private <T> RefParser<T> rule(String name, Parser<T> parser) {
    RefParser<T> ref = new RefParser<T>(name);
    ref.setParser(parser);
    rules.add(ref);
    return ref;
  }

  /**
   * The parser, after the spaces that may stand before it.
   */
  private Parser<String> token(Parser<String> parser) {
    // skip is read before the parser, so spaces before a token are consumed; spaces after it are
    // left for the next token or for eval.
    return new One<String>().then(skip).parser(parser);
  }

  private Parser<String> token(String text) {
    return token(new LiteralParser(text));
  }

  /**
   * The directive with its one argument between brackets.
   */
  private <A> Parser<A> call(String directive, Parser<A> a) {
    return new One<A>().then(token(directive)).then(token("(")).parser(a).then(token(")"));
  }

  /**
   * The directive with its two arguments between brackets.
   */
  private <A, B> Parser<Pair<A, B>> call(String directive, Parser<A> a, Parser<B> b) {
    return new Two<A, B>().then(token(directive)).then(token("(")).first(a).then(token(",")).second(b)
        .then(token(")"));
  }

  /**
   * One element or more, with sep between two of them if it is not null.
   */
  private <T> Parser<List<T>> oneOrMore(Parser<T> element, String sep) {
    // With sep "," on "a, b, c", element reads a, then the repetition reads ", b" and ", c",
    // giving [a, b, c].
    Parser<T> next = sep == null ? element : new One<T>().then(token(sep)).parser(element);
    return new TransformParser<>(new Two<T, List<T>>().first(element).second(new RepeatParser<>(next)), p -> {
      List<T> all = new ArrayList<>();
      all.add(p.getFirst());
      all.addAll(p.getSecond());
      return all;
    });
  }

  /**
   * Reads the items, then the spaces that end the input: input that is left is an error there.
   */
  @Override
  public ParseResult<List<GrammarTree>> eval(ParseContext ctx, ParseInput input) {
    ParseResult<List<GrammarTree>> result = grammar.parse(ctx, input);
    if (result.isError()) {
      return result;
    }
    skip.parse(ctx, input);
    if (!input.isEOF()) {
      // Parser.parse locates this error after the skip, so it points at the first character that
      // no item read.
      return new ParseError("Expected end of input").asError();
    }
    return result;
  }

  @Override
  public String getDescription() {
    return grammar.getDescription();
  }

  @Override
  public boolean isMemoized() {
    return false;
  }

  /**
   * The rules of the language read, one a line; a rule used in another is named, not expanded.
   */
  public String toString() {
    // Each rule prints as one line, such as <skip> := @regexp("\s*"); since a RefParser describes
    // itself by its name alone.
    StringBuilder sb = new StringBuilder();
    for (RefParser<?> rule : rules) {
      sb.append(rule.getDescription());
      sb.append(" := ");
      sb.append(rule.getParser().getDescription());
      sb.append(";\n");
    }
    return sb.toString();
  }
}
