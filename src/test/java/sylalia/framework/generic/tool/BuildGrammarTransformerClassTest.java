/*
 * Reads testgengram.txt, relative to the working directory, with GenericGrammar. It then checks
 * the Java source text that BuildGrammarTransformerClass makes from the parsed items: a
 * default-value method and three make methods, all with the same stub body.
 */
package sylalia.framework.generic.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import sylalia.framework.DefaultParseContext;
import sylalia.framework.ParseResult;
import sylalia.framework.generic.GenericGrammar;
import sylalia.framework.generic.GrammarTree;
import sylalia.framework.input.StringParseInput;

public class BuildGrammarTransformerClassTest {

    @Test
    public void printsTheTransformerClassOfTestgengram() throws Exception {
        GenericGrammar generic = new GenericGrammar();
        // GenericGrammar's toString lists its own rules, including this line for expr.
        assertTrue(generic.toString().contains("<expr> := <seq> { <skip> \"|\" <seq> };\n"));
        ParseResult<List<GrammarTree>> grammar = generic.parse(new DefaultParseContext(),
                new StringParseInput(new String(Files.readAllBytes(Paths.get("testgengram.txt")))));
        BuildGrammarTransformerClass gen = new BuildGrammarTransformerClass();
        // init is given the parsed item list before treatment is called. Here treatment gets null
        // and returns the whole class text as one string.
        gen.init(grammar.getResult());
        // The stub body shared by the three make methods: each takes an Object and returns null.
        String method = "(Object content) {\n\t\t// TODO complete this method\n\t\treturn null;\n\t}\n";
        assertEquals("public class ExampleTransformer{\n"
                + "\t// -- Methods for default method values\n"
                + "\tObject defaultType() {\n\t\t// TODO complete this method\n\t\treturn null;\n\t}\n"
                + "\n\t// -- Methods for default method values\n"
                + "\t public sylalia.example.Declaration makeDeclaration" + method
                + "\t public sylalia.example.Print makePrint" + method
                + "\t public sylalia.example.Condition makeCondition" + method
                + "\n}", gen.treatment(null));
    }
}
