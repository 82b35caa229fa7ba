package com.ibm.tpc.planner.storage;

/**
 * Represents any improper parameter to a base planner operation. The desired planner operation will
 * not proceed.
 */
public class InvalidParameterException extends Exception
{
    /** The invalid parameter which caused the exception. */
    private int iParmNum = -1;

    /** The list entry number of the parameter, if it is a list entry. */
    private int iListNum = -1;

    /**
     * Automatically generated serial number.
     */
    static final long serialVersionUID = 5577120686511964212L;

    /**
     * Constructor for multi-valued list object.
     * 
     * @param iNum The parameter number that was specified incorrectly.
     * @param iItem The target entry with the problem.
     * @param strMsg The accompanying message.
     */
    public InvalidParameterException(int iNum, int iItem, String strMsg)
    {
        // Both numbers start at -1 and are overwritten here.
        super(strMsg);
        iParmNum = iNum;
        iListNum = iItem;
    }

    /**
     * Constructor for single object.
     * 
     * @param iNum The parameter number that was specified incorrectly.
     * @param strMsg The accompanying message.
     */
    public InvalidParameterException(int iNum, String strMsg)
    {
        super(strMsg);
        iParmNum = iNum;
        // A single object reports item number 0, the same value as the first entry of a list, so
        // the item number alone cannot tell the two apart.
        iListNum = 0;
    }

    /** @return The parameter that was specified incorrectly. */
    public final int getParameterNumber()
    {
        return iParmNum;
    }

    /** @return The 0 based array index for the offending set entry, else 0 for a single object. */
    public final int getItemNumber() 
    { 
        return iListNum; 
    }
}
