/*
 * Reads and writes the t_stat_computer table of per-computer statistics, and joins it with host,
 * attribute, run, agent, share and domain tables to fill Computer chains, NameList chains and
 * NasFilerAdmin chains. The methods share statement, result-set and cursor fields (selectStmt,
 * insertStmt, updateStmt, staticStmt, resultSet, colIndex, stmtPhase, stmtType) inherited from
 * RepositoryAccess, so one instance runs one statement at a time, and the column order of each SQL
 * string must match the order of the getX/setX calls that read or bind it. Some flows need a
 * prepare call first: prepSaveFiler before saveFiler, prepPingSelect or prepGroupSelect before
 * getComputerGroup, prepFetchByID before fetchByID, prepSelectDomainID before fetchDomainID, and
 * initQueryBySchedule or initQueryByAttrType before fetchQueryBySchedule. The OS-type filter
 * fragments are built once, in a static block, from Constants predicates.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.HasID;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.MissingAlertAccessible;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * w.r.t. table t_stat_computer
 */
public class TStatComputer extends RepositoryAccess implements NameListQueryable, MissingAlertAccessible, EnclosureAccessor
{
  /**
   * Key column of t_stat_computer; each per-computer statement in this class filters or joins on
   * it.
   */
  public static final String ID_COLUMN_NAME = "computer_id";
  public static final byte NETWARE = 1;
  public static final byte NO_NETWARE = 2;
  public byte[] productVersions;

  /**
   * Set only by initQueryByAttrType; while it is non-null, fetchQueryBySchedule hands each fetch
   * to it instead of reading the discovery result set.
   */
  private QueryBySchedule queryBySchedule;
  /**
   * Starts false in the constructor and changes only through setDiskArrayLicensed.
   */
  private boolean diskArrayLicensed;
  /**
   * Created once in the constructor as a Timestamp of 0 ms (the Unix epoch) and reused for every
   * bind of last_probe_time.
   */
  private Timestamp tsProbe; // passed to setTimestamp for the last probe time
  /*
   * The columns filled in from the database
   */
  private static final String SELECT = "select distinct s.computer_id, s.group_id, s.domain_id, s.manufacturer, s.model, " +
      "s.serial_number, s.os_type, s.cpu_architecture, s.os_version, s.processor_type, s.processor_speed, " +
      "s.processor_count, s.ram, s.swap_space, s.disk_capacity, s.disk_free_space, s.fs_free_space, s.last_boot_time, " +
      "s.last_probe_time, " +
      "s.probe_status, s.owned_disk_cap, s.owned_disk_free_sp, s.cluster_id, s.node_hosted_id, s.is_vm";
  /**
   * Appended to SELECT by getComputerStats; the single parameter is the computer ID.
   */
  private static final String UNIQUE = " from t_stat_computer s where s.computer_id = ?";
  /**
   * Appended after SELECT, it adds three columns after the 25 base ones: the status of the latest
   * run for schedules tied through attribute type 16 (column 26), the latest finish time of runs
   * with status '1' (column 27) and r.discovered_time (column 28). Both joins are LEFT OUTER, so
   * computers with no runs still come back, with nulls in those columns. The inner join to
   * t_res_host drops computers without a host row.
   */
  private static final String GUI = ", JOBS.STATUS AS PROBE_STATUS, RUNS.FINISH_TIME\tAS LAST_DATA_COLLECTION, r.discovered_time " +
      " from t_stat_computer s inner join t_res_host r on s.computer_id = r.computer_id " +
      "LEFT OUTER JOIN ( SELECT STATUS, FT, JOBS.RESOURCE_ID AS DEVICE_ID FROM T_RUNS RS INNER JOIN ( SELECT MAX(FINISH_TIME) AS FT, RESOURCE_ID \t\t\t\tFROM T_RUNS \t\t\t\tINNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 " +
          "\t\t\t\tGROUP BY RESOURCE_ID ) JOBS ON JOBS.FT = RS.FINISH_TIME ) AS JOBS ON JOBS.DEVICE_ID = s.computer_id " +
          "LEFT OUTER JOIN ( SELECT MAX(FINISH_TIME) AS FINISH_TIME, ATT.RESOURCE_ID AS DEVICE_ID FROM T_RUNS R INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = R.SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16 WHERE R.STATUS = '1' GROUP BY ATT.RESOURCE_ID ) AS RUNS ON s.COMPUTER_ID = RUNS.DEVICE_ID ";
  /**
   * Followed by the parenthesised marker list that constructSelectedComputersSQL builds.
   */
  private static final String COMPUTER_LIST = " WHERE s.computer_id in ";
  /**
   * Used by getGuiComputerStatsByType; the parameter is an OS type.
   */
  private static final String TYPE = " WHERE s.os_type = ?";

  /**
   * Set in the static block. It excludes unmanaged and hypervisor OS types but keeps cluster
   * resource group types, unlike EXCLUDE_UNMANAGED_OSTYPES.
   */
  private static String EXCLUDE_UNMANAGED_OSTYPES_NOT_CRG;
  public static String EXCLUDE_UNMANAGED_OSTYPES;
  public static String EXCLUDE_NAS;
  public static String EXCLUDE_UNMANAGED_SERVERS;
  private static final String GUI_UNIQUE = " WHERE s.computer_id = ?";

  /**
   * The 25 columns are bound in this order: computer_id and group_id by executeInsert, then the
   * other 23 by setStatistics. Processor_count comes before processor_speed here, which is the
   * reverse of SELECT, so any new column must be added in the same position in both this string
   * and setStatistics.
   */
  private static final String INSERT = "insert into t_stat_computer (computer_id, group_id, domain_id, manufacturer, " +
      "model, serial_number, os_type, cpu_architecture, os_version, processor_type, processor_count, processor_speed, " +
      "ram, swap_space, disk_capacity, disk_free_space, fs_free_space, last_boot_time, last_probe_time, probe_status, " +
      "owned_disk_cap, owned_disk_free_sp, cluster_id, node_hosted_id, is_vm) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /* Update all columns; assume that the group is being managed elsewhere */
  private static final String UPDATE =
      "update t_stat_computer set domain_id = ?, manufacturer = ?, model = ?, serial_number = ?, " +
          "os_type = ?, cpu_architecture = ?, os_version = ?, processor_type = ?, processor_count = ?, " +
          "processor_speed = ?, ram = ?, swap_space = ?, disk_capacity = ?, disk_free_space = ?, " +
          "fs_free_space = ?, last_boot_time = ?, last_probe_time = ?, probe_status = ?, " +
          "owned_disk_cap = ?, owned_disk_free_sp = ?, cluster_id = ?, node_hosted_id = ?, is_vm = ? where computer_id = ?";

  /**
   * Binds cluster_id, node_hosted_id, then computer_id, in that order, in updateClusterMembership.
   */
  private static final String UPDATE_CLUSTER_MEMBERSHIP =
      "update t_stat_computer set cluster_id = ?, node_hosted_id = ? where computer_id = ?";

  private static final String UPDATE_DOMAIN = "update t_stat_computer set domain_id = ? where computer_id = ?";

  /**
   * Has no WHERE or ORDER BY. getComputerNames does all the filtering in Java, row by row.
   */
  private static final String SELECT_NAMES = "select os_type, computer_id from t_stat_computer ";
  private static final String SELECT_CLUSTER_RESOURCE_GROUP = "select computer_id from t_stat_computer where computer_id = ? and os_type in (?,?)";
  private static final String SELECT_COMPUTER_OS_TYPE = "select os_type from t_stat_computer where computer_id = ?";
  private static final String SELECT_CLUSTER_ID = "select cluster_id from t_stat_computer where computer_id = ?";
  private static final String SELECT_NODE_HOSTED_ID = "select node_hosted_id from t_stat_computer where computer_id = ?";
  /**
   * Returns the group's computers that have no t_res_attribute row of attribute type 17 and
   * resource type 1. Both prepPingSelect and prepGroupSelect prepare a statement with exactly one
   * group_id parameter, so getComputerGroup can bind either one.
   */
  private static final String SELECT_PING_CMP_GROUP =
      "select computer_id from t_stat_computer c where group_id = ? and not exists (select 1 from t_res_attribute where attribute_type = 17 and resource_type = 1 and resource_id = c.computer_id)";

  /**
   * Ends on a bare c.computer_id. initQueryByAttrType completes it with SQLUtil.appendInClause and
   * then SELECT_BY_ATTR_TYPE_PT_II, so this string is never run alone.
   */
  private static final String SELECT_BY_ATTR_TYPE_PT_I =
      "select distinct a.attribute_id, c.computer_id, a.exclude from t_stat_computer c, t_res_attribute a where a.attribute_type = ? and c.computer_id";
  private static final String SELECT_BY_ATTR_TYPE_PT_II;

  private static final String SELECT_DISCOVERY_COMPUTERS =
      "select distinct c.computer_id, c.domain_id, '1' from t_stat_computer c, t_res_ldap_tree t, t_res_pwd p where c.computer_id = t.computer_id and " +
          "t.tree_id = p.resource_id and p.user_name <> ' ' union all select computer_id, domain_id, '2' from t_stat_computer c where c.os_type";

  /**
   * Ends on c.os_type so that prepareDiscovery can append WHERE_DISCOVERY_OS_TYPE or
   * WHERE_WINDOWS. The literal '2' becomes the third column, which fetchQueryBySchedule reads into
   * nlState.
   */
  private static final String SELECT_DOMAIN_DISCOVERY_COMPUTERS =
      "select distinct c.computer_id, c.domain_id, '2' from t_stat_computer c where c.os_type";

  /**
   * Picks computers linked to an LDAP tree whose password row has a non-blank user name; the
   * literal '1' fills the third column that fetchQueryBySchedule reads into nlState.
   */
  private static final String SELECT_NETWARE_DISCOVERY_COMPUTERS =
      "select distinct c.computer_id, c.domain_id, '1' from t_stat_computer c, t_res_ldap_tree t, t_res_pwd p where c.computer_id = t.computer_id and " +
          "t.tree_id = p.resource_id and p.user_name <> ' ' ";
  /**
   * Appended after c.os_type in prepareDiscovery when license type 4 has expired.
   */
  private static final String WHERE_WINDOWS = " in (4,5)";
  private static final String NETWARE_COUNT = "select count(*) from t_stat_computer c, t_res_ldap_tree t, t_res_pwd p where c.computer_id = t.computer_id and " +
      "t.tree_id = p.resource_id and p.user_name <> ' ' ";

  /**
   * Built in the static block as " not in (...)" with the NAS box and cluster resource group OS
   * types.
   */
  public static String WHERE_DISCOVERY_OS_TYPE;
  public static String WHERE_NAS;
  /**
   * Sorts by domain_id, then computer_id, then the literal marker column, so fetchQueryBySchedule
   * returns the computers grouped by domain.
   */
  private static final String ORDER_DISCOVERY_COMPUTERS = " order by 2, 1, 3";

