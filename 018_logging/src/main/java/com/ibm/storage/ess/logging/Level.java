package com.ibm.storage.ess.logging;

/**
 * Levels are bit masks. One value can combine several bits and is tested against another with
 * contains or containsAll.
 */
public class Level implements Comparable {

  // values for level, spaced apart to leave room for growth
  public static final int NONE = 0x0;
  public static final int ERROR = 0x1;
  public static final int THROWABLE = 0x2;
  public static final int WARNING = 0x10;
  public static final int TRACE = 0x100;
  public static final int DEBUG_GENERAL = 0x1000;
  public static final int DEBUG_DETAILED = 0x10000;
  public static final int DUMP = 0x1000000;
  /**
   * As an int this is -1, with all 32 bits set.
   */
  public static final int ALL = 0xFFFFFFFF;
    
  // For creating static references
  static final Level LEVEL_NONE = new Level(NONE);
  static final Level LEVEL_ERROR = new Level(ERROR);
  static final Level LEVEL_THROWABLE = new Level(THROWABLE);
  static final Level LEVEL_WARNING = new Level(WARNING);
  static final Level LEVEL_TRACE = new Level(TRACE);
  static final Level LEVEL_DEBUG_GENERAL = new Level(DEBUG_GENERAL);
  static final Level LEVEL_DEBUG_DETAILED = new Level(DEBUG_DETAILED);
  static final Level LEVEL_DUMP = new Level(DUMP);
  static final Level LEVEL_ALL = new Level(ALL);

  // Used in implementation
  private int level = ALL;
  
  Level(int level) {
    this.level = level;      
  }
  
  /**
   * Get the integer representation of the level
   * 
   * @return Integer value representing the level
   */
  int intValue() {
    return level;
  }
  
  /**
   * Are all of this level's values set in the passed in level
   * 
   * @param other the level to test
   * @return true if every value of this level is set in the passed in level
   */
  boolean containsAll(Level other) {
    // True when every bit of this level is also set in other. NONE is therefore contained in
    // everything.
    return (other.level & level) == level;
  }
  
  /**
   * Is this level set for the passed in simple level
   * 
   * @param other the simple level to test
   * @return true if this level is set for passed in simple level
   */
  boolean contains(Level other) {
    // Any shared bit counts, but a result with the sign bit set is not above 0. So
    // ALL.contains(ALL) is false, while ALL.contains(LEVEL_ERROR) is true.
    return (other.level & level) > 0;
  }
  
  /**
   * Compares this level with other.  If the same 0 is returned
   * 
   * @param other level item to compare
   * @return difference of this level to other
   */
  public int compareTo(Object other) throws ClassCastException {
    // Plain subtraction of the raw values. ALL is -1, so it compares below every other constant,
    // including NONE.
    return level - ((Level)other).level;
  }
  
  /**
   * Are the levels equal?
   * 
   * @param other the other object for testing
   * @return if the levels are equal
   */
  public boolean equals(Object other) {
    if (other instanceof Level) {
      return ((Level)other).level == level;
    }
    return false;
  }

  /**
   * Returns "ALL" or "NONE" only for those exact values. Otherwise it lists the names of the set
   * bits, e.g. 0x11 gives "ERROR WARNING".
   */
  public String toString() {
    if (level == ALL) {
      return "ALL";
    }
    if (level == NONE) {
      return "NONE";
    }
    
    StringBuffer buffer = new StringBuffer();
    
    if (contains(LEVEL_ERROR)) {
      buffer.append("ERROR ");
    }

    if (contains(LEVEL_WARNING)) {
      buffer.append("WARNING ");
    }
    
    if (contains(LEVEL_TRACE)) {
      buffer.append("TRACE ");
    }
    
    if (contains(LEVEL_DEBUG_GENERAL)) {
      buffer.append("DEBUG_GENERAL ");
    }
    
    if (contains(LEVEL_DEBUG_DETAILED)) {
      buffer.append("DEBUG_DETAILED ");
    }
    
    if (contains(LEVEL_THROWABLE)) {
      buffer.append("THROWABLE");
    }
    
    if (contains(LEVEL_DUMP)) {
      buffer.append("DUMP");
    }
    
    return buffer.toString().trim();
  }

}
