/*
 * Updates one backend RAID type definition through the disk manager service and reports the type
 * with a succeeded or failed status. getInstances keys the entry by "TYPE", adds a new name under
 * "newTYPE" and a weighted I/O value under "WEIGHTED_IO" when those options are given, and calls
 * setSTARBackendRAIDType. Its boolean result becomes the status of the single output row, which
 * execute formats and prints after applying the generic options.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.Hashtable;

public class SetBackendRAIDType extends BasicHandler implements CustomHandler  {

	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
	    Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

		MetaInstance[] oinst = getInstances(mc, mml, mm,tpcc);
		if (oinst != null) {
			for (int i=0; i<oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		processGenericOptions(mm, tpcc);

		tpcc.output();
		tpcc.setShowSuccess(false);
	}


	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {

		String password = mm.getParamByName("pwd").getValue();
		String userid = mm.getParamByName("user").getValue();
		String url = mm.getParamByName("url").getValue();

		String type = mm.getParamByName("type").getValue();

		MetaInstance[] mis = null;

		// Created before the try, so a failure here is not wrapped by the catch below.
		IDiskManagerService proxy = getDiskProxy(url, userid, password);

		boolean successful = false;
		try {
			Hashtable<String, Object> attributes = new Hashtable<String, Object>();
			attributes.put("TYPE", type);

			if (!mm.getParamByName("UpdatedType").isMissing()) {
				String updatedType = mm.getParamByName("UpdatedType").getValue();
				attributes.put("newTYPE", updatedType);
			}

			if (!mm.getParamByName("WeightedIO").isMissing()) {
				// WeightedIO is narrowed to a short before it is stored, so values outside -32768
				// to 32767 wrap; for example, 70000 becomes 4464.
				Short weightedIO = mm.getParamByName("WeightedIO").toInteger().shortValue();
				attributes.put("WEIGHTED_IO", weightedIO);
			}
			// Any exception from building the map or from the service call is rethrown below, so
			// no row is produced in that case.
			successful = proxy.setSTARBackendRAIDType(attributes);

		} catch( Exception e) {
		    throw createMetaProcessException(e, tpcc);
		}

		// Only one instance of output meta obj created.
		mis = new MetaInstance[1];
		mis[0] = new MetaInstance(mc, null, mml);
		// Shows the type as it was identified, not the new name from UpdatedType.
		mis[0].addProperty(mc.getPropertyByName("Type"), type.toString()); // NOI18N
		mis[0].addProperty(mc.getPropertyByName("Status"), successful ? tpcc.getMessage("CMD_SUCCEEDED") : tpcc.getMessage("CMD_FAILED")); // NOI18N

		return mis;
	}

}
