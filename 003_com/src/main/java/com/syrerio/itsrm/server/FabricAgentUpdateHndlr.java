/*
 * Pushes connection settings to every fabric agent recorded in the database by way of the device
 * server's configuration service, then records how each attempt ended. handle takes the device
 * server from the server's device server manager, prepares the default security context and
 * middleware crypto from its decrypted password, and asks listFabricAgents for a linked NameList
 * of agents. For each agent it binds a proxy and calls updateConfig. It then stores a result code
 * in the agent's nlInfo, and setAgentState writes that code to T_RES_DEVICE_AGENT and starts
 * rollup post-processing. The same list, now holding the result codes, goes back as the response
 * data.
 */
package com.syrerio.itsrm.server;

import static com.syrerio.itsrm.logging.TraceLogger.enableTrace;
import static com.syrerio.itsrm.logging.TraceLogger.entry;
import static com.syrerio.itsrm.logging.TraceLogger.exception;
import static com.syrerio.itsrm.logging.TraceLogger.exit;
import static com.syrerio.itsrm.logging.TraceLogger.traceMessage;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoAgent;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.MiddlewareCrypto;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * This class to establish connection between middleware and device server then call proxy to update device server.
 *
 */
public class FabricAgentUpdateHndlr implements RequestHandler
{

	private StringBuffer log = new StringBuffer();

	/**
	 * Result codes that overwrite an agent's nlInfo after an attempt; setAgentState turns
	 * AGENT_UPDATE_SUCCESS into status AC and any other value into IA.
	 */
	public static final short AGENT_UPDATE_SUCCESS = 1;
	public static final short AGENT_UPDATE_FAILURE = 0;
	public static final short AGENT_DOWN = -1;
	public static final short INTERNAL_ERROR = -2;

