package com.ibm.tpc.gui.tape.common.model;

import java.io.Serializable;

/**
 * This is a GUI Data Container/Transfer Object
 * 
 */
public class GUICatridge extends com.ibm.tpc.gui.common.model.GUIEntity implements Serializable
{
  
  // GETTERS and SETTERS
  
  /**
   * Getter method for Label property.
   */
  public String getLabel()
  {
    // This class keeps the same properties as GUICartridge minus description and has no factory,
    // so callers must fill it through the setters.
    return label;
  }
  /**
   * Setter method for Label property.
   */
  public void setLabel(String label)
  {
    this.label = label;
  }
  
  /**
   * Getter method for capacity property.
   */
  public long getCapacity()
  {
    return capacity;
  }
  /**
   * Setter method for capacity property.
   */
  public void setCapacity(long capacity)
  {
    this.capacity = capacity;
  }
  
  /**
   * Getter method for Type property.
   */
  public String getType()
  {
    return type;
  }
  /**
   * Setter method for Type property.
   */
  public void setType(String type)
  {
    this.type = type;
  }
  
  /**
   * Getter method for CleanerMedia property.
   */
  public boolean isCleanerMedia()
  {
    return cleanerMedia;
  }
  /**
   * Setter method for CleanerMedia property.
   */
  public void setCleanerMedia( boolean cleanerMedia )
  {
    this.cleanerMedia = cleanerMedia;
  }
  
  /**
   * Getter method for DualSided property.
   */
  public boolean isDualSided()
  {
    return dualSided;
  }
  /**
   * Setter method for DualSided property.
   */
  public void setDualSided( boolean dualSided )
  {
    this.dualSided = dualSided;
  }
  
  /**
   * Getter method for Location property.
   */
  public String getLocation()
  {
    return location;
  }
  /**
   * Setter method for Location property.
   */
  public void setLocation( String location )
  {
    this.location = location;
  }
  
  /**
   * Getter method for libraryId property.
   */
  public String getLibraryId()
  {
    return libraryId;
  }
  /**
   * Setter method for libraryId property.
   */
  public void setLibraryId( String libraryId )
  {
    this.libraryId = libraryId;
  }
  
  // Fields
  private String label = null;
  /**
   * A capacity of 0 and false flags are the defaults until setters run.
   */
  private long capacity = 0;
  private String type = null;
  private boolean cleanerMedia = false;
  private boolean dualSided = false; 
  private String location = null;
  /**
   * libraryId is only set by callers, never derived here.
   */
  private String libraryId = null;
    
} // End of Class