  private static final String SELECT_GROUP_MEMBERS = "select computer_id from t_stat_computer where group_id = ?";
  /**
   * The second parameter leaves the calling computer out, so domainHasOtherOSAgents counts only
   * the other members of the domain.
   */
  private static final String SELECT_DOMAIN_SIZE = "select computer_id from t_stat_computer where domain_id = ? and computer_id <> ?";
  /**
   * Column order read by selectNames: os_type, computer_id, host_name, cluster_id, manufacturer,
   * model, serial_number, the largest VM ID hosted by this computer, is_vm, detectable. fetchByID
   * reads only the first three.
   */
  private static final String JOIN_1 =
      "select s.os_type, s.computer_id, r.host_name, s.cluster_id, s.manufacturer, s.model, s.serial_number, (select max(vm.vm_id) from t_res_vmware_vm vm   where vm.host_id = s.computer_id), s.is_vm, r.detectable " +
          "from t_stat_computer s, t_res_host r where r.computer_id = s.computer_id";
  /**
   * queryDependents reads the columns in this order. "order by 2, 3 desc" sorts by host_name and,
   * within a name, puts the higher exclude value first.
   */
  private static final String JOIN_3 = "select s.computer_id, r.host_name, a.exclude, s.cluster_id, s.os_type, s.is_vm from " +
      "t_stat_computer s, t_res_host r, t_res_attribute a where a.attribute_id = ? and " +
      "s.computer_id = a.resource_id and r.computer_id = s.computer_id and " +
      "r.computer_id = a.resource_id order by 2, 3 desc";
  /**
   * The literal resource types 1 and 103 pick the share rows; the joined domain is the share row's
   * computer_id, matched against t_res_domain.domain_id.
   */
  private static final String SELECT_WINDOWS_FILERS =
      "select distinct r.os_type, r.computer_id, d.domain_id, r.network_name, d.name from " +
          "t_res_host r, t_res_domain d, t_res_share s where r.computer_id = s.resource_id and s.resource_type in (1,103) and s.computer_id = d.domain_id";
  /**
   * The SQL keeps rows with a positive domain_id and an os_type other than 20; selectAgents then
   * keeps only Windows types licensed under type 1.
   */
  private static final String SELECT_AGENTS =
      "select os_type, computer_id, domain_id from t_stat_computer where domain_id > 0 and os_type not in 20";
  /**
   * The two os_type parameters are bound to 20 and 34, the same pair that SELECT_CRG_IN_CLUSTER
   * takes with "in". Together the two queries split a cluster's hosts on those values.
   */
  private static final String SELECT_AGENTS_IN_CLUSTER =
      "select r.host_name, s.computer_id, s.os_type, s.cluster_id, s.is_vm from " +
          "t_stat_computer s, t_res_host r where r.computer_id = s.computer_id and " +
          "s.cluster_id = ? and s.os_type not in (?,?) order by host_name desc";
  /**
   * Column five is s.domain_id, which selectClusterResourceGroupsInCluster stores in nlID3.
   */
  private static final String SELECT_CRG_IN_CLUSTER =
      "select r.host_name, s.computer_id, s.os_type, s.cluster_id, s.domain_id, r.detectable from " +
          "t_stat_computer s, t_res_host r where r.computer_id = s.computer_id and " +
          "s.cluster_id = ? and s.os_type in (?,?) order by host_name desc";

  private static final String SELECT_CLUSTER_MEMBERS =
      "select r.host_name, s.computer_id, s.os_type, cluster_id from " +
          "t_stat_computer s, t_res_host r where r.computer_id = s.computer_id and " +
          "cluster_id = ? order by host_name desc";
  private static final String SELECT_FILERS_AND_DOMAINS =
      "select s.resource_id, d.domain_id, d.name from t_res_share s, t_res_domain d where s.computer_id = d.domain_id " +
          "and s.resource_type in (1,103)";
  /**
   * Can match more than one row; getSNMPComputerID keeps only the first.
   */
  private static final String SELECT_COMPUTER_BY_SSN = "select computer_id from t_stat_computer where serial_number = ?";
  private static final String SELECT_DOMAIN_ID = "select domain_id from t_stat_computer where computer_id = ?";
  /**
   * Appended to JOIN_1 by selectNames when req.excludeSONAS is set. It tests r.os_type, the host
   * table's copy of the type.
   */
  private static final String WHERE_NOT_SONAS = " and r.os_type not in (41,43,42,40)";

  /**
   * Run only by insert and update, and only for OS type 2 with a UUID other than "-1".
   */
  private static final String SET_UUID = "update t_stat_computer set uuid = ? where computer_id = ?";

  /** Excludes the agentless server OS types */
  private static final String WHERE_NOT_AGENTLESS_SERVER = " and r.os_type not in (46, 47, 48, 49, 50, 51)";

  // get VMs which have no CIMOM associated with their Host
  private static final String SELECT_VMS_WITH_NO_CIMOM =
      "SELECT s.computer_id, s.domain_id,  s.os_type, s.os_version, s.uuid, r.host_name, r.ip_address, r.discovered_time " +
          "from  T_STAT_COMPUTER s, t_res_host r " +
          "where s.computer_id = r.computer_id and s.is_vm > 0 and " +
          " s.computer_id not in (select distinct host_id from T_RES_VMWARE_VM where host_id is not null)";

