/*
 * Lists the physical disks attached to one server as rows of CLI output. execute asks getInstances
 * for the rows, passes every non-null one to the shared formatter, applies the generic list
 * options, prints the table and turns off the success message. getInstances reads the svr,
 * QuoteCharacter and long parameters from the method. It fetches the disk IDs and then their
 * attribute maps from the data manager service, and turns each map into a MetaInstance whose
 * properties are named by the constants below. Short mode is set inside getInstances, so it is
 * already in place when processGenericOptions and output run.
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
import com.ibm.tpc.data.api.IDataManagerService;

import java.util.HashMap;

public class ListServerDisks extends BasicHandler implements CustomHandler {
	/**
	 * These strings are passed to mc.getPropertyByName to choose the column that each value fills.
	 */
	private static final String KEY = "Key";
	private static final String DRIVER = "DriverDesc";
	private static final String VENDOR = "Vendor";
	private static final String MODEL = "Model";
	private static final String SERIAL_NUMBER = "SerialNumber";
	private static final String CAPACITY = "Capacity";
	private static final String PATH = "Path";
	private static final String PORT = "PortWWN";
	
	public void execute(MetaMethod mm) throws MetaProcessException {

		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();

		// get the meta class of the objects to list
		MetaClass mc = (MetaClass) mm.getParent();
		// The 'listener' which gets events from the metadata engine
		MetaMessageListener mml = tpcc.getListener();
		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
		if (oinst != null) {
			for (int i = 0; i < oinst.length; i++) {
				// getInstances sizes its array by the number of attribute maps and leaves trailing
				// slots null when a map is missing, so null slots are skipped here.
				if (oinst[i] != null)
					frm.addItem(oinst[i]);
			}
		}
		processGenericOptions(mm, tpcc); // to do short, long, filter...
		tpcc.output();
		tpcc.setShowSuccess(false);

	}

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
			throws MetaProcessException {

		// retrieve the server parameter from the method
		String serverId = mm.getParamByName("svr").getValue();

		// Get the quote character from the method parameters.
		String qsch = mm.getParamByName("QuoteCharacter").getValue();

		// Attribute keys requested for each disk; the returned maps are read back by these same
		// keys.
		String[] attributeList = {
			"DRIVER_DESC",
			"VENDOR",
			"MODEL",
			"SERIAL_NUMBER",
			"VOLUME_CAPACITY",
			"DISK_CAPACITY",
			"PATH",
			"PORT_WWN"
		};
		String[] disks = null;
		HashMap[] attMap = null;
		MetaInstance[] mis = null;
		IDataManagerService proxy = getDataProxy(mm);

		try {
			// Returns IDs for disks connected to server
			disks = proxy.getPhysicalDisksForComputer(serverId, null);
			// A null or empty ID list returns null before the long check, so setShortMode is not
			// called and execute prints no disk rows.
			if (disks == null || disks.length == 0) {
				disks = null;
				return null;
			} else {
				attMap = proxy.getComputerPhysicalDiskAttributes(disks, attributeList);
			}
		} catch (Exception e) {
			// Only the two service calls sit inside this try; any exception they throw is
			// converted to a MetaProcessException through the client.
			throw this.createMetaProcessException(e, tpcc);
		}

		if (disks == null || attMap == null) {
			return null;
		} else {
			mis = new MetaInstance[attMap.length];
			int j = 0;
			// i walks the attribute maps and j the filled slots, and attMap[i] is taken to
			// describe disks[i], so both arrays must line up by index. For example, maps [a, null,
			// c] give mis [A, C, null].
			for (int i = 0; i < attMap.length; i++) {
				if (attMap[i] != null) {
					mis[j] = new MetaInstance(mc, null, mml);
					String key  = disks[i];
					// VOLUME_CAPACITY is preferred, and DISK_CAPACITY is used only when the volume
					// value is null or empty.
					String capacity = getStringFromHashMap(attMap[i], "VOLUME_CAPACITY");
					  if(capacity == null || capacity.length() < 1) {
						  capacity = getStringFromHashMap(attMap[i], "DISK_CAPACITY");
					  }
					String driver = getStringFromHashMap(attMap[i], "DRIVER_DESC");
					String vendor = getStringFromHashMap(attMap[i], "VENDOR");
					String model = getStringFromHashMap(attMap[i], "MODEL");
					String serialNumber = getStringFromHashMap(attMap[i], "SERIAL_NUMBER");
					String path = getStringFromHashMap(attMap[i], "PATH");
					// Every value, including the disk ID used as the key, goes through wrapString
					// with the quote character the user supplied.
					mis[j].addProperty(mc.getPropertyByName(KEY), wrapString(key, qsch));
					mis[j].addProperty(mc.getPropertyByName(DRIVER), wrapString(driver, qsch));
					mis[j].addProperty(mc.getPropertyByName(VENDOR), wrapString(vendor, qsch));
					mis[j].addProperty(mc.getPropertyByName(MODEL), wrapString(model, qsch));
					mis[j].addProperty(mc.getPropertyByName(SERIAL_NUMBER), wrapString(serialNumber, qsch));
					mis[j].addProperty(mc.getPropertyByName(CAPACITY), wrapString(capacity, qsch));
					mis[j].addProperty(mc.getPropertyByName(PATH), wrapString(path, qsch));
					j++;
				}
			}
		}

		// Check if detailed info was requested
		if (!mm.getParamByName("long").getValue().equals("true")) {
			// Any value of long other than exactly "true" selects the short listing, including
			// "TRUE", because String.equals is case-sensitive.
			this.setShortMode(mm, tpcc);
		}

		return mis;
	}

  /**
   * Reads the DETECTABLE entry of an attribute map, with false passed as the default.
   */
  private boolean isDetectable(HashMap map) {
    return getBooleanValueFromHash(map, "DETECTABLE", false);
  }
	
	

}
