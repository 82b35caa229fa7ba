package com.ibm.tpc.perf.vpa.config;

import com.ibm.tpc.perf.vpa.advimpl.PerfConsts;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS4000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS6000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsDS8000;
import com.ibm.tpc.perf.vpa.advimpl.PerfConstsESS;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeDS8000;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;

import java.util.ArrayList;
import java.util.Collection;

/**
 * EssVolume provides object in which volume config data can be
 * stored for use in planning and advice.
 * Volumes are identified uniquely by EssId, ClusterId, DaPairId,
 * RankId, LssId and VolId.
 * Instances of EssVolume default to a UNASS volume state.
 *
 */
public class EssVolume extends EssResourceBase implements Comparable, Volume, Resource, EssResource {
	private String		strEssId;
	private String		strClusterId;
	private String		strDaPairId;
	private String		strRankId;
	private short		sLssLa;
	private short		sVolNum;
	private String		strLabel;
	private String		strSerial;
	private short		sVolType;
	private long		lVolSize;
	private boolean		bProtected;
	private short		sVolState;
	private String       sPoolID;
	private transient long lPhysSpace;
	private String       sVolID;
	private String       containerRankIDs[];
	private int          containerRanksShares[];
	
	// some data for back end
	private int sysGenId;
	private long lVolDBSize;
	
	private PerfConsts pc;
	
	private short controller_type;
	
	// a volume as yet unattached to a rank will store its ContainerRank here
	private EssRank tentativeParent;
	
	/**
	 * Constructs an empty EssVolume.
	 */
	public EssVolume() {
		strSerial = null;
		strLabel = null;
		strRankId = null;
		strDaPairId = null;
		strClusterId = null;
		strEssId = null;
		sVolType = 0;
		sVolNum = 0;
		sLssLa = 0;
		lVolSize = lPhysSpace = 0;
		lVolDBSize = 0;
		bProtected = true;
		sVolState = 0;
		sPoolID= null;
		sysGenId = -1;
	
	}

	/**
	 * Constructs an EssVolume with data values as specified.
	 * @param strNewEssId EssId
	 * @param strNewClustId ClusterId
	 * @param strNewDaId DaPairId
	 * @param strNewRankId RankId
	 * @param sNewLss LssId
	 * @param sNewVolNum VolId
	 * @param strNewLabel
	 * @param strNewSerial
	 * @param sNewType VolType
	 * @param lNewSize VolSize
	 * @param bProt VolProt
	 * @param sState VolState
	 * @param poolID
	 * @param sysGenID
	 */
	public EssVolume(String strNewEssId, String strNewClustId, 
					 String strNewDaId, String strNewRankId, 
					 short sNewLss, short sNewVolNum, String strNewLabel, 
					 String strNewSerial, short sNewType, long lNewSize, 
					 boolean bProt, short sState, String poolID, 
					 String volid, int sysGenID) {
		this();
		setEssId(strNewEssId);
		setClusterId(strNewClustId);
		setDaPairId(strNewDaId);
		setRankId(strNewRankId);
		setLssLa(sNewLss);
		setVolNum(sNewVolNum);
		setLabel(strNewLabel);
		setSerialNumber(strNewSerial);
		setVolumeType(sNewType);
		setVolumeSize(lNewSize);
		setProtected(bProt);
		setState(sState);
		setPoolID(poolID);
		setVolumeID(volid);
		lPhysSpace = 0;
		sysGenId = sysGenID;
		// Byte size is sectors times 512, so 2048 sectors gives 1048576 bytes.
		lVolDBSize = (lNewSize*512L);
		String essinfo[];
		// Only an "ESS" mapping completes construction; DS8000, DS6000 and DS4000 set their fields
		// and then throw, and any other value throws too.
		essinfo = ConfigHelper.mapEssIdToEss(strEssId);
		System.out.println("Creating volume "+strNewEssId+":"+strNewClustId+":"+strNewRankId);
		if (essinfo[0].equals("ESS")){
			controller_type = 0;
			pc = new PerfConstsESS();
		} else if (essinfo[0].equals("DS8000")) {
			controller_type = 1;
			pc = new PerfConstsDS8000();
			throw new IllegalArgumentException("EssVolume cannot be created on a DS8000.");
		} else if (essinfo[0].equals("DS6000")) {
			controller_type = 2;
			pc = new PerfConstsDS6000();
			throw new IllegalArgumentException("EssVolume cannot be created on a DS6000.");
		} else if (essinfo[0].equals("DS4000")) {
			controller_type = 3;
			pc = new PerfConstsDS4000();
			throw new IllegalArgumentException("EssVolume cannot be created on a DS4000.");
		} else {
			throw new IllegalArgumentException("Unknown controller type");
		}
	}
	
