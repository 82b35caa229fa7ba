/*
 * Describes one condition as a name, an operator string and a value. Extra fields hold codes for
 * the value's Java type, a unit and a kind of constraint, along with a threshold, a group id and
 * enabled and user-defined flags. The public constants are the code tables for these fields:
 * operator strings, value type, unit, constraint type and multipath policy codes.
 * getValueType(Class) turns a Java class into its value type code, clone makes a field-by-field
 * copy, and toString joins the fields with colons.
 */
package com.ibm.tpc.common.cep.api;

import com.ibm.tpc.util.json.JSONAbleFields;

import java.io.Serializable;
import java.math.BigDecimal;

public class ConsolidatedConstraint implements JSONAbleFields, Serializable 
{
	/**
	 * Values for the operator field, kept as plain strings; setOperator stores whatever string it
	 * is given without checking it against this list.
	 */
	public static final String OPERATOR_CHANGE = "Change";
	public static final String OPERATOR_CHANGE_TO = "ChangeTo";
	public static final String OPERATOR_CHANGE_TO_NOT_EQUAL = "ChangeToNotEqual";
	public static final String OPERATOR_NEW = "New";
	public static final String OPERATOR_DELETED = "Deleted";
	public static final String OPERATOR_INCREASE = "Increase";
	public static final String OPERATOR_DECREASE = "Decrease";
	public static final String OPERATOR_THRESHOLD_TOO_LOW = "ThresTooLow";
	public static final String OPERATOR_THRESHOLD_TOO_HIGH = "ThresTooHigh";
	public static final String OPERATOR_OVER = "Over";
    public static final String OPERATOR_GREATER_THAN = ">";
    public static final String OPERATOR_LESS_THAN = "<";
    public static final String OPERATOR_GREATER_THAN_OR_EQUAL_TO = ">=";
    public static final String OPERATOR_LESS_THAN_OR_EQUAL_TO = "<=";
    public static final String OPERATOR_EQUAL = "==";
    public static final String OPERATOR_NOT_EQUAL = "!=";
    public static final String OPERATOR_MATCHES = "matches";
	public static final String OPERATOR_NOT_MATCHES = "not matches";
    public static final String OPERATOR_CHANGES = "changes";
    
    public final static String COMPTYPE = "compType";
    
    /**
     * Codes returned by the static getValueType(Class) and held in valueType; -1 stands for a null
     * class or one not in this list.
     */
    public static final short VALUE_TYPE_BYTE = 0;
    public static final short VALUE_TYPE_SHORT = 1;
    public static final short VALUE_TYPE_INTEGER = 2;
    public static final short VALUE_TYPE_LONG = 3;
    public static final short VALUE_TYPE_FLOAT = 4;
    public static final short VALUE_TYPE_DOUBLE = 5;
    public static final short VALUE_TYPE_BOOLEAN = 6;
    public static final short VALUE_TYPE_STRING = 7;
    public static final short VALUE_TYPE_BIG_DECIMAL = 8;
    
    /**
     * Unit codes for the unit field: the capacity codes run 0 to 4 and the time codes 24 to 27, so
     * no code is shared between the two groups.
     */
    public static final short UNIT_TYPE_KIB = 0;
	public static final short UNIT_TYPE_MIB = 1;
	public static final short UNIT_TYPE_GIB = 2;
	public static final short UNIT_TYPE_TIB = 3;
	public static final short UNIT_TYPE_PERCENT = 4;
	
	public static final short UNIT_TYPE_MINUTES = 24;
	public static final short UNIT_TYPE_HOURS = 25;
	public static final short UNIT_TYPE_DAYS = 26;
	public static final short UNIT_TYPE_WEEKS = 27;
    
	/**
	 * Codes for the type field, numbered apart from the value type codes even where the names look
	 * alike: TYPE_STRING is 1 while VALUE_TYPE_STRING is 7.
	 */
	public static final short TYPE_UNKNOWN = 0;
	public static final short TYPE_STRING = 1;
	public static final short TYPE_TYPE = 2;
	public static final short TYPE_INTEGER = 3;
	public static final short TYPE_CAPACITY_BYTE = 4;
	public static final short TYPE_CAPACITY_PERCENT = 5;
	public static final short TYPE_BOOLEAN = 6;
	public static final short TYPE_TIMESTAMP = 7;
	public static final short TYPE_NEW = 8;
	public static final short TYPE_TYPE_IMPLES_OPERATOR = 9;
	public static final short TYPE_PERFORMANCE_METRIC = 10;
	public static final short TYPE_JOB = 11;
	public static final short TYPE_DELETED = 12;
	public static final short TYPE_PERFORMANCE_METRIC_FILTER = 13;
	public static final short TYPE_LONG = 14;
	public static final short TYPE_SHORT = 15;
    
	/**
	 * Policy codes are numbered 1 to 13, so 0 matches none of them.
	 */
	public static final short MULTIPATH_POLICY_FAILOVER = 1;
	public static final short MULTIPATH_POLICY_LOAD_BALANCING = 2;
	public static final short MULTIPATH_POLICY_SHORTEST_QUEUE_SERVICE_TIME = 3;
	public static final short MULTIPATH_POLICY_LEAST_QUEUE_DEPTH = 4;
	public static final short MULTIPATH_POLICY_LEAST_BYTES = 5;
	public static final short MULTIPATH_POLICY_ROUND_ROBIN = 6;
	public static final short MULTIPATH_POLICY_ROUND_ROBIN_WITH_SUBSET = 7;
	public static final short MULTIPATH_POLICY_ROUND_ROBIN_SEQUENTIAL = 8;
	public static final short MULTIPATH_POLICY_LOAD_BALANCING_SEQUENTIAL = 9;
	public static final short MULTIPATH_POLICY_MOST_RECENTLY_USED = 10;
	public static final short MULTIPATH_POLICY_FIXED = 11;
	public static final short MULTIPATH_POLICY_FIXED_PATH_QUERY_ARRAY_PREFERENCE = 12;
	public static final short MULTIPATH_POLICY_LOAD_BALANCING_PORT = 13; 
    
