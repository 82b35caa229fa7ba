/*
 * Maps NetApp share attributes onto Share table columns, registered as "share" under the "NetApp"
 * key. The constructor stores column metadata keyed by lower-cased attribute names and marks
 * COMPUTER_ID, RESOURCE_TYPE and RESOURCE_ID together as the primary key. persist fills
 * REMOVED_TIME before passing the parameters to the inherited persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Share;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class maps from global NetApp SMIS ECM names to Share DB equivalents.
 */
public class NetApp_ShareDBMapper extends DBAttributeMapper {

	public static final String registrationObjectName = "share";

	/**
	 * Returns a one-element array that binds registrationObjectName to the "NetApp" key, with null
	 * as the third argument.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData(
				registrationObjectName,
				"NetApp",
				null);
		return new DBAttributeMapper.RegistrationData[] { registrationData };
	}

	public NetApp_ShareDBMapper() {

		mapperVersion = 2;

		// Each of these three columns is flagged as part of the primary key before it is wrapped,
		// so the flag travels with the MapperInfo stored under its lower-cased name.
		ColumnInfo computer_id = Share
				.getColumnInfo("COMPUTER_ID");
		computer_id.setIsPrimaryKey();

		m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(),
				new MapperInfo(computer_id));

		ColumnInfo resource_type = Share
				.getColumnInfo("RESOURCE_TYPE");
		resource_type.setIsPrimaryKey();

		m_htAttribToMapperInfo.put("RESOURCE_TYPE".toLowerCase(),
				new MapperInfo(resource_type));

		ColumnInfo resource_id = Share
				.getColumnInfo("RESOURCE_ID");
		resource_id.setIsPrimaryKey();

		m_htAttribToMapperInfo.put("RESOURCE_ID".toLowerCase(),
				new MapperInfo(resource_id));

		m_htAttribToMapperInfo.put("REMOVED_TIME".toLowerCase(),
				new MapperInfo(Share
						.getColumnInfo("REMOVED_TIME")));

		m_htAttribToMapperInfo.put("NAME".toLowerCase(),
				new MapperInfo(Share.getColumnInfo("NAME")));

		m_htAttribToMapperInfo.put("PATH".toLowerCase(),
				new MapperInfo(Share.getColumnInfo("PATH")));

		// SCAN_TIME and UPDATE_TIMESTAMP go through addSpecializedMapping rather than straight
		// into the map, each with the argument 2.
		addSpecializedMapping(Share.getColumnInfo("SCAN_TIME"),
				2);
		addSpecializedMapping(
				Share.getColumnInfo("UPDATE_TIMESTAMP"),
				2);

	}

	@Override
	public MapperResult persist(DBConnection pConn,
			Hashtable<Object, Object> parameters, String pScanID)
			throws SQLException {
		logEntry(myClassname,
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				new Object[] { pConn, parameters, pScanID });

		// we always have to set REMOVED_TIME to a string representation of a
		// timestamp in 1970
		// logic does not recognize it as a non-null value otherwise
		parameters.put("REMOVED_TIME".toLowerCase(), new Timestamp(0L).toString());

		// parameters was changed in place, so the caller's table still holds the REMOVED_TIME
		// entry after this call returns.
		MapperResult mr = super.persist(pConn, parameters, pScanID);
		logExit(myClassname,
				"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				mr);
		return mr;
	}
}
