/*
 * Builds one SQL query over the alert log, quota definitions, user statistics and user names, runs
 * it, and returns each quota-violation row as a report node. getReportData picks the extra
 * columns, tables and joins from the request's report type and subtype, either directly or through
 * buildSelect. Each row becomes a RespDbQuotaViolation prepended to a linked list headed by
 * listHdr. Instance or tablespace names may then be filled from cached lookups, computer names
 * attached and column filters applied, and packItUp turns the list into an array. The SQL buffer,
 * presence flags, list head and row count are fields shared by the helpers, so the flags set while
 * building the SQL decide which extra columns the row loop reads.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

public class RptDbQuotaViolation extends RepositoryAccessor implements GuiDataProvider
{
  Connection dbc;
  /**
   * Cache of instance names, loaded on the first addInstance call and reused for every later node.
   */
  NameList instanceHdr;
  /**
   * Cache of all tablespaces with their database and instance, loaded on the first addTablespace
   * call.
   */
  NameNode tablespaceHdr;
  /**
   * Head of the result list; nodes are prepended, so the list runs in reverse of the order they
   * were read.
   */
  RespDbQuotaViolation listHdr;
  /**
   * Current node, which addInstance and addTablespace read and update, so it must point at the
   * right node before either is called.
   */
  RespDbQuotaViolation listNode;
  GuiReportReq grr;
  StringBuffer buffer;
  /**
   * BASIC_WHERE, plus a resource-type restriction when the report type asks for one.
   */
  String qualifiedWhere;
  /**
   * Number of nodes in the list; the filter step recounts it, and packItUp uses it to size the
   * array.
   */
  int totalRows;
  /**
   * Gets the threshold_type column of each row; the read keeps the positional column index in step
   * for the columns after it.
   */
  byte threshold_type;
  /**
   * These flags are set while the SQL is built and tell the row loop which extra columns follow
   * the basic ones.
   */
  boolean grouped;
  boolean tablespacePresent;
  boolean instancePresent;

  /**
   * Resource-type codes compared with l.resource_type, kept as strings so they can be concatenated
   * into SQL.
   */
  static final String TS_TYPE      = Short.toString((short) 49);
  static final String RDBMS_TYPE   = Short.toString((short) 45);
  static final String NET_TYPE     = Short.toString((short) 54);

  /**
   * Alert states that are kept by BASIC_WHERE.
   */
  static final String ACTIVE              = Byte.toString((byte) 0);
  static final String ACKNOWLEDGED        = Byte.toString((byte) 1);
  static final String LOGICALLY_DELETED   = Byte.toString((byte) 3);

  /**
   * Forty columns, read by the row loop strictly in this order; it ends without a trailing comma,
   * so every extra column fragment begins with ", ".
   */
  static final String BASIC_SELECT =
      "select q.quota_id         ,  l.violator_id      ,  l.resource_id      ," +
      "  l.first_alert_time ,  l.last_alert_time  ,  l.notify_user      ," +
      "  l.computer_id      ," +
      "  q.creator          ,  q.name             ,  q.quota_type       ,  q.user_quota       ," +
      "  q.statistic_id     ,  l.violating_value  ,  l.threshold_value  ,"+
      "  l.threshold_type   ,  l.alert_count      ," +
      "  s.file_count       ,  s.directory_count  ,  s.other_count      ," +
      "  s.total_size       ,  s.unused_size      ,  s.largest          ," +
      "  s.second_largest   ,  s.range1_count     ,  s.range1_size      ," +
      "  s.range2_count     ,  s.range2_size      ,  s.range3_count     ," +
      "  s.range3_size      ,  s.range4_count     ,  s.range4_size      ," +
      "  s.range5_count     ,  s.range5_size      ,  s.range6_count     ," +
      "  s.range6_size      ,  s.range7_count     ,  s.range7_size      ," +
      "  s.range8_count     ,  s.range8_size      ,  u.full_name          ";
  /**
   * Base tables with aliases l, q, u and s; extra tables are appended as ", table alias".
   */
  static final String BASIC_FROM =
      "from   t_alert_log        l,  t_quota_definition q,  t_res_comp_user    u,  " +
      "t_stat_user        s  ";

  /**
   * Keeps only the row with the newest last_alert_time for each alert, resource and violator, so
   * repeated alerts give one row.
   */
  static final String dupWhere= " and   l.last_alert_time =  (select max(last_alert_time) from t_alert_log  where alert_id = l.alert_id  and   resource_id = l.resource_id  and   violator_id = l.violator_id) ";
  /**
   * The join to t_stat_user depends on resource type: for TS_TYPE it goes through q.statistic_id,
   * for RDBMS_TYPE or NET_TYPE through q.quota_id; the trailing space lets further "and" clauses
   * be appended directly.
   */
  static final String BASIC_WHERE =
      "where (l.state    = '" + ACTIVE +"'" + " or l.state = '"+ ACKNOWLEDGED +"'" +
                  " or l.state = '"+ LOGICALLY_DELETED + "'" +  ") " +
      "and l.alert_id = q.quota_id" +
      " and ((l.resource_type      = " + TS_TYPE + " and q.statistic_id   = s.statistic_id)" +
             " or ((l.resource_type      = " + RDBMS_TYPE +
                     " or l.resource_type   = " + NET_TYPE +") and q.quota_id    = s.statistic_id))"  +
      " and l.resource_id = s.filesystem_id" +
      " and l.violator_id = u.user_id" +
      " and l.violator_id = s.user_id ";

   /**
    * Four columns, read as instance name, DBMS type, database name and tablespace name whenever
    * tablespacePresent is set.
    */
   static final String TS_COLS  =
         ", r.rdbms_name, r.rdbms_type, d.name, t.name ";

   static final String TS_FROM =
         ", t_res_rdbms r, t_res_database d, t_res_tablespace t ";

   /**
    * Chains tablespace to database to RDBMS, so it needs the aliases that TS_FROM adds.
    */
   static final String TS_WHERE =
         " and l.resource_id = t.tablespace_id" +
         " and t.database_id = d.database_id" +
         " and d.rdbms_id    = r.rdbms_id ";

  /**
   * Refers to alias g, so it is appended only in branches that add t_group g.
   */
  static final String NO_CLUSTER_GROUP_WHERE = " and g.group_type <> 99";

  /**
   * Sets the base class table name; 2000 is only the buffer's starting capacity.
   */
  public RptDbQuotaViolation(Connection dbc)
  {
    super(dbc);
    buffer = new StringBuffer(2000);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptDbQuotaViolation.class.getName(), "RptDbQuotaViolation", "dbc");
    this.dbc = dbc;
    this.tableName = "T_ALERT_LOG";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptDbQuotaViolation.class.getName(), "RptDbQuotaViolation");
  }

  /**
   * Runs the whole pipeline for one request and returns an array of nodes, or null when no rows
   * remain.
   */
  public java.io.Serializable getReportData(GuiReportReq grr) throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptDbQuotaViolation.class.getName(), "getReportData", "grr");
    this.grr = grr;  // provide access to request fields to helper methods

    // Report types 43, 44 and 45 each narrow the alert rows to one resource type; for example,
    // type 44 adds "and l.resource_type = " followed by RDBMS_TYPE.
    if (grr.reportType == 43)
      qualifiedWhere = BASIC_WHERE + "and l.resource_type = " + NET_TYPE;
    else if (grr.reportType == 44)
      qualifiedWhere = BASIC_WHERE + "and l.resource_type = " + RDBMS_TYPE;
    else if (grr.reportType == 45)
      qualifiedWhere = BASIC_WHERE + "and l.resource_type = " + TS_TYPE;
    else
      qualifiedWhere = BASIC_WHERE;

    // Every branch then appends its extra columns before FROM, so those columns come after the
    // forty basic ones.
    buffer.append(BASIC_SELECT);  // common for all alternatives

    // Add in the WHERE clause, appropriate to the request subtype.
    if (grr.reportSubtype == 41 ||
        grr.reportSubtype == 43 ||
        grr.reportSubtype == 67)
    {
      // The t alias used by the in-clause below comes from TS_FROM, which buildSelect adds only
      // for report type 45.
      buildSelect();
      buffer.append(dupWhere);
      // Restricts the rows to the request's selected resources, using the column named here and
      // the request's list flag.
      SQLUtil.appendInClause(buffer, "t.tablespace_id", grr.selectedResources, grr.isResourceInList, true);
    }
    else if (grr.reportSubtype == 65)
    {
      buildSelect();
      buffer.append(dupWhere);
      // This call passes one more flag than the other in-clause calls.
      SQLUtil.appendInClause(buffer, "r.rdbms_type", grr.selectedResources, grr.isResourceInList, true, true);
    }
    else if (grr.reportSubtype == 68)
    {
      // Built by hand rather than through buildSelect, so the group creator and name columns come
      // after TS_COLS, which matches the read order in the row loop.
      tablespacePresent = true;
      grouped = true;
      buffer.append(TS_COLS);
      buffer.append(", g.creator, g.name ");
      buffer.append(BASIC_FROM);
      buffer.append(TS_FROM);
      buffer.append(", t_group g ");
      buffer.append(qualifiedWhere);
      buffer.append(TS_WHERE);
      // The tablespace is tied to its group directly through t.group_id.
      buffer.append(" and t.group_id = g.group_id");
      buffer.append(dupWhere);
      SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);
    }
    else if (grr.reportSubtype == 42 ||
             grr.reportSubtype == 70)
    {
      // These subtypes reach groups through the t_view_group2res view, aliased gr.
      tablespacePresent = true;
      grouped = true;
      buffer.append(TS_COLS);
      buffer.append(", g.creator, g.name ");
      buffer.append(BASIC_FROM);
      buffer.append(TS_FROM);
      buffer.append(", t_group g, t_view_group2res gr ");
      buffer.append(qualifiedWhere);
      // Appended right after qualifiedWhere, so its conditions on gr extend the same WHERE clause.
      Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");
      buffer.append(TS_WHERE);
      buffer.append(" and t.tablespace_id = gr.resource_id");
      buffer.append(" and gr.group_id = g.group_id");
      buffer.append(dupWhere);
    }
    else if (grr.reportSubtype == 44)
    {
      buildSelect();
      buffer.append(dupWhere);
      SQLUtil.appendInClause(buffer, "r.rdbms_id", grr.selectedResources, grr.isResourceInList, true);
    }

    else if (grr.reportSubtype == 12)
    {
      buildSelect();
      buffer.append(dupWhere);
      SQLUtil.appendInClause(buffer, "l.computer_id", grr.selectedResources, grr.isResourceInList, true);
    }
    else if (grr.reportSubtype == 13)
    {
      // Groups are matched on the computer (l.computer_id) instead of the resource; the join and
      // extra columns depend on the report type.
      grouped = true;
      if (grr.reportType == 45)
      {
        tablespacePresent = true;
        buffer.append(TS_COLS);
        buffer.append(", g.creator, g.name ");
        buffer.append(BASIC_FROM);
        buffer.append(TS_FROM);
        buffer.append(", t_group g, t_view_group2res gr ");
        buffer.append(qualifiedWhere);
        Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");
        buffer.append(TS_WHERE);
        buffer.append(NO_CLUSTER_GROUP_WHERE); //Avoiding agent group 
        buffer.append(" and l.computer_id = gr.resource_id");
        buffer.append(" and gr.group_id = g.group_id");
        buffer.append(dupWhere);
      }
      else if (grr.reportType == 44)
      {
        instancePresent = true;
        // Two instance columns, then the two group columns, which are read in that order because
        // instancePresent and grouped are both set.
        buffer.append(", r.rdbms_name, r.rdbms_type, g.creator, g.name ");
        buffer.append(BASIC_FROM);
        buffer.append(", t_res_rdbms r, t_group g, t_view_group2res gr ");
        buffer.append(qualifiedWhere);
        Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources, grr.isResourceInList, true, grr.reportSubtype, "gr");
        buffer.append(" and l.resource_id = r.rdbms_id ");
        buffer.append(" and l.computer_id = gr.resource_id");
        buffer.append(" and gr.group_id = g.group_id");
        buffer.append(NO_CLUSTER_GROUP_WHERE); //Avoiding agent cluster group
        buffer.append(dupWhere);
      }
      else
      {
        // Any other report type joins groups through t_stat_computer instead of the view and
        // filters on group id with an in-clause.
        instancePresent = true;
        buffer.append(", r.rdbms_name, r.rdbms_type, g.creator, g.name ");
        buffer.append(BASIC_FROM);
        buffer.append(", t_res_rdbms r, t_group g, t_stat_computer c ");
        buffer.append(qualifiedWhere);
        buffer.append(" and l.resource_id = r.rdbms_id ");
        buffer.append(" and l.computer_id = c.computer_id");
        buffer.append(" and c.group_id = g.group_id");
        buffer.append(NO_CLUSTER_GROUP_WHERE); //Avoiding agent cluster group
        buffer.append(dupWhere);
        SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);
      }
    }
    else if (grr.reportSubtype == 30)
    {
      buildSelect();
      buffer.append(dupWhere);
      // Filters by user with selectedUsers and isUserInList rather than the resource list.
      SQLUtil.appendInClause(buffer, "u.user_id", grr.selectedUsers, grr.isUserInList, true);
    }
    else if (grr.reportSubtype == 16)
    {
      buildSelect();
      buffer.append(dupWhere);
      SQLUtil.appendInClause(buffer, "q.quota_id", grr.selectedResources, grr.isResourceInList, true);
    }

    // Execute the query.
    try
    {
      staticStmt = createStatement();
      stmtPhase = 3;

      resultSet = staticStmt.executeQuery(buffer.toString());
      stmtPhase = 1;

      // Each row becomes a new node prepended to listHdr.
      while (nextResult())
      {
        listNode = new RespDbQuotaViolation();
        listNode.next = listHdr;

        listHdr = listNode;

        // Basic info first...
        colIndex = 1;  // common start for all alternatives

        // The reads advance through the columns in the order they appear in BASIC_SELECT.
        listNode.quotaID       = getInt(resultSet);
        listNode.userID        = getInt(resultSet);
        listNode.resourceID    = getInt(resultSet);
        listNode.firstAlertTime = getTimestamp(resultSet);
        listNode.lastAlertTime = getTimestamp(resultSet);
        listNode.notifyUser    = getString(resultSet);
        listNode.computerID    = getInt(resultSet);
        listNode.quotaCreator  = getString(resultSet);
        listNode.quotaName     = getString(resultSet);
        listNode.quotaType     = getShort(resultSet);
        listNode.userQuota     = getByte(resultSet);
        listNode.statisticID   = getInt(resultSet);
        // Sizes are scaled by 512; for example, a stored 2048 gives 1,048,576.
        listNode.spaceUsed     = getLong(resultSet)*512;
        // The threshold is stored in 1024-byte units; the multiply happens in long, so large
        // values do not overflow.
        listNode.threshold     = (long)getInt(resultSet)*1024;
        threshold_type   = ((byte)(getString(resultSet).charAt(0) - 48)); // digit character -> numeric value
        listNode.numberTimes   = getInt(resultSet);
        // Fills these fields from file_count, directory_count and other_count by position.
        listNode.tableCount    = getInt(resultSet);
        listNode.indexCount    = getInt(resultSet);
        listNode.otherCount    = getInt(resultSet);
        listNode.totalSize     = getLong(resultSet)*512;
        listNode.unusedSize    = getLong(resultSet)*512;
        listNode.largest       = getLong(resultSet)*512;
        listNode.secondLargest = getLong(resultSet)*512;
        listNode.range1Count   = getInt(resultSet);
        listNode.range1Size    = getLong(resultSet)*512;
        listNode.range2Count   = getInt(resultSet);
        listNode.range2Size    = getLong(resultSet)*512;
        listNode.range3Count   = getInt(resultSet);
        listNode.range3Size    = getLong(resultSet)*512;
        listNode.range4Count   = getInt(resultSet);
        listNode.range4Size    = getLong(resultSet)*512;
        listNode.range5Count   = getInt(resultSet);
        listNode.range5Size    = getLong(resultSet)*512;
        listNode.range6Count   = getInt(resultSet);
        listNode.range6Size    = getLong(resultSet)*512;
        listNode.range7Count   = getInt(resultSet);
        listNode.range7Size    = getLong(resultSet)*512;
        listNode.range8Count   = getInt(resultSet);
        listNode.range8Size    = getLong(resultSet)*512;

        // The user name is the last of the basic columns
        listNode.user          = getString(resultSet);

        // We must get values in positional order.
        if (tablespacePresent)
        {
          listNode.instanceName  = getString(resultSet);
          
          listNode.dbmsType      = getByte(resultSet);
          listNode.databaseName  = getString(resultSet);
          listNode.tablespaceName = getString(resultSet);
          // For DBMS type 3, the tablespace name is prefixed with the database name, so database
          // SALES and tablespace USERS give "SALES.USERS".
          if (listNode.dbmsType == 3)
             listNode.tablespaceName = listNode.databaseName + "." + listNode.tablespaceName;
       }
       else if (instancePresent)
       {
          listNode.instanceName  = getString(resultSet);
          
          listNode.dbmsType      = getByte(resultSet);
          // Instance-level rows have no database or tablespace, so a single blank is stored.
          listNode.databaseName  = " ";
          listNode.tablespaceName = " ";
       }
       else
       {
          // Without resource columns the names stay blank; for report type 42 they may be filled
          // in later by the lookups.
          listNode.instanceName  = " ";
          listNode.databaseName  = " ";
          listNode.tablespaceName = " ";
       }
        if (grouped)
        {
          // Group columns are always the last ones selected, so they are read after any resource
          // columns.
          listNode.groupCreator  = getString(resultSet);
          listNode.setGroupName(getString(resultSet));
        }

        totalRows++;
      }

      closeStaticStmt();
    }
    catch (SQLException e1)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptDbQuotaViolation.class.getName(), "getReportData", e1);
      stmtType = 0;
      sqlError(e1);
    }

    // Add the instance and tablespace names...
    if (grr.reportType == 42)
    {
      // Report type 42 falls to the plain branch of buildSelect, so no names came back from SQL;
      // each node gets them by quota type from the cached lookups, which read listNode.
      listNode = listHdr;
      while (listNode != null)
      {
        if (listNode.quotaType == 45)
          addInstance();
        else if (listNode.quotaType == 49)
          addTablespace();
        listNode = listNode.next;
      }
    }

    // Batch reports resolve computer names for the whole list here; other reports resolve them per
    // node inside the filter loop below.
    if (grr.isBatchReport)
      getComputerNames(listHdr);

    if ((grr.columnFilters != null) && (listHdr != null))
    {
      // The filter is built from the request and the list as it stands before the list is rebuilt.
      ReportFilter rf = new ReportFilter(grr, listHdr);
      RespDbQuotaViolation nextNode = null;
      String computerName = null;
      String user = null;

      listNode = listHdr;
      // The list is rebuilt from the nodes that pass, prepended again, which reverses their order;
      // totalRows is recounted.
      listHdr = null;
      totalRows = 0;
      while (listNode != null)
      {
        nextNode = listNode.next;
        // Detaching the node makes getComputerNames, which walks next links, touch only this node.
        listNode.next = null;
        computerName = listNode.computerName;
        user = listNode.user;

        if (grr.isBatchReport == false)
          getComputerNames(listNode);
        if (rf.isSelected(listNode))
        {
          // The filter saw the resolved names, but the kept node gets back the values it had
          // before the lookup.
          listNode.computerName = computerName;
          listNode.user = user;

          listNode.next = listHdr;
          listHdr = listNode;
          totalRows++;
        }
        listNode = nextNode;
      }
    }

    // Turns the list into the array returned to the caller.
    Serializable traceResult = packItUp();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptDbQuotaViolation.class.getName(), "getReportData", traceResult);
    return traceResult;
  }

  /**
   * Appends the columns, FROM and WHERE for the report type and sets the matching presence flag;
   * it must run after BASIC_SELECT is appended and qualifiedWhere is set.
   */
  private void buildSelect()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptDbQuotaViolation.class.getName(), "buildSelect", "");
    if (grr.reportType == 45)
    {
      tablespacePresent = true;
      buffer.append(TS_COLS);
      buffer.append(BASIC_FROM);
      buffer.append(TS_FROM);
      buffer.append(qualifiedWhere);
      buffer.append(TS_WHERE);
    }
    else if (grr.reportType == 44)
    {
      instancePresent = true;
      buffer.append(", r.rdbms_name, r.rdbms_type ");
      buffer.append(BASIC_FROM);
      buffer.append(", t_res_rdbms r ");
      buffer.append(qualifiedWhere);
      buffer.append(" and l.resource_id = r.rdbms_id ");
    }
    else
    {
      buffer.append(BASIC_FROM);
      buffer.append(qualifiedWhere);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptDbQuotaViolation.class.getName(), "buildSelect");
  }

  /**
   * On the first call it loads the name list with TResRdbms.selectNames; it then searches linearly
   * for the entry whose nlID equals the node's resourceID and copies its name and nlID3 as the
   * DBMS type. With no match the node is left unchanged.
   */
  private void addInstance() throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptDbQuotaViolation.class.getName(), "addInstance", "");

    if (instanceHdr == null)
    {
      TResRdbms rdbms = new TResRdbms(dbc);

      GuiListReq glr = new GuiListReq();
      glr.resourceType = 45;
      glr.computerID   = -1;
      glr.qualifierID  = -1;
      glr.excludeNAS   = true;

      instanceHdr = rdbms.selectNames(glr);
    }

    NameList nl = instanceHdr;
    while (nl != null)
    {
      if (nl.nlID == listNode.resourceID)
      {
        listNode.instanceName = nl.nlName;
        listNode.dbmsType = (byte)nl.nlID3;
        break;
      }
      nl = nl.nlNext;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptDbQuotaViolation.class.getName(), "addInstance");
  }

  /**
   * On the first call it runs its own query and caches every tablespace; it then searches linearly
   * by ID and copies the names and DBMS type. With no match the node keeps its blanks.
   */
  private void addTablespace() throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptDbQuotaViolation.class.getName(), "addTablespace", "");
    if (tablespaceHdr == null)
    {
      try
      {
        staticStmt = createStatement();
        resultSet = staticStmt.executeQuery(
            "select r.rdbms_name, r.rdbms_type, d.name, t.tablespace_id, t.name"
            +" from   t_res_tablespace t, t_res_database   d, t_res_rdbms      r"
            +" where  t.database_id = d.database_id"
            +" and   d.rdbms_id    = r.rdbms_id");

        NameNode  nameNode;
        while (nextResult())
        {
          getPhase();
          nameNode = new NameNode();

          nameNode.instance = getString(resultSet);
          nameNode.dbType   = getByte(resultSet);
          nameNode.database = getString(resultSet);
          nameNode.ID       = getInt(resultSet);
          nameNode.tablespace  = getString(resultSet);

          // Prepended, so the cache runs in reverse of the order the rows were read.
          nameNode.next = tablespaceHdr;
          tablespaceHdr = nameNode;
        }

        closeStaticStmt();
      }
      catch (SQLException e1)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(RptDbQuotaViolation.class.getName(), "addTablespace", e1);
        stmtType = 0;
        sqlError(e1);
      }
    }

    NameNode nn = tablespaceHdr;
    while (nn != null)
    {
      if (nn.ID == listNode.resourceID)
      {
        listNode.instanceName = nn.instance;
        listNode.databaseName = nn.database;
        listNode.tablespaceName  = nn.tablespace;       
        listNode.dbmsType = nn.dbType;
        if (listNode.dbmsType == 3)
          listNode.tablespaceName = listNode.databaseName + "." + listNode.tablespaceName;          
        break;
      }
      nn = nn.next;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptDbQuotaViolation.class.getName(), "addTablespace");
  }

  /**
   * Walks from compNode along next: a positive computerID gets the agent name, otherwise a blank,
   * and a positive userCID appends " @ " plus that agent's name, for example "user1 @ agent7".
   */
  private void getComputerNames(RespDbQuotaViolation compNode)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptDbQuotaViolation.class.getName(), "getComputerNames", "compNode");
    AgentManager agentManager = Server.getAgentManager();
    while (compNode != null)
    {
      if (compNode.computerID > 0)
        compNode.computerName = agentManager.getAgentName(compNode.computerID);
      else
        compNode.computerName = " ";

      if (compNode.userCID > 0)
        compNode.user = compNode.user + " @ " + agentManager.getAgentName(compNode.userCID);

      compNode = compNode.next;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptDbQuotaViolation.class.getName(), "getComputerNames");
  }

  // Convert the linked list into an array the client will understand.
  private RespDbQuotaViolation[] packItUp()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptDbQuotaViolation.class.getName(), "packItUp", "");
    // Stays null rather than an empty array when totalRows is zero.
    RespDbQuotaViolation[] result = null; 
    if (totalRows > 0)
    {
      result = new RespDbQuotaViolation[totalRows];
      // totalRows is reused as the write index, so the array keeps list order, and listHdr ends as
      // null.
      totalRows = 0;
      RespDbQuotaViolation next;
      while (listHdr != null)
      {
        next = listHdr.next;
        listHdr.next = null;
        result[totalRows] = listHdr;
        totalRows++;
        listHdr = next;
      }
    }
    RespDbQuotaViolation[] traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptDbQuotaViolation.class.getName(), "packItUp", traceResult);
    return result;
  }

  /**
   * One cached tablespace row, linked in the tablespaceHdr list.
   */
  private class NameNode
  {
    NameNode next;
    int    ID;
    String instance;
    String database;
    String tablespace;
    byte   dbType;
  }
}
