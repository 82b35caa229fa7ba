package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.PoolModificationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;

import java.util.List;

/**
 * Operation data for resizing an SVC pool; only POOL_MODIFY_SIZE is accepted, any other operation
 * fails validation.
 */
public class SVCPoolModificationOD extends PoolModificationOD {

	/**
	 * Mode value an MDisk must have before it can be added to a pool; any other mode is rejected.
	 */
	private static final int MDISK_MODE_UNAMANGED = 0;

	public SVCPoolModificationOD(SVCPoolModificationOD pData) {
		super(pData);
	}
	
	public SVCPoolModificationOD(PoolModificationOD pCloneData) {
		super(pCloneData);
	}
	
	/**
	 * Validates set DO attributes of the method has the proper combination to execute
	 * @param pOp operation to validate for
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException 
	 */
	@Override
	public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
		// the only validation we do before execution is the same one explained in @validate  
		validate(pOp);
	}

	/**
	 * Validates set DO attributes of the method has the proper combination
	 * to execute.
	 * @param pOp operation to validate for
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException 
	 */
	@Override
	public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		// delegate to super for basic parameters validations
		super.validate(pOp);
		// do the operation specific ones
		switch (pOp) {
			case POOL_MODIFY_SIZE:
				List<StorageExtent> extentsToAdd = getExtentsToAdd();
				// Runs before the unmanaged check so an absent extent list is reported as missing
				// rather than iterated.
				assertMandatoryParameter(extentsToAdd, "[StorageExtents DB objects to add]");
				// each extent should be unmanaged
				assertUnmanagedMDisks(extentsToAdd);
				break;
			default:
				// Reached after the base validation, so an unsupported operation still gets the
				// common checks first.
				throw new UnsupportedOperationException("Operation not supported: " + pOp);
		}
	}

	private void assertUnmanagedMDisks(List<StorageExtent> extentsToAdd) {
		for(StorageExtent mdisk : extentsToAdd) {
			// Stops at the first MDisk that is not unmanaged; later extents are not examined.
			validateUnmangedMDisk(mdisk);
		}
	}

	private void validateUnmangedMDisk(StorageExtent mdisk) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"validateUnmangedMDisk(StorageExtent mdisk)", null);
		try {
			// The exception names the offending MDisk by element name so the user can see which
			// extent blocked the resize.
			if(mdisk.getMode() != MDISK_MODE_UNAMANGED) {
				throw DiskMessageHelper.getInvalidParameterException(
						1, "HWN021910E", 
						new Object[] {mdisk.getElementName() },
						mLTH);
			}
		} finally {
			// Trace exit runs on both the normal and the throwing path.
			mLTH.exit(null);
		}
	}

}
