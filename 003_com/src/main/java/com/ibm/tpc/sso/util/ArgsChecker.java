package com.ibm.tpc.sso.util;

import java.io.File;

/**
 * Checks of method arguments; each check throws IllegalArgumentException naming the argument
 * when the value does not pass.
 */
public class ArgsChecker
{
	public static void checkNull(Object value, String name)
	{
		if (value == null) {
			throw new IllegalArgumentException(name + " is null");
		}
	}

	public static void checkString(String value, String name)
	{
		// A null value is reported as "is null" before emptiness is checked.
		checkNull(value, name);
		// trim makes a blanks-only value such as "  " count as empty.
		if (value.trim().length() == 0) {
			throw new IllegalArgumentException(name + " is empty");
		}
	}

	public static void checkPort(int value, String name)
	{
		// Only 1 to 65535 passes, so 0 is rejected.
		if (value < 1 || value > 65535) {
			throw new IllegalArgumentException(name + " is not a port number: " + value);
		}
	}

	/**
	 * The value must be an instance of the expected class; a null expected class (one not loaded
	 * in this server) only asks for a value.
	 */
	public static void checkClass(Object value, Class<?> expected, String name)
	{
		checkNull(value, name);
		// isInstance also accepts subclasses and implementations of expected.
		if (expected != null && !expected.isInstance(value)) {
			throw new IllegalArgumentException(name + " is a " + value.getClass().getName() + ", not a "
					+ expected.getName());
		}
	}

	/**
	 * The path must name a file that has each property of the modes: d a directory, f a plain
	 * file, r readable, w writable.
	 */
	public static void checkFile(String path, String modes, String name)
	{
		checkString(path, name);
		File file = new File(path);
		// Modes are checked in order, and the first failing one is reported. An empty modes string
		// checks only the path text, and a null modes throws NullPointerException.
		for (char mode : modes.toCharArray()) {
			boolean ok;
			switch (mode) {
			case 'd': ok = file.isDirectory(); break;
			case 'f': ok = file.isFile(); break;
			case 'r': ok = file.canRead(); break;
			case 'w': ok = file.canWrite(); break;
			default: throw new IllegalArgumentException("unknown file mode " + mode);
			}
			if (!ok) {
				throw new IllegalArgumentException(name + " (" + path + ") fails the check '" + mode + "'");
			}
		}
	}

	public static void checkEnum(Object value, Object[] allowed, String name)
	{
		checkNull(value, name);
		for (Object a : allowed) {
			// equals is called on value, so null entries in allowed never match. An empty allowed
			// rejects every value.
			if (value.equals(a)) {
				return;
			}
		}
		throw new IllegalArgumentException(name + " is not one of " + java.util.Arrays.toString(allowed) + ": " + value);
	}
}
