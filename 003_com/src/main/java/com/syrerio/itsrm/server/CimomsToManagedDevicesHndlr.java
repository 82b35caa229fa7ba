/*
 * Answers a request carrying an array of CIMOM identifiers with a map from each identifier to a
 * CimomDeviceInfo. Each entry holds that CIMOM's service URL and the names of the devices it
 * manages. handle borrows a connection into an instance field, then getCimomManagedDevicesSys runs
 * four queries with the same IN list. The first, over registered CIMOMs, seeds the map; the
 * storage, switch and tape library queries then add names to those entries. buildSQLTail and
 * setCimomParams must agree on one placeholder per array element.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.CimomManagedDeviceReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * This class/method handles the request message to retrieve device
 * information given a list of CIMOM identifiers.
 */
public class CimomsToManagedDevicesHndlr implements RequestHandler, ThreadSafe {

	/**
	 * Shared between handle and getCimomManagedDevicesSys; synchronized handle keeps one request's
	 * connection from being replaced by another's while queries run.
	 */
	Connection dbc=null;
	
	/**
     * Gets the device names from the database, corresponding to the
     * requested CIMOMs. The result is a HashMap of CimomDeviceInfo
     * keyed by CIMOM identifier.
	 */
	public synchronized Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(CimomManagedDeviceHndlr.class.getName(), "handle", "request, comm");
		
		// Success code 0 with no data until a query result or an error code is set.
		Response response = Response.getResponse((short) 0, null);

		// The payload is cast straight to String[], with no request-type check before it.
		String[] data = (String[])request.requestData;
		dbc = Server.getConnection();
		
