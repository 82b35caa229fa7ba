package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.collector.PerfCollectionPolicy;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**************************************************************************/
/**
 * This class contains the attributes of (and methods to update) the
 * meta data for a TPC micro-monitor data collection policy. The
 * inherited attributes contain everything needed to uniquely define
 * an optional named dataset to be monitored by the generic micro-monitor.
 * In particular, the inherited attributes contain the TPC identifier
 * of the device corresponding to the monitored dataset, the TPC name
 * of the specific dataset and the data retention and collection attributes
 * to be observed for the monitored dataset.
 * The additional attributes given below provide some more meta data
 * pertaining to the policy.
 */
public class MdMonitorPolicy extends PerfCollectionPolicy
{
  private short        sOrigin;
  private String    strNameKey;
  private String    strCreatorKey;
  private String    strDescKey;

  /** Policy directly specified by IBM exists. */
  public static final short origin_ibm     = 1;
  /** Default quickstart policy from TPC install exists. */
  public static final short origin_default = 2;
  /** User-created/modified policy exists. */
  public static final short origin_custom  = 3;

  /**
   * The policy texts are read from this bundle once, in the default locale current at class load.
   */
  private static final String BUNDLE_NAME  =
              "com.ibm.tpc.perf.meta.MdRbPolicies";
  /**
   * Only bundle keys with this prefix enter the lookup tables; other keys are ignored.
   */
  private static final String RESRC_PREFIX = "MP_";

  /**
   * Forward table mapping a resource key to its text in the default locale.
   */
  private static transient HashMap hmForwLookup =
              new HashMap();
  /**
   * Reverse table mapping a text back to its key. If two keys share a text, the key enumerated
   * last wins.
   */
  private static transient HashMap hmRvrsLookup =
              new HashMap();

  // For Serialization.
  static final long serialVersionUID = -5911943969689848530L;


