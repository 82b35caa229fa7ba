/*
 * Links a flash card's physical volume to the storage extent of its flash enclosure by writing a
 * row to the physical-volume-to-extent table. persist takes the subsystem ID from the thread-local
 * cache and the card name from component_id, then runs two lookups. One finds the extent whose
 * name shares the card name's third colon-separated part, and the other finds the physical volume
 * whose name equals the card name. Each lookup returns Long.MIN_VALUE when nothing matches. The
 * two IDs are put into the parameter table before the base mapper persists it only when both
 * lookups succeed.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class A9KCLI_PhysicalVolume2FlashEnclosureToDBMapper extends 
                                                           DBAttributeMapper {
    /**
     * Runtime class name, used in the log calls.
     */
    private final String mCLASS = this.getClass().getName();
    private static final String sPHYSICALVOLUMEID = "physicalvolumeid";
    private static final String sSTORAGEEXTENTID = "storageextentid";
    private static final String section_name = "physicalvolume2flashenclosure_list";
    /**
     * Candidate extents of one subsystem; the enclosure match itself is done in Java on the
     * returned names.
     */
    private static final String SELECT_STORAGE_EXTENT_ENCLOSURES =
        "SELECT STORAGE_EXTENT_ID, NAME " +
        " FROM T_RES_STORAGE_EXTENT " +
        "WHERE SUBSYSTEM_ID = ? " +
        "AND NAME LIKE '%Flash_Enclosure%'";
    /**
     * Physical volume lookup by exact name within one subsystem.
     */
    private static final String SELECT_PHYSICAL_VOLUME_ID =
        "SELECT PHYSICAL_VOLUME_ID " +
        "FROM T_RES_PHYSICAL_VOLUME " +
        " WHERE NAME = ? " +
        "AND SUBSYSTEM_ID = ?";


    /**
     * Registers this mapper for the physicalvolume2flashenclosure_list section of NAPI_XIV
     * devices.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        String deviceType = "NAPI_XIV";
        String version = null;
        DBAttributeMapper.RegistrationData mR1 =
            new DBAttributeMapper.RegistrationData(section_name, version,
                                                   deviceType, null);
        return new DBAttributeMapper.RegistrationData[] {mR1};
    }

    public A9KCLI_PhysicalVolume2FlashEnclosureToDBMapper() {
        mapperVersion = 2;

        // ----------------------------------------------------------------
        // simple mappings
        // ----------------------------------------------------------------
        ColumnInfo physicalVolId =
            TResPhysicalvolume2extentTable.getColumnInfo("PHYSICAL_VOLUME_ID");
        // Both IDs together form the key of the link row.
        physicalVolId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(sPHYSICALVOLUMEID.toLowerCase(),
                new MapperInfo(physicalVolId));

        ColumnInfo sstorageExtId =
            TResPhysicalvolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID");
        sstorageExtId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(sSTORAGEEXTENTID,
                                   new MapperInfo(sstorageExtId));

        // ----------------------------------------------------------------
        // specialized mappings
        // ----------------------------------------------------------------
        addSpecializedMapping(TResPhysicalvolume2extentTable.getColumnInfo("UPDATE_TIMESTAMP"),
                              2);
    }

    /**
     * Returns the ID of the first extent whose name has the same third colon-separated part as the
     * card name, e.g. card "a:b:3" matches an extent named "x:y:3". Long.MIN_VALUE means no match,
     * a null card name or one with fewer than three parts; in the last two cases no query is run.
     */
    private long getEnclosureStorageExtentId(DBConnection pConn,
                                             String flashCardName,
                                             String subsystemId)
    throws SQLException {
        final String methodName = "getEnclosureStorageExtentId";
        logEntry(mCLASS, methodName,
                new Object[] {pConn, flashCardName, subsystemId});

        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        long ret = Long.MIN_VALUE;

        String encNum = null;

        if (flashCardName != null) {
            String p[] = flashCardName.split(":");
            if (p.length >= 3) {
                encNum = p[2];
            }
        }

        if (encNum != null) {
            try {
                ps = pConn.prepareStatement(SELECT_STORAGE_EXTENT_ENCLOSURES);
                // subsystemId must be numeric; a null or non-numeric value makes Long.parseLong
                // throw NumberFormatException.
                ps.setLong(1, Long.parseLong(subsystemId));
                rs = ps.executeQuery();
                while(rs.next()) {
                    long id = rs.getLong(1);
                    String name = rs.getString(2);
                    if (name != null) {
                        String p[] = name.split(":");
                        if (p.length >= 3) {
                            if (encNum.equals(p[2])) {
                                ret = id;
                                break; // from while
                            }
                        }
                    }
                }

            } finally {
                // Errors on close are ignored, so they cannot replace the result or an exception
                // thrown by the query.
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {

                    }
                }
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (Exception e) {

                    }
                }
            }
        }

        logExit(mCLASS, methodName, ret);

        return ret;
    }

    /**
     * Looks up the physical volume by its exact name within the subsystem; only the first row is
     * used, and Long.MIN_VALUE means no row was found.
     */
    private long getPhysicalVolumeId(DBConnection pConn,
                                     String volumeId,
                                     String subsystemId)
    throws SQLException {
        final String methodName = "getPhysicalVolumeId";
        logEntry(mCLASS, methodName,
                new Object[] {pConn, volumeId, subsystemId});

        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        long ret = Long.MIN_VALUE;

        try {
            ps = pConn.prepareStatement(SELECT_PHYSICAL_VOLUME_ID);
            ps.setString(1, volumeId);
            ps.setLong(2, Long.parseLong(subsystemId));
            rs = ps.executeQuery();
            if (rs.next()) {
                ret = rs.getLong(1);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {

                }
            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception e) {

                }
            }
        }

        logExit(mCLASS, methodName, ret);

        return ret;
    } 
    /**
     * Both IDs are written only if both lookups succeed; otherwise the failure is logged and the
     * base persist still runs with the values as received.
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) throws SQLException {
        final String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        logEntry(mCLASS, methodName, 
                new Object[] {conn, htValues, scanID});

        //Get the subsystem id
        String ssid = (String) getThreadLocalCache().get("ssid");
        // The card name serves both as the source of the enclosure number and as the physical
        // volume name.
        String flashCardName = (String) htValues.get("component_id");
        long extentID = getEnclosureStorageExtentId(conn, flashCardName, ssid);
        long volID = getPhysicalVolumeId(conn, flashCardName, ssid);
        if (Long.MIN_VALUE != volID && Long.MIN_VALUE != extentID)
        {
        	htValues.put(sPHYSICALVOLUMEID.toLowerCase(), String.valueOf(volID));
        	htValues.put(sSTORAGEEXTENTID.toLowerCase(), String.valueOf(extentID));
        }
        else
        {
        	logError(mCLASS, methodName, "Unable to persist physical volume to enclosure extent relationship for flash card: " + htValues);
        }

        // The base mapper's result is returned unchanged.
        MapperResult mr = super.persist(conn, htValues, scanID); 

        logExit(mCLASS, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                mr);
        return mr;
    }
}
