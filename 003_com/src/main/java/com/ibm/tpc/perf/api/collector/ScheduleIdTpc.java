package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;

/**
 * The class implements the IScheduleId interface and contains the long fields for the identifier of a schedule.
 */
public class ScheduleIdTpc implements IScheduleId, Cloneable, Comparable, Serializable, Distinguishable
{
    /**
     * The schedule number of the schedule.
     */
    private long lSchedNum;

    /**
     * The run number of the schedule.
     */
    private long lRunNum;

    /**
     * The run job number of the schedule.
     */
    private long lRunJobNum;

    /**
     * The serial version ID for this serializable class. This forces prior
     * and subsequent versions of the class to be compatible as long as the
     * serial ID does not change.
     */
    final static long serialVersionUID = 0L;

    /**
     * Constructor for local use. The fields will initialize to zero.
     */
    public ScheduleIdTpc()
    {
        // With all three numbers at zero, hashCode() returns 0 and compareTo() treats this object
        // as equal to any other all-zero ID.
        lRunJobNum = 0;
        lRunNum = 0;
        lSchedNum = 0;
    }

    /**
     * Constructor for local use. The fields will be initialized to the specified values.
     *
     * @param lSchedNumber   The schedule number to set.
     * @param lRunNumber   The run number to set.
     * @param lRunJobNumber   The run job number to set.
     */
    public ScheduleIdTpc(long lSchedNumber, long lRunNumber, long lRunJobNumber)
    {
        // The numbers are stored as given; negative values are accepted.
        this.lSchedNum = lSchedNumber;
        lRunNum = lRunNumber;
        lRunJobNum = lRunJobNumber;
    }

    /**
     * Copy constructor. Creates a new local instance which represents the same state as the specified
     * object.
     *
     * @param sit   The old ScheduleIdTpc object.
     */
    public ScheduleIdTpc(ScheduleIdTpc sit)
    {
        // All fields are primitive longs, so this copy is fully independent of sit.
        this.lSchedNum = sit.lSchedNum;
        lRunNum = sit.lRunNum;
        lRunJobNum = sit.lRunJobNum;
    }

    /**
     * Get the schedule number as a string.
     *
     * @return The schedule number as a string.
     */
    public String getScheduleEntry()
    {
        // Return the schedule number value as a string.
        return Long.toString(lSchedNum);
    }

    /**
     * Get the run number as a string.
     *
     * @return The run number as a string.
     */
    public String getScheduleRun()
    {
        // Return the run number value as a string.
        return Long.toString(lRunNum);
    }

    /**
     * Get the run job number as a string.
     *
     * @return The run job number as a string.
     */
    public String getRunJob()
    {
        // Return the run job number value as a string.
        return Long.toString(lRunJobNum);
    }

    /**
     * Returns the schedule number of the schedule ID.
     *
     * @return The <i>long</i> field lSchedNum value.
     */
    public final long getScheduleNumber()
    {
        // Return the schedule number value of the schedule.
        return lSchedNum;
    }

    /**
     * Returns the run number of the schedule ID.
     *
     * @return The <i>long</i> field lRunNum value.
     */
    public final long getRunNumber()
    {
        // Return the run number value of the schedule.
        return lRunNum;
    }

    /**
     * Returns the run job number of the schedule ID.
     *
     * @return The <i>long</i> field lRunJobNum value.
     */
    public final long getRunJobNumber()
    {
        // Return the run job number value of the schedule.
        return lRunJobNum;
    }

    /**
     * Sets the schedule number of the schedule to <i>lNewNum</i>.
     *
     * @param lNewNum   The new value of the <i>long</i> field lSchedNum.
     */
    public synchronized void setScheduleNumber(long lNewNum)
    {
        // Set the new value for the schedule number.
        this.lSchedNum = lNewNum;
    }

    /**
     * Sets the run number of the schedule to <i>lNewNum</i>.
     *
     * @param lNewNum   The new value of the <i>long</i> field lRunNum.
     */
    public synchronized void setRunNumber(long lNewNum)
    {
        // Set the new value for the run number.
        this.lRunNum = lNewNum;
    }

    /**
     * Sets the run job number of the schedule to <i>lNewNum</i>.
     *
     * @param lNewNum   The new value of the <i>long</i> field lRunJobNum.
     */
    public synchronized void setRunJobNumber(long lNewNum)
    {
        // Set the new value for the run job number.
        this.lRunJobNum = lNewNum;
    }

