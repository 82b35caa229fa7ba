package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FabricDbAccess {

    private static ILogger traceLogger;
    static final String className;

    static Class class$com$ibm$tpc$common$dbaccess$FabricDbAccess;

    /**
     * Returns null when there is no connection, no row matches or the query fails. If several rows
     * match, the last one read wins.
     */
    public static String getZoneNameForZone(int zoneID ){

        String zoneName = null;
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null)
            return zoneName;

        // The ID is an int, so only digits are appended to the SQL text.
        String strSql =
            new StringBuffer()
            .append("SELECT ZONE.ZONE_NAME as ZONENAME ")
            .append("from T_RES_ZONE ZONE ")
            .append("where ZONE.ZONE_ID = ")
            .append(zoneID)
            .toString();

        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        try {
      	selectStmt = dbc.prepareStatement(strSql);
      	resultSet = selectStmt.executeQuery();
      	while (resultSet.next()){
      	    zoneName = resultSet.getString("ZONENAME");
      	}
      	resultSet.close();
        } catch (SQLException e) {
      	if (TraceLogger.enableTrace)
      	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneNameForZone", e);
        }
        finally {
      	try {
      	    // The connection is always closed here, including after a query error. Close failures
      	    // are traced and never propagated.
      	    dbc.close();
      	} catch (SQLException e) {
      	    if (TraceLogger.enableTrace)
      		TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneNameForZone", e);
      	}
        }
        return zoneName;
    }

    /**
     * Same contract as getZoneNameForZone: null on no connection, no match or error, and the last
     * row wins.
     */
    public static String getZoneSetNameForZoneSet(int zoneSetID ){

        String zoneName = null;
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null)
            return zoneName;

        String strSql =
            new StringBuffer()
            .append("SELECT ZSET.ZSET_NAME as ZONESETNAME ")
            .append("from T_RES_ZSET ZSET ")
            .append("where ZSET.ZSET_ID = ")
            .append(zoneSetID)
            .toString();

        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        try {
      	selectStmt = dbc.prepareStatement(strSql);
      	resultSet = selectStmt.executeQuery();
      	while (resultSet.next()){
      	    zoneName = resultSet.getString("ZONESETNAME");
      	}
      	resultSet.close();
        } catch (SQLException e) {
      	if (TraceLogger.enableTrace)
      	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneSetNameForZone", e);
        }
        finally {
      	try {
      	    dbc.close();
      	} catch (SQLException e) {
      	    if (TraceLogger.enableTrace)
      		TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneSetNameForZoneSet", e);
      	}
        }
        return zoneName;
    }


    /**
     * Same contract as getZoneNameForZone: null on no connection, no match or error, and the last
     * row wins.
     */
    public static String getZoneAliasNameForZoneAlias(int zoneAliasID ){

        String zoneAliasName = null;
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null)
            return zoneAliasName;

        String strSql =
            new StringBuffer()
            .append("SELECT ALIAS.ALIAS_NAME as ZONEALIASNAME ")
            .append("from T_RES_ALIAS ALIAS ")
            .append("where ALIAS.ALIAS_ID = ")
            .append(zoneAliasID)
            .toString();

        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        try {
      	selectStmt = dbc.prepareStatement(strSql);
      	resultSet = selectStmt.executeQuery();
      	while (resultSet.next()){
      	    zoneAliasName = resultSet.getString("ZONEALIASNAME");
      	}
      	resultSet.close();
        } catch (SQLException e) {
      	if (TraceLogger.enableTrace)
      	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneAliasNameForZoneAlias", e);
        }
        finally {
      	try {
      	    dbc.close();
      	} catch (SQLException e) {
      	    if (TraceLogger.enableTrace)
      		TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneAliasNameForZoneAlias", e);
      	}
        }
        return zoneAliasName;
    }


    public static String getFabricLabel(String fabricWWN) {

    	// The WWN itself is the fallback label when there is no connection, no matching fabric row
    	// or a query error.
    	String fabricLabel = fabricWWN;

    	DBConnection dbc = ServiceUtils.getConnection();
    	if (dbc == null) {
    	    return fabricLabel;
    	}

    	// single quotes are doubled so the WWN cannot break out of the SQL literal
    	String strSql = "SELECT " +
    		"       case " +
    		"           when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME " +
    		"           when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) " +
    		"           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
    		"           else Fabric.FABRIC_WWN " +
    		"  end  as fabricLabel " +
    		"from T_RES_FABRIC Fabric " +
    		"where Fabric.FABRIC_WWN = '" + (fabricWWN == null ? null : fabricWWN.replace("'", "''")) + "'";

    	DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;

        try {

            selectStmt = dbc.prepareStatement(strSql);

            resultSet = selectStmt.executeQuery();

            // If more than one fabric row has this WWN, the last row read supplies the label.
            while (resultSet.next()) {
                fabricLabel = resultSet.getString("fabricLabel");
            }

            resultSet.close();

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricLabel", e);
            }
        }
        finally {
            try {
            	dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricLabel", e);
                }
            }
        }

        return fabricLabel;
    }


    /**
     * True only when a row exists with resource_id -1 for this attribute and resource type, which
     * is the marker for "all resources". Any failure yields false.
     */
    public static boolean verifyAllResourcesSelected(int alertID, short resourceType) {

    		boolean allResourcesSelected = false;

    		DBConnection dbc = ServiceUtils.getConnection();
    		if (dbc == null) {
    	    	return allResourcesSelected;
    		}

    		String strSql = "SELECT " +
    				" Attr.resource_type as TYPE " +
    				"from T_RES_ATTRIBUTE Attr " +
    				"where Attr.attribute_id = " + alertID + " and Attr.resource_id = -1 " +
                    " and Attr.resource_type = " + resourceType;

    		DBPreparedStatement selectStmt = null;
    		DBResultSet resultSet = null;
    	try {
    	    selectStmt = dbc.prepareStatement(strSql);

    	    resultSet = selectStmt.executeQuery();

    	    if (resultSet != null && resultSet.next()) {
    			allResourcesSelected = true;
    	    }
    	} catch (SQLException e) {
    	    if (TraceLogger.enableTrace)
    		TraceLogger.exception(FabricDbAccess.class.getName(), "verifyAllResourcesSelected", e);
    	}
    	finally {
    	    try {
    		// The statement is closed through the result set. This is attempted only when a query
    		// returned, and any error during the close is ignored.
    		if (resultSet != null)
    		     resultSet.getStatement().close();
    	    } catch (Exception ignoer) {
    	    }
    	    try {
    		dbc.close();
    	    } catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    		    TraceLogger.exception(FabricDbAccess.class.getName(), "verifyAllResourcesSelected", e);
    	    }
    	}

    	return allResourcesSelected;
        }

    // Returns the type of the first enabled agent able to control zoning for the given fabric, or null.
    private static String getZoneControllerInfo( String SAN ) {

        String methodName = "getZoneControllerInfo";

        if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
   	      FabricDbAccess.traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
      	  FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "trying to find zone control agent for SAN "+SAN);
        }

        DBConnection dbc = null;
        List<String> zcHosts = new ArrayList<String>();
        String agentType = null;

        try {

            dbc  = ServiceUtils.getConnection();

            // If getConnection returned null, this throws and the outer catch handles it; the
            // finally block then skips closing because dbc is still null.
            String schema = dbc.getSchema();

            // single quotes are doubled so the SAN cannot break out of the SQL literal
            String safeSan = SAN.trim().replace("'", "''");

            // The union yields one row per usable agent: PO3 scanners matched to an IP target by
            // agent name, and PI1 scanners matched to an active ('AC') device agent on the same
            // port. Both halves require the fabric to be detectable and the scanner enabled.
            String sql ="  Select    "
        	+ "'Brocade' as TYPE, scanner.scanner_id as SCANNERID, scanner.agent_name as ADDRESS, 0 as PORT, iptarget.user_id as USERID, iptarget.password as PASSWORD,  '' as VERSION  from     "
        	+ schema + ".T_RES_SCANNER scanner, "
        	+ schema + ".T_RES_IP_TARGET iptarget, "
        	+ schema + ".T_RES_ELEMENT_PROBE_STATUS state, "
        	+ schema + ".T_RES_FABRIC fabric "
        	+ "   where "
        	+ "      fabric.FABRIC_WWN = '" + safeSan +"' and"
        	+ "      fabric.DETECTABLE = 1 and"
        	+ "      state.ELEMENT_ID = fabric.FABRIC_ID and "
        	+ "      state.scanner_id = scanner.scanner_id and "
        	+ "      scanner.enabled = 1 and "
        	+ "      scanner.type = '" + "PO3" + "' and "
        	+ "    scanner.agent_name = iptarget.ip_address "
        	+ "union "
        	+ "   Select "
        	+ "      'GS-3' as TYPE, scanner.scanner_id as SCANNERID, host.IP_ADDRESS as ADDRESS, agent.PORT as PORT, 'N/A' as userid, 'N/A' as password, "
        	+ " agent.VERSION as VERSION "
        	+ "   from     "
        	+ schema + ".T_RES_SCANNER scanner, "
        	+ schema + ".T_RES_ELEMENT_PROBE_STATUS state, "
        	+ schema + ".T_RES_DEVICE_AGENT agent, "
        	+ schema + ".T_RES_FABRIC fabric, "
        	+ schema + ".T_RES_HOST host"
        	+ "   where "
        	+ "      fabric.FABRIC_WWN = '" + safeSan +"' and"
        	+ "      fabric.DETECTABLE = 1 and"
        	+ "      state.ELEMENT_ID = fabric.FABRIC_ID and "
        	+ "      state.scanner_id = scanner.scanner_id and "
        	+ "      scanner.enabled = 1 and "
        	+ "      scanner.type = '" + "PI1"  + "' and "
        	+ "    agent.HOST_ID = host.computer_id and "
        	+ "      agent.PORT = scanner.port and "
        	+ "      agent.STATUS = 'AC'";

            DBResultSet dbr = null;

            try {

        	if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
    	      FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "sql statement to find zone control agent for SAN "+SAN+" is "+sql);
        	}

                dbr = ComplexQuery.sqlQuery(dbc , sql, new Hashtable<>());

                if (dbr.next()){

                    // TYPE is a constant literal in both halves of the union, so the value is
                    // never null here. Trimming strips any padding the union adds to the shorter
                    // label.
                    agentType = dbr.getString("TYPE").trim();

                    if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
            		FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found potential agent for zone control => for SAN "+SAN);
            		if (agentType != null) {
            	      FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "agent type of zone control agent for SAN "+SAN+" is "+agentType);
            		}
                    }
                }
            } catch (Exception e) {
    		if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
    		    FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		}
            } finally {
    		try {
    		    if (dbr != null) {
    			dbr.close();
    		    }
    		} catch (Exception e) {
    		    if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
    			FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		    }
    		}
            }

        } catch (Exception e) {
            if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
                FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }finally{

            if (dbc != null) {
                try {
                    // Commit comes before close, so the read's unit of work is ended even though
                    // nothing was written. A failed commit skips the close call in this block.
                    dbc.commit();
                    dbc.close();
                }catch(Exception e){
                    if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
                        FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }

        // Unlike the other messages, this one is checked only against a null logger, not against
        // isLogging.
        if (agentType == null && FabricDbAccess.traceLogger != null) {
          FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "no zone control agent found for SAN "+SAN);
        }


        if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
        	FabricDbAccess.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return agentType;

    }

}
