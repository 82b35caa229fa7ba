/*
 * Answers a request for all devices behind one CIMOM. It checks that the request is a
 * CimomManagedDeviceReq, borrows a connection into an instance field and runs three queries:
 * storage subsystems, then switches, then tape libraries. The combined list goes back in the same
 * request object, which becomes the response data. The query method reads the connection that
 * handle stores, so handle must set it first and returns it afterwards. Failures become message
 * codes on the response instead of exceptions.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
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
import java.util.ArrayList;

/**
 * This class/method handles the request message to retrieve device
 * information given a particular CIMOM identifier.
 */
public class CimomManagedDeviceHndlr implements RequestHandler, ThreadSafe {

	/**
	 * Set by handle for each request and read by getCimomManagedDevices; because it belongs to the
	 * instance rather than the call, handle is synchronized so concurrent requests on one handler
	 * cannot swap connections mid-query.
	 */
	Connection dbc = null;	
	
	/**
     * Gets the device list from the database, corresponding to the
     * requested CIMOM. The devices are returned in an ArrayList of
     * CimomManagedDevice.
	 */
	public synchronized Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(CimomManagedDeviceHndlr.class.getName(), "handle", "request, comm");
		
		// Starts as a success response with code 0 and no data; the error paths below mark this
		// object rather than replacing it.
		Response response = Response.getResponse((short) 0, null);
		// Check the request type.
		if (!RequestChecker.isDesiredType(CimomManagedDeviceReq.class,
				request, response))
		{
			// Wrong request type: the response passed to isDesiredType is returned without
			// touching the database.
			if (TraceLogger.enableTrace)
				TraceLogger.exit(CimomManagedDeviceHndlr.class.getName(), "handle", response);

			return response;
		}
		
		// The cast holds because the type check passed; the same request object is reused to carry
		// the result back.
		CimomManagedDeviceReq data = (CimomManagedDeviceReq)request.requestData;
		dbc = Server.getConnection();
		
		// When getConnection yields no connection, the response gets GEN0050E and no query runs.
		if (dbc==null)
		{
			Server.setResponseError(response, "GEN0050E");		
		}
		else
		{
			try
			{
				// The list holds storage subsystems first, then switches, then tape libraries, in
				// query order.
				data.list = getCimomManagedDevices(data.cimomID);
				response.responseData = data;
			}
			catch (SQLException e)
			{
				// A failed query leaves responseData null and records SRV0712E with the exception;
				// the query method has already logged the SQL.
				Server.setResponseError(response, "SRV0712E",e);
			}
			// Reached after both success and SQLException, so the connection goes back after
			// either outcome.
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(CimomManagedDeviceHndlr.class.getName(), "handle", response);
		
		return response;
	}

