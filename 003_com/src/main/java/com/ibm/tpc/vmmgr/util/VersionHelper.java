package com.ibm.tpc.vmmgr.util;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.util.UStack;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Resolves a class registered under a pattern of strings stored as nested TreeMaps, picking the
 * most precise match for a search pattern.
 */
public class VersionHelper {
  
  /**
   * replacement for null in the search map (it's not possible to use null as a TreeMap key)
   */
  public static final String NULL = "00null00";
  
  /**
   * Structure to use for finding the best matching element in a nested Maps structure.
   * How such a structure can be filled is specified in
   * {@link VersionHelper#addClassToMap(Map, UStack, Class)}.
   * The purpose of this class is to rate the precision of a candidate.
   * <br>
   * In order to choose - out of multiple matching candidates - one to be considered
   * the most fitting one, the number of exact matches (elements being same in search
   * pattern and candidate pattern) has to be counted. The pattern of these exact
   * matches has also to be recorded for later comparisons.
   * <br>
   * The precision of a candidate is the higher the more "alikeness" between the
   * search pattern and the candidate pattern exists. However "alikeness" is based
   * not on values but on positions (
   * see {@link VersionHelper#findBestMatch(Map, UStack)}).
   *
   */
  public static final class MatchCandidate implements Comparable {
    
    private Class cCandidate = null;  
		
		private int mPreciseMatchCount;
		
		private int mLevel;
		
		private int mMatchPattern;
		
    /**
     * Initializes all counters and the pattern.
     *
     */
    public MatchCandidate() {
      mPreciseMatchCount = 0;
      mLevel = 0;
      mMatchPattern = 0;      
    }
    
    /**
     * Initializes the counters and the pattern as a copy of another MatchCandidate.
     * The candidate class is not copied.
     * @param pSrc
     *             the MatchCandidate to be copied
     */
    public MatchCandidate(final MatchCandidate pSrc) {
      this.mPreciseMatchCount = pSrc.mPreciseMatchCount;
      this.mLevel = pSrc.mLevel;
      this.mMatchPattern = pSrc.mMatchPattern;
    }
		
		/**
		 * Used whenever a precise match (same element found in search structure and
		 * patterns are at same position) occurs
		 * through the matching process. Raises the level and the precise match
		 * counter by 1 and sets the bit of the new level in the match pattern.
		 * 
		 * @return
		 *             this instance
		 */
	  public MatchCandidate countPreciseMatch() {
			mLevel++;
			mPreciseMatchCount++;
			// Each precise match sets the bit of its level, so matches at deeper levels weigh
			// more; after precise matches at levels 1 and 3 the pattern is 2 + 8 = 10.
			mMatchPattern += (1 << mLevel);
			return this;
		}
		
		/**
     * Used whenever a generic match (NULL found in search structure, but pattern
     * elements are not at same position) occurs through the matching process.
     * Only raise the level counter, there is no need to change the match
     * counter or pattern.
     * 
     * @return
     *             this instance
     */
    public MatchCandidate countGenericMatch() {
      mLevel++;      
      return this;
    }
		
		/**
		 * When something wrong occurs or when data is out of comparable bounds this
		 * method is called. It sets the precise match counter to -1, so this
		 * candidate ranks below any candidate with a non-negative counter.
		 */
		public void markMismatch() {
			// A count of -1 is below every real count, since counts only ever grow from 0.
			mPreciseMatchCount = -1;
		}			
		
		/**
     * Adds the counters and pattern of rhs to this instance, taking into account
     * that rhs describes the levels below the ones of this instance. If rhs is
     * marked as mismatch, this instance is marked as mismatch too.
     * 
     * @param rhs
     *          the gauge to be added
     * @return this instance
     */
    public MatchCandidate concat(final MatchCandidate rhs) {
      if (rhs.mPreciseMatchCount == -1) {
        markMismatch();
      } else {
        // Add everything.
        mPreciseMatchCount += rhs.mPreciseMatchCount;
        // The rhs pattern is shifted by this level so its bits land above the levels already
        // counted; for example, at level 2 an rhs pattern of 2 becomes 8.
        mMatchPattern += (rhs.mMatchPattern << mLevel);        
        mLevel += rhs.mLevel;          
      }
      return this;
    }
    
