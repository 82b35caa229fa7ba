/*
 * Pairs a string key with a string value. Both are fixed at construction and exposed through
 * getters and a toString for printing.
 */
package com.ibm.tpc.tsm.client;

public class TSMValue
{
    //~ Instance fields ----------------------------------------------------------------------------

    private String cKey = null;
    private String cValue = null;

    //~ Constructors -------------------------------------------------------------------------------

    /**
     * Creates a new TSMValue object.
     */
    public TSMValue(String pKey, String pValue)
    {
        cKey = pKey;
        cValue = pValue;
    }

    //~ Methods ------------------------------------------------------------------------------------

    public String getKey()
    {
        return cKey;
    }

    public String getValue()
    {
        return cValue;
    }

    @Override
    public String toString()
    {
        // A null key or value appears as "null" in the text.
        return "TSM Value - Key: "+ cKey +" Value: "+ cValue;
    }
}
