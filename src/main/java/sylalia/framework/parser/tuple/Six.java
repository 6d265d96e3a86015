/*
 * Builds a parser from six typed component parsers and any extra parsers from then, all held in
 * one TupleParser. Each positional setter checks the arity so the components can only be added in
 * order, first to sixth. eval delegates parsing to the TupleParser, requires exactly six results,
 * and casts them by index into a Sixuple.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;
import sylalia.utils.Sixuple;

/**
 * This class represents a tuple parser and uses the builder pattern.
 * This parser will return a tuple of 6 elements as its result.
 * 
 *
 * @param <A> the type of the first element
 * @param <B> the type of the second element
 * @param <C> the type of the third element
 */
public class Six<A, B, C, D, E, F> extends Parser<Sixuple<A, B, C, D, E, F>> {
	
	/**
	 * Single store for every component; the setters mutate it and return this, so chained calls
	 * configure one object.
	 */
	private TupleParser parser;
	
	public Six()
	{
		parser = new TupleParser();
	}
	
	/**
	 * Skips all arity checks, so it may appear anywhere in the chain and any number of times.
	 */
	public Six<A, B, C, D, E, F> then(Parser<?> silent)
	{
		parser.addSilent(silent);
		return this;
	}
	
	/**
	 * Valid only at arity 0.
	 */
	public Six<A, B, C, D, E, F> first(Parser<A> first)
	{
		if(parser.getArity() >= 1)
		{
			throw new IllegalStateException("First component already set");
		}
		parser.addComponent(first);
		return this;
	}
	
	/**
	 * Valid only at arity 1: below that first is missing, above it this slot is filled.
	 */
	public Six<A, B, C, D, E, F> second(Parser<B> second)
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
	
	public Six<A, B, C, D, E, F> third(Parser<C> third)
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
	
	public Six<A, B, C, D, E, F> fourth(Parser<D> p)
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
	
	public Six<A, B, C, D, E, F> fifth(Parser<E> p)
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
	 * Requires arity exactly 5; at arity 3, for example, the fourth check fires and the call
	 * throws "Fourth component missing".
	 */
	public Six<A, B, C, D, E, F> sixth(Parser<F> p)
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
		if(parser.getArity() == 4)
		{
			throw new IllegalStateException("Fifth component missing");
		}
		// Arity 6 or more means sixth already ran.
		if(parser.getArity() > 5)
		{
			throw new IllegalStateException("Sexth component already set");
		}
		parser.addComponent(p);
		return this;
	}

	/**
	 * Forwards ref to setFatalFrom with no range check.
	 */
	public Six<A, B, C, D, E, F> fatalFrom(int ref)
	{
		parser.setFatalFrom(ref);
		return this;
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public ParseResult eval(ParseContext ctx, ParseInput input) {
		// TupleParser errors are passed back unchanged before the list is read.
		ParseResult<List<?>> result = parser.parse(ctx, input);
		if(result.isError())
		{
			return result.asError();
		}
		List<?> results = result.getResult();
		// Keeps get(5) in bounds and stops extra items from being dropped silently.
		if(results.size() != 6)
		{
			return new ParseError("Wrong cardinality: expected 6 got "+results.size());
		}
		
		// Unchecked under erasure; a wrong type fails only where the caller uses the element.
		A a = (A) results.get(0);
		B b = (B) results.get(1);
		C c = (C) results.get(2);
		D d = (D) results.get(3);
		E e = (E) results.get(4);
		F f = (F) results.get(5);
		
		// Index 0 becomes the first element and index 5 the sixth.
		return buildResult(new Sixuple<A, B, C, D, E, F>(a, b, c, d, e, f));
	}

	@Override
	public String getDescription() {
		// No text of its own; the TupleParser supplies the description.
		return parser.getDescription();
	}

	@Override
	public boolean isMemoized() {
		// Fixed at false.
		return false;
	}
}
