package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.tape.TapeReportingService;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This is a GUI Data Container/Transfer Object
 * 
 */
public class GUIDrive extends com.ibm.tpc.gui.common.model.GUIEntity implements Serializable
{
  /** 
   * Database Attributes needed by the class
   */
  public static final String[] DB_ATTRIBUTES = new String[] { 
    "DISPLAY_NAME", "CONSOLIDATED_STATUS", "NEEDS_CLEANING", "MOUNT_COUNT", "FIRMWARE_VERSION", "DETECTABLE" };
  
  /**
   * Factory method for populating instances from attribute map.
   * 
   * @return GUIDrive
   */
  public static GUIDrive getInstance( HashMap attr, String driveId )
  {
    GUIDrive drive = new GUIDrive();
    populateInstance( drive, attr, driveId );
    return drive;
  }
  
  /**
   * Populate the instance variables
   */
  protected static void populateInstance( GUIDrive drive, HashMap attr, String driveId  )
  { 
    String node_wwn = null;
    // The display name becomes the text "null" when missing, while FIRMWARE_VERSION below is cast
    // and stays a real null.
    String name = String.valueOf( attr.get( "DISPLAY_NAME" ));
    // CONSOLIDATED_STATUS, NEEDS_CLEANING and DETECTABLE must be Short and MOUNT_COUNT a Long, or
    // the casts throw.
    short state = ((Short)attr.get( "CONSOLIDATED_STATUS" )).shortValue();
    boolean needsCleaning = ((Short)attr.get( "NEEDS_CLEANING" )).intValue() != 0;    
    long mounts = ((Long)attr.get( "MOUNT_COUNT" )).longValue();
    String version = (String)attr.get( "FIRMWARE_VERSION" );
    boolean detectable = (((Short)attr.get( "DETECTABLE" )).shortValue() != 0);
    
    TapeReportingService repSvc = new TapeReportingService();
    String[] nodeattr = {"NAME", "NAME_FORMAT"};
    // Like the location lookup, the node attributes are read only when a node was found;
    // otherwise the WWN stays null and the name format empty, so the table shows no WWPN.
    String[] node_wwns = repSvc.getComponentNodes(1, new String[] { driveId });
    HashMap[] nodeWWNs = repSvc.getComponentAttributes(9, node_wwns, nodeattr); 
    //Retrieve the attribute
    String nodeWWN = null;
    String nameFormat = "";
    if (node_wwns.length != 0)
    {
      nodeWWN = nodeWWNs[0].get("NAME").toString();
      nameFormat = nodeWWNs[0].get("NAME_FORMAT").toString();
    }
    
    String[] location = null;
    String[] locationattr = {"LOCATION_COORDINATES","MEDIATYPESSUPPORTED", "LOCATION_ID"};
    location = repSvc.getComponentLocation(1, new String[] {driveId});
    HashMap[] locCoordinates = repSvc.getComponentAttributes(6, location, locationattr);
    // Retrieve the attribute 
    String driveLocation = "";
    String portLocationId = "";
    String mediaTypeSupportedKey = "";
    // With no location, coordinates, port id and media key all stay as empty strings.
    if (location.length != 0)
    {
      driveLocation = locCoordinates[0].get("LOCATION_COORDINATES").toString(); //get location coordinates
      // LOCATION_ID must be an Integer; it serves as the key to find the cartridge loaded at this
      // location.
      portLocationId = ((Integer)locCoordinates[0].get("LOCATION_ID")).toString(); //get location id for the cartridge lookup
      mediaTypeSupportedKey = locCoordinates[0].get("MEDIATYPESSUPPORTED").toString(); //get key for TAPE_MEDIA_TYPE_SUPPORTED
    }
    // Runs even when the key is empty, so the lookup must tolerate an empty key.
    String mediaTypeSupported = DBConstants.getValueFromKey("TAPE_MEDIA_TYPE_SUPPORTED", mediaTypeSupportedKey);
    
    String[] cartridgeattr = {"PHYSICAL_LABEL"};
    String cartridges = "";    
    // The cartridge lookup is skipped without a location, leaving the label empty.
    if (location.length != 0)
      cartridges = repSvc.getCartrigeAttrByLocationID(portLocationId, cartridgeattr); //get corresponding cartridge
    
    String physicalLabel = cartridges;
    
    // Only these properties are filled; libraryId is left null.
    drive.setId( driveId );
    drive.setName( name );
    drive.setState( state );
    drive.setNeedsCleaning( needsCleaning );
    drive.setMounts( mounts );
    drive.setWwpn( nodeWWN );
    drive.setVersion( version );
    drive.setLocation( driveLocation );
    drive.setDetectable( detectable );
    drive.setMediaTypeSupported (mediaTypeSupported);
    drive.setCartridge_Label(physicalLabel);
    drive.setNameFormat(nameFormat);
  }
  
  // GETTERS and SETTERS
  
  /**
   * Getter method for mounts property.
   */
  public long getMounts()
  {
    return mounts;
  }
  /**
   * Setter method for mounts property.
   */
  public void setMounts(long mounts)
  {
    this.mounts = mounts;
  }
  
  /**
   * Getter method for wwpn property.
   */
  public String getWwpn()
  {
    return wwpn;
  }
  /**
   * Setter method for wwpn property.
   */
  public void setWwpn(String wwpn)
  {
    this.wwpn = wwpn;
  }
  
  /**
   * Getter method for version property.
   */
  public String getVersion()
  {
    return version;
  }
  /**
   * Setter method for version property.
   */
  public void setVersion(String version)
  {
    this.version = version;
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
  
  /**
   * Getter method for needsCleaning property.
   */
  public boolean isNeedsCleaning()
  {
    return needsCleaning;
  }
  /**
   * Setter method for needsCleaning property.
   */
  public void setNeedsCleaning( boolean needsCleaning )
  {
    this.needsCleaning = needsCleaning;
  }
  
  /**
   * Getter method for driveLocation property.
   */
  public String getLocation()
  {
    // The location property is backed by the driveLocation field.
    return driveLocation;
  }
  /**
   * Setter method for driveLocation property.
   */
  public void setLocation( String driveLocation )
  {
    this.driveLocation = driveLocation;
  }
  
  // Fields
  private boolean needsCleaning = false; 
  private long mounts = 0;
  private String wwpn = null;
  private String version = null;
  private String libraryId = null;
  private String driveLocation = null;
  private String mediaTypeSupported = null;
  private String cartridgeLabel = null;
  private String nameFormat = null;

  /**
   * Getter method for cartridge property.
   **/
  public String getCartridge_Label()
  {
    return cartridgeLabel;
  }
  
  /**
   * Setter method for cartridge property.
   */
  public void setCartridge_Label(String cartridge_Label) 
  {
    this.cartridgeLabel = cartridge_Label;
  }
  
  /**
   * Getter method for media type supported property.
   **/
  public String getMediaTypeSupported()
  {
    return mediaTypeSupported;
  }
  
  /**
   * Setter method for media type supported property.
   */
  public void setMediaTypeSupported(String mediaTypeSupported) 
  {
    this.mediaTypeSupported = mediaTypeSupported;
  }
  
  /**
   * Getter method for name format property.
   * 
   * @return name format string
   */
  public String getNameFormat()
  {
    return nameFormat;
  }
  
  /**
   * Setter method for name format property.
   * 
   * @param format name format value
   */
  public void setNameFormat(String format)
  {
    this.nameFormat = format;
  }

} // End of Class
