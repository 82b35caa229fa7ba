package com.ibm.tpc.common.api;

import java.io.File;
import java.io.Serializable;

public class TPCVersion implements Cloneable, Comparable, Serializable, Distinguishable {

  public enum EDITION {
    UNKNOWN, EE, BE, MRE, SE, AE, TPC;
  }

  //
  // static members
  //
  /** Edition of the locally installed TPC */
  private static EDITION staticEdition = getLocalEdition();

  // --- Version numbers ---

  /*
   * Version strings consist of up to four subversions separated by dots. Each subversion is parsed
   * as a Short value.
   */
  private static final String version = "4.2.1.150";
  /*
   * Version equivalence level: a version above the local one is treated as compatible as long as it
   * is not below this level.
   */
  private static final String equiv = "3.3.0";
  /*
   * Version incompatibility level: a version below the local one is treated as compatible as long as
   * it is above this level.
   */
  private static final String incomp = "3.1.3";
  /*
   * The list of features supported by this version.
   */
  private static final String[] features = new String[] {};

  //
  // member variables
  //

  /** The version in string notation. */
  private String strSerVersion;

  /** The version equivalence bound. */
  private String strSerEquiv;

  /** The version incompatibility bound. */
  private String strSerIncomp;

  /**
   * The features of this version.
   */
  private String[] astrSerFeatures;

  /**
   * The edition name.
   */
  private String edition;

  /**
   * Changing this value breaks deserialization of instances written with the current value.
   */
  static final long serialVersionUID = -470009297440056011L;



  /**
   * Determines the local edition from the marker files found in the parent directory of the
   * "device" base directory.
   * 
   * @return the edition
   */
  private static TPCVersion.EDITION getLocalEdition() {

    // Stays UNKNOWN when tsnm.baseDir is unset, is not an existing directory named "device"
    // (case-insensitive), has no parent, or holds no matching marker file.
    EDITION result = EDITION.UNKNOWN;
    /*
     * check the directory this is running in
     */
    String deviceBaseDirStr = System.getProperty("tsnm.baseDir");

    if (deviceBaseDirStr != null) {

      File deviceBaseDirFile = new File(deviceBaseDirStr);

      if ((deviceBaseDirFile.exists()) && ("device".equalsIgnoreCase(deviceBaseDirFile.getName()))
          && (deviceBaseDirFile.isDirectory())) {

        // Marker files are looked for next to the "device" directory, not inside it.
        File tpcBaseDir = deviceBaseDirFile.getParentFile();

        if (tpcBaseDir != null) {

          // list() returns null on an I/O error, and the loop below then throws, which would fail
          // class initialization.
          String[] fileList = tpcBaseDir.list();
          boolean foundSE = false;
          boolean foundMRE = false;
          boolean foundBE = false;
          boolean foundEE = false;
          boolean foundAE = false;
          boolean foundTPC = false;

          for (int i = 0; i < fileList.length; i++) {

            // The directory check resolves the bare name against the working directory, not
            // tpcBaseDir, so a marker directory elsewhere is not excluded.
            if (fileList[i].matches("TPCSE.*\\.SYS.*") && (!new File(fileList[i]).isDirectory())) {
              foundSE = true;
            } else if (fileList[i].matches("TPCMRE.*\\.SYS.*") && (!new File(fileList[i]).isDirectory())) {
              foundMRE = true;
            } else if (fileList[i].matches("TPCBE.*\\.SYS.*") && (!new File(fileList[i]).isDirectory())) {
              foundBE = true;
            } else if (fileList[i].matches("TPCEE.*\\.SYS.*") && (!new File(fileList[i]).isDirectory())) {
              foundEE = true;
            } else if (fileList[i].matches("TPCAE.*\\.SYS.*") && (!new File(fileList[i]).isDirectory())) {
              foundAE = true;
            } else if (fileList[i].matches("TPC[0-9]+\\.SYS.*") && (!new File(fileList[i]).isDirectory())) {
              foundTPC = true;
            }

          }

          // When several markers exist, precedence is AE, then TPC, SE, MRE, BE and EE, regardless
          // of listing order.
          if (foundAE) {
            return EDITION.AE;
          } else if (foundTPC) {
            return EDITION.TPC;
          } else if (foundSE) {
            return EDITION.SE;
          } else if (foundMRE) {
            return EDITION.MRE;
          } else if (foundBE) {
            return EDITION.BE;
          } else if (foundEE) {
            return EDITION.EE;
          }
        }

      }

    }
    return result;

  }

