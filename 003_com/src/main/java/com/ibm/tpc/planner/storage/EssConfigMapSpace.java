package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.config.Ds8000ExtentPool;
import com.ibm.tpc.perf.vpa.config.Ds8000Rank;
import com.ibm.tpc.perf.vpa.config.Ds8000Volume;
import com.ibm.tpc.perf.vpa.config.EssLss;
import com.ibm.tpc.perf.vpa.config.EssRank;
import com.ibm.tpc.perf.vpa.config.EssSystem;
import com.ibm.tpc.perf.vpa.config.ExtentPool;
import com.ibm.tpc.perf.vpa.config.GenericRank;
import com.ibm.tpc.perf.vpa.config.GenericStoragePool;
import com.ibm.tpc.perf.vpa.config.GenericVolume;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Volume;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;

import java.util.Collection;
import java.util.Iterator;

/**
 * Represents the space available on a rank, extent pool, LSS or ESS, split into
 * chunks that fit the requested volume size range, chunks that are too small and
 * chunks that are too large. The chunk sizes are kept in sorted arrays.
 *
 * LSS and ESS spaces are built by accumulating the spaces of their members.
 */
public class EssConfigMapSpace
{
  /**
   * The node this space describes: a Rank or ExtentPool for gathered spaces, an EssLss or
   * EssSystem for accumulated ones. The getters below depend on its runtime type.
   */
  Object objNode;
  short sMaxAddrs;
  /**
   * Sizes named Size, Unall, Unass, Ok, TooSmall and TooLarge are volume sizes in the same unit as
   * lMinSize and lMaxSize. Physical sector counts are kept only in locals.
   */
  long lMinSize, lMaxSize, lTotalUnall, lTotalUnass, lUnallOk, lUnassOk, lUnallTooSmall;
  long lUnassTooSmall, lNextSmaller, lSmallest, lUnassTooLarge, lUnassNextLarger;
  long lUnassLargest, lUnallTooLarge, lUnallNextLarger, lUnallLargest;
  /**
   * Chunk sizes for each class, sorted ascending. TooLarge1 holds existing unassigned volumes
   * above the range. TooLarge2 holds the single oversized remainder left when only one address is
   * free.
   */
  long[] alSpaceOk, alSpaceTooSmall, alSpaceTooLarge1, alSpaceTooLarge2;

  /**
   * Holds the pool's unallocated space, and later its unassigned volume space, when the pool's
   * valid volume size range could not be read; a value above zero means this space reports no
   * chunks at all.
   */
  long lSizeRangeDiscoveryFailed = 0l;
  /**
   * Unallocated pool space that cannot be used because the requested maximum size is below the
   * pool's smallest valid volume size.
   */
  long lUnallMaxTooSmall = 0l;
  /**
   * Unallocated pool space that cannot be used because the requested minimum size is above the
   * pool's largest valid volume size.
   */
  long lUnallMinTooLarge = 0l;
  
  /**
   * Builds the space for one rank. lMin and lMax are the requested volume size range. sVolAddrs
   * caps how many new volumes the free capacity may be split into. With bUseLuns, existing
   * unassigned volumes are classified too. With bPrune, volumes and the rank are marked for
   * pruning or released from it through cmCand.
   */
  public EssConfigMapSpace(ConfigMapper cmCand, Rank erRank, short sVolAddrs,
                           long lMin, long lMax, boolean bUseLuns, boolean bPrune) {
    super();
    objNode = erRank;
    sMaxAddrs = sVolAddrs;
    lMinSize = lMin;
    lMaxSize = lMax;
    gatherRankData(cmCand, bUseLuns, bPrune);
    return;
  }

  /**
   * Builds the space for an extent pool. The gather routine is chosen by the pool's concrete type.
   * Any other pool type is handled through its first rank, by way of getRank().
   */
  public EssConfigMapSpace(ConfigMapper cmCand, ExtentPool erPool, short sVolAddrs,
                           long lMin, long lMax, boolean bUseLuns, boolean bPrune) {
    super();
    objNode = erPool;
    sMaxAddrs = sVolAddrs;
    lMinSize = lMin;
    lMaxSize = lMax;
    // GenericStoragePool is tested before Ds8000ExtentPool. If one type extends the other, moving
    // this test would change which routine a pool gets.
    if (getPool() instanceof GenericStoragePool) {
        gatherGenericPoolData(cmCand, bUseLuns, bPrune);
    }
    else if (getPool() instanceof Ds8000ExtentPool) {
        gatherDs8000ExtentPoolData(cmCand, bUseLuns, bPrune);
    }     
    else {
        gatherRankData(cmCand, bUseLuns, bPrune);
    }    
    return;
  }


  /**
   * Combines member spaces. The size range is taken from the first member only, so all members are
   * expected to share it. With a null or empty collection the range stays 0.
   * accumConfigMapSpaceData then iterates vecSpaces, so a null collection fails there.
   */
  private EssConfigMapSpace(Collection vecSpaces) {
    super();
    objNode = null;
    if (vecSpaces != null && !vecSpaces.isEmpty()) {
      lMinSize = ((EssConfigMapSpace)vecSpaces.iterator().next()).lMinSize;
      lMaxSize = ((EssConfigMapSpace)vecSpaces.iterator().next()).lMaxSize;
    }
    accumConfigMapSpaceData(vecSpaces);
    return;
  }

  public EssConfigMapSpace(EssLss elLss, Collection vecSpaces) {
    // this() must run first. Its objNode = null is then overwritten with the LSS.
    this(vecSpaces);
    objNode = elLss;
    return;
  }

  public EssConfigMapSpace(EssSystem esSys, Collection vecSpaces) {
    this(vecSpaces);
    objNode = esSys;
    return;
  }


  public final Rank getRank() {
    // For an extent pool this returns its first rank. A pool with no ranks throws
    // ArrayIndexOutOfBoundsException. Any non-rank, non-pool node gives null.
    return (objNode instanceof Rank ? (Rank)objNode
            : (objNode instanceof ExtentPool ? ((ExtentPool)objNode).getRanks()[0] : null));
  }

  public final ExtentPool getPool() {
      return (objNode instanceof ExtentPool ? (ExtentPool)objNode : null);
  }    
  
  public final EssLss getLss() {
    return (objNode instanceof EssLss ? (EssLss)objNode : null);
  }

  public final EssSystem getSystem() {
    return (objNode instanceof EssSystem ? (EssSystem)objNode : null);
  }


