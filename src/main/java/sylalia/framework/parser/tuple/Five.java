/*
 * Builds a parser that reads components in a fixed order and yields five of them as a Quintuple.
 * Every builder call appends to one wrapped TupleParser, so the order of calls is the order of
 * reading. then adds an element whose result is dropped, and first to fifth must come in that
 * order, each checking the component count. eval runs the tuple, checks that five results came
 * back, and casts them to their types.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;
import sylalia.utils.Quintuple;

/**
 * This class represents a tuple parser and uses the builder pattern.
 * This parser will return a tuple of 5 elements as its result.
 * 
 *
 * @param <A> the type of the first element
 * @param <B> the type of the second element
 * @param <C> the type of the third element
 */
public class Five<A, B, C, D, E> extends Parser<Quintuple<A, B, C, D, E>> {
	
	/**
	 * Holds every element in call order; the component count it keeps drives the order checks in
	 * the builder methods.
	 */
	private TupleParser parser;
	
	public Five()
	{
		parser = new TupleParser();
	}
	
	/**
	 * May come before, between or after components; it does not change the component count.
	 */
	public Five<A, B, C, D, E> then(Parser<?> silent)
	{
		parser.addSilent(silent);
		return this;
	}
	
	public Five<A, B, C, D, E> first(Parser<A> first)
	{
		// Only the count is checked, so calling first after any component has been added throws.
		if(parser.getArity() >= 1)
		{
			throw new IllegalStateException("First component already set");
		}
		parser.addComponent(first);
		return this;
	}
	
	public Five<A, B, C, D, E> second(Parser<B> second)
	{
		if(parser.getArity() == 0)
		{
			throw new IllegalStateException("First component missing");
		}
		if(parser.getArity() > 1)
		{
			throw new IllegalStateException("Second component already set");
		}
		parser.addComponent(second);
		return this;
	}
	
	public Five<A, B, C, D, E> third(Parser<C> third)
	{
		if(parser.getArity() == 0)
		{
			throw new IllegalStateException("First component missing");
		}
		if(parser.getArity() == 1)
		{
			throw new IllegalStateException("Second component missing");
		}
		if(parser.getArity() > 2)
		{
			throw new IllegalStateException("Third component already set");
		}
		parser.addComponent(third);
		return this;
	}
	
	public Five<A, B, C, D, E> fourth(Parser<D> p)
	{
		if(parser.getArity() == 0)
		{
			throw new IllegalStateException("First component missing");
		}
		if(parser.getArity() == 1)
		{
			throw new IllegalStateException("Second component missing");
		}
		if(parser.getArity() == 2)
		{
			throw new IllegalStateException("Third component missing");
		}
		if(parser.getArity() > 3)
		{
			throw new IllegalStateException("Fourth component already set");
		}
		parser.addComponent(p);
		return this;
	}
	
	public Five<A, B, C, D, E> fifth(Parser<E> p)
	{
		if(parser.getArity() == 0)
		{
			throw new IllegalStateException("First component missing");
		}
		if(parser.getArity() == 1)
		{
			throw new IllegalStateException("Second component missing");
		}
		if(parser.getArity() == 2)
		{
			throw new IllegalStateException("Third component missing");
		}
		if(parser.getArity() == 3)
		{
			throw new IllegalStateException("Fourth component missing");
		}
		if(parser.getArity() > 4)
		{
			throw new IllegalStateException("Fifth component already set");
		}
		parser.addComponent(p);
		return this;
	}
	
	/**
	 * ref counts silent elements too: after then(k).first(a).then(s).second(b), fatalFrom(2) makes
	 * a failure of s or b fatal, which stops an enclosing ChoiceParser or RepeatParser.
	 */
	public Five<A, B, C, D, E> fatalFrom(int ref)
	{
		parser.setFatalFrom(ref);
		return this;
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public ParseResult eval(ParseContext ctx, ParseInput input) {
		// Going through parse rather than eval means the tuple's error is already located, the
		// input moved back and the error recorded before it is passed on.
		ParseResult<List<?>> result = parser.parse(ctx, input);
		if(result.isError())
		{
			return result.asError();
		}
		List<?> results = result.getResult();
		// An incomplete builder is reported here as a returned ParseError, not thrown. With fewer
		// than five components the message reads "Wrong cardinality: expected 5 got ...".
		if(results.size() != 5)
		{
			return new ParseError("Wrong cardinality: expected 5 got "+results.size());
		}
		
		// These casts are unchecked, so a value of another type fails only where it is used.
		A a = (A) results.get(0);
		B b = (B) results.get(1);
		C c = (C) results.get(2);
		D d = (D) results.get(3);
		E e = (E) results.get(4);
		
		return buildResult(new Quintuple<A, B, C, D, E>(a, b, c, d, e));
	}

	@Override
	public String getDescription() {
		return parser.getDescription();
	}

	@Override
	public boolean isMemoized() {
		// Results are not kept in the context; a second parse from the same offset reads the input
		// again.
		return false;
	}
}
