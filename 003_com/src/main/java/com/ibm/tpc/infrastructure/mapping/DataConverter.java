/*
 * Rewrites selected string values in a table of XML attribute values before they are persisted,
 * using three rule tables keyed by the lower-cased attribute name. Rules are registered with the
 * add methods and dropped with the remove methods. For each string entry, performDataConversion
 * first applies a regex field extraction, then a lookup through a hashtable or a named DBConstants
 * table, and applies an arithmetic calculation only when those left no converted value. Results
 * are gathered in a side table and merged back after the loop, while entries whose conversion
 * fails are removed from the input table.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.log.Level;
import com.ibm.math.BigDecimal;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * 
 * Purpose: To provide a way of converting specific xml attributes into different values 
 *     they will be persisted to the database as
 */
public class DataConverter {

	/**
	 * Passed to the logger as the class identifier of every message.
	 */
	private String classname = "com.ibm.tpc.infrastructure.mapping.DataConverter.java";
	/**
	 * Set only if DBConstants.useLogging is true at construction; log checks that flag before
	 * using it.
	 */
	private ILogger myLogger = null; 
	
	/**
	 * Holds a split pattern and a 1-based index of the field to keep.
	 */
	class RegexAndValue {
		int m_nthField;
		String m_regexString;
		boolean m_initialized;
		
		/**
		 * A null pattern leaves the object uninitialized, so getNthField then always returns null.
		 */
		RegexAndValue(String Regex, int nthField) {
			if ( Regex!=null ) {
				m_regexString = new String(Regex);
				m_nthField = nthField;
				m_initialized = true;
			} else {
				m_initialized = false;
			}
		}
		
		/**
		 * Example: pattern ":" and field 2 on "a:b:c" splits into three parts; 3 > 1, so "b" is
		 * returned. Asking for field 4 gives 3 > 3, which is false, so the result is null.
		 */
		String getNthField(String value) {
			if ( !m_initialized ) return null;
			String[] splittedString = value.split(m_regexString);
			if ( splittedString.length > m_nthField -1 ) {
				return splittedString[m_nthField-1];
			}
			return null;
		}
	}

	/**
	 * Holds an operator and an operand; the operand is parsed once, at registration time.
	 */
	class OperatorAndValue {
		public BigDecimal cValue;
		public String cOperator;
		
		OperatorAndValue(String pOperator, String pValue) {
			cValue = new BigDecimal(pValue);
			cOperator = pOperator;
		}
		
		/**
		 * Example: operator "*" with operand "1024" turns "4" into "4096". Any operator other than
		 * the four listed returns the input unchanged.
		 */
		public String getCalculatedResultValue(String pValue) {
			BigDecimal pValueBigDecimal = new BigDecimal(pValue);
			if ( cOperator.equals("+") ) {
				return pValueBigDecimal.add(cValue).toString();
			} else if ( cOperator.equals("-") ) {
				return pValueBigDecimal.subtract(cValue).toString();
			} else if ( cOperator.equals("*") ) {
				return pValueBigDecimal.multiply(cValue).toString();
			} else if ( cOperator.equals("/") ) {
				return pValueBigDecimal.divide(cValue).toString();
			} else {
				return pValue;
			}
		}
	}
	
	/**
	 * Simple entries are either a Hashtable that maps a lower-cased value to its converted value,
	 * or a String that names a lookup resolved by DBConstants.getValueFromKey.
	 */
	Hashtable m_simpleDataConversions;
	Hashtable m_complexDataConversions;
	Hashtable m_calculationDataConversions;
	
	DataConverter() { 
		m_simpleDataConversions = new Hashtable();
		m_complexDataConversions = new Hashtable();
		m_calculationDataConversions = new Hashtable();
		if ( DBConstants.useLogging ) { 
			myLogger = DBConstants.getLogger(); 
		}
	}
	
	/**
	 * 
	 * @param xmlAttribute
	 * @param operator
	 * @param value
	 */
	void addCalculationDataConversion(String xmlAttribute, String operator, String value ) {
		// A second registration for the same attribute replaces the first.
		m_calculationDataConversions.put(xmlAttribute.toLowerCase(),new OperatorAndValue(operator, value));
	}
	
	/**
	 * 
	 * @param xmlAttribute
	 * @param conversionTable
	 */
	void addSimpleDataConversion(String xmlAttribute, Hashtable conversionTable ) {
		m_simpleDataConversions.put(xmlAttribute.toLowerCase(),conversionTable);
	}
	
	/**
	 * 
	 * @param xmlAttribute
	 * @param conversionName
	 */
	void addSimpleDataConversion(String xmlAttribute, String conversionName ) {
		// Both overloads share one table, so this replaces any Hashtable rule for the attribute;
		// performDataConversion tells the two apart with instanceof.
		m_simpleDataConversions.put(xmlAttribute.toLowerCase(),conversionName);
	}
	
	/**
	 * 
	 * @param xmlAttribute
	 * @param regexString
	 * @param nthField
	 */
	void addComplexDataConversion(String xmlAttribute, String regexString, int nthField) {
		m_complexDataConversions.put(xmlAttribute.toLowerCase(), new RegexAndValue(regexString, nthField));
	}
	
	/**
	 * 
	 * @param xmlAttribute
	 */
	void removeSimpleAndComplexDataConversion(String xmlAttribute) {
		String lcatt = xmlAttribute.toLowerCase();
		m_complexDataConversions.remove(lcatt);
		m_simpleDataConversions.remove(lcatt);
	}
	
