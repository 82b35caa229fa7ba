package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * A threshold filter: compares the associated metric against a boundary with an operator and
 * raises threshLevel when the comparison holds. Identity is (threshId, filterType).
 */
public class MdFilter implements IThresholdFilter,Cloneable,Comparable, Serializable,Distinguishable
{   
	//Member variables
	private int threshId;  //ID of the threshold this filter is attached to
	private short filterType; //ID of the filter.  
	private String nameKey, descKey;  //key for name and description   
	private String name;
	private String desc;

	private short origin;
	private short enabled; //Is this filter enabled or disabled.  Possible values: 1 (enabled) or 0 (disabled).
	private short threshLevel; //What level on the threshold does the filter raise.
	private short operation; //One of the OP_* settings
	private double value; //The boundary used in the comparisons.

	private MdThresholdPolicy tp;  //The policy this filter is in.
	private MdThreshold threshold; //The threshold this filter is doing work on.
	private MdMetric associatedMetric; //The metric this filter is monitoring.

	//Constants
	private static final short maximum_keysize = 64;
	/**
	 * Message number passed to MsgUtil when an edit is refused because origin is 1.
	 */
	private static final int	ibm_origin = 4502;
	private static final String prefix = "FILTER_";

	private static final String 		bundle = "com.ibm.tpc.perf.meta.MdRbFilters";
	/**
	 * Per-locale bundle cache shared by all filters; it is not synchronized.
	 */
	private static transient Map<Locale, ResourceBundle>		filters = null;
	private static final String 		DEFAULT_MSG2 = "Unable to load {0} for message resource {1}.";
	/**
	 * Reverse map from message text to key, built once from the default-locale bundle and never
	 * rebuilt.
	 */
	private static transient Hashtable	htRevLookup = null;

	static final long serialVersionUID = 2442132989147194695L;

	/***
	 * Creates a new MdFilter object.
	 * @param threshId ID of the threshold this filter is attached to
	 * @param filterType type ID
	 * @param nameKey name key
	 * @param descKey description key
	 * @param origin origin ID
	 * @param enabled enabled value
	 * @param threshLevel TYPE_THRESH_?
	 * @param operation OP_? for comparison
	 * @param value The boundary value compared within the filter
	 * @param associatedMetric Metric to do comparison on
	 * @param tp ThresholdPolicy used for this threshold
	 * @param threshold Threshold used for this filter
	 */
	public MdFilter(int threshId, short filterType, String nameKey, String descKey, short origin, short enabled,
					short threshLevel, short operation, double value, MdMetric associatedMetric,
					MdThresholdPolicy tp, MdThreshold threshold)
	{

		this.threshId = threshId;
		this.filterType = filterType;
		this.nameKey = (nameKey == null ? null : nameKey.trim());
		this.descKey = (descKey == null ? null : descKey.trim());

		this.origin = origin;
		this.enabled = enabled;
		this.threshLevel = threshLevel;
		this.operation = operation;
		this.value = value;

		this.associatedMetric = associatedMetric;
		this.tp = tp;
		this.threshold = threshold;

		desc = null;
		name = null;
	}

	/***
	 * Gets the operand in the threshold filter
	 * @return an Object representing the operand
	 */
	public final Object getOperand1()
	{
		return associatedMetric;
	}

	/***
	 * Gets the operator in the threshold filter
	 * @return a short representing the operator.  This may be one of the values
	 * described by the IOperators interface.
	 */
	public short getOperator()
	{
		return operation;
	}

	/***
	 * Gets the second operand in the threshold filter
	 * @return an Object representing the second operand
	 */
	public Object getOperand2()
	{
		return new Double(value);
	}

	/***
	 * Gets the thresholdId in the threshold filter
	 * @return an int representing the thresholdId
	 */
	protected final int getThresholdId()
	{
		return threshId;
	}

	/***
	 * Gets the threshold instance associated to this filter
	 * @return the MdThreshold instance referenced
	 */
	public IThreshold getThreshold()
	{
		return threshold;
	}

	/***
	 * Gets the threshold filter type.  This is a unique identifier
	 * within a threshold.
	 * @return a short defining the filter type
	 */
	public final short getFilterType()
	{
		return filterType;
	}

	/***
	 * Gets the internal name key of the filter
	 * @return String of the name key
	 */
	public final String getNameKey()
	{
		return nameKey;
	}

	/***
	 * Gets the description key of the filter
	 * @return String of the description key
	 */
	public final String getDescKey()
	{
		return descKey;
	}

	/***
	 * Translates the internal name key into a display name for the filter
	 * @return String of the filter name
	 */
	public final String getName()
	{
		// The translated name is cached in name on first call. Later calls return it even if they
		// pass a different locale.
		if (name == null && nameKey != null)
		{
			name = getKeyValue(nameKey, null);

			if (name == null)
				name = nameKey;
		}
		return (name == null ? "" : name);
	}

