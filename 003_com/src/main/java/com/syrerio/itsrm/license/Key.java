/*
 * Holds the decoded parts of one license key: product code, version, site-license flag, unit
 * counts, and expiration and maintenance times, plus a parallel set of "other" fields for a paired
 * product. The query methods answer from these fields, comparing times against the current clock.
 * getUnits reports unit totals and, when asked about the paired code (1 versus 5), answers from
 * the other fields instead. makeOtherKey builds a clone with the primary and other fields swapped,
 * and setAvailableUnits uses it to line up an earlier key before carrying over how many units that
 * key had already used.
 */
package com.syrerio.itsrm.license;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 * This class represents a component of a key string, in all the ways
 * that it can be called.
 * 
 */
public class Key implements Serializable, Cloneable {
	
	static final long serialVersionUID = 1234567890123456789L;
	
	/**
	 * Package-private link to a following Key; clone copies the reference, so a clone points at
	 * the same successor.
	 */
	Key next;

	public String key;

	public String oldKey;

	public int customerNumber;

	public long keyNumber = 0;

	public byte productCode = 0;

	public byte version;

	public byte release;

	public boolean usingSQLserver = false;

	public boolean siteLicense = true;

	public boolean invalidKey = false;

	public boolean otherSiteLicense = false;

	public boolean isMaintenanceDate = false;

	/**
	 * Unit type, total and remaining count for the primary product; powerUnits minus
	 * availableUnits is the number in use, which setAvailableUnits relies on.
	 */
	public byte powerUnitType;  
	public int powerUnits;
	public int availableUnits;
	
	/**
	 * Same three values for the paired product; makeOtherKey exchanges them with the primary set.
	 */
	public byte otherPowerUnitType;
	public int otherPowerUnits;
	public int otherAvailableUnits;

	/**
	 * Starts at the NO_EXPIRATION sentinel, so a key with no explicit date never reports an
	 * expiration.
	 */
	public long expirationTime = NO_EXPIRATION;

	/**
	 * Zero by default, so maintenanceDateOK is false until a time is set.
	 */
	public long maintenanceTime = 0;

	public long otherExpirationTime = NO_EXPIRATION;

	public long otherMaintenanceTime = 0;

	public long generationTime = 0;

	public byte keyType;

	public byte generationID;

	/**
	 * Allocated per instance with ARRAY_SIZE entries; clone and makeOtherKey share these arrays
	 * with the source key, while newKey leaves the new key with its own fresh arrays.
	 */
	public int[] intelArray = new int[ ARRAY_SIZE ];

	public int[] riscArray = new int[ ARRAY_SIZE ];

	//////////////////////////////////////////////////////////////////////////////////////////
	// constants
	//////////////////////////////////////////////////////////////////////////////////////////
	public static final int ARRAY_SIZE = 65;

	/**
	 * Sentinel meaning "does not expire"; getExpirationDate reports it as 0.
	 */
	public static final long NO_EXPIRATION = 4102400000000L;   

	/**
	 * Indexes into the three-element arrays that getUnits returns.
	 */
	public static final int UNITS_TYPE  = 0; //array index for "type" of unit
	public static final int UNITS_AVAILABLE  = 1; //array index for the number of 'available' units
	public static final int UNITS_TOTAL  = 2; //array index for the total number of units //purchased

	/**
	 * Values for powerUnitType and otherPowerUnitType; setAvailableUnits carries usage over only
	 * when these types match.
	 */
	public static final byte POWER_SERVERS  = 0;
	public static final byte POWER_TERABYTES = 1;

	//////////////////////////////////////////////////////////////////////////////////////////
	//   methods
	//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * isCorrectProductCode
	 * 
	 * @param productCode
	 * 	 
	 * @return true if this key is of the specified productCode.
	 * 
	 */
	public boolean isCorrectProductCode(byte productCode) {
		return this.productCode == productCode;
	}


	/**
	 * SQLserverLicensed
	 * 
	 */
	public boolean SQLserverLicensed(){
		return usingSQLserver;
	}


