package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * <p>
 * Class to provide configuration settings information about
 * which devices performance measurements are collected for, how long and
 * how often they are collected, how long the collected measurements are
 * retained, and how status logs and consecutive warnings are handled.
 * </p>
 * @see IPerfCollectionPolicy
 * @see PerfCollectionRules
 */
public class PerfCollectionPolicy implements IPerfCollectionPolicy {

   /**
    * See getDeviceType method for description.
    */
   private short sDevType;


   /**
    * See getDeviceId method for description.
    */
   private DeviceId tdid;


   /**
    * See getName method for description.
    */
   private String strName;


   /**
    * See getCreator method for description.
    */
   private String strCreator;


   /**
    * See getDescription method for description.
    */
   private String strDesc;


   /**
    * See getIntervalLength method for description.
    */
   private short sIntervalLen;


   /**
    * See getFrequency method for description.
    */
   private short sFrequency;


   /**
    * See getDuration method for description.
    */
   private short sDuration;


   /**
    * See getRetentionPeriod method for description.
    */
   private short sSampleAge;
   /**
    * Retention periods for summary levels 2 and 3 (hourly and daily), set through
    * setRetentionPeriod. They default to 30 and 90.
    */
   private short sHourlyAge;
   private short sDailyAge;


   /**
    * Retention period of summary level 4, seven (7) days
    */
   private static short sOneMinAge = 7;

   /**
    * See getMaxStatusLogs method for description.
    */
   private short sMaxLogs;
   
   
   /**
    * See getMaxConsecWarnings method for description.
    */
   private short sMaxSpinCnt;


   /**
    * See getWarningAction method for description.
    */
   private short sSpinAction;


   /**
    * See getMaxStatusLogSize method for description.
    */
   private short sMaxLogSize;

   
   /***** Message-related Constants *****/
   protected final static int MSG_BAD_SUMMTYPE   =  1;
   /**
    * These numbers are message ids for MsgUtil.getMsg. MSG_BAD_SUMMTYPE is also passed as the
    * parameter number of an InvalidParameterException.
    */
   protected final static int MSG_BAD_DEVTYPE    =  3;
   protected final static int MSG_STR_TOO_LONG   =  6;
   protected final static int MSG_INVALID_VAL    =  7;
   protected final static int MSG_MISSING_VAL    =  8;

   /**
    * serialVersionUID is a 64 bit fingerprint hash calculated by Java with
    * the serialver tool. Should fields be changed, the number should be
    * increased to reflect the change.
    */
   static final long serialVersionUID = -5903292789721456695L;


   /**
    * Constructor with default settings.<br><br>
    */
   public PerfCollectionPolicy() {
      // Defaults: a 3600 interval polled every 3600, an indefinite duration (-1), and retention
      // periods of 14, 30 and 90 for levels 1 to 3.
      sDevType    = 1;
      tdid        = null;
      strDesc     = null;
      strCreator  = null;
      strName     = null;
      sFrequency  = 3600;
      sIntervalLen= 3600;
      sDuration   = -1;
      sSampleAge  = 14;
      sHourlyAge  = 30;
      sDailyAge   = 90;
      sMaxLogs    = 3;
      sMaxLogSize = 2;
      sMaxSpinCnt = 3;
      sSpinAction = 1;
   }


