package sylalia.framework;

/**
 * Text read by the parsers, with a current position that they move forward and back.
 */
public interface ParseInput {

    /** @return the 0-based offset of the current position. */
    int getPos();

    /** @return the 1-based line of the current position. */
    int getLinePos();

    /** @return the 1-based column of the current position. */
    int getCharPos();

    /** @return the character at the current position, or null at the end of the input. */
    Character fetch();

    boolean isEOF();

    /** Reads the current character and moves past it; null at the end of the input. */
    Character next();

    /** Moves back one character and returns it; null at the start of the input. */
    Character prev();

    /** Moves to the 0-based offset pos. */
    void move(int pos);

    ParsePosition getParsePosition();

    /** Moves past str if the input goes on with it; otherwise stays where it is. */
    boolean consume(String str);

    /** Moves past ch if it is the current character. */
    boolean consumeChar(Character ch);

    /** Moves forward past the white space at the current position. */
    void skipSpacesStart();

    /** Moves back before the white space that ends at the current position. */
    void skipSpacesEnd();

    /**
     * An excerpt around the current position, marked by "_": at most before characters before it
     * and after characters after it, max characters in all.
     */
    String show(int before, int after, int max);

    String show(int before, int after);

    /** @return the text from the current position to the end of its line. */
    String thisLine();

    /** @return the text from offset startPos up to offset endPos, or to the end of the input. */
    String extract(int startPos, int endPos);
}
