package com.ibm.tpc.server.sra.mappers;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Maps a row of an agent's scan results to the object that the row's entity names: the entity
 * name is the simple name of a class of the scan package, the header names its fields. The
 * values are written as the scan objects print them: numbers as text, "null" for a null string,
 * "Y" for true, arrays as comma-separated lists. Headers that name no field, and fields of other
 * types (object references, which come as child entities), are left alone.
 */
public class ScanMapper {

	/** The package of the scan objects. */
	protected String getEntityPackage() {
		return "com.syrerio.itsrm.TStorm.common";
	}

	/**
	 * @return the object of the entity with the row's values, or null if the entity names no
	 *         class or the row does not fit it
	 */
	public Object mapEntityToObject(String[] header, String[] data, String entityName) {
		// A row whose length differs from the header cannot be paired by position, so it maps to
		// nothing.
		if (header == null || data == null || header.length != data.length) {
			return null;
		}
		try {
			// An unknown entity name, or a class without an accessible no-argument constructor,
			// ends in the catch and returns null.
			Object obj = Class.forName(getEntityPackage() + "." + entityName).getDeclaredConstructor().newInstance();
			for (int i = 0; i < header.length; i++) {
				Field field = findField(obj.getClass(), header[i]);
				if (field != null) {
					Object value = convert(field.getType(), data[i]);
					// A null for a primitive field is skipped, so the field keeps its default (0,
					// false) rather than failing in set.
					if (value != null || !field.getType().isPrimitive()) {
						field.setAccessible(true);
						field.set(obj, value);
					}
				}
			}
			return obj;
		} catch (ReflectiveOperationException | IllegalArgumentException e) {
			return null;
		}
	}

	private static Field findField(Class<?> cls, String name) {
		// Stops before Object; the first class declaring the name wins, so a subclass field hides
		// a superclass field of the same name.
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				// A static field of that name ends the search with null rather than looking
				// further up.
				return Modifier.isStatic(field.getModifiers()) ? null : field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static Object convert(Class<?> type, String value) {
		if (type == String.class) {
			// For strings only "null" becomes null; an empty string stays empty.
			return "null".equals(value) ? null : value;
		}
		if (value == null || value.length() == 0 || "null".equals(value)) {
			return null;
		}
		// Only arrays of primitives: "1, 2,3" for int[] gives {1, 2, 3}. Arrays of other element
		// types fall through to null.
		if (type.isArray() && type.getComponentType().isPrimitive()) {
			String[] parts = value.split(",");
			Object array = Array.newInstance(type.getComponentType(), parts.length);
			for (int i = 0; i < parts.length; i++) {
				// An empty list element converts to null, which Array.set rejects for a primitive
				// array; the catch then drops the row.
				Array.set(array, i, convert(type.getComponentType(), parts[i].trim()));
			}
			return array;
		}
		// Only "Y" is true; "N", "true" or anything else is false.
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf("Y".equals(value));
		if (type == byte.class || type == Byte.class) return Byte.valueOf(value);
		if (type == short.class || type == Short.class) return Short.valueOf(value);
		if (type == int.class || type == Integer.class) return Integer.valueOf(value);
		if (type == long.class || type == Long.class) return Long.valueOf(value);
		if (type == float.class || type == Float.class) return Float.valueOf(value);
		if (type == double.class || type == Double.class) return Double.valueOf(value);
		// Only the first character is kept.
		if (type == char.class || type == Character.class) return Character.valueOf(value.charAt(0));
		return null;
	}
}
