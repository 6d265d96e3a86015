/*
 * Walks a parsed grammar tree with a visitor and generates the source text of a skeleton Java
 * class. From the walk it takes the class name from a "grammar" meta entry, each distinct
 * default-value function name, and each distinct transform function name, which gets the type of
 * the rule being visited. init must run before treatment, since treatment only formats the state
 * that init gathers; every generated stub method returns null. main parses testgengram.txt with
 * GenericGrammar and runs both steps.
 */
package sylalia.framework.generic.tool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sylalia.framework.DefaultParseContext;
import sylalia.framework.ParseInput;
import sylalia.framework.ParseResult;
import sylalia.framework.generic.GChoice;
import sylalia.framework.generic.GDefRegle;
import sylalia.framework.generic.GExprBracket;
import sylalia.framework.generic.GExprOperand;
import sylalia.framework.generic.GExprOperator;
import sylalia.framework.generic.GExprParser;
import sylalia.framework.generic.GIgnore;
import sylalia.framework.generic.GKeyword;
import sylalia.framework.generic.GKeywords;
import sylalia.framework.generic.GListOf;
import sylalia.framework.generic.GLiteral;
import sylalia.framework.generic.GMaybe;
import sylalia.framework.generic.GMaybeOrDefault;
import sylalia.framework.generic.GMeta;
import sylalia.framework.generic.GParser;
import sylalia.framework.generic.GRefParser;
import sylalia.framework.generic.GRegexp;
import sylalia.framework.generic.GRegexpWithoutKeywords;
import sylalia.framework.generic.GRegle;
import sylalia.framework.generic.GTransform;
import sylalia.framework.generic.GTuple;
import sylalia.framework.generic.GenericGrammar;
import sylalia.framework.generic.GrammarTree;
import sylalia.framework.input.StringParseInput;

public class BuildGrammarTransformerClass implements GrammarVisitor<String, String, GrammarVisitorException> {
	
	/**
	 * Type of the most recent rule definition; GTransform copies it as a stub's return type, so a
	 * transform reached before any rule definition gets null.
	 */
	String expectedType;
	/**
	 * Maps each rule name to its declared type; expression parsers are mapped to ExprNode.
	 */
	HashMap<String,String> types;
	/**
	 * Transform stubs in first-seen order; Meth.equals compares only names, so contains drops
	 * repeats.
	 */
	ArrayList<Meth> methods = new ArrayList<>();
	/**
	 * Default-value function names in first-seen order, without duplicates.
	 */
	ArrayList<String> methDefault;
	/**
	 * Stays null until a GMeta with property "grammar" is visited, and the generated text then
	 * reads "public class null".
	 */
	String className;
	
	/**
	 * Equality compares names only, so two transforms with the same function name but different
	 * rule types keep the first one's return type.
	 */
	class Meth {
		String name;
		String ret;
		ArrayList<String> args;
		public boolean equals(Object obj) {
			if(obj instanceof Meth) {
				Meth n = (Meth)obj;
				return n.name.equals(name);
			}
			return false;
		}
		public String toString() {
			return name;
		}
	}
	
	public BuildGrammarTransformerClass() {
		types = new HashMap<>();
		methDefault = new ArrayList<>();
	}
	
	private static String streamToString(String fileName) throws IOException {
		try (DataInputStream dis = new DataInputStream(new FileInputStream(fileName))) {
			// The bytes are decoded once, at the end, so no character is split between two reads.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] b = new byte[2048];
			int n;
			while((n = dis.read(b)) >= 0) {
				bytes.write(b, 0, n);
			}
			// Uses the platform default charset.
			return bytes.toString();
		}
	}
	
