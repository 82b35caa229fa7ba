/*
 * Persists XIV rows that link a physical volume to a storage extent. Registration binds the mapper
 * to the physicalvolume2extent_list section for the NAPI_XIV device type, with no version. The
 * constructor flags both ID columns as primary keys and maps their lowercase attribute names to
 * them. On each persist, the subsystem ID and device ID are read from the thread-local cache and
 * used to look up the extent key and the volume key. Those keys are written into the value table
 * only when both are found, and the table is then handed to the parent persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class XIVCLI_PhysicalVolume2ExtentToDBMapper extends DBAttributeMapper {
    private static final String sPHYSICALVOLUMEID = "physicalvolumeid";
    private static final String sSTAORAGEEXTENTID = "storageextentid";

    private static final String section_name = "physicalvolume2extent_list";

    /**
     * Both lookup queries match on the same pair of columns: DEVICE_ID is bound as a string and
     * SUBSYSTEM_ID as a long.
     */
    private static final String SELECT_STORAGE_EXTENT_ID = "SELECT STORAGE_EXTENT_ID "
                    + " FROM T_RES_STORAGE_EXTENT" + " WHERE DEVICE_ID = ?"
                    + " AND SUBSYSTEM_ID = ?";

    private static final String SELECT_PHYSICAL_VOLUME_ID = "SELECT PHYSICAL_VOLUME_ID FROM T_RES_PHYSICAL_VOLUME "
                    + " WHERE DEVICE_ID = ?" + " AND SUBSYSTEM_ID = ?";

    /**
     * Returns a single registration, with the null version and the null last argument passed
     * through as they are.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        final String deviceType = "NAPI_XIV";
        final String version = null;
        final RegistrationData registrationData = new RegistrationData(
                        XIVCLI_PhysicalVolume2ExtentToDBMapper.section_name, version,
                        deviceType, null);
        return new RegistrationData[] { registrationData };
    }

    public XIVCLI_PhysicalVolume2ExtentToDBMapper() {
        mapperVersion = 2;
        // Both ID columns are flagged as primary keys, so the pair identifies a row of the link
        // table.
        ColumnInfo physicalVolId = TResPhysicalvolume2extentTable.getColumnInfo("PHYSICAL_VOLUME_ID");
        physicalVolId.setIsPrimaryKey();
        // Attribute keys are stored lowercase to match the lowercase keys that persist writes into
        // htValues.
        this.m_htAttribToMapperInfo.put(sPHYSICALVOLUMEID.toLowerCase(), new MapperInfo(
                        physicalVolId));

        ColumnInfo sstorageExtId = TResPhysicalvolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID");
        sstorageExtId.setIsPrimaryKey();
        this.m_htAttribToMapperInfo.put(sSTAORAGEEXTENTID, new MapperInfo(sstorageExtId));
        // The update timestamp column is registered through a specialized mapping instead of an
        // attribute key.
        addSpecializedMapping(
                TResPhysicalvolume2extentTable.getColumnInfo("UPDATE_TIMESTAMP"),
                2);
    }

    /**
     * Gets the storage extent ID
     *
     * @param pConn
     *            database connection
     * @param deviceId
     *            device ID
     * @param subsystemId
     *            subsystem ID
     * @return storage extent ID, or Long.MIN_VALUE if none is found
     * @throws SQLException
     */
    private long getStorageExtentId(DBConnection pConn, String deviceId, String subsystemId)
                    throws SQLException {
        String methodName = "getStorageExtentId(DBConnection conn, String deviceId, String subsystemId)";
        logEntry(this.getClass().getName(), methodName, new Object[] { pConn, deviceId,
                subsystemId });

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        // Long.MIN_VALUE stays the result when the query returns no row, and persist tests for
        // exactly this value.
        long ret = Long.MIN_VALUE;

        try {
            ps = pConn.prepareStatement(SELECT_STORAGE_EXTENT_ID);
            ps.setString(1, deviceId);
            // Long.parseLong throws NumberFormatException when subsystemId is null or not numeric,
            // before the query runs; the finally block still closes the statement.
            ps.setLong(2, Long.parseLong(subsystemId));

            rs = ps.executeQuery();
            // Only the first row is read, and the break leaves any further matches unread.
            while (rs.next()) {
                ret = rs.getLong(1);
                break;
            }
        } finally {
            // Close failures are swallowed so they cannot replace an exception already thrown from
            // the try block.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
        }

        logExit(this.getClass().getName(), methodName, ret);
        return ret;
    }

    /**
     * Gets the VOLUME ID
     *
     * @param pConn
     *            database connection
     * @param volumeId
     *            device ID of the volume
     * @param subsystemId
     *            subsystem ID
     * @return physical volume ID, or Long.MIN_VALUE if none is found
     * @throws SQLException
     */
    private long getVolumeId(DBConnection pConn, String volumeId, String subsystemId)
                    throws SQLException {
        String methodName = "getVolumeId(DBConnection conn, String volumeId, String subsystemId)";
        logEntry(this.getClass().getName(), methodName, new Object[] { pConn, volumeId,
                subsystemId });

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        // The same sentinel, parsing and first-row rules as in getStorageExtentId apply here.
        long ret = Long.MIN_VALUE;

        try {
            ps = pConn.prepareStatement(SELECT_PHYSICAL_VOLUME_ID);
            ps.setString(1, volumeId);
            ps.setLong(2, Long.parseLong(subsystemId));

            rs = ps.executeQuery();
            while (rs.next()) {
                ret = rs.getLong(1);
                break;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
        }

        logExit(this.getClass().getName(), methodName, ret);
        return ret;
    }

    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
                    throws SQLException {
        String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        logEntry(this.myClassname, methodName, new Object[] { conn, htValues, scanID });

        // Both values must already be in this thread's cache; the device ID is read under the key
        // "deviceid".
        String ssid = (String) this.getThreadLocalCache().get("ssid");
        String deviceID = (String) this.getThreadLocalCache().get("deviceID".toLowerCase());
        long extentID = getStorageExtentId(conn, deviceID, ssid);
        // The volume lookup is given the same device ID as the extent lookup.
        long volID = getVolumeId(conn, deviceID, ssid);
        // The IDs are written only when both lookups found a row. When either misses, htValues
        // is passed on
        // unchanged.
        if (volID != Long.MIN_VALUE && extentID != Long.MIN_VALUE) {
            // Example: volume key 42 and extent key 17 are stored as the strings "42" and "17"
            // under physicalvolumeid and storageextentid.
            htValues.put(sPHYSICALVOLUMEID.toLowerCase(), String.valueOf(volID));
            htValues.put(sSTAORAGEEXTENTID.toLowerCase(), String.valueOf(extentID));
        }
        // The parent persist runs in every case, whether or not the keys were added.
        MapperResult mr = super.persist(conn, htValues, scanID);
        logExit(this.myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                mr);
        return mr;
    }
}