	/**
	 * siteLicensePurchased
	 * 
	 */
	public boolean siteLicensePurchased(){
		return siteLicense;
	}
	

	/**
	 * expirationDateOK
	 * 
	 */
	public boolean expirationDateOK() {
		// With the default NO_EXPIRATION this stays true until the clock passes that value; a time
		// already in the past gives false.
		return expirationTime > System.currentTimeMillis();
	}


	/**
	 * maintenanceOK
	 * 
	 */
	public boolean maintenanceDateOK() {
		return maintenanceTime > System.currentTimeMillis();
	}


	/**
	 * getExpirationDate
	 * 
	 */
	public long getExpirationDate(){

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"getExpirationDate", "");	
		
		// Callers get 0 for a key without an expiration, not the large sentinel.
		if ( expirationTime == NO_EXPIRATION ) {
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(Key.class.getName(),"getExpirationDate", 0);	
			
			return 0;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "Key",
					"expiration time = " + Long.toString(expirationTime));	
			TraceLogger.exit(Key.class.getName(), "getExpirationDate", expirationTime);	
		}
		return expirationTime;
	}


	/**
	 * getMaintenanceDate
	 * 
	 */
	public long getMaintenanceDate(){

		return maintenanceTime;
	}


	/**
	 * getUnits
	 * 
	 * @return    returnArray[UNITS_TYPE]      = POWER_TERABYTES 
	 *            
	 *            returnArray[UNITS_AVAILABLE] = availableUnits, or Integer.MAX_VALUE if site license 
	 *            
	 *            returnArray[UNITS_TOTAL]     = powerUnits, or Integer.MAX_VALUE if site license
	 * 
	 */
	public int[] getUnits() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"getUnits", "");	

		int[] returnArray = new int[3];
		
		// Units type - same for both site license and unit license
		returnArray[UNITS_TYPE] = POWER_TERABYTES;
		
		// A site license is reported as unlimited: both counts become Integer.MAX_VALUE, whatever
		// powerUnits holds.
		if (siteLicense) {
			returnArray[UNITS_AVAILABLE] = Integer.MAX_VALUE;
			returnArray[UNITS_TOTAL]     = Integer.MAX_VALUE;
		}
		else {
			returnArray[UNITS_AVAILABLE] = availableUnits;
			returnArray[UNITS_TOTAL]     = powerUnits;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "getUnits",
					"return array = '" + returnArray + "'");		
			TraceLogger.exit(Key.class.getName(),"getUnits", returnArray);	
		}
		return returnArray;
	}


	/**
	 * getUnits
	 * 
	 * <p>
	 * Note: If productCode does not match the productCode of this key,
	 * the units of the paired product (1 and 5) are returned.  If the codes
	 * are not such a pair, all entries of the returned array are 0.
	 * 
	 */
	public int[] getUnits(byte productCode) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"getUnits", "productCode = " + 
					Byte.toString(productCode));
		
		int[] returnArray;
		
		// A matching code gets the primary units; a paired code gets the other units; any other
		// code gets an all-zero array, whose type slot then equals POWER_SERVERS.
		if ( productCode == this.productCode ) {
			returnArray = getUnits();
		}
		else {
			returnArray = new int[3];
			
			// Example: a key with productCode 5 asked for code 1 with otherSiteLicense false and
			// otherPowerUnits 8, otherAvailableUnits 3 returns {POWER_TERABYTES, 3, 8}.
			if ( ( productCode == 1 && this.productCode == 5 ) 
					|| ( productCode == 5 && this.productCode == 1 ) ) 
			{
				// Units type - same for both site license and unit license
				returnArray[UNITS_TYPE] = POWER_TERABYTES;

				if (otherSiteLicense) {
					returnArray[UNITS_AVAILABLE] = Integer.MAX_VALUE;
					returnArray[UNITS_TOTAL]     = Integer.MAX_VALUE;
				}
				else {							
					returnArray[UNITS_AVAILABLE] = otherAvailableUnits;
					returnArray[UNITS_TOTAL]     = otherPowerUnits;
				}						

			}
			
		}	

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "getUnits",
					"return array = '" + returnArray + "'");		
			TraceLogger.exit(Key.class.getName(),"getUnits", returnArray);	
		}
		return returnArray;
	}


	/**
	 * newKey
	 * 
	 */
	public Key newKey() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"newKey", "");	

		// Fields not assigned below, such as release, keyType, otherPowerUnitType and the other
		// expiration and maintenance times, keep the values a new Key starts with.
		Key newKey = new Key();
		
		newKey.key               = this.key; 
		newKey.customerNumber    = this.customerNumber;
		newKey.keyNumber         = this.keyNumber;
		newKey.productCode       = this.productCode;
		newKey.version           = this.version;
		newKey.usingSQLserver    = this.usingSQLserver;
		newKey.siteLicense       = this.siteLicense;
		newKey.invalidKey        = this.invalidKey;
		newKey.otherSiteLicense  = this.otherSiteLicense;
		newKey.isMaintenanceDate = this.isMaintenanceDate;
		newKey.powerUnitType     = this.powerUnitType;
		newKey.powerUnits        = this.powerUnits;
		newKey.availableUnits    = this.availableUnits;
		newKey.otherPowerUnits   = this.otherPowerUnits;
		newKey.otherAvailableUnits= this.otherAvailableUnits;
		newKey.expirationTime    = this.expirationTime;
		newKey.maintenanceTime   = this.maintenanceTime;
		newKey.generationTime    = this.generationTime;
		newKey.generationID      = this.generationID;

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "newKey",
					"new key = '" + newKey + "'");		
			TraceLogger.exit(Key.class.getName(),"newKey", newKey);	
		}
		return newKey;
	}


	/**
	 * clone
	 * 
	 */
	@Override
	public Object clone() {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(Key.class.getName(),"clone", "");	
			TraceLogger.traceMessage(1, Key.class.getName(),  "clone",
					"WARNING: improper implementation of clone() called.");	
		}

		Object result = null;
		
		try {
			// Object.clone makes a shallow copy, so the unit arrays and next are shared with the
			// original.
			result = super.clone();
		} catch (CloneNotSupportedException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(Key.class.getName(), "clone", e);
				TraceLogger.exit(Key.class.getName(),"clone");	
			}
		    //Should never happen
		    throw new RuntimeException();
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(Key.class.getName(),"clone", result);	
		}
		return result;
	}


	/**
	 * hasUnits
	 * 
	 */
	public boolean hasUnits(){
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"hasUnits", "");	
		
		// True for a fresh Key because siteLicense starts true.
		boolean traceResult = ( siteLicense || (powerUnits > 0) );

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "hasUnits",
					"hasUnits = " + Boolean.toString( traceResult ) );		
			TraceLogger.exit(Key.class.getName(),"hasUnits", traceResult);	
		}
		return traceResult;
	}


	/**
	 * hasOtherUnits
	 * 
	 */
	public boolean hasOtherUnits() {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"hasOtherUnits", "");	
		
		boolean traceResult = ( otherSiteLicense || (otherPowerUnits > 0) );

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "hasOtherUnits",
					"hasOtherUnits = " + Boolean.toString( traceResult ) );		
			TraceLogger.exit(Key.class.getName(),"hasOtherUnits", traceResult);	
		}
		return traceResult;

	}




	/**
	 * setAvailableUnits
	 * 
	 * @param oldKey is a Key that is previously inserted in LDB, but the one being inserted is 
	 *               this one, so availability is relative.
	 *               
	 * Using the supplied key as a reference, set our availability.  Any <code>Key</code>
	 * that is processed by this method needs to be relative to this key.
	 * 
	 */
	public void setAvailableUnits(Key oldKey) {	

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"setAvailableUnits", "oldKey = '" + oldKey + "'");	

		//no reference to refer to.
		if (oldKey == null) {
			// With no earlier key nothing has been used yet, so every purchased unit counts as
			// available.
			availableUnits      = powerUnits;
			otherAvailableUnits = otherPowerUnits;
			
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, Key.class.getName(), "setAvailableUnits",
						"oldKey == null");
				TraceLogger.exit(Key.class.getName(),"setAvailableUnits");	
			}
			return;
		}

        // An earlier key for the paired product is flipped so its primary fields describe the same
        // product as this key's primary fields.
        if ( oldKey.productCode != this.productCode) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.traceMessage(1, Key.class.getName(), "setAvailableUnits",
            			"oldKey.productCode != productCode [ " + Byte.toString(oldKey.productCode) + 
            			" != " + Byte.toString(this.productCode) + " ]. calling makeOtherKey().");
            }
			
			oldKey = oldKey.makeOtherKey(true); //force
		}

		
		// The other key will be zero when only one product is purchased.
		if (oldKey.powerUnitType == this.powerUnitType ) {
			// Example: the old key had 10 units with 4 available, so 6 were used; a new total of
			// 15 leaves 9 available, while a new total of 5 leaves -1.
			int  oldUsed = oldKey.powerUnits - oldKey.availableUnits;
			availableUnits  = powerUnits - oldUsed;
		}
		else {
			// A unit type change leaves no usage to carry over, and -1 marks the count.
			availableUnits  = -1;
		}

		if (oldKey.otherPowerUnitType == this.otherPowerUnitType ) {
			int  oldUsed = oldKey.otherPowerUnits - oldKey.otherAvailableUnits;
			otherAvailableUnits = otherPowerUnits - oldUsed;
		}
		else {
			otherAvailableUnits = -1;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(Key.class.getName(),"setAvailableUnits");	
		}

		return;
	}

	



	/**
	 * makeOtherKey
	 * 
	 */
	public Key makeOtherKey() {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"makeOtherKey", "");	
		
		// Without force this returns null when the key has no paired product, that is when
		// otherSiteLicense is false and otherPowerUnits is 0 or less.
		Key traceResult = makeOtherKey(false);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "makeOtherKey",
					"makeOtherKey() created a new key = '" + traceResult + "'");		
			TraceLogger.exit(Key.class.getName(),"makeOtherKey", traceResult);	
		}
		return traceResult;

	}
	
	

	/**
	 * makeOtherKey
	 * 
	 */
	private Key makeOtherKey(boolean force) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(Key.class.getName(),"makeOtherKey", "force = "+Boolean.toString(force));	
		
		Key otherKey = null;
		
	
		// force lets setAvailableUnits get a swapped key even when the paired product has no
		// units.
		if (force || otherSiteLicense || otherPowerUnits > 0) {
	
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, Key.class.getName(), "makeOtherKey",
						"force || otherSiteLicense || (otherPowerUnits > 0) - "
						+ "[ " + Boolean.toString(force) + " || "
						+ Boolean.toString(otherSiteLicense) + " || (" + Integer.toString(otherPowerUnits) + " > 0) ]");	
			}

			// Starts from a shallow copy, then exchanges every primary and other field, so forcing
			// the swap twice gives back the original values.
			otherKey = (Key)clone();
			
			// swap between the paired product codes 1 and 5
			if (this.productCode == 1) {
				otherKey.productCode = 5;
			}
			else {
				otherKey.productCode = 1;
			}
			
			otherKey.siteLicense = otherSiteLicense;
			otherKey.powerUnits = otherPowerUnits;
			otherKey.availableUnits = otherAvailableUnits;
			
			otherKey.powerUnitType = otherPowerUnitType;
			
			otherKey.expirationTime = otherExpirationTime;
			otherKey.maintenanceTime = otherMaintenanceTime;

			otherKey.otherSiteLicense = siteLicense;
			otherKey.otherPowerUnits = powerUnits;			
			otherKey.otherAvailableUnits = availableUnits;
			
			otherKey.otherPowerUnitType = powerUnitType;
			
			otherKey.otherExpirationTime = expirationTime;
			otherKey.otherMaintenanceTime = maintenanceTime;
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, Key.class.getName(), "makeOtherKey",
					"makeOtherKey() created a new key = '" + otherKey + "'");		
			TraceLogger.exit(Key.class.getName(),"makeOtherKey", otherKey);	
		}
		return otherKey;
	}

}
