/*
 * Loads or stores one native agent deployment definition, chosen by whether the received object is
 * empty. handle takes a pooled connection and locks the definition's ID under JOB_TYPE, using type
 * 2 to read and 1 to write. It then calls retrieve or save and releases the lock and connection in
 * finally. retrieve fills the object from the schedule, deployment-schedule and alert tables. save
 * allocates an ID or runs a race check. It then replaces the alert and schedule rows and saves the
 * attribute lists through NameListSaver, using the table map from createTablesMap. Finally it
 * tells ScheduleQueue whether the definition was created or edited.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.NativeAgentDeploy;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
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
 * Saves and retrieves native agent deployment definitions
 *
 * <p>
 * @see Server
 * @see Transceiver
 */
public class NativeAgentDeployDefHndlr implements RequestHandler, ThrowAway
{
	/**
	 * Per-call state: the definition being read or written, the response, and the connection that
	 * retrieve and save use.
	 */
	private NativeAgentDeploy nativeAgentDeploy;
    private Response response;
	private Connection dbc;
	
   
	/**
	 * Resource type used when locking deployment definitions.
	 */
	public static final String JOB_TYPE = "STORAGE RESOURCE AGENT DEPLOYMENT";

	/**
	 * Descriptive name for t_schedule.
	 */
	public static final String JOB_TYPE_LABEL =
		MessageLog.getMessageNoID("STS0193L");
   
   
    /**
     * @see com.syrerio.itsrm.server.RequestHandler#handle(Request, Transceiver)
     */
    public Response handle(Request request, Transceiver transceiver)
    {  
		String resourceName;
        boolean forRetrieve;
	 
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(NativeAgentDeployDefHndlr.class.getName(), 
				"handle", "request, transceiver");
		}
		
        response = Response.getResponse((short) 0, null);
        