  /**
   * Constructor.
   */
  public TPCVersion() {

    // Uses getLocalVersion(), not the static "version" field, so the field's value is never used
    // here.
    this.strSerVersion = getLocalVersion();
    this.strSerEquiv = getLocalEquivalenceLevel();
    this.strSerIncomp = getLocalIncompatibilityLevel();

    // Shares the static features array rather than copying it, so every default instance holds the
    // same array.
    this.astrSerFeatures = getLocalFeatureList();
    this.edition = staticEdition.name();
  }

  /**
   * Clone Constructor.
   * 
   * @param ver the TPCVersion to be cloned
   */
  public TPCVersion(TPCVersion ver) {

    // copy all the data...
    this.strSerVersion = ver.strSerVersion;
    this.strSerEquiv = ver.strSerEquiv;
    this.strSerIncomp = ver.strSerIncomp;

    // Copies the array so the two instances do not share feature storage; a null ver or a null
    // feature array throws NullPointerException.
    this.astrSerFeatures = new String[ver.astrSerFeatures.length];
    for (int i = astrSerFeatures.length - 1; i >= 0; --i) {
      this.astrSerFeatures[i] = ver.astrSerFeatures[i];
    }

    this.edition = ver.edition;
  }

  /**
   * Gets the version represented by this instance as a string.
   * 
   * @return the version string
   */
  public final String getVersion() {
    return strSerVersion;
  }

  /**
   * Returns a "checkable version", i.e. the version string cut down to its first three subversions
   * ("major.minor.maintenance").
   * 
   * @return the checkable version string
   * @see #getVersion()
   * @see #getEquivalenceLevel()
   * @see #getIncompatibilityLevel()
   * @see #getFeatureList()
   */
  public String getCheckableVersion() {
    return getCheckableVersion(strSerVersion);
  }

  /**
   * Returns the least version level for which the current version has the same behavior as that one.
   * 
   * @return the equivalence level String
   * @see #getVersion()
   * @see #getIncompatibilityLevel()
   * @see #getFeatureList()
   */
  public String getEquivalenceLevel() {
    return strSerEquiv;
  }

  /**
   * Returns the version level at or below which older versions are incompatible.
   * 
   * @return the incompatibility level String
   * @see #getVersion()
   * @see #getEquivalenceLevel()
   * @see #getFeatureList()
   */
  public String getIncompatibilityLevel() {
    return strSerIncomp;
  }

  /**
   * Returns the available features for that version. The internal array is returned, not a clone.
   * 
   * @return the feature list String[] of all features that are supported
   * @see #getVersion()
   * @see #getEquivalenceLevel()
   * @see #getIncompatibilityLevel()
   */
  public String[] getFeatureList() {
    return astrSerFeatures;
  }

  /**
   * Gets the current version of this TPC class as String.
   * 
   * @return the version as String
   * @see #getCheckableVersion()
   */
  public static final String getLocalVersion() {
    // This literal, not the "version" field, is the version every default-constructed instance
    // reports.
    return "5.2.4.1";
  }

  /**
   * Returns the current version equivalence level.
   * 
   * @return the version equivalence as String
   * @see #getEquivalenceLevel()
   */
  public String getLocalEquivalenceLevel() {
    return equiv;
  }

  /**
   * Returns the current version incompatibility level.
   * 
   * @return the version incompatibility as String
   * @see #getIncompatibilityLevel()
   */
  public String getLocalIncompatibilityLevel() {
    return incomp;
  }

  /**
   * Returns the feature list.
   * 
   * @return the features as String[]
   * @see #getFeatureList()
   */
  public String[] getLocalFeatureList() {
    return features;
  }

  /**
   * Compares the stored name, so an edition string that differs only in case is not treated as EE.
   */
  public boolean isETPC() {
    return (EDITION.EE.name().equals(edition));
  }

  /**
   * Returns the edition for a handed over version.
   * 
   * @return the edition, or UNKNOWN if it is not set or not recognized
   */
  public EDITION getEdition() {
    // valueOf is case-sensitive; any name that is not an exact enum constant falls through to
    // UNKNOWN.
    try {
      if (edition != null) return EDITION.valueOf(edition);
    } catch (Exception e) {
      // anything goes wrong, return 'unknown'
    }

    return EDITION.UNKNOWN;
  }

  /**
   * Returns the edition name for a handed over version.
   * 
   * @return edition name
   */
  public String getEditionName() {
    return edition;
  }

