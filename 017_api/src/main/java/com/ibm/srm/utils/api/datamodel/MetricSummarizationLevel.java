/*
 * Enumerates summarization levels, each with a fixed number, and converts numbers and exact names
 * back to levels. Unknown input, including -1 and "UNRECOGNIZED", returns null.
 */
package com.ibm.srm.utils.api.datamodel;

public enum MetricSummarizationLevel {
	SAMPLE(0),
	HOUR(1),
	DAY(2),
	WEEK(3),
	NA(4),
	UNRECOGNIZED(-1)
	;

	private int value;
		
	MetricSummarizationLevel(int value) {
		this.value = value;
	}
	
    public int getNumber()
    {
        return value;
    }
    
    public static MetricSummarizationLevel forNumber(int value)
    {
    	switch (value)
    	{
    		case 0: return SAMPLE;
    		case 1: return HOUR;
    		case 2: return DAY;
    		case 3: return WEEK;
    		case 4: return NA;
    		default: { return null; }
    	}
    }
    
    /**
     * A null name throws NullPointerException from the string switch.
     */
    public static MetricSummarizationLevel forName(String name)
    {
        switch (name)
        {
	    	case "SAMPLE": return SAMPLE;
    		case "HOUR": return HOUR;
    		case "DAY": return DAY;
    		case "WEEK": return WEEK;
    		case "NA": return NA;
        	default: { return null; }
        }
    }
}
