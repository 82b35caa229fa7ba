package com.syrerio.itsrm.repository.proxy;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;

/**
 *  Custom Driver manager.<br>
 * 
 * @see DecoratedRepositoryProxyFactory
 */
public final class TPCDBDriverManager
{
  /** Decorators the Proxy of the Connection. */
  private static ArrayList<DecoratedRepositoryProxyFactory> cDecorators = new ArrayList<> ();

  /**
   * The timing decorator is the only one registered; it applies only to connections created while
   * debug is enabled.
   */
  static
  {
    cDecorators.add (DecoratedRepositoryProxyFactory.SQLEXECUTIONTIME);
  }

  /**
   * Default constructor.
   */
  private TPCDBDriverManager ()
  {
  }

  /** Utility method.
   * @return empty string
   */
  private static String debug ()
  {
    return "";
  }

  /**
   * Check if the DB debug is enabled.<br>
   * 
   * @return always false
   */
  public static boolean isDebugEnabled ()
  {
    // Because this returns false, both getConnection methods always return the undecorated
    // connection and the decorators are never applied.
    return false;
  }

  /** Passes the result of debug () to DBConnection.debugPrintln.
   * @see com.ibm.tpc.infrastructure.database.DBConnection#debugPrintln
   */
  public static void dbtrace ()
  {
    // debug() always returns an empty string, so this passes only an empty line to
    // DBConnection.debugPrintln.
    DBConnection.debugPrintln (debug ());
  }

  /** Attempts to establish a connection to the given database URL with the given driver.
   * @param pDriver SQLDriver
   * @param pRepositoryURL repository url
   * @param pProperties properties
   * @return connection the connection to return to the caller
   * @throws SQLException if an exception occurs
   */
  public static Connection getConnection (final Driver pDriver, String pRepositoryURL, Properties pProperties) throws SQLException
  {
    if (isDebugEnabled ())
    {
      return DecoratedRepositoryProxyFactory.getProxy ( Connection.class
                                                      , pDriver.connect ( pRepositoryURL
                                                                        , pProperties)
                                                      , cDecorators);

    }
    // Driver.connect returns null when the driver does not accept the URL, and that null is
    // returned to the caller unchanged.
    return pDriver.connect ( pRepositoryURL
                           , pProperties);
  }

  /** Attempts to establish a connection to the given database URL. The DriverManager attempts to select an appropriate driver from the set of registered JDBC drivers.
   * @param pUrl database url
   * @param pProperties properties
   * @return connection the connection to return to the caller
   * @throws SQLException if an exception occurs
   */
  public static Connection getConnection (String pUrl, Properties pProperties) throws SQLException
  {
    if (isDebugEnabled ())
    {
      return DecoratedRepositoryProxyFactory.getProxy ( Connection.class
                                                      , DriverManager.getConnection ( pUrl
                                                                                    , pProperties)
                                                      , cDecorators);

    }
    return DriverManager.getConnection ( pUrl
                                       , pProperties);
  }
}
