/*
 * Builds lookup tables, once at class load, from the ColumnMetadata annotations on the public
 * static String fields of ColumnConstants, keyed by each field's string value. Static getters
 * answer per-column queries on CQL type, snapshot flag, metric id and unset value.
 */
package com.ibm.srm.utils.api.constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ColumnMetadataInfo {

	private static final ColumnMetadataInfo instance = new ColumnMetadataInfo();

	private static Map<String, String> typeMap = new HashMap<String, String>();
	private static Set<String> snapshotSet = new HashSet<String>();

	private static Map<String, Short> metricMap = new HashMap<String, Short>();

	private static Map<String, Short> unsetValueMap = new HashMap<String, Short>();

	/**
	 * Static initializers run in source order, so the maps declared above already exist when init
	 * fills them.
	 */
	static
	{
		init();
	}
			
	private ColumnMetadataInfo() {
		
	}

	public static ColumnMetadataInfo getInstance() {
		return instance;
	}
	
	public static void init() {
		final Field[] fields = ColumnConstants.class.getFields();

		for (final Field field : fields) {
			// Only look at fields of type String
			if (!field.getType().equals(String.class)) {
				continue;
			}

			// and fields that are static
			if (!Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			String type = null;
			boolean snapshot = false;
			short metricId = -1;
			short unsetValue = -1;

			final ColumnMetadata columnType = field.getAnnotation(ColumnMetadata.class);
			if (columnType != null) {
				type = columnType.cassandraType();
				snapshot = columnType.snapshot();
				metricId = columnType.metric();
				unsetValue = columnType.unsetValue();

				try {
					// The field's value, not its name, is the key. If two fields hold the same
					// string, the one getFields returns later overwrites the earlier entry. Any
					// exception here leaves that field out of every table.
					final String column =  (String) field.get(null);
					typeMap.put(column, type);

					if (snapshot) {
						snapshotSet.add(column);
					}
					
					// -1 is both the annotation default and the getters' fallback, so a column
					// annotated with -1 and a column with no entry both read back as -1.
					if (metricId != -1) {
						metricMap.put(column, metricId);
					}

					if (unsetValue != -1) {
						unsetValueMap.put(column, unsetValue);
					}
				} catch (final Exception ex) {
					
				}
			}
		}
	}
	
	/**
	 * Returns null for an unknown name or for a column without a ColumnMetadata annotation.
	 */
	public static String getCassandraColumnType(String column) {
		String type = typeMap.get(column);
		return type;
	}

	public static boolean isSnapshotColumn(String column) {
		return snapshotSet.contains(column);
	}

	public static short getMetricId(String column){
		Short metricId = metricMap.getOrDefault(column, (short) -1);
		return metricId;
	}

	public static short getUnsetValue(String column){
		Short unsetValue = unsetValueMap.getOrDefault(column, (short) -1);
		return unsetValue;
	}

	public static void main(String[] args) {
		
	}
}
