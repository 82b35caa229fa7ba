/*
 * Serves one GUI request to read or save a probe, ping or quota job definition. handle checks that
 * the request carries a ProbePing, takes a pooled connection, picks the job type from the
 * request's type code and, for an existing ID, locks that job. An empty request is routed to
 * retrieve, which fills the request with the schedule, its selected resources, groups,
 * all-selected flags and alert definition; any other request goes to save, which rewrites them.
 * The request data, response, connection, job type, label and type code are instance fields set by
 * handle, so retrieve and save are only meaningful when called from it.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResFabric;
import com.syrerio.itsrm.TStorm.repository.TResHypervisor;
import com.syrerio.itsrm.TStorm.repository.TResLibraries;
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
import com.syrerio.itsrm.repository.TResFabsmiProbePolicy;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Request handler for the GUI probe and ping definition dialog; state is held in fields for the
 * length of one handle call.
 */
public class GuiProbeHndlr implements RequestHandler, ThrowAway
{
    
    /**
     * jobType, jobTypeLabel and resourceAttribute are set in handle from the request's type code
     * and are read by retrieve and save.
     */
    private String jobType;
    private String jobTypeLabel;
    private short resourceAttribute;

    
    
    /**
     * The job type strings name the lock class in handle and appear in audit messages.
     */
    public static final String PROBE_JOB_TYPE = "PROBE";
    public static final String PING_JOB_TYPE = "PING";
    public static final String NAQ_JOB_TYPE = "NETAPPQUOTA";
    public static final String SLAVE_SERVER_PROBE_JOB_TYPE = "TPC_SERVER_PROBE";

    // Label is the message text.
    public static final String PROBE_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0106L");
    public static final String PING_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0107L");
    public static final String NAQ_JOB_TYPE_LABEL = MessageLog.getMessageNoID("NAS0007L");
    public static final String SLAVE_SERVER_PROBE_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS1027L");
    
	/**
	 * Per-request state: the decoded request, the response being built and the connection borrowed
	 * from Server, returned in handle's finally block.
	 */
	private ProbePing requestData;
	private Response response;
	private Connection dbc;
	
    /**
     * Loads the definition for requestData.ID into requestData itself, which handle then sends
     * back as the response data.
     */
    private void retrieve(
    ) throws GeneralException 
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(GuiProbeHndlr.class.getName(), "retrieve", "");
 	    TSchedule  parentAccessor = new TSchedule (dbc);
 	    // The schedule row is read first; the ID read below is taken after it.
 	    parentAccessor.retrieve(requestData,jobTypeLabel);  
        parentAccessor = null;
         
        int ID = requestData.ID;   
        
 	    TStatComputer compAccessor = new TStatComputer(dbc);
 	    // Hypervisors are left out of the computer list only for PROBE jobs; PING and quota jobs
 	    // get them.
 	    boolean excludeHypervisors = PROBE_JOB_TYPE.equals(jobType)?true:false;
 	    requestData.pbComputers = compAccessor.queryDependents( ID, excludeHypervisors );         
 	    compAccessor          = null;         
         TResDiskArray diskAccessor = new  TResDiskArray(dbc);
	    requestData.pbDiskArrays = diskAccessor.queryDependents(ID);
	    diskAccessor = null;         

	    TResFabric fabricAccessor = new TResFabric();
	    requestData.pbFabrics = fabricAccessor.queryDependents( ID);
	    fabricAccessor = null;         
	    TResLibraries librariesAccessor = new TResLibraries();
	    requestData.pbLibraries = librariesAccessor.queryDependents(  ID);
	    librariesAccessor          = null;         
	    
