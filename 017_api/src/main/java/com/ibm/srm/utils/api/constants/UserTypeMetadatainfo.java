/*
 * Builds a static map, once at class load, from each annotated column string in UserTypeConstants
 * to its cassandraType, and answers lookups from it.
 */
package com.ibm.srm.utils.api.constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds mapping between column names and Cassandra column types.
 *
 */
public class UserTypeMetadatainfo {

	private final static UserTypeMetadatainfo instance = new UserTypeMetadatainfo();
	private static Map<String, String> typeMap = new HashMap<String, String>();
	static {
		// Static initializers run in textual order, so typeMap is already assigned when init runs;
		// placing this block above it would leave the map null.
		init();
	}

	public static UserTypeMetadatainfo getInstance() {
		return instance;
	}
	
	private UserTypeMetadatainfo () {
	
	}

	public static void init(){

		Field[] fields = UserTypeConstants.class.getFields();
		for (Field field : fields) {
			if(field.getType().equals(String.class) && Modifier.isStatic(field.getModifiers())){

				String type = null;		
				ColumnMetadata columnType = field.getAnnotation(ColumnMetadata.class);
				if(columnType != null){
					type = columnType.cassandraType();
				} else {
					continue;
				}
				try {
					String column = (String)field.get(null);
					typeMap.put(column, type);
				} catch (Exception e){
					continue;
				} 
			}
		}

	}

	/**
	 * Returns null for any column that is not mapped.
	 */
	public static String getCassandraColumnType(String column){
		return typeMap.get(column);
	}
	
	public static void main(String[] args) {

	}

}
