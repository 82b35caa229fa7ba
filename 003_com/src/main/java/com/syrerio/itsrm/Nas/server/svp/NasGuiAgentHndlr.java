/*
 * Applies a GUI edit of NAS filesystem assignments sent as a NasFilesystem array. handle first
 * runs doDeletes, which drops schedule links of filesystems that lost their scanning agent and
 * uninstalls filers flagged for deletion. It then runs save, which groups the array by computer,
 * checks licenses, stores each filer with its scanning agents and collects agents needing an
 * initial probe in probeMap. After the schedule queue is rebuilt, the current NAS filesystem list
 * is written into the response, while an InitialNasProbe thread sends probe definitions to the
 * collected agents in the background. Both steps relink array entries through nflNext, so their
 * order matters.
 */
package com.syrerio.itsrm.Nas.server.svp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.TStorm.server.svp.GuiListHndlr;
import com.syrerio.itsrm.TStorm.server.svp.GuiScanHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ProbeDefHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.UninstallAgentDriver;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class NasGuiAgentHndlr
implements RequestHandler, ThrowAway
{
    /**
     * Maps agent keys to the filers each agent should probe; stays null until addToProbeMap first
     * needs it, and save only starts the probe thread when it is non-null.
     */
    private HashMap probeMap;
    /**
     * Reused as the agent key in addToProbeMap; its value is set just before each
     * ProbeDefHndlr.addMap call.
     */
    private MutableInteger probeKey;
    private static Class  requestDataClass; // of NasFilesystem[]
    
    /**
     * The class of NasFilesystem[] is taken once from an empty array and used to check the type of
     * incoming request data.
     */
    static
    {
        NasFilesystem[] array = new NasFilesystem[0];
        requestDataClass = array.getClass();
    }

  //==========================================================
  //  construction
  //==========================================================
    public NasGuiAgentHndlr()
    {
        probeKey  = new MutableInteger();  // reusable object
    }

  //==========================================================
  //  RequestHandler implementation
  //==========================================================
    public Response handle(Request request, Transceiver transceiver)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasGuiAgentHndlr.class.getName(),
                              "handle", "request, transceiver");
        }
        Response response = Response.getResponse((short) 0, null);
        
        // Only a NasFilesystem[] payload is processed; anything else leaves the response as
        // RequestChecker set it.
        if (RequestChecker.isDesiredType(requestDataClass, request, response))
        {
            NasFilesystem[] fsArray = (NasFilesystem[])request.requestData;
            Connection dbc = Server.getConnection();
            
            if (dbc == null)
                Server.setResponseError(response, "GEN0050E");
                
            else
                try
                {
                    // doDeletes must come before save: it builds its delete list through nflNext,
                    // and save later rewrites those same links to group entries per computer.
                    doDeletes(dbc, response, fsArray);
                    save(dbc, fsArray);
                    // Rebuilt after both steps so the scheduler sees removed schedules and new
                    // scanning agents.
                    ScheduleQueue.routine.rebuild();
                    // The reply carries the refreshed NAS filesystem list rather than an echo of
                    // the input.
                    GuiListHndlr.getNasFsList(dbc, response);
                }
                catch (GeneralException e)
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exception(NasGuiAgentHndlr.class.getName(),
                                              "handle", e);
                    }
                    Server.setResponseError(response, e);
                }
                finally
                {
                    // The connection is returned whether the steps above succeeded or threw.
                    Server.returnConnection(dbc);
                }
        }
        Response traceResult = response;
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(NasGuiAgentHndlr.class.getName(),
                             "handle", traceResult);
        }
        return traceResult;
    }

  //==========================================================
  //  internal methods
  //==========================================================
    private void doDeletes(Connection dbc, Response response,
                           NasFilesystem[] fsArray)
    throws GeneralException
    {
        // Works in three passes: it collects filers flagged for deletion and filesystems whose
        // scanning agent was removed, drops the schedule attributes of those filesystems, then
        // uninstalls the flagged filers' computers. A failed uninstall throws STS0165E and stops
        // the remaining deletions.
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasGuiAgentHndlr.class.getName(), "doDeletes", 
                              "dbc, fsArray");
        }
        
        NasFilesystem deleteList = null;
        Vector noScanAgentFSIDs = new Vector();
        int fsID;

        TResFS fsAccessor = new TResFS(dbc);
        fsAccessor.prepSelectByCmpMountPoint();
        
        for (int i = 0; i < fsArray.length; i++)
        {
            NasFilesystem fs = fsArray[i];
            
            if (fs.nflDeleteFiler)
            {
                // Pushes onto deleteList through nflNext, so the list runs in reverse array order.
                fs.nflNext = deleteList;
                deleteList = fs;
            }
            // One NAS probe will process all NAS components from one agent.
            // If Nas probe is not going to run a selected list of filesystem
            // should be cleared off all resources. Later if this is just a
            // change in selected file system, another scan will set new
            // resources.
            if ((fs.nflRepoAgentID != fs.nflAgentID) && (fs.nflAgentID == 0))
            {
                // we need to find and clear resoruces for this filesystem
                fsID = 0;
                // For OS type 10 the ID comes with the entry; for other types it is looked up by
                // computer and filesystem name using the statement prepared above.
                if (fs.nflOsType == 10)
                {
                    fsID = fs.nflFsID;
                }
                else
                {
                   fsID = fsAccessor.getByComputerMntPnt(fs.nflComputerID,
                                                         fs.nflFsName);
                }
                
                noScanAgentFSIDs.add(Integer.valueOf(fsID));
            }
        }
        
        // Closes the select prepared before the loop, before the attribute accessors start their
        // own queries.
        fsAccessor.closeSelect();
        TResAttr    resAttrAccessor = new TResAttr(dbc);
        TSchedule   schedAccessor   = new TSchedule(dbc);
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        resAttrAccessor.prepQueryByRes();
        ResourceAttribute row;
        boolean     deleteSchedule;
        NameListSaver nlSaver = new NameListSaver(dbc, response);

        for(int i = 0; i < noScanAgentFSIDs.size(); i++)
        {
            fsID = ((Integer)noScanAgentFSIDs.get(i)).intValue();
            row = new ResourceAttribute();
            row.raResourceID   = fsID;
            // Selects attributes of type 15 on resource type 3 for this filesystem ID; these are
            // the schedule links removed below.
            row.raResourceType = 3;
            row.raAttributeType = 15;
            resAttrAccessor.setQueryByRes(row);
            while (resAttrAccessor.fetch(row))
            {
                // see if this schedule and possibly the schedule entry
                // need to be deleted.
                deleteSchedule =
                    resAttrAccessor.isTheOnlyResourceInSchedule(
                        row.raAttributeID);

                // delete the resource entry from attributes table
                nlSaver.deleteObject(row.raAttributeID,
                                     row.raAttributeType,
                                     row.raResourceType,
                                     row.raResourceID);
                // When the filesystem was the schedule's only resource, the schedule of the scan
                // job type and the alert definition with the same ID are removed too.
                if (deleteSchedule)
                {
                    // Attribute resource in schedule must be deleted.
                    schedAccessor.deleteByID(row.raAttributeID,
                                             GuiScanHndlr.JOB_TYPE_LABEL);
                    alertAccessor.deleteByID(row.raAttributeID);
                }
            }
        }
        
        resAttrAccessor.closeSelect();
        // Returns early when no entry was flagged, so no computer is locked or uninstalled.
        if (deleteList == null)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(NasGuiAgentHndlr.class.getName(), "doDeletes");
            }
            return;
        }
        int computerID;
        
        for (NasFilesystem fs = deleteList; fs != null; fs = fs.nflNext)
        {
            computerID = fs.nflComputerID;
            
            TResComputer cmpAccessor = new TResComputer(dbc);
            // Computers whose OS type Constants.isSoNasBox accepts are skipped and not uninstalled
            // here.
            if (!Constants.isSoNasBox(cmpAccessor.getOSType(computerID)) ) 
            {    
            	try
            	{
                	// Holds a lock on the computer while its data is removed; the finally releases
                	// it even when remove fails and the exception is thrown.
                	LockManager.lock((short) 2, "Computer", 
                                 	 Integer.toString(computerID), (byte) 1, true);
                
                	// A false result means removal did not complete; the whole request then fails
                	// with STS0165E naming the computer ID.
                	if (!UninstallAgentDriver.remove(computerID, false, (byte) 1, dbc, true))
                	{
                    	// Attempt to delete all data for the computer did not complete
                    	String msg = MessageLog.getMessage("STS0165E", String.valueOf(computerID));
                    	if (TraceLogger.enableTrace)
                    	{
                        	TraceLogger.exit(NasGuiAgentHndlr.class.getName(), "doDeletes");
                    	}
                    	throw new GeneralException(msg);
                	}                
            	}
            	finally
            	{
                	LockManager.unLock((short) 2, "Computer", 
                                   Integer.toString(computerID));
            		resAttrAccessor.closeSelect();
            	}
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(NasGuiAgentHndlr.class.getName(), "doDeletes");
        }
    }
    
    /**
     * Walks fsArray in runs of entries with the same nflComputerID, one run per filer, so entries
     * for one filer must be adjacent; a filer split across the array is processed once per run.
     * For each run not flagged for deletion it checks the license, saves the filer and sets
     * scanning agents, while found-filesystem agents are updated and committed for every run.
     * After the accessors are cleaned up, an InitialNasProbe thread starts if any filer was queued
     * for probing.
     */
    private void save(Connection dbc, 
                      NasFilesystem[] fsArray)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasGuiAgentHndlr.class.getName(), "save", 
                              "dbc, fsArray");
        }
        LicenseManager lm = Server.licenseMgr;
        AgentManager   am = Server.agentMgr;
        TResFS         fsAccessor   = new TResFS(dbc);
        TFoundFilesystem  ffAccessor   = new TFoundFilesystem(dbc);
        TStatComputer  compAccessor = new TStatComputer(dbc);
        TResShare      shareAccessor = new TResShare(dbc);
        Computer computer = new Computer();
        
        // Every filer is saved with group ID 4; the other computer fields are overwritten for each
        // run.
        computer.cmpGroupID = 4;
        // Resolves shared Domain objects first, so each entry's nflDomain is set before it is
        // copied into computer.
        getDomains(dbc, fsArray);
        
        try
        {
            fsAccessor.prepUpdateScanAgent();
            ffAccessor.prepUpdateScanAgent();
            compAccessor.prepSaveFiler();
            
            // index advances only inside the do-while, which always consumes at least the run's
            // first entry because its computer ID was just copied; computer IDs [5, 5, 8] give a
            // run of two for 5 and a run of one for 8.
            for (int index = 0; index < fsArray.length; )
            {
                NasFilesystem fs = fsArray[index];
                computer.cmpID            = fs.nflComputerID;
                computer.cmpOSType        = fs.nflOsType;
                computer.cmpManufacturer  = fs.nflManufacturer;
                computer.cmpDomain        = fs.nflDomain;
                String computerName       = fs.nflServerName;
                NasFilesystem filerFsList = null;
                boolean deleteFiler       = false;
                do
                {
                    fs = fsArray[index];
                    
                    // A new computer ID ends the run; index is left pointing at it for the next
                    // outer pass.
                    if (fs.nflComputerID != computer.cmpID)
                    {
                        break;
                    }
                    
                    // One flagged entry marks the whole filer, which then skips licensing and
                    // saving.
                    if (fs.nflDeleteFiler)
                    {
                        deleteFiler = true;
                    }
                    
                    // Entries are prepended, so filerFsList holds the run in reverse order.
                    fs.nflNext = filerFsList;
                    filerFsList = fs;
                    
                    ++index;
                }while (index < fsArray.length);
                
                if (!deleteFiler)
                {
                    // Holds the LicenseManager monitor across the license check, filer save and
                    // agent update, so other code synchronizing on it cannot interleave with these
                    // steps.
                    synchronized (lm)
                    {
                          // OS type 8 needs license product 1 and every other type needs product
                          // 4; a missing license throws from licenseException and aborts the
                          // remaining runs.
                          if (computer.cmpOSType == 8)
                          {
                            if (!lm.isComputerLicensed(computer.cmpID, (byte) 1))
                            {
                                licenseException(computerName, 1);
                            }
                          }
                          else if (!lm.isComputerLicensed(computer.cmpID, (byte) 4))
                          {
                            licenseException(computerName, 4);
                          }
                          
                          // Agents are queued for an initial probe only when saveFiler returns
                          // true and Constants.isSoNasBox rejects the OS type.
                          if (compAccessor.saveFiler(computer))
                          {
                            if (!Constants.isSoNasBox(computer.cmpOSType))
                            {
                                addToProbeMap(filerFsList);
                            }
                          }
                        
                        fsAccessor.updateScanningAgent(filerFsList);
                    }
                }
                // Runs for deleted filers too and is committed per filer, so runs already
                // processed stay stored if a later run throws.
                ffAccessor.updateScanningAgent(filerFsList );
                ffAccessor.commit();
                // For these OS types, exports below a filesystem root also get their own
                // filesystem and share records.
                if (Constants.isSoNasBox(computer.cmpOSType))
                {
                    createFSForNonRootExport(filerFsList, fsAccessor, shareAccessor, dbc );
                }
            }
        }
        finally
        {
            // Cleanup runs even when a license check or database call has thrown.
            fsAccessor.cleanup();
            ffAccessor.cleanup();
            compAccessor.cleanup();
            shareAccessor.cleanup();
        }
        
        if (probeMap != null)
        {
            // The thread gets the filled map and talks to the agents in the background, so save
            // does not wait for them.
            new InitialNasProbe(probeMap).start();
        }
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(NasGuiAgentHndlr.class.getName(), "save");
        }
    }
    
    /**
     * Gives each entry with a domain name a Domain object, one per distinct name, so entries of
     * the same domain share an instance; it then links all of them into one list and passes it to
     * TResDomain.getIDs. Entries without a domain name keep their nflDomain as it was.
     */
    private void getDomains(Connection dbc, NasFilesystem[] fsArray)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasGuiAgentHndlr.class.getName(), "getDomains", 
                             "dbc, fsArray");
        }
        
        HashMap domainMap = new HashMap();
        StringBuffer buffer = new StringBuffer();
        
        for (int i = 0; i < fsArray.length; i++)
        {
            NasFilesystem fs = fsArray[i];
            
            if (fs.nflDomainName != null)
            {
                String domainName = fs.nflDomainName;
                
                // For OS type 8 the key combines domain and tree name through
                // NasFiler.makeDomainName; the same buffer is reused across calls.
                if (fs.nflOsType == 8)
                {
                    domainName = NasFiler.makeDomainName(fs.nflDomainName, 
                                                         fs.nflTreeName, buffer);
                }
                
                fs.nflDomain = (Domain)domainMap.get(domainName);
                
                if (fs.nflDomain == null)
                {
                    fs.nflDomain  = new Domain();
                    fs.nflDomain.domName = domainName;
                    domainMap.put(domainName, fs.nflDomain);
                }
            }
        }
        Domain domainList = null;
        Iterator it = domainMap.values().iterator();
        
        // The list order follows HashMap iteration and carries no meaning.
        while (it.hasNext())
        {
            Domain domain = (Domain)it.next();
            domain.domNext = domainList;
            domainList = domain;
        }
        
        // The database is not touched when no entry had a domain name.
        if (domainList != null)
        {
            TResDomain domAccessor = new TResDomain(dbc);
            domAccessor.getIDs(domainList);
        }
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(NasGuiAgentHndlr.class.getName(), "getDomains");
        }
    }

    /**
     * Always throws a GeneralException with message GEN1030E naming the computer and the product;
     * productCode indexes Constants.productNames, and callers rely on it never returning.
     */
    private void licenseException(String computerName, int productCode)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasGuiAgentHndlr.class.getName(), "licenseException", 
                             "computerName, productCode");
        }
        String msg = MessageLog.getMessage("GEN1030E", computerName,
                                           Constants.productNames[productCode]);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(NasGuiAgentHndlr.class.getName(), "licenseException");
        }
        throw new GeneralException(msg);
    }
    
    /**
     * Registers the filer of fsList under each of its scanning agents in probeMap through
     * ProbeDefHndlr.addMap; the filer key is the first entry's computer ID, which all entries of a
     * run share.
     */
    private void addToProbeMap(NasFilesystem fsList)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasGuiAgentHndlr.class.getName(), "addToProbeMap",
                              "fsList");
        }
        if (probeMap == null)
        {
            probeMap = new HashMap();
        }
        
        // Only agent IDs repeated in adjacent entries are skipped, and since lastAgentID starts at
        // 0, a leading entry with agent 0 is skipped too; agents [3, 3, 4, 3] are added for 3, 4
        // and 3 again.
        int lastAgentID = 0;
        MutableInteger filer = new MutableInteger(fsList.nflComputerID);
       
        for (NasFilesystem fs = fsList; fs != null; fs = fs.nflNext)
        {
            if (fs.nflAgentID == lastAgentID)
            {
                continue;
            }
            
            lastAgentID = fs.nflAgentID;
            probeKey.value = lastAgentID;
            ProbeDefHndlr.addMap(probeKey, filer, probeMap);
            
            if (Constants.supportsFullProbe(fs.nflOsType))
            {
                // A filer supporting a full probe only needs one agent;
                // any further items in the list are ignored.
                break;
            }
        }
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(NasGuiAgentHndlr.class.getName(), "addToProbeMap");
        }
    }

