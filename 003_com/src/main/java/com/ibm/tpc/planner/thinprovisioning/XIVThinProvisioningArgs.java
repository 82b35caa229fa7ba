/*
 * Holds the locking behavior text for XIV thin provisioning, set by the constructor or the setter.
 * validate accepts only two values.
 */
package com.ibm.tpc.planner.thinprovisioning;

public class XIVThinProvisioningArgs extends ThinProvisioningArgs {
    
    private static final long serialVersionUID = 7348641123188048416L;
    public String lockingBehavior;
    
    public XIVThinProvisioningArgs(String locking){
        super();
        this.lockingBehavior = locking;
    }
    
    public String getLockingBehavior() {
        return lockingBehavior;
    }

    public void setLockingBehavior(String lockingBehavior) {
        this.lockingBehavior = lockingBehavior;
    }
    
    @Override
    public String toString(){
        return "lockingBehavior = " + lockingBehavior;
    }

    @Override
    public String validate() {
        String validationErrors = null;
        
        // Comparison ignores case, so "READ-ONLY" and "no io" both pass and give a null result. A
        // null lockingBehavior makes this call throw NullPointerException.
        if (!lockingBehavior.equalsIgnoreCase("Read-only") && !lockingBehavior.equalsIgnoreCase("No IO"))
            validationErrors = "Locking Behavior should be either \"Read-only\" or \"No IO\"";
        
        return validationErrors;
    }

}
