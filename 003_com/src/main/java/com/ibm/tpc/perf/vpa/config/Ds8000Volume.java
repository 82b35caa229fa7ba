package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS4000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS6000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * DS volume (can be used for either AS/400 or standard).
 */
public class Ds8000Volume extends EssResourceBase implements Comparable, Volume, Resource, EssResource {
    //--------------------------------------------------------------------------------------
    // member variables
    //--------------------------------------------------------------------------------------
    private String strEssId;
    private String strClusterId;
    private short sLssLa; // LSS or LA
    private short sVolNum; // indexed by LSS or LA
    private String strLabel;
    private String strSerial = null;
    private short sVolType;
    private long lVolSize;  // in sectors
    private boolean bProtected;
    private short sVolState;
    private String sPoolID;
    /**
     * Zero or negative means not yet computed; getPhysicalSpace fills it from the container pool
     * on first use, and setVolumeSize resets it to zero.
     */
    private transient long lPhysSpace; // physical space, computed lazily from the containing pool
    private String sVolID;
    private String[] containerRankIDs;
    private int[] containerRanksShares;
    private int sysGenId;

    //VPA Data
    private long lVolDBSize;

    //VPA
    private PerfConsts pc;
    /**
     * 0 = ESS, 1 = DS8000, 2 = DS6000, 3 = DS4000, set from the ESS ID in the populating
     * constructor; the switches in containingAdvisorNode and toAdvisorNode2 depend on this
     * numbering.
     */
    private short controller_type;

    //--------------------------------------------------------------------------------------
    // static members
    //--------------------------------------------------------------------------------------
    private static final String className = Ds8000Volume.class.getName();
    private static final String TRACE_NAME = "san.logger.trace.analytics.PlannerTraceLogger";
    private static ILogger traceLogger = null;

    static {
    	traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    }
    
    //--------------------------------------------------------------------------------------
    // client-side tentative parent pool to support Resource.accept() visitors.
    //--------------------------------------------------------------------------------------

    /**
     * Tentative containing extent pool.
     */
    private Ds8000ExtentPool tentativeParent;

    //--------------------------------------------------------------------------------------
    // constructors/methods
    //--------------------------------------------------------------------------------------
    /**
     * Initializing constructor.
     */
    public Ds8000Volume() {
        strLabel = null;
        strClusterId = null;
        strEssId = null;
        sVolType = 0;
        sVolNum = 0;
        sLssLa = 0;
        lVolSize = lPhysSpace = 0;
        lVolDBSize = 0;
        bProtected = true;
        sVolState = 0;
        sPoolID = null;
        // -1 marks a volume with no system generation ID; the populating constructor overwrites
        // it.
        sysGenId = -1;
    }

