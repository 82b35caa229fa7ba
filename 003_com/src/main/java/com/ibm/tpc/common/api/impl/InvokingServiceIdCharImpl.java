package com.ibm.tpc.common.api.impl;

import com.ibm.tpc.common.api.InvokingServiceId;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * InvokingServiceIdCharImpl.java.
 * 
 * This class implements the <code>InvokingServiceId</code> interface.
 * 
 * It hereby extends the interface by allowing to use a <code>Character</code>
 * 
 * It also extends the original definitions by checking for valid service IDs.
 * 
 * !!!IMPORTANT!!!
 * 
 * If a service gets added it must also be added to the VALID DEFINITIONS SECTION
 * 
 */


public class InvokingServiceIdCharImpl implements InvokingServiceId<Character> {

  /**
   * 
   * Defined invoking IDs
   * 
   */
  public static final Character INVOKING_SERVICE_UNKNOWN        = '?';
  /**
   * The first three IDs are boxed Character constants and the rest are primitive char; both
   * autobox to the same Character when added to the set or compared through it.
   */
  public static final Character INVOKING_SERVICE_PING           = '2';
  public static final Character INVOKING_SERVICE_AGGREGATE      = '5';
  public static final Character INVOKING_SERVICE_DISCOVERY      = '6';
  /**
   * A primitive char constant is inlined into callers at compile time, so changing its value needs
   * those callers rebuilt.
   */
  public static final char INVOKING_SERVICE_REPORTING         = '7';
  public static final char INVOKING_SERVICE_DBREPORTING       = '8';
  public static final char INVOKING_SERVICE_DBDISCOVERY       = '9';
  /**
   * IDs are case-sensitive single characters: 'D' and 'd' are different entries, so a new ID must
   * not reuse either case of an existing letter by accident.
   */
  public static final char INVOKING_SERVICE_NASDISCOVERY      = 'D';
  public static final char INVOKING_SERVICE_FILESYSTEMEXTENSION = 'G';
  public static final char INVOKING_SERVICE_CIMOMDISCOVERY    = 'J';
  public static final char INVOKING_SERVICE_SNMPDISCOVERY     = 'K';
  public static final char INVOKING_SERVICE_NETWAREDISCOVERY  = 'L';
  public static final char INVOKING_SERVICE_DISKJOBS          = 'M';
  public static final char INVOKING_SERVICE_FABRICJOBS        = 'N';
  public static final char INVOKING_SERVICE_PMJOBS            = 'O';
  public static final char INVOKING_SERVICE_TAPEJOBS          = 'P';
  public static final char INVOKING_SERVICE_DEVSERVAPIJOBS    = 'Q';
  public static final char INVOKING_SERVICE_CLIJOBS           = 'R';
  public static final char INVOKING_SERVICE_TSMDISCOVERY      = 'T';
  public static final char INVOKING_SERVICE_SERVERDISCOVERY   = 'U';
  public static final char INVOKING_SERVICE_SANPLANNER        = 'X';
  public static final char INVOKING_SERVICE_VMWAREDISCOVERY   = 'Y';
  public static final char INVOKING_SERVICE_REMOVEDRESOURCERETENTION = 'Z';
  public static final char INVOKING_SERVICE_STORAGEANALYZER   = 'b';
  public static final char INVOKING_SERVICE_STORAGEOPTIMIZER  = 'c';
  public static final char INVOKING_SERVICE_SRAMIGRATION  = 'd';
  public static final char INVOKING_SERVICE_TSMMIGRATION  = 'r';
  /**
   * 
   * -> Attribute - the stored invoking service id, unknown by default
   * 
   */

  private  Character        invokingServiceId = INVOKING_SERVICE_UNKNOWN;


  
  //-- VALID DEFINITION SECTION
  /**
   * 
   * Does hold valid specifiers the system supports
   * 
   */

  private static HashSet<Character>  validInvokingServiceIds = null;

  /*
   * 
   * Does insert all known invoking service IDs
   * 
   */

  static {
    // Create and initialize the set of invoking Service IDs
    validInvokingServiceIds = new HashSet<Character>();

    // The individual invoking service IDs must be inserted here.
    validInvokingServiceIds.add(INVOKING_SERVICE_UNKNOWN);
    // Each constant must also be added here or isValidInvokingServiceId rejects it, and both
    // constructors and the setter then throw IllegalArgumentException for it.
    validInvokingServiceIds.add(INVOKING_SERVICE_PING);
    validInvokingServiceIds.add(INVOKING_SERVICE_AGGREGATE);
    validInvokingServiceIds.add(INVOKING_SERVICE_DISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_REPORTING);
    validInvokingServiceIds.add(INVOKING_SERVICE_DBREPORTING);
    validInvokingServiceIds.add(INVOKING_SERVICE_DBDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_NASDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_FILESYSTEMEXTENSION);
    validInvokingServiceIds.add(INVOKING_SERVICE_CIMOMDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_SNMPDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_NETWAREDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_DISKJOBS);
    validInvokingServiceIds.add(INVOKING_SERVICE_FABRICJOBS);
    validInvokingServiceIds.add(INVOKING_SERVICE_PMJOBS);
    validInvokingServiceIds.add(INVOKING_SERVICE_TAPEJOBS);
    validInvokingServiceIds.add(INVOKING_SERVICE_DEVSERVAPIJOBS);
    validInvokingServiceIds.add(INVOKING_SERVICE_CLIJOBS);
    validInvokingServiceIds.add(INVOKING_SERVICE_TSMDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_SERVERDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_SANPLANNER);
    validInvokingServiceIds.add(INVOKING_SERVICE_VMWAREDISCOVERY);
    validInvokingServiceIds.add(INVOKING_SERVICE_REMOVEDRESOURCERETENTION);
    validInvokingServiceIds.add(INVOKING_SERVICE_STORAGEANALYZER);
    validInvokingServiceIds.add(INVOKING_SERVICE_STORAGEOPTIMIZER);
    validInvokingServiceIds.add(INVOKING_SERVICE_SRAMIGRATION);
    // Adding the same character twice has no effect in a HashSet, so two constants sharing one
    // value would pass silently and become indistinguishable.
    validInvokingServiceIds.add(INVOKING_SERVICE_TSMMIGRATION);
  }


