package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A non-persistent object used to describe the results obtained through find
 * components topology methods.
 * This object describes the following information:
 * <ol>
 * <li> A one-dimensional array containing the target components.
 * 	<I>(getTargetCompIds)</i>
 *
 * <li> A two-dimensional array of result component IDs, whose first index
 * 	is the component type and whose entries are null for component types
 * 	for which no components were returned.
 * 	<i>(getResultCompIds)</i>
 *
 * <li> A three-dimensional mapping array relating the result components to
 * 	the target components.
 * 	<i>(getResultMapping)</i>
 * </ol>
 *
 */
public class PerfComponentResult extends TPCResult implements Serializable
{
  /**
   * Indicates the one-dimensional component ID array passed describing the
   * "target" components (if this instance is not the result of a direct
   * get component IDs call.)
   */
  private ComponentId[] atciTarg = null;

  /**
   * Indicates the result map used to relate the returned component IDs to
   * the target components.
   */
  private int[][][] aiMap = null;

  /**
   * Indicates the map of the target component IDs to their array indexes.
   */
  private transient HashMap hmTarg = null;

  /**
   * The version id for the Serializable interface. Use the serialver utility to
   * determine the class' serialVersionUID.
   */
  static final long serialVersionUID = 2062861767249607636L;

  /**
   * Creates new empty PerfComponentResult instance with a return code of 0
   * and no message.
   */
  public PerfComponentResult()
  {
    this(0, null);
  }

  /**
   * Creates a new PerfComponentResult instance having the specified return
   * code.
   *
   * @param iReturnCode
   *          The return code to be applied to the result.
   * @see TPCResult
   */
  public PerfComponentResult(int iReturnCode)
  {
    this(iReturnCode, null);
  }

  /**
   * Creates a new PerfComponentResult instance having the specified return code
   * and message.
   *
   * @param iReturnCode
   *          The return code to be applied to the result; must be 0, 4 or 8.
   * @param tmMsg
   *          The message to be applied to the result.
   * @see TPCResult
   */
  public PerfComponentResult(int iReturnCode, TPCMessage tmMsg)
  {
    super(iReturnCode, tmMsg);

    // The superclass constructor runs first because the Java language requires it, so an invalid
    // return code is rejected only after the superclass has seen it.
    if (iReturnCode != 0 && iReturnCode != 8 && iReturnCode != 4)
    {
      throw new IllegalArgumentException("The specified return code (" + iReturnCode + ") is "
                                         + "invalid. " + "It must be one of (" + 0 + ", " + 4
                                         + ", or " + 8 + ").");
    }

    atciTarg = null;
    aiMap = null;
    hmTarg = null;
  }

  /**
   * Obtains the array of target component IDs, if this instance is not the
   * result of a direct get component IDs call.
   *
   * @return The array of target component IDs, if this instance is not the
   *         result of a direct get component IDs call.
   */
  public final ComponentId[] getTargetCompIds() {
    return atciTarg;
  }

  /**
   * Obtains the two-dimensional component IDs array representing the
   * resulting component IDs. The first index represents the component type
   * to which the component IDs in the corresponding array belong. The second
   * index represents the order of the component ID in the result array.
   *
   * @return The two-dimensional component ID array representing the resulting
   *         component IDs.
   */

  public final ComponentId[][] getResultCompIds() {
    return (ComponentId[][]) getResults();
  }

  /**
   * Obtains the three-dimensional result mapping array designed to relate the
   * corresponding component IDs for an associated component type to the
   * target components.
   *
   * @return The three-dimensional result mapping array.
   */
  public final int[][][] getResultMapping()
  {
    return aiMap;
  }

  /**
   * Sets the array of target component IDs, if this instance is not the result
   * of a direct get component IDs call.
   *
   * @param atciNewTarg
   *          The array of target component IDs, if this instance is not the
   *          result of a direct get component IDs call.
   */
  public synchronized void setTargetCompIds(ComponentId[] atciNewTarg) {
    this.atciTarg = atciNewTarg;
  }