  /**
   * gatherRankData gathers statistics for the appropriate space. The general
   * approach is two-fold:
   * 1) Fill up the volume addresses with the largest possible volumes.
   * 2) Classify each empty existing volume by whether it fits the size range.
   */
  private synchronized void gatherRankData(ConfigMapper cmCand, boolean bUseLuns, boolean bPrune) {
    Rank erTarget = null;
    int iMaxChunks = 0;
    int iIdxLg2 = 0, iIdxLg1 = 0, iIdxSm = 0, iIdxOk = 0;
    long[] alTmpOk = null, alTmpTooSmall = null, alTmpTooLrg1 = null, alTmpTooLrg2 = null;
    long lMinValidSz = 0l, lMaxPhysSz = 0l, lMinPhysSz = 0l, lCurrSpace = 0l, lTotSects = 0l;
    short sTotAddrs = 0;

    // The null message is only printed. Execution goes on, and the next convertToPhysSects call is
    // expected to throw NullPointerException on the rank.
    erTarget = getRank();
    if (erTarget == null) {
      System.out.println("null target rank");
    }

    // The lower limit of the fill loop is the physical size of 100 size units. Free sectors at or
    // below this are not cut into a chunk.
    lMinValidSz = convertToPhysSects(100, erTarget);
    lMaxPhysSz = convertToPhysSects(lMaxSize, erTarget);
    lMinPhysSz = convertToPhysSects(lMinSize, erTarget);

    // In calculating max chunks, we discount the requirement that space left
    // for the last volume to fit must be within the normal size range. This is
    // for practical general use to know what is physically available. This number
    // is strictly how many volumes can be accomidated, with an extra float for
    // odd space leftovers.
    //
    iMaxChunks = erTarget.getVolumeCount() + (int)Math.min(sMaxAddrs, (erTarget.getFreeCapacity()/lMaxPhysSz)+1);
    alTmpOk = new long[iMaxChunks];
    alTmpTooSmall = new long[iMaxChunks];
    alTmpTooLrg1 = new long[iMaxChunks];
    alTmpTooLrg2 = new long[iMaxChunks];

    // handle longs being too big, as a condition
    if (lMaxPhysSz < 0) {
      lMaxPhysSz = convertToValidVolSz(9223372036854775L, erTarget);
    }
    if (lMinPhysSz < 0) {
      lMinPhysSz = convertToValidVolSz(9223372036854775L, erTarget);
    }

    // sort-of artificially initialized
    for (int i=0; i<iMaxChunks; i++) {
      alTmpTooLrg2[i] = alTmpTooLrg1[i] = alTmpTooSmall[i] = alTmpOk[i] = 0;
    }

    lUnallLargest = lUnallNextLarger = lUnallTooLarge = lUnassLargest = lUnassNextLarger
    = lUnassTooLarge = lSmallest = lNextSmaller = lUnassTooSmall = lUnallTooSmall = lUnassOk
    = lUnallOk = lTotalUnass = lTotalUnall = 0;

    // lTotalUnall is the total free capacity as a valid volume size, whatever the loop below
    // manages to place.
    lTotalUnall = convertToValidVolSz(erTarget.getFreeCapacity(), erTarget);

    lTotSects = erTarget.getFreeCapacity();
    sTotAddrs = sMaxAddrs;

    // Case 1: Attempt to fill up volume addresses with max size volumes.
    //         If it has too few free sectors, leave unallocated. If it has
    //         too many free sectors, let it through to be chopped down.
    //
    while (lTotSects > lMinValidSz && sTotAddrs > 0) {
      // Routine case:
      // fits in volume address, above minimum size
      // Special case:
      // will overrun if place on next volume address; mark it as TooLarge
      // Special case:
      // fits in the volume address, under the maximum size
      //
      // First, ensure that any one volume address has enough space to be used.
      // If it doesn't, then we're already done.
      //
      if (lTotSects < lMinPhysSz) {
        // Subtract from overall availability
        lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
        // This is assigned, not added, because the branch can run only once per gather: it zeroes
        // lTotSects.
        lUnallTooSmall = (lCurrSpace);
        lTotSects = 0;
        // Requirement that volume fit in individual volume address is NOT met.
        alTmpTooSmall[iIdxSm++] = lCurrSpace;
      }
      else if (lTotSects > lMaxPhysSz && sTotAddrs == 1 &&
               lTotSects - lMaxPhysSz > lMinValidSz) {
        // CASE: Sectors to be used will exceed our physical address availability
        //
        // Known: We have at least one address available.
        //
        // Simplification: Our one address will fit whatever we'll throw at it.
        //
        // Determination: Too large
        //
        lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
        lUnallTooLarge = lCurrSpace;
        lTotSects = 0;

        // Save it, too.
        alTmpTooLrg2[iIdxLg2++] = lCurrSpace;
      }
      else if (lTotSects > lMaxPhysSz && lTotSects >= (lMaxPhysSz+lMinPhysSz)) {
        // Room for a full max size volume with at least a min size volume left over.
        //
        lCurrSpace = lMaxSize;  // Known good value
        // lMaxSize is used directly, with no conversion, because a max size chunk always costs
        // exactly lMaxPhysSz sectors.
        lUnallOk += (lCurrSpace);
        lTotSects -= lMaxPhysSz;
        sTotAddrs--;

        // Save it for later. (STRATEGY CRITICAL)
        alTmpOk[iIdxOk++] = lCurrSpace;
      }
      else if (lTotSects > lMaxPhysSz) {
        //
        // We know we have too much for only one chunk, but not enough for two, AND
        //    there is some number of addresses available.
        //
        // Leave a min size remainder if the following conditions are met,
        // otherwise take a max size volume --
        // 1) Divided by two is valid
        // 2) Remains in the correct range
        //
        if (lTotSects >= (2*lMinPhysSz) && (lTotSects - lMaxPhysSz) >= lMinValidSz) {
          lCurrSpace = convertToValidVolSz(lTotSects - lMinPhysSz, erTarget);
        }
        else {
          lCurrSpace = lMaxSize;  // Otherwise, Known good value
        }
        lUnallOk += (lCurrSpace);
        // The amount subtracted is the converted size actually placed, not the raw difference.
        // Rounding in the conversion can therefore leave a few more sectors than lMinPhysSz.
        lTotSects -= convertToPhysSects(lCurrSpace, erTarget);
        sTotAddrs--;

        // Save it for later. (STRATEGY CRITICAL)
        alTmpOk[iIdxOk++] = lCurrSpace;
      }
      else {
        // In this case, you're trying to convert an amount into valid
        // values and discarding the number of sectors used. So you're
        // actually shrinking the number of available sectors by the amount
        // of space wasted in rounding and alignment.
        //
        lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
        lUnallOk += (lCurrSpace);
        lTotSects = 0;
        sTotAddrs--;

        // Save it for later. (STRATEGY CRITICAL)
        alTmpOk[iIdxOk++] = lCurrSpace;
      }

      // Zero means "not set yet" for lSmallest and the NextLarger fields. A real chunk of size 0
      // would therefore reset them.
      lSmallest = (lSmallest == 0 ? lCurrSpace : Math.min(lSmallest, lCurrSpace));
      lUnallLargest = Math.max(lUnallLargest, lCurrSpace);
      // Chunks made by the loop normally fall inside the range. These checks matter mainly for the
      // too small and too large remainders.
      if (lCurrSpace < lMinSize) {
        lNextSmaller = Math.max(lNextSmaller, lCurrSpace);
      }
      if (lCurrSpace > lMaxSize) {
        lUnallNextLarger = (lUnallNextLarger == 0 ? lCurrSpace
                            : Math.min(lUnallNextLarger, lCurrSpace));
      }

    }

    Volume[] aVolumes = erTarget.candidateVolumes();
    for (int i=0; i<aVolumes.length; i++) {
      Volume evCurr = aVolumes[i];

      // Without bUseLuns, every candidate volume is pruned. With bUseLuns, the classification
      // below may release it again.
      if (!bUseLuns && bPrune) {
        // sets it as pruned by default
        cmCand.markForPruning(evCurr);
      }

      // Only volumes in state 0 are counted as unassigned space. Their size is compared in
      // physical sectors, but it is recorded in size units.
      if (bUseLuns && (evCurr.getState() == 0)) {
        lCurrSpace = evCurr.getVolumeSizeMb();
        lTotSects = evCurr.getPhysicalSpace();
        lTotalUnass += (lCurrSpace);

        if (lTotSects < lMinPhysSz) {
          lUnassTooSmall +=  (lCurrSpace);
          alTmpTooSmall[iIdxSm++] = lCurrSpace;
          if (bPrune) {
            cmCand.markForPruning(evCurr);
          }
        }
        else if (lTotSects > lMaxPhysSz) {
          lUnassTooLarge +=  (lCurrSpace);
          alTmpTooLrg1[iIdxLg1++] = lCurrSpace;
          if (bPrune) {
            cmCand.markForPruning(evCurr);
          }
        }
        else {
          lUnassOk += (lCurrSpace);
          alTmpOk[iIdxOk++] = lCurrSpace;
          if (bPrune) {
            cmCand.releaseFromPruning(evCurr);
          }
        }

        lSmallest = (lSmallest == 0 ? lCurrSpace : Math.min(lSmallest, lCurrSpace));
        lUnassLargest = Math.max(lUnassLargest, lCurrSpace);
        if (lCurrSpace < lMinSize) {
          lNextSmaller = Math.max(lNextSmaller, lCurrSpace);
        }
        if (lCurrSpace > lMaxSize) {
          lUnassNextLarger = (lUnassNextLarger == 0 ? lCurrSpace
                              : Math.min(lUnassNextLarger, lCurrSpace));
        }
      }
    }

    if(bPrune) {
      // A rank is kept only if at least one chunk, new or existing, falls inside the range.
      if (iIdxOk == 0) {
        cmCand.markForPruning(erTarget);
      }
      else {
        cmCand.releaseFromPruning(erTarget);
      }
    }
    // Trims the scratch arrays to the filled lengths, then sorts them. Callers rely on the
    // ascending order.
    alSpaceOk = new long[iIdxOk];
    alSpaceTooSmall = new long[iIdxSm];
    alSpaceTooLarge1 = new long[iIdxLg1];
    alSpaceTooLarge2 = new long[iIdxLg2];
    System.arraycopy(alTmpOk, 0, alSpaceOk, 0, iIdxOk);
    System.arraycopy(alTmpTooSmall, 0, alSpaceTooSmall, 0, iIdxSm);
    System.arraycopy(alTmpTooLrg1, 0, alSpaceTooLarge1, 0, iIdxLg1);
    System.arraycopy(alTmpTooLrg2, 0, alSpaceTooLarge2, 0, iIdxLg2);

    sortArray(alSpaceOk, 0, alSpaceOk.length-1);
    sortArray(alSpaceTooSmall, 0, alSpaceTooSmall.length-1);
    sortArray(alSpaceTooLarge1, 0, alSpaceTooLarge1.length-1);
    sortArray(alSpaceTooLarge2, 0, alSpaceTooLarge2.length-1);

    return;
  }

