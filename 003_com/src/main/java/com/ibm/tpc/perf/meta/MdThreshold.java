package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdPolicy;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.ibm.tpc.util.json.Hidden;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This class provides the base meta data for an individual threshold.
 */
public class MdThreshold implements IThreshold, Cloneable, Comparable, Serializable, Distinguishable
{
	// master thresholds policy ID
	private int					policyId;
	
	// threshold in question's associated component type and unique threshold type ID
	private short				compType, threshType;
	
	// unique threshold ID
	private int					threshId;
	
	// specifies how the display name for the object may be obtained
	private String				nameKey;

	// specifies how the display description for the object may be obtained
	private String				descKey;
	
	// name and description of threshold
	private String				name, desc;
	
	// scheme in which threshold was configured: builtin, custom, monitored
	private short				origin;
	
	// the algorithm by which the threshold is triggered or removed (see IThreshold for constant definitions)
	private int					condition;
	
	// the order of the metric in question (increasing or decreasing)
	private short				ascending;
	
	// indicates if the threshold is enabled or disabled
	private short				enabled;
	
	// threshold boundary values
	private double				criticalStress;
	private double				warnStress;
	private double				criticalIdle;
	private double				warnIdle;
	
	// the event level if a threshold breach hits a certain level
	private short				eventLevel;
	
	// suppression type
	private short				suppressType;
	
	// suppression interval
	private int					suppressIntvl;
	
	// our internal reference to the parent MdThresholdPolicy object
	private MdThresholdPolicy	tp;
	
	// our reference to our associated metric
	private MdMetric			associatedMetric;
	
	// list of associated threshold filters
	// (tagged with @Hidden annotation to avoid importing filters individually)
	@Hidden
	private MdFilter[]	filters;
	
	// max length of nameKey and descKey
	private static final short	maximum_keysize	= 64;
	
	// static origin constant denoting IBM-built threshold
	private static final int	ibm_origin		= 4502;

	// prefix for nameKey/descKey
	private static final String		prefix	= "THRESH_";
	
	// resource bundle to use with messages
	private static final String		bundle	= "com.ibm.tpc.perf.meta.MdRbThresholds";
	
	// loaded resource bundles
	private static transient Map<Locale,ResourceBundle>	thresholds	= null;
	
	// DEFAULT_MSG2 - The string used, if standard i18n methods fail, to return a not found error.
	private static final String DEFAULT_MSG2 =
		"Unable to load {0} for message resource {1}.";	
	
	// reverse lookup for locale-specific user message to key
	private static transient Hashtable htRevLookup = null;
	
	// serialization version
	static final long			serialVersionUID	= -2475231027915614992L;

/**
 * No-argument constructor
 **/
public MdThreshold()
{
}

	/**
	 * Builds a detached threshold with no policy, metric, filters or resolved name/description.
	 * Name and description are resolved lazily from the keys on first read. Keys are trimmed here,
	 * so a key of only blanks becomes an empty string rather than null.
	 */
	public MdThreshold(int policyId, short compType, short threshType, int threshId, String nameKey, String descKey,
				short origin, int condition, short ascending, short enabled, double criticalStress,
				double warnStress, double criticalIdle, double warnIdle, short eventLevel,
				short suppressType, int suppressInterval)
	{
		this.policyId = policyId;
		this.compType = compType;
		this.threshType = threshType;
		this.threshId = threshId;
		this.nameKey = ((nameKey == null) ? null : nameKey.trim());
		this.descKey = ((descKey == null) ? null : descKey.trim());
		this.origin = origin;
		this.condition = condition;
		this.ascending = ascending;
		this.enabled = enabled;
		this.criticalStress = criticalStress;
		this.warnStress = warnStress;
		this.criticalIdle = criticalIdle;
		this.warnIdle = warnIdle;
		this.eventLevel = eventLevel;
		this.suppressType = suppressType;
		this.suppressIntvl = suppressInterval;
		
		this.associatedMetric = null;
		this.filters = null;
		tp = null;
		desc = name = null;
	}

	protected final int	getPolicyId()
	{
		return policyId;
	}
	
	public final short getCompType()
	{
		return compType;
	}
	
	public final short getThreshType()
	{
		return threshType;
	}
	
	protected final int getThreshId()
	{
		return threshId;
	}
	
	public final String getNameKey()
	{
		if(nameKey != null) return nameKey.trim();
		return nameKey;
	}
	
	public final String getDescKey()
	{
		return descKey;
	}
	
	public synchronized String getName()
	{
		if(name == null && nameKey != null)
		{
			// The first resolved value is cached in name whatever locale is used. A later call
			// with another locale returns the cached text until setNameKey or setName clears or
			// replaces it.
			name = getKeyValue(nameKey, null);
	
	        if(name == null)
	        	name = nameKey;
	        else
	        	name = name.trim();
		}
		
		// Never returns null. With no key and no name the result is an empty string.
		return((name == null) ? "" : name);
	}
	
