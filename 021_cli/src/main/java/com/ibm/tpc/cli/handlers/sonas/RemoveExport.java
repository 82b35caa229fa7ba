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
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.ArrayList;

/*
 * Remove a Export
 * 
 */
public class RemoveExport extends BasicHandler implements CustomHandler
{
	private static String META_PARAM_EXPORT = "export";
	
	public RemoveExport()
	{
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
	 */
	public void execute(MetaMethod mm) throws MetaProcessException
	{
		
		// material references
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
				.getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

		// Results must be added to the formatter before output, since output prints only what the
		// formatter holds.
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

		if (oinst != null)
		{
			for (int i = 0; i < oinst.length; i++)
			{
				frm.addItem(oinst[i]);
			}
		}
		// add the standard options to the formatters headers and depth values.
		processGenericOptions(mm, tpcc);

		// now output all the operands in the formatter

		tpcc.output();

		// reset the showSuccess flag in the client object
		// this has already been handled

		tpcc.setShowSuccess(false);
	}

	/**
	 * @param mc
	 * @param mm
	 * @param tpcc
	 * @return MetaInstance[]
	 * @throws MetaProcessException
	 */
	private MetaInstance[] getInstances(MetaClass mc,
			                            MetaMessageListener mml,
			                            MetaMethod mm, 
			                            TpcCliClient tpcc) throws MetaProcessException
	{

		String exportKey = mm.getParamByName(META_PARAM_EXPORT).getValue();
		
		// retrive disk manager proxy
		IDiskManagerService proxy = getDiskProxy(mm);
		TPCAsyncResult result = null;
		
		// No validate call is made here, so a bad key is reported only by the service call below.
		ExportData removeData = ExportData.newRemoveExportData(exportKey);

		// calls rmexport
		ArrayList<ExportData> pOpData = new ArrayList<ExportData>();
		pOpData.add(removeData);

		try
		{
			// Any failure from the service is turned into a MetaProcessException for the CLI.
			result = proxy.removeExports(pOpData);				
		}
		catch (Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}

		// A null result yields no output items; execute then prints only the generic output.
		if (result == null)
		{
			return null;
		}

		return processTpcAscyncResultForSONASOperation(mc, mml, result, tpcc, proxy, SONASOperationType.EXPORT);
	}

}
