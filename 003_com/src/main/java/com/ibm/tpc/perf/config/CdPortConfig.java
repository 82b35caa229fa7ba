package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.PortId;
import com.ibm.tpc.perf.identifier.SwitchPortId;

/** Container for configuration data of ports.
 */
public class CdPortConfig extends CdConfigObjects
{
	/**
	 * The port type is set only by the switch port constructor, and stays null for SVC ports and
	 * for unmapped codes.
	 */
	public enum Type
	{
		E_TYPE,
		F_TYPE
	}

	/** Constructor for SVC port config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param portKey              - Unique ID for fast access to this object.
     * @param wwpn                 - Port worldwide number.
     * @param portName             - Name of this port.
     * @param nameFormat           - format of the portName
     * @param portId               - ID of this port.
     * @param portCurSpeed         - current speed.
     * @param enabledState         - enabled state
     *
    */
    public CdPortConfig(
        DeviceId            deviceId,
        int                 portKey,
        String              wwpn,
        String              portName,
        short               nameFormat,
        String              portId,
        long                portCurSpeed,
        int                 enabledState)
    {
        // SVC ports use a plain PortId; switch ports use SwitchPortId, which also holds index and
        // slot.
        this.setComponentId(new PortId(deviceId, portKey, wwpn, portName, nameFormat));
        this.wwpn             = wwpn;
        this.portName         = portName;
        this.portId           = portId;
        // Only the device key is kept, taken from deviceId, which must not be null or this throws.
        this.deviceIdKey      = deviceId.getDeviceKey();
        this.curSpeed         = portCurSpeed;
        this.enabledState     = enabledState;
    }

	/** Constructor for Switch port config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param portKey              - Unique ID for fast access to this object.
     * @param wwpn                 - Port worldwide number.
     * @param portName             - Name of this port.
     * @param nameFormat           - format of the portName
     * @param portId               - ID of this port.
     * @param index               - index
     * @param slot               - slot
     * @param portCurSpeed         - current speed.
     * @param enabledState         - enabled state
     * @param portType         - type of the port (VSAN type: e, f)
     *
    */
     public CdPortConfig(
         DeviceId            deviceId,
         int                 portKey,
         String              wwpn,
         String              portName,
         short               nameFormat,
         String              portId,
         String     	 index,
         String    		 slot,
         long                portCurSpeed,
         int                 enabledState,
         short 				 portType)
     {
         this.setComponentId(new SwitchPortId(deviceId, portKey, wwpn, portName, nameFormat, index, slot));
         this.wwpn             = wwpn;
         this.portName         = portName;
         this.portId           = portId;
         this.deviceIdKey      = deviceId.getDeviceKey();
         this.curSpeed        = portCurSpeed;
         this.enabledState     = enabledState;
         
         // Code 14 maps to E_TYPE, and codes 12, 15 and 16 map to F_TYPE; any other code leaves
         // portType null, so getPortType can return null.
         if (portType == 14)
     	{
     	  this.portType = CdPortConfig.Type.E_TYPE;
     	}
         else if (portType == 12 || portType == 15 || portType == 16)
     	{
     	  this.portType = CdPortConfig.Type.F_TYPE;
     	}
     }

    private int                 deviceIdKey;
    private String              wwpn;
    private String              portName;
    private String              portId;
    private long                curSpeed;
    private int                 enabledState;
    /**
     * The type is null unless the switch constructor got a recognised code.
     */
    private Type 				 portType;

    /** Access key of SVC cluster  this device belongs to.
     * @return device key.
     */
    final public int        getDeviceIdKey()          { return deviceIdKey;  }
    /** Access worldwide port number.
     * @returns worldwide name.
     */
    final public String     getWwpn()                 { return wwpn;         }
    /** Access port name.
     * @return port name.
     */
    final public String     getPortName()             { return portName;     }
    /** Access port ID.
     * @return port id.
     */
    final public String     getPortId()               { return portId;       }
    /** Access current port speed.
     * @return current speed.
     */
    final public long getCurSpeed() { return curSpeed; }
    /** Access state of port.
     * @return  enabled state.
     */
    final public int getEnabledState() { return enabledState; }
    /** Access type of port.
    * @return  port type.
    */
    final public Type getPortType() { return portType; }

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
		sb.append(", Name=").append(this.getPortName());
		sb.append(", ID=").append(this.getPortId());
		sb.append(", speed=").append(this.getCurSpeed());
		sb.append(", enabledState=").append(this.getEnabledState());
		// A null port type is printed as "null".
		sb.append(", portType=").append(this.getPortType());
		cds = sb.toString();
		return cds;
	}
	
}