        if (RequestChecker.isDesiredType(NativeAgentDeploy.class, request, response))
        {
			dbc = Server.getConnection();
				
			// With no connection, no lock is taken and nothing is read or written. Only the
			// GEN0050E message and status 12 are returned.
			if (dbc == null)
			{
				response.errorMessage = MessageLog.getMessageNoID("GEN0050E");
				response.status = 12;
			}
			else
			{
	            nativeAgentDeploy = (NativeAgentDeploy) request.requestData;
	            // An empty definition is a read request. Anything else is saved.
	            forRetrieve = nativeAgentDeploy.isEmpty();

				if (nativeAgentDeploy.ID <= 0)
				{
					// A definition without an ID is not locked, and the finally block skips the
					// unlock to match.
					resourceName = null;
				}
				else
				{
					resourceName = Integer.toString(nativeAgentDeploy.ID);
					
					byte lockType;
					
					if (forRetrieve)
					{
						lockType = 2;
					}
					else
					{
						lockType = 1;
					}

					LockManager.lock((short) 0, JOB_TYPE, resourceName, lockType, true);
				}

				try
	            {				
	                if (forRetrieve)
	                {
	                    retrieve();
	                }
	                else 
					{
						save();
					}

	                // The same object goes back to the caller, filled in by retrieve or updated by
	                // save. For a new definition, that update includes its newly assigned ID.
	                response.responseData = nativeAgentDeploy;
	            }
	            catch (GeneralException ge)
	            {
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception(NativeAgentDeployDefHndlr.class.getName(), "handle",
							ge);
					}

	                // A status above 4 that is already set is kept. A status of 0 or 4 is raised
	                // to 12.
	                if (response.status <= 4)
	                {
	                    response.status = 12;
	                }

	                response.errorMessage = ge.getMessage();
	            }
				finally
				{
					if (resourceName != null)
		        	{
			            LockManager.unLock((short) 0, JOB_TYPE, resourceName);
		        	}
		        	
			        // Because this is in finally, the connection goes back to the pool whether the
			        // work succeeded or threw.
			        Server.returnConnection(dbc);
				}
			}
        }

		if (TraceLogger.enableTrace)
		{
			Response traceResult = response;
			TraceLogger.exit(NativeAgentDeployDefHndlr.class.getName(), 
				"handle", response);
			return traceResult;
		} 
		else 
		{
	        return response;
	    }
    }

    
    /**
     * Retrieves the definition
     */
    private void retrieve() throws GeneralException
    {
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(NativeAgentDeployDefHndlr.class.getName(), 
				"retrieve", "");
		}
		
        TSchedule parentAccessor;
        TAlertDefinition alertAccessor;

        parentAccessor = new TSchedule(dbc);
        // The schedule header columns are filled first. The following calls overwrite the
        // deployment list and the alert on the same object.
        parentAccessor.retrieve(nativeAgentDeploy, JOB_TYPE_LABEL);

        TNativeAgentDeploySchedule tNADeploySchedule = new TNativeAgentDeploySchedule(dbc);
        nativeAgentDeploy.NLNativeAgentDeployData = tNADeploySchedule.getNativeAgentDeploySchedule(nativeAgentDeploy.ID);
       
        alertAccessor = new TAlertDefinition(dbc);
        // The select must be prepared before getByID and closed afterwards. The alert is looked up
        // by the definition's own ID, which matches the alertID that save sets.
        alertAccessor.prepSelectByID(false, false);
        nativeAgentDeploy.pbAlert = alertAccessor.getByID(nativeAgentDeploy.ID);
        alertAccessor.closeSelect();
        
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(NativeAgentDeployDefHndlr.class.getName(), "retrieve");
		}
     
    }

	
	/**
	 * Saves NativeAgentDeploy and its children.
	 */
	private void save() throws GeneralException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(NativeAgentDeployDefHndlr.class.getName(), "save", "");
		}


        boolean rowExists;
		String checkerWarning = null;
		// Holds the attribute list already stored, which is passed to NameListSaver as the old
		// state. For a new or deleted definition it stays as constructed.
		NativeAgentDeploy currentDefinition = new NativeAgentDeploy((short)181);

		if (nativeAgentDeploy.ID <= 0)
        {
            // A new definition gets a fresh identifier. With rowExists false, the delete steps
            // below are skipped and only inserts run.
            nativeAgentDeploy.ID =
                RepositoryAccess.getIdentifier(1, 1, dbc);
			rowExists = false;
        }
        else
        {
			RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME,
        		nativeAgentDeploy, JOB_TYPE_LABEL);
	
        	// The check compares the definition with its t_schedule row. If the row has gone, the
        	// save continues as a create. Any message is kept and applied as a warning at the end.
        	checker.check();
        	checkerWarning = checker.message;
        	
        	if (checker.wasDeleted)
	       	{
				rowExists = false;
	        }
	        else
	        {	
	        	rowExists = true;

				// Loads the stored attributes of type 181 and resource type 1 for this ID, so the
				// saver can tell the new list apart from the old one.
				TResAttr accessor = new TResAttr(dbc);
				accessor.prepQueryByAttr();
				ResourceAttribute attr = new ResourceAttribute();
				attr.raAttributeID = nativeAgentDeploy.ID;
				attr.raAttributeType = 181;
				attr.raResourceType = 1;
				currentDefinition.NLNativeAgentDeployData = accessor.getResAttr(attr);
				attr.raResourceType = 0;
				attr.raResourceType = 13;
				accessor.closeSelect();
				
			}
        }

		// Each definition's alert shares its ID, so retrieve can find it with getByID(ID).
		nativeAgentDeploy.alertID = nativeAgentDeploy.ID;
		
		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		
		if (rowExists)
		{
			// An existing alert is replaced by deleting it and then inserting it again.
			alertAccessor.deleteByID(nativeAgentDeploy.ID);
		}
		
		alertAccessor.insert(nativeAgentDeploy, nativeAgentDeploy.pbAlert);
        
        TSchedule parentAccessor = new TSchedule(dbc);

		if (rowExists)
		{
          	// The schedule row is likewise deleted and reinserted rather than updated.
          	parentAccessor.deleteByID(nativeAgentDeploy.ID, JOB_TYPE_LABEL);
		}
          
		ScheduleQueue.routine.getHighRunNumber(nativeAgentDeploy);
		parentAccessor.insert(nativeAgentDeploy, JOB_TYPE_LABEL);
		parentAccessor = null;
		
        // NameListSaver takes arrays of list roots, so each single list is wrapped in a
        // one-element array.
        NameList[] newDef = {nativeAgentDeploy.NLNativeAgentDeployData};
        NameList[] oldDef = {currentDefinition.NLNativeAgentDeployData};
		NameListSaver nlSaver = new NameListSaver(dbc, response);

        nlSaver.save(nativeAgentDeploy, JOB_TYPE_LABEL, (short)181, nativeAgentDeploy.ID, newDef, oldDef, createTablesMap(), rowExists);
 		
		// The scheduler is told about an edit or a create to match the path taken above.
		if (rowExists)
		{
			ScheduleQueue.routine.addEdit(nativeAgentDeploy);
		}
		else
		{
			ScheduleQueue.routine.addCreate(nativeAgentDeploy);
		}

		if (checkerWarning != null)
		{
			// The race-check message does not undo the save. It turns a successful result into
			// warning status 4.
			response.status = 4;
			response.errorMessage = checkerWarning;
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(NativeAgentDeployDefHndlr.class.getName(), "save");
		}
	}


	/**
     * Creates and fills a map to be used in calls to NameListSaver.save 
     * for saving guiComp NameList trees to t_res_attribute
     */
    private Map createTablesMap()
    {
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(NativeAgentDeployDefHndlr.class.getName(), 
			    "createTablesMap", "");
	    }
	    
	    // Maps each child resource type to its table and ID column. For example, 1 maps to
	    // {"t_stat_computer", "computer_id"} and 0 maps to {"t_group", "group_id"}.
	    Map map = new HashMap();

        fillMap(map, (short)1, "t_stat_computer", 
			"computer_id");
        fillMap(map, (short)0, "t_group", "group_id");

	    if (TraceLogger.enableTrace)
	    {
		    Map traceResult = map;
		    TraceLogger.exit(NativeAgentDeployDefHndlr.class.getName(), 
			    "createTablesMap", traceResult);
		    return traceResult;
	    } 
	    else 
	    {
		    return map;
	    }
    }

    
    /**
     * Fills map for child resource type (used for addressing attributes)
     *
     * @param	map				HashMap for tables
     * @param	resourceType	desired resource type
     * @param	tableName		database table name
     * @param	idColumnName	DB column name for id
     */
    private void fillMap(Map map, short resourceType, String tableName, 
		String idColumnName)
    {
	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.entry(NativeAgentDeployDefHndlr.class.getName(), 
			    "fillMap", "map, resourceType, tableName, idColumnName");
	    }
		
        // The key is a MutableInteger made from the resource type, and the value is a two-element
        // array holding the table and the column.
        MutableInteger key = new MutableInteger(resourceType);
	    String[] value = { tableName, idColumnName };
        map.put(key, value);

	    if (TraceLogger.enableTrace)
	    {
		    TraceLogger.exit(NativeAgentDeployDefHndlr.class.getName(), 
			    "fillMap");
	    }
	}
}
