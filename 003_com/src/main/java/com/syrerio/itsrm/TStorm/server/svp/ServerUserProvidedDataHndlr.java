/*
 * Stores a user-provided location and three attribute values for one computer. handle checks that
 * the request carries UserProvidedComputerProperties, takes a pooled connection and passes the
 * computer ID and properties to setUserProvidedAttributes. That method runs one parameterized
 * UPDATE and commits it. Any exception becomes status 12 with its message; on success the
 * properties are sent back with status 0.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.UserProvidedComputerProperties;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.SQLException;

public class ServerUserProvidedDataHndlr implements RequestHandler {
	
	
	/**
	 * Parameters 1 to 4 are the location and attributes 1 to 3, and parameter 5 is the computer
	 * ID. The update count is not checked, so an ID that matches no row still reports success.
	 */
	private static final String SQL_UPDATE = "UPDATE " +
	  	TResHostTable.getTablename() + " SET " +
	  	"USER_PROVIDED_LOCATION" + " = ? ," +
	  	"USER_ATTRIB1" + " = ? ," +
	  	"USER_ATTRIB2" + " = ? ," +
	  	"USER_ATTRIB3" + " = ? " +
	  	" where " + "COMPUTER_ID" + " = ? ";
	
	/**
	 * These fields belong to the instance and are overwritten on each handle call.
	 */
	private UserProvidedComputerProperties computerProps;
	private Response  response;
	private Connection dbc;
		
	@SuppressWarnings("unused") 
	public Response handle(Request request, Transceiver transceiver) 
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(),
		  	"handle", "request, transceiver");
		
		// Starting at 12 means a wrong type or null request data returns 12 without touching the
		// database.
		response = Response.getResponse((short) 12, null);
		if (RequestChecker.isDesiredType(
		    UserProvidedComputerProperties.class, request, response)
		  	&& request.requestData != null) {
		  	
		  	
		  	computerProps = (UserProvidedComputerProperties)request.requestData;
		  	
		  	UserProvidedDeviceProperties userProperties = computerProps.getProperties();
		  	Integer computerID = computerProps.getComputerID();
		  	
		  	try {
		  		dbc = Server.getConnection();
				// A null computer ID fails on unboxing inside setInt and, like an SQL error, is
				// caught below as status 12.
				setUserProvidedAttributes(dbc,computerID,userProperties);
				
				response.responseData = userProperties;
				response.status= 0;
		  	} catch (Exception e) {
		  		if (TraceLogger.enableTrace) TraceLogger.exception(
		  		  	getClass().getName(), "handle", e);
		  		
				response.status = 12;
				response.errorMessage = e.getMessage();
			} finally {
				// The connection goes back to the pool on success and on failure.
				Server.returnConnection(dbc);
			}
		}
		
		Response traceResult = response;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(getClass().getName(), "handle", traceResult);
		}
		return traceResult;
	}

	
	
	
	/**
	 * Sets the user provide values associated with a Computer.
	 * 
	 * @param dbc 			A connection to use
	 * @param computerID 	The computer to set the user provide data for
	 * @param userProperties 	User provided attributes
	 * @return				Currently always false.
	 * @throws SQLException If an error occurred
	 */
	protected boolean setUserProvidedAttributes(Connection dbc, Integer computerID, UserProvidedDeviceProperties userProperties) throws SQLException {
		String methodName = "setUserProvidedAttributes";
		if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), methodName, "dbc, computerId, UserProvidedDeviceProperties");
		boolean mReturn = false;
		// Wraps the plain JDBC connection so the statement and the commit go through the
		// DBConnection layer.
		DBConnection mConn = DBConnection.getDBConnection(dbc);
		DBPreparedStatement pstmt = null;
		
		try {
			pstmt = mConn.prepareStatement(SQL_UPDATE);
			
			pstmt.setString(1, userProperties.getUserProvidedLocation());
			pstmt.setString(2, userProperties.getUserProvidedAttribute1());
			pstmt.setString(3, userProperties.getUserProvidedAttribute2());
			pstmt.setString(4, userProperties.getUserProvidedAttribute3());
			pstmt.setInt(5, computerID);
			pstmt.executeUpdate();
			// Commits here, so the update is already committed before handle reports status 0.
			mConn.commit();
			
		} catch ( SQLException mEx ) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, mEx);
			mReturn = false;
			// Rethrown after tracing so that handle turns it into status 12; mReturn stays false
			// on every path.
			throw mEx;
		} finally 
		{
			// Closes the statement whether the update succeeded or threw.
			if(pstmt != null) pstmt.close();
			if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName, mReturn);
		}
		return mReturn;
	}

}
