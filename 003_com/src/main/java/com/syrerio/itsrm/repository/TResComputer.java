package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.common.ComputerLicenseNode;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentLessManagedNode;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.ComputerHashTable;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.LicenseQueryable;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Manager: Type Class for repository access of T_RES_HOST and
 * T_RES_TAPE_LIBRARY and T_RES_STORAGE_SUBSYSTEM tables.
 *
 */
public class TResComputer extends RepositoryAccessor implements LicenseQueryable
{
   // SQL statements.
   private static final String SELECT_ID =
	   "select computer_id from t_res_host where";
	   private static final String SELECT_ID_OS_NAME_BY_NAME_NETWORK_IP =
		   "select computer_id, os_type, host_name from t_res_host where host_name = ?" +
		   " or network_name = ?" +
		   " or (ip_address is not NULL and ip_address <> '0.0.0.0' and ip_address = ?)";
   private static final String SELECT_SS_ID =
      "select subsystem_id from t_res_storage_subsystem where";
	private static final String BY_NAME = " host_name = ?";
	private static final String BY_SS_NAME = " name = ?";
   private static final String BY_NETWORK_NAME =
	   " network_name = ? and domain_name = ?";
	private static final String SELECT_COMPUTER_ID =
		"select computer_id from t_res_host where host_url = ?";

	private static final String SELECT_NAME_ALL =
		"select host_name, computer_id from t_res_host";
	private static final String WHERE_COMPUTER_ID_EQUAL = " where computer_id = ";

	private static final String SELECT_LOCAL_HOSTNAME_ALL =
		"select case when user_provided_name is not null  and user_provided_name not in ''  then user_provided_name else display_name end display_name, subsystem_id from t_res_storage_subsystem";

	private static final String SELECT_NETWORK_HOSTNAME =
		"select network_name, domain_name from t_res_host where computer_id = ?";

	private static final String SELECT_NODE_HOSTED_NAME =
	   "select host_name from t_stat_computer s, t_res_host c" +
		" where c.computer_id = s.computer_id" +
		" and c.computer_id = (select node_hosted_id from t_stat_computer" +
		" where computer_id = ?)";

	// The following columns of the query must match the read order in queryDependents().
	private static final String SELECT_DEPENDENTS =
	   "select c.host_name, c.computer_id, a.exclude, c.os_type as comp_os_type, " +
			VMWareRptUtilities.isVirtualQuery("c.computer_id") + " as comp_is_vm" +
			" from t_res_host c, t_res_attribute a where a.attribute_id = ?" +
			" and a.resource_id = c.computer_id order by 1 desc";

	private static final String SELECT_BY_ID =
		"select host_name, network_name, host_url, ip_address," +
		" vendor_id, os_type from t_res_host where computer_id = ?";

	private static final String SELECT_BY_SS_ID =
		"select name, case when user_provided_name is not null  and user_provided_name not in ''  then user_provided_name else display_name end display_name, ip_address, vendor_id," +
		" os_type, name_format from t_res_storage_subsystem" +
		" where subsystem_id = ?";

	private static final String SELECT_BY_LIBRARY_ID =
		"select name, display_name, name_format" +
		" from t_res_tape_library where tape_library_id = ?";

	// Used to convert agent names to computer IDs.
	private static final String AGENT_JOIN =
	   "select c.computer_id from t_res_host c, t_res_agent a where upper(c.host_name) = ?" +
		" and a.computer_id = c.computer_id";

	private static final String SELECT_AGENTLESS_COMPUTERS =
		"select computer_id, os_type, host_name, host_url, network_name, domain_name, ip_address " +
		" from t_res_host where computer_id not in (select computer_id from t_res_agent)";

	// This is for ComputerHashTable.
	private static final String SELECT_PRODUCT_STATE =
		"select product_states, computer_id from t_res_host";

	private static final String SELECT_BY_OSTYPE =
		"select computer_id, os_type from t_res_host where os_type";

	private static final String SELECT_DISK_ARRAYS =
		"select subsystem_id, name, vendor_id, case when user_provided_name is not null then user_provided_name else display_name end  display_name, os_type, product_states, "+
		" case when user_provided_name is not null  and user_provided_name not in ''  then user_provided_name  else display_name end display_name " +
		" from t_res_storage_subsystem order by subsystem_id desc";

	private static final String SELECT_NETAPP_IN_QUOTA_JOB =
	   "select distinct r.computer_id, a.exclude, r.host_name, r.network_name, s.domain_id" +
		" from t_res_host r, t_stat_computer s, t_res_attribute a" +
		" where (r.os_type = 10) and (s.computer_id = r.computer_id)" +
		" and (a.attribute_id = ?) and" +
		" ((a.resource_id = r.computer_id) or (a.resource_id = s.group_id)" +
		" or (a.resource_type = 13)) order by 1, 2 desc";

	private static final String SELECT_IP_ADDRESS =
		"select ip_address from t_res_host where computer_id = ?";

	private static final String SELECT_SS =
			"select subsystem_id, ip_address, os_type, code_level, serial_number,  case when user_provided_name is not null    and user_provided_name not in ''    then user_provided_name   else display_name end display_name  from t_res_storage_subsystem";
		
		private static final String WHERE_SUBSYSTEM_ID_EQUAL = " where subsystem_id = ";

	private static final String SELECT_TAPE = "select name from t_res_tape_library where tape_library_id = ? ";

	
	
	private static final String SELECT_UNMONITORED_HOST =
		"SELECT DISTINCT " + 
		"  comp.computer_id " + 
		",   comp.host_name " + 
		",  comp.os_type   " + 
		",   comp.ip_address " + 
		",    MAX(CASE WHEN vm.host_id IS NOT NULL THEN CAST(1 AS SMALLINT) " + 
		"       ELSE CASE WHEN statcomp.is_vm IS NOT NULL THEN statcomp.is_vm " + 
		"                 ELSE CAST(0 AS SMALLINT) " + 
		"                 END " + 
		"       END) isvirtual" + 
		",   COUNT(schedule.schedule_id) numschedules " + 
		" FROM " + 
		"  t_res_host comp " + 
		" inner JOIN t_stat_computer stat " + 
		"  ON  comp.computer_id = stat.computer_id " + 
		"  LEFT OUTER JOIN t_group2res g2r " + 
		"  ON  comp.computer_id = g2r.resource_id " + 
		"  LEFT OUTER JOIN t_res_attribute attribute " + 
		"    ON ( comp.computer_id " + 
		"           = attribute.resource_id " +
		"\t     OR g2r.group_id " +
		"           = attribute.resource_id ) " + 
		"  LEFT OUTER JOIN t_schedule schedule " +
		"\tON (attribute.attribute_id = schedule.schedule_id AND schedule.job_type  = '3') " + 
		"  LEFT OUTER JOIN t_res_vmware_vm  vm ON (comp.computer_id = vm.host_id ) " + 
		"  LEFT OUTER JOIN t_stat_computer statcomp ON (comp.computer_id = statcomp.computer_id) " + 
		" LEFT OUTER JOIN t_res_hypervisor hyp on hyp.hypervisor_id = comp.computer_id" + 
		" WHERE hyp.hypervisor_id is null " + 
		" GROUP BY comp.computer_id, " +
		"\tcomp.host_name, " +
		"\tcomp.os_type, " +
		"\tcomp.ip_address " + 
		" HAVING " + 
		" COUNT(schedule.schedule_id) = 0";
	
	private static final String SELECT_OSTYPE =
			"select os_type from t_res_host " +
			" where computer_id = ?";	
	
	
	private static final String SELECT_SONAS_TYPE =
			"select ss.os_type from t_res_storage_subsystem ss, t_res_host h, t_res_device_personality p " + 
			" where p.computer_id = h.computer_id and p.subsystem_id = ss.subsystem_id " + 
			" and h.computer_id = ?" ;
	
	private static final String SELECT_SONAS_SS_INFO =
			"select ss.os_type, "
					+ " case when ss.user_provided_name is not null and ss.user_provided_name not in '' then ss.user_provided_name else ss.display_name end, "
					+ " h.host_name " + " from t_res_storage_subsystem ss, t_res_host h, t_res_device_personality p "
					+ " where p.computer_id = h.computer_id and p.subsystem_id = ss.subsystem_id ";

   /**
    * Replaced by a fresh instance in several methods before each vendor-name lookup.
    */
   private TResVendorModel vmAccessor = null;
   	
   /**
    * Cache of subsystem rows keyed by the decimal string of subsystem_id, filled by
    * getSubsystemData().
    */
   private HashMap subsystemHashMap = new HashMap();
   /**
    * Cache of display names keyed by the decimal string of the ID; holds computer or subsystem
    * names depending on isForSubsystem.
    */
   private HashMap hostNameHashMap = new HashMap();
   /**
    * Sentinel ID meaning "all rows": getHostName(), getSubsystemData() and getDisplayHostData()
    * skip the where clause when given it.
    */
   private short ALL_SUBSYSTEM_ID = -1;
   /**
    * Selects which table getHostName() reads: false for t_res_host, true for
    * t_res_storage_subsystem.
    */
   private boolean isForSubsystem = false;
   /**
    * Cache of SONAS display data keyed by the ID passed to getDisplayHostData().
    */
   private HashMap<Integer, DisplayComputer> displayCompHashMap = new HashMap();

