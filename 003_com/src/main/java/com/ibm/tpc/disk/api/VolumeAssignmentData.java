package com.ibm.tpc.disk.api;

import com.ibm.tpc.util.PortUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * <b>VolumeAssignmentData</b> contains necessary information to (un)assign an
 * existing volume to a host
 * <p>
 * 
 * <b>cVolumeID</b>: volume id of existing volume<br>
 * <b>cInitiatorPorts</b>: list of host ports<br>
 * <b>cTargetPorts</b>: a subset of target ports the volume should be
 * assigned/unassigned to<br>
 * <p>
 */
public class VolumeAssignmentData extends VolumeOperationData {
	/**
	 * <code>AccessRight</code> represents the access right
	 */
	public enum AccessRight {
		NO_ACCESS, READ, WRITE, READ_WRITE
	}

	/**
	 * <code>UnassignMode</code> represents the unassign mode 
	 */
	public enum UnassignMode {
		UNMASK, UNMAP, UNMASK_AND_UNMAP
	}
	
	/**
	 * Instances come only from create(), which rejects a null port; the name may be null.
	 */
	public static class InitiatorPort implements Serializable {
		private static final long serialVersionUID = 1568335031895814527L;

		private String cWWPN = null;
		private String cName = null;
		
		private InitiatorPort(String pPort, String pName) {
			// The port is stored in the form PortUtils.formatPortName gives, so equals and
			// hashCode compare the formatted form, not the raw input.
			cWWPN = PortUtils.formatPortName(pPort);
			cName = pName;
		}
		
		/**
		 * Throws IllegalArgumentException on a null port so that the formatter is never given
		 * null.
		 */
		public static InitiatorPort create(String pPort, String pName) {
			if (pPort == null) {
				throw new IllegalArgumentException("pPort must not be null");
			}
			return new InitiatorPort(pPort, pName);
		}
		

		/**
		 * <code>getPort</code> returns the port
		 * 
		 * @return a <code>String</code> value
		 */
		public String getPort() {
			return cWWPN;
		}
		
		/**
		 * <code>getWWPN</code> returns the WWPN
		 * 
		 * @return a <code>String</code> value
		 */
		@Deprecated
		public String getWWPN() {
			return cWWPN;
		}

		/**
		 * <code>getName</code> returns the name 
		 * 
		 * @return a <code>String</code> value
		 */
		public String getName() {
			return cName;
		}


		@Override
		public String toString() {
			StringBuilder mSB = new StringBuilder();
			mSB.append("port:").append(cWWPN).append(",");
			mSB.append("name:").append(cName).append(",");
			return mSB.toString();		
		}

		/**
		 * Uses the same fields as equals, name and port, so equal ports have equal hash codes.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((cName == null) ? 0 : cName.hashCode());
			result = prime * result + ((cWWPN == null) ? 0 : cWWPN.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// An instanceof test lets equal subclass instances compare equal; the class is static
			// and nested, with a private constructor.
			if (!(obj instanceof InitiatorPort))
				return false;
			InitiatorPort other = (InitiatorPort) obj;
			if (cName == null) {
				if (other.cName != null)
					return false;
			} else if (!cName.equals(other.cName))
				return false;
			if (cWWPN == null) {
				if (other.cWWPN != null)
					return false;
			} else if (!cWWPN.equals(other.cWWPN))
				return false;
			return true;
		}
	}
	
	private static final long serialVersionUID = 4023576685619928183L;

	// object properties
	private List<InitiatorPort> cInitiatorPorts = null;
	private List<String> cTargetPorts = null;
	private String cLUNID = null;
	private String cHostType = null;
	private String cHostTypeDescription = null;
	/**
	 * Read-write is the default access right; the unassign mode stays null until it is set.
	 */
	private AccessRight cRights = AccessRight.READ_WRITE;
	private boolean cForce = false;
	private UnassignMode cUnassignMode = null;

	public VolumeAssignmentData() {
		super();
	}

	/**
	 * Sets the volume ID on the parent's field directly, which assumes cVolumeID is visible from
	 * VolumeOperationData.
	 */
	public VolumeAssignmentData(String pVolumeID, List<InitiatorPort> pInitiatorPorts) {
		super();
		cVolumeID = pVolumeID;
		cInitiatorPorts = pInitiatorPorts;
	}

