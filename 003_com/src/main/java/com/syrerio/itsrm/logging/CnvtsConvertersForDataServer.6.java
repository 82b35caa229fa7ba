package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.common.DirGroup;
import com.syrerio.itsrm.TStorm.common.DirSpace;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.DiskPath;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;

import java.util.List;

/*
 * Nested converters that turn TStorm data objects (devices, directory groups,
 * directory spaces, disks, disk history, disk paths, domains and entity WWPNs)
 * into string form, using the helpers inherited from the converter base class.
 */
public class CnvtsConvertersForDataServer {

	/**
	 * Converter for Device. Its member list matches the first eighteen members of the Disk
	 * converter, in the same order and with the same levels.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonDevice extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.Device"};
		}
		/**
		 * Device objects form a singly linked list through devNext. Returning true lets the base
		 * class walk that list using nextObjectInChain.
		 */
		public boolean allowsChaining(Object currentObj) { 
			return true; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			// The cast throws ClassCastException for anything that is not a Device. Callers must
			// only pass objects whose type is listed in getAssociatedObjectTypes. A null devNext
			// is returned as-is and marks the end of the chain.
			return ((com.syrerio.itsrm.TStorm.common.Device)currentObj).devNext;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			// A null or foreign object returns only the class-name form before any cast is
			// attempted. Because of this, the casts below can never fail.
			if (obj == null || (!(obj instanceof com.syrerio.itsrm.TStorm.common.Device))) {
				return tsOnlyClassName(obj);
			}
			// The state is built from detail, trunc and travers, and every memberToStr call below
			// writes into it. The first argument of each call (2, 4, 8 or 12) is passed to the
			// base class along with the field. Identifier fields use 2, name and key fields use 4,
			// plain attributes use 8, and linked or nested objects use 12.
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			com.syrerio.itsrm.TStorm.common.Device castObj = (com.syrerio.itsrm.TStorm.common.Device)obj;
			memberToStr(2, stat, "devID", castObj.devID);
			memberToStr(4, stat, "devName", castObj.devName);
			memberToStr(8, stat, "devManufacturer", castObj.devManufacturer);
			memberToStr(8, stat, "devModel", castObj.devModel);
			memberToStr(8, stat, "devFirmwareRev", castObj.devFirmwareRev);
			memberToStr(8, stat, "devSerialNumber", castObj.devSerialNumber);
			memberToStr(8, stat, "devSubsystemSerialNumber", castObj.devSubsystemSerialNumber);
			memberToStr(8, stat, "devManufactureDate", castObj.devManufactureDate);
			memberToStr(8, stat, "devUseCount", castObj.devUseCount);
			memberToStr(8, stat, "devType", castObj.devType);
			memberToStr(8, stat, "devDiscoveredTime", castObj.devDiscoveredTime);
			memberToStr(4, stat, "lunSSID", castObj.lunSSID);
			memberToStr(8, stat, "devStorageSystemType", castObj.devStorageSystemType);
			memberToStr(8, stat, "devFlags", castObj.devFlags);
			memberToStr(8, stat, "devRemovableMedium", castObj.devRemovableMedium);
			memberToStr(8, stat, "devMultiPort", castObj.devMultiPort);
			memberToStr(8, stat, "devUnsupportedModel", castObj.devUnsupportedModel);
			memberToStr(4, stat, "devCanonicalName", castObj.devCanonicalName);
			{
				// The next link is rendered only when present, and unlike the other members it is
				// passed the two extra arguments 0 and 1. A null devNext adds no devNext entry at
				// all, rather than one showing a null value.
				if (castObj.devNext != null) memberToStr(12, stat, "devNext", castObj.devNext, 0, 1);
			}
			memberToStr(12, stat, "devControllers", castObj.devControllers);
			memberToStr(12, stat, "devPackedControllers", castObj.devPackedControllers);
			// The entry's content is assembled from stat here. mapKeys, exclMapKeys and wholeChain
			// are not used by this converter.
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for DirGroup. This is the only converter here that declares no chain.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonDirGroup extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.DirGroup"};
		}
		/**
		 * DirGroup has no next link, so chaining is refused and nextObjectInChain always returns
		 * null.
		 */
		public boolean allowsChaining(Object currentObj) { 
			return false; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			return null;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj == null || (!(obj instanceof DirGroup))) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			DirGroup castObj = (DirGroup)obj;
			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(2, stat, "ID", castObj.ID);
			memberToStr(8, stat, "enabled", castObj.enabled);
			memberToStr(8, stat, "lastModified", castObj.lastModified);
			memberToStr(8, stat, "lastModUser", castObj.lastModUser);
			memberToStr(8, stat, "productCode", castObj.productCode);
			memberToStr(8, stat, "dirLimit", castObj.dirLimit);
			memberToStr(8, stat, "dirUnit", castObj.dirUnit);
			memberToStr(8, stat, "pathsAbove", castObj.pathsAbove);
			// dirSpecs is the only nested member, and it is rendered with plain memberToStr rather
			// than memberToStrChain.
			memberToStr(12, stat, "dirSpecs", castObj.dirSpecs);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for DirSpace. These objects chain through fsuNext.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonDirSpace extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.DirSpace"};
		}
		public boolean allowsChaining(Object currentObj) { 
			return true; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			// The cast throws ClassCastException for anything that is not a DirSpace. A null
			// fsuNext ends the chain.
			return ((DirSpace)currentObj).fsuNext;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj == null || (!(obj instanceof DirSpace))) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			DirSpace castObj = (DirSpace)obj;
			memberToStr(8, stat, "fsuID1", castObj.fsuID1);
			memberToStr(8, stat, "fsuID2", castObj.fsuID2);
			memberToStr(8, stat, "fsuName1", castObj.fsuName1);
			memberToStr(8, stat, "fsuFileCount", castObj.fsuFileCount);
			memberToStr(8, stat, "fsuDirectoryCount", castObj.fsuDirectoryCount);
			memberToStr(8, stat, "fsuTotalSize", castObj.fsuTotalSize);
			memberToStr(8, stat, "fsuAverageSize", castObj.fsuAverageSize);
			memberToStr(8, stat, "fsuFileSystemCapacity", castObj.fsuFileSystemCapacity);
			memberToStr(8, stat, "fsuDirGroupLimit", castObj.fsuDirGroupLimit);
			memberToStr(8, stat, "dsOwner", castObj.dsOwner);
			memberToStr(8, stat, "dsAttributes", castObj.dsAttributes);
			memberToStr(2, stat, "dsOwnerDomID", castObj.dsOwnerDomID);
			memberToStr(4, stat, "dsOwnerCompID", castObj.dsOwnerCompID);
			memberToStr(4, stat, "dsGroupDomID", castObj.dsGroupDomID);
			memberToStr(4, stat, "dsGroupCompID", castObj.dsGroupCompID);
			memberToStr(8, stat, "dsCreateTime", castObj.dsCreateTime);
			memberToStr(8, stat, "dsAccessTime", castObj.dsAccessTime);
			memberToStr(8, stat, "dsModifyTime", castObj.dsModifyTime);
			memberToStr(8, stat, "dsScanTime", castObj.dsScanTime);
			memberToStr(8, stat, "dsDiscoveredTime", castObj.dsDiscoveredTime);
			memberToStr(8, stat, "dsRemoveTime", castObj.dsRemoveTime);
			{
				// fsuNext is rendered only when non-null, with the extra arguments 0 and 1. A null
				// link produces no entry.
				if (castObj.fsuNext != null) memberToStr(12, stat, "fsuNext", castObj.fsuNext, 0, 1);
			}
			// groupHdr goes through memberToStrChain, not memberToStr, so it is handled as a chain
			// in its own right.
			memberToStrChain(12, stat, "groupHdr", castObj.groupHdr);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for Disk. It repeats the Device members with the same names and levels, then adds
	 * the disk-specific ones, and it chains through devNext.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonDisk extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.Disk"};
		}
		public boolean allowsChaining(Object currentObj) { 
			return true; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			// The cast throws ClassCastException for anything that is not a Disk. A null devNext
			// ends the chain.
			return ((Disk)currentObj).devNext;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj == null || (!(obj instanceof Disk))) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			Disk castObj = (Disk)obj;
			memberToStr(2, stat, "devID", castObj.devID);
			memberToStr(4, stat, "devName", castObj.devName);
			memberToStr(8, stat, "devManufacturer", castObj.devManufacturer);
			memberToStr(8, stat, "devModel", castObj.devModel);
			memberToStr(8, stat, "devFirmwareRev", castObj.devFirmwareRev);
			memberToStr(8, stat, "devSerialNumber", castObj.devSerialNumber);
			memberToStr(8, stat, "devSubsystemSerialNumber", castObj.devSubsystemSerialNumber);
			memberToStr(8, stat, "devManufactureDate", castObj.devManufactureDate);
			memberToStr(8, stat, "devUseCount", castObj.devUseCount);
			memberToStr(8, stat, "devType", castObj.devType);
			memberToStr(8, stat, "devDiscoveredTime", castObj.devDiscoveredTime);
			memberToStr(4, stat, "lunSSID", castObj.lunSSID);
			memberToStr(8, stat, "devStorageSystemType", castObj.devStorageSystemType);
			memberToStr(8, stat, "devFlags", castObj.devFlags);
			memberToStr(8, stat, "devRemovableMedium", castObj.devRemovableMedium);
			memberToStr(8, stat, "devMultiPort", castObj.devMultiPort);
			memberToStr(8, stat, "devUnsupportedModel", castObj.devUnsupportedModel);
			memberToStr(4, stat, "devCanonicalName", castObj.devCanonicalName);
			memberToStr(8, stat, "dskSectorSize", castObj.dskSectorSize);
			memberToStr(8, stat, "dskSectorsPerAvgTrack", castObj.dskSectorsPerAvgTrack);
			memberToStr(8, stat, "dskSectorsPerOuterTrack", castObj.dskSectorsPerOuterTrack);
			memberToStr(8, stat, "dskSectorsPerInnerTrack", castObj.dskSectorsPerInnerTrack);
			memberToStr(8, stat, "dskHeads", castObj.dskHeads);
			memberToStr(8, stat, "dskCylinders", castObj.dskCylinders);
			memberToStr(8, stat, "dskLogicalBlockSize", castObj.dskLogicalBlockSize);
			memberToStr(8, stat, "dskCapacity", castObj.dskCapacity);
			memberToStr(8, stat, "dskRPM", castObj.dskRPM);
			memberToStr(8, stat, "dskMinutesPoweredOn", castObj.dskMinutesPoweredOn);
			memberToStr(8, stat, "dskSpareBlocks", castObj.dskSpareBlocks);
			memberToStr(4, stat, "dskPlexName", castObj.dskPlexName);
			memberToStr(8, stat, "dskWriteProtected", castObj.dskWriteProtected);
			memberToStr(8, stat, "dskWriteCacheEnabled", castObj.dskWriteCacheEnabled);
			memberToStr(8, stat, "dskReadCacheDisabled", castObj.dskReadCacheDisabled);
			memberToStr(8, stat, "dskAutoWriteRealloc", castObj.dskAutoWriteRealloc);
			memberToStr(8, stat, "dskAutoReadRealloc", castObj.dskAutoReadRealloc);
			memberToStr(8, stat, "dskNoErrorRecovery", castObj.dskNoErrorRecovery);
			memberToStr(8, stat, "dskFailurePredicted", castObj.dskFailurePredicted);
			memberToStr(8, stat, "dskDetectable", castObj.dskDetectable);
			memberToStr(8, stat, "dskSSMapped", castObj.dskSSMapped);
			memberToStr(8, stat, "dskIsVirtualized", castObj.dskIsVirtualized);
			memberToStr(8, stat, "dskIdentity", castObj.dskIdentity);
			memberToStr(8, stat, "dskChunkCount", castObj.dskChunkCount);
			memberToStr(8, stat, "myChunkCount", castObj.myChunkCount);
			memberToStr(8, stat, "dskDesiredAWRE", castObj.dskDesiredAWRE);
			memberToStr(8, stat, "dskDesiredARRE", castObj.dskDesiredARRE);
			memberToStr(8, stat, "dskDesiredNoErrRcvry", castObj.dskDesiredNoErrRcvry);
			memberToStr(4, stat, "dskVolgroupID", castObj.dskVolgroupID);
			memberToStr(4, stat, "dskLogicalDiskID", castObj.dskLogicalDiskID);
			{
				// devNext is rendered only when non-null, with the extra arguments 0 and 1.
				if (castObj.devNext != null) memberToStr(12, stat, "devNext", castObj.devNext, 0, 1);
			}
			memberToStr(12, stat, "devControllers", castObj.devControllers);
			memberToStr(12, stat, "devPackedControllers", castObj.devPackedControllers);
			memberToStr(12, stat, "dskHostPaths", castObj.dskHostPaths);
			memberToStr(12, stat, "dskDataPaths", castObj.dskDataPaths);
			// dskHistory is the only member of Disk passed to memberToStrChain. The other nested
			// members at level 12 use plain memberToStr.
			memberToStrChain(12, stat, "dskHistory", castObj.dskHistory);
			memberToStr(12, stat, "dskChunk", castObj.dskChunk);
			memberToStr(12, stat, "dskPackedChunks", castObj.dskPackedChunks);
			memberToStr(12, stat, "dskVolgroup", castObj.dskVolgroup);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for DiskHistory. These objects chain through dkhNext.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonDiskHistory extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.DiskHistory"};
		}
		public boolean allowsChaining(Object currentObj) { 
			return true; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			// The cast throws ClassCastException for anything that is not a DiskHistory. A null
			// dkhNext ends the chain.
			return ((DiskHistory)currentObj).dkhNext;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj == null || (!(obj instanceof DiskHistory))) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			DiskHistory castObj = (DiskHistory)obj;
			memberToStr(2, stat, "dkhDiskID", castObj.dkhDiskID);
			memberToStr(8, stat, "dkhPrimaryDefects", castObj.dkhPrimaryDefects);
			memberToStr(8, stat, "dkhGrownDefects", castObj.dkhGrownDefects);
			memberToStr(8, stat, "dkhRecoveredWriteErrors", castObj.dkhRecoveredWriteErrors);
			memberToStr(8, stat, "dkhUnrecoveredWriteErrors", castObj.dkhUnrecoveredWriteErrors);
			memberToStr(8, stat, "dkhBytesWritten", castObj.dkhBytesWritten);
			memberToStr(8, stat, "dkhRecoveredReadErrors", castObj.dkhRecoveredReadErrors);
			memberToStr(8, stat, "dkhUnrecoveredReadErrors", castObj.dkhUnrecoveredReadErrors);
			memberToStr(8, stat, "dkhBytesRead", castObj.dkhBytesRead);
			memberToStr(8, stat, "dkhRecoveredVerifyErrors", castObj.dkhRecoveredVerifyErrors);
			memberToStr(8, stat, "dkhUnrecoveredVerifyErrors", castObj.dkhUnrecoveredVerifyErrors);
			memberToStr(8, stat, "dkhNonMediumErrors", castObj.dkhNonMediumErrors);
			memberToStr(8, stat, "dkhTimestamp", castObj.dkhTimestamp);
			memberToStr(8, stat, "dkhTemperature", castObj.dkhTemperature);
			memberToStr(8, stat, "dkhType", castObj.dkhType);
			memberToStr(8, stat, "dkhCapacity", castObj.dkhCapacity);
			memberToStr(8, stat, "dkhFreeSpace", castObj.dkhFreeSpace);
			memberToStr(8, stat, "dkhOldGrownDefects", castObj.dkhOldGrownDefects);
			{
				// dkhNext is rendered only when non-null, with the extra arguments 0 and 1.
				if (castObj.dkhNext != null) memberToStr(12, stat, "dkhNext", castObj.dkhNext, 0, 1);
			}
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for DiskPath. These objects chain through dpNext.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonDiskPath extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.DiskPath"};
		}
		public boolean allowsChaining(Object currentObj) { 
			return true; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			// The cast throws ClassCastException for anything that is not a DiskPath. A null
			// dpNext ends the chain.
			return ((DiskPath)currentObj).dpNext;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj == null || (!(obj instanceof DiskPath))) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			DiskPath castObj = (DiskPath)obj;
			memberToStr(2, stat, "dpCtlrID", castObj.dpCtlrID);
			memberToStr(4, stat, "dpComputerID", castObj.dpComputerID);
			memberToStr(8, stat, "dpInstance", castObj.dpInstance);
			memberToStr(8, stat, "dpBusNumber", castObj.dpBusNumber);
			memberToStr(4, stat, "dpCtlrName", castObj.dpCtlrName);
			memberToStr(4, stat, "dpPathName", castObj.dpPathName);
			memberToStr(4, stat, "dpComputerName", castObj.dpComputerName);
			memberToStr(8, stat, "dpOSType", castObj.dpOSType);
			memberToStr(8, stat, "dpCtlrType", castObj.dpCtlrType);
			memberToStr(8, stat, "dpTarget", castObj.dpTarget);
			memberToStr(8, stat, "dpLUN", castObj.dpLUN);
			{
				// dpNext is rendered only when non-null, with the extra arguments 0 and 1.
				if (castObj.dpNext != null) memberToStr(12, stat, "dpNext", castObj.dpNext, 0, 1);
			}
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for Domain. These objects chain through domNext.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonDomain extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.Domain"};
		}
		public boolean allowsChaining(Object currentObj) { 
			return true; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			// The cast throws ClassCastException for anything that is not a Domain. A null domNext
			// ends the chain.
			return ((Domain)currentObj).domNext;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj == null || (!(obj instanceof Domain))) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			Domain castObj = (Domain)obj;
			memberToStr(2, stat, "domID", castObj.domID);
			memberToStr(4, stat, "domName", castObj.domName);
			memberToStr(4, stat, "domTreeID", castObj.domTreeID);
			{
				// domNext is rendered only when non-null, with the extra arguments 0 and 1. This
				// call comes before domTree, which is handled as a separate chain.
				if (castObj.domNext != null) memberToStr(12, stat, "domNext", castObj.domNext, 0, 1);
			}
			// domTree goes through memberToStrChain, not memberToStr, so it is handled as a chain
			// in its own right.
			memberToStrChain(12, stat, "domTree", castObj.domTree);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for EntityWWPN. These objects chain through entityWWPNNext.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonEntityWWPN extends Cnvts.CnvtsBase {	
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.common.EntityWWPN"};
		}
		public boolean allowsChaining(Object currentObj) { 
			return true; 
		}
		public Object nextObjectInChain(Object currentObj) { 
			// The cast throws ClassCastException for anything that is not an EntityWWPN. A null
			// entityWWPNNext ends the chain.
			return ((EntityWWPN)currentObj).entityWWPNNext;
		}
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
				Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj == null || (!(obj instanceof EntityWWPN))) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			EntityWWPN castObj = (EntityWWPN)obj;
			memberToStr(2, stat, "entityID", castObj.entityID);
			memberToStr(8, stat, "entity_type", castObj.entity_type);
			memberToStr(8, stat, "sWWPN", castObj.sWWPN);
			{
				// entityWWPNNext is rendered only when non-null, with the extra arguments 0 and 1.
				if (castObj.entityWWPNNext != null) memberToStr(12, stat, "entityWWPNNext", castObj.entityWWPNNext, 0, 1);
			}
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

}
