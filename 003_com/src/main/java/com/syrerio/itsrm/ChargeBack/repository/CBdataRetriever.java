package com.syrerio.itsrm.ChargeBack.repository;

import com.syrerio.itsrm.ChargeBack.common.CBData;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Accesses the Chargeback  data from the database.
 * Formatted as rows of data in a <code>CBData</code> array.
 * 
 *
 */
public class CBdataRetriever
  extends RepositoryAccess
{
  public CBdataRetriever(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(CBdataRetriever.class.getName(),"CBdataRetriever","dbc");
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(CBdataRetriever.class.getName(),"CBdataRetriever");
    }
  }

  /**
   * Retrieves data from the database.
   * 
   * @param select a select statement for clauses...
   * @param profile the profile id to query by, or 0 for none
   * @return an <code>CBData</code> array.
   * @throws GeneralException
   */
  public CBData[] getData(String select, int profile)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(CBdataRetriever.class.getName(),"getData","select, profile");
    }
    // The table name is used only for error reporting; the query text itself comes from the
    // caller.
    tableName="T_STAT_USER";
    ArrayList list=new ArrayList(500);
    try
    {
      colIndex=1;
      selectStmt=prepareStmt(select);
      // A positive profile binds it as the query parameter, while zero or a negative value runs
      // the select with no parameters.
      if(profile>0)
      {
        execQueryByID(profile);
      }
      else
      {
        stmtPhase=3;
        resultSet=selectStmt.executeQuery();
      }
      stmtPhase=1;
      // Each row must give the group creator, group name, name and size columns in that order.
      while(nextResult())
      {
        colIndex=1;//reset column positioning index for each rowset
        
        CBData curr=new CBData();
        
        curr.groupCreator=getString(resultSet);
        curr.setGroupName(getString(resultSet));
        curr.name=getString(resultSet);
        // The stored size is halved; for example, a stored 2048 becomes 1024.
        curr.size=getLong(resultSet)/2;
        list.add(curr);
      }
      closeSelect();
    }
    catch(SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(CBdataRetriever.class.getName(),"getData",e);
      }
      stmtType=0;
      sqlError(e);
    }
    //always return an array...
    CBData[] array=new CBData[list.size()];
    // An empty array is returned when there are no rows, or when sqlError returns without
    // throwing.
    CBData[] result=(CBData[])list.toArray(array);
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(CBdataRetriever.class.getName(),"getData",result);
    }
    return result;
  }
}
