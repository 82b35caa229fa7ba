/*
 * Maps SNMP attributes for one storage system type onto IP target table columns and persists them.
 * When the SNMP settings change, it also triggers follow-up work. The constructor registers five
 * attribute-to-column mappings keyed on the IP address. persist normalizes the incoming parameters
 * and reads the stored read community before the superclass writes the row, then compares old and
 * new values. A previously disabled system gets its monitoring schedule flagged for delayed
 * enablement; a changed community under a SaaS or multi-tenant toggle makes the data collector
 * manager restart monitoring for the device.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.datacollectormanager.api.IDataCollectorManager;
import com.ibm.srm.service.accessor.DataCollectorManagerServiceReference;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIpTargetTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;

public class FlashSystem_SnmpToIpTargetMapper extends DBAttributeMapper
{
    public static final String section_name = "SNMP";

    /**
     * Returns one registration entry binding the SNMP section, a null version, the "NAPI_SVC" key
     * and the internal version string held in iversion.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String iversion = "FLASHSYSTEM";
        String version = null;

        RegistrationData mR1 = new RegistrationData(section_name, version,
                "NAPI_SVC", iversion);

        return new RegistrationData[]
            { mR1 };
    }

    /**
     * Only the IP address column is flagged as primary key; the other four attributes map to plain
     * columns of the IP target table.
     */
    public FlashSystem_SnmpToIpTargetMapper()
    {
        mapperVersion = 2;

        ColumnInfo ipAddress = TResIpTargetTable.getColumnInfo("IP_ADDRESS");
        ipAddress.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("ipaddress", new MapperInfo(ipAddress));
        m_htAttribToMapperInfo.put("community",
                new MapperInfo(TResIpTargetTable.getColumnInfo("READ_COMMUNITY_NAME")));
        m_htAttribToMapperInfo.put("writecommunity",
                new MapperInfo(TResIpTargetTable.getColumnInfo("RW_COMMUNITY_NAME")));
        m_htAttribToMapperInfo.put("hostname",
                new MapperInfo(TResIpTargetTable.getColumnInfo("HOST_NAME")));
        m_htAttribToMapperInfo.put("snmpversion",
                new MapperInfo(TResIpTargetTable.getColumnInfo("SNMP_VERSION")));
    }

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]
            { pConn, pParams, pScanID });
        MapperResult mapperResults = new MapperResult();
        // A missing "enabled" value becomes the empty string, and an empty or whitespace-only
        // value skips all work, returning an empty MapperResult without writing anything.
        String enabled = pParams.get("enabled") == null ? "" : ((String) pParams.get("enabled")).trim();

        if (!"".equalsIgnoreCase(enabled))
        {
            Boolean oldEnabled = null;
            boolean newEnabled = true;

            String subsystemId = null;
            int ssID = -1;
            String oldCommunity = null;

            // Only "no", in any case, disables SNMP by storing "-" as the read community; any
            // other non-empty value keeps the incoming community and counts as enabled.
            if (enabled.equalsIgnoreCase("no"))
            {
                pParams.put("community", "-");
                newEnabled = false;
            }
            
            // The write community and SNMP version are overwritten before persisting whatever the
            // caller sent; pParams is changed in place, so the caller's table holds these values
            // afterwards.
            pParams.put("writecommunity", "-");
            pParams.put("snmpversion", "2");

            // The old state is read only on SaaS installs when enabling; otherwise oldEnabled
            // stays null and ssID stays -1, which later suppresses both the schedule update and
            // the restart.
            if (Toggles.isSaaSInstall() && newEnabled)
            {
                subsystemId = (String) getThreadLocalCache().get("ref_toplevelsystem_id");
                if (subsystemId != null && (subsystemId = subsystemId.trim()).length() > 0)
                {
                    try
                    {
                        // A parse failure is only logged: ssID stays -1, so the restart is
                        // skipped, but the old community is still read and the schedule update can
                        // still run with the string id.
                        ssID = Integer.parseInt(subsystemId);
                    }
                    catch (NumberFormatException ex)
                    {
                        logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", ex,
                                "Cannot convert susbsytem id to int: " + subsystemId);
                    }

                    oldCommunity = getSnmpCommunity(pConn, (String) pParams.get("ipaddress"));
                    // A stored "-" or a missing row counts as disabled; for example "-" gives
                    // false, "public" gives true, and no row gives null community and so false.
                    oldEnabled = (oldCommunity != null) && !oldCommunity.trim().equals("-");
                }
            }
            // The old community has to be read before this call, because the superclass write
            // replaces the stored row values.
            mapperResults = super.persist(pConn, pParams, pScanID);

            String newCommunity = (String) pParams.get("community");

            // Reached only on the SaaS enabling path when the row was previously disabled or
            // absent, so a system turning SNMP on gets its pending schedule flagged.
            if (oldEnabled != null && !oldEnabled)
            {
                updateDelayedEnableInPmSchedule(pConn, subsystemId);
            }

            // The restart needs a parsed id and both communities; with no earlier row oldCommunity
            // is null and nothing happens, and the comparison ignores case, so "Public" to
            // "public" counts as unchanged.
            if ( 
                 (Toggles.MultiTenantPM_Phase1.isToggleOn() ||
                 Toggles.isSaaSInstall()) && 
                    ssID != -1 && 
                    oldCommunity != null && 
                    newCommunity != null && 
                    !oldCommunity.equalsIgnoreCase(newCommunity))
            {
                // community strings are credentials and are not written to the log
                logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]
                    { "****", "****" });
                String systemUUID = CollectorTaskManagerUtils.getUUIDForStorageSystem(ssID);
                IDataCollectorManager dcm = DataCollectorManagerServiceReference.getInstance().getReference();
                if (dcm != null)
                {
                    try
                    {
                        // The collector is expected as "host/installDir"; a null answer stops here
                        // with the already persisted results.
                        String collector = dcm.getSystemDataCollector(systemUUID);
                        logInfo(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "identified collector is: " + collector);
                        if (collector == null)
                        {
                            logError(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Cannot identify collector for UUID: " + systemUUID);
                            return mapperResults;
                        }
                        // The split limit of 2 keeps further slashes in the directory:
                        // "host1/opt/collector" gives "host1" and "opt/collector", while a value
                        // without a slash gives one element and stops.
                        String[] nameAndInstallDir = collector.split("/", 2);
                        if (nameAndInstallDir.length != 2)
                        {
                            logError(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Identified collector for UUID: " + systemUUID +
                                          " incorrect format to identify name and location " + nameAndInstallDir);
                            return mapperResults;
                        }
                        // The mapping identifies the device only by its UUID and the collector by
                        // host name, install directory and tenant "1".
                        DeviceDataCollectorMapping.Builder mappingBuilder = DeviceDataCollectorMapping.
                                newBuilder().setSystem(
                                    TopLevelSystem.newBuilder().setSystemID(
                                        TopLevelSystemID.newBuilder().setSystemUUID(systemUUID)));
                        //default tenantUUID to 1
                        mappingBuilder.setDataCollector(DataCollector.newBuilder().setHostName(nameAndInstallDir[0]).
                                setInstallationDirectory(nameAndInstallDir[1]).setTenantUUID("1"));

                        // Asks the manager to restart monitoring for this device on its collector
                        // so it picks up the new community.
                        Result result = dcm.restartPMForDeviceOnDataCollector(mappingBuilder.build());

                        Result.Status status = result.getStatus();
                        // Every outcome, including failure statuses and manager exceptions, still
                        // returns the already persisted results; the restart never changes the
                        // return value or throws.
                        if (status == Result.Status.SUCCESS)
                        {
                            logInfo(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Successfully updated snmp community after calling restartPMForDeviceOnDataCollector()");
                            return mapperResults;
                        }
                        logError(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Status and message from the dcms after calling " +
                                      "updateDeviceDataCollector(). Status: " + status + 
                                      "Message:" + result.getTraceMessage());
                    }
                    catch (DataCollectorManagerException e)
                    {
                        logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e,
                                      "Exception while forwarding data collector update to the dcms");
                    }
                }
                else
                {
                    // A null service reference is logged and the method falls through to return
                    // the persisted results.
                    logError(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Could not retrieve a reference to the data collector manager service");
                }
            }
            return mapperResults;
        }

        return mapperResults;
    }

    /**
     * Returns READ_COMMUNITY_NAME of the first row matching the IP address, or null when none
     * matches; SQL errors are logged and rethrown, and the result set is closed on every path with
     * close errors ignored.
     */
    private String getSnmpCommunity(DBConnection pConn, String ipAddress) throws SQLException
    {
        String rez = null;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("READ_COMMUNITY_NAME").
            append(" FROM ").append(TResIpTargetTable.getTablename()).
            append(" WHERE ").append("IP_ADDRESS").append(" = ?");
        DBResultSet rs = null;
        try
        {
            HashMap<ColumnInfo, String> params = new HashMap<ColumnInfo, String>();
            params.put(TResIpTargetTable.getColumnInfo("IP_ADDRESS"), ipAddress); 
            rs = ComplexQuery.sqlQuery(pConn, sql.toString(), params);
            if (rs.next())
            {
                rez = rs.getString(1);
            }
        }
        catch (SQLException e)
        {
            logException(myClassname, "getSnmpEnabled", e, "Exception when trying to retrive old SNMP status");
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (SQLException e)
                {
                }
            }
        }
        return rez;
    }

    /**
     * Sets DELAYED_ENABLE to '1' on schedules linked to the subsystem through T_RES_ATTRIBUTE that
     * have job type 'R', are disabled and not yet flagged, so a repeat call changes no rows. The
     * id is bound as a parameter using the SUBSYSTEM_ID column info, and errors are logged and
     * rethrown out of persist.
     */
    private void updateDelayedEnableInPmSchedule(DBConnection pConn, String subsystemId) throws SQLException
    {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE T_SCHEDULE").
            append(" SET DELAYED_ENABLE = '1'").
            append(" WHERE SCHEDULE_ID IN ("). // storage system type specific PM schedule
            append("SELECT SH.SCHEDULE_ID").
            append(" FROM T_RES_STORAGE_SUBSYSTEM SS, T_RES_ATTRIBUTE AT, T_SCHEDULE SH").
            append(" WHERE SS.SUBSYSTEM_ID = ?").
            append(" AND SS.OS_TYPE = 56").
            append(" AND AT.RESOURCE_ID = SS.SUBSYSTEM_ID").
            append(" AND AT.RESOURCE_TYPE = 117").
            append(" AND AT.ATTRIBUTE_TYPE = 112").
            append(" AND SH.SCHEDULE_ID = AT.ATTRIBUTE_ID").
            append(" AND SH.JOB_TYPE = 'R'").
            append(" AND SH.ENABLED = '0'").
            append(" AND SH.DELAYED_ENABLE = '0'").
            append(")");
        try
        {
            HashMap<ColumnInfo, String> params = new HashMap<ColumnInfo, String>();
            params.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), subsystemId); 
            ComplexQuery.sqlUpdate(pConn, sql.toString(), params);
        }
        catch (SQLException e)
        {
            logException(myClassname, "updateDelayedEnableInPmSchedule", e, "Exception when trying to update DELAYED_ENABLE in T_SCHEDULE");
            throw e;
        }
    }
}
