package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.FabsmiProbePolicy;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class FabricDbAccess {
    private static ILogger traceLogger;
    static final String className;


  /**
  * adds a new FABSMI probe policy
  * @param mScheduleId                  Supply a Scheduler
  * @exception Exception                Generic exception
  */
  public static void addProbePolicy(int mScheduleId) throws Exception
  {
    final String methodName = "addProbePolicy";
    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    DBConnection con = ServiceUtils.getConnection();

    // A missing connection makes this a silent no-op: no policy is added and no exit trace is
    // written.
    if (con == null)    // should test be helpful on other tables?
    {
      return;
    }
    try
    {
      // Takes a fresh id from AutoIdentifier for the new policy row before the insert.
      int fab_probe_policy_id = AutoIdentifier.getIdentifier(1, 1);
      FabsmiProbePolicy mFPP = new FabsmiProbePolicy
      (
          fab_probe_policy_id,
          mScheduleId,
          (short) 0,
          (short) 1,
          (short) 0
      );
      mFPP.insert(con);
    }
    catch(Exception e)
    {
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
      // Rethrows after logging so the caller sees the failure; the finally block still closes the
      // connection.
      throw e;
    }
    finally              // finally blocks always execute
    {
      try
      {
        if(con != null)
        {
          con.close();
        }
      }
      catch(Exception e1) {}
    }
    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

 /**
     * Method to get Legacy Agent Addresses for a Fabric
     * @param fabric The Fabric WWN
     * @return An ArrayList of Agent Addresses
     */
    public static ArrayList getLegacyAgentsForFabric(String fabric) {
    	final String methodName="getLegacyAgentsForFabric";
    	boolean trace = false;
    	if (traceLogger != null && traceLogger.isLogging()) {
    		trace = true;
    	}
    	
        DBConnection connection = ServiceUtils.getConnection();
        // Dereferences the connection before the try, so a null from getConnection throws
        // NullPointerException out of the method rather than returning null.
        connection.getSchema();

        try
        {	
        	String sql= new StringBuffer()
        	.append("   Select  iptarget.IP_ADDRESS as ADDRESS")
        	.append("    from        ")
        	.append("T_RES_SCANNER scanner")
        	.append(", ")
        	.append("T_RES_IP_TARGET iptarget")
        	.append(", ")
        	.append("T_RES_ELEMENT_PROBE_STATUS state")
        	.append(", ")
        	.append("T_RES_FABRIC fabric")
        	.append("  where")
        	.append("      fabric.")
        	.append("FABRIC_WWN")
        	.append(" = '")
        	.append(fabric.trim().replace("'", "''"))
        	.append("' and")
        	.append("     state.")
        	.append("ELEMENT_ID")
        	.append(" = fabric.")
        	.append("FABRIC_ID")
        	.append(" and ")
        	.append("     state.")
        	.append("scanner_id")
        	.append(" = scanner.")
        	.append("scanner_id")
        	.append(" and ")
        	.append("     scanner.")
        	.append("enabled")
        	.append(" = 1 and ")
        	.append("     scanner.")
        	.append("agent_name")
        	.append(" = iptarget.")
        	.append("ip_address")
        	.append(" ")
        	.append("union ")
        	.append(" Select ")
        	.append(" host.")
        	.append("IP_ADDRESS")
        	.append(" as ADDRESS ")
        	.append(" from        ")
        	.append("T_RES_SCANNER scanner")
        	.append(", ")
        	.append("T_RES_ELEMENT_PROBE_STATUS state").append(", ")
        	.append("T_RES_DEVICE_AGENT agent").append(", ")
        	.append("T_RES_FABRIC fabric").append(", ")
        	.append("T_RES_HOST host")
        	.append(" where ")
        	.append("     fabric.")
        	.append("FABRIC_WWN")
        	.append(" = ")
        	.append("'")
        	.append(fabric.trim().replace("'", "''"))
        	.append("' and")
        	.append("     state.")
        	.append("ELEMENT_ID")
        	.append(" = fabric.")
        	.append("FABRIC_ID")
        	.append(" and ")
        	.append("     state.")
        	.append("scanner_id")
        	.append(" = scanner.")
        	.append("scanner_id")
        	.append(" and ")
        	.append("     scanner.")
        	.append("enabled")
        	.append(" = 1 and ")
        	.append("     scanner.")
        	.append("AGENT_NAME")
        	.append(" = host.")
        	.append("GUID")
        	.append(" and")
        	.append("     agent.")
        	.append("HOST_ID")
        	.append("= host.")
        	.append("computer_id")
        	.append(" and ")
        	.append("     agent.")
        	.append("PORT")
        	.append(" = scanner.")
        	.append("port")
        	.append(" and ")
        	.append("     ((agent.")
        	.append("STATUS")
        	.append(" = 'AC') OR (agent.")
        	.append("STATUS")
        	.append(" = 'AC '))").toString();

	        if (trace) traceLogger.text(IRecordType.TYPE_INFO, className , methodName,  new StringBuffer().append("getLegacyAgentsforFabric SQL is: ").append(sql).toString() );
            // Query the database.
           DBResultSet dbr = null;
            try
            {
                dbr = ComplexQuery.sqlQuery(connection, sql, null);
    			
    			ArrayList table = new ArrayList();
    			String ip;
    			ArrayList values = new ArrayList();
                while (dbr.next())
                {
                	ip = dbr.getString("ADDRESS");
                    values.add(ip);
                    // Unlike the earlier check, this does not test traceLogger for null, so a null
                    // logger throws here once a row is found.
                    if(traceLogger.isLogging()){
                    	String msg = new StringBuffer().append("Found Agent Address ").append(dbr.getString("ADDRESS")).append("for Fabric ").append(fabric).toString();
        	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg.toString());
                    }
                }
               
    			
    			// Returns the list even when empty; null is returned only when an exception was
    			// caught and logged, so callers can tell "none found" from "query failed".
    			return values;                   
                    
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            	if (traceLogger.isLogging()) {
                	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            	}                	
                }
                finally
                {
                    try
                    {
                        if ( dbr != null )
                            dbr.getStatement().close();
                    }
                    catch (Exception e)
                    {
                    	e.printStackTrace();
                    	if (traceLogger.isLogging()) {
                        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    	}                   
                }
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	if (traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        	}    
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    // Commits even after a failed query, before closing the connection.
                    connection.commit();
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                	if (traceLogger.isLogging()) {
                    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                	}                }
                try
                {
                    connection.close();
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                	if (traceLogger.isLogging()) {
                    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                	}             
                }
            }
        }
        
        return null;
        
    }
  /**
    * Check if we already have an existing active CIMOM for a given port.
    * @param  mPortId  The id of the port
    * @return true if an active CIMOM is associated with the port, or if no connection is available
    * @throws Exception
    */
    public static boolean isActiveCimomExisting (int mPortId) throws Exception {
       final String methodName = "isActiveCimomExisting";
       if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
       }

       // Starts as true and becomes false only after a query that succeeds and returns no row, so
       // a missing connection also reports an active CIMOM.
       boolean isActiveCimomExisting = true;

       DBConnection con = ServiceUtils.getConnection();
       // With no connection the method returns true without querying and without writing the exit
       // trace.
       if (con == null)                    // should test be helpful on other tables?
           return isActiveCimomExisting;

       String mQuery = new StringBuffer()
           .append("SELECT C.REG_CIMOM_ID FROM ")
           .append(TResCimkeyPortTable.getTablename())
           .append(" A, ")
           .append(TResCimom2namespaceTable.getTablename())
           .append(" B, ")
           .append(TResRegisteredCimomTable.getTablename())
           .append(" C ")
           .append("WHERE A.")
           .append("PORT_ID")
           .append("=")
           .append(mPortId)
           .append("  AND A.")
           .append("CIM_NAMESPACE_ID")
           .append("=B.")
           .append("CIM_NAMESPACE_ID")
           .append("  AND B.")
           .append("CIMOM_ID")
           .append("=C.")
           .append("REG_CIMOM_ID")
           .append("  AND C.")
           .append("STATUS")
           .append("=0")
           .toString();

       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(mQuery).toString());
       }

       DBResultSet dbr = null;

       //Initialize the CIMOM existing to default value of 'true'
       //Set the value to false, only on a successful query evaluation and 0 rows returned
        try
        {
            dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
            // Only the presence of a first row matters; how many CIMOMs match is not counted.
            if (!dbr.next())
            {
                isActiveCimomExisting = false;
            }
            con.commit();
        }
        catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        }
        finally
        {
            try
                {
                if (dbr != null)
                    dbr.close();
            } catch (Exception e)
            {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
            try
                {
                if(con != null){
                  con.close();
                }
            }
            catch(Exception e)
              {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
              }
        }

       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
       }

       return isActiveCimomExisting;
    }

    /**
     * Lists switches with DETECTABLE = 1 that have at least one port in T_RES_CIMKEY_PORT;
     * DISTINCT keeps a switch with several such ports to one entry.
     */
    public static SwitchId[] getCimomProbedSwitches() throws Exception {
        final String methodName = "getProbedSwitches()";

        DBResultSet resultSet = null;

        SwitchId switchId = null;

        ArrayList probedList = new ArrayList();
        // A null connection fails at prepareStatement inside the try, so it is logged and
        // rethrown.
        DBConnection con = ServiceUtils.getConnection();

        String probeSql = "SELECT DISTINCT S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME" +
                " FROM T_RES_SWITCH S, T_RES_SWITCH2PORT S2P, T_RES_CIMKEY_PORT CKP" +
                " WHERE S.SWITCH_WWN = S2P.SWITCH_WWN" +
                " AND S2P.PORT_ID = CKP.PORT_ID" +
                " AND S.DETECTABLE = 1";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(probeSql).toString());
        }

        try {
            DBPreparedStatement switchStatement = con.prepareStatement(probeSql);
            resultSet = switchStatement.executeQuery();
            while (resultSet.next()) {
                String nickname = resultSet.getString(3); // display name
                // Display name is preferred; a blank one falls back to the logical name, and if
                // that is blank too the nickname is null rather than an empty string.
                if (nickname == null || nickname.trim().length() == 0) {
                    nickname = resultSet.getString(4); // logical name
                }
                if (nickname == null || nickname.trim().length() == 0) {
                    nickname = null;
                }
                // The first argument is always -1 here; the switch id and WWN come from columns 1
                // and 2.
                switchId = new SwitchId(-1, resultSet.getInt(1), resultSet.getString(2), nickname);
                probedList.add(switchId);
            }
        }
        catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {
                if (resultSet != null) {
                    // Closing the statement behind the result set; close errors are only logged so
                    // they do not replace the query's exception.
                    resultSet.getStatement().close();
                }
            } catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        // Returns an empty array, never null, when no switch matches.
        return (SwitchId[])probedList.toArray(new SwitchId[probedList.size()]);
    }

    public static CIMOMSelectorDbHelper.CIMOMInformation getCimomInformation4EmbededSwitch(String pSwitchWwn) throws SQLException {
        final String methodName = "getCimomInformation4EmbededSwitch";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // get connection
        DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
        CIMOMSelectorDbHelper.CIMOMInformation bCimomId = null;
        try {
            // fill in parameters
            Hashtable mParameters = new Hashtable();
            // The WWN is bound to the single (?) placeholder through the column info key rather
            // than spliced into the SQL.
            mParameters.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"), pSwitchWwn);

            // query
            String mQueryString = new StringBuffer()
                    .append("SELECT C2N.CIMOM_ID, C2N.NAMESPACE, CKS.CIM_NAMESPACE_ID, CKS.ACTIVE FROM ")
                    .append(TResCimom2namespaceTable.getTablename())
                        .append(" AS C2N, ")
                        .append(TResCimkeySwitchTable.getTablename())
                        .append(" AS CKS WHERE (C2N.")
                        .append("CIM_NAMESPACE_ID")
                        .append("=CKS.")
                        .append("CIM_NAMESPACE_ID")
                        .append(" AND CKS.")
                        .append("OWN_EMBED_CIMOM")
                        .append("=").append(1)
                        .append(" AND CKS.")
                        .append("SWITCH_WWN")
                        .append("=(?) AND CKS.")
                        .append("ACTIVE")
                        .append(" IS NOT NULL)")

                    .toString();
            DBResultSet mDbResult = null;
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            // store result
            if (mDbResult.next()) {
              // Column order in the constructor differs from the SELECT: CIMOM_ID,
              // CIM_NAMESPACE_ID, NAMESPACE, then ACTIVE.
              bCimomId = new CIMOMSelectorDbHelper.CIMOMInformation(
                      mDbResult.getInt(1),
                      mDbResult.getInt(3),
                      mDbResult.getString(2),
                      mDbResult.getShort(4));
            }
            // Not reached if the query or reading the row throws; only the connection is closed in
            // that case.
            mDbResult.closeAll();
        }  finally {
            // The connection comes straight from the pool here rather than from ServiceUtils, and
            // is returned to it in every case.
            if ( mConnection != null )
                mConnection.close();
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return bCimomId;
    }

    /**
     * This method returns the potential Fabrics for a specific host residing switch.
     *
     * @param PortIDs  PortID of the host
     * @return ArrayList  the array contains the possible Fabrics
     * @throws Exception
     */
    public static ArrayList getFabricIDsForPortIDs(String[] PortIDs)
            throws Exception {

        final String methodName = "getFabricIDsForPortIDs";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, PortIDs);
        }

        String mPStr = "";
		for (int i=0; i<PortIDs.length; i++){
			// Parsing each id as a long means only digits reach the IN list, so the ids are
			// spliced into the SQL without quoting; a non-numeric or null entry throws before any
			// query runs.
			mPStr += Long.parseLong(PortIDs[i].trim())+",";
		}
		// Drops the trailing comma, e.g. {" 7", "12"} gives "7,12,"; an empty array leaves "" and
		// substring(0, -1) throws StringIndexOutOfBoundsException.
		mPStr = mPStr.substring(0, mPStr.length()-1);

		String query = new StringBuffer()
		.append("select distinct FABRIC.")
		.append("FABRIC_ID")
		.append(" as FABRIC_ID from ")
		.append("T_RES_SWITCH")
		.append(" SWITCH, ")
		.append("T_RES_FABRIC2SWITCH")
		.append(" F2S, ")
		.append("T_RES_FABRIC")
		.append(" FABRIC, ")
		.append("T_RES_PORT")
		.append(" PORT, ")
		.append("T_RES_PORT2PORT")
		.append(" P2P, ")
		.append("T_RES_SWITCH2PORT")
		.append(" S2P where PORT.")
		.append("PORT_ID")
		.append(" IN (")
		.append(mPStr)
		.append(") ")
		.append("AND SWITCH.")
		.append("SWITCH_WWN")
		.append("=F2S.")
		.append("SWITCH_WWN")
		.append(" ")
		.append("AND F2S.")
		.append("FABRIC_WWN")
		.append(" = FABRIC.")
		.append("FABRIC_WWN")
		.append(" ")
		.append("AND S2P.")
		.append("SWITCH_WWN")
		.append(" = SWITCH.")
		.append("SWITCH_WWN")
		.append(" ")
		.append("AND (((PORT.")
		.append("PORT_ID")
		.append(" = P2P.")
		.append("PORT_ID1")
		.append(") AND (P2P.")
		.append("PORT_ID2")
		.append(" = S2P.")
		.append("PORT_ID")
		.append(")) ")
		.append("   OR ((PORT.")
		.append("PORT_ID")
		.append(" = P2P.")
		.append("PORT_ID2")
		.append(") AND (P2P.")
		.append("PORT_ID1")
		.append(" = S2P.")
		.append("PORT_ID")
		.append(")))").toString();

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString() );
		}

		DBConnection connection = ServiceUtils.getConnection();


		ArrayList fabIds = new ArrayList();

		DBResultSet dbr = null;
		try {
			dbr = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(connection, query, new Hashtable());

			while(dbr.next()){
				String id=dbr.getString("FABRIC_ID");
				fabIds.add(id);
			}

			connection.commit();
		} catch (Exception e) {
			// Rolling back before rethrowing; a null connection makes this throw
			// NullPointerException, which replaces the original exception.
			connection.rollback();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
			}
			// re-throw exception
			throw e;
		} finally {
			try{ if ( dbr != null ) dbr.getStatement().close(); }catch ( Exception x ){
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, new StringBuffer().append(methodName).append(" Error closing statement and resultset : ").toString(),x);
			}
			try{ if ( connection != null ) connection.close(); }catch ( Exception x ){
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, new StringBuffer().append(methodName).append(" Error closing connection : ").toString(),x);
			}
	        // The exit trace runs in finally, so it is written on failure too, but it does not
	        // test traceLogger for null.
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabIds.toString());
	        }

		}

		return fabIds;
    }
}
