package sylalia.framework.generic.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import sylalia.framework.ParseInput;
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
import sylalia.framework.generic.GrammarTree;

/**
 * <p>
 * Cette classe permet, à partir d'une grammaire "sylalia" de construire un générateur de documents suivant cette
 * grammaire, bien sûr un générateur de document aléatoire basé sur cette dernière.
 * </p>
 */
public class SampleGenerator {
    // Visiteurs et ressources exploités
    private SampleGeneratorVisitor v;
    private SampleGeneratorAcceptedWordProvider provider;
    private List<String> keywords;
    private HashMap<String, GParser> refs;
    // Résultat de génération
    private Token result;

    /**
     * La classe interne {@link Token} permet de générer des documents à l'aide d'un arbre de génération.
     */
    class Token {
        /**
         * Text emitted for this node. A blank text emits nothing, so blank nodes act as pure
         * branch or join points.
         */
        String token;
        /**
         * Each child starts a separate alternative path. An empty list marks the end of a path.
         */
        ArrayList<Token> next;

        public Token() {
            token = "";
            next = new ArrayList<SampleGenerator.Token>();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(token);
            sb.append(" ");
            sb.append(next.toString());
            return sb.toString();
        }

        /**
         * Cette méthode permet de générer tous les chemins possibles au sein de la donnée {@link Token} effectuant un
         * parcours en profondeur d'abord en partant de ce dernier.
         *
         * @param sb
         *            Objet où les tokens attendus sont insérés lors du parcours de l'arbre.
         * @return Liste de builder(s) en bout de chemin représentant une suite possible de mots-clé de l'arbre.
         * @throws IOException
         */
        protected ArrayList<StringBuilder> generate(StringBuilder sb) throws IOException {
            // Returns one builder per root-to-leaf path. For a blank root with leaf children "a"
            // and "b", the result is ["a ", "b "].
            ArrayList<StringBuilder> res = new ArrayList<StringBuilder>();
            // Blank tokens add neither text nor a separating space.
            if (token != null && !token.trim().isEmpty()) {
                sb.append(token);
                sb.append(" ");
            }
            if (next.size() == 0) {
                res.add(sb);
            }
            else {
                for (Token t : next) {
                    // Each child gets its own copy, so text appended on one branch never leaks
                    // into a sibling's path.
                    StringBuilder s = new StringBuilder(sb);
                    res.addAll(t.generate(s));
                }
            }
            return res;
        }

        /**
         * Cette méthode permet d'insérer en fin de l'arbre de la donnée <code>t</code> de telle manière à ce qu'il soit
         * inséré dans tous les chemins possible par rapport à la donnée {@link Token}.
         *
         * @param t
         *            Token à insérer en fin d'arbre.
         */
        protected void addAtEnd(Token t) {
            // Appends t to every leaf reachable from this node, so t follows every alternative.
            // All those leaves share the same t object. For leaves x and y, afterwards x.next and
            // y.next both hold t.
            if (next.size() == 0) {
                next.add(t);
            }
            else {
                Stack<Token> todo = new Stack<Token>();
                todo.push(this);
                while (!todo.isEmpty()) {
                    Token cur = todo.pop();
                    if (cur.next.isEmpty()) {
                        cur.next.add(t);
                        continue;
                    }
                    for (Token token : cur.next) {
                        // A node is skipped while it is still waiting on the stack, and t is never
                        // walked into: a shared leaf reached again already holds it.
                        if (token != t && !todo.contains(token)) {
                            todo.push(token);
                        }
                    }
                }
            }
        }
    }

    /**
     * <p>
     * Ce constructeur construit un objet de type {@link SampleGenerator} suivant la grammaire de <code>grammar</code>.
     * La règle de base pour la construction de la grammaire est le nom <code>name</code> qui doit être présent dans
     * l'une des règles de <code>grammar</code>.
     * </p>
     * <p>
     * Les mots alétoires générés par cet object seront pioché dans les {@link SampleGeneratorAcceptedWordProvider} par
     * défaut.
     * </p>
     *
     * @param grammar
     *            Grammaire de la langue choisie.
     * @param name
     *            Nom de la règle de base de cette grammaire.
     * @throws GrammarVisitorException
     */
    public SampleGenerator(List<GrammarTree> grammar, String name) throws GrammarVisitorException {
        // With this default list, a regex element only gets a word if one of these four strings
        // matches the whole pattern; otherwise it gets "<unknow>".
        this(grammar, name, new SampleGeneratorAcceptedWordProvider("ident", "sylalia.example", "sylalia.example.MyObject","\"a string generated by SylaLia\""));
    }