    /**
     * Same strategy as gatherRankData, but for a DS8000 extent pool. Conversions use
     * convertToPhysSectsDs. lTotalUnall is the raw free capacity, not a converted size. If any
     * rank in the pool is excluded, nothing is gathered and the pool is pruned.
     */
    private synchronized void gatherDs8000ExtentPoolData(ConfigMapper cmCand, boolean bUseLuns, boolean bPrune) {
        Ds8000ExtentPool erTarget = null;
        int iMaxChunks = 0;
        int iIdxLg2 = 0, iIdxLg1 = 0, iIdxSm = 0, iIdxOk = 0;
        long[] alTmpOk = null, alTmpTooSmall = null, alTmpTooLrg1 = null, alTmpTooLrg2 = null;
        long lMinValidSz = 0l, lMaxPhysSz = 0l, lMinPhysSz = 0l, lCurrSpace = 0l, lTotSects = 0l;
        short sTotAddrs = 0;

        erTarget = (Ds8000ExtentPool)getPool();
        // As with the rank, only a message is printed. getRanks() on the next line then throws
        // NullPointerException.
        if (erTarget == null) {
            System.out.println("null target pool");
        }

        // a pool containing any excluded rank is excluded as a whole
        Rank[] ranks = erTarget.getRanks();
        boolean excludePool = false;
        for (int i=0; i<ranks.length; ++i) {
            if (ranks[i].isExcludeRank()) {
                excludePool = true;
                break;
            }
        }

        lMinValidSz = convertToPhysSectsDs(100, erTarget);
        lMaxPhysSz = convertToPhysSectsDs(lMaxSize, erTarget);
        lMinPhysSz = convertToPhysSectsDs(lMinSize, erTarget);

        // In calculating max chunks, we discount the requirement that space left
        // for the last volume to fit must be within the normal size range. This is
        // for practical general use to know what is physically available. This number
        // is strictly how many volumes can be accomidated, with an extra float for
        // odd space leftovers.
        //
        iMaxChunks = erTarget.getVolumeCount() + (int)Math.min(sMaxAddrs, (erTarget.getFreeCapacity()/lMaxPhysSz)+1);
        alTmpOk = new long[iMaxChunks];
        alTmpTooSmall = new long[iMaxChunks];
        alTmpTooLrg1 = new long[iMaxChunks];
        alTmpTooLrg2 = new long[iMaxChunks];

        // sort-of artificially initialized
        for (int i=0; i<iMaxChunks; i++) {
            alTmpTooLrg2[i] = alTmpTooLrg1[i] = alTmpTooSmall[i] = alTmpOk[i] = 0;
        }

        lUnallLargest = lUnallNextLarger = lUnallTooLarge = lUnassLargest = lUnassNextLarger
            = lUnassTooLarge = lSmallest = lNextSmaller = lUnassTooSmall = lUnallTooSmall = lUnassOk
            = lUnallOk = lTotalUnass = lTotalUnall = 0;

        if (!excludePool) {
            // Unlike the rank and generic paths, this is left in sectors, with no
            // convertToValidVolSz call.
            lTotalUnall = erTarget.getFreeCapacity();
            lTotSects = erTarget.getFreeCapacity();
            sTotAddrs = sMaxAddrs;

            while (lTotSects > lMinValidSz && sTotAddrs > 0) {
                // Routine case:
                // fits in volume address, above minimum size
                // Special case:
                // will overrun if place on next volume address; mark it as TooLarge
                // Special case:
                // fits in the volume address, under the maximum size
                //
                // First, ensure that any one volume address has enough space to be used.
                // If it doesn't, then we're already done.
                //
                if (lTotSects < lMinPhysSz) {
                    // Subtract from overall availability
                    lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
                    lUnallTooSmall = (lCurrSpace);
                    lTotSects = 0;
                    // Requirement that volume fit in individual volume address is NOT met.
                    alTmpTooSmall[iIdxSm++] = lCurrSpace;
                }
                else if (lTotSects > lMaxPhysSz && sTotAddrs == 1 &&
                         lTotSects - lMaxPhysSz > lMinValidSz) {
                    // CASE: Sectors to be used will exceed our physical address availability
                    //
                    // Known: We have at least one address available.
                    //
                    // Simplification: Our one address will fit whatever we'll throw at it.
                    //
                    // Determination: Too large
                    //
                    lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
                    lUnallTooLarge = lCurrSpace;
                    lTotSects = 0;

                    // Save it, too.
                    alTmpTooLrg2[iIdxLg2++] = lCurrSpace;
                }
                else if (lTotSects > lMaxPhysSz && lTotSects >= (lMaxPhysSz+lMinPhysSz)) {
                    // Room for a full max size volume with at least a min size volume left over.
                    //
                    lCurrSpace = lMaxSize;  // Known good value
                    lUnallOk += (lCurrSpace);
                    lTotSects -= lMaxPhysSz;
                    sTotAddrs--;

                    // Save it for later. (STRATEGY CRITICAL)
                    alTmpOk[iIdxOk++] = lCurrSpace;
                }
                else if (lTotSects > lMaxPhysSz) {
                    //
                    // We know we have too much for only one chunk, but not enough for two, AND
                    //    there is some number of addresses available.
                    //
                    // Leave a min size remainder if the following conditions are met,
                    // otherwise take a max size volume --
                    // 1) Divided by two is valid
                    // 2) Remains in the correct range
                    //
                    if (lTotSects >= (2*lMinPhysSz) && (lTotSects - lMaxPhysSz) >= lMinValidSz) {
                        lCurrSpace = convertToValidVolSz(lTotSects - lMinPhysSz, erTarget);
                    }
                    else {
                        lCurrSpace = lMaxSize;  // Otherwise, Known good value
                    }
                    lUnallOk += (lCurrSpace);
                    lTotSects -= convertToPhysSectsDs(lCurrSpace, erTarget);
                    sTotAddrs--;

                    // Save it for later. (STRATEGY CRITICAL)
                    alTmpOk[iIdxOk++] = lCurrSpace;
                }
                else {
                    // In this case, you're trying to convert an amount into valid
                    // values and discarding the number of sectors used. So you're
                    // actually shrinking the number of available sectors by the amount
                    // of space wasted in rounding and alignment.
                    //
                    lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
                    lUnallOk += (lCurrSpace);
                    lTotSects = 0;
                    sTotAddrs--;

                    // Save it for later. (STRATEGY CRITICAL)
                    alTmpOk[iIdxOk++] = lCurrSpace;
                }

                lSmallest = (lSmallest == 0 ? lCurrSpace : Math.min(lSmallest, lCurrSpace));
                lUnallLargest = Math.max(lUnallLargest, lCurrSpace);
                if (lCurrSpace < lMinSize) {
                    lNextSmaller = Math.max(lNextSmaller, lCurrSpace);
                }
                if (lCurrSpace > lMaxSize) {
                    lUnallNextLarger = (lUnallNextLarger == 0 ? lCurrSpace
                                        : Math.min(lUnallNextLarger, lCurrSpace));
                }
            }

            Ds8000Volume[] aVolumes = erTarget.candidateVolumes();
            for (int i=0; i<aVolumes.length; i++) {
                Ds8000Volume evCurr = aVolumes[i];

                if (!bUseLuns && bPrune) {
                    // sets it as pruned by default
                    cmCand.markForPruning(evCurr);
                }

                if (bUseLuns && (evCurr.getState() == 0)) {
                    lCurrSpace = evCurr.getVolumeSizeMb();
                    lTotSects = evCurr.getPhysicalSpace();

                    lTotalUnass += (lCurrSpace);

                    if (lTotSects < lMinPhysSz) {
                        lUnassTooSmall +=  (lCurrSpace);
                        alTmpTooSmall[iIdxSm++] = lCurrSpace;
                        if (bPrune) {
                            cmCand.markForPruning(evCurr);
                        }
                    }
                    else if (lTotSects > lMaxPhysSz) {
                        lUnassTooLarge +=  (lCurrSpace);
                        alTmpTooLrg1[iIdxLg1++] = lCurrSpace;
                        if (bPrune) {
                            cmCand.markForPruning(evCurr);
                        }
                    }
                    else {
                        lUnassOk += (lCurrSpace);
                        alTmpOk[iIdxOk++] = lCurrSpace;
                        if (bPrune) {
                            cmCand.releaseFromPruning(evCurr);
                        }
                    }

                    lSmallest = (lSmallest == 0 ? lCurrSpace : Math.min(lSmallest, lCurrSpace));
                    lUnassLargest = Math.max(lUnassLargest, lCurrSpace);
                    if (lCurrSpace < lMinSize) {
                        lNextSmaller = Math.max(lNextSmaller, lCurrSpace);
                    }
                    if (lCurrSpace > lMaxSize) {
                        lUnassNextLarger = (lUnassNextLarger == 0 ? lCurrSpace
                                            : Math.min(lUnassNextLarger, lCurrSpace));
                    }
                }
            }

            if(bPrune) {
                if (iIdxOk == 0) {
                    cmCand.markForPruning(erTarget);
                }
                else {
                    cmCand.releaseFromPruning(erTarget);
                }
            }
        }
        else {
            // An excluded pool ends with all arrays empty and all totals at 0.
            if(bPrune) {
                cmCand.markForPruning(erTarget);
            }
        }
        
        alSpaceOk = new long[iIdxOk];
        alSpaceTooSmall = new long[iIdxSm];
        alSpaceTooLarge1 = new long[iIdxLg1];
        alSpaceTooLarge2 = new long[iIdxLg2];
        System.arraycopy(alTmpOk, 0, alSpaceOk, 0, iIdxOk);
        System.arraycopy(alTmpTooSmall, 0, alSpaceTooSmall, 0, iIdxSm);
        System.arraycopy(alTmpTooLrg1, 0, alSpaceTooLarge1, 0, iIdxLg1);
        System.arraycopy(alTmpTooLrg2, 0, alSpaceTooLarge2, 0, iIdxLg2);

        sortArray(alSpaceOk, 0, alSpaceOk.length-1);
        sortArray(alSpaceTooSmall, 0, alSpaceTooSmall.length-1);
        sortArray(alSpaceTooLarge1, 0, alSpaceTooLarge1.length-1);
        sortArray(alSpaceTooLarge2, 0, alSpaceTooLarge2.length-1);

        return;

    }

