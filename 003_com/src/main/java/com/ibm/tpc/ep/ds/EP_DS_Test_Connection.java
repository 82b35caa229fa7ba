/*
 * Checks that a DS device can be reached with the stored credentials. run decrypts the password,
 * connects through the primary HMC address (with DEVICE_HMC2 also passed to the connection
 * helper), and maps each connection failure to one of the negative EP_DS_Constants status codes
 * before rethrowing. When DEVICE_GET_SECONDARY_HMC_ADDRESS is set, getHMC2Address reuses the
 * inherited services connection to list the device's HMC addresses and writes each other reachable
 * one to the output stream as an HMC2 line. run disconnects services in its finally block, after
 * getHMC2Address has finished with it.
 */
package com.ibm.tpc.ep.ds;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Test the connection to the DS<br>
 * <p>
 *  <b>ITPCJobHandler status codes</b><br>
 *  <ul>
 *      <li>-5000 - connection_unknown_host
 *      <li>-5001 - connection_authentication_error
 *      <li>-5002 - connection_account_locked
 *      <li>-5003 - connection_username_wrong
 *      <li>-5004 - connection_password_wrong
 *      <li>-5005 - connection_refused
 *      <li>-5006 - connection_unknown_error
 *  </ul>
 */
public class EP_DS_Test_Connection extends EP_DS_CLI {

	/**
	 * HMC numbers accepted when scanning the address list returned by the primary HMC; entries
	 * with any other number are skipped.
	 */
	public final static int HMC1 = 1;
	public final static int HMC2 = 2;


	@Override
	public void run() throws EPHdlrRunException {
		cTraceLogger.entry(Level.DEBUG_MAX, "EP_DS_Test_Connection", "run");

		try {
			// If this status write fails, the job aborts before any connection attempt.
			cBaseLayer.updateJobStatus(cStatusFilename, currentStep++, maxStep);
		} catch (IOException e) {
			throw new EPHdlrRunException("could not update job status", e);
		}

		try {
			String decryptedPW = SRMCrypto.decrypt(cProperties.getProperty("ep_password"));
			String ip1 = cProperties.getProperty("DEVICE_HMC");
			String ip2 = cProperties.getProperty("DEVICE_HMC2");
			services = EP_DS_Connection.getDS8KService(cTraceLogger, ip1,
					cProperties.getProperty("DEVICE_USERNAME"), decryptedPW, ip2, -1);
			// A null connection is reported as an unknown error without throwing, so the job still
			// reaches the final status update below.
			if (services == null) {
				cMsgLogger.message(Level.ERROR, "EP_DS_Test_Connection", "run",
						"HWNEP0136E", "DEVICE_HMC", "DEVICE_USERNAME");
				setErrorStatus(EP_DS_Constants.CONNECTION_UNKNOWN_ERROR);
			} else {
				String getHmc2 = cProperties.getProperty("DEVICE_GET_SECONDARY_HMC_ADDRESS");
				// Boolean.valueOf is true only for "true" in any letter case, so any other value
				// skips the secondary lookup.
				if(getHmc2 != null && Boolean.valueOf(getHmc2)) {
					getHMC2Address(ip1, decryptedPW);				
				}
			}	
		} catch (UnknownHostException e) {
			setErrorStatus(EP_DS_Constants.CONNECTION_UNKNOWN_HOST);
			throw new EPHdlrRunException("unknown host", e);
		} catch (NIUnavailableServerException e) {
			setErrorStatus(EP_DS_Constants.CONNECTION_REFUSED);
			throw new EPHdlrRunException("server is unavailable", e);
		} catch (NIAuthenticationFailureException e) {
			// Authentication codes map as: 3 to account locked, 2 or 11 to wrong username, 1 to
			// wrong password, anything else to the general error; for example code 11 sets -5003.
			if (e.getCode() == 3) {
				setErrorStatus(EP_DS_Constants.CONNECTION_ACCOUNT_LOCKED);
			} else if ((e.getCode() == 2)
					|| (e.getCode() == 11)) {
				setErrorStatus(EP_DS_Constants.CONNECTION_USERNAME_WRONG);
			} else if (e.getCode() == 1) {
				setErrorStatus(EP_DS_Constants.CONNECTION_PASSWORD_WRONG);
			} else {
				setErrorStatus(EP_DS_Constants.CONNECTION_AUTHENTICATION_ERROR);
			}

			throw new EPHdlrRunException("authentication failed", e);
		} catch (Exception e) {
			setErrorStatus(EP_DS_Constants.CONNECTION_PASSWORD_WRONG);
			throw new EPHdlrRunException("decryption failed", e);
		} finally {
			// Runs on success and on every failure path, and only after getHMC2Address has used
			// the connection.
			if (this.services != null) {
				this.services.disconnect();
			}
		}

		try {
			// Reached only when no exception escaped the connection block above.
			cBaseLayer.updateJobStatus(cStatusFilename, Integer.MAX_VALUE, -1);
		} catch (IOException e) {
			throw new EPHdlrRunException("could not update job status", e);
		}

		cTraceLogger.exit(Level.DEBUG_MAX, "EP_DS_Test_Connection", "run");
	}


