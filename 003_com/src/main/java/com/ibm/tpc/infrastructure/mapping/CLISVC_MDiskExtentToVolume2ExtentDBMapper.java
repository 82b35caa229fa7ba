package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopy2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This mapper converts managed disk extent data returned from the NAPI service
 * into volume-to-extent and vdisk-copy-to-extent rows.
 * 
 */
public class CLISVC_MDiskExtentToVolume2ExtentDBMapper extends DBAttributeMapper
{

    public static final String    section_name = "mdiskextent";

    public static RegistrationData[] getRegistrationData()
    {
        // Registers this mapper for the "mdiskextent" section of NAPI_SVC data.
        RegistrationData regData = new RegistrationData(section_name, null, "NAPI_SVC", null);
        return new RegistrationData[] { regData };
    }

    public CLISVC_MDiskExtentToVolume2ExtentDBMapper()
    {
        // Both key columns are marked as primary key, so a row is identified by volume plus
        // storage extent. TOTAL_NUM_EXTENTS is taken from the "number_of_extents" attribute.
        mapperVersion = 2;
        ColumnInfo vidColInfo = TResVolume2extentTable.getColumnInfo("VOLUME_ID");
        vidColInfo.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("volumeid", new MapperInfo(vidColInfo));
        ColumnInfo seiColInfo = TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID");
        seiColInfo.setIsPrimaryKey();;
        m_htAttribToMapperInfo.put("storageextentid1", new MapperInfo(seiColInfo));
        m_htAttribToMapperInfo.put("number_of_extents", new MapperInfo(TResVolume2extentTable.getColumnInfo("TOTAL_NUM_EXTENTS")));
        // UPDATE_TIMESTAMP has no source attribute. It is filled by a specialized mapping tied to
        // mapperVersion.
        addSpecializedMapping(TResVolume2extentTable.getColumnInfo("UPDATE_TIMESTAMP"), mapperVersion);
}

    /**
     * Maps one row of T_RES_VDISK_COPY2EXTENT, keyed by VDISK_COPY_ID plus STORAGE_EXTENT_ID.
     * persist feeds it from the same parameter table as the outer mapper.
     */
    protected class VdiskCopy2ExtentMapper extends DBAttributeMapper
    {

        public VdiskCopy2ExtentMapper()
        {
            mapperVersion = 2;
            ColumnInfo vidColInfo = TResVdiskCopy2extentTable.getColumnInfo("VDISK_COPY_ID");
            vidColInfo.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("vdiskcopyid", new MapperInfo(vidColInfo));
            ColumnInfo seiColInfo = TResVdiskCopy2extentTable.getColumnInfo("STORAGE_EXTENT_ID");
            seiColInfo.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("storageextentid2", new MapperInfo(seiColInfo));
            m_htAttribToMapperInfo.put("totalnumextents", new MapperInfo(TResVdiskCopy2extentTable.getColumnInfo("TOTAL_NUM_EXTENTS")));
            m_htAttribToMapperInfo.put("subsystemid", new MapperInfo(TResVdiskCopy2extentTable.getColumnInfo("SUBSYSTEM_ID")));
            addSpecializedMapping(TResVdiskCopy2extentTable.getColumnInfo("UPDATE_TIMESTAMP"), mapperVersion);
        }

    }

    private static final String SELECT_STORAGE_EXTENT_ID =
       "SELECT STORAGE_EXTENT_ID "
     + " FROM T_RES_STORAGE_EXTENT"
     + " WHERE DEVICE_ID = ?"
     + " AND SUBSYSTEM_ID = ?";
    
