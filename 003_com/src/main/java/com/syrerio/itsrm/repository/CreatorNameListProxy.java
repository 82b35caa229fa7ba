package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The CreatorNameListProxy class implements the select method that retrieves
 * lists ordered by creator, name for the classes that implement the
 * CreatorNameQueryable and NameListQueryable interfaces.
 *
 */
public class CreatorNameListProxy
{
  private GuiListReq requestData;
  private RepositoryAccessor accessor;
  private CreatorNameQueryable castAccessor;
  private ExtendedCNQueryable twiceCast;
  
  // the SQL strings with the two parts not containing the ID column name
  private static final String firstPart = "SELECT creator, name, ";
  /**
   * The ID column is inserted between these parts, and the table and WHERE clause go before
   * lastPart. Callers' WHERE text must not include ORDER BY.
   */
  private static final String lastPart = " ORDER BY creator, name";

/*****************************/
  /**
   * Constructor of the CreatorNameListProxy class.
   *
   * @param pAccessor The query accessor to be used for this query. If it can be
   *   cast to the ExtendedCNQueryable interface, then the method
   *   retrieveAdditionalColumns is find by a "twice-cast", so to say.
   * @param pRequestData The GuiListReq object specifying which columns are to
   *   be retrieved and for which entity type.
   */
  public CreatorNameListProxy(RepositoryAccessor pAccessor,
      GuiListReq pRequestData)
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(CreatorNameListProxy.class.getName(),
          "CreatorNameListProxy", "pAccessor, pRequestData");
    requestData = pRequestData;
    accessor = pAccessor;
    // The accessor must implement CreatorNameQueryable, or this throws ClassCastException.
    castAccessor = (CreatorNameQueryable)accessor;
    if(castAccessor instanceof ExtendedCNQueryable)
      twiceCast = (ExtendedCNQueryable)castAccessor;
    else
      twiceCast = null;
    if(TraceLogger.enableTrace)
      TraceLogger.exit(CreatorNameListProxy.class.getName(),
          "CreatorNameListProxy");
  }

/***************************************************************************/  
  private NameList fetchOne(
      StringBuffer buf) throws GeneralException
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(CreatorNameListProxy.class.getName(),
          "fetchOne", "buf");
    NameList result = null;
    // stmtPhase marks the fetch step for accessor error handling. It is set to 2 while fetching
    // and 1 once a row is read.
    accessor.stmtPhase = 2;
    try {
      ResultSet resultSet = accessor.resultSet;
      if(resultSet.next()) {
        accessor.stmtPhase = 1;
        result = new NameList();
        // Column order must match the select list: creator, name, ID, then any additional columns.
        // The accessor getters advance colIndex. An example name is "creator.name".
        accessor.colIndex = 1;
        // The SQL text buffer is reused as scratch space after the query has been prepared.
        buf.setLength(0);
        buf.append(accessor.getString(resultSet));
        buf.append('.');
        buf.append(accessor.getString(resultSet));
        result.nlName = buf.toString();
        result.nlID = accessor.getInt(resultSet);
        result.nlInfo = (short)requestData.listRequested;
        if(twiceCast != null)
          twiceCast.retrieveAdditionalColumns(result);
        castAccessor.addQualifiers(requestData, result);
      }
    }
    catch(SQLException e) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(CreatorNameListProxy.class.getName(),
            "fetchOne", e);
      accessor.stmtType = 0;
      accessor.sqlError(e);
    }
    NameList traceResult = result;
    if(TraceLogger.enableTrace)
      TraceLogger.exit(CreatorNameListProxy.class.getName(),
          "fetchOne", traceResult);
    return traceResult;
  }

/*****************************/
  /**
   * Runs the query for a queryable entity type, delegating to the castAccessor
   * object which needs to implement the CreatorNameQueryable interface.
   *
   * @return A linked list of the NameList objects fetched.
   * @throws GeneralException Gets thrown when the query fails.
   */
  public NameList select() throws GeneralException
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(CreatorNameListProxy.class.getName(),
          "select", "");
    StringBuffer sqlText = new StringBuffer(120);
    sqlText.append(firstPart);
    sqlText.append(castAccessor.getIDColumnName());
    if(twiceCast != null) {
      sqlText.append(", ");
      sqlText.append(twiceCast.additionalColumnNames());
    }
    sqlText.append(" FROM ");
    sqlText.append(accessor.tableName);
    castAccessor.appendWhereClause(requestData, sqlText);
    sqlText.append(lastPart); // ORDER BY creator, name
    accessor.selectStmt = accessor.prepareStmt(sqlText.toString());
    NameList element;
    NameList head = null;
    NameList prev = null;
    try {
      accessor.stmtPhase = 3;
      accessor.resultSet = accessor.selectStmt.executeQuery();
      // Rows are linked in fetch order through nlNext. No rows gives a null result. closeSelect is
      // skipped when an SQLException is raised.
      while((element = fetchOne(sqlText)) != null) {
        if(prev != null)
          prev.nlNext = element;
        else
          head = element;
        prev = element;
      }
      accessor.closeSelect();
    }
    catch(SQLException e) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(CreatorNameListProxy.class.getName(),
            "select", e);
      accessor.stmtType = 0;
      accessor.sqlError(e);
    }
    NameList traceResult = head;
    if(TraceLogger.enableTrace)
      TraceLogger.exit(CreatorNameListProxy.class.getName(),
          "select", traceResult);
    return traceResult;
  }
}