  /**
   * Runs once when the class loads. If the bundle is missing, both tables stay empty, and every
   * name, creator and description is then treated as free text with a null key.
   */
  static
  {
    ResourceBundle rbPolicies = null;

    // Look up the translatable policy texts.
    try
    {
      rbPolicies =
          ResourceBundle.getBundle( BUNDLE_NAME,
                                    Locale.getDefault() );

    }
    catch ( Exception exc )
    {
      // Without the bundle the lookup tables stay empty.
    } // End catch.

    // Build the forward and reverse lookup tables.
    if ( rbPolicies != null )
    {
      Enumeration enumPolicies = rbPolicies.getKeys();
      while ( enumPolicies.hasMoreElements() )
      {
        String strTest = (String)enumPolicies.nextElement();
        // Filters on the prefix so unrelated entries of the bundle cannot be mistaken for policy
        // keys.
        if ( strTest.startsWith( RESRC_PREFIX ) )
        {
          String strVal = rbPolicies.getString( strTest );
          hmForwLookup.put( strTest, strVal );
          // A duplicate text overwrites the earlier reverse entry; the forward entries stay
          // distinct because the keys are unique.
          hmRvrsLookup.put( strVal, strTest );
        }
      } // End while ( enumPolicies.hasMoreElements() ).
    } // End if ( rbPolicies != null ).
  }


/**************************************************************************/
/**
 * Constructor with no initializers.
 */
public MdMonitorPolicy()
{
  // A policy made with this constructor starts as origin_default, not origin_custom.
  super();

  // For subclass primitives, objects.
  this.sOrigin  = origin_default;
  this.strDescKey = null;
  this.strCreatorKey = null;
  this.strNameKey = null;
}


/**************************************************************************/
/**
 * Constructor. It throws an exception if the creator or the descripton
 * has more technically than the maximum permitted amount of text.
 * For any particular device/component type, the associated table
 * name is implied by the design of the TPC database.
 *
 * @param sType        The data agent type for the data source
 *                     such as PM or SMI-S.
 * @param didTarget    The TPC identifier of the device to be monitored.
 * @param strPolicyName The TPC name of the policy.
 * @param strNewCreator The creator of the entry.
 * @param strNewDesc    The description of the entry.
 * @param sNewLen       The duration of the samples for this policy.
 * @param sNewFreq      The schedule period for this policy.
 * @param sNewDur       The duration of this schedule period for this policy.
 * @param sNewSmpAge    The max granularity time to keep data for this policy.
 * @param sNewHrlyAge   The max hourly summarized time to keep data.
 * @param sNewDlyAge    The max daily summarized time to keep data.
 * @param sNewLogMax    The maximum size of a log for one day.
 * @param sNewSizeMax   The maximum size of this dataset.
 * @param sNewWarnMax   The max consecutive warnings allowed for this policy.
 * @param sNewWarnAction The action taken if > max consecutive warnings.
 * @param sNewOrigin    The origin of the entry.
 */
public MdMonitorPolicy ( short   sType,
                         DeviceId   didTarget,
                         String   strPolicyName,
                         String   strNewCreator,
                         String   strNewDesc,
                         short       sNewLen,
                         short       sNewFreq,
                         short       sNewDur,
                         short       sNewSmpAge,
                         short       sNewHrlyAge,
                         short       sNewDlyAge,
                         short       sNewLogMax,
                         short       sNewSizeMax,
                         short       sNewWarnMax,
                         short       sNewWarnAction,
                         short       sNewOrigin
                       )
{
  // The first 13 constructor arguments go to the superclass, so the count starts at 13. Parameter
  // numbers reported by the setters below are offset to this constructor's argument positions.
  super( sType, didTarget,
         strPolicyName, strNewCreator, strNewDesc, sNewLen, sNewFreq, sNewDur,
         sNewSmpAge, sNewHrlyAge, sNewDlyAge, sNewLogMax, sNewSizeMax );

  // Call the setters to catch database overflow problems.
  int iParmCnt = 13;

  try
  {
    setMaxConsecWarnings( sNewWarnMax );
    // Incremented only after each setter succeeds. For example, if setOrigin rejects its value as
    // parameter 1, the count is then 15 and the error reports 16, the position of sNewOrigin.
    iParmCnt++;

    setWarningAction( sNewWarnAction );
    iParmCnt++;

    this.setOrigin( sNewOrigin );
    iParmCnt++;

    // At the and of all this, look at the 'target' device/component data.
    this.setInternalDeviceParms( sType, didTarget );
  }
  catch (InvalidParameterException ipe)
  {
    // Rethrows with the parameter number shifted by the count reached; a failure in
    // setInternalDeviceParms is shifted by 16.
    throw new InvalidParameterException( ipe.getParameterNumber() + iParmCnt,
                                         ipe.getItemNumber(),
                                         ipe.getTPCMessage() );
  }
}


/**************************************************************************/
/**
 * Copy constructor.
 *
 * @param   mmpOld A reference to another instance of this class.
 */
public MdMonitorPolicy ( MdMonitorPolicy mmpOld )
{
  super( mmpOld );

  // For subclass primitives, objects.
  this.sOrigin  = mmpOld.sOrigin;
  this.strNameKey = mmpOld.strNameKey;
  this.strCreatorKey = mmpOld.strCreatorKey;
  this.strDescKey = mmpOld.strDescKey;
}


/**************************************************************************/
/**
 * Returns the creation origin for this policy.
 * @return a short value from {@link #origin_ibm} to
 *     {@link #origin_custom}.
 */
public final short getOrigin()
{
  return ( sOrigin );
}


/**************************************************************************/
/**
 * Returns the translatable name of the policy.
 *
 * @return the message key of the name .
 */
public final String getNameKey()
{
  return ( strNameKey );
}


/**************************************************************************/
/**
 * Returns the translatable name of the creator.
 *
 * @return the message key of the creator  name.
 */
public final String getCreatorKey()
{
  return ( strCreatorKey );
}


/**************************************************************************/
/**
 * Returns the translatable description of the policy.
 *
 * @return The message key of the description of the policy.
 */
public final String getDescriptionKey()
{
  return ( strDescKey );
}


/**************************************************************************/
/**
 * Convenience method for getting the max age for the samples data
 * corresponding to this poicy.
 *
 * @return The age past which samples can be deleted or summarized.
 */
public short getSampleAge ()
{
  // This class reads samples from retention slot 1; the other convenience getters use slots 4, 2
  // and 3.
  return ( getRetentionPeriod( (short) 1 ) );
}


/**************************************************************************/
/**
 * Convenience method for getting the max age for the 1-minute data
 * corresponding to this poicy.
 *
 * @return The age past which 1-minute data can be deleted or summarized.
 */
public short getOneMinAge ()
{
  return ( getRetentionPeriod( (short) 4 ) );
}


/**************************************************************************/
/**
 * Convenience method for getting the max age for the hourly summarized data
 * corresponding to this poicy.
 *
 * @return The age (in hours) past which it can be deleted or summarized.
 */
public short getHourlyAge ()
{
  return ( getRetentionPeriod( (short) 2 ) );
}


/**************************************************************************/
/**
 * Convenience method for getting the max age for the daily summarized data
 * corresponding to this poicy.
 *
 * @return The age (in days) past which it can be deleted or summarized.
 */
public short getDailyAge ()
{
  return ( getRetentionPeriod( (short) 3 ) );
}


/**************************************************************************/
/**
 * Sets the target device information.
 * @param sDataAgent    the data agent type for the data source.
 * @param didValue  The TPC device identifier of the device to be monitored.
 *
 * @exception InvalidParameterException (servlet) If the parameter has the
 *     wrong class/length, it throws the DBI message the "parmNum" indicates
 *     the position of the erroneous parameter.
 * @exception MissingParameterException (servlet) If a missing parameter
 *     is detected, it throws the DBI message the "parmNum" indicates
 *     the position of the erroneous parameter.
 */
public synchronized void setInternalDeviceParms(

    short sDataAgent, DeviceId didValue )

