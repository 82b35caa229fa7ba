/*
 * Models one rank of a generic (non-ESS) storage controller for the space planner, holding its
 * capacity, free space, volume counts and parent pool id. The full constructor stores values
 * through the validating setters and then rejects ids that are not supported generic controllers.
 * toAdvisorNode2 and containingAdvisorNode turn the rank and its pool into AdvisorNodeGeneric
 * nodes. findAvailSpace carves free space into volume-sized pieces. Volume allotment and creation
 * methods throw IllegalStateException, and processAdvice keeps or rolls back planner-made child
 * volumes and then writes the resulting counts back.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeGeneric;
import com.ibm.tpc.planner.storage.EssConfigMapSpace;
import com.ibm.tpc.planner.storage.SpaceOnlyPlannerUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class GenericRank extends EssResourceBase
      implements Rank, Resource, EssResource
{

	private String strEssId;
	/**
	 * Despite the short-style prefix this is an int; together with sDiskNum it forms the short
	 * rank id.
	 */
	private int sDiskGroupNum;
	/**
	 * Reported by getDiskNum only while sRaidType is 0.
	 */
	private short sDiskNum;
	/**
	 * RAID code; toString reads 0 as JBOD, 4 as RAID-5, 5 as RAID-10 and 6 as RAID-6, and prints
	 * "error" for anything else.
	 */
	private short sRaidType;
	/**
	 * Upper bound checked by setFreeCapacity, so it must be set before the free space.
	 */
	private long lCapacity;
	private long lFreeSpace;
	private short sLssAddr;
	private short sNumVols;
	/**
	 * Number of volume addresses findAvailSpace may still fill; the full constructor starts it at
	 * 0.
	 */
	private short sNumNewVols;
	/**
	 * The copy constructor deep-clones this, and processAdvice commits or resets it.
	 */
	private EssLss lss;
	private String strResName;
	/**
	 * Parent pool id placed into both advisor nodes this rank produces.
	 */
	private String sPoolID;
	/**
	 * Copied onto the node built by toAdvisorNode2; the default constructor uses -1.
	 */
	private int sysGenId;

	/**
	 * Lazily filled from lFreeSpace by getUserSpace and cleared by setFreeCapacity, so the next
	 * read picks up the new free space.
	 */
	private transient long lUserSpace;	

	/**
	 * This is set by the full constructor and copied by the copy constructor. The default
	 * constructor leaves it at 0, which makes containingAdvisorNode() and toAdvisorNode2() throw.
	 */
	private short controller_type;      	// -1 for generic controllers
	private short poolType;
	private short spaceType = 1;

	/**
	 * Only stored and copied here; nothing in this class reads it for planning.
	 */
	private boolean excludeRank = false;

    private static final  String className = GenericRank.class.getName();
	private static final  String TRACE_NAME = "san.logger.trace.analytics.PlannerTraceLogger";
	private static ILogger traceLogger = null;

	/**
	 * Hosts whose volume limits gate nextAvailLun; elements are cast to EssHostConn, and the empty
	 * default makes the host check pass.
	 */
	private Collection vecTargetHosts = Collections.EMPTY_LIST;


	static {
		// Resolved once per class; the constructor still guards against a null logger.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	}


	/**
	 * Runs no validation and leaves the id null, so this object is meant to be filled in through
	 * the setters.
	 */
	public GenericRank() {
           super();

           strEssId = null;
           sDiskNum = 0;
           sDiskGroupNum = 0;
           sRaidType = 0;
           lUserSpace = 0;
           lFreeSpace = 0;
           lCapacity = 0;
           sNumNewVols = 0;
           sNumVols = 0;
           sLssAddr = 0;
           lss = null;
           strResName = null;
           sPoolID = null;
           sysGenId = -1;
           poolType = 1;
           spaceType = 1;
	}

	public GenericRank( String strNewEssId, int sNewGroupNum,
                       short sNewDiskNum, short sNewType, long lNewCap, long lNewFree, short sLss, short sVols, String sPoolIDInput, int sysGenID, short ipoolType, short ispaceType) {

           // Values go through the setters so the capacity, LSS address and volume count checks
           // apply during construction.
           setEssId(strNewEssId);
           setGroupNum(sNewGroupNum);
           setDiskNum(sNewDiskNum);
           setRankType(sNewType);
           // Order matters: with lNewCap 1000 and lNewFree 1200, setFreeCapacity throws, and the
           // same would happen for any positive free value if capacity were still 0.
           setTotalCap(lNewCap);
           setFreeCapacity(lNewFree);
           setLssAddr(sLss);
           setVolumeCount(sVols);
           // With no new volume addresses, findAvailSpace returns 0 until setNewVolumeCount raises
           // this.
           setNewVolumeCount((short)0);
           lUserSpace = 0L;

           lss = null;
           strResName = null;
           sPoolID = sPoolIDInput;
           sysGenId = sysGenID;
           
           poolType = ipoolType;
           spaceType = ispaceType;
    
           if (traceLogger != null && traceLogger.isLogging()) {
             traceLogger.text(IRecordType.TYPE_INFO,className, "Ds8000ExtentPool", "Creating rank " + strNewEssId + " : "+  sNewGroupNum + " : " + sPoolIDInput);
           }
           
           // Both checks run only after every field is stored, and either failure throws
           // IllegalArgumentException.
           if ( !SpaceOnlyPlannerUtil.isGenericController(strEssId)) {
               throw new IllegalArgumentException ( "Generic Rank cannot be associated with ESS, DS8000 and DS6000.");
           }
           if ( !SpaceOnlyPlannerUtil.isSupportedSubsystem(strEssId)) {
               throw new IllegalArgumentException ( "Unknown controller type");
           }    
           
           // -1 selects the generic branch in containingAdvisorNode and toAdvisorNode2.
           controller_type = -1; 
           
        }

       // copy constructor
        public GenericRank(GenericRank erOrig) {
           // Copies every field; the LSS is cloned so the copy can commit or reset it
           // independently.
           super();

           strEssId = erOrig.strEssId;
           sDiskGroupNum = erOrig.sDiskGroupNum;
           sDiskNum = erOrig.sDiskNum;
           sRaidType = erOrig.sRaidType;
           lCapacity = erOrig.lCapacity;
           lFreeSpace = erOrig.lFreeSpace;
           sLssAddr = erOrig.sLssAddr;
           sNumVols = erOrig.sNumVols;
           sNumNewVols = erOrig.sNumNewVols;
           lUserSpace = erOrig.lUserSpace;
           lss = erOrig.lss != null ? (EssLss)erOrig.lss.clone() : null;
           strResName = erOrig.strResName;
           // The host collection is shared by reference, so host counts changed through either
           // rank act on the same EssHostConn objects.
           vecTargetHosts = erOrig.vecTargetHosts;
           sPoolID = erOrig.sPoolID;
           sysGenId = erOrig.sysGenId;
           poolType = erOrig.poolType;
           spaceType = erOrig.spaceType;
           excludeRank = erOrig.excludeRank;
           controller_type = erOrig.controller_type;
     
        }

    public String getSystemId() {
           return strEssId;
        }

    public String getClusterId() {
           /** Not applicable to generic ranks. */
           return null;
        }
    public String getDaPairId() {
           /** Not applicable to generic ranks. */
           return null;
        }

    public int getGroupNum() {
           return sDiskGroupNum;
        }

    /**
     * Any non-zero RAID type reports 0 disks.
     */
    public int getDiskNum() {
           if (sRaidType == 0)
              return (int)sDiskNum;
           else
              return 0;
        }

    /**
     * ConfigHelper derives the id from the group and disk numbers; getShortRankId2 and
     * getLongRankId2 give the same results as their counterparts.
     */
    public String getShortRankId() {
           return ConfigHelper.mapGroupToRankId( sDiskGroupNum, sDiskNum );
        }
    public String getShortRankId2() {
           return getShortRankId();
        }
    public String getLongRankId2() {
           return getSystemId() + '_' + getShortRankId2();
        }
    public String getLongRankId() {
           return (getSystemId() + '_' + getShortRankId());
        }
    public String getPoolId() {
           return sPoolID;  
        }

    public short getRaidType() {
           return sRaidType;
        }
    public short getTrackFormat() {
           /** Not applicable to generic ranks. */
           return -1;
        }

    public short getRankWidth() {
           /** Not applicable to generic ranks. */
           return -1;
        }

    public int getDdmSize() {
           /** Not applicable to generic ranks. */
           return -1;
        }

    public int getDdmSpeed() {
           /** Not applicable to generic ranks. */
           return -1;
        }

    public long getTotalCap() {
           return lCapacity;
        }
    public long getFreeCapacity() {
           return lFreeSpace;
        }

    public short getLssAddr() {
           return sLssAddr;
        }

    public short getVolumeCount() {
           return sNumVols;
        }

    public short getNewVolumeCount() {
           return sNumNewVols;
        }

    public EssLss getLss() {
           return lss;
        }

    public String getResourceName() {
           return strResName;
        }


    public void setEssId( String strNewEssId ) {
           strEssId = strNewEssId;
        }

    public void setGroupNum( int sNewGroupNum ) {
           sDiskGroupNum = sNewGroupNum;
        }

    public void setDiskNum( short sNewDiskNum ) {
           sDiskNum = sNewDiskNum;
        }

    public void setRankType( short sNewType ) {
           sRaidType = sNewType;
        }

    public void setTotalCap( long lNewCap ) {
           // Zero is accepted; the current free space is not rechecked against the new capacity.
           if ( lNewCap < 0 ) {
              throw new IllegalArgumentException (
                 "Invalid rank capacity specified: " + lNewCap + " sectors." );
           }

           lCapacity = lNewCap;
        }
    public void setFreeCapacity( long lNewCap ) {
           // Valid range is 0 to lCapacity inclusive, e.g. capacity 500 accepts 0 through 500.
           if ( lNewCap < 0 || lNewCap > lCapacity ) {
              throw new IllegalArgumentException (
                 "Invalid free space amount specified: " + lNewCap +
                    ".  Total capacity is " + lCapacity + " sectors." );
           }
           lFreeSpace = lNewCap;
           // Clearing the cache forces getUserSpace to copy the new free value.
           lUserSpace = 0l;
        }

    public void setLssAddr( short sLss ) {
           // ConfigHelper checks the address before it is stored.
           ConfigHelper.validateEssLssLa( sLss );
           sLssAddr = sLss;
        }

    public void setVolumeCount( short sVols ) {
           // A count of 0 skips the check; otherwise the highest index is validated, e.g. 256
           // volumes checks index 255.
           if ( sVols != 0 ) {
              ConfigHelper.validateEssVolNum( (short) (sVols - 1) );       
           }
           sNumVols = sVols;
        }

    public void setNewVolumeCount( short sVols ) {
           sNumNewVols = sVols;
        }

    public void setLss( EssLss el ) {
           lss = el;
        }

    public void setResourceName( String strNewName ) {
           strResName = strNewName;
        }

    /**
     * Walks the child nodes with a fresh VolumeFinder and sums every GenericVolume size; despite
     * the name, all child volumes are counted.
     */
    public long getUnassignedCap() 
    {
           long lUnassigned = 0L;
           GenericVolume[] aVolumes = new VolumeFinder().childrenVolumes();
           for ( int i=0; i<aVolumes.length; ++i ) {
              lUnassigned += aVolumes[i].getVolumeSize();
           }

           return lUnassigned;
        }

	public long getUserSpace() {
           // Yes, this check is meant to be thread-sloppy.
           if ( lUserSpace <= 0l ) {
              synchronized ( this ) {
                 if ( lUserSpace <= 0l ) {
                    lUserSpace = lFreeSpace;
                 }
              }
           }

           return lUserSpace;
        }

	/**
	 * Returns its argument unchanged; no conversion is applied for generic ranks.
	 */
	public long getUserSpace(long lSpace) {
           return lSpace;
        }

    protected AdvisorNode containingAdvisorNode()
     {
           // Only the generic code builds a node: type 7 naming the system and parent pool. Codes
           // 0 to 3 and all others throw.
           switch(controller_type){
               case -1:                     //generic 
               	{
            	    System.out.println("Generic Rank " + getLongRankId() + " maps to parent pool " + this.sPoolID ); 
           	        return new AdvisorNodeGeneric((short)7,
            			     strEssId,   sPoolID,  null, null, "", (short)0, 0L, (short)0, (short)-1, (short)0);
                 }
               case 0:
               case 1:
               case 2:
               case 3:
                  throw new IllegalArgumentException("Generic rank cannot be associated with ESS.");
               default:
                  throw new IllegalArgumentException("Unknown controller type");              		   
           }

        }

	/**
	 * Every size costs 0.0, so both computeCost(Volume) and computeNominalCost return 0.0.
	 */
	private double computeCost( long lLunSize ) {
           return 0.0;
        }

        protected double computeCost(Volume v) {
           return computeCost( v.getVolumeSizeMb() );
        }
        public double computeNominalCost() {
           // The nominal cost is priced at 1000 MB, the same factor findAvailSpaceBelowTarget
           // multiplies by.
           return computeCost( 1000L );
        }

	/**
	 * Builds a one-line summary; it calls getUnassignedCap and therefore walks all child volumes.
	 */
	public String toString() {
           StringBuffer sb = new StringBuffer(128);
           sb.append(strEssId).append(',').append(getShortRankId2()).append(
              " - ").append(strResName).append(" (").append(super.toString()).
              append(") - LA").append(sLssAddr).append(
              ',').append(sNumVols).append("vols,").append(sNumNewVols).
              append("new,");

           switch (sRaidType) {
              case 0:
                 sb.append( "JBOD" ); break;
              case 4:
                 sb.append( "RAID-5" ); break;
              case 5:
                 sb.append( "RAID-10" ); break;
              case 6:
                 sb.append( "RAID-6" ); break;
              default:
                 sb.append( "error" ); break;
           }

           sb.append(',').append(lCapacity).append("MBcap,").append(
              lFreeSpace).append("MBfree,").append(lUserSpace).append("MBusr,").
              append(getUnassignedCap()).append("MBvols");
           return sb.toString();
        }


        public void setTargetHosts( Collection vecTargetHosts ) {
           this.vecTargetHosts = vecTargetHosts;
        }
	/**
	 * Returns false once any host that can view this rank is at or over its volume limit; hosts
	 * that cannot view it are ignored, and an empty collection gives true.
	 */
	private boolean hostsHaveLunAddresses() {
           Iterator it = vecTargetHosts.iterator();
           boolean bOkToCreate = true;
           while ( it.hasNext() ) {
              EssHostConn ehcCurr = (EssHostConn)it.next();
              if ( ehcCurr.canView( this ) ) {
                 if ( ehcCurr.getNumVolumes() >= ehcCurr.getMaxVolumes() ) {
                    bOkToCreate = false;
                    break;
                 }
              }
           }          

           return bOkToCreate;
        }

	/** Get next lun in rank with the given capacity. */
	public Volume nextAvailLun( long lMin, long lMax, long lPref ) 
    {
           // Returning null before the search keeps a volume from being proposed when a viewing
           // host has no free LUN address.
           if ( !hostsHaveLunAddresses() ) {
              return null;
           }

           GenericVolume evTarget = findTargetVol( lMin, lMax, lPref);

           if (evTarget == null)
              return null;

           // Space left on the rank if the candidate volume were placed.
           long lRemCap = getFreeCapacity() - evTarget.getPhysicalSpace();
           // 100 MB converted into physical sectors for this rank, used as the smallest worthwhile
           // leftover.
           long lMinSz = EssConfigMapSpace.convertToPhysSects(100L, this);
           // State 2 is a new volume.
           if ( (evTarget.getState() == 2) &&
                  ( (getNewVolumeCount() == 1 && lRemCap > lMinSz) || 
                    (getNewVolumeCount() <= 0) ) ) {
              return null;
           }

           return evTarget;
        }

    private GenericVolume findTargetVol( long lMin, long lMax, long lPref)
    {
           // Generic ranks cannot pick a target volume, so reaching this throws.
           throw new IllegalStateException ("Generic Rank cannot findTargetVol.");
    }

	void allotLun( GenericVolume v ) {
           throw new IllegalStateException ( "Generic Rank cannot allotLun.");
	}

	void unallotLun( GenericVolume v ) {
           throw new IllegalStateException ( "Generic Rank cannot unallotLun.");
	}

    /**
     * Adds delta to the volume count of every host whose ESS id equals this rank's system id;
     * processAdvice passes a negative delta.
     */
    private void updateHostVolumes(int delta)
   	{
           Iterator it = vecTargetHosts.iterator();
           while ( it.hasNext() ) {
              EssHostConn ehcCurr = (EssHostConn)it.next();
              if ( ehcCurr.getEssId().equals( getSystemId() ) ) {
                  ehcCurr.setNumVolumes(ehcCurr.getNumVolumes()+delta);            	      
              }
           }
	}

    public AdvisorNode toAdvisorNode2() 
	{	    
	  // The node carries current free capacity as its space figure.
	  long lSpace = getFreeCapacity();
	  AdvisorNode anCurr = null;
	  switch(controller_type){
	  		case -1:        //generic

	  			// Type 6 node identifying the rank by system, pool and short rank id, with its
	  			// RAID type.
	  			anCurr = new AdvisorNodeGeneric(
        		(short) 6,
        		getSystemId(),
        		getPoolId(),
        		getShortRankId(),
        		null,
        		"",
        		(short) 0L,
        		lSpace,
        		(short) 0,
        		getRaidType(),
        		(short) 0
        	  );	

      			AdvisorNodeGeneric anCurr3 = (AdvisorNodeGeneric)anCurr;
      			anCurr3.setRankResourceName ( getResourceName());
                anCurr3.setPoolID(this.sPoolID);        		       		
                break;           
	  		// ESS codes 0 to 3 are rejected with IllegalStateException.
	  		case 0:
	  		case 1:
	  		case 2:
	  		case 3:
	  			throw new IllegalStateException ( "Generic Rank cannot be associated with ESS, etc.");
	  	}

      // The system-generated id is attached after construction so every generic node carries it.
      anCurr.setSysGenId ( this.sysGenId );
      return anCurr;
   
    }

	/**
	 * Visits each child volume. State 1 volumes are kept and reset to state 0 on reject, or
	 * dropped on accept. State 2 (planner-new) volumes are always dropped, and on reject their
	 * space and address are returned. Example reject with two new 300-unit volumes: free 1000
	 * becomes 1600, volumes 5 become 3, new addresses 0 become 2, and each matching host loses 2.
	 */
	public void processAdvice( boolean bAccept ) 
	{
           Iterator it = getConfigNode().getChildren().iterator();

           // Restores or drops planner-made volumes and tallies the resulting counts.
           class VolumeVisitor extends EssVisitorImpl {
              /**
               * Counters start from the rank's current values when the visitor is created, before
               * any child is visited.
               */
              long lSpace = getFreeCapacity();
              short sRankVols = getVolumeCount();
              short sNew = getNewVolumeCount();
              short sHostLuns = 0;

              public void visit( GenericVolume ev ) {
                 switch ( ev.getState() ) {
                    case 1:
                       if ( !bAccept ) {
                          sHostLuns++;

                          // Make sure we don't create it again if the user clicks save.
                          ev.setState( (short) 0 );
                       } else {
                          // it.remove drops the child that it.next just returned, so visit must be
                          // called for that same node inside accept.
                          it.remove();
                       }
                       break;

                    case 2:
                       // Also remove these from tree.
                       if ( !bAccept ) {
                          --sRankVols;
                          ++sNew;
                          ++sHostLuns;
                          lSpace += ev.getPhysicalSpace();
                       }
                       it.remove();
                       break;
                 }
              }
           }

           VolumeVisitor v = new VolumeVisitor();

           while (it.hasNext()) {
              v.accept( (ConfigNode)it.next() );
           }

           // Totals are written back through the validating setters, so restored free space must
           // still fit within total capacity.
           setFreeCapacity( v.lSpace );
           setVolumeCount( v.sRankVols );
           setNewVolumeCount( v.sNew );

           // The LSS follows the same decision: applied on accept, restored on reject.
           if (getLss() != null) {
              if ( bAccept ) {
                 getLss().applyCurrent();
              } else {
                 getLss().resetToOriginal();
              }
           }

           // Host volume counts drop only on reject, by the LUNs that were counted.
           if ( v.sHostLuns > 0 && !bAccept) {
              updateHostVolumes(-v.sHostLuns);
           }

        }

	private GenericVolume newVolume( long lUserSects ) {
           // Generic ranks cannot create volumes here, so this throws.
           throw new IllegalStateException ( "Generic Rank cannot create newVolume.");

        }

    /**
     * Physical and requested sizes are equal; no RAID overhead is added.
     */
    public long getPhysicalSpace(long lVolumeSize) {
		return lVolumeSize; 
	}

    public long computePhysicalVolumeSpace( long lVolSize, short sVolType)
	   {
	       return lVolSize;         
	   }

	/**
	 * Collects each GenericVolume it visits; a fresh instance is needed per query because the list
	 * only grows.
	 */
	private class VolumeFinder extends EssVisitorImpl {
           final Collection volumes = new ArrayList();

           public void visit( GenericVolume r ) {
              volumes.add( r );
           }

           /**
            * Candidate children and all children differ only in which base-class traversal is
            * used.
            */
           public GenericVolume[] candidateVolumes() {
              visitCandidateChildren( this );
              return (GenericVolume[])volumes.toArray( new GenericVolume[0] );
           }

           public GenericVolume[] childrenVolumes() {
              visitChildren( this );
              return (GenericVolume[])volumes.toArray( new GenericVolume[0] );
           }
        }

    public Volume[] candidateVolumes() {
           return new VolumeFinder().candidateVolumes();
        }

	/**
	 * Repeatedly places one volume per free address until space, addresses or the request run out,
	 * and returns the total placed. Example with 1000 MB free, lMin 100, lMax 400, no request
	 * limit and 3 addresses: 400, 400, then 200, returning 1000.
	 */
	public long findAvailSpace( long lMin, long lMax, long lReq ) {
	        
	       long lTotMb = 0l;
	       long lRankSect = getFreeCapacity();
	       // Free sectors are converted to a valid volume size in MB before carving.
	       long lRankMb = EssConfigMapSpace.convertToValidVolSz(lRankSect, this);          
	       int sVolAddrs = (int)getNewVolumeCount();
	       // MB threshold below which a leftover is not worth keeping.
	       long lMinValid = 100;

              // A request of -1 means no limit; otherwise the loop stops once the request is used
              // up.
              while ( lRankMb > 0 &&
                      sVolAddrs > 0 &&
                      (lReq == -1 || lReq > 0) ) {
                  // Cap the volume size at the remaining request.
                 if ( lReq != -1 && lReq < lMax ) {
                    // Shrinks the largest volume to what is still requested, and stops if that
                    // falls below lMin.
                    lMax = lReq;
                    if ( lMax < lMin ) {
                       break;
                    }
                 }               

    	         // Not enough space?
                 if (lRankMb < lMin || 
                     ( lRankMb > lMax && sVolAddrs == 1 &&
                       (lRankMb-lMax) > lMinValid) ) {
                    break; // Only remaining volume cap is not useable LUN size.
                 }               

    	           long lCurrMb;
                 // With room for a full volume plus a minimum one, a full lMax volume is taken;
                 // otherwise the remaining branches size the volume so any leftover is at least
                 // lMin, or take everything.
                 if ( lRankMb > lMax + lMin ) {
                    lCurrMb = lMax;
                 } else if ( lRankMb > lMax &&
                             lRankMb > 2*lMin &&
                             (lRankMb-lMax) >= lMinValid) {                       
                    lCurrMb = lRankMb - lMin;
                 } else if ( lRankMb > lMax ) {
                    lCurrMb = lMax;
                 } else {
                    lCurrMb = lRankMb;
                 }

	    	     lTotMb += lCurrMb;
                 lRankMb -= lCurrMb;
                 sVolAddrs -= 1;
                 if ( lReq != -1 ) {
                    lReq -= lCurrMb;
                 }

              }
	       
	       return lTotMb;
	}
    
    /**
     * Turns a target performance percentage into a capacity limit, then returns how much space can
     * be placed under it.
     */
    public long findAvailSpaceBelowTarget( long lMin,
                                           long lMax,
                                           short sTargPerc ) 
    {
           // Cost data lives on the config node, so a rank without one throws.
           if ( !hasConfigNode() ) {
              throw new IllegalStateException("Rank is not associated with a ConfigNode.");
           }

	        long lLimit = -1;

	        if ( sTargPerc != -1 ) {

	    	    CostData acd = getConfigNode().getCostData();

                // Remaining cost headroom, never below 0. Example: target 50, current 20, base 10
                // gives 20; with nominal cost 10 the limit is 20/10*1000 = 2000.
                short targetDifferential = (short)Math.max(0, sTargPerc - acd.getCurrentCost() - acd.getBaseCost());
                // A zero nominal cost yields -1, which findAvailSpace treats as no limit.
                lLimit = acd.getNominalCost() != 0 
                    ?  (long)((targetDifferential/acd.getNominalCost())*1000)
                    : -1;
	        }

	       return findAvailSpace(lMin, lMax, lLimit);

        }

    /**
     * Same limit calculation as findAvailSpaceBelowTarget, returning the limit itself; -1 means no
     * limit.
     */
    public long findAvailPerfDifferential( short sTargPerc ) 
    {
           if ( !hasConfigNode() ) {
              throw new IllegalStateException("Rank is not associated with a ConfigNode.");
           }

           // Limit capacity to maintain target average performance.
           long lLimit = -1;

           if ( sTargPerc != -1 ) {
              CostData acd = getConfigNode().getCostData();
              short targetDifferential = (short)Math.max(0, sTargPerc - acd.getCurrentCost() - acd.getBaseCost());
              lLimit = acd.getNominalCost() != 0 
                ?  (long)((targetDifferential/acd.getNominalCost())*1000)
                : -1;
           }

           return lLimit;
        }

	/** Not supported for generic ranks. */
	public Volume getFailSafeLun( long lSize ) {
           // Generic ranks offer no fail-safe LUN, so this throws.
           throw new IllegalStateException ( "Generic Rank cannot getFailSafeLun.");
        }

    /**
     * Double dispatch: the visitor's overload for this class handles the rank.
     */
    public void accept( EssVisitor v ) {
        v.visit(this);
    }  
    
    public int getSysGenId() {
        return sysGenId;
    }
    
    public short getPoolType() {
        return poolType;
    }

    public void setPoolType(short poolType) {
        this.poolType = poolType;
    }

    public short getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(short spaceType) {
        this.spaceType = spaceType;
    }

    public boolean isExcludeRank() {
        return excludeRank;
    }

    public void setExcludeRank(boolean excludeRank) {
        this.excludeRank = excludeRank;
    }    
}
