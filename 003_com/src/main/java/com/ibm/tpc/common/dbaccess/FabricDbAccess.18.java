package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

public class FabricDbAccess
{
  private static ILogger traceLogger;
  static final String className;

  public static final String SAN_ASSETS_ALL;
  public static final String SAN_ASSETS_CONNECTED_DEV;

  /**
   * Returns the rows of the requested SAN assets, each row as a Vector.
   *
   * 0 - all SAN assets.
   * 1 - connected devices.
   * 2 - fabric switches with vendor, model and fabric details.
   *
   * Returns null if the query cannot be prepared or run.
   *
   * @param type kind of assets to return
   */
  public static Vector getSanAssets(int type) {
    String methodName = "getSanAssets";
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(FabricDbAccess.class.getName(), methodName, "");
    }
    Vector assets = new Vector();
    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    DBConnection dbc = null;
    DBResultSet dbrs = null;
    DBPreparedStatement selectStmt = null;
    boolean error = false;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(FabricDbAccess.class.getName(), methodName, "");
    }
    String sql = "";
    StringBuffer sb = null;

    switch(type) {
    case 0:
      sb = new StringBuffer(12000);
      sb.append("select ");
      sb.append(SAN_ASSETS_ALL);
      sb.append(" order by FABRIC_ID, TYPE");
      sql = sb.toString();
      break;
    case 1:
      sb = new StringBuffer(1500);
      sb.append("select ");
      sb.append(SAN_ASSETS_CONNECTED_DEV);
      sb.append(" order by FABRIC_ID, TYPE");
      sql = sb.toString();
      break;
    case 2:   // fabric assets
      sb = new StringBuffer(12000);
      sb.append("select ");
      // FABRIC_ID falls back through display name, trimmed name, trimmed SAN WWN and finally the
      // fabric WWN. Rows sort on this label, not on the raw WWN.
      sb.append("       case " +
                "           when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME " +
                "           when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) " +
                "           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
                "           else Fabric.FABRIC_WWN " +
                "  end  as FABRIC_ID, 0  as DEV_TYPE, 0  as TYPE, " +
                " case " +
                " when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME " +
                " when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME " +
                " else Switch.SWITCH_WWN " +
                "end  as LABEL, SWITCH.IP_ADDRESS, VENDOR.VENDOR_NAME, MODEL.MODEL_NAME, " +
                "SWITCH.VERSION, SWITCH.SERIAL_NUMBER, SWITCH.SWITCH_ID, " +
                "SWITCH.MANAGEMENT_ID, SWITCH.MGMT_URL_ADDR, " +
                "SWITCH.DOMAIN, SWITCH.CONTACT, " +
                "SWITCH.SWITCH_WWN, SWITCH.LOCATION, SWITCH.PARENT_SWITCH_WWN, " +
                " FABRIC.FABRIC_WWN as FABRIC_WWN " +
                " from T_RES_SWITCH as SWITCH " +
                "left outer join T_RES_FABRIC2SWITCH as F2S on (SWITCH.SWITCH_WWN = F2S.SWITCH_WWN) " +
                "left outer join T_RES_FABRIC as FABRIC on (F2S.FABRIC_WWN = FABRIC.FABRIC_WWN), " +
                "T_RES_VENDOR as VENDOR, T_RES_MODEL as MODEL " +
                "where SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
                "and SWITCH.MODEL_ID = MODEL.MODEL_ID " +
                "and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1) or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))");
      // Sorting by FABRIC_ID then TYPE keeps each fabric's rows together in the returned list.
      sb.append(" order by FABRIC_ID, TYPE");
      sql = sb.toString();
      break;
    }
    try {
      dbc = (DBConnection) ds.getPooledConnection();
      selectStmt = dbc.prepareStatement(sql);
      dbrs = selectStmt.executeQuery();
    }
    catch(SQLException e)
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
      }
      try
      {
        if (selectStmt != null) {
          selectStmt.close();
        }
      }
      catch(SQLException se1)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, se1);
        }
      }
      try
      {
        if (dbc != null) {
          dbc.close();
        }
      }
      catch(SQLException se2)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, se2);
        }
      }
      // On this path the statement and connection are closed above. The method returns null, which
      // callers can tell apart from an empty Vector meaning no rows.
      return null;
    }
    try
    {
      // Each row's values are stored by position, so the add order below is the contract with
      // callers. Reordering these lines changes what every caller reads at each index.
      switch (type) {
              case 0:   // all sanassets
                while (dbrs.next()) {
                  Vector v = new Vector(5);
                  v.add(dbrs.getObject("FABRIC_ID"));
                  v.add(dbrs.getObject("DEV_TYPE"));
                  v.add(dbrs.getObject("TYPE"));
                  v.add(dbrs.getObject("LABEL"));
                  v.add(dbrs.getObject("WWN"));
                  v.add(dbrs.getObject("STATUS"));
                  v.add(dbrs.getObject("FABRIC_WWN"));
                  assets.add(v);
                }
                break;
        case 1:   // connected devices
          while (dbrs.next()) {
            Vector v = new Vector(6);
            v.add(dbrs.getObject("FABRIC_ID"));
            v.add(dbrs.getObject("DEV_TYPE"));
            v.add(dbrs.getObject("TYPE"));
            v.add(dbrs.getObject("LABEL"));
            v.add(dbrs.getObject("WWN"));
            v.add(dbrs.getObject("STATUS"));
            v.add(dbrs.getObject("FABRIC_WWN"));
            assets.add(v);
          }
          break;

      case 2:
        while (dbrs.next()) {
          // Each row holds 18 values. FABRIC_WWN is last, at index 17, after PARENT_SWITCH_WWN at
          // 16.
          Vector v = new Vector(17);
          v.add(dbrs.getObject("FABRIC_ID")); //0
          v.add(dbrs.getObject("DEV_TYPE"));
          v.add(dbrs.getObject("TYPE"));
          v.add(dbrs.getObject("LABEL"));
          v.add(dbrs.getObject("SWITCH_WWN")); //4
          v.add(dbrs.getObject("IP_ADDRESS"));
          v.add(dbrs.getObject("VENDOR_NAME"));
          v.add(dbrs.getObject("MODEL_NAME"));
          v.add(dbrs.getObject("VERSION")); //8
          v.add(dbrs.getObject("SERIAL_NUMBER"));
          v.add(dbrs.getObject("SWITCH_ID"));
          v.add(dbrs.getObject("MANAGEMENT_ID"));
          v.add(dbrs.getObject("MGMT_URL_ADDR")); //12
          v.add(dbrs.getObject("DOMAIN"));
          v.add(dbrs.getObject("CONTACT"));
          v.add(dbrs.getObject("LOCATION"));
          v.add(dbrs.getObject("PARENT_SWITCH_WWN")); //16
          v.add(dbrs.getObject("FABRIC_WWN"));
          assets.add(v);
        }
        break;
      }
    }
    catch(SQLException e)
    {
      // A failure while reading rows keeps the rows already collected, so the caller gets a
      // partial list rather than null.
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
      }
    }
    finally
    {
      // Runs on success and on read failure alike. Each close is tried separately, so a failing
      // statement close does not stop the connection close.
      try
      {
        if (selectStmt != null) {
          selectStmt.close();
        }
      }
      catch(SQLException e)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
        }
      }
      try
      {
        if (dbc != null) {
          dbc.close();
        }
      }
      catch(SQLException e)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(FabricDbAccess.class.getName(), methodName);
    }
    return assets;
  }


  /**
   * Returns those of the given fabric WWNs whose fabric has a switch with a CIM key.
   * @param mFWWNList fabric WWNs to check
   * @return the matching fabric WWNs, or null if the list is null or empty or nothing matches
   */
  public static String[] getSMISSupportedFabrics( String[] mFWWNList)
  {
      final String methodName = "getSMISSupportedFabrics";
      if ( traceLogger != null && traceLogger.isLogging() )
          traceLogger.entry( IRecordType.TYPE_ENTRY, className, "getSMISSupportedFabrics" );
      // A null or empty input list returns before a connection is taken, which also guarantees the
      // comma-stripping step below has something to strip.
      if (( mFWWNList == null ) || ( mFWWNList != null && mFWWNList.length == 0 ))
          return null;
      // matching fabric WWNs
      ArrayList mFinalList = new ArrayList( mFWWNList.length );
      DBConnection connection = ServiceUtils.getConnection();
      DBResultSet dbr = null;
      try
      {
          // build a quoted, comma separated list of the fabric WWNs
          String mFStr = "";
          for ( int i = 0; i < mFWWNList.length; i++ )
          {
              // double single quotes so a WWN cannot end the SQL literal
              String wwn = mFWWNList[i] == null ? null : mFWWNList[i].replace( "'", "''" );
              mFStr = mFStr + "\'" + wwn + "\',";
          }
          // Drop the trailing comma. The list is known to be non-empty here, so at least one
          // quoted entry exists. For example, {"A","B"} builds 'A','B', and becomes 'A','B'.
          mFStr = mFStr.substring( 0, mFStr.length() - 1 );
          String sql =" SELECT DISTINCT F2S.FABRIC_WWN " +
                      " FROM   T_RES_FABRIC2SWITCH F2S, T_RES_CIMKEY_SWITCH CS " +
                      " WHERE  F2S.SWITCH_WWN=CS.SWITCH_WWN AND " +
                      "        F2S.FABRIC_WWN IN ("+ mFStr + ")";
          if ( traceLogger != null && traceLogger.isLogging() )
              traceLogger.text( IRecordType.TYPE_INFO, className, "getSMISSupportedFabrics", "getBlockInBand SQL is: " + sql );


          try
          {
              // The inner try keeps query failures from skipping the result conversion. The outer
              // finally still releases the statement and the connection.
              dbr = ComplexQuery.sqlQuery( connection, sql, null );
              while ( dbr.next() )
              {
                  String mf = dbr.getString( 1 ); // get 1st applicable field
                  // Matches against the caller's original, unescaped values. A WWN listed more
                  // than once in the input is added once for each listed copy, even though the
                  // query uses DISTINCT.
                  for ( int i = 0; i < mFWWNList.length; i++ )
                  {
                      if ( mf.equals( mFWWNList[i] ))
                      {
                          mFinalList.add( mf );
                      }
                  }
              }
          }
          catch ( Exception e )
          {
              e.printStackTrace();
              if ( traceLogger.isLogging() )
                  traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );

          }
          // Callers get null, not an empty array, both when nothing matches and when the query
          // failed, because the exception above is swallowed.
          if ( mFinalList.size() <= 0 ) return null;
          String[] mFArray = new String[mFinalList.size()];
          for ( int i = 0; i < mFinalList.size(); i++ )
          {
              mFArray[i] = (String)mFinalList.get( i );
          }
          return mFArray;
      }
      finally
      {
          // The nested finally blocks make each step run even if the one before it throws: close
          // the statement, then commit, then close the connection.
          try
          {
              // The statement is reached through the result set, so it is closed only when the
              // query returned one.
              if ( dbr != null ) dbr.getStatement().close();
          }
          catch ( Exception e )
          {
          }
          finally
          {
              try
              {
                  if ( connection != null ) connection.commit();
              }
              catch ( Exception e )
              {
              }
              finally
              {
                  try
                  {
                      if ( connection != null ) connection.close();
                  }
                  catch ( Exception e )
                  {
                  }
              }
          }
      }
  }
}
