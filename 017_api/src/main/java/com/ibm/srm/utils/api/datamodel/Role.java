/*
 * Enumerates roles, each tied to a fixed number from 0 to 9, with UNRECOGNIZED at -1, and maps
 * numbers and exact names back to constants.
 */
package com.ibm.srm.utils.api.datamodel;

public enum Role
{
   UNKNOWN(0),

   ADMIN(1),

   MONITOR(2),

   SUPPORT(3),

   DEVOPS(4),

   SYSTEM(5),

   DATA_COLLECTOR(6),

   MEMBER(7),

   EVERYONE(8),

   OWNER(9),

   UNRECOGNIZED(-1);

   private int value;

   private Role(int value)
   {
      this.value = value;
   }

   public int getNumber()
   {
      return value;
   }

   /**
    * Any number outside 0 to 9, including -1, returns null rather than UNRECOGNIZED.
    */
   public static Role forNumber(int value)
   {
      switch (value) {
         case 0:
            return UNKNOWN;
         case 1:
            return ADMIN;
         case 2:
            return MONITOR;
         case 3:
            return SUPPORT;
         case 4:
            return DEVOPS;
         case 5:
            return SYSTEM;
         case 6:
            return DATA_COLLECTOR;
         case 7:
            return MEMBER;
         case 8:
            return EVERYONE;
         case 9:
            return OWNER;
         default:
            return null;
      }
   }

   public static Role forName(String name)
   {
      // The match is exact and case-sensitive: unknown names, "UNRECOGNIZED" included, return
      // null, and a null name throws NullPointerException.
      switch (name) {
         case "UNKNOWN":
            return UNKNOWN;
         case "ADMIN":
            return ADMIN;
         case "MONITOR":
            return MONITOR;
         case "SUPPORT":
            return SUPPORT;
         case "DEVOPS":
            return DEVOPS;
         case "SYSTEM":
            return SYSTEM;
         case "DATA_COLLECTOR":
            return DATA_COLLECTOR;
         case "MEMBER":
            return MEMBER;
         case "EVERYONE":
            return EVERYONE;
         case "OWNER":
            return OWNER;
         default:
            return null;
      }
   }
}
