/*
 * Links one fileset at a given path for the CLI. execute gets the client, formatter and listener
 * from the invoked MetaMethod. getInstances builds a single-entry FilesetData list from the
 * fileset and path parameters and submits it through linkFilesets on the disk manager proxy. It
 * passes the asynchronous result to the shared SONAS result processing as a FILESET operation, and
 * each returned instance is added to the formatter before generic options and output.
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

import java.util.ArrayList;

 public class LinkFileset extends BasicHandler implements CustomHandler {
	 
	 /**
	  * Parameter names read from the invoked MetaMethod. Both are read without a null check, so
	  * both must be defined on the method.
	  */
	 private static String META_PARAM_FILESET = "fileset";
	 private static String META_PARAM_PATH    = "path";
	 
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException
	{
	    TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
	    Formatter frm = tpcc.getFormatterObject();

	    MetaClass mc    = (MetaClass) mm.getParent();

	    MetaMessageListener mml = tpcc.getListener();

	    // When the proxy gives no result, getInstances returns null and the loop is skipped;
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
	
	/**
	 * Submits the fileset link request via proxy's linkFilesets()
	 * and returns the results as MetaInstances.
	 * 
	 * @param mc
	 * @param mml
	 * @param mm
	 * @param tpcc
	 * @return array of MetaInstances, or null if there is no result
	 * @throws MetaProcessException
	 */
	 private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
	    throws MetaProcessException {
		        
	    String fileset = mm.getParamByName(META_PARAM_FILESET).getValue();
	    String path    = mm.getParamByName(META_PARAM_PATH).getValue();
	    
	    IDiskManagerService proxy = getDiskProxy(mm);
	    TPCAsyncResult result = null;
	    
        FilesetData linkData = FilesetData.newLinkFilesetData(fileset, path);
        ArrayList<FilesetData> pOpData = new ArrayList<FilesetData>();
        pOpData.add(linkData);
        
	    try {
	    	result = proxy.linkFilesets(pOpData);
	    }
	    catch (Exception e) {
	        // Any failure in the proxy call is rethrown as a MetaProcessException built for this
	        // client.
	        throw createMetaProcessException(e, tpcc);
	    }
		
	    if (result == null) {
	        return null;
	    }
	    
	    return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.FILESET);
	  }
 }
