/*
 * Decodes a 23-character license key string into the license fields inherited from Key. The string
 * constructor uppercases the key, checkKey checks its layout and alphabet and strips the dashes
 * into work, and demangle unpacks work into bytes, unmasks and rotates them, then passes control
 * by key type to finishType0 or finishType1. Those methods share the scratch fields checkSum,
 * workLong, workInt and workDays with demangle, record checksum mismatches in invalidKey, and fill
 * in product, version, unit counts and dates. The constructor throws afterwards if invalidKey is
 * set.
 */
package com.syrerio.itsrm.license;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public class KeyNode extends Key implements Cloneable
{
  static final long serialVersionUID = 8729540084984672319L;

  public static final int INTEL_MACHINE = 8;
  public static final int RISC_MACHINE = 12;
  public static final int INTEL_PROCESSOR = 2;
  public static final int RISC_PROCESSOR = 3;
  public static final int MIN_MACHINE_POWER = 10;
  public static final int MAX_UNITS = 2000000;
  public static final int MAX_KEY_1_UNITS = 32767;
  public static final long KEY_1_MILLIS = 1009929599999L;
  public static final long Y2K_MILLIS = 946771199999L;
  public static final long DAY_MILLIS = 86400000L;
  /**
   * Weights for the type 0 checksum; index 0 is never read because that loop starts at byte 1.
   */
  public static final int[] PRIMES = {0,1,3,5,7,11,13,17,19,23,27,29};   /*  Primes used for crc   */
  /**
   * Weights for the type 1 checksum, which covers all twelve bytes including byte 0.
   */
  public static final int[] PRIMES1 = {1,3,5,7,11,13,17,19,23,27,29,31};
  public static final byte[] MASKS = {0x3f,0x7,(byte)0xd9,0x78,0x1,(byte)0x9f,0x52,
                                      0x3b,(byte)0xa3,(byte)0xf5,0x64,(byte)0xbc,
                                      (byte)0xc5,0x3,(byte)0xba,(byte)0xa1,0x7d,
                                      (byte)0xb8,0x4,0x1d,0x17,(byte)0xb4,0x38,
                                      0x58,(byte)0xd9,0x7c,(byte)0xaa,(byte)0x9a,
                                      (byte)0xb2,0x25,(byte)0xfd,0x49};
  /**
   * Indexed by a key character minus '0'; each lookup yields a value that demangle packs into a
   * 5-bit slot.
   */
  private static final byte VALS[] = {0,1,2,3,4,5,6,7,8,9,0,0,0,0,0,0,0,10,11,12,
                                      13,0,14,15,16,0,17,18,19,20,21,0,22,23,24,
                                      25,26,0,27,28,29,30,31};

  public long keyNumber;

  /**
   * The key with its dashes removed (20 characters) plus nine '0' characters of padding, built by
   * checkKey and read by demangle.
   */
  private String work;

  StringBuffer buffer = new StringBuffer(30);

  /**
   * Holds the checksum carried in the key; demangle sets it and finishType0 compares it against
   * workLong before replacing it.
   */
  long checkSum;

  long workLong;

  int workInt;

  short workShort;

  int orderNumber;

  int workDays;

  byte[] bytes;

  byte[] keys;

  /**
   * Leaves the inherited fields undecoded; only the string constructor runs checkKey and demangle.
   */
  public KeyNode() {
    keyNumber = 0;
  }

  /**
   * Error messages by cause: GEN0128E for bad layout, GEN0129E for a bad character or a
   * NumberFormatException, GEN0184E for a product code above 9, GEN0130E for a checksum mismatch.
   * A null key throws NullPointerException at toUpperCase.
   */
  public KeyNode(String key) throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(KeyNode.class.getName(), "KeyNode", "key");
    }

    // Uppercasing first means lowercase input passes the character checks and is looked up
    // correctly in VALS.
    this.key = key.toUpperCase();
    checkKey();
    try {
      demangle();
    }
    catch (NumberFormatException n) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(KeyNode.class.getName(), "KeyNode", n);
        TraceLogger.exit(KeyNode.class.getName(), "KeyNode");
      }
      throw new GeneralException(MessageLog.getMessage("GEN0129E"));
    }

    // Checksum failures do not throw inside demangle; they only set invalidKey, which is turned
    // into an exception here.
    if(invalidKey) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(KeyNode.class.getName(), "KeyNode");
      }
      throw new GeneralException(MessageLog.getMessage("GEN0130E"));
    }
    else {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(KeyNode.class.getName(), "KeyNode");
      }
    }
  }

  public void checkKey() throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(KeyNode.class.getName(), "checkKey", "");
    }

    char place;

    // The expected shape is four groups of five characters separated by dashes at positions 5, 11
    // and 17.
    if (key.length() != 23 || key.charAt(5) != '-' ||
        key.charAt(11) != '-' || key.charAt(17) != '-') {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(KeyNode.class.getName(), "checkKey");
      }
      throw new GeneralException(MessageLog.getMessage("GEN0128E"));
    }

    // The nine trailing zeros matter: demangle reads 24 characters, so without them charAt would
    // run past the 20 real ones.
    work = key.substring(0,5) +
           key.substring(6,11) +
           key.substring(12,17) +
           key.substring(18) +
           "000000000";

    /*  Check to make sure key contains valid characters  */

    for (int i = 0; i < 20; i++) {
      place = work.charAt(i);
      // Together these tests allow only digits and uppercase letters other than E, I, O and U;
      // every allowed character lands on a VALS entry.
      if ((place < '0') || (place > 'Z')) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(KeyNode.class.getName(), "checkKey");
        }
        throw new GeneralException(MessageLog.getMessage("GEN0129E"));
      }
      if ((place > '9') && (place < 'A')) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(KeyNode.class.getName(), "checkKey");
        }
        throw new GeneralException(MessageLog.getMessage("GEN0129E"));
      }
      if ((place == 'E') || (place == 'I') || (place == 'O') || (place == 'U')) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(KeyNode.class.getName(), "checkKey");
        }
        throw new GeneralException(MessageLog.getMessage("GEN0129E"));
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(KeyNode.class.getName(), "checkKey");
    }
  }

  public void demangle() throws NumberFormatException, GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(KeyNode.class.getName(), "demangle", "");
    }

    bytes = new byte[12];

    keys = new byte[16];
      
    int keysPlace = 0;
    int workPlace = 0;
      
    int i;
    
    long bits; 
      
    // Each pass turns 8 characters into 40 bits (8 times 5) and stores them big-endian in 5 bytes,
    // so the three passes fill keys[0..14].
    for (int j = 0; j < 3; j++) {
      bits = VALS[work.charAt(workPlace++)-48];
      for (i = 0; i < 7; i++) {
        int value = VALS[work.charAt(workPlace++)-48];
        bits <<= 5; 
        bits |= value;
      }
      for (i = keysPlace+4; i >= keysPlace; i--) {
        keys[i] = (byte)bits;
        bits >>>= 8;
      }
      keysPlace += 5;
    }
          
    // The top 3 bits of keys[0] give orderNumber in the range 0 to 7, which picks the mask and the
    // rotation below.
    workInt = (int)keys[0] & 0xe0;
    orderNumber = workInt >>> 5;

    /*  Mask with the mask table entry selected by the order number  */

    int index = orderNumber*3;
    // Every byte from 1 to 11 is XORed with the same single mask byte, MASKS[orderNumber*3], so
    // the index never goes past 21. Byte 0 stays unmasked because it holds the order number and
    // checksum.
    for (i = 1; i < 12; i++) {
      keys[i] ^= MASKS[index];
    }

    /*  Get checkSum  */

    checkSum = (long)keys[0] & 31;

    /*  Combine the bytes and set up for a 64-bit CRC  */

    int from;
    int to;
    // Bytes 1 to 8 are packed big-endian into one 64-bit value; masking with 0xff stops sign
    // extension of negative bytes.
    workInt = (int)keys[1];
    workLong = (long)(workInt & 0x00ff);
    for (i = 2; i < 9; i++) {
      workLong <<= 8;
      workInt = keys[i];
      workLong |= (long)(workInt & 0x00ff);
    }

    /*  Generate CRC remainder with respect to divisor  */

    if (keys[9] != 0) {
      // keys[9] is a signed divisor; skipping zero avoids an ArithmeticException. The 5-bit mask
      // below keeps only the low bits, so a negative remainder still yields 0 to 31.
      workLong = workLong % (long)(keys[9]);
    }

    workLong = workLong & 31;

    /*  Reorder by shifting based on orderNumber  */

    to = orderNumber+1;
    // Rotates keys[1..11] into bytes[1..11] starting at orderNumber+1 and wrapping. For
    // orderNumber 2, keys[1] goes to bytes[3], keys[9] to bytes[11], keys[10] to bytes[1] and
    // keys[11] to bytes[2].
    for (from = 1; from < 12; from++) {
      bytes[to] = keys[from];
      if (++to > 11)
        to = 1;
    }
    bytes[0] = keys[0];

    /*  Get the key type from the top bits of byte 1  */

    workInt = ((int)bytes[1] & 0x00e0);
    workInt = workInt >>> 5;
    keyType = (byte)workInt;

    // Type 0 is the only type that uses the 5-bit check computed above; finishType1 overwrites
    // checkSum before comparing.
    if (workInt == 0) {
      finishType0();
    }
    else {
      finishType1();
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(KeyNode.class.getName(), "demangle");
    }
  }

  private void finishType0() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(KeyNode.class.getName(), "finishType0", "");
    }

    if ((workLong != checkSum)) {
      invalidKey = true;
    }
    
    // The 7-bit checksum is the low 6 bits of bytes[3] followed by the top bit of bytes[4]; a
    // negative byte means that top bit is set.
    checkSum = ((int)(bytes[3]) & 0x3f);
    checkSum <<= 1;
    if ((int)bytes[4] < 0)
        checkSum |= 1;

    // These bits are cleared so that the weighted sum below does not include the checksum itself.
    bytes[3] = (byte)(bytes[3] & 0xc0);
    bytes[4] = (byte)(bytes[4] & 0x7f);

    /*  Generate 7 bit CRC  */

    workLong = 0;
    for (int j = 1; j < 12; j++) {
      workInt = (int)bytes[j];
      workInt = workInt & 0x00ff;
      workLong += (long)(workInt * PRIMES[j]);
    }
    workLong = workLong % 128;
    if (workLong != checkSum) {
      invalidKey = true;
    }

    // Product code is bit 0 of bytes[6] as bit 4, plus the top nibble of bytes[7].
    productCode = (byte)((int)(bytes[6])&1);
    productCode = (byte)(productCode << 4);
    workInt = (int)(bytes[7])&0x00ff;
    productCode = (byte)(productCode | (workInt >>> 4));

    if (productCode > 9) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(KeyNode.class.getName(), "finishType0");
      }
      throw new GeneralException(MessageLog.getMessage("GEN0184E"));
    }
    
    version = (byte)((int)(bytes[8])&0x0f);
    version = (byte)(version << 4);
    workInt = (int)(bytes[9])&0x00ff;
    version = (byte)(version | (workInt >>> 7));

    // Bit 6 of bytes[9] is this flag; bit 7 went into version and bits 0 to 5 go into powerUnits.
    if ((bytes[9] & 0x40) != 0) {
        usingSQLserver = true;
    }
    else {
        usingSQLserver = false;
    }
    
    // The 21-bit unit count is built from 5 bits of bytes[1], 2 of bytes[2], 6 of bytes[9], 1 of
    // bytes[10] and 7 of bytes[6]. Its range reaches 2097151, so exactly MAX_UNITS marks a site
    // license.
    powerUnits = (int)bytes[1]&0x1f;
    powerUnits = powerUnits << 2;
    workInt = (int)bytes[2]&0x00ff;
    powerUnits = powerUnits | (workInt >>> 6);
    powerUnits = powerUnits << 6;
    powerUnits = powerUnits | ((int)bytes[9]&0x3f);
    powerUnits = powerUnits << 1;
    workInt = (int)bytes[10]&0x00ff;
    powerUnits = powerUnits | (workInt >>> 7);
    powerUnits = powerUnits << 7;
    workInt = (int)bytes[6]&0x00ff;
    powerUnits = powerUnits | (workInt >>> 1);

    if (powerUnits == MAX_UNITS) {
        siteLicense = true;
    }
    else {
        siteLicense = false;
    }

    // A 16-bit day count built from 6 bits of bytes[2], 2 of bytes[3], 4 of bytes[7] and 4 of
    // bytes[8]. For 10 days the expiration is Y2K_MILLIS plus 864000000; the int times long
    // product cannot overflow.
    workDays = (int)bytes[2]&0x3f;
    workDays = workDays << 2;
    workInt = (int)bytes[3]&0x00ff;
    workDays = workDays | (workInt >>> 6);
    workDays = workDays << 4;
    workDays = workDays | ((int)bytes[7]&0x0f);
    workDays = workDays << 4;
    workInt = (int)bytes[8]&0x00ff;
    workDays = workDays | (workInt >>> 4);

    // 32767 days means the key never expires
    if (workDays == 32767) {
        expirationTime = 4102400000000L;
        otherExpirationTime = 4102400000000L;
    }
    else {
        expirationTime = Y2K_MILLIS + (workDays * DAY_MILLIS);
        otherExpirationTime = expirationTime;
    }

    // A 16-bit maintenance day count built from bytes[5], the low 2 bits of bytes[10] and the top
    // 6 bits of bytes[11]. Zero means no maintenance time.
    workDays = (int)bytes[5]&0x00ff;
    workDays = workDays << 2;
    workDays = workDays | ((int)bytes[10]&0x003);
    workDays = workDays << 6;
    workInt = (int)bytes[11]&0x00ff;
    workDays = workDays | (workInt >>> 2);

    if (workDays == 0) {
        maintenanceTime = 0;
        otherMaintenanceTime = 0;
    }
    else {
        maintenanceTime = Y2K_MILLIS + (workDays * DAY_MILLIS);
        otherMaintenanceTime = maintenanceTime;
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(KeyNode.class.getName(), "finishType0");
    }
  }

  private void finishType1() throws GeneralException {  
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(KeyNode.class.getName(), "finishType1", "");
    }

    boolean osDate = true;
    boolean detDate = false;

    // The 6-bit checksum is the top 2 bits of bytes[6], moved to bits 4 and 5, plus the low nibble
    // of bytes[10]; both are cleared before summing.
    checkSum = (int) (bytes[6]) & 0x00c0;
    checkSum = (long) (checkSum) >>> 2L;
    workInt = (int) (bytes[10]) & 0x000f;
    checkSum |= (long) workInt;

    bytes[6] = (byte) (bytes[6] & 0x003f);
    bytes[10] = (byte) (bytes[10] & 0x00f0);

    /* Generate 6 bit CRC */

    workLong = 0;

    for (int j = 0; j < 12; j++) {
      workInt = (int) bytes[j];
      workInt = workInt & 0x000000ff;
      workLong += (workInt * PRIMES1[j]);
    }

    workLong = workLong % 64;

    if (workLong != checkSum) {
      invalidKey = true;
    }

    // The 14-bit customer number is all of bytes[4] followed by the low 6 bits of bytes[6].
    customerNumber = (int) (bytes[4]) & 0x00ff;
    customerNumber = customerNumber << 6;
    customerNumber = customerNumber | ((int) (bytes[6]) & 0x003f);

    productCode = (byte) ((int) (bytes[3]) & 0x001f);

    if (productCode > 9) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(KeyNode.class.getName(), "finishType1");
      }
      throw new GeneralException(MessageLog.getMessage("GEN0184E"));
    }

    version = (byte) ((int) (bytes[3]) & 0x00e0);
    version = (byte) (version >>> 5);

    if ((int) bytes[8] < 0) {
      usingSQLserver = true;
    } else {
      usingSQLserver = false;
    }

    // For product 1, bits 2 and 1 pick which date pair the day count applies to, and only bit 0
    // remains as the unit type. Other products keep osDate true and detDate false.
    powerUnitType = (byte) ((int) (bytes[5]) & 0x0007);
    if (productCode == 1) {
      if ((powerUnitType & 4) != 0)
        osDate = true;
      else
        osDate = false;

      if ((powerUnitType & 2) != 0)
        detDate = true;
      else
        detDate = false;

      powerUnitType = (byte) (powerUnitType & 1);
    }

    // The 15-bit count comes from 5 bits of bytes[1], 2 of bytes[2] and all of bytes[7], so its
    // maximum equals MAX_KEY_1_UNITS, which marks a site license.
    powerUnits = (int) bytes[1] & 0x1f;
    powerUnits = powerUnits << 2;
    workInt = (int) bytes[2] & 0x00c0;
    powerUnits = powerUnits | (workInt >>> 6);
    powerUnits = powerUnits << 8;
    powerUnits = powerUnits | ((int) bytes[7] & 0x00ff);

    if (powerUnits == MAX_KEY_1_UNITS) {
      siteLicense = true;
    } else {
      siteLicense = false;
    }

    otherPowerUnits = (int) bytes[11] & 0x00ff;
    otherPowerUnits = otherPowerUnits << 7;
    otherPowerUnits = otherPowerUnits | ((int) bytes[8] & 0x007f);

    if (otherPowerUnits == MAX_KEY_1_UNITS) {
      otherSiteLicense = true;
    } else {
      otherSiteLicense = false;
    }

    otherPowerUnitType = 0;

    if ((bytes[10] & 0x10) != 0) {
      isMaintenanceDate = true;
    } else {
      isMaintenanceDate = false;
    }

    // Initialize the dates here
    expirationTime = 4102400000000L;
    otherExpirationTime = 4102400000000L;
    maintenanceTime = 0;
    otherMaintenanceTime = 0;

    // Get total days
    workDays = (int) (bytes[9] & 0x00f8);
    workDays = workDays << 3;
    workDays = workDays | ((int) (bytes[2]) & 0x003f);

    // Set the dates
    if (workDays > 0) {
      // The one day count goes either to the maintenance pair or to the expiration pair; a zero
      // count keeps the defaults set above.
      if (isMaintenanceDate) {
        if (osDate)
          maintenanceTime = KEY_1_MILLIS + workDays * DAY_MILLIS;
        if (detDate)
          otherMaintenanceTime = KEY_1_MILLIS + workDays * DAY_MILLIS;
      } else {
        if (osDate)
          expirationTime = KEY_1_MILLIS + workDays * DAY_MILLIS;
        if (detDate)
          otherExpirationTime = KEY_1_MILLIS + workDays * DAY_MILLIS;
      }
    }

    // An 11-bit generation day count built from the low 3 bits of bytes[9], the top 3 of bytes[10]
    // and the top 5 of bytes[5].
    workDays = (int) (bytes[9] & 0x0007);
    workDays = workDays << 3;
    workInt = (int) (bytes[10]) & 0x00e0;
    workDays = workDays | (workInt >>> 5);
    workDays = workDays << 5;
    workInt = (int) (bytes[5]) & 0x00f8;
    workDays = workDays | (workInt >>> 3);

    generationTime = KEY_1_MILLIS + (workDays * DAY_MILLIS);

    // These are the same low 5 bits of byte 0 that demangle read as checkSum.
    generationID = (byte) ((int) (bytes[0]) & 0x001f);

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(KeyNode.class.getName(), "finishType1");
    }
  }

  public Object clone()
  {
    return super.clone();
  }

}