    /**
     * <p>
     * Ce constructeur construit un objet de type {@link SampleGenerator} suivant la grammaire de <code>grammar</code>.
     * La règle de base pour la construction de la grammaire est le nom <code>name</code> qui doit être présent dans
     * l'une des règles de <code>grammar</code>.
     * </p>
     * <p>
     * Les mots alétoires générés par cet object seront pioché dans <code>provider</code>.
     * </p>
     *
     * @param grammar
     *            Grammaire de la langue choisie.
     * @param name
     *            Nom de la règle de base de cette grammaire.
     * @param provider
     *            Liste de mots possibles pour la génération de mots aléatoire.
     * @throws GrammarVisitorException
     */
    public SampleGenerator(List<GrammarTree> grammar, String name, SampleGeneratorAcceptedWordProvider provider) throws GrammarVisitorException {
        // Two passes over the grammar. The first collects every rule and keyword, so a reference
        // resolves even when its rule comes later in the list, and keyword exclusion sees keywords
        // declared anywhere.
        refs = new HashMap<String, GParser>();
        // The visitor is an inner instance because it reads refs, provider and keywords from this
        // generator.
        v = this.new SampleGeneratorVisitor();
        keywords = new LinkedList<String>();

        this.provider = provider;

        // S'il n'y a aucune restriction sur les mots-clé alors la liste est vide.

        // Parcours de la grammaire afin d'identifier les références et les mots-clé déjà définit
        for (GrammarTree g : grammar) {
            if (g instanceof GRegle) {
                // Ajoute la référence si cette dernière est définie
                GRegle r = (GRegle) g;
                // A later rule with the same name replaces the earlier entry.
                refs.put(r.getRegle().getName(), r.getParser());
            }
            if (g instanceof GKeywords) {
                // Ajoute les mots clés si ces derniers sont définis
                for (GKeyword key : ((GKeywords) g).getKeywords()) {
                    keywords.add(key.getKeyword());
                }
            }
            if (g instanceof GKeyword) {
                keywords.add(((GKeyword) g).getKeyword());

            }
        }

        // Génération de l'arbre de génération
        v.expanding.push(name);
        for (GrammarTree g : grammar) {
            if (g instanceof GRegle) {
                // If several rules carry the name, the last one visited sets result. If none does,
                // result stays null.
                if (name.equals(((GRegle) g).getRegle().getName())) {
                    GParser p = ((GRegle) g).getParser();
                    result = p.visit(v);
                }
            }
        }
    }

    /**
     * Permet d'obtenir la générateur de document.
     *
     * @return Générateur de documents.
     */
    public Token getToken() {
        return result;
    }

    /**
     * <p>
     * Construit le générateur de document à partir d'une grammaire sous la forme d'arbre (une liste de racines en fait).
     * </p>
     */
    class SampleGeneratorVisitor implements GrammarVisitor<Token, String, GrammarVisitorException> {
        // Names of the rules being expanded: the start rule, then the references on the current path.
        private Stack<String> expanding = new Stack<String>();

        @Override
        public void init(List<GrammarTree> grammar) throws GrammarVisitorException {
            /* Ce visiteur ne procède à aucune initialisation */
        }

        @Override
        public String treatment(ParseInput input) throws GrammarVisitorException {
            /* Ce visiteur ne traite aucune entrée. */
            return null;
        }

        @Override
        public Token visit(GChoice o) throws GrammarVisitorException {
            // Blank root whose children are the alternatives, giving one path per choice.
            Token t = new Token();
            for (GParser p : o.getChoices()) {
                Token r = p.visit(this);
                t.next.add(r);
            }
            return t;
        }

        @Override
        public Token visit(GDefRegle r) throws GrammarVisitorException {
            /* Aucun effet */
            return null;
        }

        @Override
        public Token visit(GExprBracket b) throws GrammarVisitorException {
            /* Aucun effet */
            return null;
        }

        @Override
        public Token visit(GExprOperand o) throws GrammarVisitorException {
            /* Aucun effet */
            return null;
        }

        @Override
        public Token visit(GExprOperator o) throws GrammarVisitorException {
            /* Aucun effet */
            return null;
        }

        @Override
        public Token visit(GExprParser o) throws GrammarVisitorException {
            /* Aucun effet */
            return null;
        }

        @Override
        public Token visit(GIgnore o) throws GrammarVisitorException {
            return o.getParser().visit(this);
        }

        @Override
        public Token visit(GKeyword o) throws GrammarVisitorException {
            /* Les mots-clé ont été déjà identifiés précédemment */
            return null;
        }

