package com.ibm.tpc.tsm.client.util;

import com.ibm.tpc.tsm.client.TSMInstance;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Raw list whose extra add overload accepts only TSMInstance; the inherited add(Object) still
 * accepts any element, so the type is not enforced.
 */
public class TSMArrayList extends ArrayList {
  /**
   * Constructor
   * @param initialCapacity initial capacity
   */
  public TSMArrayList(int initialCapacity) {
    super(initialCapacity);
  }
  /**
   * Constructor
   */
  public TSMArrayList() {
    super();
  }
  /**
   * Constructor
   * @param pCollection collection to initalize from
   */
  public TSMArrayList(Collection pCollection) {
    super(pCollection);
  }

  /**
   * Add a TSMInstance to this list
   * @param pTSMInstance instance to add
   */
  public void add(TSMInstance pTSMInstance) {
    // Delegates to ArrayList.add, appending at the end; its boolean result is dropped.
    super.add(pTSMInstance);
  }
}
