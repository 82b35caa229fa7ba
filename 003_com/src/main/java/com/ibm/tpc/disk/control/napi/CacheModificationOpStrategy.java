/*
 * Abstract strategy type that adds no members to DiskControlOpStrategyBase.
 */
package com.ibm.tpc.disk.control.napi;

public abstract class CacheModificationOpStrategy extends DiskControlOpStrategyBase
{
}
