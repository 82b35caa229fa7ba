/*
 * Implements the CIMOM management service in memory. When the class loads, a static map from
 * service URL to CIMOM is seeded with ten generated sample CIMOMs, and the add, modify, delete and
 * get methods read and write that map directly. Connection tests contact nothing: each status
 * comes from a shared counter that cycles through ten statuses, so repeated calls return different
 * results. Callers reach the single instance through getInstance, but all the state is static and
 * is shared by every caller. Discovery and device methods return a new empty async result, null or
 * -1.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import org.sblim.wbem.cim.CIMObjectPath;

/**
 * CIMOMMgmtGUIServer Stand-in CIMOM management service that keeps a set of
 * sample CIMOMs in memory and returns rotating connection statuses.
 * 
 */

public class CIMOMMgmtGUIServer implements ICIMOMMgmtService {

    ICIMOMMgmtService cimomProxy = null;

    private CIMOMMgmtGUIServer() {
    }

    private static CIMOMMgmtGUIServer instance = null;

    /**
     * Builds a sample CIMOM in which each string property is the property's own name followed by
     * variant. For example, variant "One" gives the service URL "ServiceUrlOne" and the alias
     * "AliasOne". The status comes from the rotating counter and the timestamp is the current
     * time.
     */
    private static CIMOM newCIMOM(String variant) {
        CIMOM cimom = new CIMOM();
        cimom.setServiceUrl(new StringBuffer().append("ServiceUrl").append(variant).toString());
        cimom.setHiName(new StringBuffer().append("HiName").append(variant).toString());
        cimom.setDescription(new StringBuffer().append("Description").append(variant).toString());
        cimom.setSoftwareLevel(new StringBuffer().append("SoftwareLevel").append(variant).toString());
        cimom.setProtocolVersion(new StringBuffer().append("ProtocolVersion").append(variant).toString());
        cimom.setAuthenticationMechanism(new StringBuffer().append("AuthenticationMechanism").append(variant).toString());
        cimom.setUserId(new StringBuffer().append("UserId").append(variant).toString());
        cimom.setPassword(new StringBuffer().append("Password").append(variant).toString());
        cimom.setTrustStoreLocation(new StringBuffer().append("TrustStoreLocation").append(variant).toString());
        cimom.setTrustStorePassphrase(new StringBuffer().append("TrustStorePassphrase").append(variant).toString());
        cimom.setAlias(new StringBuffer().append("Alias").append(variant).toString());
        cimom.setServiceId(new StringBuffer().append("ServiceId").append(variant).toString());
        cimom.setInteropSchemaNamespace(new StringBuffer().append("InteropSchemaNamespace").append(variant).toString());
        cimom.setProtocol(new StringBuffer().append("Protocol").append(variant).toString());
        cimom.setDisplayName(new StringBuffer().append("DisplayName").append(variant).toString());
        cimom.setSlpAttributes(new StringBuffer().append("SlpAttributes").append(variant).toString());
        cimom.setStatus(getStatus());
        cimom.setStatusTimestamp(Calendar.getInstance());
        return cimom;
    }

    /**
     * Reads the counter, then advances it. Remainders 0 to 8 pick the nine non-success states in
     * order and 9 picks SUCCESS, so one call in ten succeeds. Once the counter wraps past
     * Integer.MAX_VALUE, the remainder goes negative and falls to the default SUCCESS.
     */
    private static CIMOMConnectionStatus getStatus() {
        CIMOMConnectionStatus result = null;
        switch (toggle++ % 10) {
            case 0:
                result = CIMOMConnectionStatus.UNCONFIGURED;
                break;
            case 1:
                result = CIMOMConnectionStatus.UNKNOWN;
                break;
            case 2:
                result = CIMOMConnectionStatus.INVALID_NAMESPACE;
                break;
            case 3:
                result = CIMOMConnectionStatus.TIMEOUT;
                break;
            case 4:
                result = CIMOMConnectionStatus.REFUSED;
                break;
            case 5:
                result = CIMOMConnectionStatus.LOGIN_FAILED;
                break;
            case 6:
                result = CIMOMConnectionStatus.SSL_HANDSHAKE_ERROR;
                break;
            case 7:
                result = CIMOMConnectionStatus.SSL_REGISTRATION_INVALID;
                break;
            case 8:
                result = CIMOMConnectionStatus.CIMCLIENT_ERROR;
                break;
            default:
                result = CIMOMConnectionStatus.SUCCESS;
                break;
        }
        return result;
    }

    // The local CIMOM database, keyed by service URL
    private static HashMap cimomDB = new HashMap();

    static {
        // These calls run before the toggle field's initializer below, so here the counter starts
        // from its default 0. One gets UNCONFIGURED, Two gets UNKNOWN, and so on up to Ten, which
        // gets SUCCESS.
        addCIMOM(newCIMOM("One"));
        addCIMOM(newCIMOM("Two"));
        addCIMOM(newCIMOM("Three"));
        addCIMOM(newCIMOM("Four"));
        addCIMOM(newCIMOM("Five"));
        addCIMOM(newCIMOM("Six"));
        addCIMOM(newCIMOM("Seven"));
        addCIMOM(newCIMOM("Eight"));
        addCIMOM(newCIMOM("Nine"));
        addCIMOM(newCIMOM("Ten"));
    }

