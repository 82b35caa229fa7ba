/*
 * Models one volume on a controller that SpaceOnlyPlannerUtil accepts as generic and supported,
 * for space planning. It keeps the size in 512-byte sectors, a planning state, pool and volume
 * IDs, and LSS and volume numbers. The parent pool is the tentative parent while one is set,
 * otherwise the parents of the attached config node. Sizing, physical-space and LUN allotment
 * calls throw without such a parent. Resizing moves the volume's cost data and the pool's free
 * capacity together, and toAdvisorNode2 and containingAdvisorNode turn the volume into advisor
 * nodes for output and for graph lookup.
 */
package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeGeneric;
import com.ibm.tpc.planner.storage.SpaceOnlyPlannerUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Collection;

public class GenericVolume extends EssResourceBase 
	implements Comparable, Volume, Resource, EssResource
{
	// Volume Basic Properties
	private	String					strEssId;
	private	short					sLssLa;
	private	short					sVolNum;
	private	String					strLabel;
	private	String					strSerial	= null;
	private	short					sVolType;
	private	long					lVolSize; // This volume size is in Sectors
	private	boolean					bProtected;
	private	short					sVolState; // 0: Unassigned,  1: Assigned, 2: Allocated
	private String					sPoolID;
	/**
	 * Not serialized. A value of zero or less makes getPhysicalSpace compute it again from the
	 * pool.
	 */
	private transient	long 		lPhysSpace;
	private String					sVolID;
	/**
	 * Parallel to containerRanksShares: index i of both arrays describes the same rank. Both are
	 * filled only by setContainerRanks.
	 */
	private String[]				containerRankIDs;
	private int[]					containerRanksShares;
	// Volume desc properties
	private int						sysGenId;
	/**
	 * Byte size equal to sectors times 512, set only by the full and copy constructors.
	 * setVolumeSize does not update it, and the default constructor leaves it 0.
	 */
	private long					lVolDBSize;
	/**
	 * -1 marks a generic controller and is set by the full and copy constructors. The default
	 * constructor leaves 0, which toAdvisorNode2 and containingAdvisorNode reject.
	 */
	private short					controller_type;

	private static final String			className = GenericVolume.class.getName();
	private static final String			TRACE_NAME  = "san.logger.trace.analytics.PlannerTraceLogger";
	private static ILogger				traceLogger = null;
	/**
	 * When non-null it is taken as the only parent pool, ahead of the config graph. allotLun and
	 * unallotLun reset it to null.
	 */
	private GenericStoragePool			tentativeParent;
	static {
		// Looked up once when the class loads. It may be null, so each use checks it first.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	}
	
	/**
	 * Volumes start protected with sysGenId -1, and the other fields start at zero or null.
	 */
	public GenericVolume()
	{
		strLabel = null;
		strEssId = null;
		sVolType = 0;
		sVolNum	 = 0;
		sLssLa	 = 0;
		lVolSize = lPhysSpace = 0;
		lVolDBSize = 0;
		bProtected = true;
		sVolState = 0;
		sPoolID = null;
		sysGenId = -1;
	}

	public GenericVolume(
		String		strNewEssId,
		short		sNewLss,
		short		sNewVolNum,
		String		strNewLabel,
		String		strNewSerial,
		short		sNewType,
		long		lNewSize,
		boolean		bProt,
		short		sState,
		String		sPoolID,
		String		sVolID,
		int			sysGenID)
	{
		this();

		setEssId(strNewEssId);

		setLssLa( sNewLss);
		setVolNum(sNewVolNum);
		setLabel( strNewLabel);
		setSerialNumber( strNewSerial);
		// The type must be set before the size, because the size validator reads sVolType.
		setVolumeType(sNewType);
		setVolumeSize(  lNewSize);
		setProtected(   bProt);
		setState(sState);
		setPoolID(sPoolID);
		setVolumeID(sVolID);
		
		// Clears the physical space that setVolumeSize made equal to the sector count, so
		// getPhysicalSpace later computes it through the pool.
		lPhysSpace = 0;
		sysGenId = sysGenID;
		// Example: 2048 sectors give 1,048,576 bytes.
		lVolDBSize = lNewSize * 512;
		
		if( traceLogger != null && traceLogger.isLogging() )
			traceLogger.text( IRecordType.TYPE_INFO, className, "Ds8000ExtentPool", 
					"Creating volume " + strNewEssId + ":" + 
						sPoolID + "  of size " + lNewSize);
		
		// These checks run after every setter has validated its own argument, so a rejected ESS ID
		// throws only after the other fields are filled.
		if (!SpaceOnlyPlannerUtil.isGenericController(strEssId))
		{
			throw new IllegalArgumentException("Generic Volume cannot be associated with ESS, DS8000 and DS6000.");
		}
		else if (!SpaceOnlyPlannerUtil.isSupportedSubsystem(strEssId))
		{
			throw new IllegalArgumentException("Unknown controller type");
		}
		controller_type = -1; // generic controller
	}

	public GenericVolume(GenericVolume evOrig)
	{
		this();

		strEssId = evOrig.strEssId;

		sLssLa		= evOrig.sLssLa;
		sVolNum	  	= evOrig.sVolNum;
		strLabel   	= evOrig.strLabel;
		strSerial  	= evOrig.strSerial;
		sVolType 	= evOrig.sVolType;
		lVolSize 	= evOrig.lVolSize;
		bProtected 	= evOrig.bProtected;
		sVolState  	= evOrig.sVolState;
		lPhysSpace 	= evOrig.lPhysSpace;
		sPoolID	= evOrig.sPoolID;
		sVolID	= evOrig.sVolID;

		sysGenId = evOrig.sysGenId;
		// Derived from the original's sector size rather than copied, matching how the full
		// constructor computes it. The rank arrays and tentative parent are not copied;
		// controller_type is copied so toAdvisorNode2 and containingAdvisorNode accept the copy.
		lVolDBSize	= evOrig.lVolSize*512;
		// Without this copy the new volume would keep 0 from the default constructor.
		controller_type = evOrig.controller_type;
	}
	
	public String  getEssId() 	    { return strEssId; }
	public long    getVolDBSize()	{ return lVolDBSize; }
	public String getClusterId() { return null; }
	public String getDaPairId() { return null; }
	public String getRankId() { return null; }
	public int getLssLa() 	    { return sLssLa; }
	public int getVolNum()		{ return sVolNum; }
	/**
	 * Derived from the LSS and volume number through ConfigHelper, unlike getVolumeID, which
	 * returns the stored ID string.
	 */
	public String getVolumeId()	{ return ConfigHelper.mapLssVolToLunId(sLssLa, sVolNum, false); }
	public String getLabel() 	{ return strLabel; }
	public String getPoolID() 	{ return sPoolID; }
	public String getVolumeID() 	{ return sVolID; }
	public String  getSerialNumber() { return strSerial; }
	public int     getVolumeType()  { return sVolType; }
	public long   getVolumeSize() { return lVolSize; } //This value is in sectors
	public long   getVolumeSizeMb() { 
		long mb = ConfigHelper.convertSectorsToMb(lVolSize);
		return mb;
	} 
	/**
	 * Example: 4096 sectors give 2,097,152 bytes.
	 */
	public long   getVolumeSizeBytes()       { return lVolSize*512; } 	// bytes
	public boolean isProtected()    { return bProtected; }
	public short   getState()       { return sVolState; }
	
	public synchronized void setEssId(String strNewEssId)
	{ strEssId = strNewEssId; }
	/**
	 * Generic volumes have no cluster, DA pair or rank, so these setters throw and the matching
	 * getters return null.
	 */
	public synchronized void setClusterId(String strNewClustId)
	{ throw new IllegalArgumentException("Wrong controller type (Generic)"); }
	public synchronized void setDaPairId(String strNewDaId)
	{ throw new IllegalArgumentException("Wrong controller type (Generic)");}
	public synchronized void setRankId(String strNewRankId)
	{ throw new IllegalArgumentException("Wrong controller type (Generic)");}
	public void		setLssLa( short sNewLss ) 
	{
		ConfigHelper.validateEssLssLa(sNewLss);
		sLssLa = sNewLss;
	}
	public void		setVolNum( short sNewVolNum ) 
	{
		ConfigHelper.validateEssVolNum( sNewVolNum );
		sVolNum = sNewVolNum;
	}
	public void		setLabel( String strNewLabel )
	{
		ConfigHelper.validateEssVolLabel( strNewLabel );
		strLabel = strNewLabel;
	}
	public void	setPoolID( String strPoolID )
	{ sPoolID = strPoolID; }	

	public void	setVolumeID( String strVolID )
	{ sVolID = strVolID; }	

	public void		setSerialNumber( String strNewSerial ) { strSerial = strNewSerial; }
	public void		setVolumeType( short sNewType ) {
	    ConfigHelper.validateEssVolType( sNewType );
	    sVolType = sNewType;
	}
	public void		setVolumeSize( long lNewSize )
	{ 
		//this volume size is in sectors
		lNewSize = SpaceOnlyPlannerUtil.validateGenericVolSize(sVolType, lNewSize, true);
		// Stores the value the validator returns, not the raw argument.
		lVolSize = lNewSize;
		lPhysSpace = lNewSize; // set GV physcial volume to VolumeSize.
	}

	/**
	 * Cost data is removed at the old size and re-added at the new one, so setVolumeSize must sit
	 * between the two calls. The pool's free capacity then falls by new minus old physical
	 * space: growing 100 to 150 sectors changes it by -50.
	 */
	public void		adjustVolumeSize( long lNewSize )
	{
		// Checked first, so nothing in the cost data changes when no pool is found.
		failUnlessHasContainerPool();
		// Read before the resize; if lPhysSpace is unset, this call also fills it from the pool.
		long oldPhysSpace = getPhysicalSpace();

		getCostData().updateForDeallocation(this);

		setVolumeSize(lNewSize);

		getCostData().updateForAllocation(this);

		long newPhysSpace = getPhysicalSpace();
		GenericStoragePool r = getContainerPool();
		r.setFreeCapacity(r.getFreeCapacity() - (newPhysSpace - oldPhysSpace));
	}
	
	public void    	adjustVolumeSizeMb( long lNewSize ) {
		// The MB value is converted to sectors and then takes the same path as adjustVolumeSize.
		adjustVolumeSize(ConfigHelper.convertMbToSectors(lNewSize)); 
	}
	
	public void     setProtected( boolean bProt )
	{ bProtected = bProt; }

	public void		setState( short sNewState )
	{
		// Only the three state constants of Volume are accepted: 0, 1 and 2.
		if( ((sNewState != STATE_UNASS ) &&
		     (sNewState != STATE_ASSIGN)) &&
			 (sNewState != STATE_ALLOC))
		{
			throw new IllegalArgumentException(
				"Invalid volume state specified (" + sNewState + ").");
		}
		sVolState = sNewState;
	}
	public long	getPhysicalSpace()
	{
		failUnlessHasContainerPool();
		
	  	//lVolSize is in sectors
		GenericStoragePool pool = getContainerPool();
		// Double-checked fill. The unlocked test skips locking once a positive value is stored,
		// and the second test inside the lock stops two threads from both computing it.
		if ( lPhysSpace <= 0 ) {
			synchronized (this)
			{
				if ( lPhysSpace <= 0 ) {
					lPhysSpace =
						pool.computePhysicalVolumeSpace(lVolSize, sVolType);
				}
			}
		}
		
		return lPhysSpace;
	}

	/**
	 * Used by insertIntoGraph to find the parent resource. It reuses this volume's own advisor
	 * node, which carries the ESS and pool IDs, and sets its type to 7.
	 */
	protected AdvisorNode containingAdvisorNode() {
		// first, get the base volume descriptor
		AdvisorNode aes = toAdvisorNode();
		
		switch( controller_type ) {
		case -1:
		{
			aes.setType((short) 7);
			break;
		}
		// Controller types 0 to 3 are rejected here with their own message; any other value except
		// -1 is also rejected.
		case 0:
		case 1:
		case 2:
		case 3:
			throw new IllegalArgumentException("GenericVolume cannot be associated with ESS, DS6000 and DS8000");	
		default:
			throw new IllegalArgumentException("Unknown controller type");
		}
		return aes;
	}

	@Override
	public boolean equals(Object obj) {
		// The classes must match exactly, so an instance of a subclass never equals a
		// GenericVolume.
		if (obj == null) return false;
		else if (obj.getClass() != getClass()) return false;
  		GenericVolume ev = (GenericVolume) obj;
  		// If either side is allocated (state 2), the superclass's equals decides. Otherwise LSS,
  		// volume number and ESS ID must all match.
  		if (sVolState == 2 || ev.getState() == 2)
  			return super.equals(obj);
		int iRet = 0;
		if (iRet == 0) iRet = sLssLa - ev.sLssLa;
		if (iRet == 0) iRet = sVolNum - ev.sVolNum;
		if (iRet == 0) iRet = strEssId.equals(ev.strEssId) ? 0 : 1;
		return iRet == 0;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + sLssLa;
		// State is not hashed, since equals ignores it for unallocated volumes.
		result = prime * result + sVolNum;
		result = prime * result + ((strEssId == null) ? 0 : strEssId.hashCode());
		return result;
	}

	public int compareTo(Object evObj) {
		int iRet = 0;
  		GenericVolume ev = (GenericVolume) evObj;
  		// Allocated volumes sort after the others by state; among themselves they are ordered by
  		// hash value.
  		if (sVolState == 2 || ev.getState() == 2) {
  			if (sVolState != ev.getState())
  				return sVolState - ev.getState(); // allow it to be sorted but not comparable
  			int h1 = hashCode(), h2 = evObj.hashCode();
  			return h1 < h2 ? -1 : (h1 == h2 ? 0 : 1);
  		}
  		// Volumes in the other states sort by ESS ID, then LSS, then volume number. Example: same
  		// ESS ID, LSS 1 against LSS 2 gives -1. The short differences cannot overflow an int.
  		if (iRet == 0) iRet = strEssId.compareTo(ev.strEssId);
		if (iRet == 0) iRet = sLssLa - ev.sLssLa;
		if (iRet == 0) iRet = sVolNum - ev.sVolNum;
		return iRet;
	}
	
  	/**
  	 * Lists ESS ID, derived volume ID, the superclass text, label, serial, type name, size in MB,
  	 * protection flag and state name. A state outside 0 to 2 adds no state text.
  	 */
  	public String toString()
  	{
  		StringBuffer sb = new StringBuffer(128);
  		sb.append(strEssId).append(',').append(getVolumeId())
			.append(" (").append(super.toString()).append(") - ")
  			.append(strLabel).append(',').append(strSerial).append(',');
  		switch( sVolType )
  		{
  		case 0:
			sb.append("stndrd");
			break;
  		case 1:
  			sb.append("AS/400");
  			break;
  		default:
  			sb.append("error");
  		}
  		sb.append(',').append(ConfigHelper.convertSectorsToMb(lVolSize))
			.append(',').append(bProtected).append(',');
  		switch( sVolState )
  		{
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
  	
  	private boolean hasContainerPool() {
  		// Without a tentative parent, it needs an attached config node that has at least one
  		// parent.
  		return tentativeParent != null ?
  			true :
  			hasConfigNode() && !getConfigNode().getParents().isEmpty();
  	}
  	
  	/*
	 * Save the ranks associated with this container volume and the disk counts
	 * Note rank counts show the array size (i.e. disk count) associated with the volume
	 */
	public void setContainerRanks(String[] ranks, int[] size)
	{
		// Fresh arrays sized by ranks, so later changes to the caller's arrays do not reach this
		// volume. The size array must be at least as long as ranks.
		containerRankIDs = new String[ranks.length];
		containerRanksShares = new int[ranks.length];
		for( int i = 0 ; i < ranks.length ; i ++)
		{
			containerRankIDs[i] = ranks[i];
			containerRanksShares[i] = size[i];
		}
	}
	public String[] getContainerRankIDs()
	{ return containerRankIDs; }
	public int[] getContainerRanksShares()
	{ return containerRanksShares; }


	public ExtentPool getPool() {
		// Returns the first parent. With no parent the array is empty, so indexing it throws
		// ArrayIndexOutOfBoundsException.
		return getParentPools()[0];
	}
  	
    private GenericStoragePool getContainerPool() {
		// Casts the first parent and expects it to be a GenericStoragePool.
		return (GenericStoragePool) getParentPools()[0];
	}
	
	private void failUnlessHasContainerPool() {
		if (!hasContainerPool())
			throw new IllegalStateException("Volume not associated with, or created from, a Rank");
	}
  	
	void setTentativeParent(GenericStoragePool tentativeParent)
	{ this.tentativeParent = tentativeParent; }

	public void allotLun() {
		failUnlessHasContainerPool();
		// The pool performs the allotment. Clearing the tentative parent afterwards makes later
		// parent lookups go through the config node.
		getContainerPool().allotLun(this);
		setTentativeParent(null);
	}

	public void unallotLun() {
		failUnlessHasContainerPool();
		getContainerPool().unallotLun(this);
		setTentativeParent(null);
	}
	
	/**
	 * Builds an AdvisorNodeGeneric only when controller_type is -1. It fills IDs under keys 1, 7,
	 * 6 and 4 (the rank ID is null), reports the full byte size as free space, and sets RAID type
	 * 4 unless a parent pool supplies its own.
	 */
	protected AdvisorNode toAdvisorNode2()
    {
		AdvisorNode anCurr = null;
		AdvisorNodeGeneric anCurrGeneric = null;
		switch( controller_type ) {
		case -1:
			anCurr = anCurrGeneric = new AdvisorNodeGeneric();
			break;
		default:
			throw new IllegalArgumentException("GenericVolume cannot be associated with controller_type: " + controller_type);
		}
		anCurr.setSysGenId(sysGenId);
		anCurr.setId((short) 1, getEssId());
		anCurr.setId((short) 7, getPoolID());
		anCurr.setId((short) 6, getRankId());
	    anCurr.setId((short) 4, getVolumeId());
	    
	    anCurrGeneric.setPoolID(getPoolID());
		anCurrGeneric.setVolumeID(getVolumeID());	
	    anCurrGeneric.setLunState(getState());
	    
		anCurr.setSysGenId(sysGenId);
		anCurr.setLunLabel(getLabel());
		anCurr.setVolDBSize(getVolDBSize()); 
		anCurr.setFreeSpace(getVolumeSizeBytes()); 
		anCurr.setRaidType((short) 4);
		anCurr.setUtilization((short)0);
		anCurr.setLunSerial(getSerialNumber());	
		anCurr.setType((short) 4);
		
		if(hasContainerPool()) {
			GenericStoragePool r = getContainerPool();
			anCurr.setRaidType(r.getRaidType());
		}
		return anCurr;
	}
	
	/**
	 * Cost is zero, so the signed computeCost inherited from ResourceBase also yields zero for
	 * allocation and deallocation.
	 */
	protected double computeCost(Volume v) 
	{
		return 0;
	}
	public double computeNominalCost() 
	{
		return 0;
	}

	/**
	 * Order of sources: the tentative parent first, then an empty array when no config node is
	 * attached, then the parents visited through the config graph.
	 */
	public ExtentPool[] getParentPools() {
		if (tentativeParent != null)
			return new ExtentPool[] { tentativeParent };
		else if (!hasConfigNode())
			return new ExtentPool[0];
		
		final Collection c = new ArrayList();
		visitParents(new EssVisitorImpl()
		{
			// Collects each parent that the visitor reaches through its GenericStoragePool
			// overload.
			public void visit(GenericStoragePool r) { c.add(r); }
		});
		return (ExtentPool[]) c.toArray(new ExtentPool[0]);
	}

	public Rank[] getParentRanks() {
		throw new IllegalArgumentException("GenericVolume is not associated with a Rank.");
	}

	public boolean isPlannedAlloc() {
		// True for planned assignment (1) and planned allocation (2), false for unassigned (0).
		return getState() == STATE_ASSIGN || getState() == STATE_ALLOC;
	}
	
	/**
	 * Double dispatch: the visitor's GenericVolume overload is selected at compile time from this
	 * type.
	 */
	public void accept(EssVisitor v) { v.visit(this); }
}
