/*
 * Describes a software version as vendor, version, release, modification, fixpack and interim
 * level, with a product code and a build label kept alongside. A static TreeSet holds one entry
 * per VERSION_ constant, filled as the class initializes. compareTo defines the order, and equals,
 * hashCode and the TreeSet all rely on that same order. Static helpers pack version, release and
 * modification into one int with fixed multipliers, and decode turns that int back into a dotted
 * string. toString and majorToString build their text using the product name table in Constants.
 */
package com.syrerio.itsrm.common;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * The SoftwareVersion class encapsulates all the information needed to uniquely identify a software version.
 */

public class SoftwareVersion implements Serializable, Comparable {

    /** Serial version UID. */
    static final long serialVersionUID = 2952212367749539552L;

    /** The version number is multiplied by this value. */
    private static final int VERSION_MULTIPLIER = 1000000;

    /** The release number is multiplied by this value. */
    private static final int RELEASE_MULTIPLIER = 1000;

    /** Ordered list of unique versions. */
    static TreeSet<SoftwareVersion> versionList = new TreeSet<SoftwareVersion>();

    // Known versions; each one is also registered in versionList.
    public static final int VERSION_1_3_3 = addVersion(1, 3, 3);
    /**
     * Each constant holds encode(v, r, m), so 1.4.0 becomes 1004000. While release and
     * modification stay below 1000, comparing these ints follows version order.
     */
    public static final int VERSION_1_4_0 = addVersion(1, 4, 0);
    public static final int VERSION_2_1_0 = addVersion(2, 1, 0);
    public static final int VERSION_2_2_1 = addVersion(2, 2, 1);
    public static final int VERSION_2_3_0 = addVersion(2, 3, 0);
    public static final int VERSION_3_1_0 = addVersion(3, 1, 0);
    public static final int VERSION_3_1_1 = addVersion(3, 1, 1);
    public static final int VERSION_3_1_2 = addVersion(3, 1, 2);
    public static final int VERSION_3_1_3 = addVersion(3, 1, 3);
    public static final int VERSION_3_3_0 = addVersion(3, 3, 0);
    public static final int VERSION_3_3_1 = addVersion(3, 3, 1);
    public static final int VERSION_3_3_2 = addVersion(3, 3, 2);
    public static final int VERSION_4_1_0 = addVersion(4, 1, 0);
    public static final int VERSION_4_1_1 = addVersion(4, 1, 1);
    public static final int VERSION_4_2_0 = addVersion(4, 2, 0);
    public static final int VERSION_4_2_1 = addVersion(4, 2, 1);
    public static final int VERSION_4_2_2 = addVersion(4, 2, 2);
    public static final int VERSION_5_1_0 = addVersion(5, 1, 0);
    public static final int VERSION_5_1_1 = addVersion(5, 1, 1);
    public static final int VERSION_5_2_0 = addVersion(5, 2, 0);
    public static final int VERSION_5_2_1 = addVersion(5, 2, 1);
    public static final int VERSION_5_2_2 = addVersion(5, 2, 2);
    public static final int VERSION_5_2_3 = addVersion(5, 2, 3);
    public static final int VERSION_5_2_4 = addVersion(5, 2, 4);

    /** Next software version. */
    public SoftwareVersion svNext;

    /** Product code. */
    public byte svProductCode;

    /** Software Version - make it byte for consistency with versions. */
    public byte svVersion;

    /** Software Release. */
    public byte svRelease;

    /** Modification. */
    public short svModification;

    /** Fixpack. */
    public short svFixpack;

    /** Software vendor. */
    public byte svVendor;

    /** IDI Statement Number. */
    public int svStatementNumber;

    /** Build label. */
    public String svBuildLabel;

    /** Interim fix level for this software version. */
    public short svInterimLevel;

    /**
     * compareTo looks at vendor first, so any version with vendor code 1 ranks above every version
     * with vendor code 0, whatever its numbers.
     */
    public static final byte TRELLISOFT = 0;
    public static final byte IBM = 1;

    /**
     * @return byte
     */
    public static byte getVendor() {
        // Always returns vendor code 1. Constructors that take no vendor argument use this value.
        return (IBM);
    }

