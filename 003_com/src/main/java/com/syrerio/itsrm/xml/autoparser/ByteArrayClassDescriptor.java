/*
 * Converts between text and byte[] values. Text that LongClassDescriptor.extractHex recognises as
 * hex is decoded two digits per byte, and any other text is stored as its UTF-8 bytes. The decoded
 * array is held in the value field until doSetValue or doSetArrayElement stores it, following the
 * setUpValue-then-set order of ClassDescriptor. Formatting goes the other way, writing "0x"
 * followed by two uppercase hex digits per byte.
 */
package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;

class ByteArrayClassDescriptor extends ClassDescriptor {

    /**
     * Class object for byte[], taken from a one-element instance in the static block and passed to
     * the superclass constructor.
     */
    static Class byteArrayClass;

    static {
        byte[] dummy = { 0 };
        byteArrayClass = dummy.getClass();
    }

    ////////////////////////////////////////////////////////////////////////////

    private static final String DIGITS = "0123456789ABCDEF";

    private byte[] value;

    ////////////////////////////////////////////////////////////////////////////

    public ByteArrayClassDescriptor(){
        super(byteArrayClass);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void setUpValue(Object self) throws LocalizableException {
    	if (TraceLogger.enableTrace) TraceLogger.entry(ByteArrayClassDescriptor.class.getName(),
				"setUpValue", "self");

    	// A null input yields a null array, so a null byte[] is stored rather than an empty one.
    	if (self == null){
            value = null;
        	if (TraceLogger.enableTrace) TraceLogger.exit(ByteArrayClassDescriptor.class.getName(),
					"setUpValue");
        	return;
        }
        String s = self.toString();

        String hex = LongClassDescriptor.extractHex(s);
        if (hex == null){

	// In this situation, we represent the String in UTF8 encoding.

            try {
                // If the UTF-8 charset were unavailable, the exception is only traced and value
                // keeps whatever it held before.
                value = s.getBytes("UTF-8");
            }catch (UnsupportedEncodingException ignored){
            	if (TraceLogger.enableTrace) TraceLogger.exception(ByteArrayClassDescriptor.class.getName(),
						"setUpValue", ignored);
            }
        }else{
            int length = hex.length();
            // An odd digit count cannot split into whole bytes, so it is rejected before
            // allocating; three digits fail here, while four become two bytes.
            if ((length & 1) != 0){

                Object[] parms = { s };
            	if (TraceLogger.enableTrace) TraceLogger.exit(ByteArrayClassDescriptor.class.getName(),
						"setUpValue");
                throw new LocalizableException("GEN0518E", parms);
            }

            length >>= 1;
            value = new byte[length];

            int index = 0;
            for (int i = 0; i < length; ++i){
                int low = -1;
                // The high nybble is read first; if it is negative, low stays -1, so the one check
                // below catches a bad character in either position.
                int high = LongClassDescriptor.charToNybble(hex.charAt(index));
                if (high >= 0){
                    low = LongClassDescriptor.charToNybble(hex.charAt(index+1));
                }
                if (low < 0){

                    Object[] parms = { s };
                	if (TraceLogger.enableTrace) TraceLogger.exit(ByteArrayClassDescriptor.class.getName(),
							"setUpValue");
                    throw new LocalizableException("GEN0523E", parms);
                }
                // Combines the pair: nybbles 10 and 5 give (10 << 4) | 5 = 165, which the cast
                // stores as -91.
                value[i] = (byte)((high << 4) | low);
                index += 2;
            }
        }

    	if (TraceLogger.enableTrace) TraceLogger.exit(ByteArrayClassDescriptor.class.getName(),
				"setUpValue");
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetValue(Object parent, FieldDescriptor parentField){
        parentField.setObject(parent, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetArrayElement(Object array, int index)
            throws IllegalArgumentException {
        Array.set(array, index, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected String getValueClassName(){
        return getClassName(value);
    }

    ////////////////////////////////////////////////////////////////////////////

    public String formatField(Object object, FieldDescriptor field){

        byte[] array = (byte[])field.getObject(object);
        return format(array);

    } // End of formatField()

    ////////////////////////////////////////////////////////////////////////////

    public String formatArrayElement(Object array, int index){

        byte[] bytes = (byte[])Array.get(array, index);
        return format(bytes);

    } // End of formatArrayElement()

    ////////////////////////////////////////////////////////////////////////////

    private static String format(byte[] array){
    	if (TraceLogger.enableTrace) TraceLogger.entry(ByteArrayClassDescriptor.class.getName(),
				"format", "array");

    	// Capacity covers the two-character prefix plus two digits per byte; 3 bytes need (3 + 1)
    	// << 1 = 8 characters.
    	StringBuffer buf = new StringBuffer((array.length + 1) << 1);

        buf.append( '0' );
        buf.append( 'x' );

        for (int i = 0; i < array.length; ++i){
            int x = array[i];
            // Masking undoes sign extension, so the byte -91 becomes 165, whose digits are
            // DIGITS[10] = 'A' and DIGITS[5] = '5'.
            x &= 0xff;
            buf.append( DIGITS.charAt( x >> 4 ) );
            buf.append( DIGITS.charAt( x & 0xf ) );
        }

        String traceResult = buf.toString();
    	if (TraceLogger.enableTrace) TraceLogger.exit(ByteArrayClassDescriptor.class.getName(),
				"format", traceResult);
    	return traceResult;

    } // End of format()

    ////////////////////////////////////////////////////////////////////////////

} // End of ByteArrayClassDescriptor class

////////////////////////////////////////////////////////////////////////////////
