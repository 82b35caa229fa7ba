/*
 * Serializable value object that pairs the datasource to update with a flag saying whether its
 * connection should be tested before the update. Both are set once in the constructor and are only
 * read afterwards.
 */
package com.ibm.tpc.server.guireq.vmware;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;

import java.io.Serializable;

/**
 * <code>VMWareMgmtUpdateVMWareReq</code> represents a request to update a VMWare datasource
 */
public class VMWareMgmtUpdateVMWareReq implements Serializable
{
    private VMWareDatasource vmware = null;

    private boolean testBeforeUpdate;

    public VMWareMgmtUpdateVMWareReq(VMWareDatasource argVmware, boolean argTestBeforeUpdate)
    {
        vmware = argVmware;

        testBeforeUpdate = argTestBeforeUpdate;
    }

    public VMWareDatasource getVMWare()
    {
        return vmware;
    }

    public boolean testBeforeUpdate()
    {
        return testBeforeUpdate;
    }
}
