/*
 * Decides whether a single value passes a set of conditions: a Filter holds an ordered list of
 * predicate objects and reports a match only when every one accepts the value. The nested
 * predicate classes cover case-insensitive string equality and substring tests, numeric
 * comparisons against a fixed double or long, and comparisons of PropertyValue objects. The
 * PropertyValue predicates first reject null or unset operands, then hand off to a private helper
 * that switches on the reference operand's case and reads both operands through the matching
 * getter. Each PropertyValue predicate also offers a static form, so a one-off comparison needs no
 * filter instance.
 */
package com.ibm.srm.utils.api;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.PropertyValue.ValueCase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Type parameter T ties the chain to one kind of predicate, so a Filter<String> only accepts
 * string predicates.
 */
public class Filter<T> {
	/**
	 * Created by the first non-null addFilter call and null until then; matches reads a null or
	 * empty chain as no match.
	 */
	private List<BaseFilter<T>> chain = null;
	
	/**
	 * Contract for one condition: return true when the value satisfies it. Each implementation
	 * holds only the operand fixed at construction.
	 */
	private static abstract class BaseFilter<T> {
		public abstract boolean matches(T value);
	}
	
	/**
	 * Appends to the end of the chain and returns this, so calls can be chained, e.g. new
	 * Filter<Long>().addFilter(a).addFilter(b). Adding the same instance twice just evaluates it
	 * twice.
	 */
	public Filter<T> addFilter(BaseFilter<T> filter) {
		// Dropping a null predicate here means the loop in matches never meets a null element.
		if (filter == null) { return this; }
		if (chain == null) { chain = new ArrayList<BaseFilter<T>>(); }
		chain.add(filter);
		return this;
	}
	
	/**
	 * Combines the chain with logical AND in insertion order and stops at the first predicate that
	 * rejects, so later predicates do not run for that value.
	 */
	public boolean matches(T value) {
		// A null value fails before any predicate sees it.
		if (value == null) { return false; }
		// An empty filter matches nothing rather than everything, so a caller wanting to accept
		// all values cannot rely on an empty chain.
		if (chain == null || chain.isEmpty()) { return false; }
		for (BaseFilter<T> filter : chain) {
			if (!filter.matches(value)) { return false; }
		}
		return true;
	}
	
	/**
	 * Case-insensitive equality: with operand "Online", both "online" and "ONLINE" match.
	 */
	public static class StringEqualsFilter extends BaseFilter<String> {
		private String compareTo = null;
		
		public StringEqualsFilter(String compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(String value) {
			// A null on either side is a non-match, so a filter built with a null operand accepts
			// nothing.
			return value != null && compareTo  != null && value.equalsIgnoreCase(compareTo);
		}
	}
	
	public static class StringNotEqualsFilter extends BaseFilter<String> {
		private String compareTo = null;
		
		public StringNotEqualsFilter(String compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(String value) {
			// Both sides must be non-null, so a null value is rejected here too; with operand "a",
			// "A" is rejected and "b" accepted.
			return value != null && compareTo != null && !value.equalsIgnoreCase(compareTo);
		}
	}
	
	/**
	 * Case-insensitive substring test: with operand "Pool", "mypool_01" matches.
	 */
	public static class StringContainsFilter extends BaseFilter<String> {
		private String compareTo = null;
		
		public StringContainsFilter(String compareTo) {
			// The operand is lower-cased once here, so each matches call only lower-cases the
			// incoming value; a null operand leaves the field null.
			if (compareTo != null) { 
				this.compareTo = compareTo.toLowerCase(); 
			}
		}
		
		@Override
		public boolean matches(String value) {
			return value != null && compareTo != null && value.toLowerCase().contains(compareTo);
		}
	}
	
	/**
	 * Inverse of the substring test: with operand "tmp", "/data" matches and "/TMP/x" does not.
	 */
	public static class StringNotContainsFilter extends BaseFilter<String> {
		private String compareTo = null;
		
		public StringNotContainsFilter(String compareTo) {
			if (compareTo != null) { 
				this.compareTo = compareTo.toLowerCase(); 
			}
		}
		
		@Override
		public boolean matches(String value) {
			// A null value or operand gives false, so nulls fail both the contains and the
			// not-contains test.
			return value != null && compareTo != null && !value.toLowerCase().contains(compareTo);
		}
	}
	
