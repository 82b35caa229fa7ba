package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IdDenormalizer;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers that turn external object keys into database ids and run read-only queries on TPC
 * resource tables. Each method borrows its own connection from ServiceUtils and closes it in
 * finally. Every method returns an empty array when nothing matches; none returns null.
 */
public class FabricDbAccess
{
    //===========================================================================
    //                             C L A S S   D A T A
    //===========================================================================

    private static ILogger traceLogger;
    static final String className;

    //===========================================================================
    //                              M E T H O D S
    //===========================================================================
    //---------------------------------------------------------------------------
    public static String[] getHBAsForComputer(String pComputerKey) throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getHBAsForComputer";
        String input = null;
        if (pComputerKey != null)
            input = "computerKey: " + pComputerKey.toString();

        // traceLogger is read here without a null check, unlike the later trace calls, so it must
        // be set before any call.
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,  methodName,input);

        // The computer id comes from ExternalKeyConverter and is concatenated into the SQL
        // unquoted. Wrapping it in an Integer means a non-numeric id throws NumberFormatException
        // here, before the query text is built.
        Integer pComputerId = new Integer(ExternalKeyConverter.getComputerIdFromExternalKey(pComputerKey));
        ArrayList mHBAIds = new ArrayList();

        DBConnection dbc = ServiceUtils.getConnection();
        String query =
                "SELECT T_RES_HBA.HBA_WWN AS HBA_WWN, " +
                "T_RES_HBA.NAME AS HBA_NAME " +
                "FROM TPC.T_RES_HBA AS T_RES_HBA " +
                "WHERE T_RES_HBA.HOST_ID = " + pComputerId +" ";

        if (traceLogger!= null && traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        }
        try
        {
            DBPreparedStatement  selectStmt = dbc.prepareStatement(query);
            DBResultSet resultSet           = selectStmt.executeQuery();

            String hbaWWN  = null;
            String hbaName = null;

            while(resultSet.next())
            {
                hbaWWN = resultSet.getString("HBA_WWN");
                hbaName = resultSet.getString("HBA_NAME");
                // The external HBA key is built from the original computer key rather than from
                // the numeric id, so the key that goes out matches the form callers passed in.
                String hbaKey = ExternalKeyConverter.frameHBAKey(pComputerKey, hbaWWN, hbaName);

                mHBAIds.add(hbaKey);
            }
            // resultSet is only closed on success. An exception in the loop leaves the cursor to
            // be released with the connection.
            resultSet.close();
        }
        catch (Exception e)
        {
            // On any failure the connection is rolled back and the original exception is rethrown
            // after it is logged. The finally block still closes the connection.
            dbc.rollback();
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw e;
        }
        finally
        {
            try
            {
                // Errors while closing are logged and swallowed so they never hide the result or
                // the exception already being thrown.
                if (dbc != null)
                    dbc.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing connection: ", e);
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName,
                            mHBAIds.toString());

        // Converting to String[] relies on every element being a String, which holds because only
        // frameHBAKey results are added.
        return (String[] )mHBAIds.toArray(new String[0]);
    }

    //---------------------------------------------------------------------------
    public static String[] getSubsystemInFabric(String pFabricId)
    							throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getSubsystemInFabric";

        if (traceLogger!=null && traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    	ArrayList mComputerIds = new ArrayList();

    	DBConnection dbc = ServiceUtils.getConnection();
    	DBResultSet resultSet = null;

    	try
        {
			// quotes are doubled so the id stays one SQL string literal
			String fabricWwn = (pFabricId == null) ? null : pFabricId.replace("'", "''");

		    // A port is linked to the fabric either as PORT_ID1 or as PORT_ID2 of a
		    // T_RES_PORT2PORT row, so the two subqueries mirror each other. Removing either one
		    // would drop subsystems cabled in the other direction. DISTINCT folds repeats that
		    // come from a subsystem having several ports.
		    String query =
				"SELECT Distinct " +
		        "T_RES_STORAGE_SUBSYSTEM.NAME AS NAME, " +
		        "T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT AS NAME_FORMAT " +
                "FROM " +
                "TPC.T_RES_PORT AS T_RES_PORT, " +
                "TPC.T_RES_STORAGE_SUBSYSTEM AS T_RES_STORAGE_SUBSYSTEM " +
                "WHERE " +
                "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = T_RES_PORT.SUBSYSTEM_ID " +
                "AND ( " +
				"T_RES_PORT.PORT_ID in " +
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID1 = T_RES_SWITCH2PORT.PORT_ID "+
				" ) " +
				"OR T_RES_PORT.PORT_ID in " +
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID1 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID2 = T_RES_SWITCH2PORT.PORT_ID "+
				" )" +
				")"
		        ;

            DBPreparedStatement  selectStmt = dbc.prepareStatement(query);
		    resultSet = selectStmt.executeQuery();

            while(resultSet.next())
            {
                String subsystemId = ExternalKeyConverter.frameKeyStorageSubsystem(resultSet.getString("NAME"),
                							resultSet.getShort("NAME_FORMAT"));

    			mComputerIds.add(subsystemId);
            }

            resultSet.close();
        }
        catch (Exception e)
        {
            dbc.rollback();
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw e;
        }
        finally
        {
            try
            {
                // Closing the result set can happen twice on the success path, so errors from the
                // close are only logged.
                if (resultSet != null)
                    resultSet.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing cursor: ", e);
            }

            try
            {
                if (dbc != null)
                    dbc.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing connection: ", e);
            }
        }

       return (String[] )mComputerIds.toArray(new String[0]);
    }

    // -------------------------------------------------------------------------
	public static String[] getComputerToSwitch(String pComputerId)
               throws Exception
	// -------------------------------------------------------------------------
	{
		String methodName = "getComputerToSwitch";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

        // The computer id is spliced into the query unquoted, so toNumericId must run first. A key
        // whose id part is not numeric fails here with NumberFormatException before any connection
        // is opened.
        String pCompInternalId = toNumericId(ExternalKeyConverter.getComputerIdFromExternalKey(pComputerId));

		ArrayList  mSwitchIds = new ArrayList();

		DBConnection dbc = ServiceUtils.getConnection();
		DBResultSet resultSet = null;

		try {
			// The two subqueries follow port-to-port links in both directions from the computer's
			// HBA ports to switch ports. DISTINCT collapses one switch reached through several
			// ports into a single id.
			String query = "SELECT distinct T_RES_SWITCH.SWITCH_ID AS SWITCH_ID FROM TPC.T_RES_SWITCH AS T_RES_SWITCH, TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT "
					+ "WHERE T_RES_SWITCH.SWITCH_WWN = T_RES_SWITCH2PORT.SWITCH_WWN "
					+ "AND ( T_RES_SWITCH2PORT.PORT_ID in " ///First way to go
					+ "(  SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
					  " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					  "TPC.T_RES_PORT AS T_RES_PORT, "+
					  "TPC.T_RES_NODE2HBA AS T_RES_NODE2HBA, " +
					  "TPC.T_RES_HBA AS T_RES_HBA "+
					  " WHERE T_RES_PORT.NODE_ID = T_RES_NODE2HBA.NODE_ID " +
					  " AND T_RES_NODE2HBA.HBA_ID = T_RES_HBA.HBA_ID " +
					  " AND T_RES_HBA.HOST_ID = " + pCompInternalId +
					  " AND T_RES_PORT2PORT.PORT_ID1 = T_RES_PORT.PORT_ID " +
					 ") " +
					 "OR " +
					 "T_RES_SWITCH2PORT.PORT_ID in " ///Second way to go
					 + "( "+
					 " SELECT distinct T_RES_PORT2PORT.PORT_ID1 "+
					 " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					 "TPC.T_RES_PORT AS T_RES_PORT, "+
					 "TPC.T_RES_NODE2HBA AS T_RES_NODE2HBA, " +
					 "TPC.T_RES_HBA AS T_RES_HBA "+
					 " WHERE T_RES_PORT.NODE_ID = T_RES_NODE2HBA.NODE_ID "+
					 " AND T_RES_NODE2HBA.HBA_ID = T_RES_HBA.HBA_ID " +
					 " AND T_RES_HBA.HOST_ID = " + pCompInternalId +
					 " AND T_RES_PORT2PORT.PORT_ID2 = T_RES_PORT.PORT_ID " +
					") " +
					")" ;

			DBPreparedStatement selectStmt = dbc.prepareStatement(query);
			resultSet = selectStmt.executeQuery();

			while (resultSet.next()) {
				mSwitchIds.add(resultSet.getString("SWITCH_ID"));
			}
			resultSet.close();
			// This read only commits here and in getComputerInFabric; the other methods only close
			// the connection.
			dbc.commit();
		} catch (Exception e) {
			dbc.rollback();
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			throw e;
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName
									+ " Error closing cursor: ", e);
			}

			try {
				if (dbc != null)
					dbc.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger
							.exception(IRecordType.TYPE_ERROR_EXC, className,
									methodName + " Error closing connection: ",
									e);
			}
		}

		return (String[]) mSwitchIds.toArray(new String[0]);

	}

    //---------------------------------------------------------------------------
    public static String[] getComputerInFabric(String pFabricId)
    							throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getComputerInFabric";


        if (traceLogger!=null && traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    	ArrayList mFabricIds = new ArrayList();

    	DBConnection dbc = ServiceUtils.getConnection();
    	DBResultSet resultSet = null;

    	try
        {
			// quotes are doubled so the id stays one SQL string literal
			String fabricWwn = (pFabricId == null) ? null : pFabricId.replace("'", "''");

		    // Hosts are reached through HBA to node to port, and then to ports linked in either
		    // direction to the fabric's switch ports.
		    String query =
				"SELECT distinct T_RES_HOST.GUID AS GUID, " +
				"T_RES_HOST.HOST_URL AS HOST_URL, " +
			    "T_RES_HOST.IP_ADDRESS AS IP_ADDRESS " +
		        "FROM TPC.T_RES_HBA AS T_RES_HBA, " +
		        "TPC.T_RES_NODE2HBA AS T_RES_NODE2HBA, " +
                "TPC.T_RES_NODE AS T_RES_NODE, " +
                "TPC.T_RES_HOST AS T_RES_HOST, " +
                "TPC.T_RES_PORT AS T_RES_PORT " +
                " WHERE T_RES_NODE2HBA.NODE_ID = T_RES_PORT.NODE_ID " +
                "AND T_RES_NODE2HBA.HBA_ID = T_RES_HBA.HBA_ID " +
                "AND T_RES_HOST.COMPUTER_ID = T_RES_HBA.HOST_ID " +
                "AND ( T_RES_PORT.PORT_ID in "+
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID1 = T_RES_SWITCH2PORT.PORT_ID "+
				" ) " +
				"OR T_RES_PORT.PORT_ID in " +
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID1 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID2 = T_RES_SWITCH2PORT.PORT_ID "+
				" )" +
				")"
		        ;

            DBPreparedStatement  selectStmt = dbc.prepareStatement(query);
		    resultSet = selectStmt.executeQuery();

            while(resultSet.next())
            {
                // Only GUID, URL and IP are known from this query, so the remaining key parts are
                // passed as null.
                String computerId = ExternalKeyConverter.frameComputerKey(resultSet.getString("GUID"),
                							resultSet.getString("HOST_URL"), resultSet.getString("IP_ADDRESS"), null, null, null);

                mFabricIds.add(computerId);
            }
            resultSet.close();
            dbc.commit();
        }
        catch (Exception e)
        {
            dbc.rollback();
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw e;
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing cursor: ", e);
            }

            try
            {
                if (dbc != null)
                    dbc.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing connection: ", e);
            }
        }

       return (String[] )mFabricIds.toArray(new String[0]);
    }

    //---------------------------------------------------------------------------
    public static String[] getSubsystemToSwitch(String pSubsystemId)
               throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getSubsystemToSwitch";

        if (traceLogger!=null && traceLogger.isLogging())
        		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
		// The subsystem id is spliced into the query unquoted, so toNumericId must run first. The
		// parameter is overwritten, so pSubsystemId holds the numeric id from here on.
		pSubsystemId = toNumericId(ExternalKeyConverter.getSubsystemIdFromExternalKey(pSubsystemId));

		ArrayList mHBAIds = new ArrayList();

		DBConnection dbc = ServiceUtils.getConnection();
		DBResultSet resultSet = null;

		try {
			// Same two-way port link search as getComputerToSwitch, but it starts from the
			// subsystem's own ports.
			String query = "SELECT distinct T_RES_SWITCH.SWITCH_ID AS SWITCH_ID FROM TPC.T_RES_SWITCH AS T_RES_SWITCH, TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT "
					+ "WHERE T_RES_SWITCH.SWITCH_WWN = T_RES_SWITCH2PORT.SWITCH_WWN "
					+ "AND ( T_RES_SWITCH2PORT.PORT_ID in " 
					+ "(  SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
					  " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					  "TPC.T_RES_PORT AS T_RES_PORT "+
					  " WHERE T_RES_PORT.SUBSYSTEM_ID = " + pSubsystemId +
					  " AND T_RES_PORT2PORT.PORT_ID1 = T_RES_PORT.PORT_ID " +
					 ") " + 
					 "OR " +
					 "T_RES_SWITCH2PORT.PORT_ID in " 
					 + "( "+
					 " SELECT distinct T_RES_PORT2PORT.PORT_ID1 "+
					 " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					 "TPC.T_RES_PORT AS T_RES_PORT "+
					 " WHERE T_RES_PORT.SUBSYSTEM_ID = " + pSubsystemId +
					 " AND T_RES_PORT2PORT.PORT_ID2 = T_RES_PORT.PORT_ID " +
					") " +
					")" 
					;

			DBPreparedStatement selectStmt = dbc.prepareStatement(query);
			resultSet = selectStmt.executeQuery();

			while (resultSet.next()) {
				mHBAIds.add(resultSet.getString("SWITCH_ID"));
			}
			resultSet.close();
		} catch (Exception e) {
			dbc.rollback();
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			throw e;
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName
									+ " Error closing cursor: ", e);
			}

			try {
				if (dbc != null)
					dbc.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger
							.exception(IRecordType.TYPE_ERROR_EXC, className,
									methodName + " Error closing connection: ",
									e);
			}
		}

		return (String[]) mHBAIds.toArray(new String[0]);
    }

    // -------------------------------------------------------------------------
  	public static HashMap[] getHBAAttributes(String[] pHBAIDs, String[] attribList)
  			  throws Exception
  	// -------------------------------------------------------------------------
  	{
  		String methodName = "getHBAAttributes";

  		if (traceLogger!=null && traceLogger.isLogging())
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

  		// An empty or missing list falls back to COMPUTER_ATTRS, which are computer attributes,
  		// not HBA-specific ones.
  		if ((attribList==null) || (attribList.length==0))
  			attribList = FabricManagerConstants.COMPUTER_ATTRS;

  		// *****************************************************************
  		// Convert the object keys into the database numerical
  		// primary key ids if required.
  		// *****************************************************************

  		for (int i=0; i < pHBAIDs.length; i++)
  		{
  			// Each HBA key is replaced in the caller's array by its numeric id, so the caller sees
  			// its array changed after the call. The digits-only form is what lets the id be
  			// appended to attrQuery below without quotes.
  			pHBAIDs[i] = toNumericId(ExternalKeyConverter.getHBAIdFromExternalKey(pHBAIDs[i]));
  		}

  		// The case expression yields the HBA name when it is set and otherwise its WWN.
  		String attribListStr = createAttribStr(attribList,"HBA.",
  				"       case            when (HBA.NAME is not null) then HBA.NAME            else HBA.HBA_WWN   end ",
  				methodName);
  		// attribArray has one entry per input key, in input order.
  		HashMap[] attribArray = new HashMap[pHBAIDs.length];

  		// The query ends in "= " so that each loop pass can append one numeric HBA_ID.
  		String attrQuery =
  			"Select " + attribListStr +
  			" from " + "T_RES_HBA as HBA" +
  			" where " + "HBA_ID" +
  			" = ";

  		if (traceLogger!= null && traceLogger.isLogging()) {
  		   	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
  		   }

  		for ( int i=0; i<pHBAIDs.length; i++) {
  			String query = attrQuery  + pHBAIDs[i];

  			 if (traceLogger!= null && traceLogger.isLogging()) {
  			   	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "HBA_ID = " + pHBAIDs[i]);
  			 }

  			// One query runs per HBA. Element 0 of the result is used, so each id is expected to
  			// match a row.
  			HashMap [] computerAttribs = getAttributes(query, attribList, methodName);
  			attribArray[i] = IdDenormalizer.denormalizeIDsForFabric(computerAttribs[0]);
  		}

  		return attribArray;

  	}

    // -------------------------------------------------------------------------
    private static String toNumericId(String id)
    // -------------------------------------------------------------------------
    {
        // Parsing as a long and printing it back means only a plain decimal integer reaches the
        // SQL text. For example " 0042 " becomes "42", and "42 OR 1=1" throws
        // NumberFormatException. A null id stays null and is concatenated as the word null.
        return (id == null) ? null : Long.toString(Long.parseLong(id.trim()));
    }

	
}