	/**
	 * A shallow copy: both objects share the initiator and target port lists.
	 */
	public VolumeAssignmentData(VolumeAssignmentData pCloneData) {
		super(pCloneData);

		// These are private fields of the argument, readable here because it is the same class.
		cInitiatorPorts = pCloneData.cInitiatorPorts;
		cTargetPorts = pCloneData.cTargetPorts;
		cHostType = pCloneData.cHostType;
		cHostTypeDescription = pCloneData.cHostTypeDescription;
		cLUNID = pCloneData.cLUNID;
		cRights = pCloneData.cRights;
		cForce = pCloneData.cForce;
		cUnassignMode = pCloneData.cUnassignMode;
	}

	/**
	 * <code>getInitiatorPorts</code> returns the registered host port
	 * 
	 * @return a <code>List</code> of InitiatorPort
	 */
	public List<InitiatorPort> getInitiatorPorts() {
		return cInitiatorPorts;
	}

	/**
	 * <code>setInitiatorPorts</code> sets the host port
	 * 
	 * @param pInitiatorPorts
	 */
	public void setInitiatorPorts(List<InitiatorPort> pInitiatorPorts) {
		cInitiatorPorts = pInitiatorPorts;
	}

	/**
	 * <code>getTargetPorts</code> returns the target ports
	 * 
	 * @return a <code>List</code> of  <code>String</code> values
	 */
	public List<String> getTargetPorts() {
		return cTargetPorts;
	}

	/**
	 * <code>setTargetPorts</code> sets the target ports
	 * 
	 * @param pTargetPorts
	 */
	public void setTargetPorts(List<String> pTargetPorts) {
		cTargetPorts = pTargetPorts;
	}

	/**
	 * <code>getLUNID</code> returns the lunid
	 * 
	 * @return a <code>String</code> value
	 */
	public String getLUNID() {
		return cLUNID;
	}

	/**
	 * <code>setLUNID</code> sets the lunid
	 * 
	 * @param pLunid
	 */
	public void setLUNID(String pLunid) {
		cLUNID = pLunid;
	}

	/**
	 * <code>getHostType</code> returns the host type
	 * 
	 * @return a <code>String</code> value
	 */
	public String getHostType() {
		return cHostType;
	}

	/**
	 * <code>setHostType</code> sets the host type
	 * 
	 * @param pHostType
	 */
	public void setHostType(String pHostType) {
		cHostType = pHostType;
	}
	
    /**
     * <code>getHostTypeDescription</code> returns the host type description
     * 
     * @return a <code>String</code> value
     */
    public String getHostTypeDescription() {
            return cHostTypeDescription;
    }
    
    /**
     * <code>setHostTypeDescription</code> sets the host type description
     * 
     * @param pHostTypeDescription
     */
    public void setHostTypeDescription(String pHostTypeDescription) {
            cHostTypeDescription = pHostTypeDescription;
    }

	/**
	 * <code>getRights</code> returns the rights
	 * 
	 * @return a <code>AccessRight</code> value
	 */
	public AccessRight getRights() {
		return cRights;
	}

	/**
	 * <code>setRights</code> sets the rights
	 * 
	 * @param pRights
	 */
	public void setRights(AccessRight pRights) {
		cRights = pRights;
	}

	/**
	 * <code>getForce</code> returns the force flag which will be used in the
	 * unassign process
	 * 
	 * @return a <code>boolean</code> value
	 */
	public boolean getForce() {
		return cForce;
	}

	/**
	 * <code>setForce</code> sets the force flag which will be used in the
	 * unassign process
	 * 
	 * @param pForce
	 */
	public void setForce(boolean pForce) {
		cForce = pForce;
	}

	/**
	 * <code>getUnassignMode</code> returns the unassign mode
	 * 
	 * @return a <code>UnassignMode</code> value
	 */
	public UnassignMode getUnassignMode() {
		return cUnassignMode;
	}

	/**
	 * <code>setUnassignMode</code> sets the unassign mode
	 * 
	 * @param pUnassignMode
	 */
	public void setUnassignMode(UnassignMode pUnassignMode) {
		cUnassignMode = pUnassignMode;
	}

	@Override
	public String toString() {
		StringBuilder mSB = new StringBuilder();
		mSB.append("volume:").append(cVolumeID).append(",");
		mSB.append("initiator_ports:").append(cInitiatorPorts).append(",");
		mSB.append("target_ports:").append(cTargetPorts).append(",");
		mSB.append("host_type:").append(cHostType).append(",");
		mSB.append("host_description:").append(cHostTypeDescription).append(",");
		mSB.append("lun_id:").append(cLUNID).append(",");
		mSB.append("rights:").append(cRights).append(",");
		mSB.append("force:").append(cForce).append(",");
		mSB.append("unassign_mode:").append(cUnassignMode).append(",");
		// The parent's fields come first and these follow, each ending with a comma.
		return super.toString() + mSB.toString();
	}
}