    /**
     * Same strategy, for a generic pool that reports its own valid volume size range in bytes. The
     * requested range is clipped to the valid range, and this changes lMinSize and lMaxSize on
     * this object. A value of -1 from either getter means the range is unknown. The free space and
     * all volumes then go into lSizeRangeDiscoveryFailed, and no chunks are reported.
     */
    private synchronized void gatherGenericPoolData(ConfigMapper cmCand, boolean bUseLuns, boolean bPrune) {
        GenericStoragePool erTarget = null;
        int iMaxChunks = 0;
        int iIdxLg2 = 0, iIdxLg1 = 0, iIdxSm = 0, iIdxOk = 0;
        // The arrays start empty so that the copy at the end works even when the fill is skipped.
        long[] alTmpOk = new long[0], alTmpTooSmall = new long[0], alTmpTooLrg1 = new long[0], alTmpTooLrg2 = new long[0];
        long lMinValidSz = 0l, lMaxValidSz = 0l, lMaxPhysSz = 0l, lMinPhysSz = 0l, lCurrSpace = 0l, lTotSects = 0l;
        long lMinValidSzBytes =0l, lMaxValidSzBytes=0l;
        short sTotAddrs = 0;

        erTarget = (GenericStoragePool)getPool();
        if (erTarget == null) {
          System.out.println("null target pool");
        }

        lUnallLargest = lUnallNextLarger = lUnallTooLarge = lUnassLargest = lUnassNextLarger
        = lUnassTooLarge = lSmallest = lNextSmaller = lUnassTooSmall = lUnallTooSmall = lUnassOk
        = lUnallOk = lTotalUnass = lTotalUnall = 0;

        lMaxPhysSz = convertToPhysSectsDs(lMaxSize, erTarget);
        lMinPhysSz = convertToPhysSectsDs(lMinSize, erTarget);
        lTotalUnall = convertToValidVolSz(erTarget.getFreeCapacity(), erTarget);
        lMinValidSzBytes = erTarget.getValidMinSizeVolume();
        lMaxValidSzBytes = erTarget.getValidMaxSizeVolume();
        lMinValidSz = ConfigHelper.convertBytesToSectors(lMinValidSzBytes);
        lMaxValidSz = ConfigHelper.convertBytesToSectors(lMaxValidSzBytes);

        // When the requested and valid ranges do not overlap, the whole free capacity is recorded
        // as unusable. iMaxChunks then stays 0 and the fill loop does not run.
        if (lMinValidSzBytes != -1 && lMaxValidSzBytes != -1) {
            // determine if the requested size range overlaps the pool's valid volume size range
            if (lMaxPhysSz < lMinValidSz) {
                  lUnallMaxTooSmall = lTotalUnall;
            }
            else if (lMinPhysSz > lMaxValidSz) {
                  lUnallMinTooLarge = lTotalUnall;
            }
            else {
                // restrict the physical bounds to the pool's valid volume sizes
                lMaxPhysSz = Math.min(lMaxPhysSz, lMaxValidSz);
                lMinPhysSz = Math.max(lMinPhysSz, lMinValidSz);

                // restrict the requested sizes the same way
                lMaxSize = Math.min(lMaxSize, convertToValidVolSz(lMaxValidSz, erTarget));
                lMinSize = Math.max(lMinSize, convertToValidVolSz(lMinValidSz, erTarget));

                // In calculating max chunks, we discount the requirement that space left
                // for the last volume to fit must be within the normal size range. This is
                // for practical general use to know what is physically available. This number
                // is strictly how many volumes can be accomidated, with an extra float for
                // odd space leftovers.
                //
                iMaxChunks = erTarget.getVolumeCount() + (int)Math.min(sMaxAddrs, (erTarget.getFreeCapacity()/lMaxPhysSz)+1);
                alTmpOk = new long[iMaxChunks];
                alTmpTooSmall = new long[iMaxChunks];
                alTmpTooLrg1 = new long[iMaxChunks];
                alTmpTooLrg2 = new long[iMaxChunks];

                // sort-of artificially initialized
                for (int i=0; i<iMaxChunks; i++) {
                  alTmpTooLrg2[i] = alTmpTooLrg1[i] = alTmpTooSmall[i] = alTmpOk[i] = 0;
                }

                lTotSects = erTarget.getFreeCapacity();
                sTotAddrs = sMaxAddrs;

                // Case 1: Attempt to fill up volume addresses with max size volumes.
                //         If it has too few free sectors, leave unallocated. If it has
                //         too many free sectors, let it through to be chopped down.
                //
                while (lTotSects > lMinValidSz && sTotAddrs > 0) {
                  // First, ensure that any one volume address has enough space to be used.
                  // If it doesn't, then we're already done.
                  //
                  if (lTotSects < lMinPhysSz) {
                    // Subtract from overall availability
                    lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
                    lUnallTooSmall = (lCurrSpace);
                    lTotSects = 0;
                    // Requirement that volume fit in individual volume address is NOT met.
                    alTmpTooSmall[iIdxSm++] = lCurrSpace;
                  }
                  else if (lTotSects > lMaxPhysSz && sTotAddrs == 1 &&
                           lTotSects - lMaxPhysSz > lMinValidSz) {
                    // CASE: Sectors to be used will exceed our physical address availability
                    //
                    // Known: We have at least one address available.
                    //
                    // Simplification: Our one address will fit whatever we'll throw at it.
                    //
                    // Determination: Too large
                    //
                    lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
                    lUnallTooLarge = lCurrSpace;
                    lTotSects = 0;

                    // Save it, too.
                    alTmpTooLrg2[iIdxLg2++] = lCurrSpace;
                  }
                  else if (lTotSects > lMaxPhysSz && lTotSects >= (lMaxPhysSz+lMinPhysSz)) {
                    // Room for a full max size volume with at least a min size volume left over.
                    //
                    lCurrSpace = lMaxSize;  // Known good value
                    lUnallOk += (lCurrSpace);
                    lTotSects -= lMaxPhysSz;
                    sTotAddrs--;

                    // Save it for later. (STRATEGY CRITICAL)
                    alTmpOk[iIdxOk++] = lCurrSpace;
                  }
                  else if (lTotSects > lMaxPhysSz) {
                    //
                    // We know we have too much for only one chunk, but not enough for two, AND
                    //    there is some number of addresses available.
                    //
                    // Leave a min size remainder if the following conditions are met,
                    // otherwise take a max size volume --
                    // 1) Divided by two is valid
                    // 2) Remains in the correct range
                    //
                    if (lTotSects >= (2*lMinPhysSz) && (lTotSects - lMaxPhysSz) >= lMinValidSz) {
                      lCurrSpace = convertToValidVolSz(lTotSects - lMinPhysSz, erTarget);
                    }
                    else {
                      lCurrSpace = lMaxSize;  // Otherwise, Known good value
                    }
                    lUnallOk += (lCurrSpace);
                    lTotSects -= convertToPhysSectsDs(lCurrSpace, erTarget);
                    sTotAddrs--;

                    // Save it for later. (STRATEGY CRITICAL)
                    alTmpOk[iIdxOk++] = lCurrSpace;
                  }
                  else {
                    // In this case, you're trying to convert an amount into valid
                    // values and discarding the number of sectors used. So you're
                    // actually shrinking the number of available sectors by the amount
                    // of space wasted in rounding and alignment.
                    //
                    lCurrSpace = convertToValidVolSz(lTotSects, erTarget);
                    lUnallOk += (lCurrSpace);
                    lTotSects = 0;
                    sTotAddrs--;

                    // Save it for later. (STRATEGY CRITICAL)
                    alTmpOk[iIdxOk++] = lCurrSpace;
                  }

                  lSmallest = (lSmallest == 0 ? lCurrSpace : Math.min(lSmallest, lCurrSpace));
                  lUnallLargest = Math.max(lUnallLargest, lCurrSpace);
                  if (lCurrSpace < lMinSize) {
                    lNextSmaller = Math.max(lNextSmaller, lCurrSpace);
                  }
                  if (lCurrSpace > lMaxSize) {
                    lUnallNextLarger = (lUnallNextLarger == 0 ? lCurrSpace
                                        : Math.min(lUnallNextLarger, lCurrSpace));
                  }
                }
            }
        }
        else {
          // could not get valid min/max volume sizes, so the unallocated space is not counted
          lSizeRangeDiscoveryFailed = lTotalUnall;
        }

        GenericVolume[] aVolumes = erTarget.candidateVolumes();
        for (int i=0; i<aVolumes.length; i++) {
            GenericVolume evCurr = aVolumes[i];

            if (!bUseLuns && bPrune) {
              // sets it as pruned by default
              cmCand.markForPruning(evCurr);
            }

            if (bUseLuns && (evCurr.getState() == 0)) {
              lCurrSpace = evCurr.getVolumeSizeMb();
              lTotSects = evCurr.getPhysicalSpace();
              lTotalUnass += (lCurrSpace);

              // Volumes are classified only when the size range is known. If the requested range
              // did not overlap the valid one, the arrays have length 0, so a state 0 volume
              // reaching this point throws ArrayIndexOutOfBoundsException.
              if (lSizeRangeDiscoveryFailed<=0) {
                if (lTotSects < lMinPhysSz) {
                  lUnassTooSmall +=  (lCurrSpace);
                  alTmpTooSmall[iIdxSm++] = lCurrSpace;
                  if (bPrune) {
                      cmCand.markForPruning(evCurr);
                  }
                }
                else if (lTotSects > lMaxPhysSz) {
                  lUnassTooLarge +=  (lCurrSpace);
                  alTmpTooLrg1[iIdxLg1++] = lCurrSpace;
                  if (bPrune) {
                      cmCand.markForPruning(evCurr);
                  }
                }
                else {
                  lUnassOk += (lCurrSpace);
                  alTmpOk[iIdxOk++] = lCurrSpace;
                  if (bPrune) {
                    cmCand.releaseFromPruning(evCurr);
                  }
                }

                lSmallest = (lSmallest == 0 ? lCurrSpace : Math.min(lSmallest, lCurrSpace));
                lUnassLargest = Math.max(lUnassLargest, lCurrSpace);
                if (lCurrSpace < lMinSize) {
                  lNextSmaller = Math.max(lNextSmaller, lCurrSpace);
                }
                if (lCurrSpace > lMaxSize) {
                  lUnassNextLarger = (lUnassNextLarger == 0 ? lCurrSpace
                                      : Math.min(lUnassNextLarger, lCurrSpace));
                }
              }
            }
        }


        // Collapses every classification to zero chunks. This makes the pool pruned below whenever
        // pruning is on.
        if (lSizeRangeDiscoveryFailed>0) { // size range unknown: report no usable chunks
          lSizeRangeDiscoveryFailed += lTotalUnass;
          iIdxLg2 = iIdxLg1 = iIdxSm = iIdxOk = 0;
        }

        if(bPrune) {
          if (iIdxOk == 0) {
            cmCand.markForPruning(erTarget);
          }
          else {
            cmCand.releaseFromPruning(erTarget);
          }
        }
        alSpaceOk = new long[iIdxOk];
        alSpaceTooSmall = new long[iIdxSm];
        alSpaceTooLarge1 = new long[iIdxLg1];
        alSpaceTooLarge2 = new long[iIdxLg2];
        System.arraycopy(alTmpOk, 0, alSpaceOk, 0, iIdxOk);
        System.arraycopy(alTmpTooSmall, 0, alSpaceTooSmall, 0, iIdxSm);
        System.arraycopy(alTmpTooLrg1, 0, alSpaceTooLarge1, 0, iIdxLg1);
        System.arraycopy(alTmpTooLrg2, 0, alSpaceTooLarge2, 0, iIdxLg2);

        sortArray(alSpaceOk, 0, alSpaceOk.length-1);
        sortArray(alSpaceTooSmall, 0, alSpaceTooSmall.length-1);
        sortArray(alSpaceTooLarge1, 0, alSpaceTooLarge1.length-1);
        sortArray(alSpaceTooLarge2, 0, alSpaceTooLarge2.length-1);

        return;

    }

