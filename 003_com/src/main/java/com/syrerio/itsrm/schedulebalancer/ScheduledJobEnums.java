/*
 * Groups the enums that describe a scheduled job; each enum maps its constants to small numeric
 * codes and back. The reverse lookups treat unknown codes in different ways. ScheduleType throws
 * IllegalAccessError and JobType throws UnsupportedOperationException. The rest fall back to one
 * constant: INTERVAL, DAY, LOCAL, NONE or NOT_BALANCED. ScheduleIntervalType also pairs each unit
 * with a Calendar field and a nominal length in milliseconds.
 */
package com.syrerio.itsrm.schedulebalancer;

import java.util.Calendar;

public class ScheduledJobEnums
{
    /**
     * Has one constant, which carries both a short internal code and a string external code.
     */
    public enum JobType
    {
        PROBE((short) 16, "3");

        private JobType(short internalID, String externalID)
        {
            this.internalID = internalID;
            this.externalID = externalID;
        }

        public short getInternalID()
        {
            return internalID;
        }

        public String getExternalID()
        {
            return externalID;
        }

        /**
         * The comparison is hard-coded rather than a loop over values(), so a new constant would
         * need its own branch here. Any other code throws.
         */
        public static JobType getJobTypeFromInternalId(short internalID)
        {
            if (internalID == 16)
            {
                return PROBE;
            }

            throw new UnsupportedOperationException("Not fully implemented");
        }

        /**
         * Null is checked before equals, so a null argument reaches the throw instead of causing a
         * NullPointerException.
         */
        public static JobType getJobTypeFromExternalId(String externalID)
        {
            if (externalID != null && externalID.equals("3"))
            {
                return PROBE;
            }

            throw new UnsupportedOperationException("Not fully implemented");
        }

        /**
         * These are declared after the methods but assigned in the constructor, so every constant
         * holds its own codes.
         */
        private short internalID = 0;
        private String externalID = null;
    }

    public enum ScheduleType
    {
        NOW((byte) 1),
        ONCE((byte) 2),
        REPEATEDLY((byte) 3),
        APPLICATION_DEFINED((byte) 4);

        private byte typeFromDb;

        ScheduleType(byte typeFromDb)
        {
            this.typeFromDb = typeFromDb;
        }

        public byte getValue()
        {
            return this.typeFromDb;
        }

        /**
         * Every code other than 1 to 4 throws IllegalAccessError. Because that is an Error, not an
         * Exception, a catch (Exception e) block will not stop it.
         */
        public static ScheduleType getTypeFromValue(byte value)
        {
            ScheduleType type = null;
            switch (value)
            {
                case 1:
                    type = NOW;
                    break;
                case 2:
                    type = ONCE;
                    break;
                case 3:
                    type = REPEATEDLY;
                    break;
                case 4:
                    type = APPLICATION_DEFINED;
                    break;
                default:
                    throw new IllegalAccessError("Invalid schedule type " + value);
            }
            return type;
        }
    }

    public enum ScheduleRepeatType
    {
        INTERVAL((byte) 1),
        DAYS((byte) 2);

        private byte repeatType;

        ScheduleRepeatType(byte repeatType)
        {
            this.repeatType = repeatType;
        }

        public byte getValue()
        {
            return repeatType;
        }

        /**
         * Codes other than 1 and 2, such as 0, return INTERVAL, so an unknown code cannot be told
         * apart from a real interval code.
         */
        public static ScheduleRepeatType getRepeatValueForValue(byte value)
        {
            ScheduleRepeatType result = ScheduleRepeatType.INTERVAL;

            switch (value)
            {
                case 1:
                    result = INTERVAL;
                    break;
                case 2:
                    result = DAYS;
                    break;
                default:
                    break;
            }

            return result;
        }
    }

