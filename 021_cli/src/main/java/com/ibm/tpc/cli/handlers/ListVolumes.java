/*
 * Lists storage volumes as CLI rows. getInstances takes the volume ids from one of three sources,
 * in this order of priority: explicit target names, the storage pools named by the Array
 * parameter, or the subsystem named by Device. The pool and subsystem queries carry a DETECTABLE
 * filter of 1. Attribute maps are fetched only in long mode or for explicit ids, and they supply
 * capacities converted to gigabytes and code values turned into localized messages. execute then
 * passes every instance to the formatter, applies the generic options and prints.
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Custom Handler class for List Volumes
 */
public class ListVolumes extends BasicHandler implements CustomHandler {
	
	/**
	 * Attribute keys requested from the disk manager service in a single call; the returned maps
	 * are read back with these same keys.
	 */
	private static final String DISPLAY_NAME = "DISPLAY_NAME";
	private static final String CAPACITY = "CAPACITY";
	private static final String USED_SPACE = "USED_SPACE";	// Real Used
	private static final String FORMAT = "FORMAT";
	private static final String DETECTABLE = "DETECTABLE";
	private static final String ENCRYPTED =  "IS_ENCRYPTED";
	private static final String COPY_RELATIONSHIP = "COPY_RELATIONSHIP";
	private static final String UDP1 = "USER_ATTRIB1";
	private static final String UDP2 = "USER_ATTRIB2";
	private static final String UDP3 = "USER_ATTRIB3";
	
	/**
	 * Meta class property names under which the three user attribute values are stored.
	 */
	private static final String UDP1_NAME = "UDP1";
	private static final String UDP2_NAME = "UDP2";
	private static final String UDP3_NAME = "UDP3";
	
	/**
	 * Sentinel compared against the USED_SPACE value; a match shows "N/A" instead of a size.
	 */
	private static final Long NO_REALUSED = new Long(-1L);
	
	// Used to get the capacity, usedSpace values to GigaBytes ( * 512 / (1024*1024*1024))
	public static long CONVERT_TO_GIGABYTE = 1024 * 1024 * 2;
	
