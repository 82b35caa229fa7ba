package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.DiskManagerOperationData;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The disk manager operation is a super class of the operation parameter instances. It contains the
 * {@link DiskManagerOperationData} and a set of other attributes, like device, pool, connection that
 * are associated with the operation.
 */
public abstract class DiskManagerOperation implements IDiskManagerOperation {

	private StorageSubsystem cStorageSubsystem = null;

	private StoragePool cStoragePool = null;

	private DeviceConnection cDeviceConnection = null;

	private Map<String, Object> cSupplementalData = new HashMap<String, Object>();

	protected DiskManagerOperationData cDataObj = null;

	/**
	 * Constructor for subclass clones
	 * 
	 * @param pCloneData the operation to copy
	 */
	protected DiskManagerOperation(DiskManagerOperation pCloneData) {
		this(pCloneData.cDataObj);
		// The clone shares the same data object and the same supplemental data map as the source,
		// so later additions through either operation are seen by both.
		cStorageSubsystem = pCloneData.cStorageSubsystem;
		cStoragePool = pCloneData.cStoragePool;
		cDeviceConnection = pCloneData.cDeviceConnection;
		cSupplementalData = pCloneData.cSupplementalData;
	}

	/**
	 * Constructor
	 * 
	 * @param pData the operation data
	 */
	protected DiskManagerOperation(DiskManagerOperationData pData) {
		cDataObj = pData;
	}

