/*
 * Lists license levels with fixed integer codes and maps a code or an exact, case-sensitive name
 * back to its constant; both lookups return null for unknown input rather than UNRECOGNIZED.
 */
package com.ibm.srm.utils.api.datamodel;

public enum License {
	INVALID(0),
	FREE(1),
	SI4SC(2),
	PRO(3),
	UNRECOGNIZED(-1);
	
	private int value;
	
	private License(int value) {
		this.value = value;
	}
	
	public int getNumber() {
		return value;
	}
	
	public static License forNumber(int value) {
		switch (value) {
			case 0: return INVALID;
			case 1: return FREE;
			case 2: return SI4SC;
			case 3: return PRO;
			default: return null;
		}
	}
	
	/**
	 * Switching on a null string throws NullPointerException.
	 */
	public static License forName(String name) {
		switch (name) {
			case "INVALID": return INVALID;
			case "FREE": return FREE;
			case "SI4SC": return SI4SC;
			case "PRO": return PRO;
			default: return null;
		}
	}
}
