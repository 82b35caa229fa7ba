package com.ibm.tpc.disk.control.napi;

/**
 * Operation strategies that are related to volume creation operations
 * should extend this class.
 *
 */
public abstract class VolCreationOpStrategy extends VolModificationOpStrategy
{

}
