/*
 * Updates one backend type definition through the disk manager service and reports the type with a
 * succeeded or failed status. getInstances keys the entry by "TYPE" and adds only the options
 * given: a new type name, a display name, a description and a cache hit ratio. It passes the map
 * to setSTARBackendType and turns the boolean result into the status of one output row, which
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

public class SetBackendType extends BasicHandler implements CustomHandler  {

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

		// Created outside the try, so a failure here is not passed through
		// createMetaProcessException.
		IDiskManagerService proxy = getDiskProxy(url, userid, password);

		boolean successful = false;
		try {
			Hashtable<String, Object> attributes = new Hashtable<String, Object>();
			attributes.put("TYPE", type);

			if (!mm.getParamByName("UpdatedType").isMissing()) {
				String updatedType = mm.getParamByName("UpdatedType").getValue();
				// Renaming the type uses "newTYPE"; it is separate from the "NAME" attribute set
				// by the Name option.
				attributes.put("newTYPE", updatedType);
			}
			if (!mm.getParamByName("Name").isMissing()) {
				String name = mm.getParamByName("Name").getValue();
				attributes.put("NAME", name);
			}
			if (!mm.getParamByName("Description").isMissing()) {
				String description = mm.getParamByName("Description").getValue();
				attributes.put("DESCRIPTION", description);
			}

			if (!mm.getParamByName("CacheHit").isMissing()) {
				// CacheHit is stored under CACHE_HIT_RATIO as an Integer; a value toInteger cannot
				// convert is rethrown through the catch below.
				Integer cacheHit = mm.getParamByName("CacheHit").toInteger();
				attributes.put("CACHE_HIT_RATIO", cacheHit);
			}

			successful = proxy.setSTARBackendType(attributes);

		} catch( Exception e) {
		    throw createMetaProcessException(e, tpcc);
		}

		// Only one instance of output meta obj created.
		mis = new MetaInstance[1];
		mis[0] = new MetaInstance(mc, null, mml);
		// Reports the type as given on the command line, even when UpdatedType renamed it.
		mis[0].addProperty(mc.getPropertyByName("Type"), type); // NOI18N
		mis[0].addProperty(mc.getPropertyByName("Status"), successful ? tpcc.getMessage("CMD_SUCCEEDED") : tpcc.getMessage("CMD_FAILED")); // NOI18N

		return mis;
	}
}