    /**
     * This overridden method determines whether two ScheduleIdTpc objects have identical
     * field values.
     *
     * @param sitObj   The ScheduleIdTpc to compare to this object.
     *
     * @return true if the two objects have identical field values and false otherwise
     */
    public boolean equals(Object sitObj)
    {
        // Check if the objects fields are equal.
        if (sitObj instanceof ScheduleIdTpc)
        {
            // This compares the same fields as isIdentical() and matches compareTo() returning 0.
            // Subclasses are accepted through instanceof.
            return ((this.lSchedNum == ((ScheduleIdTpc)sitObj).lSchedNum) &&
                    (this.lRunNum == ((ScheduleIdTpc)sitObj).lRunNum) &&
                    (this.lRunJobNum == ((ScheduleIdTpc)sitObj).lRunJobNum));
        }
        else
        {
            // The other object is different from this one if its class is not derived
            // from the ScheduleIdTpc class.
            return false;
        }
    }

    /**
     * This method sorts two ScheduleIdTpc objects based on the following:
     *
     * <ol>
     *  <li>        schedule number</li>
     *  <li>        run number</li>
     *  <li>        run job number</li>
     * </ol>
     *
     * @param sitObj   The ScheduleIdTpc to compare to this object.
     *
     * @return   -1, 0, or 1 corresponding to whether this object is less than, equal to, or greater
     *           than the item.
     */
    public int compareTo(Object sitObj)
    {
        // Compare their schedule numbers first. If they are equal, compare their run numbers,
        // and if those are equal too, compare their run job numbers.
        long lRet = (this.lSchedNum - ((ScheduleIdTpc)sitObj).lSchedNum);
        // Later numbers only break ties, so the schedule number dominates, then the run number.
        // Each difference is taken on longs and reduced to its sign at the end.
        if (lRet == 0)
            lRet = (this.lRunNum - ((ScheduleIdTpc)sitObj).lRunNum);
        // The run job number is reached only when both the schedule and run numbers are equal.
        if (lRet == 0)
            lRet = (this.lRunJobNum - ((ScheduleIdTpc)sitObj).lRunJobNum);

        // Return the result of the comparison.
        return ((lRet < 0) ? (-1) : ((lRet > 0) ? 1 : 0));
    }

    /**
     * This method determines whether two objects have identical field values.
     *
     * @param sitObj   The Object to compare to this object.
     *
     * @return true if the two objects have identical field values and false otherwise.
     */
    public boolean isIdentical(Object sitObj)
    {
        // Check if the two objects have the same field values.
        if (sitObj instanceof ScheduleIdTpc)
        {
            // Because every field takes part in equals(), this gives the same result as equals().
            return ((this.lSchedNum == ((ScheduleIdTpc)sitObj).lSchedNum) &&
                    (this.lRunNum == ((ScheduleIdTpc)sitObj).lRunNum) &&
                    (this.lRunJobNum == ((ScheduleIdTpc)sitObj).lRunJobNum));
        }
        else
            return false;
    }

    /**
     * Gets the hash code associated with the object. This is formed from the schedule number
     * shifted left by 20 bits, plus the run number modulo 1024 shifted left by 10 bits, plus
     * the run job number modulo 1024.
     *
     * @return The hash code associated with the object.
     */
    public int hashCode()
    {
        // Return a hashcode representation of this object.
        return (int)((lSchedNum << 20) + ((lRunNum % 1024) << 10) + (lRunJobNum % 1024));
    }

    /**
     * Displays the contents of this object via a String.
     *
     * @return   The String containing the ScheduleIdTpc object field's values.
     */
    public String toString()
    {
        // Return the string with the formatted schedule id.
        return "ScheduleIdTpc@" + Integer.toHexString(this.hashCode()) +
               " (sch=" + lSchedNum + ", run=" + lRunNum + ", job=" + lRunJobNum + ")";
    }

    /**
     * Clones this object to a new object. The newly created object's attributes are initially equal
     * to this object's.
     *
     * @return   The newly created ScheduleIdTpc object that is equal to the current object's state.
     */
    public Object clone()
    {
        // Clone the object.
        ScheduleIdTpc sitNew = null;
        // All fields are primitive, so the shallow copy from super.clone() is already complete.
        // Null is returned only if cloning is refused. For the hash, schedule 3, run 1030, job 5
        // gives (3 << 20) + (6 << 10) + 5 = 3151877, while negative run or job numbers give
        // negative remainders.
        try
        {
            // Clone the schedule ID object.
            sitNew = (ScheduleIdTpc)super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // We don't throw another exception, but simply return null.
        }

        // Return the result.
        return sitNew;
    }
}
