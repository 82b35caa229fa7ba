package com.ibm.tpc.server.guireq.topology.views;

import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.server.Service;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * This class provides methods for use by all viewer queries, 
 * including methods to substitute snapshot tables in for TPC tables, 
 * methods to set the snapshot id query parameter if set, and methods 
 * to ensure the arguments to SP come from either real TPC tables or 
 * from the snapshot table based on whether a snapshot is specified in
 * the original request.
 * 
 **/
public class ViewerCRCommon
{

	/**
	 * Method names that match this pattern are the ones treated as query builders by
	 * printAllQueries and printQueries.
	 */
	private static String QUERY_REGEXP = "^[A-Z2_]+$";
	
	/**
	 * This method creates a string which contains SQL
	 * for adding a WHERE clause where a param marker can be used
	 * to set the SNAPSHOT_ID for filtering only objects in that
	 * snapshot. The caller of this method must alter their SELECT
	 * statements to use the snapshot table forms instead of the 
	 * TPC tables.
	 * <p>
	 * The caller will need to employ the setSnapshotId() method
	 * to ensure the value for the "?" is set with the correct
	 * snapshot ID value. Like the getTableName() method and 
	 * the snapshotEquijoin() method, this method produces
	 * a blank string if there is no trace snapshot 
	 * specified in the request to the StatusServer.
	 */
	public static String getSnapshotIdWhereClause(String fromAlias, Integer snapshot)
	{
		// if no snapshot, return blank string to keep caller from adding it to query
		if(	snapshot == null || ViewerConstants.INVALID_SNAPSHOT_ID.equals(snapshot) )
		{
			// A single space keeps the caller's string concatenation valid when no snapshot filter
			// is added.
			return " ";
		}
		
		return " AND "+ fromAlias +".SNAPSHOT_ID = ? ";
	}
    
	/**
	 * This method creates a string which contains SQL
	 * for adding a condition, introduced by the given prefix, where 
	 * a param marker can be used to set the SNAPSHOT_ID for filtering 
	 * only objects in that snapshot. The caller of this method must 
	 * alter their SELECT statements to use the snapshot table forms 
	 * instead of the TPC tables.
	 * <p>
	 * The caller will need to employ the setSnapshotId() method
	 * to ensure the value for the "?" is set with the correct
	 * snapshot ID value. Like the getTableName() method and 
	 * the snapshotEquijoin() method, this method produces
	 * a blank string if there is no trace snapshot 
	 * specified in the request to the StatusServer.
	 */
    public static String getSnapshotIdWhereClauseWithPrefix( String prefix, String fromAlias, Integer snapshot )
    {
        // if no snapshot, return blank string to keep caller from adding it to query
        if( snapshot == null || ViewerConstants.INVALID_SNAPSHOT_ID.equals( snapshot ) )
        {
            return " ";
        }

        // The prefix is placed as given, such as " WHERE " or " AND ", with one "?" marker that
        // setSnapshotId fills.
        return " " + prefix + " " + fromAlias + ".SNAPSHOT_ID = ? ";
    }

	/**
	 * A method for mapping a TPC resource table name like T_RES_SAN to the 
	 * corresponding resource table used for trace snapshots. If no snapshot
     * id is supplied, then the original table name is returned.
	 */
	public static String getTableName( String nonCRTabName, Integer snapshot )
	{
		// A null or invalid snapshot keeps the live table name unchanged.
		if( snapshot == null || snapshot.equals( ViewerConstants.INVALID_SNAPSHOT_ID ) )
		{
			return nonCRTabName;
		}
		
        String retName = null;
        
        // This name is matched case-insensitively and maps to a name that is not simply derived
        // from the input.
        if( nonCRTabName.equalsIgnoreCase( "T_VIEW_PORT2PORT" ) )
        {
            retName = "T_VIEW_VPORT2PORT_SNAPSHOT";
        }
        else if( nonCRTabName.toUpperCase().startsWith( "T_GROUP" ) )
        {
            // For example, T_GROUP_X becomes T_VIEW_GROUP_X_SNAPSHOT; the result is always upper
            // case.
            retName = nonCRTabName.toUpperCase().replaceFirst( "^T_GROUP", "T_VIEW_GROUP" );
            retName += "_SNAPSHOT";
        }
        else
        {
			// change the "T_RES_<table>" value to "T_VIEW_<table>_SNAPSHOT"
			retName = nonCRTabName.toUpperCase().replaceFirst( "^T_RES_", "T_VIEW_" );
			// For example, T_RES_SAN becomes T_VIEW_SAN_SANPSHOT... more precisely
			// T_VIEW_SAN_SNAPSHOT. A name without the T_RES_ prefix only gets the suffix, so
			// T_VIEW_VOTHER becomes T_VIEW_VOTHER_SNAPSHOT.
			retName += "_SNAPSHOT";
        }
        
		return retName;
	}
	
