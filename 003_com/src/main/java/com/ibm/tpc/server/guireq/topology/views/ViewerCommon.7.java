package com.ibm.tpc.server.guireq.topology.views;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * SQL view definitions and constant queries for the topology viewer,
 * plus helpers that write view scripts, print timing output, and read or create a stored configuration value.
 */
public class ViewerCommon
{
	
	//===========================================
	// SQL used to create views
	//===========================================	
	
	public final static String TAPE2PORT_VIEW=
		"SELECT  \n"
		+ "    PORT.PORT_ID PORT_ID, \n"
		+ "    'tapelibrary:' PREFIX_ID, \n"
		+ "    TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID \n"
		+ "FROM  \n"
		+ "    T_RES_PORT PORT, T_RES_NODE NODE, \n"
		+ "    T_RES_TAPE_LIBRARY TAPE \n"
		+ "WHERE  \n"
		+ "    PORT.NODE_ID = NODE.NODE_ID and  \n"
		+ "    NODE.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID \n" 
		+ "UNION \n"
		+ "SELECT  \n"
		+ "    UNKNOWN2PORT.PORT_ID PORT_ID, \n"
		+ "    TAPE.PREFIX_ID, \n"
		+ "    TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT, T_VIEW_VTAPE_LIBRARY TAPE \n"
		+ "WHERE  \n"
		+ "    UNKNOWN2PORT.PREFIX_ID = TAPE.PREFIX_ID and \n"
		+ "    UNKNOWN2PORT.UNKNOWN_ID = TAPE.TAPE_LIBRARY_ID ";

	/**
	 * The left outer join with the IS NULL test keeps only switches that are no switch's parent,
	 * so a parent switch and its child are not both listed for the same subsystem link.
	 */
	public final static String SWITCH2SUBSYSTEM_VIEW=
		"SELECT \n"
		+ "    SUBSYSTEM2PORT.PREFIX_ID SUBSYSTEM_PREFIX_ID, \n"
		+ "    SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID,  \n"
		+ "    SUBSYSTEM2PORT.PORT_ID SUBSYSTEM_PORT_ID, \n"
		+ "    SWITCH2PORT.PORT_ID SWITCH_PORT_ID,  \n"
		+ "    SWITCH.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE,  \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT , \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT,  \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_VIEW_VSWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and \n"
		+ "    SWITCH.PREFIX_ID = SWITCH2PORT.PREFIX_ID and \n"
		+ "    SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID AND \n"
		+ "    SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 AND \n"
		+ "    PORT2PORT.PORT_ID2 = SUBSYSTEM2PORT.PORT_ID ";
	
	/**
	 * PORT_ID1 is always the host side and PORT_ID2 the subsystem side, so a link stored the other
	 * way round is not returned.
	 */
	public final static String HOST2SUBSYSTEM_VIEW=
		"SELECT  \n"
		+ "    HOST2PORT.PREFIX_ID HOST_PREFIX_ID, \n"
		+ "    HOST2PORT.HOST_ID HOST_ID,   \n"
		+ "    HOST2PORT.PORT_ID HOST_PORT_ID,   \n"
		+ "    SUBSYSTEM2PORT.PREFIX_ID SUBSYSTEM_PREFIX_ID, \n"
		+ "    SUBSYSTEM2PORT.SUBSYSTEM_ID SUBSYSTEM_ID, \n"
		+ "    SUBSYSTEM2PORT.PORT_ID SUBSYSTEM_PORT_ID, \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE \n"
		+ "FROM  \n"
		+ "    T_VIEW_VHOST2PORT HOST2PORT,  \n"
		+ "    T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT \n"
		+ "WHERE  \n"
		+ "    HOST2PORT.PORT_ID = PORT2PORT.PORT_ID1 and \n"
		+ "    PORT2PORT.PORT_ID2 = SUBSYSTEM2PORT.PORT_ID ";	

	/**
	 * Parent switches are excluded here by joining T_RES_SWITCH rather than T_VIEW_VSWITCH, so
	 * only parent links present in the resource table remove a switch.
	 */
	public final static String SWITCH2TAPE_VIEW=
		"SELECT \n"
		+ "    TAPE2PORT.PREFIX_ID TAPE_PREFIX_ID, \n"
		+ "    TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n"
		+ "    TAPE2PORT.PORT_ID TAPE_PORT_ID,  \n"
		+ "    SWITCH2PORT.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "    SWITCH2PORT.PORT_ID SWITCH_PORT_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE,  \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VTAPE2PORT TAPE2PORT ,  \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT,  \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and   \n"
		+ "    SWITCH.PREFIX_ID = SWITCH2PORT.PREFIX_ID AND \n"
		+ "    SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID AND \n"
		+ "    SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 AND \n"
		+ "    PORT2PORT.PORT_ID2 = TAPE2PORT.PORT_ID";
	