	/**
	 * On a parse error it prints the messages of the deepest failure recorded in the context;
	 * otherwise it prints the tree and then generates the class.
	 */
	public static void main(String[] args) {
		try {
			GenericGrammar generic = new GenericGrammar();
			System.out.println(generic.toString());
			StringParseInput input = new StringParseInput(streamToString("testgengram.txt"));
			DefaultParseContext ctx = new DefaultParseContext();
			ParseResult<List<GrammarTree>> obj = generic.parse(ctx,input);
			if (obj.isError()) {
				System.out.println(ctx.deepest().getDetailedErrorMessage());
				System.out.println(ctx.deepest().getErrorMessage());
			} else if(obj.isNull()) {
				System.out.println("C un NULL");
			} else {
				System.out.println(obj.getResult());
				BuildGrammarTransformerClass gen = new BuildGrammarTransformerClass();
				gen.init(obj.getResult());
				System.out.println("Grammar: "+gen);
				// treatment does not read its input, so null is enough here.
				gen.treatment(null);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (GrammarVisitorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Trees are visited in order, and expectedType carries over from one tree to the next, so the
	 * order decides which rule type each transform gets.
	 */
	@Override
	public void init(List<GrammarTree> grammar) throws GrammarVisitorException {
		for(GrammarTree grammarTree : grammar) {
			grammarTree.visit(this);
		}		
	}

	@Override
	public String treatment(ParseInput input) throws GrammarVisitorException {
		// For example, className "Calc", methDefault ["zero"] and one Meth eval with ret Integer
		// give "public class Calc{", a stub "Object zero()" and a stub "public Integer eval(Object
		// content)", each returning null.
		StringBuilder sb = new StringBuilder("public class ");
		sb.append(className);
		sb.append("{\n");
		sb.append("	// -- Methods for default method values\n");
		for(String m : methDefault) {
			sb.append("	Object ");
			sb.append(m);
			sb.append("() {\n		// TODO complete this method\n		return null;\n	}\n");
		}
		sb.append("\n	// -- Methods for default method values\n");
		for(Meth m : methods) {
			sb.append("	 public ");
			sb.append(m.ret);
			sb.append(" ");
			sb.append(m.name);
			sb.append("(Object content) {\n		// TODO complete this method\n		return null;\n	}\n");
		}
		sb.append("\n}");
		System.out.println(sb.toString());
		return sb.toString();
	}

	@Override
	public String visit(GChoice o) throws GrammarVisitorException {
		String t = null;
		for(GParser p : o.getChoices()) {
			t = moreGeneral(p.visit(this),t);
		}			
		return null;
	}
	private String moreGeneral(String visit, String t) {
		return visit;
	}

	@Override
	public String visit(GDefRegle r) throws GrammarVisitorException {
		types.put(r.getName(), r.getType());
		expectedType = r.getType();
		return expectedType;
	}

	@Override
	public String visit(GExprBracket b) throws GrammarVisitorException {	
		return null;
	}

	@Override
	public String visit(GExprOperand o) throws GrammarVisitorException {
		// The operand is visited only for what it collects; the result is always the OperandNode
		// type name.
		o.getOperand().visit(this);
		return "sylalia.framework.parser.expr.OperandNode";
	}

	@Override
	public String visit(GExprOperator o) throws GrammarVisitorException {
		o.getOperator().visit(this);
		return null;
	}

	@Override
	public String visit(GExprParser o) throws GrammarVisitorException {
		// The expression parser's children are not visited.
		types.put(o.getName(), "sylalia.framework.parser.expr.ExprNode");
		return null;
	}

	@Override
	public String visit(GIgnore o) throws GrammarVisitorException {
		o.getParser().visit(this);
		return null;
	}

	@Override
	public String visit(GKeyword o) throws GrammarVisitorException {
		return null;
	}

	@Override
	public String visit(GListOf o) throws GrammarVisitorException {
		o.getParser().visit(this);
		return null;
	}

	@Override
	public String visit(GLiteral o) throws GrammarVisitorException {
		return null;
	}

	@Override
	public String visit(GMaybeOrDefault o) throws GrammarVisitorException {
		o.getParser().visit(this);
		// contains keeps a default function named several times in the grammar to a single stub.
		if(!methDefault.contains(o.getFctDefault())) {
			methDefault.add(o.getFctDefault());
		}
		return null;
	}

	@Override
	public String visit(GMaybe g) throws GrammarVisitorException {
		g.getParser().visit(this);
		return null;
	}

	@Override
	public String visit(GMeta o) throws GrammarVisitorException {
		// Other properties are ignored; if "grammar" appears more than once, the last value wins.
		if(o.getProperty().equals("grammar")) {
			className = o.getValue();
		}
		return null;
	}

	@Override
	public String visit(GRefParser o) throws GrammarVisitorException {
		return null;
	}

	@Override
	public String visit(GRegexp o) throws GrammarVisitorException {	
		return null;
	}

	@Override
	public String visit(GRegexpWithoutKeywords o) throws GrammarVisitorException {	
		return null;
	}

	@Override
	public String visit(GRegle o) throws GrammarVisitorException {
		// The definition goes first so that expectedType holds this rule's type while its body is
		// walked.
		visit(o.getRegle());
		o.getParser().visit(this);		
		return null;
	}

	@Override
	public String visit(GTransform o) throws GrammarVisitorException {
		Meth m = new Meth();
		m.name = o.getFct();
		// The return type is taken at this moment, from the rule that encloses the transform.
		m.ret = expectedType;
		if(!methods.contains(m)) {
			methods.add(m);
		}
		// The inner parser is visited after the transform is registered, so an outer transform's
		// stub comes before those of transforms nested in it.
		o.getParser().visit(this);
		return null;
	}

	@Override
	public String visit(GTuple o) throws GrammarVisitorException {
		// Every element is visited so that nested transforms and defaults are collected.
		for(GParser p : o.getList()) {
			p.visit(this);
		}
		return null;
	}

	@Override
	public String visit(GKeywords o) throws GrammarVisitorException {
		return null;
	}

}
