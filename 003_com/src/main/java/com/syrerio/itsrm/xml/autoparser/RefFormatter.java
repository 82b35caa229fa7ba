package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * <p>Prepares an XML expression for a reference to another object.</p>
 * <p>See {@link Formatter}.</p>
 * 
 *
 */
class RefFormatter extends Formatter
{
	/**
	 * the field that contains the reference.
	 */
	
	private FieldDescriptor field;
	
	/**
	 * the ID of the pointed object.
	 */
	
	private int id;

	/**
	 * Converts an ID to its string form.
	 * @param pID the ID (or 0 for null).
	 * @return <code>"null"</code> for 0, otherwise the decimal ID.
	 */
	
	public static String idToString(int pID)
	{
		String result;
		if (pID == 0)
			result = "null";
		else
			result = Integer.toString(pID);
		return result;
	}
	
	/**
	 * Builds a self-closing reference tag, for example tag "f", suffix "_REF", highest 1 and ID 3
	 * give a start tag for "f" followed by "_REF1 ref=\"3\"/>"; a negative highest adds no digits.
	 */
	public static String format(FieldDescriptor desc, int pID, String suffix, int highest)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(RefFormatter.class.getName(), "format", 
				"desc, pID, suffix, highest");
		}
		
		StringBuffer buf = new StringBuffer(50);
		appendStartTag(buf, desc.fieldName);
		buf.append(suffix);
		
		if (highest >= 0)
			buf.append(Integer.toString(highest));
			
		buf.append(' ');
		buf.append("ref");
		buf.append("=\"");
		buf.append(idToString(pID));
		buf.append("\"/>"); // close tag
		
		String traceResult = buf.toString();	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RefFormatter.class.getName(), "format", traceResult);
		
		return traceResult;
	}
	
	/**
	 * Constructs a new <code>RefFormatter</code> object and initializes it with the given values.
	 * @param pField the <code>FieldDescriptor</code> describing the field that holds the 
	 * reference.
	 * @param pID the ID being referenced (or 0 for null).
	 */

	public RefFormatter(FieldDescriptor pField, int pID)
	{
		field = pField;
		id = pID;
	}
	
	/**
	 * Formats this object.
	 * @param ignored unused.
	 * @return the resulting <code>java.lang.String</code> object.
	 */
	
	@Override
	public String format(Serializer ignored)
	{
		// ID 0 is written as ref="null".
		return format(field, id, "_REF", field.refHighest);
	}
}
