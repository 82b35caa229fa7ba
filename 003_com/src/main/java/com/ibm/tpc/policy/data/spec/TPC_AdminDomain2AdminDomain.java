package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for links between parent and child
 * administration domains
 *
 */
public class TPC_AdminDomain2AdminDomain {
	/**
	 * Both ends are held by reference, so changes to either domain object show through this link.
	 */
	private TPC_AdminDomain parentAdminDomain;
	private TPC_AdminDomain childAdminDomain;


	/**
	 * Constructor for TPC_AdminDomain2AdminDomain
	 * 
	 * @param iParent 
	 * @param iChild  
	 */
	public TPC_AdminDomain2AdminDomain(TPC_AdminDomain iParent, TPC_AdminDomain iChild) {
		// Neither argument is checked; null, or the same domain on both sides, is accepted.
		this.parentAdminDomain = iParent;
		this.childAdminDomain = iChild;
	}


	/**
	 * Get child administration domain
	 * 
	 * @return TPC_AdminDomain 
	 */
	public TPC_AdminDomain getChildAdminDomain() {
		return childAdminDomain;
	}


	/**
	 * Get parent administration domain
	 * 
	 * @return TPC_AdminDomain 
	 */
	public TPC_AdminDomain getParentAdminDomain() {
		return parentAdminDomain;
	}


	/**
	 * Set child administration domain
	 * 
	 * @param tpc_adminDomain 
	 */
	public void setChildAdminDomain(TPC_AdminDomain tpc_adminDomain) {
		this.childAdminDomain = tpc_adminDomain;
	}


	/**
	 * Set parent administration domain
	 * 
	 * @param tpc_adminDomain 
	 */
	public void setParentAdminDomain(TPC_AdminDomain tpc_adminDomain) {
		this.parentAdminDomain = tpc_adminDomain;
	}

}
