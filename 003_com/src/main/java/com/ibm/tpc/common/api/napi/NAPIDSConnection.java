package com.ibm.tpc.common.api.napi;

import com.ibm.srm.dc.common.exception.NAPIConnectionException;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Utility class for connecting to HMC components, currently only 
 * ESSNIService (HMC).
 * @see: NAPISVCConnection
 */
public class NAPIDSConnection {

    /**
     * Read once when the class loads; a -1 timeout passed to retrieveDS8KService falls back to
     * this value, 60000 unless configured otherwise.
     */
    private static final int confTimeout = DiskManagerConfigSvc.getIntConfigValue(
            "NAPI.Timeout.TestConnection", 60000);
    /**
     * Simple connection establishment to a DS8K device. It only deals with the NI 
     * connection to the HMC. It does not do any communication related to the 
     * storage system.
     * 
     * @param ip
     * @param user
     * @param pswd
     * @param secondIP optional second HMC address
     * @param timeout socket connection timeout, -1 for the configured default
     * @return the connected services, or null if the connection failed
     * @throws UnknownHostException
     * @throws NIUnavailableServerException
     * @throws NIAuthenticationFailureException
     */
    public synchronized static NIServices retrieveDS8KService(String ip, 
            String user, String pswd, String secondIP, int timeout)
        throws UnknownHostException, NIUnavailableServerException, 
        NIAuthenticationFailureException{
        NIServices services = null;
        // Starts non-zero so that if an exception is thrown before connect() returns, the finally
        // block still treats the attempt as failed.
        int connect = 3;
        if (timeout == -1) timeout = confTimeout;
        try {
        	// A null or empty second address means a single-HMC connection; both addresses are
        	// resolved before any connection is tried.
        	if (secondIP != null && secondIP.length() > 0) {
        		InetAddress hmcAddress1 = InetAddress.getByName(ip);
        		InetAddress hmcAddress2 = InetAddress.getByName(secondIP);
        		NIServicesInfo serviceInfo = new NIServicesInfo(hmcAddress1, hmcAddress2);
        		NIAuthenticationInfo authInfo = new NIAuthenticationInfo(user, pswd);
        		services = new NIServices(serviceInfo, authInfo);
        		services.setSocketConnectionTimeout(timeout);
        		connect = services.connect("TPC", "5.2.4.1");
        	}
        	else {
        		InetAddress hmcAddress = InetAddress.getByName(ip);
        		NIServicesInfo serviceInfo = new NIServicesInfo(hmcAddress);
        		NIAuthenticationInfo authInfo = new NIAuthenticationInfo(user, pswd);
        		services = new NIServices(serviceInfo, authInfo);
        		services.setSocketConnectionTimeout(timeout);
        		connect = services.connect("TPC", "5.2.4.1");
        	}
        }
        finally {
            // Any connect() result other than 0 counts as failure: the half-open services are
            // disconnected and null is returned. An exception thrown by getByName or connect still
            // propagates after this cleanup.
            if (connect != 0 && services != null) {
                services.disconnect();
                services = null;
            }
        }
        // Null here means connect() reported a non-zero result without throwing.
        return services;
    }

    /**
     * Opens a connection to the DS8K HMC. Any failure is reported as a
     * NAPIConnectionException carrying a return code.
     * 
     * @param ip
     * @param user
     * @param pswd
     * @param secondIP
     * @param timeout socket connection timeout, -1 for the configured default
     * @return the connected services
     */
    public static NIServices getDS8KService(String ip, String user, String pswd, 
            String secondIP, int timeout) throws NAPIConnectionException {
        LogTraceHelper mLTH = LogTraceHelper.entry( "NAPIDSConnection", "getDS8KService", null);

        Exception cause = null;
        NIServices services = null;
        // Starts as a failure code and only becomes 1 on a non-null result, so a null return from
        // retrieveDS8KService is reported with rc 4 and no cause.
        short rc = 4;
        String errorMsg = null;
                
        try {
            // retrieveDS8KService is synchronized on the class, so concurrent callers connect one
            // at a time.
            services = retrieveDS8KService(ip, user, pswd, secondIP, timeout);
            if (services != null) {
                rc = 1;
            }
        }
        catch (UnknownHostException e) {
            mLTH.traceError("Invalid IP address. " + ip + "/" + secondIP, e);
            rc = 6;
            errorMsg = "Invalid IP address. IP = " + ip + "/"  + secondIP;
            cause = e;
        }
        catch (NIUnavailableServerException e) {
            mLTH.traceError("ESSNI Server not available. " + ip + "/" + secondIP,e);
            rc = 10;
            errorMsg = "ESSNI Server not available " + ip + "/" + secondIP;
            cause = e;
        }
        catch (NIAuthenticationFailureException e) {
            mLTH.traceError("Invalid authentication to HMC. " + ip + "/" + secondIP + " " + user, e);
            rc = 5;
            errorMsg = "ESSNI Server authentication failed. IP = " + ip + "/" + secondIP + " user = " + user;
            cause = e;
        }
        catch (Exception e) {
            mLTH.traceError("Unknown error occurred. " + ip + "/" + secondIP  + " " + user, e);
            rc = 9;
            errorMsg = "Unknown error occurred. IP = " + ip + "/"  + secondIP + " user = " + user + " msg = " + e.getLocalizedMessage();
            cause = e;
        }
        finally {
            mLTH.exit(null);
            // Throwing from finally replaces any exception in flight; every non-success path ends
            // here with its rc, message and cause.
            if (rc != 1) {
                // Services is only non-null here if the failure happened after a successful
                // retrieve, so the connection is released before throwing.
                if (services != null) {
                    services.disconnect();
                }
                throw new NAPIConnectionException(errorMsg, rc, cause);
            }
        }

        return services;
    }
}
