/*
 * Serves one LUN provisioning request in two phases. It sends an empty acknowledgement, then reads
 * a LunProvReq. For each model LUN it queries the database for the host's initiator port names and
 * for candidate storage pools, then has LunCreator create volumes there and assigns them to those
 * ports through the disk manager service. The loop stops at the first model LUN that succeeds. Log
 * text gathers in a per-call Vector, while exceptions build up in the instance field
 * storageExceptionList. requestSucceeded or requestFailed then fills the phase-two response.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.LunIDStorageType;
import com.syrerio.itsrm.TStorm.server.agentreq.LunProvReq;
import com.syrerio.itsrm.TStorm.server.agentreq.LunProvResp;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.SimpleMessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * LUN Provisioning using CIMOM
 * 
 */
public class CimomLunHndlr implements RequestHandler, ThrowAway {

	// messages
	static final String STS0700I = "STS0700I";
	static final String STS0701I = "STS0701I";
	static final String STS0702E = "STS0702E";
	static final String STS0703I = "STS0703I";
	static final String STS0704I = "STS0704I";
	static final String STS0705E = "STS0705E";
	static final String STS0707E = "STS0707E";
	static final String STS0708E = "STS0708E";

	static final String STS0709E = "STS0709E";
	static final String STS0710E = "STS0710E";
	static final String STS0711E = "STS0711E";
	static final String STS0720E ="STS0720E";
	static final String STS0722E ="STS0722E";
	static final String STS0723E ="STS0723E";
	/**
	 * Shared by every call on this instance: the first StorageException logged becomes the head
	 * and later ones are chained onto it with addException. Both requestSucceeded and
	 * requestFailed attach it to the response, and nothing in this class clears it.
	 */
	private StorageException storageExceptionList = null;

	/*
	 * Persistent log for created LUNs
	 */

	static final String LUN_LOG_NAME = new StringBuffer().append(Server.getLogDir())
			.append(File.separator).append("CreatedLuns.log").toString();
	/**
	 * Shared by all instances and opened once when the class loads; if the file cannot be opened,
	 * GEN0049E is logged, the field stays null and class loading still completes.
	 */
	static SimpleMessageLog lunLog = null;
	static {
		try {
			lunLog = new SimpleMessageLog(LUN_LOG_NAME);
		}
		catch (FileNotFoundException fnfe) {
			MessageLog.logMessage("GEN0049E", new Object[] { LUN_LOG_NAME });
			lunLog = null;
		}
	} // static initializer

