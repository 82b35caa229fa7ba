package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.text.DecimalFormat;

/**
 * Formatting helpers for capacity values and for mapping alert resource ids and types.
 */
public class AlertUtil
{
	
	/**
	 * Capacity unit description
	 */
	public static final String[] CAPACITY_UNIT_DESC = {" Byte"," KiB"," MiB"," GiB"," TiB", " PiB"};
	
	/**
	 * Block size
	 */
	private static final short BLOCK_SIZE = 512;
	
	/**
	 * Binary step between units, so 1 KiB is 1024 bytes.
	 */
	private static final short MULTIPLIER = 1024;
	
	/**
	 * Convert the given block count to storage capacity (byte/KiB/MiB/GiB/TiB/PiB...) in string format
	 * 
	 * @param pCapacity capacity in number of blocks
	 * @return storage capacity in KiB, MiB, GiB, TiB ...
	 */
	public static String convertCapacity( String pCapacity ){
		String mResult = null; // result
		DecimalFormat mDecFormat = null;
		
		double mToBeConverted = 0d; //converted to byte
		int i = 0;
		
		if ( pCapacity == null || pCapacity.length() == 0 ){
			mResult = "0";
		}
		else{
			try{

				mToBeConverted = Double.parseDouble(pCapacity) * BLOCK_SIZE; //converted to byte
				// Divides by 1024 until below 1024 or PiB is reached. Example: 4194304 blocks ×
				// 512 = 2147483648 bytes, giving "2.0000 GiB".
				while( mToBeConverted >= MULTIPLIER && i < CAPACITY_UNIT_DESC.length - 1){
					mToBeConverted = mToBeConverted /  MULTIPLIER;
					i++;
				}

				// Plain bytes print with no decimals; larger units print with four.
				if ( i == 0 ){
					mDecFormat = new DecimalFormat("0");
				}
				else{
					mDecFormat = new DecimalFormat("0.0000");
				}
				
				mResult = mDecFormat.format(mToBeConverted) + CAPACITY_UNIT_DESC[i];
	
			}
			catch( Exception e ){
				mResult = "0";
			}
		}
		
		return mResult;
		
	}
	
	/**
	 * Always reports in GiB, rounded to a whole number. Example: 3145728 blocks gives 1.5 GiB,
	 * printed with DecimalFormat's half-even rounding as "2 GiB".
	 */
	public static String convertCapacity2GiB( String pCapacity ){
		String mResult = null; // result
		DecimalFormat mDecFormat = null;
		
		double mToBeConverted = 0d; //converted to byte
		
		if ( pCapacity == null || pCapacity.length() == 0 ){
			mResult = "0";
		}
		else{
			try{

				mToBeConverted = Double.parseDouble(pCapacity) * BLOCK_SIZE / MULTIPLIER / MULTIPLIER / MULTIPLIER; //converted to GiB

				mDecFormat = new DecimalFormat("0");
				mResult = mDecFormat.format(mToBeConverted) + CAPACITY_UNIT_DESC[3];

			}
			catch( Exception e ){
				mResult = "0";
			}
		}
		
		return mResult;
		
	}
	
	/**
	 * Same as convertCapacity, but the input is already in bytes. Example: 1536 gives "1.5000
	 * KiB".
	 */
	public static String convertByteCapacity( String pCapacity ){
		String mResult = null; // result
		DecimalFormat mDecFormat = null;
		
		double mToBeConverted = 0d; //converted to byte
		int i = 0;
		
		if ( pCapacity == null || pCapacity.length() == 0 ){
			mResult = "0";
		}
		else{
			try{

				mToBeConverted = Double.parseDouble(pCapacity);
				while( mToBeConverted >= MULTIPLIER && i < CAPACITY_UNIT_DESC.length - 1){
					mToBeConverted = mToBeConverted /  MULTIPLIER;
					i++;
				}

				if ( i == 0 ){
					mDecFormat = new DecimalFormat("0");
				}
				else{
					mDecFormat = new DecimalFormat("0.0000");
				}
				
				mResult = mDecFormat.format(mToBeConverted) + CAPACITY_UNIT_DESC[i];
	
			}
			catch( Exception e ){
				mResult = "0";
			}
		}
		
		return mResult;
		
	}
	
	/**
	 * @param deviceId Get the ID of the device causing an Alert.
	 * @param hldId Get the ID of the device / host causing an Alert, used if it is set.
	 * @return The correct resourceId assigned to the passed IDs.
	 */
	public static int determineResourceId(String deviceId, String hldId)
	{
		int resourceId = -1;
		
		// The hld id wins when non-empty. Either id that is not an integer throws
		// NumberFormatException, and a null device id with no hld id throws as well.
		if( hldId != null && !hldId.equals("") )
		{
			resourceId = Integer.parseInt(hldId);
		}
		else // hldId empty or null, then use SAN device ID
		{
			resourceId = Integer.parseInt(deviceId);
		}
		
		return resourceId;
	}
	
	/**
	 * @param hldType Get the top level type of the HLD
	 * @return The correct TopLevelType assigned to the hld Type.
	 */
	public static TPCEvent.AlertTopLevelType determineResourceType(String hldType)
	{
		// Unknown types, and "pe" and "node", map to FABRIC. A null hldType throws
		// NullPointerException.
		TPCEvent.AlertTopLevelType type = TPCEvent.AlertTopLevelType.FABRIC;
		
		if(hldType.equals("subsystem"))
		{
			type = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
		}
		else if(hldType.equals("host"))
		{
			type = TPCEvent.AlertTopLevelType.SERVER;
		}
		else if(hldType.equals("switch"))
		{
			type = TPCEvent.AlertTopLevelType.SWITCH;
		}
		else if(hldType.equals("pe"))
		{
			type = TPCEvent.AlertTopLevelType.FABRIC;
		}
		else if(hldType.equals("node"))
		{
			type = TPCEvent.AlertTopLevelType.FABRIC;
		}
		
		return type;
	}


}