        @Override
        public Token visit(GListOf o) throws GrammarVisitorException {
            // The returned node has three branches: an empty one, one element, and an element, the
            // separator and an element. Because the visits are separate, their random words may
            // differ.
            Token t = new Token();
            t.next.add(new Token());
            Token p = o.getParser().visit(this);
            t.next.add(p);
            Token deux = o.getParser().visit(this);
            t.next.add(deux);
            Token vir = new Token();
            vir.token = o.getSep();
            vir.next.add(o.getParser().visit(this));
            deux.addAtEnd(vir);
            return t;
        }

        @Override
        public Token visit(GLiteral o) throws GrammarVisitorException {
            Token t = new Token();
            t.token = o.getLiteral();
            return t;
        }

        @Override
        public Token visit(GMaybeOrDefault o) throws GrammarVisitorException {
            // Two branches: b1 wraps the parser's tree, and b2 is empty, so the element is either
            // present or absent.
            Token t = new Token();
            Token b1 = new Token();
            b1.next.add(o.getParser().visit(this));
            Token b2 = new Token();
            t.next.add(b1);
            t.next.add(b2);
            return t;
        }

        @Override
        public Token visit(GMeta o) throws GrammarVisitorException {
            /* Aucun effet */
            return null;
        }

        @Override
        public Token visit(GRefParser o) throws GrammarVisitorException {
            // La référence "skip" ne produit aucun mot
            if ("skip".equals(o.getRef())) {
                return new Token();
            }

            // Each reference is expanded by visiting its parser again, unless the rule is already
            // being expanded: a rule that reaches itself again is written like an unresolved one.
            if (refs.containsKey(o.getRef()) && !expanding.contains(o.getRef())) {
                GParser p = refs.get(o.getRef());
                expanding.push(o.getRef());
                Token t = p.visit(this);
                expanding.pop();
                return t;
            }
            else {
                // An unresolved or recursive reference appears literally in the output, e.g.
                // "<expr>".
                Token t = new Token();
                t.token = "<" + o.getRef() + ">";
                return t;
            }
        }

        @Override
        public Token visit(GRegexp o) throws GrammarVisitorException {
            Token t = new Token();
            // The word is drawn at random on each visit, so two builds from the same grammar can
            // differ.
            t.token = provider.searchWord(o.getRegexp());
            return t;
        }

        @Override
        public Token visit(GRegexpWithoutKeywords o) throws GrammarVisitorException {
            Token t = new Token();
            t.token = provider.searchWord(o.getRegexp(), keywords);
            return t;
        }

        @Override
        public Token visit(GRegle o) throws GrammarVisitorException {
            /* Les règles ont été déjà identifiées précédemment */
            return null;
        }

        @Override
        public Token visit(GTransform o) throws GrammarVisitorException {
            return o.getParser().visit(this);
        }

        @Override
        public Token visit(GTuple o) throws GrammarVisitorException {
            // The root is blank. Each element is appended after every leaf of the previous
            // element, so the sequence is followed along every branch. For example, ("a",
            // choice("b","c"), "d") yields "a b d " and "a c d ".
            Token t = new Token();
            Token u = t;
            for (GParser p : o.getList()) {
                Token f = p.visit(this);
                t.addAtEnd(f);
                t = f;
            }
            return u;
        }

        @Override
        public Token visit(GKeywords o) throws GrammarVisitorException {
            /* Les mots-clé ont été déjà identifiés précédemment */
            return null;
        }

        @Override
        public Token visit(GMaybe o) throws GrammarVisitorException {
            Token t = new Token();
            Token b1 = o.getParser().visit(this);
            Token b2 = new Token();
            t.next.add(b1);
            t.next.add(b2);
            return t;
        }

    }

    /**
     * Permet d'obtenir la représentation de l'arbre de génération.
     */
    @Override
    public String toString() {
        // Requires that a rule matching the constructor's name was found; otherwise result is
        // null.
        return result.toString();
    }

    private String outputdir = ".";
    private int count = 1;

    /**
     * count is never reset, so a second generate call continues the numbering, e.g. testFile3.pop
     * after testFile2.pop.
     */
    private String genFileName() {
        return outputdir + File.separator + "testFile" + (count++) + ".pop";
    }

    /**
     * Cette méthode écrit chacun des chemins possibles au sein de l'arbre {@link Token} dans un fichier ".pop" du
     * répertoire <code>outputdir</code>.
     *
     * @throws IOException
     */
    public void generate(String outputdir) throws IOException {
        this.outputdir = outputdir;
        // One file is written per path. Paths multiply across sequence elements: three successive
        // two-way choices give 8 files.
        ArrayList<StringBuilder> files = result.generate(new StringBuilder());
        for (StringBuilder stringBuilder : files) {
            FileOutputStream fos = new FileOutputStream(genFileName());
            // getBytes uses the platform default charset.
            fos.write(stringBuilder.toString().getBytes());
            fos.flush();
            fos.close();
        }
    }

}