  /** Creates the component */
  public TStatComputer(Connection dbc)
  {
    // The base class keeps the connection as dbc, which every method here uses for its statements
    // and commits.
    super(dbc);
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "TStatComputer",
        "dbc");
    }
    // tableName is an inherited field; it is set here to the table this class covers.
    tableName = "t_stat_computer";
    queryBySchedule = null;
    diskArrayLicensed = false;
    tsProbe = new Timestamp(0L);
    
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "TStatComputer");
    }
  }

  public void setDiskArrayLicensed(boolean pDiskArrayLicensed)
  {
    this.diskArrayLicensed = pDiskArrayLicensed;
  }
  /**
   * Builds the query for the computers tied to an attribute
   * @param probeOnly if true, pick up only the probe attributes
   */
  private static final String JOIN_2(boolean probeOnly)
  {
    // Column order read by computersTiedTo: os_type, computer_id, exclude, is_vm. A row matches
    // when the attribute resource is the computer itself, its group or its cluster. An attribute
    // row of resource type 13 has no link to c at all, so it pairs with every computer. With
    // probeOnly set, only attribute type 16 rows count.
    return "select distinct c.os_type, c.computer_id, a.exclude,  c.is_vm from " +
        "t_stat_computer c, t_res_attribute a  where a.attribute_id = ? and " +
        (probeOnly ? "a.attribute_type = 16 and " : "") +
        " (c.computer_id = a.resource_id or c.group_id = a.resource_id or " +
        "  a.resource_id = c.cluster_id or a.resource_type = " +
        Short.toString((short) 13) +
        ") order by 2, 3 desc";
  }

  /**
   * Builds four OS-type exclusion lists over types 0 to 54. The else chain files each type under
   * the first predicate that holds, in this order: unmanaged or hypervisor, then cluster resource
   * group, then NAS, then agentless. A NAS type that is also unmanaged therefore goes into buf1
   * and buf2 only, not into buf3.
   */
  static
  {
    StringBuffer buf1 = new StringBuffer(128).append(" s.os_type not in (");
    StringBuffer buf2 = new StringBuffer(128).append(" s.os_type not in (");
    StringBuffer buf3 = new StringBuffer(128).append(" s.os_type not in (");
    StringBuffer buf4 = new StringBuffer(128).append(" s.os_type not in (");

    for (short ostype = 0; ostype < 55; ostype++)
    {
      // buf1 and buf2 both get unmanaged and hypervisor types. buf2 also gets cluster resource
      // group types, so EXCLUDE_UNMANAGED_OSTYPES drops everything
      // EXCLUDE_UNMANAGED_OSTYPES_NOT_CRG drops plus those types.
      if (Constants.isUnmanagedOS(ostype) || Constants.isHypervisor(ostype))
      {
        buf1.append(ostype).append(',');
        buf2.append(ostype).append(',');
      }
      else
      {
        if (Constants.isClusterResourceGroup(ostype))
        {
          buf2.append(ostype).append(',');
        }
        else
        {
          if (Constants.isNAS(ostype))
          {
            buf3.append(ostype).append(',');
          }
          else
          {
            // used in getGuiComputerStats
            if (Constants.isAgentlessOSType(ostype))
            {
              buf4.append(ostype).append(',');
            }
          }
        }
      }
    }

    // Each type is appended with a trailing comma, so the last character is swapped for the
    // closing bracket. For example, " s.os_type not in (3,7," becomes " s.os_type not in (3,7)".
    buf1.setCharAt(buf1.length() - 1, ')');
    buf2.setCharAt(buf2.length() - 1, ')');
    buf3.setCharAt(buf3.length() - 1, ')');
    buf4.setCharAt(buf4.length() - 1, ')');

    EXCLUDE_UNMANAGED_OSTYPES_NOT_CRG = buf1.toString();
    EXCLUDE_UNMANAGED_OSTYPES = buf2.toString();
    EXCLUDE_NAS = buf3.toString();
    EXCLUDE_UNMANAGED_SERVERS = buf4.toString();

    // Completes SELECT_BY_ATTR_TYPE_PT_I. Attribute rows of resource type 13 or 99 match every
    // computer, because they are not compared with c. Rows are sorted by attribute_id, then
    // computer_id, with the higher exclude value first.
    SELECT_BY_ATTR_TYPE_PT_II = " and (a.resource_id = c.computer_id or a.resource_id = " +
        "c.group_id or a.resource_type = " +
        Short.toString((short) 13) +
        " or a.resource_type = " +
        Short.toString((short) 99) +
        ") order by 1, 2, 3 desc";

    // WHERE_DISCOVERY_OS_TYPE
    buf1 = new StringBuffer(50);
    buf1.append(" not in (");
    // 56 is above the loop's last value of 54, so no OS type is skipped here; 8, passed for
    // WHERE_NAS below, does fall in the range and is left out.
    appendNasAndCRGOSTypes(buf1, true, true, 56);
    buf1.append(')');
    WHERE_DISCOVERY_OS_TYPE = buf1.toString();

    // WHERE_NAS
    buf1 = new StringBuffer(50);
    buf1.append(" in (");
    appendNasAndCRGOSTypes(buf1, true, false, 8);
    buf1.append(')');
    WHERE_NAS = buf1.toString();
  }

  /**
   * Appends the NAS and/or Cluster Resource Group OS types as a comma separated list
   */
  public static void appendNasAndCRGOSTypes(StringBuffer buf, boolean includeNas, boolean includeCRG, int exclude)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "appendNasAndCRGOSTypes",
        "buf, includeNas, includeCRG, exclude");
    }
    // The first flag puts a comma only between entries. For types 3 and 9 the buffer gets "3,9",
    // with no leading or trailing comma, so the caller supplies both brackets.
    boolean first = true;

    for (short ostype = 0; ostype < 55; ostype++)
    {
      // The exclude value is checked first. A type is appended once even when it is both a NAS box
      // and a cluster resource group, because the two tests are joined by a single or.
      if ((ostype != exclude) && ((includeNas && Constants.isNasBox(ostype)) || (includeCRG && Constants.isClusterResourceGroup(ostype))))
      {
        if (!first)
        {
          buf.append(',');
        }

        first = false;
        buf.append(ostype);
      }
    }
    
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "appendNasAndCRGOSTypes");
    }
  }

  /**
   * Loads one computer by cmpID into c through fetchRow, without the probe-status columns. The
   * result is true only when a row was found, and beenProbed.value receives that same value.
   */
  public boolean getComputerStats(Computer c, MutableBoolean beenProbed)
      throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getComputerStats",
        "c, beenProbed");
    }

    boolean status = false;
    

    try
    {
      // A new statement is prepared on each call and closed in finally, so no prepare call is
      // needed first.
      selectStmt = prepareStmt(SELECT + UNIQUE);
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, c.cmpID);

      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // SELECT + UNIQUE returns exactly the 25 base columns, so fetchProbeStatus must be false
      // here or fetchRow would read past the last column.
      status = fetchRow(c, false);
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),
            "getComputerStats", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    beenProbed.value = status;

    boolean traceResult = status;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getComputerStats",
        traceResult);
    }

    return traceResult;
  }

  /**
   * The shorter overloads pass false for each filter they do not take.
   */
  public boolean getGuiComputerStats(Computer c) throws GeneralException { return getGuiComputerStats(c, false, false, false); }

  public boolean getGuiComputerStats(Computer c, boolean excludeCRG) throws GeneralException { return getGuiComputerStats(c, excludeCRG, false, false); }

  /**
   * With c.cmpID == -2, c becomes the head of a chain holding every computer that passes the
   * OS-type filters; otherwise only the computer with that ID is read into c. Either way the GUI
   * columns are read as well, and the result is true when at least one row came back.
   */
  public boolean getGuiComputerStats(Computer c, boolean excludeCRG, boolean excludeNAS, boolean excludeUnmanaged) throws GeneralException
  {
   
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getGuiComputerStats", "c");
    }

    boolean status = false;
    boolean all = (c.cmpID == -2); // -2 requests all computers

    try
    {
      if (all)
      {
        // Builds the WHERE clause from the static fragments. excludeCRG chooses between the two
        // unmanaged lists; NAS and agentless exclusions are joined on with " and ". No parameter
        // is bound, since all values are literals in the SQL.
        selectStmt = prepareStmt(SELECT + GUI + " WHERE " + ((excludeCRG) ? EXCLUDE_UNMANAGED_OSTYPES : EXCLUDE_UNMANAGED_OSTYPES_NOT_CRG) +
            ((excludeNAS) ? (" and " + EXCLUDE_NAS) : "") +
            ((excludeUnmanaged) ? (" and " + EXCLUDE_UNMANAGED_SERVERS) : ""));
      }
      else
      {
        // In the single-computer case excludeCRG and excludeNAS are ignored; only excludeUnmanaged
        // adds a filter to the ID lookup.
        selectStmt = prepareStmt(SELECT + GUI + GUI_UNIQUE + ((excludeUnmanaged) ? (" and " + EXCLUDE_UNMANAGED_SERVERS) : ""));
        stmtPhase = 0;
        colIndex = 1;
        setInt(selectStmt, c.cmpID);
      }

      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // fetchProbeStatus is true because SELECT + GUI adds columns 26 and 27. fetchRow stops at
      // column 27, so the next getTimestamp reads discovered_time from column 28.
      status = fetchRow(c, true);

      if (status)
      {
        c.cmpDiscoveredTime = getTimestamp(resultSet);

        if (all)
        {
          // Rows are read into a spare node, and c moves onto it only after a successful fetch.
          // For three rows: the first fills c, the second and third fill the spares, and the loop
          // ends with a fourth empty spare hanging from the last node.
          c.cmpNext = new Computer();

          while (fetchRow(c.cmpNext, true))
          {
            c = c.cmpNext;
            c.cmpDiscoveredTime = getTimestamp(resultSet);
            c.cmpNext = new Computer();
          }

          // Drops the last, unfilled spare so that the chain ends at the last row that was read.
          c.cmpNext = null;
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),
            "getGuiComputerStats", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    boolean traceResult = status;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getGuiComputerStats",
        traceResult);
    }

    return traceResult;
  }

  /**
   * checks whether the host has a t_res_host row but no t_stat_computer row
   * @param c the Computer object being retrieved
   */
  public boolean checkForCASFabricOnly(Computer c) throws GeneralException
  {
    // Returns true when cmpID has a t_res_host row but no t_stat_computer row, and false when both
    // rows exist or the host row is missing.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "checkForCASFabricOnly","c");
    }

    boolean status = false;

    try
    {
      // In a LEFT OUTER JOIN an unmatched t_stat_computer side comes back as null, so the IS NULL
      // test keeps only hosts that have no statistics row.
      selectStmt = prepareStmt("select t_res_host.computer_id from t_res_host LEFT OUTER JOIN " +
            "t_stat_computer on t_stat_computer.computer_ID = t_res_host.computer_ID where " +
              "t_stat_computer.computer_ID IS NULL AND t_res_host.computer_ID = (?)");
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, c.cmpID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      if (nextResult())
      {
        // there is a row
        status = true;
      }
      else
      {
        // there is no row
        status = false;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "checkForCASFabricOnly",e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    boolean traceResult = status;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "checkForCASFabricOnly",
        traceResult);
    }

    return traceResult;
  }


  /**
   * Inserts row in the t_stat_computer table
   */
  public void insert(Computer c) throws GeneralException
  {
    
    // Inserts the row and commits it at once. Only when that insert succeeds does it create group
    // resources and set the UUID, and then it commits again. A duplicate key makes executeInsert
    // return false, and the method returns quietly without the follow-up steps.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "insert", "c");
    }

    insertStmt = prepareStmt(INSERT);
    // commit=true, so the new row is committed before the group-resource work starts and stays in
    // place even if that work fails.
    boolean insertSuccess = executeInsert(c, true);

    /*
     * Use the computer ID just inserted
     */
    try
    {
      if (insertSuccess == true)
      {
        /*
         * Insert rows for resources and variables based on this manufacturer,
         * model, and OS version (if there aren't any already).
         */
        TGroup2Res grp2ResAccessor = new TGroup2Res(dbc);

        // If either the name lookup or the OS-version update throws an SQLException, the catch
        // below still creates the resources, but with a null name.
        try
        { // update the computer name as well
          TComputer cmpInfo = TComputer.getComputer(null, null, c.cmpID, null, dbc);
          TComputer.updateOSVersion(c.cmpID, c.cmpOSVersion, dbc);
          grp2ResAccessor.insertNewResources(c.cmpID, c.cmpGroupID, cmpInfo.tsName, false);
        }
        catch (SQLException e)
        { // just insert w/o knowing the computer name
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(TStatComputer.class.getName(), "insert", e);
          }

          // Same call as in the try block, without the computer name.
          grp2ResAccessor.insertNewResources(c.cmpID, c.cmpGroupID, null, false);
        }

        // initialize the UUID when it is known and the OS type is 2
        if (c.cmpUUID != null && !c.cmpUUID.trim().equals("-1") && c.cmpOSType == 2)
        {
          PreparedStatement setUUID = null;

          try
          {
            setUUID = prepareStmt(SET_UUID);
            setUUID.setString(1, c.cmpUUID);         // update uuid
            setUUID.setInt(2, c.cmpID);              // update by computerID
            executeUpdate(setUUID);

          }
          catch (SQLException sqlEx)
          {
            if (TraceLogger.enableTrace)
            {
              TraceLogger.exception(TStatComputer.class.getName(), "update", sqlEx);
            }

          }
          finally
          {
            // clean up resources
            if (setUUID != null)
            {
              setUUID.close();
            }
          }
        }
      }

      // Commits the group-resource rows and the UUID update made after the insert commit.
      dbc.commit();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "insert", e);
      }

      stmtType = 1;
      sqlError(e);
    }
    finally
    {
      // Closes insertStmt, so a later executeInsert on this instance needs a new prepare, for
      // example through prepSaveFiler.
      closeInsert();
    }
    

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "insert");
    }
  }

  


  /**
   * Does not commit; the caller owns the transaction.
   */
  public boolean executeInsert(Computer c) throws GeneralException
  {
    return executeInsert(c, false);
  }

  /**
   * insertStmt must already be prepared, by insert or prepSaveFiler. Returns true after the row is
   * written, and false on a duplicate key, which is not reported through sqlError. Any other
   * SQLException goes to sqlError, and false is returned if that returns.
   */
  public boolean executeInsert(Computer c, boolean commit)
      throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "executeInsert", "c");
    }

    try
    {
      // Binds computer_id and group_id as parameters 1 and 2; setStatistics then binds parameters
      // 3 to 25 in the INSERT column order.
      stmtPhase = 0;
      colIndex = 1;
      setInt(insertStmt, c.cmpID);
      setInt(insertStmt, c.cmpGroupID);
      setStatistics(insertStmt, c);
      executeUpdate(insertStmt);

      if (commit)
      {
        dbc.commit();
      }

      boolean traceResult = true;

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(TStatComputer.class.getName(), "executeInsert",
          traceResult);
      }

      return traceResult;
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "executeInsert", e);
      }

      if (!SQLUtil.isDuplicateKeyViolation(e))
      { // a duplicate key means the row already exists
        stmtType = 1;
        sqlError(e);
      }

      boolean traceResult = false;

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(TStatComputer.class.getName(), "executeInsert",
          traceResult);
      }

      return traceResult;
    }
  }

  /**
   * prepare statements for saving a discovered filer
   * @throws com.syrerio.itsrm.common.GeneralException
   */
  public void prepSaveFiler() throws GeneralException
  {
    // Prepares insertStmt and updateStmt and leaves both open, so that saveFiler can be called
    // repeatedly without preparing again.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "prepSaveFiler", "");
    }
    insertStmt = prepareStmt(INSERT);
    prepUpdateDomain();
     
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "prepSaveFiler");
    }
  }

  /**
   * saves a discovered filer. If a row for this Computer is already present in t_stat_computer
   * just update the domain ID
   * @param c the Computer
   * @return true if the row was added, o/w false
   * @throws GeneralException
   */
  public boolean saveFiler(Computer c) throws GeneralException
  {
    // Tries the insert first. A false result here includes the duplicate-key case, which is the
    // cue to update only the domain.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "saveFiler", "c");
    }

    boolean rowInserted = executeInsert(c, true);

    // executeInsert has already run setStatistics, which sets cmpDomainID from cmpDomain (-1 when
    // cmpDomain is null). Without a domain object the update is therefore skipped.
    if (!rowInserted && (c.cmpDomainID > 0))
    {
      updateDomain(c);
    }

    if (rowInserted)
    {
      /*
       * Use the computer ID just inserted
       */
      try
      {
        /*
         * Insert rows for resources and variables based on this manufacturer,
         * model, and OS version (if there aren't any already).
         */
        TGroup2Res grp2ResAccessor = new TGroup2Res(dbc);

        try
        { // update the computer name as well
          TComputer cmpInfo = TComputer.getComputer(null, null, c.cmpID, null, dbc);
          grp2ResAccessor.insertNewResources(c.cmpID, c.cmpGroupID, cmpInfo.tsName, false);
        }
        catch (SQLException e)
        { // just insert w/o knowing the computer name
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(TStatComputer.class.getName(), "saveFiler", e);
          }

          grp2ResAccessor.insertNewResources(c.cmpID, c.cmpGroupID, null, false);
        }

        // Commits the group-resource rows; the t_stat_computer row itself was committed inside
        // executeInsert.
        dbc.commit();
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(TStatComputer.class.getName(), "saveFiler", e);
        }

        stmtType = 1;
        sqlError(e);
      }
    }

    boolean traceResult = rowInserted;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "saveFiler", traceResult);
    }

    return traceResult;
  }

  /**
   * prepare the statement used to update the domain
   */
  public void prepUpdateDomain() throws GeneralException
  {
    // Leaves updateStmt open for repeated updateDomain calls; nothing in this class closes it on
    // that path.
    updateStmt = prepareStmt(UPDATE_DOMAIN);
  }

  /**
   * update the domain
   * @param c the Computer
   */
  public void updateDomain(Computer c) throws GeneralException
  {
    // Needs updateStmt prepared by prepUpdateDomain or prepSaveFiler. It binds the domain ID and
    // then the computer ID, matching UPDATE_DOMAIN, and commits each call on its own.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "updateDomain", "c");
    }

    try
    {
      setPhase();
      setInt(updateStmt, c.cmpDomainID);
      setInt(updateStmt, c.cmpID);
      executeUpdate(updateStmt);
      dbc.commit();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "updateDomain", e);
      }
      stmtType = 2;
      sqlError(e);
    }
    

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "updateDomain");
    }
  }



  /**
   * update cluster membership data
   * @param c the Computer
   * @return true if the row was updated, o/w false
   * @throws GeneralException
   */
  public boolean updateClusterMembership(Computer c) throws GeneralException
  {
    // Unlike updateDomain, it prepares and closes its own statement on every call. The result is
    // true when at least one row was changed, so a missing computer row gives false.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "updateClusterMembership", "c");
    }

    int updateCount = 0;
    
    try
    {
      updateStmt = prepareStmt(UPDATE_CLUSTER_MEMBERSHIP);
      setPhase();
      setInt(updateStmt, c.cmpClusterID);
      setInt(updateStmt, c.cmpNodeHostedID);
      setInt(updateStmt, c.cmpID);
      updateCount = executeUpdate(updateStmt);
      dbc.commit();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "updateClusterMembership", e);
      }
      stmtType = 2;
      sqlError(e);
    }
    finally
    {
      closeUpdate();
    }

    boolean traceResult = (updateCount > 0);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "updateClusterMembership", traceResult);
    }

    return traceResult;
  }
  /**
   * Updates an existing row in the t_stat_computer table
   * @return True if a row is updated, false otherwise - in the latter case the application
   * should issue a call to insert().
   */
  public boolean update(Computer c) throws GeneralException
  {
    // Rewrites every statistics column except group_id for cmpID. A false result means no row
    // matched, which the javadoc treats as the cue to call insert.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "update", "c");
    }

    int updateCount = 0;

    updateStmt = prepareStmt(UPDATE);

    try
    {
      stmtPhase = 0;
      colIndex = 1;
      // setStatistics fills parameters 1 to 23 in the UPDATE column order, and computer_id becomes
      // parameter 24 for the WHERE clause.
      setStatistics(updateStmt, c);
      setInt(updateStmt, c.cmpID);
      updateCount = executeUpdate(updateStmt);
      // The statistics update is committed before the OS-version and UUID steps, so a failure in
      // those steps does not undo it. A failure to set the UUID is only traced.
      dbc.commit();
      // update os version
      TComputer.updateOSVersion(c.cmpID, c.cmpOSVersion, dbc);

      // initialize the UUID when it is known and the OS type is 2
      if (c.cmpUUID != null && !c.cmpUUID.trim().equals("-1") && c.cmpOSType == 2)
      {
        PreparedStatement setUUID = null;

        try
        {
          setUUID = prepareStmt(SET_UUID);
          setUUID.setString(1, c.cmpUUID);         // update uuid
          setUUID.setInt(2, c.cmpID);              // update by computerID
          executeUpdate(setUUID);

        }
        catch (SQLException sqlEx)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(TStatComputer.class.getName(), "update", sqlEx);
          }

        }
        finally
        {
          // clean up resources
          if (setUUID != null)
          {
            setUUID.close();
          }
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "update", e);
      }

      stmtType = 2;
      sqlError(e);
    }
    finally
    {
      closeUpdate();
    }

    boolean traceResult = (updateCount > 0);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "update", traceResult);
    }

    return traceResult;
  }

  /**
   * Returns false when the cursor has no more rows. Otherwise it fills c from the current row in
   * SELECT column order. The probe columns 26 and 27 are read only when fetchProbeStatus is true,
   * and the query must then supply them.
   */
  private boolean fetchRow(Computer c, boolean fetchProbeStatus)
      throws SQLException, GeneralException
  {
    
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "fetchRow", "c");
    }

    if (!nextResult())
    {
      boolean traceResult = false;

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(TStatComputer.class.getName(), "fetchRow",
          traceResult);
      }

      return traceResult;
    }

    stmtPhase = 1;
    colIndex = 1;
    // The reads follow SELECT: speed before count here, unlike INSERT and UPDATE, so the two
    // orders must be kept apart.
    c.cmpID = getInt(resultSet);
    c.cmpGroupID = getInt(resultSet);
    c.cmpDomainID = getInt(resultSet);
    c.cmpManufacturer = getString(resultSet);
    c.cmpModel = getString(resultSet);
    c.cmpSerialNumber = getString(resultSet);
    c.cmpOSType = getShort(resultSet);
    c.cmpCPUArchitecture = getShort(resultSet);
    c.cmpOSVersion = getString(resultSet);
    c.cmpProcessorType = getString(resultSet);
    c.cmpProcessorSpeed = getShort(resultSet);
    c.cmpProcessorCount = getShort(resultSet);
    c.cmpRAM = getInt(resultSet);
    c.cmpSwapSpace = getInt(resultSet);
    c.cmpDiskCapacity = getLong(resultSet);
    c.cmpDiskFreeSpace = getLong(resultSet);
    c.cmpFilesystemFreeSpace = getLong(resultSet);
    c.cmpLastBootTime = getTimestamp(resultSet);
    c.cmpLastProbeTime = getTimestamp(resultSet);
    c.cmpProbeStatus = getByte(resultSet);
    c.cmpOwnedDiskCap = getLong(resultSet);
    c.cmpOwnedDiskFreeSp = getLong(resultSet);
    c.cmpClusterID = getInt(resultSet);
    c.cmpNodeHostedID = getInt(resultSet);
    c.cmpMacAddrInEsxVmRange = 0;
    // Reads is_vm so that colIndex moves past it. The final cmpIsVM is then set by
    // VMWareRptUtilities.isVirtualMachine(c), which sees c with the column value already stored.
    c.cmpIsVM = (getInt(resultSet) > 0) ? true : false;

    // get 'isVM' from the computer object here
    c.cmpIsVM = VMWareRptUtilities.isVirtualMachine(c);

    // Columns 26 and 27 exist only in the SELECT + GUI queries.
    if (fetchProbeStatus)
    {
      c.cmpProbeStatusTRuns = getString(resultSet);
      c.cmpLastSuccessfulDataCollection = getLong(resultSet);
    }

    boolean traceResult = true;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "fetchRow", traceResult);
    }

    return traceResult;
  }

  /**
   * Binds the 23 columns from domain_id to is_vm, in INSERT/UPDATE order, starting at the caller's
   * current colIndex. It also writes c.cmpDomainID as a side effect, which saveFiler relies on.
   */
  private void setStatistics(PreparedStatement stmt, Computer c) throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "setStatistics", "stmt, c");
    }

    // The domain object wins over any cmpDomainID value the caller set; with no domain object the
    // stored ID is -1.
    if (c.cmpDomain == null)
    {
      c.cmpDomainID = -1;
    }
    else
    {
      c.cmpDomainID = c.cmpDomain.domID;
    }

    setInt(stmt, c.cmpDomainID);
    setString(stmt, c.cmpManufacturer);
    setString(stmt, c.cmpModel);
    setString(stmt, c.cmpSerialNumber);
    setShort(stmt, c.cmpOSType);
    setShort(stmt, c.cmpCPUArchitecture);
    setString(stmt, c.cmpOSVersion);
    setString(stmt, c.cmpProcessorType);
    setShort(stmt, c.cmpProcessorCount);
    setShort(stmt, c.cmpProcessorSpeed);
    setInt(stmt, c.cmpRAM);
    setInt(stmt, c.cmpSwapSpace);
    setLong(stmt, c.cmpDiskCapacity);
    setLong(stmt, c.cmpDiskFreeSpace);
    setLong(stmt, c.cmpFilesystemFreeSpace);
    setTimestamp(stmt, c.cmpLastBootTime);
    // tsProbe is passed as the extra argument for last_probe_time; no other timestamp bind here
    // takes one.
    setTimestamp(stmt, c.cmpLastProbeTime, tsProbe);
    setByte(stmt, c.cmpProbeStatus);
    setLong(stmt, c.cmpOwnedDiskCap);
    setLong(stmt, c.cmpOwnedDiskFreeSp);
    setInt(stmt, c.cmpClusterID);
    setInt(stmt, c.cmpNodeHostedID);
    // is_vm is stored as 1 or 0 from the same VMWareRptUtilities test that fetchRow applies on
    // read.
    setInt(stmt, VMWareRptUtilities.isVirtualMachine(c) ? 1 : 0);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "setStatistics");
    }
  }

  /**
   * Fetches rows from the t_stat_computer table
   * @param excludeDetector if true, omit systems licensed as detectors
   */
  public NameList getComputerNames(boolean excludeNAS, boolean excludeDetector) throws GeneralException { return getComputerNames(excludeNAS, excludeDetector, false); }

  /**
   * Returns the computer IDs that pass the filters as a NameList chain, or null when none do.
   * Unmanaged OS types are always skipped; NAS boxes, detector-licensed computers and hypervisors
   * are skipped only when their flag is set.
   */
  public NameList getComputerNames(boolean excludeNAS, boolean excludeDetector, boolean excludeHypervisor) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getComputerNames", "excludeNAS, excludeDetector");
    }

    NameList list = null;
    

    selectStmt = prepareStmt(SELECT_NAMES);

    try
    {
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      stmtPhase = 1;

      while (nextResult())       /* Extract from result set into list */
      {
        colIndex = 1;

        // The OS type is read and checked before the ID, so a filtered row skips its license
        // lookup.
        short osType = getShort(resultSet);

        if (Constants.isUnmanagedOS(osType) || (excludeNAS && Constants.isNasBox(osType)))
        {
          continue;
        }

        int computerID = getInt(resultSet);

        if ((excludeDetector && isDetector(computerID)) ||
            (excludeHypervisor && Constants.isHypervisor(osType)))
        {
          continue;
        }

        // Each new node is put at the front, so the list comes out in the reverse of the unsorted
        // result order.
        NameList newname = new NameList();
        newname.nlNext = list;
        list = newname;
        newname.nlID = computerID;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),
            "getComputerNames", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    NameList traceResult = list;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getComputerNames",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Fetch the result of a computer select that returned ID's in one column.
   */
  public NameList fetchNames() throws SQLException, GeneralException
  {
    // Reads the first column of each remaining row of resultSet, which the caller must already
    // have run. Nodes are added at the front, so the list is reversed, and it is null when there
    // are no rows.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "fetchNames", "");
    }

    NameList list = null;
    stmtPhase = 1;

    while (nextResult())
    {
      NameList newname = new NameList();
      newname.nlNext = list;
      list = newname;
      colIndex = 1;
      newname.nlID = getInt(resultSet);
    }

    NameList traceResult = list;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "fetchNames",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Prepares a ping sweep query
   */
  public void prepPingSelect() throws GeneralException
  {
    

    // The prepared statement stays open for repeated getComputerGroup calls.
    selectStmt = prepareStmt(SELECT_PING_CMP_GROUP);
  }

  /**
   * gets the list of computers in a ping sweep group
   * @param groupID the group ID
   */
  public NameList getComputerGroup(int groupID) throws GeneralException
  {
    // Binds groupID to whichever one-parameter select is already prepared, by prepPingSelect or
    // prepGroupSelect, and returns the IDs through fetchNames.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getComputerGroup", "groupID");
    }

    NameList list = null;
    try
    {
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, groupID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      list = fetchNames();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "getComputerGroup", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      // Only the result set is closed; selectStmt stays prepared for the next group.
      closeResultSet();
    }

    NameList traceResult = list;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getComputerGroup",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Prepares a query for selecting computers by group
   */
  public void prepGroupSelect() throws GeneralException
  {
    

    // The prepared statement stays open for repeated getComputerGroup calls.
    selectStmt = prepareStmt(SELECT_GROUP_MEMBERS);
  }

  /**
   * Retrieves the list of computer names for the GUI
   * @param req an object used in requesting lists
   */
  public NameList selectNames(GuiListReq req) throws GeneralException
  {
    // Builds one SQL statement from the request, runs it, then applies the remaining OS-type,
    // license and VM rules row by row. The result is a chain in host-name order, or null when no
    // row passes.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "selectNames", "req");
    }

    NameList head = null;
    NameList prev = null; // queue
    TResComputer cmpAccessor = new TResComputer(dbc);

    // strip the 20000 offset from the requested list type
    int listRequested = req.listRequested;
    // Request codes of 20000 and up lose 20000, so 20001 becomes 1; lower codes pass unchanged.
    // The stripped value is written back into req, so the caller's request object changes.
    if (listRequested >= 20000)
    {
      req.listRequested = listRequested - 10000 - 10000;
    }

    boolean excludeCRG = req.excludeVS;
    // Uses the already stripped code. List type 1 with a positive group ID keeps unmanaged OS
    // types even when req.includeUnmanaged is false.
    boolean includeUnmanaged = req.includeUnmanaged || ((req.listRequested == 1) && (req.groupID > 0));
    boolean excludeHypervisor = req.excludeHypervisors;

    /*
     * Skip the OS-type restriction (desiredOSType > 0) or see whether to
     * exclude only NAS filers (particular type == -1) or exclude any NAS box
     */

    short desiredOSType;

    // The value is handed to isDesiredOSType: -1 drops every NAS box, a positive qualifier keeps
    // only that OS type, and 0 applies no OS-type filter. A positive qualifier only counts when
    // qualifierID is 0.
    if (req.excludeNAS)
    {
      desiredOSType = -1;     // See below.
    }
    else
    {
      if ((req.qualifierID == 0) && (req.qualifier > 0))
      {
        desiredOSType = req.qualifier;
      }
      else
      {
        desiredOSType = 0;
      }
    }

    /* Construct query for selecting computers */
    StringBuffer buf = new StringBuffer();

    /* Specific question group */
    if (req.listRequested == 0)
    {
      // Same columns and order as JOIN_1, plus a join to t_view_group2res, so the row loop below
      // reads both query forms the same way.
      buf.append("select s.os_type, s.computer_id, r.host_name, s.cluster_id, s.manufacturer, s.model, s.serial_number, (select max(vm.vm_id) from t_res_vmware_vm vm   where vm.host_id = s.computer_id), s.is_vm, r.detectable " +
          "from t_stat_computer s, t_res_host r, t_view_group2res gr ");
      int[] groupIDList = { req.groupID };
      buf.append(" where r.computer_id = s.computer_id ");
      // Group2ResSqlUtil adds the group-view conditions for the single group ID on alias gr; the
      // group filter for this form is then the "in (gr.resource_id)" test.
      Group2ResSqlUtil.appendG2RWhere(
          buf, groupIDList, true, true, 13, "gr");
      buf.append(" AND s.computer_id in (gr.resource_id)");
    }
    else
    {
      // Every other list type starts from JOIN_1, which already has a WHERE clause, so each filter
      // after it is joined with " and ".
      buf.append(JOIN_1);

      // exclude agents older than 4.2 whose comm type is above 0
      if (req.resourceType == 15)
      {
        // only for computer with file systems gather the agents
        AgentManager.AgentAddress agentNode = new AgentManager.AgentAddress();
        // Walks every agent the agent manager lists, to collect the computers this filter will
        // leave out.
        Iterator it = Server.agentMgr.listAgents(agentNode);
        List strList = new ArrayList();

        String str_comm_type = null;
        int softwareVersion = 0;
        short comm_type = 0;
        String computer_ID = null;
        while (it.hasNext())
        {
          agentNode = (AgentManager.AgentAddress) (it.next());
          softwareVersion = agentNode.getSoftwareVersion();
          comm_type = agentNode.getsCommType();
          str_comm_type = String.valueOf(comm_type);

          // The comm type is compared as a string: String.valueOf(3) is "3", which sorts after
          // "0", so it counts; "0" and negative values such as "-1" do not. Only agents below
          // VERSION_4_2_0 are collected.
          if (softwareVersion < SoftwareVersion.VERSION_4_2_0 && str_comm_type.compareTo(Integer.toString(0)) > 0)
          {
            computer_ID = Integer.toString(agentNode.computerID);
            strList.add(computer_ID);
          }
        }
        // The iterator turns IDs 12 and 34 into "(12,34)". With no IDs, "(0)" keeps the "in"
        // clause valid.
        String ids = " ";
        if (!strList.isEmpty())
        {
          ids = "(";
          Iterator itr = strList.iterator();
          while (itr.hasNext())
          {
            ids += itr.next() + ((itr.hasNext()) ? "," : ")");
          }
        }
        else
        {
          ids = "(0)"; // do not omit anything
        }
        buf.append("  and s.computer_id not in (select computer_id from t_res_agent where computer_id in " +
            ids + ") ");
        // Also keeps only computers that own at least one file system row with a positive
        // scanning_comp_id.
        buf.append(" and s.computer_id in (select computer_id from t_res_filesystem where scanning_comp_id > 0 group by computer_id) ");
      }
      // Keeps only hosts that have an agent row with a comm_type above 0.
      if (req.excludeCAS)
      {
        buf.append(" AND r.computer_id in (select computer_id from t_res_agent where comm_type > ");
        buf.append(Integer.toString(0) + ")");
      }

      if (req.excludeSONAS == true)
      {
        buf.append(WHERE_NOT_SONAS);
      }
      // Agentless server OS types are always dropped from the non-group list forms.
      buf.append(WHERE_NOT_AGENTLESS_SERVER);
    }

    /* Specific question group or domain */

    if (req.groupID > 0)
    {
      // The group form already filters through the view, so group_id is added only for the other
      // forms. The domain filter by qualifierID applies only when no group is given.
      if (req.listRequested != 0)
      {
        buf.append(" AND s.group_id = ");
        buf.append(Integer.toString(req.groupID));
      }
    }
    else
    {
      if (req.qualifierID != 0)
      {
        buf.append(" AND s.domain_id = ");
        buf.append(Integer.toString(req.qualifierID));
      }
    }

    // Column 3 is host_name in both query forms.
    buf.append(" ORDER BY 3");
    selectStmt = prepareStmt(buf.toString());
    stmtPhase = 3;

    try
    {
      /* Extract data and put in the list of names to be returned */
      resultSet = selectStmt.executeQuery();
      stmtPhase = 0;

      while (nextResult())
      {
        colIndex = 1;

        short osType = getShort(resultSet);

        // Each test reads only the OS type, so a rejected row skips the license lookup and the
        // other column reads.
        if ((!includeUnmanaged && Constants.isUnmanagedOS(osType)) ||
            (excludeHypervisor && Constants.isHypervisor(osType)) ||
            (!isDesiredOSType(osType, desiredOSType)) ||
            (excludeCRG && Constants.isClusterResourceGroup(osType)))
        {
          continue;
        }

        // Read after the OS-type checks; colIndex is reset for every row, so skipped rows leave no
        // offset behind.
        int computerID = getInt(resultSet);

        if (req.excludeDetector && isDetector(computerID))
        {
          continue;
        }

        NameList element = new NameList();
        element.nlInfo = 1;
        element.nlID = computerID;
        element.nlID2 = osType;
        element.nlName = getString(resultSet);

        // The host_name read above stays as the name when getHostDisplayName returns null.
        if (Constants.isSoNasBox(osType))
        {
          String hostname = cmpAccessor.getHostDisplayName(computerID);

          if (hostname != null)
          {
            element.nlName = hostname;
          }
        }

        element.nlClusterID = getInt(resultSet);
        String manufacturer = getString(resultSet);
        String model = getString(resultSet);
        String serialNumber = getString(resultSet);
        int vmID = getInt(resultSet);
        int isVM = getInt(resultSet);
        // A VM is recognised by the is_vm column or by the VMWareRptUtilities test on type,
        // manufacturer, model and serial number. nlID3 gets the hosted VM ID, or -1 when that
        // column is 0.
        if (isVM > 0 || VMWareRptUtilities.isVirtualMachine(osType, manufacturer, model, serialNumber, 0, null))
        {
          element.nlID3 = (vmID != 0) ? vmID : -1;
        }
        element.nlDetectable = getInt(resultSet);

        // Each clustered row creates its own TResCluster to fill in the cluster details.
        if (element.nlClusterID > 0)
        {
          TResCluster trescluster = new TResCluster(dbc);
          trescluster.fillInClusterDetails(element);
        }

        // Tail insertion keeps the ORDER BY 3 sequence.
        if (prev != null)
        {
          prev.nlNext = element;
        }
        else
        {
          head = element;
        }

        prev = element; // queue
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "selectNames", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    // append the agent versions to the names
    if (req.getVersions == true)
    {
      // Runs after the select is closed, because getVersions prepares its own statement into the
      // shared selectStmt.
      getVersions(head);
    }
    NameList traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "selectNames",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Determines if this OS type is desired
   * Skip the OS-type restriction (desiredOSType > 0) or see whether to
   * exclude only NAS filers (particular type == -1) or exclude any NAS box
   * @param osType the OS type
   * @param desiredOSType the requested OS type
   * @return true if the type is 'ok', o/w false
   */
  private boolean isDesiredOSType(short osType, short desiredOSType)
  {
    // For desiredOSType 0 every type passes; for -1 (any negative) a type passes unless it is a
    // NAS box; for a positive value such as 12 only OS type 12 passes.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "isDesiredOSType", "osType, desiredOSType");
    }

    boolean result;

    if (desiredOSType == 0)
    {
      result = true;
    }
    else
    {
      if (desiredOSType < 0)
      {
        result = !Constants.isNasBox(osType);
      }
      else
      {
        result = (osType == desiredOSType);
      }
    }

    boolean traceResult = result;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "isDesiredOSType", traceResult);
    }

    return traceResult;
  }

  /**
   * tests whether a computer is licensed as a detector
   * @param computerID the computer ID
   * @return true if the specified computer is licensed as a detector, o/w false
   */
  private boolean isDetector(int computerID)
  {
	  
    // Asks the server's license manager whether the computer holds license type 5; selectNames and
    // getComputerNames call this only when their detector filter is on.
    return Server.licenseMgr.isComputerLicensed(computerID, (byte) 5);
  }

  /*
   * This method returns true or false depending on whether the passed computer ID
   * is a hypervisor host.
   */
  public boolean isESXServer(int computerID) throws GeneralException
  {
    // Returns false when the computer has no row; otherwise it applies Constants.isHypervisor to
    // the stored OS type.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "isESXServer", "computerID");
    }

    boolean result = false;

    selectStmt = prepareStmt(SELECT_COMPUTER_OS_TYPE);

    try
    {
      setPhase();
      setInt(selectStmt, computerID);
      stmtPhase = 3;

      resultSet = selectStmt.executeQuery();
      if (nextResult())
      {
        colIndex = 1;

        int osType = getShort(resultSet);
        result = Constants.isHypervisor(osType);
      }
    }
    catch (SQLException sql)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "isESXServer", sql);
      }

      stmtType = 0;
      sqlError(sql);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "isESXServer", result);
    }

    return result;
  }

  /*
   * This method returns true or false depending on whether the passed computer ID
   * is a cluster resource group
   *
   */
  public boolean isClusterResourceGroup(int computerID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "isClusterResourceGroup", "computerID");
    }

    boolean result = false;

    selectStmt = prepareStmt(SELECT_CLUSTER_RESOURCE_GROUP);

    try
    {
      setPhase();
      setInt(selectStmt, computerID);
      // The two os_type parameters are 20 and 34, the same pair the cluster queries below use. Any
      // matching row makes the result true.
      setInt(selectStmt, 20);
      setInt(selectStmt, 34);
      stmtPhase = 3;

      resultSet = selectStmt.executeQuery();
      if (nextResult())
      {
        result = true;
      }
      else
      {
        result = false;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "isClusterResourceGroup", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    boolean traceResult = result;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "isClusterResourceGroup", traceResult);
    }

    return traceResult;
  }



  /*
   * Returns the computer ID for a serial number, or -1 if there is none
   */
  public int getSNMPComputerID(String SSN) throws GeneralException
  {
    // Returns the first computer ID whose serial_number equals SSN, or -1 when no row matches.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getSNMPComputerID", "SSN");
    }

    int result = -1;

    selectStmt = prepareStmt(SELECT_COMPUTER_BY_SSN);

    try
    {
      setPhase();
      setString(selectStmt, SSN);
      stmtPhase = 3;

      resultSet = selectStmt.executeQuery();
      if (nextResult())
      {
        colIndex = 1;

        result = getInt(resultSet);
      }
      else
      {
        result = -1;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "getSNMPComputerID", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    int traceResult = result;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getSNMPComputerID", traceResult);
    }

    return traceResult;
  }

  /**
   * Appends the agent's product version and build number to the name of
   * each matching computer in the list.
   *
   * @param list The list of computer names
   */
  public void getVersions(NameList list) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getVersions", "list");
    }


    selectStmt = prepareStmt("select computer_id, product_versions, build_number from t_res_agent");
    stmtPhase = 3;

    try
    {
      resultSet = selectStmt.executeQuery();
      while (nextResult())
      {
        getPhase();
        int computerID = getInt(resultSet);
        byte[] productVersions = getBytes(resultSet);
        short buildNumber = getShort(resultSet);

        // Linear scan, so the cost is the number of agent rows times the list length.
        for (NameList element = list; element != null; element = element.nlNext)
        {
          if (element.nlID == computerID)
          {
            String version = " - (" +
                productVersions[0] + "." +
                productVersions[1] + "." +
                productVersions[2] + "." +
                buildNumber + ")";
            element.nlName += version; /* Do a concatenate */
          }
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "getVersions", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getVersions");
    }
  }

  /**
   * Prepares a query for selecting a computer by resourceID
   */
  public void prepFetchByID() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "prepFetchByID", "");
    }

    // Appends an ID filter to JOIN_1; the statement stays open for repeated fetchByID calls.
    StringBuffer buf = new StringBuffer(180);
    buf.append(JOIN_1);
    buf.append(" and s.computer_id = ?");
    selectStmt = prepareStmt(buf.toString());

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "prepFetchByID");
    }
  }


  /**
   * Fetches a computer by ID
   * @return True if a row was found, false otherwise.
   */
  public boolean fetchByID(Share share) throws GeneralException
  {
    // Needs prepFetchByID first. It binds share.shResourceID, and when a row is found it
    // overwrites shResourceID with computer_id and shPath with host_name. Only the result set is
    // closed, so the statement can be reused.
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "fetchByID", "share");
    }

    boolean result = false;
    setPhase();

    try
    {
      setInt(selectStmt, share.shResourceID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      if (nextResult())
      {
        result = true;
        getPhase();
        // The OS type is read and ignored so that colIndex reaches computer_id.
        getShort(resultSet); // skip the OS type
        share.shResourceID = getInt(resultSet);
        share.shPath = getString(resultSet);
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "fetchByID", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
    }

    boolean traceResult = result;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "fetchByID", traceResult);
    }

    return traceResult;
  }

  /**
   * Performs a query by attribute type
   * @param list The object to query
   */
  public void initQueryByAttrType(short attributeType, HasID list) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "initQueryByAttrType", "attributeType, list");
    }

    // Builds and runs a query over attribute type attributeType for the computer IDs in list, and
    // leaves the result set open. A QueryBySchedule wrapper is then created, and
    // fetchQueryBySchedule delegates to it from then on.
    StringBuffer buf = new StringBuffer(400);
    buf.append(SELECT_BY_ATTR_TYPE_PT_I);
    // Completes the bare c.computer_id at the end of SELECT_BY_ATTR_TYPE_PT_I with the IDs from
    // list.
    SQLUtil.appendInClause(buf, list);
    buf.append(SELECT_BY_ATTR_TYPE_PT_II);
    selectStmt = prepareStmt(buf.toString());
    setPhase();

    try
    {
      setShort(selectStmt, attributeType);
      resultSet = selectStmt.executeQuery();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "initQueryByAttrType", e);
      }

      stmtType = 0;
      sqlError(e);
    }

    // Created even after an SQLException, as long as sqlError returns, so later fetches go through
    // the wrapper.
    queryBySchedule = new QueryBySchedule(this, null);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "initQueryByAttrType");
    }
  }

  /**
   * Queries the list of computers tied to an object attribute
   * @param excludeNonOS If true, exclude NAS boxes and detectors
   */
  public NameList computersTiedTo(int objectID, boolean excludeNonOS)
      throws GeneralException { return computersTiedTo(objectID, excludeNonOS, false, false, false); }

  public NameList computersTiedTo(int objectID, boolean excludeNonOS, boolean excludeHypervisors)
      throws GeneralException { return computersTiedTo(objectID, excludeNonOS, excludeHypervisors, false, false); }

  /**
   * Returns the computers tied to attribute objectID, directly or through their group, their
   * cluster or a resource-type-13 row. Unmanaged and agentless OS types are always dropped;
   * hypervisors, NAS boxes, SoNAS boxes and detector-licensed computers are dropped only when
   * their flag is set. The list is in reverse result order, so computer IDs come out descending.
   */
  public NameList computersTiedTo(int objectID, boolean excludeNonOS, boolean excludeHypervisors, boolean excludeSonas, boolean probeOnly)
      throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "computersTiedTo", "objectID, excludeNonOS");
    }

    NameList head = null; // list
    selectStmt = prepareStmt(JOIN_2(probeOnly));
    stmtType = 0;
    colIndex = 1;
    stmtPhase = 0;

    try
    {
      setInt(selectStmt, objectID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      LicenseManager lm = Server.licenseMgr;
      int computerID = -1;
      boolean excluded = false;
      short osType = 0;
      int isVM = 0;

      {
        // -3 is a start value that cannot equal a fetched ID, so the first kept row always opens a
        // new computer.
        int lastComputerID = -3;
        stmtPhase = 1;
        while (nextResult())
        {
          colIndex = 1;
          osType = getShort(resultSet);

          // Rows rejected by OS type do not update lastComputerID. All rows of one computer share
          // its OS type, so they are all rejected together.
          if (Constants.isUnmanagedOS(osType) ||
              (excludeHypervisors && Constants.isHypervisor(osType)) ||
              (excludeNonOS && Constants.isNasBox(osType)) ||
              (excludeSonas && Constants.isSoNasBox(osType)) ||
              (Constants.isAgentlessOSType(osType)))
          {
            continue;
          }
          computerID = getInt(resultSet);

          // License type 5 is checked here directly, like isDetector, but only when excludeNonOS
          // is set.
          if (excludeNonOS && lm.isComputerLicensed(computerID, (byte) 5))
          {
            continue;
          }

          excluded = getBoolean(resultSet);
          isVM = getInt(resultSet);

          // With "order by 2, 3 desc" a computer's rows are adjacent and the highest exclude value
          // comes first. Only that first row decides, so a computer with any excluding row is
          // dropped even if other rows would include it.
          if (computerID != lastComputerID)
          {
            lastComputerID = computerID;
            if (excluded)
            {
              continue;
            }

            NameList item = new NameList();
            item.nlID = computerID;
            item.nlInfo = osType;
            // nlID3 receives one of three fixed marker values, or 0. The hypervisor, VM and plain
            // branches run only when the resource group check does not match.
            if (Constants.isClusterResourceGroup(osType))
            {
              item.nlID3 = -2147483545;
            }
            else if (Constants.isHypervisor(osType))
            {
              item.nlID3 = -2147483547;
            }
            else
            {
              if (isVM != 0)
              {
                item.nlID3 = -2147483546;
              }
              else
              {
                item.nlID3 = 0 ;
              }
            }
            // Front insertion reverses the ascending computer_id order of the query.
            item.nlNext = head;
            head = item; // add on front
          }
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "computersTiedTo", e);
      }

      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    NameList traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "computersTiedTo",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Queries the list of computers dependent on this object
   */
  public NameList queryDependents(int attributeID) throws GeneralException { return queryDependents(attributeID, false); }

  /**
   * Returns in host-name order the computers tied directly to attributeID through resource_id. An
   * exclude flag sets nlState to 1 instead of dropping the row, and hypervisors are dropped only
   * when excludeHypervisors is set.
   */
  public NameList queryDependents(int attributeID, boolean excludeHypervisors) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "queryDependents", "attributeID");
    }

    NameList head = null; // returned
    // A new statement is prepared on every call and closed in finally.
    selectStmt = prepareStmt(JOIN_3);
    stmtType = 0;
    colIndex = 1;
    stmtPhase = 0;

    try
    {
      setInt(selectStmt, attributeID); // get all dependants
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      NameList prev = null; // queue
      stmtPhase = 1;

      while (nextResult())
      {
        NameList element = new NameList();
        element.nlInfo = 1;
        colIndex = 1;
        element.nlID = getInt(resultSet);
        element.nlName = getString(resultSet);

        // A false exclude value leaves nlState at the default that NameList gives it.
        if (getBoolean(resultSet) == true)
        {
          element.nlState = 1;
        }

        element.nlClusterID = getInt(resultSet); // set ClusterID

        int osType = getInt(resultSet);

        // The skipped node is dropped before it is linked, so the queue stays intact.
        if (excludeHypervisors && Constants.isHypervisor(osType))
        {
          continue;
        }

        int isVM = getInt(resultSet);

        if (Constants.isClusterResourceGroup(osType))
        {
          element.nlID3 = -2147483545;
        }
        else if (Constants.isHypervisor(osType))
        {
          element.nlID3 = -2147483547;
        }
        else
        {
          if (isVM != 0)
          {
            element.nlID3 = -2147483546;
          }
          else
          {
            element.nlID3 = 0 ;
          }
        }

        // Each clustered row creates its own TResCluster to fill in the cluster details.
        if (element.nlClusterID > 0)
        {
          TResCluster trescluster = new TResCluster(dbc);
          trescluster.fillInClusterDetails(element);
        }

        if (prev == null) // Queue
        {
          head = element;
        }
        else
        {
          prev.nlNext = element;
        }

        prev = element;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "queryDependents", e);
      }

      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    NameList traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "queryDependents",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Obtain the number of NetWare systems defined
   * @return the number of NetWare systems defined
   */
  public int getNetwareCount() throws GeneralException
  {
    // Returns 0 when the query returns no row; otherwise it returns the count of computers that
    // have an LDAP tree and a password row with a non-blank user name.
    int result = 0;
    selectStmt = prepareStmt(NETWARE_COUNT);

    try
    {
      resultSet = selectStmt.executeQuery();

      // Reads resultSet.next() directly and resets colIndex to 1. The count is the first
      // column.
      if (resultSet.next())
      {
        colIndex = 1;
        result = getInt(resultSet);
      }
    }
    catch (SQLException e)
    {
      stmtType = 0;
      stmtPhase = 3;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    return result;
  }

  /**
   * Not supported; always throws
   * @param scheduleID the schedule ID
   * @param isScan if true the query is for a scan
   */
  public void initQueryBySchedule(int scheduleID, boolean isScan) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "initQueryBySchedule", "scheduleID");
    }

    // Every call fails with message STA0254I after the entry trace, so no exit trace is written.
    throw new GeneralException(MessageLog.getMessage("STA0254I", null)); /* Invalid Q */
  }
  /**
   * Prepares the discovery query for the job type
   * @param scheduleID the schedule ID
   * @param jobType the job type
   */
  public void initQueryBySchedule(int scheduleID, short jobType) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "initQueryBySchedule", "scheduleID, jobType");
    }

    // Leaves the discovery result set open for fetchQueryBySchedule. queryBySchedule is not reset
    // here, so the discovery rows are read only if initQueryByAttrType was never called on this
    // instance.
    prepareDiscovery(jobType);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "initQueryBySchedule");
    }
  }

  private void prepareDiscovery(short jobType) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "prepareDiscoveryNoES", "");
    }

    StringBuffer buffer = new StringBuffer(512);

    // Any other job type uses the domain query, whose OS-type fragment depends on license type 4.
    if (jobType == 106) // NetWare discovery
    {
      buffer.append(SELECT_NETWARE_DISCOVERY_COMPUTERS);
      buffer.append(ORDER_DISCOVERY_COMPUTERS);
    }
    else
    {
      buffer.append(SELECT_DOMAIN_DISCOVERY_COMPUTERS);
      
      // While license type 4 has not expired, every OS type except the NAS box and cluster
      // resource group types qualifies; after it expires only " in (4,5)" remains.
      if (!Server.licenseMgr.isExpired((byte) 4))
      {          
        buffer.append(WHERE_DISCOVERY_OS_TYPE);
      }
      else
      {
        buffer.append(WHERE_WINDOWS);
      }

      buffer.append(ORDER_DISCOVERY_COMPUTERS);
    }

    try
    {
      selectStmt = prepareStmt(buffer.toString());
      // The result set is left open on purpose; fetchQueryBySchedule reads it one row per call and
      // closes the statement when the rows run out.
      resultSet = selectStmt.executeQuery();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "prepareDiscoveryNoES", e);
      }

      stmtType = 0;
      stmtPhase = 3;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "prepareDiscoveryNoES");
    }
  }

  /**
   * Extracts data from the queryBySchedule structure
   * @param element The places to store the extract
   * @return true if a row was found, false otherwise
   */
  public boolean fetchQueryBySchedule(NameList element) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "fetchQueryBySchedule", "element");
    }

    // The attribute-type path wins whenever initQueryByAttrType has run on this instance.
    if (queryBySchedule != null)
    {
      boolean traceResult = queryBySchedule.fetch(element);

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(TStatComputer.class.getName(),
          "fetchQueryBySchedule", traceResult);
      }

      return traceResult;
    }

    boolean gotRow = false;
    LicenseManager lm = Server.licenseMgr;

    try
    {
      // Skips rows whose computer lacks license type 1. With rows for computers 7 (unlicensed) and
      // 9 (licensed), one call passes over 7 and returns 9. Even a skipped computer's ID is
      // written into nlID2, so nlID2 is only meaningful when true is returned.
      do
      {
        gotRow = nextResult();

        if (!gotRow)
        {
          // The statement is closed when the rows run out, so a new initQueryBySchedule is needed
          // before further discovery fetches.
          closeSelect();

          break;
        }

        getPhase();
        element.nlID2 = getInt(resultSet); // computerID
      }
      while (!lm.isComputerLicensed(element.nlID2, (byte) 1));

      // domain_id goes to nlID and the '1'/'2' marker column to nlState.
      if (gotRow)
      {
        element.nlID = getInt(resultSet); // domain ID
        element.nlState = getByte(resultSet);
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "fetchQueryBySchedule", e);
      }

      stmtType = 0;
      sqlError(e);
    }

    boolean traceResult = gotRow;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "fetchQueryBySchedule", traceResult);
    }

    return traceResult;
  }

  /**
   * Get a list of NAS filers with their domains
   * @return the list
   */
  public NasFilerAdmin selectWindowsFilers() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "selectWindowsFilers", "");
    }

    NasFilerAdmin head = null;
    NasFilerAdmin prev = null; // queue

    try
    {
      // Uses a plain statement, closed in finally, because the query has no parameters.
      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery(SELECT_WINDOWS_FILERS);

      while (nextResult())
      {
        getPhase();

        short osType = getShort(resultSet);

        // OS type 8 is skipped
        if (osType == 8)
        {
          continue;
        }

        // Of the share-linked hosts, only NAS box OS types (other than type 8) become filers; tail
        // insertion keeps the result order.
        boolean isNasBox = Constants.isNasBox(osType);

        if (isNasBox)
        {
          NasFilerAdmin filer = new NasFilerAdmin();
          filer.nfaFilerID = getInt(resultSet);
          filer.nfaDomainID = getInt(resultSet);
          filer.nfaNetworkName = getString(resultSet);
          filer.nfaDomainName = getString(resultSet);

          if (prev != null)
          {
            prev.nfaNext = filer;
          }
          else
          {
            head = filer;
          }

          prev = filer;
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),
            "selectWindowsFilers", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeStaticStmt();
    }

    NasFilerAdmin traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "selectWindowsFilers",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Returns a list of licensed Windows Agent computers
   * @return the list
   */
  public NameList selectAgents() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "selectAgents", "");
    }

    NameList head = null;

    try
    {
      staticStmt = createStatement();
      // Uses a plain statement, closed in finally, because the query has no parameters.
      resultSet = staticStmt.executeQuery(SELECT_AGENTS);

      while (nextResult())
      {
        getPhase();

        short osType = getShort(resultSet);
        // Non-Windows rows are dropped before the license lookup.
        boolean isWindows = Constants.isWindows(osType);

        if (isWindows)
        {
          int compID = getInt(resultSet);

          // nlID2 gets the computer ID and nlID the domain ID; nodes go on the front, so the list
          // is reversed.
          if (Server.licenseMgr.isComputerLicensed(compID, (byte) 1))
          {
            NameList node = new NameList();
            node.nlID2 = compID;
            node.nlID = getInt(resultSet); // domain ID
            node.nlNext = head;
            head = node;
          }
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "selectAgents", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeStaticStmt();
    }

    NameList traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "selectAgents",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Returns the licensed systems in a cluster that are not cluster resource groups
   * @param cluster_id The cluster ID
   * @return the list
   */
  public NameList selectAgentsInCluster(int cluster_id) throws GeneralException
  {
   

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "selectAgentsInCluster",
        "cluster_id");
    }

    NameList head = null;

    try
    {
      // Prepared on every call and closed in finally; the bound 20 and 34 go into the "not in"
      // list.
      selectStmt = prepareStmt(SELECT_AGENTS_IN_CLUSTER);
      setPhase();
      setInt(selectStmt, cluster_id);
      setInt(selectStmt, 20);
      setInt(selectStmt, 34);
      resultSet = selectStmt.executeQuery();

      while (nextResult())
      {
        getPhase();

        String name = getString(resultSet);
        int compID = getInt(resultSet);

        // An unlicensed row is dropped before its remaining columns are read.
        if (Server.licenseMgr.isComputerLicensed(compID, (byte) 1))
        {
          NameList node = new NameList();
          node.nlName = name;
          node.nlID = compID;
          node.nlID2 = getShort(resultSet);
          node.nlInfo = 1;
          node.nlClusterID = getInt(resultSet);
          // Column five of SELECT_AGENTS_IN_CLUSTER is is_vm, so nlID3 holds that value here.
          node.nlID3 = getInt(resultSet);

          if (node.nlClusterID > 0)
          {
            TResCluster trescluster = new TResCluster(dbc);
            // getClusterByID supplies only the cluster name and domain name; no license check
            // applies to them.
            Cluster c = trescluster.getClusterByID(node.nlClusterID);
            node.nlClusterName = c.clusterName;
            node.nlClusterDomain = c.domain_name;
          }

          node.nlNext = head;
          head = node;
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "selectAgentsInCluster", e);
      }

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
    {
      TraceLogger.exit(TStatComputer.class.getName(),
        "selectAgentsInCluster", traceResult);
    }

    return traceResult;
  }

  /**
   * Returns CRGs associated with a specific cluster
   * @param cluster_id The cluster ID
   * @return the list
   */
  public NameList selectClusterResourceGroupsInCluster(int cluster_id)
      throws GeneralException
  {
    

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(),
        "selectClusterResourceGroupsInCluster",
        "cluster_id");
    }

    NameList head = null;

    try
    {
      // Same 20 and 34 pair, here as the "in" list, with no license filter applied to the rows.
      selectStmt = prepareStmt(SELECT_CRG_IN_CLUSTER);
      setPhase();
      setInt(selectStmt, cluster_id);
      setInt(selectStmt, 20);
      setInt(selectStmt, 34);
      resultSet = selectStmt.executeQuery();

      while (nextResult())
      {
        getPhase();

        NameList node = new NameList();
        node.nlName = getString(resultSet);
        node.nlID = getInt(resultSet);
        node.nlID2 = getShort(resultSet);
        node.nlInfo = 1;
        node.nlClusterID = getInt(resultSet);
        // Column five of SELECT_CRG_IN_CLUSTER is domain_id, so nlID3 holds the domain ID here,
        // unlike in selectAgentsInCluster.
        node.nlID3 = getInt(resultSet);

        node.nlDetectable = getInt(resultSet);

        if (node.nlClusterID > 0)
        {
          TResCluster trescluster = new TResCluster(dbc);
          Cluster c = trescluster.getClusterByID(node.nlClusterID);
          node.nlClusterName = c.clusterName;
          node.nlClusterDomain = c.domain_name;
        }

        node.nlNext = head;
        head = node;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),
            "selectClusterResourceGroupsInCluster", e);
      }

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
    {
      TraceLogger.exit(TStatComputer.class.getName(),
        "selectClusterResourceGroupsInCluster", traceResult);
    }

    return traceResult;
  }

  /**
   * Returns computers related to shares with associated domain names
   * @return The list
   */
  public NameList selectComputersAndDomains() throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "selectComputersAndDomains", "");
    }

    NameList head = null;

    try
    {
      staticStmt = createStatement();
      // Each node holds the share's resource_id in nlID, the domain ID in nlID2 and the domain
      // name in nlName, in reverse result order.
      resultSet = staticStmt.executeQuery(SELECT_FILERS_AND_DOMAINS);

      while (nextResult())
      {
        getPhase();

        NameList node = new NameList();
        node.nlID = getInt(resultSet);
        node.nlID2 = getInt(resultSet);
        node.nlName = getString(resultSet);
        node.nlNext = head;
        head = node;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),
            "selectComputersAndDomains", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeStaticStmt();
    }

    NameList traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(),
        "selectComputersAndDomains", traceResult);
    }

    return traceResult;
  }

  /**
   * Checks if another licensed computer reports to the same domain
   *
   * @return true if another licensed computer is available
   */
  public boolean domainHasOtherOSAgents(int domainID, int computerID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(),
        "domainHasOtherOSAgents", "domainID, computerID");
    }

    boolean foundOSAgent = false;
    LicenseManager lm = Server.licenseMgr;
    // Stops at the first other computer in the domain that holds license type 1; computerID itself
    // is excluded in the SQL.
    selectStmt = prepareStmt(SELECT_DOMAIN_SIZE);

    try
    {
      setPhase();
      setInt(selectStmt, domainID);
      setInt(selectStmt, computerID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      // The overload that takes the result set is used here; it is the only such call in this
      // class.
      while (nextResult(resultSet))
      {
        getPhase();
        int fetchedID = getInt(resultSet);

        if (lm.isComputerLicensed(fetchedID, (byte) 1))
        {
          foundOSAgent = true;
          break;
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "domainHasOtherOSAgents", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    boolean traceResult = foundOSAgent;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "domainHasOtherOSAgents", traceResult);
    }

    return traceResult;
  }

  /**
   * prepare to select domain ID by computer ID. This implies lazy fetching of domain ID
   * @throws GeneralException
   */
  public void prepSelectDomainID() throws GeneralException
  {
    // The statement stays open for repeated fetchDomainID calls.
    selectStmt = prepareStmt(SELECT_DOMAIN_ID);
  }

  /**
   * Fetch a computer's domain ID
   * @return the domain_ID
   * @param pRowPresent an outBean parameter used to communicate that fetch truly returned nothing
   */
  public int fetchDomainID(int computerID, MutableBoolean pRowPresent) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "fetchDomainID", "computerID, pRowPresent");
    }
    // Needs prepSelectDomainID first. It returns -1 when there is no row, and pRowPresent, when
    // given, lets the caller tell that case apart from a stored -1.
    int result = -1; // access with selectStmt
    stmtPhase = 0;
    colIndex = 1;

    try
    {
      setInt(selectStmt, computerID);
      stmtPhase = 3;

      resultSet = selectStmt.executeQuery();

      // Calls resultSet.next() directly, so the row-present flag reflects exactly whether the
      // query returned a row.
      boolean rowPresent = resultSet.next();

      if (pRowPresent != null)
      {
        pRowPresent.value = rowPresent;
      }
      if (rowPresent) // rowPresent
      {
        getPhase();
        result = getInt(resultSet);
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "fetchDomainID", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      // Only the result set is closed, so the prepared statement survives for the next computer.
      closeResultSet();
    }

    int traceResult = result;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "fetchDomainID",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Fetch a computer's domain ID
   *
   * @return the domain_ID
   */
  public int fetchDomainID(int computerID) throws GeneralException {
    return fetchDomainID(computerID, null);
  }


  /**
   * select all member of a specific cluster
   * @param clusterID ID of the cluster
   * @return list the list of computers in this cluster
   * @throws GeneralException
   */
  public NameList getClusterMembers(int clusterID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getClusterMembers", "clusterID");
    }

    NameList head = null;
    

    try
    {
      // Prepared per call; column order is host_name, computer_id, os_type, cluster_id. Front
      // insertion reverses the descending host-name order, giving ascending names.
      selectStmt = prepareStmt(SELECT_CLUSTER_MEMBERS);
      setPhase();
      setInt(selectStmt, clusterID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      while (nextResult())
      {
        getPhase();
        NameList node = new NameList();
        node.nlName = getString(resultSet); // hostname
        node.nlID    = getInt(resultSet);   // computer id
        node.nlID2   = getInt(resultSet);   // os type
        node.nlClusterID = getInt(resultSet);

        // Every matched row has the requested cluster ID, so any positive clusterID triggers a
        // details lookup for each row.
        if (node.nlClusterID > 0)
        {
          TResCluster trescluster = new TResCluster(dbc);
          trescluster.fillInClusterDetails(node);
        }

        node.nlNext  = head;
        head         = node; // insert in front
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "getClusterMembers", e);
      }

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
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getClusterMembers", traceResult);
    }

    return traceResult;
  }

  /**
   * Returns the cluster ID of a computer, or -1 if there is none
   *
   * @param computerID
   * The computer ID
   */
  public int getClusterID(int computerID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getClusterID", "c");
    }

    int cluster_id = -1;
    

    try
    {
      selectStmt = prepareStmt(SELECT_CLUSTER_ID);
      setPhase();
      setInt(selectStmt, computerID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // A NULL cluster_id is reported as -1, the same value as a missing row, through the wasNull
      // check below.
      getPhase();

      if (nextResult())
      {
        cluster_id = getInt(resultSet);

        if (resultSet.wasNull())
        {
          cluster_id = -1;
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "getClusterID", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    int traceResult = cluster_id;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getClusterID",
        traceResult);
    }

    return traceResult;
  }


  /**
   * Returns the CRG's node hosted id
   */
  public int getCRGNodeHostedID(int computerID) throws GeneralException
  {
    // Returns 0 for a missing row; a NULL column is passed through as whatever getInt returns,
    // with no wasNull check.
    int node_hosted_id = 0;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getCRGNodeHostedID", "computerID");
    }

    try
    {
      selectStmt = prepareStmt(SELECT_NODE_HOSTED_ID);
      setPhase();
      setInt(selectStmt, computerID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      getPhase();

      if (nextResult())
      {
        node_hosted_id = getInt(resultSet);
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), "getCRGNodeHostedID", e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    int traceResult = node_hosted_id;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), "getCRGNodeHostedID",
        traceResult);
    }

    return traceResult;
  }

  /**
   * Gets all VMs whose host is not associated with a CIMOM.
   * @param c the first Computer
   */
  public boolean getVMsWithNoCimom(Computer c)
      throws GeneralException
  {
    String methodName = "getVMsWithNoCimom";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), methodName, "c");
    }

    boolean status = false;

    try
    {
      // Selects VM rows whose computer ID never appears as a host_id in T_RES_VMWARE_VM, and fills
      // the chain starting at c. The result is true when at least one row came back.
      selectStmt = prepareStmt(SELECT_VMS_WITH_NO_CIMOM);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      // The cursor is moved before each node is filled, and a new node is made only when another
      // row exists, so unlike the GUI loaders no unfilled node is left at the end.
      status = nextResult();
      boolean moreRows = status;

      while (moreRows)
      {
        stmtPhase = 1;
        colIndex = 1;
        c.cmpID = getInt(resultSet);
        c.cmpDomainID = getInt(resultSet);
        c.cmpOSType = getShort(resultSet);
        c.cmpOSVersion = getString(resultSet);
        c.cmpUUID = getString(resultSet);

        // The host name serves as both the host name and the display name of the GComputer.
        c.gComputer = new GComputer();
        c.gComputer.gcComputerID = c.cmpID;
        c.gComputer.gcHostName = getString(resultSet);
        c.gComputer.gcTSName = c.gComputer.gcHostName; // display name
        c.gComputer.gcIpAddress = getString(resultSet);

        c.cmpDiscoveredTime = getTimestamp(resultSet);
        // Each row creates its own TResDomain to look up the domain name by ID.
        c.cmpDomain = new Domain();
        c.cmpDomain.domID = c.cmpDomainID;
        TResDomain resDomainAccessor = new TResDomain(dbc);
        resDomainAccessor.getName(c.cmpDomain);

        moreRows = nextResult();

        if (moreRows)
        {
          c.cmpNext = new Computer();
          c = c.cmpNext;
        }
        else
        {
          c.cmpNext = null;
        }
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(), methodName, e);
      }

      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }

    boolean traceResult = status;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TStatComputer.class.getName(), methodName, traceResult);
    }
    return traceResult;
  }

  /**
   * Gets the statistics of the selected computers
   * @param c the first Computer
   * @param selectedComputers array of selected computer IDs
   * @return true if a row was found, o/w false
   * @throws GeneralException
   */
  public boolean getGuiComputerStatsList(Computer c, Object[] selectedComputers) throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getGuiComputerStatsList", "c");
    }
    boolean status = false;
    // constructSelectedComputersSQL gives one marker per array entry, so the loop below binds
    // every element in order with setObject.
    String stmt = SELECT + GUI + constructSelectedComputersSQL(selectedComputers);

    try
    {
      selectStmt = prepareStmt(stmt);
      stmtPhase = 0;
      colIndex = 1;
      for (int i = 0; i < selectedComputers.length; i++)
      {
        selectStmt.setObject(i + 1, selectedComputers[i]);
      }
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // The same list-building pattern as getGuiComputerStats, with discovered_time read from
      // column 28 for each filled node.
      status = fetchRow(c, true);

      if (status)
      {
        c.cmpDiscoveredTime = getTimestamp(resultSet);
        c.cmpNext = new Computer();

        while (fetchRow(c.cmpNext, true))
        {
          c = c.cmpNext;
          c.cmpDiscoveredTime = getTimestamp(resultSet);
          c.cmpNext = new Computer();
        }

        c.cmpNext = null;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),"getGuiComputerStatsList", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }
    boolean traceResult = status;

    if (TraceLogger.enableTrace) 
    {
      TraceLogger.exit(TStatComputer.class.getName(),"getGuiComputerStatsList", traceResult);
    }

    return traceResult;
  }

 /**
  * Get computer by type
  * @param c the first Computer
  * @param type the OS type
  * @return true if a row was found, o/w false
  * @throws GeneralException 
  */
  public boolean getGuiComputerStatsByType(Computer c, int type) throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TStatComputer.class.getName(), "getGuiComputerStatsByType", "c");
    }
    boolean status = false;
    
    try
    {
      // Returns every computer of one OS type as a chain starting at c, with no unmanaged or NAS
      // filter applied.
      String stmt = SELECT + GUI + TYPE;
      selectStmt = prepareStmt(stmt);
      stmtPhase = 0;
      colIndex = 1;
      setInt(selectStmt, type);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      status = fetchRow(c, true);

      if (status)
      {
        c.cmpDiscoveredTime = getTimestamp(resultSet);
        c.cmpNext = new Computer();

        while (fetchRow(c.cmpNext, true))
        {
          c = c.cmpNext;
          c.cmpDiscoveredTime = getTimestamp(resultSet);
          c.cmpNext = new Computer();
        }

        c.cmpNext = null;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TStatComputer.class.getName(),"getGuiComputerStatsByType", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      closeResultSet();
      closeSelect();
    }
    boolean traceResult = status;

    if (TraceLogger.enableTrace) 
    {
      TraceLogger.exit(TStatComputer.class.getName(),"getGuiComputerStatsByType", traceResult);
    }

    return traceResult;
  }

  /**
   * Used by getGuiComputerStatsList
   * @param selectedComputers
   * @return SQL string with a parameter marker for each selected computer
   */
  String constructSelectedComputersSQL(Object[] selectedComputers)
  {
    // Puts one "?," per selected computer and turns the last comma into ")". Three entries give "
    // WHERE s.computer_id in  (?,?,?)".
    StringBuffer selectedComputersSQL = new StringBuffer(COMPUTER_LIST);
    selectedComputersSQL.append(" (");
    for (int i = 0; i < selectedComputers.length; i++)
    {
      selectedComputersSQL.append('?');
      selectedComputersSQL.append(',');
    }

    selectedComputersSQL.setCharAt(selectedComputersSQL.length() - 1, ')');
    return selectedComputersSQL.toString();
  }
}
