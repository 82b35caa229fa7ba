package com.ibm.tpc.ats;

/**
 * This class creates an object with a Double max and data.
 * The max attribute can be sorted using compareTo().
 * The class is used in finding the "topten" worst components
 * for a specific resource.
 */

public class ATSMaxIOList implements Comparable<Object>
{
    /** The maximum IO value 
     */
    Double max;
    /** The performance data of the component
     */
    ATSCompData cdata;

    ATSMaxIOList(Double max, ATSCompData cdata)
    {
        this.max = max;
        this.cdata = cdata;
    }

    /** Compare max IO values, largest first 
     */
    public int compareTo(Object o)
    {
        Double val = ((ATSMaxIOList)o).max;
        return val.compareTo(max);
    }
}