	/**
	 * Compares with primitive ==, so positive and negative zero are equal, and NaN equals nothing,
	 * not even a NaN operand.
	 */
	public static class DoubleEqualsFilter extends BaseFilter<Double> {
		private double compareTo;
		
		public DoubleEqualsFilter(double val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Double value) {
			// Unboxing happens only after the null check, so a null Double gives false instead of
			// throwing.
			return value != null && value.doubleValue() == compareTo;
		}
	}
	
	public static class DoubleNotEqualsFilter extends BaseFilter<Double> {
		private double compareTo;
		
		public DoubleNotEqualsFilter(double val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Double value) {
			// Under primitive !=, a NaN value matches any operand, including NaN.
			return value != null && value.doubleValue() != compareTo;
		}
	}
	
	/**
	 * Strict upper bound: with operand 5.0, 4.9 matches and 5.0 does not, while the <= variant
	 * below accepts both.
	 */
	public static class DoubleLessThanFilter extends BaseFilter<Double> {
		private double compareTo;
		
		public DoubleLessThanFilter(double val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Double value) {
			return value != null && value < compareTo;
		}
	}
	
	public static class DoubleLessThanEqualsFilter extends BaseFilter<Double> {
		private double compareTo;
		
		public DoubleLessThanEqualsFilter(double val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Double value) {
			return value != null && value <= compareTo;
		}
	}
	
	/**
	 * Mirrors the less-than pair: with operand 5.0, the value 5.0 passes only the >= variant.
	 */
	public static class DoubleGreaterThanFilter extends BaseFilter<Double> {
		private double compareTo;
		
		public DoubleGreaterThanFilter(double val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Double value) {
			return value != null && value > compareTo;
		}
	}
	
	public static class DoubleGreaterThanEqualsFilter extends BaseFilter<Double> {
		private double compareTo;
		
		public DoubleGreaterThanEqualsFilter(double val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Double value) {
			return value != null && value >= compareTo;
		}
	}
	
	/**
	 * The long variants repeat the double predicates on whole numbers, so no rounding enters the
	 * comparison.
	 */
	public static class LongEqualsFilter extends BaseFilter<Long> {
		private long compareTo;
		
		public LongEqualsFilter(long val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Long value) {
			// Unboxed only after the null check; a null Long is rejected.
			return value != null && value.longValue() == compareTo;
		}
	}
	
	public static class LongNotEqualsFilter extends BaseFilter<Long> {
		private long compareTo;
		
		public LongNotEqualsFilter(long val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Long value) {
			return value != null && value.longValue() != compareTo;
		}
	}
	
	/**
	 * With operand 10, the < filter accepts 9 but not 10, while the <= filter below accepts both.
	 */
	public static class LongLessThanFilter extends BaseFilter<Long> {
		private long compareTo;
		
		public LongLessThanFilter(long val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Long value) {
			return value != null && value < compareTo;
		}
	}
	
	public static class LongLessThanEqualsFilter extends BaseFilter<Long> {
		private long compareTo;
		
		public LongLessThanEqualsFilter(long val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Long value) {
			return value != null && value <= compareTo;
		}
	}
	
	/**
	 * With operand 10, 11 passes both greater-than forms and 10 passes only the >= form.
	 */
	public static class LongGreaterThanFilter extends BaseFilter<Long> {
		private long compareTo;
		
		public LongGreaterThanFilter(long val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Long value) {
			return value != null && value > compareTo;
		}
	}
	
	public static class LongGreaterThanEqualsFilter extends BaseFilter<Long> {
		private long compareTo;
		
		public LongGreaterThanEqualsFilter(long val) {
			this.compareTo = val;
		}
		
		@Override
		public boolean matches(Long value) {
			return value != null && value >= compareTo;
		}
	}
	
