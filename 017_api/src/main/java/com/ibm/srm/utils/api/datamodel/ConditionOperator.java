package com.ibm.srm.utils.api.datamodel;

/**
 * Operators for numeric or text conditions (filters, alerts, etc.)
 */
public enum ConditionOperator {
   /**
    * Either 'equals' or 'is equal to'
    */
   EQUALS(0),

   /**
    * Either 'contains' or 'starts with' - any case
    */
   CONTAINS(1),

   /**
    * 'is less than or equal to'
    */
   LESS_THAN_EQUAL(2),

   /**
    * 'is greater than or equal to'
    */
   GREATER_THAN_EQUAL(3),

   /**
    * Either 'not equals' or 'is not equal to'
    */
   NOT_EQUALS(4),

   /**
    * Either 'not contains' or 'does not start with' - any case
    */
   NOT_CONTAINS(5),

   /**
    * Java regular expression
    */
   REGEX(6),

   /**
    * 'changes by'
    */
   CHANGES(7),

   /**
    * 'is less than'
    */
   LESS_THAN(8),

   /**
    * 'is greater than'
    */
   GREATER_THAN(9),

   /**
    * A property or tag is new (not a condition - could vary based on entity/context)
    */
   NEW(10),

   /**
    * A property or tag is removed (not a condition - could vary based on entity/context)
    */
   REMOVED(11),

   /** 
    * Enum not recognized, do not use from client code
    */
   UNRECOGNIZED(-1);

   /**
    * This is the stable numeric code, separate from ordinal(). UNRECOGNIZED uses -1 although it is
    * declared last.
    */
   private int value;

   /**
    * Constructor
    */
   ConditionOperator(int value) {
      this.value = value;
   }

   /**
    * Return the enum value
    */
   public int getNumber() {
      // Returns the code given in the constructor, for example 7 for CHANGES, and -1 for
      // UNRECOGNIZED.
      return this.value;
   }

   /**
    * Provide valid enum instance based on number
    */
   public static ConditionOperator forNumber(int num) {
      // Each case must match the constructor codes above. An added constant needs a case here and
      // in forName.
      switch (num) {
         case 0:
            return EQUALS;
         case 1:
            return CONTAINS;
         case 2:
            return LESS_THAN_EQUAL;
         case 3:
            return GREATER_THAN_EQUAL;
         case 4:
            return NOT_EQUALS;
         case 5:
            return NOT_CONTAINS;
         case 6:
            return REGEX;
         case 7:
            return CHANGES;
         case 8:
            return LESS_THAN;
         case 9:
            return GREATER_THAN;
         case 10:
            return NEW;
         case 11:
            return REMOVED;
         // An unknown code, including -1, returns null, not UNRECOGNIZED. Callers must handle
         // null.
         default:
            return null;
      }
   }

   /**
    * Provide valid enum instance based on name
    */
   public static ConditionOperator forName(String name) {
      // A null name makes the String switch throw NullPointerException. Names must match exactly,
      // including case.
      switch (name) {
         case "EQUALS":
            return EQUALS;
         case "CONTAINS":
            return CONTAINS;
         case "LESS_THAN_EQUAL":
            return LESS_THAN_EQUAL;
         case "GREATER_THAN_EQUAL":
            return GREATER_THAN_EQUAL;
         case "NOT_EQUALS":
            return NOT_EQUALS;
         case "NOT_CONTAINS":
            return NOT_CONTAINS;
         case "REGEX":
            return REGEX;
         case "CHANGES":
            return CHANGES;
         case "LESS_THAN":
            return LESS_THAN;
         case "GREATER_THAN":
            return GREATER_THAN;
         case "NEW":
            return NEW;
         case "REMOVED":
            return REMOVED;
         // An unknown name, and the name "UNRECOGNIZED" itself, both return null.
         default:
            return null;
      }
   }
}
