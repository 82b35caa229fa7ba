/*
 * Holds the metadata for one performance counter: four type codes that identify it,
 * resource-bundle keys for its display texts, and data, unit, precision, category, table and
 * column settings. Only summType, deviceType, compType and counterType take part in compareTo,
 * equals and hashCode, so two counters with the same four codes count as equal even if their other
 * fields differ; isIdentical compares every field. Display texts are looked up through
 * getKeyValue, which draws on ResourceBundles cached per locale in a static map shared by all
 * instances.
 */
package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.api.ICounter;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class MdCounter implements ICounter, Cloneable, Comparable, Serializable, Distinguishable
{
	private short		summType;
	private short		deviceType;
	private short		compType;
	private short		counterType;
	private String		nameKey;
	private String		abbrevKey;
	private String		descKey;
	private short		dataType;
	private short		unitType;
	private short		precision;
	private int			categoryId;
	private boolean		bMain;
	private String		tableName;
	private String		colName;
	private short		ascending;

	private static final String			bundleName = "com.ibm.tpc.perf.meta.MdRbCounters";
	/**
	 * Created on first use by getBundle and keyed only by locale, so it only stores bundles loaded
	 * under this class's own bundleName.
	 */
	private static transient Map<Locale, ResourceBundle>	countersBundles = null;

	private static final String 		DEFAULT_MSG2 = "Unable to load {0} for message resource {1}.";
	/**
	 * Length limit for the name, abbreviation and description keys and for the table name; the
	 * column name has its own limit of 32.
	 */
	private static final short			maximum_keysize = 64;
	static final long 				serialVersionUID = -4271974928126765898L;

	/**
	 * A counter built here has counterType -1 and every other code 0, which the range-checked
	 * setters also accept.
	 */
	public MdCounter()
	{
		summType = 0;
		deviceType = 0;
		compType = 0;
		counterType = -1;
		descKey = null;
		abbrevKey = null;
		nameKey = null;
		dataType = 0;
		unitType = 0;
		precision = 0;
		categoryId = 0;
		bMain = false;
		colName = null;
		tableName = null;
		ascending = 0;
	}

	/**
	 * Each value goes through its setter, so an out-of-range code or an over-long string throws
	 * IllegalArgumentException. The three keys are trimmed before the check, so a 66-character key
	 * with one leading and one trailing space passes as 64 characters.
	 */
	public MdCounter(short summType, short deviceType, short compType, short counterType, String nameKey,
					String abbrevKey, String descKey, short dataType, short unitType, short precision, int category,
					boolean main, String tableName, String colName, short ascending)
	{
		setSummType(summType);
		setDeviceType(deviceType);
		setCompType(compType);
		setCounterType(counterType);
		setNameKey(nameKey == null ? null : nameKey.trim());
		setAbbrevNameKey(abbrevKey == null ? null : abbrevKey.trim());
		setDescKey(descKey == null ? null : descKey.trim());
		setDataType(dataType);
		setUnitType(unitType);
		setPrecision(precision);
		setCategoryId(category);
		setMainMetric(main);
		setTableName(tableName);
		setColName(colName);
		setAscending(ascending);
	}

	/**
	 * Copies every field of oldObj; String fields share the same immutable instances. Throws
	 * NullPointerException if oldObj is null.
	 */
	public MdCounter(MdCounter oldObj)
	{
		summType = oldObj.summType;
		deviceType = oldObj.deviceType;
		compType = oldObj.compType;
		counterType = oldObj.counterType;
		nameKey = oldObj.nameKey;
		abbrevKey = oldObj.abbrevKey;
		descKey = oldObj.descKey;
		dataType = oldObj.dataType;
		unitType = oldObj.unitType;
		precision = oldObj.precision;
		categoryId = oldObj.categoryId;
		bMain = oldObj.bMain;
		tableName = oldObj.tableName;
		colName = oldObj.colName;
		ascending = oldObj.ascending;
	}

	public final short getSummType()
	{
		return summType;
	}

	public final short getDeviceType()
	{
		return deviceType;
	}

	public final short getCompType()
	{
		return compType;
	}

	public final short getCounterType()
	{
		return counterType;
	}

	public final String getNameKey()
	{
		return nameKey;
	}

	public String getName()
	{
		return getKeyValue(nameKey, null);
	}

	public String getName(Locale locale)
	{
		return getKeyValue(nameKey, locale);
	}

	public final String getAbbrevNameKey()
	{
		return abbrevKey;
	}

	public String getAbbrevName()
	{
		return getKeyValue(abbrevKey, null);
	}

	public String getAbbrevName(Locale locale)
	{
		return getKeyValue(abbrevKey, locale);
	}

	public final String getDescKey()
	{
		return descKey;
	}

	public String getDesc()
	{
		return getKeyValue(descKey, null);
	}

	public String getDesc(Locale locale)
	{
		return getKeyValue(descKey, locale);
	}

	public final short getDataType()
	{
		return dataType;
	}

	public final short getUnitType()
	{
		return unitType;
	}

	public String getUnitTypeText()
	{
		// Builds the key from the unit code, so unitType 5 looks up "CNT_UNIT_TYPE_5".
		return getKeyValue("CNT_UNIT_TYPE_" + unitType, null);
	}

	public String getUnitTypeText(Locale locale)
	{
		return getKeyValue("CNT_UNIT_TYPE_" + unitType, locale);
	}

	public final short getPrecision()
	{
		return precision;
	}

	public final int getCategoryId()
	{
		return categoryId;
	}

	public final boolean isMainCounter()
	{
		return bMain;
	}

	public final String getTableName()
	{
		return tableName;
	}

	public final String getColName()
	{
		return colName;
	}

	public final short getAscending()
	{
		return ascending;
	}

	public void setSummType(short sNewType)
	{
		// Accepts codes 0 through 4 inclusive; the other type setters follow the same pattern with
		// their own upper bounds.
		if (sNewType < 0 || sNewType > 4)	
			throw new IllegalArgumentException("The specified summarization level (" + sNewType + ") " + "is invalid.  It must be between " + 1 + " and " + 4 + ", inclusive.");

		summType = sNewType;
	}

	public void setDeviceType(short sNewType)
	{
		if (sNewType < 0 || sNewType > 11)
			throw new IllegalArgumentException("The specified device type (" + sNewType + ") " + "is invalid.  It must be between " + 1 + " and " + 11 + ", inclusive.");

		deviceType = sNewType;
	}

	public void setCompType(short sNewType)
	{
		if (sNewType < 0 || sNewType > 23)
			throw new IllegalArgumentException("The specified component type (" + sNewType + ") " + "is invalid.  It must be between " + 1 + " and " + 23 + ", inclusive.");

		compType = sNewType;
	}

	/**
	 * Counter type, precision and category id are stored without any range check.
	 */
	public void setCounterType(short sNewType)
	{
		counterType = sNewType;
	}

	public void setNameKey(String strNewKey)
	{
		if (strNewKey != null && strNewKey.length() > maximum_keysize)
			throw new IllegalArgumentException("The specified name key (" + strNewKey + " is invalid.  " + "It exceeds the maximum length of " + maximum_keysize + " characters.");

		nameKey = strNewKey;
	}

	public void setAbbrevNameKey(String strNewKey)
	{
		if (strNewKey != null && strNewKey.length() > maximum_keysize)
			throw new IllegalArgumentException("The specified abbreviation key (" + strNewKey + " is invalid.  " + "It exceeds the maximum length of " + maximum_keysize + " characters.");

		abbrevKey = strNewKey;
	}

	public void setDescKey(String strNewKey)
	{
		if (strNewKey != null && strNewKey.length() > maximum_keysize)
			throw new IllegalArgumentException("The specified description key (" + strNewKey + " is invalid.  " + "It exceeds the maximum length of " + maximum_keysize + " characters.");

		descKey = strNewKey;
	}

	public void setDataType(short sNewType)
	{
		if (sNewType < 0 || sNewType > 6)
			throw new IllegalArgumentException("The specified data type (" + sNewType + ") " + "is invalid.  It must be between " + 1 + " and " + 6 + ", inclusive.");

		dataType = sNewType;
	}

	public void setUnitType(short sNewType)
	{
		if (sNewType < 0 || sNewType > 17)
			throw new IllegalArgumentException("The specified data type (" + sNewType + ") " + "is invalid.  It must be between " + 1 + " and " + 17 + ", inclusive.");

		unitType = sNewType;
	}

	public void setPrecision(short sNewPrec)
	{
		precision = sNewPrec;
	}

	public void setCategoryId(int newId)
	{
		categoryId = newId;
	}

	public void setMainMetric(boolean main)
	{
		bMain = main;
	}

	public void setTableName(String strNewVal)
	{
		if (strNewVal != null && strNewVal.length() > maximum_keysize)
			throw new IllegalArgumentException("The specified table name (" + strNewVal + " is invalid.  " + "It exceeds the maximum length of " + maximum_keysize + " characters.");

		tableName = strNewVal;
	}

	public void setColName(String strNewVal)
	{
		if (strNewVal != null && strNewVal.length() > 32)
			throw new IllegalArgumentException("The specified column name (" + strNewVal + " is invalid.  " + "It exceeds the maximum length of 32 characters.");

		colName = strNewVal;
	}

	public final void setAscending(short ascending)
	{
		this.ascending = ascending;
	}

	/**
	 * Equality uses only the four identity codes through compareTo, so it stays consistent with
	 * hashCode.
	 */
	public boolean equals(Object mdcObj)
	{
		if (mdcObj instanceof MdCounter)
			return (this.compareTo(mdcObj) == 0);
		else
			return false;
	}

	/**
	 * Throws ClassCastException for a non-MdCounter argument. The shorts are promoted to int
	 * before subtracting, so a difference never overflows; summType 2 against 3 gives -1 and the
	 * chain stops there.
	 */
	public int compareTo(Object mdcObj)
	{
		int comp = 0;

		MdCounter	ct = (MdCounter)mdcObj;

		if ((comp = (this.summType - ct.getSummType())) == 0 && (comp = (this.deviceType - ct.getDeviceType())) == 0 && (comp = (this.compType - ct.getCompType())) == 0)
			comp = (this.counterType - ct.getCounterType());

		// Reduces any difference to -1, 0 or 1.
		return (comp < 0 ? -1 : (comp > 0 ? 1 : 0));
	}

	public boolean isIdentical(Object mdcObj)
	{
		// Runs the four-code equals check first, then compares the remaining fields. Strings count
		// as equal when both are null or when equals holds, so a null key never matches a non-null
		// one.
		return (mdcObj instanceof MdCounter &&
				this.equals(mdcObj) &&
				this.dataType == ((MdCounter)mdcObj).dataType &&
				this.unitType == ((MdCounter)mdcObj).unitType &&
				this.precision == ((MdCounter)mdcObj).precision &&
				this.categoryId == ((MdCounter)mdcObj).categoryId &&
				this.bMain == ((MdCounter)mdcObj).bMain &&
				(nameKey != null && ((MdCounter)mdcObj).nameKey != null ? nameKey.equals(((MdCounter)mdcObj).nameKey) : nameKey == ((MdCounter)mdcObj).nameKey) &&
				(abbrevKey != null && ((MdCounter)mdcObj).abbrevKey != null ? abbrevKey.equals(((MdCounter)mdcObj).abbrevKey) : abbrevKey == ((MdCounter)mdcObj).abbrevKey) &&
				(descKey != null && ((MdCounter)mdcObj).descKey != null ? descKey.equals(((MdCounter)mdcObj).descKey) : descKey == ((MdCounter)mdcObj).descKey) &&
				(colName != null && ((MdCounter)mdcObj).colName != null ? colName.equals(((MdCounter)mdcObj).colName) : colName == ((MdCounter)mdcObj).colName) &&
				(tableName != null && ((MdCounter)mdcObj).tableName != null ? tableName.equals(((MdCounter)mdcObj).tableName) : tableName == ((MdCounter)mdcObj).tableName) &&
				this.ascending == ((MdCounter)mdcObj).ascending);
	}

	public int hashCode()
	{
		// Weights the four identity codes; summ 1, dev 2, comp 3, cntr 4 gives 1000000 + 200000 +
		// 3000 + 4 = 1203004.
		return (summType * 1000000)
			+ (deviceType * 100000)
			+ (compType * 1000)
			+ counterType;
	}

	public String toString()
	{
		return ("MdCounter@" + Integer.toHexString(hashCode()) + "(" +
				" Summ=" + summType +
				", Dev=" + deviceType +
				", Comp=" + compType +
				", Cntr=" + counterType +
				", Name=" + nameKey +
				", Abbr=" + abbrevKey +
				", Desc=" + descKey +
				", Data=" + dataType +
				", Unit=" + unitType +
				", Prec=" + precision +
				", Cat=" + categoryId +
				", Main=" + bMain +
				", Tabl=" + tableName +
				", Col=" + colName +
				", Asc=" + ascending +
				")");
	}

	/**
	 * Shallow copy from Object.clone; the copy shares the String fields, which is harmless because
	 * strings are immutable.
	 */
	public Object clone()
	{
		MdCounter  mdcNew = null;

		try
		{
			mdcNew = (MdCounter)super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			// should never happen.
		}

		return mdcNew;
	}

	/**
	 * Subclasses can override this to read texts from another bundle.
	 */
	protected String getBundleName()
	{
		return bundleName;
	}

	/**
	 * A null locale falls back to the JVM default. The result is null when no bundle can be
	 * loaded, because the exception is swallowed.
	 */
	protected ResourceBundle getBundle(Locale locale)
	{
		ResourceBundle	retVal = null;

		if (locale == null)
			locale = Locale.getDefault();

		if (countersBundles == null)
			countersBundles = new HashMap<>();

		// The locale cache is skipped when a subclass returns a different bundle name, because the
		// map holds only this class's bundles; such bundles are loaded again on each call.
		if (!bundleName.equals(getBundleName()) || (retVal = countersBundles.get(locale)) == null)
		{
			try
			{				
				retVal = ResourceBundle.getBundle(getBundleName(), locale);
				if (retVal != null && bundleName.equals(getBundleName()))
					countersBundles.put(locale, retVal);
			}
			catch (Exception exc)
			{
				//Since we are polling for a bundle, we will not do anything here when one does
				//not exist.  The caller should understand that null will be returned and take appropriate action.
			}
		}

		return retVal;
	}
	
	/**
	 * Never returns null. A key missing from the bundle returns the key itself, and a missing
	 * bundle returns DEFAULT_MSG2 naming the bundle and the key.
	 */
	private String getKeyValue(String key, Locale locale)
	{
		String value = null;
				
		ResourceBundle	rb = getBundle(locale);

		if (rb != null)
		{
			try 
			{
				// A null key makes getString throw; the catch then sets value to that null key,
				// and the final step turns it into "".
				value = rb.getString(key);
			}
			catch (Exception exc)
			{
				value = key;
			}
		}
		else
		{
			value = MessageFormat.format(DEFAULT_MSG2, new Object[] {getBundleName(), key});
		}

		return (value == null ? "" : value);
	}
}
