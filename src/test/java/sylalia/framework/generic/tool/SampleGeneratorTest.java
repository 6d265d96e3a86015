/*
 * Checks SampleGenerator, which takes the items GenericGrammar parses, a start rule and a word
 * provider, and writes one sample file for each way through that rule. Each test compares the
 * sorted, trimmed file contents.
 */
package sylalia.framework.generic.tool;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sylalia.framework.DefaultParseContext;
import sylalia.framework.generic.GenericGrammar;
import sylalia.framework.input.StringParseInput;

public class SampleGeneratorTest {

    /**
     * A new temporary directory for each test, removed afterwards, so files from different tests
     * do not mix.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The samples of rule, as written in a new folder, sorted. */
    private List<String> samples(String grammar, String rule, SampleGeneratorAcceptedWordProvider provider) throws Exception {
        File dir = folder.newFolder();
        new SampleGenerator(new GenericGrammar().parse(new DefaultParseContext(), new StringParseInput(grammar)).getResult(),
                rule, provider).generate(dir.getPath());
        List<String> texts = new ArrayList<>();
        // Every file must be named testFileN.pop. Sorting afterwards makes the check independent
        // of the order the files are listed in.
        for (File f : dir.listFiles()) {
            assertEquals(true, f.getName().matches("testFile[0-9]+\\.pop"));
            texts.add(new String(Files.readAllBytes(f.toPath())).trim());
        }
        Collections.sort(texts);
        return texts;
    }

    @Test
    public void writesOneFilePerPathOfTheRule() throws Exception {
        // The provider supplies x, 42 and y, each used where a pattern accepts it. The choice
        // gives one file for each branch.
        assertEquals(Arrays.asList("let x = 42", "let x = y"),
                samples("T let := \"let\" @regexp(\"[a-x]\") \"=\" (@regexp(\"[0-9]+\") | <name>);\n"
                        + "N name := @regexp(\"y\");", "let", new SampleGeneratorAcceptedWordProvider("x", "42", "y")));
    }

    @Test
    public void choicesAndMaybesGiveEachBranch() throws Exception {
        // Two choices, times two for each optional part, give eight samples. The default in the
        // second @maybe still leaves its empty branch.
        assertEquals(Arrays.asList("a", "a c", "a c d", "a d", "b", "b c", "b c d", "b d"),
                samples("T t := (\"a\" | \"b\") @maybe(\"c\") @maybe(\"d\", none);", "t", new SampleGeneratorAcceptedWordProvider()));
    }

    @Test
    public void aListGivesNoneOneOrTwoItemsWithTheirSeparator() throws Exception {
        // The empty list gives an empty file, which trims to "" and sorts first.
        assertEquals(Arrays.asList("", "a", "a , a"), samples("T t := @list(\"a\", \",\");", "t", new SampleGeneratorAcceptedWordProvider()));
    }

    @Test(timeout = 10000)
    public void aRuleReachedAfterAChoiceIsFollowedOnEachBranch() throws Exception {
        // Each branch of the choice inside y is carried on to the "d" that follows <y> in x.
        assertEquals(Arrays.asList("a c d", "b c d"),
                samples("X x := <y> \"d\";\nY y := (\"a\" | \"b\") \"c\";", "x", new SampleGeneratorAcceptedWordProvider()));
    }

    @Test(timeout = 10000)
    public void aRuleThatReachesItselfAgainIsWrittenAsItsName() throws Exception {
        // t reaches u and u reaches t again, so that second visit is printed as <t> and not
        // expanded.
        assertEquals(Arrays.asList("( <t> )", "x"), samples("T t := \"(\" <u> \")\" | \"x\";\nU u := <t>;", "t", new SampleGeneratorAcceptedWordProvider()));
    }

    @Test
    public void keywordsAreLeftOutAndUnknownRulesNamed() throws Exception {
        // The reader gives the single word "if". The plain pattern takes it, but the
        // keyword-excluding one cannot and prints <unknow>, and the undefined rule prints its own
        // name.
        SampleGeneratorAcceptedWordProvider words = new SampleGeneratorAcceptedWordProvider(new StringReader("  if \n\n"));
        assertEquals(Arrays.asList("if <unknow> <missing>"),
                samples("@keywords(if);\nT t := @regexp(\"[a-z]+\") @regexpwithoutkeywords(\"[a-z]+\") <missing>;", "t", words));
    }
}
