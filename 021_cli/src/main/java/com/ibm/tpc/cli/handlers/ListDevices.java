package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.IDiskPerformanceService;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.fabric.api.IFabricPerformanceService;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * This class provides the main logic to list the devices.
 */
public class ListDevices extends BasicHandler implements CustomHandler {

	/**
	 * Adds fabric and disk rows to the formatter in the order getInstances returns them.
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		MetaInstance[] oinst;
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

		oinst = getInstances(mc, mml, mm, tpcc);
		if (oinst != null) {
			for (int i = 0; i < oinst.length; i++) {
				frm.addItem(oinst[i]);
			}
		}
		processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	/*
	 * MAIN METHOD: populate instance data by building meta instances
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
			TpcCliClient tpcc) throws MetaProcessException {
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		ArrayList mis = new ArrayList();
		// Selecting both -fabric and -subsys, or neither, lists both kinds of device.
		boolean doFabric = PerfUtils.fabricSelected(mm);
		boolean doDisk = PerfUtils.subsysSelected(mm);
		// do both if neither or both options were specified
		boolean doBoth = (!doFabric && !doDisk) || (doFabric && doDisk);
		// populate instance data by building meta instance
		try {
			// Fabric rows always come before disk rows in the output.
			if (doFabric || doBoth)
				mis.addAll(getFabricDevices(mc, mml, mm, tpcc, qsch));
			if (doDisk || doBoth)
				mis.addAll(getDiskDevices(mc, mml, mm, tpcc, qsch));
			// Short mode is set only after both lists have been fetched, so a failed fetch leaves
			// the mode unchanged.
			if (!mm.getParamByName("long").getValue().equals("true")) { 			
				setShortMode(mm, tpcc);
			}
		} catch (Exception e) {
			// A remote or runtime failure from either list is rethrown as a MetaProcessException,
			// and no rows are printed.
			throw createMetaProcessException(e, tpcc);
		}
		// The array is never null here, but it may be empty.
		return (MetaInstance[])mis.toArray(new MetaInstance[0]);
	}
	/*
	 * MAIN DISKMETHOD: populate all disk subsystems by building meta instances
	 */
	private ArrayList getDiskDevices(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
			TpcCliClient tpcc, String qsch) throws TPCRemoteException, MetaProcessException {
		ArrayList mis = new ArrayList();
		String[] subsys = null; // storage subsystems
		HashMap[] attribMap = null; // for each storage subsystem there is a HashMap
		String[] attList =
			new String[] {
				DISPLAY_NAME,
				TYPE,
				CONSOLIDATED_STATUS,
				UPDATE_TIMESTAMP,
				USER_PROVIDED_NAME,
				DETECTABLE
			};

		// get the disk manager remote proxy instance
		IDiskManagerService diskProxy = getDiskProxy(mm);
		// if perf is selected, get only subsystems with performance data
		if (PerfUtils.perfSelected(mm)) {
			IDiskPerformanceService perfProxy = PerfUtils.getDiskPerformanceProxy(mm);
			// With a performance option set, only subsystems that have performance data at the
			// requested level are listed.
			subsys = perfProxy.getSubsystemIdsWithPerfData(PerfUtils.getLevel(mm));
		} else {
			// else get all subsystems
			subsys = diskProxy.getStorageSubsystems(new HashMap());
		}
		if (subsys != null && subsys.length > 0) {
			// Attribute maps are matched to the subsystem ids by index.
			attribMap = diskProxy.getStorageSubsystemAttributes(subsys, attList);
			// If the count of maps differs from the count of ids, no disk rows are produced, so no
			// row is given another device's attributes.
			if (attribMap != null && attribMap.length == subsys.length) {
				for (int i = 0; i < attribMap.length; i++) {
					MetaInstance mi = new MetaInstance(mc, null, mml);
					/* Set device GUID */
					mi.addProperty(mc.getPropertyByName(GUID), subsys[i]);
					/* Set device name */
					mi.addProperty(mc.getPropertyByName(NAME), getStringAttribute(attribMap[i],
							DISPLAY_NAME));
					/* Set label */
					mi.addProperty(mc.getPropertyByName(LABEL), getStringAttribute(attribMap[i],
							USER_PROVIDED_NAME));
					/* Set TYPE */
					mi.addProperty(mc.getPropertyByName(TYPE), getStringAttribute(attribMap[i],
							TYPE));
					/* Set storage subsystem status */
					mi.addProperty(mc.getPropertyByName(STATUS), 
							translateConStatus((Short) attribMap[i].get(CONSOLIDATED_STATUS), 
									isDetectable(attribMap[i]),
									tpcc));
					/* Set the update timestamp */
					mi.addProperty(mc.getPropertyByName(TIMESTAMP), getDateTime(attribMap[i]
							.get(UPDATE_TIMESTAMP)));
					mis.add(mi);
				} // for
			} // not null
		}
		return mis;
	}
	/*
	 * WRAP method to get the value of the string attribute on a hashmap
	 */
	private String getStringAttribute(HashMap map, String key) {
		Object o = map.get(key);
		// A missing attribute prints as "-".
		String s = (o == null) ? "-" : o.toString();
		// The product code FAStT is shown as DS4000, but only for the TYPE key.
		if (key.equals(TYPE) && s.equals("FAStT"))
			s = "DS4000"; // convert from product code
		return s;
	}
	/*
	 * MAIN FABRIC METHOD: populate fabrics, or switches if perf is selected, by building meta instances
	 */
	private ArrayList getFabricDevices(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
			TpcCliClient tpcc, String qsch) throws TPCRemoteException, MetaProcessException {
		ArrayList mis = new ArrayList();
		IFabricManagerService proxy = getFabricProxy(mm);
		String[] fabrics = null; // fabrics
		String[] switches = null; // switches
		HashMap[] attribMap = null; // for each fabric or switch there is a HashMap
		String[] attList =
				new String[] {
					DISPLAY_NAME,
					CONSOLIDATED_STATUS,
					UPDATE_TIMESTAMP,
					LABEL_ATTR,
					DETECTABLE
				};
		String[] swiAttList =
			new String[] {
				SWITCH_WWN,
				CONSOLIDATED_STATUS,
				UPDATE_TIMESTAMP,
				LABEL_ATTR,
				DETECTABLE
		};

		// if perf is enabled, handle only switches, otherwise, handle fabrics
		boolean perfFlag = PerfUtils.perfSelected(mm);
		// Performance mode lists switches with performance data and no fabrics; without it,
		// fabrics are listed and no switches.
		if (perfFlag) {
			IFabricPerformanceService perfProxy = PerfUtils.getFabricPerformanceProxy(mm);
			switches = perfProxy.getSwitchIdsWithPerfData(PerfUtils.getLevel(mm));
		} else {
			fabrics = proxy.getFabrics(new HashMap());
		}
		if (fabrics != null && fabrics.length > 0 && !perfFlag) {
			attribMap = proxy.getFabricAttributes(fabrics, attList);
			// As for disks, a mismatch between the number of maps and ids drops every fabric row.
			if (attribMap != null && attribMap.length == fabrics.length) {
				for (int i = 0; i < attribMap.length; i++) {
					MetaInstance mi = new MetaInstance(mc, null, mml);
					/* Set fabric GUID */
					mi.addProperty(mc.getPropertyByName(GUID), fabrics[i]);
					/* Set fabric name */
					mi.addProperty(mc.getPropertyByName(NAME), getStringAttribute(attribMap[i],
							DISPLAY_NAME));
					/* Set label */
					mi.addProperty(mc.getPropertyByName(LABEL), getStringAttribute(attribMap[i],
					LABEL_ATTR));
					/* Set TYPE to be FABRIC */
					mi.addProperty(mc.getPropertyByName(TYPE), "Fabric");
					/* Set fabric status */
					mi.addProperty(mc.getPropertyByName(STATUS), 
							translateFabricConStatus(attribMap[i].get(CONSOLIDATED_STATUS), isDetectable(attribMap[i]), tpcc));
					/* Set the update timestamp */
					mi.addProperty(mc.getPropertyByName(TIMESTAMP), 
							getDateTime(attribMap[i].get(UPDATE_TIMESTAMP)));
					mis.add(mi);
				} // for
			} // not null
		}

		// handle switches
		if (switches != null && switches.length > 0 && perfFlag) {
			attribMap = proxy.getSwitchAttributes(switches, swiAttList);
			// A mismatch between the number of maps and ids drops every switch row.
			if (attribMap != null && attribMap.length == switches.length) {
				for (int i = 0; i < attribMap.length; i++) {
					MetaInstance mi = new MetaInstance(mc, null, mml);
					/* Set switch GUID */
					mi.addProperty(mc.getPropertyByName(GUID), switches[i]);
					/* Set switch wwn */
					mi.addProperty(mc.getPropertyByName(NAME), getStringAttribute(attribMap[i],
							SWITCH_WWN));
					/* Set label */
					mi.addProperty(mc.getPropertyByName(LABEL), getStringAttribute(attribMap[i],
					LABEL_ATTR));
					/* Set TYPE to be blank */
					mi.addProperty(mc.getPropertyByName(TYPE), " ");
					/* Set switch status */
					mi.addProperty(mc.getPropertyByName(STATUS), 
							translateConStatus(attribMap[i].get(CONSOLIDATED_STATUS), 
									isDetectable(attribMap[i]),
									tpcc));
					/* Set the update timestamp */
					mi.addProperty(mc.getPropertyByName(TIMESTAMP), 
							getDateTime(attribMap[i].get(UPDATE_TIMESTAMP)));
					mis.add(mi);
				} // for
			} // not null
		}

		return mis;
	}
	/*
	 * wrap a string containing a space with the quote character
	 */
	public static String wrapString(String val, String quote) {
		// A null value returns "-" straight away.
		if (val == null) {
			return "-";
		} else {
			if (val.indexOf(' ') != -1) {
			return quote + val + quote;
			} else {
				return val;
			}
		}
	}
	/*
	 * helper method
	 */
	private boolean isDetectable(HashMap map) {
		return getBooleanValueFromHash(map, DETECTABLE, false);
	}
	/*
	 * constants definition
	 */
	private static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
	private static final String IS_PHYSICAL = "IS_PHYSICAL";
	private static final String TIMESTAMP = "Timestamp";
	private static final String STATUS = "Status";
	private static final String NAME = "Name";
	private static final String GUID = "GUID";
	private static final String LABEL = "Label";
	private static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	private static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	private static final String DETECTABLE = "DETECTABLE";
	private static final String TYPE = "TYPE";
	private static final String DISPLAY_NAME = "DISPLAY_NAME";
	private static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
	private static final String LABEL_ATTR = "LABEL";
	private static final String SWITCH_WWN = "SWITCH_WWN";
}