	/**
	 * Returns " AND a.SNAPSHOT_ID = b.SNAPSHOT_ID " so joined rows come from the same snapshot, or
	 * a blank string when no snapshot is given.
	 */
	public static String snapshotEquijoin( String alias1, String alias2, Integer snapshot )
	{
		// if no snapshot, return blank string to keep caller from adding it to query
		if(	snapshot == null || snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID) )
		{
			return " ";
		}
		
		StringBuffer buf = new StringBuffer( " AND " );
		buf.append( alias1 +".SNAPSHOT_ID = " );
		buf.append( alias2 +".SNAPSHOT_ID " );
			
		return buf.toString();
		
	}
	
	/**
	 * If a snapshot is specified, sets every parameter marker in the
	 * statement after the first parmsToSkip ones to the snapshot ID.
	 */
	public static void setSnapshotId( PreparedStatement stmt, String sqlStmt, 
									  int parmsToSkip, Integer snapshot ) 
		throws SQLException
	{
		if( snapshot == null || snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID) )
		{
			return;
		}

		// The marker count is the number of "?" pieces minus one. With "a ? b ? c" there are 3
		// pieces and 2 markers, so with no skip both are set. A "?" at the very end is not
		// counted, because split drops trailing empty pieces. Every marker after the skipped ones
		// gets the snapshot, so caller parameters must come first.
		for( int j=parmsToSkip; j< sqlStmt.split("\\?").length-1; j++ )
		{
			stmt.setObject( j+1, snapshot );
		}
	}
	
	/**
	 * Same rule as the PreparedStatement version, for ViewerStatement; the snapshot is
	 * auto-unboxed, so it must not be null at this point.
	 */
	public static void setSnapshotId( ViewerStatement stmt, String sqlStmt, 
									  int parmsToSkip, Integer snapshot ) 
		throws SQLException
	{
		if( snapshot == null || snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID) )
		{
			return;
		}

		for( int j=parmsToSkip; j< sqlStmt.split("\\?").length-1; j++ )
		{
			stmt.setInt( j+1, snapshot );
		}
	}
	
	/**
	 * Adds SNAPSHOT_ID to a select list; the leading comma needs at least one column before it.
	 */
	public static String selectSnapshotId( String alias, Integer snapshot )
	{
		if( snapshot == null || snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID) )
		{
			return "";
		}
		
		return " , " + alias + ".SNAPSHOT_ID SNAPSHOT_ID ";
		
	}
	
	public static String addSnapshotIdToGroupByClause( String alias, Integer snapshot )
	{
		if( snapshot == null || snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID) )
		{
			return "";
		}
		
		return " , " + alias + ".SNAPSHOT_ID ";
		
	}
	
    /** Used by all print() methods to print a query **/
	public static void printQuery(String className, String queryName)
	{
		try {
			Method queryMethod;
			// The query method must be public and static and take a single Integer argument,
			// because it is invoked with a null target.
			queryMethod = Class.forName(className).getMethod(queryName, new Class[]{Integer.class});
			String[] classElems = className.split("\\.");
			String classBaseName = classElems[classElems.length-1];
		        
            // Each query is built and run three times: with the invalid id, with null, and with
            // snapshot 1.
            String queryStr = (String)queryMethod.invoke(null, new Object[]{ViewerConstants.INVALID_SNAPSHOT_ID});
            System.out.println(classBaseName + "." + queryName + " (topo viewer version):\n  " + queryStr);
	        runQuery(queryStr);

	        queryStr = (String)queryMethod.invoke(null, new Object[]{null});
            System.out.println(classBaseName + "." + queryName + " (all snapshots):\n  " + queryStr);
	        runQuery(queryStr);

	        queryStr = (String)queryMethod.invoke(null, new Object[]{new Integer(1)});
            System.out.println(classBaseName + "." + queryName + " (for specific snapshot):\n  " + queryStr);
	        runQuery(queryStr);	        
	        
	        System.out.println();
		} catch (Exception e) {
			System.err.println("Caught exception while executing printQuery(" + className + ", " + queryName + "): " + e);
		}
	}

    /** Gets raw DB connection for running the printed queries **/
    private static Connection getDBConnection() throws Exception
    {
        // Read server.config and repository.config
        String configFile = "C:\\Program Files\\IBM\\TPC\\data\\config\\server.config";
        String passwordFile = "C:\\Program Files\\IBM\\TPC\\data\\config\\repository.config";
        
        ConfigParser parser = new ConfigParser(configFile, passwordFile);
        // A null service list means nothing was parsed, and the caller reports that no connection
        // was made.
        Service[] services = parser.parse();
        
        if (services == null) return null;
        
        // Get a DB connection
        Properties dbProps = parser.repositoryProperties;
        Class.forName(parser.repositoryDriver);
        Connection dbCon = DriverManager.getConnection(parser.repositoryURL, 
                        dbProps.getProperty("user"), dbProps.getProperty("password"));
        
        // Set schema
        Statement stmt = dbCon.createStatement();
        // The schema name from the repository properties is placed directly into the statement
        // text.
        stmt.executeUpdate("set current schema = " + dbProps.getProperty("schema"));
        stmt.close();
        return dbCon;
    }

    /** Used by printQuery(<className>,<queryName>) to run one query **/
    private static void runQuery(String queryStr)
    {
	      int errorCode = 0;
	      String sqlState = "";
	      String sqlMsg = "";

	      System.out.print("  Running query: ");
		  Statement stmt = null;
	      try {
	    	  // A new connection is opened for every query and is never closed here; only the
	    	  // statement is closed.
	    	  Connection con = getDBConnection();
	    	  if(con == null) {
	              System.out.println(" Error, no connection" +
	              ", check values in ViewerCRCommon.getDBConnection()");
	              return;              
	              } else {
	            	  stmt = con.createStatement();
	                  stmt.executeQuery(queryStr);
				}
		  } catch (SQLException ex) {
			  errorCode = ex.getErrorCode();
			  sqlState = ex.getSQLState();
			  sqlMsg = ex.getMessage();
	      } catch (Exception e) {
	    	  System.out.println("Error: No connection");
	    	  return;
	      } finally {
	    	  if (stmt != null) {
	    		  try
	    		  {
	    			  stmt.close();
	    		  }
	    		  catch(Exception e) {}
	    	  }
		  }

	      // A result of 0 means no SQLException was thrown.
	      if (errorCode == 0)
	      {
	          System.out.println("OK");          
	      }
	      else if (errorCode == -313)
	      {
	          // The parameter markers were not set, but the syntax is good.
	          System.out.println("OK (host variables not set)");
	      }
	      else System.out.println("Error: " + sqlMsg);
    }
    
	/** Print all queries declared in the class and named like ^[A-Z2_]+$ **/
	public static void printAllQueries(String className)
	{
		try {
			Method[] queryMethods;
			queryMethods = Class.forName(className).getMethods();
			for (int i = 0; i < queryMethods.length; i++) {
				String methodName = queryMethods[i].getName();
				// Only methods declared in this class are printed; inherited query methods are
				// skipped.
				Class theClass = Class.forName(className);
				if (methodName.matches(QUERY_REGEXP))
					if (queryMethods[i].getDeclaringClass() == theClass)
					{
						printQuery(className, methodName);
					}
			}
		} catch (Exception e) {
			System.err.println("Caught exception while executing printAllQueries(" + className + "): " + e);
		}
	}

    /** Prints the query named on the clipboard, else all queries if there
     *  are no args on the command line, else the queries named in args.
     *  Example uses would be: 
     *
     *  public static void main(String[] args) 
     *  { ViewerCRCommon.printQueries(args, className); }
     *  -or-
     *  public static void main(String[] args) 
     *  { ViewerCRCommon.printAllQueries(className); }
     **/
	public static void printQueries(String[] args, String className)
	{
		// The clipboard takes precedence over the command-line arguments whenever it holds a name
		// that matches the pattern.
		String clipStr = getStringFromClipboard();
		if (clipStr != null && clipStr.matches(QUERY_REGEXP))
		{
		    printQuery(className, clipStr);
		}
        else if (args.length == 0)
		{
		    printAllQueries(className);
		}
		else
		{
		    for (int i = 0; i < args.length; i++)
		        printQuery(className, args[i]);
		}
	}


    /** Gets current system clipboard string, if any is available; else returns null **/ 
    private static String getStringFromClipboard()
    {
        String clipStr = null;
        // This needs an AWT toolkit, so null is returned when no display is available.
        Transferable contents;
        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            contents = clipboard.getContents(null);
        }
        catch (Throwable t) {
            return null;
        }
        boolean hasTransferableText = (contents != null) &&
            contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        if (hasTransferableText) {
            try {
                clipStr = (String)contents.getTransferData(DataFlavor.stringFlavor);
            }
            catch (Exception ex) {
            }
        }
        return clipStr;
    }
    
    /**
     * A main method for testing the getTableName() and snapshotEquijoin() methods
     */
    public static void main( String[] args )
    {
        System.out.println( "getTableName(T_RES_MODEL, null): " +
                getTableName( "T_RES_MODEL", null ) );
        
        System.out.println( "getTableName(T_RES_MODEL, invalid): " +
                getTableName( "T_RES_MODEL", ViewerConstants.INVALID_SNAPSHOT_ID ) );
        
        System.out.println( "getTableName(T_VIEW_VSWITCH, null): " +
                getTableName( "T_VIEW_VSWITCH", null ) );
        
        System.out.println( "getTableName(T_VIEW_VSWITCH, invalid): " +
                getTableName( "T_VIEW_VSWITCH", ViewerConstants.INVALID_SNAPSHOT_ID ) );

        System.out.println( "snapshotEquijoin(SWITCH, MODEL, null): "+
                snapshotEquijoin( "SWITCH", "MODEL", null ) );
        
        System.out.println( "snapshotEquijoin(SWITCH, MODEL, invalid): "+
                snapshotEquijoin( "SWITCH", "MODEL", ViewerConstants.INVALID_SNAPSHOT_ID ) );

    }
}
