package com.ibm.tpc.disk.monitor;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This class can be used as result codes for the <code>CIMIndicationHandler.handle</code> method.
 */
public class HandlingResult
        implements Comparable,
                   Serializable
{
    /**
     * Success of indication handling
     */
    public static final HandlingResult SUCCESS = new HandlingResult("SUCCESS", (short)0);

    /**
     * Success of indication handling. But this does also mean that there is no instance probe to
     * be triggered.
     */
    public static final HandlingResult SUCCESS_ONLY_DATABASE = new HandlingResult("SUCCESS_ONLY_DATABASE",
                                                                                  (short)1);

    /**
     * Success of indication handling by triggering a probe only.
     */
    public static final HandlingResult SUCCESS_ONLY_TRIGGER_PROBE = new HandlingResult("SUCCESS_ONLY_TRIGGER_PROBE",
                                                                                       (short)2);

    /**
     * Failure of indication handling
     */
    public static final HandlingResult FAILURE = new HandlingResult("FAILURE", (short)3);

    /** Contains all instances of the <code>HandlingResult</code> class. */
    private final static HandlingResult[] stElements =
        new HandlingResult[] { SUCCESS,
                               SUCCESS_ONLY_DATABASE,
                               SUCCESS_ONLY_TRIGGER_PROBE,
                               FAILURE };

    /**
     * Next available ordinal value. Static fields are initialized in the textual order in which
     * they appear in the source code. As a result, an instance's ordinal value is equal to the
     * number of instances that were constructed prior to this one, which is also its index in
     * the array above.
     */
    private static int stNextOrdinal;

    /**
     * Runs after all four constants and the array are built, because static initializers run in
     * textual order; the counter is reset so it starts again at zero if any instance is ever
     * created later.
     */
    static
    {
        // Reading the first element forces the array to be in place before the counter reset; the
        // value itself is unused.
        HandlingResult mFirstElement = stElements[0];
        // reset the counter once all instances have been constructed
        stNextOrdinal = 0;
    }

    /** The name of this instance. */
    private final transient String cElementName;

    /** The ID of this instance. */
    private final transient short cElementID;

    /** The ordinal of this instance. */
    private final int cElementOrdinal = stNextOrdinal++;

    /**
     * Private constructor. To be invoked only to construct instances contained in the array above.
     *
     * @param pName The name of this instance
     * @param pID The ID of this instance
     */
    private HandlingResult(String pName,
                           short pID)
    {
        cElementName = pName;
        cElementID = pID;
    }

    /**
     * Compares this object with the specified object for order. Returns a negative integer, zero, or
     * a positive integer as this object is less than, equal to, or greater than the specified object.
     *
     * @param pObj The object to be compared
     *
     * @return A negative integer, zero, or a positive integer
     */
    public int compareTo(Object pObj)
    {
        // Order follows declaration order, e.g. SUCCESS (0) minus FAILURE (3) gives -3. The cast
        // throws ClassCastException for other types.
        return cElementOrdinal - ((HandlingResult)pObj).cElementOrdinal;
    }

    /**
     * Returns true if the handling was successful.
     *
     * @return True if the handling was successful
     */
    public boolean isSuccess()
    {
        // Only SUCCESS counts; SUCCESS_ONLY_DATABASE and SUCCESS_ONLY_TRIGGER_PROBE return false
        // here.
        return compareTo(SUCCESS) == 0;
    }

    /**
     * Instead of the one we just deserialized, return the corresponding one from the pre-defined
     * array defined above.
     *
     * @return The corresponding one defined in this source file
     *
     * @throws ObjectStreamException If an object stream-specific exception occurs. In the specific
     *                               case, this is never thrown.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        // Name and ID are transient, so a deserialized copy has them empty; returning the shared
        // instance by ordinal restores them and keeps identity comparison valid.
        return stElements[cElementOrdinal];
    }

    /**
     * Returns a string representation of this object.
     *
     * @return A string representation of this object
     */
    public String toString()
    {
        return cElementName;
    }

    /**
     * Returns the ID of this object.
     *
     * @return The ID of this object
     */
    public short toID()
    {
        return cElementID;
    }

    /**
     * Returns an element from the possible values defined above with the specified string representation.
     * The search is case-insensitive. The method throws an exception if the argument does not represent
     * a defined instance of this class.
     *
     * @param pResult The string representation of a result type
     *
     * @return An element with the specified string representation
     *
     * @throws IllegalArgumentException If there is no element defined by the string representation
     */
    public static HandlingResult getResult(String pResult)
    {
        // Linear search over four elements; a null argument never matches and ends in
        // IllegalArgumentException.
        for (int bI = 0; bI < stElements.length; ++bI)
        {
            if (stElements[bI].cElementName.equalsIgnoreCase(pResult))
            {
                return stElements[bI];
            }
        }

        throw new IllegalArgumentException("Invalid HandlingResult string representation " + pResult);
    }

    /**
     * Returns an element from the possible values defined above with the specified identifier.
     * 
     * @param pID The identifier of a result type
     * 
     * @return An element with the specified identifier
     * 
     * @throws IllegalArgumentException If there is no element defined by the identifier
     */
    public static HandlingResult getResult(short pID)
    {
        // IDs are distinct, so at most one element can match; e.g. 2 returns
        // SUCCESS_ONLY_TRIGGER_PROBE.
        for (int bI = 0; bI < stElements.length; ++bI)
        {
            if (stElements[bI].cElementID == pID)
            {
                return stElements[bI];
            }
        }

        throw new IllegalArgumentException("Invalid HandlingResult ID representation " + pID);
    }
}
