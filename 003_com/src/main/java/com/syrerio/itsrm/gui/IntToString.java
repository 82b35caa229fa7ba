package com.syrerio.itsrm.gui;

/**
 * Class to convert an integer into a string using an array to get the string
 * and an offset to index into the array.
 */
public class IntToString implements Cloneable {

  private String name;
  
  public int value;
  
  /**
   * Constructor for the IntToString class that gets the string from an array.
   *
   * @param	pValue - integer value
   * @param 	pNameArray - array containing the strings
   * @param 	pOffset - offset into the array of where to start
   */
  public IntToString(int pValue, String[] pNameArray, int pOffset) {
    value = pValue;
    // The array index is value minus offset, e.g. value 5 with offset 3 reads pNameArray[2]; a
    // value below the offset throws.
    name = pNameArray[value - pOffset];
  }
  
  /**
   * Constructor for the IntToString class that uses the name.
   *
   * @param	pValue - integer value
   * @param	pName - string name
   */
  public IntToString(int pValue, String pName) {
    value = pValue;
    name = pName;
  }
  
  /**
   * Get a string representation of the IntToString object.
   *
   * @return The string representation
   */
  public String toString() {
    return name;
  }

  /**
   * Make a clone of this object.
   *
   * @return A clone of the object.
   */
  public Object clone() {
    Object result = null;
    try {
      result = super.clone();
    } 
    catch (CloneNotSupportedException e) {
      // Cloneable is implemented, so super.clone cannot throw here.
      throw new RuntimeException(); // should never happen
    }
    return result;
  }
  
  /**
   * Expand the name key to the real name string.
   * This must be done once, right after building the array.
   *
   * @param array The array of IntToString objects that need to have their keys resolved.
   */
  public static void resolveNames(IntToString[] array) {
    for (int i=0 ; i<array.length ; i++) {
      IntToString element = array[i];
      // Replaces each key with its resolved string; a second call would try to resolve already
      // resolved text.
      element.name = GuiUtil.getString(element.name);
    }
  }
} // end public class IntToString implements Cloneable
