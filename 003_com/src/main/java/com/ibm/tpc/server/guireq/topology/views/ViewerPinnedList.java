/*
 * Stores each user's pinned topology entities in T_RES_TOPO_PIN_LIST and builds a graph model
 * around those pins. getView is the main path. It applies the client's pending additions and
 * removals through addPins and removePins, commits, and reads the stored list back with
 * getLatestPinList. It then asks a per-type viewer helper to load each pinned entity and its
 * fabrics into one GraphModelPinList. Pins that produce no entity in that model are deleted
 * afterwards, so the stored list shrinks to what can still be found. The class also holds fabric
 * queries and two helpers that run a count query with a single fabric ID parameter.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelPinList;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Every member is static, so callers use the class without an instance, and the methods share
 * nothing except the Connection passed to them.
 */
public class ViewerPinnedList {
	
	public static boolean debug  = false;	
	

    /**
     * The three placeholders take, in order, the user name, the entity type string and the entity
     * ID string, as bound in addPins.
     */
    public static final String ADD_PIN =
        "INSERT INTO " +
        "  T_RES_TOPO_PIN_LIST " +
        "(USERNAME, ENTITY_TYPE, ENTITY_ID) " +
        "VALUES (?,?,?)";


    /**
     * Deletes every row that matches all three values, so duplicate rows for one pin go in a
     * single call, and a pin that is not stored deletes nothing without error.
     */
    public static final String REMOVE_PIN =
        "DELETE FROM " +
        "   T_RES_TOPO_PIN_LIST " +
        "WHERE " +
        "   T_RES_TOPO_PIN_LIST.USERNAME = ? " +
		"AND " +
        "   T_RES_TOPO_PIN_LIST.ENTITY_TYPE = ? " +
		"AND " +
        "   T_RES_TOPO_PIN_LIST.ENTITY_ID = ?" ;


    /**
     * The TYPE and ID aliases are read by name in getLatestPinList, so renaming them breaks that
     * method.
     */
    public static String GET_LATEST_PIN_LIST =
        "SELECT " +
        "    T_RES_TOPO_PIN_LIST.ENTITY_TYPE TYPE, " +
        "    T_RES_TOPO_PIN_LIST.ENTITY_ID ID " +
        "FROM " +
        "    T_RES_TOPO_PIN_LIST " +
        "WHERE " +
        "    T_RES_TOPO_PIN_LIST.USERNAME = ?";


