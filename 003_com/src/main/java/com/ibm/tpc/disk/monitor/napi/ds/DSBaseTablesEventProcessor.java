/*
 * Turns a storage volume event into SQL statements built by DSEntitySchemaQuery and runs them
 * against the database. The event type decides which statements are built and what Java type the
 * resource id must have. The statements run in list order on one auto-commit connection, and the
 * row count of each is traced. An unrecognised event type only logs a warning, and no connection
 * is opened for it.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;
import java.util.ArrayList;

public class DSBaseTablesEventProcessor {
	
    private static ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static final String className = DSBaseTablesEventProcessor.class.getName();
    
	
	public static final String NIEXTENTPOOLCHANGEDEVENT = "NIExtentPoolChangedEvent";
	public static final String NIVOLUMECREATEDEVENT = "NIVolumeCreatedEvent";
	public static final String NIVOLUMECHANGEDEVENT = "NIVolumeChangedEvent";
	public static final String NIVOLUMEDELETEDEVENT = "NIVolumeDeletedEvent";
	public static final String NIVOLUMEGROUPCHANGEDEVENT = "NIVolumeGroupChangedEvent";	


	/**
	 * The resource id is cast according to eventType: Integer for created, changed and extent pool
	 * events, ArrayList<Integer> for deleted, and String for volume group. A mismatch throws
	 * ClassCastException here, before the try block, so the caller receives it. eventType must be
	 * non-null because equals is called on it.
	 */
	public static void updateVolumesTable(Integer subsystemId, Object resorceId, String eventType) {
    	
		String methodName = "updateVolumesTable";
		
    	DBPreparedStatement pstmt = null;
    	
    	DBConnection dbCon = null;
    	
		ArrayList<String>sqlToRun = new ArrayList<String>();
		
		if (eventType.equals(DSBaseTablesEventProcessor.NIVOLUMECREATEDEVENT)) {
			// A create event queues two statements, and the merge statement runs before the insert
			// that follows it.
			sqlToRun.add(DSEntitySchemaQuery.getMergeCreateStorageVolumeStatement(subsystemId));
			sqlToRun.add(DSEntitySchemaQuery.getInsertFromMergeCreateStorageVolumeStatement((Integer)resorceId,subsystemId));
		} else if (eventType.equals(DSBaseTablesEventProcessor.NIVOLUMEDELETEDEVENT)) {
			sqlToRun.add(DSEntitySchemaQuery.getDeleteStorageVolumeStatement((ArrayList<Integer>)resorceId,subsystemId));
		} else if (eventType.equals(DSBaseTablesEventProcessor.NIVOLUMECHANGEDEVENT)) {
			// this will update rename, delta resize and pool changes 
			sqlToRun.add(DSEntitySchemaQuery.getRenameResizeChangePoolStorageVolumeStatement((Integer)resorceId,subsystemId));
		} else if (eventType.equals(DSBaseTablesEventProcessor.NIVOLUMEGROUPCHANGEDEVENT)) {
			sqlToRun.add(DSEntitySchemaQuery.getStorageVolumeToHostStatement((String)resorceId,subsystemId));
		} else if (eventType.equals(DSBaseTablesEventProcessor.NIEXTENTPOOLCHANGEDEVENT)) {
			sqlToRun.add(DSEntitySchemaQuery.getStorageVolumeOnPoolChangesStatement((Integer)resorceId, subsystemId));
		} else {
			tracer.warning(className, methodName,"Unexpected event:", new Object[] {eventType}); 
		}

    
        // The list is empty only for an unrecognised event, so no connection is taken in that
        // case.
        if (!sqlToRun.isEmpty()) {
            try {
                
                dbCon = ServiceUtils.getConnection();
                // With auto-commit on, each statement commits by itself, so a failure in the
                // second create statement leaves the first one applied.
                dbCon.setAutoCommit(true);

                for (String sqlStmt : sqlToRun) {
                	// Each statement gets its own prepared statement, which is closed before the
                	// next is prepared.
                	pstmt = dbCon.prepareStatement(sqlStmt);
                	int ret = pstmt.executeUpdate();
                	pstmt.close();
                	sqlStmt = null;
                	tracer.debug(className, methodName, "Populate T_STORAGE_VOLUME nr or rows for subsystemId="+ subsystemId + " resorceId=" + resorceId, new Object[] {"rows="+ret});
                }

                // The finally block still runs after this return and releases the statement and
                // the connection.
                return;

            } catch (SQLException sqle) {
            	// The SQLException is logged and not rethrown, so the caller cannot tell that the
            	// update failed.
            	tracer.error(className, methodName, "Error in populating T_STORAGE_VOLUME data for subsystemId="+ subsystemId + " resorceId=" + resorceId,sqle);

            } finally {
                if (!sqlToRun.isEmpty()) {
                	sqlToRun.clear();
                }
                // This closes a statement left open when executeUpdate threw; errors from closing
                // are ignored.
                try { if ((pstmt!=null)&&(!pstmt.isClosed())) {pstmt.close();} }catch (Exception e){};
                pstmt = null;
                
                if (dbCon != null) {try {dbCon.close();} catch (Exception e){}; dbCon = null;}                
            }
        } 
	}
    
}