	public synchronized String getName(Locale locale)
	{
		if(name == null && nameKey != null)
		{
			// This caches into the same field as getName(), so the first locale to resolve wins
			// for all later callers.
			name = getKeyValue(nameKey, locale);
	
	        if(name == null)
	        	name = nameKey;
	        else
	        	name = name.trim();
		}
		
		return((name == null) ? "" : name);
	}
	
	public synchronized String getDesc()
	{
		if(desc == null && descKey != null)
		{
			// Unlike the name, a resolved description is kept as loaded and not trimmed.
			desc = getKeyValue(descKey, null);
	
	        if(desc == null)
	        	desc = descKey;
		}
		
		return((desc == null) ? "" : desc);
	}
	
	public synchronized String getDesc(Locale locale)
	{
		if(desc == null && descKey != null)
		{
			desc = getKeyValue(descKey, locale);
	
	        if(desc == null)
	        	desc = descKey;
		}
		
		return((desc == null) ? "" : desc);
	}
	
	protected final short getOrigin()
	{
		return origin;
	}
	
	public final short getCondition()
	{
		// The condition is stored as an int but returned narrowed to short. Values outside the
		// short range wrap.
		return (short)condition;
	}
	
	protected final short getAscending()
	{
		return ascending;
	}
	
	public boolean isAscending()
	{
		return (ascending != 0);
	}
	
	protected final short getEnabled()
	{
		return enabled;
	}
	
	public boolean isEnabled()
	{
		return (enabled != 0);
	}
	
	public String getEnabledText()
	{
		if(isEnabled())
			return getKeyValue("THRESH_ENABLED_YES", null);
		
		return getKeyValue("THRESH_ENABLED_NO", null);
	}
	
	public String getEnabledText(Locale locale)
	{
		if(isEnabled())
			return getKeyValue("THRESH_ENABLED_YES", locale);
		
		return getKeyValue("THRESH_ENABLED_NO", locale);
	}
	
	public final double getCriticalStress()
	{
		return criticalStress;
	}
	
	public final double getWarnStress()
	{
		return warnStress;
	}
	
	public final double getCriticalIdle()
	{
		return criticalIdle;
	}
	
	public final double getWarnIdle()
	{
		return warnIdle;
	}
	
	public final short getEventLevel()
	{
		return eventLevel;
	}
	
	public final short getSuppressionType()
	{
		return suppressType;
	}
	
	public final int getSuppressionInterval()
	{
		return suppressIntvl;
	}
	
	public final IPerfThresholdPolicy getThresholdPolicy()
	{
		return tp;
	}
	
	public final IMetric getMetric()
	{
		return associatedMetric;
	}
	
	public final IThresholdFilter[] getFilters()
	{
		return filters;
	}
	
	protected synchronized void setThresholdPolicy(MdThresholdPolicy tp)
	{
		this.tp = tp;
	}
	
	protected synchronized void setFilters(MdFilter[] filters)
	{
		this.filters = filters;
	}
	
	protected synchronized void setMetric(MdMetric associatedMetric)
	{
		this.associatedMetric = associatedMetric;
	}
	