	/**
	 * Shared comparison logic for the PropertyValue predicates. Each method dispatches on the case
	 * of the second operand and reads the first through the same typed getter, so the first
	 * operand is expected to hold the same kind of value. Any case not listed falls to default and
	 * gives false.
	 */
	private static class PropertyValueUtils {
		public static boolean equals(PropertyValue value, PropertyValue compareTo) {
			if (value == null || compareTo == null) { return false; }
			// The reference operand decides the kind of comparison, e.g. an INTVALUE reference
			// compares getIntValue on both sides.
			switch(compareTo.getValueCase()) {
			case BOOLEANVALUE:
			{
				return value.isBooleanValue() == compareTo.isBooleanValue();
			}
			case BYTEVALUE:
			{
				return value.getByteValue() == compareTo.getByteValue();
			}
			case DATEVALUE:
			{
				// Date.equals compares the two millisecond instants.
				return value.getDateValue().equals(compareTo.getDateValue());
			}
			case DOUBLEVALUE:
			{
				// Numeric cases use exact primitive equality with no tolerance, so doubles
				// computed as 0.1+0.2 and written as 0.3 are not equal.
				return value.getDoubleValue() == compareTo.getDoubleValue();
			}
			case FLOATVALUE:
			{
				return value.getFloatValue() == compareTo.getFloatValue();
			}
			case INTVALUE:
			{
				return value.getIntValue() == compareTo.getIntValue();
			}
			case LONGVALUE:
			{
				return value.getLongValue() == compareTo.getLongValue();
			}
			case SHORTVALUE:
			{
				return value.getShortValue() == compareTo.getShortValue();
			}
			case STRINGVALUE:
			{
				String val = value.getStringValue();
				String comp = compareTo.getStringValue();
				// Strings compare case-insensitively, and a null string on either side is a
				// non-match.
				return (val != null) && (comp != null) ? val.equalsIgnoreCase(comp) : false;
			}
			default:
				return false;
			}
		}
		
		/**
		 * Same dispatch as equals with each test negated, except that null strings still give
		 * false, so a null string is neither equal nor unequal.
		 */
		public static boolean notEquals(PropertyValue value, PropertyValue compareTo) {
			if (value == null || compareTo == null) { return false; }
			switch(compareTo.getValueCase()) {
			case BOOLEANVALUE:
			{
				return value.isBooleanValue() != compareTo.isBooleanValue();
			}
			case BYTEVALUE:
			{
				return value.getByteValue() != compareTo.getByteValue();
			}
			case DATEVALUE:
			{
				return !value.getDateValue().equals(compareTo.getDateValue());
			}
			case DOUBLEVALUE:
			{
				return value.getDoubleValue() != compareTo.getDoubleValue();
			}
			case FLOATVALUE:
			{
				return value.getFloatValue() != compareTo.getFloatValue();
			}
			case INTVALUE:
			{
				return value.getIntValue() != compareTo.getIntValue();
			}
			case LONGVALUE:
			{
				return value.getLongValue() != compareTo.getLongValue();
			}
			case SHORTVALUE:
			{
				return value.getShortValue() != compareTo.getShortValue();
			}
			case STRINGVALUE:
			{
				String val = value.getStringValue();
				String comp = compareTo.getStringValue();
				return (val != null) && (comp != null) ? !val.equalsIgnoreCase(comp) : false;
			}
			default:
				return false;
			}
		}
		
		/**
		 * Ordering exists only for numeric and date cases; BOOLEANVALUE and STRINGVALUE references
		 * fall to default, so a boolean or string bound never matches.
		 */
		public static boolean lessThanEquals(PropertyValue value, PropertyValue compareTo) {
			if (value == null || compareTo == null) { return false; }
			switch(compareTo.getValueCase()) {
			case BYTEVALUE:
			{
				return value.getByteValue() <= compareTo.getByteValue();
			}
			case DATEVALUE:
			{
				Date val = value.getDateValue();
				Date comp = compareTo.getDateValue();
				// Dates are ordered by getTime milliseconds, and a null date on either side gives
				// false.
				return (val != null) && (comp != null) ? val.getTime() <= comp.getTime() : false;
			}
			case DOUBLEVALUE:
			{
				return value.getDoubleValue() <= compareTo.getDoubleValue();
			}
			case FLOATVALUE:
			{
				return value.getFloatValue() <= compareTo.getFloatValue();
			}
			case INTVALUE:
			{
				return value.getIntValue() <= compareTo.getIntValue();
			}
			case LONGVALUE:
			{
				return value.getLongValue() <= compareTo.getLongValue();
			}
			case SHORTVALUE:
			{
				return value.getShortValue() <= compareTo.getShortValue();
			}
			default:
				return false;
			}
		}
		
