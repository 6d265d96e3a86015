package sylalia.framework;

/**
 * A point of a {@link ParseInput}: its 0-based offset, and its 1-based column and line.
 */
public class ParsePosition {

    private int pos;
    private int charPos;
    private int linePos;

    public ParsePosition(int pos, int charPos, int linePos) {
        this.pos = pos;
        this.charPos = charPos;
        this.linePos = linePos;
    }

    public int getPos() {
        return pos;
    }

    public int getCharPos() {
        return charPos;
    }

    public int getLinePos() {
        return linePos;
    }
}