    /**
		 * Answer the question: is <code>this</code> less than <code>rhs</code>.
		 * Compares the precise match counters first and, if they are equal,
		 * the match patterns.
		 * 
		 * @param rhs
		 *             is the MatchCandidate to compare to
		 * @return is true if this is less than rhs
		 */
		public boolean less(final MatchCandidate rhs) {
      if (mPreciseMatchCount != rhs.mPreciseMatchCount) {
        return mPreciseMatchCount < rhs.mPreciseMatchCount;
      }

			return mMatchPattern < rhs.mMatchPattern;
		}			
		
		/**
		 * Answers the question: is <code>this</code> equal to <code>rhs</code>.
		 * Compares the precise match counters and the match patterns.
		 * 
		 * @param rhs
		 *             is the MatchCandidate to compare to
		 * @return if this is equal to rhs
		 */
		public boolean equal(final MatchCandidate rhs) {
			return mPreciseMatchCount == rhs.mPreciseMatchCount && mMatchPattern == rhs.mMatchPattern;
		}
		
    /**
     * Describes this match gauge as a string to use it in log messages.
     * format is : (M,P,L) as in (m e s s a g e s , p a t t e r n , l e v e l ).
     * 
     * @return the descriptive string
     */
    public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append('(');
      buffer.append(mPreciseMatchCount);
      buffer.append(',');
      buffer.append(mMatchPattern);
      buffer.append(',');
      buffer.append(mLevel);
      buffer.append(')');
      return buffer.toString();
    }

    public Class getCandidate() {
      return cCandidate;
    }

    public void setCandidate(Class pCandidate) {
      cCandidate = pCandidate;
    }