    /**
     * The full constructor.
     *
     * @param productCode byte
     * @param version byte
     * @param release byte
     * @param modification short
     * @param vendor byte
     * @param buildLabel String
     */
    public SoftwareVersion(byte productCode, byte version, byte release, short modification, byte vendor,
                           String buildLabel) {
        // Fixpack, statement number and interim level keep their default of 0. A null buildLabel
        // is allowed, and toString then adds no suffix.
        svProductCode = productCode;
        svVersion = version;
        svRelease = release;
        svModification = modification;
        svVendor = vendor;
        svBuildLabel = buildLabel;
    }

    /**
     * The constructor specifying all information.
     *
     * @param productCode byte
     * @param version byte
     * @param release byte
     * @param modification short
     * @param vendor byte
     */
    public SoftwareVersion(byte productCode, byte version, byte release, short modification, byte vendor) {
        // svBuildLabel stays null, so toString ends at the fixpack number.
        svProductCode = productCode;
        svVersion = version;
        svRelease = release;
        svModification = modification;
        svVendor = vendor;
    }

    /**
     * The constructor specifying all information.
     *
     * @param productCode byte
     * @param version byte
     * @param release byte
     * @param modification short
     * @param fixpack short
     * @param vendor byte
     * @param statementNumber int
     * @param buildLabel String
     * @param interimLevel short
     */
    public SoftwareVersion(byte productCode, byte version, byte release, short modification, short fixpack,
                           byte vendor, int statementNumber, String buildLabel, short interimLevel) {
        // The only constructor that sets every field. The shorter constructors below delegate here
        // or to the five-argument one.
        svProductCode = productCode;
        svVersion = version;
        svRelease = release;
        svModification = modification;
        svVendor = vendor;
        svFixpack = fixpack;
        svStatementNumber = statementNumber;
        svBuildLabel = buildLabel;
        svInterimLevel = interimLevel;
    }

    /**
     * The constructor specifying all but the vendor.
     *
     * @param productCode byte
     * @param version byte
     * @param release byte
     * @param modification short
     */
    public SoftwareVersion(byte productCode, byte version, byte release, short modification) {
        // Goes through the five-argument constructor, so the build label stays null, unlike the
        // fixpack constructors, which supply a fixed label.
        this(productCode, version, release, modification, getVendor());
    }

    /**
     * The constructor specifying all but the vendor and the statement number.
     *
     * @param productCode byte
     * @param version byte
     * @param release byte
     * @param modification short
     * @param fixpack short
     */
    public SoftwareVersion(byte productCode, byte version, byte release, short modification, short fixpack) {
        // Fills in the vendor from getVendor, a statement number of 0, the fixed build label and
        // an interim level of 0.
        this(productCode, version, release, modification, fixpack, getVendor(), 0, "20141202-0550",
             (short) 0);
    }

    /**
     * The constructor specifying all but the vendor and the interim level.
     *
     * @param productCode byte
     * @param version byte
     * @param release byte
     * @param modification short
     * @param fixpack short
     * @param statementNumber int
     */
    public SoftwareVersion(byte productCode, byte version, byte release, short modification, short fixpack,
                           int statementNumber) {
        // Same as the fixpack constructor, except that the caller supplies the statement number.
        this(productCode, version, release, modification, fixpack, getVendor(), statementNumber,
             "20141202-0550", (short) 0);
    }

    /**
     * The constructor specifying all but the vendor, and the statement number.
     *
     * @param productCode byte
     * @param version byte
     * @param release byte
     * @param modification short
     * @param fixpack short
     * @param interimLevel short
     */
    public SoftwareVersion(byte productCode, byte version, byte release, short modification, short fixpack,
                           short interimLevel) {
        // Statement number is 0. The caller's interim level does take part in compareTo and
        // hashCode.
        this(productCode, version, release, modification, fixpack, getVendor(), 0, "20141202-0550",
             interimLevel);
    }

    /**
     * The constructor describing the current software version.
     */
    public SoftwareVersion() {
        // Describes 5.2.4 with fixpack 1 and product code 0. compareTo ranks it above the
        // VERSION_5_2_4 entry in versionList, because that entry has fixpack 0.
        this((byte) 0,
             (byte) 5,
             (byte) 2,
             (short) 4,
             (short) 1,
             getVendor(),
             0,
             "20141202-0550",
             (short) 0
        );
    }

