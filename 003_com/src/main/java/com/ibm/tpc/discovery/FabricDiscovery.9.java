package com.ibm.tpc.discovery;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.sql.SqlScantype2table;
import com.ibm.tpc.infrastructure.database.tables.TResScantype2tableTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class FabricDiscovery
{
  private static String className = null;

  private static ILogger traceLogger;

  /**
   * Looks up the install location of the agent on the host with this IP address. Returns null when
   * no host matches, the row has a null location, or the lookup fails; errors are traced and never
   * thrown.
   */
  private AgentManager.AgentAddress getAgentAddress(String ipAddress) 
  {
    String methodName = "getAgentAddress";
    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, "getAgentAddress", ipAddress);
    }
    AgentManager.AgentAddressWritable 
      agent = null;

    // single quotes are doubled so the address stays inside the SQL literal
    String safeIpAddress = (ipAddress == null) ? null : ipAddress.replace("'", "''");

    // Only agents with COMM_TYPE other than 0 count. If several rows match, only the first row
    // read is used.
    String sql =
        "SELECT B.INSTALL_LOC FROM TPC.T_RES_HOST A, TPC.T_RES_AGENT B  WHERE A.IP_ADDRESS = '"
            + safeIpAddress + "' " + " AND A.COMPUTER_ID = B.COMPUTER_ID " + " AND B.COMM_TYPE <> 0 ";

    if (traceLogger.isLogging())
    {
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " SQL: " + sql);
    }

    DBResultSet rs = null;
    DBConnection connection = null;
    String installLoc = null;

    try
    {
      connection = ServiceUtils.getConnection();
      // The query is fully built into the SQL text, so the parameter table stays empty.
      rs = ComplexQuery.sqlQuery(connection, sql, new Hashtable());

      if (rs.next())
      {
        installLoc = rs.getString(1);
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " SRA Install location: "
              + installLoc);
        }
      }
      else
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
              " No computer was found for : " + ipAddress);
        }
      }

      if (installLoc != null)
      {
        agent = new AgentManager.AgentAddressWritable();
        agent.setStrInstallLoc(installLoc);
      }
    }
    catch (SQLException sqle)
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getAgentAddress", sqle);
      }
    }
    catch (Exception e)
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getAgentAddress", e);
      }
    }
    finally
    {

      // Each close has its own try so that a failure closing the result set still lets the
      // connection close. Close failures are ignored, including when the connection or query never
      // produced an object.
      try
      {
        rs.close();
      }
      catch (Exception e)
      {
      }

      try
      {
        connection.close();
      }
      catch (Exception e)
      {
        // Ignore
      }

      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, "getAgentAddress", ipAddress);
      }
    }

    return agent;
  }

  /**
   * Read all tables for this scannerType and fill in gaps with tableNames resolved. Add tables from
   * in memory which are not registered for this scan type yet.
   * @param tableInMemList table names held in memory
   * @param scannerType scan type whose tables are resolved
   */
  private void resolveTablesToScan(Set tableInMemList, String scannerType)
  {
    // The scan type is part of the method name so trace entries from different scan types can be
    // told apart.
    String methodName = "resolveTablesToScan (" + scannerType + ")";

    StringBuffer tableInMemListString = new StringBuffer();
    for (Object tableNm : tableInMemList)
    {
      tableInMemListString.append(tableNm);
      tableInMemListString.append(" , ");
    }

    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "Tables in Memory are: "
          + tableInMemListString);
    }

    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    DBConnection dbCon = null;
    DBResultSet rs = null;

    try
    {
      // A pooled connection is used here, so the work is committed explicitly in the finally block
      // rather than per statement.
      dbCon = (DBConnection) ds.getPooledConnection();
      ColumnInfo ciScanType = TResScantype2tableTable.getColumnInfo("SCAN_TYPE");
      ColumnInfo ciTableName = TResScantype2tableTable.getColumnInfo("TABLE_NAME");

      Hashtable<ColumnInfo, String> params = new Hashtable<ColumnInfo, String>();
      // The scan-type parameter stays the same for every insert below; only the table-name
      // parameter is replaced on each pass.
      params.put(ciScanType, scannerType);
      try
      {
        rs = SqlScantype2table.sqlQuery(dbCon, SqlScantype2table.queryAllOfScanType, params);
      }
      catch (SQLException e)
      {
        // The connection is rolled back and closed before rethrowing, so nothing partly written is
        // committed for this scan type.
        dbCon.rollback();
        dbCon.close();
        throw e;
      }

      HashSet<String> listTables = new HashSet<String>();
      String tableName = "";
      while (rs.next())
      {
        // Column 2 of queryAllOfScanType holds the table name.
        tableName = rs.getString(2);
        listTables.add(tableName);
      }

      Iterator iterInMemList = tableInMemList.iterator();
      tableName = null;
      while (iterInMemList.hasNext())
      {

        tableName = (String)iterInMemList.next();
        // Only tables not already registered for this scan type are inserted. Adding each one to
        // listTables keeps a name from being inserted twice for the same scan type.
        if (!listTables.contains(tableName))
        {
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, methodName
                + " adding table " + tableName);
          }
          listTables.add(tableName);
          params.put(ciTableName, tableName);
          try
          {
            SqlScantype2table.sqlUpdate(dbCon, SqlScantype2table.insertRow, params);
          }
          catch (SQLException e)
          {
            // On an insert failure the result set and connection are released and earlier inserts
            // in this call are rolled back.
            rs.close();
            dbCon.rollback();
            dbCon.close();
            throw e;
          }
        }
      }
    } catch (Exception e) {
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
      }
      catch (Exception ignore) {
      }
      if (dbCon != null)
      {
        try
        {
          // The commit happens even after an exception; if the connection was already rolled back
          // and closed, the commit error is ignored.
          dbCon.commit();
        }
        catch (Exception ignore2)
        {
        }
        try
        {
          dbCon.close();
        }
        catch (Exception ignore3)
        {
        }
      }
    }

    if (traceLogger.isLogging())
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Finds entities missing from the latest scan and marks them missing for each scanner. scanners
   * must hold at least one entry, because the first one is read for tracing.
   */
  private void updateMissingEntries(String entity, DBConnection con, String table, String column,
                                    String sql, int indexID, int topLvlIndex, Timestamp time,
                                    String processId, TPCEvent.AlertTopLevelType alType,
                                    TPCEvent.AlertCat alCat,
                                    boolean performConsLogic, String... scanners)
    throws SQLException
  {
    String methodName = "updateMissingEntries";
    int[] entityIDs = null;
    int[] topLvlIDs = null;

    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new String[] {entity, table,
          scanners[0]});
    }

    try
    {
      if (con != null)
      {
        // When the two indexes differ, the query yields two parallel lists: entity IDs in position
        // 0 and their top-level IDs in position 1, matched by position.
        if (indexID != topLvlIndex)
        {
          ArrayList<ArrayList<Integer>> result = executeFabricQueries(con, sql, indexID,
              topLvlIndex);
          // Both lists are needed, so a result with fewer than two lists is treated as nothing
          // missing.
          if ((result != null) && (result.size() > 1))
          {
            ArrayList<Integer> iDs = result.get(0);
            if (iDs.size() > 0)
            {
              entityIDs = new int[iDs.size()];

              for (int x = 0; x < iDs.size(); x++)
              {
                entityIDs[x] = iDs.get(x);
              }
            }

            iDs = result.get(1);
            if (iDs.size() > 0)
            {
              topLvlIDs = new int[iDs.size()];

              for (int x = 0; x < iDs.size(); x++)
              {
                topLvlIDs[x] = iDs.get(x);
              }
            }

            iDs = null;
          }
          result = null;
        }
        else
        {
          ArrayList<ArrayList<Integer>> result = executeFabricQueries(con, sql, indexID);
          if ((result != null) && (result.size() > 0))
          {
            ArrayList<Integer> entIDs = result.get(0);
            if (entIDs.size() > 0)
            {
              entityIDs = new int[entIDs.size()];

              for (int x = 0; x < entIDs.size(); x++)
              {
                entityIDs[x] = entIDs.get(x);
              }

              // With equal indexes each entity is its own top-level element, so both arrays are
              // the same object.
              topLvlIDs = entityIDs;
            }
          }
          result = null;
        }
      }
      else
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
              " Failed to get a connection to the database: No missing entities were retrieved");
        }
      }

      if (entityIDs != null)
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of missing "
              + entity + "s to process: " + entityIDs.length);
        }

        for (int i = 0; i < entityIDs.length; i++)
        {
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Processing missing "
                + entity + ": " + entityIDs[i]);
          }

          if (con != null)
          {
            if (traceLogger.isLogging())
            {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  " Update missing " + entity
                      + " entry in T_RES_ELEMENT_PROBE_STATUS for fabric " + entityIDs[i]);
            }

            boolean updateElemStatus = false;
            // Every scanner is updated, even after an earlier one returns true; the flag only
            // records whether any of them changed a row.
            for (String scanner : scanners)
            {
              if (updateMissingFabricEntries(entityIDs[i], scanner, con, time) == true)
              {
                updateElemStatus = true;
              }
            }

            // Consensus logic runs only when at least one scanner entry changed and the caller
            // asked for it. topLvlIDs[i] relies on both ID lists having the same length.
            if ((updateElemStatus == true) && (performConsLogic == true))
            {
              if (traceLogger.isLogging())
              {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    " Perform consensus logic for " + entity + " " + entityIDs[i]);
              }

              performConsensusLogic(table, column, entityIDs[i], con, time, processId, alType,
                  topLvlIDs[i], alCat);
            }
          }
          else
          {
            if (traceLogger.isLogging())
            {
              traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                  " Failed to get a connection to the database: No missing " + entity
                      + "s were processed");
            }
          }
        }
      }
      else
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No missing " + entity
              + "s to process. ");
        }
      }
    }
    finally
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
    return;
  }

}
