/*
 * Turns a role bitmap and a license bitmap into fixed yes/no answers about what the current user
 * may do and which product areas can be used. The constructor does all the work once. It picks
 * ADMIN or MONITOR from the role bitmap, derives each availability flag from the license bitmap
 * and the device server state, and fills unusableLicense with messages for licenses that cannot
 * take effect. The queries after that only read those fields, and nothing in this class recomputes
 * them, except isTSMHSMAvail, which reads a system property on each call. The role queries depend
 * only on currRole, so all the *Admin queries give the same answer, and so do all the *Op queries.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.authorization.data.Role;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfoChecker;

/**
 * This class is responsible for assigning the users capabilities.
 */

public final class TPCCapabilities {

	/**
	 * Starts as NONE, but the constructor always replaces it with ADMIN or MONITOR, so after
	 * construction every *Op query returns true.
	 */
	Role currRole = Role.NONE;

	/**
	 * Role index constants. roleNames is indexed by them, and NUM_ADMINS (7) equals that array's
	 * length.
	 */
	public static final int DATA_ADMIN = 1;
	public static final int DISK_ADMIN = 2;
	public static final int FABRIC_ADMIN = 3;
	public static final int ANY_ADMIN = 4;
	public static final int TPC_ADMIN = 5;
	public static final int TAPE_ADMIN = 6;
	public static final int NUM_ADMINS = 7;

	/**
	 * Seven entries, one for each index from 0 to 6. Index 0 and ANY_ADMIN (4) hold a blank, and
	 * every other slot holds the same admin label.
	 */
	public static final String[] roleNames = { 
		" " , 
		GuiUtil.getString("LABEL_ADMIN") ,
		GuiUtil.getString("LABEL_ADMIN") ,
		GuiUtil.getString("LABEL_ADMIN") ,
		" " ,
		GuiUtil.getString("LABEL_ADMIN") ,
		GuiUtil.getString("LABEL_ADMIN") } ;

	private boolean tpd_data_avail = false;
	private boolean tpd_fabric_avail = false;
	private boolean tpd_disk_avail = false;
	private boolean tpd_pm_disk_avail = false;
	private boolean tpd_pm_fabric_avail = false;
	private boolean tpd_tape_avail = false;
	private boolean tpd_tsm_avail = false;
	private boolean tpd_se_license_installed = false;
	private boolean tpd_tpc_edition_license_installed = false;
	private boolean tpd_tpc_basic_edition_license_installed = false;
	/**
	 * Set to true unconditionally in the constructor, so isRMAvail never depends on the license
	 * bitmap.
	 */
	private boolean tpd_rm_avail;
	/**
	 * Gates every product flag except data, and is also reported directly by isDeviceAvail.
	 */
	private boolean device_server_avail;
	/**
	 * Five slots, each null unless the constructor finds a license that cannot be used. Slots 0 to
	 * 2 cover disk, fabric and devices when the device server is down. Slots 3 and 4 cover disk
	 * and fabric when they are licensed without the device license. Callers read the array
	 * directly.
	 */
	public String[] unusableLicense = { null, null, null, null, null };

	/**
	 * Constructor.
	 * @param iadmin bitmap of the current user's roles
	 * @param availMask bitmap of the licensed products
	 * @param deviceServerAvail whether the device server is available
	 */