    /**
     * Sums the totals of the member spaces and merges their chunk arrays. Two passes are used: the
     * first sizes the arrays exactly, the second copies and adds. Min and max fields are merged
     * the same way as in gathering, with 0 meaning "not set".
     */
    private synchronized void accumConfigMapSpaceData(Collection vecSpaces) {
    int iOk = 0, iTooSmall = 0, iTooLrg1 = 0, iTooLrg2 = 0;

    lUnallLargest = lUnallNextLarger = lUnallTooLarge = lUnassLargest = lUnassNextLarger
    = lUnassTooLarge = lSmallest = lNextSmaller = lUnassTooSmall = lUnallTooSmall = lUnassOk
    = lUnallOk = lTotalUnass = lTotalUnall = 0;

    // First pass: size the combined arrays
    for (Iterator it = vecSpaces.iterator(); it.hasNext(); ) {
      EssConfigMapSpace cms = (EssConfigMapSpace)it.next();
      iOk += cms.alSpaceOk.length;
      iTooSmall += cms.alSpaceTooSmall.length;
      iTooLrg1 += cms.alSpaceTooLarge1.length;
      iTooLrg2 += cms.alSpaceTooLarge2.length;
    }
    alSpaceOk = new long[iOk];
    alSpaceTooSmall = new long[iTooSmall];
    alSpaceTooLarge1 = new long[iTooLrg1];
    alSpaceTooLarge2 = new long[iTooLrg2];
    iTooLrg2 = iTooLrg1 = iTooSmall = iOk = 0;


    // Second pass: accumulate totals and copy the arrays
    for (Iterator it = vecSpaces.iterator(); it.hasNext(); ) {
      EssConfigMapSpace cms = (EssConfigMapSpace)it.next();

      lTotalUnall += cms.lTotalUnall;
      lTotalUnass += cms.lTotalUnass;
      lUnallOk += cms.lUnallOk;
      lUnassOk += cms.lUnassOk;

      lUnallTooSmall += cms.lUnallTooSmall;
      lUnassTooSmall += cms.lUnassTooSmall;
      lUnallMaxTooSmall += cms.lUnallMaxTooSmall;
      lUnallMinTooLarge += cms.lUnallMinTooLarge;
      lSizeRangeDiscoveryFailed += cms.lSizeRangeDiscoveryFailed;

      lNextSmaller = Math.max(lNextSmaller, cms.lNextSmaller);
      // A member whose lSmallest is 0 can make the merged value 0. A later member then replaces
      // it.
      lSmallest = (lSmallest == 0 ? cms.lSmallest : Math.min(lSmallest, cms.lSmallest));

      lUnassTooLarge += cms.lUnassTooLarge;
      lUnallTooLarge += cms.lUnallTooLarge;
      lUnassLargest = Math.max(lUnassLargest, cms.lUnassLargest);
      lUnallLargest = Math.max(lUnallLargest, cms.lUnallLargest);
      lUnassNextLarger = (lUnassNextLarger == 0 ? cms.lUnassNextLarger
                          : Math.min(lUnassNextLarger, cms.lUnassNextLarger));
      lUnallNextLarger = (lUnallNextLarger == 0 ? cms.lUnallNextLarger
                          : Math.min(lUnallNextLarger, cms.lUnallNextLarger));

      System.arraycopy(
         cms.alSpaceOk, 0, alSpaceOk, iOk, cms.alSpaceOk.length);
      System.arraycopy(
         cms.alSpaceTooSmall, 0, alSpaceTooSmall, iTooSmall, cms.alSpaceTooSmall.length);
      System.arraycopy(
         cms.alSpaceTooLarge1, 0, alSpaceTooLarge1, iTooLrg1, cms.alSpaceTooLarge1.length);
      System.arraycopy(
         cms.alSpaceTooLarge2, 0, alSpaceTooLarge2, iTooLrg2, cms.alSpaceTooLarge2.length);

      iOk += cms.alSpaceOk.length;
      iTooSmall += cms.alSpaceTooSmall.length;
      iTooLrg1 += cms.alSpaceTooLarge1.length;
      iTooLrg2 += cms.alSpaceTooLarge2.length;
    }

    // The members' arrays are each sorted, but after they are joined end to end the result must be
    // sorted again.
    sortArray(alSpaceOk, 0, alSpaceOk.length-1);
    sortArray(alSpaceTooSmall, 0, alSpaceTooSmall.length-1);
    sortArray(alSpaceTooLarge1, 0, alSpaceTooLarge1.length-1);
    sortArray(alSpaceTooLarge2, 0, alSpaceTooLarge2.length-1);

    return;
  }

