package com.ibm.tpc.common.api;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class SubsystemConnectionType implements Serializable
{
   private static final long serialVersionUID = -1305542740162834448L;

   public static final SubsystemConnectionType UNKNOWN = new SubsystemConnectionType("UNKNOWN", (short)0);
   public static final SubsystemConnectionType CIMOM = new SubsystemConnectionType("CIMOM", (short)1);
   public static final SubsystemConnectionType NAPI = new SubsystemConnectionType("NAPI", (short)2);
   public static final SubsystemConnectionType CLI = new SubsystemConnectionType("CLI", (short)3);


   /**
    * readResolve indexes this array by ordinal, so the array order must match the order the
    * constants are declared in.
    */
   private static final SubsystemConnectionType[] stElements =
     {
       UNKNOWN,
       CIMOM,
       NAPI,
       CLI
     };

   /**
    * The name in English
    */
   private final transient String cElementName;
   
   private final transient short cElementID;

   /**
    * This our customized ordinal value incremented by the constructor it must appear before the
    * cElementOrdinal
    */
   private static int stNextOrdinal = 0;

   /**
    * Ordinal of this element
    */
   private final int cElementOrdinal = stNextOrdinal++;
   
   /**
    * Constructs the given connection type element.
    * 
    * @param pName The name in English
    * @param pID The unique identifier for this element
    */
   private SubsystemConnectionType(String pName, short pID)
   {
     cElementName = pName;
     cElementID = pID;
   }

   /**
    * Classic compareTo method
    */
   public int compareTo(Object pObj)
   {
     return (int)(cElementOrdinal - ((SubsystemConnectionType)pObj).cElementOrdinal);
   }

   /**
    * Handle deserialization of the state value
    */
   private Object readResolve() throws ObjectStreamException
   {
     // Returns the canonical constant for the sent ordinal. An ordinal from a sender that has more
     // constants would throw ArrayIndexOutOfBoundsException.
     return stElements[cElementOrdinal];
   }

   /**
    * Gets the English version of the name. This is not translated to the local language
    */
   public String toString()
   {
     return cElementName;
   }
   
   /**
    * Get the short value of the state
    */
   public short toID()
   {
     return cElementID;
   }

   /**
    * Get the type by name (which is really the locale neutral message key)
    * 
    * @param pStatus
    *          The locale specific string value to determine which type this is
    * @return The type for the given name, UNKNOWN for invalid or blank name. In the case that
    *         either the server side is at a new level than the client side (missing a status) or
    *         the other way around, the structure UNKNOWN is used to represent the info for the user
    */
   public static SubsystemConnectionType getStatus(String pStatus)
   {
     // Validate the name to be one of the known types
     for (int bI = 0; bI < stElements.length; bI++)
     {
       // A null name matches nothing and gives UNKNOWN. Unlike getType(String), an empty or
       // unmatched name also gives UNKNOWN rather than a separate value.
       if (stElements[bI].cElementName.equalsIgnoreCase(pStatus))
       {
         // Found a match, so return this value
         return stElements[bI];
       }
     }

     // Not a valid value besides unknown
     return UNKNOWN;
   }

   /**
    * Get the type by the database ID value
    */
   public static SubsystemConnectionType getStatus(short pID)
   {
     // Validate the name to be one of the known types
     for (int bI = 0; bI < stElements.length; bI++)
     {
       // Need to use int vs ==, equals() doesn't like null
       if (stElements[bI].cElementID == pID)
       {
         // Found a match, so return this value
         return stElements[bI];
       }
     }

     // There is not a matching ID
     return UNKNOWN;
   }

   /**
    * Required if equals is overridden; based on the element ordinal
    */
   public int hashCode()
   {
     final int prime = 31;
     int result = 1;
     // Uses the ordinal rather than the ID, consistent with equals.
     result = prime * result + this.cElementOrdinal;
     return result;
   }

   /**
    * Override the equals method to make sure that everything compares as expected. Specifically, it
    * is used in some places in the server-side. If this is not here, objects are compared only by
    * reference. Reference comparisons work for nulls (which we must have as a valid valid) and
    * normal comparisons. However, during a PUT operation of zone v2, two id values (serialized/
    * reassembled objects) are compared. Null is valid and UNKNOWN (or Other) are also considered
    * valid. Since we are not using Java enums, this has to be overridden for correct behavior
    */
   public boolean equals(Object obj)
   {
     if (this == obj)
       return true;
     if (obj == null)
       return false;
     if (!(obj instanceof SubsystemConnectionType))
       return false;
     SubsystemConnectionType other = (SubsystemConnectionType)obj;
     if (this.cElementOrdinal != other.cElementOrdinal)
       return false;
     return true;
   }
}
