/*
 * Keeps a database registry of element managers. It adds, updates, lists and deletes them, stores
 * per-user credentials with encrypted passwords, tests whether each one can be reached over a
 * socket, and asks a data server to start device discovery through the CIMOMs the element managers
 * point at. CIMOM management calls go straight to the CIMOMManager singleton. Public entry points
 * clone their input arrays, which also rewrites each URL to an IP-address form with an explicit
 * port, and then call protected variants with cloneInputArray false, so the changes this class
 * makes land on the clones. Every database method gets its own DBConnection from ServiceUtils,
 * commits once after its loop, rolls back and wraps any SQLException in a TPCServerException with
 * a specific message, and closes its cursor and connection in finally. The stored URL is what
 * matches client objects to rows.
 */
package com.ibm.tpc.dmc.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.dmc.api.ElementManager;
import com.ibm.tpc.dmc.api.ElementManagerCredentials;
import com.ibm.tpc.dmc.api.ElementManagerStatus;
import com.ibm.tpc.dmc.api.ElementManagerType;
import com.ibm.tpc.dmc.api.IElementManagerMgmtService;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEm;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEmCredentials;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredEmCredentialsTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredEmTable;
import com.ibm.tpc.infrastructure.database.tables.TResServerTable;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Holds no per-call state. The only instance field is status, and each operation opens and closes
 * its own database connection or socket. Concurrent calls share nothing in this class except the
 * static loggers and the Status object, which startup and shutdown change under the instance lock.
 */
public class ElementManagerMgmtService implements IElementManagerMgmtService {
    /**
     * Fully qualified class name passed as the class argument of every trace and message call, so
     * records from all methods carry the same source label whatever method wrote them.
     */
    private static final String CLASSNAME = ElementManagerMgmtService.class.getName();

    /**
     * Message logger for this class.
     */
    private static final ILogger msgLogger = LogManagerFactory.getMessageLogger("san.ElementManagerMgmtMsgLogger"); //$NON-NLS-1$

    /**
     * Trace logger for this class.
     */
    private static final ILogger trcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.ElementManagerMgmtTrcLogger"); //$NON-NLS-1$

    static {
        // Resource file the message logger resolves its message IDs from.
        msgLogger.setMessageFile("com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs"); //$NON-NLS-1$
    }

