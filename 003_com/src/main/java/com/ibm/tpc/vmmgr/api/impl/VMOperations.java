package com.ibm.tpc.vmmgr.api.impl;

/**
 * Base for the VM manager sub-services. It holds the shared VMManagerService and a shutdown flag.
 */
public abstract class VMOperations
{

    // VM manager service used by the operations.
    protected VMManagerService cVM = null;

    protected boolean cShutdownInProgress = false;

    /**
     * Default constructor, used by the constructor that takes the VM manager.
     */
    protected VMOperations()
    {
        cShutdownInProgress = false;
    }

    /**
     * Constructor.
     * 
     * @param pVMManager The VM manager service.
     */
    protected VMOperations(VMManagerService pVMManager)
    {
        this();
        cVM = pVMManager;
    }

    /**
     * Callback from the service that a shutdown has been requested.
     */
    public void handleServiceShutdown()
    {
        // reject any new requests
        cShutdownInProgress = true;
    }

    /** Abstract method to be implemented for each of the sub-services. **/
    protected abstract void initialize();

}
