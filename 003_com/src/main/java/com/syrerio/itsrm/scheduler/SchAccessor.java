package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.svp.GuiProbeHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Class giving the scheduler access to connections, table accessors,
 * time, identifiers and handlers.
 */
public class SchAccessor 
{

	/**
	 * Database connection for this instance
	 */
	private Connection connection = null;

	/** Accessor for schedule tables */
	private TSchedule scheduleAccessor = null;


	/**
	 * Returns database connection for the instance.
	 * Retrieves it from <code>Server</code> if necessary.
	 * @see com.syrerio.itsrm.server.Server#getConnection
	 * @return database connection
	 */
	public Connection getConnection()
	{
		// The connection is fetched lazily and kept for the life of the instance.
		if (null == connection)
		{
			connection = Server.getConnection();
		}
		return connection;
	}

	/**
	 * Returns database connection to the <code>Server</code> pool
	 * @see com.syrerio.itsrm.server.Server#returnConnection
	 */
	public void returnConnection()
	{
		// The field is not cleared, so a later getConnection on this instance returns the same
		// connection object after it has gone back to the pool. If no connection was held, this
		// call first acquires one and then returns it.
		Server.returnConnection(getConnection());
	}

	/**
	 * Returns fresh unique database connection distinct from one returned by
	 * <code>getConnection</code>.
	 * Caller has to return it by <code>returnUniqueConnection</code>!
	 * @see #returnUniqueConnection
	 * @return database connection
	 */
	public Connection getUniqueConnection()
	{
		// This is not cached, so each call takes another pooled connection, which must be returned
		// separately.
		return Server.getConnection();
	}

	/**
	 * Returns database connection to the <code>Server</code> pool
	 * @see #getUniqueConnection
	 * @see com.syrerio.itsrm.server.Server#returnConnection
	 * @param con connection that was obtained from <code>getUniqueConnection</code>
	 */
	public void returnUniqueConnection(Connection con)
	{
		Server.returnConnection(con);
	}

	/**
	 * Returns request data field for SRM standard request
	 * @param request request received from device
	 * @return request data field
	 */
	public Serializable getRequestData(Request request)
	{
		return request.requestData;
	}

	/**
	 * Accesses/creates table accessor <code>scheduleAccessor</code>
	 * @return table accessor instance
	 */
	public TSchedule getScheduleAccessor()
	{
		if(null == scheduleAccessor)
			scheduleAccessor = new TSchedule(getConnection());
		
		return scheduleAccessor;
	}

	/**
	 * Returns current time as a double.
	 * @return time value
	 */
	public double getTime() throws SQLException
	{
		// The long millisecond value is widened to double, which is exact for current epoch times.
		return SQLUtil.getTimestamp().getTime();
	}
	
	/**
	 * Returns current time of the repository the given connection points to as a long.
	 * 
	 * @param connection The connection used for retrieving the current time of the repository
	 * @return time value
	 * @throws SQLException An SQL exception occurs
	 */
	public long getTime(Connection connection) throws SQLException
	{
		return SQLUtil.getTimestamp(connection).getTime();
	}

 	/**
 	 * Returns the next data record identifier
 	 * @return identifier
 	 * @throws GeneralException The identifier could not be retrieved
 	 */	
	public int getIdentifier(Connection connection) throws GeneralException 
	{
		// Have to use Server connection
		int identifier = RepositoryAccess.getIdentifier(1 ,
													1,
													connection);
		return identifier;
	}

	/**
	 * Returns device probe handler  
	 * @return device probe handler
	 */
	public GuiProbeHndlr getGuiProbeHndlr()
	{
		return (new GuiProbeHndlr());
	}

	/**
	 * Returns scheduling queue to put scheduling requests into.
	 * @return scheduling queue
	 */
	public ScheduleQueue getScheduleQueue() throws SQLException
	{
		// Every call returns the same shared routine queue.
		return ScheduleQueue.routine;
	}

	/**
	 * transform the deviceType received from the client to the numeric device class
     *  @return numeric device type, -1 if unknown
	 */
	static public short transformDeviceType(String receivedDeviceType){
				
		// The names are case-sensitive, and anything unrecognised maps to -1. A null argument
		// throws a NullPointerException.
		short deviceType=-1;
		if (receivedDeviceType.equals("COMPUTER"))
		 	deviceType=1;
		else if(receivedDeviceType.equals("DISKSYSTEM"))
			deviceType=78;
		else if (receivedDeviceType.equals("TAPELIBRARY"))
			deviceType=134;
		else if (receivedDeviceType.equals("FABRIC"))
			deviceType=114;
		return deviceType;
	}
	
	/**
	 * This reverses transformDeviceType. Unknown codes, including -1, give an empty string.
	 */
	static public String unTransformDeviceType(short receivedDeviceType){
		
		String deviceType="";
		
		if (receivedDeviceType == 1)
			deviceType = "COMPUTER";
		else if(receivedDeviceType == 78)
			deviceType = "DISKSYSTEM";
		else if (receivedDeviceType == 134)
			deviceType = "TAPELIBRARY";
		else if (receivedDeviceType == 114)
			deviceType = "FABRIC";
		return deviceType;
	}
}
