package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.tape.TapeReportingService;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This is a GUI Data Container/Transfer Object
 * 
 */
public class GUICartridge extends com.ibm.tpc.gui.common.model.GUIEntity implements Serializable
{
  /** 
   * Database Attributes needed by the class
   */
  public static final String[] DB_ATTRIBUTES = new String[] { 
    "PHYSICAL_LABEL", "CAPACITY", "MEDIA_TYPE", "CLEANER_MEDIA", "DUAL_SIDED", "LOCATION_ID", "MEDIA_DESCRIPTION" };
  
  /**
   * Factory method for populating instances from attribute map.
   * 
   * @return GUICartridge
   */
  public static GUICartridge getInstance( HashMap attr, String cartridgeId )
  {
    // getInstance expects attr to contain every key in DB_ATTRIBUTES.
    GUICartridge cartridge = new GUICartridge();
    populateInstance( cartridge, attr, cartridgeId );
    return cartridge;
  }
  
  /**
   * Populate the instance variables
   */
  protected static void populateInstance( GUICartridge cartridge, HashMap attr, String cartridgeId  )
  { 
    // String.valueOf turns a missing attribute into the text "null" rather than a null reference.
    String name = String.valueOf( attr.get( "PHYSICAL_LABEL" ));
    // The casts require CAPACITY to be a Long and the flag columns to be Short; a missing key or
    // another numeric type throws here.
    long capacity = ((Long)attr.get( "CAPACITY" )).longValue();
    String mediaType = String.valueOf( attr.get( "MEDIA_TYPE" ));
    // Any non-zero flag value counts as true.
    boolean cleaner = ((Short)attr.get( "CLEANER_MEDIA" )).intValue() != 0;    
    boolean dualSided = ((Short)attr.get( "DUAL_SIDED" )).intValue() != 0;    
    // libraryId is read from LOCATION_ID but never stored on the cartridge, so getLibraryId stays
    // null after population.
    String libraryId = String.valueOf( attr.get( "LOCATION_ID" ));
    String description = String.valueOf( attr.get( "MEDIA_DESCRIPTION" ));
    
    // A new reporting service is created on every call rather than shared.
    TapeReportingService repSvc = new TapeReportingService();
    String[] location = null;
    String[] locationattr = {"LOCATION_COORDINATES"};
    //get the location Id with the cartridge Id passed in
    location = repSvc.getComponentLocation(4, new String[] {cartridgeId});
    HashMap[] locCoordinates = repSvc.getComponentAttributes(6, location, locationattr);
    // Retrieve the attribute
    String cartLocation = "";
    // An empty location array leaves the location as an empty string; a non-empty one assumes the
    // attribute lookup returned at least one map with LOCATION_COORDINATES set.
    if (location.length != 0)
      cartLocation = locCoordinates[0].get("LOCATION_COORDINATES").toString(); //get location coordinates
    
    cartridge.setId( cartridgeId );
    cartridge.setLabel( name );
    cartridge.setCapacity( capacity );
    cartridge.setType( mediaType );
    cartridge.setCleanerMedia( cleaner );
    cartridge.setDualSided( dualSided );
    cartridge.setLocation( cartLocation);
    cartridge.setDescription( description );
  }
  
  /**
   * Constructor for GUICartridge
   */
  public GUICartridge() 
  { 
  }  // End of Constructor
  
  // GETTERS and SETTERS
  
  /**
   * Getter method for Label property.
   */
  public String getLabel()
  {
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
  
  /*
   * Getter method for description
   */
  public String getDescription()
  {
    return description;
  }
  /**
   * Setter method for description
   */
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  
  // Fields
  private String label = null;
  private long capacity = 0;
  private String type = null;
  private boolean cleanerMedia = false;
  private boolean dualSided = false; 
  private String location = null;
  private String libraryId = null;
  private String description = null;
    
} // End of Class
