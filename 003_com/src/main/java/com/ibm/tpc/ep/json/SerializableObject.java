/*
 * Wraps a JSON object map with typed, null-tolerant accessors, so callers can read and write
 * primitives, strings, nested objects and arrays by key without casting. An instance is built
 * empty or by parsing a string, stream or reader, and every accessor goes through one backing map.
 * Put methods ignore a null name. The three-argument put variants skip the write when the value
 * equals the given default, so that key is left unwritten. The object is then written out as
 * compact or indented text.
 */
package com.ibm.tpc.ep.json;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.OrderedJSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Set;

public class SerializableObject {
	/**
	 * The single backing store that every accessor reads and writes. The constructors set it, and
	 * nothing else reassigns it.
	 */
	private OrderedJSONObject jo = null;

	public SerializableObject() {
		jo = new OrderedJSONObject();
	}

	/**
	 * Stores the given object without copying it, so this wrapper and the caller share the same
	 * map. A null argument is stored as is, and later calls would then throw NullPointerException.
	 */
	protected SerializableObject(OrderedJSONObject jo) {
		this.jo = jo;
	}

	/**
	 * Null or empty input is rejected before parsing. The cast expects the parsed top level to be
	 * an OrderedJSONObject, and any other result throws ClassCastException rather than
	 * IOException.
	 */
	public static SerializableObject parseJSON(String json) throws IOException {
		if (json == null || json.length() == 0) {
			throw new IOException("JSON string is null or zero length");
		}
		return new SerializableObject((OrderedJSONObject) OrderedJSONObject.parse(json));
	}

	public static SerializableObject parseJSON(InputStream stream) throws IOException {
		if (stream == null) {
			throw new IOException("Stream is null");
		}
		return new SerializableObject((OrderedJSONObject) OrderedJSONObject.parse(stream));
	}

	public static SerializableObject parseJSON(Reader reader) throws IOException {
		if (reader == null) {
			throw new IOException("Reader is null");
		}
		return new SerializableObject((OrderedJSONObject) OrderedJSONObject.parse(reader));
	}

	public void clear() {
		jo.clear();
	}

	/**
	 * A null key returns false without querying the map. remove treats a null name the same way.
	 */
	public boolean containsKey(String key) {
		if (key == null)
			return false;
		return jo.containsKey(key);
	}

	/**
	 * Wrapper arguments are unwrapped to their raw containers, because the map stores those and
	 * not the wrappers. A null value is passed through, so the call asks whether any key maps to
	 * null, as main does.
	 */
	public boolean containsValue(Object value) {
		if (value != null) {
			if (value instanceof SerializableArray) {
				SerializableArray sArray = (SerializableArray) value;
				value = sArray.getJSONArray();
			} else if (value instanceof SerializableObject) {
				SerializableObject sObj = (SerializableObject) value;
				value = sObj.getOrderedJSONObject();
			}
		}
		return jo.containsValue(value);
	}

	public int size() {
		return jo.size();
	}

	public boolean isEmpty() {
		return jo.isEmpty();
	}

	public Set<String> keySet() {
		return jo.keySet();
	}

	public void remove(String name) {
		if (name == null)
			return;
		jo.remove(name);
	}

	public Object getObject(String name) {
		Object obj = null;
		if (name != null) {
			obj = jo.get(name);
		}
		return obj;
	}

