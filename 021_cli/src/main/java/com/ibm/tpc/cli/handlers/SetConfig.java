/*
 * Sets one configuration property in a given context through the SAN DB parameters service, taking
 * the value from the first target name on the command line. A non-zero return code from
 * setProperty becomes a "generic.app_server_error" error, and no rows are added to the formatter.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;

public class SetConfig extends BasicHandler implements CustomHandler  {

	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		MetaClass mc = (MetaClass) mm.getParent();
		tpcc.getListener();
		tpcc.getFormatterObject();

		String prop = mm.getParamByName("property").getValue();
		String ctx  = mm.getParamByName("context").getValue();
		String[] targetNames = mm.getTargetNames(true);
		// Only the first target is used; for example, targets "a" and "b" set the value "a".
		String value = targetNames[0];

		int rc = -1;

		try {
			ISANDBParmsServiceR2 conf = getISANDBParmsServiceR2(mm);
			rc = conf.setProperty(prop, ctx, value);
		} catch (Exception e) {
		    throw createMetaProcessException(e, tpcc);
        }
		
        // Only 0 counts as success; any other code, e.g. 1, aborts with code 14.
        if (rc != 0) {
            throw createMetaProcessException("generic.app_server_error", 14, tpcc);
        }
		tpcc.setShowSuccess(false);
	}

}
