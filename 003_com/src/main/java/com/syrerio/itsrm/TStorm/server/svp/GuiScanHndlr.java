/*
 * Serves requests that carry a Scan. An empty Scan is filled from the repository, and a non-empty
 * one is written back as a new or changed scan definition. handle checks the request type, borrows
 * a database connection and, for a positive ID, locks that ID. It then runs retrieve or save and
 * returns the Scan in the Response, releasing the lock and connection in a finally block. retrieve
 * and save work on fields that handle sets first. save compares stored dependents with requested
 * ones through NameListSaver, using the map from createTablesMap, then notifies the ScheduleQueue.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Scan;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/** 
 * Class for handling scan definition.
 * It either retrieves or updates a scan during the definition processing.
 */
public class GuiScanHndlr implements RequestHandler, ThrowAway
{
    /**
     * Resource name under which handle locks and unlocks a scan ID in LockManager.
     */
    public static final String
    RESOURCE_TYPE = "SCAN";
    
    /** Batch Type label */
    public static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0099L");
    
    private Scan requestData; // The desired scan definition.
    /**
     * Replaced on each handle call; save writes its warning status into it, and NameListSaver
     * receives the same object.
     */
    private Response response;
    /**
     * Borrowed from Server in handle and returned in its finally block; retrieve and save may use
     * it only between those two points.
     */
    private Connection dbc;
    private NameList toDelete; 
    private NameList bad;

    /**
     * Routine to retrieve the tables with information to the scan definition
     */
    private void retrieve() throws GeneralException{
        if(TraceLogger.enableTrace) {
        	TraceLogger.entry(GuiScanHndlr.class.getName(), "retrieve", "");        	
        }

        // The schedule row is read into requestData first, and its ID then keys every dependent
        // query below.
        TSchedule parentAccessor = new TSchedule(dbc);
        parentAccessor.retrieve(requestData, JOB_TYPE_LABEL);
        parentAccessor = null;
        int ID = requestData.ID;

        // Retrieve the filesystem information
        TResFS fsAccessor = new TResFS(dbc);
        requestData.scanFilesystems = fsAccessor.queryDependents(ID);
        fsAccessor = null;

        // Retrieve the computer information
        TStatComputer compAccessor = new TStatComputer(dbc);
        requestData.scanComputers = compAccessor.queryDependents(ID);
        compAccessor = null;
        
        // Retrieve the other objects
        TResAttr accessor = new TResAttr(dbc);
        // Each queryDependents call names the table and ID column holding the names plus a
        // resource type code; the same pairs appear in createTablesMap, so a kind added here also
        // needs an entry there for save to write it.
        requestData.scanAllFilesystems = NameListSaver.allObjectsSelected(accessor, ID, (short) 15);
        requestData.scanFSGroups = accessor.queryDependents("t_group","group_id",ID, (short) 2);
        requestData.scanDirGroups = accessor.queryDependents("t_group","group_id",ID, (short) 4);
        requestData.scanFSProfiles = accessor.queryDependents("t_stat_definition","statistic_id",ID, (short) 18);
        requestData.scanDirProfiles = accessor.queryDependents("t_stat_definition","statistic_id",ID, (short) 24);
        requestData.scanComputerGroups = accessor.queryDependents("t_group","group_id",ID,(short) 0);
        requestData.scanClusters = accessor.queryDependents("t_group","group_id",ID,(short) 99);

        // Retrieve the alert information
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        // The select must be prepared before getByID and closed afterwards; the alert row is
        // looked up by the scan's own ID.
        alertAccessor.prepSelectByID(false,false);
        requestData.scanAlert = alertAccessor.getByID(requestData.ID);
        alertAccessor.closeSelect();
        if(TraceLogger.enableTrace) {
        	TraceLogger.exit(GuiScanHndlr.class.getName(), "retrieve");
        }
    } // end retrieve