   /**
     * 
     * @param xmlAttribute
     */
    void removeCalculationDataConversion(String xmlAttribute) {
        m_calculationDataConversions.remove(xmlAttribute.toLowerCase());
    }
    /**
	 * 
	 * @param xmlAttribute
	 */
	void removeSimpleDataConversion(String xmlAttribute) {
		m_simpleDataConversions.remove(xmlAttribute.toLowerCase());
	}
	
	/**
	 * 
	 * @param xmlAttribute
	 */
	void removeComplexDataConversion(String xmlAttribute) {
		m_complexDataConversions.remove(xmlAttribute.toLowerCase());
	}
	
	/**
	 * 
	 * @param htValues
	 */
	void performDataConversion(Hashtable htValues) {
		String methodname = "performDataConversion(Hashtable htValues)";
		// Converted values are collected here and merged after the loop, so htValues is changed
		// during iteration only through the iterator.
		Hashtable temp = new Hashtable();
	    	Iterator xmlIterator = htValues.keySet().iterator();
	    	
	   
	    		while(xmlIterator.hasNext()) {
	    		    String xmlTagName = (String) xmlIterator.next();
	    		    // Rule tables are looked up by the lower-cased name, but results are written
	    		    // back under the original key.
	    		    String lcXmlTagName = xmlTagName.toLowerCase();
		    		Object xmlValueObject = htValues.get(xmlTagName);
		    		// Non-String values get no conversion and stay in htValues unchanged.
		    		if ( xmlValueObject!=null && xmlValueObject instanceof String ) {
			    		String xmlValue = (String) xmlValueObject;
			    		String convertedValue = null;
			    		RegexAndValue rval;
				    		// When the field extraction succeeds, the extracted field becomes the
				    		// input to the simple lookup and to the calculation.
				    		if ( (rval =  (RegexAndValue) m_complexDataConversions.get(lcXmlTagName)) !=null ) {
				    			convertedValue = rval.getNthField(xmlValue);
				    			if ( convertedValue!=null && convertedValue.length() > 0 ) {
				    				log(IRecordType.TYPE_INFO, methodname, "For xmlTag " + xmlTagName + ", converting \"" + xmlValue + "\" to \"" + convertedValue + "\"");
				    				xmlValue = convertedValue;
				    			} else {
				    				// An empty extracted field is treated the same as a missing
				    				// field.
				    				convertedValue = null;
				    				xmlIterator.remove();
				    				log(IRecordType.TYPE_WARNING, methodname, "For xmlTag " + xmlTagName + ", \"" + xmlValue + "\" did not contain the appropriate token to get desired value.  This mapping will be removed from info to be persisted.");
				    			}
				    		}
				    	 
				    		Object simpleConversion;
				    		if( (simpleConversion =  m_simpleDataConversions.get(lcXmlTagName)) !=null ) {
				    		    
				    			if ( simpleConversion instanceof Hashtable ) {
				    			    // Keys of the lookup table must be lower case, because the
				    			    // value is lower-cased before the lookup.
				    			    convertedValue = (String) ((Hashtable)simpleConversion).get(xmlValue.toLowerCase());
				    				log(IRecordType.TYPE_INFO, methodname, "For xmlTag " + xmlTagName + ", converting \"" + xmlValue + "\" to \"" + convertedValue + "\"");
				    			} else {
				    			    convertedValue = DBConstants.getValueFromKey((String)simpleConversion, xmlValue.toLowerCase());
				    			    log(IRecordType.TYPE_INFO, methodname, "For xmlTag " + xmlTagName + ", converting \"" + xmlValue + "\" to \"" + convertedValue + "\"");
				    			}
				    			if ( convertedValue == null ) {
				    				if ( htValues.containsKey(xmlTagName) ) {
				    					xmlIterator.remove();
				    				}
				    				log(IRecordType.TYPE_WARNING, methodname, "For xmlTag " + xmlTagName + ", \"" + xmlValue.toLowerCase() + "\" was not found in the specified lookup hashtable.  This mapping will be removed from info to be persisted.");	
				    			}
				    		}
				    
				    		
				    		// The calculation runs only when no earlier rule produced a value.
				    		if ( convertedValue != null ) {
				    			temp.put(xmlTagName, convertedValue);
				    		} else {
				    		    OperatorAndValue oval; 
				    		    if ( (oval =  (OperatorAndValue) m_calculationDataConversions.get(lcXmlTagName)) !=null ) {
				    		        convertedValue = oval.getCalculatedResultValue(xmlValue);
				    		        if ( convertedValue!=null && convertedValue.length() > 0 ) {
				    		            log(IRecordType.TYPE_INFO, methodname, "For xmlTag " + xmlTagName + ", calculated \"" + xmlValue + "\" to \"" + convertedValue + "\"");
				    		            temp.put(xmlTagName, convertedValue);
					    			} else {
					    				xmlIterator.remove();
					    				log(IRecordType.TYPE_WARNING, methodname, "For xmlTag " + xmlTagName + ", \"" + xmlValue + "\" did not contain the appropriate token to get desired value.  This mapping will be removed from info to be persisted.");
					    			}
				    		    }
				    		}
		    		}
		    	}
	    	
	    	// Overwrites the original values with the converted ones under the same keys; removed
	    	// entries stay removed because temp holds only successful conversions.
	    	htValues.putAll(temp);
	}
	
	
    	private void log (Level level, String methodname, String msg) {
        	// Short-circuit evaluation keeps the logger untouched when logging is disabled.
        	if ( DBConstants.useLogging && myLogger.isLogging() ) {
        		myLogger.text( level, classname, methodname, msg );
        	}
        }
    	
}
