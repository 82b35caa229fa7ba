/*
 * Abstract strategy type adding no members to DiskControlOpStrategyBase.
 */
package com.ibm.tpc.disk.control.napi;

public abstract class CachenodeModificationOpStragegy
    extends DiskControlOpStrategyBase
{
}
