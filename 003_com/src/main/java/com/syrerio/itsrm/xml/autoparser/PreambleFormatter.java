package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * <p>Creates an XML representation of the start of a complex object. This includes the opening tag, the class
 * name (if applicable), the ID (if the object is referred to by another object), and the primitive fields.</p>
 * <p>See {@link Formatter}.</p>
 * 
 *
 */
class PreambleFormatter extends Formatter
{
	/**
	 * an <code>ObjectID</code> object holding the object and its ID (zero if none).
	 */
	
	private ObjectID reference;
	
	/**
	 * the <code>ComplexClassDescriptor</code> object describing the class of <code>reference</code>'s
	 * <code>object</code> object.
	 */
	
	private ComplexClassDescriptor classDesc;
	
	/**
	 * the tag to use.
	 */
	
	private String tag;
	
	/**
	 * a boolean indicating whether or not to emit a class name.
	 */
	
	private boolean needClassName;
	
	/**
	 * Constructs a new <code>PreambleFormatter</code> object and initializes it with the specified values.
	 * @param pReference the <code>ObjectID</code> object containing the object for which we are 
	 * creating a preamble.
	 * @param pClassDesc the <code>ComplexClassDescriptor</code> object describing the class of the 
	 * object.
	 * @param pTag the tag to use.
	 * @param pNeedClassName a boolean indicating whether or not to emit a class name.
	 */
	
	public PreambleFormatter(ObjectID pReference, ComplexClassDescriptor pClassDesc, String pTag, boolean pNeedClassName)
	{
		reference = pReference;
		classDesc = pClassDesc;
		tag = pTag;
		needClassName = pNeedClassName;
	}
	
	/**
	 * Formats this object.
	 * @param serializer the <code>Serializer</code> object to use.
	 * @return the resulting <code>java.lang.String</code> object.
	 */
	
	@Override
	public String format(Serializer serializer)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(PreambleFormatter.class.getName(), "format", 
				"serializer");
			
		Object theObject = reference.getObject();
		StringBuffer buf = new StringBuffer(100);
		appendStartTag(buf, tag);
		
		if (needClassName)
			appendClass(buf, theObject.getClass());
		
		// IDs are assigned during traversal, before any formatting, so an object seen twice
		// already carries its ID here even though its preamble was queued earlier.
		int id = reference.getID();	
		if (id != 0)
		{
			buf.append(' ');
			buf.append("iD");
			
			// A nonnegative idHighest is appended to the attribute name, for example "iD2=\"7\""
			// when idHighest is 2 and the ID is 7.
			if (classDesc.idHighest >= 0)
				buf.append(Integer.toString(classDesc.idHighest));
			
			buf.append("=\"");
			buf.append(Integer.toString(id));
			buf.append('"');
		}
		
		for (FieldDescriptor field = classDesc.getPrimitiveFields(); field != null; field = field.next)
		{
			// Each primitive field's class must have a descriptor in the map, since its result is
			// used without a null check.
			ClassDescriptor desc = serializer.getClassDescriptor(field.clazz);
			buf.append(' ');
			buf.append(field.fieldName);
			buf.append("=\"");
			buf.append(desc.formatField(theObject, field));
			buf.append('"');
		}
		
		buf.append('>');
		String traceResult = buf.toString();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(PreambleFormatter.class.getName(), "format", 
				traceResult);
		
		return traceResult;
	}

	/**
	 * Adds a class-name attribute.
	 * @param buf the <code>StringBuffer</code> object to receive the text.
	 * @param clazz The desired <code>Class</code> object.
	 */
	
	public static void appendClass(StringBuffer buf, Class clazz)
	{
		buf.append(' ');
		buf.append("class");
		buf.append("=\"");
		buf.append(clazz.getName());
		buf.append('"');
	}

}