//========================================================================
//  InitialNasProbe Inner Class
//========================================================================
    private static class InitialNasProbe extends TSThread
    {
    //==========================================================
    //  instance data
    //==========================================================
        private HashMap probeMap;
    //==========================================================
    //  construction
    //==========================================================
        InitialNasProbe(HashMap probeMap)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(InitialNasProbe.class.getName(), "InitialNasProbe",
                                  "probeMap");
            }
            this.probeMap = probeMap;
            // A daemon thread does not keep the JVM running when only daemon threads remain.
            setDaemon(true);
            
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(InitialNasProbe.class.getName(), "InitialNasProbe");
            }
        }
    //==========================================================
    //  Thread override
    //==========================================================
        public void run()
        {
            // Sends one probe definition to each agent key in probeMap, using its own connection
            // rather than the handler's. Failures are only logged: a missing connection logs
            // SRV0102E, a failed agent logs STS0167E followed by STS0168E for no reply or the
            // agent's error text, and a GeneralException logs STS0169E and ends the loop.
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(InitialNasProbe.class.getName(), "run",
                                  "");
            }
            Connection dbc = Server.getConnection();
                
            if (dbc == null)
            {
                Object[] args = {"InitialNasProbe"};
                MessageLog.logMessage("SRV0102E", args);
                
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(InitialNasProbe.class.getName(), "run");
                }
                return;
            }
            
            try
            {
                // A single request and ProbeDefResp are reused for every agent; only the NAS filer
                // part is reset and refilled for each one.
                ProbeDefResp probeDef = new ProbeDefResp();
                probeDef.pdProbeLocal = false;
                Request request = new Request();
                request.typeCode = RequestCode.AGENT;
                request.subType  = 15;
                request.serviceName = RequestCode.serviceNames[request.typeCode];
                request.requestData = probeDef;
                // Called once on the whole map before any agent's filers are added in the loop.
                ProbeDefHndlr.makeArrays(probeMap);
                AgentManager agentMgr = Server.getAgentManager();
                Iterator i = probeMap.keySet().iterator();
                
                while (i.hasNext())
                {
                    // Cleared so each agent's definition starts without the filers added for the
                    // previous agent.
                    probeDef.pdNasFiler = null;
                    MutableInteger agent = (MutableInteger)i.next();
                    ProbeDefHndlr.addNasFilers(dbc, probeDef, probeMap, agent,
                                               new Response((short) 0, null));
                    // Pack the probe definition before sending it.
                    probeDef.pack();
                    Response response =
                        agentMgr.transmitToAgent(request, null, agent.value, false);
                    
                    // A reply with a non-null errorMessage is handled like no reply, and the loop
                    // goes on with the next agent either way.
                    if (response == null || response.errorMessage != null)
                    {
                    	String agentName = agentMgr.getAgentName(agent.value);
                        MessageLog.logMessage("STS0167E", agentName);
                        
                        if (response == null)
                        {
                            MessageLog.logMessage("STS0168E");
                        }
                        else
                        {
                            MessageLog.getThreadLog().println(response.errorMessage);
                        }
                    }
                }
            }
            catch (GeneralException e)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception(InitialNasProbe.class.getName(),
                                          "run", e);
                }
                MessageLog.logException("STS0169E", e);
            }
            finally
            {
                Server.returnConnection(dbc);
            }
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(InitialNasProbe.class.getName(), "run");
            }
        }
    }
    
    /**
     *  Check to see if there are non-root exports being scanned and
     *  create a filesystem to represent the export if there are.
     * @param nfsList
     * @throws GeneralException 
     */
    private void createFSForNonRootExport(NasFilesystem nfsList, TResFS fsAccessor, 
            TResShare shareAccessor, Connection dbc )
    throws GeneralException
    {
    	// For each export in the run, scans the computer's filesystems of type 21 for one whose
    	// mount point equals or prefixes the export name. An exact match only gets its scanning
    	// agent updated. A prefix match gets a filesystem record for the export, created with a
    	// new ID if none exists at that mount point and otherwise updated with the export's agent,
    	// plus a share record pointing at it. Only the first matching filesystem per export is
    	// used.
    	if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(NasGuiAgentHndlr.class.getName(), "createFSForNonRootExport",
                              "fsList");
        }
        
        shareAccessor.prepSave();
        fsAccessor.prepInsert();
    	
    	// Look for the non-root exports being scanned.
       	for (NasFilesystem nfs = nfsList; nfs != null; nfs = nfs.nflNext)
    	{
    		Filesystem fsList = fsAccessor.getByComputerID(nfs.nflComputerID);
    		// Prepared inside the loop because getByComputerMntPnt below uses it, each time after
    		// getByComputerID has run.
    		fsAccessor.prepSelectByCmpMountPoint();
    		for (Filesystem fs = fsList; fs != null; fs = fs.fsNext)
            {
	    		if (fs.fsMountPoint != null && fs.fsType == 21 && nfs.nflFsName != null)
	    		{
	    		    // Checked before the prefix test, since an equal name also satisfies
	    		    // startsWith and would otherwise be handled as a non-root export.
	    		    if (nfs.nflFsName.equals(fs.fsMountPoint))
	    		    {
	    		    	// The export is the filesystem itself; only update its scanning agent
	                	NasFilesystem tmpNfs = new NasFilesystem();
	                	tmpNfs.nflAgentID = nfs.nflAgentID;
	                	tmpNfs.nflFsID = fs.fsID;
	                	tmpNfs.nflNext = null;
	                	fsAccessor.updateScanningAgent(tmpNfs);
	                	fsAccessor.commit();
	                    break;
	    		    }
	    		    
	    		    // Mount point "/vol/vol1" with export "/vol/vol1/home" matches here and gives
	    		    // a filesystem for "/vol/vol1/home".
	    		    if (nfs.nflFsName.startsWith(fs.fsMountPoint))
	    		    {
	    		    	Filesystem nonRootFS = new Filesystem();
	    		    	nonRootFS.fsComputerID = nfs.nflComputerID;
	    		    	nonRootFS.fsMountPoint = nfs.nflFsName;
	    		    	int fsID = fsAccessor.getByComputerMntPnt( nfs.nflComputerID, nfs.nflFsName );
	    		    	if (fsID == -1)// no existing export 
	    		    	{
	    		    		// The new record is typed 16, group 3, use count 1, scan time 0, and
	    		    		// is scanned by the export's agent.
	    		    		nonRootFS.fsID = TResFS.getIdentifier(1, 1, dbc);
	    		    		fsID           = nonRootFS.fsID;
	    		    		nonRootFS.fsLogicalDiskID = 0;
	    		        	nonRootFS.fsType = 16;
	    		    	
	    		        	nonRootFS.fsGroupID = 3;
	    		        	nonRootFS.fsUseCount = 1;
	    		    	
	    		        	nonRootFS.fsScanTime = 0;
	    		        	nonRootFS.fsScanningCompID = nfs.nflAgentID;
	    		    		fsAccessor.insert(nonRootFS);
	    		    	}
	    		    	else
	    		    	{
	    		    		NasFilesystem tmpNfs = new NasFilesystem();
	    		    		tmpNfs.nflAgentID = nfs.nflAgentID;
	    		    		tmpNfs.nflFsID = fsID;
	    		    		tmpNfs.nflNext = null;
	    		    		fsAccessor.updateScanningAgent(tmpNfs);
	    		    		fsAccessor.commit();
	    		    	}
	    		    	
	    		    	// The share points at the export's filesystem ID as resource type 3;
	    		    	// getShareExists decides whether saveShare adds a new share or updates the
	    		    	// existing one.
	    		    	Share share = new Share();
	    	        	share.shResourceID = fsID;
	    	        	share.shComputerID = nfs.nflComputerID;
	    	        	share.shResourceType = 3;

	    	        	// New share only if it does not exist yet
	    	        	boolean bNewShare;
	    	        	if (shareAccessor.getShareExists(share.shComputerID,
	    		    				                     share.shResourceID,
	    		    				                     share.shResourceType))
	    	        	{
	    	        		bNewShare = false;
	    	        	}
	    	        	else
	    	        	{
	    	        		bNewShare = true;
	    	        	}
	    	        	shareAccessor.saveShare(share, bNewShare);
	    	        	shareAccessor.commit();
	                    // Stops after the first prefix match, so each export is attached to one
	                    // filesystem only.
	                    break;
	    		    }
	    		}
            } 
    	}
       	if (TraceLogger.enableTrace)
    	{
    	    TraceLogger.exit(NasGuiAgentHndlr.class.getName(),"createFSForNonRootExport");
    	}
    }   
}
