package com.ibm.tpc.gui.autoconfig.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.gui.common.ITableObject;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;

import java.io.Serializable;

/**
 * Row object for one discovered fabric in the selection table. Identity is the fabric ID alone, so
 * equals and hashCode ignore label, vendor, WWN and configured state.
 */
public class FabricData implements ITableObject, Serializable {

	private static final long serialVersionUID = -1775360814560174322L;

	private String label;
    private String vendor;
    private int switchCount;
    private int ID;
    private String wwn;
    private boolean isConfigured = false;

    /**
     * Constructor for the FabricData class
     * 
     */
    public FabricData(int ID) {
        this.ID = ID;
        isConfigured = false;
    }

    /**
     * Sets the data for this Fabric object
     * 
     * @param fab Fabric representing a newly discovered Fabric.
     */
    public void setFabricData(Fabric fab) {
        // The ID passed to the constructor is replaced here by the fabric's own ID, so the
        // constructor value only matters until this is called.
        this.label = fab.getLabel();
        this.wwn = fab.getFabricWWN();

        // Set the vendor.
        if (FabricDbAccess.isBrocadeWWN(wwn)) {
            // Vendor holds a resource key, not display text; the table resolves it through
            // GuiUtil.getString.
            vendor = "AUTOCONFIG_FABCONN_CHOICE_BROCADE";
        }
        else if (FabricDbAccess.isMcDataWWN(wwn)) {
            vendor = "AUTOCONFIG_FABCONN_CHOICE_MCDATA";
        }
        else if (FabricDbAccess.isCiscoWWN(wwn)) {
            vendor = "AUTOCONFIG_FABCONN_CHOICE_CISCO";
        }
        else if (FabricDbAccess.isQLogicWWN(wwn)) {
            vendor = "AUTOCONFIG_FABCONN_CHOICE_QLOGIC";
        }
        else if (FabricDbAccess.isBcdMcdSwitchWWN(wwn)) {
            vendor = "AUTOCONFIG_FABCONN_CHOICE_BROCADEMCDATA";
        }
        else if (FabricDbAccess.isIBMWWN(wwn)) {
            vendor = "AUTOCONFIG_FABCONN_CHOICE_IBM";
        }

        this.ID = fab.getId();

        switchCount = fab.getSwitchCount();
    }

    /**
     * Return the ID for this fabric
     * 
     * @return the object ID
     */
    public int getID() {
        return ID;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.common.ITableObject#getName()
     */
    public String getName() {
        return label;
    }

    /**
     * Return the label for this Fabric
     * 
     * @return Fabric label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Return the vendor of the fabric
     * 
     * @return vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Return the number of switches in the Fabric
     * 
     * @return number of switches
     */
    public int getSwitchCount() {
        return switchCount;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.common.ITableObject#getDescription()
     */
    public String getDescription() {
        // No description is shown for fabrics; callers of the interface must accept null.
        return null;
    }

    /**
     * Return true if this Fabric has already been configured.
     * 
     * @return false - means not configured; true - means configured.
     */
    public boolean getIsConfigured() {
        return isConfigured;
    }

    /**
     * Set whether this Fabric has already been configured.
     * 
     * @param isConfigured true if configured
     */
    public void setIsConfigured(boolean isConfigured) {
        this.isConfigured = isConfigured; 
    }

    @Override
    public FabricData clone() 
    {
        // Field-by-field copy; strings are shared, which is fine since they are immutable. Any new
        // field must be added here too.
        FabricData fab = new FabricData(this.ID);

        fab.label = this.label; 
        fab.ID = this.ID;
        fab.vendor = this.vendor;
        fab.wwn = this.wwn;
        fab.switchCount = this.switchCount;
        fab.isConfigured = this.isConfigured;

        return fab;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FabricData) {
            final FabricData otherFab = (FabricData) other;

            // Two objects with the same ID are equal even if every other field differs.
            if (this.ID == otherFab.ID) {
                return true;
            }
            
            return false;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        // Uses only ID, matching equals; with result 1 and prime 31, ID 7 gives 38.
        result = prime * result + ID;
        return result;
    }
}