	    TResAttr accessor    = new TResAttr(dbc);
	    // Each all-selected flag is looked up by this job's ID and type code, using the same
	    // resource-type codes that save writes with.
	    requestData.pbAllComputers     = NameListSaver.allObjectsSelected(accessor,ID,resourceAttribute);
	    // Group lists all come from t_group keyed by group_id and differ only in the resource-type
	    // code.
	    requestData.pbComputerGroups   = accessor.queryDependents("t_group", "group_id",ID, (short) 0);
	    requestData.pbAllDiskArrays    = NameListSaver.allObjectsSelected(accessor,ID, resourceAttribute,(short) 54);
	    requestData.pbDiskArrayGroups  = accessor.queryDependents("t_group","group_id", ID, (short) 77);
	    requestData.pbClusters          = accessor.queryDependents("t_group",  "group_id", ID, (short) 99);
	    requestData.pbAllFabrics    = NameListSaver.allObjectsSelected(accessor,ID, resourceAttribute, (short) 115); 
	    requestData.pbFabricGroups  = accessor.queryDependents("t_group","group_id", ID, (short) 113);
	    requestData.pbAllLibraries    = NameListSaver.allObjectsSelected(accessor,ID, resourceAttribute, (short) 135); 
	    requestData.pbLibrariesGroups  = accessor.queryDependents("t_group","group_id", ID, (short) 133);
	    
	    TResHypervisor hypervisorAccessor = new TResHypervisor(dbc);
	    requestData.pbHypervisors = hypervisorAccessor.queryDependents(ID);
	    hypervisorAccessor = null;
	    requestData.pbAllHypervisors = NameListSaver.allObjectsSelected(accessor,ID, resourceAttribute,(short) 164);
	    accessor = null;
           