  /**
   * Converts a volume size to the physical sectors it uses. Ranks other than DS8000 or generic
   * ranks first round the size down to a multiple of 100, so 250 becomes 200. A size under 100
   * then gives 0, as a size of 0 does.
   */
  public static final long convertToPhysSects(long lSize, Rank erRank) {
    if (erRank instanceof Ds8000Rank) {
        return (lSize == 0 ? 0l : erRank.getPhysicalSpace(ConfigHelper.convertMbToSectors(lSize)));
    }else if (erRank instanceof GenericRank) {
        return (lSize == 0 ? 0l : erRank.getPhysicalSpace(ConfigHelper.convertMbToSectors(lSize)));
    }    
    else {
        lSize = (lSize/100)*100; // ensure multiple of 100
        return (lSize == 0 ? 0l : erRank.getPhysicalSpace(ConfigHelper.convertMbToSectors(lSize)));
    }
    }

    public static final long convertToPhysSects(long lSize, ExtentPool erPool) {
        if (erPool instanceof Ds8000ExtentPool) {
            return (lSize == 0 ? 0l : erPool.getPhysicalSpace(ConfigHelper.convertMbToSectors(lSize)));
        }else if (erPool instanceof GenericStoragePool) {
            return (lSize == 0 ? 0l : erPool.getPhysicalSpace(ConfigHelper.convertMbToSectors(lSize)));
        }
        else {
            lSize = (lSize/100)*100; // ensure multiple of 100
            return (lSize == 0 ? 0l : erPool.getPhysicalSpace(ConfigHelper.convertMbToSectors(lSize)));
        }
    }

