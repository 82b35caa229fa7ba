package com.ibm.tpc.util.json;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A utility for dealing with reflection and usages of Class files.
 *
 */
public class ClassUtil {
	/**
	 * Looks through the provided class and crawls all the way up through the class hierarchy,
	 * grabbing all declared fields of every class below Object.
	 */
	public static Collection<Field> findAllDeclaredFields(Class<?> clazz) {
		Collection<Field> allFields = new ArrayList<Field>();

		// Stops at Object, so its fields are never included. An interface or primitive class has a
		// null superclass and would reach this line with null.
		if (clazz.equals(Object.class)) {
			//this is the recursion end-case... if its Object, Object, then get out.
			return allFields;
		}

		allFields.addAll(Arrays.asList(clazz.getDeclaredFields()));

		// Subclass fields come before superclass fields, and a shadowed name appears once for each
		// class that declares it.
		allFields.addAll(findAllDeclaredFields(clazz.getSuperclass()));

		return allFields;
	}
}
