package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;

import java.lang.reflect.Array;

////////////////////////////////////////////////////////////////////////////////

// This is exactly like SimpleIDFormatter, except that the ID is that
// of the array, as opposed to, the ID of any single array element.

class ArrayIDFormatter extends Formatter {

    /**
     * Its getID() of 0 is treated by format() as the array not needing an ID.
     */
    private ObjectID reference;	// An ObjectID of the array.

    private FieldDescriptor parentField;

    private boolean needClassName;

    ////////////////////////////////////////////////////////////////////////////

    public ArrayIDFormatter(ObjectID pReference, FieldDescriptor pParentField,
		boolean pNeedClassName){

        reference = pReference;
        parentField = pParentField;
        needClassName = pNeedClassName;

    } // End of ArrayIDFormatter

    ////////////////////////////////////////////////////////////////////////////

    public String format(Serializer ignored){
    	if (TraceLogger.enableTrace) TraceLogger.entry(ArrayIDFormatter.class.getName(),
				"format", "ignored");

    	// If we expect to be needing to reference this array, output its ID
        // even if its length is zero, since zero-length arrays are singletons.
        // Otherwise, output nothing.

        if (!needClassName && reference.getID() == 0){
            Object array = reference.getObject();

            if (Array.getLength(array) != 0){
                String traceResult = "";
            	if (TraceLogger.enableTrace) TraceLogger.exit(ArrayIDFormatter.class.getName(),
        				"format", traceResult);
            	return traceResult;
            }
        }

        StringBuffer buf = new StringBuffer(70);
        // Builds a self-closing tag of the form start tag, "_ID", optional index suffix, optional
        // class, optional ID, then "/>".
        appendStartTag(buf, parentField.fieldName);

        buf.append("_ID");

        // A negative arrIDHighest means no numeric suffix is appended to "_ID".
        if (parentField.arrIDHighest >= 0){
            buf.append(Integer.toString(parentField.arrIDHighest));
        }

        if (needClassName){
            // Needed when the runtime array class differs from the declared class, so the reader
            // can rebuild the right type.
            Class clazz = reference.getObject().getClass();

            PreambleFormatter.appendClass(buf, clazz);
        }

        SimpleFieldFormatter.possiblyAppendID(buf, reference);

        buf.append("/>");

        String traceResult = buf.toString();
    	if (TraceLogger.enableTrace) TraceLogger.exit(ArrayIDFormatter.class.getName(),
				"format", traceResult);
    	return traceResult;

    } // End of format()

    ////////////////////////////////////////////////////////////////////////////

} // End of ArrayIDFormatter
