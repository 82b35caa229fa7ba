/*
 * Base type for fileset modification strategies; it adds nothing to DiskControlOpStrategyBase.
 */
package com.ibm.tpc.disk.control.napi;

public abstract class FilesetModificationOpStrategy
	extends DiskControlOpStrategyBase {

}
