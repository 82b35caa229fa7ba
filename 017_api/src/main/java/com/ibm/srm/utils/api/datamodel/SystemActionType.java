/*
 * Lists the action kinds a system action can name, each tied to a fixed number from 0 to 29, plus
 * UNRECOGNIZED at -1. getNumber returns the number given at construction, forNumber maps a number
 * back to a constant, and forName maps an exact constant name, such as the names
 * SystemActionResult writes to JSON, back to a constant. Both lookups return null for any input
 * outside their switch cases, so callers must handle null.
 */
package com.ibm.srm.utils.api.datamodel;

public enum SystemActionType {
   ADD(0),
   REMOVE(1),
   UPDATE_CREDENTIALS(2),
   START_DISCOVERY(3),
   STOP_DISCOVERY(4),
   UPDATE_PROBE_SCHEDULE(5),
   START_FULLPROBE(6),
   STOP_FULLPROBE(7),
   START_MINIPROBE(8),
   STOP_MINIPROBE(9),
   UPDATE_PERFORMANCE_SCHEDULE(10),
   START_PERFORMANCE(11),
   STOP_PERFORMANCE(12),
   TEST_CONNECTION(13),
   START_EVENT_MONITORING(14),
   STOP_EVENT_MONITORING(15),
   START_EVENT_LOG_COLLECTION(16),
   STOP_EVENT_LOG_COLLECTION(17),
   RESTART_COLLECTION(18),
   UPLOAD_SYSTEM_LOGS(19),
   UPGRADE_DATA_COLLECTOR(20),
   UPLOAD_COLLECTOR_LOGS(21),
   STOP_ALL_COLLECTION(22),
   START_ALL_COLLECTION(23),
   RUN_PROBE(24),
   UPDATE_COLLECTOR_SETTINGS(25),
   START_CONNECTIVITY_CHECK(26),
   START_LOG_DUMP_LIST(27),
   UPDATE_MINIPROBE_SCHEDULE(28),
   UPDATE_CONNECTIVITY_CHECK_INTERVAL(29),
   /**
    * Holds -1, but neither lookup returns it: forNumber(-1) and forName("UNRECOGNIZED") both reach
    * the default case and give null.
    */
   UNRECOGNIZED(-1);

   /**
    * Equals ordinal() for every constant except UNRECOGNIZED, whose ordinal is 30 but whose value
    * is -1; code that needs the number should call getNumber.
    */
   private int value;

   private SystemActionType(int value) {
      this.value = value;
   }

   public int getNumber() {
      return value;
   }

   /**
    * Example: forNumber(13) returns TEST_CONNECTION and forNumber(30) returns null. A new constant
    * needs a case here and in forName, or both lookups return null for it.
    */
   public static SystemActionType forNumber(int value) {
      switch(value) {
         case 0: return ADD;
         case 1: return REMOVE;
         case 2: return UPDATE_CREDENTIALS;
         case 3: return START_DISCOVERY;
         case 4: return STOP_DISCOVERY;
         case 5: return UPDATE_PROBE_SCHEDULE;
         case 6: return START_FULLPROBE;
         case 7: return STOP_FULLPROBE;
         case 8: return START_MINIPROBE;
         case 9: return STOP_MINIPROBE;
         case 10: return UPDATE_PERFORMANCE_SCHEDULE;
         case 11: return START_PERFORMANCE;
         case 12: return STOP_PERFORMANCE;
         case 13: return TEST_CONNECTION;
         case 14: return START_EVENT_MONITORING;
         case 15: return STOP_EVENT_MONITORING;
         case 16: return START_EVENT_LOG_COLLECTION;
         case 17: return STOP_EVENT_LOG_COLLECTION;
         case 18: return RESTART_COLLECTION;
         case 19: return UPLOAD_SYSTEM_LOGS;
         case 20: return UPGRADE_DATA_COLLECTOR;
         case 21: return UPLOAD_COLLECTOR_LOGS;
         case 22: return STOP_ALL_COLLECTION;
         case 23: return START_ALL_COLLECTION;
         case 24: return RUN_PROBE;
         case 25: return UPDATE_COLLECTOR_SETTINGS;
         case 26: return START_CONNECTIVITY_CHECK;
         case 27: return START_LOG_DUMP_LIST;
         case 28: return UPDATE_MINIPROBE_SCHEDULE;
         case 29: return UPDATE_CONNECTIVITY_CHECK_INTERVAL;
         default: return null;
      }
   }

   /**
    * Matching is exact and case-sensitive, so "add" gives null; a null name makes the string
    * switch throw NullPointerException instead of returning null.
    */
   public static SystemActionType forName(String name) {
      switch(name) {
         case "ADD": return ADD;
         case "REMOVE": return REMOVE;
         case "UPDATE_CREDENTIALS": return UPDATE_CREDENTIALS;
         case "START_DISCOVERY": return START_DISCOVERY;
         case "STOP_DISCOVERY": return STOP_DISCOVERY;
         case "UPDATE_PROBE_SCHEDULE": return UPDATE_PROBE_SCHEDULE;
         case "START_FULLPROBE": return START_FULLPROBE;
         case "STOP_FULLPROBE": return STOP_FULLPROBE;
         case "START_MINIPROBE": return START_MINIPROBE;
         case "STOP_MINIPROBE": return STOP_MINIPROBE;
         case "UPDATE_PERFORMANCE_SCHEDULE": return UPDATE_PERFORMANCE_SCHEDULE;
         case "START_PERFORMANCE": return START_PERFORMANCE;
         case "STOP_PERFORMANCE": return STOP_PERFORMANCE;
         case "TEST_CONNECTION": return TEST_CONNECTION;
         case "START_EVENT_MONITORING": return START_EVENT_MONITORING;
         case "STOP_EVENT_MONITORING": return STOP_EVENT_MONITORING;
         case "START_EVENT_LOG_COLLECTION": return START_EVENT_LOG_COLLECTION;
         case "STOP_EVENT_LOG_COLLECTION": return STOP_EVENT_LOG_COLLECTION;
         case "RESTART_COLLECTION": return RESTART_COLLECTION;
         case "UPLOAD_SYSTEM_LOGS": return UPLOAD_SYSTEM_LOGS;
         case "UPGRADE_DATA_COLLECTOR": return UPGRADE_DATA_COLLECTOR;
         case "UPLOAD_COLLECTOR_LOGS": return UPLOAD_COLLECTOR_LOGS;
         case "STOP_ALL_COLLECTION": return STOP_ALL_COLLECTION;
         case "START_ALL_COLLECTION": return START_ALL_COLLECTION;
         case "RUN_PROBE": return RUN_PROBE;
         case "UPDATE_COLLECTOR_SETTINGS": return UPDATE_COLLECTOR_SETTINGS;
         case "START_CONNECTIVITY_CHECK": return START_CONNECTIVITY_CHECK;
         case "START_LOG_DUMP_LIST": return START_LOG_DUMP_LIST;
         case "UPDATE_MINIPROBE_SCHEDULE": return UPDATE_MINIPROBE_SCHEDULE;
         case "UPDATE_CONNECTIVITY_CHECK_INTERVAL": return UPDATE_CONNECTIVITY_CHECK_INTERVAL;
         default: return null;
      }
   }
}
