package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
 * SoftwareVersion contains a specification for the product code, version,
 * release, modification and fixpack of software.
 */

public class SoftwareVersion
  implements Serializable, Comparable
{
  static final long serialVersionUID = 2952212367749539552L;
  
  /**
   * Release and modification must each stay below 1000 and the whole value below 2147 major
   * versions, or encode and decode overflow or mix fields.
   */
  private static final int VERSION_MULTIPLIER = 1000000;
  private static final int RELEASE_MULTIPLIER = 1000;

  /**
   * Each constant packs version, release and modification into one int, so 2.1.0 becomes 2001000
   * and 4.2.1 becomes 4002001.
   */
  public static final int VERSION_2_1_0 = encode(2, 1, 0);
  public static final int VERSION_1_4_0 = encode(1, 4, 0);
  public static final int VERSION_1_3_3 = encode(1, 3, 3);
  public static final int VERSION_2_2_1 = encode(2, 2, 1);
  public static final int VERSION_4_1_0 = encode(4, 1, 0);
  public static final int VERSION_4_1_1 = encode(4, 1, 1);
  public static final int VERSION_4_2_0 = encode(4, 2, 0);
  public static final int VERSION_4_2_1 = encode(4, 2, 1);

  /** Connect the list of software versions together */
  public SoftwareVersion svNext;

  /** The product code */
  public byte svProductCode;

  /** The major version */
  public byte svVersion;

  /** The minor version */
  public byte svRelease;

  /** The modification of a software version */
  public short svModification;

  /** The fix pack of a given software version */
  public short svFixpack;

  /** An integral constant representing the vendor of the software */
  public byte svVendor;

  /** The statement number associated with this version */
  public int svStatementNumber;

  /** Vendor for which this software was built */
  public static final byte TRELLISOFT = 0;
  /** Vendor for which this software was built */
  public static final byte IBM = 1;

  /**
   * @return Return get vendor.
   */
  public static byte getVendor() {
    return IBM;
  }

  public SoftwareVersion(byte productCode, byte version,
                         byte release, short modification, byte vendor) {
    svProductCode = productCode;
    svVersion = version;
    svRelease = release;
    svModification = modification;
    svVendor = vendor;
  }

  public SoftwareVersion(byte productCode, byte version,
                         byte release, short modification, short fixpack,
                         byte vendor, int statementNumber) {
    svProductCode = productCode;
    svVersion = version;
    svRelease = release;
    svModification = modification;
    svVendor = vendor;
    svFixpack = fixpack;
    svStatementNumber = statementNumber;
  }

  public SoftwareVersion(byte productCode, byte version, 
                         byte release, short modification) {
    this(productCode, version, release, modification, getVendor());
  }

  public SoftwareVersion(byte productCode, byte version,
                         byte release, short modification, short fixpack) {
    this(productCode, version, release, modification, fixpack, getVendor(), 0);
  }

  public SoftwareVersion(byte productCode, byte version,
                         byte release, short modification, short fixpack,
                         int statementNumber) {
    this(productCode, version, release, modification, fixpack, getVendor(),
         statementNumber);
  }

  /**
   * Constructor for the SoftwareVersion object with product code 0 and
   * version 4.2.2.6
   */
  public SoftwareVersion() {
    this((byte) 0, (byte) 4, (byte) 2, (short) 2, (short) 6,
         getVendor(), 0);
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(40);

    // The product code indexes Constants.productNames directly, so a code outside that array
    // throws instead of printing.
    buf.append(Constants.productNames[this.svProductCode]);
    buf.append(" v");
    buf.append(Byte.toString(this.svVersion));
    buf.append('.');
    buf.append(Byte.toString(this.svRelease));
    buf.append('.');
    buf.append(Short.toString(this.svModification));
    buf.append('.');
    buf.append(Short.toString(this.svFixpack));

    return buf.toString();
  }

  /**
   * @return String string of the object
   */
  public String majorToString() {
    StringBuffer buf = new StringBuffer(40);

    buf.append(Constants.productNames[this.svProductCode]);
    buf.append(" v");
    buf.append(Byte.toString(this.svVersion));
    buf.append('.');
    buf.append(Byte.toString(this.svRelease));
    buf.append('.');
    buf.append(Short.toString(this.svModification));

    return buf.toString();
  }

  /**
   * Compare content with another SoftwareVersion.
   * 
   * @return result.
   * @param pRight
   *          Right.
   */
  public int compareTo(Object pRight) {
    SoftwareVersion right = (SoftwareVersion) pRight;
    int x;

    // The vendor is compared first, so every version from one vendor sorts before any from a
    // vendor with a higher code, whatever the numbers.
    x = svVendor - right.svVendor;
    if (x == 0) {
      // Byte and short fields widen to int before subtracting, so the difference cannot overflow
      // and its sign gives the order.
      x = this.svVersion - right.svVersion;

      if (x == 0) {
        x = this.svRelease - right.svRelease;

        if (x == 0) {
          x = this.svModification - right.svModification;
        }

        // The fixpack is compared only when version and release match, and the modification check
        // just above has already left x at zero.
        if (x == 0) {
          x = this.svFixpack - right.svFixpack;
        }
      }
    }

    return x;
  }

  /**
   * Equality ignores product code and statement number, and an object that is not a
   * SoftwareVersion throws ClassCastException instead of returning false.
   */
  public boolean equals(Object pOther) {
    return compareTo(pOther) == 0;
  }

  public int hashCode() {
    int h = svVendor;
    h = 31 * h + svVersion;
    h = 31 * h + svRelease;
    h = 31 * h + svModification;
    h = 31 * h + svFixpack;
    return h;
  }

  /**
   * Encode version string.
   * 
   * @param version
   *          Version.
   * @param release
   *          Release.
   * @param modification
   *          Modification.
   * @return Encoded version.
   */
  public static int encode(int version, int release, int modification) {
    return version * VERSION_MULTIPLIER + release * RELEASE_MULTIPLIER
           + modification;
  }

  /**
   * Encode the string representation of the version number
   * 
   * @param version
   *          Version.
   * @return Encoded version.
   */
  public static int encode(String version) {
    // The first two separators are required; with one missing, indexOf returns -1 and substring
    // throws.
    int index = version.indexOf(Util.getString("API0002I"));
    int iVersion = Integer.parseInt(version.substring(0, index));
    String tempString = version.substring(index + 1);

    index = tempString.indexOf(Util.getString("API0002I"));
    int iRelease = Integer.parseInt(tempString.substring(0, index));

    tempString = tempString.substring(index + 1);

    // the modification ends at the next separator or at the end of the string
    index = tempString.indexOf(Util.getString("API0002I"));
    if (index < 0) {
      index = tempString.length();
    }
    int iModification = Integer.parseInt(tempString.substring(0, index));

    return encode(iVersion, iRelease, iModification);
  }

  /**
   * Decode the integer version number into the string representation
   * 
   * @param encodedVersion
   *          Encoded version.
   * @return Decoded version.
   */
  public static String decode(int encodedVersion) {
    StringBuffer buffer = new StringBuffer();
    // For 4002001 the remainder is 2001, giving release 2 and modification 1 below.
    int releaseAndModification = encodedVersion % VERSION_MULTIPLIER;

    buffer.append(encodedVersion / VERSION_MULTIPLIER);
    buffer.append('.');
    buffer.append(releaseAndModification / RELEASE_MULTIPLIER);
    buffer.append('.');
    buffer.append(releaseAndModification % RELEASE_MULTIPLIER);

    return buffer.toString();
  }

  public static String convertToFullVersion(int softwareVersion,
      short buildNumber) {
    String stringSoftwareVers = SoftwareVersion.decode(softwareVersion);
    StringBuffer buffer = new StringBuffer();
    buffer.setLength(0);
    buffer.append(stringSoftwareVers);
    // The build number is appended after the decoded three parts, with the same separator used by
    // encode.
    buffer.append(Util.getString("API0002I"));
    buffer.append(buildNumber);
    return buffer.toString();
  }
}
