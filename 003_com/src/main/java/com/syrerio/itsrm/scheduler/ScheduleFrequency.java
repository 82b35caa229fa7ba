/*
 * Lists schedule frequency units, each with a count that starts at 1 and that setNumber changes
 * for every user of that constant, since enum constants are shared.
 */
package com.syrerio.itsrm.scheduler;

public enum ScheduleFrequency
{
    MINUTE(1),
    HOUR(1),
    DAY(1),
    WEEK(1),
    MULTIPLE_WEEK(1),
    MONTH(1);

    private int number;

    private ScheduleFrequency(int n)
    {
        this.number = n;
    }

    private ScheduleFrequency()
    {
    }

    public int getNumber()
    {
        return number;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }
}
