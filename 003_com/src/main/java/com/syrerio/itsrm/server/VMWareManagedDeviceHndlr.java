package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.VMWareManagedDeviceReq;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Gets the hypervisors managed by a VMware data source.
 */
public class VMWareManagedDeviceHndlr implements RequestHandler, ThreadSafe
{
	/**
	 * This is instance state shared across calls, so handle is synchronized to keep calls on one
	 * handler from overwriting each other's connection.
	 */
	Connection dbc = null;
	/**
	 * Called to handle this kind of request.
	 * @param request the request to handle.
	 * @param comm the Transceiver over which to transmit or receive data.
	 * @return a Response object.
	 */
	public synchronized Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(VMWareManagedDeviceHndlr.class.getName(), "handle", "request, comm");
		
		Response response = Response.getResponse((short) 0, null);
		// When the type check fails, the response already holds the error and is returned without
		// database access.
		if (RequestChecker.isDesiredType(VMWareManagedDeviceReq.class, request, response)) {
			VMWareManagedDeviceReq data = (VMWareManagedDeviceReq) (request.requestData);
			
			this.dbc = Server.getConnection();
			if (this.dbc == null) {
				Server.setResponseError(response, "GEN0050E");
			} else {
				try
	  			{
					data.list = getVMWareManagedDevices( data.vmwareID );
					response.responseData = data;
	  			} catch (SQLException e) {
	  				Server.setResponseError(response, "GEN0050E", e);
	  			}
			
				// The connection is returned whether or not the query failed, because the
				// SQLException is caught above.
				Server.returnConnection(this.dbc);
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(VMWareManagedDeviceHndlr.class.getName(), "handle", response);
		return response;
	}
	
	/**
	 * Lists the name and full software name of each hypervisor linked to the given data source ID.
	 * An ID with no matches gives an empty list.
	 */
	private ArrayList getVMWareManagedDevices( String vmwareID )
	throws SQLException
	{
		ArrayList list = new ArrayList();
		String querystring = "select HYP.NAME, HYP.SOFTWARE_FULL_NAME from T_RES_HYPERVISOR as HYP " +
		 	  "where HYP.VMWARE_DATA_SOURCE_ID= ?";
		PreparedStatement stmt = this.dbc.prepareStatement(querystring);
		
		stmt.setString(1, vmwareID );	
		stmt.execute();
		ResultSet rs = stmt.getResultSet();
		while (rs.next())
		{
			int i = 1;
			// The inner class needs an enclosing instance, so a throwaway VMWareManagedDeviceReq
			// is created for each row.
			VMWareManagedDeviceReq.VMWareManagedDevice dev = (new VMWareManagedDeviceReq()).new VMWareManagedDevice();
			dev.hypervisor_name = rs.getString(i++);
			dev.sw_full_name = rs.getString(i++);
			list.add(dev);
		}
		
		// When the query throws, this close is skipped.
		stmt.close();
		return list;
	}
}
