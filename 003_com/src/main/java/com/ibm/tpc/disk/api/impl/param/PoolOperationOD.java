/*
 * Abstract base for pool operations that leaves both validation steps to each subclass. It adds no
 * state of its own and no text to the toString of DiskManagerOperation.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.PoolOperationData;

public abstract class PoolOperationOD extends DiskManagerOperation
{
    protected PoolOperationOD(PoolOperationOD pCloneData)
    {
        super(pCloneData);
    }

    protected PoolOperationOD(PoolOperationData pData)
    {
        super(pData);
    }

    /**
     * Redeclared abstract so that every pool subclass must supply its own pre-execution check.
     */
    @Override
    public abstract void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException;

    /**
     * Validate the pool operation
     * @throws MissingParameterException 
     * @throws InvalidParameterException 
     */
    @Override
    public abstract void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException;
    
    @Override
    public String toString()
    {
        return super.toString();
    }

}
