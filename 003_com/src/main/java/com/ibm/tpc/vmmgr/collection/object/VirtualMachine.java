package com.ibm.tpc.vmmgr.collection.object;

/**
 * <p>
 * Class VirtualMachine contains static properties used as constants for a
 * type safe enum for VirtualMachine properties ->
 * <br>
 * please see HostSystem class for further explanation  
 * </p>
 *  
 * @see com.ibm.tpc.vmmgr.collection.object.HostSystem
 */
public class VirtualMachine
{
    // only the following properties
    // are used within the tpc collection engine
    // if you need other properties, see
    //  com.ibm.tpc.vmmgr.collection.object.VirtualMachine class
    public final static VirtualMachine CONFIG_HARDWARE_DEVICE = 
        new VirtualMachine("config.hardware.device");
    /**
     * These are VI SDK property paths, matched by exact spelling and case.
     */
    public final static VirtualMachine NAME = 
        new VirtualMachine("name");
    /**
     * The VI SDK property "summary.vm" is read from the VM summary.
     */
    public final static VirtualMachine SUMMARY_VM = 
        new VirtualMachine("summary.vm");
    /**
     * The VI SDK path "summary.config.vmPathName" is read from the VM summary config.
     */
    public final static VirtualMachine SUMMARY_CONFIG_VMPATHNAME = 
        new VirtualMachine("summary.config.vmPathName");
    /**
     * The VI SDK path "summary.config.uuid" is read from the VM summary config.
     */
    public final static VirtualMachine SUMMARY_CONFIG_UUID = 
        new VirtualMachine("summary.config.uuid");
    /**
     * The VI SDK path "summary.config.guestFullName" is read from the VM summary config.
     */
    public final static VirtualMachine SUMMARY_CONFIG_GUESTFULLNAME =
        new VirtualMachine("summary.config.guestFullName");
    /**
     * The VI SDK path "summary.config.numCpu" is read from the VM summary config.
     */
    public final static VirtualMachine SUMMARY_CONFIG_NUMCPU =
        new VirtualMachine("summary.config.numCpu");
    /**
     * The VI SDK path "summary.config.memorySizeMB" is read from the VM summary config.
     */
    public final static VirtualMachine SUMMARY_CONFIG_MEMORYSIZEMB =
        new VirtualMachine("summary.config.memorySizeMB");
    /**
     * The VI SDK path "summary.overallStatus" is the same string as
     * HostSystem.SUMMARY_OVERALLSTATUS. The two are still distinct objects of different types.
     */
    public final static VirtualMachine SUMMARY_OVERALLSTATUS = 
        new VirtualMachine("summary.overallStatus");
    /**
     * The VI SDK path "guest.net" is read from the guest information.
     */
    public final static VirtualMachine GUEST_NET = 
        new VirtualMachine("guest.net");
    /**
     * The VI SDK path "guest.hostName" is read from the guest information.
     */
    public final static VirtualMachine GUEST_HOSTNAME = 
        new VirtualMachine("guest.hostName");

    // property name
    protected String cPropName = null;
    /**
     * Private constructor is required for typesafety!!!
     */
    private VirtualMachine(String pPropName)
    {
        // This private constructor means only the constants declared above can exist.
        super();
        this.cPropName = pPropName;
    }
    /**
     * Returns the property name of this class 
     */
    public String name()
    {
        // This returns the dotted property path, for example "summary.config.numCpu" for
        // SUMMARY_CONFIG_NUMCPU.
        return this.cPropName;
    }
}