  /**
   * Sets the two-dimensional component IDs array representing the resulting
   * component IDs. The first index indicates the component type of the
   * components contained in each array. The second index represents the
   * order of the component ID in the array itself.
   *
   * @param atciResults
   *          The two-dimensional array of resulting component IDs.
   */
  public synchronized void setResultCompIds(ComponentId[][] atciResults) {
    setResults(atciResults);
  }

  /**
   * Sets the three-dimensional result mapping array designed to relate the
   * corresponding component IDs for an associated component type to the
   * target components.
   *
   * @param aiNewMap
   *          The three-dimensional result mapping array.
   */
  public synchronized void setResultMapping(int[][][] aiNewMap)
  {
    this.aiMap = aiNewMap;
  }

  /**
   * Determines the component types represented by this instance. This
   * implementation returns the component types, if any, for which the
   * array obtained from the getResultCompIds() method has a non-null entry.
   *
   * @return The component types, in ascending order.
   */
  public int[] getResultCompTypes()
  {
    int i;
    int[] aiTypes = null;
    int iMaxLen;
    ComponentId[][] compids = getResultCompIds();

    // The component type range is fixed at 0 to 22, so the results array must have at least 23
    // entries or this throws ArrayIndexOutOfBoundsException; types at 23 or above are ignored.
    for (i = iMaxLen = 0; i < 23; i++)
    {
      if (compids[i] != null) {
        iMaxLen++;
      }
    }

    aiTypes = new int[iMaxLen];
    // The second pass fills the array from the end backwards, which leaves the types in ascending
    // order. For example, with non-null entries at 2 and 5, the count is 2, 5 goes to slot 1 and 2
    // goes to slot 0.
    for (i = 22; i >= 0; i--)
    {
      if (compids[i] != null)
      {
        iMaxLen--;
        aiTypes[iMaxLen] = i;
      }
    }

    return aiTypes;
  }

  /**
   * Determines the component types represented by this instance for the
   * specified target index.
   *
   * @param iTargetIndex
   *          The index of the target component.
   *
   * @return The component types for the target array index, if any. A null
   *         value is returned in the case that the mapping array for this
   *         instance is null.
   */
  public int[] getResultCompTypes(int iTargetIndex)
  {
    if (aiMap == null)
    {
      return null;
    }
    else
    {
      int i;
      int[] aiTypes = null;
      int iMaxLen;

      for (i = iMaxLen = 0; i < 23; i++)
      {
        // aiMap[target] is indexed by component type just like the results, and needs at least 23
        // entries as well.
        if (aiMap[iTargetIndex][i] != null) {
          iMaxLen++;
        }
      }

      aiTypes = new int[iMaxLen];
      for (i = 22; i >= 0; i--)
      {
        if (aiMap[iTargetIndex][i] != null)
        {
          iMaxLen--;
          aiTypes[iMaxLen] = i;
        }
      }

      return aiTypes;
    }
  }

  /**
   * Determines the component types represented by this instance for the
   * specified target item.
   *
   * @param tciTarget
   *          The target component for which to determine the component types
   *          related.
   *
   * @return The component types for the target component, if any. A null
   *         value is returned if the target component is not known.
   */
  public int[] getResultCompTypes(ComponentId tciTarget)
  {
    // The map is built on first use from atciTarg, so the target IDs must be set before this is
    // called. The lookup depends on ComponentId equals and hashCode.
    Integer intIdx = (Integer) getTargetMap().get(tciTarget);

    if (intIdx != null) {
      return getResultCompTypes(intIdx.intValue());
    }
    else {
      return null;
    }
  }

  /**
   * Obtains the component Ids of the specified component type listed in
   * the result array.
   *
   * @param sCompType
   *          The type for which to obtain component IDs.
   * @return The component Ids (if any) stored in this instance for the
   *         specified component type.
   * @see ComponentId
   */
  public ComponentId[] getResultComps(short sCompType)
  {
    // A type with no results gives null here. A result array with no entries at all gives a
    // NullPointerException.
    return this.getResultCompIds()[sCompType];
  }

