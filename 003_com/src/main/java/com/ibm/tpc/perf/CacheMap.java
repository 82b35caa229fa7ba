package com.ibm.tpc.perf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is an LRU cache Map implementation based on LinkedHashMap.  It automatically drops
 * entries when the map reaches some maximum size.  The user can specify the ordering in which the
 * entries are maintained in the cache, and therefore will be dropped in, as either of the two
 * following options:
 * <ul>
 * <li>the order in which the entries were inserted into the cache
 * <li>the order in which the entries in the cache were most recently accessed
 * </ul>
 * 
 */
public class CacheMap extends LinkedHashMap {

  /**
   * This short constant indicates that the map should maintain its entries in the order in which
   * they are inserted into it.
   */
  public static final short order_by_insert = 1;

  /**
   * This short constant indicates that the map should maintain its entries in the order in which
   * the entries currently in the map are most recently accessed, least to most recent.
   */
  public static final short order_by_access = 2;

  /**
   * This interface defines the method that must be implemented by a removal policy provider that
   * can be used by the CacheMap infrastructure in the removeEldestEntry method call in order to
   * complete a remove operation from the cache.
   */
  public interface RemovalPolicyProvider {

    /**
     * This method is invoked from CacheMap.removeEldestEntry when a removal policy provider is
     * set for the cache.  It defines whether the eldest entry in the map should be removed.
     *
     * This method only serves to control what entries have "reached" their removal policy,
     * and does not provide an implementation that notifies other caches or devices to remove their
     * entries; that is the job of the caller.
     *
     * @param eldest the least recently inserted entry in the map, or if this is an access ordered
     *               map, the least recently accessed entry in the map.  This is the entry that
     *               will be removed if this method returns true.  If the map was empty prior
     *               to the put  or putAll invocation resulting in this invocation, this will
     *               be the entry that was just inserted; in other words, if the map contains a
     *               single entry, the eldest entry is also the newest. 
     * @return true if the eldest entry should be removed from the map, false otherwise.
     */
    public boolean removeEldestEntry(Map.Entry eldest);

  }

  /**
   * The maximum capacity of this cache, measured in the count of the maximum number of elements
   * that can be in the cache at any one time.
   */
  private int iMaxCapacity;

  /**
   * The constant that specifies whether entries in this cached map are maintained in order of
   * insertion into the cache, or by access (least recently used, LRU).
   */
  private short sOrder;

  /**
   * The optional provider of a removal policy to use for this cache.  If not specified, then
   * this cache is a simple size-bounded cache.
   */
  private RemovalPolicyProvider rpp;


  /**
   * This is the version identifier that the Java API specification requires all serializable
   * classes to implement.
   */
  static final long serialVersionUID = 1756983163514026011L;


  /**
   * Creates a cache with the specified maximum size and entry ordering maintenance.
   *
   * @param iMaxSize the maximum capacity of the cache; it must be a positive (non-zero) number.
   *                 The backing store is created with an initial capacity of
   *                 ceil(iMaxSize / 0.75) + 1 and load factor 0.75.
   * @param sOrderingMode the constant that specifies whether the  entries in this cached map are
   *                      maintained in the order of insertion into the map, or by order of access.
   */
  public CacheMap(int iMaxSize, short sOrderingMode) {
    // initialize the backing store map, with initial capacity larger
    // than maximum size (to avoid rehashing as size is reached) and load
    // factor 75%
    super((int) Math.ceil(iMaxSize / 0.75F) + 1, 0.75F, (sOrderingMode == order_by_access));

    // initialize maximum capacity, removal policy provider, and ordering mode
    setMaxSize(iMaxSize);
    sOrder = sOrderingMode;
    rpp = null;
  }

  /**
   * Creates a cache with the specified removal policy provider and entry ordering maintenance.
   *
   * @param rppPolicy the provider of the removal policy for this cache.  The implementation of
   *                  this policy will control the max number of entries maintained in the cache.
   * @param sOrderingMode the constant that specifies whether the  entries in this cached map are
   *                      maintained in the order of insertion into the map, or by order of access.
   */
  public CacheMap(RemovalPolicyProvider rppPolicy, short sOrderingMode) {
    // initialize the backing store map with initial capacity 501 and 75% load factor.
    // note that the order mode is specified by the caller
    super(501, 0.75F, (sOrderingMode == order_by_access));

    // initialize maximum capacity (n/a here, so 0), removal policy provider, and ordering mode
    iMaxCapacity = 0;
    sOrder = sOrderingMode;
    rpp = rppPolicy;
  }

  /**
   * Gets the maximum size for this cache.
   *
   * @return the maximum capacity of the cache, measured in the count of the maximum number of
   *         entries that can be in the cache at any one time.
   */
  public final int getMaxSize() {
    return iMaxCapacity;
  }

  /**
   * Gets the ordering mode for this cache.
   *
   * @return the constant that describes whether the entries in this cached map are maintained
   *         in the order of insertion into the map, or by order of access.  If returning
   *         order_by_insert, then entries in the map are maintained in the order in which they
   *         were inserted into the map; if returning order_by_access, then entries in the
   *         map are maintained in the order in which they are currently in the map are
   *         most recently accessed.
   */
  public final short getOrderingMode() {
    return sOrder;
  }
  
  /**
   * Gets the removal policy provider for this cache.
   *
   * @return the removal policy provider for the cache.  If a provider was not
   *         specified and therefore one is not set for the cache, this method returns
   *         null.
   */
  public final RemovalPolicyProvider getRemovalPolicyProvider() {
    return rpp;
  }

  /**
   * Sets the maximum size for this cache.  For a cache with a removal policy specified, the
   * policy controls what the maximum size is, and this value is not used for removal.
   *
   * @param iNewMax the maximum capacity of the cache, measured in the count of the maximum number
   *                of elements that can be in the cache at any one time.  This must be a
   *                positive (non-zero) number; otherwise an IllegalArgumentException
   *                is thrown.
   */
  public void setMaxSize(int iNewMax) {
    // validate the new maximum size, throw an argument exception if it is not valid
    if (iNewMax <= 0) {
      throw new IllegalArgumentException("The maximum cache size specified (" + iNewMax +
                                         ") is invalid.  It must be a positive (non-zero) " +
                                         "integer.");
    }

    // update the maximum capacity
    iMaxCapacity = iNewMax;
  }

  /**
   * This method is invoked by the put and putAll methods in CacheMap. It defines
   * whether the eldest entry in the map should be removed.  If a removal policy provider is
   * set, the decision is delegated to it; otherwise this method returns true if the map size
   * exceeds the maximum size.  Subclasses can override this method to implement more complex
   * removal policies; see getOrderingMode for information about what the eldest entry in the
   * map means.
   *
   * @param eldest the least recently inserted entry in the map, or if this is an access ordered
   *               map, the least recently accessed entry in the map.  This is the entry that
   *               will be removed if this method returns true.  If the map was empty prior
   *               to the put  or putAll invocation resulting in this invocation, this will
   *               be the entry that was just inserted; in other words, if the map contains a
   *               single entry, the eldest entry is also the newest. 
   * @return true if the eldest entry should be removed from the map, false otherwise.
   */
  protected boolean removeEldestEntry(Map.Entry eldest) {
    // Without a provider only one entry goes per insert: for a max of 3, putting a fourth key
    // removes the eldest and the size returns to 3. In access order, a get also makes an entry the
    // newest, so the least recently read entry goes first.
    return (rpp == null ? (size() > iMaxCapacity) : rpp.removeEldestEntry(eldest));
  }

}
