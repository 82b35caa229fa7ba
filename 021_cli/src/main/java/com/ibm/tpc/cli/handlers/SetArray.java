/*
 * Sets backend attributes on the storage arrays named in the arrayList parameter. getInstances
 * fetches the known backend, RAID and disk types from the disk manager service and resolves each
 * given type name to its numeric id. It gathers these ids, plus an optional disk count, into an
 * attribute map and sends the map with the array names to setStoragePoolSTARAttributes. It then
 * returns one row listing the arrays joined by commas with a succeeded or failed status, which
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

import java.util.HashMap;

public class SetArray extends BasicHandler implements CustomHandler  {


	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		Formatter frm = tpcc.getFormatterObject();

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
		mm.getParamByName("QuoteCharacter").getValue();

		String[] storArray = mm.getParamByName("arrayList").toArray();
		String backendType = mm.getParamByName("backendType").getValue();
		String backendRAIDType = mm.getParamByName("backendRAIDType").getValue();
		String backendDiskType = mm.getParamByName("backendDiskType").getValue();

		HashMap<Integer, HashMap<String, Object>> beTypes = null;
		HashMap<Integer, HashMap<String, Object>> beRAIDTypes = null;
		HashMap<Integer, HashMap<String, Object>> beDiskTypes = null;

		boolean successful = false;
		try {
			IDiskManagerService proxy = getDiskProxy(url, userid, password);

			// All three lookup tables are fetched on every call, even when no type name is given.
			beTypes = proxy.getSTARBackendTypes();
			beRAIDTypes = proxy.getSTARBackendRAIDTypes();
			beDiskTypes = proxy.getSTARBackendDiskTypes();

			HashMap<String, Integer> attributes = new HashMap<String, Integer>();

			// An empty string means the option was not given. A non-empty name that
			// getBEAttributeID cannot match aborts the whole command with
			// "reporting.unrecognized_value", naming the value and the option, before anything is
			// changed.
			if (backendType.length() > 0) {
				Integer id = getBEAttributeID(backendType, "TYPE", beTypes);
				if (id == null) {
					throw BasicHandler.createMetaProcessException("reporting.unrecognized_value", new Object[] {backendType, "backendType"}, 5, (TpcCliClient) mm.getMotherProvider().getMetaClient());
				}
				// Only the resolved numeric id is stored, not the name typed on the command line.
				attributes.put("BACKEND_TYPE", id);
			}
			if (backendRAIDType.length() > 0) {
				Integer id = getBEAttributeID(backendRAIDType, "TYPE", beRAIDTypes);
				if (id == null) {
					throw BasicHandler.createMetaProcessException("reporting.unrecognized_value", new Object[] {backendRAIDType, "backendRAIDType"}, 5, (TpcCliClient) mm.getMotherProvider().getMetaClient());
				}
				attributes.put("BACKEND_RAID_TYPE", id);
			}
			if (backendDiskType.length() > 0) {
				Integer id = getBEAttributeID(backendDiskType, "TYPE", beDiskTypes);
				if (id == null) {
					throw BasicHandler.createMetaProcessException("reporting.unrecognized_value", new Object[] {backendDiskType, "backendDiskType"}, 5, (TpcCliClient) mm.getMotherProvider().getMetaClient());
				}
				attributes.put("BACKEND_DISK_TYPE", id);
			}
			// The disk count is stored as given, without any lookup against the service's tables.
			if (!mm.getParamByName("backendDiskCount").isMissing()) {
				Integer backendDiskCount = mm.getParamByName("backendDiskCount").toInteger();
				attributes.put("BACKEND_DISK_COUNT", backendDiskCount);
			}

			try {
				// If no attribute was given, the service is not called and successful stays false,
				// so the row reports failure.
				if (!attributes.isEmpty()) {
					successful = proxy.setStoragePoolSTARAttributes(storArray, attributes);
				}
			} catch (Exception e) {
				// A failing update is printed to standard error and not rethrown, so the command
				// still outputs a row, with a failed status.
				System.err.println(e);
			}
		} catch( Exception e) {
		    throw createMetaProcessException(e, tpcc);
		}

		// Only one instance of output meta obj created.
		MetaInstance[] mis = new MetaInstance[1];
		// The row is built after the try, so it appears both for a successful update and for a
		// failed one.
		mis[0] = new MetaInstance(mc, null, mml);

		StringBuilder arrayList = new StringBuilder();
		// Example: arrays "A1" and "A2" give the Array value "A1,A2"; a comma is added only before
		// entries after the first.
		for(String array : storArray) {
			if (arrayList.length() != 0)
				arrayList.append(","); // NOI18N
			arrayList.append(array);
		}
		mis[0].addProperty(mc.getPropertyByName("Array"), arrayList.toString()); // NOI18N
		mis[0].addProperty(mc.getPropertyByName("Status"), successful ? tpcc.getMessage("CMD_SUCCEEDED") : tpcc.getMessage("CMD_FAILED")); // NOI18N

		return mis;
	}
}