	/*
	 * (non-Javadoc)
	 * @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request,
	 * com.syrerio.itsrm.request.Transceiver)
	 */
	public Response handle(Request request,
			               Transceiver comm)
	{

		if (enableTrace)
			entry(FabricAgentUpdateHndlr.class.getName(), "handle", "request, comm");

		// Starts at status 0 with no data; each agent that gets a non-null reply then sets the
		// status, so the last such reply decides it.
		Response response = Response.getResponse((short) 0, null);
		NameList root = null;

		//Get the device server first.
		if (enableTrace)
			traceMessage(1, FabricAgentUpdateHndlr.class.getName(), "handle",
			    "Retrieving device server configuration.");

		DeviceServerManager dsm = Server.getDeviceServerManager();
		com.ibm.tpc.infrastructure.database.objects.Server deviceServer = dsm.getDeviceServer();

		if (deviceServer != null)
		{
			String pWord = null;
			// decrypt password
			try
			{
				// The stored password is kept encrypted; the plain value sets up the security
				// context and crypto below.
				pWord = SRMCrypto.decrypt(deviceServer.getPassword());
			}
			catch (Exception e)
			{
				e.printStackTrace(MessageLog.getThreadLog());
				exception(FabricAgentUpdateHndlr.class.getName(), "handle", e);

				// When decryption fails, the stored value is used as is, so the steps below still
				// get a password.
				pWord = deviceServer.getPassword(); // use encrypted password in invoking proxy
			}
			// An existing default context is left in place; only a missing one is filled with a
			// system context built from the password.
			if (SecurityContext.getDefaultContext() == null)
			{
				SecurityContext.setDefaultContext(new SystemSecurityContext(pWord));
			}
			MiddlewareCrypto mCr = new MiddlewareCrypto();
			mCr.initialize(pWord.toCharArray());
		}
		else
		{
			if (enableTrace)
				traceMessage(3, FabricAgentUpdateHndlr.class.getName(), "handle",
				    "Device server is null. ");
		}

		// Get the list of FabricAgents
		NameList agent = listFabricAgents();
		// root keeps the list head for the response, because agent advances through the list.
		root = agent;
		MessageLog.logMessage("SRV0062I");

		// Walks the nlNext chain and stops at the end or at an entry whose host name is null; each
		// branch below moves to nlNext, so the loop always advances.
		while (agent != null && agent.nlHostName != null)
		{
			try
			{
				if (enableTrace)
					traceMessage(1, FabricAgentUpdateHndlr.class.getName(), "handle",
				    "Initializing proxy configuration.");

				// A fresh proxy to the device server's ConfigService is bound for each agent.
				ISANDBParmsServiceR2 proxy = (ISANDBParmsServiceR2) ServiceRegistry.bind(
				    deviceServer.getServerName(), deviceServer.getPortNumber(),
				    "ConfigService", ISANDBParmsServiceR2.class);

				MessageLog.logMessage("SRV0791I", new String[] { agent.nlName });

				String update = null;
				try
				{
					// Sends the stored password, not the decrypted one, and nlInfo, which at this
					// point still holds the port read by listFabricAgents.
					update = proxy.updateConfig(deviceServer.getServerName(),
					    deviceServer.getPortNumber(), deviceServer.getPassword(), agent.nlHostName,
					    agent.nlInfo);
				}
				catch (Throwable t)
				{
					if (enableTrace)
						exception(getClass().getName(), "handle", t);
					// Message keys for the log entry and for the exception that leaves this inner
					// try and reaches the outer handlers for this agent.
					String stem = "SRV085400E";
					String specific = "SRV085423L";
					MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
					throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
				}
				if (update != null)
				{
					if (update.equals("000"))
					{
						// Only the reply "000" counts as success; for example, replies "000" then
						// "010" from two agents leave status 101, and a later "000" sets it back
						// to 0.
						response.status = 0;
						Date d = new Date(System.currentTimeMillis());
						if (enableTrace)
							traceMessage(1, FabricAgentUpdateHndlr.class.getName(),
							    "handle", "Post update information for computer id = " + agent.nlID
							        + ", serverFlag = " + update.substring(0, 1) + ", "
							        + "portFlag = " + update.substring(1, 2) + ", "
							        + "passFlag = " + update.substring(2, 3) + ".");
						// The port held in nlInfo is replaced by the result code, so the returned
						// list reports outcomes rather than ports.
						agent.nlInfo = AGENT_UPDATE_SUCCESS;
						MessageLog.logMessage("SRV0792I", new String[] { agent.nlName });
					}
					else
					{
						response.status = 101;
						Date d = new Date(System.currentTimeMillis());
						if (enableTrace)
							traceMessage(1, FabricAgentUpdateHndlr.class.getName(),
							    "handle", "Post update information for computer id = " + agent.nlID
							        + ", serverFlag = " + update.substring(0, 1) + ", "
							        + "portFlag = " + update.substring(1, 2) + ", "
							        + "passFlag = " + update.substring(2, 3) + ".");
						agent.nlInfo = AGENT_UPDATE_FAILURE;
						MessageLog.logMessage("SRV0792E", new String[] { agent.nlName });
					}

					// update the database
					setAgentState(agent);
					// The loop moves to the next agent here when the reply is non-null.
					agent = agent.nlNext;
				}
				else
				{
					// A null reply changes neither nlInfo nor the database row, so this agent
					// keeps its port value in the returned list.
					agent = agent.nlNext;
				}
			}
			catch (RuntimeException e)
			{
				exception(FabricAgentUpdateHndlr.class.getName(), "handle", e);
				// Any runtime failure in this iteration marks the agent down (-1), which
				// setAgentState records as IA.
				agent.nlInfo = AGENT_DOWN;
				MessageLog.logMessage("SRV0793E", new String[] { agent.nlName });

				// update the database
				setAgentState(agent);
				agent = agent.nlNext;

			}
			catch (Exception e)
			{
				exception(FabricAgentUpdateHndlr.class.getName(), "handle", e);
				// Other exceptions record INTERNAL_ERROR (-2), also written as IA, and the loop
				// moves on to the next agent.
				agent.nlInfo = INTERNAL_ERROR;
				MessageLog.logMessage("SRV0794E");

				// update the database
				setAgentState(agent);
				agent = agent.nlNext;
			}
		}
		MessageLog.logMessage("SRV0063I");
		// The head of the same list that was updated in place, so the caller sees each agent's
		// result code.
		response.responseData = root;
		if (enableTrace)
			exit(FabricAgentUpdateHndlr.class.getName(), "handle", "request, comm");
		return response;
	}