	/***
	 * Translates the internal name key into a display name for the filter
	 * which is formatted for the locale passed in
	 * @param locale the Locale in which the name will be formatted
	 * @return String of the filter name formatted for the locale
	 */
	public final String getName(Locale locale)
	{
		// If name is already cached, the locale argument is ignored.
		if (name == null && nameKey != null)
		{
			name = getKeyValue(nameKey, locale);

			if (name == null)
				name = nameKey;
		}
		return (name == null ? "" : name);
	}

	/***
	 * Translates the internal description key into a display description for the filter
	 * @return String of the filter description
	 */
	public final String getDesc()
	{
		if (desc == null && descKey != null)
		{
			desc = getKeyValue(descKey, null);

			if (desc == null)
				desc = descKey;
		}
		return (desc == null ? "" : desc);
	}

	/***
	 * Translates the internal description key into a display description for the filter
	 * which is formatted for the locale passed in
	 * @param locale the Locale in which the desc will be formatted
	 * @return String of the filter description formatted for the locale
	 */
	public final String getDesc(Locale locale)
	{
		// Same caching as getName(Locale): the first resolved locale wins.
		if (desc == null && descKey != null)
		{
			desc = getKeyValue(descKey, locale);

			if (desc == null)
				desc = descKey;
		}
		return (desc == null ? "" : desc);
	}

	/***
	 * Gets the origin of the filter.  This can be IBM or the user.  If IBM, then
	 * certain properties cannot be set without errors being thrown.
	 * @return short representing the origin.  This must be a value defined in the
	 * IOriginTypes interface.
	 */
	protected final short getOrigin()
	{
		return origin;
	}

	/***
	 * Gets the whether this filter is applied to the data.  If this is disabled,
	 * then the metric is not compared against the operators for the filter.
	 * @return boolean of whether this filter is enabled or disabled
	 */
	public final boolean isEnabled()
	{
		// Only the value 1 counts as enabled; any other short reads as disabled.
		return enabled == 1;
	}

	/***
	 * Gets the enabled value of the filter
	 * @return short of the ENABLED value
	 */
	 protected final short getEnabled()
	 {
		 return enabled;
	 }

	/***
	 * Gets the type of message which is raised if the condition is
	 * true for the comparison
	 * @return short of what level of warning or error.  This must
	 * be defined in the INumberTypes interface.
	 */
	public final short getThresholdLevel()
	{
		return threshLevel;
	}

	/***
	 * Gets the boundary used in the comparison.
	 * @return double boundary used in comparison
	 */
	public final double getBoundary()
	{
		return value;
	}

	/***
	 * Gets the metric associated with this filter
	 * @return IMetric monitored by this filter
	 */
	public final IMetric getMetric()
	{
		return associatedMetric;
	}

	/***
	 * Sets the threshold id of the filter.  This is protected at the
	 * Database level.
	 * @param threshId int of the threshold id this filter is applied in.
	 */
	protected synchronized void setThresholdId(int threshId)
	{
		this.threshId = threshId;
	}

	/***
	 * Sets the filter type identifier.  This is protected at the Database level.
	 * @param filterType short of the filterType
	 */
	protected synchronized void setFilterType(short filterType)
	{
		this.filterType = filterType;
	}

