/*
 * Builds the user or group asset report: report type 32 reads users from t_res_comp_user, any
 * other type reads groups from t_res_user_group, and subtype 9 is handed whole to
 * RptUserAssetSpace. getReportData gathers rows into a singly linked list of RespUserAsset nodes
 * and marks nodes whose id appears in the statistics tables. It then runs a host query for each
 * unmarked node and flags those it finds. Names get a domain suffix from appendDomain and a
 * computer suffix from getComputerNames, column filters prune the list, and packItUp turns it into
 * the returned array. The list, statement and cursor are instance fields shared by these steps, so
 * calls on one instance must not overlap.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RptUserAsset
    extends RepositoryAccess
    implements GuiDataProvider {

  Connection connection;
  ResultSet results;
  Statement statement;

  /**
   * Domain id/name list, loaded by appendDomain on its first call and reused for every later
   * domain row of this instance.
   */
  NameList domainHdr;

  RespUserAsset listHdr;
  RespUserAsset listNode;
  /**
   * Tail of the list while rows are read, so each new node is linked after it and query order is
   * kept.
   */
  RespUserAsset prevNode;
  RespUserAsset nextNode;
  GuiReportReq grr;

  int totalRows;
  int index;
  int domainID;
  int sidType;
  int userID;

  String[] userTypes;
  String selectStatement;

  /**
   * Rows with sid type 8, 10 or 11 are left out; only this user query has a seventh column,
   * full_name.
   */
  static final String userSelect
      = ("select user_id     ,  user_name   ,  computer_id ,  " +
         "domain_id   ,  sid_type    ,  discovered_time,  "  +
         "full_name     from   t_res_comp_user where  sid_type <> " +
         Short.toString((short)8) + " and "         +
         "  sid_type <>  " + Short.toString((short)10) +
         " and   sid_type <>  " + Short.toString((short)11));

  static final String groupSelect
      = ("select id          ,  group_name  ,  computer_id ,  " +
         "domain_id   ,  sid_type    ,  discovered_time  from t_res_user_group " +
         "where sid_type <> " + Short.toString((short)8));

  /**
   * Ends with "u.user_id = " so that one node's id can be appended; a row comes back only when
   * that id has an entry on a host whose os_type is 41, 42 or 43.
   */
  static final String userIFSSelect =
      "select distinct u.user_id,  h.os_type,  h.computer_id " +
      "from t_res_host h, t_res_comp_user u where  " +
      "u.computer_id = h.computer_id AND h.os_type in " +
      "(41,43,42) AND u.user_id = ";

  static final String groupIFSSelect =
      "select distinct g.group_id,  h.os_type,  h.computer_id " +
      "from t_res_host h, t_res_user_group g where  " +
      "g.computer_id = h.computer_id AND h.os_type in " +
      "(41,43,42) AND g.id = ";

  static final String USER
      = MessageLog.getMessageNoID("STG2019L");
  static final String GROUP
      = MessageLog.getMessageNoID("STG1103L");
  static final String DOMAIN
      = MessageLog.getMessageNoID("STG1104L");
  static final String ALIAS
      = MessageLog.getMessageNoID("STG5059L");
  static final String WELL_KNOWN_GROUP
      = MessageLog.getMessageNoID("STG5060L");
  static final String DELETED_ACCOUNT
      = MessageLog.getMessageNoID("STG5061L");
  static final String INVALID
      = MessageLog.getMessageNoID("STG5062L");
  static final String UNKNOWN
      = MessageLog.getMessageNoID("STG1020L");
  static final String COMPUTER
      = MessageLog.getMessageNoID("STG1102L");

  public RptUserAsset(Connection connection) {
    super(connection);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAsset.class.getName(), "RptUserAsset", "connection");
    }
    this.connection = connection;
    // Indexed by sid type: slots 1 to 9 hold the labels, while slots 0, 10 and 11 stay null.
    userTypes = new String[12];
    userTypes[1] = USER;
    userTypes[2] = GROUP;
    userTypes[3] = DOMAIN;
    userTypes[4] = ALIAS;
    userTypes[5] = WELL_KNOWN_GROUP;
    userTypes[6] = DELETED_ACCOUNT;
    userTypes[7] = INVALID;
    userTypes[8] = UNKNOWN;
    userTypes[9] = COMPUTER;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAsset.class.getName(), "RptUserAsset");
    }
  }

  public Serializable getReportData(GuiReportReq grr) throws GeneralException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAsset.class.getName(), "getReportData", "grr");
    }
    this.grr = grr;
    Serializable traceResult;

    // Subtype 9 skips all of the work below and returns whatever RptUserAssetSpace builds, using
    // the inherited dbc connection.
    if (grr.reportSubtype == 9) {
      RptUserAssetSpace spaceRtn = new RptUserAssetSpace(dbc);
      traceResult = spaceRtn.getReportData(grr);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RptUserAsset.class.getName(), "getReportData", traceResult);
      }
      return traceResult;
    }

    totalRows = 0;

    if (grr.reportType == 32) {
      selectStatement = userSelect;
      tableName = "T_RES_COMP_USER";
    } else {
      selectStatement = groupSelect;
      tableName = "T_RES_USER_GROUP";
    }

    try {
      statement = connection.createStatement();
      // stmtPhase is 3 while the query runs and becomes 1 only if executeQuery returns, so a
      // failure leaves 3 in place when sqlError is called.
      stmtPhase = 3;
      results = statement.executeQuery(selectStatement);
      stmtPhase = 1;
      while (results.next()) {
        listNode = new RespUserAsset();
        listNode.userID = results.getInt(1);
        listNode.name = results.getString(2);
        listNode.computerID = results.getInt(3);
        if (listNode.computerID == -1) { // this is a domain user or group
          domainID = results.getInt(4);
          if (domainID != -1) { // no need to append a null domain name
            // appendDomain reads the domainID field set just above, so the field must be assigned
            // before this call.
            listNode.name += appendDomain();
          }
        }
        sidType = results.getInt(5);
        // Turns the numeric type into a label: sid type 3 gives the DOMAIN text, 10 gives null and
        // 12 or more gives a single space.
        if (sidType < userTypes.length) {
          listNode.sidType = userTypes[sidType];
        }
        else {
          listNode.sidType = " ";
        }
        listNode.discoveredTime = results.getTimestamp(6).getTime();
        // Only the user query selects full_name, so reading column 7 for groups would fail.
        if (grr.reportType == 32) {
          listNode.fullName = results.getString(7);
        }
        listNode.hasSpace = false;

        // The first row becomes the head; later rows are linked after prevNode.
        if (listHdr == null) {
          listHdr = listNode;
        }
        else {
          prevNode.next = listNode;
        }
        prevNode = listNode;
        totalRows++;
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    try {
      results.close();
    }
    catch (SQLException ignored) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", ignored);
      }
    }
    results = null;
    try {
      statement.close();
    }
    catch (SQLException ignored) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", ignored);
      }
    }
    statement = null;

    // Second pass: every distinct id with space statistics marks a node as having space.
    if (grr.reportType == 32) {
      selectStatement = "select distinct user_id from t_stat_user";
      tableName = "T_STAT_USER";
    }
    else {
      selectStatement = "select distinct group_id from t_stat_group";
      tableName = "T_STAT_GROUP";
    }
    try {
      statement = connection.createStatement();
      stmtPhase = 3;
      results = statement.executeQuery(selectStatement);
      stmtPhase = 1;
      // For each statistics id the whole list is scanned, and only the first node with that id is
      // marked, because of the break.
      while (results.next()) {
        userID = results.getInt(1);
        listNode = listHdr;
        while (listNode != null) {
          if (userID == listNode.userID) {
            listNode.hasSpace = true;
            break;
          }
          listNode = listNode.next;
        }
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", e);
      }
      stmtType = 0;
      sqlError(e);
    }
    if (results != null) {
      try {
        results.close();
      }
      catch (SQLException ignored) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", ignored);
        }
      }
      results = null;
    }
    if (statement != null) {
      try {
        statement.close();
      }
      catch (SQLException ignored) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", ignored);
        }
      }
      statement = null;
    }

    //
    // Mark entries without space statistics that were found on IFS hosts.
    //

    RespUserAsset nxtNode = listHdr;
    while (nxtNode != null) {
      if (nxtNode.hasSpace) {
        nxtNode = nxtNode.next;
        continue;
      }

      // One query per unmarked node, built from the matching IFS prefix; for example, group id 57
      // gives a query ending in "g.id = 57".
      if (grr.reportType == 32) {
        selectStatement = userIFSSelect;
        tableName = "T_RES_COMP_USER";
      }
      else {
        selectStatement = groupIFSSelect;
        tableName = "T_RES_USER_GROUP";
      }
      selectStatement += String.valueOf(nxtNode.userID);
      try {
        statement = connection.createStatement();
        stmtPhase = 3;
        results = statement.executeQuery(selectStatement);
        stmtPhase = 1;
        // Only whether any row exists matters; the row's values are not read.
        if (results.next()) {
          nxtNode.cameFromStorwizeU = true;
        }
      }
      catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", e);
        }
        stmtType = 0;
        sqlError(e);
      }
      try {
        results.close();
      }
      catch (SQLException ignored) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", ignored);
        }
      }
      results = null;
      try {
        statement.close();
      }
      catch (SQLException ignored) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(RptUserAsset.class.getName(), "getReportData", ignored);
        }
      }
      nxtNode = nxtNode.next;
      statement = null;
    }

    // In batch reports every node gets its computer suffix before filtering, and the suffix stays
    // in the returned names.
    if (grr.isBatchReport) {
      getComputerNames(listHdr);
    }
    ReportFilter filter;
    if (grr.columnFilters != null && listHdr != null) {
      filter = new ReportFilter(grr, listHdr);
      RespUserAsset clone = null;
      String userName = null;
      listNode = listHdr;
      listHdr = null;
      totalRows = 0;
      // Rebuilds the list by pushing each kept node onto the head, so the filtered list comes out
      // in reverse query order and totalRows counts only kept nodes.
      while (listNode != null) {
        nextNode = listNode.next;
        listNode.next = null;
        userName = listNode.name;
        // Outside batch mode the computer suffix is added only so that the filter can see it; next
        // was cleared above, so only this node is touched.
        if (!grr.isBatchReport) {
          getComputerNames(listNode);
        }
        if (filter.isSelected(listNode)) {
          // Restores the name saved before the suffix was added; in batch mode the saved name
          // already has the suffix, so nothing changes.
          listNode.name = userName;
          listNode.next = listHdr;
          listHdr = listNode;
          totalRows++;
        }
        listNode = nextNode;
      }
    }

    traceResult = packItUp();
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAsset.class.getName(), "getReportData", traceResult);
    }
    return traceResult;
  }

  /**
   * Returns " @ " plus the name of the domain whose id equals the domainID field, or null when no
   * loaded domain has that id.
   */
  private String appendDomain() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAsset.class.getName(), "appendDomain", "");
    }
    if (domainHdr == null) {
      TResDomain accessor = new TResDomain(dbc);
      GuiListReq glr = new GuiListReq();
      domainHdr = accessor.selectNames(glr);
    }
    String name = null;
    NameList element = domainHdr;
    while(element != null) {
      if (element.nlID == domainID) {
        name = " @ " + element.nlName;
        break;
      }
      element = element.nlNext;
    }

    String traceResult = name;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAsset.class.getName(), "appendDomain", traceResult);
    }
    return traceResult;
  }

  /**
   * Walks from node to the end of its chain and adds " @ " plus the agent name to each node with a
   * positive computer id; nodes with 0 or -1 are left as they are.
   */
  private void getComputerNames(RespUserAsset node) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAsset.class.getName(), "getComputerNames", "node");
    }
    AgentManager agentManager = Server.getAgentManager();
    while(node != null) {
      if (node.computerID > 0) {
        node.name += " @ " + agentManager.getAgentName(node.computerID);
      }
      node = node.next;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAsset.class.getName(), "getComputerNames");
    }
  }
  /**
   * Moves the nodes into an array of size totalRows in list order and clears each next link, which
   * leaves listHdr null; it returns null when totalRows is 0.
   */
  private RespUserAsset[] packItUp() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RptUserAsset.class.getName(), "packItUp", "");
    }
    RespUserAsset[] result = null;
    if (totalRows > 0) {
      result = new RespUserAsset[totalRows];
      index = 0;
      while (listHdr != null) {
        nextNode = listHdr.next;
        listHdr.next = null;
        result[index] = listHdr;
        listHdr = nextNode;
        index++;
      }
    }

    RespUserAsset[] traceResult = result;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RptUserAsset.class.getName(), "packItUp", traceResult);
    }
    return traceResult;
  }
}
