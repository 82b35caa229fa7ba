package com.syrerio.itsrm.tools.partitiontable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

public class MigrateTable
{
  // Properties to organize tables.

  private static Hashtable _hPartitionBy =
      new Hashtable ();

  private static Hashtable _hOrganizeBy =
      new Hashtable ();

  private static Vector _vTablesToMigrate =
      new Vector (60, 5);

  private static Hashtable _hTableSpaces =
      new Hashtable ();

  private static String _dbSchema =
      "TPC";
  
  private static Connection _conn = 
      null;

  private static boolean _bPartitionSupported =
      false;
  
  private static Hashtable _hAlreadyMigratedTables;
  
  private static boolean _bLoadWholeTables =
        true;

  private static final MigrateLogger _logger =
      MigrateLogger.getLogger ();

  /**
   * Builds the ORGANIZE BY clause for the new table. Without range partitioning, the partition
   * column is put first so rows are still clustered by it, followed by the non-null organize
   * columns. Returns "" when no column applies.
   */
  private String organizeBy (String tableName)
  {
    Vector <String> vOrganizeByColumns =
        new Vector <String> ();

    if (!_bPartitionSupported)
    {
      if (_hPartitionBy.get(tableName) != null)
      {
        vOrganizeByColumns.add((String) _hPartitionBy.get(tableName));
      }
    }

    String [] saOrganizeBy =
      (String []) _hOrganizeBy.get(tableName);

    if (saOrganizeBy != null)
    {
      for (int i = 0; i < saOrganizeBy.length; i++)
      {
        if (saOrganizeBy[i] != null)
        {
          vOrganizeByColumns.add(saOrganizeBy[i]);
        }
      }
    }

    if (vOrganizeByColumns.isEmpty())
    {
      return "";
    }

    StringBuffer sbOrganizeBy =
        new StringBuffer (128).append(" ORGANIZE BY (");

    for (int i = 0; i < vOrganizeByColumns.size(); i++)
    {
      sbOrganizeBy.append(vOrganizeByColumns.get(i));
      if (i + 1 < vOrganizeByColumns.size())
      {
        sbOrganizeBy.append(", ");
      }
    }

    sbOrganizeBy.append(") ");

    if (isDebug())
    {
      _logger.traceMessage("organizeBy", tableName, sbOrganizeBy.toString());
    }

    return sbOrganizeBy.toString();
  }