    // Message representing that we could not get a db connection.
    private static final TPCMessage GET_DB_CONNECTION_FAILED = new TPCMessage("HWNEM0001E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error adding an EM.
    private static final TPCMessage ADD_EM_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0002E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error updating an EM.
    private static final TPCMessage UPDATE_EM_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0003E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error removing an EM.
    private static final TPCMessage REMOVE_EM_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0004E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error getting EM's.
    private static final TPCMessage GET_EM_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0005E", null); //$NON-NLS-1$

    // Message representing that we encountered an error starting discovery.
    private static final TPCMessage START_DISCOVERY_ERROR_OCCURRED = new TPCMessage("HWNEM0006E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error getting the data
    // server.
    private static final TPCMessage GET_DATA_SERVER_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0007E", null); //$NON-NLS-1$

    // Message representing that the data server is not available.
    private static final TPCMessage DATA_SERVER_NOT_AVAILABLE = new TPCMessage("HWNEM0008E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error getting the CIMOM
    // URL's.
    private static final TPCMessage GET_CIMOM_URL_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0009E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error getting the
    // credentials for an EM.
    private static final TPCMessage GET_CREDENTIALS_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0010E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error removing credentials
    // for EM's.
    private static final TPCMessage REMOVE_CREDENTIALS_DB_ERROR_OCCURRED = new TPCMessage("HWNEM0011E", null); //$NON-NLS-1$

    // Message representing that we encountered a db error updating the EM
    // credentials.
    private static final TPCMessage SET_CREDENTIALS_DB_ERROR_OCCURERED = new TPCMessage("HWNEM0012E", null); //$NON-NLS-1$

    // Message representing that we encountered an error cloning the EM's.
    private static final TPCMessage CLONE_FAILED = new TPCMessage("HWNEM0015E", null); //$NON-NLS-1$

    // Message representing that we encountered an error encrypting a password.
    private static final TPCMessage ENCRYPT_FAILED = new TPCMessage("HWNEM0016E", null); //$NON-NLS-1$

    // Message representing that we encountered an error decrypting a password.
    private static final TPCMessage DECRYPT_FAILED = new TPCMessage("HWNEM0017E", null); //$NON-NLS-1$

    // Message representing that no EM exists for the credentials.
    private static final TPCMessage SET_CREDENTIALS_NO_ELEMENT_MANAGER = new TPCMessage("HWNEM0029E", null); //$NON-NLS-1$

    /**
     * The status of this service.
     */
    private Status status = new Status(5, 6);

    /**
     * Register one or more element managers.
     * 
     * @param elementManagers
     *            The element managers to add.
     * @return The cloned and modified array of element managers.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public ElementManager[] addElementManagers(ElementManager[] elementManagers) throws TPCRemoteException,
            TPCServerException {
        // Validate authorization prior to calling business logic.
        return addElementManagers(cloneElementManagers(elementManagers), false);
    }

    /**
     * Register one or more element managers.
     * 
     * @param elementManagers
     *            The element managers to add.
     * @param cloneInputArray
     *            If true then the element managers are cloned before they are
     *            modified.
     * @return If cloneInputArray is true then it will return the cloned and
     *         modified array, otherwise it will return the passed in modified
     *         arrray.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    protected ElementManager[] addElementManagers(ElementManager[] elementManagers, boolean cloneInputArray)
            throws TPCRemoteException, TPCServerException {
        final String methodName = "addElementManagers";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers));

        // The connection is taken before the optional cloning. If none is available, the call
        // fails at once with GET_DB_CONNECTION_FAILED, before any trace exit and before any
        // element manager is changed.
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        // The public addElementManagers already passes a cloned array with false here. True gives
        // other callers the same copy and the IP-based URL rewrite that cloneElementManagers
        // performs.
        if (cloneInputArray) {
            // Don't modify the original array, use a clone.
            elementManagers = cloneElementManagers(elementManagers);
        }

        try {
            // Flags each input whose URL already matches a stored element manager. For those
            // inputs it overwrites the object with the stored values, so the returned array
            // carries the existing ID instead of a new one. For example, inputs A (new) and B
            // (stored with ID 7) give {false, true}: only A is inserted, and B comes back with ID
            // 7.
            boolean[] duplicateResults = checkForDuplicateElementManagers(elementManagers, dbc);

            // One RegisteredEm instance is reused for every insert. populateDbElementManager
            // clears it first, so values from the previous element manager cannot leak into the
            // next row.
            RegisteredEm dbElementManager = new RegisteredEm();
            for (int i = 0; i < elementManagers.length; i++) {
                // Duplicates are skipped, so no row and no new identifier is produced for them,
                // and their objects keep the values copied from the database.
                if (!duplicateResults[i]) {
                    // Get the next identifier to use for the element manager.
                    elementManagers[i].setId(AutoIdentifier.getIdentifier(1, 1));

                    // Copy the element manager to the data base element manager.
                    populateDbElementManager(dbElementManager, elementManagers[i], false);

                    // Add the element manager to the db.
                    dbElementManager.insert(dbc);
                }
            }

            // A single commit after the loop makes the batch all-or-nothing for database errors.
            // An SQLException on any insert rolls back the rows inserted earlier in the same call,
            // and no array is returned.
            dbc.commit();
        } catch (SQLException sqle) {
            try {
                // A rollback failure is only traced, so the original SQLException is the one
                // reported to the caller inside ADD_EM_DB_ERROR_OCCURRED.
                dbc.rollback();
            } catch (Exception e) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
            }

            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(ADD_EM_DB_ERROR_OCCURRED, sqle);
        } finally {
            // Make sure we close the db connection.
            try {
                // Runs on success and on failure alike. A close error is swallowed so it cannot
                // replace a result already computed or an exception already thrown.
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        // The exit trace shows the element managers after new IDs were assigned or stored values
        // were copied in, so both new and duplicate entries appear with their final IDs.
        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, Arrays.asList(elementManagers));

        // If we made it this far return the modified element managers.
        return elementManagers;
    }

    /**
     * Deletes one or more element managers
     * 
     * @param elementManagers
     *            The element managers to delete.
     * @return An array of booleans indicating the element managers corresponding
     *         to the position in the passed in array. True implies the element
     *         manager was removed successfully, false otherwise.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean[] deleteElementManagers(ElementManager[] elementManagers) throws TPCRemoteException,
            TPCServerException {
        // Validate authorization prior to calling remove.
        return deleteElementManagers(cloneElementManagers(elementManagers), false);
    }

    /**
     * Deletes one or more element managers
     * 
     * @param elementManagers
     *            The element managers to delete.
     * @param cloneInputArray
     *            If true then the element managers are cloned before they are
     *            used.
     * @return An array of booleans indicating the element managers
     *         corresponding to the position in the passed in array. True
     *         implies the element manager was removed successfully, false
     *         otherwise.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    protected boolean[] deleteElementManagers(ElementManager[] elementManagers, boolean cloneInputArray)
            throws TPCServerException {
        final String methodName = "deleteElementManagers";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers));

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        // The public deleteElementManagers clones before calling here, which rewrites each URL
        // into the IP-based form that stored rows hold. With an uncloned array and false, URLs are
        // matched exactly as given.
        if (cloneInputArray) {
            // Don't alter the original array, make a clone.
            elementManagers = cloneElementManagers(elementManagers);
        }

        // Iterate through the EM's and get the ID's from the db so we can
        // remove the credentials.
        boolean[] deleteResults = new boolean[elementManagers.length];
        try {
            // Both where-clause tables are reused across iterations. put replaces the single key
            // each one holds, so every lookup filters on the current element manager only.
            Hashtable htWhereEm = new Hashtable();
            Hashtable htWhereEmCredentials = new Hashtable();
            for (int i = 0; i < elementManagers.length; i++) {
                htWhereEm.put(TResRegisteredEmTable.getColumnInfo("URL"), elementManagers[i].getUrl()); //$NON-NLS-1$
                // Matches on the URL column alone, so here the URL is the identity of an element
                // manager and any ID on the input object is ignored.
                RegisteredEm dbElementManager = RegisteredEm.retrieve(dbc, htWhereEm);
                // When no row matches, the result entry keeps its default false and no credentials
                // are touched.
                if (dbElementManager != null) {
                    // Delete the EM.
                    deleteResults[i] = (dbElementManager.delete(dbc) > 0);

                    // Delete the credentials.
                    htWhereEmCredentials.put(TResRegisteredEmCredentialsTable.getColumnInfo("EM_ID"), //$NON-NLS-1$
                            new Integer(dbElementManager.getEmId()));
                    // Removes the credentials of every user for this element manager, keyed by the
                    // ID read from the stored row. The returned count is not used, so an element
                    // manager with no credentials still reports true.
                    RegisteredEmCredentials.deletes(dbc, htWhereEmCredentials);
                }
            }

            // One commit covers the element manager deletes and the credential deletes together.
            // An SQLException on any of them undoes the whole batch, including entries already
            // marked true, and no result array is returned.
            dbc.commit();
        } catch (SQLException sqle) {
            try {
                dbc.rollback();
            } catch (Exception e) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
            }

            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(REMOVE_EM_DB_ERROR_OCCURRED, sqle);
        } finally {
            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        // getBooleanArrayString turns the primitive results into a readable list, because the
        // trace call takes objects.
        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, getBooleanArrayString(deleteResults));

        return deleteResults;
    }

    /**
     * Discovers device's through the given CIMOM's.
     * 
     * @param elementManagers
     *            The element managers to test for device discovery.
     * @param dataServerHost
     *            The host name of the data server.
     * @param dataServerPort
     *            The data servers port.
     * @return The unique CIMOM URL's used for the discovery.
     * @throws TPCRemoteException
     *             If a remote error occurs.
     * @throws TPCServerException
     *             If a server error occurs.
     */
    public String[] discoverDevicesThroughCimoms(ElementManager[] elementManagers, String dataServerHost,
            int dataServerPort) throws TPCRemoteException, TPCServerException {
        final String methodName = "discoverDevicesThroughCimoms";

        // The port is turned into a String so that every trace argument is an object in one array.
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, new Object[] { Arrays.asList(elementManagers),
                    dataServerHost, "" + dataServerPort });

        // Get the CIMOM urls from the DB.
        String[] cimomUrls = getElementManagerCimomUrls(elementManagers);

        // Create a unique set and convert back to string array.
        Set cimomUrlSet = new HashSet(Arrays.asList(cimomUrls));
        // getElementManagerCimomUrls gives null for element managers whose CIMOM ID matches no
        // registered CIMOM, and removing null keeps those out of the request. For example, three
        // element managers where two share URL U and one has no match give [U, U, null], which
        // becomes the set {U} and a one-element array.
        cimomUrlSet.remove(null);
        // The array is built from a HashSet, so its order is unrelated to the input order and it
        // is not index-aligned with elementManagers.
        cimomUrls = (String[]) cimomUrlSet.toArray(new String[cimomUrlSet.size()]);

        // When no URL is left, no request is sent and only an informational message is logged. The
        // empty array is then returned without an error.
        if (cimomUrlSet.size() > 0) {
            // The message gets the URL count and the set's string form, both as strings.
            msgLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName, "HWNEM0019I", //$NON-NLS-1$
                    new Object[] { "" + cimomUrlSet.size(), cimomUrlSet.toString() }); //$NON-NLS-1$

            // Create a name list to discover the known element managers.
            NameList element = new NameList();

            // Set the discovery ID.
            element.nlID = 110;

            // nlID and nlInfo are fixed values passed through as they stand. Together with the URL
            // array below they make the whole payload, so nothing about the element managers
            // except their CIMOM URLs reaches the data server.
            element.nlInfo = 104;

            // The CIMOM urls to check.
            element.ra = cimomUrls;

            // Send the request to the data server.
            Request request = new Request();
            // serviceName is looked up in RequestCode.serviceNames by the same type code, so the
            // two always agree. subType and the MUST_COMPLETE flag are the same for every
            // discovery request.
            request.typeCode = RequestCode.SCHED;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;
            request.requestData = element;
            // sendRequest opens and closes a new socket for this one request and turns any I/O
            // failure into a TPCServerException that names the host and port.
            Response response = sendRequest(request, dataServerHost, dataServerPort);
            // Any non-zero status from the data server is treated as a failure to start discovery.
            // The URLs are then not returned.
            if (response.status != 0)
                throw new TPCServerException(START_DISCOVERY_ERROR_OCCURRED);

            // Logged only after the data server accepted the request. It records the number of
            // CIMOMs used.
            msgLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName, "HWNEM0020I", //$NON-NLS-1$
                    new Object[] { "" + cimomUrlSet.size() }); //$NON-NLS-1$
        } else {
            msgLogger.message(IRecordType.TYPE_INFO, CLASSNAME, methodName, "HWNEM0021I"); //$NON-NLS-1$
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, cimomUrlSet);

        // Returns the deduplicated URLs, which is an empty array when nothing was sent.
        return cimomUrls;
    }

