/*
 * Holds the parameters of a prepopulation run or listing. Cluster, cache and file system
 * identifiers are set by callers on this object, while the policy name and latest-prepop value are
 * read from the PrepopData in cDataObj. Validation only checks that the operation is PREPOP_RUN or
 * PREPOP_LIST. No field is required, and no policy data or pre-execution checks are added.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.PrepopData;

import java.util.Properties;

/**
	 * Used internally to access user input, policy data and other
	 * disk manager module data from the thread where the policy
	 * is being executed.
	 */
	public class PrepopOperationOD extends DiskManagerOperation {

		/**
		 * Stays -1 until setClusterId is called.
		 */
		private int pClusterId = -1;
		private String	pClusterName	= null;
		private String	pClusterKey	= null;
		private String pCacheName = null;
		private String pFilesystemName = null;
		private String pFilesystemId = null;
		private DiskManagerConstants.ControlOperation pOperation = null;
		private String pPolicyName = null;
		
		/**
		 * Copies the cluster id and operation; the other local fields start at null in the copy.
		 */
		protected PrepopOperationOD(PrepopOperationOD pCloneData)
		{
			super(pCloneData);
			pClusterId = pCloneData.pClusterId;
			pOperation = pCloneData.pOperation;
		}

		public PrepopOperationOD(PrepopData pData)
		{
			super(pData);
		}

		@Override
		public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData)
		{
			return;
		}

		/**
		 * Validate that the policy operation is valid.
		 * 
		 * @param pOp The operation to be validated.
		 */
		@Override
		public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
			// Both accepted operations pass without any field being checked, and any other value
			// throws UnsupportedOperationException.
			switch (pOp)
			{ 
			case PREPOP_RUN:
			case PREPOP_LIST:
			    break;
			default:
				throw new UnsupportedOperationException("Operation not supported: " + pOp);
			}
		}

		@Override
		public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		}

		
		public int getClusterId()
		{
			return pClusterId;
		}

		public void setClusterId(int clusterId)
		{
			pClusterId = clusterId;
		}
		
		public String getClusterKey()
		{
			return pClusterKey;
		}

		public void setClusterKey(String clusterKey)
		{
			pClusterKey = clusterKey;
		}

		public String getClusterName()
		{
			return pClusterName;
		}

		public void setClusterName(String clusterName)
		{
			pClusterName = clusterName;
		}

		public String getCacheName() {
			return pCacheName;
		}

		public void setCacheName(String cacheName) {
			this.pCacheName = cacheName;
		}
		
		public String getFilesystem() {
			return pFilesystemName;
		}

		public void setFilesystem(String filesystem) {
			this.pFilesystemName = filesystem;
		}

		public String getFilesystemId() {
			return pFilesystemId;
		}

		public void setFilesystemId(String filesystemId) {
			this.pFilesystemId = filesystemId;
		}

		public DiskManagerConstants.ControlOperation getOperation() {
			return pOperation;
		}

		public void setOperation(DiskManagerConstants.ControlOperation operation) {
			this.pOperation = operation;
		}
		
		public void setPolicyName(String policyName) {
			pPolicyName = policyName;
		}
		
		public String getPolicyName() throws InvalidDataException {
			return ((PrepopData)cDataObj).getPolicyName();
		}

		public String getLatestPrepop() throws InvalidDataException {
			// -1 means no value and gives null; otherwise the number is returned as decimal text,
			// so 3 gives "3".
			int latestPrepop = ((PrepopData)cDataObj).getLatestPrepop();
			if (latestPrepop == -1)
				return null;
			return Integer.toString(latestPrepop);
		}
		

	}
