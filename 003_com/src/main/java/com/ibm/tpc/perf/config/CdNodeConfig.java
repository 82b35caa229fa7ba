package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SvcNodeId;

/** Container for configuration data of nodes.
 */
public class CdNodeConfig extends CdConfigObjects
{
    /** Constructor for node config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param nodeKey              - Unique ID for fast access to this object.
     * @param internalName         - Constant name for this object.
     * @param sFormat               - Format code how the name is constructed.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param ipAddress            - IP address of this node.
     * @param nodeNum              - ID of this node used to identify the node in the subsystem.
     * @param wwn                  - worldwide name of this node.
     * @param ioGroupKey           - Keys of I/O group used by this node.
     *
    */
    public CdNodeConfig(
        DeviceId            deviceId,
        int                 nodeKey,
        String              internalName,
        short               sFormat,
        String              externalName,
        String              ipAddress,
        String              nodeNum,
        String              wwn,
        int                 ioGroupKey)
    {
        // The node number must be a decimal integer; a value that does not parse throws
        // NumberFormatException from the constructor.
        if (nodeNum != null)
        {
            int             iNodeNum;
            StringBuffer    sb;

            // The decimal number is turned into hex and left-padded with zeros to 16 digits, so
            // "10" becomes "000000000000000a".
            iNodeNum = Integer.parseInt(nodeNum);
            nodeNum = Integer.toHexString(iNodeNum);
            sb = new StringBuffer(16);
            // A negative number gives eight hex digits from toHexString, which still pads to 16; a
            // hex string longer than 16 is never trimmed.
            for (int i=16-nodeNum.length(); i>0; i--)
            {
                sb.append('0');
            }
            sb.append(nodeNum);
            nodeNum = sb.toString();
        }
        // The component ID is set after the node number is reformatted but does not use it; only
        // the node ID field holds the padded form.
        this.setComponentId(new SvcNodeId(deviceId, nodeKey, internalName, externalName, sFormat));
        name              = internalName;
        this.ipAddress    = ipAddress;
        this.nodeId       = nodeNum;
        this.wwn          = wwn;
        displayName       = externalName;
        this.ioGroupKey   = ioGroupKey;
    }

    /** Create a modified node entry with different CompType.
     * @param cncObj  - node config data object from where to copy the data.
     * @param sCompType  - compType to be set.
     */
    public CdNodeConfig(CdNodeConfig cncObj, short sCompType)
    {
        // The copy takes the already padded node ID as it is, so the conversion does not run a
        // second time.
        SvcNodeId        cid;

        this.name        = cncObj.name;
        this.ipAddress   = cncObj.ipAddress;
        this.nodeId      = cncObj.nodeId;
        this.wwn         = cncObj.wwn;
        this.displayName = cncObj.displayName;
        this.ioGroupKey  = cncObj.ioGroupKey;

        // The cast assumes the source node was built with an SvcNodeId.
        cid = (SvcNodeId)cncObj.getComponentId();
        this.setComponentId(new SvcNodeId(cid, sCompType));
    }

    private String              name;
    private String              displayName;
    private String              ipAddress;
    private String              nodeId;
    private String              wwn;
    private int                 ioGroupKey;
    

    /** Access internal name of node.
     * @return name.
     */
    final public String    getName()              { return name;       }
    /** Access IP Address of this node.
     * @return IP address.
     */
    final public String    getIpAddress()         { return ipAddress;  }
    /** Access ID of node.
     * @return ID of node.
     */
    final public String    getNodeId()            { return nodeId;     }
    /** The node number, in decimal (the node ID holds it as 16 hex digits); -1 if it is not known. */
    final public int       getNodeNum()           { return nodeId == null ? -1 : (int) Long.parseLong(nodeId, 16); }
    /** Access worldwide name of node.
     * @return worldwide name.
     */
    final public String    getWwn()               { return wwn;        }
    /** Access display name of this node.
     * @return display name.
     */
    final public String    getDisplayName()       { return displayName;  }
    /** Access key of I/O group that this node belongs to.
     * @return IoGroup key.
     */
    final public int       getIoGroupKey()        { return ioGroupKey; }
	
	/** Building a String for logging and debugging purpose.
	 */
	public final String toString()
	{
		StringBuffer        sb;
		String              cds;
		
		sb = new StringBuffer(512);
		sb.append(Integer.toHexString(this.hashCode())).append("( CompId=").append(this.getComponentId());
		sb.append(", Name= ").append(this.getName());
		sb.append(", IpAddres= ").append(this.getIpAddress());
		sb.append(", ID= ").append(this.getNodeId());
		sb.append(", WWN=").append(this.getWwn());
		sb.append(", DisplayName= ").append(this.getDisplayName());
		sb.append(", IoGroupKey= ").append(this.getIoGroupKey());
		cds = sb.toString();
		return cds;
	}
	
}
