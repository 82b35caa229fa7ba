package com.ibm.tpc.vmmgr.collection.object;

/**
 * <p>
 * Class VirtualDisk contains static properties used as constants for a
 * type safe enum for VirtualDisk properties ->
 * <br>
 * please see HostSystem class for further explanation  
 * </p>
 *  
 * @see com.ibm.tpc.vmmgr.collection.object.HostSystem
 */
public class VirtualDisk
{
    // only properties
    // which are used from the
    // tpc collection engine are defined here
    // for all properties see:
    //  com.ibm.tpc.vmmgr.collection.object.VirtualDisk

    public final static VirtualDisk DEVICEINFO_LABEL = 
        new VirtualDisk("deviceInfo.label");
    /**
     * UNITNUMBER and DEVICEINFO_LABEL are VI SDK property paths.
     */
    public final static VirtualDisk UNITNUMBER = 
        new VirtualDisk("unitNumber");
    
    /**
     * SCSI_ADAPTER_NO and TYPE use upper case tokens, not VI SDK paths. This matches the TPC
     * specific constants in HostSystem.
     */
    public final static VirtualDisk SCSI_ADAPTER_NO = 
        new VirtualDisk("SCSI_ADAPTER_NO");
    
    /**
     * The TYPE property takes string values. The two TYPE_ constants below are the codes "2" and
     * "3".
     */
    public final static VirtualDisk TYPE =
        new VirtualDisk("TYPE");
    
    /**
     * For <code>VirtualDisk</code> type:
     * <code>VirtualDisk.TYPE</code>
     */
    public final static String TYPE_VIRTUALDISKFLATVER2BACKINGINFO = "2";
    /**
     * For <code>VirtualDisk</code> type:
     * <code>VirtualDisk.TYPE</code>
     */
    public final static String TYPE_VIRTUALDISKRAWDISKMAPPINGVER1BACKINGINFO = "3";
        
    // property name
    protected String cPropName = null;
    /**
     * Private constructor is required for typesafety!!!
     */
    private VirtualDisk(String pPropName)
    {
        // This private constructor keeps the four constants above as the only VirtualDisk
        // instances.
        super();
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
