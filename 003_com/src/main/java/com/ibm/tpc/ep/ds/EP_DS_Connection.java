/*
 * Opens a connection to the storage server at one address, or at a primary and a secondary
 * address, and returns the connected NIServices. The method is static and synchronized, so calls
 * through this class run one at a time. The caller gets a connected object, null when connect
 * returns anything but 0, or the exception thrown along the way.
 */
package com.ibm.tpc.ep.ds;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class EP_DS_Connection {

    private static final String CLASS_NAME = EP_DS_Connection.class.getSimpleName();

    /* Given the IP Address, Username and Password create a connection to the Domain Service
     * and return a pointer to the Services object
     */
    public static synchronized NIServices getDS8KService(
    		PDLogger traceLogger,
            String ip,
            String user,
            String pswd,
            String secondIP,
            int timeout
    ) throws UnknownHostException,NIUnavailableServerException,NIAuthenticationFailureException {      
    
    	traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "getDS8KService( PDLogger traceLogger, String ip, String user, String pswd, String secondIP, int timeout )");
    	
        NIServicesInfo si = null;
        
        NIServices services = null;

        int Connect;

        // Starts at -1 so an exception before connect returns is treated as a failure in the
        // finally block.
        Connect = -1;
        
        try {
        
	        // The second address is used only when it is non-null and non-empty; each name is
	        // resolved through InetAddress, and an unresolvable name throws UnknownHostException.
	        if(secondIP != null && secondIP.length() > 0) {

	                InetAddress hmcAddress1 = InetAddress.getByName(ip);

	                InetAddress hmcAddress2 = InetAddress.getByName(secondIP);

	                si = new NIServicesInfo(hmcAddress1, hmcAddress2);

	                NIAuthenticationInfo info = new NIAuthenticationInfo(user, pswd);

	                services = new NIServices(si,info);

	                services.setSocketConnectionTimeout(timeout);

	                Connect = services.connect("TPC", "5.2.4.1");
	        }

	        else {
	                InetAddress hmcAddress1 = InetAddress.getByName(ip);

	                si = new NIServicesInfo(hmcAddress1);

	                NIAuthenticationInfo info = new NIAuthenticationInfo(user, pswd);

	                services = new NIServices(si,info);

	                services.setSocketConnectionTimeout(timeout);

	                Connect = services.connect("TPC", "5.2.4.1");
	           
	        }
	    } finally {
	    	
	    	// Any connect result other than 0, or an exception after services was created,
	    	// disconnects and drops the object; with no catch here, the exception still reaches
	    	// the caller.
	    	if(Connect != 0 && services != null) {
	    		services.disconnect();
	    		services = null;
	    	}
	    	
	    	traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "getDS8KService( PDLogger traceLogger, String ip, String user, String pswd, String secondIP, int timeout )");
	    	
	    }

        return services;

     }

}
