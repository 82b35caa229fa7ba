package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.Agent;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.guid.GuidO;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

class AgentTableUpdater extends AgentTableReader {
    /**
     * The class object is loaded on first use and cached in agentTableUpdaterClass. A missing
     * class is reported as NoClassDefFoundError.
     */
    static final String className = (AgentTableUpdater.agentTableUpdaterClass == null ? (AgentTableUpdater.agentTableUpdaterClass = AgentTableUpdater
	    .loadClass("com.syrerio.sanmgmt.diskmgr.hostservice.manager.AgentTableUpdater")) : AgentTableUpdater.agentTableUpdaterClass)
	    .getName();

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme\n5608-TC1\n"
	    + "(C)Copyright Acme Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - "
	    + "Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    static Class agentTableUpdaterClass;

    /**
     * Create a new agent table updater
     * 
     * @param dbc
     *            the database connection associated with my thread context
     * 
     * @param tblid
     *            the name of the table
     * 
     * @exception InterruptedException
     *                if thread execution was interrupted
     * 
     * @exception SQLException
     *                if a database error occurs
     */
    AgentTableUpdater(DBConnection dbc, String tblid) throws InterruptedException, SQLException {
	super(dbc, tblid);
    }

    /**
     * Add a host to the database
     * 
     * @param agent
     *            the data for the host agent
     *
     * @exception SQLException
     *                if the operation fails
     */
    boolean createHost(TdmAgent agent) throws SQLException {

	final String methodName = "createHost";

	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, agent.getUniqueAgentName());
	} // end if

	Timestamp ts = new Timestamp(agent.status_lstchanged.getTime());

	if (_trace.isLogging()) {
	    _trace.text(IRecordType.TYPE_MISC_DATA, this, methodName,
		    agent.guid.toNoDotString() + " " + agent.agentName + " " + agent.ipAddress + " " + agent.agentPort
			    + " " + agent.osname + " " + ts + " " + agent.status + " " + agent.version);
	} // end if

	DeviceAgent da = new DeviceAgent();
	Host host = new Host();

	// perform some converting on the data
	short osTypeCode = osType(agent.osname);

	// compute the domain from the agent.agentName, and make sure we pull
	// out the hostname
	int dot = agent.agentName.indexOf('.');
	String hostName = "";
	String domainName = "";
	if (dot < 0) {
	    hostName = agent.agentName;
	} // end if
	else {
	    hostName = agent.agentName.substring(0, dot);
	    domainName = agent.agentName.substring(dot + 1);
	} // end else

	// Now set up the database row
	host.setNetworkName(hostName);
	host.setHostName(agent.agentName);

	host.setDomainName(domainName);
	host.setHostUrl(agent.agentName);
	host.setOsType(osTypeCode);
	host.setIpAddress(agent.ipAddress);

	// get the host id
	int id = 0;
	// If a host row already exists for this GUID, it keeps its computer id and is updated.
	// Otherwise a new id is allocated and the row is inserted.
	Host oldEntry = getResHost(agent.guid);

	if (oldEntry == null) { // there is no host.
	    host.setGuid(agent.guid.toNoDotString());
	    id = AutoIdentifier.getIdentifier(1, 1);
	    host.setComputerId(id);
	    host.insert(_dbc);

	    // Create psuedo scanner in T_RES_SCANNER
	    updateScanner(agent);
	} // end if
	else { // update
	    id = oldEntry.getComputerId();
	    host.setComputerId(id);
	    host.update(_dbc); // update the host

	    // Create psuedo scanner in T_RES_SCANNER
	    updateScanner(agent);
	} // end else

	// Now create the Device Agent entry
	da.setPort(agent.agentPort);
	da.setStatusLastChanged(ts);
	da.setStatus(agent.status);
	da.setVersion(agent.version);
	da.setHostId(id);
	// The device agent gets its own new identifier. The host id has already been stored with
	// setHostId above.
	id = AutoIdentifier.getIdentifier(1, 1);
	da.setDeviceAgentId(id);

	if (_trace.isLogging()) {
	    _trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, da.toString());
	} // end if

	// insert the Device Agent entry
	boolean created = da.insert(_dbc);
	_dbc.commit();

	if (_trace.isLogging()) {
	    _trace.exit(this, methodName, created);
	} // end if
	return created;
    } // end createHost

    /**
     * Update a host in the database
     * 
     * @param agent
     *            the new information for the host device agent
     *
     * @param bUpdateStatus
     *            if true also update the status information
     * 
     * @exception SQLException
     *                if the operation fails
     */
    int updateHost(TdmAgent agent, boolean bUpdateStatus) throws SQLException {

	final String methodName = "updateHost";

	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, agent.getUniqueAgentName());
	} // end if

	// When bUpdateStatus is false, the status and status timestamp of the device agent are left as
	// they are.
	int result = bUpdateStatus ? updateHostWithStatus(agent) : updateHostNoStatus(agent);

	if (_trace.isLogging()) {
	    _trace.exit(this, methodName, result);
	} // end if
	return result;
    } // end updateHost

    private int updateHostWithStatus(TdmAgent agent) throws SQLException {

	final String methodName = "updateHostWithStatus";

	final String name = agent.getUniqueAgentName();

	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, name);
	} // end if

	Timestamp ts = new Timestamp(agent.status_lstchanged.getTime());

	// update the host
	Host host = new Host();

	// perform some converting on the data
	short osTypeCode = osType(agent.osname);

	// compute the domain from the agent.agentName, and make sure we pull
	// out the hostname
	int dot = agent.agentName.indexOf('.');
	String hostName = "";
	String domainName = "";
	if (dot < 0) {
	    hostName = agent.agentName;
	} // end if
	else {
	    hostName = agent.agentName.substring(0, dot);
	    domainName = agent.agentName.substring(dot + 1);
	} // end else

	// Now set up the database row
	host.setNetworkName(hostName);
	host.setHostName(agent.agentName);

	host.setDomainName(domainName);
	host.setHostUrl(agent.agentName);
	host.setOsType(osTypeCode);
	host.setIpAddress(agent.ipAddress);
	host.setGuid(agent.guid.toNoDotString());

	DeviceAgent da = new DeviceAgent();
	da.setDeviceAgentId(agent.index);
	// The device agent row identified by agent.index supplies the computer id of the host to
	// update.
	da.retrieve(_dbc); // get the host ID
	host.setComputerId(da.getHostId());
	host.update(_dbc); // update the host..if we need to update name IP
			   // appropriately.

	// Update the pseudo scanner in T_RES_SCANNER
	updateScanner(agent);

	// update the Device Agent entry
	da = new DeviceAgent();
	da.setDeviceAgentId(agent.index);
	da.setPort(agent.agentPort);
	da.setStatusLastChanged(ts);
	da.setStatus(agent.status);
	da.setVersion(agent.version);
	if (_trace.isLogging()) {
	    _trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, da.toString() + " " + agent.index + " "
		    + name);
	} // end if
	int result = da.update(_dbc);
	_dbc.commit();

	// update the host status information
	HostAgentPingDbAccess.updateHostStatus(host.getComputerId(), agent.status);

	if (_trace.isLogging()) {
	    _trace.exit(this, methodName, result);
	} // end if
	return result;
    } // end updateHostWithStatus

    private int updateHostNoStatus(TdmAgent agent) throws SQLException {

	final String methodName = "updateHostNoStatus";

	final String name = agent.getUniqueAgentName();

	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, name);
	} // end if

	// update the host
	Host host = new Host();

	// perform some converting on the data
	short osTypeCode = osType(agent.osname);

	// compute the domain from the agent.agentName, and make sure we pull
	// out the hostname
	int dot = agent.agentName.indexOf('.');
	String hostName = "";
	String domainName = "";
	if (dot < 0) {
	    hostName = agent.agentName;
	} // end if
	else {
	    hostName = agent.agentName.substring(0, dot);
	    domainName = agent.agentName.substring(dot + 1);
	} // end else

	// Now set up the database row
	host.setNetworkName(hostName);
	host.setHostName(agent.agentName);

	host.setDomainName(domainName);
	host.setHostUrl(agent.agentName);
	host.setOsType(osTypeCode);
	host.setIpAddress(agent.ipAddress);
	host.setGuid(agent.guid.toNoDotString());

	DeviceAgent da = new DeviceAgent();
	da.setDeviceAgentId(agent.index);
	da.retrieve(_dbc); // get the host ID
	host.setComputerId(da.getHostId());
	host.update(_dbc); // update the host..if we need to update name IP
			   // appropriately.

	// Update the pseudo scanner in T_RES_SCANNER
	updateScanner(agent);

	// update the Device Agent entry
	da = new DeviceAgent();
	da.setDeviceAgentId(agent.index);
	da.setPort(agent.agentPort);

	da.setVersion(agent.version);
	if (_trace.isLogging()) {
	    _trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, da.toString() + " " + agent.index + " "
		    + name);
	} // end if
	// Only port and version are set here, so the status columns are not changed.
	int result = da.update(_dbc);
	_dbc.commit();

	if (_trace.isLogging()) {
	    _trace.exit(this, methodName, result);
	} // end if
	return result;
    } // end updateHostNoStatus

    private void createScanners(TdmAgent agent) throws SQLException {
	createScanner(agent, "PI1"); // create Topology scanner
	createScanner(agent, "PI2"); // create Attribute scanner
    } // end createScanners

    private void createScanner(TdmAgent agent, String scanPrefix) throws SQLException {
	Scanner scanner = new Scanner();
	scanner.clear();
	scanner.setAgentName(agent.guid.toNoDotString());
	// The id is built the same way as in updateScanner, so later reconciliation recognises it.
	scanner.setScannerId(scanPrefix + ":" + agent.ipAddress + ":" + agent.agentPort);
	scanner.setType(scanPrefix);
	scanner.setPort(agent.agentPort);
	scanner.setVersion(agent.version);
	// A failed insert is only printed. No exception is thrown, and processing goes on.
	if (!scanner.insert(_dbc)) {
	    System.out.println("Error inserting scanner " + agent.ipAddress);
	} //endif
    } //end createScanner


    // Reconciles the agent's pseudo scanner entries in T_RES_SCANNER with its
    // current IP address and port.
    private void updateScanner(TdmAgent agent) throws SQLException {
	String methodName = "updateScanner";
	String name = agent.getUniqueAgentName();

	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, name);
	} //end if

	String topology_scanner_id = "PI1:" + agent.ipAddress + ":" + agent.agentPort;
	String attribute_scanner_id = "PI2:" + agent.ipAddress + ":" + agent.agentPort;

	// Find all scanners for the current agent.
	Hashtable htWhere = new Hashtable();
	htWhere.put(Scanner.getColumnInfo("AGENT_NAME"), agent.guid.toNoDotString());
	Scanner[] scanners = null;
	FabricScanner[] fscanners = null;
	// A lookup failure is only traced. The agent then counts as having no scanners, and both
	// scanners are created below.
	try {
	    fscanners = FabricDbAccess.getScannersForAgent(agent.guid.toNoDotString());
	} catch (Exception e) {
	    if (_trace.isLogging()) {
		_trace.exception(this, methodName, e);
	    }
	} //end catch

	// Convert fabricscanners to scanners
	if (fscanners != null && fscanners.length > 0) {
	    scanners = new Scanner[fscanners.length];
	    for (int i = 0; i < fscanners.length; i++) {
		scanners[i] = new Scanner(fscanners[i].getScanId(), fscanners[i].getVersion(), fscanners[i].getType(),
			fscanners[i].getInactiveProcessed(), fscanners[i].getPort(), fscanners[i].getAgentName(), (short) fscanners[i]
				.getEnabled(), fscanners[i].getBenchmark());
	    }
	} //endif

	// Each stored scanner is compared with the id it should have now. A matching id is refreshed
	// in place, and a differing id of the same type is reconciled.
	if (scanners != null && scanners.length != 0) { // Scanners found under the current agent
	    for (int i = 0; i < scanners.length; i++) {

		String scanner_id = new String();
		String scanner_prefix = new String();
		if (scanners[i].getScannerId().indexOf("PI1") >= 0) {
		    scanner_id = topology_scanner_id;
		    scanner_prefix = "PI1";
		} else if (scanners[i].getScannerId().indexOf("PI2") >= 0) {
		    scanner_id = attribute_scanner_id;
		    scanner_prefix = "PI2";
		}
		if (scanners[i].getScannerId().equalsIgnoreCase(scanner_id)) {
		    // Scanner already exists in the agent. Update the information
		    Scanner scanner = new Scanner();
		    scanner.clear();
		    scanner.setAgentName(agent.guid.toNoDotString());
		    scanner.setScannerId(scanner_id);
		    scanner.setType(scanner_prefix);
		    scanner.setPort(agent.agentPort);
		    scanner.setVersion(agent.version);
		    scanner.update(_dbc);
		} //endif
		else if (scanners[i].getScannerId().indexOf(scanner_prefix) >= 0) {
		    // Discrepency between agent and scanners in DB for this
		    // same scan type. Need to reconcile the differences.
		    Scanner scanner = new Scanner(scanner_id, new String(), new String(), -1, -1, new String(), (short) -1, -1);
		    String dummyScanId = scanner_id + "dummy";
		    boolean is_scanner_already = false;

		    // Serialize scanner id changes with discovery
		    synchronized (Discover.scanIdUpdateLock) {
			// The lock keeps discovery from changing scanner ids while this block moves rows
			// between ids, so neither side sees a half-renamed scanner.
			is_scanner_already = scanner.retrieve(_dbc);
			if (is_scanner_already) {
			    // Create an entry for the dummy scanner id.
			    Scanner dummyScanner = new Scanner(dummyScanId, scanner.getVersion(), scanner.getType(), 0,
			    	    scanner.getPort(), "dummy", scanner.getEnabled(), scanner.getBenchmark());
			    dummyScanner.insert(_dbc);

			    // Delete the scanner already found.
			    scanner.delete(_dbc);

			    // Delete the orphan entry for the current agent, leave only one entry
			    scanner = new Scanner();
			    scanner.clear();
			    scanner.setScannerId(scanners[i].getScannerId());
			    htWhere.clear();
			    htWhere.put(Scanner.getColumnInfo("SCANNER_ID"), scanners[i].getScannerId());
			    scanner.delete(_dbc, htWhere);

			    // Insert a new correct entry for the agent
			    scanner.clear();
			    scanner.setAgentName(agent.guid.toNoDotString());
			    scanner.setScannerId(scanner_id);
			    scanner.setType(scanner_prefix);
			    scanner.setPort(agent.agentPort);
			    scanner.setVersion(agent.version);
			    scanner.insert(_dbc);
			} //endif
			else {
			    // Replace the outdated entry with a freshly created scanner
			    scanner = new Scanner();
			    scanner.clear();
			    scanner.setScannerId(scanners[i].getScannerId());
			    htWhere.clear();
			    htWhere.put(Scanner.getColumnInfo("SCANNER_ID"), scanners[i].getScannerId());
			    scanner.delete(_dbc, htWhere);
			    createScanner(agent, scanner_prefix);
			} //end else

			//Wake up any threads that may be waiting for this lock.
			Discover.scanIdUpdateLock.notifyAll();
		    } //end synchronized

		    // This runs only when a row was parked. Its ELEMENT_PROBE_STATUS rows follow it to the
		    // dummy id with found set to 0, which must happen before the agent's old rows are
		    // moved onto the target id.
		    if (is_scanner_already) {
			// Update the ELEMENT_PROBE_STATUS table utilising updateElementProbeStatusScannerID()
			updateElementProbeStatusScannerID(scanner_id, dummyScanId, true, _dbc);
		    } //endif

		    // Update the ELEMENT_PROBE_STATUS table utilising updateElementProbeStatusScannerID()
		    updateElementProbeStatusScannerID(scanners[i].getScannerId(), scanner_id, false, _dbc);
		} //end else if
	    } //end for loop
	} //end if
	else {
	    // An agent with no scanner rows gets a new topology (PI1) and attribute (PI2) scanner.
	    createScanners(agent);
	} //end else
	if (_trace.isLogging()) {
	    _trace.exit(this, methodName);
	} //end if
    } //end updateScanner

    /**
     * Update the status information based on a ping of the host
     * 
     * @param guid
     *            the GUID of the host
     * 
     * @param port
     *            the port number on the host associated with the device agent
     *
     * @param ts
     *            the time stamp of the last status change
     * 
     * @param status
     *            the new status
     * 
     * @exception SQLException
     *                if the operation fails
     */
    int updateStatus(GuidO guid, int port, Timestamp ts, String status) throws SQLException {

	final String methodName = "updateStatus";

	String name = guid + ":" + port;

	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, name);
	} // end if

	// The device agent row is matched by host computer id and port, not by its own index.
	Host host = getResHost(guid);

	Hashtable htIn = new Hashtable();
	Hashtable htWhere = new Hashtable();

	htIn.put(DeviceAgent.getColumnInfo("STATUS_LAST_CHANGED"), ts);
	htIn.put(DeviceAgent.getColumnInfo("STATUS"), status);
	htWhere.put(DeviceAgent.getColumnInfo("HOST_ID"), "" + host.getComputerId());
	htWhere.put(DeviceAgent.getColumnInfo("PORT"), "" + port);

	if (_trace.isLogging()) {
	    _trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, htIn.toString() + htWhere.toString());
	} // end if
	int result = DeviceAgent.update(_dbc, htIn, htWhere);
	_dbc.commit();

	// The ping table is updated after the commit of the device agent row.
	HostAgentPingDbAccess.updateHostStatus(host.getComputerId(), status);

	if (_trace.isLogging()) {
	    _trace.exit(this, methodName, result);
	} // end if
	return result;
    } // end updateStatus

    /**
     * Delete a specific Device Agent and, if appropriate, its associated host
     * entry
     *
     * @param id
     *            the value of the index column for the row to be deleted
     * 
     * @exception SQLException
     *                if the operation fails
     */

    int deleteHost(int id) throws SQLException {
	final String methodName = "deleteHost";
	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, new Integer(id));
	} // end if

	DeviceAgent da = new DeviceAgent();
	da.setDeviceAgentId(id);
	da.retrieve(_dbc);

	Hashtable htWhere = new Hashtable();
	htWhere.put(Agent.getColumnInfo("COMPUTER_ID"), "" + da.getHostId());
	// The cursor over agents on this computer is opened before the device agent is deleted. If it
	// finds nothing, the host row is removed as well.
	Agent.AgentCursor ac = Agent.getCursor(_dbc, htWhere, null);
	int result = da.delete(_dbc);

	if (!ac.next()) {
	    // delete the host if they agent was the only thing on it
	    Host host = new Host();
	    host.setComputerId(da.getHostId());
	    host.delete(_dbc);
	} // end if
	// A single commit covers both the device agent delete and any host delete.
	_dbc.commit();

	if (_trace.isLogging()) {
	    _trace.exit(this, methodName, result);
	} // end if
	return result;
    } // end deleteHost

    /**
     * Move an agent from one domain to another (or to unassigned)
     *
     * @param guid
     *            the GUID of the host
     * 
     * @param port
     *            the port number on the host associated with the device agent
     *
     * @param domainID
     *            value of the POLICY_DOMAIN_ID column for the row update OR 0
     *            if you want to set to unassigned
     * 
     * @return the number of updated rows
     * 
     * @exception SQLException
     *                if the operation fails
     */
    int moveAgentToDomain(GuidO guid, int port, int domainID) throws SQLException {

	final String methodName = "moveAgent";

	String name = guid + ":" + port;

	if (_trace.isLogging()) {
	    _trace.entry(this, methodName, name);
	} // end if

	Hashtable htIn = new Hashtable();
	Hashtable htWhere = new Hashtable();

	// set up the update parameters
	if (domainID == 0) {
	    htIn.put(DeviceAgent.getColumnInfo("POLICY_DOMAIN_ID"), new Null());
	} // end if
	else {
	    htIn.put(DeviceAgent.getColumnInfo("POLICY_DOMAIN_ID"), "" + domainID);
	} // end else

	// now the where parameters
	Host host = getResHost(guid);
	htWhere.put(DeviceAgent.getColumnInfo("HOST_ID"), "" + host.getComputerId());
	htWhere.put(DeviceAgent.getColumnInfo("PORT"), "" + port);

	if (_trace.isLogging()) {
	    _trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, htIn.toString() + htWhere.toString());
	} // end if
	int result = DeviceAgent.update(_dbc, htIn, htWhere);
	_dbc.commit();

	if (_trace.isLogging()) {
	    _trace.exit(this, methodName, result);
	} // end if
	return result;
    } // end moveAgent


    private void updateElementProbeStatusScannerID(String oldScanId, String newScanId, boolean is_missing, DBConnection _dbc) {
	String methodName = "updateElementProbeStatusScannerID";
	try {
	    ElementProbeStatus[] eps = FabricDbAccess.getElementProbeStatusEntriesForScanner(_dbc, oldScanId);
	    // Each row is copied under the new id before the old row is deleted, so a failure partway
	    // leaves a duplicate rather than a lost row. Failures are only traced and never reach the
	    // caller.
	    if (eps != null && eps.length > 0) {
		for (int eps_idx = 0; eps_idx < eps.length; eps_idx++) {
		    eps[eps_idx].setScannerId(newScanId);
		    if (is_missing) {
			eps[eps_idx].setFound((short) 0);
		    } //endif
		    eps[eps_idx].insert(_dbc);
		    // The scanner id is reset so that delete() targets the original row, not the copy just
		    // inserted.
		    eps[eps_idx].setScannerId(oldScanId);
		    eps[eps_idx].delete(_dbc);
		} //end for loop
		if (_trace.isLogging()) {
		    _trace.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Scanner ID " + oldScanId + " replaced with " + newScanId + " in T_RES_ELEMENT_PROBE_STATUS");
		} //end if
	    } //endif
	} catch (Exception e) {
	    if (_trace.isLogging()) {
		_trace.exception(this, methodName, e);
	    }
	} //end catch
    } //end updateElementProbeStatusScannerID() //

    /**
     * Load the specified class
     * 
     * @param name
     *            the fully qualified name of the class
     * 
     * @return the corresponding <code>Class</code> object
     */
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    // The checked ClassNotFoundException is wrapped in an error so that loadClass can be
	    // called from a static initialiser.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    } // end loadClass

}
