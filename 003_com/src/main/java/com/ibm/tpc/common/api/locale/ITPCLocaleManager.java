/*
 * Declares one call returning the locale as a String, which may throw remote or server exceptions.
 */
package com.ibm.tpc.common.api.locale;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

public interface ITPCLocaleManager
{
	public String getLocale()
		throws TPCRemoteException, TPCServerException;
}
