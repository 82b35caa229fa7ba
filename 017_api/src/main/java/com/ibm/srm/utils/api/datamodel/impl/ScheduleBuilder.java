/*
 * Builds Schedule in place: it subclasses Schedule, writes its fields directly, and build returns
 * the same instance. Numeric and boolean settings are stored as given with no range checks. The
 * enum fields intervalUnit and frequency map null to the value their forNumber(0) gives, and
 * dayOfWeek is a list created on first use and edited by add, addAll and remove. mergeJsonObject
 * reads each known key from a JSON object and feeds scalars through the setters, while dayOfWeek
 * entries are appended directly.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Schedule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ScheduleBuilder extends Schedule implements Schedule.Builder {

  @Override
  public Schedule.Builder setInterval(int interval) {
    // Any int is accepted, including zero or negative values; nothing here checks it against
    // intervalUnit.
    this.interval = interval;
    return this;
  }
  
  @Override
  public Schedule.Builder setIntervalUnit(Schedule.IntervalUnit intervalUnit) {
    // Null is stored as IntervalUnit.forNumber(0), so the field is non-null after this call.
    if (intervalUnit == null) {
      this.intervalUnit = Schedule.IntervalUnit.forNumber(0);
    } else {
      this.intervalUnit = intervalUnit;
    }
    return this;
  }
  
  
  @Override
  public Schedule.Builder setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }
  
  @Override
  public Schedule.Builder setFixedStartTime(boolean fixedStartTime) {
    this.fixedStartTime = fixedStartTime;
    return this;
  }
  
  @Override
  public Schedule.Builder setStartHour(int startHour) {
    // Stored unchecked; none of the hour, minute, second or day setters bound their input, so 25
    // is kept as 25.
    this.startHour = startHour;
    return this;
  }
  
  @Override
  public Schedule.Builder setStartMinute(int startMinute) {
    this.startMinute = startMinute;
    return this;
  }
  
  @Override
  public Schedule.Builder setStartDay(int startDay) {
    this.startDay = startDay;
    return this;
  }
  
  
  
  @Override
  public Schedule.Builder setDayOfWeek(List<Schedule.DayOfWeek> dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
    return this;
  }
  
  @Override
  public Schedule.Builder addDayOfWeek(Schedule.DayOfWeek value) {
    // Null days are ignored, while the same day may be added twice.
    if (value == null) return this;
    if (dayOfWeek == null) {
      dayOfWeek = new ArrayList<Schedule.DayOfWeek>();
    }
    dayOfWeek.add(value);
    return this;
  }
  
  @Override
  public Schedule.Builder addAllDayOfWeek(Collection<Schedule.DayOfWeek> dayOfWeek) {
    if (dayOfWeek == null) return this;
    if (this.dayOfWeek == null) {
      this.dayOfWeek = new ArrayList<Schedule.DayOfWeek>();
    }
    this.dayOfWeek.addAll(dayOfWeek);
    return this;
  }
  
  @Override
  public Schedule.Builder removeDayOfWeek(Schedule.DayOfWeek value) {
    if (value == null) return this;
    if (dayOfWeek == null || dayOfWeek.size() == 0) return this;
    // Removes only the first equal day.
    dayOfWeek.remove(value);
    return this;
  }
  
  @Override
  public Schedule.Builder setFrequency(Schedule.Frequency frequency) {
    if (frequency == null) {
      // Same null rule as setIntervalUnit, using Frequency.forNumber(0).
      this.frequency = Schedule.Frequency.forNumber(0);
    } else {
      this.frequency = frequency;
    }
    return this;
  }
  
  
  
  @Override
  public Schedule.Builder setStartSecond(int startSecond) {
    this.startSecond = startSecond;
    return this;
  }
  
  
  
  @Override
  public Schedule.Builder setTimeZone(String timeZone) {
    // Stored as given, including null, without checking that it names a zone.
    this.timeZone = timeZone;
    return this;
  }
  
  @Override
  public Schedule build() {
    return this;
  }
  
  @Override
  public Schedule.Builder clear() {
    this.interval = 0;
    this.intervalUnit = null;
    this.enabled = false;
    this.fixedStartTime = false;
    this.startHour = 0;
    this.startMinute = 0;
    this.startDay = 0;
    this.dayOfWeek = null;
    this.frequency = null;
    this.startSecond = 0;
    this.timeZone = null;
    return this;
  }
  
  @Override
  public Schedule.Builder mergeJsonObject(JsonObject obj) throws IOException {
    if ( obj == null ) return this;
    try {
      JsonElement element = null;
      
      element = obj.get("interval");
      if ( element != null && !element.isJsonNull() ) {
        this.setInterval(element.getAsInt());
      }
      
      element = obj.get("intervalUnit");
      if ( element != null && !element.isJsonNull() ) {
        this.setIntervalUnit(Schedule.IntervalUnit.forName(element.getAsString()));
      }
      
      element = obj.get("enabled");
      if ( element != null && !element.isJsonNull() ) {
        this.setEnabled(element.getAsBoolean());
      }
      
      element = obj.get("fixedStartTime");
      if ( element != null && !element.isJsonNull() ) {
        this.setFixedStartTime(element.getAsBoolean());
      }
      
      element = obj.get("startHour");
      if ( element != null && !element.isJsonNull() ) {
        this.setStartHour(element.getAsInt());
      }
      
      element = obj.get("startMinute");
      if ( element != null && !element.isJsonNull() ) {
        this.setStartMinute(element.getAsInt());
      }
      
      element = obj.get("startDay");
      if ( element != null && !element.isJsonNull() ) {
        this.setStartDay(element.getAsInt());
      }
      
      element = obj.get("dayOfWeek");
      if ( element != null && !element.isJsonNull() ) {
        JsonArray array = element.getAsJsonArray();
        // An empty array leaves a null dayOfWeek null.
        if (array.size() > 0) {
          if (dayOfWeek == null) {
            dayOfWeek = new ArrayList<Schedule.DayOfWeek>();
          }
          for (JsonElement elem : array) {
            // Adds forName's result directly, so unlike addDayOfWeek a null result is not filtered
            // out.
            dayOfWeek.add(Schedule.DayOfWeek.forName(elem.getAsString()));
          }
        }
      }
      
      element = obj.get("frequency");
      if ( element != null && !element.isJsonNull() ) {
        this.setFrequency(Schedule.Frequency.forName(element.getAsString()));
      }
      
      element = obj.get("startSecond");
      if ( element != null && !element.isJsonNull() ) {
        this.setStartSecond(element.getAsInt());
      }
      
      element = obj.get("timeZone");
      if ( element != null && !element.isJsonNull() ) {
        this.setTimeZone(element.getAsString());
      }
      
    } catch (Throwable t) {
      // Gson conversion errors, such as getAsInt on a non-numeric value, are wrapped in
      // IOException; fields set earlier in this call stay set.
      throw new IOException(t);
    }
    return this;
  }
  
}
