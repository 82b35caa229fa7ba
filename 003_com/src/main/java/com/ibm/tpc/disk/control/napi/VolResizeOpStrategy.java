/*
 * Base for resize strategies that supports only the size-modify operation.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.disk.DiskManagerConstants;

import java.util.Arrays;
import java.util.List;

public abstract class VolResizeOpStrategy extends VolModificationOpStrategy {

	private static final DiskManagerConstants.ControlOperation[] SUPPORTED_OPS = {DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE};
	 
	@Override
	public List<DiskManagerConstants.ControlOperation> getSupportedOps() {
		// The list is a fixed-size view over the shared static array, so entries cannot be added
		// or removed.
		return Arrays.asList(SUPPORTED_OPS);
	}

}
