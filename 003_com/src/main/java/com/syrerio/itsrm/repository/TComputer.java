package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.rollup.RUProcessingInfoAgent;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Encapsulates information about a computer, and gives access to some rows in
 * the t_res_host table.
 */
public class TComputer {

	/**
	 * Row key of t_res_host, or subsystem_id for objects built by getSS; it is -1 until known. The
	 * readers set it per row, insertComputer(Connection, int) sets it after a successful commit,
	 * and addComputer and insertComputer copy a matched repository row's id into it so that
	 * updateComputer's where clause targets that row. getIFSInfo, getIFSClusterInfo,
	 * IFSNsdsForPool, IFSNodesForSubsystem and IFSNodesForCluster also assign each row's first
	 * column to it while reading.
	 */
	public int computerID = -1;// Used internally in
								// reading/writing
								// other repository
								// tables
	public HardwareID hwID;
	/**
	 * Written to the host_name column, while hwID.hostName goes to host_url. SELECT_BY_HOST
	 * matches host_name against it, and equalsRepositoryComputer compares it ignoring case.
	 */
	public String tsName;
	public String ipAddress;
	/**
	 * Host part of the network name. When null, updateComputer leaves network_name and domain_name
	 * untouched, and insertComputer writes a single blank instead.
	 */
	public String networkName;
	/**
	 * Everything after the first dot of the network name. A null value becomes a single blank on
	 * insert, and in updateComputer whenever the network names are written there.
	 */
	public String domainName;
	/**
	 * Time zone id; the readers turn a SQL null into an empty string, so a repository copy passed
	 * to equalsRepositoryComputer never hands null to compareToIgnoreCase.
	 */
	public String timezoneID;
	/**
	 * Raw product-state bytes. Null means unknown: updateComputer and equalsRepositoryComputer
	 * then skip the comparison, and the insert and state-update paths store the one-byte array
	 * {14} in its place.
	 */
	public byte[] productState = null;
	/**
	 * Link to the next entry of the lists built by getComputer, getComputerByIP and getSS; null
	 * ends the list.
	 */
	public TComputer next = null;
	/**
	 * Identifier tried first when registering: insertComputer and addComputer look it up with
	 * getComputer selector -3, and guidEqual compares it ignoring case.
	 */
	public String guid = null;
	/**
	 * Set to true when insertComputer takes over an agentless repository row, and by
	 * updateRdbmsHost to whether its update changed at least one row.
	 */
	public boolean wasAgentLess;
	/**
	 * Filled by the readers from the comp_is_vm column: true for any value greater than zero.
	 */
	public boolean wasVMWareVirtualMachine = false; 
	public int clusterNodeHostedID;

	/**
	 * Repository row found by insertComputer through the guid or master-image lookup, kept so
	 * addComputer can reuse it instead of querying again. It is not set when the match came from
	 * the IP or the name and hardware lookup, and nothing in this class resets it.
	 */
	private TComputer dupRegComputer = null;

