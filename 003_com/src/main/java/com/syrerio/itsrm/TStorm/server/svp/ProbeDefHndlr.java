package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResFabric;
import com.syrerio.itsrm.TStorm.repository.TResHypervisor;
import com.syrerio.itsrm.TStorm.repository.TResLibraries;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProbeDefHndlr implements RequestHandler, ThreadSafe
{
	/**
	 * <p>
	 * This map contains the definition to be probed for each probing agent for each scheduled probe.  This map is
	 * built when the computers tied to a probe schedule are determined.  The key is a MutableInteger
	 * containing the probe ID.  For a particular probe ID, the entry is a map containing the
	 * IDs of the filers to be probed by each probing agent.  That map is keyed by a MutableInteger containing the
	 * probing agent (computer) ID.
	 * </p>
	 */
	private static HashMap probeScheduleMap = new HashMap();


	/**
	 * <p>
	 * Handles the probe definition request.
	 * </p>
	 *
	 * @param	request	the probe definition request.
	 * @param	transceiver	the transceiver to be used to send the response.
	 *
	 * @return	the probe definition response.
	 */
	public Response handle(Request request, Transceiver transceiver)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "handle", new String[] {"request", "transceiver"}, new Object[] {request,transceiver});
		// Created before the type check so a rejected request still gets a response object
		// carrying the error.
		Response resp = Response.getResponse((short) 0, null);
		if (!RequestChecker.isDesiredType(ScanDefReq.class, request, resp))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeDefHndlr.class.getName(), "handle", resp);
			return resp;
		}

		ScanDefReq msg = (ScanDefReq) request.requestData;
		int probeID = msg.scheduleID;
		int agentID = msg.computerID.computerID;

		// Every path after this point must reach returnConnection; only GeneralException is
		// caught, so other exceptions leave the connection checked out.
		Connection conn = Server.getConnection();
		if (conn == null)
		{
			Server.setResponseError(resp, "GEN0050E");
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeDefHndlr.class.getName(), "handle", resp);
			return resp;
		}

		ProbeDefResp probeDef = new ProbeDefResp();
		// The default is a local probe; addNasFilers sets it to false when the agent has filers,
		// and back to true if the agent's own ID is in its list.
		probeDef.pdProbeLocal = true;
		probeDef.pdAbbreviatedProbe = AgentSvp.abbreviatedProbe;

		resp.responseData = probeDef;
		try
		{
			// get settings
			TStormSettings ts = new TStormSettings(conn);
			Settings ss = ts.getSettings();
			probeDef.pdDesiredAWRE = ss.seDiskDesiredAWRE;
			probeDef.pdDesiredARRE = ss.seDiskDesiredARRE;
			probeDef.pdDesiredNoErrRcvry = ss.seDiskDesiredNoErrRcvry;

			// get disks
			TResDevice ttd = new TResDevice(conn);
			probeDef.pdDiskList = (Disk) ttd.getDevByCmp(agentID, (short) 0);
			ttd = null;

			// get IP
			TResComputer ttc = new TResComputer(conn);
			probeDef.agentIP = ttc.getIPAddress(agentID);
			ttc = null;

			// Find list of filers to be probed by this probing agent
			HashMap agentMap = null;
			// The same MutableInteger is used as the probe key, then reset to the agent ID for the
			// inner lookup, so no new object is made.
			MutableInteger mi = new MutableInteger(probeID);
			// The map is shared by every handler thread; only the get is locked, and the inner map
			// is read afterwards without the lock.
			synchronized(probeScheduleMap)
			{
				agentMap = (HashMap) probeScheduleMap.get(mi);
			}

			if (agentMap != null)
			{
				// add filers to be probed
				mi.value = agentID;
				addNasFilers(conn, probeDef, agentMap, mi, resp);
			}

			// Packing happens only on success; when an error is caught the response carries the
			// error and an unpacked definition.
			probeDef.pack();
		}
		catch(GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeDefHndlr.class.getName(), "handle", e);
			Server.setResponseError(resp, e);
		}

		Server.returnConnection(conn);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "handle", resp);
		return resp;
	}

	
	/**
	 * <p>
	 * Returns the definition to be probed by the ESS agent for this probe.
	 * </p>
	 *
	 * @param	probingAgent	the ScanDefReq message.
	 * @param	conn	the database connection to use.
	 *
	 * @return	the Response containing the list of filers to be probed by this probing agent for
	 *			this probe.
	 */
	public static Response getEssProbeDef(ScanDefReq probingAgent, Connection conn)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "getEssProbeDef", new String[] {"probingAgent", "dbc"}, new Object[] {probingAgent,conn});

		int probeID = probingAgent.scheduleID;
		Response resp = Response.getResponse((short) 0, null);

		ProbeDefResp probeDef = new ProbeDefResp();
		// The probe is remote because the filers are probed on behalf of a box type, not by a
		// computer with an ID.
		probeDef.pdProbeLocal = false;
		probeDef.pdAbbreviatedProbe = AgentSvp.abbreviatedProbe;
		resp.responseData = probeDef;

		// Find list of filers to be probed for this probe
		HashMap agentMap = null;
		MutableInteger mi = new MutableInteger(probeID);
		synchronized(probeScheduleMap)
		{
			agentMap = (HashMap) probeScheduleMap.get(mi);
		}

		try
		{
			if (agentMap != null)
			{
				// add filers to be probed by ESS agent
				mi.value = -999999999;
				addNasFilers(conn, probeDef, agentMap, mi, resp);
			}
		}
		catch(GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeDefHndlr.class.getName(), "getEssProbeDef", e);
			Server.setResponseError(resp, e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "getEssProbeDef", resp);
		return resp;
	}

	
	/**
	 * <p>
	 * Returns the definition to be probed by the SS agent for this probe.
	 * </p>
	 *
	 * @param	probingAgent	the ScanDefReq message.
	 * @param	conn	the database connection to use.
	 *
	 * @return	the Response containing the list of filers to be probed by this probing agent for
	 *			this probe.
	 */
	public static Response getStorageSubsystemProbeDef(ScanDefReq probingAgent, Connection conn)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "getStorageSubsystemProbeDef", new String[] {"probingAgent", "dbc"}, new Object[] {probingAgent,conn});

		int probeID = probingAgent.scheduleID;
		Response resp = Response.getResponse((short) 0, null);

		ProbeDefResp probeDef = new ProbeDefResp();
		probeDef.pdProbeLocal = false;
		probeDef.pdAbbreviatedProbe = AgentSvp.abbreviatedProbe;
		resp.responseData = probeDef;

		// Find list of filers to be probed for this probe
		HashMap agentMap = null;
		MutableInteger mi = new MutableInteger(probeID);
		synchronized(probeScheduleMap)
		{
			agentMap = (HashMap) probeScheduleMap.get(mi);
		}

		try
		{
			if (agentMap != null)
			{
				// add filers to be probed by SS agent
				mi.value = -999999999;
				addNasFilers(conn, probeDef, agentMap, mi, resp);
			}
		}
		catch(GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeDefHndlr.class.getName(), "getStorageSubsystemProbeDef", e);
			Server.setResponseError(resp, e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "getStorageSubsystemProbeDef", resp);
		return resp;
	}
    
	   /**
     * <p>
     * Returns the definition to be probed by the TapeLibrary agent for this probe.
     * </p>
     *
     * @param	probingAgent	the ScanDefReq message.
     * @param	conn	the database connection to use.
     *
     * @return	the Response containing the list of filers to be probed by this probing agent for
     *			this probe.
     */
    public static Response getTapeLibraryProbeDef(ScanDefReq probingAgent, Connection conn)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDefHndlr.class.getName(), "getTapeLibraryProbeDef", new String[] {"probingAgent", "dbc"}, new Object[] {probingAgent, conn});

        int probeID = probingAgent.scheduleID;
        Response resp = Response.getResponse((short) 0, null);

        ProbeDefResp probeDef = new ProbeDefResp();
        probeDef.pdProbeLocal = false;
        probeDef.pdAbbreviatedProbe = AgentSvp.abbreviatedProbe;
        resp.responseData = probeDef;

        // Find list of filers to be probed for this probe
        HashMap agentMap = null;
        MutableInteger mi = new MutableInteger(probeID);
        synchronized(probeScheduleMap)
        {
            agentMap = (HashMap) probeScheduleMap.get(mi);
        }

        try
        {
            if (agentMap != null)
            {
                // add filers to be probed by TL agent
                mi.value = -999999997;
                addNasFilers(conn, probeDef, agentMap, mi, resp);
            }
        }
        catch(GeneralException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeDefHndlr.class.getName(), "getTapeLibraryProbeDef", e);
            Server.setResponseError(resp, e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDefHndlr.class.getName(), "getTapeLibraryProbeDef", resp);
        return resp;
    }

    
	/**
	 * <p>
	 * Adds NAS filers and all their information to the probe definition response.  This method
	 * adds the detailed definition for all filers tied to the probing agent ID passed in.
	 * </p>
	 *
	 * @param	conn	the database connection to use.
	 * @param	probeDef	the probe definition response to add information to.  Will be modified.
	 * @param	agentMap	the map, keyed by agent ID, of the filer IDs probed by each agent.
	 * @param	agentID		the agent (or box type for Net192 or SS agents) to get NAS filers tied to.
	 * @param	resp	any errors are returned in here.
	 *
	 * @exception	GeneralException	unable to obtain remote file system information.
	 */
	public static void addNasFilers(Connection conn, ProbeDefResp probeDef, HashMap agentMap, MutableInteger agentID, Response resp)
							throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "addNasFilers", new String[] {"dbc", "probeDef", "agentMap", "key", "response"}, new Object[] {conn,probeDef,agentMap,agentID,resp});

		// Looked up by value, so the key's MutableInteger must compare by value; a caller may pass
		// a reused instance whose value was just changed to the agent ID or sentinel.
		int filerIDs[] = (int[]) agentMap.get(agentID);
		if (filerIDs == null)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeDefHndlr.class.getName(), "addNasFilers");
			return;
		}

		probeDef.pdProbeLocal = false;
		int computerID = agentID.value;

		// get the NAS filer (Net192) information if any
		TResComputer ttc = new TResComputer(conn);
		NasFiler filer = null;
		boolean getNas = false;
		boolean win = false;
		List filerList = new ArrayList();

		// get the information
		for (int i = 0; i < filerIDs.length; i++)
		{
			// Determine if PD uses a computer as its probing agent
			if (agentID.value == filerIDs[i])
				probeDef.pdProbeLocal = true;
			
			else
			{
				filer = null;
				if (ttc.isStorageSubsystem(filerIDs[i]))
				{
					ttc.prepGetSS();
					filer = ttc.getSS(filerIDs[i]);
					ttc.closeSelect();
				}
				else if (ttc.isTapeLibrary(filerIDs[i]))
				{
				    ttc.prepGetTape();
				    filer = ttc.getTape(filerIDs[i]);
				    ttc.closeSelect();
				}
				else
				{
					ttc.prepGetNasFiler();
					filer = ttc.getNasFiler(filerIDs[i]);
					ttc.closeSelect();
				}

				if (filer != null)
				{
				    // getNas is set only by filers that are neither disk arrays nor type 8,
				    // because only those depend on the NAS licence checked below.
				    if (!Constants.isDiskArray(filer.nfOSType) && filer.nfOSType != 8){
				        getNas = true;
				    }

					filerList.add(filer);
				}
			}
		}

		// closeSelect runs again after the loop, as each branch also closes its select; an
		// exception thrown inside the loop skips it.
		ttc.closeSelect();
		ttc = null;

		// get information for Windows systems
		if (computerID > -1)
		{
			// is the agent a Windows computer?
			AgentManager.AgentAddress agent = Server.agentMgr.get(computerID);
			if (agent != null && Constants.isWindows(agent.getOsType()))
				win = true;

			// get the login information for them
			if (win)
			{
				TResPwd tp = new TResPwd(conn);
				tp.getFilerLogins(filerList.iterator());
				tp = null;
			}
		}

		// get the SNMP community information
		TSnmpCommunity sc = new TSnmpCommunity(conn);
		NameList snmpCommunity = sc.getCommunities();
		sc = null;

		// 
		// check to see if NAS things needed for licensing have expired
		//
		LicenseManager lm = Server.licenseMgr;
		// An expired licence drops the licence-dependent NAS filers, while type 8 filers and disk
		// arrays are still added in the loop below.
		if (getNas && lm.isExpired((byte) 4, resp, "STS0300W"))
		    getNas = false;

		// for the remote file systems (no local agent or returned information by local agent)
		// get the filesystems
		boolean genericNas = false;
		boolean specificNas = false;
		for (Iterator i = filerList.iterator(); i.hasNext();)
		{
			filer = (NasFiler) i.next();

			// does PD want this highly specific NAS box?
			if (getNas || filer.nfOSType == 8 || Constants.isDiskArray(filer.nfOSType))
			{
				// add filer information
				filer.nfNext = probeDef.pdNasFiler;
				probeDef.pdNasFiler = filer;

                if (!Constants.isDiskArray(filer.nfOSType)){
                    // Filers that cannot take a full probe need their filesystem definition looked
                    // up by the probing agent.
                    if (!Constants.supportsFullProbe(filer.nfOSType))
                        genericNas = true;
                    
                    // Need to know if there is at least one NAS filer that supports full probe
                    else if (filer.nfOSType != 8)
                        specificNas = true;
                    
                    // get the SNMP data
                    if (filer.nfOSType != 8)
                        filer.nfSnmpCommunity = snmpCommunity;
                }
			}
		}

		// if there are any generic or specific NAS filers tied to this box, get the filesystem definition
		// for those
		if (genericNas || specificNas)
		{
			TFoundFilesystem fs = new TFoundFilesystem(conn);
			// Both lookups walk the whole pdNasFiler chain, including any disk arrays and type 8
			// entries on it.
			if (genericNas)
				fs.getFilerProbeFS(probeDef.pdNasFiler, computerID);
			if (specificNas)
				fs.getFakeFilesystems(probeDef.pdNasFiler);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "addNasFilers");
	}


	/**
	 * <p>
	 * Determines the list of computers assigned to a probe and returns that list accordingly.
	 * </p>
	 *
	 * @param	conn	the connection to use.
	 * @param	probeID	the probe ID we are interested in.
	 * @param	probeComputers	an existant array to put the computer IDs in.
	 *
	 * @return	the number of items put in the array.
	 *
	 * @exception	GeneralException	we could not determine the list of computers assigned to the probe.
	 */
	public static int getProbeComputers(Connection conn, int probeID, int probeComputers[])
										throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "getProbeComputers", new String[] {"dbc", "scheduleID", "probeComputers"}, new Object[] {conn,new Integer(probeID),probeComputers});

		// Get the list of computers tied to this schedule
		TStatComputer tc = new TStatComputer(conn);
		// This list is walked by every map step below and by the final loop, so its order decides
		// the order of entries in probeComputers.
		NameList computers = tc.computersTiedTo(probeID, false, true, true, true);
		tc = null;

		
		//
		// allocate for iterators and work variables
		//
		NameList node = null;

		// hash map for probing agent (key is the probing agent ID) to value (which is
		// a list of NAS filers to be probed by this probing agent) is kept.  We're looking
		// for which computers will be probing file systems, which NAS filers will they be probing,
		// and just how many of them do we need?
		
		HashMap agentMap = new HashMap();

		// Get the agent information for NetWare servers
		mapNetwareAgents(conn, computers, agentMap);
						
		// Get probing agents for NAS filers.
		mapNasAgents(conn, computers, agentMap);		

		// add disk arrays to list
		TResDiskArray da = new TResDiskArray(conn);
		NameList diskArrays = da.computersTiedTo(probeID);
		da = null;

		mapDiskArrayAgents(diskArrays, agentMap);
		diskArrays = null;
		
        //Add Tape Libraries to list
        TResLibraries tl = new TResLibraries();
        NameList tapeLibraries = tl.getLibrariesTiedTo(probeID);
        mapTapeLibraries(tapeLibraries, agentMap);
        tl = null;
        
        //Add SAN Switch array to list
        TResFabric fc = new TResFabric();
        NameList fabric = fc.getFabricTiedTo(probeID);
        mapFabric(fabric, agentMap);
        fabric = null;
		
		//Add Hypervisors
        TResHypervisor hc = new TResHypervisor(conn);
        NameList hypervisor = hc.getHypervisorsTiedTo(probeID);
        mapHypervisor(hypervisor, agentMap);
        hypervisor = null;		

		// for the computers not probing any NAS filer, list these as computers to probe
		MutableInteger mi = new MutableInteger();
		List nasFilers = null;
		int index = 0;

		// get the list of computers without filers
		for (node = computers; node != null; node = node.nlNext)
		{
			// A computer that is itself a probing agent gets its own ID appended to its filer
			// list, so addNasFilers later sees a match and sets pdProbeLocal. Computers with no
			// filers are returned for a plain local probe.
			if (!Constants.isNasBox(node.nlInfo) && !Constants.isClusterResourceGroup(node.nlInfo))
			{
				mi.value = node.nlID;
				nasFilers = (List) agentMap.get(mi);
				if (nasFilers == null)
					probeComputers[index++] = node.nlID;
				else
					nasFilers.add(new MutableInteger(mi.value));
			}
		}

		// add the probing agents found in the map
		for (Iterator i = agentMap.keySet().iterator(); i.hasNext();)
		{
			MutableInteger pa = (MutableInteger) i.next();
			probeComputers[index++] = pa.value;
		}

		//
		// transfer to arrays
		//
		makeArrays(agentMap);

		//
		// place the array into the HashMap
		//
		mi.value = probeID;
		synchronized(probeScheduleMap)
		{		
			// An empty map removes any earlier entry for this probe, so lookups return null and no
			// filers are added.
			if (agentMap.isEmpty())
				probeScheduleMap.remove(mi);
			else
				probeScheduleMap.put(mi, agentMap);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "getProbeComputers", index);
		return index;
	}


	/**
	 * <p>
	 * This method maps out what NetWare filers are probed by specific agents.  This
	 * information is stored in the agentMap.  The key to the agentMap is a MutableInteger
	 * containing the ID of the probing agent (the agent that will probe the NetWare server).
	 * The value in the agentMap is an ArrayList containing a MutableInteger for each filer ID
	 * the agent probes.  When done, each list is turned into an array of primitive ints.
	 * </p>
	 *
	 * @param	conn	the database connection to use.
	 * @param	computers	list of computers tied to this scheduled policy.
	 * @param	agentMap	the map, keyed by agent ID, of NetWare filers being probed by the agent.
	 *
	 * @exception	GeneralException	we could not derive the NetWare probe agents.
	 */
	private static void mapNetwareAgents(Connection conn, NameList computers, HashMap agentMap)
										throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "mapNetwareAgents", new String[] {"dbc", "compList", "agentMap"}, new Object[] {conn,computers,agentMap});
		
		TResLdapTree tlt = new TResLdapTree(conn);
		tlt.prepGetProbeAgent();

		MutableInteger mi = new MutableInteger();
		NameList node = null;
		for (node = computers; node != null; node = node.nlNext)
		{
			// Type 8 entries are handled here and are skipped by mapNasAgents, so each is mapped
			// by only one of the two methods.
			if (node.nlInfo == 8)
			{
				mi.value = tlt.getProbeAgent(node.nlID);
				// Zero or negative means the NetWare server has no probing agent, so it is left
				// out of the map.
				if (mi.value <= 0)
					continue;
				addMap(mi, new MutableInteger(node.nlID), agentMap);
			}
		}
		tlt.closeSelect();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "mapNetwareAgents");
	}


	/**
	 * <p>
	 * This method maps out what NAS filers are probed by specific agents.  The probing agent
	 * is read from the found file system table.
	 * This information is stored in the agentMap.  The key to the agentMap is a MutableInteger
	 * containing the ID of the probing agent (the agent that will probe the NAS filer).
	 * The value in the agentMap is an ArrayList containing a MutableInteger for each filer ID
	 * the agent probes.  When done, each list is turned into an array of primitive ints.
	 * </p>
	 *
	 * @param	conn	the database connection to use.
	 * @param	computers	list of computers tied to this scheduled policy.
	 * @param	agentMap	the map, keyed by agent ID, of NAS filers being probed by the agent.
	 *
	 * @exception	GeneralException	we could not derive the NAS filer probe agents.
	 */
	private static void mapNasAgents(Connection conn, NameList computers, HashMap agentMap)
									throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "mapNasAgents", new String[] {"dbc", "compList", "agentMap"}, new Object[] {conn,computers,agentMap});
		
		TFoundFilesystem tff = new TFoundFilesystem(conn);
		tff.prepGetScanningAgent();

		MutableInteger mi = new MutableInteger();
		NameList node = null;
		eachComputer:
		for (node = computers; node != null; node = node.nlNext)
		{
			if (node.nlInfo == 8 || !Constants.isNasBox(node.nlInfo))
				continue;

			boolean checkAll = Constants.supportsFullProbe(node.nlInfo);
			tff.execQueryByID(node.nlID);
			MutableInteger nasFiler = new MutableInteger(node.nlID);

			// a filer supporting full probe takes only its first scanning agent
			do
			{
				if (!tff.getScanningAgent(mi))
					continue eachComputer;
				addMap(mi, nasFiler, agentMap);
			}
			while (!checkAll);
			tff.closeResultSet();
		}

		tff.closeSelect();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "mapNasAgents");
	}


	/**
	 * <p>
	 * This method maps out what Disk Arrays are probed by specific agents.  The
	 * information is stored in the agentMap.  The key to the agentMap is a MutableInteger
	 * containing the ID of the probing agent (the agent that will probe the DA).
	 * The value in the agentMap is an ArrayList containing a MutableInteger for each filer ID
	 * the agent probes.  When done, each list is turned into an array of primitive ints.
	 * </p>
	 *
	 * @param	disks	list of disk arrays tied to this scheduled policy.
	 * @param	agentMap	the map, keyed by agent ID, of disk arrays being probed by the agent.
	 */
	private static void mapDiskArrayAgents(NameList disks, Map agentMap)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "mapDiskArrayAgents", new String[] {"daList", "agentMap"}, new Object[] {disks,agentMap});

		NameList dkNode = null;
		MutableInteger mi = new MutableInteger();
		for (dkNode = disks; dkNode != null; dkNode = dkNode.nlNext)
		{
			// disk array agent
			if (dkNode.nlID2 < 0)
				continue;
			// Zero means no agent is assigned, so the entry is filed under the disk array sentinel
			// key. This also writes the sentinel back into the caller's node.
			if (dkNode.nlID2 == 0)
				dkNode.nlID2 = -999999999;

			mi.value = dkNode.nlID2;
			addMap(mi, new MutableInteger(dkNode.nlID), agentMap);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "mapDiskArrayAgents");
	}
	
   /**
     * <p>
     * This method maps out what TapeLibraries are probed by specific agents.  The
     * information is stored in the agentMap.  The key to the agentMap is a MutableInteger
     * containing the ID of the probing agent (the agent that will probe the TL).
     * The value in the agentMap is an ArrayList containing a MutableInteger for each filer ID
     * the agent probes.  When done, each list is turned into an array of primitive ints.
     * </p>
     *
     * @param   tapeLibs    list of Tape Libraries tied to this scheduled policy.
     * @param   agentMap    the map, keyed by agent ID, of Tape Libraries being probed by the agent.
     */
    private static void mapTapeLibraries(NameList tapeLibs, Map agentMap)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDefHndlr.class.getName(), "mapTapeLibraries", new String[] {"tapeList", "agentMap"}, new Object[] {tapeLibs,agentMap});

        NameList dkNode = null;
        MutableInteger mi = new MutableInteger();
        for (dkNode = tapeLibs; dkNode != null; dkNode = dkNode.nlNext)
        {
            // tape library agent
            if (dkNode.nlID2 < 0)
                continue;
            // Zero means no agent is assigned; the tape library sentinel keeps these apart from
            // real agent IDs and from the other box types.
            if (dkNode.nlID2 == 0)
                dkNode.nlID2 = -999999997;

            mi.value = dkNode.nlID2;
            addMap(mi, new MutableInteger(dkNode.nlID), agentMap);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDefHndlr.class.getName(), "mapTapeLibraries");
    }
    

    /**
     * <p>
     * This method maps out what SAN switch fabric are probed by specific agents.  The
     * information is stored in the agentMap.  The key to the agentMap is a MutableInteger
     * containing the ID of the probing agent (the agent that will probe the Fabrics).
     * The value in the agentMap is an ArrayList containing a MutableInteger for each filer ID
     * the agent probes.  When done, each list is turned into an array of primitive ints.
     * </p>
     *
     * @param   fabric    list of SAN Fabrics tied to this scheduled policy.
     * @param   agentMap    the map, keyed by agent ID, of SAN Switch fabrics being probed by the agent.
     */
    private static void mapFabric(NameList fabric, Map agentMap)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDefHndlr.class.getName(), "mapFabric", new boolean[] {true, false}, new String[] {"fabricList", "agentMap"}, new Object[] {fabric,agentMap});

        NameList dkNode = null;
        MutableInteger mi = new MutableInteger();
        for (dkNode = fabric; dkNode != null; dkNode = dkNode.nlNext)
        {
            // fabric agent
            if (dkNode.nlID2 < 0)
                continue;
            // Zero means no agent is assigned; the fabric sentinel is distinct from the disk
            // array, tape and hypervisor sentinels, so each box type gets its own bucket.
            if (dkNode.nlID2 == 0)
                dkNode.nlID2 = -999999998;

            mi.value = dkNode.nlID2;
            addMap(mi, new MutableInteger(dkNode.nlID), agentMap);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDefHndlr.class.getName(), "mapFabric");
    }
     
	    /**
	     * <p>
	     * This method maps out what Hypervisors are probed by specific agents.  The
	     * information is stored in the agentMap.  The key to the agentMap is a MutableInteger
	     * containing the ID of the probing agent (the agent that will probe the Hypervisor).
	     * The value in the agentMap is an ArrayList containing a MutableInteger for each filer ID
	     * the agent probes.  When done, each list is turned into an array of primitive ints.
	     * </p>
	     *
	     * @param   hypervisor    list of Hypervisor tied to this scheduled policy.
	     * @param   agentMap    the map, keyed by agent ID, of Hypervisor being probed by the agent.
	     */
	    private static void mapHypervisor(NameList hypervisor, HashMap agentMap)
	    {
	        if (TraceLogger.enableTrace)
	            TraceLogger.entry(ProbeDefHndlr.class.getName(), "mapHypervisor", new String[] {"hypervisorList", "agentMap"}, new Object[] {hypervisor,agentMap});
	
	        NameList dkNode = null;
	        MutableInteger mi = new MutableInteger();
	        for (dkNode = hypervisor; dkNode != null; dkNode = dkNode.nlNext)
	        {
	            // Hypervisor agent
	            if (dkNode.nlID2 < 0)
	                continue;
	            // Zero means no agent is assigned; this sentinel must equal the one
	            // getHypervisorProbeDef looks up.
	            if (dkNode.nlID2 == 0)
	                dkNode.nlID2 = -999999996;
	
	            mi.value = dkNode.nlID2;
	            addMap(mi, new MutableInteger(dkNode.nlID), agentMap);
	        }
	        
	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(ProbeDefHndlr.class.getName(), "mapHypervisor");
	    }
    

	/**
	 * <p>
	 * This method adds a filer ID to the agentMap, keyed by the agent ID.  The agentMap
	 * is defined thus; the key to the agentMap is a MutableInteger containing the ID of
	 * the probing agent (the agent that will probe this filer).  The value in the agentMap
	 * is an List containing a MutableInteger for each filer ID the agent probes.
	 * </p>
	 *
	 * @param	agentID	the ID of the agent that will probe this filer (or a box type
	 *					when no agent is assigned.)
	 * @param	filerID	the ID of the NAS filer, which may be a Tivoli Storage Subsystem, a tape library 
	 *					or a NetWare server.
	 * @param	agentMap	the map to add the agent and filer to.
	 */
	public static void addMap(MutableInteger agentID, MutableInteger filerID, Map agentMap)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "addMap", new String[] {"agentID", "filerID", "agentMap"}, new Object[] {agentID,filerID,agentMap});
		
		List filerList = (List) agentMap.get(agentID);
		if (filerList == null)
		{
			filerList = new ArrayList();
			// A new key is created because callers reuse and change the MutableInteger they pass
			// in; storing their instance would let a later change corrupt the map key.
			agentMap.put(new MutableInteger(agentID.value), filerList);
		}

		// filerID is stored as given, so callers must pass a new instance for each call.
		filerList.add(filerID);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "addMap");
	}


	/**
	 * <p>
	 * This method turns each list in the agentMap into an array.
	 * </p>
	 *
	 * @param	agentMap	the map, keyed by agent ID, of filers being probed by the agent.
	 */
	public static void makeArrays(HashMap agentMap)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeDefHndlr.class.getName(), "makeArrays", new String[] {"agentMap"}, new Object[] {agentMap});
		
		Map.Entry agentEntry = null;
		int filers[] = null;
		for (Iterator i = agentMap.entrySet().iterator(); i.hasNext();)
		{
			agentEntry = (Map.Entry) i.next();

			ArrayList alist = (ArrayList) agentEntry.getValue();
			int max = alist.size();

			filers = new int[max];

			// Counts down so each list element is copied to the same index. For example, with a
			// size of 3, indexes 2, 1 and 0 are filled.
			while (max > 0)
			{
				max--;
				MutableInteger mi = (MutableInteger) alist.get(max);
				filers[max] = mi.value;
			}
			// Replaces the value in place through the entry, which is allowed during iteration
			// because the key set does not change.
			agentEntry.setValue(filers);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeDefHndlr.class.getName(), "makeArrays");
	}
	
	
	   /**
     * <p>
     * Returns the definition to be probed by the Hypervisor agent for this probe.
     * </p>
     *
     * @param   probingAgent    the ScanDefReq message.
     * @param   conn    the database connection to use.
     *
     * @return  the Response containing the list of filers to be probed by this probing agent for
     *          this probe.
     */
    public static Response getHypervisorProbeDef(ScanDefReq probingAgent, Connection conn)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeDefHndlr.class.getName(), "getHypervisorProbeDef", new String[] {"probingAgent", "dbc"}, new Object[] {probingAgent,conn});

        int probeID = probingAgent.scheduleID;
        Response resp = Response.getResponse((short) 0, null);

        ProbeDefResp probeDef = new ProbeDefResp();
        probeDef.pdProbeLocal = false;
        probeDef.pdAbbreviatedProbe = AgentSvp.abbreviatedProbe;
        resp.responseData = probeDef;

        // Find list of filers to be probed for this probe
        HashMap agentMap = null;
        MutableInteger mi = new MutableInteger(probeID);
        synchronized(probeScheduleMap)
        {
            agentMap = (HashMap) probeScheduleMap.get(mi);
        }

        try
        {
            if (agentMap != null)
            {
                // add filers to be probed by Hypervisor agent
                mi.value = -999999996;
                addNasFilers(conn, probeDef, agentMap, mi, resp);
            }
        }
        catch(GeneralException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeDefHndlr.class.getName(), "getHypervisorProbeDef", e);
            Server.setResponseError(resp, e);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeDefHndlr.class.getName(), "getHypervisorProbeDef", resp);
        return resp;
    }
}
