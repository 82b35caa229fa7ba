/*
 * Converts text to and from the primitive byte type. setUpValue first tries hex parsing through
 * LongClassDescriptor.parseHex and otherwise decimal parsing with Byte.parseByte. It keeps the
 * result in the value field for doSetValue or doSetArrayElement to write afterwards. Formatting a
 * field gives the decimal text of the byte.
 */
package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

class ByteClassDescriptor extends ClassDescriptor {

    private byte value;

    ////////////////////////////////////////////////////////////////////////////

    public ByteClassDescriptor(){
        super(byte.class);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void setUpValue(Object self) throws LocalizableException {
    	if (TraceLogger.enableTrace) TraceLogger.entry(ByteClassDescriptor.class.getName(),
				"setUpValue", "self");

    	String s = self.toString();

        // A null result sends the text on to decimal parsing instead.
        Long parsed = LongClassDescriptor.parseHex(s, 1);
        if (parsed != null){
            // Only the low eight bits survive the narrowing; if the parsed Long were 511, the byte
            // would hold 255, read as -1.
            value = parsed.byteValue();		// i.e., just use the low-order byte
        }else{
            try {
                // Decimal text must lie within -128 to 127; "200" or "abc" makes parseByte throw,
                // and that is rewrapped as a LocalizableException naming the type and the text.
                value = Byte.parseByte(s);
            }catch (NumberFormatException e){
            	if (TraceLogger.enableTrace) TraceLogger.exception(ByteClassDescriptor.class.getName(),
						"setUpValue", e);

            	Object[] parms = { getValueClassName(), s };
            	if (TraceLogger.enableTrace) TraceLogger.exit(ByteClassDescriptor.class.getName(),
						"setUpValue");
                throw new LocalizableException("GEN0522E", parms);
            }
        }

    	if (TraceLogger.enableTrace) TraceLogger.exit(ByteClassDescriptor.class.getName(),
				"setUpValue");
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetValue(Object parent, FieldDescriptor parentField){
        parentField.setByte(parent, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected void doSetArrayElement(Object array, int index)
            throws IllegalArgumentException {
        Array.setByte(array, index, value);
    }

    ////////////////////////////////////////////////////////////////////////////

    protected String getValueClassName(){
        return "byte";
    }

    ////////////////////////////////////////////////////////////////////////////

    public String formatField(Object object, FieldDescriptor field){

        // The byte read is stored in the value field as well as formatted; a field holding -5
        // formats as "-5".
        value = field.getByte(object);
        return Byte.toString(value);

    } // End of formatField()

    ////////////////////////////////////////////////////////////////////////////

    public String formatArrayElement(Object array, int index){

        throw new RuntimeException();

    } // End of formatArrayElement()

    ////////////////////////////////////////////////////////////////////////////

} // End of ByteClassDescriptor class

////////////////////////////////////////////////////////////////////////////////
