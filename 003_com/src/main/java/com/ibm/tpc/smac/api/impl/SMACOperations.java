package com.ibm.tpc.smac.api.impl;

/**
 * This abstract class acts as the superclass of all SMAC operations classes
 */
public abstract class SMACOperations {

    protected SMACManager cSM = null;
    
    /** Indicate that a shutdown has been requested. */
    protected boolean cShutdownInProgress = false;

    
    /**
     * Default constructor for all SMAC Operations classes.
     */
    protected SMACOperations() {
        // This initialization runs before any subclass field initializers and before cSM is set,
        // so subclass initialize implementations cannot rely on cSM or their own initialized
        // fields.
        cShutdownInProgress = false;
        initialize();
    }
    
    
    /**
     * Constructor used when Operations classes need to own a reference to a SMACManager instance.
     * @param pSMACManager the owning SMACManager instance
     */
    protected SMACOperations(SMACManager pSMACManager) {
        this();
        
        // The manager reference is set only after initialize has run, so it is available to every
        // method except initialize.
        cSM = pSMACManager;
    }
    
    
    /**
     * Initialize method.
     * Call any initialization methods for the subclasses.
     */
    protected abstract void initialize();
    
    
    public void handleServiceShutdown() {
        // The flag is a plain field with no synchronization; it is set once and never cleared.
        cShutdownInProgress = true;
    }
}
