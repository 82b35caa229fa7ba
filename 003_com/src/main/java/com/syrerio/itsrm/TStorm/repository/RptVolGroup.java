/*
 * Builds the volume group report for the GUI. One request subtype is handed to RptFsHist as a
 * history report. Every other request gets one SQL query, with an ORDER BY suffix chosen by
 * subtype. Rows are read into RespVolGroup objects, tested against the request's optional column
 * filter, and linked behind a sentinel head. packItUp then turns that linked chain into an array
 * of exactly the kept length.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespVolGroup;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Uses the inherited statement fields, so one instance handles one report request at a time.
 */
public class RptVolGroup extends RepositoryAccess implements GuiDataProvider {
  
  
  /**
   * Counts every fetched row, including those the filter rejects. The returned array size comes
   * from the local totalRows instead.
   */
  int rowCount;
  
  RespVolGroup listHdr = null;
  
   /***************************************************************************
   * Class constructor
   */

  public RptVolGroup(Connection dbc) { 
    super(dbc);

    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptVolGroup.class.getName(), "RptVolGroup", "dbc");


    tableName = "t_res_volgroup";

    if (TraceLogger.enableTrace) 
      TraceLogger.exit(RptVolGroup.class.getName(), "RptVolGroup");   
  }



  /***************************************************************************
   * This method provides data for the Volume Group report
   */

  public Serializable getReportData(GuiReportReq grr) throws GeneralException
  { 
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptVolGroup.class.getName(), "getReportData", "grr");

    // Subtype 28 sets productCode to 3 on the caller's request object and returns RptFsHist's
    // result unchanged; no volume group query runs.
    if (grr.reportSubtype == 28) {
      
      grr.productCode = 3;
      RptFsHist histRtn = new RptFsHist(dbc);
      Serializable traceResult = histRtn.getReportData(grr);
      if (TraceLogger.enableTrace) 
        TraceLogger.exit(RptVolGroup.class.getName(), "getReportData", traceResult);             
      return traceResult;    // return volume group history
      
    } else {
      
      // otherwise, data should be volume group report
      
      rowCount = 0;
      StringBuffer buf = new StringBuffer(200);  // buffer for filtered query 
  
      // The base query joins each volume group to its host and keeps only volgroup_type 0 and 1.
      buf.append(SELECT);
       
      // Subtypes 17 and 166 share the free-space ordering, and 78 and 165 share the capacity
      // ordering. Any other subtype leaves the query with no ORDER BY, so row order is up to the
      // database.
      switch (grr.reportSubtype)
      {
        case 80:
          buf.append(BY_NAME);
          break;
        case 17:
          buf.append(BY_FREESPACE);
          break;
        case 166:
          buf.append(BY_FREESPACE);
          break;
        case 78:
          buf.append(BY_CAPACITY);
          break;
        case 165:
          buf.append(BY_CAPACITY);
          break;
        case 12:
          buf.append(BY_COMPUTER);
          break;
        case 18:
          buf.append(BY_PROBE_TIME);
          break;
        case 37:
          buf.append(BY_DISCOVERED_TIME);
          break;
      }
  
      int totalRows = 0; 
      boolean rowSelected = true;
 
      // head is a sentinel that never holds data. The kept rows hang off head.next, which avoids a
      // special case for the first row.
      RespVolGroup head = new RespVolGroup();
      // curr is created before the loop so the ReportFilter can be built with it. After that it is
      // recreated only once the previous object has been linked into the list.
      RespVolGroup curr = new RespVolGroup();

      ReportFilter filter = null;            
      if (grr.columnFilters != null)
         filter = new ReportFilter(grr, curr);

      // execute the query and get the results
       
      try 
      { 
        selectStmt = prepareStmt(buf.toString());
        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();
        stmtPhase = 1;
           
        RespVolGroup last = head;
        while (nextResult()) 
        {
          rowCount ++;
          // A rejected row leaves curr non-null, so the same object is overwritten by the next row
          // rather than a new one being made.
          if (curr==null)
            curr = new RespVolGroup();
          
          colIndex = 1;
  
          curr.vgID = getInt(resultSet);
          curr.vgName = getString(resultSet);
          curr.vgFreeSpace = getLong(resultSet);
          curr.vgTotalSpace = getLong(resultSet);
          curr.vgType = getShort(resultSet);   
          curr.vgConfig = getShort(resultSet);       
          curr.vgOperationalStatus = getInt(resultSet);
          // vgStatus is the operational status narrowed to a short; any value outside the short
          // range wraps.
          curr.vgStatus = (short)curr.vgOperationalStatus;         
          curr.vgFormat = getShort(resultSet); 
          curr.vgVolumes = getInt(resultSet);
          curr.vgDisks = getInt(resultSet); 
          curr.vgProbeTime = getTimestamp(resultSet);
          // A NULL probe time is replaced with the fixed value 86400000L.
          if (resultSet.wasNull())
            curr.vgProbeTime = 86400000L;
          curr.vgDiscoveredTime = getTimestamp(resultSet);
          if (resultSet.wasNull())
            curr.vgDiscoveredTime = 86400000L;
          curr.vgComputerID = getInt(resultSet);
          curr.vgDiskGroup = getString(resultSet);
          curr.vgLSS = getString(resultSet);
          curr.vgSurfacedLunCap = getLong(resultSet);
          curr.vgUnSurfacedLunCap = getLong(resultSet);
          curr.rvgComputerName = getString(resultSet);
          curr.rvgComputerOsType = getShort(resultSet);

          // check if this row must be skipped
                        
          if (filter != null) 
          {       
            // The filter is given the object returned by clone() rather than curr itself.
            RespVolGroup clone = (RespVolGroup)curr.clone();  
            rowSelected = filter.isSelected(clone);
          }             
                    
          // if this row is not skipped, add it to the list
             
          if (rowSelected) 
          {  
            // move to the next row
            last.next = curr;
            last = curr;
            curr = null;
            totalRows ++;
          }
        }   
        closeSelect();
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace) 
          TraceLogger.exception(RptVolGroup.class.getName(), "getReportData", e);

        stmtType = 0;
        sqlError(e);
      } 

      // head.next skips the sentinel, and totalRows counts only the linked rows, so the array
      // matches the chain length.
      Serializable traceResult = packItUp(head.next, totalRows);

      if (TraceLogger.enableTrace) 
        TraceLogger.exit(RptVolGroup.class.getName(), "getReportData", traceResult);
      
      return traceResult;
    } 
  }



  /***************************************************************************
   * Returns the linked rows as an array
   */
    
  public static RespVolGroup[] packItUp(RespVolGroup head, int totalRows)
  {
    if (TraceLogger.enableTrace) 
      TraceLogger.entry(RptVolGroup.class.getName(), "packItUp", "head, totalRows");
       
    // The size must equal the number of nodes reachable from head. For example, three linked rows
    // with totalRows 3 fill indices 0 to 2, while a null head with totalRows 0 gives an empty
    // array.
    RespVolGroup result[] = new RespVolGroup[totalRows];
    RespVolGroup next = null;
    
    totalRows = 0;  // reused as the array index
    while (head != null)
    {  
      next = head.next;
      // Each node's link is cleared as it is stored, so the array elements no longer reference
      // each other.
      head.next = null;
      result[totalRows] = head;
      head = next;
      totalRows ++;
    }    

    RespVolGroup[] traceResult = result;
    
    if (TraceLogger.enableTrace) 
      TraceLogger.exit(RptVolGroup.class.getName(), "packItUp", traceResult);
    
    return traceResult;
  }



  /***************************************************************************
   * Sql SelectStatements
   */
  
  private static final String SELECT = " select v.volgroup_id, v.name, v.freespace, v.capacity, " + 
    " v.volgroup_type, v.config, v.status, v.format,   " +
    " v.nbrvolumes, v.nbrdisks, v.last_probe_time, v.discovered_time,  " +
    " v.computer_id, v.disk_group, v.lss, v.surf_lun_cap, v.unsurf_lun_cap, " +
    " c.host_name, c.os_type " +
    " from t_res_volgroup v, t_res_host c " +
    "where v.computer_id = c.computer_id and " +
    " v.volgroup_type in (0,1)";

  /**
   * ORDER BY suffixes appended after the WHERE clause. Name and computer sort descending; the
   * other four sort ascending.
   */
  private static final String BY_NAME =
    " order by v.name desc";
  
  private static final String BY_CAPACITY =
    " order by v.capacity";
  
  private static final String BY_FREESPACE =
    " order by v.freespace";

  private static final String BY_COMPUTER =
    " order by c.host_name desc";
  
  private static final String BY_PROBE_TIME =
    " order by v.last_probe_time";   
   
  private static final String BY_DISCOVERED_TIME =
    " order by v.discovered_time";
}
