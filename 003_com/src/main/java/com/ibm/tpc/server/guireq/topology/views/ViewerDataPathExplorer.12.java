package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Adds to a topology graph the host-side initiator ports of the virtual-disk data paths that
 * belong to one focused entity, and the first hop from each of those ports to a switch port.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {

    protected static final String className = ViewerDataPathExplorer.class.getName();

	/**
	 * Runs two queries in order. The first adds the host ports, the host-to-port links and the
	 * HBA-to-port links. The second adds the switch ports and the port-to-port and
	 * switch-to-computer links. Hosts, switches and HBAs are looked up in entityMap and are
	 * expected to be there already under the keys built below. The focusId value selects the batch
	 * of rows in T_RES_TMP_TOPOLOGY_ENTITY whose ID equals it.
	 */
	public void getPortsFromInitiatorHosts(Connection con, GraphModel model,
			HashMap entityMap, int focusType, Integer focusId)
			throws SQLException {
		if(TraceLogger.enableTrace){TraceLogger.entry(className,"getPortsFromInitiatorHosts","");}	
		
		// initiator ports of the data paths, selected by the kind of the focused entity
		String query = null;
		// The four query forms differ only in how the temp rows are matched to a data path. Type 1
		// matches on the initiator prefix and id, type 2 on the disk id, type 3 on the subsystem
		// prefix and id, and type 4 on the volume id. Every form keeps only paths whose initiator
		// prefix is 'server:'.
		switch (focusType) {
		case 1:
		    query = 
		    		"SELECT DISTINCT "
		    			+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
    			+"\t T_RES_PORT.NAME NAME, " 
    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
    			+"\t T_RES_PORT.TYPE TYPE, " 
    			+"\t T_RES_PORT.HBA_ID, "
    			+"    T_RES_PORT.INDEX, " 
    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
		        +",\t'server:' PREFIX_ID, "
		        +"\tDATAPATH.INITIATOR_ID HOST_ID "
		            +"FROM "
		            +"\tT_RES_PORT, "
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, "
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		            +"WHERE "
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
		            +"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
		            +"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
		    break;		
		case 2:
		    query = "SELECT DISTINCT "
		    		+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
	    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
	    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
	    			+"\t T_RES_PORT.NAME NAME, " 
	    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
	    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
	    			+"\t T_RES_PORT.TYPE TYPE, " 
	    			+"\t T_RES_PORT.HBA_ID, "
	    			+"    T_RES_PORT.INDEX, " 
	    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
	    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
	    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
	    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
	    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
	    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
	    	        +",\t'server:' PREFIX_ID, " 
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM " 
		            +"\tT_RES_PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";		    
		    break;
		case 3:
		    query = 
		    	"SELECT DISTINCT "
		    		+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
	    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
	    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
	    			+"\t T_RES_PORT.NAME NAME, " 
	    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
	    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
	    			+"\t T_RES_PORT.TYPE TYPE, " 
	    			+"\t T_RES_PORT.HBA_ID, "
	    			+"    T_RES_PORT.INDEX, " 
	    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
	    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
	    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
	    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
	    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
	    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
	    	        +",\t'server:' PREFIX_ID, " 
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM " 
		            +"\tT_RES_PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";		    
		    break;
		case 4:
		    query =
		    	"SELECT DISTINCT "
		    		+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
	    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
	    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
	    			+"\t T_RES_PORT.NAME NAME, " 
	    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
	    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
	    			+"\t T_RES_PORT.TYPE TYPE, " 
	    			+"\t T_RES_PORT.HBA_ID, "
	    			+"    T_RES_PORT.INDEX, " 
	    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
	    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
	    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
	    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
	    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
	    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
	    	        +",\t'server:' PREFIX_ID, " 
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM " 
		            +"\tT_RES_PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";		    
		    break;        
		}
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
        GraphFCPort gPort = null;
		try {
		    stmt = con.prepareStatement(query);        
			// Each query has exactly one placeholder, the temp-table batch id.
			stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {

				// PREFIX_ID is the literal 'server:' here, so the host key always starts with that
				// prefix.
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer hostId = (Integer) resultSet.getObject("HOST_ID");
				Integer portID = (Integer) resultSet.getObject("PORT_ID");
				// For example, a HOST_ID of 42 gives "server:42", which must match the key the
				// host was stored under.
				String hostKey = prefixId + hostId;
                GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);

                // For example, a PORT_ID of 7 gives "Port:7". The second pass builds the same key,
                // so a port made here is reused there instead of being created twice.
                String portKey = "Port:" + portID;

                // A port already in the map is reused and only traced. In that case no
                // host-to-port link is made here, so a port seen again under a second host gets no
                // link to that host in this pass.
                if (entityMap != null && entityMap.get(portKey) != null) {
                    gPort = (GraphFCPort) entityMap.get(portKey);
                    if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Duplicated PORT entry:"+portKey);}
                } else {
                    gPort = new GraphFCPort(portKey);
                    populator.populatePort(resultSet, gPort);
                    if (model != null) {
                        model.put(gPort);
                    }
                    if (entityMap != null) {
                        entityMap.put(portKey, gPort);
                    }
                	// connecting host with port
	                String host2portKey = "server2port:" + hostKey + ',' + portID;
	                GraphComputer2FCPort gHost2port = new GraphComputer2FCPort(host2portKey);
	                gHost2port.setComputerID((GraphComputer.ID) gHost.getEntityID());
	                gHost2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
	                model.put(gHost2port);
	                entityMap.put(host2portKey, gHost2port);	    
                }
                
                // This runs for both new and reused ports. The hba2port key keeps each HBA-to-port
                // link unique.
                Integer hbaId = (Integer) resultSet.getObject("HBA_ID");
                if (hbaId != null) {
                    // connect HBA with port
                    String hba2portKey = "hba2port:" + hbaId + ',' + portID;
                    // The key "hba2port:<hbaId>,<portId>" is checked first so that a port seen on
                    // several data paths is linked to its HBA only once.
                    if (entityMap.get(hba2portKey) == null) {
    	                String hbaKey = "hba:" + hbaId;
    	                // The HBA must already be in the map under "hba:" plus its id. If it is
    	                // missing, the link is skipped and the fact is traced.
    	                GraphHBA gHba = (GraphHBA) entityMap.get(hbaKey);            	                
    	                if (gHba != null) {
    	                    GraphHBA2FCPort hba2port = new GraphHBA2FCPort(hba2portKey);
    	                    hba2port.setHBAID((GraphHBA.ID) gHba.getEntityID());
                            hba2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                            model.put(hba2port);
                            entityMap.put(hba2portKey, hba2port);
    	                } else {
    	                    if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Missing HBA entry:"+hbaKey);}
    	                }                    
                    } else {
                        if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Duplicated HBA2PORT entry:"+hba2portKey);}                        
                    }
                }
			}
		} finally {
			// Close failures are only traced, so they cannot replace an exception thrown by the
			// query loop. Each close has its own try block, so the statement is still closed if
			// closing the result set fails.
			try {
				if (resultSet != null) resultSet.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
		}

		// links from the initiator ports to the first switch ports of the data paths
		switch (focusType){
		case 1:
		    query = 
		    		"SELECT DISTINCT "
		    			+"\tPORT1.PORT_ID PORT1_ID, "
		    			+"\tCASE "
		    			+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    			+"\t\tELSE PORT1.NAME "
		    			+"\tEND PORT1_NAME, "
		    			+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		    			+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		    			+"   PORT1.DETECTABLE DETECTABLE1, "
		    			+"\tPORT2.PORT_ID PORT2_ID, "
		    			+"\tCASE "
		    			+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		    			+"\t\tELSE PORT2.NAME "
		    			+"\tEND PORT2_NAME, "
		    			+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		    			+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		    			+"   PORT2.DETECTABLE DETECTABLE2, "
		    			+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		    			+"   PORT2PORT.DETECTABLE DETECTABLE, "
		    			+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    			+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    			+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		    			+"\tDATAPATH.INITIATOR_ID HOST_ID "
		    	            +"FROM  "
		                    +"\tT_RES_PORT PORT1, "
		    	            +"\tT_RES_PORT PORT2, "
		    	            +"\tT_VIEW_PORT2PORT PORT2PORT, "
		                	+"\tT_VIEW_VDISKDATAPATH DATAPATH, "
		    	            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		            +"WHERE "
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
		            +"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
		            +"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;
		case 2:
		    query = "SELECT DISTINCT "
		    		+"\tPORT1.PORT_ID PORT1_ID, "
		    		+"\tCASE "
		    		+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    		+"\t\tELSE PORT1.NAME "
		    		+"\tEND PORT1_NAME, "
		        	+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		        	+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		        	+"   PORT1.DETECTABLE DETECTABLE1, "
		        	+"\tPORT2.PORT_ID PORT2_ID, "
		        	+"\tCASE "
		        	+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		        	+"\t\tELSE PORT2.NAME "
		        	+"\tEND PORT2_NAME, "
		        	+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		        	+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		        	+"   PORT2.DETECTABLE DETECTABLE2, "
		        	+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		        	+"   PORT2PORT.DETECTABLE DETECTABLE, "
		        	+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    		+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    		+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM  "  
		            +"\tT_RES_PORT PORT1, " 
		            +"\tT_RES_PORT PORT2, " 
		            +"\tT_VIEW_PORT2PORT PORT2PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;
		case 3:
		    query = 
		    	"SELECT DISTINCT "
		    		+"\tPORT1.PORT_ID PORT1_ID, "
		    		+"\tCASE "
		    		+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    		+"\t\tELSE PORT1.NAME "
		    		+"\tEND PORT1_NAME, "
		        	+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		        	+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		        	+"   PORT1.DETECTABLE DETECTABLE1, "
		        	+"\tPORT2.PORT_ID PORT2_ID, "
		        	+"\tCASE "
		        	+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		        	+"\t\tELSE PORT2.NAME "
		        	+"\tEND PORT2_NAME, "
		        	+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		        	+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		        	+"   PORT2.DETECTABLE DETECTABLE2, "
		        	+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		        	+"   PORT2PORT.DETECTABLE DETECTABLE, "
		        	+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    		+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    		+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM  "  
		            +"\tT_RES_PORT PORT1, " 
		            +"\tT_RES_PORT PORT2, " 
		            +"\tT_VIEW_PORT2PORT PORT2PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;
		case 4:
		    query = 
		    	"SELECT DISTINCT "
		    		+"\tPORT1.PORT_ID PORT1_ID, "
		    		+"\tCASE "
		    		+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    		+"\t\tELSE PORT1.NAME "
		    		+"\tEND PORT1_NAME, "
		        	+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		        	+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		        	+"   PORT1.DETECTABLE DETECTABLE1, "
		        	+"\tPORT2.PORT_ID PORT2_ID, "
		        	+"\tCASE "
		        	+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		        	+"\t\tELSE PORT2.NAME "
		        	+"\tEND PORT2_NAME, "
		        	+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		        	+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		        	+"   PORT2.DETECTABLE DETECTABLE2, "
		        	+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		        	+"   PORT2PORT.DETECTABLE DETECTABLE, "
		        	+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    		+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    		+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM  "  
		            +"\tT_RES_PORT PORT1, " 
		            +"\tT_RES_PORT PORT2, " 
		            +"\tT_VIEW_PORT2PORT PORT2PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;       
		}
		
        // The same stmt and resultSet variables are reused. The first pass has already closed both
        // in its finally block.
        try {
            stmt = con.prepareStatement(query);        
            stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
			    
			    Integer portID = (Integer) resultSet.getObject("PORT1_ID");
			    String portName1 = (String) resultSet.getObject("PORT1_NAME");
			    String portNumber1 = (String) resultSet.getObject("PORT_NUMBER1");
                // The status and detectable values go through the populator before being cast to
                // Integer and handed to setStatus.
                Integer consolidateStatus1 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS1"));
                Integer detectable1= (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE1"));
                Integer portID2 = (Integer) resultSet.getObject("PORT2_ID");
                String portName2 = (String) resultSet.getObject("PORT2_NAME");
                String portNumber2 = (String) resultSet.getObject("PORT_NUMBER2");
                Integer consolidateStatus2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS2"));
                Integer detectable2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE2"));
                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
                // The switch key combines the first-hop switch prefix and id. For example, prefix
                // "P" and id 5 give "P5".
                String prefixID = (String) resultSet.getObject("SW_PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");            			    
				String hostPrefixID = (String) resultSet.getObject("PREFIX_ID");
				Integer hostId = (Integer) resultSet.getObject("HOST_ID");			    
				
                String hostKey = hostPrefixID + hostId;
                String switchKey = prefixID + switchId;
                
                GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);
                GraphSwitch gSwitch = (GraphSwitch) entityMap.get(switchKey);
                
                // A row without an initiator port id produces no graph entries.
                if (portID == null) {
                    if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "PORT_ID is NULL");}                
                } else {
                    String portKey1 = "Port:" + portID;
                    String portKey2 = "Port:" + portID2;                    
                    
                    // Ports created in the first pass are normally found here. A switch-to-port
                    // link is added only for a port that is created in this pass.
                    gPort = (GraphFCPort) entityMap.get(portKey1);
                    if (gPort == null) {
                        gPort = new GraphFCPort(portKey1);
                        gPort.setDisplayName(portName1);
                        gPort.setPortNumber(portNumber1);
                        populator.setStatus(gPort, detectable1, consolidateStatus1);
                        model.put(gPort);
        				entityMap.put(portKey1, gPort);
        				
        				String switch2portKey = "switch2fcport:" + switchKey + ',' + portID;
        				GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
        				gSwitch2port.setFCPortID(gPort);
        				gSwitch2port.setSwitchID(gSwitch);
        				model.put(gSwitch2port);
        				entityMap.put(switch2portKey, gSwitch2port);        				                        
                    }
                    
                    // The switch-side port is created at most once per key. Its switch link uses
                    // the key "switch2fcport:" plus the switch key and the port id.
                    GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
                    if (gPort2 == null) {
                        gPort2 = new GraphFCPort(portKey2);
                        gPort2.setDisplayName(portName2);
                        gPort2.setPortNumber(portNumber2);                        
                        populator.setStatus(gPort2, detectable2, consolidateStatus2);
                        model.put(gPort2);
                        entityMap.put(portKey2, gPort2);
                        
                        String switch2portKey = "switch2fcport:" + switchKey + ',' + portID2;
        				GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
        				gSwitch2port.setFCPortID(gPort2);
        				gSwitch2port.setSwitchID(gSwitch);
        				model.put(gSwitch2port);
        				entityMap.put(switch2portKey, gSwitch2port);        				
                    }                    
                    
                    // Both ports are non-null at this point, because each one was created above if
                    // it was missing.
                    if (gPort2 != null && gPort != null) {
	                    // then we link these two ports
	                    String port2portKey = "port2port:" +hostKey+','+prefixID+switchId+','+port2portId;
	                    // Only this key is checked for duplicates. The switch-to-computer edge
	                    // below shares the same key and is not stored in entityMap, so it is added
	                    // only when the port-to-port link is new.
	                    if (entityMap.get(port2portKey) == null) {
	                        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portKey);
	                        fcport2fcport.setFCPort1ID((GraphFCPort.ID) gPort.getEntityID());
	                        fcport2fcport.setFCPort2ID((GraphFCPort.ID) gPort2.getEntityID());
	                        populator.populatePort2Port(resultSet, fcport2fcport);
	                        model.put(fcport2fcport);
	                        entityMap.put(port2portKey, fcport2fcport);
	                        
	                        // This edge reuses the port-to-port key and is filled from the same
	                        // result row, so it carries the link attributes of the first hop.
	                        GraphSwitch2Computer gSwitch2Computer = new GraphSwitch2Computer(port2portKey);
	                        gSwitch2Computer.setComputerID(gHost);
	                        gSwitch2Computer.setSwitchID(gSwitch);
	                        populator.populatePort2Port(resultSet, gSwitch2Computer);
	                        model.put(gSwitch2Computer);                        
	                    } else {
	                        if(TraceLogger.enableTrace){
	                            if (gPort2 == null) {
	                                TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Missing port entry:"+portKey1);
	                            } else {
	                                TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Missing port entry:"+portKey1);
	                            }
	                        }	                        
	                    }                    
                    }
                }			    
			}
		} finally {
			try {
				if (resultSet != null) resultSet.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
		}
		
		if(TraceLogger.enableTrace){TraceLogger.exit(className,"getPortsFromInitaitorHosts","");}
	}

}
