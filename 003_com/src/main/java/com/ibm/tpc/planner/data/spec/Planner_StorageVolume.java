/*
 * Holds the planner's data for one storage volume: name, state, size, id string, RAID type, role,
 * DS volume id, thin provisioning and delivery-unit ids. An instance is built either from an
 * AdvisorNode of type 4, which reads the name, RAID type, state, id and size from the node, or
 * from a bare integer id, after which the setters fill the fields. The DS volume id is split into
 * two parts: its first two characters form the LSS and the rest form the volume part. Both parts
 * are parsed as hex. A static helper turns role codes into their names.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.AdvisorNodeGeneric;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;

public class Planner_StorageVolume extends Planner_Component implements Serializable {

    static final long serialVersionUID = -8236112105198709650L;

    private String name;
    private int perfUtil;
    private int state;
    private int action;
    private long size;
    private String idStr;
    private short sRaidType;

    /**
     * Both delivery-unit ids start at -1, and neither constructor changes them, so -1 means the id
     * was never set.
     */
    private int sSMACDeliveryUnitId = -1;
    private int sSMACDeliveryUnitSnapshotId = -1;

    /**
     * This describes the role that this type of component
     * can play in the input of an operation.
     */
    final public static short INPUT_ROLE_IGNORE         = 1;
    final public static short INPUT_ROLE_ASSIGN_ONLY    = 2;
    final public static short INPUT_ROLE_CANDIDATE      = 3;

    /**
     * Left at the short default of 0, which matches none of the INPUT_ROLE constants until
     * setInputRole is called.
     */
    private short inputRole;
    private boolean thinProvisioned = false;
    private int thinProvisioningType = 0;

    /*
     * Volume roles.
     * ---------------------
     * | H1 | I1 | J1 | T1 |
     * ---------------------
     * | H2 | I2 | J2 |
     * ---------------------
     * | H3 | I3 | J3 |
     * ---------------------
     * plus S1; ROLE_VOLUME_NONE means no role.
     */
    final public static short ROLE_VOLUME_NONE = 0;
    final public static short ROLE_VOLUME_H1 = 1;
    final public static short ROLE_VOLUME_I1 = 2;
    final public static short ROLE_VOLUME_J1 = 3;
    final public static short ROLE_VOLUME_H2 = 4;
    final public static short ROLE_VOLUME_I2 = 5;
    final public static short ROLE_VOLUME_J2 = 6;
    final public static short ROLE_VOLUME_H3 = 7;
    final public static short ROLE_VOLUME_I3 = 8;
    final public static short ROLE_VOLUME_J3 = 9;
    final public static short ROLE_VOLUME_T1 = 10;
    final public static short ROLE_VOLUME_S1 = 11;

    private short volumeRole = Planner_StorageVolume.ROLE_VOLUME_NONE;

    private String dsVolumeID;

    /**
     * Only nodes of type 4 are accepted; any other type throws InvalidParameterException with code
     * 1 after the superclass constructor has already run. State, idStr and size are filled only
     * for the three node subclasses tested below; for any other subclass they stay 0, null and 0.
     */
    public Planner_StorageVolume(AdvisorNode anode)
            throws InvalidParameterException {
        super(anode);
        if (anode.getType() != 4)
            throw new InvalidParameterException(1, "incorrect node type");

        this.name = anode.getId((short) 4);
        // The int RAID type is narrowed to short by a cast, so a value outside the short range
        // would wrap.
        int tmpParidRaidType = anode.getRaidType();  //from AdvisorNodeEss or AdvisorNodeGeneric

        this.sRaidType = (short)tmpParidRaidType;

        // a LUN in state 2 takes its size from the free space
        if (anode instanceof AdvisorNodeEss) {
            AdvisorNodeEss nodeess = (AdvisorNodeEss) anode;
            this.state = nodeess.getLunState();
            this.idStr = nodeess.getVolumeID();
            if (nodeess.getLunState() == 2) {
                this.size = nodeess.getFreeSpace();
            } else {
                this.size = nodeess.getVolDBSize();
            }
        } else if (anode instanceof AdvisorNodeGeneric) {
            // The generic node follows the same rule as the ESS branch: in state 2 the size comes
            // from the free space, in any other state from the volume DB size.
            AdvisorNodeGeneric nodeGeneric = (AdvisorNodeGeneric) anode;
            this.state = nodeGeneric.getLunState();
            this.idStr = nodeGeneric.getVolumeID();
            if (nodeGeneric.getLunState() == 2) {
                this.size = nodeGeneric.getFreeSpace();
            } else {
                this.size = nodeGeneric.getVolDBSize();
            }
        }
        else if (anode instanceof AdvisorNodeDS8000) {
            // The DS8000 branch repeats the same state-2 size rule.
            AdvisorNodeDS8000 nodeess = (AdvisorNodeDS8000) anode;
            this.state = nodeess.getLunState();
            this.idStr = nodeess.getVolumeID();
            if (nodeess.getLunState() == 2) {
                this.size = nodeess.getFreeSpace();
            } else {
                this.size = nodeess.getVolDBSize();
            }
        }

        // This repeats the field initializer, so a node-built volume always starts with no role.
        this.volumeRole = Planner_StorageVolume.ROLE_VOLUME_NONE;
    }

    /**
     * Only the superclass receives the id; name, idStr and dsVolumeID stay null, and size and
     * state stay 0 until they are set.
     */
    public Planner_StorageVolume(int iVolumeID) {
        super(iVolumeID);
    }

    public int getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public int getPerfUtil() {
        return perfUtil;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerfUtil(int perfUtil) {
        this.perfUtil = perfUtil;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public short getRaidType() {
        return sRaidType;
    }

    public void setRaidType(short raidType) {
        this.sRaidType = raidType;
    }

    /*
     * Get last two digits of LSSVOL Id
     */
    public String getDsVolumeIDTwoDigitHex() {
        // Returns everything after the first two characters: for "1A05" that is "05", which is the
        // last two digits only when the id has four characters. A null dsVolumeID or one shorter
        // than two characters throws.
        String volID = dsVolumeID.substring(2);
        return volID;
    }

    /*
     * Get last two digits of LSSVOL Id as a number
     */
    public int getDsVolumeIDTwoDigitInt() {
        String volID = getDsVolumeIDTwoDigitHex();
        // The "0X" prefix makes Integer.decode parse the text as hex, so "05" gives 5 and "1F"
        // gives 31; non-hex text throws NumberFormatException.
        return (Integer.decode("0X" + volID));
    }


    public String getDsVolumeID() {
        return dsVolumeID;
    }

    public void setDsVolumeID(String dsVolumeID) {
        this.dsVolumeID = dsVolumeID;
    }

    public short getVolumeRole() {
        return volumeRole;
    }

    public void setVolumeRole(short volumeRole) {
        this.volumeRole = volumeRole;
    }

    /**
     * Return the LSS ID portion of a volume ID.
     */
    public String getLSS() {
        String lss = null;

        // When no DS volume id is set this returns null instead of throwing; otherwise "1A05"
        // gives "1A".
        if (dsVolumeID != null) {
            lss = dsVolumeID.substring(0, 2);
        }

        return lss;
    }

    /**
     * Return a short with the LSS id as the
     * Hex value of the string.
     */
    public short getLSSShortVal() {
        // The result is -1 when there is no LSS. Short.decode("0X1A") gives 26, and any two hex
        // digits, at most 0xFF = 255, fit in a short.
        short shortVal = -1;
        String lss = getLSS();

        if (lss != null) {
            shortVal = Short.decode("0X" + lss).shortValue();
        }

        return shortVal;
    }

    public short getInputRole() {
        return inputRole;
    }

    public void setInputRole(short inputRole) {
        this.inputRole = inputRole;
    }

    /**
     * Given a volume role, return its name.
     */
    public static String getVolumeRole(short volumeRole) {
        // This overloads the instance getter of the same name. ROLE_VOLUME_NONE, ROLE_VOLUME_S1
        // and any unknown code fall to the default and return null.
        switch (volumeRole) {
        case ROLE_VOLUME_H1:
            return "H1";
        case ROLE_VOLUME_I1:
            return "I1";
        case ROLE_VOLUME_J1:
            return "J1";
        case ROLE_VOLUME_H2:
            return "H2";
        case ROLE_VOLUME_I2:
            return "I2";
        case ROLE_VOLUME_J2:
            return "J2";
        case ROLE_VOLUME_H3:
            return "H3";
        case ROLE_VOLUME_I3:
            return "I3";
        case ROLE_VOLUME_J3:
            return "J3";
        case ROLE_VOLUME_T1:
            return "T1";
        default:
            return null;
        }
    }

    public boolean isThinProvisioned() {
        return thinProvisioned;
    }

    public void setThinProvisioned(boolean thinProvisioned) {
        this.thinProvisioned = thinProvisioned;
    }

    public int getThinProvisioningType() {
        return thinProvisioningType;
    }

    public void setThinProvisioningType(int thin) {
        this.thinProvisioningType = thin;
    }

	/**
	 * Returns -1 until setSMACDeliveryUnitId is called.
	 */
	public int getSMACDeliveryUnitId() {
		return sSMACDeliveryUnitId;
	}

	public void setSMACDeliveryUnitId(int sSMACDUId) {
		this.sSMACDeliveryUnitId = sSMACDUId;
	}

	/**
	 * @return the sSMACDeliveryUnitSnapshotId
	 */
	public int getSMACDeliveryUnitSnapshotId() {
		return sSMACDeliveryUnitSnapshotId;
	}

	/**
	 * @param sSMACDUSnapshotId the sSMACDeliveryUnitSnapshotId to set
	 */
	public void setSMACDeliveryUnitSnapshotId(int sSMACDUSnapshotId) {
		sSMACDeliveryUnitSnapshotId = sSMACDUSnapshotId;
	}
}
