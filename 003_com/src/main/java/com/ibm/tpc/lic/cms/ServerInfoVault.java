/*
 * Holds host names and ports for four kinds of server, read from the schema's T_RES_SERVER table
 * and kept in one shared instance. Each retrieve method builds a query filtered by SERVER_TYPE and
 * runs it on the caller's connection. It then passes the rows to setServerInfo, which sends each
 * row to a setter pair chosen by its type code. Fields start null and stay null until the matching
 * retrieve call has run, so the getters depend on that order. A later call overwrites earlier
 * values of the same kind.
 */
package com.ibm.tpc.lic.cms;

import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ServerInfoVault {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private  static  ServerInfoVault instance = null;
	private String tipWebServicePort;
	private String tipWebServiceServer;
	private String tipRedirectorPort;
	private String tipRedirectorServer;
	private String tpcrServer;
	private String tpcrPort;
	private String deviceServer;
	private String deviceServerPort;
	
	/**
	 * SERVER_TYPE codes; setServerInfo compares them as decimal strings, and the retrieve methods
	 * put them into the query's IN list.
	 */
	private int TIP_REDIRECTOR_SERVER_TYPE = 5;
	private int TPCR_SERVER_TYPE = 8;
	private int DEVICE_SERVER_SERVER_TYPE = 1;
	private int TIP_WEBSERVICE_SERVER_TYPE = 3;
	
	/**
	 * Protected, so code outside this package and its subclasses must obtain the object through
	 * getInstance.
	 */
	protected ServerInfoVault()
	{
		
	}
	
	public static ServerInfoVault getInstance()
	{
		if (instance == null)
		{
			instance = new ServerInfoVault();
		}
		return instance;
	}
	
	public String getTipServer()
	{
		return tipWebServiceServer;
	}
	
	public String getTipRedirectorServer()
	{
		return tipRedirectorServer;
	}
	
	/**
	 * Returns the web service port; the redirector port is read through getURLRedirectorPort.
	 */
	public String getTipPort()
	{
		return this.tipWebServicePort;
	}

	public void setTipWebServiceServer(String tipServer)
	{
		this.tipWebServiceServer = tipServer;
	}

	public void setTipWebServicePort(String tipPort)
	{
		this.tipWebServicePort = tipPort;
	}
	
	public void setTipRedirectorServer(String tipServer)
	{
		this.tipRedirectorServer = tipServer;
	}

	public void setTipRedirectorPort(String tipPort)
	{
		this.tipRedirectorPort = tipPort;
	}
	
	public String getURLRedirectorPort()
	{
		return tipRedirectorPort;
	}
	
	public void setTpcrServer(String tpcrServer)
	{
		this.tpcrServer = tpcrServer;
	}
	
	public String getTpcrServer()
	{
		return this.tpcrServer;
	}
	
	public void setTpcrPort(String tpcrPort)
	{
		this.tpcrPort = tpcrPort;
	}
	
	public String getTpcrPort()
	{
		return this.tpcrPort;
	}
	
	public void setDeviceServer(String deviceServer)
	{
		this.deviceServer = deviceServer;
	}
	
	public String getDeviceServer()
	{
		return this.deviceServer;		
	}
	
	public void setDeviceServerPort(String deviceServerPort)
	{
		this.deviceServerPort = deviceServerPort;
	}
	
	public String getDeviceServerPort()
	{
		return this.deviceServerPort;		
	}
	
	protected String constructSQLStmtToGetServerInfo(String schema, String serverType)
	{
		// Both arguments are joined into the SQL text as given. For example, schema "DB" and
		// serverType "5,3" give a query ending "from DB.T_RES_SERVER a  where a.SERVER_TYPE in(
		// 5,3)".
		String stmt = "select " + " a.SERVER_NAME as SERVER_NAME, " +
		" a.PORT_NUMBER as PORT_NUMBER, " +
		" a.SERVER_TYPE as SERVER_TYPE from " +
		schema + ".T_RES_SERVER a " +
		" where a.SERVER_TYPE in( " + serverType + ")";
		
		return stmt;
	}

	protected void setServerInfo(ResultSet results) throws SQLException, UnableToRetrieveTIPInfoException
	{
		
		// Every row is examined. A later row of the same type overwrites an earlier one, so the
		// last row of each type wins, and a code matching none of the four is ignored.
		while(results.next())
		{
			
			// Matching is by text: "5" matches but "05" does not. A null SERVER_TYPE throws
			// NullPointerException, which the retrieve methods turn into their own exception.
			if (results.getString("SERVER_TYPE").equals(String.valueOf(this.TIP_REDIRECTOR_SERVER_TYPE)))
			{
				setTipRedirectorServer(results.getString("SERVER_NAME"));
				setTipRedirectorPort(results.getString("PORT_NUMBER"));
			}
			else if (results.getString("SERVER_TYPE").equals(String.valueOf(this.TIP_WEBSERVICE_SERVER_TYPE)))
			{
				setTipWebServiceServer(results.getString("SERVER_NAME"));
				setTipWebServicePort(results.getString("PORT_NUMBER"));				
			}
			else if (results.getString("SERVER_TYPE").equals(String.valueOf(this.TPCR_SERVER_TYPE)))
			{
				setTpcrServer(results.getString("SERVER_NAME"));
				setTpcrPort(results.getString("PORT_NUMBER"));					
			}
			else if (results.getString("SERVER_TYPE").equals(String.valueOf(this.DEVICE_SERVER_SERVER_TYPE)))
			{
				setDeviceServer(results.getString("SERVER_NAME"));
				setDeviceServerPort(results.getString("PORT_NUMBER"));
			}
		}
	}
	
	public void retrieveDeviceServerInfo(Connection dbc, String schema)
	throws UnableToRetrieveDeviceServerInfoException
	{
		ResultSet results = null;
		String stmt = null;
		Statement statement = null;
				
		if (TraceLogger.enableTrace)
			TraceLogger.entry("ServerInfoVault", "retrieveDeviceServerInfo", "dbc");
		
		try 
		{ 	
			// The filter is "1", so only device server rows come back.
			stmt = constructSQLStmtToGetServerInfo(schema, String.valueOf(this.DEVICE_SERVER_SERVER_TYPE));
			
			statement = dbc.createStatement();
			
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3, getClass().getName(), "retrieveDeviceServerInfo", "sql stmt is " + stmt);
			
			results = statement.executeQuery(stmt);
			setServerInfo(results);
		}		
		catch(Exception e)
		{			
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception("ServerInfoVault", "retrieveDeviceServerInfo", e);	
			}
				
			// Any failure, whether SQL or not, is replaced by this exception and its cause is not
			// attached. Fields set by rows handled before the failure keep their new values.
			throw new UnableToRetrieveDeviceServerInfoException();
			
		}
		finally 
		{
			// The result set is closed before its statement. Close failures are only traced, so
			// they never replace the exception or the normal return from the try block.
			if (results != null)
			{
				try
				{
					results.close();
				} 
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception("ServerInfoVault", "retrieveDeviceServerInfo", e);
					}
						
				}
				results = null;
			}
			if (statement != null)
			{
				try
				{
					statement.close();
				} 
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception("ServerInfoVault", "retrieveDeviceServerInfo", e);
					}
				}
				statement = null;
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit("ServerInfoVault", "retrieveDeviceServerInfo");
		
	}
	
	public void retrieveTPCRInfo(Connection dbc, String schema)
	throws UnableToRetrieveTPCRInfoException
	{
		ResultSet results = null;
		String stmt = null;
		Statement statement = null;
				
		if (TraceLogger.enableTrace)
			TraceLogger.entry("ServerInfoVault", "retrieveTPCRInfo", "dbc");
		
		try 
		{ 		
			// The filter is "8", so only TPCR rows come back.
			stmt = constructSQLStmtToGetServerInfo(schema, String.valueOf(this.TPCR_SERVER_TYPE));
			
			statement = dbc.createStatement();
			
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3, getClass().getName(), "retrieveTPCRInfo", "sql stmt is " + stmt);
			
			results = statement.executeQuery(stmt);
			setServerInfo(results);
		}		
		catch(Exception e)
		{			
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception("ServerInfoVault", "retrieveTPCRInfo", e);	
			}
				
			// As in the device server path, the cause is dropped and any fields already set stay
			// set.
			throw new UnableToRetrieveTPCRInfoException();
			
		}
		finally 
		{
			if (results != null)
			{
				try
				{
					results.close();
				} 
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception("ServerInfoVault", "retrieveTPCRInfo", e);
					}
						
				}
				results = null;
			}
			if (statement != null)
			{
				try
				{
					statement.close();
				} 
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception("ServerInfoVault", "retrieveTPCRInfo", e);
					}
				}
				statement = null;
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit("ServerInfoVault", "retrieveTPCRInfo");
	
	}		
	
	public void retrieveTIPInfo(Connection dbc, String schema)
	throws UnableToRetrieveTIPInfoException
	{
		ResultSet results = null;
		String stmt = null;
		Statement statement = null;
				
		if (TraceLogger.enableTrace)
			TraceLogger.entry("ServerInfoVault", "retrieveTIPInfo", "dbc");
		
		try 
		{ 		
			// The int, comma and int join into "5,3", so one query returns both redirector and web
			// service rows.
			stmt = constructSQLStmtToGetServerInfo(schema, this.TIP_REDIRECTOR_SERVER_TYPE  + "," + this.TIP_WEBSERVICE_SERVER_TYPE);
			
			statement = dbc.createStatement();
			
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(3, getClass().getName(), "retrieveTIPInfo", "sql stmt is " + stmt);
			
			results = statement.executeQuery(stmt);
			setServerInfo(results);
		}		
		catch(Exception e)
		{			
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception("ServerInfoVault", "retrieveTIPInfo", e);	
			}
				
			// Partial results can remain: if the redirector row was handled before a failure, its
			// server and port stay set.
			throw new UnableToRetrieveTIPInfoException();
			
		}
		finally 
		{
			if (results != null)
			{
				try
				{
					results.close();
				} 
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception("ServerInfoVault", "retrieveTIPInfo", e);
					}
						
				}
				results = null;
			}
			if (statement != null)
			{
				try
				{
					statement.close();
				} 
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception("ServerInfoVault", "retrieveTIPInfo", e);
					}
				}
				statement = null;
			}
		}
		
		// Reached only when the query and row handling succeeded, because the catch block always
		// throws.
		if (TraceLogger.enableTrace)
			TraceLogger.exit("ServerInfoVault", "retrieveTIPInfo");
	
	}	
}