		/**
		 * Mirror of lessThanEquals with the inequality reversed, with the same supported cases and
		 * null-date rule.
		 */
		public static boolean greaterThanEquals(PropertyValue value, PropertyValue compareTo) {
			if (value == null || compareTo == null) { return false; }
			switch(compareTo.getValueCase()) {
			case BYTEVALUE:
			{
				return value.getByteValue() >= compareTo.getByteValue();
			}
			case DATEVALUE:
			{
				Date val = value.getDateValue();
				Date comp = compareTo.getDateValue();
				return (val != null) && (comp != null) ? val.getTime() >= comp.getTime() : false;
			}
			case DOUBLEVALUE:
			{
				return value.getDoubleValue() >= compareTo.getDoubleValue();
			}
			case FLOATVALUE:
			{
				return value.getFloatValue() >= compareTo.getFloatValue();
			}
			case INTVALUE:
			{
				return value.getIntValue() >= compareTo.getIntValue();
			}
			case LONGVALUE:
			{
				return value.getLongValue() >= compareTo.getLongValue();
			}
			case SHORTVALUE:
			{
				return value.getShortValue() >= compareTo.getShortValue();
			}
			default:
				return false;
			}
		}
		
		/**
		 * Strict form: equal values give false, e.g. two INTVALUE 7s.
		 */
		public static boolean lessThan(PropertyValue value, PropertyValue compareTo) {
			if (value == null || compareTo == null) { return false; }
			switch(compareTo.getValueCase()) {
			case BYTEVALUE:
			{
				return value.getByteValue() < compareTo.getByteValue();
			}
			case DATEVALUE:
			{
				Date val = value.getDateValue();
				Date comp = compareTo.getDateValue();
				return (val != null) && (comp != null) ? val.getTime() < comp.getTime() : false;
			}
			case DOUBLEVALUE:
			{
				return value.getDoubleValue() < compareTo.getDoubleValue();
			}
			case FLOATVALUE:
			{
				return value.getFloatValue() < compareTo.getFloatValue();
			}
			case INTVALUE:
			{
				return value.getIntValue() < compareTo.getIntValue();
			}
			case LONGVALUE:
			{
				return value.getLongValue() < compareTo.getLongValue();
			}
			case SHORTVALUE:
			{
				return value.getShortValue() < compareTo.getShortValue();
			}
			default:
				return false;
			}
		}
		
		/**
		 * Strict form: a date value must be later than the reference date by at least one
		 * millisecond.
		 */
		public static boolean greaterThan(PropertyValue value, PropertyValue compareTo) {
			if (value == null || compareTo == null) { return false; }
			switch(compareTo.getValueCase()) {
			case BYTEVALUE:
			{
				return value.getByteValue() > compareTo.getByteValue();
			}
			case DATEVALUE:
			{
				Date val = value.getDateValue();
				Date comp = compareTo.getDateValue();
				return (val != null) && (comp != null) ? val.getTime() > comp.getTime() : false;
			}
			case DOUBLEVALUE:
			{
				return value.getDoubleValue() > compareTo.getDoubleValue();
			}
			case FLOATVALUE:
			{
				return value.getFloatValue() > compareTo.getFloatValue();
			}
			case INTVALUE:
			{
				return value.getIntValue() > compareTo.getIntValue();
			}
			case LONGVALUE:
			{
				return value.getLongValue() > compareTo.getLongValue();
			}
			case SHORTVALUE:
			{
				return value.getShortValue() > compareTo.getShortValue();
			}
			default:
				return false;
			}
		}
		
		/**
		 * Only a STRINGVALUE reference is supported; other cases give false. Both operands must be
		 * non-null, which the filter classes check before calling.
		 */
		public static boolean contains(PropertyValue value, PropertyValue compareTo) {
			switch(compareTo.getValueCase()) {
			case STRINGVALUE:
			{
				String val = value.getStringValue();
				String comp = compareTo.getStringValue();
				// Both strings are lower-cased on every call, so "Disk" contains "IS".
				return (val != null) && (comp != null) ? val.toLowerCase().contains(comp.toLowerCase()) : false;
			}
			default:
				return false;
			}
		}
		
		public static boolean notContains(PropertyValue value, PropertyValue compareTo) {
			switch(compareTo.getValueCase()) {
			case STRINGVALUE:
			{
				String val = value.getStringValue();
				String comp = compareTo.getStringValue();
				// A null string on either side gives false, not true.
				return (val != null) && (comp != null) ? !val.toLowerCase().contains(comp.toLowerCase()) : false;
			}
			default:
				return false;
			}
		}
		
