package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.smac.api.ISMACDUBlockAccess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SMACDUBlockAccess implements ISMACDUBlockAccess, Serializable{
	private static final long serialVersionUID = -4568890545635790180L;

	/**
	 * These two lists start null, unlike the per-access lists in the nested classes; toString
	 * treats null and empty the same.
	 */
	private List<ISMACFCAccessInfo> cFCAccessInfos;
	private String cLunWWN;
	private String cUniqueID;
	private List<ISMACIScsiAccessInfo> cIScsiAccessInfos;


	/**
	 * Nested class for DU access FC information.
	 */
	public static class SMACFCAccessInfo implements ISMACFCAccessInfo, Serializable {
		private static final long serialVersionUID = 2888566236187241387L;

		/**
		 * Lists start empty, and the host and WWPN setters replace null with a new empty list so
		 * toString can always iterate.
		 */
		private List<String> cHosts = new ArrayList<String>();
		private List<String> cHostWWPN = new ArrayList<String>();
		private List<String> cSubsystemWWPN = new ArrayList<String>();
		private int cLUNId = -1;
		private OSType hostOSType;


		/**
		 * Returns all hosts of the access.
		 *
		 * @return list of the hosts
		 */
		public List<String> getHosts() {
			return cHosts;
		}


		/**
		 * Sets all hosts of the access.
		 *
		 * @param pHosts list of the hosts
		 */
		public void setHosts(List<String> pHosts) {
			// Stores the caller's list itself, so later changes to it show here.
			cHosts = (pHosts == null ? new ArrayList<String>() : pHosts);
		}


		/**
		 * Returns all hosts WWPNs of the access.
		 *
		 * @return list of the WWPNs
		 */
		public List<String> getHostWWPN() {
			return cHostWWPN;
		}


		/**
		 * Sets all hosts WWPNs of the access.
		 *
		 * @param pWWPN list of the host WWPNs
		 */
		public void setHostWWPN(List<String> pWWPN) {
			cHostWWPN = (pWWPN == null ? new ArrayList<String>() : pWWPN);
		}



		/**
		 * Returns the LUN Id of the access.
		 *
		 * @return LUN Id
		 */
		public int getLUNId() {
			return cLUNId;
		}


		/**
		 * Sets the LUN Id of the access.
		 *
		 * @param pId the LUN Id
		 */
		public void setLUNId(int pId) {
			cLUNId = pId;
		}


		public String toString(){

			StringBuffer sb = new StringBuffer();

			sb.append("FC Access Info: ").append("\n");//$NON-NLS-1$ //$NON-NLS-2$
			sb.append("Hosts: "+"\n");//$NON-NLS-1$ //$NON-NLS-2$
			// Iterating needs non-null lists; the setters never store null.
			for(String str : cHosts)
				sb.append(str).append("\n");//$NON-NLS-1$
			sb.append("Host WWPN: "+"\n");//$NON-NLS-1$ //$NON-NLS-2$
			for(String str : cHostWWPN)
				sb.append(str).append("\n");//$NON-NLS-1$
			sb.append("subsystem WWPN: "+"\n");//$NON-NLS-1$
			for(String str : cSubsystemWWPN)
				sb.append(str).append("\n");//$NON-NLS-1$
			sb.append("LUN Id: ").append(cLUNId).append("\n");//$NON-NLS-1$ //$NON-NLS-2$
			sb.append("Host OS Type: ").append(hostOSType).append("\n");//$NON-NLS-1$ //$NON-NLS-2$
			return sb.toString();

		}


		/* (non-Javadoc)
		 * @see com.ibm.tpc.smac.api.ISMACDUBlockAccess.ISMACFCAccessInfo#getSubsystemWWPN()
		 */
		@Override
		public List<String> getSubsystemWWPN() {
			return cSubsystemWWPN;
		}


		/**
		 * set the list of subsystem WWPN
		 * @param pWWPN
		 */
		public void setSubsystemWWPN(List<String> pWWPN) {
			// Like the other setters, null is replaced with a new empty list.
			cSubsystemWWPN = (pWWPN == null ? new ArrayList<String>() : pWWPN);
		}


		/**
		 * sets the host OS type
		 * @param pHostOSType
		 */
		public void setHostOSType(OSType pHostOSType) {
			hostOSType = pHostOSType;
		}


		/**
		 * returns the host OS type
		 */
		public OSType getHostOSType() {
			return hostOSType;
		}
	}


	public static class SMACIScsiAccessInfo implements ISMACIScsiAccessInfo, Serializable {
		/**
		 * Shares the serialVersionUID value with SMACFCAccessInfo; each class checks its own
		 * serialized form, so the repeat is harmless.
		 */
		private static final long serialVersionUID = 2888566236187241387L;

		private List<String> cHosts = new ArrayList<String>();
		private List<String> cSubsystemiScsiNames = new ArrayList<String>();
		private List<String> cHostiScsiNames = new ArrayList<String>();
		private int cLUNId = -1;
		private String targetName;
		private String targetIp;
		/**
		 * The CHAP secret is held in plain form and is serialized with the object.
		 */
		private String chapSecret;

		public String getTargetName() {
			return targetName;
		}

		public void setTargetName(String targetName) {
			this.targetName = targetName;
		}

		public String getTargetIp() {
			return targetIp;
		}

		public void setTargetIp(String targetIp) {
			this.targetIp = targetIp;
		}

		public String getChapSecret() {
			return chapSecret;
		}

		public void setChapSecret(String chapSecret) {
			this.chapSecret = chapSecret;
		}

		/**
		 * Returns all hosts of the access.
		 *
		 * @return list of the hosts
		 */
		public List<String> getHosts() {
			return cHosts;
		}


		/**
		 * Sets all hosts of the access.
		 *
		 * @param pHosts list of the hosts
		 */
		public void setHosts(List<String> pHosts) {
			cHosts = (pHosts == null ? new ArrayList<String>() : pHosts);
		}


		/**
		 * Returns the LUN Id of the access.
		 *
		 * @return LUN Id
		 */
		public int getLUNId() {
			return cLUNId;
		}


		/**
		 * Sets the LUN Id of the access.
		 *
		 * @param pId the LUN Id
		 */
		public void setLUNId(int pId) {
			cLUNId = pId;
		}


		/**
		 * Target name, address and secret are left out of this text.
		 */
		public String toString(){

			StringBuffer sb = new StringBuffer();

			sb.append("IScsi Access Info: ").append("\n");//$NON-NLS-1$ //$NON-NLS-2$
			sb.append("Hosts: "+"\n");//$NON-NLS-1$ //$NON-NLS-2$
			for(String str : cHosts)
				sb.append(str).append("\n");//$NON-NLS-1$
			sb.append("Host iScsi Names: "+"\n");//$NON-NLS-1$ //$NON-NLS-2$
			for(String str : cHostiScsiNames)
				sb.append(str).append("\n");//$NON-NLS-1$
			sb.append("subsystem iScsiNames: "+"\n");//$NON-NLS-1$
			for(String str : cSubsystemiScsiNames)
				sb.append(str).append("\n");//$NON-NLS-1$
			sb.append("LUN Id: ").append(cLUNId).append("\n");//$NON-NLS-1$ //$NON-NLS-2$
			return sb.toString();

		}


		@Override
		public List<String> getSubsystemIScsiNames() {
			return cSubsystemiScsiNames;
		}


		public void setSubsystemIScsiNames(List<String> names) {
			// Null becomes an empty list, keeping the toString loops safe.
			cSubsystemiScsiNames = names != null ? names : new ArrayList<String>();
		}


		@Override
		public List<String> getHostIScsiNames() {
			return cHostiScsiNames;
		}


		public void setHostIScsiNames(List<String> names) {
			cHostiScsiNames = names != null ? names : new ArrayList<String>();
		}
	}



	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACDUBlockAccess#getLunWWN()
	 */
	public String getLunWWN() {
		return cLunWWN;
	}


	public void setLunWWN(String pLunWWN) {
		cLunWWN = pLunWWN;
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACDUBlockAccess#getUniqueID()
	 */
	public String getUniqueID() {
		return cUniqueID;
	}


	public void setUniqueID(String pUniqueID) {
		cUniqueID = pUniqueID;
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.smac.api.ISMACDUBlockAccess#getFCAccessInfos()
	 */
	public List<ISMACFCAccessInfo> getFCAccessInfos() {
		return cFCAccessInfos;
	}


	public void setFCAccessInfos(List<ISMACFCAccessInfo> pFCAccessInfos) {
		cFCAccessInfos = pFCAccessInfos;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){

		StringBuffer sb = new StringBuffer();

		sb.append("Block Access Info: ").append("\n");
		sb.append("LUN WWN: ").append(cLunWWN).append("\n");
		// Null and empty lists print the same "none" line.
		if (cFCAccessInfos == null || cFCAccessInfos.isEmpty())
			sb.append("FC access information: none").append("\n");
		else
			for(ISMACFCAccessInfo aFCAccessInfo : cFCAccessInfos)
				sb.append(aFCAccessInfo).append("\n");
		if (cIScsiAccessInfos == null || cIScsiAccessInfos.isEmpty())
			sb.append("iSCSI access information: none").append("\n");
		else
			for(ISMACIScsiAccessInfo aIScsiAccessInfo : cIScsiAccessInfos)
				sb.append(aIScsiAccessInfo).append("\n");
		return sb.toString();
	}


	@Override
	public List<ISMACIScsiAccessInfo> getIScsiAccessInfos() {
		return cIScsiAccessInfos;
	}


	public void setIScsiAccessInfos(List<ISMACIScsiAccessInfo> pIScsiAccessInfos) {
		cIScsiAccessInfos = pIScsiAccessInfos;
	}
}
