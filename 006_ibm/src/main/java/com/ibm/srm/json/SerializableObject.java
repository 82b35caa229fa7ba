/*
 * Wraps an OrderedJSONObject and gives name-based typed access to its members, mirroring
 * SerializableArray: nested arrays and objects go in as their raw JSON values and come out as new
 * wrappers over the stored instance. Every accessor checks the name for null first. A null name
 * makes getters return the default or null, makes the put methods and remove do nothing, and makes
 * containsKey return false. Typed getters fall back to the default when a member is missing or of
 * another type.
 */
package com.ibm.srm.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.OrderedJSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Set;

public class SerializableObject
{
	/**
	 * The wrapped object, handed out by reference through getOrderedJSONObject so
	 * SerializableArray can store and compare it directly.
	 */
	private OrderedJSONObject jo = null;
	
	public SerializableObject() 
	{ 
		jo = new OrderedJSONObject();
	}
	
	/**
	 * Keeps the given object by reference, so a wrapper returned by getSerializableObject edits
	 * the member inside its parent.
	 */
	protected SerializableObject(OrderedJSONObject jo)
	{
		this.jo = jo;
	}
	
	public static SerializableObject parseJSON(String json) throws IOException
	{
		if( json == null || json.length() == 0 )
		{
			throw new IOException("JSON string is null or zero length");
		}
		// When the parsed result is not an OrderedJSONObject, the cast throws ClassCastException
		// rather than an IOException.
		return new SerializableObject((OrderedJSONObject)OrderedJSONObject.parse(json));
	}
	
	public static SerializableObject parseJSON(InputStream stream) throws IOException
	{
		if( stream == null )
		{
			throw new IOException("Stream is null");
		}
		return new SerializableObject((OrderedJSONObject)OrderedJSONObject.parse(stream));
	}
	
	public static SerializableObject parseJSON(Reader reader) throws IOException
	{
		if( reader == null )
		{
			throw new IOException("Reader is null");
		}
		return new SerializableObject((OrderedJSONObject)OrderedJSONObject.parse(reader));
	}
	
	public void clear()
	{
		jo.clear();
	}
	
	public boolean containsKey(String key)
	{
		if( key == null )
		{
			return false;
		}
		return jo.containsKey(key);
	}
	