	/**
	 * Copies identity, sizes and controller_type but not pc, container rank data or
	 * tentativeParent.
	 */
	public EssVolume(EssVolume evOrig) {
		this();
		this.strEssId	   = evOrig.strEssId;
		this.strClusterId  = evOrig.strClusterId;
		this.strDaPairId   = evOrig.strDaPairId;
		this.strRankId	   = evOrig.strRankId;
		this.sLssLa		   = evOrig.sLssLa;
		this.sVolNum	   = evOrig.sVolNum;
		this.strLabel	   = evOrig.strLabel;
		this.strSerial	   = evOrig.strSerial;
		this.sVolType	   = evOrig.sVolType;
		this.lVolSize	   = evOrig.lVolSize;
		this.bProtected    = evOrig.bProtected;
		this.sVolState     = evOrig.sVolState;
		this.lPhysSpace    = evOrig.lPhysSpace;
		this.sPoolID       = evOrig.sPoolID;
		this.sVolID        = evOrig.sVolID;
		this.sysGenId = evOrig.sysGenId;
		this.controller_type = evOrig.controller_type;
		// Recomputed from the size rather than copied, so it always equals size times 512 even if
		// the original's value differed.
		this.lVolDBSize = (evOrig.lVolSize*512L);
	}

	/**
	 * @return the EssId portion of this EssVolume's id.
	 */
	public String getEssId() {
		return strEssId;
	}
	public long getVolDBSize() {
		return this.lVolDBSize;
	}

	/**
	 * @return the ClusterId portion of this EssVolume's id.
	 */
	public String getClusterId() {
		return strClusterId;
	}

	/**
	 * @return the DaPairId portion of this EssVolume's id.
	 */
	public String getDaPairId() {
		return strDaPairId;
	}
	
	/**
	 * @return the RankId portion of this EssVolume's id.
	 */
	public String getRankId() {
		return strRankId;
	}
	
	/**
	 * @return the LssId portion of this EssVolume's id.
	 */
	public int getLssLa() {
		return sLssLa;
	}

	/**
	 * @return the VolId portion of this EssVolume's id.
	 */
	public int getVolNum() {
		return sVolNum;
	}
	
	/**
	 * @return a lun id (hexadecimal) for this volume, 
	 * derived from the lss/la and volnum.
	 */
	public String getVolumeId() {
		return ConfigHelper.mapLssVolToLunId(sLssLa, sVolNum, true);
	}
	
	/**
	 * @return Label
	 */
	public String getLabel() {
		return strLabel;
	}

	/**
	 * @return Pool (id)
	 */
	public String getPoolID() {
		return sPoolID;
	}
	
	/**
	 * @return volume id
	 */
	public String getVolumeID() {
		return sVolID;
	}

	/**
	 * @return Serial
	 */
	public String getSerialNumber() {
		return strSerial;
	}
	
	/**
	 * @return VolType
	 */
	public int getVolumeType() {
		return sVolType;
	}
	
	/**
	 * @return VolSize (in sectors).
	 */
	public long getVolumeSize() {
		return lVolSize;
	}
	
	
	/**
	 * @return volume size (Mb)
	 */
	public long getVolumeSizeMb() {
		return ConfigHelper.convertSectorsToMb(lVolSize);
	}

	
	/**
	 * @return volume size (bytes)
	 */
	public long getVolumeSizeBytes() {
		return (lVolSize*512L);
	}

	/**
	 * @return VolProt
	 */
	public boolean isProtected() {
		return bProtected;
	}
	
	/**
	 * @return VolState
	 */
	public short getState() {
		return sVolState;
	}
	
