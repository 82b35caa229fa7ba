/*
 * Builds a topology model that compares two snapshots of one focus level. getAllSnapshots loads
 * every snapshot-metadata row of type 2 into a model. getSnapshotTime maps a requested snapshot id
 * onto one of those loaded ids. getBaseView drives the sequence: it obtains a base model, loads
 * the metadata into it, resolves the initial and final ids, fetches the level's view at each id,
 * compares the two views, appends the first one to the base and returns the base in the response.
 * getTmpId hands out increasing numbers from one static counter shared across all instances.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL1;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL1;
import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL1;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL1;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL1;
import com.ibm.tpc.gui.topo.model.bean.GraphSnapshotMeta;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;

public class ViewerPlannerBrowser {
    
    /**
     * Selects every metadata row whose type is 2. getAllSnapshots reads the result by the column
     * names SNAPSHOT_ID, DESCRIPTION and SNAPSHOT_TIME, so renaming or aliasing these columns
     * breaks that lookup.
     */
    public static final String SELECT_SNAPSHOTS_INFO_ALL =
    	"SELECT " +
    	"\tSNAPSHOT.SNAPSHOT_ID, " +
    	"\tSNAPSHOT.DESCRIPTION," +
    	"\tSNAPSHOT.SNAPSHOT_TIME " +
    	"FROM " +
    	"\tT_VIEW_SNAPSHOT_METADATA SNAPSHOT " +
    	"WHERE " +
    	"\tSNAPSHOT.SNAPSHOT_TYPE = 2";
    
    /**
     * Same selection as above, narrowed by two bind parameters to ids strictly between them. For
     * example, bounds 5 and 9 return only ids 6, 7 and 8.
     */
    public static final String SELECT_SNAPSHOTS_INFO_RANGE =
    	"SELECT " +
    	"\tSNAPSHOT.SNAPSHOT_ID, " +
    	"\tSNAPSHOT.DESCRIPTION," +
    	"\tSNAPSHOT.SNAPSHOT_TIME " +
    	"FROM " +
    	"\tT_VIEW_SNAPSHOT_METADATA SNAPSHOT " +
    	"WHERE " +
    	"\tSNAPSHOT.SNAPSHOT_TYPE = 2 and " +
    	"\tSNAPSHOT.SNAPSHOT_ID > ? and " +
    	"\tSNAPSHOT.SNAPSHOT_ID < ?";


	public ViewerPlannerBrowser() {
	}
	
	public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot1, Integer snapshot2) throws SQLException {
	}
	
	/**
	 * Runs the query for all snapshots and adds one GraphSnapshotMeta per row to the given model.
	 * That metadata must be in the model before getSnapshotTime is called, because getSnapshotTime
	 * reads it back from the model. If there are no matching rows, the model is left unchanged. A
	 * query failure propagates as SQLException.
	 */
	public void getAllSnapshots(Connection con, GraphModel model) throws SQLException {
    	PreparedStatement stmt = null;      
    	ResultSet resultSet = null;      
    	try   {
    		stmt = con.prepareStatement(SELECT_SNAPSHOTS_INFO_ALL);
    		resultSet = stmt.executeQuery();
    	
    		while (resultSet.next()) 
    		{ 
		        // The casts depend on the JDBC driver returning String, Integer and Timestamp for
		        // these columns. A different mapping throws ClassCastException, and a SQL NULL
		        // becomes a null field.
		        String description = (String)resultSet.getObject("DESCRIPTION"); 
		        Integer snapshotId = (Integer)resultSet.getObject("SNAPSHOT_ID");
		        Timestamp timestamp = (Timestamp)resultSet.getObject("SNAPSHOT_TIME");
		        // The entity key is built from the id, so id 7 gives "meta:7". Rows that share an
		        // id therefore produce the same key.
		        GraphSnapshotMeta meta = new GraphSnapshotMeta("meta:"+snapshotId);
		        meta.setTimestamp(timestamp);
		        meta.setDescription(description);
		        meta.setSnapshotId(snapshotId);
		        model.put(meta);
    		}
    	}
    	finally {
    	    // Each resource is closed in its own try block, so a failure closing the result set
    	    // still lets the statement be closed. Close errors are swallowed and logged only when
    	    // tracing is on, so they never replace an exception thrown by the query itself.
    	    try {
    	    	if (resultSet != null) { resultSet.close(); }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerRoot.class.getName() , "getTotal", e);
                }
            }
            try {
                if (stmt != null) { stmt.close(); }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                	TraceLogger.exception(ViewerRoot.class.getName() , "getTotal", e);
                }
            }
    	}
	}
	
	
	public void getSnapshotRange(Connection con, GraphModel model, Integer snapshot1, Integer snapshot2) throws SQLException {
	}
        
        /**
         * Resolves a requested snapshot id against the metadata held in the model. For a null
         * request it returns the largest id; with ids 3, 7 and 12 that is 12. Otherwise it keeps
         * the id closest to the request; with the same ids, a request of 9 keeps 7 (distance 2),
         * because 12 (distance 3) is not strictly closer. An exact match returns at once, and ties
         * keep the id met first. Returns null when the model holds no metadata.
         */
        protected Integer getSnapshotTime(GraphModel model, Integer snapshotId) {
            Integer other = null;
            if (snapshotId == null) {
            	Enumeration metaEnum = model.enumerate(GraphSnapshotMeta.TYPE);
            	while (metaEnum.hasMoreElements()== true) {
            		GraphSnapshotMeta meta = (GraphSnapshotMeta)metaEnum.nextElement();
            		if (other == null) {
            			other = meta.getSnapshotId();
            		}
            		else {
            			Integer newId = meta.getSnapshotId();
            			if (other.intValue() < newId.intValue()) other = newId;
            		}
            	}
            	return(other);
            }
            else {
            	Enumeration metaEnum = model.enumerate(GraphSnapshotMeta.TYPE);
            	while (metaEnum.hasMoreElements()== true) {
            		GraphSnapshotMeta meta = (GraphSnapshotMeta)metaEnum.nextElement();
            		if (other == null) {
            			other = meta.getSnapshotId();
            		}
            		else {
            			Integer newId = meta.getSnapshotId();
            			if (snapshotId.equals(newId)==true) return(snapshotId);
            			else {
                			if (Math.abs(other.intValue() - snapshotId.intValue()) > Math.abs(newId.intValue() - snapshotId.intValue())) other = newId;
            			}
            		}
            	}
            	return(other);
            }
        }

        /**
         * Shared by every caller across the class. Java int arithmetic wraps it to negative after
         * Integer.MAX_VALUE.
         */
        static int tempIds = 0;
        /**
         * Synchronized, so concurrent callers each receive a distinct value, and the
         * post-increment returns the value from before the increase.
         */
        public static synchronized int getTmpId() {
        	return(tempIds++);
        }

	/**
	 * Answers a snapshot-comparison request for the focus level named in the request's model ID.
	 * The response always gets exactly one entry, at index 0.
	 */
	public void getBaseView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
            GraphModel.ID modelId = rqst.getModelID();
            GraphModel baseModel = null;
            GraphModel baseModel1 = null;
            GraphModel baseModel2 = null;
            // Either version may be null; getSnapshotTime resolves a null version to the newest
            // snapshot.
            Integer snapshot1 = modelId.getInitialVersion();
            Integer snapshot2 = modelId.getFinalVersion();
            String level = modelId.getFocusLevel();
        	// Chooses how to build the base model from the level string. Most branches fetch the
        	// level's view with a null snapshot. The Overview, SwitchL2, OtherL1, ComputerL1,
        	// SwitchL1 and TapeLibraryL1 branches instead construct a model from the request's ID.
        	// That cast throws ClassCastException if the ID is not of the matching subtype.
        	if (level.equals("Overview") == true) {
        		baseModel = new GraphModelOverview((GraphModelOverview.ID)rqst.getModelID());
        		getAllSnapshots(con, baseModel);
        		// Must follow getAllSnapshots, since the ids are resolved against the metadata
        		// just loaded into baseModel.
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		// Among the branches, only this Overview branch records the resolved versions on
        		// the base model.
        		baseModel.setInitialVersion(snapshot1);
        		baseModel.setFinalVersion(snapshot2);
        		baseModel1 = (new ViewerRoot()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerRoot()).getView(con, rqst, resp, snapshot2);
        		// The comparison runs on the initial-snapshot view, with the final one as its
        		// argument. Only the initial-snapshot view is then appended to the base.
        		baseModel1.computeSnapshotDifference(baseModel2);		
                // Every branch calls applyBase on the base model before appendModel.
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("FabricL0") == true) {
        		// The base view is fetched with a null snapshot, and the views for the two
        		// resolved snapshots are fetched separately below.
        		baseModel = (new ViewerSanL0()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSanL0()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSanL0()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("FabricL2") == true) {
        		baseModel = (new ViewerSanL1()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSanL1()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSanL1()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("StorageL0") == true) {
        		baseModel = (new ViewerStorageL0()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerStorageL0()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerStorageL0()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SubsystemL1") == true) {
        		baseModel = (new ViewerSubsystemL1()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSubsystemL1()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSubsystemL1()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SubsystemL2") == true) {
        		baseModel = (new ViewerSubsystemL2()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSubsystemL2()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSubsystemL2()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("ComputerL0") == true) {
        		baseModel = (new ViewerServerL0()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerServerL0()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerServerL0()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("ComputerL2") == true) {
        		baseModel = (new ViewerServerL2()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerServerL2()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerServerL2()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SwitchL0") == true) {
        		baseModel = (new ViewerSwitchL0()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSwitchL0()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSwitchL0()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SwitchL2") == true) {
        		baseModel = new GraphModelSwitchL2((GraphModelSwitchL2.ID)rqst.getModelID());
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSwitchL2()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSwitchL2()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SRGL0") == true) {
        		baseModel = (new ViewerSRGL0()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSRGL0()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSRGL0()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SRGL2") == true) {
        		baseModel = (new ViewerSRGL2()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSRGL2()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSRGL2()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("OtherL0") == true) {
        		baseModel = (new ViewerOtherL0()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerOtherL0()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerOtherL0()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("OtherL2") == true) {
        		baseModel = (new ViewerOtherL2()).getView(con, rqst, resp, null);
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerOtherL2()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerOtherL2()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("OtherL1") == true) {
        		baseModel = new GraphModelOtherL1((GraphModelOtherL1.ID)rqst.getModelID());
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		// Each of the two views receives its own getTmpId value, so the initial and final
        		// views for this level never share that number.
        		baseModel1 = (new ViewerOtherL1()).getView(con, rqst, resp, getTmpId(), snapshot1);
        		baseModel2 = (new ViewerOtherL1()).getView(con, rqst, resp, getTmpId(), snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("ComputerL1") == true) {
        		baseModel = new GraphModelComputerL1((GraphModelComputerL1.ID) rqst.getModelID());
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		// As in the OtherL1 branch, each view gets a fresh number from the shared counter.
        		baseModel1 = (new ViewerServerL1()).getView(con, rqst, resp, getTmpId(), snapshot1);
        		baseModel2 = (new ViewerServerL1()).getView(con, rqst, resp, getTmpId(), snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SwitchL1") == true) {
        		baseModel = new GraphModelSwitchL1((GraphModelSwitchL1.ID)rqst.getModelID());
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSwitchL1()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSwitchL1()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("TapeLibraryL1") == true) {
        		baseModel = new GraphModelTapeLibraryL1((GraphModelTapeLibraryL1.ID) rqst.getModelID());
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerTapeLibraryL1()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerTapeLibraryL1()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
        	else if (level.equals("SubsystemL1") == true) {
        		baseModel = new GraphModelSubsystemL1((GraphModelSubsystemL1.ID)rqst.getModelID());
        		getAllSnapshots(con, baseModel);
        		snapshot1 = getSnapshotTime(baseModel, snapshot1);
        		snapshot2 = getSnapshotTime(baseModel, snapshot2);
        		baseModel1 = (new ViewerSubsystemL1()).getView(con, rqst, resp, snapshot1);
        		baseModel2 = (new ViewerSubsystemL1()).getView(con, rqst, resp, snapshot2);
        		baseModel1.computeSnapshotDifference(baseModel2);		
                baseModel.applyBase();
                baseModel.appendModel(baseModel1);
        	}
            // If the level matched no branch, baseModel is still null, and null is what gets added
            // here.
            resp.addResponse(0, baseModel);
	}
}
