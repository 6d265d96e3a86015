/*
 * Joins seven typed component parsers, plus extra parsers from then, inside one TupleParser. The
 * setters first, second, third, fourth, fifth, sexth and seventh must be called in that order,
 * because each one checks the current arity before adding its component. eval runs the
 * TupleParser, rejects a result list whose length is not seven, and casts the entries by position
 * into a Septuple.
 */
package sylalia.framework.parser.tuple;

import java.util.List;

import sylalia.framework.ParseContext;
import sylalia.framework.ParseError;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.Parser;
import sylalia.framework.parser.TupleParser;
import sylalia.utils.Septuple;

/**
 * This class represents a tuple parser and uses the builder pattern.
 * This parser will return a tuple of 7 elements as its result.
 * 
 *
 * @param <A> the type of the first element
 * @param <B> the type of the second element
 * @param <C> the type of the third element
 */
public class Seven<A, B, C, D, E, F, G> extends Parser<Septuple<A, B, C, D, E, F, G>> {
	
	/**
	 * Shared by all builder methods and by eval; each setter grows it in place and returns this
	 * for chaining.
	 */
	private TupleParser parser;
	
	public Seven()
	{
		parser = new TupleParser();
	}
	
	/**
	 * No arity check here, so extra parsers can be added before, between or after the typed
	 * components.
	 */
	public Seven<A, B, C, D, E, F, G> then(Parser<?> silent)
	{
		parser.addSilent(silent);
		return this;
	}
	
	/**
	 * Throws once any component exists, so first can only be the first component added.
	 */
	public Seven<A, B, C, D, E, F, G> first(Parser<A> first)
	{
		if(parser.getArity() >= 1)
		{
			throw new IllegalStateException("First component already set");
		}
		parser.addComponent(first);
		return this;
	}
	
	/**
	 * Passes only when arity is exactly 1.
	 */
	public Seven<A, B, C, D, E, F, G> second(Parser<B> second)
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
	
	/**
	 * With arity 0 or 1 the message names the earlier missing slot; with 3 or more this slot is
	 * already filled.
	 */
	public Seven<A, B, C, D, E, F, G> third(Parser<C> third)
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
	
	public Seven<A, B, C, D, E, F, G> fourth(Parser<D> p)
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
	
	public Seven<A, B, C, D, E, F, G> fifth(Parser<E> p)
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
	 * Requires arity exactly 5; for example, at arity 2 it throws "Third component missing".
	 */
	public Seven<A, B, C, D, E, F, G> sexth(Parser<F> p)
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

	public Seven<A, B, C, D, E, F, G> seventh(Parser<G> p)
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
		// Arity 7 or more means seventh already ran.
		if(parser.getArity() > 6)
		{
			throw new IllegalStateException("Seventh component already set");
		}
		parser.addComponent(p);
		return this;
	}

	/**
	 * ref reaches setFatalFrom unchecked; this class gives it no meaning of its own.
	 */
	public Seven<A, B, C, D, E, F, G> fatalFrom(int ref)
	{
		parser.setFatalFrom(ref);
		return this;
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public ParseResult eval(ParseContext ctx, ParseInput input) {
		// A failing TupleParser result is returned as an error at once, so nothing below runs on a
		// failed parse.
		ParseResult<List<?>> result = parser.parse(ctx, input);
		if(result.isError())
		{
			return result.asError();
		}
		List<?> results = result.getResult();
		// Without this check a short list would make get(6) throw, and a longer one would lose its
		// trailing items.
		if(results.size() != 7)
		{
			return new ParseError("Wrong cardinality: expected 7 got "+results.size());
		}
		
		// Erasure makes these casts unchecked; a mismatched value surfaces later, where the
		// element is used as its declared type.
		A a = (A) results.get(0);
		B b = (B) results.get(1);
		C c = (C) results.get(2);
		D d = (D) results.get(3);
		E e = (E) results.get(4);
		F f = (F) results.get(5);
		G g = (G) results.get(6);
		
		return buildResult(new Septuple<A, B, C, D, E, F, G>(a, b, c, d, e, f, g));
	}

	@Override
	public String getDescription() {
		// The description comes entirely from the TupleParser.
		return parser.getDescription();
	}

	@Override
	public boolean isMemoized() {
		// Reports false no matter how the TupleParser is set up.
		return false;
	}
}
