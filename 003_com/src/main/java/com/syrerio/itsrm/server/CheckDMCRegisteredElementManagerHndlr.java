package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is used to look up the ID of a registered element manager by its URL.
 *
 */
public class CheckDMCRegisteredElementManagerHndlr implements RequestHandler, ThreadSafe {

   /**
    * A shared field on a ThreadSafe handler. Calls to handle are serialized so that they
    * do not overwrite each other's connection.
    */
   Connection dbc = null;
   /**
    * This method handles requests for the ID of a registered element manager.
    * 
    *  @param request A Request object containing the details of the request.
    *                 requestData: the URL of the element manager
    *                 
    *  @return A response object
    *          responseData: the registered element ID, or an empty string
    */

   public synchronized Response handle(Request request, Transceiver comm) {

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(this.getClass().getName(), "handle",
         "request, comm");
      }
      Response response = Response.getResponse((short) 0,null);
      // This cast throws ClassCastException if requestData is not a String, because there is no
      // type check first.
      String requestInfo = (String)request.requestData;
      dbc = Server.getConnection();
      if (dbc == null) {
         Server.setResponseError(response,"GEN0050E");
      } else {
         try {
           String registeredElementId = getRegisteredElementIDSys(requestInfo);
            response.responseData = registeredElementId; 
         } catch (SQLException sqle) {
            // Set the SQL exception error
         	Server.setResponseError(response,"SRV0712E", sqle);
         }
         // The connection is returned only on the paths shown. A runtime exception would skip the
         // return.
         Server.returnConnection(dbc);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(this.getClass().getName(), "handle",
         response);
      }
      return response;
   } // handle

   /**
    * Get the registered element ID for an element manager URL.
    * An ID is returned only for element managers of version 3 or later.
    * @param elementURL The URL of the registered element manager
    */
   public String getRegisteredElementIDSys(String elementURL) throws SQLException {
      
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(this.getClass().getName(), "getRegisteredElementIDSys",
         "request, comm");
      }
      String SQL = null;
      String registeredElementId = "";
      PreparedStatement stmt = null;
      try {
         ResultSet rs;
         String elementID = "";
         String elementVersion = "";
         SQL ="select RC.EM_ID, RC.VERSION from T_RES_REGISTERED_EM as RC where RC.URL=?";
         
         stmt = dbc.prepareStatement(SQL);
         stmt.setString(1, elementURL);
         stmt.execute();
         
         rs = stmt.getResultSet();
          
         // If the URL matches several rows, only the last row's ID and version are kept.
         while(rs.next()){
            int i = 1;
            elementID     = rs.getString(i++);
            elementVersion = rs.getString(i++);
         }	
         // Only the first character is read, so "10.1" counts as 1 and is rejected. A null, empty
         // or non-digit version leaves v at 0.
         int v=0;
         if((null==elementVersion) || (elementVersion.length()<1) || ! elementVersion.substring(0, 1).matches("\\d")) {
            //Version does not start with a digit
         }else {
           v = Integer.parseInt(elementVersion.substring(0, 1));
         }
         if(v < 3) {
        	 elementID = ""; //Set to empty
         }		   
         registeredElementId = elementID;
      } catch (SQLException sqle) {
         String[] args = {SQL, "(" + elementURL + ")"};
         MessageLog.logMessage("DBA0140I", args);
         sqle.printStackTrace(MessageLog.getThreadLog());
         throw sqle;
      }
      // The statement stays open if an exception is thrown, and the ResultSet is never closed
      // explicitly.
      stmt.close();
      return registeredElementId;
   }
}