    /** 
     * Gets the secondary HMC IP Address from the primary HMC
     *  and writes it out so that it can be stored as the HMC2 attribute.
     * 
     * @param primaryIP Primary HMC IP Address 
     * @param pw DS HMC password
     */
    private void getHMC2Address (String primaryIP, String pw) {
		PrintWriter printWriter = null;
		
    	try {
            NIPhysicalConfigurationService nid = services.getPhysicalConfigurationService();
            NIHMCNetworkAddressResult[] addressList = nid.getHMCNetworkAddress();
            for (Object addressObject : addressList) {
            	NIHMCNetworkAddressResult HMCaddress = (NIHMCNetworkAddressResult) addressObject;
            	if(HMCaddress.getHMCNumber() == HMC1 || HMCaddress.getHMCNumber() == HMC2) {
            		for (Object ipObject : HMCaddress.getIPAddresses()) {
            			InetAddress ipAddress = (InetAddress) ipObject;
            			// Both addresses go through getBasicIPv6Address before comparing, so the
            			// primary address written in a different textual form is not taken for a
            			// second HMC.
            			String stringIP = IpAddressHelper.getBasicIPv6Address(ipAddress.getHostAddress());
            			if(!stringIP.equals(IpAddressHelper.getBasicIPv6Address(primaryIP))) {
    					    // The IP Address is not equal to the primary HMC IP Address
                            NIServices niServicesHmc2 = null;
                            try {
                                // This connection only proves the address is reachable; it is
                                // closed at once, and a failure is traced instead of thrown so one
                                // bad address does not stop the scan.
                                niServicesHmc2 = EP_DS_Connection.getDS8KService(cTraceLogger,stringIP,
                                        cProperties.getProperty("DEVICE_USERNAME"), pw, null, -1);
                            } catch (Exception e) {
                                cTraceLogger.exception(Level.DEBUG_MAX, "EP_DS_Test_Connection", "run", e, "Failed connecting to the secondary HMC address " + stringIP);
                            } finally {
                                if (niServicesHmc2 != null) 
                                    niServicesHmc2.disconnect();
                            }
                            
                            // Each reachable address is written as its own HMC2 line after two
                            // blank lines, through a new PrintWriter on cOutputStream; only the
                            // last writer is closed in the finally block, and closing it also
                            // closes cOutputStream.
                            if (niServicesHmc2 != null) { // we can connect to the HMC, print out  
        						printWriter = new PrintWriter(cOutputStream);
        	    				printWriter.println("\n\n" + EP_DS_Constants.HMC2 + "=" + stringIP);
        	    				printWriter.flush();
                            }
            			}                    
            		}
               	}
             }
        } catch (Exception e) {
            // Lookup failures are only traced, so the test still succeeds on the primary
            // connection alone.
            cTraceLogger.exception(Level.DEBUG_MAX, "EP_DS_Test_Connection", "run", e, "Failed retrieving secondary HMC address for " + primaryIP);
        } finally {
        	if (printWriter != null){
        		printWriter.flush();
        		printWriter.close();
        	}
        } 
    }
}