		// GEN0050E when no connection is available; no query runs.
		if (dbc==null)
		{
			Server.setResponseError(response, "GEN0050E");		
		}
		else
		{
			try
			{
				// A null or empty ID array throws IllegalArgumentException from the query method.
				// That exception is not caught here; the connection is still returned in the finally block.
				HashMap cimomToManagedDevicesList = this.getCimomManagedDevicesSys(data);	
				response.responseData = cimomToManagedDevicesList;
			}
			catch (SQLException e)
			{
				Server.setResponseError(response, "SRV0712E",e);
			}
			finally
			{
				Server.returnConnection(dbc);
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(CimomManagedDeviceHndlr.class.getName(), "handle", response);
		
		return response;
	}

	/**
	 * Reads dbc, which only handle sets, so a direct call needs that connection in place. Returns
	 * a raw HashMap keyed by REG_CIMOM_ID string. The registered-CIMOM query must run first
	 * because the three device queries add names to the entries it creates; an ID not found in the
	 * registered table gets no entry.
	 */
	public HashMap getCimomManagedDevicesSys(String[] cimoms) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(CimomsToManagedDevicesHndlr.class.getName(), "getCimomManagedDevicesSys", "cimomID");

		if (cimoms==null || cimoms.length==0)
		{
			throw new IllegalArgumentException("The list of CIMOMs is null.");
		}

		ResultSet rs=null;
		PreparedStatement stmt=null;
		String[] args;
		String SQL=null;

		// Built once and appended to all four statements, since each uses the same IN list of
		// cimoms.length placeholders.
		String sqlTail = buildSQLTail(cimoms);

		HashMap cimomListHash = new HashMap();
		
		CimomManagedDeviceReq devicereq;
		CimomManagedDeviceReq.CimomDeviceInfo dev_temp;
		String cimomIP=null;
		String cimomID=null;

		// The text ends open at "IN ( " so the tail can supply the placeholders and the closing
		// parenthesis.
		SQL = "select RC.REG_CIMOM_ID,RC.SERVICE_URL "
			+ "from T_RES_REGISTERED_CIMOM as RC "
			+ " where RC.REG_CIMOM_ID IN ( ";
		
		SQL = SQL + sqlTail;
		
		try
		{
			stmt = dbc.prepareStatement(SQL);
			// Binds the IDs in array order to positions 1 to n.
			setCimomParams(stmt, cimoms);

			stmt.execute();
			rs = stmt.getResultSet();
			int i=1;

			while (rs.next())
			{
				i=1;
				cimomID= rs.getString(i++);
				cimomIP= rs.getString(i++);
				devicereq = new CimomManagedDeviceReq();
				dev_temp = devicereq.new CimomDeviceInfo(cimomIP, cimomID);
				// Repeated IDs in the input still match each registered row once, so each key is
				// put once.
				cimomListHash.put(cimomID, dev_temp);
			}
		}
		catch(SQLException sqle)
		{
			args = new String[] {SQL, "("+cimoms+")"};
			MessageLog.logMessage("DBA0140I", args);
			sqle.printStackTrace(MessageLog.getThreadLog());
			throw sqle;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception sqle) {}
			}
		}
		String deviceName=null;
		// Storage subsystems contribute their display names.
		SQL = "select RC.REG_CIMOM_ID, SYS.DISPLAY_NAME "
			+ "from T_RES_CIMOM2NAMESPACE as C2N, T_RES_REGISTERED_CIMOM as RC, "
			+ "T_RES_CIMKEY_SUBSYSTEM as CKS, T_RES_STORAGE_SUBSYSTEM as SYS "
			+ "where C2N.CIMOM_ID = RC.REG_CIMOM_ID "
			+ "and C2N.CIM_NAMESPACE_ID = CKS.CIM_NAMESPACE_ID "
			+ "and CKS.SUBSYSTEM_ID = SYS.SUBSYSTEM_ID "
			+ "and RC.REG_CIMOM_ID IN ( ";

		SQL = SQL + sqlTail;

		try
		{
			stmt = dbc.prepareStatement(SQL);
			setCimomParams(stmt, cimoms);

			stmt.execute();
			rs = stmt.getResultSet();

			while (rs.next())
			{
				int i=1;
				cimomID = rs.getString(i++);
				deviceName = rs.getString(i++);
				// The lookup expects the entry created by the first query, which used the same
				// registered-CIMOM table and the same IN list.
				CimomManagedDeviceReq.CimomDeviceInfo cimtemp = (CimomManagedDeviceReq.CimomDeviceInfo)cimomListHash.get(cimomID);
				cimtemp.addManagedDevice(deviceName);
			}   
		}
		catch(SQLException sqle)
		{
			args = new String[] {SQL, "("+cimoms+")"};
			MessageLog.logMessage("DBA0140I", args);
			sqle.printStackTrace(MessageLog.getThreadLog());
			throw sqle;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception sqle) {}
			}
		}

		// The WWN is selected as a third column and read into swName for the fallback below.
		SQL = "select RC.REG_CIMOM_ID, SW.LOGICAL_NAME, SW.SWITCH_WWN "
			+ "from T_RES_CIMOM2NAMESPACE as C2N, T_RES_REGISTERED_CIMOM as RC, "
			+ "T_RES_CIMKEY_SWITCH as CKS, T_RES_SWITCH as SW "
			+ "where C2N.CIMOM_ID = RC.REG_CIMOM_ID "
			+ "and C2N.CIM_NAMESPACE_ID = CKS.CIM_NAMESPACE_ID "
			+ "and CKS.SWITCH_WWN = SW.SWITCH_WWN "
			+ "and RC.REG_CIMOM_ID IN ( ";

		SQL = SQL + sqlTail;

		try
		{
			stmt = dbc.prepareStatement(SQL);
			setCimomParams(stmt, cimoms);

			stmt.execute();
			rs = stmt.getResultSet();

			while (rs.next())
			{
				int i=1;     	   

				cimomID = rs.getString(i++);
				deviceName = rs.getString(i++);                        	   
				String swName = rs.getString(i++);
				CimomManagedDeviceReq.CimomDeviceInfo cimtemp = (CimomManagedDeviceReq.CimomDeviceInfo)cimomListHash.get(cimomID);
				// Fall back to the switch WWN when there is no logical name.
				if (deviceName==null) {deviceName = swName;}
				cimtemp.addManagedDevice(deviceName);
			}   
		}
		catch(SQLException sqle)
		{
			args = new String[] {SQL, "("+cimoms+")"};
			MessageLog.logMessage("DBA0140I", args);
			sqle.printStackTrace(MessageLog.getThreadLog());
			throw sqle;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();            
				}
				catch (Exception sqle) {}
			}
		}
		
		// Tape libraries contribute their display names, the last group added to each entry.
		SQL = "select RC.REG_CIMOM_ID, TL.DISPLAY_NAME "
			+ "from T_RES_CIMOM2NAMESPACE as C2N, T_RES_REGISTERED_CIMOM as RC, "
			+ "T_RES_CIMKEY_TAPE_LIBRARY as CKT, T_RES_TAPE_LIBRARY as TL "
			+ "where C2N.CIMOM_ID = RC.REG_CIMOM_ID "
			+ "and C2N.CIM_NAMESPACE_ID = CKT.CIM_NAMESPACE_ID "
			+ "and CKT.TAPE_LIBRARY_ID = TL.TAPE_LIBRARY_ID "
			+ "and RC.REG_CIMOM_ID IN ( ";

		SQL = SQL + sqlTail;

		try
		{
			stmt = dbc.prepareStatement(SQL);
			setCimomParams(stmt, cimoms);

			stmt.execute();
			rs = stmt.getResultSet();

			while (rs.next())
			{
				int i=1;     	   

				cimomID = rs.getString(i++);
				deviceName = rs.getString(i++);                                       	   

				CimomManagedDeviceReq.CimomDeviceInfo cimtemp = (CimomManagedDeviceReq.CimomDeviceInfo)cimomListHash.get(cimomID);
				cimtemp.addManagedDevice(deviceName);
			}   
		}
		catch(SQLException sqle)
		{
			args = new String[] {SQL, "("+cimoms+")"};
			MessageLog.logMessage("DBA0140I", args);
			sqle.printStackTrace(MessageLog.getThreadLog());
			throw sqle;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();                      
				}
				catch (Exception sqle) {}
			} 
		}
      
		// Keys are only the IDs returned by the first query.
		return cimomListHash;	    
	}  
	
	// Builds the placeholder list that closes the IN clause, one per CIMOM.
	private String buildSQLTail(String[] cimoms)
	{
	   	// For three IDs: "?" then ", ?" twice then " )" gives "?, ?, ? )". Needs at least one ID,
	   	// which the caller checks first.
	   	StringBuffer buf = new StringBuffer();
	   	buf.append("?");
	   	int size=cimoms.length;
	   	for (int i=1; i<size;i++)
		{
			buf.append(", ?");
		}
		buf.append(" )");
		return buf.toString();
    }

	// Binds each CIMOM identifier to its placeholder in the IN clause.
	private void setCimomParams(PreparedStatement stmt, String[] cimoms) throws SQLException
	{
		for (int i=0; i<cimoms.length; i++)
		{
			// JDBC parameter indexes start at 1, so element i binds to placeholder i+1.
			stmt.setString(i+1, cimoms[i]);
		}
	}
}