  /**
   * Constructs an object of this class using a given DB connection.
   *
   * @param dbc The DB connection.
   */
   public TResComputer(Connection dbc)
   {
   	// The name of the table this accessor works on; the shared close and error helpers may rely on
   	// it.
   	super(dbc);
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "TResComputer", "dbc");
   	tableName = "t_res_host";
   	vmAccessor = new TResVendorModel(dbc);
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "TResComputer");
   }

   /**
    * Preloads the name cache with every t_res_host name, so later fetchName() calls are served
    * from memory.
    */
   public void prepSelectName() throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "prepSelectName", "");
   	// Must be set before getHostName() runs, since it picks the query and where clause.
   	isForSubsystem = false;
	getHostName(this.ALL_SUBSYSTEM_ID);
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "prepSelectName");
   }

		   /**
		    * Preloads the name cache with every storage subsystem name, using the user-provided
		    * name when one is set and not empty, otherwise the display name.
		    */
		   public void prepSelectLocalHostname() throws GeneralException
		   {
		   	if (TraceLogger.enableTrace)
		   		TraceLogger.entry(TResComputer.class.getName(), "prepSelectLocalHostname", "");
			isForSubsystem = true;
			getHostName(this.ALL_SUBSYSTEM_ID);
		   	if (TraceLogger.enableTrace)
		   		TraceLogger.exit(TResComputer.class.getName(), "prepSelectLocalHostname");
   }

  /**
   * Fetches the computer or storage subsystem name with a given ID or
   * a ? if that is failFriendly is true (only if the ID is not found).
   *
   * @param computerID The computer or storage subsystem ID.
   * @param failFriendly The flag to fail friendly.
   * @return The name or a ? if that is failFriendly is true.
   *
   * @throws GeneralException
   */
   public String fetchName(int computerID, boolean failFriendly)
   	throws GeneralException
   {
	   String methodName = "fetchName";
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), methodName, "computerID, failFriendly");
	   	String hostName = null;
	   	
	   	// For SONAS, use the display name built from the subsystem and host names.
	   	if (Constants.isSoNasBox(getOSType(computerID))) {
	   		hostName = getHostDisplayName(computerID);
	   	
	   	}
	   	else {
	   		// Cache hit returns at once; the cache key is the ID as a decimal string, e.g. 42
	   		// becomes "42".
	   		hostName = (String)(hostNameHashMap.get(Integer.toString(computerID)));
	   		if (hostName != null) {
	   			return hostName;
	   		}
	   	
	   		// On a miss, queries just this ID; getHostName() adds the row to the same map and
	   		// returns it.
	   		hostNameHashMap = getHostName(computerID);
	   		hostName = (String)hostNameHashMap.get(Integer.toString(computerID));
	   	}

	   	// Not found, e.g. ID 42 returns "? (42)" instead of null when failFriendly is true.
	   	if (hostName == null && failFriendly) {
	   		// Only reach here if have a valid ID but it's not in the database.
	   		return "? (" +
	   			Integer.toString(computerID) + ')';
	   	}

	   	return hostName;
   }

  /**
   * Fetches the computer or storage subsystem name with a given ID or
   * a ? if not found.
   *
   * @param computerID The computer or storage subsystem ID.
   * @return The name or a ? if not found.
   *
   * @throws GeneralException
   */
   public String fetchName(int computerID)
   	throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "fetchName", "computerID");
   	// Always fail friendly, so this overload never returns null for an unknown ID.
   	String traceResult = fetchName(computerID, true);
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "fetchName", traceResult);
   	return traceResult;
   }

	/**
	* Retrieves the computers, other than hypervisors, that have no
	* schedules of job type 3.
	* @return The list of unmonitored computers
	*/
	   public Computer [] selectUnmonitored() throws GeneralException
	   {
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(), "selectUnmonitored");
	
		   Computer [] compList = null;
		   StringBuffer sqlText = new StringBuffer(180);
	
		   // The query keeps hosts with no schedules of job type 3 and no matching hypervisor row;
		   // isvirtual is 1 when the host appears in t_res_vmware_vm, otherwise the is_vm value,
		   // otherwise 0.
		   sqlText.append(SELECT_UNMONITORED_HOST);
		   try
		   {
			   // First prepare the Statement.
			   selectStmt = prepareStmt(sqlText.toString());
			   stmtPhase = 0;
			   colIndex = 1;
	
			   // Now do the query.
			   stmtPhase = 3;
			   resultSet = selectStmt.executeQuery();
	
			   // Build the computer list.
			   compList = fetchList(resultSet);
		   }
		   catch (SQLException e)
		   {
			   if (TraceLogger.enableTrace)
				   TraceLogger.exception(TResComputer.class.getName(), "selectUnmonitored", e);
			   stmtType = 0;
			   sqlError(e);
		   }
		   finally
		   {
			   closeSelect();
			   closeResultSet();
		   }
	
		   if (TraceLogger.enableTrace)
			   TraceLogger.exit(TResComputer.class.getName(), "selectUnmonitored");
		   return compList;
	   }

	   /**
	    * Builds a Computer array from the result rows; returns null, not an empty array, when
	    * there are no rows.
	    */
	   private Computer[] fetchList(ResultSet resultSet) throws GeneralException
	   {
		   String methodName = "fetchList";
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(), methodName, "resultSet");

		   stmtPhase = 1;
		   Computer[] comps = null;
		   try
		   {
			   Vector compV = new Vector();
			   while (resultSet.next())
			   {
				   // Column reading restarts at 1 for each row, because populateComp() reads by
				   // the running column index.
				   colIndex = 1;
				   Computer comp = new Computer();
				   populateComp(resultSet, comp);
				   compV.add(comp);
			   }
			   if (compV.size() > 0)
			   {
				   int size = compV.size();
				   comps = new Computer[size];
				   for (int i = 0;  i < size;  i++)
					   comps[i] = (Computer)compV.elementAt(i);
			   }
		   }
		   catch (SQLException e)
		   {
			   if (TraceLogger.enableTrace)
				   TraceLogger.exception(TResComputer.class.getName(), methodName, e);
			   stmtType = 0;
			   sqlError(e);
		   }

		   if (TraceLogger.enableTrace)
			   TraceLogger.exit(TResComputer.class.getName(), methodName);
		   return comps;
	   }
	   
	   /**
	    * Returns the computers tied to the given attribute as a linked list, with the exclude flag
	    * in nlState and a type code in nlID3.
	    */
	   public NameList queryDependents(int attributeID)
	   throws GeneralException
	   {
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), "queryDependents", "attributeID");

	   	NameList head = null;
			
	   	// Prepare the Statement.
	   	selectStmt = prepareStmt(SELECT_DEPENDENTS);
	   			
	   	try
	   	{
	   		// Fill in parameters.
	   		stmtPhase = 0;
	   		colIndex = 1;
	   		setInt(selectStmt, attributeID);

	   		// Do the query.
	   		stmtPhase = 3;
	   		resultSet = selectStmt.executeQuery();
	   				
	   		// Fetch results and create the linked list.
	   		stmtPhase = 1;
	   		while (nextResult())
	   		{
	   			NameList element = new NameList();

	   			colIndex = 1;
	   			// Reads columns in the order of SELECT_DEPENDENTS: host_name, computer_id,
	   			// exclude, os_type, then the virtual flag.
	   			element.nlName = getString(resultSet);
	   			element.nlID = getInt(resultSet);
	   			if (getBoolean(resultSet))
	   				element.nlState = 1;

	   			// Set the info code for the computer type.
	   			element.nlInfo = 1;
	   			int osType = getInt(resultSet);
	   			int isVM = getInt(resultSet);
				// Resource type codes for cluster resource groups, hypervisors and virtual machines.
				if (Constants.isClusterResourceGroup(osType))
	   				element.nlID3 = -2147483545;
				else if (Constants.isHypervisor(osType))
					element.nlID3 = -2147483547;
				else if (Constants.isSoNasBox((short)osType))
					element.nlName = this.getHostDisplayName(element.nlID);
	   			else if (isVM != 0)
		   				element.nlID3 = -2147483546;

	   			// Each row is pushed to the front, so the query's descending host_name order
	   			// leaves the list in ascending order.
	   			element.nlNext = head;
	   			head = element;
	   		}

	   	}

	   	catch (SQLException e)
	   	{
	   		if (TraceLogger.enableTrace)
	   			TraceLogger.exception(TResComputer.class.getName(), "queryDependents", e);
	   		stmtType = 0;
	   		sqlError(e);
	   	}
	   	finally
	   	{
	   		closeResultSet();
	   		closeSelect();
	   	}

	   	NameList traceResult = head;
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.exit(TResComputer.class.getName(), "queryDependents", traceResult);
	   	return traceResult;
	   }
	  
	   			/**
	   			 * Reads one row in the column order of SELECT_UNMONITORED_HOST: computer_id,
	   			 * host_name, os_type, ip_address, isvirtual. The caller must reset colIndex to 1
	   			 * first.
	   			 */
	   			private void populateComp(ResultSet resultSet, Computer comp) throws SQLException
	   			{
	   				comp.cmpID = getInt(resultSet);
	   				comp.cmpHostName = getString(resultSet);
	   				comp.cmpOSType = getShort(resultSet);
	   				comp.setIpAddr(getString(resultSet));
	   				short isvirtual = getShort(resultSet);
	   				// Any nonzero isvirtual value maps to computer type 1, and 0 maps to 0.
	   				if ( isvirtual == 0)
	   					comp.setCompType((short)0);
	   				else
	   					comp.setCompType((short)1);

	   			}

  /**
   * Queries the hostname and domain name form the repository and returns
   * the hostname with the domain name (hostname.domain.com).
   *
   * @param computerID The ID of the computer.
   * @return The hostname with the domain name (hostname.domain.com).
   * @throws GeneralException
   */
   public String getNetworkHostname(int computerID)
   	throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "getNetworkHostname", "computerID");
   	String hname = null;
   	String dname = null;
   	String result = null;

   		selectStmt = prepareStmt(SELECT_NETWORK_HOSTNAME);
   		stmtPhase = 0;
   		colIndex = 1;
   		try
   		{
   			setInt(selectStmt, computerID);
   			stmtPhase = 3;
   			resultSet = selectStmt.executeQuery();
   			if (nextResult())
   			{
   				stmtPhase = 1;
   				colIndex = 1;
   				hname = getString(resultSet);
   				dname = getString(resultSet);
   				// An empty host name gives null even when a domain exists; e.g. "nodeA" and
   				// "example.com" give "nodeA.example.com", and "nodeA" with no domain gives
   				// "nodeA".
   				if (!Util.isEmpty(hname))
   				{
   					result = hname;
   					if (!Util.isEmpty(dname))
   						result += '.' + dname;
   				}
   			}
   		}
   		catch (SQLException e)
   		{
   			if (TraceLogger.enableTrace)
   				TraceLogger.exception(TResComputer.class.getName(), "getNetworkHostname", e);
   			stmtType = 0;
   			sqlError(e);
   		}
   		finally
   		{
   			closeSelect();
   			closeResultSet();
   		}

   	String traceResult = result;
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "getNetworkHostname", traceResult);
   	return traceResult;
   }
	  
	/**
	* This is used when there is a CRG computer type.  The domain of the
	* CRG is taken from the host address of the node hosting it: everything
	* after the first period.  For example, if the host address of the node
	* hosting the CRG is nodeA.example.com, then the domain name of the CRG
	* will be example.com
	*
	* @param computer
	* @param parentCompID
	*/
	private void setClusterResourceGroupDomainName(TComputer computer, int parentCompID)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResComputer.class.getName(),
					"setClusterResourceGroupDomainName", "computer, parentCompID");

		AgentManager agentMgr = Server.getAgentManager();
	    String parentHostAddress = agentMgr.getAgentHostAddress(parentCompID);
	    // With no address in memory the computer's domain name is left as it was.
	    if(null == parentHostAddress)
	    {
	    	// CRG agent is down or it missed recent discovery, hence not in memory
	    }
	    else if (!Constants.isIPV4Address(parentHostAddress))
	    {
	        // append parentHostAddress domain to computer domain
	        int index = parentHostAddress.indexOf('.');
	        // A host address with no period clears the domain name.
	        if (index < 0)
	        {
	        	// parent node has no domain
	        	computer.domainName = null;
	        }
	        else
	        {
	        	String domainTail = parentHostAddress.substring(index + 1);
	        	computer.domainName = domainTail;
	        }
	    }

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(),
					"setClusterResourceGroupDomainName");
	}

  /**
   * Queries the IP address for a given computer ID.
   *
   * @param computerID The computer ID.
   * @return The IP address or <code>null</code>.
   * @throws GeneralException
   */
   public String getIPAddress(int computerID)
   	throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "getIPAddress", "computerID");
   	String ip = null;

   		selectStmt = prepareStmt(SELECT_IP_ADDRESS);
   		stmtPhase = 0;
   		colIndex = 1;
   		try
   		{
   			setInt(selectStmt, computerID);
   			stmtPhase = 3;
   			resultSet = selectStmt.executeQuery();
   			if (nextResult())
   			{
   				stmtPhase = 1;
   				colIndex = 1;
   				ip = getString(resultSet);
   			}
   		}
   		catch (SQLException e)
   		{
   			if (TraceLogger.enableTrace)
   				TraceLogger.exception(TResComputer.class.getName(), "getIPAddress", e);
   			stmtType = 0;
   			sqlError(e);
   		}
   		finally
   		{
   			closeSelect();
   			closeResultSet();
   		}

   	String traceResult = ip;
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "getIPAddress", traceResult);
   	return traceResult;
   }
	  
  /**
   * Converts the nlName field of each NameList element to a computer ID.
   *
   * @param agents The list of agent names as NameList elements.
   * @return The same list with converted computer ID in the nlID field.
   * @throws GeneralException
   */
   public NameList[] agentNameToComputerID(NameList[] agents)
   	throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "agentNameToComputerID", "agents");
   	// A null array is returned as is.
   	if (agents != null)
   	{
   		// getnlName() runs on this shared statement, so it must be prepared before the loop and
   		// closed after.
   		selectStmt = prepareStmt(AGENT_JOIN);
   		int i = agents.length;
   		while (i-- > 0)
   		{
   			NameList agent = agents[i];
   			// Only entries that have a name and no ID yet (nlID 0) are looked up; entries already
   			// holding an ID are left alone.
   			if (agent != null && agent.nlID == 0 && agent.nlName != null)
   				agent.nlID = getnlName(agent.nlName);
   		}
   	}
   	closeSelect();
   	NameList[] traceResult = agents;
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "agentNameToComputerID", traceResult);
   	return traceResult;
   }

	// Looks up the computer ID for an agent name, retrying with the short host name.
   public int getnlName(String nlName)
      throws GeneralException
   {

   	stmtPhase = 0;
   	colIndex = 1;
      try
   	{
   		// Upper-cased with the English locale to match upper(host_name) in the query without
   		// locale-specific case rules.
   		setString(selectStmt, nlName.toUpperCase(Locale.ENGLISH));
   		resultSet = selectStmt.executeQuery();
   		if (nextResult())
   		{
   			stmtPhase = 1;
   			colIndex = 1;
   			return getInt(resultSet);
   		}
   	}
   	catch (SQLException e)
   	{
   		if (TraceLogger.enableTrace)
   			TraceLogger.exception(TResComputer.class.getName(), "agentNameToComputerID", e);
   		stmtType = 0;
   		sqlError(e);
   	}

   	colIndex = 1;
   	// Second try with the short name, e.g. "nodeA.example.com" is retried as "NODEA"; a name with
   	// no period gives up here with 0.
   	int pos = nlName.indexOf('.');
   	if (pos == -1)
   		return 0;
   	try {
   	String MynlName = nlName.substring(0, pos);
   	setString(selectStmt, MynlName.toUpperCase(Locale.ENGLISH));
   	resultSet = selectStmt.executeQuery();
   	if (nextResult()){
   			stmtPhase = 1;
   		    colIndex = 1;
   				return getInt(resultSet);
   	}
   	} catch (SQLException e)
      {
   		if (TraceLogger.enableTrace)
   			TraceLogger.exception(TResComputer.class.getName(), "agentNameToComputerID", e);
   		stmtType = 0;
   		sqlError(e);
   	}
   	return 0;
   }
   
