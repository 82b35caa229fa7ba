package com.ibm.tpc.groups.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.DataManagerConstants;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TFoundFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVolumeTable;
import com.ibm.tpc.resources.RelatedResourcesQueries;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GroupManagerUtil {
    private static final String className = GroupManagerUtil.class.getName();

    private static ILogger traceLogger;

    private static boolean TRACE;

    public static String volumeNameColumn;

    public static String ssNameColumn;

    public static String poolNameColumn;

    public static String serverNameColumn;

    public static String queryHostNameColumn;

    public static final String SELECT_VOLUME_RES_ATTRIBUTES;

    public static HashMap[] getResourceAttributes(String resources[], String attributes[], String resourceName,
            String[] resourceAttributes, String baseQuery, String[] params) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException

    {
        String methodName = "getResourceAttributes";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        checkMandatoryParam(resources, resourceName, 1, methodName);
        if (attributes != null && attributes.length > 0) {
            validateParam(attributes, resourceAttributes, 2, "HWNDA0008E", methodName);
        } else {
            attributes = resourceAttributes;
        }
        HashMap[] attribArray = new HashMap[resources.length];

        String attrQuery = baseQuery;
        if (!baseQuery.contains(" WHERE ")) {

            attrQuery += " WHERE 1=1 ";
        }
        if (TRACE) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
        }
        try {
            for (int i = 0; i < resources.length; i++) {
                String[] parts = resources[i].split("\\+", -1);
                if (parts == null) {
                    throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E",
                            new String[] { resources[i] }));
                }

                int size = 0;
                if ("Virtual Machine".equals(resourceName)) {
                    if (parts.length > 0 && parts.length <= params.length) {
                        size = parts.length;
                    } else {
                        throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E", new String[] { resources[i] }));
                    }
                } else {
                    if (parts.length == params.length) {
                        size = params.length;
                    } else {
                        throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E", new String[] { resources[i] }));
                    }
                }
                String query = attrQuery;
                for (int j = 0; j < size; j++) {
                    query += " AND " + generateWhereConditionForSpecialStrings(params[j], parts[j]);
                }

                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "resourceKey = " + resources[i]);
                }
                HashMap[] attribs;

                attribs = getAttributes(query, attributes, methodName);
                if (resourceName.equals("Hosts to Volume") || resourceName.equals("Share")
                        || resourceName.equals("Volumes From Pool") || resourceName.equals("Volumes From SS")
                        || resourceName.equals("Shares from Filer SS")) {
                    // these resource types return every matching row, not one row per key
                    attribArray = attribs;
                } else if (attribs.length > 0) {
                    attribArray[i] = attribs[0];
                }
            }
        } catch (Exception e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return attribArray;
    }

    public static void validateParam(String inputList[], String completeList[], int paramNum, String msgId,
            String methodName) throws InvalidParameterException {
        ArrayList<String> myList = new ArrayList<String>();
        for (int i = 0; i < completeList.length; i++) {
            myList.add(completeList[i]);
        }

        for (int j = 0; j < inputList.length; j++) {
            if (myList.contains(inputList[j]) == false) {
                String[] msgInserts = new String[1];
                msgInserts[0] = inputList[j];
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid parameter " + msgInserts[0]);
                }
                throw new InvalidParameterException(paramNum, j, new TPCMessage(msgId, msgInserts));
            }
        }
        return;
    }

    public static HashMap[] getAttributes(String query, String[] attribList, String methodName) throws Exception {

        DBConnection connection = ServiceUtils.getConnection();
        ArrayList<HashMap<String, Object>> attributes = new ArrayList<HashMap<String, Object>>();

        DBResultSet dbr = null;

        try {
            dbr = ComplexQuery.sqlQuery(connection, query, null);
            while (dbr.next()) {
                HashMap<String, Object> attribMap = new HashMap<String, Object>();
                for (int i = 0; i < attribList.length; i++) {

                    String key = attribList[i];
                    // a qualified attribute is read from the result set without its
                    // table name, e.g. HMC.IP_VERSION is read as IP_VERSION
                    int index = key.indexOf(".");
                    if (index > 0) {
                        key = key.substring(index + 1, key.length());
                    }
                    attribMap.put(attribList[i], dbr.getObject(key));
                }
                attributes.add(attribMap);
            }

            connection.commit();
        } catch (Exception e) {
            connection.rollback();
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {
                if (dbr != null)
                    dbr.getStatement().close();
            } catch (Exception e) {
                if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e);
                }
            }

            try {
                if (connection != null)
                    connection.close();
            } catch (Exception e) {
                if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
                }
            }

            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, attributes.toString());
            }
        }

        return attributes.toArray(new HashMap[0]);
    }

    public static String generateWhereConditionForSpecialStrings(String column, String value) {
        String result;
        if (value == null) {
            result = " " + column + " IS NULL ";
        } else if (value.trim().length() == 0 || value.equals("null")) {
            result = " (" + column + " IS NULL OR " + column + " = '" + value + "') ";
        } else {
            result = " " + column + " = '" + value.replace("'", "''") + "' ";
        }
        return result;
    }

    public static String[] getResourcesForHost(String computerKey, HashMap attributes, String selectQuery, String selectbyHost, String[] keyParts) throws TPCRemoteException, TPCServerException, InvalidParameterException{
        String METHOD_NAME = "getResourcesForHost";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, METHOD_NAME);
        }

        int computerId = -1;

        if (computerKey != null && computerKey.length() > 0) {
            String sComputerId = ExternalKeyConverter.getComputerIdFromExternalKey(computerKey);
            if (sComputerId == null || sComputerId.length() < 1) {
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E",
                                                                      new String[] { computerKey }));
            }
            try {
                computerId = Integer.parseInt(sComputerId);
            } catch (NumberFormatException nfe) {
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0003E",
                                                                      new String[] { computerKey }), nfe);
            }
        }

        ArrayList<String> resources = new ArrayList<String>();
        DBConnection dbCon = null;
        DBPreparedStatement stmt = null;
        DBResultSet dbRS = null;
        try {
            dbCon = ServiceUtils.getConnection();

            String attribWhereClause = "1=1";
            if (attributes != null && attributes.size() > 0) {
                Iterator itr = attributes.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry entry = (Map.Entry)itr.next();
                    String key = (String)entry.getKey();
                    String value = entry.getValue().toString();
                    if (entry.getValue() instanceof String) {
                        attribWhereClause += " AND " + key + " = '" + value.replace("'", "''") + "'";
                    } else {
                        attribWhereClause += " AND " + key + " = " + value + " ";
                    }
                }
            }

            if (computerId != -1) {
                String sql = selectQuery + selectbyHost;
                if (attribWhereClause.length() > 0) {
                    sql += " AND " + attribWhereClause;
                }
                stmt = dbCon.prepareStatement(sql);
                stmt.setInt(1, computerId);
            } else {
                String sql = selectQuery;
                if (attribWhereClause.length() > 0) {
                    sql += " WHERE " + attribWhereClause;
                }
                stmt = dbCon.prepareStatement(sql);
            }

            dbRS = stmt.executeQuery();
            while (dbRS.next()) {
                StringBuffer externalKey = new StringBuffer();
                for(int i = 0; i < keyParts.length; i++) {
                    String value = dbRS.getString(keyParts[i]);
                    if (value != null) {
                        externalKey.append(dbRS.getString(keyParts[i]));
                        externalKey.append("+");
                    }
                }
                externalKey.deleteCharAt(externalKey.length() - 1);
                resources.add(externalKey.toString());

            }
        } catch (SQLException e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, METHOD_NAME, e);
            }
            throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
        } finally {
            // Clean up...
            try {
                if (dbRS != null)
                    dbRS.close();
            } catch (Exception ignore) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception ignore) {
            }
            try {
                if (dbCon != null)
                    dbCon.close();
            } catch (Exception ignore) {
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, METHOD_NAME);
        }
        return resources.toArray(new String[0]);
    }

    public static String[] getDataStoresForHypervisor(String hypervisorKey, HashMap attributes) throws TPCRemoteException, TPCServerException, InvalidParameterException {
        String[] dsList = getResourcesForHost(hypervisorKey, 
                                              attributes, 
                                              "SELECT DISTINCT    DS.NAME " +
                                              "\t\t\t\t\t\t,    DS.LOGICAL_DISK_ID,\t\t" +
                                              "          \tHYPERVISOR.NAME HYPERVISOR_NAME   " +
                                              "FROM    T_RES_HYPERVISOR HYPERVISOR    JOIN T_RES_VMWARE_VOLUME DS " +
                                              "   ON      HYPERVISOR.HYPERVISOR_ID = DS.HYPERVISOR_ID ",
                                              "WHERE HYPERVISOR.HYPERVISOR_ID = ? ",
                                              new String[] {"NAME","HYPERVISOR_NAME"});
        return dsList;
    }
    
    public static HashMap[] getDataStoreAttributes(String[] datastores, String[] attributes) throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        HashMap[] dataStoreArr = null;
        dataStoreArr = getResourceAttributes(datastores,
                                             attributes,
                                             "Data Store",
                                             DataManagerConstants.DATA_STORE_ATTRS,
                                             "SELECT DISTINCT    DS.NAME " +
                                             "\t\t\t\t\t\t,    DS.LOGICAL_DISK_ID,\t\t" +
                                             "          \tHYPERVISOR.NAME HYPERVISOR_NAME   " +
                                             "FROM    T_RES_HYPERVISOR HYPERVISOR    JOIN T_RES_VMWARE_VOLUME DS " +
                                             "   ON      HYPERVISOR.HYPERVISOR_ID = DS.HYPERVISOR_ID ",
                                             new String[] {"DS.NAME", "HYPERVISOR.NAME"});
        
        return dataStoreArr;
    }

    public static HashMap[] getGroupMemberAttributes(SRGElement[] members, String[] attributes)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        String methodName = "getGroupMemberAttributes";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if (attributes == null || attributes.length == 0) {
            attributes = DataManagerConstants.UDP_ATTRS;
        }
        String sql = "select ";
        String idColumnName = "";
        String tableName = "";
        String attribListStr = "";
        for (int i = 0; i < attributes.length; i++) {
            attribListStr += attributes[i];
            if (i < attributes.length - 1) {
                attribListStr += ", ";
            }
        }
        sql += attribListStr;

        HashMap[] attribArray = new HashMap[members.length];

        DBConnection connection = null;
        try {
            connection = ServiceUtils.getConnection();
            for (int i = 0; i < members.length; i++) {
                boolean hasRequestedAttributes = true;
                SRGElement member = members[i];
                switch (member.elementType) {
                case 3: {
                    tableName = "T_RES_FILESYSTEM";
                    idColumnName = "FILESYSTEM_ID";
                    break;
                }
                case 179: {
                    tableName = TGroupTable.getTablename();
                    idColumnName = "GROUP_ID";
                    break;
                }
                case 187: {
                    tableName = TResHostTable.getTablename();
                    idColumnName = "COMPUTER_ID";
                    break;
                }
                case 194: {
                    tableName = TResStorageVolumeTable.getTablename();
                    idColumnName = "SVID";
                    break;
                }
                default: {
                    // no attributes
                    hasRequestedAttributes = false;
                }
                }
                if (hasRequestedAttributes) {
                    StringBuffer queryBuffer = new StringBuffer();
                    queryBuffer.append(sql);

                    queryBuffer.append(" from "
                            + tableName + " where " + idColumnName + " = " +member.dbId);

                    String query = queryBuffer.toString();

                    DBResultSet dbr = null;

                    try {
                        dbr = ComplexQuery.sqlQuery(connection, query, null);
                        if (dbr.next()) {
                            HashMap<String, Object> attribMap = new HashMap<String, Object>();
                            for (int j = 0; j < attributes.length; j++) {
                                attribMap.put(attributes[j], dbr.getObject(attributes[j]));
                            }
                            attribArray[i] = attribMap;
                        }
                    } catch (Exception e) {
                        if (TRACE) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                        throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e);
                    } finally {
                        try {
                            if (dbr != null)
                                dbr.getStatement().close();
                        } catch (Exception e) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName
                                        + " Error closing statement and resultset : ", e);
                            }
                        }
                    }
                }
            }
        } finally {
            try {
                if (connection != null)
                    connection.close();
            } catch (Exception e) {
                if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
                }
            }
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return attribArray;
    }

    public static HashMap<String, String> getVolumeResourceAttributes(String volumeID) throws TPCServerException,
            MissingParameterException, InvalidParameterException, TPCRemoteException {
        String methodName = "getVolumeResourceAttributes";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        HashMap<String, String> attributeValues = new HashMap<String, String>();

        HashMap[] storageVolAttributes = getResourceAttributes(new String[] { volumeID }, null,
                "Storage Volume", new String[] { volumeNameColumn, ssNameColumn, poolNameColumn },
                SELECT_VOLUME_RES_ATTRIBUTES, new String[] { "VOL.SVID" });
        HashMap[] mappedHosts = getResourceAttributes(new String[] { volumeID }, null, "Hosts to Volume",
                new String[] { queryHostNameColumn }, RelatedResourcesQueries.getVolumeToHost(volumeID, false, null, null),
                new String[] { "VM.SVID" });
        String hosts = "";

        if (storageVolAttributes != null && storageVolAttributes.length > 0) {
            attributeValues = storageVolAttributes[0];
            if (mappedHosts != null && mappedHosts.length > 0) {
                hosts = (String) mappedHosts[0].get(queryHostNameColumn);
                for (int i = 1; i < mappedHosts.length; i++) {
                    hosts += "," + mappedHosts[i].get(queryHostNameColumn);
                }
            }
            attributeValues.put(serverNameColumn, hosts);
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return attributeValues;
    }

    public static Map<String, Integer> getExportIDs(int foundId, String table) throws TPCServerException,
            MissingParameterException, InvalidParameterException, TPCRemoteException{
        String methodName = "getExportIDs";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        Map<String, Integer> exportIDsList = new HashMap<String, Integer>();
        String queryCondition = "";

        if ((TFoundFilesystemTable.getTablename()).equals(table)) {
            queryCondition = "ff.filesystem_id";
        } else if ((TResVmwareVolumeTable.getTablename()).equals(table)) {
            queryCondition = "vm_vol.logical_disk_id";
        } else {
            return exportIDsList;
        }

        HashMap[] exportAttributes = getResourceAttributes(new String[] { Integer.toString(foundId) }, null,
                "Share", new String[] { "EXPORT_ID", "REMOVED_TIME" },
                " select distinct e.export_id, " +
                " vm_vol.logical_disk_id, " +
                " (case when sh1.removed_time is null then -1 else year(sh1.removed_time) end) as removed_time " +
                " from t_res_export e " +
                " left outer join (t_found_filesystem ff join t_res_share sh1 on (ff.filesystem_id = sh1.resource_id " +
                " and sh1.resource_type = 68) " +
                " join t_res_share sh2 on (ff.computer_id = sh2.resource_id and sh1.computer_id = sh2.computer_id " +
                " and (sh2.resource_type = 1 or sh2.resource_type = 103 ))) " +
                " on (e.computer_id = ff.computer_id and e.path = ff.mount_point) " +
                " left outer join t_res_vmware_volume vm_vol on (e.path = vm_vol.nas_remote_path) ",
                new String[] { queryCondition });

        if(exportAttributes != null){
            for(int i=0; i<exportAttributes.length; i++){
                String exportID = String.valueOf(exportAttributes[i].get("EXPORT_ID"));
                int removedTime = Integer.parseInt(String.valueOf(exportAttributes[i].get("REMOVED_TIME")));
                if(exportID != null && exportID.length() > 0)
                    exportIDsList.put(exportID, removedTime);
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return exportIDsList;
    }

    public static Map<String, String> getDSandExportIDs(String hypervisorId) {
        String methodName = "getDSandExportIDs";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        Map<String, String> idsMap = new HashMap<String, String>();
        try {
            HashMap[] exportAttributes = getResourceAttributes(new String[] { hypervisorId }, null,
                    "Share", new String[] { "EXPORT_ID", "LOGICAL_DISK_ID" },
                    " select distinct e.export_id, " +
                    " vm_vol.logical_disk_id, " +
                    " (case when sh1.removed_time is null then -1 else year(sh1.removed_time) end) as removed_time " +
                    " from t_res_export e " +
                    " left outer join (t_found_filesystem ff join t_res_share sh1 on (ff.filesystem_id = sh1.resource_id " +
                    " and sh1.resource_type = 68) " +
                    " join t_res_share sh2 on (ff.computer_id = sh2.resource_id and sh1.computer_id = sh2.computer_id " +
                    " and (sh2.resource_type = 1 or sh2.resource_type = 103 ))) " +
                    " on (e.computer_id = ff.computer_id and e.path = ff.mount_point) " +
                    " left outer join t_res_vmware_volume vm_vol on (e.path = vm_vol.nas_remote_path) ",
                new String[] { "vm_vol.hypervisor_id" });

            if (exportAttributes != null) {
                for (int i = 0; i < exportAttributes.length; i++) {
                    String exportId = String.valueOf(exportAttributes[i].get("EXPORT_ID"));
                    String logicalDiskId = String.valueOf(exportAttributes[i].get("LOGICAL_DISK_ID"));
                    idsMap.put(logicalDiskId, exportId);
                }
            }
        } catch (Exception e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return idsMap;
    }

    public static String getVolumeIDFromDatapath(String datapathID) throws TPCServerException,
            MissingParameterException, InvalidParameterException, TPCRemoteException {

        String methodName = "getVolumeIDFromDatapath";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        String volumeID = "";
        HashMap[] storageVolAttributes = getResourceAttributes(new String[] { datapathID }, null, "Storage Volume",
                new String[] { "VOLUME_ID" },
                " SELECT VOLUME_ID FROM T_RES_DATA_PATH ",
                new String[] { "DATA_PATH_ID" });
        if (storageVolAttributes.length > 0) {
            volumeID = String.valueOf(storageVolAttributes[0].get("VOLUME_ID"));
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return volumeID;        
    }

}
