package com.ibm.tpc.vmmgr.collection.object;

/**
 * <p>
 * Class VirtualEthernetCard contains static properties used as constants for a
 * type safe enum for VirtualEthernetCard properties ->
 * <br>
 * please see HostSystem class for further explanation  
 * </p>
 *  
 * @see com.ibm.tpc.vmmgr.collection.object.HostSystem
 */
public class VirtualEthernetCard
{
    // only properties
    // which are used from the
    // tpc collection engine are defined here
    // for all properties see:
    //       com.ibm.tpc.vmmgr.collection.object.VirtualEthernetCard

    public final static VirtualEthernetCard macAddress = 
        new VirtualEthernetCard("macAddress");
        
    // property name
    protected String cPropName = null;
    /**
     * Private constructor is required for typesafety!!!
     */
    private VirtualEthernetCard(String pPropName)
    {
        // This private constructor keeps macAddress as the only VirtualEthernetCard instance, so
        // == comparison holds.
        super();
        // The value is the exact VI SDK name "macAddress", so its spelling and case must not
        // change.
        this.cPropName = pPropName;
    }
    /**
     * Returns the property name of this class 
     */
    public String name()
    {
        return this.cPropName;
    }
}
