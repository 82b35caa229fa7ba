/*
 * Runs a prepop operation for one cache under a named policy. execute calls getInstances, which
 * reads both parameters, wraps one PrepopData in a list, sends it to the disk manager service and
 * turns the async result into instances through the shared SONAS result handling. execute then
 * adds those instances to the formatter, applies the generic options and prints.
 */
package com.ibm.tpc.cli.handlers.sonas;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.PrepopData;

import java.util.ArrayList;

/**
 * Handler that runs a prepop operation for a cache with a given policy.
 */
public class RunPrepop extends BasicHandler implements CustomHandler {

	/**
	 * Parameter names looked up on the meta method in getInstances.
	 */
	private static String CACHE_ID = "cache";
	private static String POLICY_NAME = "policy";
	
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        
        // A null array, returned when the service gives no result, adds nothing to the formatter,
        // but output still runs.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
	        for (int i = 0; i < oinst.length; i++) {
	        	frm.addItem(oinst[i]);
	        }
        }
        
        processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
	}
	
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
			TpcCliClient tpcc) throws MetaProcessException {
		String cacheId = mm.getParamByName(CACHE_ID).getValue();
		String policyName = mm.getParamByName(POLICY_NAME).getValue();

		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		// Any failure while building the request or calling the service is rethrown as a
		// MetaProcessException through the shared helper.
		try {
			PrepopData prepopData = PrepopData.newRunPrepopData(cacheId, policyName);
			ArrayList<PrepopData> pOpData = new ArrayList<PrepopData>();
			pOpData.add(prepopData);
			result = proxy.runPrepop(pOpData);
		} catch (Exception e) {
			throw createMetaProcessException(e, tpcc);
		}
		if (result == null) {
			return null;
		}

		// The async result is processed as a PREPOP_RUN operation, which decides how it is turned
		// into instances.
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy,
				BasicHandler.SONASOperationType.PREPOP_RUN);
	}

}