 	    TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
 	    // The select is prepared, used once for this job's ID and closed again.
 	    alertAccessor.prepSelectByID(false,false);
        requestData.pbAlert = alertAccessor.getByID(requestData.ID);
        alertAccessor.closeSelect();
        if (TraceLogger.enableTrace) TraceLogger.exit(GuiProbeHndlr.class.getName(), "retrieve");
    }
    
    /**
     * Adds one entry keyed by the resource-type code, whose value is the two-element array {table
     * name, id column name}.
     */
    private void fillMap(Map map,short resourceType, String tableName, String idColumnName){
        if (TraceLogger.enableTrace) TraceLogger.entry(GuiProbeHndlr.class.getName(), "fillMap", new String[]{"map" ,"resourceType" ,"tableName" ,"idColumnName" }, new Object[]{map,new Short(resourceType),tableName,idColumnName});
        MutableInteger key = new MutableInteger(resourceType); 
        String[] value = new String[] { tableName,idColumnName};
        map.put(key, value);
        if (TraceLogger.enableTrace) TraceLogger.exit(GuiProbeHndlr.class.getName(), "fillMap");
    }
    
    /**
     * Builds the resource-type to table lookup passed to NameListSaver.save, e.g. code 134 maps to
     * {"t_res_tape_library", "tape_library_id"}.
     */
    private Map createTablesMap(){
    	if (TraceLogger.enableTrace) TraceLogger.entry(GuiProbeHndlr.class.getName(), "createTablesMap", "");
        Map map = new HashMap();
        fillMap(map,(short) 1,"t_stat_computer","computer_id");
        // Codes 0, 77, 99, 113 and 133 all point to t_group/group_id; the keys still differ, so
        // none replaces another.
        fillMap(map,(short) 0,"t_group","group_id");
        
        fillMap(map,(short) 78,"t_res_storage_subsystem","subsystem_id");
        fillMap(map,(short) 77,"t_group","group_id");
        fillMap(map,(short) 99,"t_group","group_id");
        fillMap(map,(short) 113,"t_group","group_id");
        fillMap(map,(short) 133,"t_group","group_id");
        fillMap(map,(short) 134,"t_res_tape_library","tape_library_id");
        fillMap(map,(short) 114,"t_res_fabric","fabric_id");
        fillMap(map,(short) 163,"t_res_hypervisor","hypervisor_id");
        
        Map traceResult = map;
        if (TraceLogger.enableTrace) TraceLogger.exit(GuiProbeHndlr.class.getName(), "createTablesMap", traceResult);
        return traceResult;
    }
    
    /**
     * Writes requestData as a new or replacement definition; existing rows are deleted and
     * inserted again rather than updated.
     */
    private void save(
    )  throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(GuiProbeHndlr.class.getName(), "save", "");
        String checkerWarning = null;
        // Holds the stored selections for comparison; for a new job or an alert-only save it keeps
        // whatever the constructor gives it.
        ProbePing currentDefinition = new ProbePing((short)16);  
        boolean rowExists = false;
        // An ID of zero or less marks a new definition, which gets a fresh identifier and skips
        // the race check.
        if (requestData.ID <= 0)
        {
            requestData.ID = RepositoryAccess.getIdentifier(1,1,dbc);
        }
        else{
            RaceConditionChecker checker = new RaceConditionChecker(dbc,"t_schedule",TSchedule.ID_COLUMN_NAME,requestData, jobTypeLabel);
            checker.check();  // make sure the handshake is valid...
            // The checker's message is kept and only reported after the save completes, as a
            // status 4 warning.
            checkerWarning = checker.message;      
            // A row deleted by someone else is treated as a create, so nothing is deleted and the
            // create path runs.
            rowExists = !checker.wasDeleted;
            checker = null;
            if (rowExists && !requestData.saveAlertDefinitionOnly)
            {
                // grab the current resource attributes to compare against the new definition.
                TResAttr accessor = new TResAttr(dbc);
                // One prepared query is reused for every type code below by changing
                // raResourceType before each call.
                accessor.prepQueryByAttr();
                ResourceAttribute attr = new ResourceAttribute();
                attr.raAttributeID = requestData.ID;
                attr.raAttributeType = resourceAttribute;
                attr.raResourceType = 1;
                currentDefinition.pbComputers = accessor.getResAttr(attr);
                attr.raResourceType = 0;
                currentDefinition.pbComputerGroups = accessor.getResAttr(attr);
                attr.raResourceType = 13;
                // Types 13, 54, 115, 135 and 164 are flags: any stored row means true, null means
                // false.
                currentDefinition.pbAllComputers = accessor.getResAttr(attr) != null;
                
                attr.raResourceType =  78;
                currentDefinition.pbDiskArrays  = accessor.getResAttr(attr); 
                attr.raResourceType = 77;
                currentDefinition.pbDiskArrayGroups  = accessor.getResAttr(attr);
                attr.raResourceType = 54;
                currentDefinition.pbAllDiskArrays  = accessor.getResAttr(attr)!= null;
                attr.raResourceType = 99;
                currentDefinition.pbClusters  = accessor.getResAttr(attr);
                attr.raResourceType = 114;
                currentDefinition.pbFabrics  = accessor.getResAttr(attr); 
                attr.raResourceType = 113;
                currentDefinition.pbFabricGroups  = accessor.getResAttr(attr);
                attr.raResourceType = 115;
                currentDefinition.pbAllFabrics  = accessor.getResAttr(attr)!= null;
                
                attr.raResourceType =  134;
                currentDefinition.pbLibraries  = accessor.getResAttr(attr); 
                attr.raResourceType = 133;
                currentDefinition.pbLibrariesGroups  = accessor.getResAttr(attr);
                attr.raResourceType = 135;
                currentDefinition.pbAllLibraries  = accessor.getResAttr(attr)!= null;
                
                attr.raResourceType = 163;
                currentDefinition.pbHypervisors = accessor.getResAttr(attr);
                attr.raResourceType = 164;
                currentDefinition.pbAllHypervisors = accessor.getResAttr(attr) != null;
                accessor.closeSelect();
            }
        }
        // The alert definition shares the job's ID.
        requestData.alertID = requestData.ID;
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        // The alert row is replaced, not updated: delete the old row, then insert the new one.
        if (rowExists)  // delete and re-add
        {
        	alertAccessor.deleteByID(requestData.ID);
        }
        alertAccessor.insert(requestData, requestData.pbAlert);
        
        // An alert-only save commits the alert row and leaves the schedule, resource lists and
        // schedule queue untouched.
        if (requestData.saveAlertDefinitionOnly)
        {
            alertAccessor.commit();
            alertAccessor = null;
        }
        else{
            alertAccessor = null;
            TSchedule parentAccessor = new TSchedule(dbc);
            if (rowExists)
            {
                parentAccessor.deleteByID(requestData.ID,jobTypeLabel);
            }
            // Called on requestData before the insert, so whatever it sets there is written with
            // the new schedule row.
            ScheduleQueue.routine.getHighRunNumber(requestData); 
            parentAccessor.insert( requestData,jobTypeLabel);
            parentAccessor = null;
            
            
            // register the SMI-S probe policy for new jobs when any selected fabric supports SMI-S
            if(requestData.pbFabrics != null){
                ArrayList mFabricList = new ArrayList();
                NameList mList = requestData.pbFabrics;
                // pbFabrics was checked for null, so the list has at least one node; getNext
                // returns null after the last.
                do{
                    mFabricList.add(mList.nlName);
                    mList = (NameList)mList.getNext(); 
                }while(mList != null);
                
                String[] mFList = (String[])mFabricList.toArray(new String[0]);
                String[] mSMISSupportedFList = FabricDbAccess.getSMISSupportedFabrics(mFList);
                
                if(mSMISSupportedFList != null && mSMISSupportedFList.length > 0){
                    TResFabsmiProbePolicy policyAccessor = new TResFabsmiProbePolicy(dbc);
                    // The probe policy row is only inserted for new jobs; on edit any existing
                    // policy row is left as is.
                    if (!rowExists) {
                        policyAccessor.insert(requestData.ID);
                    }
                }
            }
            
            

            // newDef and oldDef must list the same kinds in the same order, since NameListSaver
            // compares them by position.
            NameList[] newDef = { requestData.pbComputers, requestData.pbComputerGroups, requestData.pbDiskArrays, requestData.pbDiskArrayGroups, requestData.pbClusters, requestData.pbFabrics,requestData.pbFabricGroups,requestData.pbLibraries,requestData.pbLibrariesGroups,requestData.pbHypervisors};
            NameList[] oldDef = { currentDefinition.pbComputers, currentDefinition.pbComputerGroups, currentDefinition.pbDiskArrays, currentDefinition.pbDiskArrayGroups, currentDefinition.pbClusters, currentDefinition.pbFabrics,currentDefinition.pbFabricGroups,currentDefinition.pbLibraries,currentDefinition.pbLibrariesGroups,currentDefinition.pbHypervisors};      
                                       
            NameListSaver nlSaver = new NameListSaver(dbc, response);
            // The all-selected flags are stored apart from the name lists; the computer flag call
            // passes no type code, matching its read in retrieve.
            nlSaver.saveAllObjectsSelected(requestData.pbAllComputers, requestData.ID, resourceAttribute);
            nlSaver.saveAllObjectsSelected(requestData.pbAllDiskArrays, requestData.ID, resourceAttribute,(short) 54);
            nlSaver.saveAllObjectsSelected(requestData.pbAllFabrics, requestData.ID, resourceAttribute, (short) 115);
            nlSaver.saveAllObjectsSelected(requestData.pbAllLibraries, requestData.ID, resourceAttribute, (short) 135);
            nlSaver.saveAllObjectsSelected(requestData.pbAllHypervisors, requestData.ID, resourceAttribute,(short) 164);
            
            // rowExists tells the saver whether an earlier definition exists to compare against.
            nlSaver.save(requestData, jobTypeLabel, resourceAttribute, requestData.ID, newDef, oldDef,createTablesMap(), rowExists);
            
            // The schedule queue is told whether this was an edit or a create.
            if (rowExists)
            {
                ScheduleQueue.routine.addEdit( requestData);
            }
            else{
                ScheduleQueue.routine.addCreate( requestData);
            } 
        }
        if (TraceLogger.enableAudit)
        {           
            // Audit action is Modify only when the row existed and was not deleted concurrently.
            String action = rowExists ? "Modify"  : "Create"; 
            String msg    = "\n Username=" +requestData.creator+ " " +action+". Definition type="+jobType+".  Name='" +requestData.getName() + "'";
            if (requestData.saveAlertDefinitionOnly) msg += "(Alert Definition only)";
            TraceLogger.auditMessage(GuiProbeHndlr.class.getName(), "save()", msg);
        }
        // A race warning turns a successful save into status 4; if an exception follows, handle
        // raises the status to 12 instead.
        if (checkerWarning != null)
        {
            response.status = 4;
            response.errorMessage = checkerWarning;
        }        
        if (TraceLogger.enableTrace) TraceLogger.exit(GuiProbeHndlr.class.getName(), "save");
    }

    /**
     * Entry point: validates the request, chooses retrieve or save, and always releases the lock
     * and connection.
     */
    public Response handle (
        Request      request,
        Transceiver  transceiver
    )
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(GuiProbeHndlr.class.getName(), "handle", new String[]{"request" ,"transceiver" }, new Object[]{request,transceiver});  

        // Step 1. Initialize response to a null state
        response = Response.getResponse((short) 0, null);
        // A request of the wrong type returns at once, before any connection or lock is taken.
        if (!RequestChecker.isDesiredType(ProbePing.class, request, response))
        {
            Response traceResult = response;
            if (TraceLogger.enableTrace) TraceLogger.exit(GuiProbeHndlr.class.getName(), "handle", traceResult);
            return traceResult;
        }
        requestData = (ProbePing) request.requestData;
     	// An empty ProbePing means the client wants to read the stored definition; anything else
     	// is saved.
     	boolean forRetrieve = requestData.isEmpty();
        dbc = Server.getConnection();
        
        resourceAttribute =  requestData.jobType;
        // Only codes 16, 17 and 75 set a job type and label; any other code leaves both fields as
        // they were.
        switch (resourceAttribute)
        {
            case 16 :
                jobType      = PROBE_JOB_TYPE;
                jobTypeLabel = PROBE_JOB_TYPE_LABEL;
                break;
            case 17 :
                jobType      = PING_JOB_TYPE;
                jobTypeLabel = PING_JOB_TYPE_LABEL;
                break;
            case 75 :
                jobType      = NAQ_JOB_TYPE;
                jobTypeLabel = NAQ_JOB_TYPE_LABEL;
                break;
                
        }
        String resourceName;
        // New definitions have no ID to lock on, so no lock is taken and resourceName stays null,
        // which tells finally not to unlock.
        if (requestData.ID <= 0)
        {
            resourceName = null;
        }
        else
        {
            resourceName = Integer.toString(requestData.ID);
            byte lockType;
            // Retrieve and save take different lock types on the same job name.
            if (forRetrieve)
            {
                lockType = 2;
            }
            else
            {
                lockType = 1;
            }
            // The lock is taken before the try, so an exception here skips the finally block.
            LockManager.lock((short) 0, jobType, resourceName, lockType, true); 
        }
        try
        {
            if (forRetrieve)
            	retrieve();
            else 
                save();
            // On success the filled or saved request is echoed back as the response data.
            response.responseData = requestData;
            
        } 
        catch (GeneralException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(GuiProbeHndlr.class.getName(), "handle", e);
            
            // Statuses 4 and below, including a race warning, become 12; a higher status already
            // set is kept.
            if (response.status <= 4)
                response.status = 12;
            response.errorMessage = e.getMessage();
            GuiTranslatableMessage guiTMSG = new  GuiTranslatableMessage(e.messageID,null,null);
            if ( e.args != null)
                guiTMSG.setInsertArgs(e.args);
             // The error response carries a translatable message built from the exception's ID and
             // insert arguments instead of the request data.
             response.responseData = guiTMSG ;
        }
        finally
        {
            // Unlock only when handle took a lock; the connection is returned on every path.
            if (resourceName != null)
            {
                LockManager.unLock((short) 0, jobType, resourceName);
            }
            Server.returnConnection(dbc);       
        }

        Response traceResult = response;
        if (TraceLogger.enableTrace) TraceLogger.exit(GuiProbeHndlr.class.getName(), "handle", traceResult);
        return traceResult;
    }
}
