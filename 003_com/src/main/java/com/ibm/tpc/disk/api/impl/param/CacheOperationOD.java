/*
 * Adapts a CacheData object, reached through the inherited cDataObj, into the string and flag
 * values a cache operation needs, alongside cluster identity and the operation itself. Most
 * getters read the data object on each call and turn its unset markers into null: -1 for
 * intervals, delays and sizes, -2 for the expiration timeout, and NO_VALUE for the enums. Sizes
 * are rendered as a number followed by an optional unit. The filesystem and cache name can be
 * overridden through setters. Validation accepts the four cache operations only.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.InvalidDataException;

import java.util.Properties;

public class CacheOperationOD extends DiskManagerOperation {
	
	/**
	 * -1 means no cluster id has been set.
	 */
	private int pClusterId =-1;
	private String pClusterName = null;
	private String pClusterKey = null;
	private String pCacheName = null;
	private String pFilesystemName = null;
	private DiskManagerConstants.ControlOperation pOperation = null;
	
	
	/**
	 * Copies only the superclass state, the cluster id and the operation. The cluster name and key
	 * and the cache and filesystem names start null in the clone.
	 */
	protected CacheOperationOD(CacheOperationOD pCloneData) { 
	    super(pCloneData); 
	    pClusterId = pCloneData.pClusterId;
	    pOperation = pCloneData.pOperation;
	} 
	
	public CacheOperationOD(CacheData pData){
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
	    
		// The four cache operations return normally. Anything else throws the unchecked
		// UnsupportedOperationException.
		switch (pOp) {
		case CACHE_CREATE:
		case CACHE_MODIFY:
		case CACHE_REMOVE:
		case CACHE_CONTROL:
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

	public String getCacheName() {
		return pCacheName;
	}

	public void setCacheName(String cacheName) {
		pCacheName = cacheName;
	}
	
	/**
	 * Reads the name from the data object on every call, so setName has no effect on it.
	 */
	public String getName() throws InvalidDataException{
		return ((CacheData)cDataObj).getName();
	}
	public void setName(String name) throws InvalidDataException{
		// Writes the same field that setCacheName writes, which getCacheName returns.
		pCacheName = name;
	}
	/**
	 * A filesystem set through setFilesystem wins. Otherwise the data object's filesystem id is
	 * returned.
	 */
	public String getFilesystem() throws InvalidDataException{
		if (pFilesystemName != null){
			return pFilesystemName;
		}
		return ((CacheData)cDataObj).getFilesystemId();
	}
	public void setFilesystem(String name) throws InvalidDataException{
		pFilesystemName = name;
	}
	public String getPath() throws InvalidDataException{
		return ((CacheData)cDataObj).getPath();
	}
	public String getHomeIp() throws InvalidDataException{
		return ((CacheData)cDataObj).getHomeIp();
	}
	public String getRemotePath() throws InvalidDataException{
		return ((CacheData)cDataObj).getRemotePath();
	}
	/**
	 * NO_VALUE means no mode was given and becomes null. Otherwise the enum's own mode string is
	 * returned.
	 */
	public String getCacheMode() throws InvalidDataException{
		CacheData.CacheMode mode = ((CacheData)cDataObj).getMode();
		if (mode.equals(CacheData.CacheMode.NO_VALUE)){
			return null;
		}
		return mode.getMode();
	}
	public String getComent() throws InvalidDataException{
		return ((CacheData)cDataObj).getComment();
	}
	/**
	 * -1 becomes null, and any other value becomes its decimal text; for example 30 gives "30".
	 * The three interval getters below work the same way.
	 */
	public String getFileOpenRefreshInterval() throws InvalidDataException{
		int interval = ((CacheData)cDataObj).getFileOpenRefreshInterval();
		if (interval ==-1){
			return null;
		}
		return Integer.toString(interval);
	}
	public String getFileLookupRefreshInterval() throws InvalidDataException{
		int interval = ((CacheData)cDataObj).getFileLookupRefreshInterval();
		if (interval ==-1){
			return null;
		}
		return Integer.toString(interval);
	}
	public String getDirOpenRefreshInterval() throws InvalidDataException{
		int interval = ((CacheData)cDataObj).getDirOpenRefreshInterval();
		if (interval ==-1){
			return null;
		}
		return Integer.toString(interval);
	}
	public String getDirLookupRefreshInterval() throws InvalidDataException{
		int interval = ((CacheData)cDataObj).getDirLookupRefreshInterval();
		if (interval ==-1){
			return null;
		}
		return Integer.toString(interval);
	}
	/**
	 * Only -2 counts as unset here, so a timeout of -1 is returned as "-1".
	 */
	public String getExpirationTimeout() throws InvalidDataException{
		int timeout = ((CacheData)cDataObj).getExpirationTimeout();
		if (timeout == -2){
			return null;
		}
		return Integer.toString(timeout);
	}
	public String getAsyncDelay() throws InvalidDataException{
		int delay = ((CacheData)cDataObj).getAsyncDelay();
		if (delay == -1){
			return null;
		}
		return Integer.toString(delay);
	}
	/**
	 * -1 gives null. Otherwise the value is followed by the unit's text unless the unit is
	 * NO_UNIT. For example, 10 with NO_UNIT gives "10". The soft limit and evict file size getters
	 * use the same rule.
	 */
	public String getHspace() throws InvalidDataException{
		int value = ((CacheData)cDataObj).getHardLimitSpaceValue();
		if (value ==-1){
			return null;
		}
		CacheData.SpaceLimitUnit unit = ((CacheData)cDataObj).getHardLimitSpaceUnit();
		String valueStr = Integer.toString(value);
		if (unit != CacheData.SpaceLimitUnit.NO_UNIT){
			return valueStr+unit.toString();
		}
		return valueStr;
	}
	public String getSspace() throws InvalidDataException{
		int value = ((CacheData)cDataObj).getSoftLimitSpaceValue();
		if (value ==-1){
			return null;
		}
		CacheData.SpaceLimitUnit unit = ((CacheData)cDataObj).getSoftLimitSpaceUnit();
		String valueStr = Integer.toString(value);
		if (unit != CacheData.SpaceLimitUnit.NO_UNIT){
			return valueStr+unit.toString();
		}
		return valueStr;
	}
	/**
	 * With a preallocation count the result is "total:preallocate", for example "1000" and "500"
	 * give "1000:500". Without one, only the total is returned.
	 */
	public String getNumInodes() throws InvalidDataException{
		String value;
		String numInodes = ((CacheData)cDataObj).getNumInodes();
		String numInodesToPreallocate = ((CacheData)cDataObj).getNumInodesToPreallocate();
		if (numInodesToPreallocate != null){
			value = numInodes + ":" +numInodesToPreallocate;
		}else{
			value = numInodes;
		}
		return value;
	}
	/**
	 * Returns the data object's name, the same value getName returns.
	 */
	public String getNewName() throws InvalidDataException{
		return ((CacheData)cDataObj).getName();
	}
	/**
	 * The boolean getters pass the data object's flags through unchanged.
	 */
	public boolean getResync() throws InvalidDataException{
		return ((CacheData)cDataObj).getResync();
	}
	public boolean getFlushQueue() throws InvalidDataException{
		return ((CacheData)cDataObj).getFlushqueue();
	}
	public boolean getExpire() throws InvalidDataException{
		return ((CacheData)cDataObj).getExpire();
	}
	public boolean getUnexpire() throws InvalidDataException{
		return ((CacheData)cDataObj).getUnexpire();
	}
	public boolean getEvict() throws InvalidDataException{
		return ((CacheData)cDataObj).getEvict();
	}
	/**
	 * NO_VALUE becomes null. Otherwise the enum's toString is returned.
	 */
	public String getEvictOrder() throws InvalidDataException{
		CacheData.EvictOrder order = ((CacheData)cDataObj).getEvictOrder();
		if (order.equals(CacheData.EvictOrder.NO_VALUE)){
			return null;
		}
		return order.toString();
	}
    /**
     * Has no unset marker: the raw value is returned as is, -1 included.
     */
    public int getEvictSafeLimit() throws InvalidDataException{
        int value = ((CacheData)cDataObj).getEvictSafeLimit();
        return value;
    }
	public String getEvictLogs() throws InvalidDataException{
		return ((CacheData)cDataObj).getEvictLogs();
	}
	public String getEvictMaxFileSize() throws InvalidDataException{
		int value = ((CacheData)cDataObj).getEvictMaxFileSizeValue();
		if (value ==-1){
			return null;
		}
		CacheData.SpaceLimitUnit unit = ((CacheData)cDataObj).getEvictMaxFileSizeUnit();
		String valueStr = Integer.toString(value);
		if (unit != CacheData.SpaceLimitUnit.NO_UNIT){
			return valueStr+unit.toString();
		}
		return valueStr;
	}
	public String getEvictMinFileSize() throws InvalidDataException{
		int value = ((CacheData)cDataObj).getEvictMinFileSizeValue();
		if (value ==-1){
			return null;
		}
		CacheData.SpaceLimitUnit unit = ((CacheData)cDataObj).getEvictMinFileSizeUnit();
		String valueStr = Integer.toString(value);
		if (unit != CacheData.SpaceLimitUnit.NO_UNIT){
			return valueStr+unit.toString();
		}
		return valueStr;
	}
	public String getEvictFileNamePattern() throws InvalidDataException{
		return ((CacheData)cDataObj).getEvictFileNamePattern();
	}
}
