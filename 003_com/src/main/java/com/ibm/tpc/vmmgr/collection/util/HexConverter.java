/*
 * Static helpers that convert hex text to characters, bytes to hex text, and hex to zero-padded
 * decimal text; every method returns null when its input reference is null.
 */
package com.ibm.tpc.vmmgr.collection.util;

public final class HexConverter {

	/**
	 * Reads the input two hex digits at a time and makes one char from each pair, so "4142" gives
	 * "AB"; upper-case digits are lowered first.
	 */
	public static String hexToAscii(String argVal) {
		if (argVal == null) return null;
		argVal = argVal.toLowerCase();
		String retval = "";
		for (int i = 0; i < argVal.length(); i += 2) {
			String s = argVal.substring(i, (i + 2));
			retval = retval.concat(String.valueOf((char) Integer
					.parseInt(s, 16)));

		}
		return retval;
	}

	public static String byteArrayToHex(byte[] array, int offset, int len) {
		if (array == null) return null;

		// Out-of-range arguments are clamped, not rejected: a negative offset becomes 0, a
		// negative len means the whole array, and a len running past the end is cut, e.g. length
		// 4, offset 1, len 10 gives len 3.
		if (offset < 0)
			offset = 0;

		if (len < 0)
			len = array.length;

		if ((len + offset) > array.length)
			len = array.length - offset;

		StringBuffer buff = new StringBuffer();
		int val;
		for (int i = offset; (len > 0); len--, i++) {
			val = (int) array[i] & 0xff;
			// Prefixing "00" and keeping the last two characters pads each byte to two digits,
			// e.g. 0x0a gives "00a" then "0a".
			String valstr = "00" + Integer.toHexString(val);
			valstr = valstr.substring(valstr.length() - 2);

			buff.append(valstr);
		}

		return (buff.toString());
	}

	public static String byteArrayToHexLC(byte[] array, int offset, int len) {
		if (array == null) return null;
		return (byteArrayToHex(array, offset, len).toLowerCase());
	}

	public static String byteArrayToHexUC(byte[] array, int offset, int len) {
		if (array == null) return null;
		return (byteArrayToHex(array, offset, len).toUpperCase());
	}

	public static String convertHexToDecimal(String hexVal, int len) {
		if (hexVal == null) return null;
		// Parses as int, then left-pads with zeros to len digits, e.g. "ff" with len 5 gives
		// "00255"; a result already longer than len is not cut.
		String retStr = "" + Integer.parseInt(hexVal, 16);

		int offset = len - retStr.length();
		for (int i = 0; i < offset; i++)
			retStr = "0" + retStr;

		return (retStr);
	}

}