	/**
	 * The switch port is matched through T_RES_SWITCH2PORT by WWN and on equal DETECTABLE flags,
	 * so a switch port whose flag differs from the port's own flag gives no row.
	 */
	public final static String SWITCH2HOST_VIEW=
		"SELECT  \n"
		+ "    HOST2PORT.PREFIX_ID HOST_PREFIX_ID, \n"
		+ "    HOST2PORT.HOST_ID HOST_ID,   \n"
		+ "    HOST2PORT.PORT_ID HOST_PORT_ID,  \n"
		+ "    SWITCH.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE, \n"
		+ "    PORT2.PORT_ID SWITCH_PORT_ID \n"
		+ "FROM  \n"
		+ "    T_VIEW_VHOST2PORT HOST2PORT,  \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT,  \n"
		+ "    T_RES_PORT PORT2, T_RES_SWITCH2PORT SWITCH2PORT,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    HOST2PORT.PORT_ID = PORT2PORT.PORT_ID1 and \n"
		+ "    PORT2PORT.PORT_ID2 = PORT2.PORT_ID and  \n"
		+ "    PORT2.PORT_ID = SWITCH2PORT.PORT_ID and SWITCH2PORT.DETECTABLE = PORT2.DETECTABLE and \n"
		+ "    SWITCH2PORT.SWITCH_WWN = SWITCH.SWITCH_WWN and \n"
		+ "    SWITCH2.SWITCH_WWN is NULL "; 	
	
	/**
	 * The outer join sits in the FROM list before the other tables, so it binds only SWITCH and
	 * SWITCH2; the comma joins follow it.
	 */
	public final static String SWITCH2OTHER_VIEW =
		"SELECT  \n"
		+ "    OTHER2PORT.OTHER_ID OTHER_ID, \n"
		+ "    OTHER2PORT.PREFIX_ID OTHER_PREFIX_ID, \n"
		+ "    PORT2PORT.PORT_ID2 OTHER_PORT_ID, \n"
		+ "\t PORT2PORT.PORT_ID1 SWITCH_PORT_ID, \n"
		+ "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID, \n"
		+ "    PORT2PORT.DETECTABLE DETECTABLE, \n"
		+ "\t SWITCH.PREFIX_ID SWITCH_PREFIX_ID, \n"
		+ "\t SWITCH.SWITCH_ID SWITCH_ID \n"
		+ "FROM \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN, \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT, \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT, \n"
		+ "    T_VIEW_VOTHER2PORT OTHER2PORT \n"
		+ "WHERE \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and \n"
		+ "\t SWITCH.PREFIX_ID = SWITCH2PORT.PREFIX_ID and \n"
		+ "\t SWITCH.SWITCH_ID = SWITCH2PORT.SWITCH_ID and \n"
		+ "    SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 and \n"
		+ "    PORT2PORT.PORT_ID2 = OTHER2PORT.PORT_ID";
	
	/**
	 * A switch is kept only when no other switch names its WWN as PARENT_SWITCH_WWN. The second
	 * branch adds switches one inter-switch link away whose prefix is not 'switch:', and UNION
	 * drops any row both branches return.
	 */
	public static String SWITCH2FABRIC_VIEW =
		"SELECT   \n"
		+ "    SWITCH.PREFIX_ID PREFIX_ID, \n"
		+ "    SWITCH.SWITCH_ID SWITCH_ID,  \n"
		+ "    FABRIC.FABRIC_ID FABRIC_ID \n"
		+ "FROM  \n"
		+ "    T_RES_FABRIC2SWITCH FABRIC2SWITCH, T_RES_FABRIC FABRIC,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and   \n"        
		+ "    SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN and \n"
		+ "    FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN \n"
		+ "UNION \n"  	
		+ "\t SELECT DISTINCT  \n"
		+ "    SWITCH3.PREFIX_ID PREFIX_ID,  \n"
		+ "    SWITCH3.SWITCH_ID SWITCH_ID,  \n"
		+ "    FABRIC.FABRIC_ID FABRIC_ID \n"
		+ "FROM   \n"
		+ "    T_RES_FABRIC2SWITCH FABRIC2SWITCH, T_RES_FABRIC FABRIC,   \n"
		+ "    T_VIEW_PORT2PORT PORT2PORT, T_RES_SWITCH2PORT SWITCH2PORT1,  \n"
		+ "    T_VIEW_VSWITCH2PORT SWITCH2PORT2, T_VIEW_VSWITCH SWITCH3,  \n"
		+ "    T_VIEW_VSWITCH SWITCH left outer join T_RES_SWITCH SWITCH2 on \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN \n"
		+ "WHERE  \n"
		+ "    SWITCH2.SWITCH_WWN IS NULL and    \n"        
		+ "    FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN and  \n"
		+ "    SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN and   \n"
		+ "    SWITCH.SWITCH_WWN = SWITCH2PORT1.SWITCH_WWN and  \n"
		+ "    SWITCH2PORT1.PORT_ID = PORT2PORT.PORT_ID1 and  \n"
		+ "    SWITCH2PORT2.PORT_ID = PORT2PORT.PORT_ID2 and \n"
		+ "    SWITCH2PORT2.PREFIX_ID = SWITCH3.PREFIX_ID and \n"
		+ "    SWITCH2PORT2.SWITCH_ID = SWITCH3.SWITCH_ID and \n"
		+ "    SWITCH3.PREFIX_ID != 'switch:'";

