/*
 * Lists the extents of one storage subsystem as rows of CLI output. execute collects the rows from
 * getInstances, adds the non-null ones to the formatter, applies the generic options, prints and
 * suppresses the success message. getInstances gets the extent IDs for the subsys parameter, then
 * their attribute maps, from the disk manager service. It turns each map into a MetaInstance with
 * a label, total and free capacity converted from 512-byte blocks, and a localized yes/no virtual
 * flag. Short mode is set inside getInstances, before execute applies the generic options.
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

public class ListSubsystemExtents extends BasicHandler implements CustomHandler {
	private static final String KEY = "Key";
	private static final String LABEL = "Label";
	private static final String TOTALCAPACITY= "TotalCapacity";
	private static final String FREESPACE= "FreeSpace";
	private static final String ISVIRTUAL="IsVirtual";
	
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
				// Slots past the last built instance are null whenever an attribute map was
				// missing.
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

		// Keys requested for each extent; both capacities are read back as Double values.
		String[] attributeList = {
			"DISPLAY_NAME",
			"SERIAL_NUMBER",
			"TOTAL_CAPACITY",
			"FREE_SPACE",
			"IS_VIRTUAL"
		};
		String[] extents = null;
		HashMap[] attMap = null;
		MetaInstance[] mis = null;
		IDiskManagerService proxy = getDiskProxy(mm);

		try {
			extents = proxy.getExtentsForSubsystem(subsystemId, null);
			// An empty result returns null before the long check, so setShortMode is not reached.
			if (extents == null || extents.length == 0) {
				extents = null;
				return null;
			} else {
				attMap = proxy.getExtentAttributes(extents, attributeList);
			}
		} catch (Exception e) {
			// Failures of either service call are wrapped as a MetaProcessException through the
			// client.
			throw this.createMetaProcessException(e, tpcc);
		}
		if (extents == null || attMap == null) {
			return null;
		} else {
			mis = new MetaInstance[attMap.length];
			int j = 0;
			// attMap[i] is paired with extents[i] by index, while j packs the built instances to
			// the front of mis.
			for (int i = 0; i < attMap.length; i++) {
				if (attMap[i] != null) {
					mis[j] = new MetaInstance(mc, null, mml);
					String key  = extents[i];
					String label = getStringFromHashMap(attMap[i], "DISPLAY_NAME");
					// The serial number stands in as the label when DISPLAY_NAME is null or empty.
					if(label == null || label.length() < 1) {
							label = getStringFromHashMap(attMap[i], "SERIAL_NUMBER");
					}
					// capacities are given in 512-byte blocks
					String totalCapacity = "-";
				    	try{
				    		// longValue drops any fraction, so 2048.7 blocks becomes 2048 * 512 =
				    		// 1048576 bytes. A value that is not a Double fails the cast and
				    		// leaves "-", and a missing value also leaves "-".
				    		Double dblTotalCapacity= (Double) attMap[i].get("TOTAL_CAPACITY");
				    		if(dblTotalCapacity != null){
				    			long  bytesCapacity = dblTotalCapacity.longValue() * 512;
				    			totalCapacity = byte2GBString(bytesCapacity);
				    		}
				    	}
				    	catch(Exception e){
				    		//Not right classtype. Just leave it at its current value of '-'
				    	}
				    	
				    	String freeSpace= "-";
				    	// Same conversion as the total: a Double block count times 512, or "-"
				    	// when the value is absent or of another type.
				    	try{
				    		Double dblFreeSpace=(Double)attMap[i].get("FREE_SPACE");
				    		if(dblFreeSpace != null){
				    			long bytesCapacity = dblFreeSpace.longValue() * 512;
				    			freeSpace = byte2GBString(bytesCapacity);
				    		}
				    	}
				    	catch(Exception e){
				    		//Not the right datatype.  Just leave it at its current value
				    	}
				    	
				      // Absent gives null; "0" gives the LONG_NO message and any other value gives
				      // LONG_YES.
				      String isVirtual = null;
				      if (attMap[i].get("IS_VIRTUAL") != null) {
				          if (getStringFromHashMap(attMap[i], "IS_VIRTUAL").equals("0")) {
				        	  isVirtual = tpcc.getMessage("LONG_NO");
				          } else {
				        	  isVirtual = tpcc.getMessage("LONG_YES");
				          }
				      }

					// All five values are wrapped with the user's quote character.
					mis[j].addProperty(mc.getPropertyByName(KEY), wrapString(key, qsch));
					mis[j].addProperty(mc.getPropertyByName(LABEL), wrapString(label, qsch));
					mis[j].addProperty(mc.getPropertyByName(TOTALCAPACITY), wrapString(totalCapacity, qsch));
					mis[j].addProperty(mc.getPropertyByName(FREESPACE), wrapString(freeSpace, qsch));
					mis[j].addProperty(mc.getPropertyByName(ISVIRTUAL), wrapString(isVirtual, qsch));
					j++;
					
				}
			}
		}

		// Check if detailed info was requested
		if (!mm.getParamByName("long").getValue().equals("true")) {
			// Any value of long other than exactly "true" selects the short listing.
			this.setShortMode(mm, tpcc);
		}

		return mis;
	}

  /**
   * Reads the DETECTABLE entry of an attribute map, defaulting to false.
   */
  private boolean isDetectable(HashMap map) {
    return getBooleanValueFromHash(map, "DETECTABLE", false);
  }
	
	

}
