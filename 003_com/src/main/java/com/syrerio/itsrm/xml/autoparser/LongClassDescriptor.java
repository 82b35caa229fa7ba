package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

/**
 * Describes a long object.
 */
class LongClassDescriptor extends ClassDescriptor {

    /**
     * Gets a hexadecimal literal from a String containing
     * 0x or x' ' characters.
     * @param s string that might have 0x or x' '
     * @return hex string, or null if the input string does not look
     * like a hex number.
     */
    public static String extractHex(String s) {
        String rval = null;

        // Length of input string
        int length = s.length();

        // Fewer than 3 characters never count as hex, so "0x" alone falls through to decimal
        // parsing.
        if (length >= 3) {
            // Either it looks like 0x123...
            if (s.charAt(0) == '0'
                && Character.toLowerCase(s.charAt(1)) == 'x') {
                // Everything after the 0x is taken, so other characters surface later as a
                // GEN0523E error instead of null.
                rval = s.substring(2);
            } else if (length >= 4
                       // or it looks like x'123...
                       && Character.toLowerCase(s.charAt(0)) == 'x'
                       && s.charAt(1) == '\''
                       && s.charAt(length - 1) == '\'') {
                // For "x'1F'" this gives "1F"; "x''" gives an empty string, which parses to 0.
                rval = s.substring(2, length - 1);
            }
        }
        return rval;
    } // extractHex()


    /**
     * Converts a hexadecimal character to a nybble.
     * @param c character that is supposed to be hexadecimal
     * @return integer from 0 to 15 if the character was between
     * 0123456789ABCDEFabcdef, otherwise -1
     */
    public static int charToNybble(char c) {
        int rval;
        if (c >= '0'
            && c <= '9') {
            rval = c - '0';
        } else {
            // Lower case letters are folded so a to f give the same values as A to F.
            c = Character.toUpperCase(c);
            if (c >= 'A'
                && c <= 'F') {
                rval = 10 + (c - 'A');
            } else {
                rval = -1;
            }
        }
        return rval;
    } // charToNybble


    /**
     * Parses a string as hexadecimal.
     * @throws LocalizableException if it looks like it's hex but is too
     * long or has invalid characters
     * @return a new Long, or null if s doesn't look like hex
     */
    public static Long parseHex(String s, int maxBytes)
    throws LocalizableException {
        Long rval = null;

        String parseThis = extractHex(s);
        if (parseThis != null) {
            int length = parseThis.length();
            // Two hex digits per byte, so maxBytes 8 allows 16 digits; leading zeros count toward
            // the limit.
            if (length > (maxBytes << 1)) {
                Object[] parms = { s, Integer.toString(maxBytes) };
                throw new LocalizableException("GEN0524E", parms);
            }

            // Convert each character to a nybble and shift the current
            // result left 4 bits, adding each nybble successively
            long x = 0;
            for (int i = 0; i < length; ++i) {
                int y = charToNybble(parseThis.charAt(i));
                if (y >= 0) {
                    // Shifting before OR-ing builds the value left to right: "1F" gives 1, then 16
                    // | 15 = 31.
                    x <<= 4;
                    x |= y;
                } else {
                    Object[] parms = { s };
                    throw new LocalizableException("GEN0523E", parms);
                }
            }
            // With 16 digits the top bit can be set, so "0xFFFFFFFFFFFFFFFF" yields -1 instead of
            // an error.
            rval = new Long(x);
        }

        return rval;
    } // parseHex


    /**
     * Constructor.
     */
    public LongClassDescriptor() {
        super(Long.TYPE);
    }


    /**
     * Overrides ClassDescriptor.setUpValue(Object).
     * Converts a string to a long and stores it as value.
     * Throws an Exception if it doesn't work.
     */
    protected void setUpValue(Object self)
    throws LocalizableException {
        String s = self.toString();
        // 8 bytes allows up to 16 hex digits, the full width of a long.
        Long parsedVal = LongClassDescriptor.parseHex(s, 8);
        if (parsedVal != null) {
            // parseHex returned real value
            value = parsedVal.longValue();
        } else {
            // Is not a valid hex number so parse like normal
            try {
                value = Long.parseLong(s);
            } catch (NumberFormatException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(LongClassDescriptor.class.getName(),
                                          "setUpValue",
                                          e);
                }

                Object[] parms = { getValueClassName(), s };
                throw new LocalizableException("GEN0522E", parms);
            }
        }
    }


    /**
     * Overrides ClassDescriptor.doSetValue(Object, FieldDescriptor).
     * Uses the setXXX() family to set the value.
     */
    protected void doSetValue(Object parent, FieldDescriptor parentField) {
        parentField.setLong(parent, value);
    } // doSetValue


    /**
     * Overrides ClassDescriptor.doSetArrayElement(Object, int).
     */
    protected void doSetArrayElement(Object array, int index)
    throws IllegalArgumentException {
        Array.setLong(array, index, value);
    }


    /**
     * Retrieves a class name that will be reported if setUpValue()
     * does not work.
     * Overrides ClassDescriptor.getValueClassName().
     */
    protected String getValueClassName() {
        return "long";
    } // getValueClassName


    /**
     * This gets a field from a Java object as a string.
     * Overrides ClassDescriptor.formatField(Object, FieldDescriptor).
     */
    public String formatField(Object object, FieldDescriptor field) {
        // The field is read through native code as a long, so the field must be of that type.
        value = field.getLong(object);
        return Long.toString(value);
    }


    /**
     * This gets an array element from an array of Java objects as
     * a string.
     * Overrides ClassDescriptor.formatArrayElement(Object, int).
     */
    public String formatArrayElement(Object array, int index) {
        value = Array.getLong(array, index);
        return Long.toString(value);
    }


    /**
     * Temporarily stored value
     */
    private long value;
}//LongClassDescriptor