    /**
     * Shared by getStatus and testCIMOMConnection. It is assigned after the static block, so it
     * overwrites the 10 reached while seeding, and the first test after loading yields UNKNOWN.
     */
    private static int toggle = 1;

    private static void addCIMOM(CIMOM cimom) {
        // Keys on the service URL, so a second CIMOM with the same URL replaces the first.
        cimomDB.put(cimom.getServiceUrl(), cimom);
    }

    // Obtain the singleton instance
    public synchronized static ICIMOMMgmtService getInstance() {
        // Creates the instance lazily; because the method is synchronized, concurrent first calls
        // create only one instance.
        if (instance == null) {
            instance = new CIMOMMgmtGUIServer();
        }
        return instance;
    }

    public TPCAsyncResult discoverCIMOMs(String[] DAs, boolean localSubnet) throws TPCServerException {
        return new TPCAsyncResult();
    }


    public TPCAsyncResult discoverCIMOMs(String[] DAs, Boolean localSubnet) throws TPCServerException {
        return new TPCAsyncResult();
    }

    /**
     * Copies the map's values into a new array in HashMap iteration order, which is unspecified.
     * Later map changes do not alter the array, but its elements are the stored CIMOM objects
     * themselves.
     */
    public CIMOM[] getCIMOMs() throws TPCServerException {
        return (CIMOM[]) cimomDB.values().toArray(new CIMOM[0]);
    }


    public String[] getCIMOMIDs() throws TPCServerException {
        return (String[]) cimomDB.keySet().toArray(new String[0]);
    }

    /**
     * Puts each CIMOM under its service URL. A CIMOM whose URL is not yet present is added rather
     * than rejected, and changing a CIMOM's URL leaves the entry under its old URL in place.
     */
    public void modifyCIMOMs(CIMOM[] cimoms) throws TPCServerException {
        for (int i = 0; i < cimoms.length; i++) {
            cimomDB.put(cimoms[i].getServiceUrl(), cimoms[i]);
        }
    }

    /**
     * Returns the service URLs in input order, one per input, repeats included; for a repeated URL
     * the map keeps the last CIMOM. An empty array adds nothing and returns an empty array.
     */
    public String[] addCIMOMs(CIMOM[] cimoms) throws TPCServerException {
        ArrayList IDs = new ArrayList();
        for (int i = 0; i < cimoms.length; i++) {
            cimomDB.put(cimoms[i].getServiceUrl(), cimoms[i]);
            IDs.add(cimoms[i].getServiceUrl());
        }

        return (String[]) IDs.toArray(new String[0]);
    }

    /**
     * IDs that are not in the map are ignored by HashMap.remove.
     */
    public void deleteCIMOMs(String[] cimomIDs) throws TPCServerException {
        for (int i = 0; i < cimomIDs.length; i++) {
            cimomDB.remove(cimomIDs[i]);
        }
    }

    /**
     * Ignores the CIMOMs' contents and does not update their stored status. Each element takes the
     * next status from the shared counter: for example, with toggle at 1, a two-element array gets
     * UNKNOWN and then INVALID_NAMESPACE.
     */
    public CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] cimoms) throws TPCServerException {
        CIMOMConnectionStatus[] results = new CIMOMConnectionStatus[cimoms.length];
        for (int i = 0; i < cimoms.length; i++) {
            switch (toggle++ % 10) {
                case 0:
                    results[i] = CIMOMConnectionStatus.UNCONFIGURED;
                    break;
                case 1:
                    results[i] = CIMOMConnectionStatus.UNKNOWN;
                    break;
                case 2:
                    results[i] = CIMOMConnectionStatus.INVALID_NAMESPACE;
                    break;
                case 3:
                    results[i] = CIMOMConnectionStatus.TIMEOUT;
                    break;
                case 4:
                    results[i] = CIMOMConnectionStatus.REFUSED;
                    break;
                case 5:
                    results[i] = CIMOMConnectionStatus.LOGIN_FAILED;
                    break;
                case 6:
                    results[i] = CIMOMConnectionStatus.SSL_HANDSHAKE_ERROR;
                    break;
                case 7:
                    results[i] = CIMOMConnectionStatus.SSL_REGISTRATION_INVALID;
                    break;
                case 8:
                    results[i] = CIMOMConnectionStatus.CIMCLIENT_ERROR;
                    break;
                default:
                    results[i] = CIMOMConnectionStatus.SUCCESS;
                    break;
            }
        }
        return results;
    }


    public CimomAndDeviceStatus testCIMOMConnection(CIMOM[] cimoms, CIMObjectPath device) throws TPCServerException {
        return null;
    }

    public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs) throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException {
        return null;
    }

    /** As testCIMOMConnection: the simulated tests answer at once. */
    public CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] cimoms) throws TPCServerException {
        return testCIMOMConnection(cimoms);
    }

    public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs, String userId) throws TPCRemoteException,
            TPCServerException, InvalidParameterException, MissingParameterException {
        return null;
    }

    public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs, HashSet filterInfo, String filterType, boolean extraInfo)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        return null;
    }

    public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCRemoteException, TPCServerException {
        return null;
    }

    /** The simulated CIMOMs have service ids but no numeric ids: -1, as for an unknown URL. */
    public int getCIMOMIDforServiceURL(String pServiceURL) throws TPCServerException {
        return -1;
    }

    public TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom, String cimomId, String userId)
            throws TPCRemoteException, TPCServerException {
        return null;
    }

}