    /**
     * Populating constructor.
     * @param strNewEssId the specified ESS ID
     * @param strNewClustId the specified ESS cluster ID
     * @param sNewLss the specified LSS (or logical address)
     * @param sNewVolNum the specified volume number (indexed by LSS)
     * @param strNewLabel the specified tag label (or LA name string)
     * @param strNewSerial the specified physical volume serial
     * @param sNewType the specified virtual volume type
     * @param lNewSize the specified virtual volume size (in sectors)
     * @param bProt true if RAID protected, false otherwise
     * @param sState the specified volume state
     * @param sPoolID the specified extent pool ID
     * @param sVolID the specified volume ID
     * @param sysGenID the specified system generation ID
     */
    public Ds8000Volume(String strNewEssId, String strNewClustId, short sNewLss, short sNewVolNum, String strNewLabel, String strNewSerial, short sNewType, long lNewSize, boolean bProt, short sState,
    		String sPoolID, String sVolID, int sysGenID)
    {
        this();

        setEssId(strNewEssId);
        setClusterId(strNewClustId);
        setLssLa(sNewLss);
        setVolNum(sNewVolNum);
        setLabel(strNewLabel);
        setSerialNumber(strNewSerial);
        // The type must be set before the size, because setVolumeSize validates the size against
        // sVolType.
        setVolumeType(sNewType);
        setVolumeSize(lNewSize);
        setProtected(bProt);
        setState(sState);
        setPoolID(sPoolID);
        setVolumeID(sVolID);

        // Cleared again after setVolumeSize, so the physical
        // space is computed from the pool on first request.
        lPhysSpace = 0;
        sysGenId=sysGenID;
        // Size in bytes at 512 bytes per sector, e.g. 2097152 sectors gives 1073741824 bytes.
        lVolDBSize =lNewSize *512;

		// Element 0 of the returned array names the controller family; the branches below choose
		// the controller type and performance constants from it.
		String[] essinfo = ConfigHelper.mapEssIdToEss(this.strEssId);
    	
    	if(traceLogger!=null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", "Creating volume "+strNewEssId+ ":" + strNewClustId + ":" + sPoolID+"  of size "+lNewSize );
    
    	// An ESS ID is rejected after all fields are set, so the caller never gets a partly built
    	// volume.
    	if(essinfo[0].equals("ESS")){
    		this.controller_type = 0;
    		this.pc = new PerfConstsESS();
    		throw new IllegalArgumentException("Ds8000Volume cannot be created on an ESS.");
    	}
    	else if(essinfo[0].equals("DS8000")) {
    		this.controller_type = 1;
    		this.pc = new PerfConstsDS8000();
    	}
    	else if(essinfo[0].equals("DS6000")) {
    		this.controller_type = 2;
    		this.pc = new PerfConstsDS6000();
    	}
    	else if(essinfo[0].equals("DS4000")) {
    		this.controller_type = 3;
    		this.pc = new PerfConstsDS4000();
    	}
    	else
    		throw new IllegalArgumentException("Unknown controller type");
    }

    /**
     * Copy constructor.  Separate relationships should be
     * explicitly copied/transferred in full separate statements
     * when necessary.
     */
    public Ds8000Volume(Ds8000Volume evOrig) {
        this();

        // copy all values
        this.strEssId = evOrig.strEssId;
        this.strClusterId = evOrig.strClusterId;
        this.sLssLa = evOrig.sLssLa;
        this.sVolNum = evOrig.sVolNum;
        this.strLabel = evOrig.strLabel;
        this.strSerial = evOrig.strSerial;
        this.sVolType = evOrig.sVolType;
        this.lVolSize = evOrig.lVolSize;
        this.bProtected = evOrig.bProtected;
    	this.sVolState = evOrig.sVolState;
    	// The cached physical space is copied as-is, so the copy keeps the original pool's figure
    	// until the size is set again.
    	this.lPhysSpace = evOrig.lPhysSpace;
    	this.sPoolID = evOrig.sPoolID;
    	this.sVolID = evOrig.sVolID;
        this.sysGenId=evOrig.sysGenId;
        // Recomputed from the sector count rather than copied, so it always matches lVolSize times
        // 512.
        this.lVolDBSize =evOrig.lVolSize * 512;
        this.controller_type = evOrig.controller_type;
        // The performance constants object is shared with the original, not duplicated.
        this.pc = evOrig.pc;
    }

    /**
     * Return the current ESS ID.
     */
    public String getEssId() {
        return strEssId;
    }

    public long getVolDBSize() {return lVolDBSize;}

    /**
     * Accessor methods
     */
    public String getClusterId() {
        return strClusterId;
    }

    public String getDaPairId() {
    	return null;
    }

    public String getRankId() {
    	return null;
    }
    public int getLssLa() {
        return sLssLa;
    }
    public int getVolNum() {
        return sVolNum;
    }
    public String getVolumeId() {
        // Derived from the LSS/LA and volume number each time, unlike getVolumeID, which returns
        // the stored ID.
        return ConfigHelper.mapLssVolToLunId(sLssLa, sVolNum, false);
    }
    public String getLabel() {
        return strLabel;
    }
    public String getPoolID() {
    	return sPoolID;
    }
    public String getVolumeID() {
    	return sVolID;
    }
    public String getSerialNumber() {
        return strSerial;
    }
    public int getVolumeType() {
        return sVolType;
    }
    public long getVolumeSize() {
        return lVolSize;
    }
    public long getVolumeSizeMb() {
    	// round up to the next multiple of 100 MB
    	long mb = ConfigHelper.convertSectorsToMb(lVolSize);
    	// Rounds up to a multiple of 100 MB, e.g. 1050 MB gives 1100 and 1000 MB stays 1000.
    	return (long)java.lang.Math.ceil(new Double(mb)/100) * 100;
    }
    public long getActualVolumeSizeMb() {
        return ConfigHelper.convertSectorsToMb(lVolSize);
    }
    public long getVolumeSizeBytes() {
        return lVolSize*512;
    }
    public boolean isProtected() {
        return bProtected;
    }
    public short getState() {
        return sVolState;
    }


    /**
     * Mutators
     */
    public synchronized void setEssId(String strNewEssId) {
        ConfigHelper.validateEssId(strNewEssId); // validate
        this.strEssId = strNewEssId; // set
    }
    public synchronized void setClusterId(String strNewClustId) {
        ConfigHelper.validateEssClusterId(strNewClustId); // validate
        this.strClusterId = strNewClustId; // set
    }

    public synchronized void setDaPairId(String strNewDaId) {
        throw new IllegalArgumentException("Wrong controller type (DS8000)");
    }
    public synchronized void setRankId(String strNewRankId) {
        throw new IllegalArgumentException("Wrong controller type (DS8000)");
    }

    public void setLssLa(short sNewLss) {
        ConfigHelper.validateEssLssLa(sNewLss); // validate
        this.sLssLa = sNewLss; // set
    }
    public void setVolNum(short sNewVolNum) {
        ConfigHelper.validateEssVolNum(sNewVolNum); // validate
        this.sVolNum = sNewVolNum; // set
    }
    public void setLabel(String strNewLabel) {
        ConfigHelper.validateEssVolLabel(strNewLabel); // validate
        this.strLabel = strNewLabel; // set
    }

    public void setPoolID(String strPoolID) {
    	this.sPoolID=strPoolID;
    }

    public void setVolumeID(String strVolID) {
    	this.sVolID=strVolID;
    }
    public void setSerialNumber(String strNewSerial) {
        this.strSerial = strNewSerial; // set
    }
    public void setVolumeType(short sNewType) {
        ConfigHelper.validateEssVolType(sNewType); // validate
        this.sVolType = sNewType; // set
    }
    public void setVolumeSize(long lNewSize) {
        // The validator may return an adjusted size, and the stored value is the returned one, not
        // the argument.
        lNewSize = ConfigHelper.validateDsVolSize(sVolType, lNewSize, true); // validate
        this.lVolSize = lNewSize; // set
        // Clears physical space; adjustVolumeSize reads getPhysicalSpace, so the pool
        // recomputes it for the new size.
        this.lPhysSpace = 0; // initialize
    }

    public void adjustVolumeSize(long lNewSize) {
    	// Requires a container pool, because the pool's cost data and free capacity are both
    	// updated below.
    	failUnlessHasContainerPool();

		//update extent usage in the related pool
			long oldPhysSpace = getPhysicalSpace();
			// Deallocate under the old size and allocate under the new one, so the cost data
			// changes only by the difference.
			getCostData().updateForDeallocation(this);
			setVolumeSize(lNewSize); // set new size
			getCostData().updateForAllocation(this);
			long newPhysSpace =getPhysicalSpace();

		Ds8000ExtentPool r = getContainerPool();
		// The pool's free capacity is changed by newPhysSpace - oldPhysSpace, e.g. from 100 to 150
		// the result is +50; the growth is subtracted from the free capacity.
		r.setFreeCapacity(r.getFreeCapacity() - (newPhysSpace - oldPhysSpace));
    }

    public void adjustVolumeSizeMb(long lNewSize) {
    	adjustVolumeSize(ConfigHelper.convertMbToSectors(lNewSize));
    }

    public void setProtected(boolean bProt) {
        this.bProtected = bProt;
    }
    public void setState(short sNewState) {
    	// 0 = unassigned, 1 = assigned, 2 = allocated
    	if (sNewState!=0 && sNewState!=1 && sNewState!=2){
    		throw new IllegalArgumentException("Invalid volume state specified (" + sNewState + ").");
    	}
        this.sVolState = sNewState; // set
    }

    public long getPhysicalSpace()
	{
    	failUnlessHasContainerPool();

		Ds8000ExtentPool pool = getContainerPool();

		// Double-checked lazy fill: the first caller computes under the lock, later callers return
		// the stored value. A result of zero or less is recomputed on every call.
		if(lPhysSpace <= 0) {
			synchronized(this) {
				if(lPhysSpace <= 0)
					// compute and temporarily store for future requests
					lPhysSpace = pool.computePhysicalVolumeSpace(lVolSize, sVolType);
			}
		}
		return lPhysSpace;
	}

    /**
     * (Abstract) Create a new advisor node representing
     * this EssResource base class instance for inclusion
     * in the containment hierarchy.
     *
     */
    protected AdvisorNode containingAdvisorNode() {
          AdvisorNode aes = toAdvisorNode();
          switch (this.controller_type) {
		   case 0: // ESS
		     aes.setType((short)6);
		     break;
		   case 1: // DS8000
		   case 2: // DS6000
		   case 3: // DS4000
		     aes.setType((short)7);
		     break;
		   default:
		     throw new IllegalArgumentException("Unknown controller type");
          }
          return aes;
    }


    /**
     * Instance methods
     */

    /**
     * Resource interface method.
     */
    public boolean equals(Object obj) {

        // check for null arg
        if (obj == null) {
            return false;
        }

        // different class
        if (obj.getClass() != getClass()) {
            return false;
        }
        Ds8000Volume ev = (Ds8000Volume) obj;
        // allocated volumes fall back to base-class equality
        if (this.sVolState == 2 ||
            ev.getState() == 2) {
            return super.equals(obj);
        }

        // de-ref and compare contained values
        if(this.sLssLa == ev.sLssLa &&
           this.sVolNum == ev.sVolNum &&
           this.strEssId.equals(ev.strEssId) &&
           this.strClusterId.equals(ev.strClusterId)) {
            return true;
        }

        // not equal
        return false;
    }

    /**
     * Comparable interface method.
     */
    public int compareTo(Object evObj) {

        int iRet = 0;
        Ds8000Volume ev = (Ds8000Volume) evObj;
        // Non-allocated volumes sort by ESS ID, then LSS/LA, then volume number; the cluster ID is
        // not compared here although equals compares it.
        if (this.sVolState != 2 && ev.getState() != 2) {

           iRet = (this.strEssId.compareTo(ev.strEssId));
           if(iRet == 0) {
            // The short fields widen to int before subtracting, so this difference cannot
            // overflow.
            iRet = this.sLssLa - ev.sLssLa;
           }
           if(iRet == 0) {
            iRet = this.sVolNum - ev.sVolNum;
           }
           return iRet;
        }

        // allow sort by state, then by hashCode
        return ((this.sVolState == ev.getState())
                ? hashCode() - evObj.hashCode()
                : this.sVolState - ev.getState());
    }

    /**
     * Override toString() method.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);

        sb.append(strEssId).append(',').append(strClusterId).append(',').
           append(getVolumeId()).append(" (").append(super.toString()).append(") - ").append(strLabel).append(',').append(strSerial).append(',');
        switch (sVolType) {
            case 0:
                sb.append("stndrd");
                break;
            case 1:
                sb.append("AS/400");
                break;
            default:
                sb.append("error");
        }

        sb.append(',').append(ConfigHelper.convertSectorsToMb(lVolSize)).
           append(',').append(bProtected).
           append(',');
        switch (sVolState) {
            case 0:
                sb.append("UNASS");
                break;
            case 1:
                sb.append("ASSIGN");
                break;
            case 2:
                sb.append("ALLOC");
                break;
        }
        return sb.toString();
    }

    //--------------------------------------------------------------------------------------
    // relationships
    //--------------------------------------------------------------------------------------

    /**
     * Return true if associated with a managed container.
     */
    private boolean hasContainerPool() {
        // A tentative parent set on the client side counts as a container; otherwise the config
        // node must have at least one parent.
        return ((this.tentativeParent != null)
                ? true
                : (hasConfigNode() && !getConfigNode().getParents().isEmpty()));
    }


    /**
     * Mutators
     */
    public void setContainerRanks(String[] ranks, int[] size) {
		// Only the ranks array decides the length; size must have at least as many entries or an
		// ArrayIndexOutOfBoundsException is thrown.
		this.containerRankIDs = new String[ranks.length];
		this.containerRanksShares = new int[ranks.length];
		for(int i=0; i<ranks.length; i++){
		    this.containerRankIDs[i]=ranks[i];
		    this.containerRanksShares[i] = size[i];
		}
	}

    /**
     * Accessor methods
     */
    public String[] getContainerRankIDs() {
        // Returns the internal array itself, so callers that change it change this volume's state;
        // it is null until setContainerRanks is called.
        return this.containerRankIDs;
    }

    public int[] getContainerRanksShares() {
        return this.containerRanksShares;
    }

    /**
     * Client-side tentative (setup) support:  get the first
     * parent ExtentPool.
     */
    public ExtentPool getPool() {
      // Throws ArrayIndexOutOfBoundsException when there is no parent pool, because the empty
      // array from getParentPools is indexed at 0.
      return getParentPools()[0];
    }
    private Ds8000ExtentPool getContainerPool() {
    	return (Ds8000ExtentPool) getParentPools()[0];
    }
    /**
     * Helper method.
     */
    private void failUnlessHasContainerPool() {
    	if(!hasContainerPool())
            throw new IllegalStateException("Volume not associated with, or created from, a Rank");
    }
    void setTentativeParent(Ds8000ExtentPool tentativeParent) {
      this.tentativeParent = tentativeParent;
    }
    public void allotLun() {
    	failUnlessHasContainerPool();
        getContainerPool().allotLun(this);
        // The tentative parent is cleared after both allot and unallot, so later parent lookups go
        // through the config node.
        setTentativeParent(null); // no longer allocatable
    }
    public void unallotLun() {
    	failUnlessHasContainerPool();
        getContainerPool().unallotLun(this);
        setTentativeParent(null); // restore to allocatable
    }


	/**
	 * For this object, package up this object to construct an advisorNode
	 * Objects for sending to the advisor proxy
	 */
	protected AdvisorNode toAdvisorNode2(){
		AdvisorNode anCurr = null;
		AdvisorNodeDS8000 anCurrDs8000 = null;

		switch (this.controller_type) {
	 	 case 0: // ESS
	 		throw new IllegalArgumentException("Wrong controller type (ESS)");

	 	 case 1: // DS8000
	 	 case 2: // DS6000
	 	 case 3: // DS4000
	 		// Both references point to the same node, so the DS8000-specific setters below affect
	 		// the returned node.
	 		anCurr = anCurrDs8000 = new AdvisorNodeDS8000();
	 		break;

	 	 default:
	 		throw new IllegalArgumentException("Unknown controller type");
		}

		anCurr.setSysGenId(this.sysGenId);
		anCurr.setId((short)1, getEssId());
		anCurr.setId((short)5, getClusterId());

		switch (this.controller_type) {
	 	 case 0:
	 		throw new IllegalArgumentException("Wrong controller type (ESS)");

	 	 case 1:
	 	 case 2:
	 	 case 3:
	 		anCurr.setId((short)7, getPoolID());
	 		// getRankId always returns null for this class, so this ID is set to null.
	 		anCurr.setId((short)6, getRankId());
	 		anCurr.setId((short)4, getVolumeId());
			anCurr.setLunLabel(getLabel());
			anCurr.setFreeSpace(getVolumeSizeBytes());
			anCurr.setVolDBSize(getVolDBSize());
			// A placeholder RAID type that is replaced by the pool's RAID type when a container
			// pool exists.
			anCurr.setRaidType((short)4);
			anCurr.setUtilization((short)0);
			anCurr.setLunSerial(getSerialNumber());
			break;

	 	 default:
	 		throw new IllegalArgumentException("Unknown controller type");
		}

		switch (this.controller_type) {
	 	 case 0:
	 		throw new IllegalArgumentException("Wrong controller type (ESS)");

	 	 case 1:
	 	 case 2:
	 	 case 3:
	 		anCurrDs8000.setPoolID(getPoolID());
	 		anCurrDs8000.setVolumeID(getVolumeID());
	 		anCurrDs8000.setLunState(getState());
	 		// The volume node's type is 4, which differs from the 7 that containingAdvisorNode
	 		// gives it.
	 		anCurr.setType((short)4);
	 		break;
		}

		if(hasContainerPool()) {
		  Ds8000ExtentPool r = getContainerPool();

		  anCurr.setRaidType(r.getRaidType());
		  switch (this.controller_type) {
		 	 case 0:
		 		throw new IllegalArgumentException("Wrong controller type (ESS)");

		 	 case 1:
 		     case 2:
 		     case 3:
		 		break;
		 	 default:
				throw new IllegalArgumentException("Unknown controller type");
		  }
		}

		return anCurr;
	}

//---------------- Resource-related support ---------------
    protected double computeCost(Volume v) {
	return 0.0;
    }
    public double computeNominalCost() {
	return 0.0;
    }

    public ExtentPool[] getParentPools() {
        if(this.tentativeParent != null) {	// client-side
        	return new ExtentPool[] {this.tentativeParent};
        }
        if(!hasConfigNode())
            return new ExtentPool[] {};
        // traverse parents
        Collection c = new ArrayList();
        // Only Ds8000ExtentPool parents are collected by this visitor; other parent kinds are left
        // out of the result.
        visitParents(new EssVisitorImpl() {public void visit(Ds8000ExtentPool r){c.add(r);}});

        return (ExtentPool[])  c.toArray(new ExtentPool[] {});
    }

    public Rank[] getParentRanks() {
    	throw new IllegalArgumentException("Ds8000Volume is not associated with a Rank.");
    }

	//This volume may impact the performance of other PLANNED allocation.
	public boolean isPlannedAlloc(){
		 // get state
         short st = this.getState();
         // Both assigned and allocated volumes count as planned allocation; only the unassigned
         // state (0) does not.
         return  (st == 1 ||  //assigned state implies that this volume is planned.
                  st == 2);   //allocated
	}

    //END resource-related support

    /**
     * Visitor-related methods.
     */
    public void accept(EssVisitor v) {
        v.visit(this);
    }
    //END Visitor-related methods

}
