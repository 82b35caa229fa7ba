/*
 * Static reflection helpers for entity classes. They test for the @Entity marker and collect field
 * annotations such as @Meta keyed by field name. They derive get/set method names from a field
 * name, look up setters and accessors, and turn arrays into String arrays. EntityManager uses
 * getAnnotations to fill its per-class metadata cache. No state is kept between calls.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.server.napi.db.annotations.Entity;
import com.ibm.tpc.server.napi.db.annotations.Meta;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * This is the introspector for entity objects.
 *
 */
public class EntityIntrospector {

	/**
	 * The private constructor stops instances from being created, since every member is static.
	 */
	private EntityIntrospector() {}

	static final String GET = "get";
	static final String SET = "set";

	public static boolean isEntity(Class<?> clazz) {
		return clazz.isAnnotationPresent(Entity.class);
	}

	/**
	 * Get the map: <code>field name</code> --> <code>@Meta instance</code>
	 * from the <code>@Entity clazz</code>.
	 * @param clazz The Entity to be inspected.
	 * @return The map of &lt;<code>field name</code>, <code>@Meta instance</code>&gt; from
	 * the <code>clazz</code>
	 */
	public static Map<String, Meta> getMeta(Class<?> clazz) {
		return getAnnotations(clazz, Meta.class);
	}

	/**
	 * Map the field name to annotation instance for the declared fields
	 * that have the annotation given by <code>annotationClazz</code>.
	 * @param <T> The type of annotation.
	 * @param clazz The container to be inspected.
	 * 
	 * @param annotationClazz The type of the <code>Annotation</code> interface.
	 * 
	 * @return The Map that contains &lt;<code>field name</code>, <code>Annotation instance</code>&gt;
	 */
	public static <T extends Annotation> Map<String,T> getAnnotations(Class<?> clazz, Class<T> annotationClazz) {
		// Only fields declared by clazz itself are scanned, not inherited ones. The HashMap keeps
		// no order, so callers iterating its values see the fields in an unspecified order.
		Map<String,T> annotations = new HashMap<String,T>();
		Field[] fields = clazz.getDeclaredFields();
		for (Field f: fields) {
			 if (f.isAnnotationPresent(annotationClazz)) {
				 T annotation = f.getAnnotation(annotationClazz);
				 annotations.put(f.getName(), annotation);
			 }
		}
		return annotations;
	}

	/**
	 * The name must be non-empty, because charAt(0) fails on an empty string; napiId becomes
	 * NapiId, and a one-letter x becomes X.
	 */
	static String capitalizeFirstLetter(String name) {
		StringBuilder sb = new StringBuilder();
		int length = name.length();
		sb.append(Character.toUpperCase(name.charAt(0)));
		if (length > 1) {
			sb.append(name.subSequence(1, length));
		}
		return sb.toString();
	}

	public static String getGetter(String name) {
		// Null and empty names come back unchanged instead of turning into a bare get prefix.
		if (name == null || "".equals(name)) {
			return name;
		}
		return GET + capitalizeFirstLetter(name);
	}

	public static String getSetter(String name) {
		if (name == null || "".equals(name)) {
			return name;
		}
		return SET + capitalizeFirstLetter(name);
	}

	/**
	 * Finds the setter whose single parameter has the declared field's type; clusterIPAddress of
	 * type String gives setClusterIPAddress(String). A null or empty field name returns null. A
	 * missing field or method prints its stack trace and also returns null.
	 */
	public static Method getSetter(Class<?> clazz, String fieldName) {
		String setter = getSetter(fieldName);
		if (setter == null || "".equals(setter)) {
			return null;
		}

		Method m = null;
		try {
			Field field = clazz.getDeclaredField(fieldName);
			m = clazz.getDeclaredMethod(setter, field.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m;
	}

	/**
	 * Keeps only the declared, non-inherited methods that pass isGet or isSet.
	 */
	public static Method[] getAccessors(Class<?> clazz) {
		List<Method> lm = new ArrayList<Method>();
		Method[] ma = clazz.getDeclaredMethods();
		for (Method m: ma) {
			if(isGet(m) || isSet(m)) {
				lm.add(m);
			}
		}
		return lm.toArray(new Method[0]);
	}

	/**
	 * A getter here is any method whose name starts with get, takes no parameters and returns a
	 * value. A setter, below, starts with set, takes exactly one parameter and returns void.
	 */
	public static boolean isGet(Method m) {
		String name = m.getName();
		return name.startsWith(GET) &&
		       m.getParameterTypes().length == 0 &&
		       m.getReturnType() != void.class;
	}

	public static boolean isSet(Method m) {
		String name = m.getName();
		return name.startsWith(SET) &&
		       m.getParameterTypes().length == 1 &&
		       m.getReturnType() == void.class;
	}

	/**
	 * Each element's toString is used, so a null element throws NullPointerException.
	 */
	public static <T> String[] toStringArray(T[] ta) {
		if (ta == null) {
			throw new IllegalArgumentException("argument ta is null");
		}
		ArrayList<String> sa = new ArrayList<String>(ta.length);
		for (T t: ta) {
			sa.add(t.toString());
		}
		return sa.toArray(new String[0]);
	}

	/**
	 * Only the seven primitive array types tested below produce output. A boolean[] or an array of
	 * references passes the isArray check but matches no branch, so the result is an empty array.
	 */
	public static String[] toStringArray(Object oa) {
		if (oa == null) {
			throw new IllegalArgumentException("argument oa is null");
		}
		Class<?> cls = oa.getClass();
		if (!oa.getClass().isArray()) {
			throw new IllegalArgumentException("argument oa has to be an array");
		}
		ArrayList<String> sa = new ArrayList<String>();
		if (short[].class == cls) {
			short[] array = (short[])oa;
			for (short s: array) {
				sa.add(s+"");
			}
		} else if (int[].class == cls) {
			int[] array = (int[])oa;
			for (int i: array) {
				sa.add(i+"");
			}
		} else if (float[].class == cls) {
			float[] array = (float[])oa;
			for (float f: array) {
				sa.add(f+"");
			}
		} else if (double[].class == cls) {
			double[] array = (double[])oa;
			for (double d: array) {
				sa.add(d+"");
			}
		} else if (long[].class == cls) {
			long[] array = (long[])oa;
			for (long l: array) {
				sa.add(l+"");
			}
		} else if (char[].class == cls) {
			char[] array = (char[])oa;
			for (char c: array) {
				sa.add(c+"");
			}
		} else if (byte[].class == cls) {
			byte[] array = (byte[])oa;
			for (byte b: array) {
				sa.add(b+"");
			}
		}
		return sa.toArray(new String[0]);
	}
}