    /**
     * Discovers device's through the given CIMOM's.
     * 
     * @param elementManagers
     *            The element managers to test for device discovery.
     * @return The unique CIMOM URL's used for the discovery.
     * @throws TPCRemoteException
     *             If a remote error occurs.
     * @throws TPCServerException
     *             If a server error occurs.
     */
    public String[] discoverDevicesThroughCimoms(ElementManager[] elementManagers) throws TPCRemoteException,
            TPCServerException {
        final String methodName = "discoverDevicesThroughCimoms";

        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers));

        // This connection is used only to find the data server. It is closed before the discovery
        // overload runs, and that overload reads the CIMOM URLs on a connection of its own.
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        // Return just 1 out of the database.
        Server dataServer = null;

        // Get the cursor so we can clean up.
        Server.ServerCursor cursor = null;
        try {
            // Where clause to get the data server.
            Hashtable htWhere = new Hashtable();
            // Filters on SERVER_TYPE equal to 0, the value this method uses to pick out the data
            // server row.
            htWhere.put(TResServerTable.getColumnInfo("SERVER_TYPE"), new Integer(0)); //$NON-NLS-1$

            // Get the data server out of the database.
            cursor = Server.getCursor(dbc, htWhere, null);
            // Only the first matching row is used. If several rows match, which one comes first
            // depends on the query, and the rest are ignored.
            if (cursor.next()) {
                dataServer = cursor.getObject();
            }
        } catch (SQLException sqle) {
            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(GET_DATA_SERVER_DB_ERROR_OCCURRED, sqle);
        } finally {
            // The cursor is closed before the connection, and both are released before the network
            // call below, so no database resource is held while waiting on the data server.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Safe to ignore at this point.
                }
            }

            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        // We don't have a data server to talk to so we have to bail.
        if (dataServer == null) {
            // Thrown after cleanup, so the connection is already closed. An empty result and a
            // missing server row both end here.
            throw new TPCServerException(DATA_SERVER_NOT_AVAILABLE);
        }

        // Delegates with the stored server name and port number. Only the network call and the
        // CIMOM lookup happen in the overload.
        String[] cimomUrls = discoverDevicesThroughCimoms(elementManagers, dataServer.getServerName(), dataServer
                .getPortNumber());

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, Arrays.asList(cimomUrls));

        return cimomUrls;
    }

    /**
     * Get the CIMOM URL's used by the EM's.
     * 
     * @param elementManagers
     *            The EM's to get the CIMOM URL's for.
     * @return The CIMOM URL's of the passed in EM's.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    public String[] getElementManagerCimomUrls(ElementManager[] elementManagers) throws TPCRemoteException,
            TPCServerException {
        final String methodName = "getElementManagerCimomUrls";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers));

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        // Get the cursor so we can clean up.
        RegisteredCimom.RegisteredCimomCursor cursor = null;
        String[] cimomUrls = null;
        try {
            // Null where and order arguments read every registered CIMOM. The table is loaded once
            // rather than queried once per element manager.
            cursor = RegisteredCimom.getCursor(dbc, null, null);

            // Populate our map with all the registered CIMOM URL's.
            Map cimomUrlMap = new HashMap();
            while (cursor.next()) {
                RegisteredCimom dbCimom = cursor.getObject();
                // Keys are built as decimal strings both here and in the lookup below, so an int
                // ID and a stored ID compare as equal text. Changing the key form on one side only
                // would make every lookup miss.
                cimomUrlMap.put("" + dbCimom.getRegCimomId(), dbCimom.getServiceUrl()); //$NON-NLS-1$
            }

            // Now use the map with the CIMOM ID's of the specified EM's to
            // populate the return array.
            cimomUrls = new String[elementManagers.length];
            // The output is index-aligned with the input: entry i is the service URL for
            // elementManagers[i], or null when its CIMOM ID matches no registered CIMOM. For
            // example, IDs 3, 3 and 9 with only CIMOM 3 registered give [U3, U3, null].
            for (int i = 0; i < elementManagers.length; i++) {
                cimomUrls[i] = (String) cimomUrlMap.get("" + elementManagers[i].getCimomId()); //$NON-NLS-1$
            }
        } catch (SQLException sqle) {
            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(GET_CIMOM_URL_DB_ERROR_OCCURRED, sqle);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Safe to ignore at this point.
                }
            }

            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, Arrays.asList(cimomUrls));

        return cimomUrls;
    }

    /**
     * Return the credentials for one or more ElementManagers for a particular
     * userId.
     * 
     * @param elementManagers
     *            The element managers to get the credentials for.
     * @param userId
     *            The user identification associated with the credentials.
     * @return The credentials corresponding to the element manager in the
     *         position in the passed in array.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    public ElementManagerCredentials[] getElementManagerCredentials(ElementManager[] elementManagers, String userId)
            throws TPCRemoteException, TPCServerException {
        final String methodName = "getElementManagerCredentials";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers), userId);

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        // Get the cursor so we can clean up.
        RegisteredEmCredentials.RegisteredEmCredentialsCursor cursor = null;
        ElementManagerCredentials[] credentials = null;
        try {
            // Query the table for the specified user ID.
            Hashtable htWhereEmCredentials = new Hashtable();
            // Only rows stored for this userId are read, so each element manager can map to this
            // user's entry and no other.
            htWhereEmCredentials.put(TResRegisteredEmCredentialsTable.getColumnInfo("USER_ID"), userId); //$NON-NLS-1$
            cursor = RegisteredEmCredentials.getCursor(dbc, htWhereEmCredentials, null);

            // Populate our map with all the element manager credentials.
            Map dbCredentialsMap = new HashMap();
            while (cursor.next()) {
                RegisteredEmCredentials dbCredentials = cursor.getObject();
                // Keyed by the element manager ID as a decimal string, matching the key built from
                // the stored row below. If two rows had the same ID, the one read last would
                // replace the other in the map.
                dbCredentialsMap.put("" + dbCredentials.getEmId(), dbCredentials); //$NON-NLS-1$
            }

            // Now use the map with the specified EM ID's to populate the
            // return array.
            Hashtable htWhereEm = new Hashtable();
            credentials = new ElementManagerCredentials[elementManagers.length];
            // Each input is resolved to its stored row by URL exactly as given, because this
            // method does not clone. A URL in a form other than the stored one finds no row.
            for (int i = 0; i < elementManagers.length; i++) {
                // Get the ID from the DB.
                htWhereEm.put(TResRegisteredEmTable.getColumnInfo("URL"), elementManagers[i].getUrl()); //$NON-NLS-1$
                RegisteredEm dbElementManager = RegisteredEm.retrieve(dbc, htWhereEm);
                // The entry stays null when the element manager is not registered or this user has
                // no credentials for it, so any element of the returned array may be null.
                if (dbElementManager != null) {
                    RegisteredEmCredentials dbCredentials = (RegisteredEmCredentials) dbCredentialsMap.get(""
                            + dbElementManager.getEmId()); //$NON-NLS-1$
                    // toElementManagerCredentials decrypts the stored password. A decryption
                    // failure aborts the whole call with DECRYPT_FAILED, and as a
                    // TPCServerException it passes the SQLException handler unchanged.
                    if (dbCredentials != null)
                        credentials[i] = toElementManagerCredentials(dbCredentials);
                }
            }
        } catch (SQLException sqle) {
            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(GET_CREDENTIALS_DB_ERROR_OCCURRED, sqle);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Safe to ignore at this point.
                }
            }

            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, Arrays.asList(credentials));

        return credentials;
    }

    /**
     * Returns all the element managers that were added.
     * 
     * @return An array of element managers that were added.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    public ElementManager[] getElementManagers() throws TPCRemoteException, TPCServerException {
        final String methodName = "getElementManagers";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        // Create an EM cursor.
        RegisteredEm.RegisteredEmCursor cursor = null;
        ArrayList elementManagerList = new ArrayList();
        try {
            // Reads every row with no filter and no ordering argument. Each row is converted at
            // once, so the list holds only client objects and the cursor can be closed in finally.
            cursor = RegisteredEm.getCursor(dbc, null, null);
            while (cursor.next()) {
                elementManagerList.add(toElementManager(cursor.getObject()));
            }
        } catch (SQLException sqle) {
            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(GET_EM_DB_ERROR_OCCURRED, sqle);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Safe to ignore at this point.
                }
            }

            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        // The list itself is traced, before it is copied into the returned array.
        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, elementManagerList);

        // Finally convert the list to an array.
        return (ElementManager[]) elementManagerList.toArray(new ElementManager[elementManagerList.size()]);
    }

    /**
     * Remove the credentials for each of the ElementManagers passed in.
     * 
     * @param credentials
     *            The credentials to remove.
     * @return An array of booleans indicating the credentials corresponding to
     *         the position in the passed in array. True implies the credentials
     *         was removed successfully, false otherwise.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    public boolean[] removeElementManagerCredentials(ElementManagerCredentials[] credentials)
            throws TPCRemoteException, TPCServerException {
        // The trace label differs from the Java method name, so trace records for this method
        // appear under this label.
        final String methodName = "deleteElementManagerCredentials";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(credentials));

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        boolean[] removeResults = new boolean[credentials.length];
        try {
            // One RegisteredEmCredentials is reused, and populateDbElementManagerCredentials
            // clears it each time. That call also encrypts any password, so an encryption failure
            // aborts the call with ENCRYPT_FAILED before the commit.
            RegisteredEmCredentials dbCredentials = new RegisteredEmCredentials();
            for (int i = 0; i < credentials.length; i++) {
                // Delete the EM & user credentials.
                populateDbElementManagerCredentials(dbCredentials, credentials[i]);
                // An entry is true only when the delete removed at least one row. Which columns
                // the delete matches on is decided by RegisteredEmCredentials from the populated
                // fields.
                removeResults[i] = (dbCredentials.delete(dbc) > 0);
            }

            // One commit for all entries, so an SQLException on any delete rolls back the earlier
            // deletes as well and no result array is returned.
            dbc.commit();
        } catch (SQLException sqle) {
            try {
                dbc.rollback();
            } catch (Exception e) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
            }

            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(REMOVE_CREDENTIALS_DB_ERROR_OCCURRED, sqle);
        } finally {
            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, getBooleanArrayString(removeResults));

        return removeResults;
    }

    /**
     * Remove all element manager credentials stored for the given user.
     * 
     * @param userId
     *            The user identification associated with the credentials.
     * @return The number of credentials removed.
     */
    public int removeElementManagerCredentials(String userId) throws TPCRemoteException, TPCServerException {
        final String methodName = "deleteElementManagerCredentials";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, userId);

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        int removeCount = 0;
        try {
            // Where clause to delete credentials.
            Hashtable htWhere = new Hashtable();
            // Deletes every credential row for this user, across all element managers, in a single
            // call.
            htWhere.put(TResRegisteredEmCredentialsTable.getColumnInfo("USER_ID"), userId); //$NON-NLS-1$

            // Delete the credentials based on the userId.
            removeCount = RegisteredEmCredentials.deletes(dbc, htWhere);
            // Committed right after the single delete. On SQLException the rollback leaves the
            // rows in place, and the count is not returned.
            dbc.commit();
        } catch (SQLException sqle) {
            try {
                dbc.rollback();
            } catch (Exception e) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
            }

            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(REMOVE_CREDENTIALS_DB_ERROR_OCCURRED, sqle);
        } finally {
            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, removeCount);

        // The count is the value returned by deletes, so it is 0 when the user had no stored
        // credentials.
        return removeCount;
    }

    /**
     * Set the credentials for each of the ElementManagers passed in.
     * 
     * @param credentials
     *            The credentials to set.
     * @return An array of booleans indicating the credentials corresponding to
     *         the position in the passed in array. True implies the credentials
     *         was updated successfully, false otherwise.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    public boolean[] setElementManagerCredentials(ElementManagerCredentials[] credentials) throws TPCRemoteException,
            TPCServerException {
        // As in the removal methods, the trace label is not the Java method name.
        final String methodName = "updateElementManagerCredentials";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(credentials));

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        boolean[] updateResults = new boolean[credentials.length];
        try {
            // The where clause and the credentials object are both reused for each entry. put
            // replaces the EM_ID value, and the populate call clears the object.
            Hashtable htWhere = new Hashtable();
            RegisteredEmCredentials dbCredentials = new RegisteredEmCredentials();
            for (int i = 0; i < credentials.length; i++) {
                // Insure the EM is an internal known EM. Can't modify
                // credentials for non-registered EM's.
                htWhere.put(TResRegisteredEmTable.getColumnInfo("EM_ID"), //$NON-NLS-1$
                        new Integer(credentials[i].getElementManagerId()));

                RegisteredEm.RegisteredEmCursor cursor = null;
                try {
                    // Before anything is written for a credential, this checks that a registered
                    // element manager row exists with that credential's element manager ID.
                    cursor = RegisteredEm.getCursor(dbc, htWhere, null);
                    // A single unknown ID rolls back every update or insert already made in this
                    // call and fails the whole batch with SET_CREDENTIALS_NO_ELEMENT_MANAGER.
                    // Being a TPCServerException, it skips the SQLException handler, and the inner
                    // and outer finally blocks still close the cursor and the connection.
                    if (!cursor.next()) {
                        try {
                            dbc.rollback();
                        } catch (Exception e) {
                            if (trcLogger.isLogging())
                                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
                        }

                        throw new TPCServerException(SET_CREDENTIALS_NO_ELEMENT_MANAGER);
                    }

                    // Populate the credentials, then attempt to update them in
                    // the DB.
                    populateDbElementManagerCredentials(dbCredentials, credentials[i]);
                    // Tries an update first and inserts when no row changed. The result entry is
                    // set to true only on the update path, so a newly inserted credential reports
                    // false. For example, one existing and one new credential give {true, false},
                    // and both are stored after the commit.
                    if (dbCredentials.update(dbc) < 1) {
                        // We could not update so we need to insert.
                        dbCredentials.insert(dbc);
                    } else {
                        // Updated successfully.
                        updateResults[i] = true;
                    }
                } finally {
                    // Closed on every iteration, so cursors do not pile up over a long array, and
                    // also when the unknown-ID exception leaves the loop.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            // Safe to ignore at this point.
                        }
                    }
                }
            }

            // The commit comes only after every credential has passed the existence check and been
            // written. Until then nothing in the batch is permanent.
            dbc.commit();
        } catch (SQLException sqle) {
            try {
                dbc.rollback();
            } catch (Exception e) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
            }

            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(SET_CREDENTIALS_DB_ERROR_OCCURERED, sqle);
        } finally {
            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, getBooleanArrayString(updateResults));

        return updateResults;
    }

    /**
     * Tests the connections from the TPC server to the element managers.
     * Element managers known not to have a URL are not tested and are
     * considered available.
     * 
     * @param elementManagers
     *            The element managers to test.
     * @param persist
     *            Indicates this test should change the status of the element
     *            manager.
     * @return The array of element managers regardless of the persist setting.
     *         The element managers status information is modified accordingly.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    public ElementManager[] testElementManagerConnections(ElementManager[] elementManagers, boolean persist)
            throws TPCRemoteException, TPCServerException {
        // Cloning turns each URL into an IP address with an explicit port, so url.getPort() below
        // returns a concrete port. Statuses are set on the clones, and persisted statuses are
        // written from them.
        return testElementManagerConnections(cloneElementManagers(elementManagers), persist, false);
    }

    /**
     * Tests the connections from the TPC server to the element managers.
     * Element managers known not to have a URL are not tested and are
     * considered available.
     * 
     * @param elementManagers
     *            The element managers to test.
     * @param persist
     *            Indicates this test should change the status of the element
     *            manager.
     * @param cloneInputArray
     *            Indicates we must clone the array.
     * @return The array of element managers regardless of the persist setting.
     *         The element managers status information is modified accordingly.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    protected ElementManager[] testElementManagerConnections(ElementManager[] elementManagers, boolean persist,
            boolean cloneInputArray) throws TPCServerException {
        final String methodName = "testElementManagerConnections";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers), Boolean
                    .valueOf(persist));

        // Don't modify the original array, if they wanted anything more than
        // connectivity they need to call list.
        if (cloneInputArray) {
            // Only status and timestamp are changed below, and the clone keeps them off the
            // caller's objects.
            elementManagers = cloneElementManagers(elementManagers);
        }

        // A single socket variable is reused. finally closes it and sets it back to null on every
        // pass, so an entry that is skipped or fails never closes the previous entry's socket a
        // second time.
        Socket socket = null;
        for (int i = 0; i < elementManagers.length; i++) {
            // Element managers flagged isKnownNonUrl skip the connect and go straight to
            // AVAILABLE, so they are always reported as available.
            try {
                // Do not perform connectivity test on known non-url discovered
                // element managers.
                if (!elementManagers[i].isKnownNonUrl()) {
                    // Create the socket based on the URL.
                    String emUrl = elementManagers[i].getUrl();
                    // Only the host and port of the URL are used. The protocol and path are never
                    // exercised, so the test shows TCP reachability, not that the element manager
                    // answers requests.
                    URL url = new URL(emUrl);
                    // Opening the connection is the whole test. Nothing is sent, and the socket is
                    // closed in finally.
                    socket = new Socket(url.getHost(), url.getPort());
                }

                // At this point, if no exceptions are thrown we consider the
                // device to be available.
                elementManagers[i].setStatus(ElementManagerStatus.AVAILABLE);
            } catch (MalformedURLException e) {
                // MalformedURLException is a subclass of IOException, so this clause has to come
                // before the IOException one. It aborts the whole test with HWNEM0013E naming the
                // URL, instead of marking one entry UNAVAILABLE, and later entries are not tested
                // or persisted.
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);

                throw new TPCServerException(new TPCMessage("HWNEM0013E", new String[] { elementManagers[i].getUrl() }), //$NON-NLS-1$
                        e);
            } catch (IOException e) {
                // Any other I/O failure, such as an unknown host or a refused connection, only
                // marks this element manager UNAVAILABLE, and the loop goes on to the next one.
                elementManagers[i].setStatus(ElementManagerStatus.UNAVAILABLE);
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e2) {
                        // Safe to ignore at this point.
                    }
                    // Resetting to null stops the next iteration's finally from acting on a socket
                    // that is already closed.
                    socket = null;
                }
            }

            // At this point we have done tested whether we can or not connect
            // to the element manager so we
            // need to set the time stamp.
            elementManagers[i].setStatusTimestamp(new Timestamp(System.currentTimeMillis()));
        }

        // Every tested entry gets a timestamp, whichever way the test went. With persist, statuses
        // go through the protected update with false because the array is already cloned. Its
        // boolean results are not used, so an entry with no matching row still comes back with its
        // new status.
        if (persist) {
            // Now persist using protected method because cloned array has
            // already been cloned.
            updateElementManagers(elementManagers, false);
        }

        // The trace shows statuses and timestamps whether or not they were persisted.
        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, Arrays.asList(elementManagers));

        // Return the cloned and modified input args even if the persist setting
        // is false so the user knows the current status.
        return elementManagers;
    }

    /**
     * Updates the DB to match the instances passed in.
     * 
     * @param elementManagers
     *            The element managers to update.
     * @return Array of Boolean indicating if the element manager was updated.
     *         True indicated update succeeded, false otherwise. The array
     *         indices correspond to the passed in element managers.
     * @throws TPCRemoteException
     *             If a remote error occurred.
     * @throws TPCServerException
     *             If a server error occurred.
     */
    public boolean[] updateElementManagers(ElementManager[] elementManagers) throws TPCRemoteException,
            TPCServerException {
        // Call protected that does not clone argument.
        return updateElementManagers(cloneElementManagers(elementManagers), false);
    }

    /**
     * Updates the DB to match the instances passed in.
     * 
     * @param elementManagers
     *            The element managers to update.
     * @param cloneInputArray
     *            If true then the element managers are cloned before they are
     *            used.
     * @return Array of Boolean indicating if the element manager was updated.
     *         True indicated update succeeded, false otherwise. The array
     *         indices correspond to the passed in element managers.
     * @throws TPCServerException
     *             If a server error occurred.
     */
    protected boolean[] updateElementManagers(ElementManager[] elementManagers, boolean cloneInputArray)
            throws TPCServerException {
        final String methodName = "updateElementManagers";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers));

        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null) {
            throw new TPCServerException(GET_DB_CONNECTION_FAILED);
        }

        // The public updateElementManagers already passes a clone, and
        // testElementManagerConnections also calls this with false for its cloned array.
        if (cloneInputArray) {
            // Let's not modify the original array.
            elementManagers = cloneElementManagers(elementManagers);
        }

        boolean[] updateResults = new boolean[elementManagers.length];
        try {
            // One RegisteredEm is reused for every update. populateDbElementManager clears it each
            // time, so unset fields of one entry do not take values from the previous entry.
            RegisteredEm dbElementManager = new RegisteredEm();
            for (int i = 0; i < elementManagers.length; i++) {
                // Passing true keeps the client's ID out of the populated object. Fields that are
                // null, or equal to Integer.MIN_VALUE, on the input stay at their cleared value
                // instead of being copied.
                populateDbElementManager(dbElementManager, elementManagers[i], true);
                // An entry is true when at least one row changed. An element manager with no
                // matching row gives false without an error.
                updateResults[i] = (dbElementManager.update(dbc) > 0);
            }

            // One commit for all updates. An SQLException on any of them rolls back the earlier
            // ones, and no result array is returned.
            dbc.commit();
        } catch (SQLException sqle) {
            try {
                dbc.rollback();
            } catch (Exception e) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);
            }

            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, sqle);

            // Set as a TPC server exception so it gets logged on the client.
            throw new TPCServerException(UPDATE_EM_DB_ERROR_OCCURRED, sqle);
        } finally {
            // Make sure we close the db connection.
            try {
                dbc.close();
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, getBooleanArrayString(updateResults));

        return updateResults;
    }

    /**
     * Check for duplicate element managers across the in-coming and database
     * groups of element manager elements.
     * 
     * @param elementManagers
     *            The element managers to check in the database.
     * @param connection
     *            The database connection of the caller.
     * @return An array of booleans indicating the element managers corresponding
     *         to the position in the passed in array. True implies the element
     *         manager was already contained in the database, false otherwise.
     *         For true indices the element manager associated is updated with
     *         the database element manager instance.
     * @throws TPCRemoteException
     *             If the operation fails for remote reasons.
     * @throws TPCServerException
     *             If the operation fails due to reasons beyond your control.
     */
    private boolean[] checkForDuplicateElementManagers(ElementManager[] elementManagers, DBConnection connection)
            throws TPCRemoteException, TPCServerException {
        final String methodName = "checkForDuplicateElementManagers";
        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, Arrays.asList(elementManagers), connection);

        // Create the result.
        boolean[] results = new boolean[elementManagers.length];

        // Get element managers present in database.
        ElementManager[] dbElementManagers = getElementManagers();

        // Use a sub-group to finish the check.
        for (int i = 0; i < elementManagers.length; i++) {
            // The connection argument is only traced. Stored element managers are read through
            // getElementManagers, which opens and closes a separate connection and loads the whole
            // table once per call.
            ElementManager em = elementManagers[i];
            String url = em.getUrl();
            for (int j = 0; j < dbElementManagers.length; j++) {
                // URLs are compared with exact String equality, so an input is recognised only
                // when its URL is in the stored form. A host-name URL and its IP form count as
                // different.
                if (dbElementManagers[j].getUrl().equals(url)) {
                    if (trcLogger.isLogging())
                        trcLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "Element manager " + url + //$NON-NLS-1$
                                " is already registered."); //$NON-NLS-1$

                    // Found a duplicate element manager. Copy the database
                    // instance values into the passed in element manager.
                    em.copy(dbElementManagers[j]);
                    // The break stops at the first stored match, so each input copies its values
                    // from at most one stored element manager.
                    results[i] = true;
                    break;
                }
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, results);

        return results;
    }

    /**
     * Method to clone a set of element managers. This must be done because
     * modifications are made to the element managers before they are saved.
     * The URL of each clone is converted to an IP address based URL.
     * 
     * @throws TPCServerException
     *             If a clone operation fails.
     */
    private static ElementManager[] cloneElementManagers(ElementManager[] elementManagers) throws TPCServerException {
        final String methodName = "cloneElementManagers";
        // The result always has the input's length. An exception on any element abandons the
        // array, so no partly filled array is ever returned.
        ElementManager[] clones = new ElementManager[elementManagers.length];
        for (int i = 0; i < clones.length; i++) {
            // The copy is made before the URL is rewritten, so the caller's object keeps its
            // original URL.
            try {
                // Clone first.
                clones[i] = (ElementManager) elementManagers[i].clone();

                // Then convert the URL to an IP address based URL.
                clones[i].setUrl(ElementManagerMgmtService.convertToIpAddressBasedUrl(clones[i].getUrl(), clones[i]
                        .isKnownNonUrl()));
            } catch (CloneNotSupportedException cnse) {
                if (trcLogger.isLogging()) {
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, cnse);
                }

                // CloneNotSupportedException arises before clones[i] is assigned, so the message
                // carries no URL.
                throw new TPCServerException(CLONE_FAILED, cnse);
            } catch (MalformedURLException me) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, me);

                // setUrl has not run at this point, so clones[i] still holds the original URL and
                // the message names the address the caller supplied.
                throw new TPCServerException(new TPCMessage("HWNEM0013E", new String[] { clones[i].getUrl() }), //$NON-NLS-1$
                        me);
            } catch (UnknownHostException ue) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, ue);

                // HWNEM0014E is used when the host name cannot be resolved to an address. It again
                // names the original URL.
                throw new TPCServerException(new TPCMessage("HWNEM0014E", new String[] { clones[i].getUrl() }), //$NON-NLS-1$
                        ue);
            }
        }

        return clones;
    }

    /**
     * Rewrites a URL so that its host is a numeric address and its port is explicit. The host is
     * resolved with InetAddress.getByName, which may do a name lookup. The path from getFile keeps
     * any query string. For example, an https URL with no port gains port 443 from getDefaultPort,
     * and one with port 5989 keeps it. Strings flagged as known non-URLs pass through untouched.
     */
    public static String convertToIpAddressBasedUrl(String urlString, boolean isKnownNonUrl)
            throws MalformedURLException, UnknownHostException, TPCServerException {
        // Known non-URL values are returned before any parsing, so they never throw
        // MalformedURLException or UnknownHostException.
        if (isKnownNonUrl) {
            return urlString;
        }

        // Ensure we can create a URL object.
        URL url = new URL(urlString);

        // Convert the host name to an IP address. If the passed in host name is
        // already an IP address then
        // it will just get back that address.
        String ipAddress = InetAddress.getByName(url.getHost()).getHostAddress();

        // Get the port, if it is less than 0, then we need to use the default
        // port.
        int port = url.getPort();
        // URL.getPort returns -1 when no port is written. Replacing it with the protocol's default
        // makes equal endpoints, written with and without a port, give the same string, which the
        // URL comparisons rely on.
        if (port < 0)
            port = url.getDefaultPort();

        // Reform the URL as IP address based.
        url = new URL(url.getProtocol(), ipAddress, port, url.getFile());
        // The four-argument URL constructor rebuilds only from protocol, address, port and file,
        // so any user-info or fragment in the input is dropped.
        return url.toString();
    }

    /**
     * Method wrapping an array of boolean objects.
     * 
     * @param booleans
     *            The array of boolean objects to print.
     * @return The string representation of the boolean array.
     */
    private static String getBooleanArrayString(boolean[] booleans) {
        // There is no array ouput so cast as booleans and add to a list,
        // then output the list.
        ArrayList booleanObjects = new ArrayList();
        // Each primitive is boxed so that ArrayList.toString can print it. For example, {true,
        // false} becomes "[true, false]", and an empty array gives "[]".
        for (int i = 0; i < booleans.length; i++) {
            booleanObjects.add(booleans[i] ? Boolean.TRUE : Boolean.FALSE);
        }

        return booleanObjects.toString();
    }

    /**
     * Method to populate a relational instance of an EM.
     * 
     * @param dbElementManager
     *            The DB EM to populate.
     * @param elementManager
     *            The EM from the client to copy into the DB EM.
     * @param isUpdate
     *            True if the DB EM is used for an update, in which case the ID
     *            is not set.
     */
    private static void populateDbElementManager(RegisteredEm dbElementManager, ElementManager elementManager,
            boolean isUpdate) {
        // Clear the values left over from a previously populated element
        // manager since the instance is reused.
        dbElementManager.clear();

        // Only set the ID if the element manager has one in the case we are
        // adding it to the DB initially.
        if (!isUpdate && elementManager.getId() != Integer.MIN_VALUE)
            dbElementManager.setEmId(elementManager.getId());

        // Each field is copied only when set on the client object. Null means unset for object
        // fields, and Integer.MIN_VALUE means unset for the ID and CIMOM ID. Unset fields keep
        // whatever clear left in the object.
        if (elementManager.getUrl() != null)
            dbElementManager.setUrl(elementManager.getUrl());

        if (elementManager.getDisplayName() != null)
            dbElementManager.setDisplayName(elementManager.getDisplayName());

        if (elementManager.getDescription() != null)
            dbElementManager.setDescription(elementManager.getDescription());

        if (elementManager.getVersion() != null)
            dbElementManager.setVersion(elementManager.getVersion());

        // Type and status are stored by their numeric IDs. toElementManager turns them back with
        // ElementManagerType.toType and ElementManagerStatus.toStatus.
        if (elementManager.getType() != null)
            dbElementManager.setEmType(elementManager.getType().getId());

        if (elementManager.getStatus() != null)
            dbElementManager.setStatus(elementManager.getStatus().getId());

        if (elementManager.getStatusTimestamp() != null)
            dbElementManager.setStatusTimestamp(elementManager.getStatusTimestamp());

        // Integer.MIN_VALUE marks a CIMOM ID that was never set, so such a value is not written to
        // the registered CIMOM column.
        if (elementManager.getCimomId() != Integer.MIN_VALUE)
            dbElementManager.setRegCimomId(elementManager.getCimomId());
    }

    /**
     * Method to populate a relational instance of ElementManagerCredentials.
     * 
     * @param dbEmCredentials
     *            The DB EM credentials to populate.
     * @param emCredentials
     *            The EM credentials from the client to copy into the DB
     *            credentials.
     * @throws TPCServerException
     *             If the password could not be encrypted.
     */
    private static void populateDbElementManagerCredentials(RegisteredEmCredentials dbEmCredentials,
            ElementManagerCredentials emCredentials) throws TPCServerException {
        final String methodName = "populateDbElementManagerCredentials";
        // Clears the reused object first, so a field unset on this credential cannot keep the
        // previous credential's value.
        dbEmCredentials.clear();

        // Integer.MIN_VALUE marks an unset element manager ID, as in populateDbElementManager.
        if (emCredentials.getElementManagerId() != Integer.MIN_VALUE)
            dbEmCredentials.setEmId(emCredentials.getElementManagerId());

        if (emCredentials.getUserId() != null)
            dbEmCredentials.setUserId(emCredentials.getUserId());

        if (emCredentials.getElementManagerUserId() != null)
            dbEmCredentials.setEmUserId(emCredentials.getElementManagerUserId());

        if (emCredentials.getElementManagerPassword() != null) {
            try {
                // The password is encrypted with SRMCrypto before it reaches the database object,
                // and a null password is left unset rather than encrypted. Any encryption
                // exception becomes ENCRYPT_FAILED, which the callers' SQLException handlers do
                // not catch.
                dbEmCredentials.setEmPassword(SRMCrypto.encrypt(emCredentials.getElementManagerPassword()));
            } catch (Exception e) {
                if (trcLogger.isLogging())
                    trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);

                throw new TPCServerException(ENCRYPT_FAILED, e);
            }
        }
    }

    /**
     * Method to send a request to the datasever.
     * 
     * @param request
     *            The request to send to the data server.
     * @param dataServerHost
     *            The host name of the data server.
     * @param dataServerPort
     *            The data servers port.
     * @return The response from the data server. If the server was not able to
     *         service the request the status will indicate so.
     * @throws TPCServerException
     *             If the data server could not be reached.
     */
    private static Response sendRequest(Request request, String dataServerHost, int dataServerPort)
            throws TPCServerException {
        final String methodName = "sendRequest";

        if (trcLogger.isLogging())
            trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, new Object[] { request, dataServerHost,
                    "" + dataServerPort });

        // Create a socket transceiver.
        SocketTransceiver transceiver = null;

        // Declare the response variable to eventually set.
        Response response = null;

        // Create a socket to the data server.
        try {
            // A new socket is opened for each request and wrapped in a SocketTransceiver together
            // with the host name. If the socket cannot connect, the transceiver stays null and
            // there is nothing to close.
            transceiver = new SocketTransceiver(new Socket(dataServerHost, dataServerPort), dataServerHost);
            // transmitRequest is called with null as its second argument, and its Response is
            // returned as received. Judging the status is left to the caller.
            response = transceiver.transmitRequest(request, null);
        } catch (IOException e) {
            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);

            // Connection and transmission I/O errors both come out as HWNEM0018E, with the single
            // argument "host:port" built from the two parameters.
            throw new TPCServerException(new TPCMessage("HWNEM0018E", new String[] { //$NON-NLS-1$
                    dataServerHost + ":" + dataServerPort }), e); //$NON-NLS-1$
        } finally {
            // Make sure we close the transceiver.
            try {
                if (transceiver != null) {
                    // The transceiver is closed on every path that created it, and a close error
                    // is ignored so the response or the exception is kept.
                    transceiver.close();
                }
            } catch (Exception e) {
                // Safe to ignore at this point.
            }
        }

        if (trcLogger.isLogging())
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, response);

        return response;
    }

    /**
     * Method to get a client element manager based on a database element manager.
     * 
     * @param dbEm
     *            The database element manager instance to convert.
     * @return The client instance equivalent of the database instance.
     */
    public static ElementManager toElementManager(RegisteredEm dbEm) {
        // Builds the client object through its constructor from every stored column, turning the
        // numeric type and status IDs back into their objects. Being public and static, it
        // converts rows without needing a service instance.
        ElementManager em = new ElementManager(dbEm.getEmId(), dbEm.getUrl(), dbEm.getDisplayName(), dbEm
                .getDescription(), dbEm.getVersion(), ElementManagerType.toType(dbEm.getEmType()), ElementManagerStatus
                .toStatus(dbEm.getStatus()), dbEm.getStatusTimestamp(), dbEm.getRegCimomId());
        return em;
    }

    /**
     * Method to get a client element manager credentials based on a database
     * element manager credentials.
     * 
     * @param dbEmCredentials
     *            The database element manager credentials instance to convert.
     * @return The client instance equivalent of the database instance.
     */
    private static ElementManagerCredentials toElementManagerCredentials(RegisteredEmCredentials dbEmCredentials)
            throws TPCServerException {
        final String methodName = "toElementManagerCredentials";
        String password = dbEmCredentials.getEmPassword();
        try {
            // A null stored password stays null instead of being passed to decrypt. The decrypted
            // plaintext is what goes into the returned client object.
            if (password != null)
                password = SRMCrypto.decrypt(password);
        } catch (Exception e) {
            if (trcLogger.isLogging())
                trcLogger.exception(IRecordType.TYPE_ERR, CLASSNAME, methodName, e);

            throw new TPCServerException(DECRYPT_FAILED, e);
        }

        ElementManagerCredentials emCredentials = new ElementManagerCredentials(dbEmCredentials.getEmId(),
                dbEmCredentials.getUserId(), dbEmCredentials.getEmUserId(), password);
        return emCredentials;
    }

    /**
     * Adds to the list of CIMOMs to perform query on.
     * 
     * @param cimoms
     *            Array of user defined CIMOMs.
     * 
     * @return array of cimom IDs Array of unique CIMOM IDs assigned to each
     *         CIMOM in the CIMOMs array.
     * 
     * @see #deleteCIMOMs(String[])
     * @see #getCIMOMIDs()
     * @see #getCIMOMs()
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public String[] addCIMOMs(CIMOM[] cimoms) throws TPCRemoteException, TPCServerException {
        // Validate authorization prior to calling CIMOMManager.
        return CIMOMManager.getCIMOMManager().addCIMOMs(cimoms);
    }

    /**
     * Remove CIMOMs from the list of CIMOMs to perform device discoverd on.
     * 
     * @param cimomURLs
     *            Array of CIMOMs to remove.
     * 
     * @see #addCIMOMs(CIMOM[])
     * @see #getCIMOMIDs()
     * @see #getCIMOMs()
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public void deleteCIMOMs(String[] cimomURLs) throws TPCRemoteException, TPCServerException {
        // Validate authorization prior to calling CIMOMManager.
        CIMOMManager.getCIMOMManager().deleteCIMOMs(cimomURLs);
    }

    /**
     * Discovers a list of CIMOMs.
     * 
     * @param DAs
     *            The DAs to use for the discovery.
     * @param localSubnet
     *            The local subnet setting passed to the CIMOM manager.
     * 
     * @return TPCAsyncResult The asynchronous result to this method call.
     * 
     * @see #discoverDevicesFromCIMOM(String[])
     * @see #discoverDevicesFromCIMOM(String[], String)
     */
    public TPCAsyncResult discoverCIMOMs(String[] DAs, boolean localSubnet) throws TPCRemoteException,
            TPCServerException {
        // Both discoverCIMOMs overloads pass their arguments unchanged to the CIMOMManager
        // singleton. The boxed Boolean overload below passes its value on, which may be null.
        // Neither carries an Authorize annotation.
        return CIMOMManager.getCIMOMManager().discoverCIMOMs(DAs, localSubnet);
    }

    /**
     * Discovers a list of CIMOMs.
     * 
     * @param DAs
     *            The DAs to use for the discovery.
     * @param localSubnet
     *            The local subnet setting passed to the CIMOM manager.
     * 
     * @return TPCAsyncResult The asynchronous result to this method call.
     * 
     * @see #discoverDevicesFromCIMOM(String[])
     * @see #discoverDevicesFromCIMOM(String[], String)
     */
    public TPCAsyncResult discoverCIMOMs(String[] DAs, Boolean localSubnet) throws TPCRemoteException, TPCServerException {
        return CIMOMManager.getCIMOMManager().discoverCIMOMs(DAs, localSubnet);
    }

    /**
     * Starts the device collection process on devices that are reachable from a
     * CIMOM in the list of CIMOMs.
     * 
     * @param cimomIDs
     *            Array of CIMOM IDs.
     * 
     * @return TPCAsyncResult The asynchronous result to this method call...
     * 
     * @see #discoverDevicesFromCIMOM(String[], String)
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs) throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException {
        // InvalidParameterException and MissingParameterException come from CIMOMManager. This
        // method adds no checks of its own and returns its asynchronous result as given.
        return CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(cimomIDs);
    }

    /**
     * Starts the device collection process on devices that are reachable from a
     * CIMOM in the list of CIMOMs.
     * 
     * @param cimomIDs
     *            Array of CIMOM IDs.
     * @param toplevelType
     *            The top-level CIM class to use as a starting point.
     * 
     * @return TPCAsyncResult The asynchronous result to this method call.
     * 
     * @see #discoverDevicesFromCIMOM(String[])
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs, String toplevelType) throws TPCRemoteException,
            TPCServerException, InvalidParameterException, MissingParameterException {
        return CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(cimomIDs, toplevelType);
    }

    /**
     * Obtain CIMOM unique IDs for the list of Available CIMOMs.
     * 
     * @return Array of unique CIMOM IDs assigned to each CIMOM in the list. The
     *         sequence of the assigned IDs must be such that ID number 1 is
     *         assigned to the first CIMOM entry in the list,..., and ID number
     *         "n"(length of the list) is assigned to the last CIMOM.
     * 
     * @see #getCIMOMs()
     */
    public String[] getCIMOMIDs() throws TPCRemoteException, TPCServerException {
        // The read-only CIMOM queries here and below delegate without authorization annotations or
        // tracing, so any caller of the service can use them.
        return CIMOMManager.getCIMOMManager().getCIMOMIDs();
    }

    /**
     * Obtain array of Available CIMOMs.
     * 
     * @return Array of Available CIMOMs.
     * 
     * @see #getCIMOMIDs()
     */
    public CIMOM[] getCIMOMs() throws TPCRemoteException, TPCServerException {
        return CIMOMManager.getCIMOMManager().getCIMOMs();
    }

    /**
     * Get the devices displayed within a cimom
     * 
     * @param pCIMOM_URL
     *            - Cimom URL we want the list of attached devices from
     * 
     * @return ArrayList - list of the devices in the cimom
     */
    public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCRemoteException, TPCServerException {
        // The list is returned as CIMOMManager builds it. No conversion or copy is made here.
        return CIMOMManager.getCIMOMManager().getCIMOMtoDevices(pCIMOM_URL);
    }

    /**
     * Method to modify a CIMOM in the list of CIMOM's which topology
     * information can be collected.
     * 
     * @param cimoms
     *            The CIMOM's to modify.
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public void modifyCIMOMs(CIMOM[] cimoms) throws TPCRemoteException, TPCServerException {
        // Validate authorization prior to calling CIMOMManager.
        CIMOMManager.getCIMOMManager().modifyCIMOMs(cimoms);
    }

    /**
     * Attempts to make a connection to the CIMOM's specified at the given URL
     * and retrieves information about the CIMOM.
     * 
     * @param cimoms
     *            The CIMOMs to test connection with.
     * 
     * @return An array of the CIMOM connection status objects.
     * 
     * @see #testCIMOMConnectionWait(CIMOM[])
     */
    public CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] cimoms) throws TPCRemoteException, TPCServerException {
        return CIMOMManager.getCIMOMManager().testCIMOMConnection(cimoms);
    }

    /**
     * Attempts to make a synchronous connection to the CIMOM's specified by the
     * given service URL.
     * 
     * @param cimoms
     *            The CIMOM's to test connection with.
     * 
     * @return An array of the CIMOM connection status objects.
     * 
     * @see #testCIMOMConnection(CIMOM[])
     */
    public CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] cimoms) throws TPCRemoteException,
            TPCServerException {
        // Fetches the singleton into a local and calls its synchronous test, returning the status
        // array as CIMOMManager builds it.
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        return cm.testCIMOMConnectionWait(cimoms);
    }

    /**
     * Method to obtain a CIMOM ID for a given CIMOM URL.
     * 
     * @param url
     *            The URL for the CIMOM to get the CIMOM ID for.
     * 
     * @return The CIMOM ID.
     * 
     * @throws TPCServerException
     *             If the CIMOM manager fails to provide the ID.
     */
    public int getCIMOMIDforServiceURL(String url) throws TPCServerException {
        // The ID comes straight from CIMOMManager, and any TPCServerException it throws passes
        // through.
        CIMOMManager mCM = CIMOMManager.getCIMOMManager();
        return mCM.getCIMOMIDforServiceURL(url);
    }

    // IService methods.
    /**
     * Simple description of service functionality.
     * 
     * @return Answer is: "Service that provides ability to manage element managers."
     */
    public String getDescription() {
        // Fixed text that is not localized. getLocalizedDescription reads the translated form from
        // the ServiceMessages bundle.
        return "Service that provides ability to manage element managers."; //$NON-NLS-1$
    }

    /**
     * Simple description of service functionality for Locale.
     * 
     * @return The localized description of the service.
     */
    public String getLocalizedDescription(Locale locale) {
        // ResourceBundle.getBundle falls back through the locale chain to the base bundle, and it
        // throws MissingResourceException when neither the bundle nor the key is found.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale); //$NON-NLS-1$
        return rb.getString("ElementManagerMgmtService_Description"); //$NON-NLS-1$
    }

    /**
     * This method will get the localized name of this service for the specified
     * locale.
     * 
     * @return the name of the service localized for locale.
     */
    public String getLocalizedName(Locale locale) {
        // Uses the same bundle as getLocalizedDescription with a different key, so both lookups
        // fail or succeed together when the bundle is missing.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale); //$NON-NLS-1$
        return rb.getString("ElementManagerMgmtService_Name"); //$NON-NLS-1$
    }

    /**
     * Name of service.
     * 
     * @return Answer is: Element Manager
     */
    public String getName() {
        return "Element Manager"; //$NON-NLS-1$
    }

    /**
     * Stats associated with service.
     * 
     * @return Answer is: N/A (no statistics are available)
     */
    public String getStats() {
        return "N/A (no statistics are available)"; //$NON-NLS-1$
    }

    /**
     * Get status on status of service.
     * 
     * @return Service status
     */
    public Status getStatus() {
        // Returns the shared Status object itself, not a copy, so a reference taken earlier shows
        // later changes made by startup or shutdown.
        return status;
    }

    /**
     * Version of service.
     * 
     * @return Answer is: 5.2.4.1
     */
    public String getVersion() {
        return "5.2.4.1"; //$NON-NLS-1$
    }

    /**
     * Remove service.
     * 
     * @return Answer is: false
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean remove() {
        // remove, restore and saveState do nothing and return false, yet each still needs the
        // admin function group.
        return false;
    }

    /**
     * Restore service.
     * 
     * @return Answer is: false
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean restore() {
        return false;
    }

    /**
     * Save the state of service.
     * 
     * @return Answer is: false
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean saveState() {
        return false;
    }

    /**
     * Shutdown service.
     * 
     * @return Answer is: true
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public synchronized boolean shutdown() {
        // Run status of a shut down service.
        status.setRunStatus(10);
        // Only the run status changes. No method in this class checks that status, so calls keep
        // working after shutdown.
        return true;
    }

    /**
     * Start up service.
     * 
     * @return Answer is: true
     */
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public synchronized boolean startup() {
        // Run status of a started service.
        status.setRunStatus(8);
        // The run status value is passed as it stands. Both methods are synchronized on the
        // instance, so startup and shutdown cannot interleave their updates.
        return true;
    }

    /**
     * Passes the CIMOM, the natural key and the entity type unchanged to CIMOMManager and returns
     * its result, with no authorization annotation or tracing here.
     */
    public TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom, String entityNaturalKey, String entityType)
            throws TPCRemoteException, TPCServerException {
        return CIMOMManager.getCIMOMManager().testDeviceConnectionAndUpdateEntityStatus(cimom, entityNaturalKey,
                entityType);
    }
}
