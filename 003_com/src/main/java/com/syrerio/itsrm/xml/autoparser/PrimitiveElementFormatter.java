package com.syrerio.itsrm.xml.autoparser;

/**
 * <p>Creates an XML fragment containing an individual element of a primitive array.</p>
 * <p>See {@link Formatter}.</p>
 *
 */
class PrimitiveElementFormatter extends Formatter
{
	/**
	 * the tag to use.
	 */
	
	private String tag;
	
	/**
	 * the primitive array holding the element.
	 */
	
	private Object array;
	
	/**
	 * the position of the element in <code>array</code>.
	 */
	
	private int index;
	
	/**
	 * the <code>ClassDescriptor</code> object describing the component class of the array.
	 */
	
	private ClassDescriptor classDesc;
	
	/**
	 * Constructs a new <code>PrimitiveElementFormatter</code> object and initializes
	 * it with the specified values.
	 * @param pClassDesc the <code>ClassDescriptor</code> object describing the component class of the array.
	 * @param pTag the tag to use.
	 * @param pArray the primitive array holding the element.
	 * @param pIndex the position of the element in <code>pArray</code>.
	 */

	public PrimitiveElementFormatter(ClassDescriptor pClassDesc, String pTag, Object pArray, int pIndex)
	{
		classDesc = pClassDesc;
		tag = pTag;
		array = pArray;
		index = pIndex;
	}
	
	/**
	 * Formats this object.
	 * @param ignored unused.
	 * @return the resulting <code>java.lang.String</code> object.
	 */
	
	@Override
	public String format(Serializer ignored)
	{
		StringBuffer buf = new StringBuffer(50);	
		appendStartTag(buf, tag);
		buf.append('>');
		// The value text is placed between the opening and closing tags, for example <tag>5</tag>
		// for a short 5.
		String value = classDesc.formatArrayElement(array, index);
		buf.append(value);
		appendEndTag(buf, tag);
		return buf.toString();
	}

}
