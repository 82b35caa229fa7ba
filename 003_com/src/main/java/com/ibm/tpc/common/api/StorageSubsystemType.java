package com.ibm.tpc.common.api;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Contains information about storage subsystem types
 * 
 */
public final class StorageSubsystemType implements Serializable
{
  private static final long serialVersionUID = -3783076654949470386L;

  /* Create all of the supported types */
  public static final StorageSubsystemType INVALID = new StorageSubsystemType("INVALID", StorageSubsystemTypeIDs.INVALID_ID);

  public static final StorageSubsystemType UNKNOWN = new StorageSubsystemType("Unknown", StorageSubsystemTypeIDs.UNKNOWN_ID);

  public static final StorageSubsystemType DS8K = new StorageSubsystemType("DS8000", StorageSubsystemTypeIDs.DS8K_ID);
  
  public static final StorageSubsystemType XIV = new StorageSubsystemType("XIV", StorageSubsystemTypeIDs.XIV_ID);

  public static final StorageSubsystemType SVC4 = new StorageSubsystemType("SVC 4", StorageSubsystemTypeIDs.SVC4_ID);
  
  public static final StorageSubsystemType SVC5 = new StorageSubsystemType("SVC 5", StorageSubsystemTypeIDs.SVC5_ID);
  
  public static final StorageSubsystemType SVC6_SVC7_1 = new StorageSubsystemType("SVC 6", StorageSubsystemTypeIDs.SVC6_ID);
  
  public static final StorageSubsystemType DS4K = new StorageSubsystemType("DS4000", StorageSubsystemTypeIDs.DS4K_ID);

  public static final StorageSubsystemType DS6K = new StorageSubsystemType("DS6000", StorageSubsystemTypeIDs.DS6K_ID);

  public static final StorageSubsystemType ESS = new StorageSubsystemType("ESS", StorageSubsystemTypeIDs.ESS_ID);

  public static final StorageSubsystemType HITACHI = new StorageSubsystemType("Hitachi", StorageSubsystemTypeIDs.HITACHI_ID);

  public static final StorageSubsystemType OTHER = new StorageSubsystemType("Other", StorageSubsystemTypeIDs.OTHER_ID);

  public static final StorageSubsystemType SVC = new StorageSubsystemType("SVC", StorageSubsystemTypeIDs.SVC_ID);

  public static final StorageSubsystemType EMC = new StorageSubsystemType("EMC", StorageSubsystemTypeIDs.EMC_ID);
  
  public static final StorageSubsystemType DS5K = new StorageSubsystemType("DS5000", StorageSubsystemTypeIDs.DS5K_ID);
  
  public static final StorageSubsystemType STORWIZE = new StorageSubsystemType("Storwize V7000", StorageSubsystemTypeIDs.STORWIZE_ID);

  public static final StorageSubsystemType SONAS = new StorageSubsystemType("SONAS", StorageSubsystemTypeIDs.SONAS_ID);
  
  public static final StorageSubsystemType IFS = new StorageSubsystemType("Storwize V7000U", StorageSubsystemTypeIDs.IFS_ID);

  public static final StorageSubsystemType NETAPP = new StorageSubsystemType("NetApp", StorageSubsystemTypeIDs.NETAPP_ID);

  public static final StorageSubsystemType ELASTIC = new StorageSubsystemType("ELASTIC", StorageSubsystemTypeIDs.ELASTIC_ID);

  public static final StorageSubsystemType FLASHV840 = new StorageSubsystemType("FLASHV840", StorageSubsystemTypeIDs.FLASHV840_ID);
  public static final StorageSubsystemType ACCELERATE = new StorageSubsystemType("ACCELERATE", StorageSubsystemTypeIDs.ACCELERATE_ID);
  public static final StorageSubsystemType FLASHSYSTEMA9K = new StorageSubsystemType("FLASHA9K", StorageSubsystemTypeIDs.FLASHSYSTEMA9K_ID);
  public static final StorageSubsystemType EMC_VNX = new StorageSubsystemType("EMC_VNX", StorageSubsystemTypeIDs.EMC_VNX_ID);
  public static final StorageSubsystemType EMC_VNXE = new StorageSubsystemType("EMC_VNXE", StorageSubsystemTypeIDs.EMC_VNXE_ID);
  public static final StorageSubsystemType EMC_VMAX = new StorageSubsystemType("EMC_VMAX", StorageSubsystemTypeIDs.EMC_VMAX_ID);
  public static final StorageSubsystemType THIRD_PARTY = new StorageSubsystemType("THIRD_PARTY", StorageSubsystemTypeIDs.THIRD_PARTY_ID);
  
  /* All known elements */
  private static final StorageSubsystemType[] stElements = { 
    DS8K, XIV, SVC4, SVC5, SVC6_SVC7_1, DS4K, DS6K, ESS, HITACHI, OTHER, SVC, EMC, UNKNOWN, DS5K, STORWIZE, SONAS, IFS, NETAPP, INVALID, ELASTIC, FLASHV840,
    ACCELERATE, FLASHSYSTEMA9K, EMC_VNX, EMC_VNXE, EMC_VMAX, THIRD_PARTY
  };

  /* array of existing virtualizer types */
  private static final StorageSubsystemType[] virtualizers = { 
    SVC4, SVC5, SVC6_SVC7_1, SVC, STORWIZE, IFS
  };
  
  /* This is the message bundle key in English */
  private final String cElementName;

  /* This is how this element is uniquely identified - don't use local names! */
  private final short cElementID;