	/**
	 * Splits netName at its first dot: the part before goes to networkName and the rest to
	 * domainName. A name without a dot, or whose first non-blank character is a digit, is kept
	 * whole in networkName and domainName stays null. Example: "a.b.c" gives networkName "a" and
	 * domainName "b.c".
	 */
	public TComputer(String tsName, HardwareID hwID, String netName,
			String ipAddress, String timezoneID, byte[] pProductState,
			String guid) {

		// Delegation passes null for both names so they start unset; the split below then fills
		// them only when netName is given.
		this(tsName, hwID, null, null, ipAddress, timezoneID, pProductState,
				guid);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "TComputer",
					"tsName, hwID, netName, ipAddress, timezoneID, pProductState, guid");
		}
		// -- String getNetworkName(), getDomainName from netName
		if (netName != null) {

			int delimiterPos = netName.indexOf('.');
			// If '.' delimiter is found
			if (delimiterPos >= 0
					&& !Character.isDigit(netName.trim().charAt(0))) {
				networkName = netName.substring(0, delimiterPos);
				domainName = netName.substring(delimiterPos + 1);

			} // delimiterPos
			else {
				networkName = netName;
			} // else delimiterPos

		} // if netName != null

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "TComputer");
		}

	} // public TComputer


	/**
	 * Stores every argument as given; the productState array is kept by reference, so later
	 * changes to it by the caller show here. computerID stays -1 and next stays null.
	 */
	public TComputer(String tsName, HardwareID hwID, String networkName,
			String domainName, String ipAddress, String timezoneID,
			byte[] productState, String guid) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "TComputer",
					"tsName, hwID, networkName, domainName, ipAddress, timezoneID, productState, guid");
		}

		this.tsName = tsName;
		this.hwID = hwID;
		this.timezoneID = timezoneID;
		this.ipAddress = ipAddress;
		this.networkName = networkName;
		this.domainName = domainName;
		this.productState = productState;
		this.guid = guid;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "TComputer");
		}
	} // public TComputer

	
	 // Builds a computer from its host name, manufacturer, time zone,
	 // OS type and CPU architecture; network and domain names stay unset.
	public TComputer(String hostName, String manufacturer, String timezone,
			short osType, short cpuArch) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "TComputer",
					"hostName, manufacturer, timezone, osType, cpuArch");
		}

		// The HardwareID is built from three nulls and a zero, then its public fields are
		// overwritten one by one; its hardwareID keeps whatever that constructor gave it.
		hwID = new HardwareID(null, null, null, (short) 0);
		hwID.hostName = hostName;
		hwID.manufacturer = manufacturer;
		hwID.osType = osType;
		hwID.cpuArchitecture = cpuArch;
		timezoneID = timezone;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "TComputer");
		}

	} // TComputer hostName manufacturer timezone osType cpuArch

	/**
	 * Besides splitting the name, this constructor resolves netName through InetAddress to fill
	 * ipAddress. netName must be non-null, since the split dereferences it after the lookup.
	 */
	public TComputer(String hostName, String manufacturer, String timezone,
			String netName, short osType, short cpuArch) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "TComputer",
					"hostName, manufacturer, timezone, osType, cpuArch");
		}

		hwID = new HardwareID(null, null, null, (short) 0);
		hwID.hostName = hostName;
		hwID.manufacturer = manufacturer;
		hwID.osType = osType;
		hwID.cpuArchitecture = cpuArch;
		timezoneID = timezone;

		// Defaults kept when resolution fails or no dot is found: ipAddress and networkName empty,
		// domainName a single blank, the same blank placeholder insertComputer writes for a
		// missing domain.
		ipAddress = "";
		networkName = "";
		domainName = " ";

		try {
			// A blocking name lookup; on UnknownHostException the error is printed to standard
			// output, ipAddress keeps its empty default and construction continues.
			InetAddress inet = InetAddress.getByName(netName);
			ipAddress = inet.getHostAddress();
		} catch (UnknownHostException uhe) {
			System.out.println(uhe);
		} // try - catch

		// Same split rule as the seven-argument constructor, except that without a usable dot
		// domainName keeps its blank default instead of null.
		int delimiterPos = netName.indexOf('.');
		// If '.' delimiter is found
		if (delimiterPos >= 0 && !Character.isDigit(netName.trim().charAt(0))) {
			networkName = netName.substring(0, delimiterPos);
			domainName = netName.substring(delimiterPos + 1);
		} // delimiterPos
		else {
			networkName = netName;
		} // else delimiterPos

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "TComputer");
		}

	} // TComputer hostName manufacturer timezone netName osType cpuArch

	/**
	 * Serves as the throwaway head node in the readers; only hwID is created and every other field
	 * keeps its default.
	 */
	public TComputer() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "TComputer", "");
		}

		hwID = new HardwareID(null, null, null, (short) 0);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "TComputer");
		}

	} // public TComputer()

	/**
	 * Column positions matter: getComputer and getComputerByIP read columns 1 to 14 by index in
	 * this order, the 14th being the isVirtualQuery expression, evaluated against alias h and
	 * named comp_is_vm. The trailing blank lets a where clause be appended directly.
	 */
	private static final String SELECT_SQL_TEXT = 
				"select computer_id, vendor_id, hardware_id, host_url, os_type, "  +
				"host_name, network_name, domain_name, ip_address, time_zone, "  +
				"product_states, guid, cpu_architecture, " +
				VMWareRptUtilities.isVirtualQuery("h.computer_id") + " as comp_is_vm " +
				"from t_res_host h ";

	private static final String SELECT_IP_TEXT = "select ip_address from t_res_host where computer_id = ? ";

	/**
	 * Three parameters: host_name for parameter 1, or vendor_id and hardware_id together for
	 * parameters 2 and 3.
	 */
	private static final String SELECT_BY_HOST = "where host_name = ? or "
			+ "(vendor_id = ? and hardware_id = ?)";

	private static final String SELECT_BY_ID = "where computer_id = ?";

	private static final String SELECT_BY_GUID = "where guid = ?";

	private static final String SELECT_BY_IP = "where ip_address = ?";

	/**
	 * The display name falls back to display_name unless user_provided_name is non-null and not in
	 * the one-element list ''. getSS reads the seven selected columns by position.
	 */
	private static final String SELECT_SS_SQL_TEXT = 
				"select subsystem_id, vendor_id,  "
				+ "case when user_provided_name is not null  "
				+ "and user_provided_name not in ''  "
				+ "then user_provided_name  else display_name end display_name, "
				+ " os_type, " + "name, ip_address, product_states "
				+ "from t_res_storage_subsystem ";

	private static final String SELECT_BY_SS_ID = "where subsystem_id = ?";

	/**
	 * getComputer - Reads the repository for computers selected by
	 * 'computerID': -1 selects by tsName and hwID, -2 selects all computers
	 * (used after a MasterImage install), -3 selects by guid, any other value
	 * selects by computer id. Storage subsystems with the same id (all of them
	 * for -2) are chained onto the end.
	 * 
	 * @return linked list of computers found, or null if none matches
	 * @throws SQLException
	 *             if SQL exception occurs
	 */
	public static TComputer getComputer(String tsName, HardwareID hwID,
			int computerID,
			String guid,
			Connection dbConnection) throws SQLException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "getComputer",
					"tsName, hwID, computerID, guid, dbConnection");
		}
		// The loop below overwrites computerID with each row's id, so the caller's selector is
		// saved here for getSS.
		int originalComputerID = computerID;
		// Dummy head node: rows are linked after it through prev, and the method returns
		// anchor.next, which is null when no row matched.
		TComputer anchor = new TComputer();
		TComputer prev = anchor;
		TComputer computer = null;

		PreparedStatement psSelect = null;
		ResultSet rs = null;
		// Converts between manufacturer names and vendor ids in both directions; one instance
		// serves the whole call.
		TResVendorModel vmAccessor = new TResVendorModel(dbConnection);

		try {
			StringBuffer selectSql = new StringBuffer(256);
			selectSql.append(SELECT_SQL_TEXT);

			// Chooses the where clause from the selector; -2 appends nothing, so every row of
			// t_res_host is returned.
			if (computerID == -1) {
				selectSql.append(SELECT_BY_HOST);
			} else if (computerID == -3) {
				selectSql.append(SELECT_BY_GUID);
			} else if (computerID == -2) {
				// no filter: select every computer
			} else {
				selectSql.append(SELECT_BY_ID);
			}

			psSelect = dbConnection.prepareStatement(selectSql.toString());

			// Binds SELECT_BY_HOST: the host_name parameter gets tsName, and the vendor and
			// hardware parameters come from hwID. With tsName null, host_name = ? compares against
			// NULL, which is never true in SQL, so only vendor plus hardware id can match;
			// insertComputer calls it that way.
			if (computerID == -1 && hwID != null) {

				psSelect.setString(1, tsName);
				short vendor_id = vmAccessor.getVendorID(hwID.manufacturer);
				psSelect.setShort(2, vendor_id);
				SQLUtil.setBytes(psSelect, 3, hwID.hardwareID);

			} else if (computerID == -3) {
				psSelect.setString(1, guid);
			} else if (computerID == -2) {
				// no filter: select every computer
			} else {
				// Any other selector is taken as a computer id.
				psSelect.setInt(1, computerID);
			}

			rs = psSelect.executeQuery();

			while (rs.next()) {

				// From here on computerID is the id of the row just read; the SQLException handler
				// falls back to it for the message when tsName is null.
				computerID = rs.getInt(1);
				String fManufacturer = vmAccessor.getVendorName(rs.getShort(2));
				byte[] fIdentity = SQLUtil.getBytes(rs, 3);
				String fHostname = rs.getString(4);
				short fOsType = rs.getShort(5);
				String fTsName = rs.getString(6);
				String fNetworkName = rs.getString(7);
				String fDomainName = rs.getString(8);
				String fIpAddress = rs.getString(9);
				String fTimezoneID = rs.getString(10);
				if (fTimezoneID == null) {
					fTimezoneID = "";
				}
				byte[] repoState = SQLUtil.getBytes(rs, 11);
				String fGuid = rs.getString(12);
				short fCPUArch = rs.getShort(13);

				HardwareID fHwID = new HardwareID(fIdentity, fManufacturer,
						fHostname, fOsType, fCPUArch);
				// The eight-argument constructor is used, so network and domain names come
				// straight from their columns without being split again.
				computer = new TComputer(fTsName, fHwID, fNetworkName,
						fDomainName, fIpAddress, fTimezoneID, repoState, fGuid);
				computer.computerID = computerID;
				// Appends at the tail, keeping rows in result-set order.
				prev.next = computer;
				prev = computer;
				// The isVirtualQuery column becomes true for any positive number and false for
				// zero or less.
				computer.wasVMWareVirtualMachine = rs.getInt(14) > 0 ? true : false;
			} // while

			// Ends the read's unit of work before getSS runs its own query on the same connection.
			dbConnection.commit();

			// append the storage subsystems to the list
			getSS(originalComputerID, dbConnection, anchor, prev);
				
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(), "getComputer",
						e);
			}
			// Hands the connection and statement to SQLUtil.errorCleanup, logs SRV0052E with the
			// computer name and rethrows to the caller.
			SQLUtil.errorCleanup(dbConnection, psSelect);

			// Without a name the message uses the last row id read, or the selector itself when no
			// row was read; for example selector -3 with no rows gives "COMPUTER ID:-3".
			if (tsName == null) {
				tsName = "COMPUTER ID:" + computerID;
			}

			SQLUtil.logSQLException("SRV0052E", e, new Object[] { tsName });

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TComputer.class.getName(), "getComputer");
			}

			throw e;
		} // catch
		catch (GeneralException e) {
			// A GeneralException is only traced, not rethrown, so the caller gets whatever rows
			// were linked before it happened.
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(), "getComputer",
						e);
			}
			SQLUtil.errorCleanup(dbConnection, psSelect);
		} // catch

		finally {
			// Runs on every path; close failures are ignored. Here the statement is closed before
			// its result set.
			if (psSelect != null) {
				try {
					psSelect.close();
				} // try
				catch (SQLException sqlca) {
					// do nothing
				} // catch
			}
			if (rs != null) {
				try {
					rs.close();
				} // try
				catch (SQLException e) {
					// do nothing
				} // catch
			}
		} // finally

		// anchor.next skips the dummy head; null means nothing was found.
		TComputer traceResult = anchor.next;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "getComputer",
					traceResult);
		}
		return traceResult;

	} // getComputer

	/**
	 * getComputerByIP gets the computers matching the IP address.
	 * @param IP
	 * @param dbConnection
	 * @return linked list of the computers found, or null if none matches
	 * @throws SQLException
	 *             if SQL exception occurs
	 */
	public static TComputer getComputerByIP(String IP, Connection dbConnection)
			throws SQLException {

		// Same row mapping as getComputer, filtered by ip_address only and without appending
		// subsystems; insertComputer uses it to find a row that already carries this computer's
		// IP.
		if (TraceLogger.enableTrace) {
			TraceLogger
					.entry(TComputer.class.getName(), "getComputerByIP",
							"IP, dbConnection");
		}
		// Dummy head, as in getComputer; the result is anchor.next.
		TComputer anchor = new TComputer();
		TComputer prev = anchor;
		TComputer computer = null;

		PreparedStatement psSelect = null;
		ResultSet rs = null;
		TResVendorModel vmAccessor = new TResVendorModel(dbConnection);

		try {
			StringBuffer selectSql = new StringBuffer(256);
			selectSql.append(SELECT_SQL_TEXT);
			selectSql.append(SELECT_BY_IP);
			psSelect = dbConnection.prepareStatement(selectSql.toString());
			psSelect.setString(1, IP);

			rs = psSelect.executeQuery();

			while (rs.next()) {

				int fComputerID = rs.getInt(1);
				String fManufacturer = vmAccessor.getVendorName(rs.getShort(2));
				byte[] fIdentity = SQLUtil.getBytes(rs, 3);
				String fHostname = rs.getString(4);
				short fOsType = rs.getShort(5);
				String fTsName = rs.getString(6);
				String fNetworkName = rs.getString(7);
				String fDomainName = rs.getString(8);
				String fIpAddress = rs.getString(9);
				String fTimezoneID = rs.getString(10);
				if (fTimezoneID == null) {
					fTimezoneID = "";
				}
				byte[] repoState = SQLUtil.getBytes(rs, 11);
				String fGuid = rs.getString(12);
				short fCPUArch = rs.getShort(13);

				HardwareID fHwID = new HardwareID(fIdentity, fManufacturer,
						fHostname, fOsType, fCPUArch);
				computer = new TComputer(fTsName, fHwID, fNetworkName,
						fDomainName, fIpAddress, fTimezoneID, repoState, fGuid);
				computer.computerID = fComputerID;
				prev.next = computer;
				prev = computer;
				computer.wasVMWareVirtualMachine = rs.getInt(14) > 0 ? true : false;
			} // while

			dbConnection.commit();

		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(), "getComputer",
						e);
			}
			// On SQL failure SRV0052E names the IP and the exception is rethrown; a
			// GeneralException below is only traced and the rows read so far are returned.
			SQLUtil.errorCleanup(dbConnection, psSelect);

			SQLUtil.logSQLException("SRV0052E", e, new Object[] { IP });

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TComputer.class.getName(), "getComputerByIP");
			}

			throw e;
		} // catch
		catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(),
						"getComputerByIP", e);
			}
			SQLUtil.errorCleanup(dbConnection, psSelect);
		} // catch

		finally {
			if (psSelect != null) {
				try {
					psSelect.close();
				} // try
				catch (SQLException sqlca) {
					// do nothing
				} // catch
			}
			if (rs != null) {
				try {
					rs.close();
				} // try
				catch (SQLException e) {
					// do nothing
				} // catch
			}
		} // finally

		TComputer traceResult = anchor.next;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "getComputerByIP",
					traceResult);
		}
		return traceResult;

	} // getComputerByIP


	/**
	 * getHostIP gets the IP address of the computer specified by ID
	 * 
	 * @param computerID
	 * @param dbConnection
	 * @throws SQLException
	 *             if SQL exception occurs
	 */
	public static String getHostIP(int computerID,
			Connection dbConnection) throws SQLException {

		// Returns ip_address for one computer id, or null when no row matches; if several rows
		// matched, the last one read would be returned.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "getComputer",
					"computerID, dbConnection");
		}	

		PreparedStatement select = null;
		String strHostIP = null;

		try {

			StringBuffer selectSql = new StringBuffer(256);
			selectSql.append(SELECT_IP_TEXT);
			select = dbConnection.prepareStatement(selectSql.toString());

			select.setInt(1, computerID);
			ResultSet rs = select.executeQuery();
			
			while (rs.next()) {
				//get the host ip
				strHostIP = rs.getString(1);
			}
			
			// Closing the statement also closes its result set under JDBC rules; the commit then
			// ends the read.
			select.close();	
			dbConnection.commit();

		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(), "getComputer", e);
			}
				

			// No message is logged here; the connection and statement go to SQLUtil.errorCleanup
			// and the exception is rethrown.
			SQLUtil.errorCleanup(dbConnection, select);
			throw e;
		} // catch




		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "getComputer",
					strHostIP);
		}
		return strHostIP;

	} // getHostIP
	
	

	
	/**
	 * Public entry point: with no caller list, getSS builds its own and returns its first
	 * subsystem, or null when none matches; -2 returns every subsystem.
	 */
	public static TComputer getSS(int computerID, Connection dbConnection)
			throws SQLException {

	
		return getSS(computerID, dbConnection, null, null);
		
	}
	
	/**
	 * With a non-null head, rows are linked after tail and the head itself is returned; with a
	 * null head a new dummy head is used and the first real row is returned. getComputer uses the
	 * first form to extend its own list.
	 */
	private static TComputer getSS(int computerID, Connection dbConnection, 
			TComputer head, TComputer tail) throws SQLException {

		if (TraceLogger.enableTrace) {
			TraceLogger
					.entry(TComputer.class.getName(), "getSS",
							"tsName, hwID, computerID, dbConnection");
		}

		TComputer anchor = null;
		TComputer prev = null;
		TComputer computer = null;
		TComputer traceResult = null;
		
		
		if (head != null){
			anchor = head;
			prev = tail;
		}else{
			anchor = new TComputer();
			prev = anchor;
		}
		
		PreparedStatement psSelect = null;
		ResultSet rs = null;
		

		try {
			StringBuffer selectSql = new StringBuffer(256);
			selectSql.append(SELECT_SS_SQL_TEXT);
			// -2 leaves the query unfiltered; any other value, negative ones included, is bound as
			// a subsystem_id.
			if (computerID != -2)
				selectSql.append(SELECT_BY_SS_ID);
			psSelect = dbConnection.prepareStatement(selectSql.toString());

			 if (computerID != -2) {
				psSelect.setInt(1, computerID);
			}
				
			rs = psSelect.executeQuery();

			while (rs.next()) {

				computerID = rs.getInt(1);
				// A vendor accessor is created for each row here, while getComputer makes one per
				// call.
				TResVendorModel vmAccessor = new TResVendorModel(dbConnection);
				String fManufacturer = vmAccessor.getVendorName(rs.getShort(2));
				String fHostname = rs.getString(3);
				short fOsType = rs.getShort(4);
				String fTsName = rs.getString(5);
				String fIpAddress = rs.getString(6);
				byte[] repoState = SQLUtil.getBytes(rs, 7);

				// Subsystem rows carry no identity bytes and get cpu architecture -1; guid, time
				// zone, network and domain names stay null in the object built below. The display
				// name goes where getComputer passes host_url, and the name column becomes tsName.
				HardwareID fHwID = new HardwareID(null, fManufacturer,
						fHostname, fOsType, (short) -1);

				computer = new TComputer(fTsName, fHwID, null, null,
						fIpAddress, null, repoState, null);
				computer.computerID = computerID;
				prev.next = computer;
				prev = computer;

			} // while

			dbConnection.commit();

		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(), "getComputer",
						e);
			}
			// Logs SRV0052E with the subsystem id, which by now may be the last row's id, and
			// rethrows; a GeneralException is only traced and the rows linked so far are kept.
			SQLUtil.errorCleanup(dbConnection, psSelect);
			SQLUtil.logSQLException("SRV0052E", e,
					new Object[] { new Integer(computerID) });

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TComputer.class.getName(), "getComputer");
			}

			throw e;
		} // catch
		catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(), "getSS",
						e);
			}
			SQLUtil.errorCleanup(dbConnection, psSelect);
		} // catch

		finally {
			// The result set is closed before the statement here, the reverse of getComputer's
			// order; close errors are ignored.
			if (rs != null) {
				try {
					rs.close();
				} // try
				catch (SQLException e) {
					// do nothing
				} // catch
			}
			if (psSelect != null) {
				try {
					psSelect.close();
				} // try
				catch (SQLException sqlca) {
					// do nothing
				} // catch
			}
		} // finally
		
		// The two return forms differ: the caller's head itself, or the first new row after the
		// local dummy head.
		if (head != null){
			traceResult = anchor;
		}else {
			traceResult = anchor.next;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "getSS",
					traceResult);
		}
		return traceResult;

	} // getSS
	
	
	
	/**
	 * Tries to add a computer to the database. When a duplicate already
	 * exists, the repository computer is updated if it differs.
	 * 
	 * @return 0 on success, 16 on error, or the status of the update
	 */
	public int addComputer(Connection dbConnection) {

		// insertComputer returns 0, 4 or 16, and only 4 leads to a lookup of the existing row, an
		// equality check, and an update when they differ. Example: the guid already exists with a
		// different ipAddress; insertComputer returns 4, equalsRepositoryComputer returns false,
		// and the result is updateComputer's 0, 100 or 16.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "addComputer",
					"dbConnection");
		}

		int traceResult = 0;

		int status = insertComputer(dbConnection);

		if (status == 4) {

			if (TraceLogger.enableTrace) {
				TraceLogger
						.traceMessage(3, TComputer.class.getName(),
								"addComputer", "Could not insert new computer for ");
			}
					
			TComputer repoComputer = null;
			try {

				// Match computers on guid
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3, TComputer.class.getName(),
							"addComputer",
							"Duplicate computer exists; trying to find computer with name and hwID: "
									+ tsName + ", "
									+ hwID.hostName + ", " + hwID.hardwareID
									+ " in the repository");
				}
				// Reuses the row remembered by insertComputer, otherwise repeats the guid lookup,
				// as happens when insertComputer matched by IP or by name and hardware id. Because
				// dupRegComputer is never cleared, a later addComputer on the same object reuses
				// the same row.
				if (dupRegComputer == null) {
					repoComputer = TComputer.getComputer(null, null,
							-3, guid,
							dbConnection);
				} else {
					repoComputer = dupRegComputer;

				}
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TComputer.class.getName(),
							"addComputer", e);
				}
			} // catch

			// With no repository row to reconcile with, the duplicate is reported as 16.
			if (repoComputer == null) {

				if (TraceLogger.enableTrace) {
					TraceLogger
							.traceMessage(3, TComputer.class.getName(),
									"addComputer",
									"Could not find a computer with name and hwID: "
											+ tsName + ", " + hwID.hostName
											+ ", " + hwID.hardwareID
											+ " GUID = " + guid
											+ " in the repository");
				}
				traceResult = 16;

				if (TraceLogger.enableTrace) {
					TraceLogger.exit(TComputer.class.getName(), "addComputer",
							traceResult);
				}

				return traceResult;

			} // if repoComputer == null
			// Taking over the repository id is what makes updateComputer's where clause hit that
			// row.
			computerID = repoComputer.computerID;

			// Comparing all the computer fields to see if all are equal
			// If not equal then call updateComputer to update the
			// repo computer with repoComputer enumerated by GUID
			if (!equalsRepositoryComputer(repoComputer))
			{

				if (TraceLogger.enableTrace) {
					TraceLogger
							.traceMessage(3, TComputer.class.getName(),
									"addComputer",
									"Found a computer with name and hwID: "
											+ tsName + ", " + hwID.hostName
											+ ", " + hwID.hardwareID
											+ " GUID = " + guid
											+ " in the repository");
				}
				if (TraceLogger.enableTrace) {
					TraceLogger
							.traceMessage(3, TComputer.class.getName(),
									"addComputer",
									"Updating repository with computer found: "
											+ repoComputer.tsName + ", "
											+ repoComputer.hwID.hostName + ", "
											+ repoComputer.hwID.hardwareID
											+ " GUID " + repoComputer.guid);
				}
				// updateComputer compares this object with repoComputer field by field to decide
				// which optional columns to write.
				traceResult = updateComputer(repoComputer, dbConnection);

				if (TraceLogger.enableTrace) {
					TraceLogger.exit(TComputer.class.getName(), "addComputer",
							traceResult);
				}
				return traceResult;
			} // if !equalsRepositoryComputer

		} // if status is duplicate
		else {
			// 0 and 16 from insertComputer pass through unchanged.
			traceResult = status;
		}
		// Also reached when the duplicate already equals the repository row; traceResult is still
		// 0 then, so an unchanged duplicate counts as success.
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "addComputer",
					traceResult);
		}

		return traceResult;

	} // addComputer

	/**
	 * Statement shared by insertComputer(Connection, int) and insertSS; its SQL is whichever of
	 * prepareInsert or prepareInsertSS ran last, and closeInsert closes it and sets it back to
	 * null.
	 */
	private PreparedStatement insert = null;

	/**
	 * Fifteen placeholders, bound by insertComputer(Connection, int) in this column order;
	 * detectable is always written as 1.
	 */
	private static final String INSERT_SQL_TEXT = 
				"insert into t_res_host "
				+ "(computer_id, vendor_id, hardware_id, host_url, os_type, "
				+ "host_name, network_name, domain_name, "
				+ "ip_address, time_zone, discovered_time, "
				+ "product_states, guid, cpu_architecture, original_alias, detectable) "
				+ " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,1)";
	
	
	/**
	 * Five fixed parameters; updateComputer appends further ", column = ?" clauses and the where
	 * clause after them.
	 */
	private static final String UPDATE_SQL_TEXT = 
				"update t_res_host set ip_address = ?, time_zone = ?, " +
				"host_url = ?, os_type = ?, cpu_architecture = ?";
	

	/*
	 * insertComputer - This method applies the unique id as the computer id for
	 * this class.
	 * 
	 * @param dbConnection
	 *            The database connection the operation is performed over.
	 * @return 0 on success, 4 for a duplicate or 16 for an error. Note a
	 *         duplicate is not an error in terms of logging it as an error.
	 */
	public int insertComputer(Connection dbConnection) {

		// Decides between reporting a duplicate, taking over an existing row, or inserting a new
		// one. The guid is checked first; then, while Server.firstRunMasterImage is set, any row
		// at all; otherwise the IP address and then the name and hardware id. A match from the IP
		// or name lookup is taken over, returning 0, when the stored row is OtherNAS, or agentless
		// while this computer is not; any other match returns 4.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "insertComputer",
					"dbConnection");
		}

		int traceResult = 0;

		TComputer duplicateComputer = null;
		TComputer masterImageComputer = null;
		try {

			if (TraceLogger.enableTrace) {
				TraceLogger
						.traceMessage(3, TComputer.class.getName(),
								"insertComputer",
								"Calling getCommputer() to locate computer with guid: "
										+ guid);
			}
			// Check for existence of a computer with this guid. If one is
			// found, a duplicate must be returned.
			duplicateComputer = TComputer.getComputer(null, null,
					-3, guid,
					dbConnection);

			// A guid match is remembered in dupRegComputer so addComputer can reconcile with it
			// without a second query.
			if (duplicateComputer != null) {
				if (TraceLogger.enableTrace) {
					TraceLogger
							.traceMessage(3, TComputer.class.getName(),
									"insertComputer",
									"Found a computer with guid: " + guid
											+ "computerID: "
											+ duplicateComputer.computerID);
				}
				traceResult = 4;

				if (TraceLogger.enableTrace) {
					TraceLogger.exit(TComputer.class.getName(),
							"insertComputer", traceResult);
				}
				dupRegComputer = duplicateComputer;
				return traceResult;

			} // If DuplicateComputer found

			if (duplicateComputer == null) {
				// Static flag shared across the process: it is cleared before the lookup runs,
				// even if that lookup throws, so only one insertComputer call sees it set. On that
				// call the IP and name checks are skipped.
				if (Server.firstRunMasterImage) { // First Time we will flag as
													// Master Image only
					// When the guid was not found and the system runs for the
					// first time after a MasterImage install.
					// If the MasterImage scenario hits then it will fall into
					// Duplicate handling
					if (TraceLogger.enableTrace) {
						TraceLogger
								.traceMessage(3, TComputer.class.getName(),
										"insertComputer",
										"Calling getCommputer() to locate computer when system first time started after MasterImage install and hostname was changed");
					}
					Server.firstRunMasterImage = false;
					// Selector -2 returns every computer row followed by every subsystem row, so
					// any row in either table counts as a duplicate and the head of that list is
					// remembered. With both tables empty the code falls through to the insert.
					masterImageComputer = TComputer.getComputer(
							null, null, -2,
							null, dbConnection);

					if (masterImageComputer != null) {
						if (TraceLogger.enableTrace) {
							TraceLogger
									.traceMessage(3, TComputer.class.getName(),
											"insertComputer",
											"Found a MasterImage computer with guid: "
													+ masterImageComputer.guid
													+ "computerID: "
													+ masterImageComputer.computerID);
						}
						traceResult = 4;

						if (TraceLogger.enableTrace) {
							TraceLogger.exit(TComputer.class.getName(),
									"insertComputer", traceResult);
						}
						dupRegComputer = masterImageComputer;
						return traceResult;
					}
				} else {
					// The guid is not in the repository. Check for a
					// computer with the same IP address, then with the same
					// name and hwID. If the computer is found, we will report
					// a duplicate. However, if it is not found, we
					// will add this computer.

					duplicateComputer = getComputerByIP(ipAddress, dbConnection);

					// The name and hardware id lookup is tried only when no row shares the IP.
					if (duplicateComputer == null) {
						try {
							if (TraceLogger.enableTrace) {
								TraceLogger
										.traceMessage(3, TComputer.class.getName(),
												"insertComputer",
												"Trying to find computer with name and hwID: "
														+ tsName + ", "
														+ hwID.hostName + ", "
														+ hwID.hardwareID
														+ " in the repository");
							}
							// tsName is passed as null, so SELECT_BY_HOST can match only on vendor
							// and hardware id.
							duplicateComputer = TComputer.getComputer(
									null, hwID, -1, null, dbConnection);
						} // try
						catch (SQLException e) {
							if (TraceLogger.enableTrace) {
								TraceLogger.exception(TComputer.class.getName(),
										"insertComputer", e);
							}
						} // catch

					}

					// Only the first row of the returned list is examined.
					if (duplicateComputer != null
							&& duplicateComputer.hwID != null) {

						// The matched row's os type decides the outcome. For an OtherNAS row this
						// computer takes the row's id, Server.agentMgr.delete runs for that id,
						// and the row is rewritten with this computer's data.
						if (Constants.isOtherNAS(duplicateComputer.hwID.osType)) {

							TraceLogger
									.traceMessage(
											1,
											TComputer.class.getName(),
											"insertComputer",
											"Found OtherNas computer with name and hwID: "
													+ duplicateComputer.tsName
													+ ", "
													+ duplicateComputer.hwID.hostName
													+ ", "
													+ duplicateComputer.hwID.hardwareID
													+ " in the repository. "
													+ "Updating to name and hwID: "
													+ tsName + ", "
													+ hwID.hostName + ", "
													+ hwID.hardwareID + ".");
							// The id is copied before updating, since updateComputer targets this
							// object's computerID.
							computerID = duplicateComputer.computerID;
							updateOtherNASComputer(duplicateComputer,
									dbConnection);

							traceResult = 0;
							if (TraceLogger.enableTrace) {
								TraceLogger.exit(TComputer.class.getName(),
										"insertComputer", traceResult);
							}
							return traceResult;
						} // if It is a OtherNas
						else if (Constants
								.isAgentlessOSType(duplicateComputer.hwID.osType)
								&& !Constants.isAgentlessOSType(hwID.osType)) {

							// Reached when the stored row has an agentless os type and this
							// computer does not: the row is adopted without the agent delete, and
							// wasAgentLess records the change. updateComputer's status is not
							// checked; 0 is returned either way.
							TraceLogger
									.traceMessage(
											1,
											TComputer.class.getName(),
											"insertComputer",
											"Found UnmanagedServer with name, IP and OS type: "
													+ duplicateComputer.tsName
													+ ", "
													+ duplicateComputer.ipAddress
													+ ", "
													+ duplicateComputer.hwID.osType
													+ " in the repository. "
													+ "Updating to name and hwID: "
													+ tsName + ", "
													+ hwID.hostName + ", "
													+ hwID.hardwareID + ".");
							computerID = duplicateComputer.computerID;
							wasAgentLess = true;
							updateComputer(duplicateComputer, dbConnection);

							traceResult = 0;
							if (TraceLogger.enableTrace) {
								TraceLogger.exit(TComputer.class.getName(),
										"insertComputer", traceResult);
							}
							return traceResult;
						} // else if It is a UnmanagedServer

						// Any other match is a plain duplicate. dupRegComputer is not set on this
						// path, so addComputer looks up the guid again.
						traceResult = 4;

						if (TraceLogger.enableTrace) {
							TraceLogger.exit(TComputer.class.getName(),
									"insertComputer", traceResult);
						}
						return traceResult;
					} // If IP address or host name and hwID match a
						// computer in the database

				}// else check firstrunMaster image

			} // If no Duplicate computer by searching GUID/MasterImage

		} // try

		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(),
						"insertComputer", e);
			}
			// An SQLException from the guid, master-image or IP lookup ends the call with SRV0050E
			// and 16; nothing is inserted.
			SQLUtil.logSQLException("SRV0050E", e, new Object[] { tsName });
			traceResult = 16;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TComputer.class.getName(), "insertComputer",
						traceResult);
			}

			return traceResult;

		} // catch

		try {

			if (TraceLogger.enableTrace) {
				TraceLogger
						.traceMessage(
								3,
								TComputer.class.getName(),
								"insertComputer",
								"Did not find computer with guid: "
										+ guid
										+ " inserting "	+ "new row into repo");
			}
			// Prepares the statement into the insert field, which insertComputer(Connection, int)
			// then binds.
			prepareInsert(dbConnection);

			// get the next identifier for the new row
			int id = AutoIdentifier.getIdentifier(1,
						1);

			// Binds, executes and commits; computerID takes the new id only when that succeeds.
			insertComputer(dbConnection, id);

			// Closed only on success; on failure the statement is handed to SQLUtil.errorCleanup
			// instead.
			closeInsert();

		} // try

		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(),
						"insertComputer", e);
			}
			SQLUtil.errorCleanup(dbConnection, insert);
			// A unique-key clash during the insert is reported as 4, like a found duplicate, and
			// is not logged as an error; other failures log SRV0050E and return 16.
			if (SQLUtil.isDuplicateKeyViolation(e)) {
				traceResult = 4;
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(TComputer.class.getName(),
							"insertComputer", traceResult);
				}
				return traceResult;
			} // ifisDuplicatekey
			else {
				SQLUtil.logSQLException("SRV0050E", e, new Object[] { tsName });
				traceResult = 16;
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(TComputer.class.getName(),
							"insertComputer", traceResult);
				}
				return traceResult;
			}

		} // catch e

		traceResult = 0;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "insertComputer",
					traceResult);
		}
		return traceResult;

	} // insertComputer


	/*
	 * insertComputer - This method uses the input id instead of generating one.
	 * Warning : no checking is performed here
	 */
	public void insertComputer(Connection dbConnection, int cmpID)
			throws SQLException {

		// Requires prepareInsert to have set the insert field. Binds every column from this
		// object, executes and commits at once, and leaves the statement open for the caller to
		// close. A GeneralException is rethrown wrapped in an SQLException, so the caller's
		// duplicate-key check and logging see it too.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "insertComputer",
					"dbConnection, cmpID");
		}
		try {

			insert.setInt(1, cmpID);
			TResVendorModel vmAccessor = new TResVendorModel(dbConnection);
			// The vendor id comes from the manufacturer name through TResVendorModel.
			short vendor = vmAccessor.getVendorID(hwID.manufacturer);
			
			insert.setShort(2, vendor);
			SQLUtil.setBytes(insert, 3, hwID.hardwareID);
			// host_url takes hwID.hostName while host_name takes tsName.
			insert.setString(4, hwID.hostName);
			insert.setShort(5, hwID.osType);
			insert.setString(6, tsName);
			// If networkName or domainName is null, a blank is set as place
			// holder instead of null to get over the unique key issue
			insert.setString(7, networkName == null ? " " : networkName);
			insert.setString(8, domainName == null ? " " : domainName);
			insert.setString(9, ipAddress);
			insert.setString(10, timezoneID);
			// discovered_time uses the time SQLUtil.getTimestamp returns for this connection.
			insert.setTimestamp(11, new Timestamp(SQLUtil.getTimestamp(dbConnection)
					.getTime()));
			// A null product state is stored as the one-byte array {14}.
			SQLUtil.setBytes(insert, 12, productState == null ? new byte[] { 14 }
					: productState);
			insert.setString(13, guid);
			insert.setShort(14, hwID.cpuArchitecture);
			// original_alias gets the same host name as host_url.
			insert.setString(15, hwID.hostName);
			
											
			insert.executeUpdate();
			dbConnection.commit();
			// A GeneralException below skips this assignment, so computerID keeps its old value.
			computerID = cmpID; // just a sequence holder

		} // try
		catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(),
						"insertComputer", e);
			}
			throw new SQLException(e.getMessage(), e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger
					.exit(TComputer.class.getName(), "insertComputer");
		}
		return;
	} // insertComputer

	/**
	 * Requires prepareInsertSS to have set the insert field, and leaves the statement open for
	 * closeInsert. Binds in INSERT_SS_SQL_TEXT order: hwID.hostName goes to display_name and
	 * tsName to name, with name_type fixed at 1. Commits each row and does not set computerID.
	 */
	public void insertSS(Connection dbConnection) throws SQLException,
			GeneralException {

		short name_type = 1;

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "insertSS",
					"dbConnection");
		}
		TResVendorModel vmAccessor = new TResVendorModel(dbConnection);
		short vendor = vmAccessor.getVendorID(hwID.manufacturer);
		insert.setShort(1, vendor);
		insert.setString(2, hwID.hostName);
		insert.setShort(3, hwID.osType);
		insert.setString(4, tsName);
		insert.setShort(5, name_type);
		insert.setString(6, ipAddress);
		SQLUtil.setBytes(insert, 7, productState == null ? new byte[] { 14 }
				: productState);
		insert.executeUpdate();
		dbConnection.commit();

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "insertSS");
		}
	} // insertSS

	public void prepareInsert(Connection dbConnection)
			throws SQLException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "prepareInsert",
					"dbConnection");
		}

		// A statement already held in insert is replaced without being closed here; closeInsert is
		// what closes it.
		insert = dbConnection.prepareStatement(INSERT_SQL_TEXT);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "prepareInsert");
		}
	} // prepareInsert

	/**
	 * subsystem_id is not among the listed columns, so this statement does not supply it.
	 */
	private static final String INSERT_SS_SQL_TEXT = 
						"insert into t_res_storage_subsystem (vendor_id, " +
						" display_name, os_type, " +
						"name, name_type, ip_address, product_states) "
						+ " values (?,?,?,?,?,?,?)";

	public void prepareInsertSS(Connection dbConnection) throws SQLException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "prepareInsertSS",
					"dbConnection");
		}

		insert = dbConnection.prepareStatement(INSERT_SS_SQL_TEXT);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "prepareInsert");
		}
	} // prepareInsertSS

	/**
	 * Can be called repeatedly: after the first call insert is null and the body is skipped. Close
	 * errors are traced, not thrown.
	 */
	public void closeInsert() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "closeInsert", "");
		}

		if (insert != null) {
			try {
				insert.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TComputer.class.getName(),
							"closeInsert", e);
				}
			} // catch

			insert = null;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "closeInsert");
		}

		return;
	} // closeInsert

	/*
	 * updateOtherNASComputer - This method updates an OtherNAS computer's
	 * name, OS type, or hardwareID by removing results of any visible
	 * and hidden agents. It then continues to update the computer in the
	 * repository.
	 * 
	 * 
	 * @param repoComputer An instance of TComputer that represents the computer
	 * found in the repository.
	 * 
	 * @param dbConnection The database connection the operation is performed
	 * over.
	 */
	public void updateOtherNASComputer(TComputer repoComputer,
			Connection dbConnection) {

		// Calls Server.agentMgr.delete with the repository row's id, then rewrites the row with
		// updateComputer. The caller has to copy repoComputer.computerID into this object first,
		// since updateComputer targets this object's id; updateComputer's status is not returned.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(),
					"updateOtherNASComputer",
					"repoComputer, dbConnection");
		}

		if (TraceLogger.enableTrace) {
			TraceLogger
					.traceMessage(3, TComputer.class.getName(),
							"updateOtherNASComputer",
							"Updating repository with computer found: "
									+ repoComputer.tsName + ", "
									+ repoComputer.hwID.hostName + ", "
									+ repoComputer.hwID.hardwareID);
		}

		// Remove the results of any visible and hidden agent
		Server.agentMgr.delete(repoComputer.computerID);

		updateComputer(repoComputer, dbConnection);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(),
					"updateOtherNASComputer");
		}
	} // updateOtherNASComputer

	/**
	 * Updates the repository row of this computer with its current data.
	 * 
	 * @return 0 on success, 100 if no row was updated, 16 on a database error
	 */

	public int updateComputer(TComputer repoComputer, Connection dbConnection) {
		// Two-argument form: cpu_architecture is taken from this object.
		return updateComputer(repoComputer, dbConnection, false);
	}

	/**
	 * Rewrites the row keyed by this object's computerID. ip_address, time_zone, host_url, os_type
	 * and cpu_architecture are always written; network and domain names, host_name, vendor and
	 * hardware id, product states and guid are added only when set here or different from
	 * repoComputer. skipAttribute true keeps the repository's cpu architecture.
	 */
	public int updateComputer(TComputer repoComputer, Connection dbConnection,
			boolean skipAttribute) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "updateComputer",
					"repoComputer, dbConnection");
		}

		// These flags record which optional clauses were appended, so the binding below sets the
		// same parameters in the same order.
		boolean tsNameUpdate = false;
		boolean hardwareUpdate = false;
		boolean stateUpdate = false;
		boolean guidUpdate = false;

		// get rollup computer UID (running rollup) before updating the
		// computer for comparison after updating the computer
		String oldRollupUID = RUProcessingInfoComputer.getLocalRUCompID(
				repoComputer.computerID, dbConnection);
		// The local rollup UID was read before the row changes, so it can be compared with the
		// value read after the update.
		String newRollupUID = null;

		StringBuffer updateSql = new StringBuffer(256);

		updateSql.append(UPDATE_SQL_TEXT);

		// network_name and domain_name are written only when networkName is set; a null domain
		// then becomes a blank.
		if (networkName != null) {
			updateSql.append(", network_name = ?, domain_name = ?");
		}

		// Exact, case-sensitive comparison, while equalsRepositoryComputer ignores case; tsName
		// has to be non-null here.
		if (!tsName.equals(repoComputer.tsName)) {
			updateSql.append(", host_name = ?");
			tsNameUpdate = true;
		}

		// Vendor and hardware id are rewritten when the identities differ according to
		// HardwareID.equals.
		if (!hwID.equals(repoComputer.hwID)) {
			updateSql.append(", vendor_id = ?, hardware_id = ?");
			hardwareUpdate = true;
		}

		// A null productState leaves the stored states as they are.
		if (productState != null
				&& !Arrays.equals(productState, repoComputer.productState)) {
			updateSql.append(", product_states = ?");
			stateUpdate = true;
		}

		// guidEqual is false when either side is null, so guid = ? is appended whenever one guid
		// is null, even when both are.
		if (!guidEqual(guid, repoComputer.guid)) {
			updateSql.append(", guid = ?");
			guidUpdate = true;
		}

		updateSql.append(" where computer_id = ?");

		PreparedStatement update = null;
		int status = 0;

		try {

			update = dbConnection.prepareStatement(updateSql.toString());

			// Parameters 1 to 5 follow UPDATE_SQL_TEXT; host_url gets hwID.hostName.
			update.setString(1, ipAddress);
			update.setString(2, timezoneID);
			update.setString(3, hwID.hostName);
			update.setShort(4, hwID.osType);
			if (skipAttribute)
				update.setShort(5, repoComputer.hwID.cpuArchitecture);
			else
				update.setShort(5, hwID.cpuArchitecture);

			// Optional parameters start at 6. Example: networkName set, tsName different,
			// identity, states and guid equal; then 6 is network_name, 7 domain_name, 8 host_name,
			// and computer_id lands at 9.
			int parmIndex = 6;

			if (networkName != null) {
				update.setString(parmIndex++, networkName);
				update.setString(parmIndex++, domainName == null ? " "
						: domainName); // If domainName null set as place holder
										// to get over the unique key issue
										// instead of leaving null
			}

			if (tsNameUpdate) {
				update.setString(parmIndex++, tsName);
			}

			if (hardwareUpdate) {
				TResVendorModel vmAccessor = new TResVendorModel(dbConnection);
				short vendor_id = vmAccessor.getVendorID(hwID.manufacturer);
				update.setShort(parmIndex++, vendor_id);
				SQLUtil.setBytes(update, parmIndex++, hwID.hardwareID);
			}

			if (stateUpdate) {
				SQLUtil.setBytes(update, parmIndex++,
						productState == null ? new byte[] { 14 } : productState);
			}

			if (guidUpdate) {
				update.setString(parmIndex++, guid);
			}

			// The key is this object's computerID, not repoComputer's; callers copy the id across
			// before calling.
			update.setInt(parmIndex, computerID);

			// Zero rows means no row has that id; status 100 is returned after the commit and the
			// rollup check is skipped.
			if (update.executeUpdate() == 0) {
				status = 100;
			} else {

				// if rollup computer UID has been changed, update processing
				// info
				newRollupUID = RUProcessingInfoComputer.getLocalRUCompID(
						repoComputer.computerID, dbConnection);

				// Rollup processing info is moved only when the update changed the UID.
				// oldRollupUID is dereferenced here, so getLocalRUCompID has to have returned a
				// value before the update.
				if (!oldRollupUID.equals(newRollupUID)) {

					// Both moves are attempted even if the first fails; failures are only traced
					// and do not change the status.
					boolean updatedComputer = RUProcessingInfoComputer
							.updateComputerUID(oldRollupUID, newRollupUID,
									dbConnection);
					boolean updatedAgent = RUProcessingInfoAgent
							.updateAgentUID(oldRollupUID, newRollupUID,
									dbConnection);

					if (!(updatedComputer && updatedAgent)
							&& TraceLogger.enableTrace) {
						TraceLogger
								.traceMessage(
										3,
										TComputer.class.getName(),
										"updateComputer",
										"Unable to update rollup computer UID from "
												+ oldRollupUID + " to "
												+ newRollupUID);
					} else if (updatedComputer && updatedAgent) {
						if (TraceLogger.enableTrace) {
							TraceLogger.traceMessage(
									3,
									TComputer.class.getName(),
									"updateComputer",
									"Updated rollup computer UID successfully");
						}
					}
				}
			}

			// Committed after the rollup calls, on the same connection as the row update.
			dbConnection.commit();
			update.close();
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(),
						"updateComputer", e);
			}
			// On SQLException SRV0053E names the computer and its id, and 16 is returned.
			SQLUtil.errorCleanup(dbConnection, update);
			SQLUtil.logSQLException("SRV0053E", e, new Object[] { tsName,
					new Integer(computerID) });
			status = 16;

			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(TComputer.class.getName(), "updateComputer", status);
			}

			return status;
		} // catch
		catch (GeneralException e) {
			// A GeneralException gives 16 without a logged message; update.close above is skipped
			// on this path and SQLUtil.errorCleanup receives the statement.
			SQLUtil.errorCleanup(dbConnection, update);
			status = 16;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "updateComputer",
					status);
		}

		return status;
	} // updateComputer()

	/**
	 * Finds rows by network_name, domain_name and os_type 24 rather than by computer id, and
	 * rewrites their name and identity columns.
	 */
	private static String UPDATE_RDBMS_HOST_SQL_TEXT = 
		"update t_res_host set host_name = ?, vendor_id = ?, hardware_id = ? "
			+ "where network_name = ? and domain_name = ? and os_type = 24";
	
	private static final String UPDATE_STATE_TEXT = 
		"update t_res_host set product_states = ? where computer_id = ?";
	
	private static final String UPDATE_OSVERSION_TEXT = 
		"update t_res_host set os_version = ? where computer_id = ?";
	
	/**
	 * updateCompNames binds the same new name to host_name and host_url.
	 */
	private static final String UPDATE_NAMENSTATE_TEXT = " update t_res_host set host_name = ?, host_url = ?,  " 
		+ "network_name = ?  where computer_id = ?";	

	
	/**
	 * Rewrites host_name, vendor and hardware id of the rows matching this computer's network and
	 * domain names. Returns 0, 4 on a unique-key clash (not logged), or 16 on other SQL errors.
	 */
	public int updateRdbmsHost( Connection dbConnection ) {

    	if ( TraceLogger.enableTrace ) {
    		TraceLogger.entry(TComputer.class.getName(), "updateRdbmsHost", "repoComputer, dbConnection" );              
    	}
    	
    	PreparedStatement update = null;
    	int status = 0;

    	try {
        
    		update = dbConnection.prepareStatement( UPDATE_RDBMS_HOST_SQL_TEXT );

    		update.setString(1, tsName);
    		TResVendorModel vmAccessor = new TResVendorModel(dbConnection);
    		short vendor_id = vmAccessor.getVendorID(hwID.manufacturer);
    		update.setShort(2, vendor_id);
    		SQLUtil.setBytes(update, 3, hwID.hardwareID);
    		// A null networkName or domainName binds NULL, and an = comparison with NULL is never
    		// true, so no row matches then.
    		update.setString(4, networkName);
    		update.setString(5, domainName);
    		int updatedRows = update.executeUpdate();        
    		dbConnection.commit();
    		update.close();
    		
    		// wasAgentLess records whether any row changed; with zero rows it becomes false.
    		wasAgentLess = updatedRows > 0;
    		
    	}
    	
    	catch ( SQLException e ) {

    		// Duplicate-key errors skip cleanup and logging and give status 4.
    		if ( !SQLUtil.isDuplicateKeyViolation(e) ) { 

    			if ( TraceLogger.enableTrace ) { 
    				TraceLogger.exception(TComputer.class.getName(), "updateRdbmsHost", e ); 
    			}

    			SQLUtil.errorCleanup( dbConnection, update );              
    			SQLUtil.logSQLException( "SRV0053E", e, new Object[] { tsName, new Integer( computerID ) } );
    			if ( TraceLogger.enableTrace ) { 
    				TraceLogger.exit(TComputer.class.getName(), "updateComputer", 16 );
    			}
    			return 16;
    		}
    		status = 4;
    	}
    	catch ( GeneralException e) {

    	}
    	
    	// A GeneralException leaves status at 0 and is not logged.
    	if ( TraceLogger.enableTrace ) {
   
    		TraceLogger.exit(TComputer.class.getName(), "updateComputer", status );
    	
    	}

    	return status;
    }
	
	/**
	 * True when r holds the same data as this computer. Host names, tsName, IP and time zone are
	 * compared with compareToIgnoreCase, which throws on null, so both sides need values wherever
	 * the comparison reaches them. Network and domain names and product states count only when set
	 * here.
	 */
	protected boolean equalsRepositoryComputer(TComputer r) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(),
					"equalsRepositoryComputer", "r");
		}

		// First pass: identities must be equal, and r's guid is trimmed before comparing.
		boolean status = hwID.equals(r.hwID)
				&& hwID.hostName.compareToIgnoreCase(r.hwID.hostName) == 0
				&& hwID.osType == r.hwID.osType
				&& hwID.cpuArchitecture == r.hwID.cpuArchitecture
				&& tsName.compareToIgnoreCase(r.tsName) == 0
				&& ipAddress.compareToIgnoreCase(r.ipAddress) == 0
				&& timezoneID.compareToIgnoreCase(r.timezoneID) == 0
				&& guidEqual(guid, r.guid == null ? null : r.guid.trim());

		// Second pass drops the identity test but compares r's guid untrimmed. Example: r.guid "AB
		// " and this guid "ab": with equal identities the first pass is true; with different
		// identities the second pass fails on the trailing blank.
		if (!status) { // Let's look without HW ID

			if (TraceLogger.enableTrace) {
				TraceLogger
						.traceMessage(
								3,
								TComputer.class.getName(),
								"equalsRepositoryComputer",
								"Comparing computers without HWID. Current GUID = "
										+ guid + " New GUID = " + r.guid);
			}
			status = hwID.hostName.compareToIgnoreCase(r.hwID.hostName) == 0
					&& hwID.osType == r.hwID.osType
					&& hwID.cpuArchitecture == r.hwID.cpuArchitecture
					&& tsName.compareToIgnoreCase(r.tsName) == 0
					&& ipAddress.compareToIgnoreCase(r.ipAddress) == 0
					&& timezoneID.compareToIgnoreCase(r.timezoneID) == 0
					&& guidEqual(guid, r.guid);
		}

		// The network name is compared exactly, and only when SQLUtil.isNullString does not report
		// it as null; the domain is checked only inside that case.
		if (!SQLUtil.isNullString(networkName)) {

			status = status && networkName.equals(r.networkName);

			if (!SQLUtil.isNullString(domainName)) {
				status = status && domainName.equals(r.domainName);
			}
		}

		// Product states count only when this object has them.
		if (productState != null) {
			status = status && Arrays.equals(productState, r.productState);
		}

		boolean traceResult = status;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(),
					"equalsRepositoryComputer", traceResult);
		}
		return traceResult;
	}

	/**
	 * One-off form of the state update: prepares, binds and closes its own statement each time.
	 * Returns false when no row has the id or on SQL error, logged as SRV0160E; a null states
	 * array is stored as {14}.
	 */
	public static boolean updateState(int computerID, byte[] states,
			Connection dbConnection) {

		if (TraceLogger.enableTrace) {
			TraceLogger
					.entry(TComputer.class.getName(), "updateState",
							"computerID, states, dbConnection");
		}

		PreparedStatement update = null;
		boolean status = true;

		try {

			update = dbConnection.prepareStatement(UPDATE_STATE_TEXT);
			SQLUtil.setBytes(update, 1, states == null ? new byte[] { 14 }
					: states);
			update.setInt(2, computerID);

			if (update.executeUpdate() == 0) {
				status = false;
			}

			dbConnection.commit();
			update.close();
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(), "updateState",
						e);
			}
			SQLUtil.errorCleanup(dbConnection, update);
			SQLUtil.logSQLException("SRV0160E", e, null);
			status = false;
		} // catch

		boolean traceResult = status;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "updateState",
					traceResult);
		}
		return traceResult;
	} // updateState


	/**
	 * Sets os_version for one computer; false when no row matched or on SQL error, which is logged
	 * as SRV0160E without a trace entry.
	 */
	public static final boolean updateOSVersion(int computerID,
			String osVersion, Connection dbConnection) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "updateOSVersion",
					"computerID, osVersion, dbConnection");
		}

		PreparedStatement update = null;
		boolean status = true;

		try {

			update = dbConnection.prepareStatement(UPDATE_OSVERSION_TEXT);
			update.setString(1, osVersion);
			update.setInt(2, computerID);

			if (update.executeUpdate() == 0) {
				status = false;
			}

			dbConnection.commit();
			update.close();
		} // try
		catch (SQLException e) {

			SQLUtil.errorCleanup(dbConnection, update);
			SQLUtil.logSQLException("SRV0160E", e, null);
			status = false;
		} // catch

		boolean traceResult = status;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "updateOSVersion",
					traceResult);
		}
		return traceResult;
	} // updateOSVersion
	
	/**
	 * Sets host_name and host_url both to newName and network_name to netWorkName. Returns false
	 * when no row has the id or on SQL error; no trace is written.
	 */
	public static boolean updateCompNames( int computerID, String newName, String netWorkName,
			Connection dbConnection ) {

		PreparedStatement update = null;
		
        boolean status = true;

        try {
                                                  
            update = dbConnection.prepareStatement( UPDATE_NAMENSTATE_TEXT );
            update.setString(1, newName);
        	update.setString(2, newName);
            update.setString(3, netWorkName);
            update.setInt( 4, computerID );
            if ( update.executeUpdate() == 0 ) {
            	status = false;
            }
                      
            dbConnection.commit();
            update.close();
        }    // try
        catch ( SQLException e ) {

        	SQLUtil.errorCleanup( dbConnection, update );              
            SQLUtil.logSQLException( "SRV0160E", e, null );
            status = false;
        }  // catch 
         
        return status;
    }  // updateCompNames
	
	/**
	 * Statement held across calls for repeated state updates: prepareStateUpdate creates it,
	 * performStateUpdate reuses it, closeStateUpdate closes it.
	 */
	private PreparedStatement stateUpdate = null;

	/**
	 * Returns null on success, or the SRV0160E message text when preparing fails, in which case
	 * stateUpdate keeps its previous value.
	 */
	public String prepareStateUpdate(Connection dbConnection) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "prepareStateUpdate",
					"dbConnection");
		}
		String message = null;

		try {
			stateUpdate = dbConnection
					.prepareStatement(UPDATE_STATE_TEXT);
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(),
						"prepareStateUpdate", e);
			}
			SQLUtil.logSQLException("SRV0160E", e, null);
			message = MessageLog.getMessageNoID("SRV0160E");
		} // catch

		String traceResult = message;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "prepareStateUpdate",
					traceResult);
		}
		return traceResult;
	} // prepareStateUpdate

	/**
	 * Needs prepareStateUpdate first. Each call binds, executes and commits, and a zero row count
	 * is not reported; the result is null, or the SRV0160E message text on SQL error.
	 */
	public String performStateUpdate(int computerID, byte[] states,
			Connection dbConnection) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "performStateUpdate",
					"computerID, states, dbConnection");
		}

		String message = null;

		try {
			SQLUtil.setBytes(stateUpdate, 1, states == null ? new byte[] { 14 }
					: states);
			stateUpdate.setInt(2, computerID);
			stateUpdate.executeUpdate();
			dbConnection.commit();
		} // try
		catch (SQLException e) {

			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TComputer.class.getName(),
						"performStateUpdate", e);
			}

			SQLUtil.logSQLException("SRV0160E", e, null);
			message = MessageLog.getMessageNoID("SRV0160E");
		} // catch

		String traceResult = message;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "performStateUpdate",
					traceResult);
		}
		return traceResult;
	} // performStateUpdate

	/**
	 * Can be called repeatedly; close errors are traced, not thrown.
	 */
	public void closeStateUpdate() {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "closeStateUpdate", "");
		}

		if (stateUpdate != null) {
			try {
				stateUpdate.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TComputer.class.getName(),
							"closeStateUpdate", e);
				}
			}

			stateUpdate = null;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "closeStateUpdate");
		}

		return;

	} // closeStateUpdate

	/**
	 * Compares two guids ignoring case
	 * 
	 * @param guid1
	 * @param guid2
	 * @return true if both are non-null and equal, false otherwise
	 */
	private boolean guidEqual(String guid1, String guid2) {
		// Under the null rule two null guids are unequal, so updateComputer writes guid whenever
		// either side lacks one, and equalsRepositoryComputer treats such computers as different.
		// Example: ("Ab", "aB") gives true.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TComputer.class.getName(), "guidEqual",
					"guid1, guid2");
		}

		boolean equals = false;

		if (guid1 != null && guid2 != null) {

			if (guid1.compareToIgnoreCase(guid2) == 0) {
				equals = true;
			}
		} else {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TComputer.class.getName(), "guidEqual", equals);
			}
			return equals;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TComputer.class.getName(), "guidEqual", equals);
		}

		return equals;
	}

	/**
	 * Ten parameters in this order; vendor_id through time_zone are overwritten without any
	 * comparison.
	 */
	private static String UPDATE_REG_DATA_SQL_TEXT = 
				"update t_res_host set vendor_id = ?, "
				+ "os_type = ?, cpu_architecture = ?,  "
				+ "host_url = ?, " 
				+ "host_name = ?, " 
				+ "network_name = ?, "
				+ "domain_name = ?, "
				+ "ip_address = ?, " 
				+ "time_zone = ?  "
				+ "where computer_id = ?";

    /**
     * updateRegistration 
     *  
     * Updates the registration data of the computer with the given id and the
     * rollup processing info if its rollup computer UID changed.
     * <ul>
     * <li>entry: computer 	registration information about the agent
     * 		     cmpID	computer id of this agent.
     * 			 dbConnection - database connection</li> 
     * <li>exit: false if no row was updated or on error</li>           
     * </ul>
     */	
	
	public static final boolean updateRegistration( TComputer computer, int cmpID, 
			Connection dbConnection ) {
	
		// Unlike updateComputer it writes every column without comparing, and takes the target id
		// as an argument. host_url and host_name both get hwID.hostName, and network_name and
		// domain_name are passed as they are, without the blank placeholder. Returns false when no
		// row matched, when a rollup UID move fails, or on any exception.
		boolean status = true;
	
		if ( TraceLogger.enableTrace ) {
			TraceLogger.entry( TComputer.class.getName(), "updateRegistration", "computer, cmpID, dbConnection" );
		}

		PreparedStatement update = null;
		HardwareID hwID = computer.hwID;
		
		try {

			// Rollup UID before the change, for the comparison after it.
			String oldRollupUID = RUProcessingInfoComputer.getLocalRUCompID( cmpID , dbConnection );
			
			update = dbConnection.prepareStatement( UPDATE_REG_DATA_SQL_TEXT );
			TResVendorModel vmAccessor = new TResVendorModel(dbConnection);
			short vendor_id = vmAccessor.getVendorID(hwID.manufacturer);
			update.setShort( 1, vendor_id );
			update.setShort( 2, hwID.osType );
			update.setShort( 3, hwID.cpuArchitecture );
			update.setString( 4, hwID.hostName );
			update.setString( 5, hwID.hostName );
			String netName = hwID.hostName;
		
			update.setString( 6, computer.networkName );
			update.setString( 7, computer.domainName );				
			update.setString( 8, computer.ipAddress );
			update.setString( 9, computer.timezoneID );
			update.setInt( 10, cmpID );
			
			if ( update.executeUpdate() == 0 ) {
				status = false;
			} else {
				String newRollupUID = RUProcessingInfoComputer.getLocalRUCompID( cmpID, dbConnection );		
				// A rollup UID move that fails sets status to false, but the row update is still
				// committed below.
				if ( !oldRollupUID.equals(newRollupUID) ) {
					boolean updatedComputer =
						RUProcessingInfoComputer.updateComputerUID( oldRollupUID, newRollupUID, dbConnection );
					boolean updatedAgent =
						RUProcessingInfoAgent.updateAgentUID( oldRollupUID, newRollupUID, dbConnection );
					
					if ( !(updatedComputer && updatedAgent) ) { 
						if ( TraceLogger.enableTrace ) {
							TraceLogger.traceMessage(3, 
									TComputer.class.getName(), 
									"updateComputer",
									"Unable to update rollup computer UID from " + oldRollupUID + " to " + newRollupUID);
						}
						status = false;
					} else if ( TraceLogger.enableTrace ) { 
						TraceLogger.traceMessage(3, 
								TComputer.class.getName(), 
								"updateComputer",
								"Updated rollup computer UID successfully");
					}
				}
			}
		
			dbConnection.commit();
			update.close();
		} catch ( Exception e ) {

			// Catches every exception type, runtime ones included: SQL errors log SRV0053E with
			// host name and id, a GeneralException goes to MessageLog, and false is returned.
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exception( TComputer.class.getName(), "updateRegistration",  e );
			}
			
			SQLUtil.errorCleanup( dbConnection, update );
			      
			if ( e instanceof SQLException ) { 
				SQLUtil.logSQLException( "SRV0053E", (SQLException)e, new Object[] { hwID.hostName, new Integer( cmpID ) } );
			} else if ( e instanceof GeneralException ) {
				MessageLog.logException((GeneralException)e);
		    }
			if ( TraceLogger.enableTrace ) {
				TraceLogger.exit(TComputer.class.getName(), "updateRegistration", 16 );
			}
			       
			return false;
		}  

		if ( TraceLogger.enableTrace ) {
			TraceLogger.exit(TComputer.class.getName(), "updateRegistration", status );
		}

		return status;
	}
	
	/**
	 * Chooses one of several list queries by listRequested and returns the rows as a NameList.
	 * Rows are pushed onto the front, so the list comes out in reverse row order. nlInfo carries
	 * resourceID, which is listRequested unless the case replaces it, and a compID above zero
	 * filters by that id for the cases that take one.
	 */
	public NameList getIFSInfo(Connection dbc, int listRequested,
			int compID) throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(), "getIFSInfo",
					"dbc, listRequested, compID");
		}
		NameList list = null;
		String name = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error
		// handling in case the map might return more than one error code.
		int colIndex = 0;
		int resourceID = listRequested;
		String SELECT_NAMES = null;
		
		switch (listRequested) {
		// Cases 178 and 193 run the same query and both set resourceID 205.
		case 178: // clusters
			SELECT_NAMES = "select d.computer_id, host_name, os_type, d.subsystem_id from t_res_host h, t_res_device_personality d "
					+ "where h.detectable = 1 and h.computer_id = d.computer_id ";
			if (compID > 0)
				SELECT_NAMES = SELECT_NAMES + " and d.subsystem_id = ?";
			resourceID = 205;
			break;

		// Filters on three os types bound after the switch; compID plays no part, since any value
		// bound for it is overwritten as parameter 1.
		case 179: // subsystems
			SELECT_NAMES = "select s.subsystem_id, case when s.user_provided_name is not null" +
					" and s.user_provided_name not in ''" +
					" then s.user_provided_name else s.display_name end, s.os_type from t_res_registered_napi r, t_res_napi2device d,t_res_storage_subsystem s" +
					" where s.os_type in (?,?,?) and s.subsystem_id" +
					" = d.device_id and d.napi_id = r.napi_id and (r.device_type = 'SONAS' or r.device_type = 'ELASTIC') ";
			break;
		
		case 180: // nodes
			SELECT_NAMES = "select redundancy_id, display_name, computer_id from t_res_redundancy where detectable = 1 ";
			if (compID > 0)
				SELECT_NAMES = SELECT_NAMES + " and computer_id = ?";
			resourceID = 206;
			break;
		// Here, and for cases 182, 184 and 186, the placeholder is part of the base query and is
		// bound only when compID is above zero.
		case 181: // pools
			SELECT_NAMES = "select volgroup_id, name from t_res_volgroup where detectable = 1 and computer_id = ?";
			break;
		case 182: // NSDs
			SELECT_NAMES = "select s.logical_disk_id, name from t_res_logical_disk l, t_res_sonas_nsd s "
					+ " where s.detectable = 1 and s.subsystem_id = ? and s.logical_disk_id = l.logical_disk_id ";
			
			resourceID = 11;			
			break;
		// Unites filesystem rows with share rows of logical disks not already covered by a
		// filesystem; with compID above zero the filesystem part, the share part and its subquery
		// are each filtered by s.computer_id, giving three placeholders.
		case 183: // filesystems


			SELECT_NAMES = 
				"select f.logical_disk_id, f.mount_point, f.filesystem_id, " +
				" '' "+
				" from t_res_filesystem f, t_res_share s where s.resource_id = f.filesystem_id " +
				" and s.resource_type = 3" +
				" and year(s.removed_time) <= 1970 "+
				" and f.detectable = 1";  
					

			if (compID > 0)
				SELECT_NAMES = SELECT_NAMES + " and s.computer_id = ? ";
			
			// The second part returns -1 as its third column, so nlID2 is -1 for entries that come
			// from a share rather than a filesystem.
			SELECT_NAMES = SELECT_NAMES +
								" union all "+
								"select l.logical_disk_id, s.path, -1, s.name "+
								" from t_res_share s, t_res_logical_disk l where s.resource_type = 11 "+
									 "  and s.resource_id = l.logical_disk_id "+
									 "  and year(s.removed_time) <= 1970 " +
									 "  and l.parent_logdisk_id = -1" ;	
							
			if (compID > 0)
				SELECT_NAMES = SELECT_NAMES + " and s.computer_id = ? ";

			SELECT_NAMES = SELECT_NAMES + "   and l.logical_disk_type not in ('N', 'S')" +
					  "    and l.logical_disk_id not in " +
				" (select distinct logical_disk_id " +
				 "  from t_res_filesystem f, t_res_share s" +
				  "    where f.filesystem_id = s.resource_id " +
				 "   and s.resource_type = 3 " +
				"  and f.logical_disk_id > 0 " +
				 "   and f.detectable = 1" ;
				 
			if (compID > 0)
				SELECT_NAMES = SELECT_NAMES + " and s.computer_id = ?) ";
			else
				SELECT_NAMES = SELECT_NAMES + ") ";
			
			// Sorted by the mount point or path, descending; because the loop prepends, the
			// returned list runs ascending. Example: rows /b then /a put /a first in the list.
			SELECT_NAMES = SELECT_NAMES + " order by 2 desc";
      
			break;
			
		case 184: // exports
			SELECT_NAMES = "select export_id, export_name from t_res_export where detectable = 1 and  computer_id = ?" ;
			resourceID = 12;
			break;
		case 185: // filesets
			SELECT_NAMES = "select nas_fileset_id, n.name from  t_res_nas_fileset n, t_res_filesystem t " 
				+ " where n.detectable = 1 and n.filesystem_id = t.filesystem_id ";
			if (compID > 0)
				SELECT_NAMES = SELECT_NAMES +" and t.computer_id = ?";
			break;
			
		case 186: // filesets of a filesystem
			SELECT_NAMES = "select nas_fileset_id, n.name from t_res_nas_fileset n where n.detectable = 1 and n.filesystem_id = ?" ;
			resourceID = 207;
			break;
		case 193: // clusters of a subsystem
			SELECT_NAMES = "select d.computer_id, host_name, os_type, d.subsystem_id from t_res_host h, t_res_device_personality d "
					+ "where h.detectable = 1 and h.computer_id = d.computer_id ";
			if (compID > 0)
				SELECT_NAMES = SELECT_NAMES + " and d.subsystem_id = ?";
			resourceID = 205;
			break;			
		default :
			SELECT_NAMES = " ";
		} /* case */

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			// Parameter 1 is bound for every case when compID is above zero; case 183 binds 2 and
			// 3 as well.
			if (compID > 0) 
				selectStmt.setInt(1, compID); // simply a numeric
													// ID.
			if (listRequested == 183 &&
					compID > 0) {
				selectStmt.setInt(2, compID); // simply a numeric
												// ID.
				selectStmt.setInt(3, compID);
			}
			// Case 179 overwrites parameter 1 and binds 2 and 3 with fixed os type values.
			if ( listRequested == 179 ) {
				// subsystem os types
				selectStmt.setInt(1, 39);
				selectStmt.setInt(2, 44);
				selectStmt.setInt(3, 40);			
			}              
			// stmtPhase indexes RepositoryAccessor.PHASE_TYPE in the error arguments: 3 while
			// executing, 1 while reading rows.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				computerID = resultSet.getInt(colIndex++);
				name = resultSet.getString(colIndex++);
				// Each row becomes the new head; nlNext points at the list built so far.
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlID = computerID;
				newname.nlName = name;
				newname.nlInfo = (short) resourceID;
				newname.displayString = name;
				// Extra columns by list: 178 and 193 put os_type in nlID2 and subsystem_id in
				// nlID3, 183 puts the filesystem id or -1 in nlID2, and 180 puts computer_id in
				// nlID2.
				if (listRequested == 178 || listRequested == 193 ||
						listRequested == 183
						|| listRequested == 180) {
					newname.nlID2 = resultSet.getInt(colIndex++);
					if (listRequested == 178 || listRequested == 193)
						newname.nlID3 = resultSet.getInt(colIndex++); // subsystem id
				} // if cluster, filesystem or node list

				// Subsystem entries get nlID3 1 and their os type in nlCtlrID.
				if (listRequested == 179) {
					newname.nlID3 = 1;
					newname.nlCtlrID = resultSet.getInt(colIndex++); // os type
				} // if subsystem list
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"getIFSInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(RepositoryAccessor.class.getName(),
						"getIFSInfo");
			}
			// The SQLException is turned into SRV0081E with the class name, statement type and
			// phase, and the exception SQLUtil.getGeneralSQLException builds is thrown.
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			// Close failures also become SRV0081E; an exception thrown here replaces one already
			// thrown from the catch.
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"getIFSInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RepositoryAccessor.class.getName(),
							"getIFSInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "getIFSInfo",
					traceResult);
		}
		return traceResult;
	} // getIFSInfo
	
	
	/**
	 * Lists the host row joined to the device personality with computer id compID; nlID2 gets
	 * os_type and nlClusterUID the guid. Reading and error handling follow getIFSInfo.
	 */
	public NameList getIFSClusterInfo(Connection dbc, int compID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"getIFSClusterInfo",
						"dbc, compID");
		}
		NameList list = null;
		String name = null;
		
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select d.computer_id, host_name, os_type, guid from t_res_host h, t_res_device_personality d " +
			"where h.computer_id = d.computer_id and d.computer_id = ?"; 

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, compID); // simply a numeric
													// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				computerID = resultSet.getInt(colIndex++);
				name = resultSet.getString(colIndex++);
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlID = computerID;
				newname.displayString = name;
				newname.nlID2 = resultSet.getInt(colIndex++); // os type
				newname.nlClusterUID = resultSet.getString(colIndex++); // guid
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
							"getIFSClusterInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "getIFSClusterInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"getIFSClusterInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "getIFSClusterInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "getIFSClusterInfo", traceResult);
		}
		return traceResult;
	} // getIFSClusterInfo
	
	/**
	 * Reads node rows for one redundancy_id: component_id goes to nlHostName, display_name to
	 * displayString, ip_address to nlName, the three node flags to nlID, nlID2 and nlID3, and
	 * consolidated_status to nlCtlrID; nlClusterID keeps the id asked for.
	 */
	public NameList getIFSNodeInfo(Connection dbc, int compID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"getIFSNodeInfo",
						"dbc, compID");
		}
		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select component_id, display_name, ip_address, config_node, interface_node, storage_node, " +
				"consolidated_status from t_res_redundancy where redundancy_id = ?"; 

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, compID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlClusterID = compID;
				newname.nlHostName = resultSet.getString(colIndex++); 
				newname.displayString = resultSet.getString(colIndex++); 
				newname.nlName = resultSet.getString(colIndex++); 
				newname.nlID = resultSet.getInt(colIndex++); // config node
				newname.nlID2 = resultSet.getInt(colIndex++); // interface node
				newname.nlID3 = resultSet.getInt(colIndex++); // storage node
				newname.nlCtlrID = resultSet.getInt(colIndex++); // consolidated status
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"getIFSNodeInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "getIFSNodeInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"getIFSNodeInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "getIFSNodeInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "getIFSNodeInfo", traceResult);
		}
		return traceResult;
	} // getIFSNodeInfo
	

	/**
	 * Returns one volume group's name, capacity and free space, with the id asked for stored under
	 * filesystem_id. With no row the map is empty; with several rows the last one's values win,
	 * since the same keys are reused.
	 */
	public HashMap IFSPoolInfo(Connection dbc, int compID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSPoolInfo",
						"dbc, compID");
		}

		HashMap newname = new HashMap();
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select name, capacity, freespace from t_res_volgroup where volgroup_id = ?"; 

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, compID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				newname.put("filesystem_id", compID);
				newname.put("pool_name", resultSet.getString(colIndex++)); 
				newname.put("capacity", resultSet.getBigDecimal(colIndex++));
				newname.put("free_space", resultSet.getBigDecimal(colIndex++)); 
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSPoolInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSPoolInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSPoolInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSPoolInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		HashMap traceResult = newname;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSPoolInfo", traceResult);
		}
		return traceResult;
	} //IFSPoolInfo
	
	/**
	 * Map for one fileset: name, path, status, used space and inodes, its filesystem's name, and
	 * the id asked for. Empty when the id does not exist; keys are reused, so a later row would
	 * overwrite an earlier one.
	 */
	public HashMap IFSFilesetInfo(Connection dbc, int nasFileSetID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSFilesetInfo",
						"dbc, nasFileSetID");
		}

		HashMap newname = new HashMap();
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select n.name, n.path, n.status, n.used_space, n.used_inodes, f.name from t_res_nas_fileset n, t_res_filesystem f " +
			" where nas_fileset_id = ? AND n.filesystem_id = f.filesystem_id";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, nasFileSetID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				newname.put("fileset_id", nasFileSetID);
				newname.put("fileset_name", resultSet.getString(colIndex++));
				newname.put("path", resultSet.getString(colIndex++));
				newname.put("status", resultSet.getInt(colIndex++));
				newname.put("used_space", resultSet.getBigDecimal(colIndex++));
				newname.put("used_inodes", resultSet.getBigDecimal(colIndex++));
				newname.put("filesystem_name", resultSet.getString(colIndex++));
				
				
				// this should return only one row
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSFilesetInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSFilesetInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSFilesetInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSFilesetInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		HashMap traceResult = newname;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSFilesetInfo", traceResult);
		}
		return traceResult;
	} //IFSFilesetInfo
	
	/**
	 * Map for one NSD logical disk, with its volume group name and svid. A fresh map is made per
	 * row, so the last row wins; with no row the empty map made first is returned.
	 */
	public HashMap IFSNsdInfo(Connection dbc, int lvID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSNsdInfo",
						"dbc, lvID");
		}

		HashMap newname = new HashMap();
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select l.name, l.uid, n.failure_group, n.type, v.name, l.consolidated_status, " +
				" l.physical_size, (l.available_size + n.avail_fragments), n.svid from t_res_sonas_nsd n, t_res_logical_disk l, t_res_volgroup v " +
			" where l.logical_disk_id = ? AND l.logical_disk_id = n.logical_disk_id " +
			" AND v.volgroup_id = l.volgroup_id";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, lvID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) { // There should be only one row.
				newname = new HashMap();
				colIndex = 1;
				newname.put("name", resultSet.getString(colIndex++));
				newname.put("uid", resultSet.getString(colIndex++));
				newname.put("failure_group", resultSet.getInt(colIndex++));
				newname.put("type", resultSet.getInt(colIndex++));
				newname.put("volg_name", resultSet.getString(colIndex++));
				newname.put("operational_status", resultSet.getInt(colIndex++));
				newname.put("physical_size", resultSet.getBigDecimal(colIndex++));
				// available_size is the disk's available size plus the NSD's available fragments,
				// summed in SQL; if either is null the sum is null.
				newname.put("available_size", resultSet.getBigDecimal(colIndex++));
				newname.put("svid", resultSet.getInt(colIndex++));
				
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSNsdInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSNsdInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSNsdInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSNsdInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		HashMap traceResult = newname;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSNsdInfo", traceResult);
		}
		return traceResult;
	} //IFSNsdInfo
	
	/**
	 * One map per NSD whose parent logical disk is the filesystem's logical disk, in query order;
	 * nsd_id holds the NSD's logical disk id. The list is empty when none match.
	 */
	public ArrayList<HashMap> IFSNsdInfoForFS(Connection dbc, int fsID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSNsdInfoForFS",
						"dbc, fsID");
		}

		HashMap newname = null;
		ArrayList list = new ArrayList();
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		int indx = 0;
		String SELECT_NAMES = "select l.name, l.uid, n.failure_group, n.type, v.name, l.consolidated_status, " +
			" l.physical_size, (l.available_size +  n.avail_fragments), l.logical_disk_id from t_res_sonas_nsd n, t_res_logical_disk l, t_res_volgroup v, " +
			" t_res_filesystem f where f.filesystem_id = ? AND f.logical_disk_id = l.parent_logdisk_id " +
			"AND l.logical_disk_id = n.logical_disk_id " +
			" AND v.volgroup_id = l.volgroup_id";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, fsID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				newname = new HashMap();
				colIndex = 1;
				newname.put("name", resultSet.getString(colIndex++));
				newname.put("uid", resultSet.getString(colIndex++));
				newname.put("failure_group", resultSet.getInt(colIndex++));
				newname.put("type", resultSet.getInt(colIndex++));
				newname.put("volg_name", resultSet.getString(colIndex++));
				newname.put("operational_status", resultSet.getInt(colIndex++));
				newname.put("physical_size", resultSet.getBigDecimal(colIndex++));
				newname.put("available_size", resultSet.getBigDecimal(colIndex++));
				newname.put("nsd_id", resultSet.getInt(colIndex++));
				list.add(newname); 
				indx ++;
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSNsdInfoForFS", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSNsdInfoForFS");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSNsdInfoForFS", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSNsdInfoForFS");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		ArrayList<HashMap> traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSNsdInfoForFS", traceResult);
		}
		return traceResult;
	} //IFSNsdInfoForFS
	
	/**
	 * One map per volume group holding disks whose parent is the filesystem's logical disk, each
	 * tagged with the filesystem id.
	 */
	public ArrayList<HashMap> IFSPoolInfoForFS(Connection dbc, int fsID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSPoolInfoForFS",
						"dbc, fsID");
		}

		HashMap newname = null;
		ArrayList list = new ArrayList();
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		int indx = 0;
		// The subquery has to yield at most one filesystem logical disk, since an = subquery that
		// returns more rows fails in SQL.
		String SELECT_NAMES = "select unique v.name, v.freespace, v.capacity from t_res_volgroup v, t_res_logical_disk d " +
		 "where v.volgroup_id = d.volgroup_id " +
		 "and d.parent_logdisk_id = (select fs.logical_disk_id from t_res_filesystem fs, t_res_logical_disk ld " +
		 "where fs.filesystem_id = ? and fs.logical_disk_id = ld.logical_disk_id)";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, fsID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				newname = new HashMap();
				newname.put("filesystem_id", fsID);
				newname.put("name", resultSet.getString(colIndex++));
				newname.put("freespace", resultSet.getBigDecimal(colIndex++));
				newname.put("capacity", resultSet.getBigDecimal(colIndex++));	
				list.add(newname); 
				indx ++;
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSPoolInfoForFS", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSPoolInfoForFS");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSPoolInfoForFS", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSPoolInfoForFS");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		ArrayList<HashMap> traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSPoolInfoForFS", traceResult);
		}
		return traceResult;
	} //IFSPoolInfoForFS
	
	/**
	 * Lists local filesystems (remote_mount 0) whose logical disk is the parent of the given NSD
	 * disk: nlID is the disk id, nlName the name, nlName2 the mount point and nlID2 the filesystem
	 * id.
	 */
	public NameList IFSFilesystemsForNSD(Connection dbc, int nsdID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSFilesystemsForNSD",
						"dbc, nsdID");
		}

		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select l.logical_disk_id, f.name, f.mount_point, f.filesystem_id from t_res_filesystem f, t_res_logical_disk l " +
		"where l.logical_disk_id = ? AND l.parent_logdisk_id = f.logical_disk_id AND f.remote_mount = 0";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, nsdID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlID = resultSet.getInt(colIndex++);
				newname.nlName = resultSet.getString(colIndex++);
				newname.nlName2 = resultSet.getString(colIndex++);
				newname.nlID2 = resultSet.getInt(colIndex++);
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSFilesystemsForNSD", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSFilesystemsForNSD");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSFilesystemsForNSD", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSFilesystemsForNSD");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSFilesystemsForNSD", traceResult);
		}
		return traceResult;
	} //IFSFilesystemsForNSD
	
	/**
	 * Same fields as IFSFilesystemsForNSD, except that nlID is the filesystem's own logical disk
	 * id, for every detectable local filesystem with a disk in the volume group; distinct removes
	 * repeats caused by several disks.
	 */
	public NameList IFSFilesystemsForPool(Connection dbc, int poolID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSFilesystemsForPool",
						"dbc, poolID");
		}

		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select distinct f.logical_disk_id, f.name, f.mount_point, f.filesystem_id from t_res_filesystem f, t_res_logical_disk l, t_res_volgroup v " +
		"where v.volgroup_id = ? AND f.remote_mount = 0 AND l.parent_logdisk_id = f.logical_disk_id " +
		" AND v.volgroup_id = l.volgroup_id AND f.detectable = 1 "; 

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, poolID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlID = resultSet.getInt(colIndex++);
				newname.nlName = resultSet.getString(colIndex++);
				newname.nlName2 = resultSet.getString(colIndex++);
				newname.nlID2 = resultSet.getInt(colIndex++);
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSFilesystemsForPool", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSFilesystemsForPool");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSFilesystemsForPool", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSFilesystemsForPool");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSFilesystemsForPool", traceResult);
		}
		return traceResult;
	} //IFSFilesystemsForPool
	
	/**
	 * Detectable NSDs in the volume group: nlID is the logical disk id and displayString its name.
	 */
	public NameList IFSNsdsForPool(Connection dbc, int poolID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSNsdsForPool",
						"dbc, poolID");
		}

		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		String name = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select s.logical_disk_id, l.name from t_res_logical_disk l, t_res_sonas_nsd s, t_res_volgroup v " +
		" where s.detectable=1 and v.volgroup_id = ? AND l.logical_disk_id = s.logical_disk_id " +
		"AND v.volgroup_id = l.volgroup_id"; 

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, poolID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				computerID = resultSet.getInt(colIndex++);
				name = resultSet.getString(colIndex++);
				newname.nlID = computerID;
				newname.displayString = name;
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSNsdsForPool", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSNsdsForPool");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSNsdsForPool", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSNsdsForPool");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSNsdsForPool", traceResult);
		}
		return traceResult;
	} //IFSNsdsForPool
	
	/**
	 * Yields one entry per protocol row of the export, because the join with t_res_export_protocol
	 * repeats the export for each.
	 */
	public NameList getIFSExportsInfo(Connection dbc, int exportID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger
					.entry(TStatComputer.class.getName(), "getIFSExportsInfo", "exportID");
		}
		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select e.export_id, export_name, "
				+ " h.host_name, path, e.discovered_time, e.state "
				+ "from t_res_export e, t_res_host h, t_res_export_protocol p "
				+ "where e.computer_id = h.computer_id " + "AND e.export_id = p.export_id "
				+ "AND e.export_id = ?";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, exportID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlClusterID = exportID; // compID holds export ID
				// The export id column is read and discarded; nlClusterID already holds it.
				resultSet.getString(colIndex++); // export id

				newname.nlName = resultSet.getString(colIndex++); // export
																	// name
				newname.nlHostName = resultSet.getString(colIndex++); // computer
																		// name
				newname.nlName2 = resultSet.getString(colIndex++); // path

				// Discovery time is stored as milliseconds since the epoch, in text form.
				newname.nlName3 = String.valueOf(resultSet.getTimestamp(colIndex++).getTime()); // discovery
																									// time
				newname.nlID2 = resultSet.getInt(colIndex++); // state
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"getIFSExportsInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "getIFSExportsInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"getIFSExportsInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RepositoryAccessor.class.getName(),
							"getIFSExportsInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "getIFSExportsInfo", traceResult);
		}
		return traceResult;
	} // getIFSExportsInfo

	 /**
	  * Splits the export's detectable protocol rows into two lists, protocol_type 0 under "nfs"
	  * and everything else under "other"; both keys are put even when a list is null. Rows come
	  * sorted by protocol type and prepending reverses that, so the other list runs from the
	  * highest type down.
	  */
	 public HashMap<Object, Object> getIFSExportsProtocolInfo(Connection dbc,
			int exportID) throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"getIFSExportsProtocolInfo",
						"exportID");
		}
	
		HashMap<Object, Object> protoInfo = new HashMap<Object, Object>();
		
		NameList list = null;
		NameList nfsList = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int protocolType = -1;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		// The left outer join keeps protocol rows that have no options; their option columns then
		// read as null.
		String SELECT_NAMES = "select p.protocol_type, e.export_id, export_name, o.client_name, o.anon_gid, o.anon_uid, " +
				"o.protocol_options, o.access_control, o.comment from t_res_export e, t_res_export_protocol p left outer join " +
				"t_res_protocol_options o on p.export_protocol_id = o.export_protocol_id " +
				"where e.export_id = p.export_id AND e.export_id = ? AND p.DETECTABLE = 1 " +
				"order by e.export_id, p.protocol_type";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, exportID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				
		protocolType = resultSet.getInt(colIndex++);
			if ( protocolType == 0) { // for NFS
				newname.nlNext = nfsList;
				nfsList = newname;
			} else { // other
				newname.nlNext = list;
				list = newname;
			}
			newname.nlCtlrID = protocolType; 
			newname.nlClusterID = exportID; // compID holds export ID
			resultSet.getString(colIndex++); // export id
			newname.nlName = resultSet.getString(colIndex++); // export name
			newname.nlHostName = resultSet.getString(colIndex++); // client name
			// Anonymous ids arrive as text: null or empty gives 0 and a number is parsed; text
			// that is not a number throws NumberFormatException, which none of the catches handle.
			String temp = resultSet.getString(colIndex++); // anonymous gid
			newname.nlID = (temp!=null && temp.length() > 0)? Integer.valueOf(temp):0;
			temp = resultSet.getString(colIndex++); // anonymous uid
			newname.nlID2 = (temp!=null && temp.length() > 0)? Integer.valueOf(temp):0;
			newname.nlID3 = resultSet.getInt(colIndex++); // protocol options
			newname.nlName2 = resultSet.getString(colIndex++); // access_control
			newname.nlName3 = resultSet.getString(colIndex++); // export comment	
				
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"getIFSExportsProtocolInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "getIFSExportsProtocolInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"getIFSExportsProtocolInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "getIFSExportsProtocolInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		protoInfo.put("nfs", nfsList); 
		protoInfo.put("other", list);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(),
						"getIFSExportsProtocolInfo", protoInfo);
		}
		return protoInfo;
	} // getIFSExportsProtocolInfo

	/**
	 * Summary for a subsystem: total free space and capacity of the detectable filesystems on its
	 * hosts of two fixed os types, scaled by 512 in SQL, plus one redundancy version; ifs_id is
	 * always put.
	 */
	public HashMap IFSssSummaryInfo(Connection dbc, int ssID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSssSummaryInfo",
						"dbc, ssID");
		}
		HashMap newname = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select sum(f.FREE_SPACE)*512, sum(f.CAPACITY)*512 from t_res_filesystem f, t_res_device_personality p, t_res_host h " +
		"where p.computer_id = h.computer_id AND f.computer_id = h.computer_id AND p.subsystem_id = ? AND h.os_type in (?,?) AND f.detectable = 1";
		
		String SELECT_VERSION = "select distinct r.version from t_res_redundancy r, t_res_storage_subsystem s where (r.subsystem_id = s.subsystem_id " +
			"AND s.subsystem_id = ?)";

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, ssID); // simply a numeric
			// host os types counted
			selectStmt.setInt(2, 42);
			selectStmt.setInt(3, 43);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			newname = new HashMap();
			newname.put("ifs_id", ssID);
			// An aggregate without group by returns one row even when no filesystem matches; the
			// sums, and so both map values, are then null.
			if (resultSet.next()) {
				colIndex = 1;
				newname.put("freespace", resultSet.getBigDecimal(colIndex++));
				newname.put("capacity", resultSet.getBigDecimal(colIndex++));
			} // if
			
			// The first statement and result set are closed before the second query; the second
			// pair is closed in finally.
			resultSet.close();
			selectStmt.close();
			selectStmt = dbc.prepareStatement(SELECT_VERSION);
			selectStmt.setInt(1, ssID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			// If the nodes report several distinct versions, only the first row read is kept, and
			// without order by that row is not fixed.
			if (resultSet.next()) {
				colIndex = 1;
				newname.put("version", resultSet.getString(colIndex++));
			} 
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSssSummaryInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSssSummaryInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSssSummaryInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSssSummaryInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		HashMap traceResult = newname;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSssSummaryInfo", traceResult);
		}
		return traceResult;
	} // IFSssSummaryInfo
	
	/**
	 * Detectable redundancy entries of the subsystem, each tagged with nlInfo 206.
	 */
	public NameList IFSNodesForSubsystem(Connection dbc, int subsystemID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSNodesForSubsystem",
						"dbc, poolID");
		}

		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		String name = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select redundancy_id, display_name from t_res_redundancy where detectable = 1 and subsystem_id = ?"; 

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, subsystemID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				computerID = resultSet.getInt(colIndex++);
				name = resultSet.getString(colIndex++);
				newname.nlID = computerID;
				newname.displayString = name;
				newname.nlName = name;
				newname.nlInfo = 206;
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSNodesForSubsystem", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSNodesForSubsystem");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSNodesForSubsystem", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSNodesForSubsystem");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSNodesForSubsystem", traceResult);
		}
		return traceResult;
	} //IFSNodesForSubsystem
	
	/**
	 * Same as IFSNodesForSubsystem, filtered by computer_id instead of subsystem_id.
	 */
	public NameList IFSNodesForCluster(Connection dbc, int clusterID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSNodesForCluster",
						"dbc, poolID");
		}

		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		String name = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = "select redundancy_id, display_name from t_res_redundancy where detectable = 1 and computer_id = ?"; 

		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			selectStmt.setInt(1, clusterID); // simply a numeric
			// ID.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				computerID = resultSet.getInt(colIndex++);
				name = resultSet.getString(colIndex++);
				newname.nlID = computerID;
				newname.displayString = name;
				newname.nlName = name;
				newname.nlInfo = 206;
			} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSNodesForCluster", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSNodesForCluster");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSNodesForCluster", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSNodesForCluster");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSNodesForCluster", traceResult);
		}
		return traceResult;
	} //IFSNodesForCluster
	
	/**
	 * Collects monitored directories for every cluster of the subsystem, using getIFSInfo case 178
	 * for the clusters, and joins the per-cluster lists into one chain whose head is returned.
	 * With ssID zero or less getIFSInfo lists all clusters.
	 */
	public NameList IFSMonDirForIFS(Connection dbc, int ssID)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSMonDirForIFS",
						"dbc, ssID");
		}

		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		NameList clusters = getIFSInfo(dbc, 178, ssID);
		NameList monDirsForCluster = null;
		NameList monDirs = null;
		NameList traceResult = monDirs;

		// A GeneralException for one cluster is traced and skipped. monDirsForCluster is null
		// after each inner loop, so a failed lookup appends nothing.
		while (clusters != null) {  // iterate through clusters and find the monitoring dirs for each cluster
			try { 
				TStatDir accessor = new TStatDir(dbc);
				monDirsForCluster = accessor.getDirList(clusters.nlID);
			}
			catch (GeneralException ge) { // ignored; continue with the next cluster
				if (TraceLogger.enableTrace) {
				      TraceLogger.exception(TStatComputer.class.getName(),
							"IFSMonDirForIFS", ge);
					}
					if (TraceLogger.enableTrace) {
						TraceLogger
								.exit(RepositoryAccessor.class.getName(), "IFSMonDirForIFS");
					}
			}
			// Walks each new list, pointing the current tail's nlNext at each node; across lists
			// this joins the previous tail to the new head, and the final tail keeps the nlNext it
			// came with.
			while (monDirsForCluster != null) { // chain all the monitoring dirs of all clusters
				if (monDirs == null)  {
					monDirs = monDirsForCluster;
					traceResult = monDirsForCluster;
				} else {
					monDirs.nlNext = monDirsForCluster;
					monDirs = monDirsForCluster;
				}
				monDirsForCluster = monDirsForCluster.nlNext;
			}
			clusters = clusters.nlNext;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSMonDirForIFS", traceResult);
		}
		return traceResult;
	} //IFSMonDirForIFS
	
	/**
	 * Looks up filesets by a comma-separated id list, which toIdList reduces to numbers before it
	 * is pasted into the IN clause; a null list becomes in (null), which matches nothing.
	 */
	public NameList IFSFilesystemforFileSet(Connection dbc, String nasFileSetIDs)
	throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSFilesystemforFileSet",
						"dbc, nasFileSetID");
		}

		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		
		String SELECT_NAMES = "select n.nas_fileset_id, f.filesystem_id, f.computer_id, n.name, f.mount_point from " +
			" t_res_nas_fileset n, t_res_filesystem f where f.detectable=1 and n.filesystem_id = f.filesystem_id " +
			"and n.nas_fileset_id in (" + toIdList(nasFileSetIDs) + ")";
		
		
		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlID = resultSet.getInt(colIndex++);
				newname.nlID2 = resultSet.getInt(colIndex++);
				newname.nlClusterID = resultSet.getInt(colIndex++);
				newname.nlName = resultSet.getString(colIndex++); // name
				newname.nlName2 = resultSet.getString(colIndex++); // mountpath
				// nlInfo1 and nlInfo are the fixed tags 195 and 207 on every entry.
				newname.nlInfo1 = 195;
				newname.nlInfo = 207;						
				} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSFilesystemforFileSet", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSFilesystemforFileSet");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSFilesystemforFileSet", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSFilesystemforFileSet");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSFilesystemforFileSet", traceResult);
		}
		return traceResult;
	} //IFSFilesystemforFileSet
	
	/**
	 * Looks up NAS entities by their ids, together with the subsystem they
	 * belong to and the computer id of the NAS component that is the point of
	 * access for them.
	 * @param dbc
	 * @param queryID 196 for clusters, 197 for nodes, 198 for NSDs, 199 for exports
	 * @param nasIDs comma-separated ids of the entities, in the format i1, i2, i3
	 * @return list of the entities found, or null
	 * @throws GeneralException
	 */
	public NameList IFSNASEntityInfo(Connection dbc, int queryID, String nasIDs)
	throws GeneralException {

		// The four queries return the same five columns in the same order, so one loop fills every
		// case. A null id list is replaced by "-1", and resourceID stays -1 for any other query
		// id.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatComputer.class.getName(),
						"IFSFilesystemforFileSet",
						"dbc, nasFileSetID");
		}

		NameList list = null;
		PreparedStatement selectStmt = null;
		ResultSet resultSet = null;
		int stmtType = 0, stmtPhase = 0; // These are here for the error handling in case
								// the map might return more than one error code.
		int colIndex = 0;
		String SELECT_NAMES = new String();
		int resourceID = -1;
		
		if (nasIDs == null) {
			nasIDs = "-1";
		}
		
		switch (queryID ) {
			case 196: // clusters
				SELECT_NAMES = "select d.computer_id, d.subsystem_id, h.computer_id, h.host_name, s.display_name " +
						" from  t_res_host h, t_res_device_personality d, t_res_storage_subsystem s " +
						" where h.computer_id = d.computer_id and d.subsystem_id = s.subsystem_id and " +
						"d.computer_id in (" + toIdList(nasIDs) + ")" ;
				resourceID =  205;	
				break;
			case 197: // nodes
				SELECT_NAMES = "select r.redundancy_id, s.subsystem_id, d.computer_id, r.display_name, s.display_name " +
						"from  t_res_redundancy r, t_res_device_personality d, t_res_storage_subsystem s " +
						"where  r.computer_id = d.computer_id and d.subsystem_id = s.subsystem_id and " +
						" r.redundancy_id in (" + toIdList(nasIDs) + ")";
				resourceID = 206;
						
				break;
			case 198: // NSDs
				SELECT_NAMES = "select s.logical_disk_id, s.subsystem_id, d.computer_id, l.name, ss.display_name " +
						"from  t_res_logical_disk l, t_res_sonas_nsd s, t_res_storage_subsystem ss, t_res_device_personality d " +
						" where s.subsystem_id = ss.subsystem_id and s.logical_disk_id = l.logical_disk_id " +
						"and d.subsystem_id = s.subsystem_id " +
						" and s.logical_disk_id in (" + toIdList(nasIDs) + ")";
				resourceID = 11;
				break;
			case 199: // exports
				SELECT_NAMES = "select r.export_id, s.subsystem_id, d.computer_id, r.export_name, s.display_name " +
						"from  t_res_export r, t_res_device_personality d, t_res_storage_subsystem s " +
						"where  r.computer_id = d.computer_id and d.subsystem_id = s.subsystem_id and " +
						"r.export_id in (" + toIdList(nasIDs) + ")";
				resourceID = 12;
				break;
		} 
				
		try {
			selectStmt = dbc.prepareStatement(SELECT_NAMES);
	
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				NameList newname = new NameList();
				newname.nlNext = list;
				list = newname;
				newname.nlID = resultSet.getInt(colIndex++); // nested resource id
				newname.nlID2 = resultSet.getInt(colIndex++); // device id
				newname.nlClusterID = resultSet.getInt(colIndex++); // computer id of the NAS component that is the point of access for the nested resource
				newname.nlName = resultSet.getString(colIndex++); // name of the nested resource
				newname.nlName2 = resultSet.getString(colIndex++); // name of the device
				// nlInfo1 echoes queryID and nlInfo the resource type chosen in the switch, both
				// narrowed to short.
				newname.nlInfo1 = (short)queryID; // identifying the request from the caller
				newname.nlInfo = (short)resourceID; // type of the nested resource						
				} // while
		} // try
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatComputer.class.getName(),
						"IFSNASEntityInfo", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger
						.exit(RepositoryAccessor.class.getName(), "IFSNASEntityInfo");
			}
			Object[] args = new Object[3];;
			args[0] = "TComputer";
			args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
			args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
			throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
		}

		finally {
			try { // try/catch is for resource clean up.
				resultSet.close();
				selectStmt.close();
			} // try
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TStatComputer.class.getName(),
							"IFSNASEntityInfo", e);
				}
				stmtType = 0;
				if (TraceLogger.enableTrace) {
					TraceLogger
							.exit(RepositoryAccessor.class.getName(), "IFSNASEntityInfo");
				}
				Object[] args = new Object[3];;
				args[0] = "TComputer";
				args[1] = RepositoryAccessor.STMT_TYPE[stmtType];
				args[2] = RepositoryAccessor.PHASE_TYPE[stmtPhase];
				throw (SQLUtil.getGeneralSQLException("SRV0081E", e, args));
			} // catch

		} // finally
		NameList traceResult = list;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatComputer.class.getName(), "IFSNASEntityInfo", traceResult);
		}
		return traceResult;
	} //IFSNASEntityInfo

	// Rebuilds a comma-separated id list from numbers only, so it can be put
	// into an IN clause; a list with anything else becomes empty.
	private static String toIdList(String ids) {
		// The literal null turns the IN clause into in (null), which matches no row.
		if (ids == null) {
			return "null";
		}
		StringBuilder idList = new StringBuilder();
		// Each piece is trimmed and parsed as a long, and one bad or empty piece empties the whole
		// result. Example: " 12,7 " gives "12, 7", while "12,,7" or "12,x" gives "", and an empty
		// input also gives "".
		for (String id : ids.split(",")) {
			try {
				long value = Long.parseLong(id.trim());
				if (idList.length() > 0) {
					idList.append(", ");
				}
				idList.append(value);
			} catch (NumberFormatException e) {
				return "";
			}
		}
		return idList.toString();
	}
	
} // TComputer