    /**
     * Return a String representation of this object.
     *
     * @return String
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(40);
        buf.append(Constants.productNames[svProductCode]);
        buf.append(" v");
        buf.append(Byte.toString(svVersion));
        buf.append('.');
        buf.append(Byte.toString(svRelease));
        buf.append('.');
        buf.append(Short.toString(svModification));
        buf.append('.');
        buf.append(Short.toString(svFixpack));

        // A null label leaves the string ending at the fixpack.
        if (svBuildLabel != null) {
            buf.append('_');
            buf.append(svBuildLabel);
        }

        return buf.toString();
    }

    /**
     * Return the V.R.M information as a String.
     *
     * @return String
     */
    public String majorToString() {
        // Same prefix as toString but stops after the modification, leaving out the fixpack and
        // the build label.
        StringBuffer buf = new StringBuffer(40);
        buf.append(Constants.productNames[svProductCode]);
        buf.append(" v");
        buf.append(Byte.toString(svVersion));
        buf.append('.');
        buf.append(Byte.toString(svRelease));
        buf.append('.');
        buf.append(Short.toString(svModification));

        return buf.toString();
    }

    // /////////////////////////////////////////////////////////////////////////////
    // Interface Comparable
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Compare this object with the specified object after they have been checked to determine if they are of the same
     * class.
     * <P>
     * WARNING: Product Code is not considered in comparisons.
     * 
     * @param other is object of same class to compare to this object
     * @return int positive if this object is bigger, 0 if object are equal, negative if other object is bigger
     */
    @SuppressWarnings("rawtypes")
    public int compareTo(Object other) {
        // other must be a SoftwareVersion, because the cast fails on anything else. The product
        // code, build label and statement number never take part in the order.
        SoftwareVersion right = (SoftwareVersion) other;

        // Fields are compared by subtraction. Byte and short values widen to int, so the
        // difference cannot overflow. For example, 5.2.4 fixpack 1 against 5.2.4 fixpack 0 passes
        // through vendor, version, release and modification at 0 and returns 1 from the fixpack
        // step.
        int x = svVendor - right.svVendor;
        if (x == 0) {
            x = svVersion - right.svVersion;
            if (x == 0) {
                x = svRelease - right.svRelease;
                if (x == 0) {
                    x = svModification - right.svModification;
                }

                // These checks sit inside the release block, but each one runs only while x is
                // still 0, so the result matches a plain chain of comparisons.
                if (x == 0) {
                    x = svFixpack - right.svFixpack;
                }

                if (x == 0) {
                    x = svInterimLevel - right.svInterimLevel;
                }
            }
        }

        return x;
    }

    /**
     * Returns TRUE if this object is equivalent to the specified object.
     * <P>
     * WARNING: Product Code is not considered in comparisons.
     *
     * @param other is the other object
     * @return boolean
     */
    public boolean equals(Object other) {
        // Equality follows compareTo, so two objects that differ only in product code, build label
        // or statement number are equal.
        return (compareTo(other) == 0);
    }

    /**
     * Combines exactly the six fields that compareTo uses, so objects that are equal under
     * compareTo always get the same hash.
     */
    public int hashCode() {
        int h = svVendor;
        h = 31 * h + svVersion;
        h = 31 * h + svRelease;
        h = 31 * h + svModification;
        h = 31 * h + svFixpack;
        h = 31 * h + svInterimLevel;
        return h;
    }

    /**
     * Encode a three level version number into an integer. Assume:
     * <UL>
     * <LI>There aren't more than a few thousand modifications within a release.
     * <LI>There aren't more than a several thousand releases within a version.
     * <LI>There can be any number of versions.
     * </UL>
     * <P>
     * 
     * @param version int
     * @param release int
     * @param modification int
     * @return encoded version
     */
    static public int encode(int version, int release, int modification) {
        // 3, 1, 2 encodes to 3000000 + 1000 + 2 = 3001002. A modification of 1000 or more carries
        // into the release part, and a release of 1000 or more carries into the version part.
        return version * VERSION_MULTIPLIER + release * RELEASE_MULTIPLIER + modification;
    }

