/*
 * Mounts one filesystem from the CLI: getInstances reads the filesystem id and an optional node
 * list, builds a FilesystemData mount request, and sends it through mountFilesystems on the disk
 * manager service. The asynchronous result is turned into MetaInstance items that execute adds to
 * the client's formatter. After that, the generic options are applied, the output is printed and
 * the client's show-success flag is cleared.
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

public class MountFilesystem extends BasicHandler implements CustomHandler
{
	private static String META_PARAM_FILESYSTEM = "filesystem";
	   
	private static String META_PARAM_NODES = "nodes";

	public MountFilesystem()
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

		// Items must be in the formatter before output is called; an exception here skips the
		// formatter, the generic options and the output.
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

		String filesystemId = mm.getParamByName(META_PARAM_FILESYSTEM).getValue();
		// Nodes are read as an array so that several can be named; the null and length checks
		// below cover an absent or empty list.
		String [] nodes = mm.getParamByName(META_PARAM_NODES).toArray();
		
		 // retrive disk manager proxy
		IDiskManagerService proxy = getDiskProxy(mm); 
		TPCAsyncResult result = null;		
		FilesystemData mountData = null;
		
		try
		{			
			mountData = FilesystemData.newMountFilesystemData(filesystemId);			
			
			// Without nodes, setNodes is never called and the request carries only the filesystem
			// id.
			if(nodes != null && nodes.length > 0){
				mountData.setNodes(nodes);
			}
					
		} catch (InvalidDataException ide) 
		{
			// A failure while building the request is reported as an invalid mountfs command with
			// code 14.
			throw createMetaProcessException("sonas.invalid_cmd", new Object[] { "mountfs" }, 14, tpcc);			
		}
		
		// calls mountfs  
		ArrayList<FilesystemData> pOpData = new ArrayList<FilesystemData>();
		pOpData.add(mountData);

		try
		{            
			result = proxy.mountFilesystems(pOpData);				
		}
		catch (Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}

		// A null result leaves the formatter empty, but execute still prints.
		if (result == null)
		{
			return null;
		}

		return processTpcAscyncResultForSONASOperation (mc, mml, result, tpcc, proxy, SONASOperationType.FILESYSTEM);

	}

}