	protected synchronized void	setCompType(short compType)
	{
		// if this is a threshold defined as "built-in" then we
		// cannot allow the user to change the definition
		// of this threshold
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new MdInvalidParameterException(tm.getMessage()));
		}
		
		this.compType = compType;
	}
	
	protected synchronized void setThreshType(short threshType)
	{
		this.threshType = threshType;
	}
	
	protected synchronized void setThreshId(int threshId)
	{
		this.threshId = threshId;
	}
	
	protected synchronized void	setNameKey(String newKey)
	{
		String	val;
		
		// A null key skips the length check and is passed on to the bundle lookup.
		if((newKey != null) && (newKey.length() > maximum_keysize))
		{
			throw(new IllegalArgumentException("The specified threshold name key ("
							+ newKey
							+ ") is invalid.  It exceeds the maximum length of "
							+ maximum_keysize
							+ " characters."));
		}
		else
		{
			// A key the bundle resolves is kept as the key and the cached name is cleared, so
			// getName() reloads it. Otherwise the key is dropped and its text becomes the literal
			// name.
			val = getKeyValue(newKey, null);
			nameKey = ((val == null) ? null : newKey);
			name = ((val == null) ? newKey : null);
		}
	}
	
	protected synchronized void	setDescKey(String newKey)
	{
		String	val;
		
		if((newKey != null) && (newKey.length() > maximum_keysize))
		{
			throw(new IllegalArgumentException("The specified threshold description key ("
							+ newKey
							+ ") is invalid.  It exceeds the maximum length of "
							+ maximum_keysize
							+ " characters."));
		}
		else
		{
			val = getKeyValue(newKey, null);
			descKey = ((val == null) ? null : newKey);
			desc = ((val == null) ? newKey : null);
		}
	}
	
	public synchronized void	setName(String newName)
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		// The new text is first mapped back to a bundle key through the reverse table. If it
		// matches a known display string, the key is kept and no length limit applies. Free text
		// longer than 64 characters is rejected below, but only after nameKey has already been
		// overwritten with null.
		nameKey	= this.getValueKey(newName);

		// check for errors
		if((nameKey == null) && (newName != null) && (newName.length() > maximum_keysize))
		{
			throw(new IllegalArgumentException("The specified threshold name ("
							+ newName
							+ ") is invalid.  It exceeds the maximum length of "
							+ maximum_keysize
							+ " characters."));
		}
		else name = newName;
	}
	
	public synchronized void	setDesc(String newName)
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		// Same reverse mapping as setName. An over-long free description is rejected after descKey
		// has already been reset.
		descKey	= this.getValueKey(newName);

		// check for errors
		if((descKey == null) && (newName != null) && (newName.length() > maximum_keysize))
		{
			throw(new IllegalArgumentException("The specified threshold description ("
							+ newName
							+ ") is invalid.  It exceeds the maximum length of "
							+ maximum_keysize
							+ " characters."));
		}
		else desc = newName;
	}
	
	protected synchronized void	setOrigin(short origin)
	{
		this.origin = origin;
	}
	
	protected synchronized void setCondition(int condition)
	{
		this.condition = condition;
	}
	
	protected synchronized void setPolicyId(int policyId)
	{
		this.policyId = policyId;
	}
	
	protected synchronized void setAscending(short ascending)
	{
		// if this is a threshold defined as "built-in" then we
		// cannot allow the user to change the definition
		// of this threshold
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}
		
		this.ascending = ascending;
	}
	
	protected synchronized void setEnabled(short enabled)
	{
		// if this is a threshold defined as "built-in" then we
		// cannot allow the user to change the definition
		// of this threshold
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new MdInvalidParameterException(tm.getMessage()));
		}
		
		this.enabled = enabled;
	}
	
	public synchronized void setEnabled(boolean bEnabled)
	{
		// if this is a threshold defined as "built-in" then we
		// cannot allow the user to change the definition
		// of this threshold
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new MdInvalidParameterException(tm.getMessage()));
		}
		
		this.enabled = (bEnabled) ? (short) 1 : (short) 0;
	}
	
	/**
	 * Arguments arrive as critical stress, warning stress, warning idle, critical idle. This order
	 * differs from the constructor, which takes critical idle before warning idle.
	 */
	public synchronized void setBoundaries(double criticalStress, double warningStress, double warningIdle, double criticalIdle) throws InvalidParameterException
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		this.criticalStress = criticalStress;
		warnStress = warningStress;
		warnIdle = warningIdle;
		this.criticalIdle = criticalIdle;
	}
	
	protected synchronized void setCriticalStress(double criticalStress)
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		this.criticalStress = criticalStress;
	}
	
	protected synchronized void setWarnStress(double warnStress)
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		this.warnStress = warnStress;
	}
	
	protected synchronized void setCriticalIdle(double criticalIdle)
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		this.criticalIdle = criticalIdle;
	}
	
	protected synchronized void	setWarnIdle(double warnIdle)
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		this.warnIdle = warnIdle;
	}
	
	public synchronized void setEventLevel(short eventLevel)
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		this.eventLevel = eventLevel;
	}
	
	public synchronized void setSuppressionType(short sNewType) throws InvalidParameterException
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		suppressType = sNewType;
	}
	
	public synchronized void setSuppressionInterval(int iNewInterval) throws InvalidParameterException
	{
		// you can't change the threshold definition if it's built-in
		if(origin == 1)
		{
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');

			throw(new InvalidParameterException(1, tm));
		}

		suppressIntvl = iNewInterval;
	}
	
	/**
	 * comparison override
	 * @param obj
	 * @return int
	 */
	public int compareTo(Object obj)
	{
		int comp = 0;
		MdThreshold t = (MdThreshold)obj;

		// Ordering is by policy, then component type, then threshold type only. Other fields such
		// as boundaries and the enabled state are ignored. The differences are plain subtraction:
		// the shorts cannot overflow, but policy IDs far apart can wrap the int and invert the
		// sign.
		if(((comp = policyId - t.getPolicyId()) == 0) && ((comp = compType - t.getCompType()) == 0)) comp = threshType - t.getThreshType();

		return(comp);
	}
	
	/**
	 * Override equals method
	 * @param obj
	 * @return boolean
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Equality follows compareTo, so a non-MdThreshold argument throws ClassCastException
		// instead of returning false.
		return(this.compareTo(obj) == 0);
	}
	
	/**
	 * Override hashcode method
	 * @return int
	 */
	@Override
	public int hashCode()
	{
		// The key fields are packed into a decimal pattern. For example, policy 3, component type
		// 2 and threshold type 7 give 300000 + 20000 + 7 = 320007. Values that collide still stay
		// consistent with equals, since equal objects share all three fields.
		int hashCode = policyId * 100000;
		
		hashCode += compType * 10000;
		hashCode += threshType;
			
		return(hashCode);
	}
	
	public boolean isIdentical(Object obj)
	{
		if(obj instanceof MdThreshold)
		{
			MdThreshold t = (MdThreshold)obj;

			if((t.getPolicyId() == policyId) && (t.getCompType() == compType) && (t.getThreshType() == threshType)) return(true);
		}

		return(false);
	}
	
	/**
	 * Finds resource bundle for provided locale.
	 *
	 * @param locale the associated locale
	 * @return the appropriate resource bundle; null if not found
	 */
	protected ResourceBundle getBundle(Locale locale)
	{
		// uninitialized return value
		ResourceBundle retVal = null;
		
		// Bundles are cached per locale in a static map shared by all instances. A null locale is
		// filed under the current default locale.
		if(locale == null) locale = Locale.getDefault();
		
		// The static cache is created and filled without locking. This method itself is not
		// synchronized, even when called from synchronized getters.
		if(thresholds == null) thresholds = new HashMap<Locale,ResourceBundle>();

		// search for locale in table, establish default if not found
		if((retVal = thresholds.get(locale)) == null)
		{
			try
			{
				// attempt to load bundle
				retVal = ResourceBundle.getBundle(bundle, locale);
				
				// update table
				if(retVal != null) thresholds.put(locale, retVal);
			}
			
			// do nothing
			catch(Exception exc) {}
		}
		
		return(retVal);
	}
	
	/**
	 * Obtain the value associated with the specified key
	 * for the specified message catalog.
	 * 
	 * @param key the key
	 * @param locale the associated locale
	 * @return the value associated with the key
	 */
	private String getKeyValue(String key, Locale locale)
	{
		// uninitialized return value
		String value = null;
		
		// obtain resource bundle
		ResourceBundle rb = getBundle(locale);

		// check to see if the message was loaded
		if(rb != null)
		{
			try
			{
				value = rb.getString(key);
			}
			
			// if no value is set for the key
			// return the key as the value
			catch(Exception exc)
			{
				// A key missing from the bundle resolves to itself. Because of this, setNameKey
				// and setDescKey only see null when the bundle lookup itself fails.
				value = key;
			}
		}
		// the resource bundle cannot be found
		// return an error message
		else value = MessageFormat.format(DEFAULT_MSG2, new Object[] {bundle, key });

		return((value != null) ? value : "");
	}
	
	/**
	 * Attempts to resolve the display string of a threshold
	 * back to its associated key.
	 * 
	 * @param message the message
	 * @return the associated key; null if not found
	 */
	private String getValueKey(String message)
	{
		// uninitialized return value
		String key = null;

		// try to resolve value to key in default locale only
		ResourceBundle rb = getBundle(null);
		
		if(rb != null)
		{
			try
			{
				// look up hashtable if it exists
				if(htRevLookup == null)
				{
					// create temporary hashtable
					Hashtable htTemp		= new Hashtable();
					Enumeration keys		= rb.getKeys();
					String strCur			= null;
					
					// loop through keys and populate hashtable with relevant values
					while(keys.hasMoreElements())
					{
						strCur = (String)keys.nextElement();
						
						// use only prefixed keys for reverse lookup
						if(strCur.startsWith(prefix))
							htTemp.put(rb.getString(strCur), strCur);
					}
					
					htRevLookup = htTemp;
				}
				
				key = (String)htRevLookup.get(message);
			}
			
			// key not found
			catch(Exception e)
			{
				key = null;
			}
		}

		return(key);
	}
	
	@Override
	public Object clone()
	{
		MdThreshold		t;
		MdFilter[]		f;

		t = null;
		
		try
		{
			// The shallow copy shares the policy and metric references. The filters are cloned one
			// by one and re-pointed at the new threshold, so editing a clone's filters never
			// touches the original's.
			t = (MdThreshold)super.clone();
			t.setThresholdPolicy(tp);
			t.setMetric(associatedMetric);
			
			f = null;
			
			if(filters != null)
			{
				f = new MdFilter[filters.length];
				
				for(int i = 0; i < filters.length; i++)
				{
					f[i] = (MdFilter)filters[i].clone();
					f[i].setThresholdPolicy(tp);
					f[i].setMetric(associatedMetric);
					f[i].setThreshold(t);
				}
			}

			t.setFilters(f);
		}
		
		catch(CloneNotSupportedException e) {}
		
		return(t);
	}
}
