/*
 * Registers a NAPI storage data source with the disk manager service and drives its discovery,
 * probe and removal. The constructor opens a disk proxy from four device-server entries in the
 * supplied Properties. Every later call goes through that proxy and the static helpers of
 * TPCAPIProxyImpl. addXIV_NAPI refuses an IP already present among the server's NAPIs, adds the
 * new one, keeps it in cXIV and tests its connection, undoing the add if the test fails.
 * discoverXIV_NAPI and probeXIV_Device act on that kept NAPI, so they need an addXIV_NAPI call on
 * the same instance first, while removeXIV_Devices works from an IP alone.
 */
package com.ibm.director.services.etpc.datasource;

import com.ibm.director.services.etpc.datasource.common.TPCAPIProxyImpl;
import com.ibm.director.services.etpc.datasource.common.eTPCException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("""


Licensed Materials - Property of Example Corp

(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Corp.


""")
public class NAPI_XIV_DataSource_Register {

    /**
     * Configuration handed to the constructor; only its four TPC.DeviceServer entries are read
     * here.
     */
    private Properties cCfg = null;
    private IDiskManagerService cProxy = null;
    /**
     * Set from the add call in addXIV_NAPI before the connection test runs, so it still holds the
     * NAPI after a failed test; null until then, and discover and probe pass it on as is.
     */
    private NAPI cXIV = null;
    private ArrayList<String> cDeviceList = null;

    private static Logger logger = Logger.getLogger("com.ibm.director.services.etpc.datasource");
    private static final String CLASSNAME = NAPI_XIV_DataSource_Register.class.getName();

    /**
     * 
     * @param cCfg
     * @throws eTPCException
     */
    public NAPI_XIV_DataSource_Register(
                                        Properties cCfg
                                        )
                                        throws eTPCException
    {
        logger.log(Level.FINE, "[Get Disk Proxy]");
        this.cCfg = cCfg;
        // Each of the four keys must be present: a missing one makes getProperty return null and
        // toCharArray throw NullPointerException, and a non-numeric port makes Integer.parseInt
        // throw NumberFormatException.
        this.cProxy = TPCAPIProxyImpl.getDiskProxy( String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.User").toCharArray()),
                                                    String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Password").toCharArray()),
                                                    String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.IP").toCharArray()),                               
                                                    Integer.parseInt(String.copyValueOf(this.cCfg.getProperty("TPC.DeviceServer.Port").toCharArray()))
        );
    }

    /**
     * 
     * @param XIV_displayname
     * @param XIV_IP
     * @param XIV_USER
     * @param XIV_passwd
     * @throws eTPCException
     */
    public void addXIV_NAPI(String XIV_displayname, String XIV_IP, String XIV_USER, String XIV_passwd) throws eTPCException {
        logger.log(Level.FINE, "[Add XIV NAPI] XIV_IP: " + XIV_IP);
        logger.log(Level.FINE, "[Add XIV NAPI] XIV user id: " + XIV_USER);
        logger.log(Level.FINE, "[Add XIV NAPI] XIV user password: ********");
        logger.log(Level.FINE, "[Add XIV NAPI] XIV_displayname: " + XIV_displayname);
        NAPI[] listNAPI = null;
        // Server errors while listing NAPIs are only logged; listNAPI then stays null, the
        // duplicate check below finds nothing, and the add goes ahead.
        try {listNAPI = cProxy.getNAPIs();} 
        catch (TPCServerException e) {logger.log(Level.FINEST, e.toString());} 
        catch (TPCRemoteException e) {logger.log(Level.FINEST, e.toString());}            
        boolean managed_by_current_DS = false;
        if (listNAPI != null && listNAPI.length != 0) {
            for(NAPI napi : listNAPI) {
                logger.log(Level.FINEST, "Checking XIV for NAPI IP: " + napi.getNapiIP());
                // Matching is exact, case-sensitive string equality on the IP; entries with a null
                // or empty IP are skipped.
                if (napi.getNapiIP() != null &&
                    napi.getNapiIP().length() != 0 &&
                    napi.getNapiIP().compareTo(XIV_IP) == 0) {
                    managed_by_current_DS = true;
                }
            }
        }
        // Error code 1016 marks a duplicate add; nothing has been changed on the server at this
        // point.
        if (managed_by_current_DS == true) {
            eTPCException e = new eTPCException("Attempt to add XIV data source that has already been added. To replace the datasource, please remove the datasource and then add it.");
            e.setErrorcode(1016);
            throw e; 
        }
        cXIV = TPCAPIProxyImpl.addXIV_NAPI(cProxy, XIV_displayname, XIV_IP, XIV_USER, XIV_passwd);
        // A failed connection test removes the added NAPI from the server again before the error
        // is rethrown.
        try {
            check_NAPIConnection();
        } catch (eTPCException e) {
            // The removal is keyed by the IP of the NAPI returned from the add; if the removal
            // itself fails, that is only logged at FINEST, so the caller still receives the
            // connection error.
            try {TPCAPIProxyImpl.remove_NAPIs(cProxy, cXIV.getNapiIP());}
            catch (Exception re) {logger.log(Level.FINEST, re.toString());}
            throw e;
        }
    }

