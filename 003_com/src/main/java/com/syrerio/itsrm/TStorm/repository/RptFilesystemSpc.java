/*
 * Builds and runs the SQL behind filesystem space reports and returns each result row as a
 * RespFSspace in an array. getReportData stores the request, picks a query by report subtype and
 * reads the rows in a fixed column order into a linked list that starts from a dummy head node;
 * packItUp then copies that list into an array. For the filesystem list (subtype 10), three helper
 * queries first fill lvMap with logical disk details, and each row then looks these up by its
 * logical disk id. getComputerNames replaces placeholder names with agent or network names, either
 * on a copy of each row for column filtering or on the whole list for batch reports. Subtype 28 is
 * handed to RptFsHist.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Execute queries for use in summary, detail, and group reports
 * on filesystems.
 */
public class RptFilesystemSpc extends RepositoryAccess implements GuiDataProvider
{
    /**
     * Details of one logical disk under a filesystem, combined from up to three helper queries.
     */
    private class LvDetail
    {
        /**
         * Default text, kept when the disk was not found by the volume group query.
         */
        public String lvVolname = new String(MessageLog.getMessageNoID("GEN0185T"));
        /**
         * Logical disk capacity plus overhead, as set by getVolGroup or getlvCap.
         */
        public long lvCapacity = 0;
        /**
         * Set by getDiskDetectable when its query returns the disk.
         */
        public boolean lvDiskDetectable = false;
    }
    /**
     * Maps a logical disk id, wrapped in a MutableInteger, to its LvDetail. Lookups build a new
     * MutableInteger from the id, so they rely on MutableInteger comparing by value.
     */
    private HashMap lvMap = new HashMap();
    /**
     * SQL text of the main report query, built up by getReportData; the helper methods use their
     * own local buffer of the same name.
     */
    private StringBuffer buf = new StringBuffer(2000);
    /**
     * Request of the current getReportData call; the helpers and getComputerNames read its
     * subtypes and selected resources.
     */
    private GuiReportReq grr;
    
