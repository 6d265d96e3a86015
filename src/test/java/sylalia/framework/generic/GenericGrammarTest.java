/*
 * Checks that GenericGrammar turns grammar text into GrammarTree nodes: one node per top-level
 * item in file order, and one node kind per expression form. On bad input the parse fails and the
 * furthest error is kept in the ParseContext with its line, column and an excerpt. Most checks
 * compare a node's toString, which prints a normalized form rather than the source text.
 */
package sylalia.framework.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import sylalia.framework.DefaultParseContext;
import sylalia.framework.ParseContext;
import sylalia.framework.ParseResult;
import sylalia.framework.input.StringParseInput;

public class GenericGrammarTest {

    /**
     * Parses with a fresh context and fails the test on any error, so callers get the list of
     * top-level nodes directly.
     */
    private static List<GrammarTree> read(String text) {
        ParseResult<List<GrammarTree>> result = new GenericGrammar().parse(new DefaultParseContext(), new StringParseInput(text));
        assertFalse(result.isError());
        return result.getResult();
    }

    /** The body of the only rule of text. */
    private static GParser body(String text) {
        return ((GRegle) read(text).get(0)).getParser();
    }

    @Test
    public void eachItemGivesItsNodeInFileOrder() {
        // Spaces, tabs and line breaks between tokens are skipped, including inside the @meta
        // brackets and between the parts of the rule, so this text still yields seven nodes.
        List<GrammarTree> items = read("@meta ( grammar ,\n sylalia.example.G ) ;\t@keywords(if, then);\n"
                + "@def_expr_parser(expr);@expr_operand(expr, <number>);\n"
                + "@expr_operator(expr, Infix, LEFT, 10, \"+\");\n@expr_bracket(expr, \"(\", \")\");\n"
                + "a.b.Type\nname\n:=\n\"x\"\n;\n  ");
        assertEquals(7, items.size());
        GMeta meta = (GMeta) items.get(0);
        assertEquals("grammar", meta.getProperty());
        assertEquals("sylalia.example.G", meta.getValue());
        // The printed form drops the space after the comma.
        assertEquals("@keywords(if,then);", items.get(1).toString());
        assertEquals("expr", ((GExprParser) items.get(2)).getName());
        assertEquals("@expr_operand(expr,<number>);", items.get(3).toString());
        GExprOperator operator = (GExprOperator) items.get(4);
        assertEquals(GExprOperator.Type.INFIX, operator.getType());
        assertEquals(GExprOperator.Assoc.LEFT, operator.getAssoc());
        assertEquals(10, operator.getPrio());
        // The quoted operator text becomes a literal parser node, not a plain string.
        assertEquals("@literal(\"+\")", operator.getOperator().toString());
        assertEquals("@expr_bracket(expr,\"(\",\")\");", items.get(5).toString());
        GRegle rule = (GRegle) items.get(6);
        assertEquals("name", rule.getRegle().getName());
        assertEquals("a.b.Type", rule.getRegle().getType());
        // The rule prints as type, name, := and its body, whatever line breaks separated them in
        // the source.
        assertEquals("a.b.Type name := @literal(\"x\");", rule.toString());
    }

    @Test
    public void eachExpressionFormGivesItsNode() {
        assertEquals("<other>", body("T t := <other>;").toString());
        // The quotes around a pattern are dropped when printed.
        assertEquals("@regexp(\\s+);", body("T t := @regexp(\"\\s+\");").toString());
        assertEquals("@regexpwithoutkeywords([a-z]+);", body("T t := @regexpwithoutkeywords(\"[a-z]+\");").toString());
        // The separator is printed without its quotes, so a "," separator shows as a second comma.
        assertEquals("@list(<a>,,);", body("T t := @list(<a>, \",\");").toString());
        assertEquals("@transform(make,@literal(\"a\"));", body("T t := @transform(make, (\"a\"));").toString());
        assertEquals("<a>", ((GMaybe) body("T t := @maybe(<a>);")).getParser().toString());
        // With a second argument, @maybe gives a different node kind, and that node keeps the
        // default's name.
        GMaybeOrDefault withDefault = (GMaybeOrDefault) body("T t := @maybe(<a>, none);");
        assertEquals("none", withDefault.getFctDefault());
        assertEquals("@choice(<a>|<b>);", body("T t := <a> | <b>;").toString());

        // A sequence interleaves the skip rule; a bracket holds a whole expression.
        GTuple seq = (GTuple) body("T t := \"a\" (<b> | <c> <d>);");
        assertEquals(5, seq.getList().size());
        assertEquals("@ignore(<skip>);", seq.getList().get(0).toString());
        GChoice choice = (GChoice) seq.getList().get(3);
        assertEquals(5, ((GTuple) choice.getChoices().get(1)).getList().size());
    }

    /** The detailed message of the deepest error of text. */
    private static String error(String text) {
        ParseContext ctx = new DefaultParseContext();
        assertTrue(new GenericGrammar().parse(ctx, new StringParseInput(text)).isError());
        return ctx.deepest().getDetailedErrorMessage();
    }

    @Test
    public void aWrongFileGivesTheDeepestErrorWithItsLineAndColumn() {
        // A missing ";": the point is where the next item starts.
        assertTrue(error("T a := \"x\"\nT b := \"y\";").startsWith("Expected @regexp(\"\"[^\"]*\"\") (line 2, column 1)\n"));
        // Two leading spaces put @foo at column 3. The excerpt repeats the text up to that point
        // and marks it with an underscore.
        assertEquals("Expected \"@meta\" (line 2, column 3)\n@meta(a, b);\n  _@foo(x);", error("@meta(a, b);\n  @foo(x);"));
        // The type must match prefix, infix or postfix in any letter case. "sideways" starts at
        // column 19, after the 18 characters of "@expr_operator(e, ".
        assertTrue(error("@expr_operator(e, sideways, left, 1, \"x\");").startsWith("Expected @regexp(\"(?i)(prefix|infix|postfix)\") (line 1, column 19)"));
        // Reading stops before the end: what is left is reported.
        assertTrue(error("T a := \"x\";\n)").startsWith("Expected \"@meta\" (line 2, column 1)"));
    }
}
