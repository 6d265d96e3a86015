/*
 * Combines nine typed component parsers and any number of extra parsers given to then into one
 * shared TupleParser, and yields their results as a Nonuple. The positional setters first through
 * ninth each read the TupleParser's current arity and add their component only when exactly the
 * earlier positions are filled, so they must be called in order. eval lets the TupleParser do the
 * parsing, checks that nine results came back, casts them by index and wraps them with
 * buildResult.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;
import sylalia.utils.Nonuple;

public class Nine<A, B, C, D, E, F, G, H, I> extends Parser<Nonuple<A, B, C, D, E, F, G, H, I>> {
	
	/**
	 * The one TupleParser that every builder call adds to and that eval and getDescription read;
	 * builder methods change it in place and return this, so a chain of calls configures a single
	 * object.
	 */
	private TupleParser parser;
	
	public Nine()
	{
		parser = new TupleParser();
	}
	
	/**
	 * Forwards to addSilent with no arity check, so it accepts any number of calls at any point in
	 * the chain and a parser of any result type.
	 */
	public Nine<A, B, C, D, E, F, G, H, I> then(Parser<?> silent)
	{
		parser.addSilent(silent);
		return this;
	}
	
	/**
	 * Allowed only at arity 0; once a component is present, a repeated call throws.
	 */
	public Nine<A, B, C, D, E, F, G, H, I> first(Parser<A> first)
	{
		if(parser.getArity() >= 1)
		{
			throw new IllegalStateException("First component already set");
		}
		parser.addComponent(first);
		return this;
	}
	
	/**
	 * Accepts only arity exactly 1: 0 means first was never called, and 2 or more means this slot
	 * is taken.
	 */
	public Nine<A, B, C, D, E, F, G, H, I> second(Parser<B> second)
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
	
	public Nine<A, B, C, D, E, F, G, H, I> third(Parser<C> third)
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
	
	public Nine<A, B, C, D, E, F, G, H, I> fourth(Parser<D> p)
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
	
	public Nine<A, B, C, D, E, F, G, H, I> fifth(Parser<E> p)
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
	
	public Nine<A, B, C, D, E, F, G, H, I> sixth(Parser<F> p)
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
		if(parser.getArity() > 5)
		{
			throw new IllegalStateException("Sexth component already set");
		}
		parser.addComponent(p);
		return this;
	}

	public Nine<A, B, C, D, E, F, G, H, I> seventh(Parser<G> p)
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
		if(parser.getArity() == 5)
		{
			throw new IllegalStateException("Sexth component missing");
		}
		if(parser.getArity() > 6)
		{
			throw new IllegalStateException("Seventh component already set");
		}
		parser.addComponent(p);
		return this;
	}

	public Nine<A, B, C, D, E, F, G, H, I> eighth(Parser<H> p)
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
		if(parser.getArity() == 5)
		{
			throw new IllegalStateException("Sixth component missing");
		}
		if(parser.getArity() == 6)
		{
			throw new IllegalStateException("Seventh component missing");
		}
		if(parser.getArity() > 7)
		{
			throw new IllegalStateException("Heighth component already set");
		}
		parser.addComponent(p);
		return this;
	}
	
	/**
	 * The checks run in ascending order, so the message names the lowest unfilled position: with
	 * arity 4, the first four checks pass and the call throws "Fifth component missing".
	 */
	public Nine<A, B, C, D, E, F, G, H, I> ninth(Parser<I> p)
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
		if(parser.getArity() == 5)
		{
			throw new IllegalStateException("Sixth component missing");
		}
		if(parser.getArity() == 6)
		{
			throw new IllegalStateException("Seventh component missing");
		}
		if(parser.getArity() == 7)
		{
			throw new IllegalStateException("Eighth component missing");
		}
		// Only arity exactly 8 reaches addComponent; 9 or more means ninth already ran.
		if(parser.getArity() > 8)
		{
			throw new IllegalStateException("Ninth component already set");
		}
		parser.addComponent(p);
		return this;
	}

	/**
	 * Passes ref straight to setFatalFrom without comparing it to the arity, so it may be called
	 * anywhere in the chain.
	 */
	public Nine<A, B, C, D, E, F, G, H, I> fatalFrom(int ref)
	{
		parser.setFatalFrom(ref);
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ParseResult eval(ParseContext ctx, ParseInput input) {
		// Any error from the TupleParser is handed back through asError before the list is
		// touched.
		ParseResult<List<?>> result = parser.parse(ctx, input);
		if(result.isError())
		{
			return result.asError();
		}
		List<?> results = result.getResult();
		// A list of any other length would either make get(8) throw (size 8) or silently drop
		// items (size 10), so it becomes a ParseError instead.
		if(results.size() != 9)
		{
			return new ParseError("Wrong cardinality: expected 9 got "+results.size());
		}
		
		// Unchecked because of type erasure: a value of the wrong type is not caught here, only
		// where a caller uses that tuple element as its declared type.
		A a = (A) results.get(0);
		B b = (B) results.get(1);
		C c = (C) results.get(2);
		D d = (D) results.get(3);
		E e = (E) results.get(4);
		F f = (F) results.get(5);
		G g = (G) results.get(6);
		H h = (H) results.get(7);
		I i = (I) results.get(8);
		
		// List order is kept, index 0 becoming the first element and index 8 the ninth.
		return buildResult(new Nonuple<A, B, C, D, E, F, G, H, I>(a, b, c, d, e, f, g, h, i));
	}

	@Override
	public String getDescription() {
		return parser.getDescription();
	}

	/**
	 * Always false, whatever the TupleParser or its components are.
	 */
	@Override
	public boolean isMemoized() {
		return false;
	}
}
