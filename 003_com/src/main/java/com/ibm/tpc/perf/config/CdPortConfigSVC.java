package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.PortId;

/** Container for configuration data of ports.
 */
public class CdPortConfigSVC extends CdPortConfig
{
   
    /** Constructor for port config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param portKey              - Unique ID for fast access to this object.
     * @param wwpn                 - Port worldwide number.
     * @param portName             - Name of this port.
     * @param nameFormat           - format of the portName
     * @param portId               - ID of this port.
     * @param portSpeed            - current speed.
     * @param enabledState         - enabled state
     * @param nodeKey               - key of node this port belongs to
     *
    */
    public CdPortConfigSVC(
        DeviceId            deviceId,
        int                 portKey,
        String              wwpn,
        String              portName,
        short               nameFormat,
        String              portId,
        long                portSpeed,
        int                 enabledState,
        int                 nodeKey)
    {
        // This uses the SVC form of the parent constructor, so the port type is always null here.
        super (deviceId, portKey, wwpn, portName, nameFormat, portId, portSpeed, enabledState);
        this.nodeKey      = nodeKey;
    }

	  /** Create a modified port entry with different CompType.
     * @param cpcObj  - port config data object from where to copy the data.
     * @param sCompType  - compType to be set.
     */
    public CdPortConfigSVC(CdPortConfig cpcObj, short sCompType)
    {
    	// The copy rebuilds a new PortId from the source getters, so the source must hold a
    	// PortId, not a SwitchPortId subclass lacking getNameFormat, or the cast fails.
    	super(cpcObj.getComponentId().getDeviceId(), cpcObj.getComponentId().getCompKey(), cpcObj.getWwpn(), cpcObj.getPortName(),
    			  ((PortId)cpcObj.getComponentId()).getNameFormat(), cpcObj.getPortId(), cpcObj.getCurSpeed(), cpcObj.getEnabledState());
    	// The component type is changed after construction on the new ID, so the source ID stays
    	// as it was.
    	this.getComponentId().setCompType(sCompType);
    	if (cpcObj instanceof CdPortConfigSVC)
    	{
    		this.nodeKey = ((CdPortConfigSVC)cpcObj).getNodeKey();
    	}
    	else
    	{	// no node known for a plain port config
    		// The value -1 marks "no node" when the source is a plain CdPortConfig.
    		this.nodeKey = -1;
    	}
    }

    private int                 nodeKey;

    /** Access key of the node this port is assigned to.
     * @return key of node.
     */
    final public int        getNodeKey()              { return nodeKey;      }
    /** Setter for nodeKey  this device belongs to.
     * @param nodeKey  - key of node.
     */
    public void             setNodeKey(int nodeKey)   { this.nodeKey = nodeKey; }
	
	/** Building a String for logging and debugging purpose.
	 */
	public String toString()
	{
		StringBuffer        sb;
		String              cds;

		sb = new StringBuffer(512);
		sb.append(Integer.toHexString(this.hashCode())).append("( CompId=").append(this.getComponentId());
		sb.append(", deviceIdKey=").append(this.getDeviceIdKey());
		sb.append(", WWN=").append(this.getWwpn());
		sb.append(", Name= ").append(this.getPortName());
		sb.append(", ID= ").append(this.getPortId());
		// Speed, state and type are left out of this string, unlike in the parent.
		sb.append(", nodeKey=").append(this.getNodeKey());
		cds = sb.toString();
		return cds;
	}

}
