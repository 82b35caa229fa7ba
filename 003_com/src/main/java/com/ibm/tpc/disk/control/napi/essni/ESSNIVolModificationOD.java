/*
 * Wraps an ESSNIVolModificationData and checks it before a DS8K volume create, delete or resize.
 * For creation, validatePreExecution asserts every required setting and pads the LSS. It then
 * rewrites the byte size into the value the device expects: either a count of 512-byte units, or a
 * fixed value looked up for an exact accepted size. The upper limit shown in size error messages
 * is the static max_vol_size, which getDefaultSupportedVolumeSizeRange sets. The typed accessors
 * all cast and pass through to the wrapped data object.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.ESSNIVolModificationData;
import com.ibm.tpc.disk.api.ESSNIVolModificationData.ExtentAllocationMethod;
import com.ibm.tpc.disk.api.ESSNIVolModificationData.StorageAllocationMethod;
import com.ibm.tpc.disk.api.ESSNIVolModificationData.VolumeDataType;
import com.ibm.tpc.disk.api.ESSNIVolModificationData.VolumeType;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.util.Properties;

public class ESSNIVolModificationOD extends VolumeModificationOD {

    private static final long bytes2Gigs = 1024 * 1024 * 1024;


    /**
     * -1 means no virtual capacity was requested.
     */
    private long requestedPoolVirtualCapacity = -1;

    /**
     * Both are 512 * 128 = 65536 bytes: the minimum size, and the step that a 512-block size must
     * be a multiple of. Both are public and not final.
     */
    public static long MIN_VOL_SIZE = 512 * 128;
	public static long VOL_DIVISOR_SIZE = 512 * 128 ;
	/**
	 * Shared by all instances. It is 0 until getDefaultSupportedVolumeSizeRange runs, and
	 * afterwards holds the free bytes of the pool from the last call.
	 */
	public static long max_vol_size;

    public ESSNIVolModificationOD(ESSNIVolModificationData pData) {
    	super(pData);
    }

    public ESSNIVolModificationOD(VolumeModificationOD pCloneData) {
    	super(pCloneData);
    }

    public void validatePreExecution(ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
    	switch (pOp) {
    		case VOL_CREATE:
    			// The checks run in this order, so the first missing parameter is the one
    			// reported.
    			assertMandatoryParameter(getPoolID(), "PoolID");
    			assertMandatoryParameterRange(getSize(), "Size", 1, null);
    			assertMandatoryParameter(getEAM(), "ExtentAllocationMethod");
    			// LSS must be asserted before getLSS().length() is called, which would throw on
    			// null. A single character such as "7" becomes "07"; longer values are left
    			// unchanged.
    			assertMandatoryParameter(getLSS(), "LSS");
               String lss = getLSS();
               if (lss.length() == 1)
                   setLSS("0" + lss);

    			assertMandatoryParameter(getSAM(), "StorageAllocationMethod");
    			// VDT must be non-null before validateAndCorrectVolumeSize, because a switch on a
    			// null enum throws NullPointerException.
    			assertMandatoryParameter(getVDT(), "VolumeDataType");
    			assertMandatoryParameter(getVT(), "VolumeType");
    			// This overwrites the byte size with the converted value, so a second run would
    			// read that converted value as bytes.
    			validateAndCorrectVolumeSize();
    			break;
    		case VOL_DELETE:
    			// Delete and resize need only the volume object, from which the op classes read
    			// the LSS and volume number.
    			assertMandatoryParameter(getStorageVolume(), "Volume");
    			break;
    		case VOL_MODIFY_SIZE:
    			assertMandatoryParameter(getStorageVolume(), "Volume");
    			break;
		default:
			break;
    	}
    }

    private void manualHackToSetParameters(ControlOperation pOp) {
    	switch (pOp) {
    	case VOL_CREATE:
    		if (getEAM() == null)
    			setEAM(ExtentAllocationMethod.EAM_UNDEFINED);
    		if (getLSS() == null) {
    			setLSS("00");
    		}
    		if (getSAM() == null) {
    			setSAM(StorageAllocationMethod.STORAGE_ALLOC_METHOD_STANDARD);
    		}
    		if (getVDT() == null) {
    			setVDT(VolumeDataType.NIDataTypeBlock512);
    		}
    		if (getVT() == null) {
    			setVT(VolumeType.NIVolumeTypeFixedBlockBase);
    		}
    		break;
		default:
			break;
    	}
    }

	private void validateAndCorrectVolumeSize() throws InvalidParameterException {
		long size = getSize();
		VolumeDataType vdt = getVDT();
		switch (vdt) {
		case NIDataTypeBlock512:
			// For example, 1073741824 bytes is 16384 × 65536, so it passes and becomes 1073741824
			// / 512 = 2097152; 1000000 bytes is rejected.
			if (size % VOL_DIVISOR_SIZE != 0) {
				throw new InvalidParameterException(1, new TPCMessage("HWN021610E",
						new String[] { Long.toString(size), getPoolID(), Integer.toString(512 * 128),
								Long.toString(MIN_VOL_SIZE), Long.toString(max_vol_size) }));
			}
			size = size / 512;
			break;
		case NIDataTypeBlock520Protected:
		case NIDataTypeBlock520Unprotected:
			// Only the exact byte sizes known to getBlock520Capacity are accepted; any other size
			// yields -1 and is rejected with "?" in place of the limits.
			long capacity = getBlock520Capacity(size);
			if (capacity == -1) {
				throw new InvalidParameterException(1, new TPCMessage("HWN021610E",
						new String[] { Long.toString(size), getPoolID(), "0", "?", "?" }));
			}
			size = capacity;
			break;
		case NIDataType3380:
			// Each listed size is rounded to the nearest whole byte count, so only these two byte
			// counts are accepted.
			if (size == Math.round(1.70724950016e9)) {
				size = 2226;
			}
			else if (size == Math.round(2.54476812288e9)) {
				size = 3339;
			}
			else {
				throw new InvalidParameterException(1, new TPCMessage("HWN021610E",
						new String[] { Long.toString(size), getPoolID(), "0", "?", "?" }));
			}
			break;
		default:
			// Any data type not handled above is rejected, and the size is left unchanged.
			throw new InvalidParameterException(1, new TPCMessage("HWN021610E",
					new String[] { Long.toString(size), getPoolID(), "0", "?", "?" }));
		}
		// Reached only on success, because every rejecting path throws before the size is written.
		setSize(size);
	}

	/**
	 * Maps exact byte sizes to fixed capacities and returns -1 when nothing matches. Most keys are
	 * Math.round of a decimal literal, so a request must equal that rounded value exactly.
	 */
	private long getBlock520Capacity(long size) {
		long capacity = -1;
		if (size == Math.round(9.19123001344e9)) {
			capacity = 16777216;
		}
		else if (size == Math.round(1.883343159296e10)) {
			capacity = 34275328;
		}
		else if (size == Math.round(3.775276253184e10)) {
			capacity = 68681728;
		}
		else if (size == 38654705664L) {
			capacity = 70320128;
		}
		else if (size == Math.round(7.576322310144e10)) {
			capacity = 137822208;
		}
		else if (size == Math.round(1.5152644620288e11)) {
			capacity = 275644416;
		}
		else if (size == 3.03063629824e11) {
			capacity = 551288832;
		}
		return capacity;
	}

	public void validate (ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
    	// Adds no checks beyond those of VolumeModificationOD.
    	super.validate(pOp);
	}

	public void fillInPolicyData(ControlOperation pOp, Properties pPolicyData) {
		// The finally block records the exit trace even when a policy value fails to convert.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fillInPolicyData",
		                                           new Object[] { pOp, pPolicyData });
		try {
			//fill in everything but size here...
			switch (pOp) {
			case VOL_CREATE :
				// Only fields the caller left null are filled, so explicit request values take
				// precedence over policy. Keys are the operation's string form plus a suffix such
				// as ".sam". A missing key gives null, on which valueOf throws
				// NullPointerException; an unknown name throws IllegalArgumentException.
				if (getSAM() == null) {
					setSAM(StorageAllocationMethod.valueOf(pPolicyData.getProperty(pOp.toString() + ".sam")));
				}
				if (getEAM() == null) {
					setEAM(ExtentAllocationMethod.valueOf(pPolicyData.getProperty(pOp.toString() + ".eam")));
				}
				if (getLSS() == null) {
					// LSS and name are copied unchecked; the LSS is padded later in
					// validatePreExecution.
					setLSS(pPolicyData.getProperty(pOp.toString() + ".lss"));
				}
				if (getVDT() == null) {
					setVDT(VolumeDataType.valueOf(pPolicyData.getProperty(pOp.toString() + ".vdt")));
				}
				if (getVT() == null) {
					setVT(VolumeType.valueOf(pPolicyData.getProperty(pOp.toString() + ".vt")));
				}
				if (getName() == null) {
					setName(pPolicyData.getProperty(pOp.toString() + ".name"));
				}
				break;
			default :
				break;
			}
		} finally {
			mLTH.exit(this);
		}
	}

    /**
     * Each accessor casts cDataObj to ESSNIVolModificationData, so wrapped data of another type
     * throws ClassCastException.
     */
    public String getLSS() { return ((ESSNIVolModificationData)cDataObj).getLSS(); }
	public void setLSS(String pLss) {
		((ESSNIVolModificationData)cDataObj).setLSS(pLss);
	}

	public ESSNIVolModificationData.StorageAllocationMethod getSAM() {
		return ((ESSNIVolModificationData)cDataObj).getSAM();
	}

	public void setSAM(StorageAllocationMethod pSam) {
		((ESSNIVolModificationData)cDataObj).setSAM(pSam);
	}

	public ExtentAllocationMethod getEAM() {
		return ((ESSNIVolModificationData)cDataObj).getEAM();
	}

	public void setEAM(ExtentAllocationMethod pEam) {
		((ESSNIVolModificationData)cDataObj).setEAM(pEam);
	}

	public VolumeDataType getVDT() {
		return ((ESSNIVolModificationData)cDataObj).getVDT();
	}

	public void setVDT(VolumeDataType vdt) {
		((ESSNIVolModificationData)cDataObj).setVDT(vdt);
	}

	public VolumeType getVT() {
		return ((ESSNIVolModificationData)cDataObj).getVT();
	}

	public void setVT(VolumeType vt) {
		((ESSNIVolModificationData)cDataObj).setVT(vt);
	}

    public Boolean getUseThinProvisioning() {
        return ((ESSNIVolModificationData)cDataObj).getUseThinProvisioning();
    }

    public void setUseThinProvisioning(Boolean pUseThinProvisioning) {
        ((ESSNIVolModificationData)cDataObj).setUseThinProvisioning(pUseThinProvisioning);
    }

	public int getVolumeNumber() {
		return ((ESSNIVolModificationData)cDataObj).getVolumeNumber();
	}

	public void setVolumeNumber(int volumeNumber) {
		((ESSNIVolModificationData)cDataObj).setVolumeNumber(volumeNumber);
	}

    /**
     * @return The requested pool virtual capacity, -1 if not set.
     */
    public long getRequestedPoolVirtualCapacity() {
        return requestedPoolVirtualCapacity;
    }

    public void setRequestedPoolVirtualCapacity(long requestedPVC) {
        this.requestedPoolVirtualCapacity = requestedPVC;
    }

    public String toString () {
    	StringBuilder mSB = new StringBuilder();
     	mSB.append("lss:").append(getLSS()).append(",");
     	mSB.append("sam:").append(getSAM()).append(",");
     	mSB.append("eam:").append(getEAM()).append(",");
     	// Appends lss, sam and eam, each followed by a comma, after the superclass text.
     	return super.toString() + mSB.toString();
    }

    /**
	 * getDefaultSupportedVolumeSizeRange for ESS.
	 * It returns the minimum volume size, the free space of the given storage pool
	 * in bytes as maximum and the size divisor.
	 *
	 * @param pStorageSubsystem - the subsystem on the volume will be created
	 * @param pStoragePool - the storage pool on which the Volume will be created
	 * @return long[] representing the supported volume size range
	 * @exception InvalidParameterException
	 */
	public static long[] getDefaultSupportedVolumeSizeRange(StorageSubsystem pStorageSubsystem, StoragePool pStoragePool)
			throws TPCServerException, InvalidParameterException {
		long[] result = new long[3];
		result[0] = MIN_VOL_SIZE;
		// Free space times 512 gives bytes; for example, 2097152 gives 1073741824. The same value
		// becomes max_vol_size for later size error messages.
		result[1] = pStoragePool.getFreeSpace() * 512L;
		max_vol_size = result[1];
		result[2] = VOL_DIVISOR_SIZE;
		return result;
	}

}
