/*
 * Holds the parameters of a cache node control operation: a node list, the operation, and the
 * cluster key and name, all set through setters. Validation accepts only node create and remove.
 * The class adds no policy data and no pre-execution checks.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.CacheNodeData;

import java.util.Properties;

public class CacheNodeOperationOD extends DiskManagerOperation {
	
	private String pNodelist = null;
	private DiskManagerConstants.ControlOperation pOperation = null;
	private String pClusterKey = null;
	private String pClusterName = null;
		
	
	/**
	 * Copies the superclass state and all four fields, so a clone carries the same node list,
	 * operation and cluster identity.
	 */
	protected CacheNodeOperationOD(CacheNodeOperationOD pCloneData) { 
	    super(pCloneData); 
	    pNodelist = pCloneData.pNodelist;
	    pOperation = pCloneData.pOperation;
	    pClusterKey = pCloneData.pClusterKey;
	    pClusterName = pCloneData.pClusterName;
	} 
	
	/**
	 * All four fields start null here; callers fill them through the setters.
	 */
	public CacheNodeOperationOD(CacheNodeData pData){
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
	    
		// Only CACHENODE_CREATE and CACHENODE_REMOVE pass. Any other operation throws
		// UnsupportedOperationException, which is unchecked and falls outside the declared
		// exceptions.
		switch (pOp) {
		case CACHENODE_CREATE:
		case CACHENODE_REMOVE:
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

	public String getpNodelist() {
		return pNodelist;
	}

	public void setpNodelist(String pNodelist) {
		this.pNodelist = pNodelist;
	}
	
	public void setOperation(DiskManagerConstants.ControlOperation operation) {
		pOperation = operation;
	}

	public DiskManagerConstants.ControlOperation getOperation() {
		return pOperation;
	}

	public String getpClusterKey() {
		return pClusterKey;
	}

	public void setpClusterKey(String pClusterKey) {
		this.pClusterKey = pClusterKey;
	}

	public String getpClusterName() {
		return pClusterName;
	}

	public void setpClusterName(String pClusterName) {
		this.pClusterName = pClusterName;
	}

}
