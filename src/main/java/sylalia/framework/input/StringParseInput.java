package sylalia.framework.input;

import sylalia.framework.ParseInput;
import sylalia.framework.ParsePosition;

/**
 * Input using a string as data field.
 */
public class StringParseInput implements ParseInput {
    /**
     * pos is a 0-based offset. linePos and charPos are 1-based.
     */
    private int pos;
    private int charPos;
    private int linePos;
    private String input;
    /**
     * Set by prev to mark charPos as stale. getCharPos recomputes it lazily, and next brings it up
     * to date before moving on.
     */
    private boolean moved;

    /**
     * Construit un Input à partir d'une {@link String}.
     *
     * @param input
     *            Chaîne ayant servi de source pour l'Input.
     */
    public StringParseInput(String input) {
        this.input = input;
        pos = 0;
        charPos = 1;
        linePos = 1;
        moved = false;
    }

    @Override
    public int getPos() {
        return pos;
    }

    @Override
    public int getLinePos() {
        return linePos;
    }

    @Override
    public int getCharPos() {
        // moved is only true after prev. Recount by walking back from the character before pos to
        // the previous newline, so a newline at pos itself is not counted. For "ab\ncd" at pos 4,
        // the count gives 2, the same value forward moves produce.
        if (moved) {
            int count = 1;
            // Détermine la position du caractère sur la même ligne en remontant vers le début de la ligne avec pos.
            int ppos = pos - 1;
            while (ppos >= 0) {
                if (input.charAt(ppos) == '\n') {
                    moved = false;
                    charPos = count;
                    return charPos;
                }
                --ppos;
                ++count;
            }
            // Si on arrive jusqu'à ce point alors on n'a pas trouvé de retour à la ligne, donc on retourne la position dans ce buffer.
            moved = false;
            charPos = count;
            return charPos;
        }
        else {
            return charPos;
        }

    }

    @Override
    public Character fetch() {
        // Returns null at end of input rather than throwing.
        if (pos >= input.length()) {
            return null;
        }
        else {
            return input.charAt(pos);
        }
    }

    @Override
    public boolean isEOF() {
        return fetch() == null;
    }

    @Override
    public Character next() {
        Character ch = fetch();
        if (ch == null) {
            return ch;
        }
        getCharPos();
        ++pos;
        ++charPos;
        // After passing a newline, the line advances and the column restarts at 1.
        if (ch.equals('\n')) {
            ++linePos;
            charPos = 1;
        }
        moved = false;
        return ch;
    }

    @Override
    public Character prev() {
        if (pos == 0) {
            return null;
        }
        --pos;
        Character ch = fetch();
        // Stepping back over a newline lowers the line. The column cannot be restored here, hence
        // the moved flag.
        if (ch.equals('\n')) {
            --linePos;
        }
        // Le déplacement d'un caractère à la fois peut réserver des surprises (surtout concernant la position dans la ligne).
        //On va donc placer une variable d'état permettant de savoir qu'on est en train de se déplacer.
        moved = true;
        return ch;
    }

    /**
     * Permet de reculer du nombre nécessaire de positions pour arriver à la position demandée.
     *
     * @param nb Nombre de positions à reculer.
     */
    private void rewind(int nb) {
        // Steps already taken are kept when this throws, e.g. moving to a negative position leaves
        // pos at 0.
        for (int i = 0; i < nb; i++) {
            if (prev() == null) {
                throw new IllegalArgumentException("Rewind out of buffer");
            }
        }
    }

    /**
     * Permet d'avancer du nombre nécessaire de positions.
     *
     * @param nb
     *            Nombre de positions à avancer.
     */
    private void forward(int nb) {
        for (int i = 0; i < nb; i++) {
            if (next() == null) {
                throw new IllegalArgumentException("Forward out of buffer");
            }
        }
    }

    @Override
    public void move(int pos) {
        // Moves one character at a time so line and column counters stay consistent. The cost
        // grows with the distance.
        if (this.pos != pos) {
            if (this.pos > pos) {
                rewind(this.pos - pos);
            }
            else {
                forward(pos - this.pos);
            }
        }
    }

    @Override
    public ParsePosition getParsePosition() {
        return new ParsePosition(getPos(), getCharPos(), getLinePos());
    }

    @Override
    public boolean consume(String str) {
        // Restores the start position on any mismatch. At end of input even an empty string
        // returns false.
        int savepos = pos;
        if (isEOF()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            Character ch = next();
            if (ch == null || !ch.equals(str.charAt(i))) {
                move(savepos); // Retourne au point de sauvegarde
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean consumeChar(Character ch) {
        if (isEOF()) {
            return false;
        }
        // fetch is non-null here because the end-of-input case returned above.
        if (fetch().equals(ch)) {
            next();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void skipSpacesStart() {
        while (true) {
            Character ch = fetch();
            if ((ch != null) && Character.isWhitespace(ch)) {
                next();
            }
            else {
                return;
            }
        }
    }

    @Override
    public void skipSpacesEnd() {
        // Does nothing at end of input or when the current character is not whitespace.
        Character ch = fetch();
        if (ch == null) {
            return;
        }
        if (!Character.isWhitespace(ch)) {
            return;
        }
        do {
            ch = prev();
        } while ((ch != null) && Character.isWhitespace(ch));
    }

    @Override
    public String show(int before, int after, int max) {
        if (before < 0) {
            throw new IllegalArgumentException("Cannot show with negative before");
        }
        if (after < 0) {
            throw new IllegalArgumentException("Cannot show with negative after");
        }
        // max counts shown characters, excluding the "_" marker. The part after the marker stops
        // at a newline or end of input. For "hello world" at pos 6, show(3, 2) gives "lo _wo".
        int count = 0; // Nombre de caractères affichés
        int npos = pos - before;
        if (npos < 0) {
            npos = 0;
        }
        StringBuffer buf = new StringBuffer();
        for (int p = npos; p < pos; p++) {
            buf.append(input.charAt(p));
            if (++count >= max) {
                return buf.toString();
            }
        }
        buf.append("_");
        for (int p = pos; p < pos + after; p++) {
            if (p >= input.length()) {
                return buf.toString();
            }
            Character ch = input.charAt(p);
            if (ch.equals('\n')) {
                return buf.toString();
            }
            buf.append(ch);
            if (++count >= max) {
                return buf.toString();
            }
        }
        return buf.toString();
    }

    @Override
    public String show(int before, int after) {
        // Default limit of 80 characters.
        return show(before, after, 80);
    }

    @Override
    public String thisLine() {
        StringBuilder buf = new StringBuilder();
        // Covers from the current position, not from the start of the line, up to the next
        // newline.
        for (int p = pos; p != input.length(); p++) {
            char ch = input.charAt(p);
            if (ch != '\n') {
                buf.append(ch);
            }
            else {
                break;
            }
        }
        return buf.toString();
    }

    @Override
    public String extract(int startPos, int endPos) {
        StringBuilder buf = new StringBuilder();
        for (int p = startPos; p < endPos && p < input.length(); p++) {
            buf.append(input.charAt(p));
        }
        return buf.toString();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        for (int p = 0; p < input.length(); p++) {
            // "_" is placed before the character at the current position.
            if (p == pos) {
                buf.append("_");
            }
            buf.append(input.charAt(p));
        }
        return buf.toString();
    }

}
