/*
 * Holds one condition of a tiering policy: its ids, a condition type, a comparison operator and up
 * to two string values, all set once by the constructor and never changed. The nested enums turn
 * user input into constants: operators from a symbol or short text, types from names or ordinals,
 * and age buckets from labels or numbers. evaluateValue parses the first value as a number and
 * compares a measured value against it. getBucketValue maps the second value of an AGE condition
 * to a bucket number. toString renders the condition differently for each type.
 */
package com.ibm.tpc.data.api;

import java.io.Serializable;

public class TieringPolicyCondition implements Serializable {

	private static final long serialVersionUID = -293120991221517338L;

	/**
	 * The ordinal order of these constants matters: GREATER is 0, GREATEROREQUAL 1, LESSEROREQUAL
	 * 2 and LESSER 3. getOperator(int), getOperatorType and getConditionOperatorOrdinal all use
	 * these ordinals, so reordering the constants changes every number they return or accept.
	 */
	public enum TIERING_POLICY_CONDITION_OPERATOR {
		GREATER(">", "gt"),                  // greater than
		GREATEROREQUAL(">=", "ge"),          // greater than or equal to
		LESSEROREQUAL("<=", "le"),           // less than or equal to
		LESSER("<", "lt");                   // less than

		private final String symbol; 
		private final String text; 

		/**
		 * Matching goes through the equals(String) overload below, so ">=", "ge" and "GE" all
		 * return GREATEROREQUAL. Unknown or null input matches no constant and returns null.
		 */
		static public TIERING_POLICY_CONDITION_OPERATOR getOperator (String oper)
		{
			for (TIERING_POLICY_CONDITION_OPERATOR tpco : TIERING_POLICY_CONDITION_OPERATOR.values()) 
				if (tpco.equals(oper))
					return tpco;
			return null;
		}

		/**
		 * Any ordinal outside 0 to 3 returns null.
		 */
		static public TIERING_POLICY_CONDITION_OPERATOR getOperator (int ordinal)
		{
			for (TIERING_POLICY_CONDITION_OPERATOR tpco : TIERING_POLICY_CONDITION_OPERATOR.values()) 
				if (tpco.ordinal() == ordinal)
					return tpco;
			return null;
		}

		/**
		 * Uses the same matching as getOperator(String) but returns the ordinal, so "le" gives 2
		 * and an unknown operand gives -1.
		 */
		static public int getOperatorType(String operand) {
			for( TIERING_POLICY_CONDITION_OPERATOR operator : TIERING_POLICY_CONDITION_OPERATOR.values() ) {
				if( operator.equals(operand) ) 
					return operator.ordinal();
			}
			return -1;
		}

		/**
		 * Dispatches on the symbol string, with left as the measured value and right as the
		 * threshold. For example, GREATER.evaluate(5, 3) is true. A NaN on either side makes every
		 * branch false.
		 */
		public boolean evaluate( double left, double right) {	
			boolean correct = false;
			if(symbol.equals("<"))
				correct = (left < right);
			else if(symbol.equals("<="))
				correct = (left <= right);
			else if(symbol.equals(">"))
				correct = (left > right);
			else if(symbol.equals(">="))
				correct = (left >= right);
			return correct;
		}

		private TIERING_POLICY_CONDITION_OPERATOR (String symbol, String text){
			this.symbol = symbol;
			this.text = text;
		}

		public String getOperatorSymbol() {
			return this.symbol;
		}

		public String getOperatorText() {
			return this.text;
		}

		/**
		 * This overloads equals rather than overriding equals(Object), so enum identity is
		 * unchanged; it applies only when the argument's static type is String. The symbol must
		 * match exactly, while the text match ignores case.
		 */
		public boolean equals (String oper)
		{
			if( this.symbol.equals(oper)
					|| this.text.equalsIgnoreCase(oper)) {
				return true;
			}
			return false;
		}

		/**
		 * Returns the symbol instead of the name, so string building shows ">" rather than
		 * "GREATER", as the outer toString relies on.
		 */
		@Override
		public String toString(){
			return symbol;
		}

	}

	/**
	 * getType(int) and getConditionType depend on the ordinals noted beside each constant.
	 */
	public enum TIERING_POLICY_CONDITION_TYPE {
		FORCE,              // 0
		IGNORE,             // 1
		AGE,                // 2
		IODENSITY;          // 3

		static public TIERING_POLICY_CONDITION_TYPE getType(int ordinal)
		{
			for (TIERING_POLICY_CONDITION_TYPE tpct : TIERING_POLICY_CONDITION_TYPE.values()) 
				if (tpct.ordinal() == ordinal)
					return tpct;
			return null;
		}

		/**
		 * Matches names ignoring case, so "age" gives AGE; null or unknown input gives null.
		 */
		static public TIERING_POLICY_CONDITION_TYPE getType(String condition)
		{
			for (TIERING_POLICY_CONDITION_TYPE tpct : TIERING_POLICY_CONDITION_TYPE.values()) 
				if (tpct.name().equalsIgnoreCase(condition))
					return tpct;
			return null;
		}

		static public int getConditionType(String condition) {
			for (TIERING_POLICY_CONDITION_TYPE tpct : TIERING_POLICY_CONDITION_TYPE.values()) 
				if (tpct.name().equalsIgnoreCase(condition))
					return tpct.ordinal();
			return -1;
		}

	}

	/**
	 * Each bucket number is the constant's ordinal plus one, and getEnum(int) must mirror the
	 * numbers given here.
	 */
	public enum TIERING_POLICY_AGE_VALUE {
		DAY1("1DAY", 1),                  // 1 Day
		WEEK1("1WEEK", 2),                // 1 Week
		MONTH1("1MONTH", 3),              // 1 Month
		MONTH2("2MONTHS", 4),             // 2 Months
		MONTH3("3MONTHS", 5),             // 3 Months
		MONTH6("6MONTHS", 6),             // 6 Months
		MONTH9("9MONTHS", 7),             // 9 Months
		YEAR1("1YEAR", 8);                // 1 Year