  /**
   * Constructs the given storage subsystem type element.
   * 
   * @param pName The name in English
   * @param pID The unique identifier for this element
   */
  private StorageSubsystemType(String pName, short pID)
  {
    cElementName = pName;
    cElementID = pID;
  }

  /**
   * Classic compareTo method
   */
  public int compareTo(Object pObj)
  {
    // Subtracting two shorts cannot overflow an int. However, INVALID (Short.MIN_VALUE) compared
    // with UNKNOWN (Short.MAX_VALUE) gives -65535, so callers should test the sign, not the exact
    // value.
    return (int)(cElementID - ((StorageSubsystemType)pObj).cElementID);
  }

  /**
   * Gets the English version of the name. This is not translated to the local
   * language
   */
  public String toString()
  {
    return cElementName;
  }

  /**
   * Get the type by name (which is really the locale neutral message key)
   * 
   * @param pType
   *          The locale specific string value to determine which type this is
   * @return The type for the given name, Invalid for invalid or blank name, and
   *         Other for no matching name.
   */
  public static StorageSubsystemType getType(String pType)
  {
    // Null or "" gives INVALID, and a non-empty name with no match gives OTHER. For example, "svc
    // 5" matches SVC5 because equalsIgnoreCase ignores case, while "SVC5" matches nothing and
    // gives OTHER.
    StorageSubsystemType type = INVALID;

    // Ensure that the name is not invalid
    if (pType != null && !(pType.equals("")))
    {
      // Was not invalid, so set to other - we will change it soon to get
      // a real type
      type = OTHER;

      // Validate the name to be one of the known types
      for (int bI = 0; bI < stElements.length; bI++)
      {
        // Make sure that the previous values don't contain this value
        if (stElements[bI].cElementName.equalsIgnoreCase(pType))
        {
          // Found a match, so return this value
          type = stElements[bI];
          break;
        }
      }
    }

    return type;
  }

  /**
   * Get the type by the database ID value
   * 
   * @param pID ID value
   * @return The type, or invalid if there is no matching ID
   */
  private static StorageSubsystemType getType(short pID)
  {
    // Returns INVALID for an unknown ID. readResolve below distinguishes this case from the real
    // INVALID constant.
    StorageSubsystemType type = INVALID;

    // Validate the name to be one of the known types
    for (int bI = 0; bI < stElements.length; bI++)
    {
      // Need to use int vs ==, equals() doesn't like null
      if (stElements[bI].cElementID == pID)
      {
        // Found a match, so return this value
        type = stElements[bI];
        break;
      }
    }

    return type;
  }

  /**
   * Required if equals is overridden; based on the element ID
   */
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Uses only the ID, consistent with equals, so deserialized copies hash the same as the
    // constants.
    result = prime * result + this.cElementID;
    return result;
  }

  /**
   * Override the equals method to make sure that everything compares as
   * expected. Specifically, it is used in some places in the server-side. If
   * this is not here, objects are compared only by reference. Reference
   * comparisons work for nulls (which we must have as a valid valid) and normal
   * comparisons. However, when objects are streamed out and then reconstituted
   * (by NFW or RMI), the type that is being compared is a new type
   * reconstituted into memory (new pointer). During a PUT operation of v2, two
   * id values (serialized/reassembled objects) are compared. Null is valid and
   * UNKNOWN (or Other) are also considered valid. Since we are not using Java
   * enums, this has to be overridden for correct behavior
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof StorageSubsystemType))
      return false;
    StorageSubsystemType other = (StorageSubsystemType)obj;
    // Equality depends only on the ID. Two instances with the same ID but different names are
    // therefore equal.
    if (this.cElementID != other.cElementID)
      return false;
    return true;
  }

  /**
   * Get the localized value for this object. This is not used to evaluate to a
   * particular definite name. It is used to transform an English value (a
   * constant value) to a specific translated message. This was originally implemented incorrectly and was only intended as
   * a way to convert the API value to the GUI value.  For the GUI to convert from the String to StorageSubsystemType,
   * they should use getType(String pType). This method is now deprecated.  It is now a wrapper for toString().
   * 
   * @deprecated This is no longer being used by managed objects and should not be used
   */
  @Deprecated
  public String localize()
  {
    return cElementName;
  }

  /**
   * Handle serialization of data
   * 
   * @return The element to be serialized
   */
  Object readResolve() throws ObjectStreamException
  {
    // Swaps a deserialized instance for the matching constant, so comparing with == against the
    // constants still works after RMI or streaming.
    short elementID = cElementID;

    StorageSubsystemType type = getType(elementID);

    /* Keep this instance when its ID is not one of the known types */
    if ((type == INVALID) && (elementID != INVALID.cElementID))
    {
      // An ID that is not in stElements keeps the deserialized instance rather than turning into
      // INVALID, so information from a newer sender is not lost.
      type = this;
    }

    return type;
  }
  
  /**
   * Indicates if the storage subsystem type name is one of the virtualizer types
   * (SVC 4, SVC 5, SVC 6, SVC, Storwize V7000, Storwize V7000U).
   * 
   * @param pType string value for type of storage subsystem.
   *
   * @return boolean indicates if storage subsystem type is a virtualizer type.
   */
  public static boolean isVirtualizer(String pType)
  {
    boolean isVirtualizer = false;

    // Ensure that the name is not invalid
    if (pType == null || ((pType = pType.trim()).length() <= 0))
      return isVirtualizer;

    // Validate the name to be one of known virtualizers
    for (int bI = 0; bI < virtualizers.length; bI++)
    {
      if (virtualizers[bI].cElementName.equalsIgnoreCase(pType))
      {
        isVirtualizer = true;
        break;
      }
    }
  
    return isVirtualizer;
  }

}