    throws InvalidParameterException,
           MissingParameterException
{
  setDeviceParms( sDataAgent, didValue );
}


/**************************************************************************/
/**
 * Sets the origin for this policy.
 * @param sNewOrigin the origin to be set; must be one of
 *     {@link #origin_ibm} to {@link #origin_custom}.
 */
public synchronized void setOrigin ( short sNewOrigin )
        throws InvalidParameterException
{
  // The range is inclusive, 1 to 3; anything else throws and leaves sOrigin unchanged.
  if ( sNewOrigin >= origin_ibm &&
       sNewOrigin <= origin_custom )
    sOrigin = sNewOrigin;
  else
    // sNewOrigin is outside range of origin_ibm to origin_custom.
    throw new InvalidParameterException ( 1,
              MsgUtil.getMsg( 7, 'E',
                              Short.toString( sNewOrigin ) ) );
}


/**************************************************************************/
/**
 * Sets the policy name. This method has been adapted to support the
 * I18N lookup of the name.
 * @param strNewName The name to be set.
 */
public synchronized void setName ( String strNewName )
        throws InvalidParameterException
{
  // The argument may be a resource key, a translated text, or neither, and the key is tried first.
  // The superclass always receives the display text, while the key is kept so the name can be
  // translated again.
  String strLookup = (String)hmForwLookup.get( strNewName );
  if ( strLookup != null )
  {
    strNameKey = strNewName;
    super.setName( strLookup );
  }
  else
  {
    // Look up the passed-in translated value.
    strLookup =  (String)hmRvrsLookup.get( strNewName );
    if ( strLookup != null )
    {
      // A translated text matched a known text, so its key is recorded and the text is stored
      // unchanged.
      strNameKey = strLookup;
      super.setName( strNewName );
    }
    else
    {
      // Must be a new name.
      strNameKey = null;
      // A null key marks a free-text name with no translation.
      super.setName( strNewName );
    }
  }
}


/**************************************************************************/
/**
 * Sets the entry creator. This method has been adapted to support the
 * I18N lookup of the name.
 * @param strNewCreator The name to be set.
 */
public synchronized void setCreator ( String strNewCreator )
        throws InvalidParameterException
{
  // Same key-first lookup as setName, applied to the creator.
  String strLookup = (String)hmForwLookup.get( strNewCreator );
  if ( strLookup != null )
  {
    strCreatorKey = strNewCreator;
    super.setCreator( strLookup );
  }
  else
  {
    // Look up the passed-in translated value.
    strLookup =  (String)hmRvrsLookup.get( strNewCreator );
    if ( strLookup != null )
    {
      strCreatorKey = strLookup;
      super.setCreator( strNewCreator );
    }
    else
    {
      // Must be a new name.
      strCreatorKey = null;
      super.setCreator( strNewCreator );
    }
  }
}


/**************************************************************************/
/**
 * Sets the description of the policy. This method has been adapted
 * to support I18N conversions of the description.
 * @param strNewDesc The description to be set.
 */
public synchronized void setDescription ( String strNewDesc )
        throws InvalidParameterException
{
  // Same key-first lookup as setName, applied to the description.
  String strLookup = (String)hmForwLookup.get( strNewDesc );
  if ( strLookup != null )
  {
    strDescKey = strNewDesc;
    super.setDescription( strLookup );
  }
  else
  {
    // Look up the passed-in translated value.
    strLookup =  (String)hmRvrsLookup.get( strNewDesc );
    if ( strLookup != null )
    {
      strDescKey = strLookup;
      super.setDescription( strNewDesc );
    }
    else
    {
      // Must be a new description.
      strDescKey = null;
      super.setDescription( strNewDesc );
    }
  }
}


//Methods inherited from Object:
/**************************************************************************/
//clone() - covered below.
//equals() - covered in a superclass.
public boolean isIdentical ( Object mmpObj )
{
  // Requires equality as defined by the superclass and its isIdentical; this class adds no fields
  // of its own to the comparison.
  return ( ( mmpObj instanceof MdMonitorPolicy ) &&
           this.equals( mmpObj ) &&
           super.isIdentical( mmpObj ) );
}


/**************************************************************************/
//finalize() - covered in a superclass.
//getClass() - this method is final.
public int hashCode()
{
  // Delegates to the superclass so hashCode stays consistent with the inherited equals.
  return ( super.hashCode() );
}


/**************************************************************************/
//notify() - this method is final.
//notifyAll() - this method is final.
public String toString()
{
  return (new StringBuffer( 256 ).append( "MdMonitorPolicy@" )
                                 .append( Integer.toHexString( hashCode() ) )
                                 .append( ", Org=" )
                                 .append( sOrigin )
                                 .append( ", super=[" )
                                 .append( super.toString() )
                                 .append( "])" )
         ).toString();
}


/**************************************************************************/
//wait() - this method is final.
//wait( long millis ) - this method is final.
//wait( long millis, int nanos ) - this method is final.


/**************************************************************************/
/**
 * Returns a duplicate of the invoking object.
 */
public Object clone ()
{
  // No extra copying is needed because this class adds only a primitive and immutable strings.
  MdMonitorPolicy mmp = (MdMonitorPolicy)super.clone();

  return ( mmp );
}
}