	/**
	 * Call the processing of the list
	 */
	@Override
	public void execute(MetaMethod mm) throws MetaProcessException {
		
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

		MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
		if (oinst != null) {
			for (int i = 0; i < oinst.length; i++) {
				// The array comes from a list that only ever receives new instances, so it holds
				// no null entries.
				frm.addItem(oinst[i]);
			}
		}
		
		processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	
	/**
	 * build and return the list of instances
	 * @throws MetaProcessException 
	 */
	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {

		// array to store the meta instances
		String device=null;
		String[] storArray=null;
		boolean longFlag = false;
		boolean arrayFlag = false;
		boolean volFlag = false;
		String password = mm.getParamByName("pwd").getValue();
		String userid = mm.getParamByName("user").getValue();
		String url = mm.getParamByName("url").getValue();
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		device = mm.getParamByName("Device").getValue();
		storArray = mm.getParamByName("Array").toArray();
		String[] tNames = mm.getTargetNames(true);

		if (tNames != null && tNames.length > 0) {
			// Explicit ids go through validateVolumeIds; its result replaces tNames and decides
			// volFlag below.
			tNames = validateVolumeIds(tNames, mm);
		}

		// Short mode is set here, before any query, so it applies even when the result turns out
		// empty.
		if (mm.getParamByName("long").getValue().equals("true")) {
			longFlag = true;
		} else {
			// Display only the important field if the short option is set
			setShortMode(mm, tpcc);
		}

		if (storArray != null )arrayFlag = true;
		if (tNames != null ) volFlag = true;

		String[] volumes =null;
		HashMap[] attMap = null;
		HashMap[] attMapLoc = null;
		String[] attr = {DISPLAY_NAME, CAPACITY, FORMAT, DETECTABLE, ENCRYPTED, COPY_RELATIONSHIP, USED_SPACE,
				UDP1, UDP2, UDP3};
		HashMap volProps = new HashMap();
		// Filter passed to the pool and subsystem queries; explicit ids skip it and are checked
		// with isDetectable in the loop instead.
		volProps.put(DETECTABLE, new Short((short)1));

		IDiskManagerService proxy = getDiskProxy(url, userid, password);
	    try{
	    	if(volFlag )
	    	{
	    		volumes = tNames;
	    	}
	    	else if (arrayFlag)
	    	{
	    		// Runs one query per pool, then flattens the results in pool order: pools
	    		// returning [v1, v2] and [v3] give [v1, v2, v3].
	    		String[][] arrVolSet = new String[storArray.length][];
				for(int i =0; i < storArray.length; i++) {
					arrVolSet[i] = proxy.getStorageVolumesForPool(storArray[i], volProps);
	    		}
				Vector volVec = new Vector();
	    		for (int i=0; i< arrVolSet.length; i++) {
	    			for (int j=0; j< arrVolSet[i].length; j++ ) {
	    				volVec.add(arrVolSet[i][j]);
	    			}
	    		}
	    		volumes = new String[volVec.size()];
				for (int i=0; i< volVec.size(); i++) {
					volumes[i]=(String) volVec.get(i);
				}
	    	}
	    	else
	    	{
	    		
	    		//Invoke the service
				volumes = proxy.getStorageVolumesForSubsystem(device, volProps);
	    	}
	    	
	    	// An empty result returns null, which execute treats as no rows; returning inside the
	    	// try also skips the attribute query.
	    	if (volumes == null || volumes.length == 0) {
				return null;
			}
	    	else if ((longFlag == true) || volFlag == true) {
	    		// get all needed volume properties into attMap
	    		attMap = proxy.getStorageVolumeAttributes(volumes, attr);
	    	}
		}
		catch(Exception e){
			throw createMetaProcessException(e, tpcc);
		}

	    // In long mode, or with explicit ids, every row reads attMap, so a null answer produces no
	    // rows at all.
	    if ((longFlag == true || volFlag == true) && attMap == null)
	    {
	    	return null;
	    }

	    ArrayList mises = new ArrayList(volumes.length);

		for (int i = 0; i < volumes.length; i++) {
			// Without long mode or explicit ids no attributes were fetched, so every volume is
			// kept; otherwise a volume needs a non-null map whose DETECTABLE value is non-zero.
			if (!(volFlag || longFlag)
					|| (attMap[i] != null && isDetectable(attMap[i]))) {
				MetaInstance mis = new MetaInstance(mc, null, mml);
				mis.addProperty(mc.getPropertyByName("ID"), wrapString(volumes[i], qsch));

				if (longFlag) {
					String name = (String) attMap[i].get(DISPLAY_NAME);
					mis.addProperty(mc.getPropertyByName("Name"), wrapString(
							name, qsch));
					Long capacity = (Long)attMap[i].get(CAPACITY);
					// Dividing by 2,097,152 gives gigabytes, e.g. a capacity of 4,194,304 becomes
					// 2.0.
					double capGB = capacity.doubleValue()/CONVERT_TO_GIGABYTE;
					mis.addProperty(mc.getPropertyByName("Size"),
							getDoubleString(new Double(capGB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
					Short formatInt = (Short) attMap[i].get(FORMAT);
					// A missing format value counts as 0, which keeps the disk.vol_fb message.
					short format = formatInt != null ? formatInt.shortValue()
							: 0;
					String formatString = tpcc.getMessage("disk.vol_fb");
					// Only format codes 5 and 6 switch the column to the disk.vol_ckd message.
					if (format >= 5 && format <= 6) {
						formatString = tpcc.getMessage("disk.vol_ckd");
					}
					mis.addProperty(mc.getPropertyByName("Format"),
							formatString);
					Short copyServices = (Short) attMap[i]
							.get(COPY_RELATIONSHIP);
					String copyServicesString = tpcc
							.getMessage("disk.vol_fc_unavailable");

					// 3 = source and target, 2 = target, 1 = source, 4 = none
					if (copyServices.shortValue() == 3) {
						copyServicesString = tpcc
								.getMessage("disk.vol_fc_source");
						copyServicesString += "/"
								+ tpcc.getMessage("disk.vol_fc_target");
					} else if (copyServices.shortValue() == 2) {
						copyServicesString = tpcc
								.getMessage("disk.vol_fc_target");
					} else if (copyServices.shortValue() == 1) {
						copyServicesString = tpcc
								.getMessage("disk.vol_fc_source");
					} else if (copyServices.shortValue() == 4) {
						copyServicesString = tpcc.getMessage("disk.vol_fc_none");
					}

					mis.addProperty(mc.getPropertyByName("FlashCopy"),
							copyServicesString);
					boolean is_encrypted = getBooleanValueFromHash(
							attMap[i],
							ENCRYPTED,
							false);
					mis.addProperty(mc.getPropertyByName("Encrypted"), is_encrypted ? tpcc
							.getMessage("LONG_YES") : tpcc
							.getMessage("LONG_NO"));
					

					Long used_space = (Long) attMap[i].get(USED_SPACE);
					if (used_space.equals(NO_REALUSED)) {
						mis.addProperty(mc.getPropertyByName("Real Used"),
								"N/A");
					} else {
						double usGB = used_space.doubleValue()/CONVERT_TO_GIGABYTE;
						mis.addProperty(mc.getPropertyByName("Real Used"),
								getDoubleString(new Double(usGB), 2, Locale.getDefault(), PerfUtils.paramSet(mm, "Grouping")));
					}
					String udp1 = (String) attMap[i].get(UDP1);
					mis.addProperty(mc.getPropertyByName(UDP1_NAME), wrapString(
							udp1, qsch));
					String udp2 = (String) attMap[i].get(UDP2);
					mis.addProperty(mc.getPropertyByName(UDP2_NAME), wrapString(
							udp2, qsch));
					String udp3 = (String) attMap[i].get(UDP3);
					mis.addProperty(mc.getPropertyByName(UDP3_NAME), wrapString(
							udp3, qsch));
				}
				else
				{
					// In short mode every column except ID gets a "-" placeholder, so each row
					// carries the same properties as in long mode.
					mis.addProperty(mc.getPropertyByName("Name"), "-");
					mis.addProperty(mc.getPropertyByName("Size"), "-");
					mis.addProperty(mc.getPropertyByName("Format"), "-");
					mis.addProperty(mc.getPropertyByName("FlashCopy"), "-");
					mis.addProperty(mc.getPropertyByName("Encrypted"), "-");
					mis.addProperty(mc.getPropertyByName("Real Used"), "-");
					mis.addProperty(mc.getPropertyByName(UDP1_NAME), "-");
					mis.addProperty(mc.getPropertyByName(UDP2_NAME), "-");
					mis.addProperty(mc.getPropertyByName(UDP3_NAME), "-");			
				}
				
				
				mises.add(mis);
			}
		} // end for loop

		// Rows for non-detectable volumes were skipped, so the array can be shorter than volumes.
		return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);
	}
	
	/**
	 * Check if the result volume information are valid or not
	 * @param map the hashmap containing volume info after querying DB
	 * @return <code>false</code> if it's a non-detectable volume
	 */
	private boolean isDetectable(HashMap map) {
		
		// A missing value counts as not detectable; any non-zero short counts as detectable.
		Short detect = (Short)map.get(DETECTABLE);
		return (detect!=null)? detect.intValue()!=0: false;
	}
	
	/**
	 * Formats with the locale's NumberFormat capped at numFractionDigits fraction digits, e.g.
	 * 2.456 with 2 digits in an English locale gives "2.46". If the formatter rejects the number,
	 * the empty string is returned.
	 */
	public static String getDoubleString(Double number, 
            							  int numFractionDigits,
            							  Locale locale) {
		String result = "";
		
		try {
			NumberFormat nf = NumberFormat.getInstance(locale);
			nf.setMaximumFractionDigits(numFractionDigits);
			result = nf.format(number);
		} catch (IllegalArgumentException ex) {
		}
		return result;
	}
	
	/**
	 * A dummy method used to construct aggregation data
	 */
	private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml, MetaMethod mm) throws MetaProcessException {
		
		final int num = 7;
		boolean qsflag = false;
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		MetaInstance mis[] = new MetaInstance[num];
		// Each instance gets a numbered ID and Size value, from ID__0 and Size0 up to ID__6 and
		// Size6, wrapped with the quote character.
		for (int idx = 0; idx < num; idx++) {
			mis[idx] = new MetaInstance(mc, null, mml);
			mis[idx].addProperty(mc.getPropertyByName("ID"), wrapString("ID__" + idx, qsch));
			mis[idx].addProperty(mc.getPropertyByName("Size"), wrapString("Size" + idx, qsch));
		}
		
		return mis;
	}
}
