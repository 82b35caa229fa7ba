package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdPolicy;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.util.json.Hidden;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A threshold policy for a device type, or for one device. Name, creator and description are
 * stored either as a resource bundle key or as literal text.
 */
public class MdThresholdPolicy implements IPerfThresholdPolicy, Cloneable, Comparable, Serializable, Distinguishable {
	/**
	 * The device ID associated with this threshold policy.
	 */
	private DeviceId device;

	/**
	 * The device type associated with this threshold policy.
	 */
	private short devType;

	/**
	 * The persisted policy ID associated with this threshold policy.
	 */
	private int policyId;

	/**
	 * This attribute indicates whether this policy is active on all device instances, or a single device.
	 */
	private short origin;

	/**
	 * The name message key of this policy.
	 */
	private String nameKey;

	/**
	 * The creator message key of this policy.
	 */
	private String creatKey;

	/**
	 * The description message key of this policy.
	 */
	private String descKey;

	/**
	 * The name of this policy.
	 */
	private String name;

	/**
	 * The creator name of this policy.
	 */
	private String creator;

	/**
	 * The description of this policy.
	 */
	private String desc;

	/**
	 * This attribute indicates how long to retain threshold exception records that are associated with this policy.
	 */
	private short exeAge;

	/**
	 * The thresholds of this policy.
	 */
	private @Hidden
	MdThreshold[] thresholds;

	/**
	 * The maximum size for the policy name and creator and their keys, in characters.
	 */
	private static final short maximum_keysize = 64;

	/**
	 * The maximum size for the policy description and its key, in characters.
	 */
	private static final short maxdesc_keysize = 255;

	/**
	 * The message number of the error raised when a policy of origin 1 is modified.
	 */
	private static final int ibm_origin = 4502;

	/**
	 * The predefined prefix for translatable key values
	 */
	private static final String prefix = "TP_";

	/**
	 * The resource bundle containing predefined performance threshold policies
	 */
	private static final String bundle = "com.ibm.tpc.perf.meta.MdRbPolicies";

	/**
	 * Transient attribute to store the resource bundle associated with the above constant
	 */
	private static transient ResourceBundle policies = null;

	/**
	 * Transient attribute to store the hash table for the reverse lookup of keys, i.e. given the persisted message from
	 * the database, what was the key
	 */
	private static transient Hashtable htRevLookup = null;

	/**
	 * serialVersionUID for serialization compatibility.
	 */
	static final long serialVersionUID = -8082407555475803126L;

	public MdThresholdPolicy() {
	}

	/**
	 * Constructs an MdThresholdPolicy to match what that is persisted.
	 * 
	 * @param device
	 *            The DeviceId associated with this policy.
	 * @param devType
	 *            The device type associated with this policy.
	 * @param policyId
	 *            The persisted id of this policy.
	 * @param origin
	 *            The origin of this policy, specifying whether this device instance or all are covered by the policy
	 * @param nameKey
	 *            The persisted name key of this policy.
	 * @param creatKey
	 *            The persisted creator name of this policy.
	 * @param descKey
	 *            The persisted description of this policy.
	 * @param exeAge
	 *            The age of threshold exception records to discard.
	 */
	public MdThresholdPolicy(DeviceId device, short devType, int policyId, short origin, String nameKey,
			String creatKey, String descKey, short exeAge) {
		this.device = device;
		this.devType = devType;
		this.policyId = policyId;
		this.origin = origin;
		this.nameKey = nameKey;
		this.creatKey = creatKey;
		this.descKey = descKey;
		this.exeAge = exeAge;
		thresholds = null;
		desc = null;
		creator = null;
		name = null;
	}

	/**
	 * Get the DeviceId associated with this threshold policy.
	 * 
	 * @return The DeviceId.
	 */
	public final DeviceId getDeviceId() {
		return this.device;
	}