    /**
     * 
     * @throws eTPCException
     */
    private void check_NAPIConnection() throws eTPCException {
        logger.log(Level.FINE, "[Test NAPI Connection]");
        // A false result becomes an eTPCException, which addXIV_NAPI catches to undo the add.
        boolean connected = TPCAPIProxyImpl.check_NAPIConnection(cProxy, cXIV);
        if(!connected)
            throw new eTPCException("NAPI connection test failed!");
    }

    /**
     * 
     * @throws eTPCException
     */
    public void discoverXIV_NAPI() throws eTPCException{
        logger.log(Level.FINE, "[Discover XIV NAPI]");
        // The same proxy is given for both proxy parameters of the helper, together with the NAPI
        // kept by addXIV_NAPI.
        TPCAPIProxyImpl.discoverNAPI(cProxy, cProxy, cXIV);
    }

    /**
     * 
     * @throws eTPCException
     */
    public void probeXIV_Device() throws eTPCException{
        boolean discovered = false;
        logger.log(Level.FINE, "[Probe XIV device]");
        // Probes with the selector "all" for the NAPI kept by addXIV_NAPI.
        TPCAPIProxyImpl.probeNAPI(cProxy, "all", cXIV);
    }

    /**
     * remove managed XIV by XIV IP 
     * @param XIV_IP
     * @throws eTPCException
     */
    public void removeXIV_Devices(String XIV_IP) throws eTPCException {
        logger.log(Level.FINE, "[Remove XIV devices]");
    	NAPI[] listNAPI = null;
    	// As in addXIV_NAPI, a failed listing is only logged; a null or empty list then ends in
    	// error code 1015 below.
    	try {listNAPI = cProxy.getNAPIs();} 
    	catch (TPCServerException e) {logger.log(Level.FINEST, e.toString());} 
    	catch (TPCRemoteException e) {logger.log(Level.FINEST, e.toString());}            
    	boolean managed_by_current_DS = false;
    	if (listNAPI != null && listNAPI.length != 0) {
            for(NAPI napi : listNAPI) {
                logger.log(Level.FINEST, "Checking XIV for NAPI IP: " + napi.getNapiIP());
                if (napi.getNapiIP() != null &&
                	napi.getNapiIP().length() != 0 &&
                    napi.getNapiIP().compareTo(XIV_IP) == 0) {
                	managed_by_current_DS = true;
                }
            }
            // Error 1015 means the IP is not among the listed NAPIs; nothing is removed.
            if (managed_by_current_DS == false) {
            	eTPCException e = new eTPCException("Attempt to remove XIV data source that hasn't been added.");
            	e.setErrorcode(1015);
            	throw e; 
            }
            // When the NAPI still manages storage subsystems, only those subsystems are removed
            // here; the NAPI entry itself goes through remove_NAPIs only when it manages none.
            ArrayList listManagedDevice = TPCAPIProxyImpl.retrieveNAPIStorageSubsystems(cProxy, XIV_IP);
        	if (listManagedDevice != null && listManagedDevice.size() != 0) {
        		TPCAPIProxyImpl.removeStorageSubsystems(cProxy, listManagedDevice);
        	} else {
        		logger.log(Level.FINEST, "no devices managed by NAPI data source: " + XIV_IP);
        		TPCAPIProxyImpl.remove_NAPIs(cProxy, XIV_IP);
        	}
    	} else {
        	eTPCException e = new eTPCException("Attempt to remove XIV data source that hasn't been added.");
        	e.setErrorcode(1015);
        	throw e; 
        }     
    }
}