	/**
	 * Sets ESSId. This EssVolume is invalidated by this method.
	 * @param strNewEssId the new EssId
	 */
	public synchronized void setEssId(String strNewEssId) {
		ConfigHelper.validateEssId(strNewEssId);
		strEssId = strNewEssId;
	}
	
	/**
	 * Sets ClusterId. This EssVolume is invalidated by this method.
	 * @param strNewClustId the new ClusterId
	 */
	public synchronized void setClusterId(String strNewClustId) {
		ConfigHelper.validateEssClusterId(strNewClustId);
		strClusterId = strNewClustId;
	}
	
	/**
	 * Sets DaPairId. This EssVolume is invalidated by this method.
	 * @param strNewDaId the new DaId
	 */
	public synchronized void setDaPairId(String strNewDaId) {
		ConfigHelper.validateEssDaId(strNewDaId);
		strDaPairId = strNewDaId;
	}
	
	/**
	 * Sets RankId. This EssVolume is invalidated by this method.
	 * @param strNewRankId the new RankId
	 */
	public synchronized void setRankId(String strNewRankId) {
		ConfigHelper.validateEssRankId(strNewRankId);
		strRankId = strNewRankId;
	}
	
	/**
	 * Sets LssId. This EssVolume is invalidated by this method.
	 * @param sNewLss the new LssId
	 */
	public void setLssLa(short sNewLss) {
		ConfigHelper.validateEssLssLa(sNewLss);
		sLssLa = sNewLss;
	}

	/**
	 * Sets VolId. This EssVolume is invalidated by this method.
	 * @param sNewVolNum the new VolId
	 */
	public void setVolNum(short sNewVolNum) {
		ConfigHelper.validateEssVolNum(sNewVolNum);
		sVolNum = sNewVolNum;
	}

	/**
	 * Sets Label. This method does not affect a pre-extant ConfigNode.
	 * @param strNewLabel the new Label
	 */
	public void setLabel(String strNewLabel) {
		ConfigHelper.validateEssVolLabel(strNewLabel);
		strLabel = strNewLabel;
	}

	/**
	 * Sets pool id. This method does not affect a pre-extant ConfigNode.
	 * @param strPoolID the new id
	 */
	public void setPoolID(String strPoolID) {
		sPoolID = strPoolID;
	}
	
	/**
	 * Sets volume id. This method does not affect a pre-extant ConfigNode.
	 * @param strVolID the new id
	 */
	public void setVolumeID(String strVolID) {
		sVolID = strVolID;
	}
	
	
	/**
	 * Sets Serial. This method does not affect a pre-extant ConfigNode.
	 * @param strNewSerial the new Serial
	 */
	public void setSerialNumber(String strNewSerial) {
		strSerial = strNewSerial;
	}
	
	/**
	 * Sets VolType. This EssVolume is invalidated by this method.
	 * @param sNewType the new VolType
	 */
	public void setVolumeType(short sNewType) {
		// Arguably should check if EssVolume has already been allocated.
		ConfigHelper.validateEssVolType(sNewType);
		sVolType = sNewType;
	}
	
	/**
	 * Sets VolSize. This EssVolume is invalidated by this method.
	 * @param lNewSize the new VolSize
	 * @throws IllegalArgumentException if VolSize is invalid
	 */
	public void setVolumeSize(long lNewSize) {
		// Arguably should check if EssVolume has already been allocated.
		lNewSize = ConfigHelper.validateEssVolSize(sVolType, lNewSize);
		lVolSize = lNewSize;
		// force lPhysSpace to be computed the next time it's needed
		lPhysSpace = 0;
	}
	
	/**
	 * Changes the (logical) size of this volume, deallocating and
	 * reallocating with respect to the parent rank, and adjusts the
	 * parent rank's free capacity by the change in physical space.
	 * @param lNewSize the new volume size, in sectors
	 */
	public void adjustVolumeSize(long lNewSize) {
		// Order matters: the old physical space and deallocation must be taken before the size
		// changes, and allocation after, so cost data and rank capacity move by the difference.
		failUnlessHasContainerRank();
		long oldPhysSpace = getPhysicalSpace();
		getCostData().updateForDeallocation(this);
		setVolumeSize(lNewSize);
		getCostData().updateForAllocation(this);
		long newPhysSpace = getPhysicalSpace();
		
		EssRank r = getContainerRank();
		// Rank free capacity falls by newPhysSpace minus oldPhysSpace; for example old 1000 and
		// new 1500 removes 500.
		r.setFreeCapacity(r.getFreeCapacity() - (newPhysSpace - oldPhysSpace));
	}

