/*
 * Lists the storage pools of one subsystem as CLI output rows. execute asks getInstances for the
 * rows, hands each one to the client's formatter, applies the generic options and prints.
 * getInstances fetches three things from the disk manager service: the pool names, each pool's
 * attribute map and each pool's backend attribute map. It also fetches three backend lookup
 * tables, then joins all of it by array index into one instance per pool. Along the way it turns
 * sizes, status codes and flags into display strings.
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
import java.util.HashMap;
import java.util.Locale;

public class ListArrays extends BasicHandler implements CustomHandler {
	
	public static long GIGABYTE = 1024*1024*1024;
	/**
	 * Divisor for both CAPACITY and TOTAL_AVAILABLE_SPACE: 2*1024*1024 = 2,097,152. A raw value of
	 * 3,145,728 becomes 1.5 before formatting.
	 */
	public static long CONVERT_TO_GIGABYTE = 2*1024*1024;

	public ListArrays() {
		super();
	}

	/**
	 * Order of steps: rows go to the formatter, then generic options are processed, then output is
	 * printed, then the client's success message is turned off. A null row array leaves the
	 * formatter with no items, but output still runs.
	 */
	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient)mm.getMotherProvider().getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass)mm.getParent();
		MetaMessageListener mml = tpcc.getListener();
		MetaInstance oinst[] = getInstances(mc, mml, mm,tpcc );
		if (oinst != null){
			for (int i = 0; i < oinst.length; i++){
				frm.addItem(oinst[i]);
			}
		}
		processGenericOptions(mm, tpcc);
		tpcc.output();
		tpcc.setShowSuccess(false);
	}
	
	/**
	 * Returns null when the subsystem has no pools or when no attribute maps come back. Any error
	 * from the service calls is wrapped into a MetaProcessException.
	 */
	private MetaInstance[] getInstances( MetaClass mc, MetaMessageListener mml , MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException
	{
		// get the necessary parameters
		String password = mm.getParamByName("pwd").getValue();
		String userid = mm.getParamByName("user").getValue();
		String url = mm.getParamByName("url").getValue();
		String qsch = mm.getParamByName("QuoteCharacter").getValue();
		
		MetaInstance mis[] = null;
		
		String subsys = mm.getParamByName("Device").getValue();
		String pools[] = null;
		HashMap attribMap[] = null;
		HashMap<String, Integer> starAttribMap[] = null;
		// Attribute names requested for each pool. Every name read from attribMap below must
		// appear in this list.
		String attList[] = { "NAME", 
							 "DISPLAY_NAME", 
							 "POOL_ID",
							 "CAPACITY",
							 "TOTAL_AVAILABLE_SPACE", 
							 "CONSOLIDATED_STATUS", 
						   	 "DETECTABLE",
						   	 "IS_SOLID_STATE",
						   	 "IS_ENCRYPTED",
						   	 "THEORETICAL_IO_CAPABILITY" };					   	
		IDiskManagerService proxy = getDiskProxy(url, userid, password);
        HashMap<Integer, HashMap<String, Object>> beTypes = null;
        HashMap<Integer, HashMap<String, Object>> beRAIDTypes = null;
        HashMap<Integer, HashMap<String, Object>> beDiskTypes = null;
		try
		{
			// An empty HashMap is passed as the second argument. A null or empty pool list ends
			// the method with null before any further service call.
			pools = proxy.getStoragePoolsForSubsystem(subsys, new HashMap());
			if (pools == null || pools.length == 0){
				return null;
			}
			// pools, attribMap and starAttribMap are used as parallel arrays: entry i of each
			// describes the same pool. The loop below indexes all three using attribMap's length.
			attribMap = proxy.getStoragePoolAttributes(pools, attList);
			starAttribMap = proxy.getStoragePoolSTARAttributes(pools);
	        // Each backend table maps a numeric id to an attribute map. The per-pool ids in
	        // starAttribMap select an entry here, and only that entry's TYPE is shown.
	        beTypes = proxy.getSTARBackendTypes();
	        beRAIDTypes = proxy.getSTARBackendRAIDTypes();
	        beDiskTypes = proxy.getSTARBackendDiskTypes();
		}
		catch(Exception e)
		{
			throw createMetaProcessException(e, tpcc);
		}
		if (pools != null && attribMap != null){
			mis = new MetaInstance[ attribMap.length ];
			for( int i=0; i < attribMap.length; i++ )
			{
				mis[i] = new MetaInstance( mc , null , mml );
					
				// The Array property is the pool identifier from getStoragePoolsForSubsystem and
				// Label is DISPLAY_NAME. Both are quoted with the user's quote character.
				String dspName = pools[i];
				mis[i].addProperty(mc.getPropertyByName("Array"), wrapString(dspName, qsch));
					
				String name = (String)attribMap[i].get("DISPLAY_NAME");
    			mis[i].addProperty( mc.getPropertyByName("Label"), 
    								wrapString(name, qsch) );
    			    			
    			// CAPACITY is cast to Double but TOTAL_AVAILABLE_SPACE to Long, so the map values
    			// must have these types. Both are divided by CONVERT_TO_GIGABYTE and formatted
    			// with two fraction digits in the default locale, with grouping taken from the
    			// Grouping parameter.
    			Double tSpace = (Double)attribMap[i].get( "CAPACITY" );
    			double tSpaceGB = tSpace/CONVERT_TO_GIGABYTE;
    			String totalSpace = getDoubleString(new Double(tSpaceGB), 2, Locale.getDefault(),
    												PerfUtils.paramSet(mm, "Grouping") );
    			mis[i].addProperty( mc.getPropertyByName( "TotalSize" ), totalSpace );

    			Long fSpace = (Long)attribMap[i].get( "TOTAL_AVAILABLE_SPACE" );
    			double fSpaceGB = fSpace.doubleValue() / CONVERT_TO_GIGABYTE;
    			String freeSpace = getDoubleString( new Double(fSpaceGB), 2, Locale.getDefault(),
    												PerfUtils.paramSet(mm, "Grouping") );
    			mis[i].addProperty( mc.getPropertyByName( "FreeSize" ), freeSpace );
    					
    			// The status text comes from the consolidated status code combined with the
    			// DETECTABLE flag.
    			Short con_stat = (Short)attribMap[i].get( "CONSOLIDATED_STATUS");
    			mis[i].addProperty(mc.getPropertyByName("Status"), 
    							   translateConStatus(con_stat.shortValue(),
    									   			  isDetectable(attribMap[i]),tpcc));
    			
    			Short solidState = (Short)attribMap[i].get("IS_SOLID_STATE");
    			mis[i].addProperty(mc.getPropertyByName("SolidState"), 
    							   translateSolidState(solidState.shortValue(),tpcc));

    			// A missing IS_ENCRYPTED counts as false, giving the localized LONG_NO text.
    			boolean is_encrypted = getBooleanValueFromHash(
				    attribMap[i], "IS_ENCRYPTED", false);
    			mis[i].addProperty( mc.getPropertyByName("Encrypted"), 
    								((is_encrypted) ? tpcc.getMessage("LONG_YES") : tpcc.getMessage("LONG_NO")));

    			Integer ioCap = (Integer)attribMap[i].get("THEORETICAL_IO_CAPABILITY" );
    			mis[i].addProperty( mc.getPropertyByName( "TheoreticalIoCapability" ), ioCap.toString() );

    			String value = null;
    			// A missing backend id leaves the property value null. Otherwise the id selects an
    			// entry in beTypes and that entry's TYPE string is shown. The RAID and disk type
    			// blocks below follow the same pattern with their own tables.
    			Integer id = starAttribMap[i].get("BACKEND_TYPE");
                if (id != null) {
                    HashMap<String, Object> attributes = beTypes.get(id);
                    value = (String)attributes.get("TYPE");
                }
    			mis[i].addProperty( mc.getPropertyByName( "BackendType" ), value );

                value = null;
                id = starAttribMap[i].get("BACKEND_RAID_TYPE");
                if (id != null) {
                    HashMap<String, Object> attributes = beRAIDTypes.get(id);
                    value = (String)attributes.get("TYPE");
                }
    			mis[i].addProperty( mc.getPropertyByName( "BackendRAIDType" ), value );

                value = null;
                id = starAttribMap[i].get("BACKEND_DISK_TYPE");
                if (id != null) {
                    HashMap<String, Object> attributes = beDiskTypes.get(id);
                    value = (String)attributes.get("TYPE");
                }
    			mis[i].addProperty( mc.getPropertyByName( "BackendDiskType" ), value );

                value = null;
                // BACKEND_DISK_COUNT is shown directly as a number instead of being looked up in a
                // table.
                id = starAttribMap[i].get("BACKEND_DISK_COUNT");
                if (id != null) {
                    value = id.toString();
                }
    			mis[i].addProperty( mc.getPropertyByName( "BackendDiskCount" ), value );
			}
			
			// Only the exact value "true" keeps long mode. Any other value switches the method
			// into short mode.
			boolean longM = mm.getParamByName("long").getValue().equals("true") ? true : false;
			if(!longM){
				setShortMode(mm, tpcc);
			}
			
		}
		else
		{
			return null;
		}
		return mis;
	}

	/**
	 * Formats with the locale's NumberFormat, using at most numFractionDigits decimals. For
	 * example, 1234.567 with 2 digits in an English locale gives "1,234.57". An
	 * IllegalArgumentException from the formatter yields an empty string.
	 */
	public static String getDoubleString(Double number, int numFractionDigits, Locale locale) {
		String numString = "";
		try {
			NumberFormat nf = NumberFormat.getInstance(locale);
	        nf.setMaximumFractionDigits(numFractionDigits);
	        numString = nf.format(number);
		} catch (java.lang.IllegalArgumentException ex){
		}
		return numString;
	}
	
	/**
	 * A missing DETECTABLE key counts as false.
	 */
	private boolean isDetectable(HashMap map){
		return super.getBooleanValueFromHash( map, 
	   			  							  "DETECTABLE", 
	   			  							  false );
	}
	
	/**
	 * Maps 0, 1 and 2 to the message keys NON_SOLID_STATE, SOLID_STATE and MIXED, and any other
	 * value to UNKNOWN. It then returns the client's message text for that key, so 2 yields the
	 * MIXED message.
	 */
	public String translateSolidState(int statusValue,TpcCliClient tc)
	{
				 
		String retval = "UNKNOWN";
		switch (statusValue)
		{
			case 0: 
				retval = "NON_SOLID_STATE";
				break;
			case 1: 
				retval = "SOLID_STATE";
				break;
			case 2: 
				retval = "MIXED";
				break;
			default:
		}
		return tc.getMessage(retval);
	}	
}
