/*
 * Maps traversal keys of the form PARENT-CHILD to a display name and to a select template whose
 * {0} placeholder takes the parent's name. Both maps are filled once at class load and hold the
 * same two keys, the singular and plural node forms.
 */
package com.ibm.tpc.tsm.client.util;

import java.util.HashMap;

public class TSMDictionary {
  private static HashMap cTraversalMap = null;
  private static HashMap cQueryMap     = null;
  
  static {
    cTraversalMap = new HashMap();
    cQueryMap = new HashMap();
    
    cTraversalMap.put("NODES-FILESPACES", "Node Name");
    cTraversalMap.put("NODE-FILESPACES", "Node Name");
    
    cQueryMap.put("NODES-FILESPACES", "select * from filespaces where node_name = {0}");
    cQueryMap.put("NODE-FILESPACES", "select * from filespaces where node_name = {0}");
  }
  
  /**
   * Returns null for any key not registered above; getQueryForTrav behaves the same way.
   */
  public static String getNameForTrav(String pTraversalKey) {
     return (String) cTraversalMap.get(pTraversalKey);
   }
   
   public static String getQueryForTrav(String pTraversalKey) {
     return (String) cQueryMap.get(pTraversalKey);
   }
}
