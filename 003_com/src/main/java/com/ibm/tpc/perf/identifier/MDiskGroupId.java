package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCMDiskGroupId;

/**
 * <code>MDiskGroupId</code> encapsulates the identification information for a device
 * component of the managed disk group component type.
 *
 */
public class MDiskGroupId extends ComponentId
{
	/**
	 * Not included in equals or isIdentical, so groups that differ only in this flag compare as
	 * identical.
	 */
	private boolean bPrimordial;

	/**
	 * Kept fixed so serialized MDiskGroupId streams still deserialize.
	 */
	private static final long serialVersionUID = 1708293669560097420L;

	public MDiskGroupId( DeviceId did, int iCompKey, String internalName, String displayName,
						boolean bPrimordial )
	{
		// component type 7: managed disk group
		super( did, (short) 7, iCompKey, internalName, displayName );
		// Set after the parent constructor, so it holds the given value once construction
		// finishes.
		this.bPrimordial = bPrimordial;
	} /* MDiskGroupId() */


	/**
	 * Returns the primordial status for this <code>MDiskGroupId</code>.
	 *
	 * @return			The primordial status for this <code>MDiskGroupId</code>.
	 */
	public final boolean getPrimordial()
	{
		return bPrimordial;
	} /* getPrimordial() */


	/**
	 * Returns the equivalent {@link com.ibm.tpc.common.identifier.TPCComponentId TPCComponentId}
	 * object for this <code>MDiskGroupId</code>.
	 *
	 * @return				An {@link com.ibm.tpc.common.identifier.TPCComponentId TPCComponentId}
	 *						object equivalent to this <code>MDiskGroupId</code>.
	 */
	public TPCComponentId getTPCComponentId()
	{
		TPCMDiskGroupId tpcComponentId = null;
		TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
		tpcComponentId = new TPCMDiskGroupId( tpcDeviceId, getInternalName(), getDisplayName() );
		// Copies the primordial flag as well, because the TPC constructor does not take it as an
		// argument.
		tpcComponentId.setPrimordial( getPrimordial() );
		return tpcComponentId;
	} /* getTPCComponentId() */


	/**
	 * Sets the primordial status for this <code>MDiskGroupId</code>.
	 *
	 * @param  bNewPrimordial		The new primordial status.
	 */
	public synchronized void setPrimordial( boolean bNewPrimordial )
	{
		bPrimordial = bNewPrimordial;
	} /* setPrimordial() */

} /* MDiskGroupId */
