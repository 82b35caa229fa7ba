/*
 * Base type for export modification strategies; it adds nothing to DiskControlOpStrategyBase.
 */
package com.ibm.tpc.disk.control.napi;

public abstract class ExportModificationOpStrategy
		extends DiskControlOpStrategyBase {

}
