/*
 * Runs a quota check on one filesystem for the CLI. execute gets the client, formatter and
 * listener from the invoked MetaMethod. getInstances builds a single-entry QuotaData list from the
 * filesystem parameter and submits it through checkQuotas on the disk manager proxy. The
 * asynchronous result goes to the shared SONAS result processing as a QUOTA_CHECK operation, and
 * each returned instance is added to the formatter before output.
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
import com.ibm.tpc.disk.api.QuotaData;

import java.util.ArrayList;

public class CheckQuota extends BasicHandler implements CustomHandler {
	
    private static String META_PARAM_FILESYSTEM = "filesystem";
    
	public void execute(MetaMethod mm) throws MetaProcessException {

	    TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
	    Formatter frm = tpcc.getFormatterObject();

	    MetaClass mc    = (MetaClass) mm.getParent();

	    MetaMessageListener mml = tpcc.getListener();

	    // getInstances returns null when the proxy gives no result; then nothing is added, but
	    // generic options and output still run.
	    MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

	    if (oinst != null)
	    {
	        for (int i=0; i<oinst.length; i++)
	        {
	            frm.addItem(oinst[i]);
	        }
	    }

	    processGenericOptions(mm, tpcc);

	    tpcc.output();
	    tpcc.setShowSuccess(false);
	}
	
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
	    throws MetaProcessException {

	    // The filesystem parameter is read without a null check, so it must be defined on the
	    // method; its value goes into the quota data unchanged.
	    String filesystem = mm.getParamByName(META_PARAM_FILESYSTEM).getValue();
	    IDiskManagerService proxy = getDiskProxy(mm);
	    TPCAsyncResult result = null;
	    
        QuotaData checkquotaData = QuotaData.newCheckQuotaData(filesystem);
        ArrayList<QuotaData> pOpData = new ArrayList<QuotaData>();
        pOpData.add(checkquotaData);
        
	    try {
	    	result = proxy.checkQuotas(pOpData);
	    }
	    catch (Exception e) {
	        // Any failure in the proxy call is rethrown as a MetaProcessException built for this
	        // client.
	        throw createMetaProcessException(e, tpcc);
	    }
	    
	    if (result == null) {
	        return null;
	    }
	    
	    return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.QUOTA_CHECK);
	}
}