/**
	 * Creates a list of NAS filers.
	 * @return the list of filers.
	 */
	public LicensedComputer selectNasFilers() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResComputer.class.getName(), "selectNasFilers", "");

		// Construct the SQL statement.
		String sqlText = SELECT_BY_OSTYPE + TStatComputer.WHERE_NAS;

		// Create and return the computer list.
		LicensedComputer traceResult = mkLicensedComputerList(sqlText, false);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(), "selectNasFilers", traceResult);
		return traceResult;
	}

	  /**
	   * Creates a list of NetApp filers.
	   * @return Vector object with NetApp ID's.
	   */
		   public Vector<String> selectNetAppFilers() throws GeneralException
		   {
			   if (TraceLogger.enableTrace)
				   TraceLogger.entry(TResComputer.class.getName(), "selectNetAppFilers", "");

			   Vector<String> netAppIDs = new Vector<String>();
			   String sqlText = SELECT_BY_OSTYPE + " = 10";
			   selectStmt = prepareStmt(sqlText);
			   try
			   {
				   stmtPhase = 3;
				   resultSet = selectStmt.executeQuery();
				   while (nextResult())
				   {
					   getPhase();
					   netAppIDs.add(String.valueOf(getInt(resultSet)));
				   }
			   }	//	try

			   catch (SQLException e)
			   {
				   if (TraceLogger.enableTrace)
					   TraceLogger.exception(TResComputer.class.getName(), "selectNetAppFilers", e);
				   stmtType = 0;
				   stmtPhase = 1;
				   sqlError(e);
			   }	//	catch
			   finally
			   {
				   closeResultSet();
				   closeSelect();
			   }	//	finally

			   if (TraceLogger.enableTrace)
				   TraceLogger.exit(TResComputer.class.getName(), "selectNetAppFilers");
			   return netAppIDs;
		   }	//	selectNetAppFilers