  /**
   * <p>
   * handle request for LUN provisioning
   * </p>
   */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "handle", "request, transceiver");

		// Phase one: an empty acknowledgement goes out before the request body is read; if it
		// cannot be sent, the connection is gone, so the pooled response is given back and null is
		// returned.
		Response phase1 = Response.getResponse((short) 0, null, (byte) 0);
		if (!transceiver.transmitResponse(request, phase1)) {
			// something's gone wrong and the connection has been closed
			phase1.returnResponse();
			Response r = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "handle", r);
			return r;
		}

		// The phase-two response is obtained before phase1 is released; provisionLuns fills it
		// through requestSucceeded or requestFailed.
		Response r = Response.getResponse((short) 0, null);
		phase1.returnResponse();

		// fill in the request data
		request.requestData = (Serializable) transceiver.receiveData(request);

		// check the input
		if (!RequestChecker.isDesiredType(LunProvReq.class, request, r)) {
			// not a request type that we can handle
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "handle", r);
			return r;
		}

		// The requesting machine's name becomes the host name used in every log message, in
		// LunCreator's created-LUN logging and in abandoned-volume entries.
		String hostname = request.machineName;
		LunProvReq lpr = (LunProvReq) request.requestData;

		//main request do the LUN allocation
		provisionLuns(hostname, lpr, r);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "handle", r);
		return r;

	} // handle(Request, Transceiver)

  /**
   * <p>
   * Provision LUNs for a given host
   * </p>
   */

	public void provisionLuns(String hostName, LunProvReq lunProvRequest, Response phase2Response) {

		// Every path ends with requestSucceeded or requestFailed filling phase2Response;
		// exceptions are turned into log messages and never thrown to the caller.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "provisionLuns",
					"hostName, lunProvRequest, phase2Response");

		// Set from each model LUN in turn, so the response reports the type of the last model LUN
		// examined; it is still 0 on the early failures.
		short ssType = 0; // storage subsystem type
		Vector logMsgs = new Vector();
		CIMService cimService = null;
		CIMAccessParameterSet cimAccessParams = null;
		String cimNameSpace = null;
		String subsystemPath = null;
		// Reset to null for each model LUN and set only by withinPoolList, so it holds the volume
		// ids of the model LUN that succeeded; in log-only mode it stays null and the response
		// carries no LUN ids.
		Vector candidateVolumes = null;
		Vector storagePoolList = null;

		// Becoming true stops the model-LUN loop and selects the success response.
		boolean lunsProvisioned = false;
		boolean logOnlyMode = false;

		Connection dbc = null;
		// The four statements are prepared on first use and reused for every model LUN; each
		// result set is closed and nulled right after use, so the finally block only closes what a
		// failure left open.
		ResultSet R1 = null;
		ResultSet R2 = null;
		ResultSet R3 = null;
		ResultSet R4 = null;
		PreparedStatement P1 = null;
		PreparedStatement P2 = null;
		PreparedStatement P3 = null;
		PreparedStatement P4 = null;

		try {
			// A null host name becomes empty so the messages and log entries below still have a
			// value.
			if (hostName == null)
				hostName = "";

			// Without a request or a policy there is nothing to act on: STS0711E is logged and the
			// request fails with ssType still 0.
			if ((lunProvRequest == null) || (lunProvRequest.getPolicy() == null)) {
				doLogMsg(STS0711E, null, logMsgs);
				requestFailed(hostName, ssType, logMsgs, phase2Response);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "provisionLuns");
				return;
			}

			Object[] args = new Object[] { hostName };
			doLogMsg(STS0700I, args, logMsgs);

			int numberOfLuns = lunProvRequest.getNumberOfLuns();
			long desiredSizeMb = (long) lunProvRequest.getDesiredSizeMb();
			ExtensionPolicy policy = lunProvRequest.getPolicy();
			Vector lunsWithinVg = lunProvRequest.getLunsWithinVolGroup();
			Vector otherLuns = lunProvRequest.getOtherLunsOnHost();

			// In log-only mode pools are evaluated and reported but no volume is created or
			// assigned.
			logOnlyMode = policy.epLogOnly;

			// pre-check
			if (!policy.epProvisionLun
					|| (!policy.epAssignLun && !policy.epCreateLun)) {
				String policyName = policy.epName;
				if (policyName == null)
					policyName = "";
				args = new Object[] { policyName, hostName };
				doLogMsg(STS0705E, args, logMsgs);
				requestFailed(hostName, ssType, logMsgs, phase2Response);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "provisionLuns");
				return;
			}

			// exclude model FS LUNs properly
			Vector modelLuns = new Vector();
			// Each element must be a LunIDStorageType whose LUN id has the form "serial/lun_id",
			// because the queries below match on ss.serial_number||'/'||lun_id.
			if (lunsWithinVg != null)
				modelLuns.addAll(lunsWithinVg);
			if (!policy.epModelFsLun && (otherLuns != null))
				modelLuns.addAll(otherLuns);

			Vector hdV = new Vector();

			// connect to DB for getting the host paths
			dbc = Server.getConnection();
			// No pooled connection: the StorageException goes to the outer catch, which logs it,
			// and the request fails.
			if (dbc == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "provisionLuns");
				throw new StorageException(STS0707E, null);
			}

			// The host HBAs to be assigned, enable multiple host HBAs assigned
			// to the new LUN(s).
			for (int i = 0; i < modelLuns.size(); i++) {

				CIMStorageSystemAccessParms cimSsAccessParams = null;
				Volume volumeTemplate = null;
				Vector pathsToLun = null;
				
				// candidate storage pools
				Vector storagePools = new Vector();

                // This model LUN's storage type decides which pools qualify below and which type
                // the response reports.
                LunIDStorageType lunIDST = (LunIDStorageType) modelLuns.elementAt(i);
                String lunID = lunIDST.getLunID();

				ssType = lunIDST.getStorageType();

				candidateVolumes = null;
				Vector modelVolumes = new Vector();
				Vector hwwn = new Vector();

				modelVolumes.add(volumeTemplate);
				
				// Scope 1 keeps the model LUN's own pool as the only candidate; any other value
				// searches every pool on the same subsystem with a matching RAID level.
				byte scope = policy.epProvisionScope;

				try {
					// Q3 collects the initiator port names of every data path to the model LUN;
					// with no ports there is nothing to assign new volumes to, so STA0123E is
					// logged and the next model LUN is tried.
					String Q3 = " select  distinct rp.name "+
					" from "+
					" t_res_data_path rdp "+
					" ,t_res_view_ssluncmp ssluncmp "+
					" ,t_res_storage_subsystem ss "+     
					" ,t_res_port rp "+
					" where "+
					" rdp.volume_id = ssluncmp.svid "+
					" and ssluncmp.subsystem_id = ss.subsystem_id "+
					" and ss.serial_number||'/'||ssluncmp.lun_id in (?) "+
					" and rp.port_id = rdp.INITIATOR_PORT_ID ";

					if(P3==null) P3 = dbc.prepareStatement(Q3);
					P3.setString(1,lunID);
					R3 = P3.executeQuery();

					while (R3.next()){
						String name = R3.getString(1);
						hwwn.add(name);
					}
					R3.close();R3 = null;
					if(hwwn.size()<=0) {
						Object [] o = new Object[1];
						o[0] = lunID;
						doLogMsg("STA0123E", o, logMsgs);
						continue;
					}

					// Q1 reads the model LUN's pool, subsystem and redundancy data; only the first
					// row is used, and if there is none the HostDetails stays at its defaults.
					String Q1 = " select ssluncmp.computer_id, ssluncmp.subsystem_id, "+
					"         sp.pool_id, sp.raid_level, sp.remaining_managed_space, "+
					"         ssluncmp.lun_id, ss.serial_number, sv.data_redundancy, sv.package_redundancy, " +
					" sp.Instance_ID, ss.Name, ss.Name_Format" +
					"   from t_res_view_ssluncmp ssluncmp "+
					"        , t_res_storage_volume sv "+
					"        , t_res_storage_pool sp "+
					"         , t_res_storage_subsystem ss  "+
					"  where "+
					"         ssluncmp.svid = sv.svid "+
					"         and sv.pool_id = sp.pool_id "+
					"         and ssluncmp.subsystem_id = ss.subsystem_id "+
					"         and ss.serial_number||'/'||ssluncmp.lun_id in(?)";

					if(P1==null) P1 = dbc.prepareStatement(Q1);
					P1.setString(1,lunID);
					R1 = P1.executeQuery();
					HostDetails hd = new HostDetails();

					if (R1.next()) {
						//computer_id, subsystem_id, pool_id, lun_id, serial_number, data_redundancy, package_redundancy				
						hd.computer_id = R1.getInt(1);
						hd.subsystem_id = R1.getInt(2);
						hd.pool_id = R1.getInt(3);
						// The stored value is scaled by 512 into the unit freespace uses, e.g.
						// 2048 becomes 1,048,576.
						hd.remaining_managed_space = R1.getLong(5)*512;
						hd.lun_id = R1.getString(6);
						hd.serial_number = R1.getString(7);
						hd.data_redundancy = R1.getShort(8);
						hd.package_redundancy = R1.getShort(9);
						// The pool key is Instance_ID, subsystem Name and Name_Format joined with
						// "+", the form LunCreator receives in PoolData.storage_pool_id.
						hd.storage_pool_id = new StringBuffer().append(R1.getString(10)).append("+").append(R1.getString(11)).append("+").append(R1.getString(12)).toString();

						// The RAID level comes from the redundancy pair: (1,0) RAID0, (1,1) RAID5,
						// (>1,1) RAID10, (>1,>1) RAID51, (1,>1) RAID6; any other pair, such as
						// (0,0), leaves raid_level null.
						if((hd.data_redundancy == 1) && (hd.package_redundancy==0)){
							hd.raid_level = "RAID0";
						}else if((hd.data_redundancy == 1) && (hd.package_redundancy==1)){
							hd.raid_level = "RAID5";
						}else if((hd.data_redundancy > 1) && (hd.package_redundancy==1)){
							hd.raid_level = "RAID10";
						}else if((hd.data_redundancy > 1) && (hd.package_redundancy > 1)){
							hd.raid_level = "RAID51";
						}else if((hd.data_redundancy == 1)&& (hd.package_redundancy > 1)){
							hd.raid_level = "RAID6";
						}
					}

					R1.close();
					R1 = null;
					hdV.add(hd);
					// Single-pool scope: the model LUN's pool is copied into a PoolData, and Q4
					// counts the volumes it already holds.
					if(scope == 1){
						PoolData pd = new PoolData();
						pd.pool_id = hd.pool_id;
						pd.raid_level = hd.raid_level;
						pd.freespace = hd.remaining_managed_space;
						pd.storage_pool_id = hd.storage_pool_id;
						String Q4 = "select COUNT(svid) from t_res_storage_volume where pool_id =  ?";
						if(P4==null) P4 = dbc.prepareStatement(Q4);
						P4.setInt(1,pd.pool_id);
						R4 = P4.executeQuery();
						if(R4.next()){
							pd.totalVolume = R4.getInt(1);
						}
						R4.close();
						R4 = null;
						storagePools.add(pd);
					} 
					else{
						//Get the Pool Details
						String Q2 = "select sp.pool_id, sp.lss, se.extent_type, sp.raid_level, sp.remaining_managed_space "+
						" ,sp.Instance_ID, ss.Name, ss.Name_Format" +
						" from t_res_storage_subsystem ss "+
						" , t_res_storage_pool sp "+
						" , t_res_storage_extent se "+
						" where "+
						" ss.subsystem_id = sp.subsystem_id "+
						" and sp.pool_id = se.pool_id "+
						" and (se.extent_type is null or se.extent_type != 8) "+
						" and ss.serial_number = ? ";
						if(P2==null) P2 = dbc.prepareStatement(Q2);
						P2.setString(1,hd.serial_number);
						R2 = P2.executeQuery();


						while(R2.next()){
							PoolData pd = new PoolData();
							pd.pool_id = R2.getInt(1);
							pd.lss = R2.getInt(2);
							pd.extent_type = R2.getInt(3);
							String raid_level = R2.getString(4);
							pd.freespace = R2.getLong(5)*512;
							pd.storage_pool_id = new StringBuffer().append(R2.getString(6)).append("+").append(R2.getString(7)).append("+").append(R2.getString(8)).toString();

							// A pool's raid_level column can hold several space-separated levels;
							// the pool qualifies if any token equals the model LUN's level
							// ignoring case, e.g. "RAID5 RAID10" matches RAID10.
							Pattern p = Pattern.compile(" ");
							String[] each_rl = p.split(raid_level);

							for(int rl=0; rl<each_rl.length; rl++){
								if(hd.raid_level.equalsIgnoreCase(each_rl[rl].trim())){
									// A matching pool is further filtered by storage type: type 12
									// needs lss above 15, types 25 and 27 take any pool, and every
									// other type gets no candidate pools. The break that follows
									// ends the token scan after the first match, whether or not
									// the pool was added.
									if(
										((ssType == 12 ) && (pd.lss > 15)) || 
										((ssType == 27 )) || 
										((ssType == 25 ))
									){

										String Q4 = "select COUNT(svid) from t_res_storage_volume where pool_id =  ?";
										if(P4==null) P4 = dbc.prepareStatement(Q4);
										P4.setInt(1,pd.pool_id);
										R4 = P4.executeQuery();
										if(R4.next()){
											pd.totalVolume = R4.getInt(1);
										}
										R4.close();
										R4 = null;
										pd.raid_level = hd.raid_level;
										storagePools.add(pd);

									}
									break;
								}
							}
						}
						R2.close();R2 = null;
					}
				}catch(Exception se) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(getClass().getName(), "provisionLuns", se);
					MessageLog.logException("STG0040T", se);
					continue;
				}

				// create and assign new LUNs if the policy allows creation
				if (policy.epCreateLun) {

					long createSizeMb = policy.epCreateLunSize;

					LunCreator lunCreator = new LunCreator(cimService, cimAccessParams, cimNameSpace);

					try {
							if (!logOnlyMode) {
								// withinPoolList returns the created volume ids; they must be
								// Strings of the form name+format+subsystemName+subsystemFormat,
								// because assignCandidateLuns casts them and requestSucceeded
								// splits them on "+".
								candidateVolumes = lunCreator.withinPoolList(numberOfLuns, 
										desiredSizeMb, createSizeMb, storagePools,
										lunLog, hostName, ssType);
								if ((candidateVolumes != null) && (candidateVolumes.size() > 0))
									lunsProvisioned = assignCandidateLuns(cimSsAccessParams,
											candidateVolumes, hwwn, logMsgs, hostName, ssType);
							} else {

								// log data only, just get and report information on
								// candidate LUNs and pools
								Vector tplVector = lunCreator.testPoolList(numberOfLuns, desiredSizeMb,
										createSizeMb, storagePools, ssType);
								if ((tplVector != null) && (tplVector.size() > 0)) {
							    TestPoolList tpList = (TestPoolList) tplVector.elementAt(0);
									float createdSize = tpList.getSizeToCreate();
									PoolData stgPool = tpList.getStoragePool();
									String pool_id = stgPool.storage_pool_id;
									args = new Object[] { new Integer(numberOfLuns),
																								 new Float(createdSize),
																								 pool_id};
									doLogMsg(STS0704I, args, logMsgs);
									lunsProvisioned = true;
							  }
						  }
					} catch (StorageException se) {
						if (TraceLogger.enableTrace)
							TraceLogger.exception(getClass().getName(), "provisionLuns", se);
						doLogStorageException(se, logMsgs);
						continue;
					}
				}
				// The first model LUN whose volumes were created and assigned (or planned, in
				// log-only mode) ends the search.
				if (lunsProvisioned)
					break;
			} // end for

		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), "provisionLuns", e);

			// trace this exception
			PrintWriter pw = new PrintWriter(new StringWriter());
			e.printStackTrace(pw);
			StorageException se = new StorageException(STS0720E, null, pw
					.toString(), e);
			doLogStorageException(se, logMsgs);
		} finally {
			// Result sets and statements are closed before the connection is handed back to the
			// server pool.
			try {
				if (R1 != null)
					R1.close();
				R1 = null;
				if (R2 != null)
					R2.close();
				R2 = null;
				if (R3 != null)
					R3.close();
				R3 = null;
				if (R4 != null)
					R4.close();
				R4 = null;
				if (P1 != null)
					P1.close();
				P1 = null;
				if (P2 != null)
					P2.close();
				P2 = null;
				if (P3 != null)
					P3.close();
				P3 = null;
				if (P4 != null)
					P4.close();
				P4 = null;
				if (dbc != null)
					Server.returnConnection(dbc);
				dbc = null;
			} catch (SQLException se1) {
			}
		}

		// candidateVolumes here belongs to the model LUN that ended the loop, or is null in
		// log-only mode.
		if (lunsProvisioned)
			requestSucceeded(hostName, candidateVolumes, ssType, logMsgs, phase2Response);
		else
			requestFailed(hostName, ssType, logMsgs, phase2Response);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "provisionLuns");

	} // provisionLuns(String, LunProvReq, Response)

	/**
	 * assign the agentVolumes to the host hba given hWWN
	 * returns true if succeed, otherwise false
	 */

	private boolean assignCandidateLuns(CIMStorageSystemAccessParms params, 
			Vector agentVolumes, Vector hWWNs, Vector logMsgs, String hostName,
			short ssType) {
		
		// Returns true only when the number of sub-jobs that reported status 1, counted up to the
		// first failing one, equals the number of volumes; e.g. 2 volumes with sub-job statuses 1
		// and 1 give true, while statuses 1 and 3 count 1 and give false.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "assignCandidateLuns",
					"params, agentVolumes, pathsToLun, logMsgs, hostName, ssType");
		
		boolean allLunsAssigned = false;
		int numAssigned = 0;
		
		try {
			int size = agentVolumes.size();
			// Volume ids and host port names are copied into arrays because the disk manager calls
			// take String arrays.
			String[] volumeIds = new String[size];
		        // VolumeIds -- an array of IDs of the volumes to be assigned.
			
			for (int i=0;i<size; i++) {
				volumeIds[i] = (String)agentVolumes.elementAt(i);
			}

			size = hWWNs.size();
			String [] hostPortWwpns = new String[size];
			for (int j=0;j<size; j++) {
				hostPortWwpns[j] = (String) hWWNs.elementAt(j);
			}


					// initDeviceServerComm fills in the device server host and port, and the disk
					// manager service is then looked up by name through ServiceRegistry.
					DeviceRequest devRequest = new DeviceRequest();
					DeviceRequestHndlr.initDeviceServerComm(devRequest);
			        IDiskManagerService dmService =
			            (IDiskManagerService)ServiceRegistry.bind(
			            		devRequest.deviceServerHost,devRequest.deviceServerPort,
			                "DiskManagerService", IDiskManagerService.class);
			        if (dmService == null) {
			            MessageLog.logMessage("SRV0450E", IJobMgmtService.class.getName());
			        }
	
			try{
				// make the assignment
			TPCAsyncResult tar = dmService.assignStorageVolumesToWWPNs(volumeIds, null,
					null, hostPortWwpns, -1, null, null, null, true);

			// wait for job to complete before returning
			TPCAsyncResult tarDone = dmService.waitForJobToComplete(tar.getJobId());
	        if (tarDone == null) {
            	MessageLog.logMessage("SRV0710E", "TPCAsyncResult");
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, getClass().getName(),
			      "assignCandidateLuns", "TPCAsyncResult is null.");
		}
			TPCAsyncResult[] tarAll = tarDone.getSubJobResults();
			if(tarAll!=null) {
				for(int x=0; x< tarAll.length; x++){
					int results = tarAll[x].getStatus();
					// On the first failed sub-job, every volume is unassigned from every port;
					// type 12 keeps the volumes and writes one STS0722E entry per volume to the
					// created-LUN log, and other types delete them. The loop then exits either
					// way.
					if(results != 1){
						dmService.unassignStorageVolumesFromWWPNs(volumeIds, hostPortWwpns, true);
						// For subsystem type 12 the volumes are kept and only logged as
						// abandoned; otherwise they are deleted.

						if(ssType == 12){
							for (int i=0;i<agentVolumes.size(); i++) {
								//Inform to the GUI that User needs to delete the volume.
								Object[] abandonArgs = new Object[5];
								abandonArgs[0] = volumeIds[i];
								abandonArgs[1] = "";
								// The third message argument is the text looked up from
								// Constants.OSTYPES at index ssType.
								abandonArgs[2] = MessageLog.getMessageNoID(Constants.OSTYPES[ssType]);
								abandonArgs[3] = "";
								abandonArgs[4] = hostName;
								lunLog.logMessage(STS0722E, abandonArgs);
							}
							break;//LUN assignment failed, so no point trying to assign the next LUN in list, so break out
						}else{
							dmService.deleteStorageVolumes(volumeIds);
							break;
						}
						
					}else{
						numAssigned++;
					}
				}
			}
		} 
		catch (Exception e) {
			// Errors during assignment are logged with STG0040T and printed; the method still
			// returns the count comparison below, which is false unless every volume was counted.
			MessageLog.logException("STG0040T", e, "assignCandidateLuns");
			e.printStackTrace();
		} catch (Throwable e) {
			MessageLog.logException("STG0040T", new Exception(e), "assignCandidateLuns");
			e.printStackTrace();
		}

		}catch (Exception se) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), "assignCandidateLuns", se);
			MessageLog.logException("STG0040T", se);
			se.printStackTrace();
		}

		// For example, two candidate volumes give true only if numAssigned reached 2.
		allLunsAssigned = (numAssigned == agentVolumes.size());

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "assignCandidateLuns", allLunsAssigned);

		return allLunsAssigned;
	} // assignCandidateLuns

	/**
	 * obtain the ESS subsystem name from the LUN id: [cluster]/[LUN id]
	 */

	private String getEssSubsystemName(String lunId, short ssType) throws StorageException {
		// The serial is the first "/"-separated token of lunId, and the product id is chosen by
		// ssType from DISK_ARRAY_PRODUCTID indexes 4, 5 or 6; the result is productId + "." +
		// serial, so "ABC/0001" with type 12 gives DISK_ARRAY_PRODUCTID[4] + ".ABC". For other
		// types the id stays null, and StringBuffer appends "null". An empty lunId, or one made
		// only of "/", throws STS0708E.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "getEssSubsystemName", "lunId");

		String subsystemSerial = null;
		String subsystemName = null;
		String subsystemID = null;

		StringTokenizer st = new StringTokenizer(lunId, "/");
		try {
			subsystemSerial = st.nextToken();

		} catch (NoSuchElementException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), "getEssSubsystemName", e);
			Object[] args = new Object[] { lunId == null ? "" : lunId };
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "getEssSubsystemName");
			throw new StorageException(STS0708E, args);
		}

		switch(ssType){
		case 12:
			subsystemID = Constants.DISK_ARRAY_PRODUCTID[4];
			break;
		case 25:
			subsystemID = Constants.DISK_ARRAY_PRODUCTID[5];
			break;
		case 27:
			subsystemID = Constants.DISK_ARRAY_PRODUCTID[6];
			break;
		default:
			break;
		}

		subsystemName = new StringBuffer().append(subsystemID).append(".").append(
				subsystemSerial).toString();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "getEssSubsystemName", subsystemName);

		return subsystemName;

	} // getEssSubsystemName(String)


	/**
	 * Find the smallest volume(s) whose size lies between [desiredSizeMb] and
	 * [percentMore] percent bigger than [desiredSizeMb]. Return a vector of
	 * the selected LUNs if any otherwise return null
	 */
	private Vector findRightSizeLun(int numberOfLuns, float desiredSizeMb,
			int percentMore, Vector availableVolumes) {
		// Returns null unless numberOfLuns is positive, desiredSizeMb is not negative, percentMore
		// is at least 0 and volumes are supplied, or when no match is found.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "findRightSizeLun",
					"numberOfLuns, desiredSizeMb, percentMore, availableVolumes");

		float targetMinimum = 0f;
		float targetMaximum = 0f;
		Volume[] sortedVolumes = null;
		Volume volume = null;
		float capacity = 0;

		Vector selectedVolumes = null;

		if (numberOfLuns > 0
				&& !(desiredSizeMb < 0) && percentMore >= 0 && availableVolumes != null
				&& availableVolumes.size() > 0) {

			targetMinimum = desiredSizeMb;
			// For example, a desired size of 100 with percentMore 20 gives the range 100 to 120
			// inclusive.
			targetMaximum = targetMinimum * (100.0f + percentMore) / 100.0f;

			// sort the volume vector in increasing capacity
			sortedVolumes = new Volume[availableVolumes.size()];
			for (int i = 0; i < sortedVolumes.length; i++)
				sortedVolumes[i] = (Volume) availableVolumes.get(i);
			// Sorting ascending means the first volume found in range is the smallest fit.
			Arrays.sort(sortedVolumes, new VolumeComparator());

			// Find LUNs with the same capacity that falls within the target
			// capacity range.
			// A list of LUNs with the best fit capacity will be created with
			// exactly [numberOfLuns] number of LUNs,
			// or, if not enough luns exist, it becomes an empty list (return
			// null).

			if (numberOfLuns == 1) { // most common case

				// For a single LUN, the first sorted volume whose capacity is in range is taken.
				selectSingle_for: for (int i = 0; i < sortedVolumes.length; i++) {
					capacity = sortedVolumes[i].getCapacity();
					if (capacity >= targetMinimum && capacity <= targetMaximum) {
						selectedVolumes = new Vector(1);
						selectedVolumes.add(sortedVolumes[i]);
						break selectSingle_for;
					}
				} // end find for

			} else { // for numberOfLuns > 1

				// For several LUNs, numberOfLuns volumes of identical capacity are needed; a new
				// capacity restarts the run. For example, wanting 2 from 90, 100, 110, 110 in
				// range 100 to 120: 100 starts a run, the first 110 restarts it and the second
				// completes it, giving both 110s; if no run reaches the count, null is returned.
				Vector bestVector = new Vector(numberOfLuns);
				float bestCapacity = -1;
				int selectedCount = 0;

				selectMultiple_for: for (int i = 0; i < sortedVolumes.length; i++) {
					volume = sortedVolumes[i];
					capacity = volume.getCapacity();
					if (capacity < targetMinimum)
						continue selectMultiple_for; // if not big enough

					// now capacity >= targetMinimum
					if (capacity > targetMaximum)
						break selectMultiple_for; // no point to look further

					if (capacity != bestCapacity) {
						//new capacity
						bestVector.clear();
						bestVector.add(volume);

						selectedCount = 1;
						bestCapacity = capacity;
					} else {
						// same capacity, add to returning vector
						bestVector.add(volume);
						if (++selectedCount == numberOfLuns) {
							selectedVolumes = bestVector;
							break selectMultiple_for;
						}
					}
				} // selectMultiple_for loop

			} // selectMultiple

		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "findRightSizeLun", selectedVolumes);
		return selectedVolumes;

	} // findRightSizeLun(int, float, int, Vector)

	// Logging

	private void doLogMsg(String id, Object[] args, Vector logMsgs) {
		// Each message is written to the server log and its formatted text is appended to logMsgs,
		// which ends up in the LunProvResp.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "doLogMsg", "id, args, logMsgs");
		MessageLog.logMessage(id, args);
		logMsgs.add(MessageLog.getMessage(id, args));
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "doLogMsg");
	}

	/**
	 * Each line of the exception's message becomes its own entry in logMsgs, and the exception is
	 * chained into storageExceptionList for the response.
	 */
	private void doLogStorageException(StorageException se, Vector logMsgs) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "doLogStorageException", "se, logMsgs");

		MessageLog.logException(se);
		String msgs = se.getMessage();
		StringTokenizer st = new StringTokenizer(msgs, "\n");

		while (st.hasMoreTokens()) {
			try {
				logMsgs.add(st.nextToken());
			} catch (NoSuchElementException nsee) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(getClass().getName(), "doLogStorageException", nsee);
			}
		}

		if (storageExceptionList == null)
			storageExceptionList = se;
		else
			storageExceptionList.addException(se);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "doLogStorageException");
	}

	private void requestSucceeded(String hostName, Vector volumes, short ssType, Vector logMsgs,
			Response r) {
		// Success uses response code 0 and flag 2; the LunProvResp carries the LUN ids of the
		// created volumes in "serial/device_id" form.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "requestSucceeded",
					"hostName, volumes, ssType, logMsgs, phase2Response");

		Object[] args = new Object[] { hostName };
		doLogMsg(STS0701I, args, logMsgs);

		Vector lunIds = new Vector();
		if (volumes != null){
			// the volume ids carry only name and format; look up the LUN ids
			Connection dbc = Server.getConnection();
			String Q1 = " select ss.serial_number || '/' || cv.device_id "+
			"from "+
			" t_res_storage_volume sv, "+
			" t_res_storage_subsystem ss, "+
			" t_res_cimkey_volume cv "+
			" where "+
			" sv.name = ? "+
			" and sv.name_format = ? "+
			" and ss.name = ? "+
			" and ss.name_format = ? "+
			"and sv.svid = cv.volume_id ";
			ResultSet R1 = null;
			PreparedStatement P1 = null;
			try{
				P1 = dbc.prepareStatement(Q1);
				// Each volume id is split on "+" into volume name, volume format, subsystem name
				// and subsystem format for the four query parameters; ids with no matching row are
				// left out of the list.
				for(int i=0; i<volumes.size(); i++){
					String vId = (String) volumes.elementAt(i);
					Pattern p = Pattern.compile("\\+");
					String[] names = p.split(vId);
					P1.setString(1,names[0]);
					P1.setString(2,names[1]);
					P1.setString(3,names[2]);
					P1.setString(4,names[3]);
					R1 = P1.executeQuery();
					if (R1.next()) {
						String LunId = R1.getString(1);
						lunIds.add(LunId);
					}
					R1.close();
					R1 = null;
				}
			}catch (SQLException e) {
				// A query failure is logged, and any ids found before it are still returned.
				MessageLog.logException("STG0040T", e);
			}finally {
				try {
					if (R1 != null) R1.close(); R1 = null;
					if (P1!= null) P1.close();P1 = null;
				} catch (SQLException e) {}
				Server.returnConnection(dbc);
			}
		}
			

		LunProvResp lpResp = new LunProvResp(lunIds, ssType, logMsgs);

		r.init((short) 0, lpResp, (byte) 2);
		r.errorMessage = null;
		r.setException(storageExceptionList);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "requestSucceeded");
	}

	/**
	 * Failure uses response code 12 and flag 0, an empty LUN id list and the STS0702E text as the
	 * error message, along with every message gathered so far.
	 */
	private void requestFailed(String hostName, short ssType, Vector logMsgs, Response r) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "requestFailed",
					"hostName, ssType, logMsgs, phase2Response");

		Object[] args = new Object[] { hostName };
		doLogMsg(STS0702E, args, logMsgs);

		LunProvResp lpResp = new LunProvResp(new Vector(), ssType, logMsgs);
		r.init((short) 12, lpResp, (byte) 0);
		r.errorMessage = MessageLog.getMessage(STS0702E, args);
		r.setException(storageExceptionList);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "requestFailed");
	}

	//Bean class to store the pool details
	class PoolData{
		/**
		 * pool_id, raid_level, freespace and storage_pool_id are filled on both search paths, and
		 * totalVolume comes from the Q4 count; lss and extent_type are set only on the
		 * subsystem-wide path.
		 */
		int pool_id;
		int lss;
		int extent_type;
		String raid_level;
		long freespace;
		String storage_pool_id;
		int totalVolume;
	}
	
	//Bean class to store the host information
	private class HostDetails{
		/**
		 * Holds the first Q1 row for a model LUN; raid_level is derived from the two redundancy
		 * values rather than read from the row.
		 */
		int computer_id;
		int subsystem_id;
		int pool_id;
		long remaining_managed_space;
		String raid_level;
		String lun_id;
		String serial_number;
		short data_redundancy;
		short package_redundancy;
		String storage_pool_id;
	}

	/**
	 * Orders Volume objects by ascending capacity for the sort in findRightSizeLun.
	 */
	private class VolumeComparator implements Comparator {
		/**
		 * A null or non-Volume argument throws ClassCastException, which Arrays.sort passes on to
		 * its caller; equal capacities compare as 0.
		 */
		public int compare(Object object1, Object object2) throws ClassCastException {
			if (TraceLogger.enableTrace)
				TraceLogger.entry(getClass().getName(), "compare", "object1, object2");

			float capacity1= 0;
			float capacity2 = 0;

			Volume volume1 = null;
			Volume volume2 = null;

	
			if (object1 == null || object2 == null || !(object1 instanceof Volume)
					|| !(object2 instanceof Volume)) {

				if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "compare");
				throw new ClassCastException("not a volume");
			}

			volume1 = (Volume) object1;
			volume2 = (Volume) object2;
			capacity1 = volume1.getCapacity();
			capacity2 = volume2.getCapacity();

	
			if (capacity1 < capacity2) { if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "compare", -1); return -1; }
			if (capacity1 == capacity2) { if (TraceLogger.enableTrace)
					TraceLogger.exit(getClass().getName(), "compare", 0); return 0; }
			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), "compare", 1); return 1;
		} // compare(Object, Object)

	} // VolumeComparator

}
