/*
 * Unmounts one file system, optionally only on chosen nodes and optionally waiting. getInstances
 * builds a FilesystemData, adds the node list and wait flag when given, and sends it in a
 * one-element list to the disk manager service. The async result is turned into instances, which
 * execute adds to the formatter before applying the generic options and printing.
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
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

/**
 * Handler for "unmountfs".
 */
public class UnmountFilesystem extends BasicHandler implements CustomHandler {

	private static String META_PARAM_NAME = "filesystem";
	private static String META_PARAM_NODES = "nodes";
	private static String META_PARAM_WAIT = "wait";
	
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        
        // A null array, returned when the service gives no result, adds nothing, but output still
        // runs.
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
		String filesystemId = mm.getParamByName(META_PARAM_NAME).getValue();
		// Nodes arrive as an array; a null or empty array leaves the node list unset on the
		// request.
		String[] nodes = mm.getParamByName(META_PARAM_NODES).toArray();
		String wait = mm.getParamByName(META_PARAM_WAIT).getValue();
		
		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		FilesystemData unmountData = null;
		try {
			unmountData = FilesystemData.newUnmountFilesystemData(filesystemId);
			if (nodes != null && nodes.length > 0) {
				unmountData.setNodes(nodes);
			}
			// Only the exact string "true" turns wait on; any other value, including null, leaves
			// it unset.
			if (wait != null && wait.equals("true")) {
				unmountData.setWait(true);
			}
		} catch (InvalidDataException ide) {
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] {"unmountfs"},
					14, tpcc);
			
		}
		ArrayList<FilesystemData> pOpData = new ArrayList<FilesystemData>();
		pOpData.add(unmountData);

		// A failure in the service call is wrapped by the shared helper; a null result returns
		// null, so execute prints no items.
		try {
			result = proxy.unmountFilesystems(pOpData);
		} catch (Exception e) {
			throw createMetaProcessException(e, tpcc);
		}
		if (result == null) {
			return null;
		}

		// The result is processed as a FILESYSTEM operation.
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy,
				BasicHandler.SONASOperationType.FILESYSTEM);
	}

}
