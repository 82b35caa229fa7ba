package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects device adapter locations from "lsda" into the thread local cache for later mappers;
 * nothing is stored in the database.
 */
public class CLIDS8K_DeviceAdapterToCacheMapper extends DBAttributeMapper {

	public static final String section_name = "lsda";
	/**
	 * This vector is static and shared by every instance and thread.
	 */
	public static Vector operationalStatus = new Vector();
	static {
		operationalStatus.add("2");
	}
	/*
	 * Attribute name of the device adapter location in the "lsda" section,
	 * also used as the key in the thread local cache.
	 */
	private static final String DEVICE_ADAPTER1 = "loc";
	
	public static RegistrationData[] getRegistrationData() {
		String deviceType = "NAPI_DS8K";
		String version = null;
		RegistrationData mR1 = new RegistrationData(section_name, version, deviceType, null);
		
		return new RegistrationData[] {mR1};
	}
	
	/**
	 * default constructor
	 */
	public CLIDS8K_DeviceAdapterToCacheMapper() {

		mapperVersion = 2;
		
	}
	
	/**
	 * Adds the device adapter location to the vector of locations kept
	 * in the thread local cache. Nothing is written to the DB.
	 */
	@Override
	public MapperResult persist(DBConnection conn, final Hashtable props, String scanID)
	throws SQLException {
		// props can supply a null location, and that null is added to the vector as well.
		String location = (String)props.get(DEVICE_ADAPTER1);
		
		Vector deviceAdapterVector = (Vector)getThreadLocalCache().get(DEVICE_ADAPTER1.toLowerCase());
		if (deviceAdapterVector == null ){
			deviceAdapterVector = new Vector();
		}
		deviceAdapterVector.add(location);
		
		// store the vector in the thread local cache
		getThreadLocalCache().put(DEVICE_ADAPTER1,deviceAdapterVector);		
		return null;
	}

}
