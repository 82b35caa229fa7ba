/*
 * Serves requests that carry a Script. An empty Script is read back, and a non-empty one is saved.
 * handle checks the request type and borrows a connection, setting status 12 if none is available.
 * It locks positive IDs and releases the lock and connection in a finally block. retrieve fills
 * schedule, script name, computers, computer groups and alert for an existing ID, and always lists
 * the scripts directory. save writes alert, schedule and script rows, then the computer lists
 * through NameListSaver, then notifies the ScheduleQueue.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Script;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TScript;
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

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

public class GuiScriptHndlr implements RequestHandler, ThrowAway {
	private Connection dbc; // Database Connection
	/**
	 * Replaced on each handle call; save sets the warning status here, and NameListSaver receives
	 * the same object.
	 */
	private Response response;
	private Script newScript;
	/**
	 * Resource name under which script IDs are locked and unlocked.
	 */
	public static final String SCRIPT_JOB_TYPE = "SCRIPT";
	
	/** Batch Type label */
    public static final String SCRIPT_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0106L");

	public Response handle(Request request, Transceiver transceiver) {
		String lockID = null;
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(GuiScriptHndlr.class.getName(), "handle", "request, transceiver");
		}
		response = Response.getResponse((short) 0, null);
		
        // valid request?
        if (!RequestChecker.isDesiredType(Script.class, request, response)) {
        	if(TraceLogger.enableTrace) {
        		TraceLogger.exit(GuiScriptHndlr.class.getName(), "handle", response);
        	}
    		return response;
        }
        
        newScript = (Script) request.requestData;
        dbc = Server.getConnection();
        // Without a connection, only error status 12 is set: no lock is taken, nothing runs and no
        // connection is returned.
        if(dbc == null) 
        	response.status = 12;
        else {
            boolean forRetrieve = newScript.isEmpty();
            // Only positive IDs are locked, with type 2 for retrieve and type 1 for save; a new
            // script is never locked here.
            if(newScript.ID <= 0)
            	lockID = null;
            else {      	
            	lockID = Integer.toString(newScript.ID);
            	byte lockType = forRetrieve?(byte) 2:(byte) 1;
            	LockManager.lock((short)0, SCRIPT_JOB_TYPE, lockID, lockType, true);
            }
			try {
				if (forRetrieve)
				    response.responseData = retrieve();
				else {
				    save();
				    response.responseData = newScript;
				}			    
			} catch (GeneralException e) {
				if(TraceLogger.enableTrace)
					TraceLogger.exception(GuiScriptHndlr.class.getName(),"handle",e);
				// A status already above 4 is kept; 0 or warning 4 becomes 12, and the exception
				// text replaces any message.
				if (response.status <= 4)
				    response.status = 12;
				response.errorMessage = e.getMessage();
			} finally {
				if(lockID!=null)
	            	LockManager.unLock((short)0,SCRIPT_JOB_TYPE,lockID);
				Server.returnConnection(dbc);
		    }
        
		}
		Response returnResponse = response;
		if(TraceLogger.enableTrace) {
			TraceLogger.exit(GuiScriptHndlr.class.getName(), "handle", returnResponse);
		}
		return returnResponse;
	}

	private Serializable retrieve() throws GeneralException {
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(GuiScriptHndlr.class.getName(), "retrieve", "");
		}
		// For an ID of zero or below no stored data is read. The directory listing below is still
		// filled in, so a new script also receives the available names.
		if(newScript.ID > 0) {			
			TSchedule parentAccessor = new TSchedule(dbc);
	        parentAccessor.retrieve(newScript, SCRIPT_JOB_TYPE_LABEL);
	        int ID = newScript.ID;
	        TScript scriptAccessor = new TScript(dbc);
	        // The script name is read from its own table, keyed by the schedule ID.
	        newScript.scrName = scriptAccessor.select(ID);
	        
	        // Retrieve the computer information
	        TStatComputer compAccessor = new TStatComputer(dbc);
	        newScript.scrComputers = compAccessor.queryDependents(ID);
	        
	        // Retrieve the other objects
	        TResAttr accessor = new TResAttr(dbc);
	        // Computers and computer groups use resource codes 1 and 0, matching createTablesMap;
	        // the all-computers flag is read with attribute type 67.
	        newScript.scrAllComputers = NameListSaver.allObjectsSelected(accessor, ID, (short) 67);
	        newScript.scrComputerGroups = accessor.queryDependents("t_group","group_id",ID, (short) 0);
	        
	        // Retrieve the alert information
	        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
	        alertAccessor.prepSelectByID(false,false);
	        newScript.scrAlert = alertAccessor.getByID(ID);
	        alertAccessor.closeSelect();
		}
		// The scripts directory is resolved against the server's working directory. File.list
		// gives names in no guaranteed order and returns null if the path is not a directory or
		// cannot be read.
		String scriptsDir = System.getProperty("user.dir") + File.separatorChar +"scripts";
		File dir = new File(scriptsDir);
		newScript.nameArray= dir.list();
		Serializable returnSerializable = newScript;
		if(TraceLogger.enableTrace) {
			TraceLogger.exit(GuiScriptHndlr.class.getName(), "retrieve", returnSerializable);
		}
		return returnSerializable;
	}
	
	private void save() throws GeneralException {
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(GuiScriptHndlr.class.getName(), "save", "");
		}
		TScript scriptAccessor = null;
		String checkerWarning = null;
		// Holds the stored state for comparison; it stays as constructed when no row exists.
		Script currentDefinition = new Script((short) 67);
		
		// If the ID is not set then it is creation else modification of an existing Script definition
        boolean rowExists;
        // An ID of zero or below means a new script, so a fresh identifier is drawn and nothing is
        // deleted or updated later.
        if (newScript.ID <= 0) {
        	newScript.ID = RepositoryAccess.getIdentifier(1,1,dbc);
            rowExists = false;
            
        } else {
        	// Check for race condition.
        	RaceConditionChecker checker = new RaceConditionChecker(dbc,
        		"t_schedule", TSchedule.ID_COLUMN_NAME, newScript, SCRIPT_JOB_TYPE_LABEL);
            // Its message later becomes a status-4 warning. A row deleted meanwhile makes the save
            // proceed as a creation under the same ID.
            checker.check();
            checkerWarning = checker.message;
            rowExists = !checker.wasDeleted;
            checker = null;
	        if(rowExists) {
	        
	        	// Retrieve current definition from database.
	        	scriptAccessor = new TScript(dbc);
	        	currentDefinition.scrName = scriptAccessor.select(newScript.ID);
	        	
	            TResAttr accessor = new TResAttr(dbc);
	            accessor.prepQueryByAttr();
	            ResourceAttribute attr = new ResourceAttribute();
	            attr.raAttributeID = newScript.ID;
	            attr.raAttributeType = 67;
	            attr.raResourceType = 1;
	            currentDefinition.scrComputers = accessor.getResAttr(attr);
	            attr.raResourceType = 0;
	            currentDefinition.scrComputerGroups = accessor.getResAttr(attr);
	            attr.raResourceType = 13;
	            // Presence alone matters: any non-null result for resource type 13 sets the
	            // all-computers flag.
	            currentDefinition.scrAllComputers = (accessor.getResAttr(attr)) != null;
	            accessor.closeSelect();
	        }
        }
        // The alert definition shares the script's ID.
        newScript.alertID = newScript.ID;
      
        // Delete the old actions and add the new ones
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        if(rowExists) {
        	alertAccessor.deleteByID(newScript.ID);
        }
        alertAccessor.insert(newScript, newScript.scrAlert);

		// Schedule
        TSchedule parentAccessor = new TSchedule(dbc);
        // For an existing row the script table is updated only when the name differs from the
        // stored one. For a new or deleted row, a script row is inserted with a fresh accessor.
        if(rowExists) {
        	parentAccessor.deleteByID(newScript.ID, SCRIPT_JOB_TYPE_LABEL);
        	if(!newScript.scrName.equals(currentDefinition.scrName))
        		scriptAccessor.update(newScript);
        }else {
        	scriptAccessor = new TScript(dbc);
        	scriptAccessor.insert(newScript);
        }
        // Called with newScript before the schedule insert writes it.
        ScheduleQueue.routine.getHighRunNumber(newScript);
        parentAccessor.insert(newScript, SCRIPT_JOB_TYPE_LABEL);
         
        // Two lists paired by position, computers then computer groups, each matching an entry in
        // createTablesMap.
        NameList newDef[] = {newScript.scrComputers,newScript.scrComputerGroups};
        NameList oldDef[] = {currentDefinition.scrComputers,currentDefinition.scrComputerGroups};
        NameListSaver nlSaver = new NameListSaver(dbc, response);

        // All computers
        nlSaver.saveAllObjectsSelected(newScript.scrAllComputers, newScript.ID, (short) 67);
        
        // Now the objects
        nlSaver.save(newScript, 
            SCRIPT_JOB_TYPE_LABEL, 
            (short) 67,
            newScript.ID,
            newDef,
            oldDef,
            createTablesMap(), 
            rowExists);
        
        // The queue is notified only after all rows are written; rowExists chooses edit or create.
        if (rowExists)
          ScheduleQueue.routine.addEdit(newScript);
        else
          ScheduleQueue.routine.addCreate(newScript);
        
        // Set last, so the warning is only reported when the whole save completed.
        if (checkerWarning != null) {
    	  response.status = 4;
    	  response.errorMessage = checkerWarning;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiScriptHndlr.class.getName(), "save");
        }
	} // end save
	
	/**
	 * Builds a new map with two entries on each call: code 1 maps to t_stat_computer/computer_id
	 * and code 0 to t_group/group_id, one per list in newDef.
	 */
	private Map createTablesMap() {
    	if(TraceLogger.enableTrace) {
    		TraceLogger.entry(GuiScriptHndlr.class.getName(), "createTablesMap", "");
    	}
        Map map = new HashMap();
        fillMap(map, (short) 1, "t_stat_computer", "computer_id");
        fillMap(map, (short) 0, "t_group", "group_id"); 
        Map returnMap = map;
        if(TraceLogger.enableTrace) {
        	TraceLogger.exit(GuiScriptHndlr.class.getName(), "createTablesMap", returnMap);
        }
        return returnMap;
	} // end createTablesMap
	
	/**
	 * For example, resourceType 1 stores key MutableInteger(1) mapped to the array
	 * {"t_stat_computer", "computer_id"}.
	 */
	private void fillMap(Map map, short resourceType, String tableName, String idColumnName) {
		if(TraceLogger.enableTrace) {
			TraceLogger.entry(GuiScriptHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");
		}
        MutableInteger key = new MutableInteger(resourceType);
        String[] value = {tableName, idColumnName};
        map.put(key, value);
        if(TraceLogger.enableTrace) {
        	TraceLogger.exit(GuiScriptHndlr.class.getName(), "fillMap");
        }
	} // end fillMap	
}