  /**
   * Like convertToPhysSects for pools, but DS8000 and generic pools go through
   * convertDsMbToSectors.
   */
  public static final long convertToPhysSectsDs(long lSize, ExtentPool erPool) {
      if (erPool instanceof Ds8000ExtentPool) {
          return (lSize == 0 ? 0l : erPool.getPhysicalSpace(ConfigHelper.convertDsMbToSectors(lSize)));
      }else if (erPool instanceof GenericStoragePool) {
          return (lSize == 0 ? 0l : erPool.getPhysicalSpace(ConfigHelper.convertDsMbToSectors(lSize)));
      }
      else {
          lSize = (lSize/100)*100; // ensure multiple of 100
          return (lSize == 0 ? 0l : erPool.getPhysicalSpace(ConfigHelper.convertMbToSectors(lSize)));
      }
  }  

  /**
   * The inverse direction: usable space in size units for a given number of sectors. Other rank
   * types round down to a multiple of 100.
   */
  public static long convertToValidVolSz(long lSects, Rank erRank) {
    if (erRank instanceof Ds8000Rank) {
        return (ConfigHelper.convertSectorsToMb(erRank.getUserSpace(lSects)));
    }
    else if (erRank instanceof GenericRank) {
        return (ConfigHelper.convertSectorsToMb(erRank.getUserSpace(lSects)));
    }    
    else {
        long lRet = ConfigHelper.convertSectorsToMb(erRank.getUserSpace(lSects));
        return ((lRet/100)*100);
    }
  }