   /**
    * Constructor with all incoming data.<br><br>
    *
    * @param sType        The device type defining this policy
    * @param did          The device identifier (used only if device type is -1)
    * @param strNewName   Externally-visible name
    * @param strNewCreator  String identifying creator
    * @param strNewDesc   Description of the policy
    * @param sNewLen      Length of polling interval (minimum is 1)
    * @param sNewFreq     Frequency at which to sample devices (at least the interval length)
    * @param sNewDur      Duration for which to sample devices (indefinite if not positive)
    * @param sNewSmpAge   Retention period for samples level measurements
    * @param sNewHrlyAge  Retention period for hour level measurements
    * @param sNewDlyAge   Retention period for daily level measurements
    * @param sNewLogMax   Maximum number of status logs to save
    * @param sNewSizeMax  Maximum size of status logs to save
    * @exception InvalidParameterException Invalid argument; its parameter number refers to this constructor
    * @exception MissingParameterException Thrown if device type is -1 and identifier reference is missing 
    */
   public PerfCollectionPolicy(short sType, DeviceId did, String strNewName,
          String strNewCreator, String strNewDesc,
          short sNewLen, short sNewFreq, short sNewDur,
          short sNewSmpAge, short sNewHrlyAge, short sNewDlyAge,
          short sNewLogMax, short sNewSizeMax) {

      // Device parameters are the first two arguments, so their errors need no renumbering.
      setDeviceParms(sType, did);
      // Counts the constructor arguments already passed to earlier setters. When a setter reports
      // its own parameter number, that number plus this count gives the position in this
      // constructor's argument list.
      int iParmCnt = 2;
      try {
          // Reset data directly since we were passed explicitly values directly.
          setName(strNewName);
          // Each count is increased only after its setter succeeds, so a failure is reported
          // against the correct argument.
          iParmCnt++;
          setCreator(strNewCreator);
          iParmCnt++;
          setDescription(strNewDesc);
          iParmCnt++;
          setPollingParms(sNewLen, sNewFreq);
          // setPollingParms takes two arguments, so the count rises by 2. For example, a bad
          // frequency is reported as parameter 2 + 3 + 2 = 7, and sNewFreq is the seventh
          // argument.
          iParmCnt += 2;
          setDuration(sNewDur);
          iParmCnt++;
          // The summary level is fixed here, so only the period can fail. It is reported as
          // parameter 2 of the setter. With a count of 8 that gives 10, which points to
          // sNewSmpAge, the ninth argument, rather than the tenth.
          setRetentionPeriod((short) 1, sNewSmpAge);
          iParmCnt++;
          setRetentionPeriod((short) 2, sNewHrlyAge);
          iParmCnt++;
          setRetentionPeriod((short) 3, sNewDlyAge);
          iParmCnt++;
          setMaxStatusLogs(sNewLogMax);
          iParmCnt++;
          setMaxStatusLogSize(sNewSizeMax);
          iParmCnt++;
          // The warning limit and action are not constructor arguments, so they take the same
          // defaults as the no-argument constructor.
          sMaxSpinCnt = 3;
          sSpinAction = 1;
      }

      catch(InvalidParameterException ipe) {
          // The exception is rebuilt with an offset parameter number, and the item number and
          // message are kept.
          throw new InvalidParameterException
                   ((ipe.getParameterNumber() + iParmCnt), ipe.getItemNumber(), ipe.getTPCMessage ());
      }
   }


   /**
    * Alternate constructor that initializes the attributes of this object\'s
    * fields to those of a policy already
    * created (ie - "copy constructor", resets all data).
    *
    * @param pcp  Policy to clone attributes from
    */
   public PerfCollectionPolicy(PerfCollectionPolicy pcp) {

      sDevType    = pcp.sDevType;
      // The DeviceId is cloned so that the copy does not share a mutable identifier. The strings
      // are shared, since Java strings cannot change.
      tdid        = (pcp.tdid == null ? null : (DeviceId)pcp.tdid.clone());
      strName     = pcp.strName;
      strCreator  = pcp.strCreator;
      strDesc     = pcp.strDesc;
      sIntervalLen= pcp.sIntervalLen;
      sFrequency  = pcp.sFrequency;
      sDuration   = pcp.sDuration;
      sSampleAge  = pcp.sSampleAge;
      sHourlyAge  = pcp.sHourlyAge;
      sDailyAge   = pcp.sDailyAge;
      sMaxLogs    = pcp.sMaxLogs;
      sMaxLogSize = pcp.sMaxLogSize;
      sMaxSpinCnt = pcp.sMaxSpinCnt;
      sSpinAction = pcp.sSpinAction;
   }


   /**
    * Returns the device type to which this policy applies
    * <br><br>
    *
    * @return type        Device type (-1 if the policy applies to a single device)
    */
   public final short getDeviceType() {
      return sDevType;
   }


   /**
    * Returns the device ID uniquely identifying the device to which this policy applies
    * <br><br>
    *
    * @return did        Unique identifier of the device to which this policy applies (null if by type)
    */
   public final DeviceId getDeviceId() {
      return tdid;
   }


   /**
    * Returns the name of this policy
    * <br><br>
    *
    * @return String      Name, or null if not set
    */
   public final String getName() {
      return strName;
   }


   /**
    * Returns the creator of this policy
    * <br><br>
    *
    * @return String      Creator, or null if not set
    */
   public final String getCreator() {
      return strCreator;
   }


   /**
    * Returns a user-level description of this policy
    * <br><br>
    *
    * @return String      Description, or null if not set
    */
   public final String getDescription() {
      return strDesc;
   }


   /**
    * Returns the length of the data collection intervals
    * <br><br>
    *
    * @return sLen        Length of polling interval (minimum is 1, default is 3600)
    */
   public final short getIntervalLength() {
      return sIntervalLen;
   }