		/**
		 * Case-insensitive full-string regular-expression test against a STRINGVALUE pattern.
		 */
		public static boolean regex(PropertyValue value, PropertyValue compareTo) {
			switch(compareTo.getValueCase()) {
			case STRINGVALUE:
			{
				String val = value.getStringValue();
				String comp = compareTo.getStringValue();
				if ((val != null) && (comp != null)) {
					// The pattern is compiled on every call, and a malformed pattern throws
					// PatternSyntaxException out of matches.
					Pattern pattern = Pattern.compile(compareTo.getStringValue(), Pattern.CASE_INSENSITIVE);
					Matcher matcher = pattern.matcher(value.getStringValue());
					// matches() requires the whole string to fit the pattern, so "srv.*" accepts
					// "SRV01" but not "my-srv01"; a substring search needs a leading ".*".
					return matcher.matches();
				} else {
					return false;
				}
			}
			default:
				return false;
			}
		}
		
		/**
		 * Decides whether the change from origValue to newValue reaches a percentage threshold.
		 * The numeric kind comes from origValue, and newValue is read with the same getter.
		 */
		public static boolean percentChange(PropertyValue origValue, PropertyValue newValue, PropertyValue percentChange) {
			if (newValue == null || origValue == null || percentChange == null) { return false; }
			
			// Change relative to the original: orig 50, new 60 gives (60-50)/50*100 = 20.
			double deltaPercent;
			switch (origValue.getValueCase()) {
			case BYTEVALUE:
				// For integer kinds the difference is taken in integer arithmetic and only the
				// division in double. When the original is 0, the result is the new value times
				// 100, so orig 0 and new 3 gives 300.
				deltaPercent = (origValue.getByteValue() != 0) ? ((newValue.getByteValue() - origValue.getByteValue()) / (double)origValue.getByteValue()) * 100 : ((double)newValue.getByteValue()) * 100;
				break;
			case DOUBLEVALUE:
				// Same formula in double: orig 2.0 and new 1.5 give -25.
				deltaPercent = (origValue.getDoubleValue() != 0) ? ((newValue.getDoubleValue() - origValue.getDoubleValue()) / origValue.getDoubleValue()) * 100 : newValue.getDoubleValue() * 100;
				break;
			case FLOATVALUE:
				deltaPercent = (origValue.getFloatValue() != 0) ? ((newValue.getFloatValue() - origValue.getFloatValue()) / origValue.getFloatValue()) * 100.0 : newValue.getFloatValue() * 100.0;
				break;
			case INTVALUE:
				deltaPercent = (origValue.getIntValue() != 0) ? ((newValue.getIntValue() - origValue.getIntValue()) / (double)origValue.getIntValue()) * 100 : ((double)newValue.getIntValue()) * 100;
				break;
			case LONGVALUE:
				deltaPercent = (origValue.getLongValue() != 0) ? ((newValue.getLongValue() - origValue.getLongValue()) / (double)origValue.getLongValue()) * 100 : ((double)newValue.getLongValue()) * 100;
				break;
			case SHORTVALUE:
				deltaPercent = (origValue.getShortValue() != 0) ? ((newValue.getShortValue() - origValue.getShortValue()) / (double)origValue.getShortValue()) * 100 : ((double)newValue.getShortValue()) * 100;
				break;
			// Boolean, string and date originals have no percentage and give false.
			default:
				return false;
			}
			
			double compareTo;
			// The threshold may be any numeric kind but byte and is widened to double; a byte
			// threshold falls to default and gives false.
			switch (percentChange.getValueCase()) {
			case DOUBLEVALUE:
				compareTo = percentChange.getDoubleValue();
				break;
			case FLOATVALUE:
				compareTo = percentChange.getFloatValue();
				break;
			case INTVALUE:
				compareTo = percentChange.getIntValue();
				break;
			case LONGVALUE:
				compareTo = percentChange.getLongValue();
				break;
			case SHORTVALUE:
				compareTo = percentChange.getShortValue();
				break;
			default:
				return false;
			}
			
			// The sign of the threshold picks the direction. A non-negative threshold asks for a
			// rise of at least that much (20 >= 10 matches), a negative one for a strictly larger
			// fall (-25 < -10 matches, -10 does not). A threshold of 0 matches any non-negative
			// change, including none.
			if (compareTo >= 0) {
				return deltaPercent >= compareTo;
			} else {
				return deltaPercent < compareTo;
			}
		}
	}
	