	/**
	 * Get the device type associated with this threshold policy.
	 * 
	 * @return The device type.
	 */
	public final short getDeviceType() {
		return this.devType;
	}

	/**
	 * Retrieve the persisted policy Id associated with this policy.
	 * 
	 * @return the persisted policy Id associated with this policy
	 */
	protected final int getPolicyId() {
		return this.policyId;
	}

	/**
	 * This method returns whether this policy is specific to a device or not.
	 * 
	 * @return The origin of this policy specifying whether there is particular device instance.
	 * 
	 */
	protected final short getOrigin() {
		return this.origin;
	}

	/**
	 * This method returns the persisted message key associated with this threshold policy name.
	 * 
	 * @return The persisted message key of this threshold policy name.
	 */
	protected final String getNameKey() {
		return this.nameKey;
	}

	/**
	 * This method returns the name of this policy.
	 * 
	 * @return The name of this policy.
	 */
	public synchronized String getName() {
		// The display text is resolved from the key only once. If the key is not in the bundle,
		// the key itself is used as the text. The result is never null.
		if ((this.name == null) && (this.nameKey != null)) {
			this.name = getKeyValue(this.nameKey);
			if (this.name == null)
				this.name = this.nameKey;
		}
		return (this.name == null) ? "" : this.name; //$NON-NLS-1$
	}

	/**
	 * This method returns the persisted message key associated with this threshold policy creator.
	 * 
	 * @return The persisted message key of this threshold policy creator.
	 */
	protected final String getCreatorKey() {
		return this.creatKey;
	}

	/**
	 * This method returns the creator of this policy.
	 * 
	 * @return The creator of this policy.
	 */

	public synchronized String getCreator() {
		if ((this.creator == null) && (this.creatKey != null)) {
			this.creator = getKeyValue(this.creatKey);
			if (this.creator == null)
				this.creator = this.creatKey;
		}
		return (this.creator == null) ? "" : this.creator; //$NON-NLS-1$
	}

	/**
	 * This method returns the persisted message key associated with this threshold policy description.
	 * 
	 * @return The persisted message key of this threshold policy description.
	 */
	protected final String getDescKey() {
		return this.descKey;
	}

	/**
	 * This method returns the description of this policy.
	 * 
	 * @return The description of this policy.
	 */
	public synchronized String getDesc() {
		if ((this.desc == null) && (this.descKey != null)) {
			this.desc = getKeyValue(this.descKey);
			if (this.desc == null)
				this.desc = this.descKey;
		}
		return (this.desc == null) ? "" : this.desc; //$NON-NLS-1$
	}

	/**
	 * This method returns the age of threshold exception records to be discarded.
	 * 
	 * @return The age of threshold exception records to be discarded.
	 */
	public final short getExcAge() {
		return this.exeAge;
	}

	/**
	 * This method returns an array of IThreshold that are associated with this policy.
	 * 
	 * @return An array of IThreshold that are associated with this policy.
	 */
	public final IThreshold[] getThresholds() {
		return this.thresholds;
	}

	/**
	 * This method sets the ID of the device, for which this threshold policy applies.
	 * 
	 * @param did
	 *            The unique ID of the device.
	 */
	public synchronized void setDeviceId(DeviceId did) {
		this.device = did;
	}

	/**
	 * This method sets the device type for which this threshold policy applies.
	 * <p>
	 * Setting the device type will discard any previous settings set by {@link #setDeviceId(DeviceId)}.
	 * 
	 * @param sDevType
	 *            Device type for which this threshold policy applies.
	 */
	public synchronized void setDeviceType(short sDevType) {
		this.devType = sDevType;
		// Setting a type clears any specific device; see setDeviceId.
		this.device = null;

		// the device was cleared, so origin 3 becomes origin 2
		if (this.origin == 3)
			this.origin = 2;
	}