    /**
     * Routine to fill a map of table names and column names for objects attached to the scan
     * @param map 
     * @param resourceType 
     * @param tableName 
     * @param idColumnName
     */
    private void fillMap( Map map, short resourceType, String tableName, String idColumnName ) {
    	if(TraceLogger.enableTrace) {
    		TraceLogger.entry(GuiScanHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");
    	}
        MutableInteger key = new MutableInteger( resourceType );
        String[] value = { tableName, idColumnName };
        map.put( key, value );
        if(TraceLogger.enableTrace) {
        	TraceLogger.exit(GuiScanHndlr.class.getName(), "fillMap");
        }
    } // end fillMap

    /**
     * Routine to create the map of object types and name columns.
     * @return Returns the map. 
     */
    private Map createTablesMap() {
    	if(TraceLogger.enableTrace) {
    		TraceLogger.entry(GuiScanHndlr.class.getName(), "createTablesMap", "");
    	}
        Map map = new HashMap();
        fillMap( map, (short) 3, "t_res_filesystem", "filesystem_id" );
        fillMap( map, (short) 2, "t_group", "group_id" );
        fillMap( map, (short) 4, "t_group", "group_id" );
        fillMap( map, (short) 18, "t_stat_definition", "statistic_id" );
        fillMap( map, (short) 24, "t_stat_definition", "statistic_id" );
        fillMap( map, (short) 0, "t_group", "group_id" );
        fillMap( map, (short) 1, "t_stat_computer", "computer_id" );
        fillMap( map, (short) 99, "t_group", "group_id" );
        Map returnMap = map;
        if(TraceLogger.enableTrace) {
        	TraceLogger.exit(GuiScanHndlr.class.getName(), "createTablesMap", returnMap);
        }
        return returnMap;
    } // end createTablesMap

    /**
     * Routine to save a scan definition
     * The old scan information is retrieved, the new information is added, deleted or
     * modified, and the appropriate routine of the Queue is called
     */
    private void save() throws GeneralException {
    	if(TraceLogger.enableTrace) {
    		TraceLogger.entry(GuiScanHndlr.class.getName(), "save", "");
    	}
        String checkerWarning = null; // Warning message to return to GUI.
        // Holds the stored dependents for comparison. When there is no existing row it stays as
        // constructed, and oldDef is then built from its initial lists.
        Scan currentDefinition = new Scan((short) 15);

        // If the ID is not set then it is creation else modification of an existing Scan definition
        boolean rowExists;
        // An ID of zero or below means a new scan, so a fresh identifier is drawn and rowExists
        // stays false. Nothing is deleted further down.
        if (requestData.ID <= 0) {
            requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
            rowExists = false;
        } else {
            // Check for race condition.
            RaceConditionChecker checker = new RaceConditionChecker(dbc,
                    "t_schedule", TSchedule.ID_COLUMN_NAME, requestData, JOB_TYPE_LABEL);
            // The checker compares requestData with the stored schedule row. Its message later
            // becomes a status-4 warning. If the row was deleted meanwhile, the save continues as
            // a creation under the same ID.
            checker.check();
            checkerWarning = checker.message;
            rowExists = !checker.wasDeleted;
            checker = null;
            if(rowExists) {
            	// Retrieve current definition from database.
	            TResAttr accessor = new TResAttr(dbc);
	            // One prepared query serves all lists; only raResourceType changes between calls
	            // while attribute ID and type stay fixed.
	            accessor.prepQueryByAttr();
	            ResourceAttribute resAttr = new ResourceAttribute();
	            resAttr.raAttributeID = requestData.ID;
	            resAttr.raAttributeType = 15;
	            resAttr.raResourceType = 3;
	            currentDefinition.scanFilesystems = accessor.getResAttr(resAttr);
	            resAttr.raResourceType = 2;
	            currentDefinition.scanFSGroups = accessor.getResAttr(resAttr);
	            resAttr.raResourceType = 4;
	            currentDefinition.scanDirGroups = accessor.getResAttr(resAttr);
	            resAttr.raResourceType = 18;
	            currentDefinition.scanFSProfiles = accessor.getResAttr(resAttr);
	            resAttr.raResourceType = 24;
	            currentDefinition.scanDirProfiles = accessor.getResAttr(resAttr);
	            resAttr.raResourceType = 0;
	            currentDefinition.scanComputerGroups = accessor.getResAttr(resAttr);
	            resAttr.raResourceType = 1;
	            currentDefinition.scanComputers = accessor.getResAttr(resAttr);
	            resAttr.raResourceType = 13;
	            // Here only presence matters: any non-null result for resource type 13 sets the
	            // all-filesystems flag to true.
	            currentDefinition.scanAllFilesystems = (accessor.getResAttr(resAttr)) != null;
	            resAttr.raResourceType = 99;
	            currentDefinition.scanClusters = accessor.getResAttr(resAttr);
	            accessor.closeSelect();
            } 
        }
        // The alert definition shares the scan's ID, so the delete and insert below address it by
        // that ID.
        requestData.alertID = requestData.ID;

        // Delete the old actions and add the new ones
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        // Old alert and schedule rows are deleted before the new ones are inserted, and only when
        // a row exists; a fresh ID has nothing to delete.
        if(rowExists) {
        	alertAccessor.deleteByID(requestData.alertID);
        }
        alertAccessor.insert(requestData, requestData.scanAlert);

		// Schedule
        TSchedule parentAccessor = new TSchedule(dbc);
        if (rowExists) {
			parentAccessor.deleteByID(requestData.ID, JOB_TYPE_LABEL);
        }
        // Called with requestData before the schedule insert writes it, so the run number work is
        // done ahead of the row being stored.
        ScheduleQueue.routine.getHighRunNumber(requestData);
        parentAccessor.insert(requestData, JOB_TYPE_LABEL);
        parentAccessor = null;

        // newDef and oldDef pair each requested list with its stored counterpart by position, so
        // both arrays must keep the same order. Every kind here has an entry in createTablesMap.
        NameList newDef[] = {requestData.scanFilesystems,requestData.scanFSGroups,requestData.scanDirGroups,
        		requestData.scanFSProfiles, requestData.scanDirProfiles,requestData.scanComputers,
        		requestData.scanComputerGroups, requestData.scanClusters};
        NameList oldDef[] = {currentDefinition.scanFilesystems,currentDefinition.scanFSGroups,currentDefinition.scanDirGroups,
        		currentDefinition.scanFSProfiles, currentDefinition.scanDirProfiles,currentDefinition.scanComputers,
        		currentDefinition.scanComputerGroups, currentDefinition.scanClusters};
        
        // The saver receives the same Response as the handler. The all-filesystems flag is saved
        // first, then each dependent list against its old list using the type-to-table map.
        NameListSaver nlSaver = new NameListSaver(dbc, response);
        
        // Allfilesystems
        nlSaver.saveAllObjectsSelected(requestData.scanAllFilesystems, requestData.ID, (short) 15);
        
        // Now the dependents
        nlSaver.save(requestData, JOB_TYPE_LABEL, (short) 15, requestData.ID, newDef, oldDef, createTablesMap(), rowExists);
        
        
        // The schedule queue hears of the change only after all rows are written; rowExists
        // chooses edit or create.
        if (rowExists)
            ScheduleQueue.routine.addEdit(requestData);
        else
            ScheduleQueue.routine.addCreate(requestData);

        // The warning status 4 is set last, so it is only reported when the whole save completed
        // without an exception.
        if (checkerWarning != null) {
            response.status = 4;
            response.errorMessage = checkerWarning;
        }
        // The audit line records the creator and whether the scan was created or modified.
        if(TraceLogger.enableAudit) {
            String action = rowExists ?
                "Modify Scan definition" : "Create Scan definition";
            TraceLogger.auditMessage(GuiScanHndlr.class.getName(),
            	"save()","\n Username="+requestData.creator+" "+action+".  Name='"+requestData.getName()+"'");
        }		
		if(TraceLogger.enableTrace) {
        	TraceLogger.exit(GuiScanHndlr.class.getName(), "save");
        }
    } // end save
   
    /** The RequestHandler interface.
     * 
     * @param request The request which is struckt incl. the <code>Scan</code> object.
     * @param transceiver The request system. Not used.
     * @return The result of the request as a <br><code>
     * Response</code> object.
     * @see Response
     * @see Request
     */
    public Response handle(Request request, Transceiver transceiver) {
    	if(TraceLogger.enableTrace) {
    		TraceLogger.entry(GuiScanHndlr.class.getName(), "handle", "request, transceiver");
    	}
        String lockID = null;
        // Starts as status 0 with no data; the type check or later errors may raise the status.
        response = Response.getResponse((short) 0, null); // Good response.
        
        // valid request?
        if (!RequestChecker.isDesiredType(Scan.class, request, response)) {
        	if(TraceLogger.enableTrace) {
        		TraceLogger.exit(GuiScanHndlr.class.getName(), "handle", response);
        	}
    		return response;
        }

        requestData = (Scan) request.requestData;
        // An empty Scan asks for the stored definition; any other content is treated as a save.
        boolean forRetrieve = requestData.isEmpty();
        dbc = Server.getConnection();
        // Only positive IDs are locked. A new scan gets its ID inside save and is not locked here.
        // Retrieve requests lock type 2 and save lock type 1.
        if(requestData.ID <= 0)
        	lockID = null;
        else {      	
        	lockID = Integer.toString(requestData.ID);
        	byte lockType = forRetrieve?(byte) 2:(byte) 1;
        	LockManager.lock((short)0, RESOURCE_TYPE, lockID, lockType, true);
        }
        try {
			if (forRetrieve)
			    retrieve();
			else
			    save();
			response.responseData = requestData;
        } catch (GeneralException e) {
            if(TraceLogger.enableTrace)
            	TraceLogger.exception(GuiScanHndlr.class.getName(),"handle",e);
			// A status already above 4 is kept. Status 0 or the warning 4 becomes 12, and the
			// exception text replaces any message.
			if (response.status <= 4)
			    response.status = 12;
			response.errorMessage = e.getMessage();
        } finally {
        	// lockID is non-null exactly when a lock was taken, so unlock pairs with lock. The
        	// connection is returned on every path after the type check.
        	if(lockID!=null)
            	LockManager.unLock((short)0,RESOURCE_TYPE,lockID);
            Server.returnConnection(dbc);
        }
        Response returnResponse = response;
        if(TraceLogger.enableTrace) {
        	TraceLogger.exit(GuiScanHndlr.class.getName(), "handle", returnResponse);
        }
        return returnResponse;
    } // end handle

} // end class
