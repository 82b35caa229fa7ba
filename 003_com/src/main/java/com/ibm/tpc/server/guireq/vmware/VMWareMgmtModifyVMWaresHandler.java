/*
 * Modifies the single VMware datasource carried in a VMWareMgmtUpdateVMWareReq by calling
 * modifyDatasources on the proxy. With testBeforeUpdate set, the status is cleared and testVMWare
 * runs; only on success is the status set to SUCCESS and the change sent. Otherwise the status
 * becomes UNKNOWN and the change is sent untested. No catch surrounds the whole method, so any
 * failure of the modify call propagates to the caller.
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
import com.syrerio.itsrm.xmsg.MessageLog;

public class VMWareMgmtModifyVMWaresHandler extends VMWareMgmtRequestHandler {

	@Override
	protected void processVMWareRequest(DeviceRequest req, Response rsp, IVMManagerService vmwareProxy) throws TPCRemoteException {
		String meth = "processVMWareRequest";
		logEnter(meth, req, rsp);

		// pull the vmware from the request
		VMWareDatasource dataSource = ((VMWareMgmtUpdateVMWareReq) req.requestData).getVMWare();

		if (((VMWareMgmtUpdateVMWareReq) req.requestData).testBeforeUpdate() == true) {

			logMessage(meth, "Testing VMware before modifying ", dataSource);
			// Because the status is null during the test, a failed test leaves the datasource with
			// no status, and nothing is sent.
			dataSource.setConnectionStatus(null);

			if (testVMWare(dataSource, rsp, vmwareProxy)) {
				// The test passed, modify the datasource
				logMessage(meth, "VMware Test PASSED, modifying VMware ", dataSource);
				dataSource.setConnectionStatus(VMWareConnectionStatus.SUCCESS);

				String stem = "SRV085400E";
				// Both branches log failures under this same stem and specific message pair.
				String specific = "SRV085544L";
				try {
					vmwareProxy.modifyDatasources(new VMWareDatasource[] { dataSource });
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
					// The wrapper carries only the two keys; the original throwable goes only to
					// the log and the trace.
					throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
				}
				
			} else {
				logMessage(meth, "VMware Test Failed, NOT modifying VMware ", dataSource);
			}
		} else {
			logMessage(meth, "Modifying VMware without pre-test ", dataSource);
			dataSource.setConnectionStatus(VMWareConnectionStatus.UNKNOWN);

			// modify the data source
			String stem = "SRV085400E";
			String specific = "SRV085544L";
			try {
				vmwareProxy.modifyDatasources(new VMWareDatasource[] { dataSource });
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

		// Reached only when no exception has escaped, so a failed modify logs no exit.
		logExit(meth);
	}
}
