/*
 * Holds scheduler settings (an interval and its unit, enabled and fixed-start flags, start hour,
 * minute, second and day, a weekday list, a frequency and a time-zone string) and moves them
 * between JSON and protobuf. JSON input runs through fromJSON to fromJsonObject, which hands the
 * object to the ScheduleBuilder from newBuilder; mergeJsonObject fills the fields and build
 * returns the result. Protobuf input instead builds an empty instance and lets protostuff merge
 * into it through SCHEMA. getJsonObject writes the fields back out, skipping zero, false and null
 * values, and equals and hashCode cover the same eleven fields.
 */
package com.ibm.srm.utils.api.datamodel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ibm.srm.utils.api.datamodel.impl.ScheduleBuilder;
import com.ibm.srm.utils.api.datamodel.impl.ScheduleSchema;

import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Schedule
 * <p> Schedule defines the scheduler parameters</p>
 */
public class Schedule extends Message {

    protected int interval = 0;
    /**
     * Starts as MINUTE, the constant for number 0, but the field can still hold null because
     * forNumber returns null for unknown numbers; getIntervalUnit turns a null back into MINUTE.
     */
    protected IntervalUnit intervalUnit = IntervalUnit.forNumber(0);
    protected boolean enabled = false;
    protected boolean fixedStartTime = false;
    protected int startHour = 0;
    protected int startMinute = 0;
    protected int startDay = 0;
    /**
     * Null means no weekday list and is kept distinct from an empty list: getJsonObject omits the
     * key for null but writes [] for empty, and equals treats the two as different.
     */
    protected List<DayOfWeek> dayOfWeek = null;
    /**
     * Starts as NOW, the constant for number 0; getFrequency repairs a null the same way
     * getIntervalUnit does.
     */
    protected Frequency frequency = Frequency.forNumber(0);
    protected int startSecond = 0;
    protected String timeZone = null;

    /**
     * Protected, so instances come from newBuilder or the static parse methods rather than from
     * direct construction.
     */
    protected Schedule() {}

    public int getInterval() {
        return interval;
    }

