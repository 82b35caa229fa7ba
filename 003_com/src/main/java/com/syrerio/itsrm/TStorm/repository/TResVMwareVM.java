/*
 * Links VMware virtual machine rows in t_res_vmware_vm to host computers and reads VM details back
 * for callers. Every query runs through the statement, result-set and column-position fields
 * inherited from RepositoryAccess, so each method resets colIndex before binding or reading.
 * updateHostID tries a computer's UUID first and falls back to its MAC addresses, while the
 * hypervisor-array variant relinks every VM of the given hypervisors one at a time.
 * prepSelectVMNameAndHost must be called before getVMNameAndHost, which reuses the prepared
 * statement and closes only its result set.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.log.Level;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The TResVMwareVM class provides database access to the VMware Virtual Machines resources.
 */
public class TResVMwareVM extends RepositoryAccess
{
	/**
	 * Message logger used only for the warning issued when one VM matches several candidate hosts
	 * during the per-hypervisor update.
	 */
	protected static ILogger msgLogger = null;
	/**
	 * Class name passed to the trace calls in the updateHostID overloads.
	 */
	static final String className = TResVMwareVM.class.getName();

	static {
		msgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
		msgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
		// The statement sets host_id to the computer whose uuid equals the VM's, or that owns any
		// MAC address also listed for the VM, with addresses compared in lower case. Both
		// placeholders take the same vm_id, and the "host_id is null" filter leaves VMs that are
		// already linked unchanged.
		StringBuffer vmQuery = new StringBuffer();

		vmQuery.append("update t_res_vmware_vm vm ");
		vmQuery.append("set vm.host_id = (select distinct computer_id from t_stat_computer comp where comp.uuid=vm.uuid or ");
		vmQuery.append("(select count(1) from t_res_mac_addr addr where addr.host_id=comp.computer_id and lower(addr.mac_addr) in ");
		vmQuery.append("(select lower(vmaddr.mac_addr) from t_res_vmware_mac_addr vmaddr where vmaddr.vm_id= ?) )>0 ) ");
		vmQuery.append("where vm_id= ? and vm.host_id is null");

		// The field declared further down has no initializer, so the value assigned here is not
		// overwritten when static initialization reaches it.
		UPDATE_HOST_ID_BY_VM_IDS = vmQuery.toString();
	}
	/**
	 * Constructor for the TResVMwareVM class.
	 *
	 * @param dbc
	 *            the database connection
	 *
	 */
	public TResVMwareVM(java.sql.Connection dbc)
	{
		super(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "TResVMwareVM", "dbc");

		this.tableName = "t_res_vmware_vm";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "TResVMwareVM");
	}


	/**
	 * host_id and os_type come from correlated subqueries, so a VM with no matching
	 * t_stat_computer row is still returned with nulls in those columns. The column order must
	 * match the read order in getMappedVM.
	 */
	private static final String FETCH_BY_HYPERVISOR = "select v.vm_id, v.vm_name, "
			+ "(select s.computer_id from t_stat_computer s where v.host_id = s.computer_id) as host_id, "
			+ "(select s.os_type from t_stat_computer s where v.host_id = s.computer_id), "
			+ "v.operational_status, v.detectable from t_res_vmware_vm v where v.hypervisor_id = ?";

	/**
	 * Get a list of mapped VM names for a hypervisor
	 *
	 * @param hypervisorID
	 *            the hypervisor ID
	 * @param qualifier
	 *            currently not used
	 *
	 * @return a NameList list
	 */
	public NameList getMappedVM(int hypervisorID, short qualifier) throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "getMappedVM", "computerID, qualifier");

		// Stays null when the hypervisor has no VMs, so callers get null rather than an empty
		// list.
		NameList list = null;

		try {
			// The statement goes into the shared selectStmt field, which the finally block closes.
			selectStmt = prepareStmt(FETCH_BY_HYPERVISOR);

			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, hypervisorID);

			// Execute and select the result

			stmtPhase = 3;

			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;

			while (nextResult()) {
				// colIndex is reset for each row so the positional getters start again at the
				// first column.
				colIndex = 1;
				int vmID = getInt(resultSet);
				String vmName = getString(resultSet);
				int hostID = getInt(resultSet);
				int osType = getInt(resultSet);

				NameList newname = new NameList();

				// New nodes are prepended, so the list comes out in reverse row order: rows A, B,
				// C give C -> B -> A.
				newname.nlNext = list;
				list = newname;
				newname.nlName = vmName;
				// Each node carries the host id in nlID, the OS type in nlID2 and the VM id in
				// nlID3.
				newname.nlID = hostID;
				newname.nlID2 = osType;
				newname.nlID3 = vmID;
			}
		} catch (java.sql.SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(this.getClass().getName(), "getMappedVM", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			// Both the result set and the statement are closed even when sqlError is reached.
			closeResultSet();
			closeSelect();
		}

		NameList traceResult = list;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "getMappedVM", traceResult);

		return (list);
	}


	/**
	 * Get a list of mapped VM names for a hypervisor
	 *
	 * @param computerID
	 *            the hypervisor ID
	 *
	 * @return a NameList list
	 */
	public NameList getMappedVM(int computerID) throws com.syrerio.itsrm.common.GeneralException
	{
		// The qualifier is not read by the two-argument overload, so 0 is passed.
		return (getMappedVM(computerID, (short) 0));
	}

	/**
	 * The inner join to t_res_host drops any VM whose hypervisor_id has no host row. The column
	 * order must match fetchRow.
	 */
	private static final String SELECT = "select v.vm_name, "
			+ "v.config, h.host_name, v.uuid, v.targeted_os, v.no_of_cpus, v.total_memory, v.hypervisor_id, "
			+ " (select s.computer_id from t_stat_computer s where v.host_id = s.computer_id) as host_id"
			+ " from t_res_vmware_vm v, t_res_host h where v.hypervisor_id = h.computer_id";

	private static final String UNIQUE_MANAGEDVM = " and v.host_id = ?";

	private static final String UNIQUE_MAPPEDVM = " and v.vm_id = ?";

	/**
	 * Fills c from the first VM whose host_id equals c.vmHostID. Returns false and leaves c
	 * unchanged when nothing matches.
	 */
	public boolean getGuiManagedVMStats(VMwareVirtualMachine c) throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "getGuiManagedVMStats", "c");

		boolean status = false;

		try {
			selectStmt = prepareStmt(SELECT + UNIQUE_MANAGEDVM);

			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, c.vmHostID);

			// Execute and select the result

			stmtPhase = 3;

			resultSet = selectStmt.executeQuery();

			status = fetchRow(c);
		} catch (java.sql.SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(this.getClass().getName(), "getGuiManagedVMStats", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		boolean traceResult = status;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "getGuiManagedVMStats", traceResult);

		return (status);
	}

	/**
	 * Binds c.vmHypervisorID as the vm_id filter, and fetchRow then overwrites that field with the
	 * row's hypervisor_id. Returns false when no row matches.
	 */
	public boolean getGuiMappedVMStats(VMwareVirtualMachine c) throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "getGuiMappedVMStats", "c");

		boolean status = false;

		try {
			selectStmt = prepareStmt(SELECT + UNIQUE_MAPPEDVM);

			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, c.vmHypervisorID);

			// Execute and select the result

			stmtPhase = 3;

			resultSet = selectStmt.executeQuery();

			status = fetchRow(c);
		} catch (java.sql.SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(this.getClass().getName(), "getGuiMappedVMStats", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		boolean traceResult = status;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), "getGuiMappedVMStats", traceResult);

		return (status);
	}

	/**
	 * Fetch a virtual machine from the resultset and set the relevant fields.
	 *
	 * @param c
	 *            The virtual machine.
	 *
	 * @return True if there was a row and fetch was successful, false otherwise.
	 */
	private boolean fetchRow(VMwareVirtualMachine c) throws java.sql.SQLException, com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), "fetchRow", "c");

		// Reads only the next row of the already executed resultSet. If there is none, c is not
		// touched.
		if (nextResult() == false) {
			boolean traceResult = false;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(this.getClass().getName(), "fetchRow", traceResult);

			return traceResult;
		} else {
			stmtPhase = 1;

			// Fields are read strictly in the SELECT column order, so any change to SELECT must be
			// mirrored here.
			colIndex = 1;

			c.vmName = getString(resultSet);
			c.vmConfig = getString(resultSet);
			c.vmHypervisorName = getString(resultSet);
			c.vmUUID = getString(resultSet);
			c.vmTargetedOS = getString(resultSet);
			c.vmNoOfCPUs = getShort(resultSet);
			c.vmTotalMemory = getInt(resultSet);
			c.vmHypervisorID = getInt(resultSet);
			c.vmHostID = getInt(resultSet);

			boolean traceResult = true;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(this.getClass().getName(), "fetchRow", traceResult);

			return traceResult;
		}
	}

	private static String UPDATE_HOST_ID_BY_VM_IDS;

	/**
	 * The caller supplies a comma-separated list of quoted literals, for example 'aa:bb','cc:dd',
	 * which is placed verbatim inside IN (...).
	 */
	private static String UPDATE_HOST_ID_BY_MAC_ADDRESS(String macAddreses)
	{
		StringBuffer vmQuery = new StringBuffer();

		vmQuery.append("update t_res_vmware_vm set host_id = ? ");
		vmQuery.append("where vm_id in ");
		vmQuery.append("(select distinct vm_id from t_res_vmware_mac_addr where lower(mac_addr) in (");
		vmQuery.append(macAddreses);
		vmQuery.append("))");

		return vmQuery.toString();
	}

	/**
	 * Binding order is the computer id first, then the UUID.
	 */
	private static final String UPDATE_HOST_ID_BY_UUID = "update t_res_vmware_vm set host_id = ? where uuid = ?";

	/**
	 * Links the VMs matching the UUID or MAC addresses of the computer to that computer.
	 *
	 * @param c
	 *            the computer
	 * @return true if at least one row was updated
	 * @throws GeneralException
	 *
	 */
	public boolean updateHostID(Computer c) throws com.syrerio.itsrm.common.GeneralException
	{
		if (c == null)
			throw new java.lang.NullPointerException("Argument Computer is null!");

		return updateHostID(c.cmpUUID, c.macAddresses, c.cmpID);
	}

	/**
	 * Each attempted update is committed on its own. The result reflects the last update run: the
	 * UUID one, or the MAC one if the UUID matched no rows.
	 */
	public boolean updateHostID(String UUID, String[] macAddresses, int computerID) throws com.syrerio.itsrm.common.GeneralException
	{
		String methodName = "updateHostID";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "UUID=" + UUID + " computerID=" + computerID);

		// When neither a UUID nor any MAC address is given, the method returns false without
		// touching the database.
		if ((UUID == null || UUID.length() == 0) && (macAddresses == null || macAddresses.length == 0)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, false);
			return false;
		}

		int updateCount = 0;

		if (UUID != null && UUID.length() > 0) {
			updateStmt = prepareStmt(UPDATE_HOST_ID_BY_UUID);

			try {
				setPhase();
				setInt(updateStmt, computerID);
				setString(updateStmt, UUID);
				updateCount = executeUpdate(updateStmt);

				// The commit follows each update, so the UUID link persists even if the MAC
				// fallback later fails.
				dbc.commit();

				updateStmt.close();
			} catch (java.sql.SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);

				stmtType = 2;
				sqlError(e);
			}
		}

		// Fall back to matching by MAC address when no VM matched the UUID
		if (updateCount == 0 && macAddresses != null && macAddresses.length > 0) {
			// Null and empty entries are skipped, values are lower-cased to match lower(mac_addr),
			// and single quotes are doubled. For example, {"AA:BB", null, "O'X"} becomes
			// 'aa:bb','o''x'.
			StringBuffer macAddressList = new StringBuffer();

			for (int i = 0; i < macAddresses.length; i++) {
				if (macAddresses[i] != null && macAddresses[i].length() > 0) {
					macAddressList.append(macAddressList.length() > 0 ? "," : "");
					macAddressList.append("'");
					macAddressList.append(macAddresses[i].toLowerCase().replace("'", "''"));
					macAddressList.append("'");
				}
			}

			// The fallback's count replaces the UUID count, which was zero to get here.
			updateStmt = prepareStmt(UPDATE_HOST_ID_BY_MAC_ADDRESS(macAddressList.toString()));

			try {
				setPhase();
				setInt(updateStmt, computerID);
				updateCount = executeUpdate(updateStmt);

				dbc.commit();

				updateStmt.close();
			} catch (java.sql.SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);

				stmtType = 2;
				sqlError(e);
			}
		}

		boolean traceResult = (updateCount > 0);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, traceResult);

		return traceResult;
	}

	private static final String SELECT_VM_BY_HYPERVISOR_IDS(String hypervisorIDs)
	{
		StringBuffer vmQuery = new StringBuffer();
		// The IDs come from an int array, so the list holds only digits and commas, for example
		// "3,7".
		vmQuery.append("select vm.vm_id, vm_name from t_res_vmware_vm vm where vm.hypervisor_id in (");
		vmQuery.append(hypervisorIDs);
		vmQuery.append(")");

		return vmQuery.toString();
	}

	/**
	 * Collects every VM of the given hypervisors, then runs the host-linking update once per VM.
	 * The return value counts updates that ran without error, not rows changed.
	 */
	public int updateHostID(int[] hypervisorIDs) throws com.syrerio.itsrm.common.GeneralException
	{
		String methodName = "updateHostID";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "hypervisorIDs");

		// A null or empty array returns 0 without running any query.
		if (hypervisorIDs == null || hypervisorIDs.length == 0) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName, false);
			return 0;
		}

		int updateCount = 0;

		StringBuffer hypervisorIDsList = new StringBuffer();

		for (int i = 0; i < hypervisorIDs.length; i++) {
			hypervisorIDsList.append(i > 0 ? "," : "");
			hypervisorIDsList.append(hypervisorIDs[i]);
		}

		// All VMs are read and the select is closed before any update runs, because the updates
		// reuse the inherited statement fields.
		List<VirtualMachine> vmList = new ArrayList<VirtualMachine>();
		selectStmt = prepareStmt(SELECT_VM_BY_HYPERVISOR_IDS(hypervisorIDsList.toString()));
		try {
			stmtPhase = 0;
			colIndex = 1;

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;

			while (nextResult()) {
				colIndex = 1;
				VirtualMachine vm = new VirtualMachine();
				vm.setId(getInt(resultSet));
				vm.setName(getString(resultSet));

				vmList.add(vm);
			}
		} catch (java.sql.SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "updateHostID", e);
			}

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		for (VirtualMachine i : vmList) {
			try {
				updateStmt = prepareStmt(UPDATE_HOST_ID_BY_VM_IDS);
				setPhase();
				// The same VM id fills both placeholders: the MAC subquery and the outer vm_id
				// filter.
				setInt(updateStmt, i.getId());
				setInt(updateStmt, i.getId());
				executeUpdate(updateStmt);

				// This counts even when the update changed nothing, for example when host_id was
				// already set.
				updateCount++;

				dbc.commit();
			} catch (java.sql.SQLException e) {
				// More than one candidate host matched this VM: warn and go on with the next one
				if (e.getErrorCode() == -811 && e.getSQLState().equals("21000")) {
					// The VM is neither counted nor committed, and the loop moves on to the next
					// VM.
					msgLogger.message(Level.WARN, this.getClass(), methodName, "BTAVM2256W", new Object[] { i.getId(), i.getName() });
				} else {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(className, methodName, e);

					stmtType = 2;
					sqlError(e);
				}
			} finally {
				closeUpdate();
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, String.valueOf(updateCount));

		return updateCount;
	}

	/**
	 * Holds the id and name pairs read by the hypervisor select. macaddress is never assigned.
	 */
	private class VirtualMachine
	{
		private Integer id;
		private String name;
		@SuppressWarnings("unused")
		private String macaddress;

		public Integer getId()
		{
			return id;
		}

		public void setId(Integer id)
		{
			this.id = id;
		}

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}
	}

	/**
	 * Returns the VM name and the host_url of its linked host, with the second column null when
	 * host_id matches no t_res_host row.
	 */
	private final static String SELECT_NAME_and_HOST = "SELECT vm.vm_name,( SELECT host_url FROM t_res_host h WHERE  vm.host_id=h.computer_id) FROM t_res_vmware_vm vm WHERE vm.vm_id= ? ";

	/**
	 * Leaves the statement prepared in selectStmt so getVMNameAndHost can run it repeatedly.
	 */
	public void prepSelectVMNameAndHost() throws GeneralException
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResVMwareVM.class.getName(), "prepSelectName", "");
		}

		selectStmt = prepareStmt(SELECT_NAME_and_HOST);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResVMwareVM.class.getName(), "prepSelectName");
		}
	}
	
	/**
	 * Returns a two-element array of name and host URL. Both are null when the VM id matches no
	 * row.
	 */
	public String[] getVMNameAndHost(int computerID) throws com.syrerio.itsrm.common.GeneralException
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TResVMwareVM.class.getName(), "getVMNameAndHost", "computerID");
		}
		String[] s = new String[2];
		try {
			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, computerID);

			// Execute and select the result

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			if (nextResult()) {
				stmtPhase = 1;
				colIndex = 1;
				s[0] = getString(resultSet);
				s[1] = getString(resultSet);
			}
		} catch (java.sql.SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TResVMwareVM.class.getName(), "getVMNameAndHost", e);
			}

			stmtType = 0;
			sqlError(e);
		} finally {
			// Only the result set is closed, so the prepared statement stays usable for the next
			// call.
			closeResultSet();
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResVMwareVM.class.getName(), "getVMNameAndHost", s);
		}

		return s;
	}

}
