package com.ibm.tpc.disk.control.napi;

/**
 * Operation strategies that are related to volume modification
 * operations should extend this class.
 *
 */
public abstract class VolModificationOpStrategy extends DiskControlOpStrategyBase
{

}
