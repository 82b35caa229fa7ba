/*
 * Maps storage-system type codes, and for two codes a model, to InventoryType constants, each
 * carrying an os_type number and a dbType label. Lookups scan the constants in declaration order
 * and take the first case-insensitive match on the type code. Unmatched codes fall back to
 * TYPE_UNRECOGNIZED. Helpers list every type code and the constants whose os_type is 25.
 */
package com.ibm.tpc.inventory;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class InventoryConstants {

	/**
	 * A type code is not unique: "9846" and "9848" each appear twice, and many codes share one
	 * os_type and dbType.
	 */
	public enum InventoryType {

		TYPE_2145("2145", (short) 21, "SVC"), TYPE_2147("2147", (short) 21, "SVC"),
		TYPE_2073("2073", (short) 44, "Storwize V7000U"),
		TYPE_2071("2071", (short) 38, "Storwize V7000"), TYPE_2072("2072", (short) 38, "Storwize V7000"),
		TYPE_2076("2076", (short) 38, "Storwize V7000"), TYPE_2077("2077", (short) 38, "Storwize V7000"),
		TYPE_2078("2078", (short) 38, "Storwize V7000"), TYPE_4939("4939", (short) 38, "Storwize V7000"),
		TYPE_6096("6096", (short) 38, "Storwize V7000"), TYPE_6099("6099", (short) 38, "Storwize V7000"),
		TYPE_6194("6194", (short) 38, "Storwize V7000"), 
		TYPE_6195("6195", (short) 38, "Storwize V7000"), 
		TYPE_6535("6535", (short) 38, "Storwize V7000"), 
		TYPE_6536("6536", (short) 38, "Storwize V7000"),

		TYPE_9846("9846", (short) 54, "SVC"), TYPE_9848("9848", (short) 54, "SVC"),
		/**
		 * A type-code-only lookup never returns these, because the plain TYPE_9846 and TYPE_9848
		 * entries come first in declaration order.
		 */
		TYPE_9846_FAB("9846", (short) 62, "Storwize V7000"), TYPE_9848_FAB("9848", (short) 62, "Storwize V7000"),
		TYPE_9840("9840", (short) 56, "FlashSystem"), TYPE_9843("9843", (short) 56, "FlashSystem"),
		TYPE_2812("2812", (short) 36, "XIV"), TYPE_2810("2810", (short) 36, "XIV"),

		TYPE_9835("9835", (short) 58, "FLASHA9K"), TYPE_9836("9836", (short) 58, "FLASHA9K"),
		TYPE_9837("9837", (short) 58, "FLASHA9K"), TYPE_9838("9838", (short) 58, "FLASHA9K"),

		TYPE_2107("2107", (short) 25, "DS8000"), TYPE_2421("2421", (short) 25, "DS8000"),

		TYPE_2422("2422", (short) 25, "DS8000"), TYPE_2423("2423", (short) 25, "DS8000"),
		TYPE_2424("2424", (short) 25, "DS8000"), TYPE_2831("2831", (short) 25, "DS8000"),
		TYPE_2832("2832", (short) 25, "DS8000"), TYPE_2833("2833", (short) 25, "DS8000"),
		TYPE_2834("2834", (short) 25, "DS8000"), TYPE_5331("5331", (short) 25, "DS8000"),
		TYPE_5332("5332", (short) 25, "DS8000"), TYPE_5333("5333", (short) 25, "DS8000"),
		TYPE_5334("5334", (short) 25, "DS8000"),

		/**
		 * Both lookups return this as the fallback, and a type code of "0" also matches it
		 * directly.
		 */
		TYPE_UNRECOGNIZED("0", (short) 0, "Unknown");

		private String type;
		private short os_type;
		private String dbType;

		private InventoryType(String type, short os_type, String dbType) {
			this.type = type;
			this.os_type = os_type;
			this.dbType = dbType;
		}

		public String getType() {
			return type;
		}

		public short getOs_type() {
			return os_type;
		}
		
		public String getDbType() {
			return dbType;
		}
	}
	public static final String MODEL2147 = "2147";
	public static final String MODEL2812 = "2812";
	public static final String MODEL2810 = "2810";
	public static final String MODEL9846 = "9846";
	public static final String MODEL9848 = "9848";
	public static final String MODEL_AF7 = "AF7";
	public static final String MODEL_AF8 = "AF8";

	/**
	 * A null type matches nothing, since equalsIgnoreCase(null) is false, so the result is
	 * TYPE_UNRECOGNIZED.
	 */
	public static InventoryType getInventoryType(String type) {
		return Stream.of(InventoryType.values()).filter(i -> i.getType().equalsIgnoreCase(type)).findFirst()
				.orElse(InventoryType.TYPE_UNRECOGNIZED);
	}

	/**
	 * The type must be non-null, and the model must also be non-null when the type is 9846 or
	 * 9848. For example, ("9846", "af7") gives TYPE_9846_FAB, while ("9846", "AF8") falls through
	 * to the scan and gives TYPE_9846.
	 */
	public static InventoryType getInventoryType(String type, String model) {
	
		if (type.equalsIgnoreCase(MODEL9846) && model.equalsIgnoreCase(MODEL_AF7)) {
			return InventoryType.TYPE_9846_FAB;
		}

		if (type.equalsIgnoreCase(MODEL9848) && model.equalsIgnoreCase(MODEL_AF8)) {
			return InventoryType.TYPE_9848_FAB;
		}
			
		return Stream.of(InventoryType.values()).filter(i -> i.getType().equalsIgnoreCase(type)).findFirst()
				.orElse(InventoryType.TYPE_UNRECOGNIZED);
	}

	
	
	/**
	 * Follows declaration order and keeps duplicates, so "9846" and "9848" each appear twice, and
	 * the list ends with "0".
	 */
	public static List<String> getSupportedInventoryTypes() {
		return Stream.of(InventoryType.values()).map(i -> i.type).collect(Collectors.toList());
	}

	/**
	 * Selects by os_type 25 rather than by dbType, which here yields the thirteen DS8000 entries.
	 */
	public static List<InventoryType> getDS8000Types() {
		return Stream.of(InventoryType.values()).filter(i -> i.getOs_type() == 25).collect(Collectors.toList());
	}
}