	/**
	 * Equality predicate over PropertyValue; the comparison follows the operand's value case, so
	 * the filtered value should hold the same kind.
	 */
	public static class PropertyValueEqualsFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueEqualsFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			// Null or unset values on either side are rejected before the helper runs, so the
			// helper only sees populated operands.
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.equals(value, compareTo);
		}
		
		/**
		 * The same test without a filter instance, for a single comparison of two values.
		 */
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.equals(value, compareTo);
		}
	}
	
	/**
	 * Inequality predicate; null or unset operands are rejected, so an unset value is neither
	 * equal nor unequal to anything.
	 */
	public static class PropertyValueNotEqualsFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueNotEqualsFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.notEquals(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.notEquals(value, compareTo);
		}
	}
	
	/**
	 * Substring predicate that can only match when the operand holds a string; other operand kinds
	 * never match.
	 */
	public static class PropertyValueContainsFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueContainsFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.contains(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.contains(value, compareTo);
		}
	}
	
	/**
	 * Negated substring predicate with the same string-only rule: with operand "tmp", "data"
	 * matches, while a null, unset or non-string operand never does.
	 */
	public static class PropertyValueNotContainsFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueNotContainsFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.notContains(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.notContains(value, compareTo);
		}
	}
	
	/**
	 * Inclusive upper bound: with an INTVALUE operand of 100, a value of 100 matches.
	 */
	public static class PropertyValueLessThanEqualsFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueLessThanEqualsFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.lessThanEquals(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.lessThanEquals(value, compareTo);
		}
	}
	
	/**
	 * Inclusive lower bound over numeric or date values.
	 */
	public static class PropertyValueGreaterThanEqualsFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueGreaterThanEqualsFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.greaterThanEquals(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.greaterThanEquals(value, compareTo);
		}
	}
	
	/**
	 * Exclusive upper bound; with date operands the value must be strictly earlier.
	 */
	public static class PropertyValueLessThanFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueLessThanFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.lessThan(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.lessThan(value, compareTo);
		}
	}
	
	/**
	 * Exclusive lower bound; with date operands the value must be strictly later.
	 */
	public static class PropertyValueGreaterThanFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueGreaterThanFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.greaterThan(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.greaterThan(value, compareTo);
		}
	}
	
	/**
	 * The operand is a STRINGVALUE holding a regular expression, tested against the whole value
	 * string while ignoring case.
	 */
	public static class PropertyValueRegexFilter extends BaseFilter<PropertyValue> {
		private PropertyValue compareTo = null;
		
		public PropertyValueRegexFilter(PropertyValue compareTo) {
			this.compareTo = compareTo;
		}
		
		@Override
		public boolean matches(PropertyValue value) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.regex(value, compareTo);
		}
		
		public static boolean matches(PropertyValue value, PropertyValue compareTo) {
			return (value != null && value.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.regex(value, compareTo);
		}
	}
	
	/**
	 * Tests the relative change between the filtered value, taken as the original, and a stored
	 * new value.
	 */
	public static class PropertyValuePercentChangeFilter extends BaseFilter<PropertyValue> {
		/**
		 * The new value against which the filtered original is measured.
		 */
		private PropertyValue compareTo = null;
		/**
		 * Threshold in percent, e.g. INTVALUE 10 for a rise of at least 10 percent or -10 for a
		 * fall below minus 10 percent.
		 */
		private PropertyValue percentChange = null;
		
		public PropertyValuePercentChangeFilter(PropertyValue compareTo, PropertyValue percentChange) {
			this.compareTo = compareTo;
			this.percentChange = percentChange;
		}

		@Override
		public boolean matches(PropertyValue origValue) {
			// The filtered value is passed as the original and compareTo as the new value, so the
			// change is measured from the value toward the stored operand. The threshold must be
			// non-null, since only its case is checked here.
			return (origValue != null && origValue.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(compareTo  != null && compareTo.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(percentChange.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.percentChange(origValue, compareTo, percentChange);
		}
		
		/**
		 * Static form with explicit original and new values; argument order matters, because
		 * swapping them changes the base of the percentage.
		 */
		public static boolean matches(PropertyValue origValue, PropertyValue newValue, PropertyValue percentChange) {
			return (origValue != null && origValue.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(newValue  != null && newValue.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					(percentChange.getValueCase() != ValueCase.VALUE_NOT_SET) && 
					PropertyValueUtils.percentChange(origValue, newValue, percentChange);
		}
	}
	
}