    /**
     * implements Comparable
     * 
     * Compare using the less() method
     */
    public int compareTo(Object o) {
      int mResult = -1;
      
      if (o instanceof MatchCandidate) {
        if ((this).less((MatchCandidate)o)) {
          mResult=-1;
        } else if (((MatchCandidate)o).mMatchPattern==this.mMatchPattern) {
          mResult=0;
        } else {
          mResult=1;
        }
      } 
      return mResult;
    }
	}

  /**
   * The first list element of the stack is the last key popped and is used to group candidates. If
   * no exact group exists, the nearest lower key is used. Returns null when nothing matches.
   */
  public static Class findBestMatch(Map pSearchMap, UStack pStack) {
    Class mResult = null;
    List mStackList = pStack.toList();
    
    String mFinalKey = (String) mStackList.get(0);
    if (mFinalKey==null)
      mFinalKey = NULL;

        
    SortedMap mCandidatesMap = new TreeMap(); 
    // Make a recursive call to get all the matching candidates.
    VersionHelper.findBestMatch(pSearchMap, mCandidatesMap, pStack, new MatchCandidate());
    
    SortedSet mSortedSet = null;
    
    if (mCandidatesMap.containsKey(mFinalKey)) {
      mSortedSet = (SortedSet) mCandidatesMap.get(mFinalKey);
    } else {
      try {
        String mBestKey = (String) mCandidatesMap.headMap(mFinalKey).lastKey();
        mSortedSet = (SortedSet) mCandidatesMap.get(mBestKey);
      } catch (NoSuchElementException bEx) {
        
      }
    }
    
    if (mSortedSet!=null) {
      // The set is ordered by compareTo, so the last element is the highest-rated candidate.
      MatchCandidate mCandidate = (MatchCandidate) mSortedSet.last();
      mResult = mCandidate.getCandidate();
    }
    
  
    return mResult;
  }
  
  
  /**
   * Consumes the stack. Inner levels prefer exact keys and fall back to the NULL key; at the last
   * level the nearest lower key is taken. Matches are stored in pCandidateMap under the searched
   * key.
   */
  protected static void findBestMatch(Map pSearchMap, Map pCandidateMap, UStack pStack, MatchCandidate pGauge) {

    String mKey = (String) pStack.pop();
    
    if (mKey==null)
      mKey = NULL;
    
    if (!pStack.empty()) {
      
      
      boolean mHasPrecise = pSearchMap.containsKey(mKey);
      boolean mHasGeneric = false;      
      
      // Identity comparison works because the NULL constant replaces null keys above; a caller's
      // own "00null00" string is treated as an ordinary key here.
      if (mKey!=NULL) {       // reference comparison with the NULL constant
        mHasGeneric = pSearchMap.containsKey(NULL);
      }
      
      if (!mHasPrecise && !mHasGeneric) {
        pGauge.markMismatch();
        return;
      } else {
        if (!mHasPrecise) {
          VersionHelper.findBestMatch((Map)pSearchMap.get(NULL), pCandidateMap, pStack, pGauge.countGenericMatch());
        } else if (!mHasGeneric) {
          VersionHelper.findBestMatch((Map) pSearchMap.get(mKey), pCandidateMap, pStack, pGauge.countPreciseMatch());
        } else {
          // Has both precise and generic matches.
          final MatchCandidate bGauge1 = new MatchCandidate(pGauge);
          final MatchCandidate bGauge2 = new MatchCandidate(pGauge);

          // Check with generic one first.
          VersionHelper.findBestMatch((Map) pSearchMap.get(NULL), pCandidateMap, new UStack(pStack), bGauge1.countGenericMatch());
          VersionHelper.findBestMatch((Map) pSearchMap.get(mKey), pCandidateMap, new UStack(pStack), bGauge2.countPreciseMatch());

          // On a tie the precise branch wins, because bGauge2 is chosen unless it is strictly
          // less.
          final MatchCandidate bBest = bGauge2.less(bGauge1) ? bGauge1 : bGauge2;
          pGauge.mPreciseMatchCount = bBest.mPreciseMatchCount;
          pGauge.mLevel = bBest.mLevel;
          pGauge.mMatchPattern = bBest.mMatchPattern;
          
        }
      }
    } else {
      // Get the precise candidate - if exists - to compute its candidates.
      boolean mHasPrecise = pSearchMap.containsKey(mKey);
      
      if (mHasPrecise) {
        Class mCandidate = (Class) pSearchMap.get(mKey);
        pGauge.countPreciseMatch();
        pGauge.setCandidate(mCandidate);
        SortedSet mSet = getInnerSortedSet(pCandidateMap, mKey);
        mSet.add(pGauge);
      } else {
        
        String mBestKey = null;
        try {
          // Takes the greatest registered key below the searched one; with no lower key there is
          // no candidate and the gauge is left unstored.
          mBestKey = (String) ((SortedMap)pSearchMap).headMap(mKey).lastKey();
        } catch (NoSuchElementException bEx) {
          
        }
        
        if (mBestKey!=null) {
          Class mCandidate = (Class) pSearchMap.get(mBestKey);
          pGauge.countGenericMatch();
          pGauge.setCandidate(mCandidate);
          SortedSet mSet = getInnerSortedSet(pCandidateMap, mKey);
          mSet.add(pGauge);
        }
      }
      
    }
  }
  
  public static Map getInnerMap(Map pMap, String pKey) {
    Map mResult;
    
    String mKey = pKey;
    if (mKey==null) {
      mKey = NULL;
    }
    
    if (pMap.containsKey(mKey) ) {
      mResult = (Map) pMap.get(mKey); 
    } else {
      mResult = new TreeMap();
      pMap.put(mKey, mResult);
    }
    return mResult;
  }
  
  
  
  public static SortedSet getInnerSortedSet(Map pMap, String pKey) {
    SortedSet mResult;
    
    if (pMap.containsKey(pKey) ) {
      mResult = (SortedSet) pMap.get(pKey); 
    } else {
      mResult = new TreeSet();
      pMap.put(pKey, mResult);
    }
    return mResult;
  }
  
  
  /**
   * Registers pClass under the pattern; every key except the last names an inner map and is
   * created on demand. Throws if the exact pattern is already registered.
   */
  public static void addClassToMap(Map pMap, UStack pPatterns, Class pClass) throws IllegalArgumentException{
    String bKey = (String) pPatterns.pop();    
    Map bMap = pMap;
    
    
    
    while (!pPatterns.empty()) {
      bMap = getInnerMap(bMap, bKey);
      bKey = (String) pPatterns.pop();
    }
    
    // Null keys are stored as NULL because TreeMap rejects them.
    if (bMap.containsKey(bKey == null ? NULL : bKey)) {
      throw new IllegalArgumentException("Pattern already registered.");
    } 
    
    bMap.put(bKey == null ? NULL : bKey, pClass);
    
  }
  
  
  /**
   * Has a side effect: a connected data source that fails the check is marked UNSUPPORTED_VERSION.
   * A non-numeric build throws NumberFormatException.
   */
  public static boolean isSupportedDatasource(final VMWareDatasource pDataSource) {

    boolean retValue = false;

    if(pDataSource.getConnectionStatus().equals(VMWareConnectionStatus.SUCCESS)){
      /**
       * Returns true if the datasource is conform with following versions:
       * ESX 3: 3.5u5
       * ESX 2: 2.5u5
       *
       */
      String version = pDataSource.getSoftwareVersion();
      String apiVersion = pDataSource.getApiVersion();
      int build = -1;
      if(pDataSource.getBuild() != null)
       build = Integer.valueOf(pDataSource.getBuild());

      switch(pDataSource.getType()){

        case 0: // ESX 2
          // Versions are compared as strings, not numerically; a qualifying build with API 2.5u2
          // is treated as the minimum supported version.
          if(version.compareTo("2.5.0") >= 0 && apiVersion.compareTo("2.5u2") == 0 && (build >= 174768))
            version = "2.5u5";
          retValue = version.compareTo("2.5u5") >= 0;
        break;
        case 1: // ESX 3
          if(version.compareTo("3.5.0") >= 0 && apiVersion.compareTo("2.5u2") == 0 && (build >= 207095))
            version = "3.5u5";
          retValue = version.compareTo("3.5u5") >= 0;
        break;
        default:
          retValue = false;
      }

      if(!retValue)
        pDataSource.setConnectionStatus(VMWareConnectionStatus.UNSUPPORTED_VERSION);
    }

    return retValue;
  }


  public static boolean isSupportedHypervisorVersion(final HypervisorContainer pHypervisor) {

    boolean retValue = false;
    try{
      if(pHypervisor != null){
        String product = pHypervisor.getProduct();
        // Only esx and embeddedEsx products can pass. Any exception, such as a null version or a
        // non-numeric build, is printed and the method returns false.
        if(product.equals("esx") || product.equals("embeddedEsx")) {
          String version = pHypervisor.getVersion();
          String apiVersion = pHypervisor.getAPIVersion();
          int build = -1;
          if(pHypervisor.getBuild() != null)
           build = Integer.valueOf(pHypervisor.getBuild());
          if(version.compareTo("3.5.0") >= 0 && apiVersion.compareTo("2.5u2") == 0 && (build >= 207095))
            version = "3.5u5";
          retValue = version.compareTo("3.5u5") >= 0;
        }
      }
    }catch(Exception e){
      e.printStackTrace();
    }

    return retValue;
  }

  /**
   * Return true if the hypervisor is ESX 4.
   */
  public static boolean is4HypervisorVersion(final HypervisorContainer pHypervisor)
  {
  	boolean retValue = false;
   
  	try{
  		if(pHypervisor != null){
  			String product = pHypervisor.getProduct();
  			if(product.equals("esx") || product.equals("embeddedEsx")){
  				if(pHypervisor.getVersion().compareTo("4.0.0") >= 0){
  					retValue = true;
  				}
  			}
  		}
  	}catch(Exception e){
  		e.printStackTrace();
  	}
  	
  	return retValue;
  }
  


  /**
   * Returns true if the build version of pDataSource is greater or equals to
   * "3.5" for ESX3i
   * "2.5" for ESX2i
   *
   * @param pDataSource data source to be used
   * @return true if the build version of pDataSource is greater or equals to "3.5" for ESX3i and "2.5" for ESX2i
   */
  public static boolean isNewVersionSDK(final VMWareDatasource pDataSource){
    boolean rez = false;

    if(pDataSource != null){
      int sdkVersion = pDataSource.getSDKServVer();
      // A positive SDK server version is decisive; otherwise the method falls back to the type and
      // software version strings.
      if(sdkVersion > 0){
        rez = sdkVersion >= 250;
      }
      else{
        rez = (((pDataSource.getType() == 1) && (pDataSource.getSoftwareVersion().compareTo("3.5.0") >= 0))
            || ((pDataSource.getType() == 0) && (pDataSource.getSoftwareVersion().compareTo("2.5.0") >= 0)));
      }
    }

    return rez;
  }

  public static boolean isNewVersionSDK(final Map pParameters){
    boolean rez = false;
    Object obj = pParameters.get("PARAM_VM_DATASOURCE");
    // A missing or wrongly typed PARAM_VM_DATASOURCE throws, but a wrapper with no
    // VMWareDatasource inside returns false.
    if(obj != null && obj instanceof VMDatasourceHypervisors){
      obj = ((VMDatasourceHypervisors)obj).getDataSource();
      if(obj != null && obj instanceof VMWareDatasource){
        rez = isNewVersionSDK((VMWareDatasource)obj);
      }
    }else{
      throw new RuntimeException("Missing PARAM_VM_DATASOURCE from parameters Hashtable");
    }

    return rez;
  }
}
