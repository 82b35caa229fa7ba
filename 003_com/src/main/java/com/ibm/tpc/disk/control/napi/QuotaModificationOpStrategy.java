/*
 * Adds no members; it only defines a subtype of DiskControlOpStrategyBase for subclasses.
 */
package com.ibm.tpc.disk.control.napi;

public abstract class QuotaModificationOpStrategy extends DiskControlOpStrategyBase
{

}
