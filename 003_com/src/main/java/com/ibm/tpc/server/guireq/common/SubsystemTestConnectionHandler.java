/*
 * Tests the connection to a CLI-managed device described by a NAPI object, and to its secondary
 * device if one is attached. Before the test, each private SSH key that needs uploading is sent to
 * the device server's disk manager service, and the returned server path replaces the key
 * location. A failed upload ends the request with status 12. After the test, the statuses are
 * written back onto the NAPI objects, and keys uploaded in this call are removed again when their
 * device's test did not succeed. A static helper runs the same test outside a GUI request and
 * returns only the status.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class SubsystemTestConnectionHandler extends GuiDeviceRequestHndlr {
    static final String className = SubsystemTestConnectionHandler.class.getName();

    /**
     * Tests the CLI connection to the device.
     * 
     * @param napi
     * @return return the connection status of the CLI device
     */
    public static SSConnectionInfoStatus dispatchNAPITestConnection(NAPI napi) {
        SubsystemTestConnectionHandler testNAPIConnHndlr = new SubsystemTestConnectionHandler();
        DeviceRequest request = new NAPIMgmtTestConnectionRequest(napi);

        // Sets up device server communication on the new request before it is dispatched to the
        // handler.
        DeviceRequestHndlr.initDeviceServerComm(request);

        // The response starts with status 12 and no data. If the handler never sets the data to a
        // NAPI, for example because the test failed before that point, the method returns UNKNOWN.
        Response response = new Response((short) 12, null);
        testNAPIConnHndlr.deviceAPI(request, response);
        SSConnectionInfoStatus status = SSConnectionInfoStatus.UNKNOWN;
        if (response.responseData instanceof NAPI)
            status = ((NAPI) response.responseData).getStatus();
        return status;
    }

    /**
     * Tests the connection of the CLI device in the request, uploading its SSH keys first if needed.
     * The tested device with its connection status is returned as response data.
     */
    @Override
    protected void processRequest(
        DeviceRequest request,
        Response response) throws TPCRemoteException {

        String method = "processRequest";
        logEnter(method, request);
        logMessage(method, "Testing CLI ", request.requestData);

        SSConnectionInfoStatus ssConnectionInfo;
        NAPI napi2Test = (NAPI) request.requestData;
        // lets temporarily set status to unknown
        ssConnectionInfo = SSConnectionInfoStatus.UNKNOWN;
        if (napi2Test.getSecondaryNapi() != null)
            ssConnectionInfo.setSecondaryStatus(SSConnectionInfoStatus.UNKNOWN);
        boolean isKeyUploaded = false;
        boolean isSecondaryKeyUploaded = false;
        // if keys, upload them to the device server
        UploadSshKeysInfo keysInfo = napi2Test.getSshKeysInfo();
        // An upload happens only when keys are present and flagged as needing one. Otherwise the
        // key location already in the request is used as it is.
        if (keysInfo != null && keysInfo.isPrivateKeyUploadNeeded()) {
            String privateKeyPath = uploadSSHKey(keysInfo.getPrivateKey());
            // A null path means the upload threw or returned nothing. The device is marked
            // SSH_KEY_TRANSFER_FAILED and the request ends with status 12 before any connection
            // test.
            if (privateKeyPath == null) {
                ssConnectionInfo = SSConnectionInfoStatus.SSH_KEY_TRANSFER_FAILED;
                napi2Test.setStatus(ssConnectionInfo);
                response.responseData = napi2Test;
                response.errorMessage = GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_SSH_KEY_TRANSFER_FAILED");
                response.status = 12;
                logExit(method);
                return;
            }
            // The server-side path is stored as both the trust store location and the key
            // location. The trust store location is the value later passed to the key removal.
            napi2Test.setTrustStoreLocation(privateKeyPath);
            napi2Test.getSshKeysInfo().setPrivateKeyLocation(privateKeyPath);
            // This flag records that the key came from this call, so that only such keys are
            // deleted after a failed test.
            isKeyUploaded = true;
        }
        // check key for secondary device if supplied
        if (napi2Test.getSecondaryNapi() != null) {
            UploadSshKeysInfo secondaryKeysInfo = napi2Test.getSecondaryNapi().getSshKeysInfo();
            if (secondaryKeysInfo != null && secondaryKeysInfo.isPrivateKeyUploadNeeded()) {
                String privateKeyPath = uploadSSHKey(secondaryKeysInfo.getPrivateKey());
                // The secondary device is handled the same way: a failed upload is recorded as
                // SSH_KEY_TRANSFER_FAILED in the secondary status, and the request ends with
                // status 12.
                if (privateKeyPath == null) {
                    ssConnectionInfo.setSecondaryStatus(SSConnectionInfoStatus.SSH_KEY_TRANSFER_FAILED);
                    napi2Test.getSecondaryNapi().setStatus(ssConnectionInfo);
                    response.responseData = napi2Test;
                    response.errorMessage = GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_SSH_KEY_TRANSFER_FAILED");
                    response.status = 12;
                    logExit(method);
                    return;
                }
                napi2Test.getSecondaryNapi().setTrustStoreLocation(privateKeyPath);
                napi2Test.getSecondaryNapi().getSshKeysInfo().setPrivateKeyLocation(privateKeyPath);
                isSecondaryKeyUploaded = true;
            }
        }
        // Now call the device server to do the test connection
        ssConnectionInfo = NAPIMgmtRequestHandler.getNAPIProxy(request).testSSConnection(new NAPI[] { napi2Test })[0];

        // The single-element array sent to the device server yields one status object. Its primary
        // part goes on the device and its secondary part on the secondary device.
        napi2Test.setStatus(ssConnectionInfo);
        if (napi2Test.getSecondaryNapi() != null)
            napi2Test.getSecondaryNapi().setStatus(ssConnectionInfo.getSecondaryStatus());

        // remove the uploaded key if the connection failed
        if (ssConnectionInfo != SSConnectionInfoStatus.SUCCESS && isKeyUploaded) {
            // Deletes the key uploaded in this call by its stored server path, so a failed attempt
            // leaves no key behind. A key that was already present before the call is kept.
            removeSSHKey(napi2Test.getTrustStoreLocation());
        }
        // delete secondary key if any
        if (napi2Test.getSecondaryNapi() != null) {
            // The secondary key follows the same rule but is judged by the secondary status.
            if (ssConnectionInfo.getSecondaryStatus() != SSConnectionInfoStatus.SUCCESS && isSecondaryKeyUploaded) {
                removeSSHKey(napi2Test.getSecondaryNapi().getTrustStoreLocation());
            }
        }
        // The response data is the tested NAPI with its statuses set. The response status is left
        // as the caller set it.
        response.responseData = napi2Test;

        logExit(method, response.responseData);
        return;
    }

    /**
     * Binds to the disk manager service on the device server found through a fresh DeviceRequest
     * and uploads the key, returning the server-side path. Exceptions are only traced, so any
     * failure shows up as a null return.
     */
    private String uploadSSHKey(SSHKey key) {

        String methodName = "uploadSSHKey";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName);

        String serverPath = null;

        try {
            IDiskManagerService dskMgrService = (IDiskManagerService) null;
            DeviceRequest dr = new DeviceRequest();
            // Fills in the host and port of the empty request, which are the only parts of it used
            // here.
            DeviceRequestHndlr.initDeviceServerComm(dr);

            dskMgrService = (IDiskManagerService) ServiceRegistry.bind(
                dr.deviceServerHost,
                dr.deviceServerPort,
                "DiskManagerService",
                IDiskManagerService.class);
            serverPath = dskMgrService.uploadSSHKey(key);
        } catch (RuntimeException e) {

            // Runtime failures are traced under the service name. Both catch branches fall through
            // and return the null path.
            if (TraceLogger.enableTrace)
                TraceLogger.exception("DiskManagerService", "uploadSSHKey", e);
        } catch (Throwable e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);

        return serverPath;

    }

    /**
     * Asks the device server to delete the key at the given path, binding the service the same way
     * as uploadSSHKey. Failures are traced and never reported to the caller.
     */
    private void removeSSHKey(String keyPath) {

        String methodName = "removeSSHKey";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName);

        try {
            IDiskManagerService dskMgrService = (IDiskManagerService) null;
            DeviceRequest dr = new DeviceRequest();
            DeviceRequestHndlr.initDeviceServerComm(dr);

            dskMgrService = (IDiskManagerService) ServiceRegistry.bind(
                dr.deviceServerHost,
                dr.deviceServerPort,
                "DiskManagerService",
                IDiskManagerService.class);
            dskMgrService.removeSSHKey(keyPath);
        } catch (RuntimeException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception("DiskManagerService", "removeSSHKey", e);
        } catch (Throwable e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);

    }

}