  //----------------------------------------------
  // ---------- GETTER INTERFACE METHODS ---------
  //----------------------------------------------

  /**
   * 
   * Access method to retrieve the stored invoking service Id
   * 
   */
  public Character getInvokingServiceId(){
    // Returns a separate Character holding the stored value; the field itself is never handed out.
    return new Character(invokingServiceId);
  }


  //----------------------------------------------
  // ---------- SETTER INTERFACE METHODS ---------
  //----------------------------------------------

  /**
   * 
   * -> Setter Method
   * 
   */

  public void setInvokingServiceId(Character invokingServiceId) 
      throws NullPointerException, IllegalArgumentException {

    // Checked first because the charValue() call below would throw a NullPointerException without
    // this message.
    if ( invokingServiceId == null ){
      throw new NullPointerException(
          "InvokingServiceIDCharacterImpl.setInvokingServiceID(...): Provided ID is null.");
    }

    // Unboxes and reboxes the argument, so the field holds a Character obtained by autoboxing
    // rather than the caller's object.
    Character localInvokingServiceId = invokingServiceId.charValue();

    // Validation happens before the assignment, so on failure the previously stored ID is kept
    // unchanged.
    if ( !isValidInvokingServiceId(localInvokingServiceId) ){
      throw new IllegalArgumentException(
          "InvokingServiceIDCharacterImpl.setInvokingServiceID(...): Invalid invoking service ID provided : "+
          localInvokingServiceId.toString() );
    }

    this.invokingServiceId = localInvokingServiceId;

  }



  /**
   * 
   * -> Checks if the provided service id is a valid one or not. Exception if the stored id is null
   * 
   */

  public  boolean isValidInvokingServiceId(Character invokingServiceID) throws NullPointerException {

    // This tests the instance field, not the parameter; the field starts as
    // INVOKING_SERVICE_UNKNOWN and is only assigned non-null values, so this branch does not fire,
    // and a null argument reaches contains(), which returns false.
    if ( invokingServiceId == null ){
      throw new NullPointerException(
          "InvokingServiceIDCharacterImpl.isValidInvokingServiceId(...): Provided ID is null.");
    }

    // The set is static and shared by all instances, so the answer does not depend on which object
    // is asked.
    return validInvokingServiceIds.contains( invokingServiceID );

  }

  /**
   * 
   * -> Returns a copy of the set of all valid invoking service ids
   * 
   */
  public Set<Character> getValidInvokingServiceIds(){
    // A copy is returned, so callers can change the result without altering the shared set of
    // valid IDs.
    return new HashSet<Character>(validInvokingServiceIds);
  }


  //----------------------------------------
  // CONSTRUCTION SECTION
  //----------------------------------------

  /**
   * 
   * -> Default Constructor using the default base invoking service id
   * 
   */

  public InvokingServiceIdCharImpl(){

  }

  /**
   * 
   * -> Character based constructor
   * 
   */
  public InvokingServiceIdCharImpl(Character invokingServiceId) 
      throws NullPointerException, IllegalArgumentException {
    // Same null and validity checks as the setter, in the same order, so a rejected ID never
    // produces an object.
    if ( invokingServiceId == null ){
      throw new NullPointerException(
          "InvokingServiceIDCharacterImpl.InvokingServiceIdCharImpl(...): Provided ID is null. Can not construct object.");
    }
    Character localInvokingServiceId = invokingServiceId.charValue();
    // Called from a constructor, this relies on the field initializer having already set
    // invokingServiceId to UNKNOWN, so the null check inside passes.
    if ( !isValidInvokingServiceId(localInvokingServiceId) ){
      throw new IllegalArgumentException(
          "InvokingServiceIDCharacterImpl.InvokingServiceIdCharImpl(...): Invalid invoking service ID provided : "+
          localInvokingServiceId.toString() );
    }

    this.invokingServiceId = localInvokingServiceId;
  }

  /**
   * 
   * -> char based constructor
   * 
   */
  public InvokingServiceIdCharImpl( char invokingServiceID ) throws IllegalArgumentException {

    // A primitive char cannot be null, so this constructor only needs the validity check.
    Character invokingServiceIdAsCharacter = invokingServiceID;

    // Autoboxing here gives the Character used both for lookup and for the error message.
    if ( !isValidInvokingServiceId(invokingServiceIdAsCharacter) ){
      throw new IllegalArgumentException(
          "InvokingServiceIDCharacterImpl.InvokingServiceIdCharImpl(...): Invalid invoking service ID provided : "+
          invokingServiceIdAsCharacter.toString() );
    }

    this.invokingServiceId = invokingServiceIdAsCharacter;
  }
}
