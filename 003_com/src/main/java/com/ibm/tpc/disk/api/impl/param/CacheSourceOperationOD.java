package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.CacheSourceData;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.Properties;

/**
 * Exposes the parameters of a cache source operation, most read on each call from the
 * CacheSourceData in the inherited cDataObj, plus cluster identity and the operation. The name can
 * be overridden with setName, and the override wins over the data object's name. Validation
 * accepts source create, modify and remove only. The class adds no policy data and no
 * pre-execution checks.
 */
public class CacheSourceOperationOD extends DiskManagerOperation {
	
	/**
	 * -1 means no cluster id has been set.
	 */
	private int pClusterId =-1;
	private String pClusterName = null;
	private String pClusterKey = null;
	private String pName = null;
	private DiskManagerConstants.ControlOperation pOperation = null;
	
	
	/**
	 * Copies the superclass state, the cluster id and the operation. The name override and the
	 * cluster name and key start null in the clone.
	 */
	protected CacheSourceOperationOD(CacheSourceOperationOD pCloneData) { 
	    super(pCloneData); 
	    pClusterId = pCloneData.pClusterId;
	    pOperation = pCloneData.pOperation;
	} 
	
	public CacheSourceOperationOD(CacheSourceData pData){
		super(pData);
	}

	@Override
	public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData) { 
	    // No policy data to fill in.
	}
	
	@Override
	public void validate(DiskManagerConstants.ControlOperation pOp) 
	throws TPCServerException,
	    InvalidParameterException,
	    MissingParameterException {
	    
		// Any operation other than the three CACHESOURCE ones throws the unchecked
		// UnsupportedOperationException.
		switch (pOp) {
		case CACHESOURCE_CREATE:
		case CACHESOURCE_MODIFY:
		case CACHESOURCE_REMOVE:
			return;
		default:
			throw new UnsupportedOperationException("Operation not supported: " + pOp);
		}
	}
	
	@Override
	public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) 
	throws TPCServerException,
	    InvalidParameterException,
	    MissingParameterException {

	// No pre-execution checks needed.
	}

	public int getClusterId() {
		return pClusterId;
	}

	public String getClusterName() {
		return pClusterName;
	}

	public String getClusterKey() {
		return pClusterKey;
	}
	
	public void setClusterId(int clusterId) {
		pClusterId = clusterId;
	}

	public void setClusterName(String clusterName) {
		pClusterName = clusterName;
	}

	public void setClusterKey(String clusterKey) {
		pClusterKey = clusterKey;
	}
	
	public void setOperation(DiskManagerConstants.ControlOperation operation) {
		pOperation = operation;
	}

	public DiskManagerConstants.ControlOperation getOperation() {
		return pOperation;
	}

	/**
	 * A name set through setName is returned first. Otherwise the name comes from the data object.
	 */
	public String getName() throws InvalidDataException{
		if (pName != null){
			return pName;
		}
		return ((CacheSourceData)cDataObj).getName();
	}
	public void setName(String name) throws InvalidDataException{
		pName = name;
	}
	public String getPath() throws InvalidDataException{
		return ((CacheSourceData)cDataObj).getPath();
	}
	public String getClients() throws InvalidDataException{
		return ((CacheSourceData)cDataObj).getClients();
	}
	/**
	 * The client lists to add and to remove come separately from the full list returned by
	 * getClients. All three are passed through as the data object holds them.
	 */
	public String getAddClients() throws InvalidDataException{
		return ((CacheSourceData)cDataObj).getAddClients();
	}
	public String getRemoveClients() throws InvalidDataException{
		return ((CacheSourceData)cDataObj).getRemoveClients();
	}
	public boolean getUpdateKeys() throws InvalidDataException{
		return ((CacheSourceData)cDataObj).getUpdateKeys();
	}
}
