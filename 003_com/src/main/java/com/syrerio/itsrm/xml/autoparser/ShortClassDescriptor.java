package com.syrerio.itsrm.xml.autoparser;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.lang.reflect.Array;

/**
 * <p>Contains functions that interpret and format values of the 16-bit signed <code>short</code> type,
 * allowing for a decimal or hex string interpretation.</p>
 * 
 *
 */
class ShortClassDescriptor extends ClassDescriptor
{
	/**
	 * the short primitive value interpreted from a hex or decimal string, or last formatted.
	 */
	 
	private short value;
	
	/**
	 * Constructs a new <code>ShortClassDescriptor</code> object.
	 */
	
	public ShortClassDescriptor()
	{		
		super(Short.TYPE);
	}
		
	/**
	 * Parses the given value as a hex or decimal short.
	 * @param self the value to parse.
	 *
	 * @throws LocalizableException if a parsing exception occurs.
	 */
	 
	@Override
	protected void setUpValue(Object self) throws LocalizableException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ShortClassDescriptor.class.getName(), "setUpValue", 
				"self");
			
		String s = self.toString();
		// Hex input is tried first, limited to 2 bytes; only when that yields null is the string
		// parsed as decimal.
		Long parsed = LongClassDescriptor.parseHex(s, 2); // 2 bytes for a short
		
		if (parsed != null)
			value = parsed.shortValue();
		else
		{
			try
			{
				// Decimal input outside -32768 to 32767 throws NumberFormatException and is
				// reported as GEN0522E with the type name and the text.
				value = Short.parseShort(s);
			}
			catch (NumberFormatException e)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(ShortClassDescriptor.class.getName(), 
						"setUpValue", e);
				
				Object[] parms = {
									 getValueClassName(),
									s,
								 };				
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ShortClassDescriptor.class.getName(), "setUpValue");
				
				throw new LocalizableException("GEN0522E", parms);
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ShortClassDescriptor.class.getName(), "setUpValue");
	}
		
	/**
	 * Sets a field to the current value.
	 * @param parent the object that owns the referenced field.
	 * @param parentField the <code>FieldDescriptor</code> object describing the field to set.
	 */
	 
	@Override
	protected void doSetValue(Object parent, FieldDescriptor parentField)
	{
		parentField.setShort(parent, value);
	}
	
	/**
	 * invokes the <code>Array.setShort(Object, int, short)</code> method to set an array element to the
	 * current value.
	 * @param array the <code>Object</code> holding the referenced array.
	 * @param index the index of the position in the array <code>array</code> where the element should be set.
	 * @exception IllegalArgumentException if the object is not a suitable array.
	 */
	 
	@Override
	protected void doSetArrayElement(Object array, int index)
		throws IllegalArgumentException
	{
		Array.setShort(array, index, value);
	}
		
	/**
	 * Gets the name of the value class.
	 * @return <code>"short"</code>.
	 */
	 
	@Override
	protected String getValueClassName()
	{
		return "short";
	}		

	/**
	 * Gets the <code>short</code> value of a field and formats it as a decimal string.
	 * @param object the object that holds the field.
	 * @param field the specified field.
	 * @return the decimal value of the field.
	 */
	
	@Override
	public String formatField(Object object, FieldDescriptor field)
	{
		// The value field is overwritten on each format call, so one descriptor instance must not
		// be used for parsing and formatting at the same time.
		value = field.getShort(object);
		return Short.toString(value);	
	}
	
	/**
	 * Gets the <code>short</code> value of an array element and formats it as a decimal string.
	 * @param array the <code>Object</code> holding the referenced array.
	 * @param index the index of the position in the array <code>array</code>.
	 * @return the decimal value of the element.
	 * @exception IllegalArgumentException if the object is not a suitable array.
	 */
	 
	@Override
	public String formatArrayElement(Object array, int index)
	{
		value = Array.getShort(array, index);
		return Short.toString(value);
	}

}
