/*
 * Unlinks one fileset. getInstances builds a FilesetData for the named fileset and sets its force
 * flag when requested. It sends the request in a one-element list to the disk manager service and
 * turns the async result into instances. execute adds those instances to the formatter, then
 * applies the generic options and prints.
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
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.ArrayList;

/**
 * Handler for "unlinkfset".
 */
public class UnlinkFileset extends BasicHandler implements CustomHandler {

	private static String META_PARAM_FILESET = "fileset";
	/**
	 * The force option arrives as a string; only the exact value "true" turns force on, and any
	 * other value, including null, leaves it unset.
	 */
	private static String META_PARAM_FORCE = "f";
	
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass)mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        
        // A null array, returned when the service gives no result, adds nothing, but the generic
        // options and output still run.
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
		String fileset = mm.getParamByName(META_PARAM_FILESET).getValue();
		String force = mm.getParamByName(META_PARAM_FORCE).getValue();
		
		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		FilesetData unlinkData = null;
		try {
			unlinkData = FilesetData.newUnlinkFilesetData(fileset);
			if (force != null && force.equals("true")) {
				unlinkData.setForce(true);
			}
		} catch (InvalidDataException ide) {
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] {"unlinkfset"},
					14, tpcc);

		}
		ArrayList<FilesetData> pOpData = new ArrayList<FilesetData>();
		pOpData.add(unlinkData);
		// A failure in the service call is wrapped into a MetaProcessException by the shared
		// helper; a null result returns null, so execute prints no items.
		try {
			result = proxy.unlinkFilesets(pOpData);
		} catch (Exception e) {
			throw createMetaProcessException(e, tpcc);
		}
		if (result == null) {
			return null;
		}

		// The result is processed as a FILESET operation.
		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy,
				BasicHandler.SONASOperationType.FILESET);
	}

}
