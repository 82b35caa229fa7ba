package com.ibm.tpc.groups.util;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.groups.api.impl.GroupMsgConstants;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The resources data filter is data container used for resources filtering at group level.
 *
 */
public class GroupResourcesFilter implements Serializable {

	/**
	 * Group resources filtering conditions
	 *
	 */
	public static enum  GroupResFilterConditionType {

		/** Volume name based filtering condition */
		STORAGE_VOLUME_NAME_CONDITION("VOLUME_NAME"),
		/** Server name based filtering condition */
		SERVER_NAME_CONDITION("SERVER_NAME"),
		/** Pool name based filtering condition */
		POOL_NAME_CONDITION("POOL_NAME"),
		/** Share name based filtering condition */
		SHARE_NAME_CONDITION("SHARE_NAME"),
		/** Storage subsystem name based filtering condition */
		STORAGE_SUBSYSTEM_NAME_CONDITION("SS_NAME");

		/** The label of a condition type used in a mask definition */
		private final String label;

		/** Map of all possible condition types labels to condition types*/
		private static final Map<String, GroupResFilterConditionType> lookup = new HashMap<String,
																GroupResFilterConditionType>();

		/**
		 * Initializes the map of all possible condition types labels to condition types
		 */
		static {
			// This runs after every constant has been built, so each key is the full delimited
			// label such as "@VOLUME_NAME@", not the bare name.
			for (GroupResFilterConditionType element : EnumSet.allOf(GroupResFilterConditionType.class)) {
				lookup.put(element.getLabel(), element);
			}
		}

		/**
		 * Instantiates a new condition type with its label
		 * @param label the condition type label
		 */
		private GroupResFilterConditionType(final String label) {
			// The label is wrapped in the delimiter on both sides so that decodeMask can find
			// where a condition's pattern ends. The "" prefix makes the expression concatenate
			// strings instead of adding chars.
			this.label = "" + GroupResourcesFilter.filterMaskConditionLabelDelimiter
							+ label + GroupResourcesFilter.filterMaskConditionLabelDelimiter;
		}

		/**
		 * Returns the label of a condition type
		 * @return the label of a condition type
		 */
		public String getLabel() {
			return this.label;
		}

		/**
		 * Returns a string representation of the condition type
		 * @return the label as the string representation of the condition type
		 */
		@Override
		public String toString() {
			return this.label;
		}

		/**
		 * Returns the condition type corresponding to a passed gnerated label
		 * @param conditionTypeLabel the name of the label corresponding to the condition type to be returned
		 * @return the condition type corresponding to a passed gnerated label
		 */
		public static GroupResFilterConditionType getConditionType(final String conditionTypeLabel) {
			// The key must be the delimited form, such as "@POOL_NAME@". A bare name or an unknown
			// label gives null.
			return lookup.get(conditionTypeLabel);
		}

		/**
		 * Checks if a passed label an actual supported condition type label
		 * @param conditionTypeLabel the label to check
		 * @return true if the argument is an actual condition type label, false otherwise
		 */
		public static boolean isSupportedConditionType(final String conditionTypeLabel) {
			// The check uses the delimited label form, the same key that getConditionType expects.
			return lookup.containsKey(conditionTypeLabel);
		}
	}

	/** The object serial version UID */
	private static final long serialVersionUID = 3195854500514027867L;

	/** The filter pattern separator */
	public static final String filterPatternSeparator = ",";
	/** The filter mask condition label delimiter */
	public static final String filterMaskConditionLabelDelimiter = "@";

	/** The multi-char wildcard (zero or more chars) for filter patterns */
	public static final char filterPatternMultiCharWildCard = '*';
	/** The SQL multi-char wildcard */
	public static final char filterPatternMultiCharSQLWildCard = '%';
	/** The single-char wildcard (one char only) for filter patterns */
	public static final char filterPatternSingleCharWildCard = '?';
	/** The SQL single-char wildcard */
	public static final char filterPatternSingleCharSQLWildCard = '_';