    /**
     * Runs three parameterised joins from the registered CIMOM through its namespaces to a device
     * table, each bound to the same cimomID, and appends one CimomManagedDevice per row to a
     * single list. Any SQLException is logged and rethrown, so a partly filled list is discarded.
     */
    private ArrayList getCimomManagedDevices(String cimomID) throws SQLException
    {
    	ArrayList list = new ArrayList();
    	PreparedStatement stmt = null;
       	ResultSet rs=null;
		String[] args;
    	String SQL = null;
    	
        // The column order here must match the getString indexes in the loop below: name, type,
        // IP.
        SQL = "select SYS.DISPLAY_NAME, SYS.TYPE, SYS.IP_ADDRESS "
    		+ "from T_RES_CIMOM2NAMESPACE as C2N, T_RES_REGISTERED_CIMOM as RC, "
    		+ "T_RES_CIMKEY_SUBSYSTEM as CKS, T_RES_STORAGE_SUBSYSTEM as SYS "
    		+ "where C2N.CIMOM_ID = RC.REG_CIMOM_ID "
    		+ "and C2N.CIM_NAMESPACE_ID = CKS.CIM_NAMESPACE_ID "
    		+ "and CKS.SUBSYSTEM_ID = SYS.SUBSYSTEM_ID "
    		+ "and RC.REG_CIMOM_ID = ?";
        try
        {
       	   // Uses the connection held in dbc, so this method works only after handle has set it.
       	   stmt = dbc.prepareStatement(SQL);
      	  
           stmt.setString(1,cimomID);

           stmt.execute();
           rs = stmt.getResultSet();
	
           while (rs.next())
           {
        	   int i=1;     	   
        	   CimomManagedDeviceReq devicereq = new CimomManagedDeviceReq();
        	   // CimomManagedDevice is an inner class, so each row creates a new
        	   // CimomManagedDeviceReq just to serve as its enclosing instance.
        	   CimomManagedDeviceReq.CimomManagedDevice dev = devicereq.new CimomManagedDevice();
        	   
        	   dev.display_name = rs.getString(i++);
        	   dev.ss_type = rs.getString(i++);
        	   // i is 3 here; the last read does not increment because no more columns follow.
        	   dev.ip_address = rs.getString(i);
        	   list.add(dev);
           }   
        }
        catch(SQLException sqle)
        {
			// The log arguments are the SQL text and the bound ID in parentheses, e.g. "(7)" for
			// cimomID "7".
			args = new String[] {SQL, "("+cimomID+")"};
			MessageLog.logMessage("DBA0140I", args);
			sqle.printStackTrace(MessageLog.getThreadLog());
           throw sqle;
        }
        finally
        {
	        // Closing the statement also closes its result set under JDBC; close errors are
	        // ignored so they cannot replace the result or the rethrown exception.
	        if (stmt != null)
	        {
		     try
		     {
		       stmt.close();
		     }
		     catch (Exception sqle) {}
		   }
        }
       
        // Switches have no type column, so ss_type is set to the literal "Switch" in the loop; the
        // select order is name, IP, logical name, WWN.
        SQL = "select SW.DISPLAY_NAME, SW.IP_ADDRESS, SW.LOGICAL_NAME, SW.SWITCH_WWN "
      		+ "from T_RES_CIMOM2NAMESPACE as C2N, T_RES_REGISTERED_CIMOM as RC, "
      		+ "T_RES_CIMKEY_SWITCH as CKS, T_RES_SWITCH as SW "
      		+ "where C2N.CIMOM_ID = RC.REG_CIMOM_ID "
      		+ "and C2N.CIM_NAMESPACE_ID = CKS.CIM_NAMESPACE_ID "
      		+ "and CKS.SWITCH_WWN = SW.SWITCH_WWN "
      		+ "and RC.REG_CIMOM_ID = ?";
          try
          {
  	   stmt = dbc.prepareStatement(SQL);
  	   	  
           stmt.setString(1,cimomID);
         
             stmt.execute();
             rs = stmt.getResultSet();
  
             while (rs.next())
             {
          	   int i=1;     	   
          	   CimomManagedDeviceReq devicereq = new CimomManagedDeviceReq();
          	   CimomManagedDeviceReq.CimomManagedDevice dev = devicereq.new CimomManagedDevice();
          	   
          	   dev.display_name = rs.getString(i++);
          	   dev.ip_address = rs.getString(i++);
          	   dev.logical_name = rs.getString(i++);
          	   dev.wwn = rs.getString(i);
          	   dev.ss_type = "Switch";
          	   list.add(dev);
             }   
          }
          catch(SQLException sqle)
          {
  			args = new String[] {SQL, "("+cimomID+")"};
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
          
        // Tape libraries supply only a display name; IP, logical name and WWN are left unset on
        // these entries.
        SQL = "select TL.DISPLAY_NAME "
    		+ "from T_RES_CIMOM2NAMESPACE as C2N, T_RES_REGISTERED_CIMOM as RC, "
    		+ "T_RES_CIMKEY_TAPE_LIBRARY as CKT, T_RES_TAPE_LIBRARY as TL "
    		+ "where C2N.CIMOM_ID = RC.REG_CIMOM_ID "
    		+ "and C2N.CIM_NAMESPACE_ID = CKT.CIM_NAMESPACE_ID "
    		+ "and CKT.TAPE_LIBRARY_ID = TL.TAPE_LIBRARY_ID "
    		+ "and RC.REG_CIMOM_ID = ?";
          try
          {
  	   stmt = dbc.prepareStatement(SQL);
  	   	  
           stmt.setString(1,cimomID);
         
             stmt.execute();
             rs = stmt.getResultSet();
  
             while (rs.next())
             {
          	   int i=1;     	   
          	   CimomManagedDeviceReq devicereq = new CimomManagedDeviceReq();
          	   CimomManagedDeviceReq.CimomManagedDevice dev = devicereq.new CimomManagedDevice();
          	   
          	   dev.display_name = rs.getString(i++);
          	   dev.ss_type = "Tape Library";
          	   list.add(dev);
             }   
          }
          catch(SQLException sqle)
          {
  			args = new String[] {SQL, "("+cimomID+")"};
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
		// Empty when the CIMOM has no devices in any of the three tables, never null.
		return list;
    }    
}