		String bucketName = null; 
		int bucketNumber = -1; 
		private TIERING_POLICY_AGE_VALUE (String name, int bucket){
			bucketName = name;
			bucketNumber = bucket;
		}
		public String getUserFriendlyName () {
			return bucketName;
		}

		public int getBucketNumber () {
			return bucketNumber;
		}

		static public TIERING_POLICY_AGE_VALUE getEnum (int bucketNumber) {
			switch (bucketNumber) {
			case 1: return DAY1;  
			case 2: return WEEK1; 
			case 3: return MONTH1;
			case 4: return MONTH2;
			case 5: return MONTH3;
			case 6: return MONTH6;
			case 7: return MONTH9;
			case 8: return YEAR1; 
			}
			return null;
		}

		/**
		 * The first constant in declaration order wins. A match is either the whole label ignoring
		 * case or a label that starts with the upper-cased input. So "3months" gives MONTH3, "2M"
		 * gives MONTH2, and "1" gives DAY1, because "1DAY" is checked first.
		 */
		public static TIERING_POLICY_AGE_VALUE getEnum (String bucketName)
		{
			if( bucketName == null ) return null;
			for (TIERING_POLICY_AGE_VALUE tpav : TIERING_POLICY_AGE_VALUE.values()) {
				if( tpav.getUserFriendlyName().equalsIgnoreCase(bucketName) 
				 || tpav.getUserFriendlyName().startsWith(bucketName.toUpperCase()))
					return tpav;
			}

			return null;
		}

	}

	private int conditionID = -1;
	private int policyID = -1;
	private TIERING_POLICY_CONDITION_TYPE conditionType = null;
	private TIERING_POLICY_CONDITION_OPERATOR conditionOperator = null;
	private String conditionValue = null;
	private String conditionValue2 = null;

	/**
	 * Stores the arguments without checks. A null type makes the type-ordinal getter,
	 * getBucketValue and toString throw NullPointerException, and a null operator does the same
	 * for the operator-ordinal getter.
	 */
	public TieringPolicyCondition(int id, int policyID, TIERING_POLICY_CONDITION_TYPE type, TIERING_POLICY_CONDITION_OPERATOR operator, String value, String value2)  {
		this.conditionID = id;
		this.policyID = policyID;
		this.conditionType = type;
		this.conditionOperator = operator;
		this.conditionValue = value;
		this.conditionValue2 = value2;
	}

	public int getConditionID() {
		return conditionID;
	}


	public int getPolicyID() {
		return policyID;
	}

	public int getConditionTypeOrdinal() {
		return conditionType.ordinal();
	}
	public TIERING_POLICY_CONDITION_TYPE getConditionTypeEnum() {
		return conditionType;
	}

	public int getConditionOperatorOrdinal() {
		return conditionOperator.ordinal();
	}

	public TIERING_POLICY_CONDITION_OPERATOR getConditionOperatorEnum() {
		return conditionOperator;
	}

	public String getConditionValue() {
		return conditionValue;

	}

	public String getConditionValue2() {
		return conditionValue2;
	}

	/**
	 * Returns false when conditionValue is null or not numeric, or when the operator is null; the
	 * catch absorbs the NumberFormatException or NullPointerException. For example, a value of
	 * "10" with GREATER and an input of 12.5 gives 12.5 > 10, which is true.
	 */
	public boolean evaluateValue(double value) {
		boolean meetsCondition = false;
		try{
			if( conditionValue != null) {
				Double condVal = Double.valueOf(this.conditionValue);
				meetsCondition =  conditionOperator.evaluate(value, condVal);
			}
		} catch (Exception e){
			meetsCondition = false;
		}
		return meetsCondition;
	}

	/**
	 * Returns -1 unless this is an AGE condition whose second value names a bucket; "6MONTHS"
	 * gives 6.
	 */
	public int getBucketValue () {
		int bucket = -1;
		if( conditionType.equals(TIERING_POLICY_CONDITION_TYPE.AGE) && (conditionValue2 != null)) {
			TIERING_POLICY_AGE_VALUE ageEnum = TIERING_POLICY_AGE_VALUE.getEnum(conditionValue2);
			if( ageEnum != null )
				bucket = ageEnum.getBucketNumber();
		}
		return bucket;
	}


	/**
	 * IODENSITY renders as "IODENSITY > 50", and AGE as "At least 30 % files >= AGE:1WEEK". FORCE
	 * and IGNORE render as just the type name, and a null value is appended as "null".
	 */
	@Override
	public String toString(){ 

		StringBuilder line = new StringBuilder();


		if( conditionType.equals(TIERING_POLICY_CONDITION_TYPE.IODENSITY)) { 
			   line.append(conditionType);
			   line.append(" ");
			   line.append(conditionOperator);
			   line.append(" ");
			   line.append(conditionValue);

		} else if( conditionType.equals(TIERING_POLICY_CONDITION_TYPE.AGE)) {
			line.append("At least ");
			line.append(conditionValue);
			line.append(" % files ");
			line.append(conditionOperator);
			line.append(" ");
			line.append(conditionType);
			line.append(":");
			// When the label is null or unrecognized, getEnum returns null and the raw second
			// value is appended instead.
			TIERING_POLICY_AGE_VALUE ageEnum = TIERING_POLICY_AGE_VALUE.getEnum(conditionValue2);
			line.append(ageEnum != null ? ageEnum.getUserFriendlyName() : conditionValue2);

		} else {
			line.append(conditionType);
		}
		return line.toString();
	}

}