/**
	 * Creates a list of disk arrays.
	 * @return the list of arrays.
	 */
	public LicensedComputer selectDiskArrays() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResComputer.class.getName(), "selectDiskArrays", "");

		// Construct the SQL statement.
		String sqlText = SELECT_DISK_ARRAYS;

		// Create and return the disk list.
		LicensedComputer traceResult = mkLicensedComputerList(sqlText, true);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(), "selectDiskArrays", traceResult);
		return traceResult;
	}


	/**
	 * Creates a computer list of LicensedComputer objects.
	 * @param sqlText the query to run.
	 * @param diskArray the boolean to get disk arrays.
	 * @return The list of computers.
	 */
	private LicensedComputer mkLicensedComputerList(String sqlText, boolean diskArray)
			throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResComputer.class.getName(), "mkLicensedComputerList", "sqlText, diskArray");
		LicensedComputer compList = null;
		selectStmt = prepareStmt(sqlText);
		try
		{
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			while (nextResult())
			{
				getPhase();
				LicensedComputer computer = new LicensedComputer();
				computer.lcComputerID = getInt(resultSet);
				computer.lcOSType = getShort(resultSet);

				// The disk-array branch reads the remaining columns in query order and sets
				// lcOSType again from the later column.
				if (diskArray) {
					computer.lcComputerName = getString(resultSet);
					vmAccessor = new TResVendorModel (dbc);
					computer.lcVendor = vmAccessor.getVendorName(getShort(resultSet));
					computer.lcDomain = getString(resultSet);
					computer.lcOSType = getShort(resultSet);
					byte[] state = getBytes(resultSet);
					// Byte 9 of the product state gives the disk-array license flag: licensed when
					// bits 0x2, 0x4 and 0x8 are all clear. States shorter than 10 bytes leave the
					// flag untouched.
					if (state.length >= 10) {
						computer.lcLicensedProducts[9] =
								(state[9] & 0xe) == 0;
					}
					// CIMOM-managed entries get agent ID -1.
					if (Constants.isCimomManaged(computer.lcOSType))
					{
						computer.lcAgentID = -1;
					}
					computer.lcOriginalAlias = getString(resultSet);
				}
				// Rows are pushed to the front, so the list is in the reverse of the query's
				// order.
				computer.lcNext = compList;
				compList = computer;
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResComputer.class.getName(), "mkLicensedComputerList", e);
			stmtType = 0;
			stmtPhase = 1;
			sqlError(e);
		}
		finally
		{
			closeResultSet();
			closeSelect();
		}
		
		//	Now handle SoNAS sub-systems
		prepGetSonasDisplayOSType();
		
		for (LicensedComputer tmpComp = compList; tmpComp != null; tmpComp = tmpComp.lcNext)
		{
			if (Constants.isSoNasBox(tmpComp.lcOSType)){
				tmpComp.lcDisplayOSType = getSonasDisplayOSType(tmpComp.lcComputerID);
			}
		}
			
		closeSelect();

		LicensedComputer traceResult = compList;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResComputer.class.getName(), "mkLicensedComputerList", traceResult);
		return traceResult;
	}	// mkLicensedComputerList

	/**
	* Queries the repository for a list of computers by a given OS type.
	*
	* @param osType  The OS type.
	* @return The list.
	*
	* @throws GeneralException
	*/
	   public LicensedComputer getLicensedComputerByOS(short osType)
			throws GeneralException
	   {
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), "getLicensedComputerByOS", "osType");
	   	// osType is a short, so concatenating it into the SQL text yields only a number.
	   	String sqlText =
	   	   "select computer_id, os_type from t_res_host where os_type = " + osType;

	   	LicensedComputer traceResult = mkLicensedComputerList(sqlText, false);
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.exit(TResComputer.class.getName(), "getLicensedComputerByOS", traceResult);
	   	return traceResult;
	   }
	  

	/**
	* Prepares to retrieve a computer record by its id from
	* the t_res_host  table using
	* <code>getNasFiler(int)</code>.
	*
	*/
	   public void prepGetNasFiler() throws GeneralException
	   {
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), "prepGetNasFiler", "");
	   	// The prepared statement stays open for later getNasFiler() calls; getNasFiler() needs
	   	// this call first.
	   	selectStmt = prepareStmt(SELECT_BY_ID);
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.exit(TResComputer.class.getName(), "prepGetNasFiler");
	}
	   
	   public void prepGetSS() throws GeneralException
	   {
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), "prepGetSS", "");
	   	// Must be called before getSS(), which reads columns in the order of SELECT_BY_SS_ID.
	   	selectStmt = prepareStmt(SELECT_BY_SS_ID);
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.exit(TResComputer.class.getName(), "prepGetSS");
	}

	/**
	* Prepares to retrieve a tape library record by its id from
	* the t_res_tape_library table using
	* <code>getTape(int)</code>.
	*
	*/
	   public void prepGetTape() throws GeneralException
	   {
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), "prepGetTape", "");
	   	// Must be called before getTape(), which reads columns in the order of
	   	// SELECT_BY_LIBRARY_ID.
	   	selectStmt = prepareStmt(SELECT_BY_LIBRARY_ID);
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.exit(TResComputer.class.getName(), "prepGetTape");
	}
	  

  /**
   * Gets a computer record by its id information from
   * the t_res_host table.
   *
   * @param computerID The computer ID of the filer.
   * @return The filer object or <code>null</code> if not found.
   * @throws GeneralException
   */
   public NasFiler getNasFiler(int computerID)
   	throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "getNasFiler", "computerID");
   	// Runs the statement prepared by prepGetNasFiler(); only the first row is used.
   	execQueryByID(computerID);
   	NasFiler filer = null;
   	try
   	{
   		if (resultSet.next())
   		{
   			colIndex = 1;
   			filer = new NasFiler();
   			// Column order follows SELECT_BY_ID: host_name, network_name, host_url, ip_address,
   			// vendor_id, os_type.
   			filer.nfName = getString(resultSet);
   			filer.nfNetworkName = getString(resultSet);
   			filer.nfAlias = getString(resultSet);
   			filer.nfIPAddress = getString(resultSet);
   			vmAccessor = new TResVendorModel (dbc);
   			filer.nfManufacturer = vmAccessor.getVendorName(getShort(resultSet));
   			filer.nfOSType = getShort(resultSet);
   			filer.nfComputerID = computerID;
   		}
   		resultSet.close();
   	}
   	catch (SQLException e)
   	{
   		if (TraceLogger.enableTrace)
   			TraceLogger.exception(TResComputer.class.getName(), "getNasFiler", e);
   		stmtType = 0;
   		stmtPhase = 1;
   		sqlError(e);
   	}
   	NasFiler traceResult = filer;
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "getNasFiler", traceResult);
   	return traceResult;
   }

   
   /**
   * Retrieves a  storage subsystem record by its id from
   * the t_res_storage_subsystem table.
   */
   public NasFiler getSS(int subsystemID)
   	throws GeneralException
   {
	   
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "getSS", "subsystemID");
   	execQueryByID(subsystemID);
   	NasFiler filer = null;
   	try
   	{
   		if (resultSet.next())
   		{
   			colIndex = 1;
   			filer = new NasFiler();
   			// Column order follows SELECT_BY_SS_ID: name, display name, ip_address, vendor_id,
   			// os_type, name_format.
   			filer.nfName = getString(resultSet);
   			filer.nfAlias = getString(resultSet);
   			filer.nfIPAddress = getString(resultSet);
   			vmAccessor = new TResVendorModel (dbc);
   			filer.nfManufacturer = vmAccessor.getVendorName(getShort(resultSet));
   			filer.nfOSType = getShort(resultSet);
   			filer.nfNameFormat = getShort(resultSet);
   			filer.nfComputerID = subsystemID;
   		}
   		resultSet.close();
   	}
   	catch (SQLException e)
   	{
   		if (TraceLogger.enableTrace)
   			TraceLogger.exception(TResComputer.class.getName(), "getNasFiler", e);
   		stmtType = 0;
   		stmtPhase = 1;
   		sqlError(e);
   	}
   	NasFiler traceResult = filer;
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "getNasFiler", traceResult);
   	return traceResult;
   }
	  
	 
	/**
	* Retrieves a tape library by its id from the t_res_tape_library
	* table.
	*
	* @param libraryID The ID of the library.
	* @return The library object or <code>null</code> if not found.
	* @throws GeneralException
	*/
	   public NasFiler getTape(int libraryID)
	   throws GeneralException
	   {
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(), "getTape", "libraryID");
		   execQueryByID(libraryID);
		   NasFiler filer = null;
		   try
		   {
			   if (resultSet.next())
			   {
				   colIndex = 1;
				   filer = new NasFiler();
				   filer.nfName = getString(resultSet);
				   filer.nfAlias = getString(resultSet);
				   filer.nfNameFormat = getShort(resultSet);
				   filer.nfIPAddress = null;
				   filer.nfManufacturer = null;
				   // Tape libraries have no os_type column, so the type is always set to 26 here
				   // and there is no IP address or manufacturer.
				   filer.nfOSType = 26;
				   filer.nfComputerID = libraryID;
			   }
			   resultSet.close();
		   }
		   catch (SQLException e)
		   {
			   if (TraceLogger.enableTrace)
				   TraceLogger.exception(TResComputer.class.getName(), "getNasFiler", e);
			   stmtType = 0;
			   stmtPhase = 1;
			   sqlError(e);
		   }

		   NasFiler traceResult = filer;
		   if (TraceLogger.enableTrace)
			   TraceLogger.exit(TResComputer.class.getName(), "getNasFiler", traceResult);
		   return traceResult;
	   }
	   
  /**
   * Fills the node map with non agent box computers.
   *
   * @param nodeMap The map to fill.
   * @throws GeneralException
   */
   public void fillNodeMap(Map nodeMap) throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "fillNodeMap", "nodeMap");
   	// The map is emptied first, so it holds only the agentless computers this query returns.
   	nodeMap.clear();
   	staticStmt = createStatement();
   	// One TStatComputer serves all cluster resource group lookups in the loop.
   	TStatComputer tstat = new TStatComputer (dbc); // one tstatcomp creation for all
   		try
   		{
   			stmtPhase = 3;
   			resultSet = staticStmt.executeQuery(SELECT_AGENTLESS_COMPUTERS);
   			while (nextResult())
   			{
   				getPhase();
   				int computerID = getInt(resultSet);
   				short osType = getShort(resultSet);
   				String trellisoftName = getString(resultSet);
   				String hostName = getString(resultSet);
   				// SONAS computers replace both names with the display name; the later columns are
   				// still read in order, since the name lookup does not touch this result set.
   				if (Constants.isSoNasBox(osType)){
   					trellisoftName = getHostDisplayName(computerID);
   					hostName = getHostDisplayName(computerID);
   				}
   				String networkName = getString(resultSet);
   				String domainName = getString(resultSet);
   				String ipAddress = getString(resultSet);
   				AgentLessManagedNode node;
   				// Cluster resource groups and hypervisors are built with the IP address and true;
   				// the other nodes get the network name and false.
   				if (Constants.isClusterResourceGroup(osType) ||
   							Constants.isHypervisor(osType))
   				{
   					node = new AgentLessManagedNode(
   						computerID, osType, trellisoftName, hostName,
   						ipAddress, domainName, true);

   					if (Constants.isClusterResourceGroup(osType))
   					{
   						node.clusterNodeID = tstat.getCRGNodeHostedID(computerID);
   					}
   					
   				}
   				else
   				{
   					node = new AgentLessManagedNode(computerID, osType, trellisoftName, hostName,
   										networkName, domainName, false);
   				}
   				// Keyed by computer ID, so a repeated ID would overwrite the earlier node.
   				nodeMap.put(new Integer(node.computerID), node);
   			}
   		}
   		catch (SQLException e)
   		{
   			if (TraceLogger.enableTrace)
   				TraceLogger.exception(TResComputer.class.getName(), "fillNodeMap", e);
   			stmtType = 0;
   			sqlError(e);
   		}
   		finally
   		{
   			closeResultSet();
   			closeStaticStmt();
   			tstat = null;
   		}
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "fillNodeMap");
   }
   	   	   
	   	   /**
	   	   * Deletes the t_res_host record with the given computerID.
	   	   *
	   	   * @param computerID The ID of the computer to delete.
	   	   * @param commit     The flag to commit when done.
	   	   */
	   	   public void deleteByID(int computerID, boolean commit)
	   	   	throws GeneralException
	   	   {
	   	   	if (TraceLogger.enableTrace)
	   	   		TraceLogger.entry(TResComputer.class.getName(), "deleteByID", "computerID, commit");
	   	   	try
	   	   	{
	   	   		// Prepare the statement.
	   	   		deleteStmt = prepareStmt("delete from t_res_host where computer_id = ?");
	   	   		stmtPhase = 0;
	   	   		colIndex = 1;

	   	   		// Fill in the parameter.
	   	   		setInt(deleteStmt, computerID);

	   	   		// Go for it.
	   	   		executeUpdate(deleteStmt);

	   	   		// Commit if desired.
	   	   		if (commit)
	   	   			dbc.commit();

	   	   		// Close the delete statement.
	   	   		closeDelete();
	   	   	}
	   	   	catch (SQLException e)
	   	   	{
	   	   		if (TraceLogger.enableTrace)
	   	   			TraceLogger.exception(TResComputer.class.getName(), "deleteByID", e);
	   	   		stmtType = 3;
	   	   		sqlError(e);
	   	   	}
	   	   	if (TraceLogger.enableTrace)
	   	   		TraceLogger.exit(TResComputer.class.getName(), "deleteByID");
	   	}
	   	   
  /**
   * Looks up IDs in the database and assigns them back to the filer records.
   *
   * @param filerList The list of filers to be processed.
   * @throws GeneralException
   */
   public void getIDs( NasFiler filerList)
   	throws GeneralException
   {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "getIDs", "filerList");

   	// Sets nfComputerID on every filer, -1 when not found, and counts the ones to insert.
   	int insertCount = selectIDs(filerList);
   	if (filerList != null){
   		updateFilers(filerList);
   	}
   		
   	// Insert new filer records as needed.
   	if (insertCount > 0)
   	{
   		try
   		{
   			// One HardwareID and one TComputer are reused for every new filer, so a field set for
   			// one filer stays for the next unless it is overwritten.
   			HardwareID hwID =
   				new HardwareID(null, null, null, (short) 8);
   			TComputer computer = new TComputer();
   			computer.hwID = hwID;
   			computer.timezoneID = TimeZone.getDefault().getID();
   			// Reserves insertCount consecutive IDs starting at id; each new filer takes the next
   			// one.
   			int id = RepositoryAccess.getIdentifier(
   				1, insertCount, dbc);

   			NasFiler filer = filerList;
   			while (filer != null)
   			{
   				// Filers that already have an ID were found by selectIDs() and are not inserted.
   				if (filer.nfComputerID != -1)
   				{
   					// If the filer was found in the repository, skip
   					if (TraceLogger.enableTrace)
   						TraceLogger.traceMessage(2, TResComputer.class.getName(),
   								"getIDs", ">> NAS filer name " + filer.nfName +
   								" already existed in repository ... skipping to next filer");
   					filer = filer.nfNext;
   					continue;
   				}

   				if (TraceLogger.enableTrace)
   					TraceLogger.traceMessage(2, TResComputer.class.getName(),
   							"getIDs", ">> Adding NAS filer name " + filer.nfName +
   							" to repository such as T_RES_HOST, etc.");

   				filer.nfNewFiler = true;
   				filer.nfComputerID = id++;
   				computer.tsName = filer.nfName;
   				computer.ipAddress = filer.nfIPAddress;
   				computer.networkName = filer.nfNetworkName;
   				if (Constants.isCimomManaged(filer.nfComputer.cmpOSType) || 
				    Constants.isUnmanagedOS(filer.nfComputer.cmpOSType))
				{
   					computer.domainName = filer.nfDomain.domName;
				}
   				hwID.manufacturer = filer.nfManufacturer;
   				// The hardware ID is the computer ID, to avoid conflicts.
  
   				if (filer.nfComputer.cmpOSType == 26)
   				{
   					hwID.hostName = filer.nfComputer.cmpModel;
   				}
   				else 
   				{
   					hwID.hostName =
   						(Util.isEmpty(filer.nfAlias) ? filer.nfName : filer.nfAlias);
   				}
   				// The hardware ID is the new computer ID as text bytes, e.g. ID 1500 gives the
   				// bytes of "1500", so it cannot collide with another inserted filer.
   				hwID.hardwareID = String.valueOf(filer.nfComputerID).getBytes();
   				hwID.osType = (short)(filer.nfComputer.cmpOSType);

   				// Cluster resource groups take their domain from the parent node's host address
   				// and their time zone from the parent record.
   				if (Constants.isClusterResourceGroup(hwID.osType))
   				{
   					setClusterResourceGroupDomainName(computer,
   														filer.nfParentComputerID);
   					filer.nfComputer.cmpNewVS = true;
   					updateCRGTimezone(computer,filer);
   					// Extra network names are saved only for filer version 2 and later.
   					if (filer.nfVersion > 1) {
   						TResIpAddresses tresip = new TResIpAddresses ();
   						tresip.saveNetworkNames(filer.nfNetworkNames, filer.nfComputerID);
   					}
   				}
   				// CIMOM-managed filers go into the storage subsystem table; all others go into
   				// t_res_host.
   				if (Constants.isCimomManaged(filer.nfComputer.cmpOSType))
   				{
   					computer.prepareInsertSS(dbc);
   					computer.insertSS(dbc);
   					
   				}
   				else
   				{
   					// Insert t_res_host.
   					computer.prepareInsert(dbc);
   					computer.insertComputer(dbc, filer.nfComputerID);
   				}
   				filer = filer.nfNext;
   			}
   			computer.closeInsert();
   		}
   		catch (SQLException e)
   		{
   			if (TraceLogger.enableTrace)
   				TraceLogger.exception(TResComputer.class.getName(), "getIDs", e);
   			stmtType = 1;
   			sqlError(e);
   		}
   	}
   	if (TraceLogger.enableTrace)
   		TraceLogger.exit(TResComputer.class.getName(), "getIDs");
   }

	  /*
	   * Updates the repository records of already known filers that have changed.
	   */
		   private void updateFilers(NasFiler filerList) throws GeneralException
		   {
			   if (TraceLogger.enableTrace)
				   TraceLogger.entry(TResComputer.class.getName(), "updateFilers", "filerList");

			   TComputer comp = new TComputer();
			   TComputer repoComputer = new TComputer();
			   AgentManager agentMgr = Server.getAgentManager();
			   GeneralException head = null;
			   boolean needUpdate = false;

			   try {
				   NasFiler filer = filerList;
				   while (filer != null)
				   {
					   // Filers not yet in the repository (ID -1) and unmanaged ones are skipped;
					   // new filers are handled by the insert step in getIDs().
					   if (filer.nfComputerID == -1 ||
								Constants.isUnmanagedOS(filer.nfComputer.cmpOSType))
					   {
						   filer = filer.nfNext;
						   continue;
					   }
					   boolean isClusterResourceGroup =  Constants.isClusterResourceGroup(filer.nfComputer.cmpOSType);
					   boolean isCIMOMManaged = Constants.isCimomManaged(filer.nfComputer.cmpOSType);
					   boolean updateDomain = false;
					   boolean newOSType = false;
					   // Check for different OSType between existing repository and filer incoming
					   // Log a message
					   if (Constants.isOtherNAS(filer.nfOSType))
					   {
						   // Only a change from OS type 10 to another NAS type counts as an OS
						   // type change; nfPrevOSType is set by selectIDs().
						   if (filer.nfPrevOSType != filer.nfOSType)
							   if (filer.nfPrevOSType == 10)
							   {
								   newOSType = true;
								   if (TraceLogger.enableTrace)
								   {
									   TraceLogger.traceMessage(2, TResComputer.class.getName(),
											   "updateFilers", ">> Filer with hostName = " + filer.nfName + " and networkName = " + filer.nfNetworkName);
									   TraceLogger.traceMessage(2, TResComputer.class.getName(),
											   "updateFilers", ">> Found filer with new OS type from NetApp to Other NAS");
								   }
							   }
					   }
					   if (!(isClusterResourceGroup || isCIMOMManaged))
					   {
						   // For standalone NAS filer nodes, if the domain
						   // name was empty, update it.  But if the OS type has changed,
						   // then update all fields.
						   if (newOSType)
						   {
							   // OStype changed then we want to get after information
							   repoComputer = TComputer.getComputer(null, null, filer.nfComputerID, null,dbc);
						   }
						   else
						   {
							   // Without a discovered domain there is nothing to update for a
							   // standalone filer unless its OS type changed.
							   if (filer.nfComputer.cmpDomain == null ||
										(null == filer.nfComputer.cmpDomain.domName)) 
							   {
								   // discovery did not come up with a domain
								   // so no need to update network name and domain name
								   filer = filer.nfNext;
								   continue;
							   }
							   repoComputer = TComputer.getComputer(null, null, filer.nfComputerID, null,dbc);
						   }
						   if (null != repoComputer)
						   {
							   // Things can disappear underneath us
							   // because of user actions (ie removed node).
							   if (Util.isEmpty(repoComputer.domainName))
							   {
								   updateDomain = true; 
							   }
						   }
						   else
						   {
							   filer = filer.nfNext;
							   // Since we got nothing from the repository skip this
							   continue;
						   }
					   }
					   else 
					   {
						   if (isCIMOMManaged)
							   repoComputer = TComputer.getSS(filer.nfComputerID, dbc);
						   else
							   repoComputer = TComputer.getComputer(null, null, filer.nfComputerID, null, dbc);
						   if (null == repoComputer)
						   {
							   filer = filer.nfNext;
							   // Since we got nothing from the repository skip this
							   continue;
						   }
					   }

					   // For CRG computers, if anything has changed, update
					   // all fields.  Otherwise skip to the next filer.
					   if (isClusterResourceGroup)
					   {
						   comp.computerID = filer.nfComputerID;
						   comp.guid = repoComputer.guid;
						   comp.hwID = repoComputer.hwID;
						   comp.ipAddress = filer.nfIPAddress;
						   comp.networkName = filer.nfNetworkName;
						   setClusterResourceGroupDomainName(comp, filer.nfParentComputerID);
						   comp.productState = repoComputer.productState;
						   comp.tsName = repoComputer.tsName;
						   comp.clusterNodeHostedID = filer.nfComputer.cmpNodeHostedID;
						   updateCRGTimezone(comp, filer);
						   if (filer.nfVersion > 1) {
							   TResIpAddresses tresip = new TResIpAddresses ();
							   tresip.saveNetworkNames(filer.nfNetworkNames, filer.nfComputerID);
						   }
						   // The time zone and network names are saved before this check, so they
						   // are written even when nothing else changed.
						   if (comp.equalsRepositoryComputer(repoComputer))
						   {
							   // no need to update anything
							   filer = filer.nfNext;
							   continue;
						   }
						   needUpdate = true;
					   }
					   // Simple domain name update
					   else if (isCIMOMManaged)
					   {
						   if ( (filer.nfDomain == null) || 
								   Util.stringsEqual(repoComputer.domainName, filer.nfDomain.domName))
						   {
							   // no need to update if no difference
							   filer = filer.nfNext;
							   continue;
						   }

						   needUpdate = true;
						   // Starts from the repository record so only the domain name changes.
						   comp = repoComputer; // Start with existing repository data
						   comp.domainName = filer.nfDomain.domName; // Now update with filer domain name
					   }

					   // For standalone NAS filer nodes, there are few cases...
					   // OStype change or
					   // the domain name has changed to non-empty. For both cases, repository was initialized
					   // with a value before this step.
					   else if (newOSType)
					   {
						   comp = new TComputer();
						   comp.hwID = new HardwareID(null, null, null, (short) 8);
						   comp.computerID = filer.nfComputerID;
						   comp.guid = repoComputer.guid;
						   comp.hwID.hardwareID = repoComputer.hwID.hardwareID;
						   comp.hwID.osType = filer.nfOSType;
						   comp.hwID.hostName = filer.nfName;
						   comp.hwID.manufacturer = filer.nfManufacturer;
						   comp.hwID.cpuArchitecture = 0;//TODO: need get cpu information from filer to compute architecture
						   comp.ipAddress = filer.nfIPAddress;
						   comp.networkName = filer.nfNetworkName;
						   comp.productState = repoComputer.productState;
						   comp.timezoneID = TimeZone.getDefault().getID();
						   comp.tsName = filer.nfName;

						   // Domain name update
						   if ( !((filer.nfDomain == null) || 
								   Util.stringsEqual(repoComputer.domainName, filer.nfDomain.domName)) )
						   {
							   comp.domainName = filer.nfDomain.domName;
						   }
						   needUpdate = true;
						   if (TraceLogger.enableTrace)
						   {
							   TraceLogger.traceMessage(2, TResComputer.class.getName(),
									   "updateFilers", ">> Filer computer " + comp.networkName + " will be updated");
							   TraceLogger.traceMessage(2, TResComputer.class.getName(),
									   "updateFilers", ">> computer: computerID = " + comp.computerID +
									   ", manufacturer = " + comp.hwID.manufacturer +
									   ", osType = " + comp.hwID.osType +
									   ", hostURL = " + comp.hwID.hostName +
									   ", hostName = " + comp.tsName +
									   ", networkName = " + comp.networkName +
									   ", ipAddress = " + comp.ipAddress);
							   TraceLogger.traceMessage(2, TResComputer.class.getName(),
									   "updateFilers", ">> repoComputer: computerID = " + repoComputer.computerID +
									   ", manufacturer = " + repoComputer.hwID.manufacturer +
									   ", osType = " + repoComputer.hwID.osType +
									   ", hostURL = " + repoComputer.hwID.hostName +
									   ", hostName = " + repoComputer.tsName +
									   ", networkName = " + repoComputer.networkName +
									   ", ipAddress = " + repoComputer.ipAddress);
						   }
					   }
					   else if (updateDomain)
					   {
						   comp = repoComputer; // Use repository as starting point for new computer object.
						   comp.domainName = filer.nfComputer.cmpDomain.domName; // Now update with filer domain name
						   needUpdate = true;
					   }
					   // else: no need to update repository computer

					   // Now for the change
					   if (needUpdate)
					   {
						   // Reset so the next filer starts with no pending update.
						   needUpdate = false;
						   if (TraceLogger.enableTrace)
							   TraceLogger.traceMessage(2, TResComputer.class.getName(),
									   "updateFilers", ">> Calling comp.updateComputer(repoComputer, dbc)");
						   // The repository record is written first, then the in-memory agentless
						   // node is brought in line with it.
						   comp.updateComputer(repoComputer, dbc);
						   if (TraceLogger.enableTrace)
							   TraceLogger.traceMessage(2, TResComputer.class.getName(),
									   "updateFilers", ">> Calling agentMgr.updateAgentLessManagedNode(comp)");
						   agentMgr.updateAgentLessManagedNode(comp);
					   }
					   filer = filer.nfNext;
				   }
			   }

			   catch (SQLException e) {
				   if (TraceLogger.enableTrace)
					   TraceLogger.exception(TResComputer.class.getName(), "updateFilers", e);
				   stmtType = 2;
				   try {
					   sqlError(e);
				   }
				   catch (GeneralException ge) {
					   if (head == null)
						   head = ge;
					   else
						   head.addException(ge);
				   }
			   }

			   finally
			   {
				   if (head != null)
				   {
					   if (TraceLogger.enableTrace)
						   TraceLogger.exit(TResComputer.class.getName(), "updateFilers");
					   throw head;
				   }
			   }

			   if (TraceLogger.enableTrace)
				   TraceLogger.exit(TResComputer.class.getName(), "updateFilers");
		   }

   /**
    * Selects NAS filer ID (computer ID) from t_res_host table for each filer in the filer list.
    * For each processed filer, if it exists a computer ID for that one, then
    * set it to the filer object. Otherwise, set it to -1.
    *
    * @param filerList The list of filers.
    * @return Count of filers to be inserted into the repository.
    * @throws GeneralException
    */
    public int selectIDs(NasFiler filerList)
    	throws GeneralException
    {
	   if (TraceLogger.enableTrace)
   		TraceLogger.entry(TResComputer.class.getName(), "selectIDs", "filerList");
	   int notFoundCount = 0;
   	try
   	{
   		NasFiler filer = filerList;
   		while (filer != null)
   		{
									// Cluster resource groups are marked as not new before the
									// lookup.
									if(Constants.isClusterResourceGroup(filer.nfOSType))
									{
										filer.nfNewFiler = false;
									}
            
            if (Constants.isDiskArray(filer.nfOSType)) {
            	selectStmt = prepareStmt(SELECT_SS_ID + BY_SS_NAME);
            } else if (Constants.isOtherNAS(filer.nfOSType) || 
                  Constants.isNasBox(filer.nfOSType))
         		{
         			selectStmt = prepareStmt(SELECT_ID_OS_NAME_BY_NAME_NETWORK_IP);
         		}
         		else
         		{
         			selectStmt = prepareStmt(SELECT_ID + BY_NAME);
         		}
         		
         		setPhase();
         		setString(selectStmt, filer.nfName);
         		// The NAS query has three parameters, so the network name and IP address must
         		// follow the name in this order.
         		if (Constants.isOtherNAS(filer.nfOSType) || 
						Constants.isNasBox(filer.nfOSType) )
				{
					setString(selectStmt, filer.nfNetworkName);
					setString(selectStmt, filer.nfIPAddress);
				}
         		stmtPhase = 3;
         		resultSet = selectStmt.executeQuery();
         		
         		if (nextResult())
         		{
         			getPhase();
         			// Only the first matching row is used when several match.
         			filer.nfComputerID = getInt(resultSet);
         			if (TraceLogger.enableTrace)
         				TraceLogger.traceMessage(2, TResComputer.class.getName(),
         						"selectIDs", ">> Existing NAS filer found with computer ID = " +
         						filer.nfComputerID + " for filer name " + filer.nfName);
         			
         			// Only the NAS query returns os_type as the second column, so it is read only
         			// for other NAS filers.
         			if (Constants.isOtherNAS(filer.nfOSType))
						{
         				short osType = getShort(resultSet);
         				filer.nfPrevOSType = osType;//Store for next set of comparisons
         				if (TraceLogger.enableTrace)
         				{
         					if (osType != filer.nfOSType)
         						TraceLogger.traceMessage(2, TResComputer.class.getName(),
         								"selectIDs", ">> Found different OS Types between repository = " +
         								osType + " and filer = " + filer.nfOSType);
         					else
         						TraceLogger.traceMessage(2, TResComputer.class.getName(),
         								"selectIDs", ">> Found same OS Types between repository = " +
             							osType + " and filer = " + filer.nfOSType);
         				}
						}
         		}
         		else
         		{
         			// -1 marks the filer as missing; getIDs() relies on this value to decide what
         			// to insert.
         			filer.nfComputerID = -1;
         			notFoundCount++;
         			if (TraceLogger.enableTrace)
         				TraceLogger.traceMessage(2, TResComputer.class.getName(),
         						"selectIDs",
         						">> No existing NAS filer found for filer name " + filer.nfName);
         		}
         		resultSet.close();
         		filer = filer.nfNext;
         	}	//	 while (filer != null)
   		}

   		catch (SQLException e)
   		{
   			if (TraceLogger.enableTrace)
   				TraceLogger.exception(TResComputer.class.getName(), "selectIDs", e);
   			stmtType = 0;
   			sqlError(e);
   		}
   		finally
   		{
   			closeSelect();
   		}
   		int traceResult = notFoundCount;
   		if (TraceLogger.enableTrace)
   			TraceLogger.exit(TResComputer.class.getName(), "selectIDs", traceResult);
   		return traceResult;
   }

    /**
	  * Queries the repository for the computer ID with the
	  * host_url column matching the given localHostName.
	  *
	  * @param localHostName The local host name of the agent to look for.
	  * @return The computer ID or -1 if not found.
	  * @throws StorageException
	  */
	  public int selectID(String localHostName)
	  	throws StorageException
	  {
		  if (TraceLogger.enableTrace)
       		TraceLogger.entry(TResComputer.class.getName(), "selectID", "localHostName");
		  int returnVal = -1;
		  try
		  {
			  // First create the Statement.
			  selectStmt = prepareStmt(SELECT_COMPUTER_ID);
				setPhase();

				// Now fill in parameters.
				setString(selectStmt, localHostName);

				// Now do the query.
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				getPhase();
				if (nextResult())
					returnVal = getInt(resultSet);
			}
		  catch (SQLException e)
			{
		  	if (TraceLogger.enableTrace)
        		TraceLogger.exception(TResComputer.class.getName(), "selectID", e);
				stmtType = 0;
				sqlError(e);
			}
			finally
			{
				closeResultSet();
				closeSelect();
			} 
			int traceResult = returnVal;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResComputer.class.getName(), "selectID", traceResult);
			return traceResult;
		}
	  
	  /**
	   * Queries the repository for the computer ID with the
	   * host_name column matching the given trellisoftName.
	   *
	   * @param trellisoftName The host name to look for.
	   * @return The computer ID or -1 if not found.
	   */
	   public int selectCID(String trellisoftName)
	   	throws GeneralException
	   {
	   	return selectCID(trellisoftName, null);
	   }

	  
	 /**
	   * Queries the repository for the computer ID with the host_name
	   * column matching name1, or with the network_name and domain_name
	   * columns matching name1 and name2 when name2 is given.
	   *
	   * @param name1 The host name or network name.
	   * @param name2 The domain.
	   * @return The computer ID or -1 if not found.
	   */
	   public int selectCID(String name1, String name2)
	   	throws GeneralException
	   {
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), "selectCID", "name1, name2");
	   	int returnVal = -1;
	   	try
	   	{
	   		// A null name2 selects by host_name only; otherwise network_name and domain_name must
	   		// both match.
	   		String whereClause = (name2 == null) ? BY_NAME : BY_NETWORK_NAME;
	   		selectStmt = prepareStmt(SELECT_ID + whereClause);
	   		setPhase();

	   		// Now fill in parameters.
	   		setString(selectStmt, name1);
	   		if (name2 != null)
	   			setString(selectStmt, name2);

	   		// Now do the query.
	   		stmtPhase = 3;
	   		resultSet = selectStmt.executeQuery();
	   		getPhase();
	   		if (nextResult())
	   			returnVal = getInt(resultSet);
	   		resultSet.close();
	   		closeSelect();
	   	}
	   	catch (SQLException e)
	   	{
	   		if (TraceLogger.enableTrace)
	   			TraceLogger.exception(TResComputer.class.getName(), "selectCID", e);
	   		stmtType = 0;
	   		sqlError(e);
	   	}
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.exit(TResComputer.class.getName(), "selectCID", returnVal);
	   	return returnVal;
	   }
	
		/**
	   	 * Retrieves a list of LicensedComputer information.
	   	 * @return the structure with the computer hash  table.
	   	 */
	   	public ComputerHashTable getLicensedComputers() throws GeneralException
	   	{
	   	  	if (TraceLogger.enableTrace)
	   	   		TraceLogger.entry(TResComputer.class.getName(),
	   	   				"getLicensedComputers", "");
	   	// Only computers with a product state longer than one byte are added to the table.
	   	ComputerHashTable table = new ComputerHashTable(53);
       staticStmt = createStatement();
	   	   try
	   	   {
	   	      stmtPhase = 3;
	              resultSet = staticStmt.executeQuery(SELECT_PRODUCT_STATE);
	   	      while (nextResult())
	   	      {
	   	        	  getPhase();
	   	        	   // The product state is column 1 and computer_id column 2, so the bytes must
	   	        	   // be read before the ID.
	   	        	   byte[] productState = SQLUtil.getBytes(resultSet, colIndex++);
	   	        	  if (productState.length > 1)
	   	          {
	   	          ComputerLicenseNode node = new ComputerLicenseNode();
	   	              node.computerID = getInt(resultSet);
	   	              node.productState = productState;
	   	              table.add(node);
	   	          }	//	if
	   	      }	//	while
	   	      closeStaticStmt();
	   	   }	//	try
	   	   catch (SQLException e)
	   	   {
	   	        	   if (TraceLogger.enableTrace)
	   	           TraceLogger.exception(TResComputer.class.getName(),
	   	        	        		   "getLicensedComputers", e);
	   	     stmtType = 0;
	   	     sqlError(e);
	   	   }	//  catch
	   	   ComputerHashTable traceResult = table;
	   	   if (TraceLogger.enableTrace)
	   	   	TraceLogger.exit(TResComputer.class.getName(),
	   	             "getLicensedComputers", traceResult);
	   	   return traceResult;
	   }	//	getLicensedComputers

	   	   	   /**
	 	   * Checks whether a computer is licensed for a given product.
	 	   * @return true if the computer is licensed.
	 	   */
	 	   	public boolean isComputerLicensed(int computerId, byte productCode) throws GeneralException {
	 	   	  	if (TraceLogger.enableTrace)
	 	   	   		TraceLogger.entry(TResComputer.class.getName(),
	 	   	   				"IsComputerLicensed", "computerId");
	 	   	
	 	       boolean isLicensed = false;
	 	   	   try
	 	   	   {
	 	   		   selectStmt = prepareStmt(SELECT_PRODUCT_STATE + " where computer_id = " + computerId );
	 	   	      stmtPhase = 3;
	 	              resultSet = selectStmt.executeQuery();
	 	   	      while (nextResult())
	 	   	      {
	 	   	        	  getPhase();
	 	   	        	   byte[] productState = SQLUtil.getBytes(resultSet, colIndex++);
	 	   	        	  if (productState.length > 1)
	 	   	          {
	 	   	        		  // Licensed when bits 0x2, 0x4 and 0x8 of the byte for the product
	 	   	        		  // code are all clear; productCode indexes the state array directly.
	 	   	        		  if ((productState[productCode] & 0xe) == 0)
	 	   	        			  isLicensed = true;
	 	   	          }	//	if
	 	   	      }	//	while
	 	   	   }	//	try
	 	   	   catch (SQLException e)
	 	   	   {
	 	   	        	   if (TraceLogger.enableTrace)
	 	   	           TraceLogger.exception(TResComputer.class.getName(),
	 	   	        	        		   "IsComputerLicensed", e);
	 	   	     stmtType = 0;
	 	   	     sqlError(e);
	 	   	   }	//  catch
	 	   	   finally
	 	   	   {
	 	   	        	   closeSelect();
	 	   	        	   closeResultSet();
	 	   	   }
	 	   	   boolean traceResult = isLicensed;
	 	   	   if (TraceLogger.enableTrace)
	 	   	   	TraceLogger.exit(TResComputer.class.getName(),
	 	   	             "getLicensedComputers", traceResult);
	 	   	   return traceResult;
	 	   }	//	IsComputerLicensed


	   	/**
	   	 * Retrieves a list of LicensedComputer information.
	   	 * @param productCode the product code being used for checking.
	   	 * @param ignored not used.
	   	 * @return the structure with the license data.
	   	 */
	   	public LicenseData getLicenseData(byte productCode,
	   		LicensedComputer[] ignored) throws GeneralException
	   	{
	   	    if (TraceLogger.enableTrace)
	   	   		TraceLogger.entry(TResComputer.class.getName(), "getLicenseData",
	   	   				"productCode, ignored");

	   	   LicenseData licenseData = new LicenseData();
	   	   // Product code 9 is answered with the disk-array list alone.
	   	   if (productCode == 9)
	   	   {
	   	      LicensedComputer diskList = selectDiskArrays();
	   	      licenseData.ldLicenses = (LicensedComputer[])Packer.pack(diskList);
	   	      LicenseData traceResult = licenseData;
	   	      if (TraceLogger.enableTrace)
	   	   		TraceLogger.exit(TResComputer.class.getName(), "getLicenseData", traceResult);
	   	      return traceResult;
	   	   }	//	if

	   	   //'1' and '5' are tank's agent and TSM agent products respectively
	   	   AgentManager am = Server.getAgentManager();
	   	   // Installed agents with product 1 are matched against products 1 and 5.
	   	   LicensedComputer compList = am.getInstalledAgents(new byte[] {1}, 
	   			   new byte[] {1,5} );
	   	   if (Server.isInstalled(1))
	   	   {
	   	      LicenseManager lm = Server.licenseMgr;
	   	      // Computers of OS type 8 get their product 1 and 5 license flags from the license
	   	      // manager.
	   	      LicensedComputer netwareHead = 
	   	      getLicensedComputerByOS((short) 8);
	   	      LicensedComputer netwareTail = null;
	   	      for (LicensedComputer netwareBox = netwareHead;
	   	         netwareBox != null; netwareBox = netwareBox.lcNext)
	   	      {
	   	         netwareTail = netwareBox;
	   	         netwareBox.lcLicensedProducts[1] =
	   	            lm.isComputerLicensed(netwareBox.lcComputerID,
	   	               (byte) 1);
	   	         netwareBox.lcLicensedProducts[5] =
	   	            lm.isComputerLicensed(netwareBox.lcComputerID,
	   	               (byte) 5);
	   	      }	//	for

	   	      /*
	   	       * If the NetWare list is not empty then append it to the agent list
	   	       * before packing up everything into the LicenseData structure.
	   	       */
	   	      if (netwareTail != null)
	   	      {
	   	         // The OS type 8 list is put in front of the agent list, so both are packed into
	   	         // one array.
	   	         netwareTail.lcNext = compList;
	   	         compList = netwareHead;
	   	      }	//	if
	   	   }	//	if
	   	   licenseData.ldLicenses = (LicensedComputer[])Packer.pack(compList);
	   	   LicenseData traceResult = licenseData;
	   	   if (TraceLogger.enableTrace)
	   	   		TraceLogger.exit(TResComputer.class.getName(), "getLicenseData", traceResult);
	   	   return traceResult;
	   }	//	getLicenseData

	  /**
	   * Returns the select list of NAS filers that have a nas device node grouping policy for the
	   * given job ID.
	   *
	   * @param scheduleID The Schedule ID of the job.
	   * @return The list of filers or <code>null</code> if there was an error or none found.
	   * @throws GeneralException
	   */
	   public NasFiler selectNetAppInQuotaJob(int scheduleID) throws GeneralException
	   {
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.entry(TResComputer.class.getName(), "selectNetAppInQuotaJob", "scheduleID");
	   	NasFiler head = null;
	   	int lastComputerID = -1;
	   	boolean wasExcluded = false;
	   	selectStmt = prepareStmt(SELECT_NETAPP_IN_QUOTA_JOB);
	   	stmtPhase = 0;
	   	colIndex = 1;
	   	try
	   	{
	   		setInt(selectStmt, scheduleID);
	   		stmtPhase = 3;
	   		resultSet = selectStmt.executeQuery();
	   		while (nextResult())
	   		{
	   			stmtPhase = 1;
	   			colIndex = 1;
	   			int computerID = getInt(resultSet);

	   			// Skip the exclude entries if found.
	   			if (computerID != lastComputerID)
	   			{
	   				lastComputerID = computerID;
	   				wasExcluded = false;
	   			}
	   			boolean exclude = getBoolean(resultSet);
	   			if (exclude)
	   				wasExcluded = true;
	   			if  (! wasExcluded)
	   			{
	   				NasFiler filer = new NasFiler();
	   				filer.nfComputerID = computerID;
	   				filer.nfName = getString(resultSet);
	   				filer.nfNetworkName = getString(resultSet);
	   				int domainID = getInt(resultSet);
	   				// A domain is set only for a positive domain ID.
	   				if (domainID > 0)
	   				{
	   					filer.nfDomain = new Domain();
	   					filer.nfDomain.domID = domainID;
	   				}
	   				filer.nfNext = head;
	   				head = filer;
	   			}
	   		}
	   	}
	   	catch (SQLException e)
	   	{
	   		if (TraceLogger.enableTrace)
	   			TraceLogger.exception(TResComputer.class.getName(), "selectNetAppInQuotaJob", e);
	   		stmtType = 0;
	   		sqlError(e);
	   	}
	   	closeSelect();
	   	NasFiler traceResult = head;
	   	if (TraceLogger.enableTrace)
	   		TraceLogger.exit(TResComputer.class.getName(),
				"selectNetAppInQuotaJob", traceResult);
	   	return traceResult;
	   }

	   /**
	    * Returns the host name of the node hosting the given cluster resource group, or null when
	    * no such node is found.
	    */
	   public String getCRGNodeName(int computer_id)
	    	throws GeneralException
	    {
	    	if (TraceLogger.enableTrace)
	    		TraceLogger.entry(TResComputer.class.getName(), "getCRGNodeName", "computer_id");
	    	String nodeName = null;
	    	try
	    	{
	    		selectStmt = prepareStmt(SELECT_NODE_HOSTED_NAME);
	    		setPhase();
	    		setInt(selectStmt, computer_id);
	    		stmtPhase = 3;
	    		resultSet = selectStmt.executeQuery();
	    		getPhase();
	    		if (nextResult())
	    		{
	    			nodeName = getString(resultSet);
	    		}
	    	}
	    	catch (SQLException e)
	    	{
	    		if (TraceLogger.enableTrace)
	    			TraceLogger.exception(TResComputer.class.getName(), "getCRGNodeName", e);
	    		stmtType = 0;
	    		sqlError(e);
	    	}
	    	finally
	    	{
	    		closeSelect();
	    		closeResultSet();
	    	}
	    	String traceResult = nodeName;
	    	if (TraceLogger.enableTrace)
	    		TraceLogger.exit(TResComputer.class.getName(), "getCRGNodeName", traceResult);
	    	return traceResult;
	    }	//	getCRGNodeName

	   /**
	    * Returns the subsystem's os_type, or -1 when the ID is not a known subsystem.
	    */
	   public short getStorageSubsystemType(int id) throws GeneralException {
		   String methodName = "getStorageSubsystemType";
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(),
					   methodName, "id");
		   ObjSubsystem objSubsystem = getStorageSubsystem(id);
		   if (objSubsystem != null)
		   {
			   return objSubsystem.os_type;		   
		   }	   
		   else
		   {
			   return -1;
		   }   
	   } 
	   
	   /**
	    * Returns the code level from getSubsystemData(): 0, 6 or 7, or -1 when the subsystem is
	    * unknown.
	    */
	   public short getStorageSubsystemOSLevel(int id) throws GeneralException {
		   String methodName = "getStorageSubsystemOSLevel";
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(),
					   methodName, "id");
		   ObjSubsystem objSubsystem = getStorageSubsystem(id);
		   if (objSubsystem != null)
		   {
			   return objSubsystem.code_level;		   
		   }	   
		   else
		   {
			   return -1;
		   }   
	   }
	   
	   /*----
	    * This routine gets the SSN based on the id passed in 
	    */ 
	   public String getStorageSubSystemSSN(int id) throws GeneralException {
		   String methodName = "getStorageSubSystemSSN";
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(),
					   methodName, "id");
		   ObjSubsystem objSubsystem = getStorageSubsystem(id);
		   if (objSubsystem != null)
		   {
			   return objSubsystem.serial_number;		   
		   }	   
		   else
		   {
			   return null;
		   }   	       
	   }
	   
	   /**
	    * True only when a subsystem row exists for the ID, since missing IDs give -1.
	    */
	   public boolean isStorageSubsystem(int id) throws GeneralException {
		   return (getStorageSubsystemType(id) > -1);
	   }   
	   /**
	    * True when a tape library with this ID exists.
	    */
	   public boolean isTapeLibrary(int id) throws GeneralException {
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(),
					   "isTapeLibrary", "id" );
		   boolean isTape = false;
		   StringBuffer buf = new StringBuffer(500);
		   buf.append(SELECT_TAPE);
		   selectStmt = prepareStmt(buf.toString());
		   try {
			   stmtPhase = 0;
			   colIndex = 1;
			   setInt(selectStmt, id);
			   stmtPhase = 3;
			   resultSet = selectStmt.executeQuery();
			   stmtPhase = 1;
			   if (nextResult())
			   {
				   // tape library
				   isTape = true;
			   } 
		   }	//	try
		   catch (SQLException e)
		   {
			   if (TraceLogger.enableTrace)
				   TraceLogger.exception(TResComputer.class.getName(), "isTapeLibrary", e);
			   stmtType = 0;
			   sqlError(e);
		   }	//	catch
		   finally
		   {
			   closeResultSet();
			   closeSelect();
		   }
		   boolean traceResult = isTape;
		   if (TraceLogger.enableTrace)
			   TraceLogger.exit(TResComputer.class.getName(),
					   "isTapeLibrary", traceResult);
		   return traceResult;
	   }	
	   
	   public HashMap getAllHostNames() throws GeneralException {

		   return getHostName(this.ALL_SUBSYSTEM_ID);
	   }
	   /**
	    * Adds names to the shared cache and returns it; with ALL_SUBSYSTEM_ID it loads every row.
	    * Existing entries are kept, so the map only grows.
	    */
	   public HashMap getHostName(int id) throws GeneralException {
			String methodName = "getHostName";
			if (TraceLogger.enableTrace)
				TraceLogger.entry(TResComputer.class.getName(),
						methodName, "id");
			String stmt = null;
			String where = null;
			   if (this.isForSubsystem) {
				   stmt = SELECT_LOCAL_HOSTNAME_ALL;
			   	   where = WHERE_SUBSYSTEM_ID_EQUAL;
			   }   
			   else {
				   stmt = SELECT_NAME_ALL;
			   	   where = WHERE_COMPUTER_ID_EQUAL;
			   }   
			   
			   if (id == this.ALL_SUBSYSTEM_ID) 
				   selectStmt = prepareStmt(stmt);
			   else
				   selectStmt = prepareStmt(stmt + where + id);
			   
			   try {
				   stmtPhase = 0;
				   stmtPhase = 3;
				   resultSet = selectStmt.executeQuery();
				   stmtPhase = 1;
				   while (nextResult())
				   {
					   colIndex = 1;
					   String display_name = getString(resultSet);
					   int host_id = getInt(resultSet);
					   this.hostNameHashMap.put(Integer.toString(host_id), display_name);
				   }	   
			   }	//	try
			   	catch (SQLException e)
			   	{
				   if (TraceLogger.enableTrace)
					   TraceLogger.exception(TResComputer.class.getName(), methodName, e);
				   stmtType = 0;
				   sqlError(e);
			   	}	//	catch
			   	finally
			   	{
			   		closeResultSet();
			   		closeSelect();
			   	}
		   if (TraceLogger.enableTrace)
				   TraceLogger.exit(TResComputer.class.getName(),
						   methodName, "");
		   return this.hostNameHashMap;
		}
	   	
	   public HashMap getAllSubsystems() throws GeneralException {

		   return getSubsystemData(this.ALL_SUBSYSTEM_ID);
	   }   
	   /**
	    * Adds subsystem rows to the shared cache and returns it; ALL_SUBSYSTEM_ID loads every
	    * subsystem.
	    */
	   public HashMap getSubsystemData(int id) throws GeneralException {
			String methodName = "getSubsystemData";
			if (TraceLogger.enableTrace)
				TraceLogger.entry(TResComputer.class.getName(),
						methodName, "id");
			if (id == this.ALL_SUBSYSTEM_ID) 
				selectStmt = prepareStmt(SELECT_SS);
			else
				selectStmt = prepareStmt(SELECT_SS  + this.WHERE_SUBSYSTEM_ID_EQUAL + id);
			   
			   try {
				   stmtPhase = 0;
				   stmtPhase = 3;
				   resultSet = selectStmt.executeQuery();
				   stmtPhase = 1;
				   while (nextResult())
				   {
					   colIndex = 1;
					   ObjSubsystem objSubsystem = new ObjSubsystem();
					   objSubsystem.subsystem_id = getInt(resultSet);
					   objSubsystem.ip_address = getString(resultSet);
					   objSubsystem.os_type = getShort(resultSet);
					   String osLevel = getString(resultSet);
					   objSubsystem.serial_number = getString(resultSet);
					   // Code level mapping: no code level gives 0, text containing "Release 6."
					   // gives 6, any other text gives 7.
					   if (osLevel == null) {
						   objSubsystem.code_level = 0;
					   }
					   else if (osLevel.indexOf("Release 6.") == -1)
		   				   objSubsystem.code_level = 7;
		   			   else
		   				   objSubsystem.code_level = 6;
					   this.subsystemHashMap.put(Integer.toString(objSubsystem.subsystem_id), objSubsystem);
				   }	   
			   }	//	try
			   	catch (SQLException e)
			   	{
				   if (TraceLogger.enableTrace)
					   TraceLogger.exception(TResComputer.class.getName(), methodName, e);
				   stmtType = 0;
				   sqlError(e);
			   	}	//	catch
			   	finally
			   	{
			   		closeResultSet();
			   		closeSelect();
			   	}
		   if (TraceLogger.enableTrace)
				   TraceLogger.exit(TResComputer.class.getName(),
						   methodName, "");
		   return this.subsystemHashMap;
		}
	   
	   /**
	    * Returns the cached subsystem, querying the repository on a miss; null when the ID does
	    * not exist.
	    */
	   public ObjSubsystem getStorageSubsystem(int id) throws GeneralException {
		   String methodName = "getStorageSubsystem";
		   if (TraceLogger.enableTrace)
			   TraceLogger.entry(TResComputer.class.getName(),
					   methodName, "id");
		   ObjSubsystem objSubsystem = (ObjSubsystem)this.subsystemHashMap.get(Integer.toString(id));
		   if (objSubsystem != null) {
			   return objSubsystem;
		   }
		   else {
			   this.subsystemHashMap = getSubsystemData(id);
			   return (ObjSubsystem)this.subsystemHashMap.get(Integer.toString(id));
		   }
		   
	   }
	   
		private class ObjSubsystem {
			int subsystem_id;
			String ip_address;
			short os_type;
			short code_level;
			String serial_number;
		}
	   /**
		 * Given the parent computer ID and the computer object, this method gets the Timezone from the parent and sets 
		 * it in the computer object
		 * Note - it is possible that the parent got deleted and in that case, not finding a record
		 */
		private void updateCRGTimezone(TComputer computer, NasFiler filer) throws SQLException{
			
			TComputer parentComputer = TComputer.getComputer(null, null, filer.nfParentComputerID, null,dbc);
			if (parentComputer != null) {
				if (TraceLogger.enableTrace)
					   TraceLogger.traceMessage(3, TResComputer.class.getName(),
							   "getIDs", "Parent computer: " +parentComputer.networkName + ", "+ parentComputer.timezoneID);
				computer.timezoneID = parentComputer.timezoneID;
			}
			else {
				if (TraceLogger.enableTrace)
					   TraceLogger.traceMessage(3, TResComputer.class.getName(),
							   "getIDs", "Parent computer not found in the database.");
			}
			
		}
	   
	   /**
		 * Gets operating system type form database
		 *
		 * @param computer_id                      The computer ID.
		 * @throws GeneralException                Operation failed.
		 */
		   public short getOSType(int computer_id)
		   	throws GeneralException
		   {
		   	if (TraceLogger.enableTrace)
		   		TraceLogger.entry(TResComputer.class.getName(), "getOSType", "computer_id");
		   	short osType = 0;
		   		try
		   		{
		   			// Prepare the statement.
		   			selectStmt = prepareStmt(SELECT_OSTYPE);
		   			setPhase();

		   			// Fill in the parameter.
		   			setInt(selectStmt, computer_id);

		   			// Go for it.
		   			stmtPhase = 3;
		   			resultSet = selectStmt.executeQuery();
		   			getPhase();

		   			if (nextResult())
		   			{
		   				osType = getShort(resultSet);
		   			}
		   		}
		   		catch (SQLException e)
		   		{
		   			if (TraceLogger.enableTrace)
		   				TraceLogger.exception(TResComputer.class.getName(), "getOSType", e);
		   			stmtType = 0;
		   			sqlError(e);
		   		}
		   		finally
		   		{
		   			closeSelect();
		   			closeResultSet();
		   		}
		   	short traceResult = osType;
		   	if (TraceLogger.enableTrace)
		   		TraceLogger.exit(TResComputer.class.getName(), "getOSType", traceResult);
		   	return traceResult;
		   }
		   
		   
			   
			   /**
			    * Must be called before getSonasDisplayOSType(), which reuses this prepared
			    * statement for each call.
			    */
			   public void prepGetSonasDisplayOSType() throws GeneralException
			   {
				   if (TraceLogger.enableTrace)
					   TraceLogger.entry(TResComputer.class.getName(), "prepGetSonasDisplayOSType", "");
				   selectStmt = prepareStmt(SELECT_SONAS_TYPE);
				   if (TraceLogger.enableTrace)
					   TraceLogger.exit(TResComputer.class.getName(), "prepGetSonasDisplayOSType");
			}

			
			   /**
				* Gets display os type from ss table for  Sonas Box type/subsystemName
				*
				* @param computer_id the computer id
				* @return  short osType
				*/
				   public short getSonasDisplayOSType(int computer_id)
				   	throws GeneralException
				   {
				   	if (TraceLogger.enableTrace)
				   		TraceLogger.entry(TResComputer.class.getName(), "getSonasDisplayOSType", "computer_id");
				   	short osType = 0;
				   		try
				   		{
				   			setPhase();

				   			// Fill in the parameter.
				   			setInt(selectStmt, computer_id);

				   			// Go for it.
				   			stmtPhase = 3;
				   			resultSet = selectStmt.executeQuery();
				   			getPhase();

				   			if (nextResult())
				   			{
				   				osType = getShort(resultSet);
				   			}
				   		}
				   		catch (SQLException e)
				   		{
				   			if (TraceLogger.enableTrace)
				   				TraceLogger.exception(TResComputer.class.getName(), "getSonasDisplayOSType", e);
				   			stmtType = 0;
				   			sqlError(e);
				   		}
				   		finally
				   		{
				   			closeResultSet();
				   		}
				   	short traceResult = osType;
				   	if (TraceLogger.enableTrace)
				   		TraceLogger.exit(TResComputer.class.getName(), "getSonasDisplayOSType", traceResult);
				   	return traceResult;
				   }
				   
				   
					   	private class DisplayComputer
						{
					   		int cmpID;
					   		short displayOSType;
					   		String displayName;
						} 

						   public HashMap getAllHostDisplayInfo() throws GeneralException {

							   return getDisplayHostData(this.ALL_SUBSYSTEM_ID);
						   }
						   /**
						    * Loads SONAS display data through the device personality table and
						    * caches each row under the id argument. The statement is local and
						    * closed here, so the shared selectStmt is left untouched.
						    */
						   public HashMap<Integer, DisplayComputer> getDisplayHostData(int id) throws GeneralException {
								String methodName = "getDisplayHost";
								if (TraceLogger.enableTrace)
									TraceLogger.entry(TResComputer.class.getName(),
											methodName, "id");
								String stmt = null;
								String where = null;
								ResultSet rs = null;
								stmt = SELECT_SONAS_SS_INFO;
								where = " and h.computer_id = ";
	   
								   // Local statement so the shared select statement is left untouched.
								   PreparedStatement selectStmt;
								   if (id == this.ALL_SUBSYSTEM_ID) 
									   selectStmt = prepareStmt(stmt);
								   else
									   selectStmt = prepareStmt(stmt + where + id);
								   
								   try {
									   stmtPhase = 0;
									   stmtPhase = 3;
									   rs = selectStmt.executeQuery();
									   stmtPhase = 1;
									   while (rs.next())
									   {
										   DisplayComputer dc= new DisplayComputer();
										   dc.displayOSType = rs.getShort(1);
										   String ssName = rs.getString(2);
										   String hostName = rs.getString(3);
											// The display name is built from the host name and the
											// subsystem name.
											dc.displayName = Constants.formatSONASClusterForDisplay(hostName, ssName);

											   this.displayCompHashMap.put(id, dc);
									   }	   
								   }	//	try
								   	catch (SQLException e)
								   	{
									   if (TraceLogger.enableTrace)
										   TraceLogger.exception(TResComputer.class.getName(), methodName, e);
									   stmtType = 0;
									   sqlError(e);
								   	}	//	catch
								   	finally {
								   	    try {
								   	        if (rs != null) {
								   	            rs.close();
								   	        }
								   	        if (selectStmt != null) {
								   	        	selectStmt.close();
								   	        }				   	       
								   	    } catch (SQLException e) { /* ignore */ }
								   	}					   
							   if (TraceLogger.enableTrace)
									   TraceLogger.exit(TResComputer.class.getName(),
											   methodName, "");
							   return this.displayCompHashMap;
							}

						   /**
						    * Returns the cached display data, querying on a miss; null when the
						    * computer has no SONAS subsystem.
						    */
						   public DisplayComputer getDisplayHost(int id) throws GeneralException {
							   String methodName = "getDisplayHost";
							   if (TraceLogger.enableTrace)
								   TraceLogger.entry(TResComputer.class.getName(),
										   methodName, "id");
							   DisplayComputer dc = this.displayCompHashMap.get(id);
							   if (dc != null) {
								   return dc;
							   }
							   else {
								   this.displayCompHashMap = getDisplayHostData(id);
								   return this.displayCompHashMap.get(id);
							   }
							   
						   }	   

						   /**
						    * Returns -1 when there is no display data for the ID.
						    */
						   public short getHostDisplayOSType(int id ) throws GeneralException {
							   String methodName = "getHostDisplayOSType";
							   if (TraceLogger.enableTrace)
								   TraceLogger.entry(TResComputer.class.getName(),
										   methodName, "id");
							   DisplayComputer dc = getDisplayHost(id );
							   if (dc != null)
								   return dc.displayOSType;
							   else
								   return (short)-1;
						   }	

						   /**
						    * Returns null when there is no display data for the ID.
						    */
						   public String getHostDisplayName(int id ) throws GeneralException {
							   String methodName = "getHostDisplayName";
							   if (TraceLogger.enableTrace)
								   TraceLogger.entry(TResComputer.class.getName(),
										   methodName, "id");
							   DisplayComputer dc = getDisplayHost(id );
							   if (dc != null)
								   return dc.displayName;
							   else
								   return null;
						   }	
   	
}	// TResComputer