	/**
	 * A key that is missing or mapped to null returns null, not the default. The default applies
	 * only to a null name or a non-string value, so a key "Size" holding 10 returns defaultValue.
	 */
	public String getString(String name, String defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj == null) {
				return null;
			} else if (obj != null && obj instanceof String) {
				return (String) obj;
			}
		}
		return defaultValue;
	}

	public void putString(String name, String value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	/**
	 * The reference check covers both being null. The equals checks run in both directions, so a
	 * null on either side is safe: value "x" with default "x" writes nothing and leaves any
	 * existing entry as it was.
	 */
	public void putString(String name, String value, String defaultValue) {
		if (value == defaultValue) {
			return; //same reference, including both null
		} else if (value != null && value.equals(defaultValue) || defaultValue != null && defaultValue.equals(value)) {
			return;
		}
		putString(name, value);
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof Boolean) {
				return ((Boolean) obj).booleanValue();
			}
		}
		return defaultValue;
	}

	public void putBoolean(String name, boolean value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	/**
	 * Skipping an equal value does not remove an existing key. The float and double versions
	 * compare with ==, so NaN is always written, and -0.0 is skipped when the default is 0.0.
	 */
	public void putBoolean(String name, boolean value, boolean defaultValue) {
		if (value == defaultValue)
			return;
		putBoolean(name, value);
	}

	/**
	 * Any stored Number is narrowed by Number's conversion: a stored 300 returns (byte) 44. A
	 * non-numeric value returns the default.
	 */
	public byte getByte(String name, byte defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof Number) {
				Number n = (Number) obj;
				return n.byteValue();
			}
		}
		return defaultValue;
	}

	public void putByte(String name, byte value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	public void putByte(String name, byte value, byte defaultValue) {
		if (value == defaultValue)
			return;
		putByte(name, value);
	}

	public short getShort(String name, short defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof Number) {
				Number n = (Number) obj;
				return n.shortValue();
			}
		}
		return defaultValue;
	}

	public void putShort(String name, short value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	public void putShort(String name, short value, short defaultValue) {
		if (value == defaultValue)
			return;
		putShort(name, value);
	}

	/**
	 * A fractional value is truncated by intValue, so 2.9 returns 2.
	 */
	public int getInt(String name, int defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof Number) {
				Number n = (Number) obj;
				return n.intValue();
			}
		}
		return defaultValue;
	}

	public void putInt(String name, int value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	public void putInt(String name, int value, int defaultValue) {
		if (value == defaultValue)
			return;
		putInt(name, value);
	}

	public long getLong(String name, long defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof Number) {
				Number n = (Number) obj;
				return n.longValue();
			}
		}
		return defaultValue;
	}

	public void putLong(String name, long value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	public void putLong(String name, long value, long defaultValue) {
		if (value == defaultValue)
			return;
		putLong(name, value);
	}

	public float getFloat(String name, float defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof Number) {
				Number n = (Number) obj;
				return n.floatValue();
			}
		}
		return defaultValue;
	}

	public void putFloat(String name, float value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	public void putFloat(String name, float value, float defaultValue) {
		if (value == defaultValue)
			return;
		putFloat(name, value);
	}

	public double getDouble(String name, double defaultValue) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof Number) {
				Number n = (Number) obj;
				return n.doubleValue();
			}
		}
		return defaultValue;
	}

	public void putDouble(String name, double value) {
		if (name == null)
			return;
		jo.put(name, value);
	}

	public void putDouble(String name, double value, double defaultValue) {
		if (value == defaultValue)
			return;
		putDouble(name, value);
	}

	/**
	 * A missing key or a value that is not a JSONArray returns null, not an empty array.
	 */
	public SerializableArray getSerializableArray(String name) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof JSONArray) {
				return new SerializableArray((JSONArray) obj);
			}
		}
		return null;
	}

	/**
	 * A null value is ignored, so an existing entry keeps its old content. To store an explicit
	 * null, use putString(name, null).
	 */
	public void putSerializableArray(String name, SerializableArray value) {
		if (name == null) {
			return;
		}
		if (value == null) {
			return;
		}
		jo.put(name, value.getJSONArray());
	}

	/**
	 * Returns a wrapper over the same nested map, so puts through the result change this object's
	 * nested content.
	 */
	public SerializableObject getSerializableObject(String name) {
		if (name != null) {
			Object obj = jo.get(name);
			if (obj != null && obj instanceof OrderedJSONObject) {
				return new SerializableObject((OrderedJSONObject) obj);
			}
		}
		return null;
	}

	public void putSerializableObject(String name, SerializableObject value) {
		if (name == null) {
			return;
		}
		if (value == null) {
			return;
		}
		jo.put(name, value.getOrderedJSONObject());
	}

	/**
	 * An IOException is printed and null is returned, so callers must check for null.
	 */
	public String toCompactJSON() {
		try {
			return jo.serialize();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public String toVerboseJSON() {
		try {
			return jo.serialize(true);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Exposes the backing map directly. Edits made through it bypass the null-name checks above.
	 */
	public OrderedJSONObject getOrderedJSONObject() {
		return jo;
	}

	/**
	 * Demonstrates the null rules. "Nullable" maps to null, so getString returns null rather than
	 * its default, and containsValue(null) is true. The same reads are then repeated after a parse
	 * round trip.
	 */
	public static void main(String[] args) {
		SerializableArray arr = new SerializableArray();
		arr.addInt(1);
		arr.addString("Name");
		arr.addBoolean(true);

		SerializableObject obj1 = new SerializableObject();
		obj1.putString("Name", "Value");
		obj1.putInt("Size", 10);
		obj1.putBoolean("Thin", true);
		obj1.putDouble("Ratio", 0.75);
		obj1.putString("Nullable", null);
		obj1.putSerializableArray("Array", arr);

		System.out.println(obj1.toCompactJSON());
		System.out.println(obj1.toVerboseJSON());

		String name = obj1.getString("Name", "DefaultName");
		String nullable = obj1.getString("Nullable", "NullableDefault");
		boolean hasnull = obj1.containsValue(null);
		System.out.println("Name=" + name + ", Nullable=" + nullable + ", HasNull=" + hasnull);

		try {
			SerializableObject obj2 = SerializableObject.parseJSON(obj1.toCompactJSON());
			name = obj2.getString("Name", "DefaultName");
			nullable = obj2.getString("Nullable", "NullableDefault");
			hasnull = obj2.containsValue(null);
			System.out.println("Name=" + name + ", Nullable=" + nullable + ", HasNull=" + hasnull);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