	public int setAgentState(NameList agent)
	{
		if (enableTrace)
			entry(FabricAgentUpdateHndlr.class.getName(), "setAgentState", "deviceAgentId");
		String status;

		// Only AGENT_UPDATE_SUCCESS gives AC; AGENT_UPDATE_FAILURE, AGENT_DOWN and INTERNAL_ERROR
		// all give IA.
		if (agent.nlInfo == AGENT_UPDATE_SUCCESS)
		{
			status = "AC";
		}
		else
		{
			status = "IA";
		}
		// The row is chosen by the agent id in nlID2, while the host id in nlID is used for rollup
		// below.
		String sql = "UPDATE T_RES_DEVICE_AGENT SET " + "STATUS = '" + status + "' "
		    + "WHERE DEVICE_AGENT_ID = " + agent.nlID2;
		// updateDatabase returns 0 when the statement fails, which skips the post-processing.
		int ret = updateDatabase(sql);

		//if the status update succeeded, run the rollup post-processing for the agent's host
		if (ret > 0)
		{
			// Post-processing is keyed by the host id, not the agent id.
			RULatestPostProcessingInfo agentInfo = new RUProcessingInfoAgent(agent.nlID);
			RUPostProcessingManager rppm = RUPostProcessingManager.getInstance();
			rppm.processAfterRegularProbe(agentInfo);
		}
		return ret;
	}

	/**
	 * This method will get the fabric agents from database.
	 *
	 * @return NameList - list of fabric agents
	 */
	public static NameList listFabricAgents()
	{
		if (enableTrace)
		{
			entry(FabricAgentUpdateHndlr.class.getName(), "listFabricAgents", "sql");
		}

		// Joins each device agent to its host to get the URL the proxy will contact.
		String sql = "SELECT A.DEVICE_AGENT_ID, A.HOST_ID, A.STATUS, H.HOST_URL, A.PORT "
		    + "FROM T_RES_DEVICE_AGENT A, T_RES_HOST H " 
		    + "WHERE A.HOST_ID = H.COMPUTER_ID";

		Connection conn = Server.getConnection();
		ResultSet rs = queryDatabase(sql, conn);

		// A placeholder head node lets every row be appended through prev without a special first
		// case.
		NameList root = new NameList();
		NameList prev = root;

		try
		{
			// A null result set means the query failed, so no agents are added.
			while (rs != null && rs.next())
			{
				// Instantiate new agent.
				NameList n = new NameList();

				// get host id.
				n.nlID = rs.getInt("HOST_ID");

				// get agent id.
				n.nlID2 = rs.getInt("DEVICE_AGENT_ID");

				// get agent type (device agent service type)
				n.nlID3 = 13;

				// get agent DNS name
				n.nlHostName = rs.getString("HOST_URL");

				// get agent port
				n.nlInfo = (short) rs.getInt("PORT");

				prev.nlNext = n;
				prev = n;
			}
			// Drops the placeholder so the caller gets the first agent row.
			root = root.nlNext;
		}
		catch (SQLException se)
		{
			exception(FabricAgentUpdateHndlr.class.getName(), "createDataUpdateNameList", se);
		}
		finally
		{
			if (rs != null)
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
					;
				}
		}

		// The connection is handed back only after the result set has been closed.
		Server.returnConnection(conn);