    public static long convertToValidVolSz(long lSects, ExtentPool erPool) {
    if (erPool instanceof Ds8000ExtentPool) {
        return (ConfigHelper.convertSectorsToMb(erPool.getUserSpace(lSects)));
    }else if (erPool instanceof GenericStoragePool) {
        return (ConfigHelper.convertSectorsToMb(erPool.getUserSpace(lSects)));
    }
    else {
        long lRet = ConfigHelper.convertSectorsToMb(erPool.getUserSpace(lSects));
        return ((lRet/100)*100);
    }
  }  
  
  /**
   * In-place quicksort, ascending, on the inclusive range iStart..iEnd. Empty and one-element
   * ranges return at once, so length-1 of an empty array (-1) is fine.
   */
  public static final void sortArray(long[] alTarget, int iStart, int iEnd) {
    long lPivot = 0l, lTmp = 0l;
    int iLeft = iStart, iRight = iEnd;

    if (iStart >= iEnd) {
      return;
    }

    lPivot = alTarget[(iLeft + iRight) / 2];
    while (iLeft <= iRight) {
      // The bound checks keep the scans inside iStart..iEnd, even if the pivot has been swapped
      // away.
      while ((iLeft < iEnd) && (alTarget[iLeft] < lPivot))
        iLeft++;
      while ((iRight > iStart) && (alTarget[iRight] > lPivot))
        iRight--;

      if (iLeft <= iRight) {
        lTmp = alTarget[iLeft];
        alTarget[iLeft++] = alTarget[iRight];
        alTarget[iRight--] = lTmp;
      }

    }

    if (iRight > iStart)
      sortArray(alTarget, iStart, iRight);
    if (iEnd > iLeft)
      sortArray(alTarget, iLeft, iEnd);

    return;
  }


  public String toString() {
    StringBuffer sb = new StringBuffer(256);
    sb.append("ConfigMapSpace - ");
    // Only EssRank gets detail here. Other rank and pool nodes print just the header.
    if (objNode instanceof EssRank) {
      EssRank er = (EssRank)objNode;
      sb.append(" Rank ").append(er.getLongRankId2()).append(',').append(er.getNewVolumeCount())
              .append(" addrs (").append(er.getFreeCapacity()).append("sects)");
    }
    else if (objNode instanceof EssLss) {
      EssLss lss = (EssLss)objNode;
      sb.append(" LSS ").append(lss.getEssId()).append(',').append(lss.getAddress()).append("LA - ")
              .append(lss.getCurrentUnused()).append(',').append(lss.getCurrentSpares()).append(',')
              .append(lss.getCurrentRanks());
    }
    else if (objNode instanceof EssSystem) {
      EssSystem es = (EssSystem)objNode;
      sb.append(" ESS ").append(es.getEssId());
    }
    sb.append("\n   MaxAddrs:").append(sMaxAddrs).append(',').append(" Min:").append(lMinSize)
            .append(',').append(" Max:").append(lMaxSize).append(',')
            .append(" TotUnall:").append(lTotalUnall).append(',')
            .append(" TotUnass:").append(lTotalUnass);
    sb.append("\n   OK: Unall:").append(lUnallOk).append(',').append(" Unass:").append(lUnassOk)
            .append(" List:");
    for (int i=0; i<alSpaceOk.length; i++) {
      sb.append( (i == 0) ? "" : ",").append(alSpaceOk[i]);
    }
    sb.append("\n   SM: Unall:").append(lUnallTooSmall).append(',').append(" Unass:")
            .append(lUnassTooSmall).append(',')
            .append(" MaxTooSmall:").append(lUnallMaxTooSmall).append(',')
            .append(" MinTooLarge:").append(lUnallMinTooLarge).append(',')
            .append(" SzDiscFail:").append(lSizeRangeDiscoveryFailed).append(',')
            .append(" Next:").append(lNextSmaller).append(',')
            .append(" Last:").append(lSmallest).append(" List:");
    for (int i=0; i<alSpaceTooSmall.length; i++) {
      sb.append( (i == 0) ? "" : ",").append(alSpaceTooSmall[i]);
    }
    sb.append("\n   LG: Unall:").append(lUnallTooLarge).append(',').append(" Unass:")
            .append(lUnassTooLarge).append(',')
            .append(" Next:").append(lUnallNextLarger).append(',')
            .append(" Last:").append(lUnallLargest).append(',')
            .append(" Next:").append(lUnassNextLarger).append(',')
            .append(" Last:").append(lUnassLargest).append(" List:");
    for (int i=0; i<alSpaceTooLarge1.length; i++) {
      sb.append( (i == 0) ? "" : ",").append(alSpaceTooLarge1[i]);
    }
    sb.append(' ');
    for (int i=0; i<alSpaceTooLarge2.length; i++) {
      sb.append( (i == 0) ? "" : ",").append(alSpaceTooLarge2[i]);
    }

    return sb.toString();
  }


}
