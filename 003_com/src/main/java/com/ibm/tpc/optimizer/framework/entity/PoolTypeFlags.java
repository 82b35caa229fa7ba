/*
 * Fixed pool kinds with int codes 0, virtual controller, and 1, real; the private constructor
 * allows no other instances.
 */
package com.ibm.tpc.optimizer.framework.entity;

public class PoolTypeFlags
{
    private final int type;
    private PoolTypeFlags(int type)
    {
        this.type = type;
    }
    
    public int getType()
    {
        return this.type;
    }
    
    public static final PoolTypeFlags VirtualControllerPoolType = new PoolTypeFlags(0);
    public static final PoolTypeFlags RealPoolType = new PoolTypeFlags(1);    
}