    public IntervalUnit getIntervalUnit() {
        // Stores MINUTE back into the field when it is null, so this getter never returns null and
        // later direct reads of the field also see MINUTE.
        if (intervalUnit == null) intervalUnit = IntervalUnit.forNumber(0);
        return intervalUnit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFixedStartTime() {
        return fixedStartTime;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getStartDay() {
        return startDay;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object;
     * the result may be null.
     */
    public List<DayOfWeek> getDayOfWeek() {
        return dayOfWeek;
    }

    public List<DayOfWeek> getDayOfWeekList() {
        return getDayOfWeek();
    }

    /**
     * Gives 0 both for a null list and for an empty one, so the count alone cannot tell the two
     * apart.
     */
    public int getDayOfWeekCount() {
        if (getDayOfWeek() != null) {
            return getDayOfWeek().size();
        } else {
            return 0;
        }
    }

    public Frequency getFrequency() {
        if (frequency == null) frequency = Frequency.forNumber(0);
        return frequency;
    }

    public int getStartSecond() {
        return startSecond;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Returns this same object typed as a Builder, not a copy, so setters called on it change this
     * instance; the cast throws ClassCastException unless the runtime class implements Builder.
     */
    public Builder toBuilder() {
        return (Builder)this;
    }

    public static Builder newBuilder() {
        return new ScheduleBuilder();
    }

    /**
     * A null object gives null; any failure while merging or building, unchecked ones included, is
     * wrapped in an IOException.
     */
    public static Schedule fromJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return null;
        } else {
            try {
                return newBuilder().mergeJsonObject(obj).build();
            } catch (Throwable t) {
                throw new IOException(t);
            }
        }
    }

    public static Schedule fromJSON(InputStream in) throws IOException {
        // Unlike the String overload, a null stream is an error rather than a null result.
        if (in == null) throw new IOException("InputStream is null");
        try {
            // The reader decodes bytes with the platform default charset.
            JsonElement elem = new JsonParser().parse(new InputStreamReader(in));
            // A JSON null literal yields null, while a top-level array or primitive makes
            // getAsJsonObject throw; the catch below turns that into an IOException.
            if (elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) {
                return fromJsonObject(elem.getAsJsonObject());
            } else {
                return null;
            }
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /**
     * A null string gives null instead of an error; malformed text surfaces as an IOException
     * wrapping the parser's exception.
     */
    public static Schedule fromJSON(String json) throws IOException {
        if (json == null) {
            return null;
        } else {
            try {
                JsonElement elem = new JsonParser().parse(json);
                if (elem != null && !JsonNull.class.isAssignableFrom(elem.getClass())) {
                    return fromJsonObject(elem.getAsJsonObject());
                } else {
                    return null;
                }
            } catch (Throwable t) {
                throw new IOException(t);
            }
        }
    }

    public static Schedule fromProtobuf(InputStream in) throws IOException {
        if (in == null) throw new IOException("InputStream is null");
        // Starting from an empty built instance means fields absent from the input keep their
        // defaults; mergeFrom then writes each field it finds into that instance.
        Schedule instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(in, instance, SCHEMA);
        return instance;
    }

    /**
     * Same flow as the stream overload, reading from an in-memory array instead.
     */
    public static Schedule fromProtobuf(byte[] protobuf) throws IOException {
        if (protobuf == null) throw new IOException("Protobuf array is null");
        Schedule instance = newBuilder().build();
        ProtobufIOUtil.mergeFrom(protobuf, instance, SCHEMA);
        return instance;
    }

    @Override
    protected Schema<Schedule> getSchema() {
        return SCHEMA;
    }

    @Override
    protected JsonObject getJsonObject() {
        // A fresh Schedule serialises as {"intervalUnit":"MINUTE","frequency":"NOW"}: numbers and
        // flags appear only when non-zero or true, while the two enums are written by constant
        // name whenever they are non-null.
        JsonObject json = new JsonObject();
        if (interval != 0) json.addProperty("interval", interval);
        if (intervalUnit != null) json.addProperty("intervalUnit", intervalUnit.name());
        if (enabled) json.addProperty("enabled", enabled);
        if (fixedStartTime) json.addProperty("fixedStartTime", fixedStartTime);
        if (startHour != 0) json.addProperty("startHour", startHour);
        if (startMinute != 0) json.addProperty("startMinute", startMinute);
        if (startDay != 0) json.addProperty("startDay", startDay);
        if (dayOfWeek != null) {
            JsonArray jsonArray = new JsonArray();
            // Order is kept, and every element must be non-null because name() is called on each.
            for (DayOfWeek obj : dayOfWeek) jsonArray.add(new JsonPrimitive(obj.name()));
            json.add("dayOfWeek", jsonArray);
        }
        if (frequency != null) json.addProperty("frequency", frequency.name());
        if (startSecond != 0) json.addProperty("startSecond", startSecond);
        if (timeZone != null) json.addProperty("timeZone", timeZone);
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Schedule) {
            if (obj == this) {
                return true;
            } else {
                // Once equal turns false, each later line keeps it false without comparing further
                // fields.
                boolean equal = true;
                equal = equal ? Objects.equals(this.interval, ((Schedule)obj).getInterval()) : false;
                // Reads intervalUnit and frequency from the raw fields rather than through the
                // defaulting getters, so a null on one side and MINUTE or NOW on the other compare
                // unequal.
                equal = equal ? Objects.equals(this.intervalUnit, ((Schedule)obj).intervalUnit) : false;
                equal = equal ? Objects.equals(this.enabled, ((Schedule)obj).isEnabled()) : false;
                equal = equal ? Objects.equals(this.fixedStartTime, ((Schedule)obj).isFixedStartTime()) : false;
                equal = equal ? Objects.equals(this.startHour, ((Schedule)obj).getStartHour()) : false;
                equal = equal ? Objects.equals(this.startMinute, ((Schedule)obj).getStartMinute()) : false;
                equal = equal ? Objects.equals(this.startDay, ((Schedule)obj).getStartDay()) : false;
                equal = equal ? Objects.equals(this.dayOfWeek, ((Schedule)obj).getDayOfWeek()) : false;
                equal = equal ? Objects.equals(this.frequency, ((Schedule)obj).frequency) : false;
                equal = equal ? Objects.equals(this.startSecond, ((Schedule)obj).getStartSecond()) : false;
                equal = equal ? Objects.equals(this.timeZone, ((Schedule)obj).getTimeZone()) : false;
                return equal;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields in the same order as equals, multiplying by 31 each step;
        // primitives are boxed, so for example a true flag contributes Boolean's 1231 and false
        // 1237, and equal objects always hash alike.
        int hash = 7;
        hash = 31 * hash + Objects.hashCode(this.interval);
        hash = 31 * hash + Objects.hashCode(this.intervalUnit);
        hash = 31 * hash + Objects.hashCode(this.enabled);
        hash = 31 * hash + Objects.hashCode(this.fixedStartTime);
        hash = 31 * hash + Objects.hashCode(this.startHour);
        hash = 31 * hash + Objects.hashCode(this.startMinute);
        hash = 31 * hash + Objects.hashCode(this.startDay);
        hash = 31 * hash + Objects.hashCode(this.dayOfWeek);
        hash = 31 * hash + Objects.hashCode(this.frequency);
        hash = 31 * hash + Objects.hashCode(this.startSecond);
        hash = 31 * hash + Objects.hashCode(this.timeZone);
        return hash;
    }

    /**
     * Mutable counterpart used by newBuilder and the parse methods; setters return a Builder so
     * calls can be chained before build.
     */
    public interface Builder {

        int getInterval();
        Builder setInterval(int interval);

        IntervalUnit getIntervalUnit();
        Builder setIntervalUnit(IntervalUnit intervalUnit);

        boolean isEnabled();
        Builder setEnabled(boolean enabled);

        boolean isFixedStartTime();
        Builder setFixedStartTime(boolean fixedStartTime);

        int getStartHour();
        Builder setStartHour(int startHour);

        int getStartMinute();
        Builder setStartMinute(int startMinute);

        int getStartDay();
        Builder setStartDay(int startDay);

        List<DayOfWeek> getDayOfWeek();
        List<DayOfWeek> getDayOfWeekList();
        int getDayOfWeekCount();
        Builder setDayOfWeek(List<DayOfWeek> dayOfWeek);
        Builder addDayOfWeek(DayOfWeek dayOfWeek);
        Builder addAllDayOfWeek(Collection<DayOfWeek> dayOfWeek);
        Builder removeDayOfWeek(DayOfWeek dayOfWeek);

        Frequency getFrequency();
        Builder setFrequency(Frequency frequency);

        int getStartSecond();
        Builder setStartSecond(int startSecond);

        String getTimeZone();
        Builder setTimeZone(String timeZone);

        Schedule build();
        Builder clear();
        /**
         * Called by fromJsonObject to copy fields from a parsed object; its IOException and any
         * other failure are rewrapped there.
         */
        Builder mergeJsonObject(JsonObject json) throws IOException;

    }

    // Enum IntervalUnit
    /**
     * Protobuf enum {@code Schedule.IntervalUnit}
     */
    public enum IntervalUnit {
        /**
         * Each constant carries its protobuf number, and UNRECOGNIZED holds -1.
         */
        MINUTE(0),
        HOUR(1),
        DAY(2),
        WEEK(3),
        MONTH(4),
        SECOND(5),
        
        UNRECOGNIZED(-1);

        private int value = 0;

        IntervalUnit(int value) {
            this.value = value;
        }

        public int getNumber() {
            return this.value;
        }

        /**
         * Maps 0 to 5 onto constants; any other number, -1 included, gives null rather than
         * UNRECOGNIZED, so forNumber(7) is null.
         */
        public static IntervalUnit forNumber(int value) {
            switch (value) {
                case 0:
                    return MINUTE;
                case 1:
                    return HOUR;
                case 2:
                    return DAY;
                case 3:
                    return WEEK;
                case 4:
                    return MONTH;
                case 5:
                    return SECOND;
                
                default:
                    return null;
            }
        }

        /**
         * Matches exact upper-case names only, so "minute" or "UNRECOGNIZED" give null, and a null
         * name throws NullPointerException from the String switch.
         */
        public static IntervalUnit forName(String name) {
            switch (name) {
                case "MINUTE":
                    return MINUTE;
                case "HOUR":
                    return HOUR;
                case "DAY":
                    return DAY;
                case "WEEK":
                    return WEEK;
                case "MONTH":
                    return MONTH;
                case "SECOND":
                    return SECOND;
                
                default:
                    return null;
            }
        }

    }

    
    // Enum Frequency
    /**
     * Protobuf enum {@code Schedule.Frequency}
     */
    public enum Frequency {
        NOW(0),
        ONCE(1),
        REPEATEDLY(2),
        
        UNRECOGNIZED(-1);

        private int value = 0;

        Frequency(int value) {
            this.value = value;
        }

        public int getNumber() {
            return this.value;
        }

        /**
         * Only 0, 1 and 2 map to constants; every other number, -1 included, gives null.
         */
        public static Frequency forNumber(int value) {
            switch (value) {
                case 0:
                    return NOW;
                case 1:
                    return ONCE;
                case 2:
                    return REPEATEDLY;
                
                default:
                    return null;
            }
        }

        /**
         * Exact upper-case names only; unknown names give null and a null name throws
         * NullPointerException.
         */
        public static Frequency forName(String name) {
            switch (name) {
                case "NOW":
                    return NOW;
                case "ONCE":
                    return ONCE;
                case "REPEATEDLY":
                    return REPEATEDLY;
                
                default:
                    return null;
            }
        }

    }

    
    // Enum DayOfWeek
    /**
     * Protobuf enum {@code Schedule.DayOfWeek}
     */
    public enum DayOfWeek {
        /**
         * Numbering starts with SUNDAY at 0 and ends with SATURDAY at 6.
         */
        SUNDAY(0),
        MONDAY(1),
        TUESDAY(2),
        WEDNESDAY(3),
        THURSDAY(4),
        FRIDAY(5),
        SATURDAY(6),
        
        UNRECOGNIZED(-1);

        private int value = 0;

        DayOfWeek(int value) {
            this.value = value;
        }

        public int getNumber() {
            return this.value;
        }

        /**
         * Only 0 to 6 map to constants, so forNumber(7) and forNumber(-1) both give null.
         */
        public static DayOfWeek forNumber(int value) {
            switch (value) {
                case 0:
                    return SUNDAY;
                case 1:
                    return MONDAY;
                case 2:
                    return TUESDAY;
                case 3:
                    return WEDNESDAY;
                case 4:
                    return THURSDAY;
                case 5:
                    return FRIDAY;
                case 6:
                    return SATURDAY;
                
                default:
                    return null;
            }
        }

        /**
         * Exact upper-case names only; "UNRECOGNIZED" gives null and a null name throws
         * NullPointerException.
         */
        public static DayOfWeek forName(String name) {
            switch (name) {
                case "SUNDAY":
                    return SUNDAY;
                case "MONDAY":
                    return MONDAY;
                case "TUESDAY":
                    return TUESDAY;
                case "WEDNESDAY":
                    return WEDNESDAY;
                case "THURSDAY":
                    return THURSDAY;
                case "FRIDAY":
                    return FRIDAY;
                case "SATURDAY":
                    return SATURDAY;
                
                default:
                    return null;
            }
        }

    }

    private static final Schema<Schedule> SCHEMA;
    static {
        // Registers the ScheduleSchema instance with protostuff's RuntimeSchema so runtime schema
        // lookups for Schedule return it instead of building one by reflection; this runs once,
        // when the class is initialised.
        RuntimeSchema.register(Schedule.class,
                ScheduleSchema.getInstance());
        SCHEMA = ScheduleSchema.getInstance();
    }

}