  /**
   * Rebuilds the table's columns from JDBC metadata into CREATE TABLE <name>_TEMP(...). Returns
   * null if the metadata cannot be read.
   */
  private StringBuffer fetchTableDescription (String tableName)
  {
    StringBuffer sbCreateTable =
        new StringBuffer (1024).append("CREATE TABLE ").append(tableName).append("_TEMP").append("(");

    try
    {
      DatabaseMetaData dmd =
          _conn.getMetaData();

      ResultSet rs =
          dmd.getColumns(null, _dbSchema, tableName, "%");

      boolean bDevIdFound =
          false;

      for (int iColNumber = 0; rs.next(); iColNumber++)
      {
        if (iColNumber > 0)
        {
          sbCreateTable.append(", ");
        }

        String columnName =
            rs.getString("COLUMN_NAME");

        sbCreateTable.append(columnName).append(" ");

        if (columnName.equalsIgnoreCase("DEV_ID"))
        {
          bDevIdFound = true;
        }

        String dataType =
            rs.getString("TYPE_NAME");

        sbCreateTable.append(dataType);

        // Only VARCHAR, CHAR and DECIMAL carry a size. DECIMAL also gets its scale, so a 10-digit
        // column with 2 decimals becomes DECIMAL(10,2).
        if (dataType.equalsIgnoreCase("VARCHAR")
            || dataType.equalsIgnoreCase("CHAR")
            || dataType.equalsIgnoreCase("DECIMAL"))
        {
          sbCreateTable.append("(").append(rs.getInt("COLUMN_SIZE"));

          if (dataType.equalsIgnoreCase("DECIMAL"))
          {
            sbCreateTable.append(",").append(rs.getInt("DECIMAL_DIGITS"));
          }

          sbCreateTable.append(") ");
        }

        if (rs.getString("IS_NULLABLE").equalsIgnoreCase("NO"))
        {
          sbCreateTable.append(" NOT NULL");
        }

        String defaultValue =
            rs.getString("COLUMN_DEF");

        if (defaultValue != null && !defaultValue.trim().equals(""))
        {
          sbCreateTable.append(" WITH DEFAULT ")
                       .append(defaultValue);
        }
      }

      // T_PRF tables that lack DEV_ID gain one defaulting to 0. The system and timestamp tables
      // listed here are excluded.
      if (!bDevIdFound && tableName.toUpperCase().startsWith("T_PRF")
          && !tableName.equals("T_PRF_DSSYSTEM") && !tableName.equals("T_PRF_T_DSSYSTEM")
          && !tableName.equals("T_PRF_SVC_SYSTEM")
          && !tableName.equals("T_PRF_T_SVC_SYSTEM")
          && !tableName.equals("T_PRF_SWITCH")
          && !tableName.equals("T_PRF_T_SWITCH")
          && !tableName.equals("T_PRF_TIMESTAMP"))
      {
        sbCreateTable.append(", DEV_ID INTEGER NOT NULL DEFAULT 0");
      }

      sbCreateTable.append(")");
    }
    catch (SQLException se)
    {
      _logger.traceException(se);

      return null;
    }

    if (isDebug())
    {
      _logger.traceMessage("fetchTableDescription", tableName, sbCreateTable.toString());
    }

    return sbCreateTable;
  }

