/*
 * Holds the single SE type setting for DS8K thin provisioning, which is 0 after the no-argument
 * constructor or the given value otherwise, and checks it in validate.
 */
package com.ibm.tpc.planner.thinprovisioning;

public class DS8KThinProvisioningArgs extends ThinProvisioningArgs {
    
    private int setype;

    public DS8KThinProvisioningArgs(){
        super();
        setype = 0;
    }
    
    public DS8KThinProvisioningArgs(int type){
        setype = type;
    }
    
    @Override
    public String validate() {
        String validationErrors = null;
        // Only 0 and 1 pass and give a null result; any other value, such as 2 or -1, returns the
        // error text.
        if (setype != 0 && setype != 1) {
            validationErrors = "SEtype should either be 0 (for ESE) or 1 (for TSE)";
        }
        
        return validationErrors;
    }

    @Override
    public String toString() {
        return "SEtype = " + (setype == 0 ? "ESE" : "TSE");
    }
    
    public int getSEType(){
        return setype;
    }
    
    public void setSEType(int type){
        this.setype = type;
    }

}
