/*
 * Lists the host types of one disk device. execute gets rows from getInstances, adds them to the
 * client's formatter, applies the generic options and prints them with the success message turned
 * off. getInstances reads the Device and QuoteCharacter parameters and asks the disk manager proxy
 * for that device's HostType entries. Each entry becomes one row holding its element name, quoted
 * when it contains a space, and its first client type as the host flag.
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
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.IDiskManagerService;

/*
 * This class provides the main logic to list the Host types for a given disk
 * device
 */
public class ListHostTypes extends BasicHandler implements CustomHandler {

	/* define metadata constants */
	public static String META_PROP_HOST_TYPE = "HostType";

	public static String META_PROP_HOST_FLAG = "HostFlag";

	public static String META_PARAM_DEVICE = "Device";

	public void execute(MetaMethod mm) throws MetaProcessException {
		MetaInstance[] oinst;
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

		// getInstances returns null when the device reports no host types, so the null check below
		// leaves the formatter empty in that case.
		oinst = getInstances(mc, mml, mm, tpcc);
		if (oinst != null) {
			for (int i = 0; i < oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		// Rows must be in the formatter before generic options are processed and output is
		// written.
		processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	/*
	 * MAIN METHOD: populate instance data by building meta instances
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
			TpcCliClient tpcc) throws MetaProcessException {
		MetaInstance[] mis = null;
		String qsch = mm.getParamByName("QuoteCharacter").getValue();

		// get parameter
		String subsys = mm.getParamByName(META_PARAM_DEVICE).getValue();

		// get proxy
		IDiskManagerService proxy = getDiskProxy(mm);
		HostType[] hTypes = null;
		// ask for data
		try {
			// Any failure of the remote call is rethrown as a MetaProcessException built by
			// createMetaProcessException.
			hTypes = proxy.getHostTypes(subsys);
		} catch (Exception e) {
			throw createMetaProcessException(e, tpcc);
		}
		// validate return array
		if (hTypes == null || hTypes.length == 0)
			return null;

		// process array building meta instances
		mis = new MetaInstance[hTypes.length];
		for (int i = 0; i < hTypes.length; i++) {
			mis[i] = new MetaInstance(mc, null, mml);
			mis[i].addProperty(mc.getPropertyByName(META_PROP_HOST_TYPE), wrapString(
					hTypes[i].getElementName(), qsch));
			// Takes only the first client type, so each host type is assumed to report at least
			// one.
			int cType = hTypes[i].getClientTypes()[0];
			mis[i].addProperty(mc.getPropertyByName(META_PROP_HOST_FLAG), Integer
					.toString(cType));
		}
		return mis;
	}
	/*
	 * NOT USED - synthetic data method
	 */
	private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml,
			MetaMethod mm) throws MetaProcessException {
		final int num = 7;
		MetaInstance[] mis = null;


		mis = new MetaInstance[num];
		for (int i = 0; i < num; i++) {
			mis[i] = new MetaInstance(mc, null, mml);
		}
		for (int i = 0; i < num; i++) {
			mis[i].addProperty(mc.getPropertyByName(META_PROP_HOST_TYPE), "HostType_" + i);
		}
		return mis;
	}
	/*
	 * wrap a string containing a space with the quote character
	 */
	public static String wrapString(String val, String quote) {
		// A null name becomes "-". For example, "Windows NT" with quote character " becomes
		// "Windows NT" wrapped in quotes, while "AIX" is returned unchanged.
		if (val == null) {
			val = "-";
		}
		if (val.indexOf(' ') != -1) {
			return quote + val + quote;
		} else {
			return val;
		}
	}
}
