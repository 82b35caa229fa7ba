/*
 * Simpler constraint record: a name, an operator string and an untyped value, with long stress
 * critical and warning levels and two unit codes. The constants list operator strings, value type
 * codes and capacity unit codes, but nothing in the class checks the fields against them. toString
 * joins all seven fields with colons.
 */
package com.ibm.tpc.common.cep.api;

import com.ibm.tpc.util.json.JSONAbleFields;

import java.io.Serializable;

public class Constraint implements JSONAbleFields, Serializable 
{
	public static final String OPERATOR_CHANGE = "Change";
	public static final String OPERATOR_CHANGE_TO = "ChangeTo";
	public static final String OPERATOR_CHANGE_TO_NOT_EQUAL = "ChangeToNotEqual";
	public static final String OPERATOR_NEW = "New";
	public static final String OPERATOR_DELETED = "Deleted";
	public static final String OPERATOR_INCREASE = "Increase";
	public static final String OPERATOR_DECREASE = "Decrease";
	public static final String OPERATOR_THRESHOLD_TOO_LOW = "ThresTooLow";
	public static final String OPERATOR_THRESHOLD_TOO_HIGH = "ThresTooHigh";
    public static final String OPERATOR_GREATER_THAN = ">";
    public static final String OPERATOR_LESS_THAN = "<";
    public static final String OPERATOR_GREATER_THAN_OR_EQUAL_TO = ">=";
    public static final String OPERATOR_LESS_THAN_OR_EQUAL_TO = "<=";
    public static final String OPERATOR_EQUAL = "==";
    public static final String OPERATOR_NOT_EQUAL = "!=";
    public static final String OPERATOR_MATCHES = "matches";
    public static final String OPERATOR_CHANGES = "changes";
    /**
     * Matches a run of one or more digits inside square brackets, such as "[0]" or "[12]", but not
     * an empty "[]".
     */
    public static final String MULTIPLE_NUMBER_VALUES_REGEX = "\\[\\d+\\]";
    
    /**
     * Codes 0 to 7 have the same values as the value type codes in ConsolidatedConstraint, which
     * adds 8 for BigDecimal.
     */
    public static final short VALUE_TYPE_BYTE = 0;
    public static final short VALUE_TYPE_SHORT = 1;
    public static final short VALUE_TYPE_INTEGER = 2;
    public static final short VALUE_TYPE_LONG = 3;
    public static final short VALUE_TYPE_FLOAT = 4;
    public static final short VALUE_TYPE_DOUBLE = 5;
    public static final short VALUE_TYPE_BOOLEAN = 6;
    public static final short VALUE_TYPE_STRING = 7;
    
    public static final short UNIT_TYPE_KIB = 0;
	public static final short UNIT_TYPE_MIB = 1;
	public static final short UNIT_TYPE_GIB = 2;
	public static final short UNIT_TYPE_TIB = 3;
	public static final short UNIT_TYPE_PERCENT = 4;
    
	private String name = null;
	private String operator = null;
	private Object value = null;
	/**
	 * Both stress levels stay at -1 until their setters are called.
	 */
	private long stressCritical = -1;
	private long stressWarning = -1;
	
	/**
	 * unit and unit2 have package access rather than private, so classes in this package can reach
	 * them without the getters.
	 */
	short unit = -1;
	short unit2 = -1;
	
	public Constraint()
    {
	}
	
	/**
	 * Only name, operator and value are set; the stress levels and both units keep -1.
	 */
	public Constraint(String name, String operator, Object value)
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

	public long getStressCritical() 
    {
		return stressCritical;
	}

	public void setStressCritical(long stressCritical) 
    {
		this.stressCritical = stressCritical;
	}

	public long getStressWarning() 
    {
		return stressWarning;
	}

	public void setStressWarning(long stressWarning) 
    {
		this.stressWarning = stressWarning;
	}

	public short getUnit() 
    {
		return unit;
	}

	public void setUnit(short unit) 
    {
		this.unit = unit;
	}
	
	public short getUnit2() 
    {
		return unit2;
	}

	public void setUnit2(short unit2) 
    {
		this.unit2 = unit2;
	}

	/**
	 * For new Constraint("used", ">", 80) the result is "used:>:80:-1:-1:-1:-1".
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(name).append(":").append(operator).append(":").append(value).append(":").append(stressCritical).append(":").append(stressWarning);
		sb.append(":").append(unit).append(":").append(unit2);
		return sb.toString();
	}
}