   /**
    * Returns the frequency of data collections
    * <br><br>
    *
    * @return sFreq       Frequency of data collections (default is 3600)
    */
   public final short getFrequency() {
      return sFrequency;
   }


   /**
    * Returns the duration of the collection period of time
    * <br><br>
    *
    * @return sDuration        Duration for which to sample devices (-1 for indefinite, the default)
    */
   public final short getDuration() {
      return sDuration;
   }


   /**
    * Returns the retention period for the given summary level
    * <br><br>
    *
    * @param sSummaryLevel     Summary level, 1 to 4
    * @return retention        Retention period of the summary level
    * @exception InvalidParameterException Unknown summary level
    */
   public final short getRetentionPeriod(short sSummaryLevel)
         throws InvalidParameterException {
      // Levels 1 to 3 can be set. Level 4 always returns the static value of 7 that all policies
      // share.
      switch(sSummaryLevel) {
      case 1:
         return sSampleAge;
      case 2:
         return sHourlyAge;
      case 3:
         return sDailyAge;
      case 4:    // Fixed retention, not settable through setRetentionPeriod
         return sOneMinAge;
      default:
         throw new InvalidParameterException(MSG_BAD_SUMMTYPE,
                   MsgUtil.getMsg(MSG_BAD_SUMMTYPE, 'E',
                                  Integer.toString(sSummaryLevel),
                                  Integer.toString(1),
                                  Integer.toString(4)));
      }

   }


   /**
    * Returns the recommended maximum number of status logs to maintain
    * <br><br>
    *
    * @return short        Maximum number of status logs
    */
   public final short getMaxStatusLogs() {
      return sMaxLogs;
   }


   /**
    * Returns the maximum size recommended for saving status logs
    * <br><br>
    *
    * @return short              Maximum size of status logs
    */
   public final short getMaxStatusLogSize() {
      return sMaxLogSize;
   }

   
   /**
    * Returns the recommended maximum number of consecutive warnings
    * <br><br>
    *
    * @return short        Maximum number of consecutive warnings (reset to 3 if not positive)
    */
   public short getMaxConsecWarnings() {
      // Repairs a non-positive count as a side effect of reading it, so a getter can change state.
      // This keeps deserialized or copied policies usable.
      if (sMaxSpinCnt <= 0) sMaxSpinCnt = 3;
      return sMaxSpinCnt;
   }


   /**
    * Returns the recommended action to take at max consecutive warnings limit
    * <br><br>
    *
    * @return short              Action, 1 to 3 (reset to 1 if out of range)
    */
   public short getWarningAction() {
      // The valid actions are 1 to 3. Any other value is reset to 1 and stored.
      if (sSpinAction <= 0 || sSpinAction > 3) sSpinAction = 1;
      return sSpinAction;
   }


   /*********************************************************
    *                       SETTER METHODS
    *********************************************************/


