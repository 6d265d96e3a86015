package sylalia.framework.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;

/**
 * Runs its elements in the order they were added; the results of the components make the list,
 * those of the silent elements are dropped. One failure fails the tuple.
 */
public class TupleParser extends Parser<List<?>> {

    private List<Parser<?>> elements = new ArrayList<>();
    private List<Boolean> silent = new ArrayList<>();
    private int arity = 0;
    private int fatalFrom = Integer.MAX_VALUE;

    public void addComponent(Parser<?> p) {
        elements.add(p);
        silent.add(false);
        arity++;
    }

    public void addSilent(Parser<?> p) {
        elements.add(p);
        silent.add(true);
    }

    /**
     * @return the number of components, silent elements left out.
     */
    public int getArity() {
        return arity;
    }

    /**
     * A failure of the element at index ref or later (from 0, silent elements counted) gives a
     * fatal error.
     */
    public void setFatalFrom(int ref) {
        this.fatalFrom = ref;
    }

    @Override
    public ParseResult<List<?>> eval(ParseContext ctx, ParseInput input) {
        List<Object> results = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            ParseResult<?> result = elements.get(i).parse(ctx, input);
            if (result.isError()) {
                ParseError error = (ParseError) result;
                return (i >= fatalFrom ? error.asFatal() : error).asError();
            }
            if (!silent.get(i)) {
                results.add(result.getResult());
            }
        }
        return buildResult(results);
    }

    @Override
    public String getDescription() {
        return elements.stream().map(Parser::getDescription).collect(Collectors.joining(" "));
    }

    @Override
    public boolean isMemoized() {
        return false;
    }
}
