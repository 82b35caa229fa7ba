package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSystemNamesTable;

import java.sql.SQLException;
import java.util.Hashtable;

/***********************************************************
 * The mapper of the LSISSI_DriveFirmwareIdentity class. It only
 * needs persist, which stores the drive firmware version.
 ***********************************************************/
public class SMISLSISSI_DriveFirmwareIdentityToDBMapper extends DBAttributeMapper {
	/**
	 * Registers for LSISSI_DriveFirmwareIdentity under every SMIS version, device type and agent
	 * version.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClass = "LSISSI_DriveFirmwareIdentity";

		String mSMIS = null; // Register it for all versions of SMIS
		String mDeviceType = null;
		String mAgentVersion = null;
		
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}
	
	/**
	 * Writes the firmware version into the FIRMWARE_REV column of the physical volume row found by
	 * system name and device ID; it always returns null.
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});
		
		MapperResult mReturnResult = null;

		// Some of the data we need to match up is stored as a search criteria

		String mSQLStatement = "";
		String diskdrive_deviceid = (String)pParams.get("diskdrive_deviceid");
		String versionstring = (String)pParams.get("versionstring");
		try {
		    // Nothing is written unless both the drive device ID and the version string are
		    // present.
		    if (!(diskdrive_deviceid == null || versionstring == null)){
			    mSQLStatement = "select SYSTEM_NAMES_ID from " 
					+ TResSystemNamesTable.getTablename() 
					+ " where (" +  //conditions
					"SYSTEM_NAME"
					+ " = '"
					+ escapeSqlLiteral((String)pParams.get("systemname"))
					+ "'" + ")";

				DBResultSet mDBResult = ComplexQuery.sqlQuery(pConn, mSQLStatement, null);


                // if we have a match
                if ( mDBResult.next() ) {
				    // The first matching SYSTEM_NAMES_ID is used; when there is no matching row,
				    // nothing is updated.
				    String mSSNamesID = String.valueOf(mDBResult.getInt(1));

				    // now we have the matching ssNames ID
				    String mSQLUpdateStatement = "update " 
					    + TResPhysicalVolumeTable.getTablename()
					    + " set " 
					    + "FIRMWARE_REV"
					    + " = "
					    + "'"
					    +  escapeSqlLiteral(pParams.get("versionstring"))
					    + "'"
					    + " where " 
					    + " " 
					    + "SYSTEM_NAMES_ID"
					    + " = "
					    + mSSNamesID
					    + " AND " 
					    + "DEVICE_ID"
					    + " = "
					    + "'"
					    + escapeSqlLiteral(pParams.get("diskdrive_deviceid"))
					    + "'"
					    ;

				    // The update goes through the deadlock-retry helper because physical volume
				    // rows may be written by other scan work at the same time.
				    DiskCIMProcessor.updateComplexQueryDeadlockRetry(pConn, mSQLUpdateStatement, null);
                } // if a matching row found
            } // if there were enough params to do the lookup
		} finally {
			logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		} // finally
		
		return mReturnResult;
		
	} // method

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSqlLiteral(Object value) {
		// String.valueOf turns null into "null", so a missing systemname is searched as that
		// literal text.
		return String.valueOf(value).replace("'", "''");
	}
	
} // class
