package com.ibm.tpc.vmmgr.collection.object;

/**
 * <p>
 * Class PlugStoreTopologyPlugin contains static properties used as constants for a
 * type safe enum for PlugStoreTopologyPlugin properties ->
 * <br>
 * please see HostSystem class for further explanation  
 * </p>
 *   
 * @see com.ibm.tpc.vmmgr.collection.object.HostSystem
 */
public class PlugStoreTopologyPlugin
{
    // only properties
    // which are used from the
    // tpc collection engine are defined here
    // for all properties see:
    //       com.ibm.tpc.vmmgr.collection.object.PlugStoreTopologyPlugin
        
    /**
     * <code>NAME</code> property
     */
    public final static PlugStoreTopologyPlugin NAME = 
        new PlugStoreTopologyPlugin("NAME");
        
    // property name
    protected String cPropName = null;
    /**
     * Private constructor is required for typesafety!!!
     */
    private PlugStoreTopologyPlugin(String pPropName)
    {
        // This private constructor makes NAME the only PlugStoreTopologyPlugin instance.
        super();
        // NAME carries the upper case string "NAME", not a VI SDK style camel case path. Code that
        // matches on this value needs exactly "NAME".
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
