/*
 * Exercises the tuple builders, which collect components and silent parts in call order; a
 * successful parse returns only the components, as a single value or as a Pair, Triple or larger
 * tuple. The tests also cover refusal of incomplete or misordered builders and fatal errors that
 * stop choices and repetitions. They check the line, column and excerpt of the deepest error kept
 * in a ParseContext, and a memoized result answered from the context.
 */
package sylalia.framework.parser.tuple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import sylalia.framework.DefaultParseContext;
import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.input.StringParseInput;
import sylalia.framework.parser.ChoiceParser;
import sylalia.framework.parser.LiteralParser;
import sylalia.framework.parser.RefParser;
import sylalia.framework.parser.RepeatParser;
import sylalia.utils.Decuple;
import sylalia.utils.Nonuple;
import sylalia.utils.Pair;
import sylalia.utils.Quintuple;
import sylalia.utils.Septuple;
import sylalia.utils.Sixuple;
import sylalia.utils.Triple;

public class TupleBuildersTest {

    /**
     * A literal parser for the decimal text of i, so d(3) matches "3".
     */
    private static LiteralParser d(int i) {
        return new LiteralParser(String.valueOf(i));
    }

    /**
     * A fresh context for each call, so no error or memoized result carries over between parses.
     */
    private static <T> ParseResult<T> parse(Parser<T> p, String text) {
        return p.parse(new DefaultParseContext(), new StringParseInput(text));
    }

    /**
     * Casts a failed result so its message and fatal flag can be read. The cast throws
     * ClassCastException if the result is not a ParseError.
     */
    private static ParseError error(ParseResult<?> result) {
        return (ParseError) result;
    }

    @Test
    public void eachBuilderYieldsItsComponentsInOrderWithoutTheSilentParts() {
        LiteralParser sep = new LiteralParser(",");
        // With only silent parts, Zero has no value, so its result is null.
        assertTrue(parse(new Zero().then(sep).then(sep), ",,").isNull());
        // One returns its single component itself, not wrapped in a tuple.
        assertEquals("1", parse(new One<String>().then(sep).parser(d(1)).then(sep), ",1,").getResult());
        Pair<String, String> two = parse(new Two<String, String>().first(d(1)).then(sep).second(d(2)), "1,2").getResult();
        assertEquals("1", two.getFirst());
        assertEquals("2", two.getSecond());
        // On "12,3" the separator is silent, so the tuple holds only "1", "2" and "3".
        Triple<String, String, String> three = parse(new Three<String, String, String>().first(d(1)).second(d(2)).then(sep).third(d(3)), "12,3").getResult();
        assertEquals("3", three.getThird());
        Quintuple<String, String, String, String, String> five = parse(new Five<String, String, String, String, String>()
                .first(d(1)).second(d(2)).third(d(3)).fourth(d(4)).then(sep).fifth(d(5)), "1234,5").getResult();
        assertEquals("5", five.getFifth());
        Sixuple<String, String, String, String, String, String> six = parse(new Six<String, String, String, String, String, String>()
                .first(d(1)).second(d(2)).third(d(3)).fourth(d(4)).fifth(d(5)).then(sep).sixth(d(6)), "12345,6").getResult();
        assertEquals("6", six.getSixth());
        Septuple<String, String, String, String, String, String, String> seven = parse(new Seven<String, String, String, String, String, String, String>()
                .first(d(1)).second(d(2)).third(d(3)).fourth(d(4)).fifth(d(5)).sexth(d(6)).then(sep).seventh(d(7)), "123456,7").getResult();
        assertEquals("7", seven.getSeventh());
        Nonuple<String, String, String, String, String, String, String, String, String> nine = parse(new Nine<String, String, String, String, String, String, String, String, String>()
                .first(d(1)).second(d(2)).third(d(3)).fourth(d(4)).fifth(d(5)).sixth(d(6)).seventh(d(7)).eighth(d(8)).then(sep).ninth(d(9)), "12345678,9").getResult();
        assertEquals("8", nine.getEighth());
        assertEquals("9", nine.getNinth());
        // Numbered from 0 here, so the first element is "0" and the tenth is "9".
        Decuple<String, String, String, String, String, String, String, String, String, String> ten = parse(new Ten<String, String, String, String, String, String, String, String, String, String>()
                .first(d(0)).second(d(1)).third(d(2)).fourth(d(3)).fifth(d(4)).sixth(d(5)).seventh(d(6)).eighth(d(7)).ninth(d(8)).then(sep).tenth(d(9)), "012345678,9").getResult();
        assertEquals("0", ten.getFirst());
        assertEquals("4", ten.getFifth());
        assertEquals("9", ten.getTenth());
    }

