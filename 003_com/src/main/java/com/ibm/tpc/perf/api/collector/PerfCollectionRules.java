package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * <p>
 * Class to provide rules for device data collection (which does not change with policy)
 * and default policy information for a specific device.
 * This information includes a list of validation rules for
 * acceptable durations, frequencies, and lengths, plus the default values for each
 * of these parameters.
 * </p>
 * 
 * @see IPerfCollectionRules
 *
 */
public class PerfCollectionRules implements IPerfCollectionRules,
       Comparable, Serializable {

  /**
   * See getDeviceId method for description.
   */
  private DeviceId tdid;

  /**
   * See getValidIntervalLens method for description.
   */
  private int[][] aiValidIntLens;

  /**
   * See getValidFrequencies method for description.
   */
  private int[][] aiValidFrequs;

  /**
   * See getValidDurations method for description.
   */
  private int[][] aiValidDurats;

  /**
   * See getDefaultIntervalLen method for description.
   */
  private int iDefIntLen;

  /**
   * See getDefaultFrequency method for description.
   */
  private int iDefFrequ;

  /**
   * See getDefaultDuration method for description.
   */
  private int iDefDurat;

  /**
   * serialVersionUID is a 64 bit fingerprint hash calculated by Java with the
   * serialver tool. Should fields be changed of this class, the number should
   * be increased to reflect the change.
   */
  static final long serialVersionUID = -5492303188907691195L;

  /**
   * Constructor with all rule data; the range lists are copied.<br>
   * <br>
   *
   * @param   tdidDev           Specific device identifier
   * @param   aiIntLens         List of valid interval length ranges
   * @param   aiFreqs           List of valid polling frequency ranges
   * @param   aiDurations       List of valid collection duration ranges
   * @param   iDefaultIntLen    Recommended polling interval length
   * @param   iDefaultFrequ     Recommended polling frequency
   * @param   iDefaultDurat     Recommended duration
   */
  public PerfCollectionRules(DeviceId tdidDev, int[][] aiIntLens, int[][] aiFreqs,
         int[][] aiDurations, int iDefaultIntLen, int iDefaultFrequ, int iDefaultDurat) {

    // The identifier is stored by reference, while the range lists are deep-copied.
    tdid = tdidDev;
    // A null list causes a NullPointerException inside cloneRangeList.
    aiValidIntLens = cloneRangeList(aiIntLens);
    aiValidFrequs  = cloneRangeList(aiFreqs);
    aiValidDurats  = cloneRangeList(aiDurations);
    iDefIntLen = iDefaultIntLen;
    iDefFrequ  = iDefaultFrequ;
    iDefDurat  = iDefaultDurat;
  }

  /**
   * Alternate constructor that initializes the attributes of this object\'s
   * fields to those of rule provided (ie - "copy constructor", resets all
   * data).
   *
   * @param   pcre  Rule to clone attributes from
   */
  public PerfCollectionRules(IPerfCollectionRules pcre) {

    // A null identifier is left as null. The rule getters on pcre must return non-null lists.
    if (pcre.getDeviceId() != null) tdid = (DeviceId)pcre.getDeviceId().clone();
    aiValidIntLens = cloneRangeList(pcre.getValidIntervalLens());
    aiValidFrequs  = cloneRangeList(pcre.getValidFrequencies());
    aiValidDurats  = cloneRangeList(pcre.getValidDurations());
    iDefIntLen     = pcre.getDefaultIntervalLen();
    iDefFrequ      = pcre.getDefaultFrequency();
    iDefDurat      = pcre.getDefaultDuration();
  }

  /**
   * Returns the device identifier to which these rules apply.<br>
   * <br>
   *
   * @return  type   Identifier for this device
   */
  public final DeviceId getDeviceId() {
    return tdid;
  }

  /**
   * Method to set the device identifier to which these rules apply.<br>
   * <br>
   *
   * @param   tdidNew         New device identifier
   */
  public synchronized void setDeviceId(DeviceId tdidNew) {
    // Stored without cloning, so the caller still shares this identifier.
    tdid = tdidNew;
  }

  /**
   * Returns the smallest valid interval length for this device
   * <br><br>
   *
   * @return  length   Length of polling interval (in minutes).
   */
  public int getMinIntervalLen() {
    // Assumes at least one range and takes the lower bound of the first range as the minimum. This
    // holds only if the ranges are in ascending order.
    return aiValidIntLens[0][0];
  }

  /**
   * Returns the default length of time between data collection intervals
   * <br><br>
   *
   * @return  length   Length of polling interval (in minutes)
   */
  public int getDefaultIntervalLen() {
    return iDefIntLen;
  }

  /**
   * Returns an array with all the the valid interval length ranges
   * <br><br>
   *
   * @return  ranges   List of valid interval length ranges
   */
  public int[][] getValidIntervalLens() {
    // Returns the internal array itself, so a caller that changes it changes these rules.
    return aiValidIntLens;
  }

  /**
   * Returns the smallest valid collection frequency for this device
   * <br><br>
   *
   * @return  frequ    Smallest valid collection frequency for this device
   */
  public int getMinFrequency() {
    // Same assumption as getMinIntervalLen, applied to the frequency ranges.
    return aiValidFrequs[0][0];
  }

  /**
   * Returns the recommended frequency of data collection
   * <br><br>
   *
   * @return  frequ    Recommended frequency of data collection.
   */
  public int getDefaultFrequency() {
    return iDefFrequ;
  }

  /**
   * Returns an array with all the the valid frequency ranges
   * <br><br>
   *
   * @return  ranges   List of valid frequency ranges
   */
  public int[][] getValidFrequencies() {
    return aiValidFrequs;
  }

  /**
   * Returns the duration of the shortest valid collection period of time
   * <br><br>
   *
   * @return  duration  Length (in minutes) of the shortest valid duration
   */
  public int getMinDuration() {
    // Same assumption, applied to the duration ranges.
    return aiValidDurats[0][0];
  }

  /**
   * Returns the recommended duration of the polling interval
   * <br><br>
   *
   * @return  duration  Length (in minutes) of recommended duration
   */
  public int getDefaultDuration() {
    return iDefDurat;
  }

  /**
   * Returns an array with all the the valid duration ranges
   * <br><br>
   *
   * @return  ranges   List of valid duration ranges
   */
  public int[][] getValidDurations() {
    return aiValidDurats;
  }

  /**
   * Returns true if specified object is same as current object
   * <p>
   *
   * @param  pcr        Object or null to compare
   * @return  boolean   True if same
   *                    False if not
   */
  @Override
  public boolean equals(Object pcr) {
    // Equality depends only on the device identifier, but hashCode also covers the range lists.
    // Two equal rules can therefore have different hashes.
    if (pcr instanceof PerfCollectionRules)
      return (compareTo(pcr) == 0);
    else
      return false;
  }

  /**
   * Compares this object with the specified object for order
   * <p>
   * We simply match based on the underlying device identifiers.
   *
   * @param  obj        Object to compare
   * @return  int       { > 0 if this object is greater than, < 0 if it is less than, 0 if equal.}
   */
  public int compareTo(Object obj) {
    PerfCollectionRules pcr = (PerfCollectionRules)obj;

    // A null identifier sorts before any non-null one, and two nulls are equal.
    if (tdid == null)
      return pcr.tdid == null ? 0 : -1;
    else
      return pcr.tdid == null ? 1 : tdid.compareTo(pcr.tdid);
  }

  /*****************************
   * hashcode implementation
   ****************************/
  private static int hashCode(Object[] array) {
    // Each row is an int[], so array[index].hashCode() is the identity hash. Equal contents in
    // different arrays give different values.
    final int PRIME = 31;
    if (array == null) return 0;
    int result = 1;
    // The usual 31-based fold. For hashes h0 and h1 the result is 31 * (31 * 1 + h0) + h1.
    for (int index = 0; index < array.length; index++) {
      result = PRIME * result + ((array[index] == null) ? 0 : array[index].
                                 hashCode());
    }
    return result;
  }

  /*****************************
   * hashcode implementation
   ****************************/
  @Override
  public int hashCode() {
    final int PRIME = 31;
    int result = 1;
    result = PRIME * result + hashCode(aiValidDurats);
    result = PRIME * result + hashCode(aiValidFrequs);
    result = PRIME * result + hashCode(aiValidIntLens);
    result = PRIME * result + ( (tdid == null) ? 0 : tdid.hashCode());

    return result;
  }

  /**
   * Returns a string representation of this object.
   * <p>
   *
   * @return  string   String representation of object's relevant fields
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer(512);
    sb.append("PerfCollectionRules@").append(Integer.toHexString(hashCode())).
        append(" (IntLens=[");

    // Every range must have at least 3 entries, or this throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < aiValidIntLens.length; i++)
      sb.append('[').append(aiValidIntLens[i][0]).append(',').
          append(aiValidIntLens[i][1]).append(',').
          append(aiValidIntLens[i][2]).
          append(']');
    sb.append("], Freqs=[");
    for (int i = 0; i < aiValidFrequs.length; i++)
      sb.append('[').append(aiValidFrequs[i][0]).append(',').
          append(aiValidFrequs[i][1]).append(',').
          append(aiValidFrequs[i][2]).
          append(']');
    sb.append("], Durats=[");
    for (int i = 0; i < aiValidDurats.length; i++)
      sb.append('[').append(aiValidDurats[i][0]).append(',').
          append(aiValidDurats[i][1]).append(',').
          append(aiValidDurats[i][2]).
          append(']');
    sb.append("] )");
    sb.append("defaults=").append(iDefIntLen).append(',').append(iDefFrequ).
        append(',').append(iDefDurat).append(')');

    return sb.toString();
  }

  /**
   * Private method to return a copy of a range list.
   * <p>
   *
   * @param  aiList        Array to be copied as is
   * @return  int[][]      Deep copy of the same range list
   */
  private int[][] cloneRangeList(int[][] aiList) {
    // Deep copy: each row is a new array, so later changes to the caller's rows do not reach these
    // rules. Rows may differ in length.
    int[][] aiRet = new int[aiList.length][];
    for (int i = 0; i < aiRet.length; i++) {
      aiRet[i] = new int[aiList[i].length];
      for (int j = 0; j < aiRet[i].length; j++)
        aiRet[i][j] = aiList[i][j];
    }
    return aiRet;
  }

}
