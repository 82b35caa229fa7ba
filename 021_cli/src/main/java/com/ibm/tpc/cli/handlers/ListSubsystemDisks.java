/*
 * Lists the physical volumes of one storage subsystem as rows of CLI output. execute gets the rows
 * from getInstances, adds each non-null one to the formatter, applies the generic options, prints
 * and suppresses the success message. getInstances takes the subsys ID, asks the disk manager
 * service for its volume IDs and then for their attribute maps, and builds one MetaInstance per
 * map. While building, it converts capacity from 512-byte blocks to bytes for byte2GBString and
 * turns the encryption and solid-state flags into localized yes/no text. Short mode is set inside
 * getInstances, before execute applies the generic options.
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

public class ListSubsystemDisks extends BasicHandler implements CustomHandler {
	private static final String KEY = "Key";
	private static final String LABEL = "Label";
	private static final String VENDOR = "Vendor";
	private static final String MODEL = "Model";
	private static final String SERIAL_NUMBER = "SerialNumber";
	private static final String CAPACITY = "Capacity";
	private static final String SPEED = "Speed";
	private static final String IS_ENCRYPTED = "IsEncrypted";
	private static final String IS_SOLIDSTATE= "IsSolidState";
	
	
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
				// Trailing slots stay null when some attribute maps are missing, so they are not
				// added.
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

		// retrieve the subsystem parameter from the method
		String subsystemId = mm.getParamByName("subsys").getValue();

		// Get the quote character from the method parameters.
		String qsch = mm.getParamByName("QuoteCharacter").getValue();

		// Keys requested for each volume; the loop reads the maps back by these names.
		String[] attributeList = {
			"DISPLAY_NAME",
			"SERIAL_NUMBER",
			"VENDOR_ID",
			"MODEL_ID",
			"CAPACITY",
			"SPEED",
			"IS_ENCRYPTED",
			"IS_SOLID_STATE"
		};
		String[] disks = null;
		HashMap[] attMap = null;
		MetaInstance[] mis = null;
		IDiskManagerService proxy = getDiskProxy(mm);

		try {
			disks = proxy.getPhysicalVolumesForSubsystem(subsystemId, null);
			// With no volumes the method returns null at once, which also skips the setShortMode
			// call below.
			if (disks == null || disks.length == 0) {
				disks = null;
				return null;
			} else {
				attMap = proxy.getPhysicalVolumeAttributes(disks, attributeList);
			}
		} catch (Exception e) {
			// Exceptions from either service call are wrapped as a MetaProcessException through
			// the client.
			throw this.createMetaProcessException(e, tpcc);
		}

		if (disks == null || attMap == null) {
			return null;
		} else {
			mis = new MetaInstance[attMap.length];
			int j = 0;
			// i indexes both attMap and disks, so attMap[i] must describe disks[i]; j counts only
			// the instances actually built.
			for (int i = 0; i < attMap.length; i++) {
				if (attMap[i] != null) {
					mis[j] = new MetaInstance(mc, null, mml);
					String key  = disks[i];
					String label = getStringFromHashMap(attMap[i], "DISPLAY_NAME");
					// When DISPLAY_NAME is null or empty, the serial number becomes the label.
					if(label == null || label.length() < 1) {
						label = getStringFromHashMap(attMap[i], "SERIAL_NUMBER");
					}
					String serialnum = getStringFromHashMap(attMap[i], "SERIAL_NUMBER");
					String vendor = getStringFromHashMap(attMap[i], "VENDOR_ID");
					String model = getStringFromHashMap(attMap[i], "MODEL_ID");
					String capacity = getStringFromHashMap(attMap[i], "CAPACITY");
					// For example, "2097152" blocks gives 2097152 * 512 = 1073741824 bytes, which
					// byte2GBString formats. A value that Long.parseLong rejects, such as "12.5",
					// is left as the raw string.
					try {
						// capacity is given in 512-byte blocks
						if (capacity != null && capacity.length() > 0){
							long bytesCapacity = Long.parseLong(capacity) * 512;
							capacity = byte2GBString(bytesCapacity);
						}
					} catch(Exception e) {
						//don't throw anything, just leave the raw value
					}
					String speed= getStringFromHashMap(attMap[i],"SPEED");
					
					 // An absent flag stays null; "0" maps to the LONG_NO message and any other
					 // value, such as "1", maps to LONG_YES.
					 String isEncrypted = null;
				     if (attMap[i].get("IS_ENCRYPTED") != null) {
				          if (getStringFromHashMap(attMap[i], "IS_ENCRYPTED").equals("0")) {
				        	  isEncrypted= tpcc.getMessage("LONG_NO");
				          } else {
				        	  isEncrypted = tpcc.getMessage("LONG_YES");
				          }
				     }
				     
				     // Same rule as the encryption flag: absent gives null, "0" gives LONG_NO and
				     // anything else gives LONG_YES.
				     String isSolidState = null;
				     if (attMap[i].get("IS_SOLID_STATE") != null) {
				          if (getStringFromHashMap(attMap[i], "IS_SOLID_STATE").equals("0")) {
				        	  isSolidState = tpcc.getMessage("LONG_NO");
				          } else {
				        	  isSolidState = tpcc.getMessage("LONG_YES");
				          }
				     }
				     
					// Each value is wrapped with the user's quote character before it is set on
					// the instance.
					mis[j].addProperty(mc.getPropertyByName(KEY), wrapString(key, qsch));
					mis[j].addProperty(mc.getPropertyByName(LABEL), wrapString(label, qsch));
					mis[j].addProperty(mc.getPropertyByName(VENDOR), wrapString(vendor, qsch));
					mis[j].addProperty(mc.getPropertyByName(MODEL), wrapString(model, qsch));
					mis[j].addProperty(mc.getPropertyByName(SERIAL_NUMBER), wrapString(serialnum, qsch));
					mis[j].addProperty(mc.getPropertyByName(CAPACITY), wrapString(capacity, qsch));
					mis[j].addProperty(mc.getPropertyByName(SPEED), wrapString(speed, qsch));
					mis[j].addProperty(mc.getPropertyByName(IS_ENCRYPTED), wrapString(isEncrypted, qsch));
					mis[j].addProperty(mc.getPropertyByName(IS_SOLIDSTATE), wrapString(isSolidState, qsch));					
					j++;
					
				}
			}
		}

		// Check if detailed info was requested
		if (!mm.getParamByName("long").getValue().equals("true")) {
			// Any value of long other than exactly "true" switches the output to the short column
			// set.
			this.setShortMode(mm, tpcc);
		}

		return mis;
	}

  /**
   * Reads the DETECTABLE entry of an attribute map, with false as the default.
   */
  private boolean isDetectable(HashMap map) {
    return getBooleanValueFromHash(map, "DETECTABLE", false);
  }
	
	

}
