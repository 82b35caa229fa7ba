package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IdDenormalizer;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.ibm.tpc.fabric.api.DataAgent;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.util.SRMCrypto;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Static helpers that turn SAN resources (fabrics, computers, switches, ports, SNMP agents) into
 * external ID strings and attribute maps. Every method opens its own connection or query, so calls
 * share no state apart from the static logger.
 */
public class FabricDbAccess {
    private static ILogger traceLogger;
    static final String className;

    /**
     *	<P>
     *	Method:  getFabrics(HashMap attributes)
     *	<P>
     *	Returns String array of IDs representing the Fabric objects meeting the input
     *		requirements.
     *	<P>
     *	@param	attributes indicates the attributes of fabric(s) to be returned
     *	<P>
     */
    public static String[] getFabrics(HashMap attributes) throws Exception {
        String methodName = "getFabrics";

        String input = null;
        if(attributes != null)
            input = "attributes: " + attributes.toString();

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, input);
        }

        ArrayList fabricIds = new ArrayList();

        DBConnection con = ServiceUtils.getConnection();
        Fabric.FabricCursor cursor = null;
        Hashtable htWhereClause = new Hashtable();

        if(attributes != null)
        {
            Iterator it = attributes.keySet().iterator();
    
            while(it.hasNext()) {
                String key = (String)it.next();
                // Each caller key is mapped to its column through Fabric.getColumnInfo, and the
                // caller's value becomes an equality filter. With a null or empty map the where
                // table stays empty, so all fabrics are read.
                htWhereClause.put(Fabric.getColumnInfo(key), attributes.get(key));
            }
        }
        
        Vector attribs = new Vector(1);
        //adding to attribute for getting fabric
        attribs.add("FABRIC_WWN");

        try {
            cursor = Fabric.getCursor(con, htWhereClause, attribs);

            while(cursor.next()) {
                Object[] ids = cursor.getAttribute(attribs);
                fabricIds.add(ids[0]);
            }
            
            // Commit after a read-only scan ends the transaction before the connection is closed.
            // On failure the rollback below runs and the original exception is rethrown.
            con.commit();
            
        } catch (Exception e) {
            con.rollback();
            if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            // Cursor and connection are closed in separate try blocks. A failure closing the
            // cursor is only logged, and the connection is still closed.
            try {
                if (null != cursor) cursor.close();
            } catch (Exception cscce) {
                if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing cursor: ", cscce);
                }
            }
            try {
                if (null != con) con.close();
            } catch (Exception csce) {
                if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                        methodName + " Error closing connection: ", csce);
                }
            }
        }

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabricIds.toString());
        }

        // Ids are cast to String in toArray, so FABRIC_WWN must come back as a String or an
        // ArrayStoreException is thrown.
        return (String[])fabricIds.toArray(new String[0]);
    }


    /**
     *	<P>
     *	Method:  getFabricAttributes(String[] fabricIDs, String[] attribList)
     *	<P>
     *	For each input ID, returns a HashMap of attributes for the fabric.
     *	<P>
     *	@param	fabricIDs indicates the IDs of the fabric for which we need to retrieve attributes
     *	@param	attribList indicates the string array of attributes to retrieve.  Default to all
     *			attributes if attribList is null or has length of 0
     */
    public static HashMap[] getFabricAttributes(String[] fabricIDs, String[] attribList)
            throws Exception {

        String methodName = "getFabricAttributes";
        
        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        if ((attribList == null) || (attribList.length == 0)) {
            attribList = FabricManagerConstants.FABRIC_ATTRS;
        }

        // The CASE expression is the display-name fallback: DISPLAY_NAME, then trimmed NAME, then
        // trimmed SAN_WWN, and finally FABRIC_WWN, so a fabric always gets some label.
        String attribListStr = createAttribStr(attribList, "Fabric.", 
            "       case            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)            else Fabric.FABRIC_WWN   end ", 
            methodName);

        // The result is parallel to fabricIDs. Entry i holds the attributes of fabricIDs[i], and a
        // null fabricIDs array throws here.
        HashMap[] attribArray = new HashMap[fabricIDs.length];
         
        String attrQuery = "Select "+
            attribListStr + " from "+ "T_RES_FABRIC as Fabric" +
            " where " + "FABRIC_WWN" + " = "; //next append: 'fabricName'

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+attrQuery);
        }

        for (int i=0; i<fabricIDs.length; i++) {
            // Each ID is quoted as a SQL literal with embedded single quotes doubled, so an ID
            // such as O'Brien becomes 'O''Brien'. String.valueOf turns a null entry into the text
            // "null" rather than throwing.
            String query = attrQuery+"'"+String.valueOf(fabricIDs[i]).replace("'", "''")+"'";
            if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = "+fabricIDs[i]);
            }

            HashMap[] fabricAttribs = getAttributes(query, attribList, methodName);

            // Only the first row is kept. IDs are matched on FABRIC_WWN alone, so at most one row
            // is expected per ID. If no row matches, indexing [0] fails unless getAttributes
            // returns a non-empty array.
            attribArray[i] = fabricAttribs[0];
        }
        
        return attribArray;
    }
    
    public static SNMPAgent[] getOutbandAgents(String ipAddress) throws Exception {
    
        String methodName = "getOutbandAgents";
        SNMPAgent[] agents = null;

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);
        }
        
        String attribList[] = {"community", "community_rw", "user", "ipadd", "enabled", "password",  "host"};
            
        // The right outer join keeps every IP target even without a scanner row. For such a
        // target, max(scanner.enabled) is SQL NULL, which becomes enabled = -1 below. Grouping on
        // all target columns collapses several scanner rows for one address into one agent.
        String query = "select max(scanner.enabled) as enabled, iptarget.ip_address as ipadd, "+
        "iptarget.HOST_NAME as host, iptarget.READ_COMMUNITY_NAME as community, "+
        "iptarget.RW_COMMUNITY_NAME as community_rw,iptarget.USER_ID as user, "+
        "iptarget.PASSWORD as password " + 
        "from T_Res_Scanner scanner right outer join t_res_Ip_target iptarget "+
        "on iptarget.ip_address = scanner.agent_name ";
        if (ipAddress !=null && !ipAddress.equals("")) {
            // A null or empty address skips the filter and returns every IP target.
            query += "where iptarget.ip_address = '" + ipAddress.replace("'", "''") + "' ";
        }
        
        query +=  "group by iptarget.ip_address, iptarget.password, "+
                            "iptarget.host_name, "+
                            "iptarget.user_id, "+
                            "iptarget.read_community_name,"+
                            "iptarget.rw_community_name";
 
        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+query);
        }
        
        HashMap[] attribArray = getAttributes(query, attribList, methodName);
        // This is sized before the null check below, so a null result from getAttributes would
        // throw here first.
        agents = new SNMPAgent[attribArray.length];
        
        if (attribArray != null && attribArray.length > 0) {
            for (int i=0; i<attribArray.length; i++) {
                HashMap currAgent = attribArray[i];
                
                // The enabled column is cast to Integer. A driver that returns another numeric
                // type for max() would make this throw ClassCastException.
                Integer enableInt = (Integer) currAgent.get("enabled");
                int enabled = -1; 
                if (enableInt != null)
                    enabled = enableInt.intValue();
                
                String password = (String) currAgent.get("password");
                
                // stored passwords are encrypted
                if(password!=null &&  !password.equals(""))
                       password = SRMCrypto.decrypt(password);
            
                // Constructor argument order is address, host, read community, write community,
                // user, decrypted password, enabled flag.
                agents[i] = new SNMPAgent((String)currAgent.get("ipadd"), (String)currAgent.get("host"),
                    (String)currAgent.get("community"), (String)currAgent.get("community_rw"),
                    (String)currAgent.get("user"), password, enabled);
            }
        }
        
        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            // Array toString logs only the type and hash, not the agents.
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, agents.toString());
        }
            
        return agents;
    }

    /**
     * <P>
     * Method: getComputers(HashMap attributes)
     * </P>
     * Returns String array of IDs representing the Computer objects meeting the
     * input requirements.
     * <P>
     *
     * @param attributes indicates the attributes of computer(s) to be returned
     *            <P>
     */
    public static String[] getComputers(HashMap attributes) throws Exception {
        String methodName = "getComputers";
        String attributestr = null;
        String agentattr = null;

        if (attributes != null) {
            attributestr = "attributes: " + attributes.toString();
        }
        // Unlike the other methods, this does not check traceLogger for null, so it requires the
        // static logger to be set.
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, attributestr);
        }
        ArrayList computerIds = new ArrayList();
        ArrayList agentIds = new ArrayList();
        DBConnection con = ServiceUtils.getConnection();
        Host.HostCursor cursor = null;
        Hashtable htWhereClause = new Hashtable();
        
        if (attributes != null) {
            Iterator its = attributes.keySet().iterator();
            while (its.hasNext()) {
                String key = (String) its.next();
                // AGENT_REQUEST is a control key, not a column. It is kept out of the where clause
                // and chooses which agent list filters the hosts.
                if (key.equals("AGENT_REQUEST")) {
                    agentattr = attributes.get(key).toString();
                } else {
                    htWhereClause.put(Host.getColumnInfo(key), attributes.get(key));
                }
            }
        }

        Vector attribs = new Vector();
        for (int i = 0; i < FabricManagerConstants.EXTERNAL_COMPUTER_KEY_SET.length; i++) {
            attribs.add(FabricManagerConstants.EXTERNAL_COMPUTER_KEY_SET[i]);
        }
        try {
            // Any AGENT_REQUEST value other than DATA_AGENTS or FABRIC_AGENTS leaves agentIds
            // empty, which means no filtering.
            if (agentattr != null) {
                if (agentattr.equals("DATA_AGENTS"))
                {
                    DataAgent[] dataAgentIds = getDataAgents();
                    for (int i = 0; i < dataAgentIds.length; i++) {
                        String agentId = ExternalKeyConverter.frameComputerKey(dataAgentIds[i].getGuid(),
                            dataAgentIds[i].getUrl(), dataAgentIds[i].getIpAddress(), null, null, null);
                        agentIds.add(agentId);
                    }
                } else if (agentattr.equals("FABRIC_AGENTS")) {
                    DeviceAgent[] deviceAgentIds = getDeviceAgents();
                    for (int i = 0; i < deviceAgentIds.length; i++) {
                        String agentId = ExternalKeyConverter.frameComputerKey(
                            deviceAgentIds[i].getGuid(), deviceAgentIds[i].getUrl(),
                            deviceAgentIds[i].getIpAddress(), null, null, null);
                        agentIds.add(agentId);
                    }
                }

            }

            cursor = Host.getCursor(con, htWhereClause, attribs);
            while (cursor.next()) {
                Object[] ids = cursor.getAttribute(attribs);
                String guid = (String) ids[0];
                if (guid != null) {
                    guid = guid.toString();
                }
                String host_url = (String) ids[1];
                if (host_url != null) {
                    host_url = host_url.toString();
                }
                String ipaddr = (String) ids[2];
                if (ipaddr != null) {
                    ipaddr = ipaddr.toString();
                }
                String computerId = ExternalKeyConverter.frameComputerKey(guid, host_url, ipaddr, null, null, null);
                // && binds tighter than ||, so a host is kept when its key is in agentIds, or when
                // agentIds is empty. agentIds is never null here.
                if (agentIds != null && agentIds.contains(computerId) || agentIds == null || agentIds.isEmpty()) {
                    computerIds.add(computerId);
                }
            }
            
            // Dead-end node computers are added only for an unfiltered request. Their keys carry
            // only the sixth frameComputerKey argument, with the first five null.
            if(attributes == null || attributes.isEmpty())
            {
                //get all the dead end node computers
                String[] EndDeadNodesIds = getComputerAsDeadEndNodes();
                for(int i=0; i< EndDeadNodesIds.length; i++)
                {
                    String computerId = ExternalKeyConverter.frameComputerKey(null,null,null,null,null,EndDeadNodesIds[i]);
                    computerIds.add(computerId);
                }
                
            }
                
            con.commit();
        } catch (Exception e) {
            con.rollback();
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception cscce) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName
                        + " Error closing cursor: ", cscce);
                }
            }
            try {
                if (null != con) {
                    con.close();
                }
            } catch (Exception csce) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName
                        + " Error closing connection: ", csce);
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, computerIds.toString());
        }

        return (String[]) computerIds.toArray(new String[0]);

    }


    /**
     * <P>
     * Method: getComputerAttributes(String[] computerNames, String[]
     * attribList)
     * </P>
     * For each input ID, returns a HashMap of attributes for the computer.
     * <P>
     *
     * @param computerNames indicates the names of the computers for which we
     *            need to retrieve attributes
     * @param attribList indicates the string array of attributes to retrieve.
     *            Default to all attributes if attribList is null or has length
     *            of 0
     *            <P>
     */
    public static HashMap[] getComputerAttributes(String[] computerNames, String[] attribList) throws Exception {
        String methodName = "getComputerAttributes";

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        if ((attribList == null) || (attribList.length == 0)) {
            attribList = FabricManagerConstants.COMPUTER_ALL_ATTRS;
        }
        // Convert the external keys to computer IDs
        for (int i = 0; i < computerNames.length; i++) {
            // This rewrites the caller's array in place, so after the call computerNames holds
            // internal computer IDs, not the external keys passed in.
            computerNames[i] = ExternalKeyConverter.getComputerIdFromExternalKey(computerNames[i]);
        }
        // The name column falls back from HOST_NAME to ORIGINAL_ALIAS when the host name is null.
        String attribListStr = createAttribStr(attribList, "Hostview.",
            " case when HOSTVIEW." + "HOST_NAME" + " is not null then HOSTVIEW." + "HOST_NAME"
                + " else HOSTVIEW." + "ORIGINAL_ALIAS" + " end ", methodName);

        HashMap[] attribArray = new HashMap[computerNames.length];

        String attrQuery = "Select " + attribListStr + " from " + "T_VIEW_COMPUTER_ATTRS"
            + " as Hostview" + " where " + "Hostview." + "COMPUTER_ID" + " = "; // next append: computer ID
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
        }

        for (int i = 0; i < computerNames.length; i++) {
            // computerNames[i].equals runs before the null test, so a null entry throws
            // NullPointerException rather than being skipped. A skipped entry leaves
            // attribArray[i] null.
            if ((!computerNames[i].equals("")) && (!computerNames[i].equals(" ")) && (computerNames[i].length() > 0)
                && (computerNames[i] != null)) {

                // The ID must parse as a long after trimming. It goes into the query as a number,
                // so no quoting is needed. Non-numeric text throws NumberFormatException.
                String query = attrQuery + Long.parseLong(computerNames[i].trim());
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "computerName = " + computerNames[i]);
                }
                HashMap[] computerAttribs = getAttributes(query, attribList, methodName);
                attribArray[i] = IdDenormalizer.denormalizeIDsForFabric(computerAttribs[0]);
            } else {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "computerName = " + computerNames[i]
                        + " is an invalid computer name or is node representing "
                        + "a computer and does not have any attributes");
                }
            }
        }
        return attribArray;
    }

    /**
     * <P>
     * Method: getPortsForComputer(String computerName, HashMap attributes)
     * </P>
     * For each input computerName, gets ports attached to it based on
     * attributes.
     * <P>
     *
     * @param computerName
     * @param attributes
     */
    public static String[] getPortsForComputer(String computerName, HashMap attributes) throws Exception {
        String methodName = "getPortsForComputer";
        // Ports are found through the chain host to HBA to node-to-HBA to node to port, keyed by
        // HOST_URL. DISTINCT removes ports reached along more than one path.
        String query = "Select distinct PORT." + "NAME" + " PORT_WWN"
            + " from T_RES_HOST HOST, T_RES_HBA HBA, T_RES_NODE2HBA NODE2HBA, T_RES_NODE NODE, T_RES_PORT PORT"
            + " where " + "     HOST.COMPUTER_ID = HBA.HOST_ID and " + "      HBA.HBA_ID = NODE2HBA.HBA_ID and "
            + "      NODE2HBA.NODE_ID = NODE.NODE_ID and " + "      NODE.NODE_ID = PORT.NODE_ID and "
            + "     HOST.HOST_URL = '" + String.valueOf(computerName).replace("'", "''") + "'";
        if (attributes != null && !attributes.isEmpty()) {

            Iterator it = attributes.keySet().iterator();
            Hashtable htWhereClause = new Hashtable();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = (String) attributes.get(key);

                // Keys with no Port column, and null values, are dropped silently. The cast to
                // String means a non-String value throws.
                ColumnInfo colinfo = Port.getColumnInfo(key);
                if (colinfo != null && value != null)
                    htWhereClause.put(colinfo, value);
            }

            String attribWhereClause = createAttribWhereClause(htWhereClause, "Port.", methodName);
            // If every key was dropped, htWhereClause is empty, and the result of
            // createAttribWhereClause decides whether the appended AND still forms valid SQL.
            query = query + " AND " + attribWhereClause;

        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        }

        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }


    /**
     * <P>
     * Method: getSwitches(String fabricID, HashMap attributes)
     * </P>
     * Returns String array of IDs representing the Switch objects meeting the
     * input requirements.
     * <P>
     *
     * @param attributes indicates the attributes of switch(es) to be returned
     *            <P>
     */
    public static String[] getSwitches(String fabricID, HashMap attributes) throws Exception {
        String methodName = "getSwitches";
        String attributestr = null;

        if (attributes != null) {
            attributestr = "attributes: " + attributes.toString();
        }
        // As in getComputers, this does not check traceLogger for null before use.
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricID: " + fabricID, attributestr);
        }
        String query = "";

        // Query according to the value in the attributes hashmap
        if (attributes != null && !attributes.isEmpty()) {
            Hashtable htWhereClause = new Hashtable();
            boolean hasConditions = false;
            // With a fabric, switches are joined through T_RES_FABRIC2SWITCH and the attribute
            // filter is appended with "and". Without one, the query ends in "where " and the
            // filter text alone must complete it.
            if (fabricID != null && !fabricID.equals("")) {
                query = "Select SWITCH." + "SWITCH_WWN" + " as SWITCH_WWN" + " from "
                    + "T_RES_FABRIC2SWITCH" + " F2S, " + "T_RES_SWITCH" + " SWITCH" + " where " + " F2S."
                    + "FABRIC_WWN" + "='" + fabricID.replace("'", "''") + "'" + " and " + "F2S." + "SWITCH_WWN" + " = "
                    + "SWITCH." + "SWITCH_WWN";
                hasConditions = true;
            } else {
                query = "Select SWITCH." + "SWITCH_WWN" + " as SWITCH_WWN" + " from " + "T_RES_SWITCH"
                    + " SWITCH" + " where ";
            }

            Iterator it = attributes.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = (String) attributes.get(key);
                ColumnInfo colinfo = Switch.getColumnInfo(key);
                if (colinfo != null && value != null)
                    htWhereClause.put(colinfo, value);

            }

            String attribWhereClause = createAttribWhereClause(htWhereClause, "Switch.", methodName);
            if (hasConditions) {
                query = query + " and " + attribWhereClause;
            } else {
                query += attribWhereClause;
            }
        } else {
            // With no attributes, the switch IDs are read from the mapping table for one fabric,
            // or from the switch table when no fabric is given.
            if (fabricID != null && !fabricID.equals("")) {
                query = "Select distinct " + "SWITCH_WWN" + " from " + "T_RES_FABRIC2SWITCH"
                    + " F2S where " + " " + "FABRIC_WWN" + "='" + fabricID.replace("'", "''") + "'";
            } else { // return all switches in the database
                query = "Select distinct " + "SWITCH_WWN" + " from " + "T_RES_SWITCH" + "";
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        }
        String[] switchIds = getIds(query, "SWITCH_WWN", methodName);
        return switchIds;

    }

    /**
     * <P>
     * Method: getSwitchAttributes(String[] switchIDs, String[] attribList)
     * </P>
     * For each input ID, returns a HashMap of attributes for the switch.
     * <P>
     *
     * @param switchIDs indicates the IDs of the switch for which we need to
     *            retrieve attributes
     * @param attribList indicates the string array of attributes to retrieve.
     *            Default to all attributes if attribList is null or has length
     *            of 0
     *            <P>
     */
    public static HashMap[] getSwitchAttributes(String[] switchIDs, String[] attribList) throws Exception {
        String methodName = "getSwitchAttributes";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if ((attribList == null) || (attribList.length == 0)) {
            attribList = FabricManagerConstants.SWITCH_ATTRS;
        }
        // The display name falls back from DISPLAY_NAME to LOGICAL_NAME to SWITCH_WWN.
        String attribListStr = createAttribStr(attribList, "Switch.",
            "  case " + " when Switch." + "DISPLAY_NAME" + " is not null then Switch." + "DISPLAY_NAME" + " "
                + " when Switch." + "LOGICAL_NAME" + " is not null then Switch." + "LOGICAL_NAME" + " "
                + " else Switch." + "SWITCH_WWN" + " end ", methodName);

        HashMap[] attribArray = new HashMap[switchIDs.length];

        String attrQuery = "Select " + attribListStr + " from " + "T_RES_SWITCH" + " as Switch" + " where "
            + "SWITCH_WWN" + " = "; // next append: 'switchID'

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
        }

        for (int i = 0; i < switchIDs.length; i++) {
            String query = attrQuery + "'" + String.valueOf(switchIDs[i]).replace("'", "''") + "'";
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "switchID= " + switchIDs[i]);
            }

            HashMap[] switchAttribs = getAttributes(query, attribList, methodName);

            // The first row for each switch ID is passed through IdDenormalizer, so attribute IDs
            // come back in fabric form. Entry i matches switchIDs[i].
            attribArray[i] = IdDenormalizer.denormalizeIDsForFabric(switchAttribs[0]);
        }

        return attribArray;
    }

}
