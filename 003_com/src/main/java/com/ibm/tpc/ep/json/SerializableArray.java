/*
 * Wraps a com.ibm.json.java JSONArray with typed add and get methods. Each getter returns the
 * caller's default when the element is null or of another type. Nested arrays and objects are
 * stored as raw JSONArray or OrderedJSONObject values and wrapped anew on each read. Wrapper
 * arguments to the lookup and remove methods are unwrapped first so they compare against those raw
 * elements. Static factories parse text, streams or readers, and two methods serialize back to
 * compact or indented text.
 */
package com.ibm.tpc.ep.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.OrderedJSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class SerializableArray {

	/**
	 * The protected constructor shares the given array, so a wrapper from getSerializableArray
	 * writes through to the element inside its parent.
	 */
	private JSONArray ja = null;

	public SerializableArray() {
		ja = new JSONArray();
	}

	protected SerializableArray(JSONArray ja) {
		this.ja = ja;
	}

	public static SerializableArray parseJSON(String json) throws IOException {
		// Null and empty input are rejected here; any other parse failure comes from
		// JSONArray.parse.
		if (json == null || json.length() == 0)
			throw new IOException("JSON string is null or zero length");
		return new SerializableArray(JSONArray.parse(json));
	}

	public static SerializableArray parseJSON(InputStream stream) throws IOException {
		if (stream == null)
			throw new IOException("Stream is null");
		return new SerializableArray(JSONArray.parse(stream));
	}

	public static SerializableArray parseJSON(Reader reader) throws IOException {
		if (reader == null)
			throw new IOException("Reader is null");
		return new SerializableArray(JSONArray.parse(reader));
	}

	public void clear() {
		ja.clear();
	}

	public boolean contains(Object value) {
		if (value != null) {
			// Wrappers are never stored themselves, so without unwrapping, a SerializableObject
			// argument could not match its stored OrderedJSONObject.
			if (value instanceof SerializableArray) value = ((SerializableArray) value).getJSONArray();
			else if (value instanceof SerializableObject) value = ((SerializableObject) value).getOrderedJSONObject();
		}

		return ja.contains(value);
	}

	public int size() {
		return ja.size();
	}

	public boolean isEmpty() {
		return ja.isEmpty();
	}

	public int indexOf(Object value) {
		if (value != null) {
			if (value instanceof SerializableArray) value = ((SerializableArray) value).getJSONArray();
			else if (value instanceof SerializableObject) value = ((SerializableObject) value).getOrderedJSONObject();
		}
		
		return ja.indexOf(value);
	}

	public int lastIndexOf(Object value) {
		if (value != null) {
			if (value instanceof SerializableArray) value = ((SerializableArray) value).getJSONArray();
			else if (value instanceof SerializableObject) value = ((SerializableObject) value).getOrderedJSONObject();
		}

		return ja.lastIndexOf(value);
	}

	public void remove(Object value) {
		if (value != null) {
			if (value instanceof SerializableArray) value = ((SerializableArray) value).getJSONArray();
			else if (value instanceof SerializableObject) value = ((SerializableObject) value).getOrderedJSONObject();
		}

		ja.remove(value);
	}

	public String getString(int index, String defaultValue) {
		// The default covers only a null element or one of another type; the index itself must be
		// valid for ja.get.
		Object obj = ja.get(index);
		if (obj != null && obj instanceof String)
			return (String) obj;
		return defaultValue;
	}

	public void addString(String value) {
		// A null value is stored as a JSON null, unlike the nested adders, which skip null.
		ja.add(value);
	}

	public void addString(int index, String value) {
		ja.add(index, value);
	}

	public boolean getBoolean(int index, boolean defaultValue) {
		Object obj = ja.get(index);
		if (obj != null && obj instanceof Boolean)
			return ((Boolean) obj);
		return defaultValue;
	}

	public void addBoolean(boolean value) {
		// Primitives are autoboxed, so getBoolean later reads back a Boolean.
		ja.add(value);
	}

	public void addBoolean(int index, boolean value) {
		ja.add(index, value);
	}

	public byte getByte(int index, byte defaultValue) {
		Object obj = ja.get(index);
		// Any Number is accepted and narrowed by Java's conversion: a stored 300 reads back from
		// getByte as 44, and the same cast applied to a stored 0.75 through getInt gives 0.
		if (obj != null && obj instanceof Number)
			return ((Number) obj).byteValue();
		return defaultValue;
	}

	public void addByte(byte value) {
		ja.add(value);
	}

	public void addByte(int index, byte value) {
		ja.add(index, value);
	}

	public short getShort(int index, short defaultValue) {
		Object obj = ja.get(index);
		if (obj != null && obj instanceof Number)
			return ((Number) obj).shortValue();
		return defaultValue;
	}

	public void addShort(short value) {
		ja.add(value);
	}

	public void addShort(int index, short value) {
		ja.add(index, value);
	}

	public int getInt(int index, int defaultValue) {
		Object obj = ja.get(index);
		if (obj != null && obj instanceof Number)
			return ((Number) obj).intValue();
		return defaultValue;
	}

	public void addInt(int value) {
		ja.add(value);
	}

	public void addInt(int index, int value) {
		ja.add(index, value);
	}

	public long getLong(int index, long defaultValue) {
		Object obj = ja.get(index);
		if (obj != null && obj instanceof Number)
			return ((Number) obj).longValue();
		return defaultValue;
	}

	public void addLong(long value) {
		ja.add(value);
	}

	public void addLong(int index, long value) {
		ja.add(index, value);
	}

	public float getFloat(int index, float defaultValue) {
		Object obj = ja.get(index);
		if (obj != null && obj instanceof Number)
			return ((Number) obj).floatValue();
		return defaultValue;
	}

	public void addFloat(float value) {
		ja.add(value);
	}

	public void addFloat(int index, float value) {
		ja.add(index, value);
	}

	public double getDouble(int index, double defaultValue) {
		Object obj = ja.get(index);
		if (obj != null && obj instanceof Number)
			return ((Number) obj).doubleValue();
		return defaultValue;
	}

	public void addDouble(double value) {
		ja.add(value);
	}

	public void addDouble(int index, double value) {
		ja.add(index, value);
	}

	public SerializableArray getSerializableArray(int index) {
		Object obj = ja.get(index);
		// Returns null rather than a default when the element is not a JSONArray.
		if (obj != null && obj instanceof JSONArray)
			return new SerializableArray((JSONArray) obj);
		return null;
	}

	public void addSerializableArray(SerializableArray value) {
		if (value != null)
			ja.add(value.getJSONArray());
	}

	public void addSerializableArray(int index, SerializableArray value) {
		if (value != null)
			ja.add(index, value.getJSONArray());
	}

	public SerializableObject getSerializableObject(int index) {
		Object obj = ja.get(index);
		// Only an OrderedJSONObject element matches; any other object type, or null, gives null.
		if (obj != null && obj instanceof OrderedJSONObject)
			return new SerializableObject((OrderedJSONObject) obj);
		return null;
	}

	public void addSerializableObject(SerializableObject value) {
		if (value != null)
			ja.add(value.getOrderedJSONObject());
	}

	public void addSerializableObject(int index, SerializableObject value) {
		if (value != null)
			ja.add(index, value.getOrderedJSONObject());
	}

	public String toCompactJSON() {
		try {
			// On IOException the trace is printed and null is returned, so callers must handle
			// null.
			return ja.serialize();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String toVerboseJSON() {
		try {
			// The true flag selects the verbose, indented form of serialize.
			return ja.serialize(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected JSONArray getJSONArray() {
		// Returns the live backing array, which the methods above use to unwrap nested wrappers.
		return ja;
	}

	/**
	 * Builds an object and an array, prints both serial forms, and then round-trips the compact
	 * text through parseJSON.
	 */
	public static void main(String[] args) {
		SerializableObject obj1 = new SerializableObject();
		obj1.putString("Name", "Value");
		obj1.putInt("Size", 10);
		obj1.putBoolean("Thin", true);
		obj1.putDouble("Ratio", 0.75);
		obj1.putString("Nullable", null);
		
		SerializableArray arr1 = new SerializableArray();
		arr1.addInt(1);
		arr1.addString("Name");
		arr1.addBoolean(true);
		arr1.addSerializableObject(obj1);
		
		System.out.println(arr1.toCompactJSON());
		
		System.out.println(arr1.toVerboseJSON());
		
		try {
			SerializableArray arr2 = parseJSON(arr1.toCompactJSON());
			System.out.println(arr2.toCompactJSON());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