	/**
	 * Check for required data in the operation parameter object
	 * 
	 * @param pOp operation to check against
	 * @throws TPCServerException if an internal error occurs
	 * @throws InvalidParameterException if a parameter is invalid
	 * @throws MissingParameterException if a required parameter is missing
	 */
	abstract public void validate(DiskManagerConstants.ControlOperation pOp)
			throws TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Check for required durable objects, which must exist before the operation can be executed.
	 * 
	 * @param pOp operation to check against
	 * @throws TPCServerException if an internal error occurs
	 * @throws InvalidParameterException if a parameter is invalid
	 * @throws MissingParameterException if a required parameter is missing
	 */
	abstract public void validatePreExecution(DiskManagerConstants.ControlOperation pOp)
			throws TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * Fill the Properties object with the policy data from the operation parameter.
	 * 
	 * @param pOp the operation to map
	 * @param pPolicyData will contain all the data for the given operation
	 */
	abstract public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData);

	/**
	 * Checks a parameter - If it is not defined, it throws an MissingParameterException
	 * 
	 * @param pParam parameter to check
	 * @param pName parameter name
	 */
	protected static void assertMandatoryParameter(Object pParam, String pName)
			throws MissingParameterException {
		if (!isParameterDefined(pParam)) {
			throw new MissingParameterException(0,
					new TPCMessage(
							"HWN020002E",
							new String[] { pName }));
		}
	}

	/**
	 * Checks an alternate of mandatory parameters. (Either pParam1 or pParam2 have to be defined
	 * to be valid. If this condition is not fulfilled an MissingParameterException is thrown.)
	 */
	protected static void assertAlternateMandatoryParameter(Object pParam1, String pName1,
			Object pParam2, String pName2) throws MissingParameterException {
		if (!isParameterDefined(pParam1) && !isParameterDefined(pParam2)) {
			throw new MissingParameterException(0,
					new TPCMessage(
							"HWN020002E",
							new String[] { pName1 + "|" + pName2 }));
		}
	}

	/**
	 * Checks an alternate of mandatory parameters. (Either pParam1 or pParam2 have to be defined
	 * to be valid. But not Both. If this condition is not fulfilled either an MissingParameterException
	 * or InvalidParameterException is thrown.)
	 */
	protected static void assertMutualExclusiveMandatoryParameter(Object pParam1, String pName1,
			Object pParam2, String pName2) throws MissingParameterException {
		// Both missing gives MissingParameterException with the names joined by "|", for example
		// "a|b"; both present gives InvalidParameterException with the same joined name.
		if (!isParameterDefined(pParam1) && !isParameterDefined(pParam2)) {
			throw new MissingParameterException(0,
					new TPCMessage(
							"HWN020002E",
							new String[] { pName1 + "|" + pName2 }));
		}
		if (isParameterDefined(pParam1) && isParameterDefined(pParam2)) {
			throw new InvalidParameterException(0,
					new TPCMessage(
							"HWN020003E",
							new String[] { pName1 + "|" + pName2 }));
		}
	}

	/**
	 * Returns whether a parameter is defined or not
	 * 
	 * @param pParam parameter to check
	 * @return whether the parameter is defined or not
	 */
	private static boolean isParameterDefined(Object pParam) {
		// Null, a zero length array, an empty List and an empty Map all count as not defined; an
		// empty String or any other object counts as defined.
		if (pParam == null ||
				(pParam.getClass().isArray() && Array.getLength(pParam) == 0) ||
		(pParam instanceof List && ((List<?>) pParam).size() == 0) ||
				(pParam instanceof Map && ((Map<?, ?>) pParam).size() == 0)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks a range of a parameter. pLowerBoundary or pUpperBoundary can be null if there is no boundary
	 * check needed.
	 */
	protected static void assertMandatoryParameterRange(Number pParam, String pName,
			Number pLowerBoundary, Number pUpperBoundary)
			throws MissingParameterException, InvalidParameterException {
		// The presence check runs first, so a null value always yields MissingParameterException,
		// never InvalidParameterException.
		assertMandatoryParameter(pParam, pName);
		// For a Long the check compares as long first, and also always compares as double, so
		// either comparison being below the bound rejects the value. A null bound skips that side.
		if (pLowerBoundary != null &&
				(pParam instanceof Long && pParam.longValue() < pLowerBoundary.longValue() ||
		pParam.doubleValue() < pLowerBoundary.doubleValue())) {
			throw new InvalidParameterException(0,
					new TPCMessage(
							"HWN020003E",
							new String[] { pName }));
		}
		// Same rule as the lower bound: a Long fails if it is above as long or as double; a null
		// upper bound means no upper limit.
		if (pUpperBoundary != null &&
				(pParam instanceof Long && pParam.longValue() > pUpperBoundary.longValue() ||
		pParam.doubleValue() > pUpperBoundary.doubleValue())) {
			throw new InvalidParameterException(0,
					new TPCMessage(
							"HWN020003E",
							new String[] { pName }));
		}
	}

	/**
	 * Decides whether the operation uses a native connection or not.
	 * 
	 * @return true if a native connection is used, false otherwise
	 */
	public boolean usesNativeConnection() {
		return usesNativeConnection(getStorageSubsystem());
	}

	/**
	 * Decides whether the operation with the supplied device subsystem type uses a native connection
	 * or not.
	 * 
	 * @param pSS storage subsystem
	 * @return true if a native connection is used, false otherwise
	 */
	public static boolean usesNativeConnection(StorageSubsystem pSS) {
		// A missing subsystem is treated as a programming error rather than a parameter error,
		// matching getStorageSubsystem.
		if (pSS == null) {
			throw new IllegalStateException("Storage subsystem not yet set");
		}
		final String mSSType = pSS.getType();
		return DBConstants.isNapiDevice(mSSType);
	}

	/**
	 * The unique SubSystem Id
	 * 
	 * @return the subsystem id
	 */
	public String getSubSystemID() {
		// Throws IllegalStateException through getStorageSubsystem when no subsystem has been set.
		return ExternalKeyConverter
				.frameKeyStorageSubsystem(getStorageSubsystem().getName(), getStorageSubsystem()
						.getNameFormat());
	}

	/**
	 * The subsystems display name, intended to be shown to the user
	 * 
	 * @return the subsystems display name
	 */
	public String getSubSystemDisplayName() {
		String subsystemDisplayName = getStorageSubsystem().getUserProvidedName();
		// An empty user provided name counts as unset, so the subsystem's own display name is used
		// instead.
		if (subsystemDisplayName == null || subsystemDisplayName.isEmpty()) {
			subsystemDisplayName = getStorageSubsystem().getDisplayName();
		}
		return subsystemDisplayName;
	}

	/**
	 * Returns the storage subsystem. If no storage subsystem was set, an IllegalStateException
	 * will be thrown.
	 * 
	 * @return the StorageSubsystem
	 */
	public StorageSubsystem getStorageSubsystem() {
		if (cStorageSubsystem == null) {
			throw new IllegalStateException("Storage subsystem not yet set");
		}
		return cStorageSubsystem;
	}

	/**
	 * Sets the storage subsystem.
	 * 
	 * @param pStorageSubsystem the StorageSubsystem to set
	 */
	public void setStorageSubsystem(StorageSubsystem pStorageSubsystem) {
		cStorageSubsystem = pStorageSubsystem;
	}

	/**
	 * Returns the storage pool
	 * 
	 * @return storage pool
	 */
	public StoragePool getStoragePool() {
		return cStoragePool;
	}

	/**
	 * Sets the storage pool
	 * 
	 * @param pStoragePool storage pool
	 */
	public void setStoragePool(StoragePool pStoragePool) {
		cStoragePool = pStoragePool;
	}

	/**
	 * Returns the device connection. The connection can be null if none was set.
	 * 
	 * @return the device connection
	 */
	public DeviceConnection getDeviceConnection() {
		return cDeviceConnection;
	}

	@Override
	public String toString() {
		final StringBuilder mSB = new StringBuilder();
		// Supplemental data and the data object are left out of this text.
		mSB.append("device:").append(cStorageSubsystem).append(",");
		mSB.append("pool:").append(cStoragePool).append(",");
		mSB.append("connection:").append(cDeviceConnection).append(",");
		return mSB.toString();
	}

	/**
	 * Sets the device connection.
	 * 
	 * @param pDeviceConnection the device connection
	 */
	public void setDeviceConnection(DeviceConnection pDeviceConnection) {
		cDeviceConnection = pDeviceConnection;
	}

	/**
	 * Adds additional data to this DiskManagerOperation. The value can later be received by
	 * {@link #getSupplementalData(String)}.
	 */
	public Object addSupplementalData(String pKey, Object pValue) {
		// Returns the value previously stored under the key, or null if there was none; an
		// existing key is overwritten.
		return cSupplementalData.put(pKey, pValue);
	}

	/**
	 * Returns additional data. The data was previously set by the
	 * {@link #addSupplementalData(String, Object)} method.
	 */
	public Object getSupplementalData(String pKey) {
		return cSupplementalData.get(pKey);
	}

	/**
	 * @return the dataObj
	 */
	public DiskManagerOperationData getDataObj() {
		return cDataObj;
	}

	/**
	 * @param pDataObj the dataObj to set
	 */
	public void setDataObj(DiskManagerOperationData pDataObj) {
		cDataObj = pDataObj;
	}
}
