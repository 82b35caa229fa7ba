package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;

/**
 * This interface provides a means to get a products license data for a
 * given set of computers.
 */
public interface LicenseQueryable
{
	/**
	 * Get the license data for this product.
	 * @param product the product whose license data is requested.
	 * @param computers the computers to get the license data for.
	 */
	LicenseData getLicenseData(byte product, LicensedComputer[] computers) throws GeneralException;
}
