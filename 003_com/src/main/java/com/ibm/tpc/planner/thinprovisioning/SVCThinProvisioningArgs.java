/*
 * Holds four SVC thin-provisioning settings: rsize percent, grain size, autoexpand flag and
 * warning percent. The constructor sets them together, and each can then be changed by its own
 * setter. toString renders them with their units, and validate checks them. validate returns null
 * when every check passes; otherwise it returns the messages of all failed checks joined in order,
 * each ending in "; ".
 */
package com.ibm.tpc.planner.thinprovisioning;

public class SVCThinProvisioningArgs extends ThinProvisioningArgs {
	
    private int rSizePercent;
    private boolean autoexpand;
    private int grainsize;
    private int warningPercent;
    public SVCThinProvisioningArgs(int rsize, int grainsize, boolean autoexpand, int warning ){
        this.rSizePercent = rsize;
        this.grainsize = grainsize;
        this.autoexpand = autoexpand;
        this.warningPercent = warning;
    }
    
    public boolean getAutoexpand() {
        return autoexpand;
    }
    
    public void setAutoexpand(boolean autoexpand) {
        this.autoexpand = autoexpand;
    }
    public int getGrainsize() {
        return grainsize;
    }
    public void setGrainsize(int grainsize) {
        this.grainsize = grainsize;
    }
    public int getRSizePercent() {
        return rSizePercent;
    }
    public void setRSizePercent(int sizePercent) {
        rSizePercent = sizePercent;
    }
    public int getWarningPercent() {
        return warningPercent;
    }
    public void setWarningPercent(int warningPercent) {
        this.warningPercent = warningPercent;
    }
    
    @Override
    public String toString(){
        return "rsize = " + getRSizePercent() + "%, grainsize = " + getGrainsize() + " KB, autoexpand = " + getAutoexpand() + ", warning = " + getWarningPercent() + " %";
    }
    
    @Override
    public String validate() {
        String validationErrors = null;
        
        // Zero fails as well as negatives. Each later check appends its text to any earlier
        // message rather than replacing it.
        if (rSizePercent <= 0)
            validationErrors = "Rsize should be a positive integer; ";
        
        // Only these exact sizes pass, so 96 fails even though it lies between 64 and 128.
        if (grainsize != 32 && grainsize != 64 && grainsize != 128 && grainsize != 256)
            validationErrors = (validationErrors == null ? "" : validationErrors) + "Grainsize can only be one of following four values: 32, 64, 128, 256; ";
        
        // Both bounds are inclusive: 0 and 100 pass, -1 and 101 fail. For example, rsize 0 with
        // warning 150 returns the rsize text followed by the warning text.
        if (warningPercent < 0 || warningPercent > 100)
            validationErrors = (validationErrors == null ? "" : validationErrors) + "Warning Level should be between 0 and 100; ";
            
        return validationErrors;
    }
	
}