    private static final short LD = 11;  // resource type of logical disk
    /**
     * Name shown on the single whole-network row (subtype 15).
     */
    private static final String NETWORK = 
            MessageLog.getMessageNoID("STG5048L");
    
    
    /**
     * RptFilesystemSpc constructor.
     *
     * @param dbc an open database connection
     */
    public RptFilesystemSpc(Connection dbc)
    {
        // The base class holds the connection and statement state that the queries below use.
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptFilesystemSpc.class.getName(),
                    "RptFilesystemSpc", "dbc");
        // Sets the base class's table name field to the filesystem table.
        tableName = "t_res_filesystem";
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptFilesystemSpc.class.getName(),
                    "RptFilesystemSpc");
    }// RptFilesystemSpc
    
    /**
     * Generate a report for filesystems to be sent to the GUI.<br>
     * The query depends upon the report subtype: 10 lists filesystems,
     * 11 sums by filesystem group, 12 by computer, 13 by computer group,
     * 14 by domain, 15 over the whole network and 82 by cluster;
     * 28 returns the filesystem space history.
     * @param grr the request containing the specifics of the report to run
     * @return an array of RespFSspace
     */
    public Serializable getReportData(GuiReportReq grr)
            throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptFilesystemSpc.class.getName(), "getReportData",
                    "grr");
        
        // Must be stored before the helper queries run, because they read the request from this
        // field, not from a parameter.
        this.grr = grr;
        
        // History reports do not use the queries in this class.
        if (grr.reportSubtype == 28) {
            // Return filesystem history data
            grr.productCode = 1;
            // productCode is set to 1 on the caller's request just before it is passed to
            // RptFsHist.
            RptFsHist histRtn = new RptFsHist(dbc);
            Serializable traceResult = histRtn.getReportData(grr);
            if (TraceLogger.enableTrace)TraceLogger.exit(RptFilesystemSpc.class.getName(),
                    "getReportData", traceResult);
            return(traceResult);
        }
        
        // Dummy head node: rows are linked after it, and head.next is the real first row.
        RespFSspace head = new RespFSspace();
        RespFSspace last = head;
        // This first instance only serves to build the ReportFilter; a new node is made for each
        // row.
        RespFSspace curr = new RespFSspace();
        int totalRows = 0;
        // Stays true when there is no filter, so every row is kept.
        boolean rowSelected = true;
        ReportFilter filter = null;
        
        if (grr.columnFilters != null)
            filter = new ReportFilter(grr, curr);
        
        // The lookup map must be filled before the main query rows are read. The order matters:
        // getVolGroup sets volume group names first, getlvCap only adds disks not yet mapped, and
        // getDiskDetectable then sets the flag on existing or new entries.
        if (grr.reportSubtype == 10)
        {
            getVolGroup();
            getlvCap();
            getDiskDetectable();
        }
        try
        {
            switch (grr.reportSubtype)
            {
                // One row per local filesystem, from FS_SELECT.
                case 10:  // filesystem list
                    buf.append(FS_SELECT);
                    buf.append(" from t_res_filesystem f, t_res_share s");
                    if (grr.idSubtype == 11)
                        buf.append(", t_view_group2res gr ");
                    buf.append(" where f.filesystem_id = s.resource_id and s.resource_type = 3 and f.filesystem_type not in (10, 16) ");
                    buf.append(" and ");
                    buf.append(NO_REMOTE);
                    // With no selected resources and no group id subtype, every local filesystem
                    // of the accepted types is listed.
                    if (grr.selectedResources == null && grr.idSubtype != 11)
                        break;
                    buf.append(" and ");
                    // Limits the list to the selected filesystems or group; subtype 11 also joins
                    // the group view on the filesystem id, and subtype 12 restricts to the
                    // computer in grrID1.
                    TResFS.appendInClause(buf, "f.filesystem_id", "gr.group_id", grr, false);
                    if (grr.idSubtype == 11)
                        buf.append(" and f.filesystem_id = gr.resource_id");
                    else if (grr.idSubtype == 12)
                        buf.append(" and s.computer_id =  ").append(grr.grrID1);
                    break;
                
                // FS_GROUP_SELECT ends inside an open subquery: the group conditions are added
                // inside it, then ") g" closes it before grouping.
                case 11:  // filesystem groups
                    buf.append(FS_GROUP_SELECT);
                    // The group-to-resource conditions go inside the subquery, under alias "gr".
                    Group2ResSqlUtil.appendG2RWhere(buf, grr.selectedResources,
                            grr.isResourceInList, true, grr.reportSubtype, "gr");
                    buf.append(") g group by");
                    buf.append(GROUP_LIST);
                    break;
                
                case 12:  // computers
                    // Per-computer totals; an optional IN clause limits the computer ids.
                    buf.append(COMPUTER_SELECT);
                    if (grr.selectedResources != null)
                    {
                        buf.append(" where ");
                        SQLUtil.appendInClause(buf, "c.computer_id",
                                grr.selectedResources, grr.isResourceInList, false);
                    }
                    buf.append(" group by c.computer_id");
                    buf.append(" ,c.virtual ");  // grouping does not work unless included
                    break;
                
                case 13:  // computer groups
                    // Group type 99 is excluded here and is the only type used by the cluster
                    // report (82).
                    buf.append(COMPUTER_GROUP_SELECT);
                    buf.append(" and g.group_type <> 99");
                    Group2ResSqlUtil.appendG2RWhere(buf, grr.selectedResources,
                            grr.isResourceInList, true, grr.reportSubtype, "gr");
                    buf.append(") g group by");
                    buf.append(GROUP_LIST);
                    break;
                case 14:  // domains
                    // DOMAIN_SELECT already closes its subquery, so this WHERE clause filters the
                    // outer per-domain rows.
                    buf.append(DOMAIN_SELECT);
                    if (grr.selectedResources != null)
                    {
                        buf.append(" where ");
                        SQLUtil.appendInClause(buf, "domain.domain_id",
                                grr.selectedResources, grr.isResourceInList, false);
                    }
                    buf.append(GROUP_BY_DOMAIN);
                    
                    break;
                case 15:  // whole network
                    // One row that sums all local filesystems that have not been removed.
                    buf.append(NETWORK_SELECT);
                    break;
                
                case 82:  // clusters
                    // Clusters are groups of type 99, joined through the computers that belong to
                    // them.
                    buf.append(CLUSTER_SELECT);
                    buf.append(" and g.group_type = 99");
                    Group2ResSqlUtil.appendG2RWhere(buf, grr.selectedResources,
                            grr.isResourceInList, true, grr.reportSubtype, "gr");
                    buf.append(" group by");
                    buf.append(GROUP_LIST);
                    break;
                // An unknown subtype raises GEN0125E built from the report type and subtype,
                // before any query runs.
                default:
                    Object[] args = { new Integer(grr.reportType),
                            new Integer(grr.reportSubtype) };
                    String errmsg = MessageLog.getMessage("GEN0125E", args);
                    if (TraceLogger.enableTrace)TraceLogger.exit(
                            RptFilesystemSpc.class.getName(), "getReportData");
                    throw new GeneralException(errmsg);
            }
            
            // Each case above leaves buf holding one complete statement.
            selectStmt = prepareStmt(buf.toString());
            // stmtPhase is 3 only while the query executes and goes back to 1 once it returns.
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            
            while (nextResult())
            {
                // The getters read the next column and move colIndex on, so it is reset to the
                // first column for each row.
                colIndex = 1;
                curr = new RespFSspace();
                
                // Columns are read in the order of the chosen select list: the first is the
                // computer id for subtype 10, a group or domain id otherwise, and -3 for the
                // network row.
                curr.id = getInt(resultSet);  // computer, group, or domain id
                if (grr.reportSubtype == 10)  // filesystem id
                {
                    // The filesystem list has no creator column; its second column is the
                    // filesystem id.
                    curr.fs_id = getInt(resultSet);
                    curr.creator = " ";
                }
                else
                    curr.creator = getString(resultSet);  // creator
                // For computers and the network, this is the placeholder '2' until
                // getComputerNames sets a real name.
                curr.setName(getString(resultSet));  // name
                curr.usedInodes = getLong(resultSet);
                curr.freeInodes = getLong(resultSet);
                curr.usedSpace = getLong(resultSet);
                curr.freeSpace = getLong(resultSet);
                // The first capacity column counts all capacity. In the filesystem group, computer
                // group and network queries the second sums only filesystems on non-virtual
                // computers.
                long totalCapacity = getLong(resultSet);          // capacity
                curr.capacity = getLong(resultSet);     // capacity returned as positive value
                curr.fileCount = getLong(resultSet);
                curr.directoryCount = getLong(resultSet);

                if (grr.reportSubtype == 10)
                {
                   // Logical disk id, narrowed to int like the keys built by the helper queries.
                   long longID = getLong(resultSet);
                   // Computed from the share's removed_time, which this query reads without
                   // excluding removed filesystems.
                   curr.FSDetectable = Constants.isFSLVDetectable(getTimestamp(resultSet)) ? "true" : "false";
                   MutableInteger mlid = new MutableInteger((int)longID);
                   
                   LvDetail lvDetail = (LvDetail)lvMap.get(mlid);
                   
                   // Filesystems whose logical disk none of the helpers returned keep the
                   // RespFSspace defaults for these three fields.
                   if(lvDetail != null)
                   {
                       curr.serialNumber = lvDetail.lvVolname;
                       curr.unknown = lvDetail.lvCapacity;
                       curr.disk_detected = lvDetail.lvDiskDetectable;
                   }
                }

                // Only these queries return a trailing virtual flag that is read. A positive flag
                // makes capacity negative to mark a virtual computer: 500 becomes -500. For
                // subtype 10 with id subtype 12 or 82, and for subtype 12 with id subtype 14, the
                // flag is not read and capacity keeps its sign.
                if ((grr.reportSubtype == 10 &&
                    grr.idSubtype != 12 &&
                    grr.idSubtype != 82)   ||
                    (grr.reportSubtype == 12
                    && grr.idSubtype != 14))
                {
                    int vmFlag = getInt(resultSet);
                    if (vmFlag > 0)
                        curr.capacity = -curr.capacity;
                }
                // For these subtypes, curr.capacity counts only non-virtual filesystems, while
                // usedSpace and freeSpace cover them all.
                if (grr.reportSubtype == 15 ||
                        grr.reportSubtype == 13 ||
                        grr.reportSubtype == 11)
                {
                    // Example: total capacity 100, free 30 and used 60 give overhead 10. With
                    // non-virtual capacity 100, used becomes 100-30-10 = 60. With non-virtual
                    // capacity 20, 20-30 is below zero, so used becomes 0.
                    curr.overhead = totalCapacity - curr.freeSpace - curr.usedSpace;
                    curr.usedSpace = curr.capacity - curr.freeSpace;
                    if(curr.usedSpace < 0)
                       curr.usedSpace = 0;
                    else
                      curr.usedSpace = curr.capacity - curr.freeSpace - curr.overhead;
                }
                if (filter != null)
                {
                    // The filter tests a copy with display names filled in, so the row that is
                    // kept still holds its raw creator and name.
                    RespFSspace clone = (RespFSspace)curr.clone();
                    getComputerNames(clone);
                    rowSelected = filter.isSelected(clone);
                }
                if (rowSelected)
                {
                	// Rows are appended at the tail, which keeps the query's order and keeps
                	// totalRows equal to the list length.
                	last.next = curr;
                	last = curr;
                	curr = null;
                	totalRows += 1;
                }
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)TraceLogger.exception(RptFilesystemSpc.class.getName(),
                    "getReportData", e);
            // stmtType 0 marks a select failure for sqlError; the helpers use 2 because they run
            // on the update statement.
            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            // Runs on success and on failure, so the result set and statement are closed before
            // the next call.
            closeResultSet();
            closeSelect();
        }
        // Names on the returned rows are resolved only for batch reports; other rows keep the ids
        // and placeholders from the query.
        if (grr.isBatchReport)
          getComputerNames(head.next);
        // The dummy head is skipped.
        Serializable traceResult = packItUp(head.next, totalRows);
        if (TraceLogger.enableTrace)TraceLogger.exit(RptFilesystemSpc.class.getName(),
                "getReportData", traceResult);
        return(traceResult);
    }// getReportData
    
    /**
     * Maps each logical disk under the listed filesystems to its volume group name and capacity
     * plus overhead. It uses the same table, type, remote and selection filters as the subtype-10
     * list, so it covers the same filesystems.
     */
    private void getVolGroup() throws GeneralException{
      ResultSet resultSet2 = null;
      StringBuffer buf = new StringBuffer(2000);
      buf.append(FS_VOLGRP_SELECT);
      buf.append(" from t_res_filesystem f, t_res_share s");
      if (grr.idSubtype == 11)
          buf.append(", t_view_group2res gr ");
      buf.append(FS_VOLGRP_TABLES);
      buf.append(" where f.filesystem_id = s.resource_id and s.resource_type = 3 and f.filesystem_type not in (10, 16) ");
      buf.append(" and ");
      buf.append(NO_REMOTE);
      // The same condition under which the filesystem list query adds its selection clause.
      if (grr.selectedResources != null || grr.idSubtype == 11)
      {
          buf.append(" and ");
          TResFS.appendInClause(buf, "f.filesystem_id", "gr.group_id", grr, false);
          if (grr.idSubtype == 11)
              buf.append(" and f.filesystem_id = gr.resource_id");
      }
     // Joins each filesystem's logical disk to its volume group; disks without a matching volume
     // group are not returned.
     buf.append(FS_VOLGRP_CHOICE);
     try{
         // Runs on the update statement slot with its own result set, not the shared resultSet
         // used by the main query.
         updateStmt = prepareStmt(buf.toString());
         stmtPhase = 3;
         resultSet2 = updateStmt.executeQuery();
         stmtPhase = 1;

         while (nextResult(resultSet2))
         {
       	    long capacity = 0;
      	    long overhead = 0;
            colIndex = 1;
            MutableInteger mlid = new MutableInteger((int)getLong(resultSet2));

            LvDetail lvDetail = (LvDetail)lvMap.get(mlid);
            // Only the first row for a logical disk id is stored; later rows with the same id are
            // skipped.
            if(lvDetail == null)
            {
              lvDetail = new LvDetail();
              lvDetail.lvVolname = getString(resultSet2);
              capacity = getLong(resultSet2);
              overhead = getLong(resultSet2);
              // Example: capacity 1000 and overhead 24 give 1024.
              lvDetail.lvCapacity = (capacity + overhead);
              lvMap.put(mlid, lvDetail);
            }
         }
      }catch (SQLException e){
      stmtType = 2;
      sqlError(e);
     }
     finally
     {
       // The nested finally closes the result set even when closeUpdate throws; errors from that
       // close are ignored.
       try{closeUpdate();}
       finally{
         try{if(resultSet2 != null) resultSet2.close();}catch(SQLException e){}
       }
     }
   }

   
   /**
    * Adds capacity plus overhead for logical disks with a volume group id of 0 or less. Disks
    * already mapped by getVolGroup are left alone, and new entries keep the default volume name.
    */
   private void getlvCap() throws GeneralException{
      ResultSet resultSet2 = null;
      StringBuffer buf = new StringBuffer(2000);
      buf.append(LV_PATH_SELECT);
      buf.append(" from t_res_filesystem f, t_res_share s");
      if (grr.idSubtype == 11)
              buf.append(", t_view_group2res gr ");
      buf.append(LV_PATH_TABLES);
      buf.append(" where f.filesystem_id = s.resource_id and s.resource_type = 3 and f.filesystem_type not in (10, 16) ");
      buf.append(" and ");
      buf.append(NO_REMOTE);
      if (grr.selectedResources != null || grr.idSubtype == 11)
      {
          buf.append(" and ");
          TResFS.appendInClause(buf, "f.filesystem_id", "gr.group_id", grr, false);
          if (grr.idSubtype == 11)
              buf.append(" and f.filesystem_id = gr.resource_id");
      }
      // Ends the query by joining to the logical disk and requiring volgroup_id <= 0.
      buf.append(LV_PATH_CHOICE);
      try{
         updateStmt = prepareStmt(buf.toString());
         stmtPhase = 3;
         resultSet2 = updateStmt.executeQuery();
         stmtPhase = 1;
         while (nextResult(resultSet2))
         {
       	   long capacity = 0;
      	   long overhead = 0;
           colIndex = 1;
           // Reads the id with getInt, while the other helpers narrow a long; both give the same
           // key for ids that fit in an int.
           MutableInteger mlid = new MutableInteger(getInt(resultSet2));
           LvDetail lvDetail = (LvDetail)lvMap.get(mlid);
           if(lvDetail == null)
           {
             lvDetail = new LvDetail();
             capacity = getLong(resultSet2);
             overhead = getLong(resultSet2);
             lvDetail.lvCapacity = (capacity + overhead);
             lvMap.put(mlid, lvDetail);
           }
         }
      }catch (SQLException e){
        stmtType = 2;
        sqlError(e);
      }finally
      {
        try{closeUpdate();}
        finally{
          try{if(resultSet2 != null) resultSet2.close();
             }catch(SQLException e){}
        }
      }
   }

   /**
    * Marks as disk-detectable each logical disk id returned by either branch of a UNION ALL. Ids
    * seen more than once just set the flag again.
    */
   private void getDiskDetectable() throws GeneralException{
      ResultSet resultSet2 = null;
      StringBuffer buf = new StringBuffer(2000);
      buf.append(LV_DISK_DETECT);
      buf.append(" from t_res_filesystem f, t_res_share s");
      if (grr.idSubtype == 11)
              buf.append(", t_view_group2res gr ");
      buf.append(LV_DISK_TABLES);
      buf.append(" where f.filesystem_id = s.resource_id and s.resource_type = 3 and f.filesystem_type not in (10, 16) ");
      buf.append(" and ");
      buf.append(NO_REMOTE);
      if (grr.selectedResources != null || grr.idSubtype == 11)
      {
          buf.append(" and ");
          TResFS.appendInClause(buf, "f.filesystem_id", "gr.group_id", grr, false);
          if (grr.idSubtype == 11)
              buf.append(" and f.filesystem_id = gr.resource_id");
      }
      // First branch: the filesystem's logical disk, or a child of it, has a share row of resource
      // type 11 and rows in t_res_chunk.
      buf.append(LV_DISK_CHOICE);
      buf.append(UNION_ALL);
      buf.append(LV_DISK_DETECT);
      // Second branch: the filesystem's logical disk has type 'S', and the smallest detectable
      // value among its child logical disks is 1. Its own filters differ from the first branch: it
      // matches the share on computer id and excludes only filesystem type 16.
      buf.append(FROM_FS_LD_AND_SHARE);
      if (grr.idSubtype == 11)
              buf.append(", t_view_group2res gr ");
      buf.append(WHERE_FS_LD_AND_SHARE);
      // The selection clause is added again because each UNION ALL branch has its own WHERE
      // clause.
      if (grr.selectedResources != null || grr.idSubtype == 11)
      {
          buf.append(" and ");
          TResFS.appendInClause(buf, "f.filesystem_id", "gr.group_id", grr, false);
          if (grr.idSubtype == 11)
              buf.append(" and f.filesystem_id = gr.resource_id");
      }
      try{
         updateStmt = prepareStmt(buf.toString());
         stmtPhase = 3;
         resultSet2 = updateStmt.executeQuery();
         stmtPhase = 1;
         while (nextResult(resultSet2))
         {
           colIndex = 1;
           MutableInteger mlid = new MutableInteger((int)getLong(resultSet2));
           LvDetail lvDetail = (LvDetail)lvMap.get(mlid);
           // A new entry gets the flag but keeps the default name and zero capacity.
           if(lvDetail == null)
           {
             lvDetail = new LvDetail();
             lvDetail.lvDiskDetectable = true;
             lvMap.put(mlid, lvDetail);
           }
           else
             lvDetail.lvDiskDetectable = true;

         }
      }catch (SQLException e){
        stmtType = 2;
        sqlError(e);
      }finally
      {
        try{closeUpdate();}
        finally{
          try{if(resultSet2 != null) resultSet2.close();
             }catch(SQLException e){}
        }
      }
   }
    /**
     * Change a list of hostnames of resource groups or systems to
     * a list of the corresponding resource group names or system
     * names.
     * @param node a list of RespFSspace
     */
    private void getComputerNames(RespFSspace node)
    {
        // Walks the list from node through each next link and fills in display fields based on
        // grr.reportSubtype.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptFilesystemSpc.class.getName(),
                    "getComputerNames", "node");
        AgentManager agentManager = Server.getAgentManager();
        RespFSspace rgrSpc;
        rgrSpc = node;
        
        while (rgrSpc != null)
        {
            switch (grr.reportSubtype)
            {
                // In the filesystem list, id holds the computer id, so the creator column shows
                // the computer's agent name.
                case 10:
                    rgrSpc.creator = agentManager.getAgentName(rgrSpc.id);
                    break;
                case 12:
                    // Replaces the '2' placeholder from COMPUTER_LIST with the computer's agent
                    // name.
                    rgrSpc.setName(agentManager.getAgentName(rgrSpc.id));
                    rgrSpc.creator = " ";
                    break;
                case 14:
                    rgrSpc.creator = " ";
                    break;
                case 15:
                    // Replaces the '2' placeholder of the network row.
                    rgrSpc.setName(NETWORK);
                    rgrSpc.creator = " ";
                    break;
                // Group and cluster rows already have their names from the query.
                default:
                    break;
            }
            rgrSpc = rgrSpc.next;
        }// while
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptFilesystemSpc.class.getName(),
                    "getComputerNames");
    }// getComputerNames
    
    /*
     * Unload the connected list of RespFSspace nodes into
     * an array.
     *
     * @param head the head of the list of nodes
     * @param totalRows expected number of nodes in the list
     * @return an array of RespFSspace containing the same information
     */
    public static RespFSspace[] packItUp(RespFSspace head, int totalRows)
    {
        // totalRows must equal the number of nodes: fewer nodes leave null slots at the end, and
        // more cause an index error.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptFilesystemSpc.class.getName(), "packItUp",
                    "head, totalRows");
        RespFSspace next;
        RespFSspace[] result = new RespFSspace[totalRows];
        // From here the parameter is reused as the next array index.
        totalRows = 0;
        while (head != null)
        {
            next = head.next;
            // Each node is unlinked before it is stored, so array elements no longer point to one
            // another.
            head.next = null;
            result[totalRows] = head;
            totalRows += 1;
            head = next;
        }// while
        RespFSspace[] traceResult = result;
        if (TraceLogger.enableTrace)TraceLogger.exit(RptFilesystemSpc.class.getName(),
                "packItUp", traceResult);
        return(traceResult);
    }// packItUp
    
    // sql statements used to collect the report data
    
    private static final String FS_SELECT =
        "select s.computer_id, f.filesystem_id, f.mount_point, f.used_inodes,"
        + " f.free_inodes, f.used_space, f.free_space, f.capacity,"
          + " f.capacity, f.file_count, f.directory_count, f.logical_disk_id, s.removed_time,"
        + " " + VMWareRptUtilities.isVirtualQuery("s.computer_id");
    private static final String FROM_FS_AND_SHARE = " from t_res_filesystem f, t_res_share s";
    /**
     * Join from filesystems to their shares of resource type 3, excluding filesystem types 10 and
     * 16.
     */
    private static final String WHERE_FS_AND_SHARE = " where f.filesystem_id = s.resource_id and s.resource_type = 3 and f.filesystem_type not in (10, 16) ";
    
    /**
     * Keeps only shares whose removed_time falls in 1970 or earlier, so shares with a later
     * removal time drop out.
     */
    private static final String EXCLUDE_REMOVED_FS =
        " f.filesystem_id = s.resource_id  and s.resource_type = 3 and year(s.removed_time) <= 1970 and f.filesystem_type not in (10, 16) ";

    /**
     * Keeps only filesystems with remote_mount = 0.
     */
    private static final String NO_REMOTE = " f.remote_mount = 0 ";
    private static final String FS_GROUP_FROM =
    " from t_res_filesystem f, t_res_share s, t_group g, ";
    /**
     * Joins filesystems to groups through the group view on the filesystem id.
     */
    private static final String FS_GROUP_WHERE = " where f.filesystem_id = gr.resource_id and f.filesystem_id = s.resource_id and s.resource_type = 3 and gr.group_id = g.group_id and f.filesystem_type not in (10, 16) ";
    /**
     * Joins filesystems to groups through the computer that holds the share.
     */
    private static final String COMPUTER_GROUP_WHERE = " where s.computer_id = gr.resource_id and f.filesystem_id = s.resource_id and s.resource_type = 3 and gr.group_id = g.group_id and f.filesystem_type not in (10, 16) ";
    
    /**
     * Select and group-by list for group rows: id, creator and name.
     */
    private static final String GROUP_LIST = " g.group_id, g.creator, g.name";

    /**
     * The inner DISTINCT makes a filesystem count once per group even when the joins return it
     * more than once. The outer query sums all capacity and, separately, capacity on non-virtual
     * computers only.
     */
    private static final String FS_GROUP_SELECT =
        " select distinct " + GROUP_LIST + ", sum(g.used_inodes), sum(g.free_inodes), " +
        " sum (g.used_space), sum(g.free_space), sum(g.capacity), " +
        " sum (case when (g.virtual = 0) then g.capacity else 0 end), " +
        "sum(g.file_count), sum(g.directory_count) " +
        " from ( select distinct " + GROUP_LIST + ", f.filesystem_id, f.used_inodes, f.free_inodes, f.used_space, f.free_space, f.capacity, f.file_count, f.directory_count, " +
        " case when " + VMWareRptUtilities.isVirtualQuery("s.computer_id") + " > 0 then 1 else 0 end  virtual " +
        " from t_res_filesystem f, t_res_share s, t_group g, " +
        " t_view_group2res gr " +
        FS_GROUP_WHERE + " and " + NO_REMOTE +
        " ";
   /**
    * Computer rows get a blank creator and the placeholder name '2'.
    */
   private static final String COMPUTER_LIST =
         " c.computer_id, ' ', '2'";

   /**
    * The inner query sums each computer's local filesystems that have not been removed and adds a
    * 0/1 virtual flag. The outer query, finished in getReportData, groups by computer id and that
    * flag.
    */
   private static final String COMPUTER_SELECT = 
        " select distinct " + COMPUTER_LIST + ", sum(c.used_inodes), sum(c.free_inodes), " +
        " sum (c.used_space), sum(c.free_space), sum(c.capacity), sum(c.capacity), " +
        " sum(c.file_count), sum(c.directory_count), c.virtual " +
        " from  (select s.computer_id, sum(f.used_inodes) used_inodes, sum(f.free_inodes) free_inodes," +
        "   sum(f.used_space) used_space, sum(f.free_space) free_space, sum(f.capacity) capacity," +
        "   sum(f.file_count) file_count, sum(f.directory_count) directory_count," +
        "   case when " + VMWareRptUtilities.isVirtualQuery("s.computer_id") + " = 0 then 0 else 1 end virtual " +
        " from t_res_filesystem f, t_res_share s" +
        " where " + NO_REMOTE +
        " and " + EXCLUDE_REMOVED_FS +
        " group by s.computer_id) c";

    // for cluster by cluster report
    private static final String CLUSTER_SELECT = 
        " select  g.group_id, g.creator, g.name, " +
        "sum(d.used_inodes), sum(d.free_inodes), " +
        " sum (d.used_space), sum(d.free_space), sum(d.capacity), " +
        " sum(d.capacity), " +
        " sum(d.file_count), sum(d.directory_count) " +
        " from  (select s.computer_id, sum(f.used_inodes) used_inodes, sum(f.free_inodes) free_inodes," +
        "   sum(f.used_space) used_space, sum(f.free_space) free_space, sum(f.capacity) capacity," +
        "   sum(f.file_count) file_count, sum(f.directory_count) directory_count," +
        "   case when " + VMWareRptUtilities.isVirtualQuery("s.computer_id") + " = 0 then 0 else 1 end virtual " +
        " from t_res_filesystem f, t_res_share s" +
        " where " + NO_REMOTE +
        " and " + EXCLUDE_REMOVED_FS +
        " group by s.computer_id) d," +
        " t_group g," +
        " t_view_group2res gr " +
        " where d.computer_id = gr.resource_id " +
        " and gr.group_id = g.group_id";

    /**
     * Like FS_GROUP_SELECT, but group membership is found through the computer, and it leaves the
     * subquery open for the group conditions.
     */
    private static final String COMPUTER_GROUP_SELECT = 
        " select  g.group_id, g.creator, g.name, " +
        "sum(g.used_inodes), sum(g.free_inodes), " +
        " sum (g.used_space), sum(g.free_space), sum(g.capacity), " +
        " sum(case g.virtual when 0 then g.capacity else 0 end), " +
        " sum(g.file_count), sum(g.directory_count) " +
        " from  (select distinct " + GROUP_LIST + ", f.filesystem_id, f.used_inodes, f.free_inodes, " +
        "  f.used_space, f.free_space, f.capacity, " +
        "  f.file_count, f.directory_count, " +
        "  case when " + VMWareRptUtilities.isVirtualQuery("s.computer_id")  + " = 0 then 0 else 1 end virtual " +
        " from t_res_filesystem f, t_res_share s, t_group g, " +
        " t_view_group2res gr " +
        COMPUTER_GROUP_WHERE
        + " and " + NO_REMOTE +
        " and " + EXCLUDE_REMOVED_FS + " ";

    /**
     * Filesystems reach their domain through the computer statistics table. Both capacity sums
     * include all capacity, and the inner virtual flag is not used by the outer sums.
     */
    private static final String DOMAIN_SELECT =
        " select domain.domain_id, ' ', domain.name, " +
        "sum(domain.used_inodes), sum(domain.free_inodes), sum (domain.used_space), " +
        " sum(domain.free_space), sum(domain.capacity), sum(domain.capacity), " +
        " sum(domain.file_count), sum(domain.directory_count) " +
        " from  (select distinct domain.domain_id, domain.name, f.filesystem_id, f.used_inodes, f.free_inodes, " +
        "  f.used_space, f.free_space, f.capacity, " +
        "  f.file_count, f.directory_count,  " +
        " case when " + VMWareRptUtilities.isVirtualQuery("f.computer_id") + " = 0 then 0 else 1 end virtual " +
        " from t_res_filesystem f, t_res_share s" +
        ", t_res_domain domain, t_stat_computer c " +
        " where s.computer_id = c.computer_id and c.domain_id = domain.domain_id and " +
        NO_REMOTE +
        " and " + EXCLUDE_REMOVED_FS +
        " ) domain";
    private static final String GROUP_BY_DOMAIN =
        " group by domain.domain_id, domain.name";
        
    /**
     * Produces one row with id -3 and placeholder creator '1' and name '2'. DISTINCT counts each
     * filesystem once before summing.
     */
    private static final String NETWORK_SELECT =
        "select -3, '1', '2', sum(c.used_inodes), sum(c.free_inodes), " +
        "sum(c.used_space), sum(c.free_space), sum(c.capacity), " +
        "sum(case c.virtual when 0 then c.capacity else 0 end), " +
        "sum(c.file_count), sum(c.directory_count) " +
        "from ( select distinct f.filesystem_id, " +
        "f.used_inodes, f.free_inodes, f.used_space, f.free_space, f.capacity, " +
        "f.file_count, f.directory_count, " +
        " case when " + VMWareRptUtilities.isVirtualQuery("f.computer_id")  + " > 0 then 1 else 0 end  virtual " +
        " from t_res_filesystem f, t_res_share s" +
        " where " + NO_REMOTE +
        " and " + EXCLUDE_REMOVED_FS + ") c";

    // This gets the volume group name and the size of the logical
    // disks under the filesystems to be reported on.
    private static final String FS_VOLGRP_SELECT =
        "select distinct l.logical_disk_id, v.name, l.capacity, l.overhead ";
    /**
     * Added to the FROM clause after the filesystem and share tables.
     */
    private static final String FS_VOLGRP_TABLES =
        " , t_res_logical_disk l, t_res_volgroup v ";
    /**
     * Final condition of the getVolGroup query.
     */
    private static final String FS_VOLGRP_CHOICE =
        " and f.logical_disk_id = l.logical_disk_id " +
        " and l.volgroup_id = v.volgroup_id ";
    // This gets the size of the logical disks under the filesystems
    // which belong to no volume group.
    private static final String LV_PATH_SELECT =
        " select distinct l.logical_disk_id, l.capacity, l.overhead ";
    /**
     * Added to the FROM clause of the getlvCap query.
     */
    private static final String LV_PATH_TABLES =
        " , t_res_logical_disk l ";
    /**
     * Final condition of the getlvCap query.
     */
    private static final String LV_PATH_CHOICE =
        " and f.logical_disk_id = l.logical_disk_id " +
        " and l.volgroup_id <= 0 ";

    // This gets the filesystems where there is at least one detectable
    // disk underlying  the filesystem, analysing corresponding path 
    // info in t_res_chunk
    private static final String LV_DISK_DETECT =
        "select distinct f.logical_disk_id ";
    /**
     * share s1 is the logical disk's own share row, kept apart from the filesystem's share s.
     */
    private static final String LV_DISK_TABLES =
        " , t_res_share s1, t_res_logical_disk ld, t_res_chunk ch ";
    /**
     * The filesystem's logical disk counts when it, or a child disk, has chunk rows.
     */
    private static final String LV_DISK_CHOICE =
        " and ld.logical_disk_id = s1.resource_id " +
        " and s1.resource_id = ch.logical_disk_id " +
        " and s1.resource_type = 11 and f.logical_disk_id > 0 " +
        " and (ld.logical_disk_id = f.logical_disk_id " +
        " or ld.parent_logdisk_id = f.logical_disk_id) ";
    // Plus those where all the underlying partitions
    // of the filesystems are detectable
    private static final String UNION_ALL = " union all ";
    /**
     * Two aliases of the logical disk table are listed, but the conditions below use only l.
     */
    private static final String FROM_FS_LD_AND_SHARE =
     " from t_res_filesystem f,  t_res_logical_disk ld, t_res_logical_disk l, t_res_share s ";
    /**
     * The subquery takes the smallest detectable value over the child logical disks, so it equals
     * 1 only when every child has detectable 1.
     */
    private static final String WHERE_FS_LD_AND_SHARE =
     " where f.filesystem_id = s.resource_id and  f.computer_id = s.computer_id and f.filesystem_type != 16 " +
     " and f.logical_disk_id = l.logical_disk_id " +
     " and l.logical_disk_type = 'S' " +
     " and (select min(ld1.detectable) from t_res_logical_disk l1, t_res_logical_disk ld1 " +
     " where ld1.parent_logdisk_id = l1.logical_disk_id and l1.logical_disk_id = f.logical_disk_id) = 1" ;

}// RptFilesystemSpc