	/**
	 * The display name falls back in order: a non-blank DISPLAY_NAME, then the trimmed NAME, then
	 * the trimmed SAN_WWN, and finally FABRIC_WWN. The outer self join attaches each fabric's
	 * parent by PARENT_FABRIC_WWN, and fabrics without a parent keep null parent columns.
	 */
	public static String SELECT_SAN = "SELECT distinct " +
										        "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
										        "\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
										        "\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
										        "\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
										        "\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
										        "\t\tEND DISPLAY_NAME, " +
										        "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
										        "\t\tT_RES_FABRIC.NAME NAME, " +
										        "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
										        "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
										        "\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
										        "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
										        "\t\t\tELSE PARENT.FABRIC_WWN " +
										        "\t\tEND PARENT_DISPLAY_NAME, " +
												"\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
												"\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
												"\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
												"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
												"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
												"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 , " +
												"\tPARENT.FABRIC_ID PARENT_FABRIC_ID " +
										        "from " +
										        "    T_RES_FABRIC " +
												"left outer join T_RES_FABRIC PARENT " +
												"on " +
												"\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
										        "ORDER by PARENT.FABRIC_ID DESC";
	/**
	 * Like the other COUNT queries, this takes one FABRIC_ID parameter and returns a single TOTAL
	 * column, which is the shape getTotal and getTotalSingle expect.
	 */
	public static String COUNT_OTHER_FROM_SAN =			"select " +
													"\tcount (OTHER2FABRIC.PREFIX_ID) TOTAL "+
													"from " + 
													"T_VIEW_VOTHER2FABRIC OTHER2FABRIC "+
													"where " +
													"\tOTHER2FABRIC.FABRIC_ID = ? ";
	public static String COUNT_ARRAY_FROM_SAN =	"select " +
													"\tCOUNT(SUBSYSTEM2FABRIC.SUBSYSTEM_ID) TOTAL "+
													"FROM " +
													"T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC "+
													"WHERE " +
													"\tSUBSYSTEM2FABRIC.FABRIC_ID = ? ";
	public static String COUNT_TAPE_FROM_SAN =	"select " +
													"\tCOUNT(TAPE2FABRIC.TAPE_LIBRARY_ID) TOTAL "+
													"FROM " +
													"T_VIEW_VTAPE2FABRIC TAPE2FABRIC "+
													"WHERE " +
													"    TAPE2FABRIC.FABRIC_ID = ?";
	public static String COUNT_HOST_FROM_SAN = 	"select " +
													"\t\tcount(HOST2FABRIC.HOST_ID) TOTAL "+
													"FROM " +
													"T_VIEW_VHOST2FABRIC HOST2FABRIC "+
													"WHERE " +
													"   HOST2FABRIC.FABRIC_ID = ? ";
	/**
	 * Joins the switch view on both PREFIX_ID and SWITCH_ID and counts distinct SWITCH_WWN, so a
	 * switch that matches several joined rows is counted once.
	 */
	public static String COUNT_SWITCH_FROM_SAN =			"select " + 
													" \tcount(distinct SWITCH.SWITCH_WWN) TOTAL "+
													"from " +
													"T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
													"T_VIEW_VSWITCH SWITCH "+
													"where " +
													"\tSWITCH2FABRIC.FABRIC_ID = ? and "+
													"  SWITCH2FABRIC.PREFIX_ID = SWITCH.PREFIX_ID and " + 
													"\tSWITCH2FABRIC.SWITCH_ID = SWITCH.SWITCH_ID ";