	/**
	 * Unwraps wrappers for the same reason as SerializableArray.contains; a null value is passed
	 * through unchanged, so this asks whether any member was stored as null, as Nullable is in
	 * main.
	 */
	public boolean containsValue(Object value)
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
		return jo.containsValue(value);
	}
	
	public int size() { return jo.size(); }
	public boolean isEmpty() { return jo.isEmpty(); }
	public Set<String> keySet() { return jo.keySet(); }
	
	public void remove(String name) 
	{ 
		if( name == null )
		{
			return;
		}
		jo.remove(name);
	}

	public String getString(String name, String defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			// A key explicitly set to null returns null here, not the default, unlike the other
			// typed getters.
			if( obj == null )
			{
				return jo.containsKey(name) ? null : defaultValue;
			}
			if( obj instanceof String )
			{
				return (String)obj;
			}
		}
		return defaultValue;
	}
	
	public void putString(String name, String value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}
	
	public boolean getBoolean(String name, boolean defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Boolean )
			{
				return (Boolean)obj;
			}
		}
		return defaultValue;
	}
	
	/**
	 * This boxed overload lets a caller pass null as the default, so a null result means the
	 * member is absent or not a Boolean, a case the primitive overload cannot signal.
	 */
	public Boolean getBoolean(String name, Boolean defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Boolean )
			{
				return (Boolean)obj;
			}
		}
		return defaultValue;
	}
	
	public void putBoolean(String name, boolean value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}
	
	/**
	 * Unlike the primitive overload, this can pass a null value through to jo.put, as putString
	 * does.
	 */
	public void putBoolean(String name, Boolean value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}
	
	/**
	 * Narrows through byteValue, so a stored 300 returns 44, the same as
	 * SerializableArray.getByte.
	 */
	public byte getByte(String name, byte defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Number )
			{
				return ((Number)obj).byteValue();
			}
		}
		return defaultValue;
	}
	
	public void putByte(String name, byte value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}
	
	public short getShort(String name, short defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Number )
			{
				return ((Number)obj).shortValue();
			}
		}
		return defaultValue;
	}
	
	public void putShort(String name, short value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}
	
	/**
	 * Truncates any stored fraction, so the Ratio member that main stores with putDouble as 0.75
	 * reads back here as 0.
	 */
	public int getInt(String name, int defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Number )
			{
				return ((Number)obj).intValue();
			}
		}
		return defaultValue;
	}
	
	public void putInt(String name, int value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}

	public long getLong(String name, long defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Number )
			{
				return ((Number)obj).longValue();
			}
		}
		return defaultValue;
	}
	
	public void putLong(String name, long value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}

	public float getFloat(String name, float defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Number )
			{
				return ((Number)obj).floatValue();
			}
		}
		return defaultValue;
	}
	
	public void putFloat(String name, float value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}
	
	public double getDouble(String name, double defaultValue)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof Number )
			{
				return ((Number)obj).doubleValue();
			}
		}
		return defaultValue;
	}
	
	public void putDouble(String name, double value)
	{
		if( name != null )
		{
			jo.put(name, value);
		}
	}
	
	public SerializableArray getSerializableArray(String name)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof JSONArray )
			{
				return new SerializableArray((JSONArray)obj);
			}
		}
		return null;
	}
	
	/**
	 * A null array is ignored, so this never sets a member to null or clears one; remove does
	 * that.
	 */
	public void putSerializableArray(String name, SerializableArray value)
	{
		if( name != null && value != null )
		{
			jo.put(name, value.getJSONArray());
		}
	}
	
	/**
	 * Returns null for a missing or non-object member; changes made through the returned wrapper
	 * show up in this object's output.
	 */
	public SerializableObject getSerializableObject(String name)
	{
		if( name != null )
		{
			Object obj = jo.get(name);
			if( obj != null && obj instanceof OrderedJSONObject )
			{
				return new SerializableObject((OrderedJSONObject)obj);
			}
		}
		return null;
	}
	
	public void putSerializableObject(String name, SerializableObject value)
	{
		if( name != null && value != null )
		{
			jo.put(name, value.getOrderedJSONObject());
		}
	}
	
	/**
	 * On an IOException the stack trace is printed and null is returned, matching
	 * SerializableArray.toJSON.
	 */
	public String toJSON() 
	{ 
		try
		{
			return jo.serialize(); 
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
			return jo.serialize(true); 
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		return null;
	}
	
	protected OrderedJSONObject getOrderedJSONObject()
	{
		return jo;
	}
	
	/**
	 * Stores Nullable as null, then prints what getString and containsValue(null) report for it,
	 * first on the built object and again on an object parsed back from its compact JSON. This
	 * checks whether a stored null survives the round trip.
	 */
	public static void main(String[] args)
	{
		SerializableArray arr = new SerializableArray();
		arr.addInt(1);
		arr.addString("Name");
		arr.addBoolean(true);
		
		SerializableObject obj1 = new SerializableObject();
		obj1.putString("Name", "Value");
		obj1.putInt("Size", 10);
		obj1.putBoolean("Thin", true);
		obj1.putDouble("Ratio", .75);
		obj1.putString("Nullable", null);
		obj1.putSerializableArray("Array", arr);
		System.out.println(obj1.toJSON());
		System.out.println(obj1.toFormattedJSON());
		
		String name = obj1.getString("Name", "DefaultName");
		String nullable = obj1.getString("Nullable", "NullableDefault");
		boolean hasnull = obj1.containsValue(null);
		System.out.println("Name=" + name + ", Nullable=" + nullable + ", HasNull=" + hasnull);
		
		SerializableObject obj2;
		try
		{
			obj2 = SerializableObject.parseJSON(obj1.toJSON());
			name = obj2.getString("Name", "DefaultName");
			nullable = obj2.getString("Nullable", "NullableDefault");
			hasnull = obj2.containsValue(null);
			System.out.println("Name=" + name + ", Nullable=" + nullable + ", HasNull=" + hasnull);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