	/**
	 * Convenience method for adjusting this volume's size - see
	 * adjustVolumeSize(long).
	 * @param lNewSize the new volume size, in megabytes.
	 */
	public void adjustVolumeSizeMb(long lNewSize) {
		adjustVolumeSize(ConfigHelper.convertMbToSectors(lNewSize));
	}
	
	/**
	 * Sets VolProt. This EssVolume is invalidated by this method.
	 * @param bProt the new VolProt
	 */
	public void setProtected(boolean bProt) {
		bProtected = bProt;
	}
	
	/**
	 * Sets VolState. This EssVolume is invalidated by this method.
	 * @param sNewState the new VolState
	 * @throws IllegalArgumentException if the specified state is invalid.
	 */
	public void setState(short sNewState) {
		// Only states 0, 1 and 2 are accepted; toString names them UNASS, ASSIGN and ALLOC.
		if ((sNewState == 0) ||
			(sNewState == 1) ||
			(sNewState == 2)) 
			sVolState = sNewState;
		else
			throw new IllegalArgumentException("Invalid volume state specified (" + sNewState + ").");
	}
	
	/**
	 * Computes and returns physical volume space
 	 * based on volume size and type.
	 * @return physical volume space in sectors (512 bytes).
	 */
    public long getPhysicalSpace() {
    	// Throws IllegalStateException when there is no container rank, even if a cached value
    	// exists.
    	failUnlessHasContainerRank();
    	EssRank r = getContainerRank();
    	// Double-checked caching: any value of zero or less is recomputed from the first parent
    	// rank, so a computed zero is recomputed every call.
    	if (lPhysSpace <= 0) {
      		synchronized(this) {
    			if (lPhysSpace <= 0) {
    		    	lPhysSpace = r.computePhysicalVolumeSpace(lVolSize, sVolType);
    			}
    		}
    	}
    	return lPhysSpace;
    }

	protected AdvisorNode containingAdvisorNode() {
		AdvisorNode aes = toAdvisorNode();
		// controller_type 0 gives node type 6; types 1 to 3 give 7; anything else throws.
		switch (controller_type) {
		case 0:
			aes.setType((short) 6);
			break;
		case 1:
			aes.setType((short) 7);
			break;
		case 2:
			aes.setType((short) 7);
			break;
		case 3:
			aes.setType((short) 7);
			break;
		default:
			throw new IllegalArgumentException("Unknown controller type");
		}
		return aes;
	}
	