	/**
	 * Binds sanId to the single placeholder and returns TOTAL from the first row, or 0 when no row
	 * comes back. A null sanId fails at intValue. SQLExceptions from prepare or execute propagate
	 * after the finally block closes the result set and then the statement; failures while closing
	 * are only traced.
	 */
	public static int getTotalSingle(Connection con, String query, Integer sanId) throws SQLException {
		if (TraceLogger.enableTrace) { TraceLogger.entry(ViewerPinnedList.class.getName(), "getView", "");}

		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			stmt = con.prepareStatement(query);
			stmt.setInt(1, sanId.intValue());
			resultSet = stmt.executeQuery();
			if (resultSet.next()) {
				int total = resultSet.getInt("TOTAL");
				if (TraceLogger.enableTrace) { TraceLogger.exit(ViewerPinnedList.class.getName(), "getTotal", "result="	+ total); }
				return total;
			}

		}
		finally {
	
			try{ if (resultSet != null) {resultSet.close();}} catch (SQLException e) {
				if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "getTotal", e);}
			}
			try{if (stmt != null){stmt.close();}} catch (SQLException e) {
				if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "getTotal", e);}
			}
	
		}
		if (TraceLogger.enableTrace) { TraceLogger.exit(ViewerPinnedList.class.getName(), "getTotal", "result=0");}
		return 0;
	
	}
	
	/**
	 * Unlike getTotalSingle, a failure while reading TOTAL on a row is caught, and the loop moves
	 * on to the next row. The method therefore returns the first readable TOTAL, or 0 if there are
	 * no rows or none can be read.
	 */
	public static int getTotal(Connection con, String query, Integer sanId) throws SQLException {
		if (TraceLogger.enableTrace) { TraceLogger.entry(ViewerPinnedList.class.getName(), "getView", ""); }

		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			stmt = con.prepareStatement(query);

			stmt.setInt(1, sanId.intValue());
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				try {
					int total = resultSet.getInt("TOTAL");
					if (TraceLogger.enableTrace) { TraceLogger.exit(ViewerPinnedList.class.getName(), "getTotal", "result="	+ total); }
					return total;
				} catch (Exception e) {
					if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "getTotal", e); }
				}
			}
		}
		finally {

			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "getTotal", e); }
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "getTotal", e);}
			}

		}
		if (TraceLogger.enableTrace) { TraceLogger.exit(ViewerPinnedList.class.getName(),"getTotal","result=0");}
		return 0;

	}
	
	

	/**
	 * Inserts one row per element, and each element must be a GraphEntity.ID or the cast throws
	 * ClassCastException. No commit happens here; getView commits after both addPins and
	 * removePins have run.
	 */
	public static void addPins(Vector pinsToBeAdded, Connection con, String username) {
		
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        GraphEntity.ID entityID = null;
        
        for (int i=0 ; i<pinsToBeAdded.size() ; i++) {
        	entityID = (GraphEntity.ID) pinsToBeAdded.elementAt(i);
	        try {
	            // A fresh statement is prepared for each pin and closed in finally, so a pin whose
	            // insert fails is traced and skipped while the remaining pins are still inserted.
	            stmt = con.prepareStatement(ADD_PIN);

	            stmt.setString(1, username);
	            // Type and ID are stored as their toString forms. getLatestPinList only rebuilds
	            // rows whose TYPE equals one of six class-name strings, so a pin whose type string
	            // differs is stored but never read back.
	            stmt.setString(2, entityID.getType().toString());
	            stmt.setString(3, entityID.getID().toString());
	            
	            stmt.executeUpdate();
	            
	          
	        }
	        catch (SQLException e) {
	        	if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "addPins", e); }
	        }
	        finally {
	            try {
	                if (stmt != null) {
	                    stmt.close();
	                }
	            }
	            catch (SQLException e) {
		        	if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "addPins", e); }
	            }
	        }
        }
	}
	
	/**
	 * Mirrors addPins with REMOVE_PIN: one statement per pin, failures traced and skipped, and no
	 * commit.
	 */
	public static void removePins(Vector pinsToBeRemoved, Connection con, String username) {
		
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        GraphEntity.ID entityID = null;
        
        for (int i=0 ; i<pinsToBeRemoved.size() ; i++) {
        	entityID = (GraphEntity.ID) pinsToBeRemoved.elementAt(i);
	        try {
	            stmt = con.prepareStatement(REMOVE_PIN);

	            stmt.setString(1, username);
	            stmt.setString(2, entityID.getType().toString());
	            stmt.setString(3, entityID.getID().toString());
	            
	            stmt.executeUpdate();

	        }
	        catch (SQLException e) {
	        	if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "removePins", e); }
	        }
	        finally {
	            try {
	                if (stmt != null) {
	                    stmt.close();
	                }
	            }
	            catch (SQLException e) {
		        	if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "removePins", e); }
	            }
	        }
        }

	}
	

	/**
	 * Get the Latest Pinned List at the time of query, including any pins just added/removed.
	 *
	 */
	public static Vector getLatestPinList(Connection con, String username) throws SQLException{
		
		if (TraceLogger.enableTrace) { TraceLogger.entry(ViewerPinnedList.class.getName(), "getLatestPinList", ""); }

        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        // The returned vector is never null; it is empty when the user has no stored pins.
        // SQLExceptions from the query propagate to the caller after cleanup.
        Vector pinList = new Vector();
        
        try {
            stmt = con.prepareStatement(GET_LATEST_PIN_LIST);

            stmt.setString(1, username);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String type =  resultSet.getString("TYPE");
	    		String id =  resultSet.getString("ID");
	    		
	    		// Each row is rebuilt as the typed ID class named by TYPE, so later instanceof
	    		// checks in getView can pick the loader. Rows whose TYPE matches none of the six
	    		// names are left out of the list.
	    		if (type.equals("GraphComputer") ) {
	    			GraphComputer.ID elem = new GraphComputer.ID(id);
	    			pinList.add(elem);
	    		}
	    		else if (type.equals("GraphSwitch") ) {
	    			GraphSwitch.ID elem = new GraphSwitch.ID(id);
	    			pinList.add(elem);
	    		}
	    		else if (type.equals("GraphSubsystem") ) {
	    			GraphSubsystem.ID elem = new GraphSubsystem.ID(id);
	    			pinList.add(elem);
	    		}
	    		else if (type.equals("GraphTapeLibrary") ) {
	    			GraphTapeLibrary.ID elem = new GraphTapeLibrary.ID(id);
	    			pinList.add(elem);
	    		}
	    		else if (type.equals("GraphOther") ) {
	    			GraphOther.ID elem = new GraphOther.ID(id);
	    			pinList.add(elem);
	    		}
	    		else if (type.equals("GraphSRG") ) {
	    			GraphSRG.ID elem = new GraphSRG.ID(id);
	    			pinList.add(elem);
	    		}
            }
        }
        finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            }
            catch (SQLException e) {
	        	if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "getLatestPinList", e); }
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            }
            catch (SQLException e) {
	        	if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerPinnedList.class.getName(), "getLatestPinList", e); }
            }
        }
        
		if (TraceLogger.enableTrace) { TraceLogger.exit(ViewerPinnedList.class.getName(), "getLatestPinList", ""); }
        return pinList;
	
	}
	
	/**
	 * Commit failures are only traced, not rethrown, so callers such as the loop in getView keep
	 * going after a failed commit.
	 */
	public static void commit(Connection con){
    	
    		try{
    			con.commit();
    		} catch(SQLException e){
	        	if (TraceLogger.enableTrace) { TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e); }
    		}
    	
		}
	
    public static void getView(Connection con, ViewerRequest rqst,
            ViewerResponse resp, String username) throws SQLException {

    	if (TraceLogger.enableTrace) { TraceLogger.entry(ViewerPinnedList.class.getName(), "getView", "");}
    	
        GraphModelPinList gModel = null;
        
        long currentTime = System.currentTimeMillis();
	

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        
        // The request's model ID must be a GraphModelPinList.ID, or this cast throws
        // ClassCastException.
        GraphModelPinList.ID gId = (GraphModelPinList.ID)rqst.getModelID();

		// pins to add and pins to remove, as sent by the client
		Vector pinsToBeAdded = gId.getPinsToBeAdded();		
		Vector pinsToBeRemoved = gId.getPinsToBeRemoved();
		
		// Additions run before removals, so an ID present in both lists is inserted and then
		// deleted, and it ends up unpinned.
		addPins(pinsToBeAdded, con, username);
		removePins(pinsToBeRemoved, con, username);
		// This direct commit lets an SQLException propagate, unlike the commit helper used later.
		// It must happen before the read-back so the list includes the changes just applied.
		con.commit();
		
		// then read back the latest pinned list
		Vector persistedList = getLatestPinList(con, username);
        
        // set the persisted one into gId
		gId.setChildFocusEntityIDs(persistedList);
		// The pending lists are emptied after they have been applied, so the model ID placed in
		// the response does not carry requests already written to the table.
		gId.setPinsToBeAdded(new Vector());
		gId.setPinsToBeRemoved(new Vector());    
       
        
        GraphModel.MultiEntityID multiNodeModelID = (GraphModel.MultiEntityID) gId;
        Vector childFocusNodeIDV = multiNodeModelID.getChildFocusEntityIDs();

        Object o = null;
        GraphEntity.ID id = null;
        String entityId = null;
        
        // The same map is passed to every helper call for the whole pinned list, not reset for
        // each pin.
        HashMap entityMap = new HashMap();
        
        int index;
        String prefix;
        int intId;
        
        Vector postRemoveVector = new Vector();
		
               
        Timestamp prevUpdate = rqst.getTimestamp();
        Timestamp lastUpdate = null;

        
        // lastUpdate is still null here, so this condition holds and the model is built on every
        // call.
        if (lastUpdate == null || prevUpdate == null || lastUpdate.after(prevUpdate)){
        	gModel = new GraphModelPinList(gId);
            for (Iterator  iter = childFocusNodeIDV.iterator(); iter.hasNext();) {
                o = iter.next();
                id = (GraphEntity.ID) o;
                entityId = (String) id.getID();
                // For an ID string such as "X:42", index is 1, prefix becomes "X:" and intId
                // becomes 42. Without a colon, index is -1, the prefix is empty and the whole
                // string is parsed. A non-numeric remainder throws NumberFormatException, which
                // leaves getView.
                index = entityId.indexOf(':');
    			prefix = entityId.substring(0, index+1);				
    			entityId = entityId.substring(index + 1);			            	
                intId = Integer.parseInt(entityId);          
                
				// Most branches load the entity's fabrics first and then the entity itself into
				// gModel. The SRG branch loads only the SRG and does not pass the prefix.
				if (id instanceof GraphComputer.ID) {
                            
                    // get sans of the host                
                    new ViewerServerL2().getSansFromHost(con, gModel, entityMap, prefix, intId,
                            ViewerConstants.INVALID_SNAPSHOT_ID);
        
                    // get host
                    new ViewerServerL2().getHost(con, gModel, entityMap, prefix, intId,
                            ViewerConstants.INVALID_SNAPSHOT_ID);
				
                } else if (id instanceof GraphSwitch.ID){
				
                    // get sans of the switch
                    new ViewerSwitchL2().getSansFromSwitch(con, gModel, entityMap, prefix, intId,
                    ViewerConstants.INVALID_SNAPSHOT_ID);

                    // get switch
                    new ViewerSwitchL2().getSwitch(con, gModel, entityMap, new ViewerEntityPopulator(), prefix, intId, false,
                    ViewerConstants.INVALID_SNAPSHOT_ID);

                } else if (id instanceof GraphSubsystem.ID){

                    
                    // get sans of the subsystem
                    new ViewerSubsystemL2().getSansFromSubsystem(con, gModel, entityMap, prefix, intId,
                            ViewerConstants.INVALID_SNAPSHOT_ID);
        
                    // get subsystem
                    new ViewerSubsystemL2().getSubsystem(con, gModel, entityMap, new ViewerEntityPopulator(), prefix, intId, false,
                            ViewerConstants.INVALID_SNAPSHOT_ID);

                } else if (id instanceof GraphTapeLibrary.ID){
				
                    // get sans of the tape
                    new ViewerTapeLibraryL2().getSansFromTape(con, gModel, entityMap, prefix, intId,
                        ViewerConstants.INVALID_SNAPSHOT_ID);
        
					// get tape
				    new ViewerTapeLibraryL2().getTapeLibrary(con, gModel, entityMap, prefix, intId,
                        ViewerConstants.INVALID_SNAPSHOT_ID);
			
                } else if (id instanceof GraphOther.ID){

                    // get sans of the unknown
                    new ViewerOtherL2().getSansFromUnknown(con, gModel, entityMap, prefix, intId,
                        ViewerConstants.INVALID_SNAPSHOT_ID);
        
                    // get unknown entitiy
                    new ViewerOtherL2().getOther(con, gModel, entityMap, prefix, intId,
                        ViewerConstants.INVALID_SNAPSHOT_ID);

                } else if (id instanceof GraphSRG.ID){

                    // get SRG
                    new ViewerSRGL2().getSRG(con, gModel, entityMap, intId,
                        ViewerConstants.INVALID_SNAPSHOT_ID);

                }
                                
                // Commits after each pin's loads through the helper, which swallows failures.
                commit(con);
                
            	// The lookup runs after the helpers for this pin; a null result means no entity
            	// with this ID was added to the model, so the pin is queued for deletion.
            	GraphEntity e = gModel.get(id);
            	
            	if (e == null) //pinned entity was not found in the model
            	{
            		postRemoveVector.add(id);
            	}
			}
					
            //here we deal with removing the pins that cannot be matched to any entities
        	removePins(postRemoveVector, con, username);
        	
        	// Commits the deletion of unmatched pins so the next read of the list no longer
        	// returns them.
        	commit(con);
            // The zone-data flag is copied from the request's model ID.
            gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
            // The finished model is placed at index 0 of the response.
            resp.addResponse(0, gModel);
        }

		if (TraceLogger.enableTrace) { TraceLogger.exit(ViewerPinnedList.class.getName(), "getView", ""); }
    }
	
    


	/**
	 * Does no work; it returns at once.
	 */
	public static void main(String[] args){       

	
		return;
	}


}