	/** The SQL escape character */
	public static final char filterPatternSQLEscapeChar = '@';

	/** The group ID */
	private int	groupID;
	/** The mask type */
	private short maskType;
	/** The resources filter mask */
	private String mask	= null;
	/** The mask conditions map */
	private Map<GroupResFilterConditionType, String> maskConditions	= null;

	/**
	 * Instantiates an empty group resources filter
	 */
	public GroupResourcesFilter() {
		// -1 is the marker for both "no group" and "no mask type".
		this(-1, (short) -1);
	}

	/**
	 * Instantiates a group resources filter with group ID and maskType
	 * @param groupID the group ID
	 * @param maskType the mask type
	 */
	public GroupResourcesFilter(final int groupID, final short maskType) {
		this.groupID = groupID;
		this.maskType = maskType;
	}

	/**
	 * Instantiates a group resources filter with the passed group ID, mask type and mask
	 * @param groupID
	 * @param maskType
	 * @param mask
	 */
	public GroupResourcesFilter(final int groupID, final short maskType, final String mask) {
		this(groupID, maskType);
		this.mask = mask;
	}

	/**
	 * Instantiates a group resources filter with the passed mask type and mask
	 * @param maskType
	 * @param mask
	 */
	public GroupResourcesFilter(final short maskType, final String mask) {
		// The group ID is set to the same -1 "no group" marker that the no-argument constructor
		// uses.
		this.groupID = -1;
		this.maskType = maskType;
		this.mask = mask;
	}

	/**
	 * Instantiates a group resources filter with the passed group ID, mask type and mask conditions
	 * @param groupID
	 * @param maskType
	 * @param maskConditions
	 */
	public GroupResourcesFilter(final int groupID, final short maskType, final Map<GroupResFilterConditionType, String> maskConditions) {
		this(groupID, maskType);
		if (maskConditions != null) {
			// The entries are copied into a new map, so later changes to the caller's map do not
			// reach this filter. A null map leaves the conditions null.
			Map<GroupResFilterConditionType, String> conditions	= new HashMap<GroupResFilterConditionType, String>();
			for (GroupResFilterConditionType conditionType : maskConditions.keySet()) {
				conditions.put(conditionType, maskConditions.get(conditionType));
			}
			this.maskConditions = conditions;
		}
	}

	/**
	 * Returns the group ID
	 * @return the groupID
	 */
	public int getGroupID() {
		return this.groupID;
	}

	/**
	 * Sets the group ID
	 * @param groupID the groupID to set
	 */
	public void setGroupID(final int groupID) {
		this.groupID = groupID;
	}

	/**
	 * Returns the mask type
	 * @return the maskType
	 */
	public short getMaskType() {
		return this.maskType;
	}

	/**
	 * Sets the mask type
	 * @param maskType the maskType to set
	 */
	public void setMaskType(final short maskType) {
		this.maskType = maskType;
	}

	/**
	 * Returns the mask
	 * @return the mask
	 */
	public String getMask() {
		return this.mask;
	}

	/**
	 * Sets the mask
	 * @param mask the mask to set
	 */
	public void setMask(final String mask) {
		this.mask = mask;
	}

	/**
	 * Returns the mask conditions
	 * @return the maskConditions
	 */
	public Map<GroupResFilterConditionType, String> getMaskConditions() {
		// This returns a new copy, so a caller who changes it does not change this filter. When no
		// conditions are set it returns null, not an empty map.
		Map<GroupResFilterConditionType, String> conditions	= null;
		if (this.maskConditions != null) {
			conditions	= new HashMap<GroupResFilterConditionType, String>();
			for (GroupResFilterConditionType conditionType : this.maskConditions.keySet()) {
				conditions.put(conditionType, this.maskConditions.get(conditionType));
			}
		}
		return conditions;
	}