  /**
   * 
   * Checks if this version can work together with the version of the current local instance.
   * 
   * @return <code>true</code> if and only if version incompatibility is such that they can interact
   * @see #isCompatible(TPCVersion)
   */
  public boolean isCompatible() {
    // now, we need the local to compare...
    TPCVersion localVersion = null;
    try {
      // Instantiates the runtime class, so a subclass compares against its own defaults; it needs
      // an accessible no-argument constructor. If that fails, obj is null and the call below
      // throws NullPointerException.
      localVersion = (TPCVersion) this.getClass().newInstance();
    } catch (Exception e) {
      // ignored, localVersion stays null
    }

    return isCompatible(localVersion);
  }

  /**
   * Just the same as <code>isCompatible()</code>, however, the version to compare against is handed
   * over.
   * 
   * @param obj an instance of TPCVersion
   * @return <code>true</code> if and only if version incompatibility is such that they can interact
   * @see #isCompatible()
   */
  protected boolean isCompatible(TPCVersion obj) {

    String ver1 = getCheckableVersion(strSerVersion);
    String ver2 = getCheckableVersion(obj.getVersion());
    String equ = getCheckableVersion(strSerEquiv);
    // The equivalence level comes from this instance, but the incompatibility level comes from
    // obj, so the check is not symmetric.
    String inc = getCheckableVersion(obj.getIncompatibilityLevel());

    if (compareVersionStrings(ver1, ver2) == 0) {
      // same checkable version
      return true;
    } else if (compareVersionStrings(ver1, ver2) < 0 && compareVersionStrings(ver1, inc) > 0) {
      // this version is LOWER than the other version, however,
      // still above the other version's incompatibility level
      return true;
    } else if (compareVersionStrings(ver1, ver2) > 0 && compareVersionStrings(equ, ver2) <= 0) {
      // this version is HIGHER than the other version, however,
      // our equivalence level is still equal or below the other version
      return true;
    } else {
      return false;
    }

  }

  /**
   * Compares two version strings (format: 0.0.0.0). It just compares the version numbers similar to
   * object comparison.
   * 
   * @param strVer1 String version of the first object
   * @param strVer2 String version of the second object
   * @return zero, if both versions are equal, a value less than zero if the version of 'strVer1'
   * is lower than this of 'strVer2'. Otherwise, a value greater than zero will be returned.
   */
  public static int compareVersionStrings(String strVer1, String strVer2) {
    long lVersion1 = convertVersion(strVer1);
    long lVersion2 = convertVersion(strVer2);

    return (lVersion1 == lVersion2) ? 0 : ((lVersion1 < lVersion2) ? -1 : 1);
  }

  /**
   * Checks if the handed over feature is supported by the version represented by this instance of
   * TPCVersion. The feature list of this instance is checked and not the one of the local version.
   * 
   * @param feature the name of the feature to be checked
   * @return <code>true</code> if and only if that feature is supported by the version represented by
   * the current instance of this TPCVersion.
   * @see #isFeatureSupportedLocally(String)
   */
  public boolean isFeatureSupported(String feature) {
    // Feature matching ignores case; a null feature argument throws NullPointerException when the
    // array is non-empty.
    for (int i = this.astrSerFeatures.length - 1; i >= 0; --i) {
      if (feature.equalsIgnoreCase(this.astrSerFeatures[i])) {
        return true;
      }
    }

    return false;
  }

  /**
   * Checks if the handed over feature is supported by the current locally installed version. This
   * method checks always the list of the current installed version.
   * 
   * @param feature the name of the feature to be checked
   * @return <code>true</code> if and only if that feature is supported by current installed version.
   * @see #isFeatureSupported(String)
   */
  public boolean isFeatureSupportedLocally(String feature) {
    String[] list = getLocalFeatureList();

    for (int i = list.length - 1; i >= 0; --i) {
      if (feature.equalsIgnoreCase(list[i])) {
        return true;
      }
    }

    return false;
  }

  /**
   * Equals method. Returns true if and only if the version number of the TPCVersion objects
   * matches.
   * 
   * @param tvObj an instance of TPCVersion
   * @return true if and only if the version string contained in 'tvObj' equals the version string
   * of this version
   */
  public boolean equals(Object tvObj) {
    if (tvObj instanceof TPCVersion) {
      // Only the full version string is compared; hashCode is not overridden, so equal instances
      // may hash differently.
      return (strSerVersion.equals(((TPCVersion) tvObj).strSerVersion));
    } else {
      return false;
    }
  }