    /**
     * Returns the STORAGE_EXTENT_ID for an mdisk on a subsystem, or Long.MIN_VALUE when no row
     * matches. subsystemId must parse as a long, or a NumberFormatException is thrown before the
     * query runs.
     */
    private long getStorageExtentId(
        DBConnection pConn,
        String deviceId,
        String subsystemId)
        throws SQLException
    {
        String methodName = "getStorageExtentId(DBConnection conn, String deviceId, String subsystemId)";
        logEntry(this.getClass().getName(), methodName, new Object[] { pConn, deviceId, subsystemId });

        // ps (PreparedStatement) and rs (ResultSet) need to be defined outside the try so they can be
        // closed in the finally block. Initialize the ps and rs to null to prevent any possibility 
        // that the finally block will throw a NullPointerException.
        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        // Long.MIN_VALUE is the "not found" marker that callers test for.
        long ret = Long.MIN_VALUE;

        try
        {
            ps = pConn.prepareStatement(SELECT_STORAGE_EXTENT_ID);

            // Set all the query parameters in the order they are encountered in the query.
            ps.setString(1, deviceId);
            ps.setLong(2, Long.parseLong(subsystemId));
            
            rs = ps.executeQuery();
            // Only the first matching row is used.
            if (rs.next())
            {
                ret = rs.getLong(1);
            }
        }
        finally
        {
            // Close the ResultSet and PreparedStatement now that we are done with them. Perform these
            // operations in a finally block to ensure they actually get a chance to execute.
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        logExit(this.getClass().getName(), methodName, new Long(ret));

        return ret;
    }
    
    private static final String SELECT_SVID =
        "SELECT SVID"
      + " FROM T_RES_STORAGE_VOLUME "
      + " WHERE VOLUME_ID = ?"
      + " AND SUBSYSTEM_ID = ?";
     
    /**
     * Returns the SVID of a volume on a subsystem, or Long.MIN_VALUE when no row matches.
     * subsystemId must be numeric.
     */
    private long getVolumeId(
        DBConnection pConn,
        String volumeId,
        String subsystemId)
        throws SQLException
    {
        String methodName = "getVolumeId(DBConnection conn, String volumeId, String subsystemId)";
        logEntry(this.getClass().getName(), methodName, new Object[] { pConn, volumeId, subsystemId });

        // ps (PreparedStatement) and rs (ResultSet) need to be defined outside the try so they can be
        // closed in the finally block. Initialize the ps and rs to null to prevent any possibility 
        // that the finally block will throw a NullPointerException.
        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        long ret = Long.MIN_VALUE;

        try
        {
            ps = pConn.prepareStatement(SELECT_SVID);

            // Set all the query parameters in the order they are encountered in the query.
            ps.setString(1, volumeId);
            ps.setLong(2, Long.parseLong(subsystemId));
            
            rs = ps.executeQuery();
            if (rs.next())
            {
                ret = rs.getLong(1);
            }
        }
        finally
        {
            // Close the ResultSet and PreparedStatement now that we are done with them. Perform these
            // operations in a finally block to ensure they actually get a chance to execute.
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        logExit(this.getClass().getName(), methodName, new Long(ret));

        return ret;
    }
    
    private static final String SELECT_T_RES_VDISK_COPY2EXTENT_INFO =
        "SELECT SVID, VDISK_COPY_ID, IS_PRIMARY "
      + " FROM T_RES_VDISK_COPY "
      + " WHERE VOLUME_ID = ?"
      + " AND SUBSYSTEM_ID = ?"
      + " AND COPY_ID = ?";
    
    /**
     * Returns {SVID, VDISK_COPY_ID, IS_PRIMARY} for one copy of a volume, in that order. The array
     * always has length 3, and it stays all zeros when no row matches. Both subsystemId and copyId
     * must parse as longs.
     */
    private long[] getVolume2ExtentInfo(
        DBConnection pConn,
        String volumeId,
        String subsystemId,
        String copyId)
        throws SQLException
    {
        String methodName = "getVolume2ExtentInfo(DBConnection conn, String volumeId, String subsystemId, String copyId)";
        logEntry(this.getClass().getName(), methodName, new Object[] { pConn, volumeId, subsystemId, copyId });

        // ps (PreparedStatement) and rs (ResultSet) need to be defined outside the try so they can be
        // closed in the finally block. Initialize the ps and rs to null to prevent any possibility 
        // that the finally block will throw a NullPointerException.
        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        long[] ret = new long[3];

        try
        {
            ps = pConn.prepareStatement(SELECT_T_RES_VDISK_COPY2EXTENT_INFO);

            // Set all the query parameters in the order they are encountered in the query.
            ps.setString(1, volumeId);
            ps.setLong(2, Long.parseLong(subsystemId));
            ps.setLong(3, Long.parseLong(copyId));
            
            rs = ps.executeQuery();
            int i = 0;
            if (rs.next())
            {
                // The element order must match the SELECT column order, because persist reads
                // index 0 as SVID, index 1 as the copy ID and index 2 as the primary flag.
                ret[i++] = rs.getLong(1);
                ret[i++] = rs.getLong(2);
                ret[i++] = rs.getLong(3);
            }
        }
        finally
        {
            // Close the ResultSet and PreparedStatement now that we are done with them. Perform these
            // operations in a finally block to ensure they actually get a chance to execute.
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        logExit(this.getClass().getName(), methodName, ret);

        return ret;
    }
    
    /**
     * Links an mdisk extent to its volume and, on firmware 4.3 and later, to the vdisk copy. The
     * subsystem ID comes from the thread-local "ref_toplevelsystem_id", checked by
     * MapperUtilities.checkKey.
     */
    @Override
    public MapperResult persist(
        DBConnection pConn,
        Hashtable pParams,
        String pScanID)
        throws SQLException
    {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn, pParams, pScanID });

        MapperResult mapperResult = new MapperResult();

        String subsystemId = MapperUtilities.checkKey((String) getThreadLocalCache().get("ref_toplevelsystem_id"), "ref_toplevelsystem_id");
        // A storage extent ID of Long.MIN_VALUE means no T_RES_STORAGE_EXTENT row matched this
        // mdisk, so nothing is persisted and an empty MapperResult is returned.
        long storageExtentId = getStorageExtentId(pConn, (String)pParams.get("mdisk_id"), subsystemId);
        if(storageExtentId != Long.MIN_VALUE)
        {
            pParams.put("storageextentid1", storageExtentId);
            Double firmware = (Double) getThreadLocalCache().get("ref_firmware");
            
            // When the thread-local cache has no firmware value, it is rebuilt from the
            // subsystem's stored code level. If that also gives no value, persisting stops with an
            // IllegalStateException rather than guessing which branch applies.
            if (firmware == null){
                String code_level = getCodeLevel(pConn, subsystemId);
                firmware = CLISVC_ClusterToStorageSubsystemDBMapper.getFirmwareVersion(code_level);             
                if (firmware == null)
                    throw new java.lang.IllegalStateException("ref_firmware is null");
                }           
            // The 4.3 boundary is inclusive: a firmware value of exactly 4.3 takes the vdisk-copy
            // branch.
            boolean firmwareGreaterThan4_3 = new Double(firmware).doubleValue() >= 4.3;
            boolean isPrimary = false;
            if(firmwareGreaterThan4_3)
            {
                VdiskCopy2ExtentMapper vdiskCopy2ExtentMapper = new VdiskCopy2ExtentMapper();
                // If no T_RES_VDISK_COPY row matches, all three elements stay 0. isPrimary is then
                // false, so only the copy row is written, with VDISK_COPY_ID 0.
                long[] result = getVolume2ExtentInfo(pConn, (String)pParams.get("id"), subsystemId, (String)pParams.get("copy_id"));
                if(result != null  && result.length > 2)
                {
                    // IS_PRIMARY is read as a number, and any nonzero value counts as primary.
                    isPrimary = result[2] != 0;
                    pParams.put("vdiskcopyid", result[1]);
                    pParams.put("storageextentid2", storageExtentId);
                    // The keys put into pParams must match the attribute names registered in the
                    // VdiskCopy2ExtentMapper constructor. Otherwise those columns are not mapped.
                    pParams.put("totalnumextents", (String)pParams.get("number_of_extents"));
                    pParams.put("subsystemid", subsystemId);
                    // The copy-to-extent row is written for every copy, primary or not. The
                    // volume-to-extent row below is written only for the primary copy, so each
                    // volume maps to its extents once.
                    mapperResult.addMapperResult(vdiskCopy2ExtentMapper.persist(pConn, pParams, pScanID));
                    // volumeid must be set before super.persist. The same pParams also keeps the
                    // copy-mapper keys added above.
                    pParams.put("volumeid", result[0]);
                    if(isPrimary)
                    {
                        mapperResult = super.persist(pConn, pParams, pScanID);
                    }
                }
            }
            else
            {
                // For firmware below 4.3, the volume row is looked up directly, and nothing is
                // written when no SVID matches.
                long volumeId = getVolumeId(pConn, (String)pParams.get("id"), subsystemId);
                if(volumeId != Long.MIN_VALUE)
                {
                    pParams.put("volumeid", volumeId);
                    mapperResult = super.persist(pConn, pParams, pScanID);
                }
            }
        }
        logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mapperResult);
        
        return mapperResult;
    }
    
    // **********************************************************************
    // * CODE FOR ACCESSING CODE_LEVEL FROM T_RES_STORAGE_SUBSYSTEM		*
    // **********************************************************************
    
	private String getCodeLevel(DBConnection pConn, String subsystemId){
    	String codeLevel = null;
    	// subsystemId is placed directly into the SQL text, so the statement is only well formed
    	// when it is numeric.
    	String sql = "select code_level from t_res_storage_subsystem where subsystem_id = " + subsystemId;
    	DBResultSet dbr = null;
    			
    	try{
    		// Only the first row's code_level is used.
    		dbr = ComplexQuery.sqlQuery(pConn, sql, new Hashtable());
    			if(dbr.next())
    				codeLevel = dbr.getString(1);
    	}
    	catch (SQLException ignore){	
    	}
    	// Returns null when no subsystem row exists or the query fails. Callers must handle null.
    	return codeLevel;
    }

}