	/***
	 * Sets the nameKey of the filter.
	 * @param newKey String value of the nameKey
	 */
	protected synchronized void setNameKey(String newKey)
	{
		if (newKey != null && newKey.length() > maximum_keysize)
		   throw new IllegalArgumentException("The specified threshold filter name key (" + newKey + ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters.");

		// With a loaded bundle getKeyValue never returns null (a missing key comes back as
		// itself), so in that case the key is kept and the cached name is cleared. Only a null
		// result stores the raw key as the name instead.
		String val = getKeyValue(newKey, null);
		nameKey = (val == null ? null : newKey);
		name = (val == null ? newKey : null);
	}

	/***
	 * Sets the description key for the filter.
	 * @param newKey String value of the descKey
	 */
	protected synchronized void setDescKey(String newKey)
	{
		if (newKey != null && newKey.length() > maximum_keysize)
		   throw new IllegalArgumentException("The specified threshold filter description key (" + newKey + ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters.");

		String val = getKeyValue(newKey, null);
		descKey = (val == null ? null : newKey);
		desc = (val == null ? newKey : null);
	}

	/***
	 * Sets the filter name.  This will be mapped to a message key in the
	 * retrieval of the name.
	 * @param newName String of the new name.
	 */
	public synchronized void setName(String newName)
	{
		// Origin 1 blocks edits to display text, enabled state, level and boundary through the
		// public setters.
		if (origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		// A known message text is stored as its bundle key. Unknown text leaves nameKey null and
		// is kept literally, and only then is the 64-character limit checked.
		nameKey = getValueKey(newName);
		if (nameKey == null && newName != null && newName.length() > maximum_keysize)
		   throw new IllegalArgumentException("The specified threshold filter name (" + newName + ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters.");

		name = newName;
	}

	/***
	 * Sets the filter description.  This will be mapped to a message key in the
	 * retrieval of the description.
	 * @param newName String of the new description.
	 */
	public synchronized void setDesc(String newName)
	{
		if (origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		descKey = getValueKey(newName);
		if (descKey == null && newName != null && newName.length() > maximum_keysize)
		   throw new IllegalArgumentException("The specified threshold filter description (" + newName + ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters.");

		desc = newName;
	}

	/***
	 * Sets the origin of the filter.
	 * @param origin short of the origin type of the filter.  This must be one of the IOriginTypes
	 * values.
	 */
	protected synchronized void setOrigin(short origin)
	{               
		// The check tests the old origin before it is replaced: leaving origin 3 blanks both keys.
		if (this.origin == 3)
		{
			nameKey = "";
			descKey = "";
		}

		this.origin = origin;
	}

	/***
	 * Sets whether the filter is active or not.
	 * @param bEnabled boolean of whether the filter is enabled or not
	 */
	public synchronized void setEnabled(boolean bEnabled)
	{
		if (origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		enabled = (bEnabled ? (short) 1 : (short) 0);
	}

	/***
	 * Sets whether the filter is enabled or not
	 * @param enabled short corresponding to the boolean input
	 */
	protected synchronized void setEnabled(short enabled)
	{
		if (origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		this.enabled = enabled;
	}

	/***
	 * Sets the type of warning level which occurs when the condition is true in the filter.
	 * @param threshLevel short of what level of warning or error.  This must
	 * be defined in the INumberTypes interface.
	 */
	public synchronized void setThresholdLevel(short threshLevel)
	{
		if (origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		this.threshLevel = threshLevel;
	}

	/***
	 * Sets the boundary used in the comparison of the filter
	 * @param value double of the value used when comparing
	 */
	public synchronized void setBoundary(double value)
	{
		if (origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		this.value = value;
	}

	/***
	 * Sets the MdThresholdPolicy to which this filter is linked.
	 * @param tp MdThresholdPolicy to which the filter is applied.
	 */
	protected synchronized void setThresholdPolicy(MdThresholdPolicy tp)
	{
		this.tp = tp;
	}

	/***
	 * Sets the MdThreshold to which this filter is applied.
	 * @param threshold MdThreshold to which the filter is applied.
	 */
	protected synchronized void setThreshold(MdThreshold threshold)
	{
		this.threshold = threshold;
	}

	/***
	 * Sets the metric to which this filter is applied.
	 * @param associatedMetric MdMetric to which the filter is applied.
	 */
	protected synchronized void setMetric(MdMetric associatedMetric)
	{
		this.associatedMetric = associatedMetric;
	}

	/***
	 *Compares the MdFilter object against the passed in object.
	 * @param mdfObj Object to compare against 
	 * @return boolean of whether they are equal.
	 */
	public boolean equals(Object mdfObj)
	{
		if (mdfObj instanceof MdFilter)
			return (this.compareTo(mdfObj) == 0);
		else
			return false;
	}

	/***
	 * Compares the MdFilter object against the passed in object.
	 * Compares all fields which are identity-core (primary keys)
	 * @param mdfObj Object to compare against
	 * @return 0 if the objects match.
	 */
	public int compareTo(Object mdfObj)
	{
		int comp = 0;

		MdFilter  fil = (MdFilter)mdfObj;

		// Subtracting int thresh IDs can overflow for values far apart, which can flip the sign;
		// filterType is a short, so its difference is safe.
		if ((comp = (this.threshId - fil.threshId)) == 0)
			comp = (this.filterType - fil.filterType);

		return (comp < 0 ? -1 : (comp > 0 ? 1 : 0));
	}

	/***
	 * Determines if an object is a deep equal to 'this'.
	 * 'equals' only compares those things necessary to 
	 * determine whether two objects are THE same object 
	 * (from a different Java instance). The method
	 * 'isIdentical only tells us that the two objects
	 * are identical with regard to their fields.
	 * @param mdfObj the object to compare with this
	 * @return true if the two objects are identical
	 */
	public boolean isIdentical(Object mdfObj)
	{
		if(mdfObj instanceof MdFilter
		   && equals(mdfObj))
		{
			MdFilter fil = (MdFilter)mdfObj;
			// Dereferences tp, threshold and associatedMetric without null checks, so all three
			// must be set on this filter.
			if(	this.origin == fil.origin
				&& this.enabled == fil.enabled
				&& this.threshLevel == fil.threshLevel
				&& this.operation == fil.operation
				&& this.value == fil.value
				&& this.tp.equals(fil.tp)
				&& this.threshold.equals(fil.threshold)
				&& this.associatedMetric.equals(fil.associatedMetric)
				&& (this.name != null && fil.name != null 
					? this.name.equals(fil.name) : this.name == fil.name)
				&& (this.desc != null && fil.desc != null 
					?  this.desc.equals(fil.desc) : this.desc == fil.desc)
				&& (this.nameKey != null && fil.nameKey != null 
					?  this.nameKey.equals(fil.nameKey) : this.nameKey == fil.nameKey)
				&& (this.descKey != null && fil.descKey != null 
					?  this.descKey.equals(fil.descKey) : this.descKey == fil.descKey)
				)
				return true;
		}
		return false;
	}
	
	/***
	 *Returns the hash code for the filter.
	 * @return the hash code.  This is based on the primary key.
	 */
	public int hashCode()
	{
		// threshId is weighted by 10000 so different filter types under one threshold hash apart.
		// This stays consistent with equals because it uses the same two fields.
		int hashCode = (threshId * 10000);
		hashCode += filterType;
		return hashCode;
	}
	
	/***
	 * Gets the resource bundle for a specific locale.
	 * @param locale Locale representing the locale for the message bundle.
	 * @return the ResourceBundle, or null if it cannot be loaded
	 */
	protected ResourceBundle getBundle(Locale locale)
	{
		ResourceBundle	retVal = null;

		if (locale == null)
			locale = Locale.getDefault();

		if (filters == null)
			filters = new HashMap<>();

		if ((retVal = filters.get(locale)) == null)
		{
			try
			{				
				retVal = ResourceBundle.getBundle(bundle, locale);
				if (retVal != null)
					filters.put(locale, retVal);
			}
			catch (Exception exc)
			{
				//Since we are polling for a bundle, we will not do anything here when one does
				//not exist.  The caller should understand that null will be returned and take appropriate action.
			}
		}

		return retVal;
	}

	/***
	 * Gets the description of the resource given a key and locale
	 * @param key String of the resource key
	 * @param locale Locale of the locale for the resource bundle
	 * @return String of the description
	 */
	private String getKeyValue(String key, Locale locale)
	{
		String value = null;
		ResourceBundle rb = getBundle(locale);
		if (rb != null)
		{
			try {
				value = rb.getString(key);
			}
			catch (Exception exc)
			{
				value = key;
			}
		}
		else
		{
			value = MessageFormat.format(DEFAULT_MSG2, new Object[] {bundle, key});
		}

		// Unlike MdCounter, this never returns null when a bundle is loaded, yet callers still
		// test for null.
		return value;
	}

	/***
	 * Retrieves the key string given a message string
	 * @param message String of the message which is requested
	 * @return String of the key representing the message
	 */
	private String getValueKey(String message)
	{
		String key = null;
		ResourceBundle rb = getBundle(null);
		if (rb != null)
		{
			try
			{
				// The reverse map is built from the default locale on first use. Only keys
				// starting with "FILTER_" are included, and a later key with the same text
				// replaces an earlier one.
				if (htRevLookup == null)
				{
					Hashtable htTemp = new Hashtable();  //Map that we construct temporarily.
					Enumeration keys = rb.getKeys();
					String strCur = null;
					while (keys.hasMoreElements())
					{
						strCur = (String)keys.nextElement();
						if (strCur.startsWith(prefix))
							htTemp.put(rb.getString(strCur), strCur);
					}

					// The map is published only after it is fully built, so other readers never
					// see a partial table.
					htRevLookup = htTemp;  //Now we have ref.
				}
				key = (String)htRevLookup.get(message);
			}
			catch (Exception e)
			{
				// Any lookup failure is treated as "no key", so the caller keeps the literal text.
				key = null;
			}
		}

		return key;
	}

	/**
	 * Creates a clone of this instance.
	 * @return Object which is the clone of this instance
	 */
	public Object clone()
	{
		MdFilter f = null;

		try
		{
			// Shallow clone. The cached name and desc and the related policy, threshold and metric
			// objects are shared with the original.
			f = (MdFilter)super.clone();

			//These do not need to be deep cloned.
			f.tp = tp;
			f.threshold = threshold;
			f.associatedMetric = associatedMetric;
		}
		catch (CloneNotSupportedException e)
		{
			//Won't happen since this class implements Cloneable.
		}

		return f;
	}
}
