/*
 * Defines severity levels, each paired with a fixed integer code, and converts codes or names back
 * to levels; both lookups return null for anything outside the seven listed levels.
 */
package com.ibm.srm.utils.api.datamodel;

public enum Severity {
	unspecified(0),
	critical(1),
	critical_acknowledged(2),
	warning(3),
	warning_acknowledged(4),
	info(5),
	info_acknowledged(6),
	/**
	 * Carries code -1, but neither forNumber nor forName ever returns it.
	 */
	UNRECOGNIZED(-1),
	;

	private int value;

	Severity(int i) {
		value = i;
	}

	public int getNumber() {
		return value;
	}

	public static Severity forNumber(int value) {
		switch (value) {
			case 0:
				return unspecified;
			case 1:
				return critical;
			case 2:
				return critical_acknowledged;
			case 3:
				return warning;
			case 4:
				return warning_acknowledged;
			case 5:
				return info;
			case 6:
				return info_acknowledged;
			default:
				return null;
		}
	}

	public static Severity forName(String name) {
		// A null name throws NullPointerException from the string switch.
		switch (name) {
			case "unspecified":
				return unspecified;
			case "critical":
				return critical;
			case "critical_acknowledged":
				return critical_acknowledged;
			case "warning":
				return warning;
			case "warning_acknowledged":
				return warning_acknowledged;
			case "info":
				return info;
			case "info_acknowledged":
				return info_acknowledged;
			default:
				return null;
		}
	}
}