	/**
	 * Sets the mask conditions
	 * @param maskConditions the mask conditions to set
	 */
	public void setMaskConditions(final Map<GroupResFilterConditionType, String> maskConditions) {
		// The setter copies the map in the same way. Passing null clears all conditions.
		Map<GroupResFilterConditionType, String> conditions	= null;
		if (maskConditions != null) {
			conditions	= new HashMap<GroupResFilterConditionType, String>();
			for (GroupResFilterConditionType conditionType : maskConditions.keySet()) {
				conditions.put(conditionType, maskConditions.get(conditionType));
			}
		}
		this.maskConditions = conditions;
	}

	/**
	 * Sets the value (condition pattern) for a specific condition type
	 * @param conditionType the condition type
	 * @param conditionPattern the condition pattern to set
	 */
	public void setCondition(final GroupResFilterConditionType conditionType, final String conditionPattern) {
		// Null or blank patterns are dropped without notice. This keeps any existing value for
		// that type rather than removing it.
		if (conditionType != null && conditionPattern != null && !conditionPattern.trim().isEmpty()) {
			if (this.maskConditions == null) {
				this.maskConditions	= new HashMap<GroupResFilterConditionType, String>();
			}
			this.maskConditions.put(conditionType, conditionPattern);
		}
	}

	/**
	 * Removes a specific condition type from the map of mask conditions
	 * @param conditionType the condition type
	 */
	public void removeCondition(final GroupResFilterConditionType conditionType) {
		if (conditionType != null && this.maskConditions != null && this.maskConditions.containsKey(conditionType)) {
			this.maskConditions.remove(conditionType);
		}
	}

	/**
	 * Returns the value of a specific condition
	 * @param conditionType the condition type
	 * @return the value of the specific condition
	 */
	public String getConditionPattern(final GroupResFilterConditionType conditionType) {
		String conditionPattern	= null;
		if (conditionType != null && this.maskConditions != null && this.maskConditions.containsKey(conditionType)) {
			conditionPattern = this.maskConditions.get(conditionType);
		}
		return conditionPattern;
	}

	/**
	 * Decodes the mask and stores all the condition : condition pattern entries in the map.<br>
	 * Any previously existing mask conditions map values (if any) are erased.
	 */
	public void decodeMask() {
		if (this.mask != null && !this.mask.trim().isEmpty()) {
			int conditionTypeLabelIdx;
			int start, end;
			String conditionPattern;
			// Old conditions are cleared only when the mask is non-blank. A null or blank mask
			// leaves the existing map untouched.
			this.maskConditions	= null;

			for (GroupResFilterConditionType conditionType : EnumSet.allOf(GroupResFilterConditionType.class)) {
				// Only the first occurrence of each label is used. If a label appears twice, its
				// later patterns are ignored.
				conditionTypeLabelIdx	= this.mask.indexOf(conditionType.getLabel());
				if (conditionTypeLabelIdx > -1) {
					start	= conditionTypeLabelIdx + conditionType.getLabel().length();
					// The pattern runs up to the next '@', which starts the next label. For
					// "@SS_NAME@ab@POOL_NAME@c" the SS_NAME pattern is "ab" and the POOL_NAME
					// pattern is "c". A pattern that itself holds '@' is cut short at that
					// character.
					end	= this.mask.indexOf(GroupResourcesFilter.filterMaskConditionLabelDelimiter, start);
					if (end > -1) {
						conditionPattern = this.mask.substring(start, end);
					} else {
						conditionPattern = this.mask.substring(start);
					}
					// setCondition skips blank patterns, so a label with nothing after it adds no
					// entry.
					this.setCondition(conditionType, conditionPattern);
				}
			}

		}
	}

