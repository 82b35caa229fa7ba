/*
 * Holds Cassandra CQL type names as string constants, from scalar types through nested frozen
 * collections to lists of frozen user-defined types.
 */
package com.ibm.srm.utils.api.constants;

/**
 * Database column data types
 */
public class ColumnDataTypes {
	
	/** Private constructor; this class is not instantiable. */
	private ColumnDataTypes() {
	}

	public static final String TIMEUUID = "timeuuid";
	public static final String TEXT = "text";
	public static final String TINYINT = "tinyint";
	public static final String SMALLINT = "smallint";
	public static final String INT = "int";
	public static final String BIGINT = "bigint";
	public static final String FLOAT = "float";
	public static final String BOOLEAN = "boolean";
	public static final String TIMESTAMP = "timestamp";
	public static final String DOUBLE = "double";

	/**
	 * CQL requires a collection nested inside another collection to be frozen. That is why the
	 * inner list and map in the last type here carry frozen<...> while the outer list does not.
	 */
	public static final String LIST_TEXT = "list<text>";
	public static final String FROZEN_LIST_TEXT = "frozen<list<text>>";
	public static final String LIST_FROZEN_LIST_FROZEN_MAP_TEXT_TEXT = "list<frozen<list<frozen<map<text, text>>>>>";

	/**
	 * Concatenating string literals yields a compile-time constant, so this value is exactly
	 * list<frozen<alert_resource>> and can itself be used as an annotation argument.
	 */
	public static final String LIST_FROZEN_ALERT_RESOURCE = "list<frozen<"+"alert_resource"+">>";
	public static final String LIST_FROZEN_ALERT_CONSTRAINT = "list<frozen<"+"alert_constraint"+">>";

	public static final String LIST_FROZEN_WARRANTY = "list<frozen<"+"warranty"+">>";
	public static final String LIST_FROZEN_SERVICE_AGREEMENT = "list<frozen<"+"service_agreement"+">>";
	public static final String LIST_FROZEN_ENCLOSURE_WARRANTY = "list<frozen<"+"enclosure_warranty"+">>";
	public static final String LIST_FROZEN_HARDWARE_SERVICE_AGREEMENT = "list<frozen<"+"hardware_service_agreement"+">>";
	public static final String LIST_FROZEN_SOFTWARE_SERVICE_AGREEMENT = "list<frozen<"+"software_service_agreement"+">>";

	public static final String SET_TEXT = "set<text>";
	public static final String SET_SMALLINT = "set<smallint>";
	public static final String SET_INT = "set<int>";
	/**
	 * The element type here is timeuuid, the same as TIMEUUID above.
	 */
	public static final String SET_UUID = "set<timeuuid>";
	public static final String SET_TINYINT = "set<tinyint>";
	
	public static final String MAP_TEXT_TEXT = "map<text, text>";
	public static final String MAP_SMALLINT_INT = "map<smallint, int>";
		
	/**
	 * Each tuple pairs a tinyint with a blob, two map levels below a text key. Both inner levels
	 * are frozen, so each one is written and replaced as a single value.
	 */
	public static final String MAP_TEXT_FROZEN_MAP_TEXT_TUPLE_TINYINT_BLOB = "map<text, frozen<map<text, frozen<tuple<tinyint, blob>>>>>";

	public static final String TIME_WINDOW = "time_window";
	public static final String BLOB = "blob";

}
