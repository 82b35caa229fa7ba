/*
 * Updates one backend disk type definition through the disk manager service and reports the type
 * with a succeeded or failed status. getInstances puts the type name under "TYPE" and adds only
 * the options given: a new name, a description and an IOPS figure. It sends this map to
 * setSTARBackendDiskType and builds one output row from the boolean result. execute formats that
 * row, applies the generic options and prints.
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

public class SetBackendDiskType extends BasicHandler implements CustomHandler  {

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

		// The proxy is obtained outside the try, so a failure here reaches the caller directly
		// instead of passing through createMetaProcessException.
		IDiskManagerService proxy = getDiskProxy(url, userid, password);

		boolean successful = false;
		try {
			Hashtable<String, Object> attributes = new Hashtable<String, Object>();
			attributes.put("TYPE", type);

			if (!mm.getParamByName("UpdatedType").isMissing()) {
				String updatedType = mm.getParamByName("UpdatedType").getValue();
				// "TYPE" selects the entry to change and "newTYPE" carries its new name, so the
				// output row still shows the old name from the type parameter.
				attributes.put("newTYPE", updatedType);
			}
			if (!mm.getParamByName("Description").isMissing()) {
				String description = mm.getParamByName("Description").getValue();
				attributes.put("DESCRIPTION", description);
			}

			if (!mm.getParamByName("IOPS").isMissing()) {
				// toInteger is called only when IOPS is present; a value it cannot convert ends in
				// the catch below.
				Integer iops = mm.getParamByName("IOPS").toInteger();
				attributes.put("IOPS", iops);
			}
			
			successful = proxy.setSTARBackendDiskType(attributes);

		} catch( Exception e) {
		    throw createMetaProcessException(e, tpcc);
		}

		// Only one instance of output meta obj created.
		mis = new MetaInstance[1];
		mis[0] = new MetaInstance(mc, null, mml);
		mis[0].addProperty(mc.getPropertyByName("Type"), type);
		// The status reflects only the service's boolean result; an exception never reaches this
		// line because it is rethrown above.
		mis[0].addProperty(mc.getPropertyByName("Status"), successful ? tpcc.getMessage("CMD_SUCCEEDED") : tpcc.getMessage("CMD_FAILED")); // NOI18N

		return mis;
	}

}
