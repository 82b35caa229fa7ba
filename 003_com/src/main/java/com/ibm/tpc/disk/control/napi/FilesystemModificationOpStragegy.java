/*
 * Base type for filesystem modification strategies; it adds nothing to DiskControlOpStrategyBase.
 */
package com.ibm.tpc.disk.control.napi;

public abstract class FilesystemModificationOpStragegy
	extends DiskControlOpStrategyBase {

}
