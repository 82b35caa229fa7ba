/*
 * Wraps a JSONArray and gives index-based typed access to its elements, with nested arrays and
 * objects passed in and out as SerializableArray and SerializableObject wrappers. Elements are
 * stored in their raw JSON form. Every method that takes a wrapper first unwraps it through
 * getJSONArray or getOrderedJSONObject, and every nested getter wraps the raw element in a new
 * wrapper over that same instance. The parseJSON factories build an instance from a string, a
 * stream or a reader, and toJSON or toFormattedJSON turn it back into text.
 */
package com.ibm.srm.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.OrderedJSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class SerializableArray
{
	/**
	 * The only state, shared with any wrapper handed out by getSerializableArray or
	 * getSerializableObject for its elements.
	 */
	private JSONArray ja = null;
	
	public SerializableArray() 
	{ 
		ja = new JSONArray();
	}
	
	/**
	 * Keeps the given array by reference rather than copying it, so a wrapper built here edits
	 * that same array.
	 */
	protected SerializableArray(JSONArray ja)
	{
		this.ja = ja;
	}
	
	public static SerializableArray parseJSON(String json) throws IOException
	{
		if( json == null || json.length() == 0 )
		{
			throw new IOException("JSON string is null or zero length");
		}
		// The null and empty checks turn those inputs into an IOException before the parser sees
		// them; if the text parses to something other than a JSONArray, such as a top-level
		// object, the cast throws ClassCastException instead.
		return new SerializableArray((JSONArray)JSONArray.parse(json));
	}
	
	public static SerializableArray parseJSON(InputStream stream) throws IOException
	{
		if( stream == null )
		{
			throw new IOException("Stream is null");
		}
		return new SerializableArray((JSONArray)JSONArray.parse(stream));
	}
	
	public static SerializableArray parseJSON(Reader reader) throws IOException
	{
		if( reader == null )
		{
			throw new IOException("Reader is null");
		}
		return new SerializableArray((JSONArray)JSONArray.parse(reader));
	}
	
	public void clear()
	{
		ja.clear();
	}
	
	/**
	 * Wrappers are swapped for their underlying JSON values before the lookup, because the list
	 * holds only raw values and a wrapper would not match any of them; indexOf, lastIndexOf and
	 * remove repeat the same unwrapping.
	 */
	public boolean contains(Object value)
	{
		if( value != null )
		{
			if( value instanceof SerializableArray )
			{
				value = ((SerializableArray)value).getJSONArray();
			}
			else if( value instanceof SerializableObject )
			{
				value = ((SerializableObject)value).getOrderedJSONObject();
			}
		}
		return ja.contains(value);
	}
	
	public int size() { return ja.size(); }
	public boolean isEmpty() { return ja.isEmpty(); }
	public int indexOf(Object value) 
	{ 
		if( value != null )
		{
			if( value instanceof SerializableArray )
			{
				value = ((SerializableArray)value).getJSONArray();
			}
			else if( value instanceof SerializableObject )
			{
				value = ((SerializableObject)value).getOrderedJSONObject();
			}
		}
		return ja.indexOf(value);
	}
	public int lastIndexOf(Object value) 
	{ 
		if( value != null )
		{
			if( value instanceof SerializableArray )
			{
				value = ((SerializableArray)value).getJSONArray();
			}
			else if( value instanceof SerializableObject )
			{
				value = ((SerializableObject)value).getOrderedJSONObject();
			}
		}
		return ja.lastIndexOf(value);
	}
	/**
	 * Because the parameter is declared Object, passing an Integer still removes a matching
	 * element rather than treating the number as a position.
	 */
	public void remove(Object value) 
	{ 
		if( value != null )
		{
			if( value instanceof SerializableArray )
			{
				value = ((SerializableArray)value).getJSONArray();
			}
			else if( value instanceof SerializableObject )
			{
				value = ((SerializableObject)value).getOrderedJSONObject();
			}
		}
		ja.remove(value);
	}

	/**
	 * The index goes straight to ja.get with no range check; a null element or one of another type
	 * yields defaultValue.
	 */
	public String getString(int index, String defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof String )
		{
			return (String)obj;
		}
		return defaultValue;
	}
	
	public void addString(String value)
	{
		ja.add(value);
	}
	
	public void addString(int index, String value)
	{
		ja.add(index, value);
	}
	
	public boolean getBoolean(int index, boolean defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof Boolean )
		{
			return (Boolean)obj;
		}
		return defaultValue;
	}
	
	public void addBoolean(boolean value)
	{
	    ja.add(value);
	}
	
	public void addBoolean(int index, boolean value)
	{
		ja.add(index, value);
	}
	
	/**
	 * Any Number is accepted, so values added as other numeric types, or produced by parsing,
	 * still read back, narrowed by byteValue: a stored 300 returns 44, since only the low eight
	 * bits survive.
	 */
	public byte getByte(int index, byte defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof Number )
		{
			return ((Number)obj).byteValue();
		}
		return defaultValue;
	}
	
	public void addByte(byte value)
	{
		ja.add(value);
	}
	
	public void addByte(int index, byte value)
	{
		ja.add(index, value);
	}
	
	public short getShort(int index, short defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof Number )
		{
			return ((Number)obj).shortValue();
		}
		return defaultValue;
	}
	
	public void addShort(short value)
	{
		ja.add(value);
	}
	
	public void addShort(int index, short value)
	{
		ja.add(index, value);
	}
	
	/**
	 * Truncates rather than rounds, so a stored 3.9 returns 3.
	 */
	public int getInt(int index, int defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof Number )
		{
			return ((Number)obj).intValue();
		}
		return defaultValue;
	}
	
	public void addInt(int value)
	{
		ja.add(value);
	}
	
	public void addInt(int index, int value)
	{
		ja.add(index, value);
	}

	public long getLong(int index, long defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof Number )
		{
			return ((Number)obj).longValue();
		}
		return defaultValue;
	}
	
	public void addLong(long value)
	{
		ja.add(value);
	}
	
	public void addLong(int index, long value)
	{
		ja.add(index, value);
	}

	public float getFloat(int index, float defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof Number )
		{
			return ((Number)obj).floatValue();
		}
		return defaultValue;
	}
	
	public void addFloat(float value)
	{
		ja.add(value);
	}
	
	public void addFloat(int index, float value)
	{
		ja.add(index, value);
	}
	
	public double getDouble(int index, double defaultValue)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof Number )
		{
			return ((Number)obj).doubleValue();
		}
		return defaultValue;
	}
	
	public void addDouble(double value)
	{
		ja.add(value);
	}
	
	public void addDouble(int index, double value)
	{
		ja.add(index, value);
	}
	
	/**
	 * Returns null rather than throwing when the element is not an array; adding to the returned
	 * wrapper changes the element held in this array.
	 */
	public SerializableArray getSerializableArray(int index)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof JSONArray )
		{
			return new SerializableArray((JSONArray)obj);
		}
		return null;
	}
	
	/**
	 * A null value is skipped rather than stored as a JSON null, so size stays the same.
	 */
	public void addSerializableArray(SerializableArray value)
	{
		if( value != null )
		{
			ja.add(value.getJSONArray());
		}
	}
	
	public void addSerializableArray(int index, SerializableArray value)
	{
		if( value != null )
		{
			ja.add(index, value.getJSONArray());
		}
	}
	
	public SerializableObject getSerializableObject(int index)
	{
		Object obj = ja.get(index);
		if( obj != null && obj instanceof OrderedJSONObject )
		{
			return new SerializableObject((OrderedJSONObject)obj);
		}
		return null;
	}
	
	public void addSerializableObject(SerializableObject value)
	{
		if( value != null )
		{
			ja.add(value.getOrderedJSONObject());
		}
	}
	
	public void addSerializableObject(int index, SerializableObject value)
	{
		if( value != null )
		{
			ja.add(index, value.getOrderedJSONObject());
		}
	}
	
	/**
	 * On an IOException the stack trace is printed and null is returned, so callers must handle a
	 * null string.
	 */
	public String toJSON() 
	{ 
		try
		{
			return ja.serialize(); 
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public String toFormattedJSON()
	{ 
		try
		{
			return ja.serialize(true); 
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		return null;
	}
	
	protected JSONArray getJSONArray()
	{
		return ja;
	}
	
	/**
	 * Builds an array holding a number, a string, a boolean and a nested object, prints it compact
	 * and indented, then parses the compact text back and prints it again as a round-trip check.
	 */
	public static void main(String[] args)
	{
		SerializableObject obj1 = new SerializableObject();
		obj1.putString("Name", "Value");
		obj1.putInt("Size", 10);
		obj1.putBoolean("Thin", true);
		obj1.putDouble("Ratio", .75);
		obj1.putString("Nullable", null);

		SerializableArray arr1 = new SerializableArray();
		arr1.addInt(1);
		arr1.addString("Name");
		arr1.addBoolean(true);
		arr1.addSerializableObject(obj1);
		System.out.println(arr1.toJSON());
		System.out.println(arr1.toFormattedJSON());
		
		SerializableArray arr2;
		try
		{
			arr2 = SerializableArray.parseJSON(arr1.toJSON());
			System.out.println(arr2.toJSON());
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