	/**
	 * Tells whether this volume has the same logical address as another.
	 * If another EssVolume is equal to this one in at least the
	 * following fields:
	 *
	 * <ul>
	 * <li>lss/la</li>
	 * <li>volnum</li>
	 * <li>essid</li>
	 * <li>clusterid</li>
	 * <li>dapairid</li>
	 * <li>rankid</li>
	 * </ul>
	 *
	 * then the two volumes are considered equal.
	 * However, if one of the two volumes is in ALLOC volume state,
	 * the two Volumes are not considered equal unless they are the same
	 * actual Object.
	 * @param obj the EssVolume to compare
	 * @return true if this volume is equal the one specified by obj
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		
		if (obj.getClass() != this.getClass())
			return false;

		EssVolume ev = (EssVolume) obj;
		
		// A volume in state 2 is equal only to itself through the superclass equality; otherwise
		// the six address fields decide, and a null id field throws NullPointerException.
		if ((sVolState == 2) ||
			(ev.getState() == 2)) {
			return super.equals(obj);
		}

		if (sLssLa == ev.sLssLa && sVolNum == ev.sVolNum &&
			strEssId.equals(ev.strEssId) && strClusterId.equals(ev.strClusterId) &&
			strDaPairId.equals(ev.strDaPairId) && strRankId.equals(ev.strRankId))
			return true;
		else
			return false;
	}

   /** 
    * Compares this EssVolume to another.  If at least one is in ALLOC state,
    * they are ordered by state, and by hash code when the states match.
    * Otherwise, the comparison is based upon the following key:
    * <ul>
    * <li>EssId</li>
    * <li>LssId</li>
    * <li>VolId</li>
    * </ul>
    **/
	public int compareTo(Object evObj) {
		int iRet = 0;
		EssVolume ev = (EssVolume) evObj;

		// With a state 2 volume involved, ordering is by state, then by hash code, which is not
		// a stable key across runs.
		if ((sVolState == 2) ||
			(ev.getState() == 2)) {
			if (sVolState == ev.getState())
				iRet = this.hashCode() < evObj.hashCode() ? -1 : (this.hashCode() == evObj.hashCode() ? 0 : 1);
			else
				iRet = sVolState - ev.getState();
			return iRet;
		}
			
		// Key is EssId, then LssLa, then VolNum; cluster, DA pair and rank are not compared, so
		// compareTo can return 0 where equals returns false.
		iRet = strEssId.compareTo(ev.strEssId);

		if (iRet == 0)
			iRet = sLssLa - ev.sLssLa;

		if (iRet == 0)
			iRet = sVolNum - ev.sVolNum;
		
		return iRet;
	}

	/**
	 * @return EssId, ClusterId, DaPairId, RankId, LssId, VolId, Label, 
	 * Serial, VolType, VolSize, VolProt and VolState.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(128);
		sb.append(strEssId).append(',');
		sb.append(strClusterId).append(',');
		sb.append(strDaPairId).append(',');
		sb.append(getRankId()).append(',');
		sb.append(getVolumeId()).append(" (");
		sb.append(super.toString()).append(") - ");
		sb.append(strLabel).append(',');
		sb.append(strSerial).append(',');
		// Volume type 0 prints stndrd, 1 prints AS/400, and anything else prints error.
		switch (sVolType) {
			case 0:
				sb.append("stndrd");
				break;
			case 1:
				sb.append("AS/400");
				break;
			default:
				sb.append("error");
				break;	
		}
		sb.append(',');
		sb.append(ConfigHelper.convertSectorsToMb(lVolSize)).append(',');
		sb.append(bProtected).append(',');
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
	
	/**
	 * @return true either if this object was created from a configNode with
	 * a parent Rank, or otherwise if a container rank has been specified
	 * through setTentativeParent().
	 */
	private boolean hasContainerRank() {
		// A tentative parent takes priority over parents recorded in the config node.
		return (tentativeParent != null) ? true :
			(hasConfigNode() && !getConfigNode().getParents().isEmpty());
	}
	
	/**
	 * Both arrays take the length of ranks; size must be at least that long or indexing throws.
	 */
	public void setContainerRanks(String[] ranks, int size[]) {
		containerRankIDs = new String[ranks.length];
		containerRanksShares = new int[ranks.length];
		for (int i = 0; i < ranks.length; i++) {
			containerRankIDs[i] = ranks[i];
			containerRanksShares[i] = size[i];
		}
	}
	
	public String[] getContainerRankIDs() {
		return containerRankIDs;
		}
		
	public int[] getContainerRanksShares() {
		return containerRanksShares;
	}
	
	
	public ExtentPool getPool() {
		return null;
	}
	
	/**
	 * Uses only the first parent rank; throws ArrayIndexOutOfBoundsException when there is none,
	 * so callers check hasContainerRank first.
	 */
	private EssRank getContainerRank() {
		return (EssRank)getParentRanks()[0];
	}
	
	/**
	 * Ensures that hasContainerRank() returns true.
	 */
	private void failUnlessHasContainerRank() {
		if (!hasContainerRank())
			throw new IllegalStateException("Volume not associated with, or created from, a Rank");
	}
	
	void setTentativeParent(EssRank tentativeParent) {
		this.tentativeParent = tentativeParent;
	}
	/**
	 * Associate this volume with its container rank.
	 */
	public void allotLun() {
		failUnlessHasContainerRank();
		getContainerRank().allotLun(this);
		// Once the rank holds the volume, the tentative parent is cleared so later lookups go
		// through the config node.
		setTentativeParent(null);
	}
	