    @Test
    public void incompleteOrDisorderedBuildersAreRefused() {
        // Parsing "1" succeeds, but one component fails the arity check of two. The failure is a
        // returned error, not an exception.
        ParseResult<?> result = parse(new Two<String, String>().first(d(1)), "12");
        assertTrue(result.isError());
        assertEquals("Wrong cardinality: expected 2 got 1", error(result).getErrorMessage());
        // With no component set, the empty input parses to an empty list, which gives "got 0".
        assertEquals("Wrong cardinality: expected 10 got 0", error(parse(new Ten<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>(), "")).getErrorMessage());
        try {
            // Slot order is checked while building: calling third with only one component set
            // throws at once.
            new Three<String, String, String>().first(d(1)).third(d(3));
            fail("third before second");
        } catch (IllegalStateException e) {
            assertEquals("Second component missing", e.getMessage());
        }
    }

    @Test
    public void aFatalErrorIsFinalForChoicesAndRepetitions() {
        // "1" then "2", fatal from the "2": on "13", the alternative "1" is not tried.
        Parser<String> fatal = new One<String>().then(d(1)).parser(d(2)).fatalFrom(1);
        // On "13", "1" matches and "2" fails at offset 1. Because that error is fatal, it ends the
        // choice and d(1) is never tried.
        ParseResult<String> choice = parse(new ChoiceParser<String>(fatal, d(1)), "13");
        assertTrue(choice.isError());
        assertTrue(error(choice).isFatal());
        assertEquals("Expected \"2\"", error(choice).getErrorMessage());
        // The first pass reads "12". The second fails fatally on "13", so the whole repetition
        // fails.
        assertTrue(parse(new RepeatParser<String>(fatal), "1213").isError());

        // Without fatalFrom, the choice takes the next alternative and the repetition stops.
        Parser<String> plain = new One<String>().then(d(1)).parser(d(2));
        assertEquals("1", parse(new ChoiceParser<String>(plain, d(1)), "13").getResult());
        // The repetition keeps its one "12" and stops before "13" without failing.
        List<String> twos = parse(new RepeatParser<String>(plain), "1213").getResult();
        assertEquals(1, twos.size());
    }

    @Test
    public void theDeepestErrorGivesItsLineColumnAndExcerpt() {
        ParseContext ctx = new DefaultParseContext();
        StringParseInput input = new StringParseInput("a\nbd");
        // deep reads "a\n" and "b", then fails on "d" at offset 3. shallow fails earlier, at
        // offset 1 on the line break.
        Parser<Triple<String, String, String>> deep = new Three<String, String, String>()
                .first(new LiteralParser("a\n")).second(new LiteralParser("b")).third(new LiteralParser("c"));
        Parser<Pair<String, String>> shallow = new Two<String, String>().first(new LiteralParser("a")).second(new LiteralParser("z"));
        assertTrue(new ChoiceParser<Object>(shallow, deep).parse(ctx, input).isError());
        // The failed choice leaves the input at its start.
        assertEquals(0, input.getPos());
        // extract takes a start offset and an end offset, with the end excluded, and offset 2
        // holds "b".
        assertEquals("b", input.extract(2, 3));
        assertEquals("Expected \"c\"", ctx.deepest().getErrorMessage());
        assertEquals("Expected \"c\" (line 2, column 2)\na\nb_d", ctx.deepest().getDetailedErrorMessage());

        // An error on a line break, once the input has moved back, keeps its column.
        ParseContext other = new DefaultParseContext();
        shallow.parse(other, new StringParseInput("a\nbd"));
        assertEquals("Expected \"z\" (line 1, column 2)\na_", other.deepest().getDetailedErrorMessage());

        // After a backtrack, reading forward again counts the columns from the right place.
        ParseContext again = new DefaultParseContext();
        // The first branch fails at offset 1. The second reads "12" and fails at offset 2, the
        // end, so the deepest error is at column 3.
        new ChoiceParser<Object>(new Two<String, String>().first(d(1)).second(d(3)),
                new Three<String, String, String>().first(d(1)).second(d(2)).third(d(3))).parse(again, new StringParseInput("12"));
        assertEquals("Expected \"3\" (line 1, column 3)\n12_", again.deepest().getDetailedErrorMessage());
    }

    @Test
    public void aMemoizedParserAnswersFromTheContext() {
        ParseContext ctx = new DefaultParseContext();
        StringParseInput input = new StringParseInput("12");
        RefParser<Pair<String, String>> ref = new RefParser<>("digits");
        // The Two is wrapped in a RefParser named "digits", whose result the context keeps.
        ref.setParser(new Two<String, String>().first(d(1)).second(d(2)));
        ParseResult<Pair<String, String>> first = ref.parse(ctx, input);
        // Moving back to 0 makes the second parse start where the first one did.
        input.move(0);
        // The same result object comes back, and the input is moved to where the first parse
        // ended, offset 2.
        assertSame(first, ref.parse(ctx, input));
        assertEquals(2, input.getPos());
        assertFalse(first.isError());
    }
}
