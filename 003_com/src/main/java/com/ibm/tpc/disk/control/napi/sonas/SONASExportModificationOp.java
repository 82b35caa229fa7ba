/*
 * Turns a batch of export create, change and remove requests for SONAS and IFS subsystems into an
 * ordered map of numbered properties, and wraps that map in an external process bound to the
 * device connection. getEPInfo walks the operation list in order, casting and validating each
 * entry, then passes it to convertToEPProps, which sends it to one converter per operation. Each
 * converter writes keys tagged with the entry's 1-based task number. For IFS devices the process
 * runs over the secondary connection and fails when none is set. getPostProcess chooses a result
 * handler from the first entry's operation alone.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.ExportOperationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.napi.ExportModificationOpStrategy;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SONASExportModificationOp extends   ExportModificationOpStrategy 
{

	/**
	 * The three export operations this strategy handles. convertToEPProps and getPostProcess both
	 * switch on these same values.
	 */
	private static final ControlOperation[] SUPPORTED_OPS =
		new ControlOperation[] {ControlOperation.EXPORT_CREATE, ControlOperation.EXPORT_CHANGE, ControlOperation.EXPORT_REMOVE};
	private static final StorageSubsystemType[] SUPPORTED_TYPES = new StorageSubsystemType[] {StorageSubsystemType.IFS, StorageSubsystemType.SONAS};
	

	
	/***
	 * Returns the post-processing class that corresponds for the specific task.
	 */
	public INAPIControlPostProcess getPostProcess( List<? extends DiskManagerOperation> opData)
	{
		
		// Only the first entry decides the handler, so the whole batch is handled as that entry's
		// operation. An empty list makes get(0) throw, and an entry of another class fails the
		// cast.
		final ControlOperation op = (((ExportOperationOD)opData.get(0)).getOperation());
		switch (op)
		{
		// Change and remove share the change handler; only create gets its own.
		case EXPORT_CHANGE:
		case EXPORT_REMOVE:
			return new SONAS_ControlExportChangePostProcess(cPostProcessDataForSubsystem);
		case EXPORT_CREATE:
			return new SONAS_ControlExportCreatePostProcess(cPostProcessDataForSubsystem);
		// Reached only for operations outside the three export cases, which getSupportedOps does
		// not list.
		default:
			return new SONAS_ControlPostProcess(cPostProcessDataForSubsystem);
		}
		
	}
	

	public List<ControlOperation> getSupportedOps()
	{
		// Arrays.asList gives a fixed-size list over the static array, so adding or removing
		// elements throws UnsupportedOperationException.
		return Arrays.asList(SUPPORTED_OPS);
	}
	
	public List<StorageSubsystemType> getSupportedTypes()
	{
		return Arrays.asList(SUPPORTED_TYPES);
	}
	
	protected BasicExternalProcess getEPInfo(Token token, List<? extends DiskManagerOperation> pOpData)
	throws TPCServerException, InvalidParameterException, MissingParameterException
	{
		// The exit call in the finally block pairs with this entry trace. It logs null when an
		// exception leaves before the process is built.
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEPInfo", 
				new Object[] {token, pOpData});

		// Insertion order is kept, so properties reach the process grouped by task in list order.
		final LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
		
		SONAS_ControlExternalProcess mReturn = null;

		try
		{

			// The counter is declared outside the loop so that afterwards it holds the number of
			// entries processed. That count goes to the process constructor and to the IFS error
			// below.
			int i = 0;
			ExportOperationOD bOD;
			for (; i < pOpData.size(); ++i)
			{
				bOD = null;
				try
				{
					bOD = (ExportOperationOD)pOpData.get(i);
				}
				catch (ClassCastException cce)
				{
					// Reports the position of the entry that is not an export operation.
					throw new InvalidParameterException(i, new TPCMessage("HWN020003E", new String[] {"instance type"}));
				}
				
				
				// Each entry is validated against its own operation before conversion. A failure
				// ends the method, so no process is returned even though earlier entries are
				// already in the map.
				bOD.validatePreExecution(bOD.getOperation());
				
				try
				{
					// Task numbers start at 1: list index 0 writes keys built with 1, index 1 with
					// 2, and so on.
					convertToEPProps(bOD, propsMap, i + 1);
				}
				catch (InvalidDataException ide)
				{
					// Conversion errors are rethrown as a server exception that carries the whole
					// operation list and the original cause.
					throw DiskMessageHelper.getTPCServerException("HWN021503E", pOpData, ide, mLTH);
				}
			}
			// Every task in the batch runs on the first entry's connection. The cast assumes that
			// connection is a NAPI.
			final NAPI mAPI = ((NAPI)pOpData.get(0).getDeviceConnection());
			// An IFS subsystem needs a secondary connection. When it is null, the error reports
			// the task count as its index and names the first entry's subsystem.
			if(cDeviceType == StorageSubsystemType.IFS && mAPI.getSecondaryNapi() == null )
			{
				throw new InvalidParameterException(i, new TPCMessage("HWN021916E", new String[] {pOpData.get(0).getSubSystemID()}));
			}
			// IFS devices run the operation over the secondary connection
			final NAPI openConnection = cDeviceType == StorageSubsystemType.IFS ? mAPI.getSecondaryNapi() :  mAPI;

			// The process receives the first entry's operation and the count of tasks, which
			// equals pOpData.size() once the loop finishes.
			mReturn = new SONAS_ControlExternalProcess
			(
				token, openConnection,
				((ExportOperationOD)pOpData.get(0)).getOperation(), i
			);

			mReturn.setDeviceName(pOpData.get(0).getStorageSubsystem().getName());

			// Hands over the numbered properties built by the converters above.
			mReturn.setOpsData(propsMap);

		}
		finally
		{
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	protected void convertToEPProps(ExportOperationOD exportOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException
	{
		
		// There is no default branch, so any other operation adds nothing to the map.
		switch (exportOD.getOperation())
		{
			case EXPORT_CHANGE:
				convertToExportChangeEPProps(exportOD, propsMap, taskCount);
				break;
			case EXPORT_REMOVE:
				convertToExportRemoveEPProps(exportOD, propsMap, taskCount);
				break;
			case EXPORT_CREATE:
				convertToExportCreateEPProps(exportOD, propsMap, taskCount);
				break;
		}
		
	}
private void convertToExportCreateEPProps(ExportOperationOD exportOD, LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
		// Keys are built from a base name and the task number. For example, task 2 gets its own
		// DEVICE_TASK key, so several tasks can share one map.
		final String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount); 
		
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.EXPORT_CREATE.toString());
		
		String nameKey = ExternalProcessUtil.buildKey("task_create_export_name", taskCount);
		// Name, path, cluster name and cluster key are always written. Appending an empty string
		// turns a null value into the text "null" instead of skipping the key.
		propsMap.put(nameKey, exportOD.getName()+ "");
		String pathKey = ExternalProcessUtil.buildKey("task_create_export_path", taskCount);
		propsMap.put(pathKey, exportOD.getPath()+ "");
		String clusterNameKey = ExternalProcessUtil.buildKey("task_create_export_cluster_name", taskCount);
		propsMap.put(clusterNameKey, exportOD.getClusterName()+ "");
		String clusterKey = ExternalProcessUtil.buildKey("task_create_export_cluster_key", taskCount);
		propsMap.put(clusterKey, exportOD.getClusterKey()+ "");
		
		
		// Create records only protocols set to ON. Any other state leaves the key out.
		if (exportOD.getHTTP() == ExportData.ProtocolState.ON ) {
			String httpKey = ExternalProcessUtil.buildKey("task_create_export_http", taskCount);
			propsMap.put(httpKey, "on");
		}
		if (exportOD.getSCP() == ExportData.ProtocolState.ON ) {
			String scpKey = ExternalProcessUtil.buildKey("task_create_export_scp", taskCount);
			propsMap.put(scpKey, "on");
		}
		if (exportOD.getWSS() == ExportData.ProtocolState.ON ) {
			String wssKey = ExternalProcessUtil.buildKey("task_create_export_wss", taskCount);
			propsMap.put(wssKey, "on");
		}
		// Option strings are written whenever present, whatever state the matching protocol is in.
		if (exportOD.getWSSOptions() != null ) {
			String wssKey = ExternalProcessUtil.buildKey("task_create_export_wssOptions", taskCount);
			propsMap.put(wssKey, exportOD.getWSSOptions() + "");
		}
		if (exportOD.getFTP() == ExportData.ProtocolState.ON ) {
			String ftpKey = ExternalProcessUtil.buildKey("task_create_export_ftp", taskCount);
			propsMap.put(ftpKey, "on");
		}
		if (exportOD.getCIFS() == ExportData.ProtocolState.ON ) {
			String cifsKey = ExternalProcessUtil.buildKey("task_create_export_cifs", taskCount);
			propsMap.put(cifsKey, "on");
		}
		if (exportOD.getCIFSOptions() != null ) {
			String cifsKey = ExternalProcessUtil.buildKey("task_create_export_cifs_options", taskCount);
			propsMap.put(cifsKey, exportOD.getCIFSOptions() + "");
		}
		if (exportOD.getNFS() == ExportData.ProtocolState.ON ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_create_export_nfs", taskCount);
			propsMap.put(nfsKey, "on");
		}
		if (exportOD.getNFSOptions() != null ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_create_export_nfs_options", taskCount);
			propsMap.put(nfsKey, exportOD.getNFSOptions() + "");
		}
		// The inactive flag is written only for INACTIVE. An active export adds no key.
		if (exportOD.getActive() == ExportData.ActiveState.INACTIVE ) {
			String inactiveKey = ExternalProcessUtil.buildKey("task_create_export_inactive", taskCount);
			propsMap.put(inactiveKey, "true");
		}
		
		// Owner and reference are optional and are written only when not null.
		if ( exportOD.getOwner() != null ) {
			String ownerKey = ExternalProcessUtil.buildKey("task_create_export_owner", taskCount);
			propsMap.put(ownerKey, exportOD.getOwner() + "");
		}
		
		if ( exportOD.getReference() != null ) {
			String referenceKey = ExternalProcessUtil.buildKey("task_create_export_reference", taskCount);
			propsMap.put(referenceKey, exportOD.getReference() + "");
		}

	}
	private void convertToExportChangeEPProps(ExportOperationOD exportOD,
			LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
		// Change uses its own key names, so create and change properties never collide even for
		// the same task number.
		final String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount); 
		
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.EXPORT_CHANGE.toString());
		
		String nameKey = ExternalProcessUtil.buildKey("task_change_export_name", taskCount);
		propsMap.put(nameKey, exportOD.getName()+ "");
		String clusterNameKey = ExternalProcessUtil.buildKey("task_change_export_cluster_name", taskCount);
		propsMap.put(clusterNameKey, exportOD.getClusterName()+ "");
		String clusterKey = ExternalProcessUtil.buildKey("task_change_export_cluster_key", taskCount);
		propsMap.put(clusterKey, exportOD.getClusterKey()+ "");
		
		// Unlike create, change writes both "on" and "off", so a protocol can be switched off. Any
		// other state writes no key for that protocol.
		if (exportOD.getHTTP() == ExportData.ProtocolState.ON ) {
			String httpKey = ExternalProcessUtil.buildKey("task_change_export_protocol_http", taskCount);
			propsMap.put(httpKey, "on");
		}
		
		if (exportOD.getHTTP() == ExportData.ProtocolState.OFF ) {
			String httpKey = ExternalProcessUtil.buildKey("task_change_export_protocol_http", taskCount);
			propsMap.put(httpKey, "off");
		}

		if (exportOD.getSCP() == ExportData.ProtocolState.ON ) {
			String scpKey = ExternalProcessUtil.buildKey("task_change_export_protocol_scp", taskCount);
			propsMap.put(scpKey, "on");
		}
		
		if (exportOD.getSCP() == ExportData.ProtocolState.OFF ) {
			String scpKey = ExternalProcessUtil.buildKey("task_change_export_protocol_scp", taskCount);
			propsMap.put(scpKey, "off");
		}

		if (exportOD.getFTP() == ExportData.ProtocolState.ON ) {
			String ftpKey = ExternalProcessUtil.buildKey("task_change_export_protocol_ftp", taskCount);
			propsMap.put(ftpKey, "on");
		}
		
		if (exportOD.getFTP() == ExportData.ProtocolState.OFF ) {
			String ftpKey = ExternalProcessUtil.buildKey("task_change_export_protocol_ftp", taskCount);
			propsMap.put(ftpKey, "off");
		}

		if (exportOD.getCIFS() == ExportData.ProtocolState.ON ) {
			String cifsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_cifs", taskCount);
			propsMap.put(cifsKey, "on");
		}
		
		if (exportOD.getCIFS() == ExportData.ProtocolState.OFF ) {
			String cifsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_cifs", taskCount);
			propsMap.put(cifsKey, "off");
		}
		
		if (exportOD.getCIFSOptions() != null ) {
			String cifsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_cifs_options", taskCount);
			propsMap.put(cifsKey, exportOD.getCIFSOptions() + "");
		}
		
		if (exportOD.getNFS() == ExportData.ProtocolState.ON ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs", taskCount);
			propsMap.put(nfsKey, "on");
		}
		
		if (exportOD.getNFS() == ExportData.ProtocolState.OFF ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs", taskCount);
			propsMap.put(nfsKey, "off");
		}
		
		// WSS is not handled by change; only HTTP, SCP, FTP, CIFS and NFS keys are written.
		if (exportOD.getNFSOptions() != null ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs_options", taskCount);
			propsMap.put(nfsKey, exportOD.getNFSOptions() + "");
		}

		// The NFS client add, remove and change entries and their positions are each optional and
		// written independently.
		if (exportOD.getNFSClientAdd() != null ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs_client_add_options", taskCount);
			propsMap.put(nfsKey, exportOD.getNFSClientAdd() + "");
		}
		if (exportOD.getNFSAddPosition() != null ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs_client_add_position_options", taskCount);
			// Prefixing an empty string converts the position value to text before it is stored.
			propsMap.put(nfsKey, "" + exportOD.getNFSAddPosition() + "");
		}
		if (exportOD.getNFSClientRemove() != null ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs_client_remove_options", taskCount);
			propsMap.put(nfsKey, exportOD.getNFSClientRemove() + "");
		}
		if (exportOD.getNFSClientChange() != null ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs_client_change_options", taskCount);
			propsMap.put(nfsKey, exportOD.getNFSClientChange() + "");
		}
		if (exportOD.getNFSChangePosition() != null ) {
			String nfsKey = ExternalProcessUtil.buildKey("task_change_export_protocol_nfs_client_change_position_options", taskCount);
			propsMap.put(nfsKey, "" + exportOD.getNFSChangePosition() + "");
		}

		// The activity key carries "true" for INACTIVE and "false" for ACTIVE. Any other state
		// omits it.
		if (exportOD.getActive() == ExportData.ActiveState.INACTIVE ) {
			String activeKey = ExternalProcessUtil.buildKey("task_change_exportactivity", taskCount);
			propsMap.put(activeKey, "true");
		}		
		if (exportOD.getActive() == ExportData.ActiveState.ACTIVE ) {
			String activeKey = ExternalProcessUtil.buildKey("task_change_exportactivity", taskCount);
			propsMap.put(activeKey, "false");
		}

	}

	
	private void convertToExportRemoveEPProps(ExportOperationOD exportOD,
			LinkedHashMap<String, String> propsMap, int taskCount) throws InvalidDataException {
		// Remove needs only the task type, the export name and the cluster identifiers.
		final String taskKey = ExternalProcessUtil.buildKey("DEVICE_TASK", taskCount); 
		propsMap.put(taskKey, ExternalProcessConstants.NapiOperation.EXPORT_REMOVE.toString());
		
		String nameKey = ExternalProcessUtil.buildKey("task_remove_export_name", taskCount);
		propsMap.put(nameKey, exportOD.getName()+ "");
		String clusterNameKey = ExternalProcessUtil.buildKey("task_remove_export_cluster_name", taskCount);
		propsMap.put(clusterNameKey, exportOD.getClusterName()+ "");
		String clusterKey = ExternalProcessUtil.buildKey("task_remove_export_cluster_key", taskCount);
		propsMap.put(clusterKey, exportOD.getClusterKey()+ "");

	}

}
