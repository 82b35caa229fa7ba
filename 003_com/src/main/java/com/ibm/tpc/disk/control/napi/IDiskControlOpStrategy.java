/*
 * Contract for a control operation strategy. DiskControlOpStrategyFactory reads its supported
 * types and operations once, creates a new instance per request, and calls setStorageSubsystemType
 * before handing it out. The strategy then sets up external process execution and supplies
 * post-processing for the operation data.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.util.List;

public interface IDiskControlOpStrategy {

	/**
	 * The factory registers the class under every operation in this list, combined with every type
	 * from getSupportedTypes.
	 */
	public abstract List<DiskManagerConstants.ControlOperation> getSupportedOps();

	public abstract List<StorageSubsystemType> getSupportedTypes();

	public abstract BasicExternalProcess prepareEPExecution(Token pToken,
			Integer pSubJobIndex,
			List<? extends DiskManagerOperation> pOpDataList)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException;

	public abstract int getNumberOfSubJobs(
			List<? extends DiskManagerOperation> pOpDataList)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException;

	public abstract INAPIControlPostProcess getPostProcess(
			List<? extends DiskManagerOperation> pOpDataList);

	public abstract void setStorageSubsystemType(StorageSubsystemType pType);

}