    /**
     * Decode a three level version number into an encoded integer. Assume: <li>There aren't more than a few thousand
     * modifications within a release. <li>There aren't more than a several thousand releases within a version. <li>There
     * can be any number of versions.
     *
     * @param version String
     * @return encoded version
     * @exception IllegalArgumentException if the version number cannot be parsed
     */
    static public int encode(String version) throws IllegalArgumentException {
        // These defaults are never returned on failure, because every failure path throws.
        int iVersion = 0;
        int iRelease = 0;
        int iModification = 0;

        try {
            // The separator comes from Util.getString. Each index + 1 skips exactly one character,
            // so the separator is treated as one character long. If it is missing, indexOf returns
            // -1 and substring throws.
            int index = version.indexOf(Util.getString("API0002I"));
            iVersion = Integer.parseInt(version.substring(0, index));

            String tempString = version.substring(index + 1);
            index = tempString.indexOf(Util.getString("API0002I"));
            iRelease = Integer.parseInt(tempString.substring(0, index));

            tempString = tempString.substring(index + 1);
            index = tempString.indexOf(Util.getString("API0002I"));
            // The third field may end the string or be followed by another separator. Anything
            // after it is ignored, so with any one-character separator, the text 5, 2, 4, 9 joined
            // by it encodes the same as 5, 2, 4, giving 5002004.
            iModification = Integer.parseInt(index < 0 ? tempString : tempString.substring(0, index));
        } catch (Throwable th) {
            // Every failure is reported as IllegalArgumentException with the cause attached,
            // including a null input, a missing separator and a part that is not a number.
            throw new IllegalArgumentException("Invalid TPC version:" + version, th);
        }

        return (encode(iVersion, iRelease, iModification));
    }

    /**
     * Convert an encoded version number into a "dotted" version number as a String.
     *
     * @param encodedVersion Encoded version, as produced by encode.
     * @return String
     */
    static public String decode(int encodedVersion) {
        // Reverses encode: 5002004 gives 5, then 2004 splits into 2 and 4, producing "5.2.4". Only
        // values whose release and modification were below 1000 come back unchanged.
        StringBuffer buffer = new StringBuffer();
        int releaseAndModification = encodedVersion % VERSION_MULTIPLIER;
        buffer.append(encodedVersion / VERSION_MULTIPLIER);
        buffer.append('.');
        buffer.append(releaseAndModification / RELEASE_MULTIPLIER);
        buffer.append('.');
        buffer.append(releaseAndModification % RELEASE_MULTIPLIER);

        return buffer.toString();
    }

    /**
     * Create a full version number from an encoded version number and build number
     */
    public static String convertToFullVersion(int softwareVersion, short buildNumber) {
        // decode always joins with '.', but the build number is joined with the Util.getString
        // separator. For 5002004 and 17, the result is "5.2.4", then that separator, then "17".
        String stringSoftwareVers = decode(softwareVersion);
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        buffer.append(stringSoftwareVers);
        buffer.append(Util.getString("API0002I"));
        buffer.append(buildNumber);
        return buffer.toString();
    }

    /**
     * Runs during static initialization once per VERSION_ constant. versionList must therefore be
     * initialized above the first constant, or add would find it null. Each entry uses product
     * code 1, fixpack 0 and the vendor from getVendor. A duplicate triple compares equal, so the
     * TreeSet keeps only one entry for it, yet the encoded int is still returned.
     */
    static int addVersion(int version, int release, int modification) {
        int vrm = encode(version, release, modification);
        versionList.add(new SoftwareVersion((byte) 1, (byte) version, (byte) release, (short) modification, (short) 0));
        return vrm;
    }

    /**
     * TreeSet.clone makes a shallow copy, so callers can add to or remove from the result without
     * changing versionList. The SoftwareVersion objects inside are shared, and their fields are
     * public.
     */
    public static TreeSet<SoftwareVersion> getSoftwareVersions() {
        // Return a clone to ensure we don't allow changes to the object.
        return ((TreeSet<SoftwareVersion>) versionList.clone());
    }
}
