/*
 * Holds one attribute of a TSM record as a name and a string value, both fixed at construction.
 * The value may be null, for example for an empty table cell. TSMInstance matches names without
 * regard to case.
 */
package com.ibm.tpc.tsm.client;

public class TSMAttribute
{
    //~ Instance fields ----------------------------------------------------------------------------

    private String cName = null;
    private String cValue = null;

    //~ Constructors -------------------------------------------------------------------------------

    /**
     * Creates a new TSMAttribute object.
     */
    public TSMAttribute(String pName, String pValue)
    {
        cName = pName;
        cValue = pValue;
    }

    //~ Methods ------------------------------------------------------------------------------------

    public String getName()
    {
        return cName;
    }

    public String getValue()
    {
        return cValue;
    }

    @Override
    public String toString()
    {
        // A null name or value appears as "null" in the text.
        return "TSM Attribute - Name: " + cName + "  - Value: " + cValue;
    }
}
