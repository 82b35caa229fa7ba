/*
 * Records which array each array site belongs to while an lsarray section is read, writing nothing
 * to the database. persist stores the array id in the thread-local cache under
 * arraysitetorank:<arsite>, lower-cased, and returns null rather than a MapperResult, so callers
 * must not expect one.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CLIDS8K_ArrayToCacheMapper extends DBAttributeMapper
{

	public  static final String section_name = "lsarray";

	public static final String CACHEKEY = "ARRAYSITETORANK";
	public static Vector operationalStatus = new Vector();
	
	static
	{
		operationalStatus.add("2");
	}
	public static RegistrationData[] getRegistrationData()
	{
		String deviceType = "NAPI_DS8K";
		String version = null;
		RegistrationData mR1 = new RegistrationData(section_name,version,deviceType,null);
		return new RegistrationData[]{mR1};
	}


	//Napi map keys
	private static final String ARRAY       = "array";
	private static final String DISK_GROUP_ID        = "arsite";
	private static final String STORAGE_EXTENT_ID = "rank";


	/**
	 * Constructor for CLIDS8K_ArrayToCacheMapper.
	 */
	public CLIDS8K_ArrayToCacheMapper()
	{
		super();
		// No attribute mappings are registered, since persist never calls the inherited write.
		mapperVersion = 2;
	}

	@Override
	public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException
	{
		String arsite = (String)props.get(CLIDS8K_ArrayToCacheMapper.DISK_GROUP_ID);
		String array = (String)props.get(ARRAY);

		//put the cachekey-diskgroup combination in the cache
		String key = CACHEKEY+":"+arsite;
		// Only the key is lower-cased; the array value is kept as given, and a missing arsite
		// yields the key arraysitetorank:null.
		getThreadLocalCache().put(key.toLowerCase(), array);
		return null;
	}
}