	public TPCCapabilities(int iadmin, int availMask, boolean deviceServerAvail) {
		device_server_avail = deviceServerAvail;

		// Any role set that passes the ADMIN bitmask check makes the user ADMIN. Everything else
		// falls to MONITOR, and no path leaves the role at NONE.
		currRole = Role.areCurrentRolesInRequriedRoles(iadmin, Role.ADMIN.getRoleCheckerBitMask()) ? Role.ADMIN
				: Role.MONITOR;		

		// Data is the only product flag not tied to the device server. Fabric, disk and tape all
		// test the same DEVICE bit, so those three are always equal.
		tpd_data_avail             = TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCDATABM);
		tpd_fabric_avail           = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCDEVICEBM);
		tpd_disk_avail             = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCDEVICEBM);
		tpd_pm_disk_avail          = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCDISKBM);
		tpd_pm_fabric_avail        = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCFABRICBM);
		tpd_tape_avail             = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCDEVICEBM);

		// TSM is forced off whatever the bitmap holds, which also makes the TSM node in the tree
		// unreachable.
		tpd_tsm_avail              = false;
		tpd_se_license_installed   = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCSEBM);
		tpd_tpc_edition_license_installed = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCBM);
		tpd_tpc_basic_edition_license_installed = device_server_avail && TPCLUMInfoChecker.isProductLicensed(availMask,TPCLUMInfoChecker.TPCBEBM);

		// the next line of code makes the reporting manager available by default.
		tpd_rm_avail               = true;

		// set DISK licensing status for an appropriate tooltip marker
		if(TPCLUMInfoChecker.isProductLicensed(availMask, TPCLUMInfoChecker.TPCDISKBM)) // DISK license OK?
		{
			if(!device_server_avail) // Device manager not running?
			{
				// Example: with the DISK bit set and the device server down, slot 0 gets a
				// message. With the server up, slot 0 stays null.
				unusableLicense[0] = GuiUtil.getString("MSG_DISK_LIC_UNUSABLE");
			}
		}	
		// set FABRIC licensing status for an appropriate tooltip marker
		if(TPCLUMInfoChecker.isProductLicensed(availMask, TPCLUMInfoChecker.TPCFABRICBM)) // FABRIC license OK?
		{
			if(!device_server_avail) // Device manager not running?
			{
				unusableLicense[1] = GuiUtil.getString("MSG_FABRIC_LIC_UNUSABLE");
			}
		}	
		// set DEVICES licensing status for an appropriate tooltip marker
		if(TPCLUMInfoChecker.isProductLicensed(availMask, TPCLUMInfoChecker.TPCDEVICEBM)) // DEVICES license OK?
		{
			if(!device_server_avail) // Device manager not running?
			{
				unusableLicense[2] = GuiUtil.getString("MSG_DEVICES_LIC_UNUSABLE");
			}
		}
		// set DISK licensing status for an appropriate tooltip marker
		if(TPCLUMInfoChecker.isProductLicensed(availMask, TPCLUMInfoChecker.TPCDISKBM)) // DISK license OK?
		{
			// Slots 3 and 4 ignore the device server. DISK licensed without DEVICE fills slot 3
			// even while the server runs, so slots 0 and 3 can both be set at once.
			if(!TPCLUMInfoChecker.isProductLicensed(availMask, TPCLUMInfoChecker.TPCDEVICEBM)) // DEVICES NOT licensed?
			{
				unusableLicense[3] = GuiUtil.getString("MSG_DEVICES_LIC_UNUSABLE_NO_DEVLIC");
			}
		}	
		// set FABRIC licensing status for an appropriate tooltip marker
		if(TPCLUMInfoChecker.isProductLicensed(availMask, TPCLUMInfoChecker.TPCFABRICBM)) // FABRIC license OK?
		{
			if(!TPCLUMInfoChecker.isProductLicensed(availMask, TPCLUMInfoChecker.TPCDEVICEBM)) // DEVICES NOT licensed?
			{
				unusableLicense[4] = GuiUtil.getString("MSG_FABRIC_LIC_UNUSABLE_NO_DEVLIC");            
			}
		}	
	}
	/**
	 * isSuperuser, isTpcAdmin and every product *Admin query test the same ADMIN role, so the
	 * product name in a method does not narrow the check.
	 */
	public boolean isSuperuser() {
		return currRole == Role.ADMIN;
	}
	public boolean isTpcAdmin() {
		return currRole == Role.ADMIN;
	}
	public boolean isDataAdmin() {
		return currRole == Role.ADMIN;
	}
	/**
	 * The *OpNotAdmin queries are true only for MONITOR. The *Op queries accept either role.
	 */
	public boolean isDataOpNotAdmin() {
		return currRole == Role.MONITOR;
	}
	public boolean isDataOp() {
		return currRole == Role.MONITOR|| currRole == Role.ADMIN;
	}
	public boolean isFabricAdmin() {
		return currRole == Role.ADMIN;
	}
	public boolean isFabricOp() {
		return currRole == Role.MONITOR || currRole == Role.ADMIN;
	}
	public boolean isFabricOpNotAdmin() {
		return currRole == Role.MONITOR;
	}
	public boolean isDiskAdmin() {
		return currRole == Role.ADMIN;
	}
	public boolean isDiskOp() {
		return currRole == Role.MONITOR ||currRole == Role.ADMIN;
	}
	public boolean isDiskOpNotAdmin() {
		return currRole == Role.MONITOR ;
	}
	public boolean isTapeAdmin() {
		return currRole == Role.ADMIN;
	}
	public boolean isRMOp() {
		return currRole == Role.MONITOR || currRole == Role.ADMIN;
	}
	public boolean isRMOpNotAdmin() {
		return currRole == Role.MONITOR;
	}
	public boolean isRMAdmin() {
		return currRole == Role.ADMIN;
	}
	public boolean isTapeOp() {
		return  currRole == Role.MONITOR || currRole == Role.ADMIN;
	}
	public boolean isTapeOpNotAdmin() {
		return  currRole == Role.MONITOR;
	}
	public boolean isTSMOp() {
		// TSM operation is never available
		return false;
	}
	public boolean isAnyAdmin() {
		return currRole == Role.ADMIN;
	}
	/**
	 * The availability getters return the flags fixed in the constructor. The tree pairs them with
	 * the role queries to decide which product nodes to show.
	 */
	public boolean isDataAvail() {
		return tpd_data_avail;
	}
	public boolean isDiskAvail() {
		return tpd_disk_avail;
	}
	public boolean isFabricAvail() {
		return tpd_fabric_avail;
	}
	public boolean isPmDiskAvail() {
		return tpd_pm_disk_avail;
	}
	public boolean isPmFabricAvail() {
		return tpd_pm_fabric_avail;
	}
	public boolean isTapeAvail() {
		return tpd_tape_avail;
	}
	public boolean isTSMAvail() {
		return tpd_tsm_avail;
	}
	public boolean isDeviceAvail() {
		return device_server_avail;
	}
	public boolean isRMAvail() {
		return tpd_rm_avail;
	}
	public boolean isSELicenseInstalled() {
		return tpd_se_license_installed;
	}
	public boolean isTPCLicenseInstalled() {
		return tpd_tpc_edition_license_installed;
	}
	public boolean isTPCBELicenseInstalled() {
		return tpd_tpc_basic_edition_license_installed;
	}
	/**
	 * Case is ignored, only "true" or "1" enable it, and a missing property counts as "false".
	 */
	public boolean isTSMHSMAvail() {
		String mIsEnabled = System.getProperty("enableHSM","false").toLowerCase();
		if( mIsEnabled.equals("true") || mIsEnabled.equals("1")) {
			return true;
		} else {
			return false;
		}
	}
}
