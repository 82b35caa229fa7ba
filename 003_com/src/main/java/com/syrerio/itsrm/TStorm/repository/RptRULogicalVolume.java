/*
 * Produces per-computer or per-server storage rows for a report. getReportData picks the query
 * shape from grr.reportSubtype and runs it over computers joined to their slave server, with a
 * fixed list of os_type values excluded. It maps each row into a RULogicalVolumeBean through
 * fetchData. For subtype 115, beans with the same tpcServerId are folded into one summary bean;
 * otherwise each row stays separate. New beans must pass the optional column filter to be
 * collected, and close runs in finally and swallows its own failures.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean;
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
import java.util.Iterator;

public class RptRULogicalVolume extends RepositoryAccess
  implements GuiDataProvider
{
  private StringBuffer buf = new StringBuffer(2000);

  private static final String NOT_AGENTLESS_SERVERS = " os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * The inner join drops computers that have no slave-server row. The text ends with a space, so
   * appended conditions that begin with and still parse.
   */
  private static final String SELECT_ALL = "SELECT c.tpc_server_id tpc_server_id, s.server_name tpc_server_name, s.display_name tpc_server_display_name, c.host_name computer_name, c.manufacturer_name manufacturer, c.model_name model, c.serial_number serial, c.disk_capacity disk_capacity, c.disk_freespace disk_free_space, c.fs_capacity fs_capacity, c.fs_freespace fs_free_space, c.fs_usedspace fs_used_space, c.os_type os_type, c.num_fs as num_fs, c.is_vm FROM t_res_ru_computer c, t_res_ru_slave_servers s where c.tpc_server_id = s.server_id  and c. os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * The server id from grr.grrID1 is appended to the SQL text right after this prefix, not bound
   * as a parameter.
   */
  private static final String WHERE_TPC_SERVER = "and c.tpc_server_id = ";

  private static final String ORDER_BY_FREE_SPACE = " order by c.fs_freespace desc ";

  private static final String ORDER_BY_TPC_SERVER = " order by s.display_name, s.server_name ";

  private static final String WHERE_LATEST = " and c.latest = 'Y' ";

  public RptRULogicalVolume(Connection dbc)
  {
    super(dbc);
  }

  public Serializable getReportData(GuiReportReq grr)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(), "getReportData", null == grr ? "" : grr.toString());

    ReportFilter filter = null;
    RULogicalVolumeBean lvFilter = new RULogicalVolumeBean();

    if (grr.columnFilters != null)
      filter = new ReportFilter(grr, lvFilter);

    int counter = 0;
    ArrayList dataList = new ArrayList();
    RULogicalVolumeBean[] data = null;
    try
    {
      // Subtype 127 lists single computers by descending filesystem free space. It covers either
      // the one server in grrID1, when idSubtype is 115, or the latest rows of all servers.
      // Subtype 115 reads every row, not only the latest ones, sorted by server, so they can be
      // summed per server.
      if (grr.reportSubtype == 127) {
        this.buf.append(SELECT_ALL);

        if (grr.idSubtype == 115) {
          this.buf.append(WHERE_TPC_SERVER);
          this.buf.append(grr.grrID1);
        } else {
          this.buf.append(WHERE_LATEST);
        }

        this.buf.append(ORDER_BY_FREE_SPACE);
      } else if (grr.reportSubtype == 115) {
        this.buf.append(SELECT_ALL);

        this.buf.append(ORDER_BY_TPC_SERVER);
      }

      String sqlText = this.buf.toString();

      this.selectStmt = prepareStmt(sqlText);

      this.stmtPhase = 3;
      this.resultSet = this.selectStmt.executeQuery();
      this.stmtPhase = 1;
      while (nextResult()) {
        counter++;
        getPhase();
        RULogicalVolumeBean lv = new RULogicalVolumeBean();

        fetchData(lv, this.resultSet);

        boolean isVirtual = lv.is_vm != 0;

        boolean newrow = true;

        // Per-server report: fold rows of the same TPC server into the row already collected
        if (grr.reportSubtype == 115)
        {
          // Linear scan over the collected beans. A matching row never adds a new bean, so the
          // list holds at most one bean per server id.
          Iterator iter = dataList.iterator();
          while (iter.hasNext()) {
            RULogicalVolumeBean lvi = (RULogicalVolumeBean)iter.next();
            if (lv.tpcServerId == lvi.tpcServerId)
            {
              // Capacity from virtual rows is never added, but their free space is. Example: a
              // physical row with fsCapacity 100 and fsFreeSpace 30, followed by a virtual row
              // with 50 and 10, gives capacity 100, free 40 and used 60.
              if (!isVirtual) {
                lvi.diskCapacity += lv.diskCapacity;
                lvi.fsCapacity += lv.fsCapacity;
              }
              lvi.diskFreeSpace += lv.diskFreeSpace;
              lvi.fsFreeSpace += lv.fsFreeSpace;
              lvi.fsUsedSpace = (lvi.fsCapacity - lvi.fsFreeSpace);
              // Free space can exceed capacity once virtual rows have added free space without
              // capacity, so used space is clamped at zero.
              if (lvi.fsUsedSpace < 0L) {
                lvi.fsUsedSpace = 0L;
              }
              lvi.numFSLVs += lv.numFSLVs;

              newrow = false;
            }

          }

        }

        // The first row seen for a server becomes its summary bean. Its fs_used_space from the
        // database is replaced by capacity minus free, and a virtual row starts from zero
        // capacity.
        if (newrow) {
          if (grr.reportSubtype == 115) {
            if (isVirtual) {
              lv.diskCapacity = 0L;
              lv.fsCapacity = 0L;
            }
            lv.fsUsedSpace = (lv.fsCapacity - lv.fsFreeSpace);
            if (lv.fsUsedSpace < 0L) {
              lv.fsUsedSpace = 0L;
            }
          }
          // The filter is tested only when a bean is first added, so totals folded in later are
          // not rechecked. If the first row is rejected, no bean is kept, and the next row for
          // that server starts a new one.
          if ((filter == null) || (filter.isSelected(lv)))
          {
            dataList.add(lv);
          }
        }
      }
      data = new RULogicalVolumeBean[dataList.size()];
      data = (RULogicalVolumeBean[])dataList.toArray(data);
    }
    catch (SQLException e)
    {
      this.stmtType = 0;
      sqlError(e);
    }
    finally {
      close(this);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(), "getReportData", null == data ? "null" : data.toString());
    return data;
  }

  private void fetchData(RULogicalVolumeBean data, ResultSet rs)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(), "fetchData", (null == data ? "null" : data.toString()) + ", " + (null == rs ? "null" : rs.toString()));
    try
    {
      data.tpcServerId = rs.getInt("tpc_server_id");
      data.tpcServerName = rs.getString("tpc_server_name");
      String displayName = rs.getString("tpc_server_display_name");
      if ((displayName != null) && (displayName.length() != 0)) {
        data.tpcServerName = displayName;
      }
      data.computerName = rs.getString("computer_name");
      data.manufacturerName = rs.getString("manufacturer");
      data.modelName = rs.getString("model");
      data.serialNumber = rs.getString("serial");
      data.diskCapacity = rs.getLong("disk_capacity");
      data.diskFreeSpace = rs.getLong("disk_free_space");
      data.fsCapacity = rs.getLong("fs_capacity");
      data.fsFreeSpace = rs.getLong("fs_free_space");
      data.fsUsedSpace = rs.getLong("fs_used_space");
      data.osType = rs.getShort("os_type");
      data.numFSLVs = rs.getInt("num_fs");
      data.is_vm = rs.getShort("is_vm");
    }
    catch (SQLException e)
    {
      this.stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(), "fetchData", null == data ? "null" : data.toString());
  }

  /**
   * Ignores GeneralException from closeSelect, so closing cannot replace the returned array or an
   * exception from the try.
   */
  private void close(RepositoryAccessor accessor)
  {
    try
    {
      accessor.closeSelect();
    } catch (GeneralException ge) {
    }
  }
}