  /**
   * Obtains the component IDs of the specified component type for the
   * specified target in the result array.
   *
   * @param sCompType
   *          The component type for which to obtain the component IDs.
   * @param iTargetIndex
   *          The index of the target component.
   *
   * @return The component IDs, if any; null if this instance has no mapping
   *         or no component IDs for the specified target and type.
   */
  public ComponentId[] getResultComps(short sCompType,
                                                     int iTargetIndex)
  {
    if (aiMap == null) {
      return null;
    }
    else
    {
      int i;
      ComponentId[] atciRet = null;
      ComponentId[] compids = this.getResultCompIds()[sCompType];
      // Each entry of aiMap[target][type] is an index into the result array for that type, so the
      // mapping picks this target's components out of the shared per-type list.
      int[] aiIdx = aiMap[iTargetIndex][sCompType];

      if (aiIdx == null) {
        return null;
      }

      atciRet = new ComponentId[aiIdx.length];
      for (i = 0; i < aiIdx.length; i++)
      {
        // Every mapped index must be below the length of the result array for that type.
        atciRet[i] = compids[aiIdx[i]];
      }

      return atciRet;
    }
  }

  /**
   * Obtains the component IDs of the specified component type for the
   * specified target in the result array.
   *
   * @param sCompType
   *          The component type for which to obtain the component IDs.
   * @param tciTarget
   *          The target component.
   * @return The component IDs, if any; null if the target component is not
   *         known or no component IDs exist for it.
   * @see ComponentId
   */
  public ComponentId[] getResultComps(short sCompType,
                                                     ComponentId tciTarget)
  {
    Integer intIdx = (Integer) getTargetMap().get(tciTarget);

    if (intIdx != null) {
      return getResultComps(sCompType, intIdx.intValue());
    }
    else {
      return null;
    }
  }

  /**
   * Obtains the map of the target item IDs to their array indexes.
   *
   * @return The map of the target item IDs to their array indexes.
   */
  private synchronized HashMap getTargetMap()
  {
    if (hmTarg == null)
    {
      int i;

      // The cache is never cleared, so if setTargetCompIds is called after the first lookup, later
      // lookups still use the old target indexes.
      hmTarg = new HashMap(atciTarg.length);
      for (i = 0; i < atciTarg.length; i++)
      {
        // If a target ID appears more than once, the later index replaces the earlier one, so
        // lookups by ID find the last occurrence.
        hmTarg.put(atciTarg[i], new Integer(i));
      }
    }

    return hmTarg;
  }

  /**
   * Obtains a string representation of this instance.
   *
   * @return A string representation of this instance.
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    int i, j, k;
    String text, sep;
    ComponentId[] compLst;

    text = "PerfComponentResult@" + Integer.toHexString(this.hashCode()) + ":" + System.getProperty("line.separator");
    text += " ReturnCode=" + rc + "," ;
    text += (msg == null ? "" : System.getProperty("line.separator") + " Message=" + this.getMessage().toString());

    if (atciTarg != null)
    {
      sep = "";
      text += System.getProperty("line.separator") + " Target component IDs:" + System.getProperty("line.separator") + "\t[";
      for (i = 0; i < atciTarg.length; i++)
      {
        if (atciTarg[i] != null)
        {
          text += sep + atciTarg[i].toString();
          sep = ", ";
        }
        else
        {
          // A null target is written with a leading comma whether or not anything came before it,
          // so a null in the first place prints as "[, null".
          text += ", null";
        }
      }

      text += "]";
    }

    if (results != null)
    {
      text += System.getProperty("line.separator") + " Results:";
      for (i = 0; i < results.length; i++)
      {
        if (results[i] != null)
        {
          compLst = (ComponentId[]) results[i];
          // list at most 100 entries per type
          k = (compLst.length > 100 ? 100 : compLst.length);

          sep = "";
          text += System.getProperty("line.separator") + "\t[";
          for (j = 0; j < k; j++)
          {
            text += sep + (compLst[j] == null ? "null" : compLst[j].toString());
            sep = ", ";
          }

          if (k < compLst.length) {
            text += ", ...";
          }

          text += "]";
        }
        else {
          text += System.getProperty("line.separator") + "\tnull";
        }
      }
    }

    return text;
  }
}