  /**
   * Looks up the tablespace of every table to migrate in one catalog query. On an SQLException the
   * map stays as far as it was filled, and an empty map makes the next inTableSpace call query
   * again.
   */
  private void fetchTableSpaces ()
  {
    StringBuffer sbTabSpaceSql =
        new StringBuffer (1024).append("SELECT TABNAME, TBSPACE FROM SYSCAT.TABLES WHERE ")
                               .append("TABSCHEMA = '")
                               .append(_dbSchema)
                               .append("' AND TABNAME IN (");

    for (int i = 0; i < _vTablesToMigrate.size(); i++)
    {
      if (i > 0)
      {
        sbTabSpaceSql.append(", ");
      }

      sbTabSpaceSql.append("'").append((String) _vTablesToMigrate.get(i)).append("'");
    }

    sbTabSpaceSql.append(")");

    if (isDebug())
    {
      _logger.traceMessage("fetchTableSpaces", sbTabSpaceSql.toString());
    }
    Statement stmt = null;
    ResultSet rs = null;

    try
    {
      stmt = _conn.createStatement();
      rs = stmt.executeQuery(sbTabSpaceSql.toString());

      while (rs.next())
      {
        String sTableName =
            rs.getString(1);
        String sTableSpace =
            rs.getString(2);

        if (sTableName != null && sTableSpace != null)
        {
          _hTableSpaces.put(sTableName, sTableSpace);
        }
      }
    }
    catch (SQLException se)
    {
      if (isDebug())
      {
        _logger.traceException(se);
      }
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }
    }
  }

  /**
   * The tablespace map is filled lazily on first use. A table without a known tablespace yields
   * "", so no IN clause is written.
   */
  private String inTableSpace (String tableName)
  {
    if (_hTableSpaces.isEmpty())
    {
      fetchTableSpaces();
    }

    String sTableSpace =
        (String) _hTableSpaces.get(tableName);

    if (isDebug())
    {
      _logger.traceMessage("inTableSpace", tableName, "IN " + sTableSpace);
    }

    return (sTableSpace != null) ? " IN " + sTableSpace.trim() + " " : "";
  }

  /**
   * Partitions are added to the <table>_TEMP copy and only when partitioning is supported and the
   * table is already in _hAlreadyMigratedTables. Otherwise the method returns without touching the
   * database.
   */
  private void createTablePartitions (String tableName)
  throws SQLException
  {
    String METHOD = "createTablePartitions";
    if (!_bPartitionSupported)
    {
      return;
    }

    if (_hAlreadyMigratedTables.containsKey(tableName))
    {
      Statement stmt =
          null;
      ResultSet rs =
          null;

      try
      {
        stmt = _conn.createStatement();
        stmt.executeUpdate("SET SCHEMA=" + _dbSchema);

        String sFindIds =
            null;

        Vector <Integer> vIdsForPartitioning =
            new Vector <Integer> ();

        // The ID source depends on the table family. DS, SVC and SWITCH performance tables take
        // ELEMENT_ID from their system table, BSP_STATS and T_PRF_TIMESTAMP use filtered lookups,
        // and every other table uses its own SUBSYSTEM_ID.
        if (tableName.startsWith("T_PRF_DS") || tableName.startsWith("T_PRF_T_DS"))
        {
          sFindIds = "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_DSSYSTEM";
        }
        else if (tableName.startsWith("T_PRF_SVC") || tableName.startsWith("T_PRF_T_SVC"))
        {
          sFindIds = "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_SVC_SYSTEM";
        }
        else if (tableName.startsWith("T_PRF_SWITCH")
            || tableName.startsWith("T_PRF_T_SWITCH"))
        {
          sFindIds = "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_SWITCH";
        }
        else if (tableName.endsWith("BSP_STATS"))
        {
          sFindIds =
              "SELECT DISTINCT ELEMENT_ID FROM " + "T_PRF_BSP_STATS"
                  + " WHERE COMP_TYPE = 1";
        }
        else if (tableName.equals("T_PRF_TIMESTAMP"))
        {
          sFindIds =
              "SELECT DISTINCT DEV_ID FROM " + "T_PRF_TIMEINDEX"
                  + " WHERE COMP_TYPE IN (1, 13)";
        }
        else if (tableName.equals("T_RES_SWITCH_SNAPSHOT"))
        {
          sFindIds =
              "SELECT DISTINCT SWITCH_ID FROM " + "T_RES_SWITCH_SNAPSHOT";
        }
        else
        {
          sFindIds =
              "SELECT DISTINCT SUBSYSTEM_ID FROM " + tableName;
        }

        if (isDebug())
        {
          _logger.traceMessage(METHOD, tableName, sFindIds);
        }

        if (sFindIds != null)
        {
          rs = stmt.executeQuery(sFindIds);
          while (rs.next())
          {
            int iIdFound =
                rs.getInt(1);

            vIdsForPartitioning.add(new Integer(iIdFound));
          }
          rs.close();
        }

        if (isDebug())
        {
          _logger.traceMessage(METHOD, tableName, "IDs: " + vIdsForPartitioning.toString());
        }

        for (int i = 0; i < vIdsForPartitioning.size(); i++)
        {
          int iPartitionId =
              vIdsForPartitioning.get(i).intValue();

          // Each ID gets its own one-value range: ID 7 gives partition P7 STARTING 7 ENDING 8
          // EXCLUSIVE, which holds only rows whose key is 7.
          String sCreatePartition =
              "ALTER TABLE " + _dbSchema + "." + tableName + "_TEMP"
                  + " ADD PARTITION P" + iPartitionId
                  + " STARTING " + iPartitionId + " ENDING " +
                  (iPartitionId + 1) + " EXCLUSIVE";

          // Success is confirmed from the catalog rather than from the ALTER alone. The lookup
          // matches LOWVALUE to the ID as text.
          String sCheckPartition =
              "SELECT DATAPARTITIONNAME FROM SYSIBM.SYSDATAPARTITIONS"
                  + " WHERE TABSCHEMA='" + _dbSchema + "' AND"
                  + " TABNAME='" + tableName + "_TEMP" + "'"
                  + " AND LOWVALUE='" + iPartitionId + "'";

          int createAttempts = 0;

          if (isDebug())
              _logger.traceMessage(METHOD, tableName, "create partition for " + iPartitionId + ":\n\t" + sCreatePartition.toString());

          try
              {
                  // The create is tried at most five times. A row with a non-blank partition name
                  // breaks out early, so createAttempts below 5 after the loop means success.
                  while (createAttempts < 5)
                  {
                      stmt.executeUpdate(sCreatePartition);

                      // The ALTER is committed before the catalog check so the check sees the new
                      // partition.
                      _conn.commit();

                      // If we have no SQLExceptions, check that the partition was
                      // created successfully.

                      rs = stmt.executeQuery(sCheckPartition);

                      if (rs != null && rs.next())
                      {
                          String partitionName =
                              rs.getString(1);
          
                          if (partitionName != null && !partitionName.trim().equals("")) {
                              if (isDebug()) _logger.traceMessage(METHOD, tableName, "created partition " + iPartitionId);
                              break;
                          }
                          else if (createAttempts < 5)
                          {
                              if (isDebug())
                              _logger.traceMessage(METHOD, tableName, "partition " + iPartitionId + " was not created " +
                                                      "due to an unknown DB2 error. Trying again...");
                          }
                      }
                      rs.close();
                      rs = null;
                      createAttempts++;
                  }

                  // Reaching five attempts without a confirmed partition becomes an SQLException
                  // that ends partitioning of this table.
                  if (createAttempts >= 5)
                  {
                      String errString = "Unable to create partition " + iPartitionId + " on table " + tableName +
                                         ". DB2 reason is unknown.";
                      throw new SQLException(errString);
                  }
              }
          
          catch (SQLException se)
          {
              if (isDebug()) _logger.traceException(se);
              throw se;
          }
        }
      }
      finally
      {
        // This commit also runs when an exception is propagating, so partitions created before a
        // failure stay committed.
        _conn.commit();

        if (rs != null)
        {
          try
          {
            rs.close();
          }
          catch (Exception e)
          {
            // ignore
          }
        }

        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (Exception e)
          {
            // ignore
          }
        }
      }
    }
  }

  /**
   * Copies rows into the new table through loadCursor and returns the row count it reports. Per-ID
   * cursors are used only when whole-table loading is off and IDs were found.
   */
  private int importTablePartitions (String tableName)
  throws Exception
  {
    String METHOD = "importTablePartitions";
    /*
     * find the ids to import by and prepare the cursor
     * based on the table type
     */

    Statement stmt =
        null;
    ResultSet rs =
        null;
    int rows = 0;
      
    try
    {
      stmt = _conn.createStatement();
      stmt.executeUpdate("SET SCHEMA=" + _dbSchema);

      String sFindIds =
          null;

      Vector vIdsForInserting =
          new Vector ();

      // For partitioned tables the IDs are the partition low values of the _TEMP table, so the
      // load follows the partitions just created.
      if (_hPartitionBy.get(tableName) != null)
      {
        sFindIds =
            "SELECT LOWVALUE FROM SYSIBM.SYSDATAPARTITIONS WHERE " +
                "TABNAME = '" + tableName + "_TEMP" + "'";
      }
      else if (tableName.equals("T_RES_CIMKEY_SWITCH_SNAPSHOT"))
      {
        sFindIds =
            "SELECT DISTINCT CIMKEY_SWITCH_ID FROM T_RES_CIMKEY_SWITCH_SNAPSHOT";
      }
      else if (tableName.equals("T_RES_SWITCH_BLADE_SNAPSHOT"))
      {
        sFindIds =
            "SELECT DISTINCT SWITCH_BLADE_ID FROM T_RES_SWITCH_BLADE_SNAPSHOT";
      }
      else if (tableName.equals("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT"))
      {
        sFindIds =
            "SELECT DISTINCT TAPE_MEDIA_CHANGER_ID FROM T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT";
      }

      if (isDebug())
      {
        _logger.traceMessage(METHOD, tableName, sFindIds);
      }

      if (sFindIds != null)
       {
      if (!_bLoadWholeTables)
      {
        if (sFindIds != null)
        {
          try
          {
            rs = stmt.executeQuery(sFindIds);
            Integer idFound = null;

            while (rs.next())
            {
              if (_hPartitionBy.get(tableName) != null)
              {
                // LOWVALUE is read as text. Blank values are skipped and the rest are trimmed
                // before being parsed as integers.
                String sId = rs.getString (1);
                if (sId == null || sId.trim().equals(""))
                {
                    continue;
                }
                idFound =
                    new Integer (sId.trim());
              }
              else
              {
                idFound =
                    new Integer (rs.getInt(1));
              }

              // ID 0 is never loaded as a separate key.
              if (idFound.intValue() == 0)
              {
                continue;
              }

              vIdsForInserting.add(idFound);
            }
          }
          catch (Exception e)
          {
            if (isDebug())
            {
              _logger.traceException(e);
            }

            // Any failure while gathering IDs drops the list. haveIds then becomes false and the
            // cursor is built without an ID parameter.
            vIdsForInserting =
                null;
          }
        }
      }
      }
      if (isDebug())
      {
        _logger.traceMessage(METHOD, tableName, String.valueOf(vIdsForInserting));
      }

      String sCursorSelect =
          null;

      boolean haveIds =
          vIdsForInserting != null && !vIdsForInserting.isEmpty();

      // T_PRF and SNAPSHOT tables get tailored cursors. All other tables are copied with a plain
      // SELECT *.
      if (tableName.startsWith("T_PRF") || tableName.endsWith("SNAPSHOT"))
      {
        if (tableName.startsWith("T_PRF"))
        {
          sCursorSelect =
              importTPrfCursor(tableName, haveIds);
        }
        else if (tableName.endsWith("SNAPSHOT"))
        {
          sCursorSelect =
              importSnapshotCursor(tableName, haveIds);
        }
      }
      else
      {
        sCursorSelect =
            "SELECT * FROM " + _dbSchema + "." + tableName;
      }

      rows = loadCursor(tableName, sCursorSelect,
          vIdsForInserting);
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {
          // ignore
        }
      }
    }
    
    return rows;
  }

  /**
   * Lists every column with the P alias. bTimeDevId stays true only when the table has no DEV_ID
   * column, and in that case DEV_ID is taken from T_PRF_TIMESTAMP.
   */
  private String importTPrfCursor (String tableName, boolean haveIds)
    throws SQLException
  {
    String METHOD = "importTPrfCursor";
    StringBuffer sbSelectSql =
        new StringBuffer (1024).append("SELECT ");

    StringBuffer sbFromSql =
        new StringBuffer (50).append(" FROM ")
                             .append(_dbSchema)
                             .append(".")
                             .append(tableName)
                             .append(" P");

    StringBuffer sbWhereSql =
        new StringBuffer (50).append(" WHERE ");

    DatabaseMetaData dmd =
        _conn.getMetaData();

    ResultSet rs =
        dmd.getColumns(null, _dbSchema, tableName, "%");

    boolean bTimeDevId =
        true;

    for (int iColCount = 0; rs.next(); iColCount++)
    {
      if (iColCount > 0)
      {
        sbSelectSql.append(", ");
      }

      String columnName =
          rs.getString("COLUMN_NAME");

      sbSelectSql.append("P.").append(columnName);

      if (columnName.equalsIgnoreCase("DEV_ID"))
      {
        bTimeDevId = false;
      }
    }

    if (!bTimeDevId || tableName.equals("T_PRF_DSSYSTEM")
        || tableName.equals("T_PRF_T_DSSYSTEM")
        || tableName.equals("T_PRF_SVC_SYSTEM")
        || tableName.equals("T_PRF_T_SVC_SYSTEM")
        || tableName.equals("T_PRF_SWITCH")
        || tableName.equals("T_PRF_T_SWITCH"))
    {
      // A parameter marker is added only when IDs will be bound. The listed system tables are
      // filtered by ELEMENT_ID, the others by their own DEV_ID.
      if (!_bLoadWholeTables && haveIds)
      {
        if (tableName.equals("T_PRF_DSSYSTEM")
            || tableName.equals("T_PRF_T_DSSYSTEM")
            || tableName.equals("T_PRF_SVC_SYSTEM")
            || tableName.equals("T_PRF_T_SVC_SYSTEM")
            || tableName.equals("T_PRF_SWITCH")
            || tableName.equals("T_PRF_T_SWITCH"))
        {
          sbWhereSql.append("P.ELEMENT_ID = ?");
        }
        else
        {
          sbWhereSql.append("P.DEV_ID = ?");
        }
      }
    }
    else
    {
      // the device id comes from the timestamp table
      sbSelectSql.append(", T.DEV_ID");
      sbFromSql.append(",").append(_dbSchema).append(".")
               .append("T_PRF_TIMESTAMP").append(" T");

      // The join on TIME_ID is always written for these tables, so each row picks up the DEV_ID of
      // its timestamp.
      sbWhereSql.append("P.TIME_ID = T.TIME_ID");

      if (!_bLoadWholeTables && haveIds)
      {
        sbWhereSql.append(" AND T.DEV_ID = ?");
      }
    }

    StringBuffer sbCursorSql =
        new StringBuffer (1024).append(sbSelectSql).append(sbFromSql);

    // A WHERE clause is appended only when a condition was added after " WHERE ".
    if (sbWhereSql.length() > " WHERE ".length())
    {
      sbCursorSql.append(sbWhereSql);
    }

    if (isDebug())
    {
      _logger.traceMessage(METHOD, tableName, sbCursorSql.toString());
    }

    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (Exception e)
      {
        // ignore
      }
    }

    return sbCursorSql.toString();
  }

  /**
   * Builds the SELECT for snapshot tables with an optional single-ID filter. The filter column
   * depends on the table, and SNAPSHOT_ID is the fallback.
   */
  private String importSnapshotCursor (String tableName, boolean haveIds)
  {
    String METHOD = "importSnapshotCursor";
    StringBuffer sbCursorSql =
        new StringBuffer (1024).append("SELECT * FROM ")
                               .append(_dbSchema)
                               .append(".")
                               .append(tableName);

    boolean partitioned =
        false;

    if (!_bLoadWholeTables && haveIds)
    {
      if (_hPartitionBy.get(tableName) != null)
      {
        partitioned = true;

        if (tableName.equals("T_RES_SWITCH_SNAPSHOT"))
        {
          sbCursorSql.append(" WHERE SWITCH_ID = ?");
        }
        else
        {
          sbCursorSql.append(" WHERE SUBSYSTEM_ID = ?");
        }
      }
      else if (tableName.equals("T_RES_CIMKEY_SWITCH_SNAPSHOT"))
      {
        sbCursorSql.append(" WHERE CIMKEY_SWITCH_ID = ?");
      }
      else if (tableName.equals("T_RES_SWITCH_BLADE_SNAPSHOT"))
      {
        sbCursorSql.append(" WHERE SWITCH_BLADE_ID = ?");
      }
      else if (tableName.equals("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT"))
      {
        sbCursorSql.append(" WHERE TAPE_MEDIA_CHANGER_ID = ?");
      }
      else
      {
        sbCursorSql.append(" WHERE SNAPSHOT_ID = ?");
      }
    }

    // The rows are read in the same order as the table's ORGANIZE BY columns.
    String [] orderColumns =
        (String []) _hOrganizeBy.get(tableName);

    if (orderColumns != null)
    {
      StringBuffer sbOrderSql =
          new StringBuffer (50).append(" ORDER BY ");

      for (int i = 0; i < orderColumns.length; i++)
      {
        if (i > 0)
        {
          sbOrderSql.append(", ");
        }

        sbOrderSql.append(orderColumns[i]);

      }
      sbCursorSql.append(sbOrderSql);
    }

    if (isDebug())
    {
      _logger.traceMessage(METHOD, tableName, sbCursorSql.toString());
    }

    return sbCursorSql.toString();
  }

}
