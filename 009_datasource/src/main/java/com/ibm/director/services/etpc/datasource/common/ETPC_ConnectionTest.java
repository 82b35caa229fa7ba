/*
 * Reports whether a disk manager proxy can be obtained from the cached connection settings, using
 * the same four device-server keys as the data source register's constructor, and turns every
 * failure into false.
 */
package com.ibm.director.services.etpc.datasource.common;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("""


Licensed Materials - Property of Example Corp

(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Corp.


""")
public class ETPC_ConnectionTest {

	/**
     * Checks whether a disk proxy to the eTPC server can be obtained.
     * @return true if the proxy was obtained  
	 */
	public static boolean iseTPCServerRunning() {
        Logger logger = Logger.getLogger("com.ibm.director.services.etpc.datasource");
        logger.log(Level.FINE, "[iseTPCServerRunning]");
		try {
			IDiskManagerService cProxy = null;
			// getInstance caches only a successful build, so a missing or broken install file
			// makes each call retry and return false through the catch.
			Properties cCfg = ETPC_ConnectionCfg.getInstance();
			if (cCfg == null)
				return false;
			else
				cProxy = TPCAPIProxyImpl.getDiskProxy( String.copyValueOf(cCfg.getProperty("TPC.DeviceServer.User").toCharArray()),
	                                                   String.copyValueOf(cCfg.getProperty("TPC.DeviceServer.Password").toCharArray()),
	                                                   String.copyValueOf(cCfg.getProperty("TPC.DeviceServer.IP").toCharArray()),                               
	                                                   Integer.parseInt(String.copyValueOf(cCfg.getProperty("TPC.DeviceServer.Port").toCharArray()))
	                );
			// True only means getDiskProxy returned an object without throwing; the proxy is not
			// used after this check.
			if (cProxy == null)
				return false;
			else
				return true;
		} catch (Exception e) {
			// Covers missing keys, a non-numeric port and proxy errors alike, so the caller can't
			// tell the causes apart.
			return false;
		}
	}
}
