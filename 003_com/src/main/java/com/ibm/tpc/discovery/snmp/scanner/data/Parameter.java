package com.ibm.tpc.discovery.snmp.scanner.data;

/**
* This class represents the parameter value from the output xml by a SNMP scanner.
*
 */

public class Parameter {

/**
	 * The name of the parameter
	 */

	private String Name = null;
	
/**
	 * The value of the parameter
	 */

	private String Value = null;
	
/**
	 * default constructor
	 */
	
	public Parameter(){}
	
	/**
	 * constructor with assigned name and value
         * @param aName String
         * @param aValue String
	 */
	
	public Parameter(String aName, String aValue){
		
		Name = aName;
		Value = aValue;
	}
	
   /**
	 * return the name of the parameter
         * @return String
	 */

	public String getName(){
		return Name;
	}

/**
	 * return the value of the parameter
         * @return String
	 */
	
	public String getActualValue(){
	    return Value;
	}
	
/**
	 * return the value with xml styles
         * @return String
	 */
	
	public String getValue(){
	    // A null Value is treated as empty, so calling this before a value is set returns an
	    // empty string.
	    String value = (Value == null) ? "" : Value;
	    char ltc = '<';
	    char gtc = '>';
	    char ampc = '&';
	    char quot = '\"';
	    String newline = new String();
	    
	    // Each special character is escaped unless the text starting at it already equals its own
	    // entity, so escaping twice does not double-escape.
	    for(int k = 0; k < value.length(); k++){
	        if(value.charAt(k) == ltc){
	            if(value.substring(k,value.length()).length() >= 4){
	                // Example: "a<b" becomes "a&lt;b", while a '<' followed by "lt;" is copied
	                // through unchanged.
	                if(!value.substring(k,k+4).equals("&lt;"))
	                    newline = newline.concat("&lt;");
	                else
	                    newline = newline.concat(String.valueOf(value.charAt(k)));
	            }else{
	                newline = newline.concat("&lt;");
	            }
	            
	        }else if(value.charAt(k) == gtc){
	            // The length guard keeps substring(k,k+4) inside the string; shorter tails are
	            // always escaped.
	            if(value.substring(k,value.length()).length() >= 4){
	                if(!value.substring(k,k+4).equals("&gt;"))
	                    newline = newline.concat("&gt;");
	                else
	                    newline = newline.concat(String.valueOf(value.charAt(k)));
	            }else{
	                newline = newline.concat("&gt;");
	            }
	            
	        }else if(value.charAt(k) == ampc){
	            // The ampersand check needs five characters because "&amp;" is five long; "&lt;"
	            // stays as it is.
	            if(value.substring(k,value.length()).length() >= 5){
	                if(!value.substring(k,k+5).equals("&amp;"))
	                    newline = newline.concat("&amp;");
	                else
	                    newline = newline.concat(String.valueOf(value.charAt(k)));
	            }else{
	                newline = newline.concat("&amp;");
	            }
	            
	        }else if(value.charAt(k) == quot){
	            // Only double quotes are escaped here; single quotes are copied unchanged.
	            if(value.substring(k,value.length()).length() >= 6){
	                if(!value.substring(k,k+6).equals("&quot;"))
	                    newline = newline.concat("&quot;");
	                else
	                    newline = newline.concat(String.valueOf(value.charAt(k)));
	            }else{
	                newline = newline.concat("&quot;");
	            }
	            
	        }else{
	            newline = newline.concat(String.valueOf(value.charAt(k)));
	        }
	    }
	    
	    return newline;
	}
	
/**
        * set the new value
         * @param newV String
        */

	public void setValue(String newV){
	    Value = newV;
	}
	
/**
        * 
	* set the name of the parameter
         * @param newN String
        */

	public void setName(String newN){
	    Name = newN;
	}

/**
	 * output the object element in xml styles
         * @return String
	 */
	
	public String toXML(){
		String	result = "";
		// A parameter whose escaped value is empty yields an empty string, so it is left out of
		// the XML entirely.
		if(getValue().length() != 0){
			result = 
			"    <ParameterXml>\n" +
        		"      <NameXml>" + getName() + "</NameXml>\n" + 
        		"      <ValueXml>" + getValue() + "</ValueXml>\n" +
        		"    </ParameterXml>\n";
        	}

        	return result;
	}
	       
/**
         * @return String
	 */
	
	public String toString(){
		// This also escapes the value; a null Value prints as empty.
		String result = "Parameter: " + "Name = " + getName() + "; Value = " + getValue();
	
		return result;
	}

} //end of class Parameter
