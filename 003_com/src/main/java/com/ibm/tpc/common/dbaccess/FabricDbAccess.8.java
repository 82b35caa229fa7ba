package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class FabricDbAccess {
    private static ILogger traceLogger;
    static final String className;

    /**
     * Lists every device agent joined with its host row. Throws after rollback on any failure, and
     * returns an empty array when no agent rows match.
     */
    public static com.ibm.tpc.fabric.api.DeviceAgent[] getDeviceAgents() throws Exception
	{
		String methodName = new String("getDeviceAgents");
		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		}

		String query = "select HOST.HOST_URL as URL, HOST.GUID as GUID, HOST.IP_ADDRESS as IPADDRESS, " +
			"HOST.NETWORK_NAME as NAME, HOST.DOMAIN_NAME as DOMAIN, AGENT.PORT as PORT, " +
			"AGENT.VERSION as VERSION, AGENT.STATUS as STATUS, " +
			"AGENT.HOST_ID as HOSTID from T_RES_HOST HOST, T_RES_DEVICE_AGENT AGENT " +
			"where AGENT.HOST_ID = HOST.COMPUTER_ID ";

		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
		}

		DBConnection connection = ServiceUtils.getConnection();
		ArrayList     das     = new ArrayList();
		DBResultSet   dbr     = null;

		try
		{
			Hashtable conditions = new Hashtable();
			dbr = ComplexQuery.sqlQuery(connection,query,conditions);

			while(dbr.next())
			{
				com.ibm.tpc.fabric.api.DeviceAgent da = new com.ibm.tpc.fabric.api.DeviceAgent(
					dbr.getString("URL"),
					dbr.getString("PORT"),
					dbr.getString("VERSION"),
					dbr.getString("STATUS"),
					dbr.getString("IPADDRESS"),
					dbr.getString("NAME"),
					dbr.getString("DOMAIN"),
					dbr.getString("GUID"),
					dbr.getString("HOSTID"));

				// The constructor gets the untrimmed GUID; this replaces it with the trimmed form
				// so later comparisons are not thrown off by padding. Other columns stay
				// untrimmed.
				if (dbr.getString("GUID") != null) {
					da.setGuid(dbr.getString("GUID").trim());
				}
				das.add(da);
			}//end-while

			// Commit closes the read transaction even though nothing was written; on failure the
			// catch rolls back and rethrows the same exception so the caller sees the real cause.
			connection.commit();
		}
		catch(Exception e)
		{
			connection.rollback();

			if(traceLogger != null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,e);
			}

			throw e;
		}
		finally
		{
			try
			{
				// The statement is closed through the result set. Close failures are only logged,
				// so they never hide the returned agents or the exception already in flight.
				if(dbr != null)
					dbr.getStatement().close();
			}
			catch(Exception e)
			{
				if(traceLogger != null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName + " Error closing statement and resultset : ",e);
				}
			}

			try
			{
				// The connection is closed separately from the statement, so a failure closing one
				// still lets the other be closed.
				if(connection != null)
					connection.close();
			}
			catch(Exception e)
			{
				if(traceLogger != null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName + " Error closing connection : ",e);
				}
			}

			if(traceLogger.isLogging()){
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName, das.toString());
			}
		}//end-finally

		// Rows keep the order the database returned them in.
		return (com.ibm.tpc.fabric.api.DeviceAgent[]) das.toArray(new com.ibm.tpc.fabric.api.DeviceAgent[0]);
	}//end-getDeviceAgents

	// returns the enabled scanners of one agent, and the disabled ones not yet processed
    public static com.ibm.tpc.fabric.api.FabricScanner[] getScannersForAgent(String agentId) throws Exception
    {
        final String methodName = "getScannersForAgent";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, agentId);

        // quotes are doubled so the id stays a single SQL literal
        String quotedAgentId = (agentId == null) ? null : agentId.replace("'", "''");

        String query = "select " +
            "SCANNER.SCANNER_ID as ID, " +
            "SCANNER.VERSION as VERSION, " +
            "SCANNER.TYPE as TYPE, " +
            "SCANNER.INACTIVE_PROCESSED as INACTIVE_PROCESSED, " +
            "SCANNER.PORT as PORT, " +
            "SCANNER.AGENT_NAME as AGENT_NAME, " +
            "SCANNER.ENABLED as ENABLED, " +
            "SCANNER.BENCHMARK as BENCHMARK from T_RES_SCANNER SCANNER " +
            "where SCANNER.AGENT_NAME = '" + quotedAgentId + "'" + " AND " +
            "((SCANNER.ENABLED = 1) OR " +
            "((SCANNER.ENABLED = 0) AND (SCANNER.INACTIVE_PROCESSED = 0)))";

		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
		}

        DBConnection connection = ServiceUtils.getConnection();
        ArrayList     scs       = new ArrayList();
        DBResultSet   dbr       = null;

        try
        {
         	dbr = ComplexQuery.sqlQuery(connection,query,new Hashtable());

	        while(dbr.next())
	        {
		        com.ibm.tpc.fabric.api.FabricScanner sc = new com.ibm.tpc.fabric.api.FabricScanner();

                if (dbr.getString("ID") != null)
    	            sc.setScanId(dbr.getString("ID").trim());

                if (dbr.getString("VERSION") != null)
                    sc.setVersion(dbr.getString("VERSION").trim());

                if (dbr.getString("TYPE") != null)
                    sc.setType(dbr.getString("TYPE").trim());

				//
                // agent name may be GUID or IP-address
				//
                if (dbr.getString("AGENT_NAME") != null)
                    sc.setAgentName(dbr.getString("AGENT_NAME").trim());

	            // These numeric columns are copied without null checks, unlike the string columns
	            // above.
	            sc.setInactiveProcessed(dbr.getInt("INACTIVE_PROCESSED"));
				sc.setPort(dbr.getInt("PORT"));
				sc.setEnabled(dbr.getShort("ENABLED"));
				sc.setBenchmark(dbr.getInt("BENCHMARK"));

	            scs.add(sc);
	        }//end-while

            // Same commit, rollback and close pattern as getDeviceAgents.
            connection.commit();
        }//end-try
        catch(Exception e)
        {
            connection.rollback();

        	if(traceLogger != null && traceLogger.isLogging())
        	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

	        throw e;
        }//end-catch
        finally
        {
            try { if (dbr != null) dbr.getStatement().close(); }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className , methodName + " Error closing statement and resultset : ", e);
            }

            try { if (connection != null) connection.close(); }
            catch (Exception e) {
	            if (traceLogger != null && traceLogger.isLogging())
	                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
            }

        	if (traceLogger.isLogging())
        	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, scs.toString());
        }//end-finally

        return (com.ibm.tpc.fabric.api.FabricScanner[]) scs.toArray(new com.ibm.tpc.fabric.api.FabricScanner[0]);
    }//end-getScannersForAgent

    /**
     * Returns scanners whose AGENT_NAME matches neither a known IP target address nor a host GUID.
     * Scanners with a null AGENT_NAME never qualify, because NOT IN is never true for a null
     * value.
     */
    public static com.ibm.tpc.fabric.api.FabricScanner[] getScannersWithoutAgent() throws Exception
    {
        final String methodName = "getScannersWithoutAgent";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// select all active scanners (those which have not been marked
		// as processed-for-removal) for which no device agent can currently
		// be found
        String query = "select " +
            "SCANNER.SCANNER_ID as ID, " +
            "SCANNER.VERSION as VERSION, " +
            "SCANNER.TYPE as TYPE, " +
            "SCANNER.INACTIVE_PROCESSED as INACTIVE_PROCESSED, " +
            "SCANNER.PORT as PORT, " +
            "SCANNER.AGENT_NAME as AGENT_NAME, " +
            "SCANNER.ENABLED as ENABLED, " +
            "SCANNER.BENCHMARK as BENCHMARK from T_RES_SCANNER SCANNER " +
            "where ((SCANNER.INACTIVE_PROCESSED = 0) or (SCANNER.AGENT_NAME = 'dummy')) and SCANNER.AGENT_NAME NOT IN " +
            "((select TARGET.IP_ADDRESS from T_RES_IP_TARGET TARGET) union (select HOST.GUID from T_RES_HOST HOST))";

		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
		}

        DBConnection connection = ServiceUtils.getConnection();
        ArrayList     scs       = new ArrayList();
        DBResultSet   dbr       = null;

        try
        {
         	dbr = ComplexQuery.sqlQuery(connection,query,new Hashtable());

	        while(dbr.next())
	        {
		        com.ibm.tpc.fabric.api.FabricScanner sc = new com.ibm.tpc.fabric.api.FabricScanner();

                if (dbr.getString("ID") != null)
    	            sc.setScanId(dbr.getString("ID").trim());

                if (dbr.getString("VERSION") != null)
                    sc.setVersion(dbr.getString("VERSION").trim());

                if (dbr.getString("TYPE") != null)
                    sc.setType(dbr.getString("TYPE").trim());

				//
                // agent name may be GUID or IP-address
				//
                if (dbr.getString("AGENT_NAME") != null)
                    sc.setAgentName(dbr.getString("AGENT_NAME").trim());

	            sc.setInactiveProcessed(dbr.getInt("INACTIVE_PROCESSED"));
				sc.setPort(dbr.getInt("PORT"));
				sc.setEnabled(dbr.getShort("ENABLED"));
				sc.setBenchmark(dbr.getInt("BENCHMARK"));

	            scs.add(sc);
	        }//end-while

            connection.commit();
        }//end-try
        catch(Exception e)
        {
            connection.rollback();

        	if(traceLogger != null && traceLogger.isLogging())
	            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

	        throw e;
        }//end-catch
        finally
        {
            try { if (dbr != null) dbr.getStatement().close(); }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e);
            }

            try { if (connection != null) connection.close(); }
            catch (Exception e) {
	            if (traceLogger != null && traceLogger.isLogging())
	                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
            }

        	if (traceLogger.isLogging())
        	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, scs.toString());
        }//end-finally

        return (com.ibm.tpc.fabric.api.FabricScanner[]) scs.toArray(new com.ibm.tpc.fabric.api.FabricScanner[0]);
    }//end-getScannersWithoutAgent

    /**
     * Builds a linked list of fabrics carrying the given attribute. Returns null when there are no
     * rows, when no connection is available, or when an SQLException occurs; errors are only
     * traced, never thrown.
     */
    public static NameList getFabricsForAlert(int alertID)
    {
       	NameList root = new NameList();
       	// root is a placeholder head, so appending needs no first-node special case; only
       	// root.nlNext is returned.
       	NameList prev = root;
       	DBConnection dbc = ServiceUtils.getConnection();

       	if (dbc != null)
       	{
        	// Label priority is display name, then name, then SAN WWN, each right-trimmed; if all
        	// three are null the label is the empty string.
        	String query = "SELECT "
        	    + "case when (Fabric.DISPLAY_NAME is not null) then RTRIM(Fabric.DISPLAY_NAME) "
        	    + "when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) "
        	    + "when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) "
        	    + "else '' "
        	    + "end  as LABEL, "
        	    + "Fabric.fabric_wwn as WWN, "
        	    + "Attr.resource_ID as ID "
        	    + "from T_RES_ATTRIBUTE Attr, T_RES_FABRIC Fabric where Attr.attribute_id = " + alertID + " and Attr.resource_id = Fabric.fabric_id "
        	    + " and Attr.resource_type = " + 114;

        	DBPreparedStatement selectStmt;
            DBResultSet resultSet = null;

        	try
        	{
        	    selectStmt = dbc.prepareStatement(query);
        	    resultSet = selectStmt.executeQuery();

               	while(resultSet.next())
                {
                   	NameList n = new NameList();
                   	n.nlInfo = 114;
                   	n.nlID = resultSet.getInt("ID");
                   	String label = resultSet.getString("LABEL");
                   	String wwn = resultSet.getString("WWN");
                   	// WWN is trimmed in Java because the query does not trim it, and the
                   	// comparison below needs both sides trimmed.
                   	if (wwn != null)
                   	    wwn = wwn.trim();

                   	// An empty label, or a label that only repeats the WWN, becomes "Fabric." plus
                   	// the WWN. Example: label "10000000ABCD" with WWN "10000000ABCD" gives
                   	// "Fabric.10000000ABCD".
                   	if (label.equalsIgnoreCase("") || label.equalsIgnoreCase(wwn))
                   	    label = "Fabric." + wwn;

                   	n.nlName = label;
                   	// Appending at the tail keeps the list in result-set order.
                   	prev.nlNext = n;
                   	prev = n;
                }
            }
            catch (SQLException e)
            {
            	if (TraceLogger.enableTrace)
            	    TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricsForAlert", e);
            }
        	finally {
                try
        		{
        		    if (resultSet != null)
        		    {
        		        // Statement close errors are ignored on purpose so the connection below
        		        // still gets closed.
        		        resultSet.getStatement().close();
        			}
                }
                catch (Exception ignoer) {}

                try { dbc.close(); }
        		catch (SQLException e)
            	{
                	if (TraceLogger.enableTrace)
                	    TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricsForAlert", e);
               	}
            }
       	}

       	return root.nlNext;
   	}

   	/**
   	 * Same list contract as getFabricsForAlert: null when there are no rows, no connection, or an
   	 * SQLException, which is only traced.
   	 */
   	public static NameList getZonesForAlert(int alertID)
    {
       	NameList root = new NameList();
       	NameList prev = root;
       	DBConnection dbc = ServiceUtils.getConnection();

       	if (dbc != null)
       	{
        	// The fabric label falls back to FABRIC_WWN, so it is only null when that column is
        	// null too. DISPLAY_NAME is not trimmed here, unlike in getFabricsForAlert.
        	String query = "SELECT Zone.ZONE_NAME as NAME, Attr.resource_ID as ID," +
           	    "        case" +
           	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
           	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
           	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
           	    "            else Fabric.FABRIC_WWN " +
           	    "   end  as FabricLabel " +
           	    "from T_RES_ATTRIBUTE Attr, T_RES_ZONE Zone, T_RES_FABRIC Fabric where Attr.attribute_id = "
            	+ alertID + " and Attr.resource_id = Zone.zone_id "
            	+ " and Attr.resource_type = " + 127
            	+ " and Zone.fabric_wwn = Fabric.fabric_wwn";

        	DBPreparedStatement selectStmt;
            DBResultSet resultSet = null;

        	try
        	{
        	    selectStmt = dbc.prepareStatement(query);
        	    resultSet = selectStmt.executeQuery();

               	while(resultSet.next())
                {
                   	NameList n = new NameList();
                   	n.nlInfo = 127;
                   	n.nlID = resultSet.getInt("ID");
                   	// The name takes the form zone(Fabric label). Example: zone "z1" in fabric
                   	// "core" gives "z1(Fabric core)".
                   	n.nlName = resultSet.getString("NAME") + "(Fabric " + resultSet.getString("FabricLabel") + ")";
                   	prev.nlNext = n;
                   	prev = n;
                }
            }
            catch (SQLException e)
            {
            	if (TraceLogger.enableTrace)
            	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZonesForAlert", e);
            }
        	finally {
                try
        		{
        		    if (resultSet != null)
        		    {
        		        resultSet.getStatement().close();
        			}
                }
                catch (Exception ignoer) {}

                try { dbc.close(); }
        		catch (SQLException e)
            	{
                	if (TraceLogger.enableTrace)
                	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZonesForAlert", e);
               	}
            }

      	}
       	// root itself is never returned, only the nodes appended after it.
       	return root.nlNext;
    }

}