  /**
   * Compares this instance with the specified object and indicates if this instance is less than,
   * equal to, or greater than the specified object.
   * 
   * @param obj another instance of TPCVersion
   * @return less than zero, if this instance is less than the specified object greater than zero, if
   * this instance is greater than the specified object zero, if this instance is equal to the
   * specified object
   */
  public int compareTo(Object obj) {
    // Throws ClassCastException for a non-TPCVersion argument and NullPointerException for null.
    return (compareVersionStrings(strSerVersion, ((TPCVersion) obj).strSerVersion));
  }

  /**
   * Checks if this object is <em>identical</em> to another object, i.e. if version, equivalence
   * level, incompatibility level and features are all equal.
   * 
   * @param tvObj the object to be compared for equality
   * @return <code>true</code> if the object represented by the argument is the <em>same</em> as the
   * current instance
   */
  public boolean isIdentical(Object tvObj) {
    boolean bIdentical = false;
    if (tvObj instanceof TPCVersion) {
      // test if all member objects are equal...
      if (((TPCVersion) tvObj).strSerVersion.equals(this.strSerVersion)
              && ((TPCVersion) tvObj).strSerEquiv.equals(this.strSerEquiv)
              && ((TPCVersion) tvObj).strSerIncomp.equals(this.strSerIncomp)
              && ((TPCVersion) tvObj).astrSerFeatures.length == this.astrSerFeatures.length) {
        bIdentical = true;
        for (int i = this.astrSerFeatures.length - 1; i >= 0; --i) {
          // Unlike isFeatureSupported, this comparison is case-sensitive, and it assumes the array
          // elements are not null.
          if (!((TPCVersion) tvObj).astrSerFeatures[i].equals(this.astrSerFeatures[i])) {
            bIdentical = false;
            break;
          }
        }
      }
    }
    return bIdentical;
  }

  /**
   * 
   * Returns a String representation for this object.
   * 
   * @return a String showing that object
   */
  public String toString() {
    return "TPCVersion@" + Integer.toHexString(hashCode()) + " (ver=" + strSerVersion + ", equ="
            + strSerEquiv + ", inc=" + strSerIncomp + ")";
  }

  /**
   * Returns a clone for this object.
   * 
   * @return a cloned object, or <code>null</code> if something goes wrong.
   */
  public Object clone() {

    TPCVersion tvNew = null;

    try {
      // The shallow copy shares the immutable strings; only the feature array needs its own copy.
      tvNew = (TPCVersion) super.clone();
      // we must have our own features...
      tvNew.astrSerFeatures = new String[this.astrSerFeatures.length];
      for (int i = astrSerFeatures.length - 1; i >= 0; --i) {
        tvNew.astrSerFeatures[i] = this.astrSerFeatures[i];
      }
    } catch (CloneNotSupportedException cnse) {
      // should not be thrown...
    }
    return tvNew;
  }



  /**
   * Returns a "checkable version", i.e. the handed over version string cut down to its first three
   * subversions ("major.minor.maintenance").
   * 
   * @return the checkable version as a String
   * @param ver the extended version
   */
  private static String getCheckableVersion(String ver) {
    int lastIndex = -1;
    for (int i = 0; i < 3; ++i) {
      if ((lastIndex = ver.indexOf('.', lastIndex + 1)) == -1) {
        break;
      }
    }
    // A leading dot gives index 0, and the whole string is then kept.
    if (lastIndex > 0) {
      return ver.substring(0, lastIndex);
    } else {
      return ver;
    }
  }


  /**
   * Converts the handed over version string into a long, using 16 bits for each of up to four
   * subversions. Missing or non-numeric subversions count as zero.
   */
  private static long convertVersion(String strVersion) {
    long lVer = 0;
    // convert the first four subversions
    for (int i = 0; i < 4; ++i) {
      int iIdx = strVersion.indexOf('.');
      String strCur;
      if (iIdx == -1) {
        strCur = strVersion;
        strVersion = "";
      } else {
        strCur = strVersion.substring(0, iIdx);
        strVersion = strVersion.substring(iIdx + 1);
      }
      lVer *= 0x10000;
      if (strCur.length() > 0) {
        try {
          // Values above 32767 fail to parse and count as zero; a negative value lowers the total
          // and borrows from the higher fields.
          lVer += (long) Short.parseShort(strCur);
        } catch (NumberFormatException nfe) {
          // ignore the value if no numeric value is used
        }
      }
    }
    return lVer;
  }

}