	/**
	 * Encodes the mask conditions values according to the current mask type into the mask string.<br>
	 * Any previously existing mask string value (if any) is overwritten.
	 */
	public void encodeMaskConditions() {
		// The existing mask is replaced only when there are conditions and the mask type is
		// supported. In every other case it is kept as it was.
		if (this.maskConditions != null && !this.maskConditions.isEmpty()
				&& DBConstants.AppGroupResourceType.isSupportedElement(this.maskType)) {
			DBConstants.AppGroupResourceType resourcesType = DBConstants.AppGroupResourceType.getType(this.maskType);
			// For resource types without a case below, the mask ends up null.
			this.mask = null;
			switch (resourcesType) {
			case STORAGE_VOLUME:
				this.mask = GroupResFilterConditionType.STORAGE_VOLUME_NAME_CONDITION.getLabel();
				// The primary condition always comes first. If it is missing from the map, its
				// label is followed by an empty pattern. The other conditions follow in HashMap order, so that
				// order is not fixed.
				this.mask += this.getPrimaryPattern(GroupResFilterConditionType.STORAGE_VOLUME_NAME_CONDITION);
				for (GroupResFilterConditionType conditionType : this.maskConditions.keySet()) {
					if (conditionType != GroupResFilterConditionType.STORAGE_VOLUME_NAME_CONDITION) {
						this.mask += conditionType.getLabel() + this.maskConditions.get(conditionType);
					}
				}
				break;
			case EXPORT:
				this.mask = GroupResFilterConditionType.SHARE_NAME_CONDITION.getLabel();
				this.mask += this.getPrimaryPattern(GroupResFilterConditionType.SHARE_NAME_CONDITION);
				for (GroupResFilterConditionType conditionType : this.maskConditions.keySet()) {
					if (conditionType != GroupResFilterConditionType.SHARE_NAME_CONDITION) {
						this.mask += conditionType.getLabel() + this.maskConditions.get(conditionType);
					}
				}
				break;
			case SERVER:
				// For servers only the server name is encoded, and any other conditions are
				// dropped.
				this.mask = GroupResFilterConditionType.SERVER_NAME_CONDITION.getLabel();
				this.mask += this.getPrimaryPattern(GroupResFilterConditionType.SERVER_NAME_CONDITION);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns the pattern of a primary condition, or an empty string if it is not set
	 * @param conditionType the primary condition type
	 * @return the condition pattern or an empty string
	 */
	private String getPrimaryPattern(final GroupResFilterConditionType conditionType) {
		String pattern = this.maskConditions.get(conditionType);
		return pattern != null ? pattern : "";
	}

	@Override
	public String toString() {
		return "GroupResourcesFilter [groupID=" + this.groupID + ", maskType=" + this.maskType + ", mask=" + this.mask + ", maskConditions="
				+ this.maskConditions + "]";
	}

	/**
	 * Create the resources filter mask conditions from the passed the mask conditions in their standard label:condition pattern format
	 * @param conditions the map of formatted mask conditions
	 * @return the resources filter mask conditions, where keys are instances of a condition type enum and associated values are the condition patterns
	 * @throws MissingParameterException if the passed conditions map is null
	 * @throws InvalidParameterException if any condition in the passed conditions map is an unsupported condition type
	 */
	public static Map<GroupResFilterConditionType, String> createMaskConditions(final Map<String, String> conditions) throws MissingParameterException, InvalidParameterException {
		if (conditions == null) {
			throw new MissingParameterException(1, new TPCMessage(GroupMsgConstants.MISSING_PARAMETER, new String[]{"conditions"}));
		}
		Map<GroupResFilterConditionType, String> maskConditions = new HashMap<GroupResFilterConditionType, String>();
		// One unsupported label rejects the whole map. Keys must be in the delimited "@LABEL@"
		// form, and patterns are not checked here.
		for (String conditionTypeLabel : conditions.keySet()) {
			if (GroupResFilterConditionType.isSupportedConditionType(conditionTypeLabel)) {
				maskConditions.put(GroupResFilterConditionType.getConditionType(conditionTypeLabel), conditions.get(conditionTypeLabel));
			} else {
				throw new InvalidParameterException(1, new TPCMessage(GroupMsgConstants.INVALID_PARAMETER, new String[]{"conditions"}));
			}
		}
		return maskConditions;
	}
}
