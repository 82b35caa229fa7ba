package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * ViewerDataPathExplorer reads the data path database views to construct the data path
 * entities of the topology model.
 */
public class ViewerDataPathExplorer extends ViewerSanL1   {
	
	// Tracing variables
	protected static final String className = ViewerDataPathExplorer.class.getName();
	
	/**
	 * Adds the initiator hosts found in the data path views to the model.
	 * The focus type selects the SQL used to match the focus entity.
	 */
    public void getInitaitorHosts(final Connection con,
            							 final GraphModel model,  
            							 final HashMap entityMap,            							 
            							 final int focusType,
            							 final Integer focusId) throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, "getInitiatorHosts", "");
        }        
    	String query = null;
    	switch(focusType) { 
    	case 1:
            // Focus type 1 matches the focus entity as the initiator itself, by prefix and id.
            // Every variant keeps only 'server:' initiators and excludes os_type values 46 to 51.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	case 2:
            // Focus type 2 matches the focus entity against the data path DISK_ID only; the prefix
            // is not compared.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.ENTITY_ID = DATAPATH.DISK_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	case 3:
            // Focus type 3 matches the focus entity as the subsystem, by both prefix and id.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
					"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID  and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	case 4:
            // Focus type 4 matches the focus entity against the data path VOLUME_ID only; the
            // prefix is not compared.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	default:
    		break;
    	}

    	PreparedStatement stmt = null;
    	ResultSet resultSet = null;
        // Populate the nodes in the model
        try {
            // A focusType outside 1 to 4 leaves query null, so prepareStatement gets a null SQL
            // string and the call fails before any row is read.
            stmt = con.prepareStatement(query);
            // The focus id is bound as an object, so a null focusId binds SQL NULL; then "TMP.ID =
            // ?" matches no row and nothing is added.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();            

            while (resultSet.next()) {
            	String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                // Rows without a computer id cannot form a key and are skipped rather than
                // creating a node keyed on "null".
                if (hostId == null) continue;
                // The key is the prefix followed by the computer id with no separator; for example
                // 'server:' and 42 give "server:42". This is the key callers must use to find the
                // host in entityMap.
                String hostKey = prefixId + hostId;
                // A host reached through several data paths, or already added by another explorer
                // sharing entityMap, is put into the model only once; later rows for the same key
                // are only traced.
                if (entityMap.get(hostKey) == null) {
                    GraphComputer gHost = new GraphComputer(hostKey);
                    // populateHost reads columns from the current row by alias, so every query
                    // variant must keep the same select list and aliases.
                    populator.populateHost(resultSet, gHost);
                    entityMap.put(hostKey, gHost);
                    model.put(gHost);
                } else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
								className, "getInitaitorHosts",
								"Duplicated host entry" + ":" + hostKey);
                }
            }
		} finally {

			// Each close has its own try so a failure closing the result set still lets the
			// statement close. Close errors are traced, not rethrown, so they never hide an
			// SQLException from the query.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getInitaitorHosts", e);
			}

			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getInitaitorHosts", e);
			}


		}
        
        // The exit trace is skipped when the query throws, because it sits after the finally
        // block.
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, "getInitaitorHosts", "");
        }

        return;
    }
    
}
