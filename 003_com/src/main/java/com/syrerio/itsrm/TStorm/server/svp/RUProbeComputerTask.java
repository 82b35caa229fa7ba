/*
 * Probes a remote fabric manager service for the computers it knows and copies their details into
 * the repository's computer and agent tables, keyed by this task's server id. start binds to the
 * service with the host, port and password held by the base task, asks for the computer ids, drops
 * ids that begin with "+++++", then requests the attributes named in the attributes array for the
 * rest. storeSlaveComputers turns each returned map into an RUComputer row and, when an agent
 * version is reported, an RUAgent row. The static getComputerID and deleteComputer remove an older
 * row whose GUID reappears under a new computer id. Results are returned as 0, 4 or 8.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.common.RUComputer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUAgent;
import com.syrerio.itsrm.repository.TRUAgent;
import com.syrerio.itsrm.repository.TRUComputer;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class RUProbeComputerTask extends RUProbeTask {
	/**
	 * Created afresh on each storeSlaveComputers pass and kept as fields so its finally block can
	 * release their pooled connections.
	 */
	private TRUComputer truc;
	private TRUAgent trua;
	/**
	 * Return codes: 8 when the probe or a store fails, 4 when some computers came back without
	 * attributes, 0 otherwise.
	 */
	private static final int ERROR = 8;
	private static final int WARNING = 4;
	private static final int SUCCESS = 0;
	  
	/**
	 * Finds the computer id already stored for a GUID under this server, so a computer reported
	 * under a new id can be detected.
	 */
	private static final String GET_COMP_ID_FOR_GUID_SQL = 
			  "select computer_id from t_res_ru_computer where guid=? and tpc_server_id=?";

	private static final String DELETE_COMPUTER_SQL = "delete from t_res_ru_computer where computer_id = ? and tpc_server_id = ?";
	private static final String DELETE_AGENT_SQL = "delete from t_res_ru_agent where computer_id = ? and tpc_server_id = ?";

	/**
	 * Attribute keys requested from getComputerAttributes; storeSlaveComputers reads the returned
	 * maps by these same names.
	 */
	private static final String [] attributes = {
		"HOST_NAME", 
		"GUID", 
		"OS_TYPE",
		"NETWORK_NAME",
		"DOMAIN_NAME",
		"IP_ADDRESS",
		"MANUFACTURER",
		"MODEL",
		"SERIAL_NUMBER",
		"DISK_CAPACITY",
		"DISK_FREE_SPACE",
		"FS_CAPACITY",
		"FS_FREE_SPACE",
		"FS_USED_SPACE",
		"VG_CAPACITY",
		"VG_FREESPACE",
		"VG_NUM_DISKS",
		"NUM_DISKS",
		"NUM_FS",
		"NUM_VG",
		"LAST_PROBE_TIME",
		"DATA_AGENT_VERSION",
		"FABRIC_AGENT_VERSION",
		"DATA_AGENT_STATE",
		"FABRIC_AGENT_STATE",
		"DATA_AGENT_PORT",
		"TIME_ZONE",
		"CPU_ARCHITECTURE",
		"PROCESSOR_COUNT",
		"PROCESSOR_TYPE",
		"PROCESSOR_SPEED",
		"OS_VERSION",
		"RAM",
		"SWAP_SPACE",
		"OWNED_DISK_CAP",
		"OWNED_DISK_FREE_SP",
		"FABRIC_AGENT_PORT",
		"TOT_OTHER_ATTACHED_CAP",
		"TOT_OTHER_ATTACHED_UNALLOC_SP",
		"TOT_FC_ATTACHED_CAP",
		"TOT_FC_ATTACHED_UNALLOC_SP",
		"IS_VM"
	};
	
	/**
	 * Only forwards the server id and connection details to the base class; the repository
	 * accessors are made later, once per store pass.
	 */
	RUProbeComputerTask(final int id, final String host, final int port, final String password) throws SQLException {
		super(id, host, port, password);
	}

	/**
	 * Main method to start the probing process
	 */
	@Override
	int start() {
		// m carries the current method name into trace and log calls; storeSlaveComputers
		// overwrites it with its own name.
		m = "start";
		if (TraceLogger.enableTrace) TraceLogger.entry(RUProbeComputerTask.class.getName(), m, "");

		SystemSecurityContext sc = new SystemSecurityContext(password);
		IFabricManagerService ifms = (IFabricManagerService)ServiceRegistry.bind(host, port, 
				"FabricManagerService" ,IFabricManagerService.class, sc);
		// A null binding means no service stub was obtained, so nothing is probed and the run
		// fails at once.
		if (ifms == null)  {
			MessageLog.logMessage("SRV0450E", IFabricManagerService.class.getName());
			return ERROR;
		}
		String [] computers = null;
		HashMap [] computerAttributes = null;
		
		try {
			// Call the API to get computers
			computers = ifms.getComputers(null);
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, e);
			MessageLog.logException("SRV0451E", e, "IFabricManagerService.getComputers()");
			return ERROR;
		} catch (NoSuchMethodError e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, e);
			Object [] args = { "IFabricManagerService.getComputers()" };
			MessageLog.logThrowableWithStack("SRV085592E", e, args);
			return ERROR;
		} catch (Throwable t) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, t);
			MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085428L");
			return ERROR;
		}
		// A successful call that still returns null is treated as a failed probe.
		if (isUnexpectedlyNull(computers, m, "computers")) {
			// If the probe has been successful but it's null then 
			// something is wrong and this should be reported.
			MessageLog.logMessage("SRV0451E", "IFabricManagerService.getComputers()");
			return ERROR;
		}

		// Remove the dead-end computers (ids starting with "+++++")
		// from the computers list.
		ArrayList tmpNonDeadEndComps = new ArrayList();
		// Keeps only ids that do not begin with "+++++"; for example {"+++++a", "hostb"} leaves
		// {"hostb"}.
		for (int i=0; i<computers.length; i++) {
			if (!computers[i].startsWith("+++++"))
				tmpNonDeadEndComps.add(computers[i]);
		}
		// When every id was filtered out, or none came back, the run succeeds without asking for
		// attributes or touching the repository.
		if (tmpNonDeadEndComps.isEmpty()) {
			if (TraceLogger.enableTrace) TraceLogger.exit(RUProbeComputerTask.class.getName(), 
					m, SUCCESS);
			return SUCCESS;
		}
		String [] nonDeadEndComps = (String [])(String [])tmpNonDeadEndComps.toArray(new String[0]);
		
		try {
			//Call the API to get Computer Attributes
			computerAttributes = ifms.getComputerAttributes(nonDeadEndComps, attributes);
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, e);
			MessageLog.logException("SRV0451E", e, "IFabricManagerService.getComputerAttributes()");
			return ERROR;
		} catch (NoSuchMethodError e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, e);
			Object [] args = { "IFabricManagerService.getComputerAttributes()" };
			MessageLog.logThrowableWithStack("SRV085592E", e, args);
			return ERROR;
		} catch (Throwable t) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, t);
			MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085429L");
			return ERROR;
		}		
		
		if (isUnexpectedlyNull(computerAttributes, m, "computerAttributes")) {
			// If the probe has been successful but it's null then 
			// something is wrong and this should be reported.
			MessageLog.logMessage("SRV0451E", "IFabricManagerService.getComputerAttributes()");
			return ERROR;
		} else {
			// The store result becomes the task's result, so a warning or error from storing is
			// what start returns.
			int rc = storeSlaveComputers(id, nonDeadEndComps, computerAttributes);
			if (TraceLogger.enableTrace) TraceLogger.exit(RUProbeComputerTask.class.getName(), 
					m, rc);
			return rc;
		}
	}

	/**
	 * Stores the computers in the repository
	 */

	private int
	storeSlaveComputers(final int tpc_server_id,
			final String [] computers, final HashMap [] computerAttributes) {
		m = "storeSlaveComputers";
		if (TraceLogger.enableTrace) TraceLogger.entry(RUProbeComputerTask.class.getName(), m, "");
		int rc = SUCCESS;
		try {
			truc = new TRUComputer();
			trua = new TRUAgent();
			// Walks the attribute array and indexes computers in parallel, so both arrays are
			// expected to share length and order.
			for (int i=0; i < computerAttributes.length; i++) {
				// A computer with no attribute map is logged, skipped and marks the pass with
				// WARNING, while the loop goes on to the next computer.
				if (isUnexpectedlyNull(computerAttributes[i], m, "computerAttributes[i] for "+computers[i])) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, RUProbeComputerTask.class.getName(), "storeSlaveComputers()", "Unable to retrieve computer attributes for "+computers[i]);
					MessageLog.logMessage("SRV0454W", computers[i]);
					rc = WARNING;
					continue;
				}
				RUComputer ruc = new RUComputer();
				ruc. setTpc_server_id(tpc_server_id);
				String computer_id = computers[i];
				// The id is lowercased before it is stored and compared with the stored id, so
				// "HostA" and "hosta" name the same row.
				computer_id = computer_id.toLowerCase();
				ruc.setComputer_id(computer_id);
				
				
				String name = checkStringAttribute(computerAttributes[i], "HOST_NAME");
				ruc.setName(name);

				String GUID = checkStringAttribute(computerAttributes[i], "GUID");
				ruc.setGUID(GUID);
				
				// A computer of this OS type gets no computer row, no agent row and no stale-row
				// cleanup.
				short osType = checkShortAttribute(computerAttributes[i], "OS_TYPE");
				// computers of OS type 0x17 are not stored
				if (osType != 0x17){
					ruc. setOs_type(osType);
				
					String networkName = checkStringAttribute(computerAttributes[i], "NETWORK_NAME");
					ruc.setNetwork_name(networkName);
					
					String domainName = checkStringAttribute(computerAttributes[i], "DOMAIN_NAME");
					ruc.setDomain_name(domainName);
					
					String ipAddress = checkStringAttribute(computerAttributes[i], "IP_ADDRESS");
					ruc.setIp_address(ipAddress);
					
					String manufacturerName = checkStringAttribute(computerAttributes[i], "MANUFACTURER");
					ruc.setManufacturer_name(manufacturerName);
					
					String modelName = checkStringAttribute(computerAttributes[i], "MODEL");
					ruc.setModel_name(modelName);
					
					String serialNumber = checkStringAttribute(computerAttributes[i], "SERIAL_NUMBER");
					ruc.setSerial_number(serialNumber);
					
					double diskCapacity = checkDoubleAttribute(computerAttributes[i], "DISK_CAPACITY");
					ruc.setDisk_capacity(diskCapacity);

					long diskFreespace = checkLongAttribute(computerAttributes[i], "DISK_FREE_SPACE");
					ruc.setDisk_freespace(diskFreespace);
					
					
					long fsCapacity = checkLongAttribute(computerAttributes[i], "FS_CAPACITY");
					ruc.setFs_capacity(fsCapacity);
					
					long fsFreespace = checkLongAttribute(computerAttributes[i], "FS_FREE_SPACE");
					ruc.setFs_freespace(fsFreespace);
					
					long fsUsedspace = checkLongAttribute(computerAttributes[i], "FS_USED_SPACE");
					ruc.setFs_usedspace(fsUsedspace);
					
					long vgCapacity = checkLongAttribute(computerAttributes[i], "VG_CAPACITY");
					ruc.setVg_capacity(vgCapacity);
					
					long vgFreeSpace= checkLongAttribute(computerAttributes[i], "VG_FREESPACE");
					ruc.setVg_freespace(vgFreeSpace);
					
					int vg_num_disks= checkIntAttribute(computerAttributes[i], "VG_NUM_DISKS");
					ruc.setVg_num_disks(vg_num_disks);
					
					int numDisks = checkIntAttribute(computerAttributes[i], "NUM_DISKS");
					ruc.setNum_disks(numDisks);
					
					int numFs = checkIntAttribute(computerAttributes[i], "NUM_FS");
					ruc.setNum_fs(numFs);
					
					int numVg = checkIntAttribute(computerAttributes[i], "NUM_VG");
					ruc.setNum_vg(numVg);
					
					// Two times are kept: the probe time the remote side reports, and the local
					// moment this row was written.
					Timestamp entityProbeTime = checkTimestamp(computerAttributes[i], "LAST_PROBE_TIME");
					ruc.setEntity_probe_time(entityProbeTime);
					ruc.setRu_probe_time(new Timestamp(Calendar.getInstance().getTimeInMillis()));
								
					short cpu_arch = checkShortAttribute(computerAttributes[i], "CPU_ARCHITECTURE");
					ruc.setCpu_architecture(cpu_arch);
					short proc_count = checkShortAttribute(computerAttributes[i], "PROCESSOR_COUNT");
					ruc.setProc_count(proc_count);
					String proc_type = checkStringAttribute(computerAttributes[i], "PROCESSOR_TYPE");
					ruc.setProc_type(proc_type);
					short proc_speed = checkShortAttribute(computerAttributes[i], "PROCESSOR_SPEED");
					ruc.setProc_speed(proc_speed);
					String os_version = checkStringAttribute(computerAttributes[i], "OS_VERSION");
					ruc.setOs_version(os_version);
					int ram = checkIntAttribute(computerAttributes[i], "RAM");
					ruc.setRam(ram);
					int swap_space = checkIntAttribute(computerAttributes[i], "SWAP_SPACE");
					ruc.setSwap_space(swap_space);
					String time_zonec = checkStringAttribute(computerAttributes[i], "TIME_ZONE");
					ruc.setTime_zone(time_zonec);
					
					double owned_dc = checkDoubleAttribute(computerAttributes[i], "OWNED_DISK_CAP");
					ruc.setOwned_disk_cap(owned_dc);
					double owned_df = checkDoubleAttribute(computerAttributes[i], "OWNED_DISK_FREE_SP");
					ruc.setOwned_disk_free_sp(owned_df);
					
					long tot_other_attached_cap = checkLongAttribute(computerAttributes[i], "TOT_OTHER_ATTACHED_CAP");
					ruc.setTot_other_attached_cap(tot_other_attached_cap);
					
					long tot_other_attached_unalloc_sp = checkLongAttribute(computerAttributes[i], "TOT_OTHER_ATTACHED_UNALLOC_SP");
					ruc.setTot_other_attached_unalloc_sp(tot_other_attached_unalloc_sp);
					
					long tot_fc_attached_cap = checkLongAttribute(computerAttributes[i], "TOT_FC_ATTACHED_CAP");
					ruc.setTot_fc_attached_cap(tot_fc_attached_cap);
					
					long tot_fc_attached_unalloc_sp = checkLongAttribute(computerAttributes[i], "TOT_FC_ATTACHED_UNALLOC_SP");
					ruc.setTot_fc_attached_unalloc_sp(tot_fc_attached_unalloc_sp);
					
					// Delete the original computer if the computer id has changed
					if (ruc.getGUID() != null){
						String origCompID = getComputerID(ruc.getGUID(), ruc.getTpc_server_id());
						if (null != origCompID && !ruc.getComputer_id().equals(origCompID)){
							deleteComputer(origCompID, ruc.getTpc_server_id());
						}
					}
						
										
					short is_vm =  checkShortAttribute(computerAttributes[i], "IS_VM");
					ruc.setIs_vm(is_vm);

					// A failed upsert marks the pass as ERROR but the agent row and later
					// computers are still processed.
					boolean tmp = truc.upsert(ruc);
					if (!tmp) rc = ERROR;
				
					String dataAgentVersion = checkStringAttribute(computerAttributes[i], "DATA_AGENT_VERSION");
					String fabricAgentVersion = checkStringAttribute(computerAttributes[i], "FABRIC_AGENT_VERSION");
				
					// Only insert into the ru_agent table if a data-agent or fabric-agent version is present.
					if ((dataAgentVersion != null && !dataAgentVersion.equals("null")) ||
							(fabricAgentVersion != null && !fabricAgentVersion.equals("null"))){
						RUAgent rua = new RUAgent();
						rua.setTpc_server_id(tpc_server_id);
						rua.setComputer_id(computer_id);
						String agent_name = checkStringAttribute(computerAttributes[i], "HOST_NAME");
						rua.setAgent_name(agent_name);
						byte [] data_agent_version = null;
						// The agent row takes the raw map value cast to byte[], and stays null
						// when the key is absent.
						Object o = computerAttributes[i].get("DATA_AGENT_VERSION");
						if (o != null) data_agent_version = (byte []) (byte []) o;
						rua.setData_agent_version(data_agent_version);
						String fabric_agent_version = checkStringAttribute(computerAttributes[i], "FABRIC_AGENT_VERSION");
						rua.setFabric_agent_version(fabric_agent_version);
						rua.setOs_type(osType);				
						String data_agent_status = checkStringAttribute(computerAttributes[i], "DATA_AGENT_STATE");
						rua.setData_agent_status(data_agent_status);
						String fabric_agent_status = checkStringAttribute(computerAttributes[i], "FABRIC_AGENT_STATE");
						rua.setFabric_agent_status(fabric_agent_status);
						int data_agent_port = checkIntAttribute(computerAttributes[i], "DATA_AGENT_PORT");
						rua.setData_agent_port(data_agent_port);
						int fabric_agent_port = checkIntAttribute(computerAttributes[i], "FABRIC_AGENT_PORT");
						rua.setFabric_agent_port(fabric_agent_port);
						rua.setIp_addrress(ipAddress);
						String time_zone = checkStringAttribute(computerAttributes[i], "TIME_ZONE");
						rua.setTime_zone(time_zone);
						short cpu_architecture = checkShortAttribute(computerAttributes[i], "CPU_ARCHITECTURE");
						rua.setCpu_architecture(cpu_architecture);
						rua.setRu_probe_time(new Timestamp(Calendar.getInstance().getTimeInMillis()));
						rua.setEntity_probe_time(entityProbeTime);
						tmp = trua.upsert(rua);
						if (!tmp) rc = ERROR;
					}
				}
			}
		} catch (SQLException e) {
			MessageLog.logException("SRV0600E", e);
			return ERROR;
		} finally {
			if (truc != null) TRUComputer.closePooledConnection(truc.getPooledConnection());
			if (trua != null) TRUAgent.closePooledConnection(trua.getPooledConnection());
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(RUProbeComputerTask.class.getName(), m, rc);
		return rc;
	}
	
  
	/**
	 * Borrows its own pooled connection and returns the first matching computer_id, or null when
	 * no row has that GUID for the server. Query errors are logged to the thread log and rethrown,
	 * while errors on closing are only logged.
	 */
	public static String getComputerID(String guid, int tpcServerID) throws SQLException{
		DBPreparedStatement stmt = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = (DBConnection)ds.getPooledConnection();
		String ret = null;
		try {
			stmt = dbc.prepareStatement(GET_COMP_ID_FOR_GUID_SQL);
			stmt.setString(1, guid);
			stmt.setInt(2, tpcServerID);
			DBResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				ret = rs.getString(1);
			}			
		} catch (SQLException ex) {
			ex.printStackTrace(MessageLog.getThreadLog());
			throw ex;
		} finally {
			try {
				if (stmt != null) stmt.close();
				if (dbc != null) dbc.close();
			} catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
		return ret;
	}
	
	/**
	 * Deletes the computer row and then its agent row on one borrowed connection, and returns true
	 * only when exactly one row of each was removed; a computer that had no agent row is deleted
	 * yet yields false. Query errors are logged and rethrown.
	 */
	public static boolean deleteComputer(String computer_id, int tpcServerID) throws SQLException{
		DBPreparedStatement stmt = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = (DBConnection)ds.getPooledConnection();
		boolean ret = false;
		try {
			stmt = dbc.prepareStatement(DELETE_COMPUTER_SQL);
			stmt.setString(1, computer_id);
			stmt.setInt(2, tpcServerID);
			int compDeleted = stmt.executeUpdate();
			
			stmt = dbc.prepareStatement(DELETE_AGENT_SQL);
			stmt.setString(1, computer_id);
			stmt.setInt(2, tpcServerID);
			int agentDeleted = stmt.executeUpdate();
			if (agentDeleted == 1 && compDeleted == 1) ret = true;
						
		} catch (SQLException ex) {
			ex.printStackTrace(MessageLog.getThreadLog());
			throw ex;
		} finally {
			try {
				if (stmt != null) stmt.close();
				if (dbc != null) dbc.close();
			} catch (SQLException ignore) {
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
		return ret;
	}
}