		if (enableTrace)
		{
			exit(FabricAgentUpdateHndlr.class.getName(), "listFabricAgents", "sql");
		}

		return root;
	}

	/**
	 * This method will query the database based on the given SQL String.
	 *
	 * @param sql
	 *            - database sql command
	 * @param conn
	 *            - connection
	 * @return ResultSet - a table of data representing the database result set
	 */
	public static ResultSet queryDatabase(String sql,
			                              Connection conn)
	{
		if (enableTrace)
			entry(FabricAgentUpdateHndlr.class.getName(), "queryDatabase", sql);
		ResultSet rs = null;

		try
		{
			// The statement is built from the full SQL text with no parameters bound.
			PreparedStatement ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
		}
		catch (SQLException se)
		{
			exception(FabricAgentUpdateHndlr.class.getName(), "queryDatabase : " + sql, se);
		}
		if (enableTrace)
			exit(FabricAgentUpdateHndlr.class.getName(), "queryDatabase", "");
		// This returns null when the query fails, so callers check for null before calling next().
		return rs;
	}

	/**
	 * This method will get the device server table information.
	 *
	 * @param sql
	 *            - database sql command
	 * @return NameList - DeviceServer object
	 */
	public NameList getDeviceServerInfo(String sql)
	{
		if (enableTrace)
		{
			entry(FabricAgentUpdateHndlr.class.getName(), "getDeviceServerInfo", "sql");
		}
		Connection conn = Server.getConnection();
		// The SQL comes from the caller and must return SERVER_NAME, PORT_NUMBER and PASSWORD
		// columns.
		ResultSet rs = queryDatabase(sql, conn);

		NameList root = new NameList();
		NameList prev = root;

		try
		{
			while (rs != null && rs.next())
			{
				// Instantiate new device server.
				NameList n = new NameList();

				// get device server name.
				n.nlName = rs.getString("SERVER_NAME");

				// get port number and mapped to nldID.
				n.nlID = rs.getInt("PORT_NUMBER");

				// get device server password and map to nlName2
				n.nlName2 = rs.getString("PASSWORD");

				// get device server type.
				n.nlID3 = 13;

				prev.nlNext = n;
				prev = n;
			}
			// Drops the placeholder head, as in listFabricAgents.
			root = root.nlNext;
		}
		catch (SQLException se)
		{
			exception(FabricAgentUpdateHndlr.class.getName(), "getDeviceServerInfo", se);
		}
		finally
		{
			if (rs != null)
				try
				{
					rs.close();
				}
				catch (Exception ignore)
				{
					;
				}
		}
		Server.returnConnection(conn);
		if (enableTrace)
		{
			exit(FabricAgentUpdateHndlr.class.getName(), "getDeviceServerInfo", "sql");
		}
		return root;
	}

	public int updateDatabase(String sql)
	{
		if (enableTrace)
			entry(FabricAgentUpdateHndlr.class.getName(), "updateDatabase", "");
		int updatedRows = 0; // keep the number of rows updated based on the SQL statement
		Connection conn = Server.getConnection();
		Statement stmt = null;

		try
		{
			stmt = conn.createStatement();
			// Returns the number of rows changed; setAgentState treats 0 as no update.
			updatedRows = stmt.executeUpdate(sql);
		}
		catch (SQLException se)
		{
			// The failing SQL is traced before the exception, so the log shows which statement
			// failed.
			traceMessage(1, FabricAgentUpdateHndlr.class.getName(), "updateDatabase", sql.toString());
			exception(FabricAgentUpdateHndlr.class.getName(), "updateDatabase", se);
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignored)
				{
				}
			}
		}
		// The connection goes back to the server only after the statement has been closed.
		Server.returnConnection(conn);
		if (enableTrace)
			exit(FabricAgentUpdateHndlr.class.getName(), "updateDatabase", "");
		return updatedRows;
	}
}
