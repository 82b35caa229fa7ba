/*
 * Reads hypervisor host records for a report. getReportData builds one fixed query, limited to a
 * single os_type value and to rows whose latest flag is 'Y' in either case, and sorted by host
 * name. It maps each row into an RUHypervisorBean through fetchData and keeps the beans that the
 * optional column filter accepts. JDBC errors go to the inherited sqlError, and close runs in a
 * finally block, where it swallows any failure from closeSelect.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.RUHypervisorBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class RptRUHypervisor extends RepositoryAccess
  implements GuiDataProvider
{
  private StringBuffer buf = new StringBuffer(2000);

  /**
   * Each column is aliased to the label that fetchData reads by name. The left join keeps
   * computers that have no slave-server row, and for those both server name columns come back
   * null. The text ends inside a where clause, so any condition appended after it must start with
   * and.
   */
  private static final String SELECT_ALL = "SELECT c.TPC_SERVER_ID tpcServerId, s.SERVER_NAME tpcServerName, s.DISPLAY_NAME tpcServerDisplayName, c.HOST_NAME hypervisorName, c.OS_VERSION osVersion, c.RAM ram, c.DISK_CAPACITY diskSpace, c.NUM_DISKS numDisks, c.PROC_COUNT numCPUs, c.IP_ADDRESS ipAddress, c.SERIAL_NUMBER serialNumber, c.MODEL_NAME modelName, c.MANUFACTURER_NAME manufacturerName, c.FS_FREESPACE fsFreeSpace, c.OS_TYPE osType, c.NETWORK_NAME networkName, c.PROC_TYPE processorType, c.PROC_SPEED processorSpeed, c.CPU_ARCHITECTURE cpuArchitecture, c.SWAP_SPACE swapSpace FROM t_res_ru_computer c left join t_res_ru_slave_servers s on c.tpc_server_id = s.server_id where os_type = " + 28;

  private static final String ORDER_BY_HYPERVISOR = " order by c.HOST_NAME ";

  /**
   * Wrapped in upper() so both 'y' and 'Y' match. It must be appended before the order by clause.
   */
  private static final String WHERE_TYPE = " and upper(latest) = 'Y'";

  private HashMap tpcServerNames = new HashMap();
  private GuiReportReq grr;

  public RptRUHypervisor(Connection dbc)
  {
    super(dbc);
  }

  public Serializable getReportData(GuiReportReq grr)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(), "getReportData", null == grr ? "null" : grr.toString());

    boolean rowSelected = true;
    ReportFilter filter = null;
    RUHypervisorBean lvFilter = new RUHypervisorBean();

    // A ReportFilter is built only when the request carries column filters; otherwise every
    // fetched row is kept.
    if (grr.columnFilters != null)
      filter = new ReportFilter(grr, lvFilter);

    int counter = 0;
    ArrayList dataList = new ArrayList();
    RUHypervisorBean[] data = null;
    try
    {
      this.buf.append(SELECT_ALL);

      this.buf.append(WHERE_TYPE);

      this.buf.append(ORDER_BY_HYPERVISOR);

      String sqlText = this.buf.toString();

      this.selectStmt = prepareStmt(sqlText);

      this.stmtPhase = 3;
      this.resultSet = this.selectStmt.executeQuery();
      this.stmtPhase = 1;
      while (nextResult()) {
        counter++;
        getPhase();
        RUHypervisorBean lv = new RUHypervisorBean();

        fetchData(lv, this.resultSet);

        isVirtualMachine(lv);

        if ((filter == null) || (filter.isSelected(lv)))
        {
          dataList.add(lv);
        }
      }
      // Sizing the array from the list lets toArray fill it and return it with the right element
      // type. No rows gives an empty array. data stays null only if the catch runs and sqlError
      // returns.
      data = new RUHypervisorBean[dataList.size()];
      data = (RUHypervisorBean[])dataList.toArray(data);
    }
    catch (SQLException e)
    {
      this.stmtType = 0;
      sqlError(e);
    }
    finally
    {
      close(this);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(), "getReportData", null == data ? "null" : data.toString());
    return data;
  }

  private void fetchData(RUHypervisorBean data, ResultSet rs)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(), "fetchData", (null == data ? "null" : data.toString()) + ", " + (null == rs ? "null" : rs.toString()));
    try
    {
      // Per JDBC, getInt and the other numeric getters return 0 for SQL NULL columns.
      data.tpcServerId = rs.getInt("tpcServerId");
      data.tpcServerName = rs.getString("tpcServerName");
      // A non-empty display name replaces the server name. A null or empty one leaves server_name,
      // which is itself null when the left join found no server.
      String displayName = rs.getString("tpcServerDisplayName");
      if ((displayName != null) && (displayName.length() != 0)) {
        data.tpcServerName = displayName;
      }
      data.hypervisorName = rs.getString("hypervisorName");
      data.osVersion = rs.getString("osVersion");
      data.ram = rs.getLong("ram");
      data.diskSpace = rs.getLong("diskSpace");
      data.numDisks = rs.getLong("numDisks");
      data.numCPUs = rs.getShort("numCPUs");
      data.ipAddress = rs.getString("ipAddress");
      data.serialNumber = rs.getString("serialNumber");
      data.modelName = rs.getString("modelName");
      data.manufacturerName = rs.getString("manufacturerName");
      data.fsFreeSpace = rs.getLong("fsFreeSpace");
      data.osType = rs.getShort("osType");
      data.networkName = rs.getString("networkName");
      data.processorType = rs.getString("processorType");
      data.processorSpeed = rs.getShort("processorSpeed");
      data.cpuArchitecture = rs.getShort("cpuArchitecture");
    }
    catch (SQLException e)
    {
      this.stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(), "fetchData", null == data ? "null" : data.toString());
  }

  /**
   * Swallowing GeneralException keeps a close failure from replacing the array being returned or
   * an exception already thrown in the try.
   */
  private void close(RepositoryAccessor accessor)
  {
    try
    {
      accessor.closeSelect();
    } catch (GeneralException ge) {
    }
  }

  /**
   * True when the manufacturer, model or serial number, lowercased, starts with the prefix in the
   * code. Null fields are skipped, so a bean with all three null is not counted as virtual.
   */
  public static boolean isVirtualMachine(RUHypervisorBean c)
  {
    return ((c.manufacturerName != null) && (c.manufacturerName.toLowerCase().startsWith("vmware"))) || ((c.modelName != null) && (c.modelName.toLowerCase().startsWith("vmware"))) || ((c.serialNumber != null) && (c.serialNumber.toLowerCase().startsWith("vmware")));
  }
}