	// filters on the OS type for servers with and without an agent
	public final static String NOT_AGENTLESS_SERVERS = "os_type not in (46, 47, 48, 49, 50, 51) ";
	/**
	 * Both filters list the same six os_type codes, so a server matches exactly one of them; keep
	 * the two lists identical when one changes.
	 */
	public final static String AGENTLESS_SERVERS = "os_type in (46, 47, 48, 49, 50, 51) ";	
		
	// SQL to read value of global configuration parameter
	public final static String SELECT_CONFIG_VALUE="SELECT    VALUE "
		+ "FROM    T_RES_CONFIG_DATA "
		+ "WHERE    ATTRIBUTE = ?";
	
	// SQL to write value of global configuration parameter
	public final static String WRITE_CONFIG_VALUE="INSERT INTO   T_RES_CONFIG_DATA "
		+ "(ATTRIBUTE, VALUE, CONTEXT) VALUES "
		+ "(?,?,'TopologyViewer')";
	
	// create view 
	public static void createView (PrintWriter writer , String viewName , String viewSql)
	{
			// DROP VIEW comes first so that rerunning the script replaces the view. On a fresh
			// database that statement fails before the CREATE runs.
			writer.println("DROP VIEW "+viewName+";\n");
			writer.println("CREATE VIEW "+viewName+" AS (\n");
			// viewSql is pasted in unchanged inside the parentheses, so it must be one SELECT with
			// no trailing semicolon.
			writer.println("\t\n"+viewSql);
			writer.println(");\n");
	}

    /**
     * print a trace record with the time elapsed since timerValue
     * @param classname of class where Tracerecord is printed from
     * @param event name of event
     * @param id of event 
     * @param numberOfRows value printed as snapshot
     * @param timerValue timerstart as long 
     */
    public static void doBench(String classname, String event, int id, Integer numberOfRows, long timerValue)
    {
        // Only the text after the last dot is printed, e.g. "a.b.Foo" becomes "Foo"; a name with
        // no dot stays as it is.
        int dot= classname.lastIndexOf( "." );
        if ( dot > -1 ) {
            classname= classname.substring( dot + 1 );
        }
        System.out.println(
                "doBench:, " 
                + classname
                + ", " + event
                + ", " + "id:, " + id
                + ", snapshot:, "+ numberOfRows 
                + ", duration:, " 
                + ((System.currentTimeMillis()-timerValue) / (double)1000)
                + ", seconds" );	        
    }
	
	/**
	 * Lookup a global configuration value.
	 * If the value does not exist, the default
	 * value is inserted into the table.
	 * 
	 * @param dbConn Connection to the DB
	 * @param property name of property to get
	 * @param defaultValue value to return if the property does not exist
	 * @return integer value of the global value
	 */
	public static int getConfigValue ( Connection dbConn, String property, int defaultValue )
	{
		// Prepare DB statements
		PreparedStatement selectConfigPS= null;
		PreparedStatement writeConfigPS= null;
		ResultSet rs= null;
		int retVal= defaultValue;
		
		try 
		{
			// A row found for the attribute wins; getInt reads VALUE as an integer.
			selectConfigPS = dbConn.prepareStatement( SELECT_CONFIG_VALUE );
			selectConfigPS.setString(1,property);
			rs= selectConfigPS.executeQuery();
		
			if(rs.next())
			{
				// Only the first row is read, so if the attribute has several rows the value comes
				// from whichever one the database returns first.
				retVal= rs.getInt(1);
			}
			else
			{
				// Property does not exist, so create the property with the default value
				if ( selectConfigPS != null ) selectConfigPS.close();
				// The default is written only when no row exists, under the fixed context
				// 'TopologyViewer'. Two callers doing this at once can each insert a row.
				writeConfigPS= dbConn.prepareStatement( WRITE_CONFIG_VALUE );
				writeConfigPS.setString(1,property);
				writeConfigPS.setInt(2,defaultValue);
				writeConfigPS.executeUpdate();
			}
		} 
		catch (SQLException se1) {
			// A failed select or insert is only printed, and the method goes on to return
			// defaultValue, so callers can't tell a stored value from a fallback.
			se1.printStackTrace();
		}
		finally
		{			
			// Each close is wrapped on its own so that one failed close does not stop the later
			// ones. selectConfigPS may already be closed in the insert branch, and closing it
			// again is allowed by JDBC.
			if (rs != null)
			{
				try {
					rs.close();
				} catch (SQLException e) {}
			}
			if (selectConfigPS != null)
 			{
 				try {
 					selectConfigPS.close();
 				} catch (SQLException se2) {}
 			}        			
			if (writeConfigPS != null)
			{
				try {
					writeConfigPS.close();
				} catch (SQLException e) {}
			}
		}
		
		return retVal;
	}
	
}
