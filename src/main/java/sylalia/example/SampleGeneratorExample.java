package sylalia.example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import sylalia.framework.DefaultParseContext;
import sylalia.framework.ParseResult;
import sylalia.framework.generic.GenericGrammar;
import sylalia.framework.generic.GrammarTree;
import sylalia.framework.generic.tool.SampleGenerator;
import sylalia.framework.generic.tool.SampleGeneratorAcceptedWordProvider;
import sylalia.framework.input.StringParseInput;

/**
 * Writes the sample documents of one rule of a grammar file into a folder, with the words of a word
 * list (one a line).
 * <p>
 * Arguments: the grammar file, the rule, the output folder and the word list, such as
 * <code>testgengram.txt declaration samples samplewords.txt</code>.
 * </p>
 */
public class SampleGeneratorExample {

    public static void main(String[] args) throws Exception {
        DefaultParseContext ctx = new DefaultParseContext();
        ParseResult<List<GrammarTree>> grammar = new GenericGrammar().parse(ctx,
                new StringParseInput(new String(Files.readAllBytes(Paths.get(args[0])))));
        if (grammar.isError()) {
            System.out.println(ctx.deepest().getDetailedErrorMessage());
            return;
        }
        new File(args[2]).mkdirs();
        new SampleGenerator(grammar.getResult(), args[1], new SampleGeneratorAcceptedWordProvider(new File(args[3])))
                .generate(args[2]);
    }
}
