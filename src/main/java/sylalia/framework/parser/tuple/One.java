package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;

/**
 * This class represents a tuple parser and uses the builder pattern.
 * This parser will return the result of its single main component.
 * 
 *
 * @param <T> the type of the result
 */
public class One<T> extends Parser<T> {
	
	private TupleParser parser;
	
	public One()
	{
		parser = new TupleParser();
	}
	
	public One<T> then(Parser<?> silent)
	{
		parser.addSilent(silent);
		return this;
	}
	
	/**
	 * Must be called exactly once, and a second call throws. If it is never called, evaluation
	 * returns a "Wrong cardinality: expected 1" error instead of throwing.
	 */
	public One<T> parser(Parser<T> p)
	{
		if(parser.getArity() >= 1)
		{
			throw new IllegalStateException("Main parser already set");
		}
		parser.addComponent(p);
		return this;
	}
	
	public One<T> fatalFrom(int ref)
	{
		parser.setFatalFrom(ref);
		return this;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ParseResult<T> eval(ParseContext ctx, ParseInput input) {
		ParseResult<List<?>> result = parser.parse(ctx, input);
		if(result.isError())
		{
			return result.asError();
		}
		List<?> results = result.getResult();
		if(results.size() != 1)
		{
			return new ParseError("Wrong cardinality: expected 1 got "+results.size()).asError();
		}
		
		// Unchecked because of erasure; a wrong element type only surfaces later where the result
		// is used.
		return buildResult((T) results.get(0));
	}

	@Override
	public String getDescription() {
		return parser.getDescription();
	}

	@Override
	public boolean isMemoized() {
		return false;
	}
}
