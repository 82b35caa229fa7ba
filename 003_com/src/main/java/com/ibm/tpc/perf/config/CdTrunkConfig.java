package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.TrunkId;

import java.util.Arrays;

/**
 * Class to store the configuration data for a Trunk.
 *
 */
public class CdTrunkConfig extends CdConfigObjects {

    /**
     * Trunk type:
     * <li>REGULAR number defines regular ISL
     * <li>WAN number defines WAN_TAGGED ISL
     * <li>FRAME number defines frame-based ISL
     */
    private short trunkType;

    /**
     * Speed characteristic defined for the trunk
     * according to the Trunk's platform type.
     */
    private long trunkSpeed;

    /**
     * Switch key of the other switch we are connected to via the trunk.
     */
    private int partnerKey;

    /**
     * WWN of the other switch that we connect via saved trunk info..
     */
    private String partnerWwn;

    /**
     * user-based name for the other switch we connect to.
     */
    private String partnerName;

    /**
     * Array of port keys for this trunk on this switch.
     */
    private int[] portKeys;

    /**
     * Constructor used for Trunk config.
     * @param deviceId    The string identifying the parent device. Required.
     * @param trunkKey    The key of this trunk. Required.
     * @param internalName The internal ID of this trunk. Required.
     * @param externalName The external name of this trunk. Optional
     * @param type        The type of trunk. Required.
     * @param speed       The speed of the trunk. Optional - 0 if unknown.
     * @param switch2Key  The key of the partner switch
     * @param switch2Wwn  The WWN of the partner switch
     * @param switch2Name The device name of the partner switch
     * @param switch1PortKeys Port keys of ports on this switch that are in the trunk
     */
    public CdTrunkConfig(DeviceId deviceId, int trunkKey, String internalName,
            String externalName, short type, long speed, int switch2Key,
            String switch2Wwn, String switch2Name, int[] switch1PortKeys) {
        // The trunk's key and names are held in the component ID; getTrunkKey reads the key back
        // from it.
        ComponentId compId = new TrunkId(deviceId, trunkKey, internalName, externalName);
        super.setComponentId(compId);

        this.trunkType    = type;
        this.trunkSpeed   = speed;
        this.partnerKey   = switch2Key;
        this.partnerWwn   = switch2Wwn;
        this.partnerName  = switch2Name;
        // A private copy is taken so callers cannot change the trunk's ports afterwards; a null
        // array throws NullPointerException here, so this argument is effectively required.
        this.portKeys     = Arrays.copyOf(switch1PortKeys, switch1PortKeys.length);
    }


    /**
     * Gets the type of the trunk connection according
     * to the relevant switch type.
     *
     * @return the type of the trunk connection:
     * <li> REGULAR number defines regular ISL
     * <li> WAN number defines WAN_TAGGED ISL
     * <li> FRAME number defines frame-based ISL
     */
    public final short getTrunkType() {
        return this.trunkType;
    }

    /**
     * Gets the speed of the trunk connection as a long value.
     *
     * @return the speed of the trunk connection
     */
    public final long getTrunkSpeed() {
        return this.trunkSpeed;
    }

    /**
     * Gets the object key of the partner switch.
     *
     * @return the key of the partner switch
     */
    public final int getPartnerKey() {
        return partnerKey;
    }

    /**
     * Gets the WWN of the partner switch
     *
     * @return the WWN of the partner switch
     */
    public final String getPartnerWwn() {
        return partnerWwn;
    }

    /**
     * Gets the device name of partner switch
     * <p>
     * @return the name of the partner switch, or null
     */
    public final String getPartnerName() {
        return partnerName;
    }

     /**
     * Gets the port keys that map to items in the Port table
     * for this trunk on this switch.
     *
     * @return the port keys
     */
    public final int[] getPortKeys() {
        return portKeys;
    }

    /**
     * Sets the Switch 1 Port Keys for this trunk
     *
     * @param switch1PortKeys the port keys to set
     */
    public synchronized void setPortKeys(int[] switch1PortKeys) {
        // Copies for the same reason as the constructor; null is rejected with
        // NullPointerException.
        this.portKeys = Arrays.copyOf(switch1PortKeys, switch1PortKeys.length);
    }

    /**
     * Gets the object Key of this trunk
     *
     * @return The trunk's object key
     */
    public final int getTrunkKey()  {
        return getComponentId().getCompKey();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        // Fields are appended with no separators between them, for example
        // "Type=1Speed=0Partner=sw2 (5: wwn)NumPorts=2".
        sb.append("Type=").append(this.trunkType)
            .append("Speed=").append(this.trunkSpeed)
            .append("Partner=").append(this.partnerName).append(" (").append(this.partnerKey)
            .append(": ").append(this.partnerWwn).append(')')
            .append("NumPorts=").append(this.portKeys == null ? 0 : this.portKeys.length);
        return sb.toString();
    }
}
