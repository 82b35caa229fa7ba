package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Mapper for persisting Hitachi Disk Extents to the sstorage table.
 */
public class SMISHITACHI_StorageVolumeDiskExtentToDBMapper extends SMISHITACHI_StorageVolumeToDBMapper
{
	public final static String COPYRIGHT = "\n    Licensed Materials - Property of Acme\n    5608-TPC\n    (c) Copyright Acme Corp. 2007  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Acme Corp.\n";

	/**
	 * @see com.ibm.tpc.infrastructure.mapping.SMISHITACHI_StorageVolumeToDBMapper#getRegistrationData()
	 */
	public static RegistrationData[] getRegistrationData()
	{
		// Registers this mapper for the HITACHI_StorageVolumeDiskExtent CIM class only; the SMI-S
		// level, device type and agent version are left null.
		RegistrationData[] ret_val;
		String mCIMClass = "HITACHI_StorageVolumeDiskExtent";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		ret_val = new RegistrationData[] { mR1 };
		return ret_val;
	}
	
	/**
	 * Persists a disk extent association into the volume row. An extent id is resolved first and
	 * kept in pParams, then the dependent volume's keys are merged in. Nothing is written unless a
	 * matching StorageVolume already exists, so no orphaned extents are stored. An SQLException is
	 * logged and rethrown; other exceptions are logged, not rethrown, and the caller then gets a
	 * MapperResult, which is empty when nothing was written.
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException
	{
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});

		MapperResult mReturnResult = null;

		try
		{
			// A ref_storageextent_id that is already set skips the extent lookup and the top level
			// system name check.
			if  (/* ref_storageextent_id has not been defined yet */pParams.get("ref_storageextent_id") == null)
			{
				// check for a COP that corresponds to the DiskExtent object
				Hashtable mExtentCOP = (Hashtable) pParams.get("antecedent");
				// The remove call both compares and drops ref_toplevelsystem_name. Once it is
				// gone, the super-class persist finds no top level name and skips building
				// unique_id.
				if  (mExtentCOP == null
						|| mExtentCOP.isEmpty()
						|| /* the top level system name is removed from the parameters for this comparison */
							!pParams.remove("ref_toplevelsystem_name").equals(mExtentCOP.get("systemname")))
				{
					// there is no matching extent COP - so this InstOf can be safely ignored
					return new MapperResult();
				}
				
				
				// retrieve the ref_toplevelsystem_id parameter
				String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");
				
				// retrieve the deviceid from the hash table
				String mDeviceID = (String) mExtentCOP.get("deviceid");

				// retrieve the StorageExtent mapping from the DB
				StorageExtent mExtent = new StorageExtent();
				// ref_toplevelsystem_id must be a decimal integer string. A parse failure is
				// caught below and yields an empty result.
				mExtent.setSubsystemId(Integer.parseInt(mSubsystemID));
				mExtent.setDeviceId(mDeviceID);				
				if  (! mExtent.retrieve(pConn))
					/* can't map this extent, it has not been persisted */
					return new MapperResult();

				// Stored as a String because the parameter table carries string values.
				String mExtentID = String.valueOf(mExtent.getStorageExtentId()); 
				
				// add the extent id into the hash table storable format
				pParams.put("ref_storageextent_id", mExtentID);
			}				
				
			// retrieve the hash table representing the StorageVolume object.
			Hashtable mVolumeCOP = (Hashtable)pParams.remove("dependent"); //$NON-NLS-1$
			// Without a dependent volume, control falls to the finally block and an empty result
			// is returned.
			if  (mVolumeCOP != null && !mVolumeCOP.isEmpty())
			{
				// The antecedent is dropped before merging so its keys cannot mix into the volume
				// row. Dependent keys then overwrite any same-named parameters.
				pParams.remove("antecedent"); //$NON-NLS-1$
				pParams.putAll(mVolumeCOP);
				// The dependent's instance value is moved to ref_classname, so no separate
				// instance key is left.
				pParams.put("ref_classname", pParams.remove("instance")); //$NON-NLS-1$

				// Only persist disk extents that match up to an existing StorageVolume,
				// so no orphaned disk extents are added to the DB
				String mName = (String)pParams.get("name");
				String mNameFormat = (String)pParams.get("nameformat");
				String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");
				boolean bVolumeExists = false;
				if(mName != null && mNameFormat != null) {//name and nameformat are known: look the volume up directly
					StorageVolume bVol = new StorageVolume();
					bVol.setSubsystemId(Integer.parseInt(mSubsystemID));
					bVol.setName(mName);
					// nameformat must parse as a short, or the exception handler returns an empty
					// result.
					bVol.setNameFormat(Short.parseShort(mNameFormat));
					bVolumeExists = bVol.retrieve(pConn);
				} else {//otherwise look up name and nameformat by device id
					// Fills name and nameformat only when a volume with this deviceid is found.
					// Otherwise they stay null and nothing is persisted.
					updateNameAndNameFormat(pConn, pParams);
					//If we've now got a name and nameformat in the hashtable it means
					//we've already got a volume, so we can update it:
					bVolumeExists = (String) pParams.get("name") != null && (String) pParams.get("nameformat") != null;
				}
				if ( bVolumeExists)
					mReturnResult = super.persist(pConn, pParams, pScanID);
				else
					mReturnResult = new MapperResult();
				logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
				return mReturnResult;
			}
		}
		catch  (Exception ex)
		{
			logException(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", ex, "Persisting the storage volume failed.");
			if (ex instanceof SQLException)
				throw (SQLException) ex;
		}
		finally
		{
			logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
			if (mReturnResult == null)
				mReturnResult = new MapperResult();
		}

		return mReturnResult;
	}
	
	/**
	 * Looks up NAME and NAME_FORMAT for the volume by deviceid and subsystem id, optionally
	 * narrowed by ref_system_names_id. Only the first row is used. Does nothing without a
	 * subsystem id.
	 */
	private void updateNameAndNameFormat(DBConnection conn,Hashtable htValues) throws SQLException
	{
		logEntry(myClassname,"updateNameAndNameFormat(DBConnection conn, Hashtable htValues)",new Object[]{conn, htValues});
		Object subsystemID = htValues.get("ref_toplevelsystem_id");
		if(subsystemID != null)
		{
			DBPreparedStatement ps = null;
			DBResultSet rs = null;
			try
			{
				String sql = SqlStorageVolume.getQueryString(1);
				// restrict to the system names id when one is given
				String sysNameID = (String) htValues.get("ref_system_names_id");
				if(sysNameID != null)
				{
					// The extra clause is appended last, so its placeholder is parameter 3. The
					// parameter order below must follow the placeholder order of the query text.
					sql += " and SYSTEM_NAMES_ID = ?";
				}
				ps = conn.prepareStatement(sql);
				ColumnInfo deviceIDColumn = CimkeyVolume.getColumnInfo("DEVICE_ID");
		    	setPreparedStatementParameter(ps, deviceIDColumn, 1, htValues.get("deviceid"));
				ColumnInfo subSystemIDColumn = StorageVolume.getColumnInfo("SUBSYSTEM_ID");
				setPreparedStatementParameter(ps, subSystemIDColumn, 2, subsystemID);
				if(sysNameID != null)
				{
					ColumnInfo syNameID_Column = CimkeyVolume.getColumnInfo("SYSTEM_NAMES_ID");
					setPreparedStatementParameter(ps, syNameID_Column, 3, sysNameID);
				}					
		    	rs = ps.executeQuery();
		    	if(rs.next())
		    	{
		    		htValues.put("name",rs.getString("NAME"));
		    		htValues.put("nameformat",rs.getString("NAME_FORMAT"));
		    	}
		    	else
		    	{
		    		logInfo(myClassname,"updateNameAndNameFormat(DBConnection conn, Hashtable htValues)","Unable to find a name & nameformat value using query: " + sql);
		    	}
			}
			finally
			{
				// rs is only opened after ps, so it is closed inside the ps check. Close failures
				// are ignored so they cannot hide the original outcome.
				if(ps != null)
				{
					if(rs != null)try{rs.close();}catch(SQLException ignore){}
					try{ps.close();}catch(SQLException ignore){}
				}
			}
		}
	}

}
