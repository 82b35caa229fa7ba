/*
 * Adds the single VMware datasource carried in a VMWareMgmtUpdateVMWareReq through the
 * IVMManagerService proxy. It either adds it straight away with status UNKNOWN, or adds it with
 * status SUCCESS only after testVMWare succeeds. Failures of the add call are logged under the
 * same pair of message keys; server and remote exceptions are rethrown and anything else is
 * wrapped. A TPCServerException raised inside the method becomes a response error instead of being
 * thrown.
 */
package com.ibm.tpc.server.guireq.vmware;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

public class VMWareMgmtAddVMWaresHandler extends VMWareMgmtRequestHandler {

	/**
	 * Process the data in the input <code>DeviceRequest</code> object.
	 * 
	 * @param req DeviceRequest input
	 * @param rsp Response output
	 * @param vmwareProxy IVMManagerService
	 * @exception TPCRemoteException
	 */
	@Override
	protected void processVMWareRequest(DeviceRequest req, Response rsp, IVMManagerService vmwareProxy)
			throws TPCRemoteException {
		String meth = "processVMWareRequest";
		logEnter(meth, req, rsp);

		// pull the vmware from the request
		VMWareDatasource dataSource = ((VMWareMgmtUpdateVMWareReq) req.requestData).getVMWare();

		// Only TPCServerException is caught here, so a TPCRemoteException or the wrapping
		// TPCRuntimeException leaves the method and skips logExit.
		try {
			if (((VMWareMgmtUpdateVMWareReq) req.requestData).testBeforeUpdate() == true) {

				logMessage(meth, "Testing VMware before adding ", dataSource);
				// The status is cleared before the test and set to SUCCESS only when testVMWare
				// returns true, so a failed test leaves it null and nothing is added.
				dataSource.setConnectionStatus(null);
				if (testVMWare(dataSource, rsp, vmwareProxy)) {
					// The test passed, add the datasource
					logMessage(meth, "VMware Test PASSED, adding data source ", dataSource);
					dataSource.setConnectionStatus(VMWareConnectionStatus.SUCCESS);
					String stem = "SRV085400E";
					String specific = "SRV085543L";
					try {
						vmwareProxy.addVMWareDatasources(new VMWareDatasource[] { dataSource });
					} catch (TPCServerException e) {
						MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
						throw e;
					} catch (TPCRemoteException e) {
						MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
						throw e;
					} catch (Throwable t) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(getClass().getName(), meth, t);
						}
						MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
						throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
					}

				} else {
					// The test failed, do not add
					logMessage(meth, "VMware Test Failed, NOT adding data source ", dataSource);
				}
			} else {
				logMessage(meth, "Adding VMware without pre-test ", dataSource);
				// An untested datasource is stored as UNKNOWN rather than SUCCESS.
				dataSource.setConnectionStatus(VMWareConnectionStatus.UNKNOWN);
				// add the data source
				String stem = "SRV085400E";
				String specific = "SRV085543L";
				try {
					vmwareProxy.addVMWareDatasources(new VMWareDatasource[] { dataSource });
				} catch (TPCServerException e) {
					MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
					throw e;
				} catch (TPCRemoteException e) {
					MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
					throw e;
				} catch (Throwable t) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(getClass().getName(), meth, t);
					}
					MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
					throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
				}
			}
		} catch (TPCServerException e) {
			// The message id and inserts of the server exception become the response error; the
			// method then returns normally and logs its exit.
			String messageID = e.getTPCMessage().getMsgId();
			String[] msgParams = e.getTPCMessage().getMsgInserts();
			Server.setResponseError(rsp, messageID, msgParams);
		}

		logExit(meth);
	}
}
