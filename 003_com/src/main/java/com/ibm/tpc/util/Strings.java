/*
 * Joins objects into one delimited string. The static entry points each build a fresh Joiner,
 * which can be set up in a chain with a delimiter and a StringMapper before join runs. join then
 * walks the elements, maps each one to text and puts the delimiter only between neighbours. A
 * single array argument is unpacked by reflection, so primitive arrays work too, and a single
 * Iterable argument is joined element by element.
 */
package com.ibm.tpc.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A utility class which is able to convert an array or list of objects
 * to a String. There are two ways of invoking the Strings utility statically:
 * <pre>{@code
 *		System.out.println(Strings.join(a,b,c,d));
 *		System.out.println(Strings.on("-").mappedBy(this).join(a,b,c));
 * }</pre>
 * Without a mapper, each object is converted with its toString() method and
 * the default delimiter is ",".
 */
public final class Strings {

	private static class DefaultStringMapper<T> implements StringMapper<T> {
		public String toString(T obj) {
			return obj.toString();
		}
	}

	public static interface StringMapper<T> {
		public String toString(T obj);
	}

	public static final class Joiner<T> {
		private StringMapper<T> mapper;
		private String delimiter;

		private Joiner() {
		}

		/**
		 * A new default mapper is made on each call when none is set; it calls toString, so a null
		 * element throws NullPointerException.
		 */
		private StringMapper<T> getMapper() {
			if (mapper == null) {
				return new DefaultStringMapper<T>();
			} else {
				return mapper;
			}
		}

		/**
		 * A null delimiter means ",", so on(null) brings the default back.
		 */
		private String getDelimiter() {
			if (delimiter == null) {
				return ",";
			} else {
				return delimiter;
			}
		}

		public Joiner<T> on(String delim) {
			delimiter = delim;
			return this;
		}

		public Joiner<T> mappedBy(StringMapper<T> mapper) {
			this.mapper = mapper;
			return this;
		}

		@SuppressWarnings("unchecked")
		public String join(T... objects) {
			if (objects == null) {
				return "[null]";
			} else if (objects.length == 1
					&& objects[0].getClass().isArray()) {
				// Example: join(new int[]{1,2}) arrives as one element of type int[]; Array.get
				// boxes each entry, so the result is "1,2".
				List<Object> list = new ArrayList<Object>();
				int len = Array.getLength(objects[0]);
				for (int i = 0; i < len; i++){
					list.add(Array.get(objects[0], i));
				}
				// The raw fields are copied, so a null delimiter or mapper stays null and the same
				// defaults still apply inside _join.
				Joiner<Object> temp = new Joiner<Object>();
				temp.delimiter = this.delimiter;
				temp.mapper = (StringMapper<Object>) this.mapper;
				// list is a List, so the Iterable overload is chosen and the elements are not
				// unpacked again.
				return temp.join(list);
			} else if (objects.length == 1
					&& objects[0] instanceof Iterable<?>) {
				return _join((Iterable<T>) objects[0]);
			} else {
				return _join(Arrays.asList(objects));
			}
		}

		public String join(Iterable<T> iterable) {
			if (iterable == null) {
				return "[null]";
			} else {
				return _join(iterable);
			}
		}

		private String _join (Iterable<T> iterable) {
			StringMapper<T> mapper = getMapper();
			String delim = getDelimiter();
			// The delimiter goes before every element but the first; an empty iterable gives "".
			boolean first = true;
			StringBuilder text = new StringBuilder();
			for (T obj : iterable) {
				if (first) {
					first = false;
				} else {
					text.append(delim);
				}
				text.append(mapper.toString(obj));
			}
			return text.toString();
		}
	}

	public static <T> Joiner<T> on(String delim) {
		return new Joiner<T>().on(delim);
	}

	public static <T> Joiner<T> mappedBy(StringMapper<T> mapper) {
		return new Joiner<T>().mappedBy(mapper);
	}

	public static <T> String join(T... array) {
		return new Joiner<T>().join(array);
	}

	public static <T> String join(Iterable<T> iterable) {
		return new Joiner<T>().join(iterable);
	}
}