	/**
	 * Fields start at null or -1 to mark them unset; userDefined and enabled start true and
	 * groupId at 0, so a new constraint counts as user-defined and enabled until changed.
	 */
	private String name = null;
	private String operator = null;
	private Object value = null;
	private short valueType = -1;
	/**
	 * A double kept apart from the untyped value field.
	 */
	private double thresholdValue = -1;
	private short unit = -1;
	private short type = -1;
	private boolean userDefined = true;
	private boolean enabled = true;
	private int groupId = 0;
	
	public ConsolidatedConstraint()
    {
	}
	
	/**
	 * Sets only the name, operator and value; valueType, thresholdValue, unit and type stay -1.
	 */
	public ConsolidatedConstraint(String name, String operator, Object value)
    {
		this.name = name;
		this.operator = operator;
		this.value = value;
	}

	public String getName() 
    {
		return name;
	}

	public String getOperator() 
    {
		return operator;
	}

	public Object getValue() 
    {
		return value;
	}
	
	public void setName(String name) 
    {
		this.name = name;
	}

	public void setOperator(String operator) 
    {
		this.operator = operator;
	}

	public void setValue(Object value) 
    {
		this.value = value;
	}
	
	public short getValueType() 
    {
		return valueType;
	}

	public void setValueType(short valueType) 
    {
		this.valueType = valueType;
	}

	public short getUnit() 
    {
		return unit;
	}

	public void setUnit(short unit) 
    {
		this.unit = unit;
	}

	public double getThresholdValue() 
    {
		return thresholdValue;
	}

	public void setThresholdValue(double thresholdValue) 
    {
		this.thresholdValue = thresholdValue;
	}
	
	public short getType() 
    {
		return type;
	}

	public void setType(short type) 
    {
		this.type = type;
	}

	public boolean isUserDefined() 
    {
		return userDefined;
	}

	public void setUserDefined(boolean userDefined) 
    {
		this.userDefined = userDefined;
	}

	public boolean isEnabled() 
    {
		return enabled;
	}

	public void setEnabled(boolean enabled) 
    {
		this.enabled = enabled;
	}

	public int getGroupId() 
    {
		return groupId;
	}

	public void setGroupId(int groupId) 
    {
		this.groupId = groupId;
	}

	/**
	 * Static overload of getValueType, separate from the instance getter: it maps a class to a
	 * VALUE_TYPE code and treats a wrapper and its primitive alike, so Integer.class and int.class
	 * both give 2 (VALUE_TYPE_INTEGER).
	 */
	public static short getValueType(Class<?> type) 
    {
		// A null class gives -1 rather than throwing.
		if (type == null)
		{
			return -1;
		}
		else if (type.equals(BigDecimal.class))
        {
			// BigDecimal has no primitive counterpart, so only its class is checked.
			return VALUE_TYPE_BIG_DECIMAL;
		}
		else if (type.equals(Byte.class) || type.equals(byte.class))
		{
			return VALUE_TYPE_BYTE;
		}
		else if (type.equals(Boolean.class) || type.equals(boolean.class))
        {
			return VALUE_TYPE_BOOLEAN;
		}
		else if (type.equals(Double.class) || type.equals(double.class))
        {
			return VALUE_TYPE_DOUBLE;
		}
		else if (type.equals(Float.class) || type.equals(float.class))
        {
			return VALUE_TYPE_FLOAT;
		}
		else if (type.equals(Integer.class) || type.equals(int.class))
        {
			return VALUE_TYPE_INTEGER;
		}
		else if (type.equals(Long.class) || type.equals(long.class))
        {
			return VALUE_TYPE_LONG;
		}
		else if (type.equals(Short.class) || type.equals(short.class))
        {
			return VALUE_TYPE_SHORT;
		}
		else if (type.equals(String.class))
        {
			return VALUE_TYPE_STRING;
		}
		else 
        {
			// Any other class, such as Character, also gives -1, the same result as null.
			return -1;
		}
	}

	/**
	 * Writes name, operator, value, thresholdValue, type, unit, userDefined, groupId and enabled,
	 * colon-separated; valueType is not written. For new ConsolidatedConstraint("size", ">", 5)
	 * the result is "size:>:5:-1.0:-1:-1:true:0:true".
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(name).append(":").append(operator).append(":").append(value).append(":");
		sb.append(thresholdValue).append(":").append(type).append(":").append(unit);
		sb.append(":").append(userDefined).append(":").append(groupId).append(":").append(enabled);
		return sb.toString();
	}
	
	/**
	 * Builds a new instance and copies all ten fields through the setters; value is assigned as
	 * is, so the original and the copy refer to the same value object.
	 */
	public ConsolidatedConstraint clone()
    {
		ConsolidatedConstraint constraint = new ConsolidatedConstraint();
		
		constraint.setName(getName());
		constraint.setOperator(getOperator());
		constraint.setValue(getValue());
		constraint.setValueType(getValueType());
		constraint.setType(getType());
		constraint.setThresholdValue(getThresholdValue());
		constraint.setUnit(getUnit());
		constraint.setUserDefined(isUserDefined());
		constraint.setEnabled(isEnabled());
		constraint.setGroupId(getGroupId());
		
		return constraint;
	}
}
