package sylalia.framework.generic.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

/**
 * Pool of candidate words. searchWord picks a random word whose whole text matches the pattern.
 */
public class SampleGeneratorAcceptedWordProvider {
    /**
     * Liste de mots dans laquelle on cherche un mot décrit par l'expression régulière.
     */
    ArrayList<String> wordlist;

    /**
     * Words are kept as given. Duplicates stay in and raise that word's chance of being picked.
     */
    public SampleGeneratorAcceptedWordProvider(String ... words) {
        wordlist = new ArrayList<String>();
        for (String word : words) {
            wordlist.add(word);
        }
    }

    public SampleGeneratorAcceptedWordProvider(File f) throws IOException {
        // The file is read whole and closed before its words are taken.
        this(new StringReader(new String(Files.readAllBytes(f.toPath()))));
    }

    public SampleGeneratorAcceptedWordProvider(InputStream is) throws IOException {
        this(new InputStreamReader(is));
    }

    /**
     * One word per line, trimmed. Blank lines are skipped.
     */
    public SampleGeneratorAcceptedWordProvider(Reader reader) throws IOException {
        wordlist = new ArrayList<String>();
        BufferedReader br = new BufferedReader(reader);
        boolean cont = true;
        while (cont) {
            String line = br.readLine();
            if (line == null) {
                cont = false;
            }
            else {
                if (!line.isEmpty() && !line.trim().isEmpty()) {
                    wordlist.add(line.trim());
                }
            }
        }
    }

    /**
     * Cette méthode retourne si possible un mot de la liste décrit par l'expression régulière.
     *
     * @param regex
     *            Expression régulière décrivant le mot recherché.
     * @return Mot de la liste correspondant à l'expression régulière ou "&lt;unknow&gt;".
     */
    public String searchWord(String regex) {
        // On va se servir d'une nouvelle liste remplie en fonction de la liste d'entrée (index des éléments de cette dernière).
        int size = wordlist.size();
        // Indexes of untried words, stored as strings and parsed back. Each failed candidate is
        // removed, so every word is tested at most once and at most size draws happen. The first
        // match in this random order is equally likely to be any matching word.
        ArrayList<String> possible = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            possible.add("" + i);
        }
        Random r = new Random();
        while (possible.size() > 0) {
            int pos = r.nextInt(possible.size());
            // Si le mot est constructible avec l'expression régulière on le retourne.
            String txt = wordlist.get(Integer.parseInt(possible.get(pos)));
            // String.matches needs the whole word to match, so "ident" does not match "id".
            if (txt.matches(regex)) {
                return txt;
            }
            // Sinon on recommence l'opération sur les mots restants.
            possible.remove(pos);
        }
        // Aucun mot n'a été trouvé.
        return "<unknow>";
    }

    /**
     * Cette méthode retourne si possible un mot de la liste décrit par l'expression régulière. Cette méthode ne
     * retourne pas de mot de la liste <code>restrict</code>.
     *
     * @param regex
     *            Expression régulière décrivant le mot recherché.
     * @param restrict
     *            Mots à ne pas retourner.
     * @return Mot de la liste correspondant à l'expression régulière ou "&lt;unknow&gt;".
     */
    public String searchWord(String regex, Collection<String> restrict) {
        // On va se servir d'une nouvelle liste remplie en fonction de la liste d'entrée (index des éléments de cette dernière).
        int size = wordlist.size();
        ArrayList<String> possible = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            possible.add("" + i);
        }
        Random r = new Random();

        while (possible.size() > 0) {
            int pos = r.nextInt(possible.size());
            // Si le mot est constructible avec l'expression régulière et n'est pas exclu on le retourne.
            String txt = wordlist.get(Integer.parseInt(possible.get(pos)));
            // Exclusion uses exact string equality against restrict.
            if (txt.matches(regex) && !restrict.contains(txt)) {
                return txt;
            }
            // Sinon on recommence l'opération sur les mots restants.
            possible.remove(pos);
        }
        // Aucun mot n'a été trouvé.
        return "<unknow>";
    }
}
