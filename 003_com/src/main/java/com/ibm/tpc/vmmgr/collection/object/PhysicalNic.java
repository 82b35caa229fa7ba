package com.ibm.tpc.vmmgr.collection.object;

/**
 * <p>
 * Class PhysicalNic contains static properties used as constants for a
 * type safe enum for PhysicalNic properties ->
 * <br>
 * please see HostSystem class for further explanation  
 * </p>
 *   
 * @see com.ibm.tpc.vmmgr.collection.object.HostSystem
 */
public class PhysicalNic
{
    // only properties
    // which are used from the
    // tpc collection engine are defined here
    // for all properties see:
    //       com.ibm.tpc.vmmgr.collection.object.PhysicalNic

    /**
     * VI SDK: <code>mac</code>
     */
    public final static PhysicalNic mac = 
        new PhysicalNic("mac");
        
    // property name
    protected String cPropName = null;
    /**
     * Private constructor is required for typesafety!!!
     */
    private PhysicalNic(String pPropName)
    {
        // This follows the same private constructor pattern as HostSystem. PhysicalNic.mac is the
        // only instance, so == comparison holds.
        super();
        // The stored value is the lower case VI SDK name "mac", and it must keep that exact
        // spelling.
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
