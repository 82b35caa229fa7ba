package com.syrerio.itsrm.xml.autoparser;

/**
 * This class gets plugged into the linked list to format
 * tags.
 */
abstract class Formatter {

    /**
     * Formats this piece of output.
     */
    public abstract String format(Serializer ser);

    /**
     * The Formatter that is to be called with format() after this one
     * has finished.
     * May be null.
     */
    public Formatter next;


    /**
     * Appends the opening angle bracket and tag name of a start tag
     * to a StringBuffer.
     */
    protected static void appendStartTag(StringBuffer into, String tag) {
        into.append('<');
        into.append(tag);
    }


    /**
     * Appends an end tag to a StringBuffer.
     * This adds the front slash and end angle bracket.
     */
    protected static void appendEndTag(StringBuffer into, String tag) {
        into.append("</");
        into.append(tag);
        into.append('>');
    }


    /**
     * Equals sign and opening quote of an attribute value.
     */
    protected static final String EQUALS_QUOTE = "=\"";


    /**
     * Abstraction over a sequence of characters, so that portions
     * of a buffer can be escaped without copying them first.
     */
    public interface CharAccessor {

        /** Number of characters */
        public int length();

        /** Returns the character at position charPos */
        public char charAt(int charPos);
    }


    /**
     * Escapes the &amp; and &lt; characters.
     * @param chars characters to escape
     * @return a new String with &amp; and &lt; escaped,
     * or null if nothing had to be escaped
     */
    public static String escape(CharAccessor chars) {

        // See if any escaping needs to be done

        int length = chars.length();
        boolean going = true;
        char c;
        int i = 0;
        // The first pass only searches, so text needing no change costs no allocation and gives
        // null.
        while (going && i < length) {
            c = chars.charAt(i);
            switch (c) {
            case '<':
            case '&':
                going = false;
                break;
            default:
                ++i;
                break;
            }//switch c
        }//while going && i < length
        if (going) {
            // Callers must treat null as meaning the input can be used unchanged.
            return null; // Didn't need to be escaped
        }

        // Create the return object
        StringBuffer buf = new StringBuffer();

        // Append the escaped characters
        for (i = 0; i < length; ++ i) {
            c = chars.charAt(i);
            switch (c) {
            case '<':
                // Only < and & are escaped; > and quotes pass through as they are.
                buf.append(LESS_THAN);
                break;

            case '&':
                buf.append(AMPERSAND);
                break;

            default:
                buf.append(c);
                break;
            }//switch c
        }//for i

        return buf.toString();
    } // escape


    /**
     * String to format a &lt; character.
     */
    static final String LESS_THAN = "&lt;";


    /**
     * String to format a &amp; character.
     */
    static final String AMPERSAND = "&amp;";

}//Formatter