   /**
    * Method to set device type and identifier to which this policy applies.<br>
    *
    * @param  sType                  Device type identifier (-1 for a single device)
    * @param  did                    Device identifier (ignored unless type is -1)
    * @exception InvalidParameterException  Bad device type
    * @exception MissingParameterException  Missing device ID
    */
   public synchronized void setDeviceParms(short sType, DeviceId did)
         throws InvalidParameterException, MissingParameterException {

      // The valid device types are -1 (a single device) and 1 to 11. The error reports the range 1
      // to 11.
      if (sType != -1 && (sType > 11 || sType <= 0))
          throw new InvalidParameterException(1,
                    MsgUtil.getMsg(MSG_BAD_DEVTYPE, 'E',
                    Integer.toString(sType),
                    Integer.toString(1),
                    Integer.toString(11)));
      // Both fields stay unchanged if either check fails.
      if (sType == -1 && did == null)
          throw new MissingParameterException(2,
                    MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
      else {
          // When the type is not -1, any given DeviceId is discarded, so policies for a type never
          // carry an identifier.
          sDevType = sType;

          // The device identifier is kept only for device type -1
          tdid = (sType != -1 ? (DeviceId)null : did);
      }
   }


   /**
    * Method to set the name for this policy.<br><br>
    *
    * @param strNewName       New name (empty is stored as null)
    * @exception InvalidParameterException  Too long
    */
   public synchronized void setName(String strNewName)
         throws InvalidParameterException {
      // Restrict length to 275 characters long
      if (strNewName != null) {
          // An empty string is stored as null. This keeps "unset" to a single value for sameString
          // and the getters.
          if (strNewName.length() == 0) strNewName = null;
          else if (strNewName.length() > 275)
              throw new InvalidParameterException(1,
                        MsgUtil.getMsg( MSG_STR_TOO_LONG, 'E',
                                        strNewName,
                                        Integer.toString(275)));
      }
      strName = strNewName;
   }


   /**
    * Method to set the creator of this policy.<br><br>
    *
    * @param strNewCreator    New identifier for who created this policy (empty is stored as null)
    * @exception InvalidParameterException  Too long
    */
   public synchronized void setCreator(String strNewCreator)
         throws InvalidParameterException {
      // Restrict length to 64 characters long
      if (strNewCreator != null) {
          // The creator follows the same rule as the name, but with a limit of 64 characters.
          if (strNewCreator.length() == 0) strNewCreator = null;
          else if (strNewCreator.length() > 64) 
              throw new InvalidParameterException(1,
                        MsgUtil.getMsg( MSG_STR_TOO_LONG, 'E', 
                                        strNewCreator,
                                        Integer.toString(64)));
      }
      strCreator = strNewCreator;
   }


   /**
    * Method to set the description of this policy.<br><br>
    *
    * @param strNewDesc       New policy description (empty is stored as null)
    * @exception InvalidParameterException  Too long
    */
   public synchronized void setDescription(String strNewDesc)
         throws InvalidParameterException {
      // Restrict length to 511 characters long        
      if (strNewDesc != null) {
          // The description follows the same rule, with a limit of 511 characters.
          if (strNewDesc.length() == 0) strNewDesc = null;
          else if (strNewDesc.length() > 511) 
              throw new InvalidParameterException(1,
                        MsgUtil.getMsg( MSG_STR_TOO_LONG, 'E', 
                                        strNewDesc,
                                        Integer.toString(511)));
      }
      strDesc = strNewDesc;
   }


   /**
    * Method to set the frequency and polling length for this policy.<br><br>
    *
    * @param sNewLen          New length of each data collection interval
    * @param sNewFreq         New value for the frequency of data collections
    * @exception InvalidParameterException Invalid length (< 1) or invalid frequency (< length)
    */
   public synchronized void setPollingParms(short sNewLen, short sNewFreq)
         throws InvalidParameterException {
      // Must have length of at least 1, and a frequency at least as long as the length
      if (sNewLen <= 0)
          throw new InvalidParameterException(1,
                    MsgUtil.getMsg( MSG_INVALID_VAL, 'E', Short.toString(sNewLen)));
      // The frequency may equal the length but may not be shorter, because collections cannot
      // start more often than an interval lasts. For example, a length of 300 with a frequency of
      // 200 is rejected.
      if (sNewFreq < sNewLen)
          throw new InvalidParameterException(2,
                    MsgUtil.getMsg( MSG_INVALID_VAL, 'E', Short.toString(sNewFreq)));

      // Both values are stored only after both checks pass, so the pair stays consistent.
      sIntervalLen = sNewLen;
      sFrequency = sNewFreq;
   }


   /**
    * Method to set the recommended duration for this policy.<br><br>
    *
    * @param sNewDur          New duration to be used (values <= 0 are stored as -1, indefinite)
    * 				WARN: Changing a duration in an existing persistent policy 
    *                            will affect any existing collections using it.
    */
   public synchronized void setDuration(short sNewDur)
         throws InvalidParameterException {
      // Every non-positive value becomes -1, so "indefinite" has only one stored value.
      if (sNewDur <= 0) sNewDur = -1;
      sDuration = sNewDur;
   }


   /**
    * Method to set the retention period for this level in the policy.<br><br>
    *
    * @param sSummaryLevel    Summary level, 1 to 3
    * @param sNewPeriod       New retention period (must not be negative)
    * @exception InvalidParameterException Invalid summary level or invalid new period (< 0)
    */
   public synchronized void setRetentionPeriod(short sSummaryLevel, short sNewPeriod)
         throws InvalidParameterException {
      // The period is checked before the level, so a negative period with a bad level reports the
      // period error. Zero is accepted.
      if (sNewPeriod < 0)
          throw new InvalidParameterException(2,
                    MsgUtil.getMsg( MSG_INVALID_VAL, 'E', Short.toString(sNewPeriod)));

      switch(sSummaryLevel) {
      case 1:
         sSampleAge = sNewPeriod;
         break;
      case 2:
         sHourlyAge = sNewPeriod;
         break;
      case 3:
         sDailyAge = sNewPeriod;
         break;
      default:
         // The parameter number passed here is the message constant (1), not the argument
         // position. The message states the range as 1 to 4 even though level 4 is rejected.
         throw new InvalidParameterException(MSG_BAD_SUMMTYPE,
                   MsgUtil.getMsg(MSG_BAD_SUMMTYPE, 'E',
                                  Integer.toString(sSummaryLevel),
                                  Integer.toString(1),
                                  Integer.toString(4)));
      }

   }


   /**
    * Method to set the number of status logs maintained for this policy.<br><br>
    *
    * @param sNewMax          New maximum number of status logs maintained.
    * @exception InvalidParameterException Invalid maximum number (must be positive)
    */
   public synchronized void setMaxStatusLogs(short sNewMax)
         throws InvalidParameterException {
      // The value must be at least 1. Nothing is changed when it is rejected.
      if (sNewMax <= 0)
          throw new InvalidParameterException(1,
                    MsgUtil.getMsg( MSG_INVALID_VAL, 'E', Short.toString(sNewMax)));
      sMaxLogs = sNewMax;
   }


   /**
    * Method to set the maximum size recommended for status logs for this policy.<br><br>
    *
    * @param sNewMax          New maximum size of logs
    * @exception InvalidParameterException  Invalid maximum size (must be positive)
    */
   public synchronized void setMaxStatusLogSize(short sNewMax)
         throws InvalidParameterException {
      if (sNewMax <= 0)
          throw new InvalidParameterException(1,
                    MsgUtil.getMsg( MSG_INVALID_VAL, 'E', Short.toString(sNewMax)));
      sMaxLogSize = sNewMax;
   }
   
   /*
    * Method for setting max number of successive warnings for this device's collection
    *
    * @param sNewMax					New max consecutive limit
    * @throws InvalidParameterException If max consecutive limit is invalid
    */
	public void setMaxConsecWarnings(short sNewMax) throws InvalidParameterException {
		// This method is not synchronized, unlike the other setters.
		if (sNewMax <= 0)
			throw new InvalidParameterException(
					1,
					MsgUtil.getMsg(MSG_INVALID_VAL, 'E',
							Short.toString(sNewMax)));
		sMaxSpinCnt = sNewMax;
	}

	/*
	 * Method for setting the action to take for successive warnings
	 *
	 * @param sNewAction		Action to take, 1 to 3
	 * @throws InvalidParameterException If the action is out of range
	 */
	public void setWarningAction(short sNewAction) throws InvalidParameterException {
		// Accepts only 1 to 3, the same range that getWarningAction enforces on read.
		if (sNewAction <= 0 || sNewAction > 3)
			throw new InvalidParameterException(
					1,
					MsgUtil.getMsg(MSG_INVALID_VAL, 'E', Short.toString(sNewAction)));
		sSpinAction = sNewAction;
	}
	
   /**
    * Returns true if specified object is equal to current object
    * For our purposes, the policy is equal to another object if the compareTo() method
    * returns 0 when comparing the two values.
    * <p>
    * If the object with which we are being compared is either null or not a 
    * PerfCollectionPolicy object, we consider it to be not equal.
    *
    * @param pcpObj        Object or null to compare
    * @return boolean      True if equal
    *                      False if not
    */
   @Override
   public boolean equals(Object pcpObj) {
      // Equality uses only the key (device type and identifier), so policies with different
      // settings can still be equal. isIdentical compares every field.
      if (pcpObj instanceof PerfCollectionPolicy)
          return (compareTo(pcpObj) == 0);
      return false;
   }


   /**
    * Compares this object with the specified object for order
    * <p>
    * We compare by device type first.
    * If device types are equal, we compare by device identifiers,
    * unless this object's device identifier is null.
    *
    * @param pcpObj        Object to compare
    * @return int          { > 0 if this object is greater than, < 0 if it is less than, 0 if equal.}
    */
   public int compareTo(Object pcpObj) {

      PerfCollectionPolicy pcp = (PerfCollectionPolicy)pcpObj;
      // The difference is reversed (other minus this), so a larger device type sorts first. Short
      // values cannot overflow an int here.
      int iComp = pcp.sDevType - sDevType;
      // The identifier is compared only when this policy has one. Type -1 always has one, and
      // other types always have null.
      if (iComp == 0 && tdid != null)
          iComp = tdid.compareTo(pcp.tdid);
      // Reduces the result to -1, 0 or 1.
      return iComp < 0 ? -1 : (iComp > 0 ? 1 : 0);  // sgn version
   }


   /**
    * Returns true if specified object is identical to the current object
    * (ie - not just equal on keys, but on all other non-key values as well).
    *
    * @param  pcpObj        Object to compare
    * @return boolean      True if identical, false if not
    */
   public boolean isIdentical(Object pcpObj) {
      // Can assume PerfCollectionPolicy since we already compared keys and they matched.
      return  pcpObj instanceof PerfCollectionPolicy &&
              equals(pcpObj) &&
             sameString(strName, ( (PerfCollectionPolicy) pcpObj).strName) &&
             sameString(strCreator, ( (PerfCollectionPolicy) pcpObj).strCreator) &&
             sameString(strDesc, ( (PerfCollectionPolicy) pcpObj).strDesc) &&
             sIntervalLen == ( (PerfCollectionPolicy) pcpObj).sIntervalLen &&
             sFrequency == ( (PerfCollectionPolicy) pcpObj).sFrequency &&
             sDuration == ( (PerfCollectionPolicy) pcpObj).sDuration &&
             sSampleAge == ( (PerfCollectionPolicy) pcpObj).sSampleAge &&
             sHourlyAge == ( (PerfCollectionPolicy) pcpObj).sHourlyAge &&
             sDailyAge == ( (PerfCollectionPolicy) pcpObj).sDailyAge &&
             sMaxLogs ==  ( (PerfCollectionPolicy) pcpObj).sMaxLogs &&
             sMaxLogSize ==  ( (PerfCollectionPolicy) pcpObj).sMaxLogSize &&
             sMaxSpinCnt ==  ( (PerfCollectionPolicy) pcpObj).sMaxSpinCnt &&
             sSpinAction ==  ( (PerfCollectionPolicy) pcpObj).sSpinAction;
   }


   /**
    * Null-safe string comparison; unset names, creators and descriptions are null.
    */
   private static boolean sameString(String str1, String str2) {
      // Two nulls count as equal, and null never equals a non-null string.
      return str1 == null ? str2 == null : str1.equals(str2);
   }


   /**
    * Returns the hash code value for this object.
    * <p>
    * Our hash code generation method is to shift the hash value of the 
    * contained device identifier 4 bit positions and then or it with the
    * low four bits of the device type.
    * <p> 
    * @return int         Hash integer representation of object
    */
   @Override
   public int hashCode() {
      // Combines the identifier hash, shifted left by 4, with the low 4 bits of the type. Device
      // type -1 contributes 0xF. Equal policies share a type and an identifier, so they hash the
      // same.
      int    iRetVal = 0;
      if (tdid != null)
        iRetVal = (tdid.hashCode() << 4);
      iRetVal |= sDevType & 0x000F;

      return iRetVal;
   }


   /**
    * Returns a string representation of this object
    * <p>
    *
    * @return string   String representation of object's fields
    */
   @Override
   public String toString() {
      return (new StringBuffer(256)).
                append("PerfCollectionPolicy@").
                append(Integer.toHexString(hashCode())).
                append(" (Type=").
                append(sDevType).
                append(", Dev=").
                append(tdid == null ? "null" : tdid.toString()).
                append(", IntL=").
                append(sIntervalLen).
                append(", Freq=").
                append(sFrequency).
                append(", Dur=").
                append(sDuration).
                append(", Smp=").
                append(sSampleAge).
                append(", Hrly=").
                append(sHourlyAge).
                append(", Dly=").
                append(sDailyAge).
                append(", Logs=").
                append(sMaxLogs).
                append(", LgSz=").
                append(sMaxLogSize).
                append(", Cnt=").
                append(sMaxSpinCnt).
                append(", Act=").
                append(sSpinAction).
                append(", Name=").
                append(strName).
                append(", Crea=").
                append(strCreator).
                append(", Desc=").
                append(strDesc).
                append(')').
                toString();
   }

    /**
     * Returns a copy of this object
     * <p>
     *
     * @return Object            Copy of this, or null if cloning is not supported
     */
    @Override
    public Object clone() {
      // Cloning only the DeviceId is enough, because every other field is a primitive or a String.
      PerfCollectionPolicy pcp = null;
      try {
          pcp = (PerfCollectionPolicy)super.clone();
          if (tdid != null) pcp.tdid = (DeviceId)tdid.clone();
      }
      catch(CloneNotSupportedException cnse) {} // Falls through to a null return
      // Returns null if super.clone throws, and callers need to handle that case.
      return pcp;
    }

}
