package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.Hashtable;

/**
 * Builds flat event key/value maps for link-type resources by reading the link row and then
 * resolving both endpoint resources. Every method opens and closes its own connection, and reports
 * failure by returning false rather than throwing.
 */
public class TPCEventDBAccessor {
    static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
    static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

    static final String className = TPCEventDBAccessor.class
            .getName();

    /**
     * Looks up one zone-to-member link by its numeric id, then resolves the zone and member
     * endpoints. Their fields are flattened into from/to keys in snmpECValues, which is then
     * copied into tecECValues. Returns true only when the link row and both endpoints were found.
     */
    public static boolean getZone2MemberData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getZone2MemberData";

        DBConnection connection = getConnection();
        String fromID = null;
        String toID = null;
        // This is false until the row is read, so every early failure path returns false without
        // touching the caller's maps.
        boolean returnValue = false;
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                String query = "select * from T_RES_ZONE2MEMBER WHERE ZONE2MEMBER_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("ZONE_ID");
                    toID = dbr.getString("ZONE_MEMBER_ID");
                    returnValue = true;
                } else {
                    returnValue = false;
                }

            }
            catch (Exception ex) {
                // Exceptions go to the message log every time, and to the trace log only when
                // tracing is on.
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                // The statement and connection are closed in separate try blocks, so a failure
                // closing the statement still lets the connection close. Failures while closing
                // are ignored because the outcome is already decided.
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        // This is reached only when exactly the first matching row supplied both endpoint ids. A
        // missing row, a null connection or any exception leaves returnValue false and skips the
        // lookups.
        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            // The zone and member lookups share this scratch map as their TEC output. Its contents
            // are never read, so the same map can be reused for both calls.
            Hashtable dummy = new Hashtable();
            fromOK = getZoneData(fromID, fromSNMPValues, dummy);
            // These endpoint lookups run only after the link row is read and the statement and
            // connection are closed. Each lookup can then use its own connection without holding
            // this one open.
            toOK = getZoneMemberData(toID, toSNMPValues, dummy);
            final String entityType = "zone2member";
            if (fromOK && toOK) {
                snmpECValues.put("zoneId", fromSNMPValues.get("zoneId"));
                snmpECValues.put("zoneName", fromSNMPValues.get("zoneName"));
                
                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                // Link records have no name, label, type or state of their own. Empty strings are
                // stored so these keys are always present in the output.
                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", "");

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("zoneName"));
            

                // This puts the same zoneName value again, so the entry is unchanged.
                snmpECValues.put("zoneName", fromSNMPValues.get("zoneName"));
                
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));

                snmpECValues.put("SANName", fromSNMPValues.get("SANName"));
                snmpECValues.put("fabricId", fromSNMPValues.get("fabricId"));
                snmpECValues.put("active", fromSNMPValues.get("active"));
                
                // The TEC map gets the same entries as the SNMP map. It is filled only after every
                // SNMP key is in place, so the copy is complete. Keys already in the caller's TEC
                // map are overwritten, and others are kept.
                tecECValues.putAll(snmpECValues);
            } else {
                // Both endpoint lookups must succeed. If either fails, the caller's maps are left
                // untouched and false is returned, even though the link row itself was found.
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Same flow as getZone2MemberData for an alias-to-member link. The alias side supplies the
     * alias id, alias name, fabric and SAN name.
     */
    public static boolean getAlias2MemberData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getAlias2MemberData";
        String fromID = null;
        String toID = null;
        boolean returnValue = false;

        DBConnection connection = getConnection();
        DBResultSet dbr = null;

        if (connection != null) {
            try {
                // Parsing the id as a long keeps the query numeric. A bad or null id fails here,
                // is logged, and the method returns false.
                String query = "select * from T_RES_ALIAS2MEMBER WHERE ALIAS2MEMBER_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("ALIAS_ID");
                    toID = dbr.getString("ZONE_MEMBER_ID");
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getAliasData(fromID, fromSNMPValues, dummy);
            // The member side is resolved as a zone-alias member, not through getZoneMemberData.
            toOK = getZoneAliasMemberData(toID, toSNMPValues, dummy);
            final String entityType = "alias2member";
            if (fromOK && toOK) {
                snmpECValues.put("zonealiasId", fromSNMPValues.get("zonealiasId"));
                snmpECValues.put("zoneAliasName", fromSNMPValues.get("zoneAliasName"));  
                snmpECValues.put("fabricId", fromSNMPValues.get("fabricId"));
                snmpECValues.put("SANName", fromSNMPValues.get("SANName"));

                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", "");

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
           
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));
                
                tecECValues.putAll(snmpECValues);
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Same flow as getZone2MemberData for a port-to-port link. Both endpoints are ports, and the
     * row's operational status becomes the link state.
     */
    public static boolean getPort2PortData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getPort2PortData";

        String fromID = null;
        String toID = null;
        boolean returnValue = false;
        // The state defaults to empty, so a failed or null status read never puts null into the
        // output map.
        String state = "";

        DBConnection connection = getConnection();
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                // Parsing the id as a long keeps the query numeric. A bad or null id fails here,
                // is logged, and the method returns false.
                String query = "select * from T_RES_PORT2PORT WHERE PORT2PORT_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("PORT_ID1");
                    toID = dbr.getString("PORT_ID2");
                    // A null OPERATIONAL_STATUS becomes an empty string. Hashtable rejects null
                    // values, so storing null would throw.
                    if (dbr.getString("OPERATIONAL_STATUS") != null) {
                        state = dbr.getString("OPERATIONAL_STATUS");
                    } else {
                        state = "";
                    }
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getPortData(fromID, fromSNMPValues, dummy);
            // Both endpoints are ports, so the same lookup is used for each side with separate
            // output maps.
            toOK = getPortData(toID, toSNMPValues, dummy);

            final String entityType = "port2port";
            if (fromOK && toOK) {
                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", state);

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
            
                snmpECValues.put("fromPortPhysicalNumber", fromSNMPValues.get("portPhysicalNumber"));

                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toPortPhysicalNumber", toSNMPValues.get("portPhysicalNumber"));
                
                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));
                
                // The fabric comes from the pair of port ids, not from either endpoint's map.
                snmpECValues.put("fabricId", getFabricIDFromPorts(fromID, toID));

                tecECValues.putAll(snmpECValues);
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Same flow as getZone2MemberData for a node-to-HBA link. The row's operational status becomes
     * the link state.
     */
    public static boolean getNode2HBAData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getnode2HBAData";
        String fromID = null;
        String toID = null;
        boolean returnValue = false;
        String state = "";

        DBConnection connection = getConnection();
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                // Parsing the id as a long keeps the query numeric. A bad or null id fails here,
                // is logged, and the method returns false.
                String query = "select * from T_RES_NODE2HBA WHERE NODE2HBA_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("NODE_ID");
                    toID = dbr.getString("HBA_ID");
                    // A null status is stored as an empty string, because Hashtable cannot hold
                    // null values.
                    if (dbr.getString("OPERATIONAL_STATUS") != null) {
                        state = dbr.getString("OPERATIONAL_STATUS");
                    } else {
                        state = "";
                    }
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getNodeData(fromID, fromSNMPValues, dummy);
            toOK = getHbaData(toID, toSNMPValues, dummy);
            final String entityType = "node2hba";
            if (fromOK && toOK) {
                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", state);

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
            
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));

                tecECValues.putAll(snmpECValues);
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Same flow as getZone2MemberData for a PE-to-node link. The from side is resolved as a PE and
     * the to side as a node.
     */
    public static boolean getPE2NodeData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getpe2NodeData";
        String fromID = null;
        String toID = null;
        boolean returnValue = false;
        // No status column is read for this link, so the state stays an empty string.
        String state = "";

        DBConnection connection = getConnection();
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                // Parsing the id as a long keeps the query numeric. A bad or null id fails here,
                // is logged, and the method returns false.
                String query = "select * from T_RES_PE2NODE WHERE PE2NODE_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("PHY_PE_ID");
                    toID = dbr.getString("NODE_ID");
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }
        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getPEData(fromID, fromSNMPValues, dummy);
            toOK = getNodeData(toID, toSNMPValues, dummy);
            final String entityType = "pe2node";
            if (fromOK && toOK) {

                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", state);

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
            
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));

                tecECValues.putAll(snmpECValues);
                
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

}
