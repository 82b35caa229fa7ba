package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.ModuleId;

/** Container for configuration data of modules.
 */
public class CdModuleConfig extends CdConfigObjects
{
    /** Constructor for module config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param moduleKey            - Unique ID for fast access to this object.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     *
    */
    public CdModuleConfig(
         DeviceId         deviceId,
         int              moduleKey,
         String           internalName,
         short            sFormat,
         String           externalName)
    {
        // The module ID takes the name format code, which the other config classes here do not
        // pass.
        this.setComponentId(new ModuleId(deviceId, moduleKey, internalName, externalName, sFormat));
        // The module number stays null when the external name is null or has no colon.
        moduleNum = null;
        interfaceMod = false;
        if (externalName != null)
        {	// module number is the part of the external name after the last colon
            // Only the last colon counts, so "a:b:7" gives "7"; a name ending in a colon gives an
            // empty string, not null.
            int idx = externalName.lastIndexOf(':');
            if (idx >= 0)
            {
                moduleNum = externalName.substring(idx+1);
            }
        }
    }

    private String              moduleNum;
    private boolean             interfaceMod;

    /** Create a modified module entry with different CompType.
     * @param cmcObj  - module config data object from where to copy the data.
     * @param sCompType  - compType to be set.
     */
    public CdModuleConfig(CdModuleConfig cmcObj, short sCompType)
    {
        // The copy keeps the module number and interface flag and changes only the component type,
        // which is set through the ID copy constructor.
        ModuleId        cid;

        // The cast assumes the source object was built with a ModuleId, which both constructors of
        // this class ensure.
        cid = (ModuleId)cmcObj.getComponentId();
        this.setComponentId(new ModuleId(cid, sCompType));
        this.moduleNum = cmcObj.moduleNum;
        this.interfaceMod = cmcObj.interfaceMod;
    }


    /** Access module number.
     * @return module number.
     */
    final public String getModuleNum()              { return moduleNum; }
    /** Check for interface modules.
     * @return flag that indicates whether or not this module is an interface module.
     */
    final public boolean isInterfaceModule()   { return interfaceMod;  }
    /** Set flag that indicates whether module is an interface module.
     * @param bIntMod  - new status of interface module flag.
     */
    public void setInterfaceModule(boolean bIntMod) { interfaceMod = bIntMod; }
	
	/** Building a String for logging and debugging purpose.
	 */
	public final String toString()
	{
		StringBuffer        sb;
		String              cds;
		
		sb = new StringBuffer(512);
		// The hash code prefix tells apart instances that share a component ID in the log.
		sb.append(Integer.toHexString(this.hashCode())).append("( CompId=").append(this.getComponentId());
		sb.append(", Module= ").append(this.getModuleNum());
		cds = sb.toString();
		return cds;
	}

	
}