    /**
     * Each unit carries a Calendar field and a nominal length. MONTH is a flat 30 days, not a
     * calendar month.
     */
    public enum ScheduleIntervalType
    {
        MINUTE((byte)1, Calendar.MINUTE, 60*1000L), //60 seconds
        HOUR((byte)2, Calendar.HOUR_OF_DAY,  60*60*1000L), //3600 seconds
        DAY((byte) 3, Calendar.DAY_OF_YEAR,  24*60*60*1000L), //86400 seconds
        WEEK((byte) 4, Calendar.WEEK_OF_YEAR, 7*24*60*60*1000L),
        /**
         * 30*24*60*60 is computed as the int 2,592,000, and the 1000L then makes the final product
         * the long 2,592,000,000. That value is larger than the int maximum of 2,147,483,647, so
         * the L suffix is required.
         */
        MONTH((byte) 5, Calendar.MONTH, 30*24*60*60*1000L);

        private byte value;
        private int calendarField;
        private long standardLengthMillis;

        ScheduleIntervalType(byte value, int calendarField, long standardLengthMillis)
        {
            this.value = value;
            this.calendarField = calendarField;
            this.standardLengthMillis = standardLengthMillis;
        }

        public byte getValue()
        {
            return value;
        }

        public int getCalendarField()
        {
            return calendarField;
        }

        public long getStandardLengthMillis()
        {
            return standardLengthMillis;
        }

        /**
         * An unknown code returns DAY, the same result as code 3.
         */
        public static ScheduleIntervalType getFromValue(byte value)
        {
            ScheduleIntervalType intervalType = DAY;

            switch (value)
            {
                case 1:
                    intervalType = MINUTE;
                    break;
                case 2:
                    intervalType = HOUR;
                    break;
                case 3:
                    intervalType = DAY;
                    break;
                case 4:
                    intervalType = WEEK;
                    break;
                case 5:
                    intervalType = MONTH;
                    break;
                default:
                    break;
            }

            return intervalType;
        }
    }

    public enum TimeZoneType
    {
        LOCAL((byte) 1),
        GLOBAL((byte) 2);

        private byte value;

        TimeZoneType(byte value)
        {
            this.value = value;
        }

        public byte getValue()
        {
            return value;
        }

        /**
         * Any code other than 2 returns LOCAL.
         */
        public static TimeZoneType getFromValue(byte value)
        {
            TimeZoneType timeZoneType = LOCAL;

            switch (value)
            {
                case 1:
                    timeZoneType = LOCAL;
                    break;
                case 2:
                    timeZoneType = GLOBAL;
                    break;
                default:
                    break;
            }

            return timeZoneType;
        }
    }

    public enum TimeZoneGlobalType
    {
        NONE((byte) 0),
        SERVER((byte) 1),
        ZONE((byte) 2);

        private byte value;

        TimeZoneGlobalType(byte value)
        {
            this.value = value;
        }

        public byte getValue()
        {
            return value;
        }

        /**
         * Codes outside 0 to 2 return NONE, the same as code 0.
         */
        public static TimeZoneGlobalType getFromValue(byte value)
        {
            TimeZoneGlobalType timeZoneGlobalType = NONE;

            switch (value)
            {
                case 0:
                    timeZoneGlobalType = NONE;
                    break;
                case 1:
                    timeZoneGlobalType = SERVER;
                    break;
                case 2:
                    timeZoneGlobalType = ZONE;
                    break;
                default:
                    break;
            }

            return timeZoneGlobalType;
        }
    }


    public enum AutomaticState
    {
        NOT_BALANCED((short) 0),
        BALANCED((short) 1),
        BALANCING((short) 2);

        private short value;

        AutomaticState(short value)
        {
            this.value = value;
        }

        public short getValue()
        {
            return value;
        }

        /**
         * Codes outside 0 to 2 return NOT_BALANCED, the same as code 0.
         */
        public static AutomaticState getStateFromValue(short value)
        {
            AutomaticState rez = NOT_BALANCED;

            switch (value)
            {
                case 0:
                    rez = NOT_BALANCED;
                    break;
                case 1:
                    rez = BALANCED;
                    break;
                case 2:
                    rez = BALANCING;
                    break;
                default:
                    break;
            }

            return rez;
        }
    }
}
