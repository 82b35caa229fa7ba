/*
 * Loads storage subsystems and tape libraries from the database, optionally from a stored
 * snapshot, into a storage-level graph model for the topology viewer. The static query builders
 * produce SQL whose table names, joins and WHERE clauses depend on the snapshot, and the loader
 * methods run that SQL, wrap each row in a graph bean and store it. getView drives the work: it
 * creates the model, loads subsystems and then tapes into one shared entity map, commits the
 * connection and adds the model to the response. The entity map keys each object by prefix plus
 * id, and the loaders use it to skip duplicates.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelStorageL0;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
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

/**
 * <p>Database Viewer</p>
 */
public class ViewerStorageL0
extends ViewerSanL1 {
    /**
     * Passed to ViewerCRCommon.printQueries by main, so the printed queries belong to this class.
     */
    protected static String className = ViewerStorageL0.class.getName();

    /**
     * Static, so every instance shares one populator, and each constructor call replaces it for
     * all of them.
     */
    static ViewerEntityPopulator populator = new ViewerEntityPopulator();
    /**
     * When true, the loaders print progress lines and elapsed seconds to standard output.
     */
    public static boolean debug = false;

    /**
     * Builds the subsystem query for the given snapshot. The display name falls back from a
     * non-blank user-provided name, to DISPLAY_NAME, to NAME. SERIAL_NUMBER falls back to NAME
     * when it is null. The three capacity columns are multiplied by 512 as a decimal. Vendor and
     * model are left outer joined, so a subsystem with no matching vendor or model row is still
     * returned, with null VENDOR or MODEL.
     */
    public static String SELECT_SUBSYSTEM(Integer snapshot){
        return new String(
            "SELECT " +
            "		T_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
            "		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
            "		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
            "			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
            "			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
            "		END  DISPLAY_NAME, " +
            "		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
            "		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
            "		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
            "		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
            "		VENDOR.VENDOR_NAME VENDOR, " +
            "		MODEL.MODEL_NAME MODEL, " +
            "		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
            "		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
            "		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
            "		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
            "		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
            "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
            "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
            "     END  SERIAL_NUMBER, " +
            "		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
            "		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
            "		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
            "		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
            "		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
            "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
            "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
            "		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 " +
            "FROM " +ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM",snapshot)+" T_RES_STORAGE_SUBSYSTEM " +
            "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",snapshot)+ " VENDOR on " +
            "	T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID "+ ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "VENDOR", snapshot)+
            " left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL",snapshot)+" MODEL on " +
            "	T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID "+ ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot)+
            ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "T_RES_STORAGE_SUBSYSTEM", snapshot)
        ).toString();
    }
    
    /**
     * Builds the tape library query for the given snapshot. It uses the same display-name fallback
     * and left outer joins to vendor and model as the subsystem query, but SERIAL_NUMBER has no
     * fallback and no capacities are scaled.
     */
    public static String SELECT_TAPES(Integer snapshot){
        return new String(
                "SELECT " +
                "		T_RES_TAPE_LIBRARY.PREFIX_ID, " +
                "		T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, " +
                "		CASE WHEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME)" +
                "		!= '' THEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME " +
                "			 WHEN T_RES_TAPE_LIBRARY.DISPLAY_NAME IS NOT NULL THEN T_RES_TAPE_LIBRARY.DISPLAY_NAME " +
                "			 ELSE T_RES_TAPE_LIBRARY.NAME " +
                "		END  DISPLAY_NAME, " +
                "		T_RES_TAPE_LIBRARY.FIRMWARE_VERSION FIRMWARE_VERSION, " +
                "		T_RES_TAPE_LIBRARY.MAX_CARTRIDGES MAX_CARTRIDGES, " +
                "		VENDOR.VENDOR_NAME VENDOR, " +
                "		MODEL.MODEL_NAME MODEL, " +
                "		T_RES_TAPE_LIBRARY.SERIAL_NUMBER SERIAL_NUMBER, " +
                "		T_RES_TAPE_LIBRARY.ACCESS_INFO DEFAULT_MANAGER, " +
                "		T_RES_TAPE_LIBRARY.DETECTABLE DETECTABLE, " +
                "		T_RES_TAPE_LIBRARY.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                "		T_RES_TAPE_LIBRARY.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                "		T_RES_TAPE_LIBRARY.PROPAGATED_STATUS PROPAGATED_STATUS," +
                "		T_RES_TAPE_LIBRARY.TOTAL_DRIVES, " +
                "		T_RES_TAPE_LIBRARY.TOTAL_CARTRIDGES, " +
                "		T_RES_TAPE_LIBRARY.USER_ATTRIB1 USER_ATTRIB1, " +
                "		T_RES_TAPE_LIBRARY.USER_ATTRIB2 USER_ATTRIB2, " +
                "		T_RES_TAPE_LIBRARY.USER_ATTRIB3 USER_ATTRIB3 " +
                "FROM " +ViewerCRCommon.getTableName("T_VIEW_VTAPE_LIBRARY",snapshot)+" T_RES_TAPE_LIBRARY " +
                "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR",snapshot)+" VENDOR on "+
                "T_RES_TAPE_LIBRARY.VENDOR_ID = VENDOR.VENDOR_ID "+ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "VENDOR", snapshot)+
                " left outer join "+ViewerCRCommon.getTableName("T_RES_MODEL",snapshot)+" MODEL on "+
                "T_RES_TAPE_LIBRARY.MODEL_ID = MODEL.MODEL_ID "+ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "MODEL", snapshot)+
                ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "T_RES_TAPE_LIBRARY", snapshot)
        ).toString();
    }
    
    
    /**
     * Builds the query for subsystem-to-fabric link rows, filtered to the snapshot by the WHERE
     * clause that ViewerCRCommon supplies.
     */
    public static String SELECT_SANS_FROM_ARRAY(Integer snapshot){
        return new String(
            "SELECT "+
            "    SUBSYSTEM2FABRIC.FABRIC_ID, "+
            "    SUBSYSTEM2FABRIC.PREFIX_ID, " +
            "\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID FROM " 
            +ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC",snapshot)+" SUBSYSTEM2FABRIC"+
            ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "SUBSYSTEM2FABRIC", snapshot)
        );
    }
    /**
     * Builds the query for tape-library-to-fabric link rows. It aliases FABRIC_ID and
     * TAPE_LIBRARY_ID explicitly, while the subsystem variant relies on the raw column names.
     */
    public static String SELECT_SANS_FROM_TAPE(Integer snapshot){
        return new String(
            "SELECT "+
            "    TAPE2FABRIC.FABRIC_ID FABRIC_ID, "+
            "    TAPE2FABRIC.PREFIX_ID, " +
            "\t TAPE2FABRIC.TAPE_LIBRARY_ID TAPE_LIBRARY_ID FROM " 
            +ViewerCRCommon.getTableName("T_VIEW_VTAPE2FABRIC",snapshot)+" TAPE2FABRIC"+
            ViewerCRCommon.getSnapshotIdWhereClauseWithPrefix(" WHERE ", "TAPE2FABRIC", snapshot)
        );
    }
    
    
    
    public ViewerStorageL0(){
        super();
        // Replaces the shared static populator, so the newest instance's populator is the one
        // every instance uses.
        populator= new ViewerEntityPopulator();
    }
    /**
     * Populate the storage subsystems.
     * @param con Connection
     * @param model GraphModel
     * @param entityMap HashMap
     * @param snapshot Integer
     * @throws SQLException
     */
    public void getSubsystems(Connection con, GraphModel model, HashMap entityMap, Integer snapshot) throws SQLException{
    		if(TraceLogger.enableTrace){
                TraceLogger.entry(ViewerStorageL0.class
                                .getName(),
                        "getSubsystems", "");
            }
    		// Start time in milliseconds, used only for the debug timing printout.
    		long init = System.currentTimeMillis();
    		PreparedStatement stmt  = null;
    		ResultSet resultSet = null;
        
        if (debug)
            System.out.println("subsystem...");
    
    	    GraphSubsystem gArray = null;
            HashMap<String, String> tiers = null;
    	    int i = 0;
            
    	    try{
                
            String sqlStmt = SELECT_SUBSYSTEM(snapshot);
            
            // The SQL text is passed to setSnapshotId together with the statement, presumably so
            // it can find where to bind the snapshot id. When snapshot is null or invalid, the
            // generated SQL may have no parameter to bind.
            stmt = con.prepareStatement(sqlStmt);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
            resultSet = stmt.executeQuery();
    		
            while(resultSet.next()) 
    		{
            	// Each row has its own try block, so a cast failure, tiering error or populator
            	// error on one subsystem is traced and skipped, and the remaining rows still load.
            	try{
            		String prefixId =(String)resultSet.getObject("PREFIX_ID");
            		Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
            		// A row without an id cannot form a key and is skipped.
            		if(subsystemId == null){
            			if(TraceLogger.enableTrace){
            				TraceLogger.traceMessage(
                                    1,
                                    ViewerServerL2.class.getName(),
                                    "getSubsystems", "SUBSYSTEM_ID is NULL");
            			}
                continue;
            }
     		// The key is string concatenation, e.g. prefix "P" and id 12 give "P12". A null prefix
     		// produces "null12".
     		String subsystemKey = prefixId + subsystemId;
     		// The map is shared with getTapes, so the first object stored under a key wins. Later
     		// rows with the same key, including a tape whose prefix plus id matches, are skipped.
     		if(entityMap != null && entityMap.get(subsystemKey) != null){
     			if(TraceLogger.enableTrace){
     				TraceLogger.traceMessage(
     						1,
     						ViewerServerL2.class.getName(),
     						"getSubsystems", "Duplicated Host entry:" + subsystemKey);
     			}
                continue;
            }
     		gArray =  new GraphSubsystem(subsystemKey);
                    
                    // compute tiering info
                    tiers = getTieringInfo(con, subsystemId, subsystemId, snapshot);
                    
    		// The populator reads the current result set row, so it must run before the next call
    		// to resultSet.next().
    		populator.populateSubsystem(resultSet, gArray, tiers);
     		// Issues a further query on the same connection while the outer result set is still
     		// open.
     		ViewerSubsystemL1.setIsVirtualizer(con, gArray,subsystemId);
     		// A null model or map is allowed. In that case the bean is simply not stored there,
     		// which lets callers collect into only one of them.
     		if(model != null){
     			model.put(gArray);
     		}
     		
     		if(entityMap != null){
     			entityMap.put(subsystemKey, gArray);
     		}
            	}catch(Exception exception){
            		if(TraceLogger.enableTrace){
                    	TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystems", exception);
                    }
            	}
    		}
    	    }finally{
    	    	// The result set and the statement are closed in separate try blocks, so a failure
    	    	// closing the result set still lets the statement close. Close failures are only
    	    	// traced. Exceptions from prepareStatement or executeQuery propagate to the caller
    	    	// after this cleanup.
    	    	try{
    	    		 if(resultSet != null){
    	    			 resultSet.close();
    	    		 }
    	    	}catch(SQLException exception2){
    	    		 if(TraceLogger.enableTrace){
                         TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystems", exception2);
                     }
    	    	}
    	    	try{
    	    		 if(stmt != null){
    	    			 stmt.close();
    	    		 }
    	    	}catch(SQLException exception2){
    	    		 if(TraceLogger.enableTrace){
                         TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystems", exception2);
                     }
    	    	}
    	    } 
    	    if(debug){
    	    	// Elapsed milliseconds divided by 1000.0 gives seconds, e.g. 1500 ms prints 1.5.
    	    	System.out.println("subsystem totalTime: "+(System.currentTimeMillis()-init)/1000.0);
    	    }
    			if(TraceLogger.enableTrace){
    	            TraceLogger.exit(ViewerStorageL0.class
                            .getName(),
    				"getHosts","");
    	        }	
    	}

    /**
     * Populate the tape libraries.
     * @param con Connection
     * @param model GraphModel
     * @param entityMap HashMap
     * @param snapshot Integer
     * @throws SQLException
     */
    public void getTapes(Connection con, GraphModel model, HashMap entityMap, Integer snapshot) throws SQLException{
    		if(TraceLogger.enableTrace){
                TraceLogger.entry(ViewerStorageL0.class
                                .getName(),
                        "getTapes", "");
            }
    		long init = System.currentTimeMillis();
    		PreparedStatement stmt  = null;
    		ResultSet resultSet = null;
	
        if (debug)
            System.out.println("tape...");
    
    	    GraphTapeLibrary gLibrary = null;
    	    int i = 0;
    	    // Unlike getSubsystems, this loop has no per-row try. A ClassCastException or
    	    // populator failure on any row ends the whole load and propagates once the finally
    	    // block has closed the resources.
    	    try{
                
            String sqlStmt = SELECT_TAPES(snapshot);
    	    	
            stmt = con.prepareStatement(sqlStmt);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 0, snapshot);
            resultSet = stmt.executeQuery();
    		
            while(resultSet.next()) 
    		{
            		String prefixId =(String)resultSet.getObject("PREFIX_ID");
            		// The column is read as an Integer, so a driver that returns another numeric
            		// type for TAPE_LIBRARY_ID throws here.
            		Integer tapeId = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");
            		if(tapeId == null){
            			if(TraceLogger.enableTrace){
            				TraceLogger.traceMessage(
                                    1,
                                    ViewerServerL2.class.getName(),
                                    "getTapes", "SUBSYSTEM_ID is NULL");
            			}
                continue;
            }
     		// Same key scheme as subsystems, e.g. "P7". Because the entity map is shared, getView
     		// loads subsystems first, and a tape whose key equals an already loaded subsystem key
     		// is dropped.
     		String libraryKey = prefixId + tapeId;
     		if(entityMap != null && entityMap.get(libraryKey) != null){
     			if(TraceLogger.enableTrace){
     				TraceLogger.traceMessage(
     						1,
     						ViewerServerL2.class.getName(),
     						"getTapes", "Duplicated Host entry:" + libraryKey);
     			}
                continue;
            }
     		gLibrary =  new GraphTapeLibrary(libraryKey);
            		
    		// Tape libraries get no tiering map and no virtualizer check, only the columns of the
    		// current row.
    		populator.populateTapeLibrary(resultSet, gLibrary);
     		if(model != null){
     			model.put(gLibrary);
     		}
     		if(entityMap != null){
     			entityMap.put(libraryKey, gLibrary);
	    		}
    		}
    	    }finally{
    	    	try{
    	    		 if(resultSet != null){
    	    			 resultSet.close();
    	    		 }
    	    	}catch(SQLException exception2){
    	    		 if(TraceLogger.enableTrace){
                         TraceLogger.exception(ViewerServerL2.class.getName(), "getTapes", exception2);
                     }
    	    	}
    	    	try{
    	    		 if(stmt != null){
    	    			 stmt.close();
    	    		 }
    	    	}catch(SQLException exception2){
    	    		 if(TraceLogger.enableTrace){
                         TraceLogger.exception(ViewerServerL2.class.getName(), "getTapes", exception2);
                     }
    	    	}
    	    } 
    	    if(debug){
    	    	System.out.println("tape totalTime: "+(System.currentTimeMillis()-init)/1000.0);
    	    }
    			if(TraceLogger.enableTrace){
    	            TraceLogger.exit(ViewerStorageL0.class
                            .getName(),
    				"getTapes","");
    	        }	
    	}
    
    /*
     * Fetches the fabrics connected to the subsystems.
     */
    public void getSansFromSubsystem(Connection con, 
									    GraphModel model, HashMap entityMap, 
									    Integer snapshot) throws SQLException{
    	// Delegates to the inherited overload, passing a null id array and the subsystem-to-fabric
    	// query for this snapshot.
    	getSansFromSubsystem(con, model, entityMap, (Integer [])null, SELECT_SANS_FROM_ARRAY(snapshot),snapshot);
	
    }

    /*
     * Fetches the fabrics connected to the tape libraries.
     */
    public void getSansFromTape(Connection con, 
									    GraphModel model, HashMap entityMap, 
									    Integer snapshot) throws SQLException{
    	// Delegates to the inherited tape overload in the same way, using the tape-to-fabric
    	// query.
    	getSansFromTape(con, model, entityMap, (Integer [])null, SELECT_SANS_FROM_TAPE(snapshot),snapshot);
	
    }

    
    /**
     * Commits the connection.
     * @param dbConnection Connection
     */
    @Override
    public void commit(Connection dbConnection)
    {
        // A failed commit is traced and swallowed, so callers such as getView continue and still
        // return the model.
        try{
        	dbConnection.commit();
        }
        catch(SQLException cause){
        	if(TraceLogger.enableTrace){
                TraceLogger.exception(ViewerServerL2.class
                        .getName(),"commit",cause);
            }
        }
        
    }
      
    @Override
    public void getView(Connection dbConnection, 
            ViewerRequest gArrayRequest, 
            ViewerResponse gArrayResponse) throws SQLException
    {
    if(TraceLogger.enableTrace){
    TraceLogger.entry(ViewerStorageL0.class
    .getName(),
    "getView","");
    }
    // Requests the live view by passing the invalid snapshot id, and discards the returned model.
    // The caller receives it only through the response.
    getView(dbConnection, gArrayRequest, gArrayResponse, ViewerConstants.INVALID_SNAPSHOT_ID );
    if(TraceLogger.enableTrace){
        TraceLogger.exit(ViewerStorageL0.class
    .getName(),
    "getView","");
    }
    }
    
    @Override
    public GraphModel getView(Connection dbConnection,
                        ViewerRequest gArrayRequest, 
                        ViewerResponse gArrayResponse, Integer snapshotId) throws SQLException{
                if(TraceLogger.enableTrace){
                TraceLogger.entry(ViewerStorageL0.class
                .getName(),
                "getView","snapshot: "+(snapshotId == null ? "null" : snapshotId.toString() ));
                }
                
        // always get the full view
        HashMap entityMap = new HashMap();
        
        // The timestamp of the client's previous view, compared below against lastUpdate.
        Timestamp prevUpdate = gArrayRequest.getTimestamp();
        
        GraphModel gModel = null;
        Timestamp lastUpdate = null;
        long start = 0L;
        // lastUpdate is still null when this is tested, so the branch is taken on every call and a
        // full model is always built. The method therefore never returns null.
        if (lastUpdate == null || prevUpdate == null || lastUpdate.after(prevUpdate)){
            // The request's model id must be a GraphModelStorageL0.ID, otherwise the cast throws
            // ClassCastException before anything is loaded.
            gModel = new GraphModelStorageL0((GraphModelStorageL0.ID) gArrayRequest.getModelID());
            
            // start is set here but not read afterwards.
            start = System.currentTimeMillis();
            
            // Order matters: subsystems claim keys in the shared entity map before tapes, so on a
            // key clash the subsystem is kept.
            getSubsystems(dbConnection,gModel, entityMap,snapshotId);
            getTapes(dbConnection,gModel, entityMap, snapshotId);

            // Sets the model's with-zone-data flag to true before it is committed and returned.
            gModel.setWithZoneData(true);
            // The commit follows both loads, which ends the transaction used by their reads.
            // Commit errors do not stop the response from being filled.
            commit(dbConnection);
            // The model is added to the response at index 0 and also returned to the caller.
            gArrayResponse.addResponse(0, gModel);
        }
        if(TraceLogger.enableTrace){
        TraceLogger.exit(ViewerStorageL0.class
        .getName(),
        "getView","");
        }
        return gModel;
        }

    /*
     * Prints the queries selected by the arguments.
     */
     public static void main(String[] args) {
         // Forwards the command-line arguments and this class's name to
         // ViewerCRCommon.printQueries, which chooses and prints the queries.
         ViewerCRCommon.printQueries(args, className);
    }

}
