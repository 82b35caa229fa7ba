/*
 * Fetches log lines from a remote scanner agent chosen by its database agent ID. Each getLog call
 * first runs getAgentProxy, which reads the DeviceAgent and Host rows over a pooled connection and
 * binds a remote IScanner at that host and port. getLog then forwards the read to that scanner.
 * Any failure is logged, and the caller gets an empty ReadLogResponse instead of an exception.
 */
package com.ibm.tpc.common.api;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.CommunicationProtocol;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;

import java.sql.SQLException;

public abstract class AbstractLogFileHandler extends LogFileHandler
{	
	private static final String className = AbstractLogFileHandler.class.getName();

	private static DBConnection _dbc = null;
	private static DBConnPoolDataSource ds = null;	

	private static IScanner scanner = null;

	/**
	 * Reads up to linesDesired lines of the named log from position in the given direction. Entry
	 * and exit trace records bracket the call.
	 */
	public static ReadLogResponse getLog(int agentID, String name, byte direction, 
			LogFilePos position, int linesDesired)
	{
		String methodName = "getLog";

		if (traceLogger!=null && traceLogger.isLogging())
		{   	
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		ReadLogResponse rlr = new ReadLogResponse();		

		try
		{
			// The scanner is kept in a local variable and is obtained afresh on
			// every call.
			IScanner scanner = getAgentProxy(agentID);
			// When the lookup fails, getAgentProxy returns null.
			// A null there makes this call throw, and the empty response is returned.
			rlr = scanner.getLog(name, direction, position, linesDesired);
		}
		catch (Exception e)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);

			// Returning from inside catch still runs the finally block, so the exit trace is
			// written on the error path too.
			return rlr;
		}
		finally
		{
			if (traceLogger != null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		return rlr;
	} 

	/**
	 * Follows the same flow as the other getLog, but also passes search through to the scanner's
	 * matching overload.
	 */
	public static ReadLogResponse getLog(int agentID, String name, byte direction, 
			LogFilePos position, String search, int linesDesired)
	{
		String methodName = "getLog";

		if (traceLogger!=null && traceLogger.isLogging())
		{   	
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		ReadLogResponse rlr = new ReadLogResponse();		

		try
		{
			IScanner scanner = getAgentProxy(agentID);

			// A null proxy makes this line throw a NullPointerException, which the catch turns
			// into the empty response.
			rlr = scanner.getLog(name, direction, position, search, linesDesired);
		}
		catch (Exception e)
		{
			if (traceLogger != null && traceLogger.isLogging()) 
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);

			return rlr;
		}
		finally
		{
			if (traceLogger != null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		return rlr;
	}


	/**
	 * Returns null when any step throws, because the exception is only logged and scanner is still
	 * unset.
	 */
	private static IScanner getAgentProxy(int agentID)
	{
		String methodName = "getAgentProxy";

		if (traceLogger!=null && traceLogger.isLogging())
		{   	
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection _dbc = null;
		IScanner scanner = null;

		try
		{
			// The pooled connection is closed in the finally block and the local is cleared, so
			// each call takes a new connection.
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

			_dbc = (DBConnection) ds.getPooledConnection();

			DeviceAgent da = new DeviceAgent();
			da.setDeviceAgentId(agentID);
			// retrieve loads the agent row keyed by the ID set just above; the host ID, port and
			// version are then read from it.
			da.retrieve(_dbc);		
			int hostID= da.getHostId();
			int port = da.getPort();
			String version = da.getVersion();	
			Host host = null;

			host = new Host();
			host.setComputerId(hostID);
			// The Host lookup needs the hostID taken from the agent row, so it must come after the
			// agent retrieve.
			host.retrieve(_dbc);

			String hostName = host.getHostName();
			// The protocol is chosen from the agent's stored version string.
			int protocol = CommunicationProtocol.getCommunicationProtocol(1, version);

			// Binds to the service named SANAgentScanner at hostName:port.
			scanner = (IScanner) ServiceRegistry.bind(hostName, port, "SANAgentScanner", IScanner.class, protocol);

		}
		catch(Exception e)
		{
			// msgLogger is called without a null check, unlike traceLogger.
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		}
		finally
		{
			if (_dbc!= null)
			{
				try
				{
					_dbc.close();
					_dbc = null;
				}
				catch (SQLException e)
				{
					if (traceLogger!=null && traceLogger.isLogging())
					{   	
						// A failed close is traced but not rethrown, so a scanner bound earlier is
						// still returned.
						traceLogger.exception(IRecordType.TYPE_EXIT, className, methodName, e);
					}
				}
			}

			if (traceLogger!=null && traceLogger.isLogging())
			{   	
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		return scanner;
	}

}