	/**
	 * This method sets the unique ID for this policy.
	 * 
	 * @param policyId
	 *            The ID of this policy.
	 */
	protected final void setPolicyId(int policyId) {
		this.policyId = policyId;
	}

	/**
	 * This attribute indicates whether this policy is specific to an instance of that device type or not.
	 * 
	 * @param origin
	 *            The origin of this policy.
	 */
	protected synchronized void setOrigin(short origin) {
		this.origin = origin;
	}

	/**
	 * This method sets the persisted message key for the name of the policy.
	 * <p>
	 * If the key is not found in the resource bundle, it is used as the name itself.
	 * 
	 * @param newKey
	 *            The persisted message key for the name of the policy.
	 */
	protected synchronized void setNameKey(String newKey) {
		// A key is stored as a key only if the bundle resolves it. Otherwise the value becomes the
		// literal name and the key is cleared. A null key clears both.
		if ((newKey != null) && (newKey.length() > maximum_keysize)) {
			throw new IllegalArgumentException("The specified threshold policy name key (" + newKey //$NON-NLS-1$
					+ ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		String val = getKeyValue(newKey);

		this.nameKey = (val == null) ? null : newKey;
		this.name = (val == null) ? newKey : null;
	}

	/**
	 * This method sets the name of the policy.
	 * <p>
	 * This method fails if the origin of this policy is 1.
	 * 
	 * @param newName
	 *            The name of this policy.
	 */
	public synchronized void setName(String newName) {
		// Policies of origin 1 cannot be edited through the public setters.
		if (this.origin == 1) {
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		// here we only allow this to set a predefined status if it happens
		// to match up to one of the values supported in MdRbPolicies.properties.
		this.nameKey = getValueKey(newName);

		// The length limit applies only to free text. A value that matches a predefined bundle
		// message is stored by its key and skips the check.
		if ((this.nameKey == null) && ((newName != null) && (newName.length() > maximum_keysize))) {
			throw new IllegalArgumentException("The specified threshold policy name (" + newName //$NON-NLS-1$
					+ ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		this.name = newName;
	}

	/**
	 * This method sets the persisted message key for the name of the creator.
	 * <p>
	 * If the key is not found in the resource bundle, it is used as the creator itself.
	 * 
	 * @param newKey
	 *            The persisted message key for the name of the creator.
	 */
	protected synchronized void setCreatorKey(String newKey) {
		if ((newKey != null) && (newKey.length() > maximum_keysize)) {
			throw new IllegalArgumentException("The specified threshold policy creator key (" + newKey //$NON-NLS-1$
					+ ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		String val = getKeyValue(newKey);
		this.creatKey = (val == null) ? null : newKey;
		this.creator = (val == null) ? newKey : null;
	}

	/**
	 * This method sets the name of the creator.
	 * <p>
	 * This method fails if the origin of this policy is 1.
	 * 
	 * @param newName
	 *            The name of the creator.
	 */
	public synchronized void setCreator(String newName) {
		if (this.origin == 1) {
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		// here we only allow this to set a predefined status if it happens
		// to match up to one of the values supported in MdRbPolicies.properties.
		this.creatKey = getValueKey(newName);
		if ((this.creatKey == null) && ((newName != null) && (newName.length() > maximum_keysize))) {
			throw new IllegalArgumentException("The specified threshold policy creator (" + newName //$NON-NLS-1$
					+ ") is invalid.  It exceeds the maximum length of " + maximum_keysize + " characters."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		this.creator = newName;
	}

	/**
	 * This method sets the persisted message key for the description of the policy.
	 * <p>
	 * If the key is not found in the resource bundle, it is used as the description itself.
	 * 
	 * @param newKey
	 *            The persisted message key for the description of the policy.
	 */
	protected synchronized void setDescKey(String newKey) {
		if ((newKey != null) && (newKey.length() > maxdesc_keysize)) {
			throw new IllegalArgumentException("The specified threshold policy description key (" + newKey //$NON-NLS-1$
					+ ") is invalid.  It exceeds the maximum length of " + maxdesc_keysize + " characters."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		String val = getKeyValue(newKey);

		this.descKey = (val == null) ? null : newKey;
		this.desc = (val == null) ? newKey : null;
	}

	/**
	 * This method sets the description of the policy.
	 * <p>
	 * This method fails if the origin of this policy is 1.
	 * 
	 * @param newName
	 *            The description of the policy.
	 */
	public synchronized void setDesc(String newName) {
		if (this.origin == 1) {
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		// here we only allow this to set a predefined status if it happens
		// to match up to one of the values supported in MdRbPolicies.properties.
		this.descKey = getValueKey(newName);

		if ((this.descKey == null) && ((newName != null) && (newName.length() > maxdesc_keysize))) {
			throw new IllegalArgumentException("The specified threshold policy description (" + newName //$NON-NLS-1$
					+ ") is invalid.  It exceeds the maximum length of " + maxdesc_keysize + " characters."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		this.desc = newName;
	}

	/**
	 * This method sets the age of threshold exception records to discard.
	 * <p>
	 * This method fails if the origin of this policy is 1.
	 * 
	 * @param exeAge
	 *            Age of threshold exception records to discard.
	 */
	public synchronized void setExcAge(short exeAge) {
		if (this.origin == 1) {
			TPCMessage tm = MsgUtil.getMsg(ibm_origin, 'E');
			throw new InvalidParameterException(1, tm);
		}

		this.exeAge = exeAge;
	}

	/**
	 * This method sets the thresholds of this policy.
	 * 
	 * @param thresholds
	 *            The thresholds of this policy.
	 */
	protected synchronized void setThresholds(MdThreshold[] thresholds) {
		this.thresholds = thresholds;
	}

	/**
	 * Indicates whether another policy has the same device as this one
	 */
	public boolean isIdentical(Object tp) {
		// Compares devices only. This throws if this policy has no device.
		if (tp instanceof MdThresholdPolicy) {
			return device.equals(((MdThresholdPolicy) tp).getDeviceId());
		}
		return false;
	}

	/**
	 * Compare this object with the specified Object for order. Returns a negative, zero, or positive integer as this
	 * object is less than, equal to, or greater than the specified Object.
	 * 
	 * @param cmpObj
	 *            The (non-null) MdThresholdPolicy to compare with.
	 * @return An integer < 0, == 0, or > 0 as per this object being < cmpObj, == cmpObj, or > cmpObj, respectively.
	 */
	public int compareTo(Object cmpObj) {
		MdThresholdPolicy cmpPolicy = (MdThresholdPolicy) cmpObj;
		// Policies with a device type (devType not -1) sort before device-specific ones. Types are
		// ordered by difference; both are shorts, so the subtraction cannot overflow. Policies
		// without a type are ordered by device.
		if (devType != -1) {
			if (cmpPolicy.devType != -1)
				return (int) (this.devType - cmpPolicy.devType);
			else
				return -1;
		} else {
			if (cmpPolicy.devType != -1)
				return 1;
			else
				return device.compareTo(cmpPolicy.device);
		}
	}

	/**
	 * Indicates whether some other object is "equal to" this one.
	 * 
	 * @param obj
	 *            the reference object with which to compare.
	 * @return True if {@link #compareTo(Object)} returns 0; otherwise returns false.
	 */
	public boolean equals(Object obj) {
		// Equality follows compareTo, so two policies of the same type are equal whatever their
		// other fields.
		return compareTo(obj) == 0;
	}

	/**
	 * Returns a hash code value for the object. The hash code is based on the device types of the device covered by
	 * this policy.
	 * 
	 * @return The hash code for this object
	 */
	public final int hashCode() {
		// Follows compareTo: uses the policy's device type when set, otherwise the device's type.
		return (this.devType != -1) ? this.devType : this.device.getDeviceType();
	}

	/**
	 * Returns a string representation for this policy
	 * 
	 * @return A string containing device type and the origin key.
	 */
	public String toString() {
		if (this.device != null)
			return this.device.getDeviceType() + ":" + this.device.getDeviceKey() + ":" + this.origin; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else
			return this.devType + ":" + this.origin; //$NON-NLS-1$
	}

	/**
	 * Retrieves the message for the specified key from the MdRbPolicies resource bundle.
	 * <p>
	 * Returns null if the resouce bundle or the message key does not exist.
	 * 
	 * @param key
	 *            The message key to retrieve.
	 * @return The message for the specified key from the MdRbPolicies resource bundle. Null if either the key does not
	 *         exist, or the resource bundle does not exist.
	 */
	private String getKeyValue(String key) {
		String value = null;

		try {
			// The bundle is loaded lazily and shared by all instances. A missing bundle or key
			// makes the lookup return null rather than throw.
			if (MdThresholdPolicy.policies == null)
				MdThresholdPolicy.policies = ResourceBundle.getBundle(MdThresholdPolicy.bundle, Locale.getDefault());

			if ((MdThresholdPolicy.policies != null) && (key != null))
				value = MdThresholdPolicy.policies.getString(key);
		} catch (Exception e) {
			value = null;
		}

		return value;
	}

	/**
	 * Retrieves the key for the specified message from the MdRbPolicies resource bundle.
	 * 
	 * Returns null if the resouce bundle or the message does not exist.
	 * 
	 * Creates reverse lookup hashtable on the first call to this method.
	 * 
	 * @param message
	 *            The message to look up.
	 * @return The key for the specified message from the MdRbPolicies resource bundle. Null if either the message
	 *         does not exist, or the resource bundle does not exist.
	 */
	private String getValueKey(String message) {
		String key = null;
		try {
			if (MdThresholdPolicy.policies == null)
				MdThresholdPolicy.policies = ResourceBundle.getBundle(MdThresholdPolicy.bundle, Locale.getDefault());

			// Builds the message-to-key table once from the keys that start with "TP_". If two
			// keys have the same message, the one enumerated later wins.
			if (MdThresholdPolicy.htRevLookup == null) {
				Hashtable htTemp = new Hashtable();
				Enumeration keys = MdThresholdPolicy.policies.getKeys();
				String strCur = null;
				while (keys.hasMoreElements()) {
					strCur = (String) keys.nextElement();
					if (strCur.startsWith(MdThresholdPolicy.prefix)) {
						htTemp.put(MdThresholdPolicy.policies.getString(strCur), strCur);
					}
				}
				MdThresholdPolicy.htRevLookup = htTemp;
			}
			key = (String) MdThresholdPolicy.htRevLookup.get(message);
		} catch (Exception e) {
			key = null;
		}

		return key;
	}

	/**
	 * Copies this policy and its thresholds, and binds the copied thresholds and their filters to the copy.
	 */
	public Object clone() {
		MdThresholdPolicy tp = null;
		try {
			// first, clone this object and all of its attributes
			tp = (MdThresholdPolicy) super.clone();

			// now clone any associated thresholds
			MdThreshold t[] = null;
			if (this.thresholds != null) {
				t = new MdThreshold[this.thresholds.length];
				for (int i = 0; i < this.thresholds.length; i++) {
					t[i] = (MdThreshold) this.thresholds[i].clone();

					// re-associate the threshold with the new policy
					t[i].setThresholdPolicy(tp);

					// now, move through the filters and rebind them with the new policy
					MdFilter[] f = (MdFilter[]) t[i].getFilters();
					for (int j = 0; j < f.length; j++)
						f[j].setThresholdPolicy(tp);
				}
			}
			// add the thresholds
			tp.setThresholds(t);
		} catch (CloneNotSupportedException e) {
		}

		return tp;
	}
}