	/**
	 * Disassociate this volume from its container rank.
	 */
	public void unallotLun() {
		failUnlessHasContainerRank();
		getContainerRank().unallotLun(this);
		setTentativeParent(null);
	}
	
	protected AdvisorNode toAdvisorNode2() {
		AdvisorNode anCurr = null;
		AdvisorNodeEss anCurrEss = null;
		AdvisorNodeDS8000 anCurrDs8000 = null;
		// Only controller types 0 and 1 produce a node; since the constructor throws for every
		// other mapping, volumes built that way always have type 0.
		switch (controller_type) {
		case 0:
			anCurr = anCurrEss = new AdvisorNodeEss();
			break;
		case 1:
			anCurr = anCurrDs8000 = new AdvisorNodeDS8000();
			break;
		default:
			throw new IllegalArgumentException("Unknown controller type");
		}
		anCurr.setSysGenId(this.sysGenId);
		anCurr.setId((short) 1, this.getEssId());
		anCurr.setId((short) 5, this.getClusterId());
		
		// Id slot 3 gets the DA pair on ESS, while slot 7 gets the pool on DS8000.
		switch (controller_type) {
		case 0:
			anCurr.setId((short) 3, this.getDaPairId());
			break;
		case 1:
			anCurr.setId((short) 7, this.getPoolID());
			break;
		default:
			throw new IllegalArgumentException("Unknown controller type");
		}
		anCurr.setId((short) 6, this.getRankId());
		anCurr.setId((short) 4, this.getVolumeId());
		
		// Set the lun label
		anCurr.setLunLabel(this.getLabel());
		anCurr.setVolDBSize(this.getVolDBSize());

		// Set the free space
		anCurr.setFreeSpace(this.getVolumeSizeBytes());

		// Set the raid-type
		anCurr.setRaidType((short) 4);
		
		// Set the utilization
		anCurr.setUtilization((short) 0);

		// Set the lun serial
		anCurr.setLunSerial(this.getSerialNumber());
		
		// set LU state
		
		switch (controller_type) {
		case 0:
			anCurrEss.setPoolID(this.getPoolID());
			anCurrEss.setVolumeID(this.getVolumeID());
			anCurrEss.setLunState(getState());
			break;
		case 1:
			anCurrDs8000.setPoolID(this.getPoolID());
			anCurrDs8000.setVolumeID(this.getVolumeID());
			anCurrDs8000.setLunState(getState());
			break;
		default:
			throw new IllegalArgumentException("Unknown controller type");
		}
		
		anCurr.setType((short) 4);
		if (hasContainerRank()) {
			EssRank r = getContainerRank();
			anCurr.setRaidType(r.getRaidType());
			switch (controller_type) {
			case 0:
				anCurrEss.setRankResourceName(r.getResourceName());
				break;
			case 1:
				anCurrDs8000.setRankResourceName(r.getResourceName());
				break;
			default:
				throw new IllegalArgumentException("Unknown controller type");
			}
		}
		return anCurr;
	}

	
	/**
	 * Always zero.
	 */
	protected double computeCost(Volume v) {
		return 0.0;
	}

	public double computeNominalCost() {
		return 0.0;
	}

	
	/**
	 * Returns a fresh array each call: the tentative parent alone, an empty array without a config
	 * node, or every EssRank among the config node parents.
	 */
	public Rank[] getParentRanks() {
		if (tentativeParent != null)
			return new Rank[] { tentativeParent };
		else if (!hasConfigNode())
			return new Rank[0];
		else {
			final Collection c = new ArrayList();
			visitParents(new EssVisitorImpl() {
				public void visit(EssRank r) {
					c.add(r);
				}
			});
			return (Rank[])c.toArray(new Rank[0]);
		}
	}

	/**
	 * States 1 and 2 count as planned allocations; state 0 does not.
	 */
	public boolean isPlannedAlloc() {
		return getState() == 1 || getState() == 2;
	}
	
	public void accept(EssVisitor v) {
		v.visit(this);
	}
	
	
}
