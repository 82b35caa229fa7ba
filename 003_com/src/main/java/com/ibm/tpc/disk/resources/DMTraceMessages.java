/*
 * Supplies ten trace message texts in the Object[][] form a ListResourceBundle expects, each keyed
 * by its own identifier string. Each text begins with its key, so a formatted message starts with
 * its identifier. The placeholders such as {0} follow MessageFormat style and are filled in
 * argument order.
 */
package com.ibm.tpc.disk.resources;

import java.util.ListResourceBundle;

/**
 * This class maps trace message identifiers to message text.
 */
public class DMTraceMessages extends ListResourceBundle {

	public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
	public static final String CLASS_NAME = "com.ibm.tpc.disk.resources.DMTraceMessages";

	public static final String HWN099991I = "HWN099991I";
	public static final String HWN099992W = "HWN099992W";
	public static final String HWN099993E = "HWN099993E";
	public static final String HWN099994I = "HWN099994I";
	public static final String HWN099995I = "HWN099995I";
	public static final String HWN099996I = "HWN099996I";
	public static final String HWN099997I = "HWN099997I";
	public static final String HWN099998I = "HWN099998I";
	public static final String HWN099999I = "HWN099999I";
	public static final String HWN099990I = "HWN099990I";

	/**
	 * Returns the same static table on every call. For HWN099995I with the arguments Foo, bar, x
	 * and y, the formatted text reads "HWN099995I |=== Foo.bar entry, parameter(s): x @(y)."
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}

	// CHECKSTYLE:OFF
	private static final Object[][] CONTENTS = {
		{ HWN099991I, HWN099991I+" {0}@({1})" },
		{ HWN099992W, HWN099992W+" {0}@({1})" },
		{ HWN099993E, HWN099993E+" {0} @({1})" },
		{ HWN099994I, HWN099994I+" An object of class {0} has been instantiated @({1})." },
		{ HWN099995I, HWN099995I+" |=== {0}.{1} entry, parameter(s): {2} @({3})." },
		{ HWN099996I, HWN099996I+" ===| {0}.{1} exit, return value: {2} ( {3}) @({4})." },
		{ HWN099997I, HWN099997I+" External service {0} will be invoked with parameter(s) {1}@({2})." },
		{ HWN099998I, HWN099998I+" Invocation of external service {0} returned result {1}@({2})." },
		{ HWN099999I, HWN099999I+" The method {0} of the Disk Manager service was invoked with parameters {1}@({2})." },
		{ HWN099990I, HWN099990I+" The method {0} of the Disk Manager service returned {1} @( {2})." } };
	// CHECKSTYLE:ON
}
