package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.Multipath;
import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.common.NativeAgentDeploy;
import com.syrerio.itsrm.TStorm.common.NativeAgentValidationList;
import com.syrerio.itsrm.TStorm.common.PingHist;
import com.syrerio.itsrm.TStorm.common.PingReport;
import com.syrerio.itsrm.TStorm.common.ProbePing;

import java.util.List;

/**
 * Converter nested classes that render TStorm common data objects to strings,
 * one converter per object type, using the shared helpers inherited from the
 * converter base class.
 */
public class CnvtsConvertersForDataServer
{
	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.MonDirSpec".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonMonDirSpec extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.MonDirSpec"};
		}

		/**
		 * Chaining is allowed for every MonDirSpec, and nextObjectInChain follows mdsNext; the two
		 * methods must agree, so a converter that returns true here has to supply a real
		 * next-element field.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * The cast assumes the caller passes only objects of the associated type; any other object
		 * throws ClassCastException, and a null argument throws NullPointerException.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((MonDirSpec) currentObj).mdsNext;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			// The null test is redundant with instanceof, which is already false for null; any
			// other type falls through to tsOnlyClassName rather than failing on the cast.
			if (obj != null && obj instanceof MonDirSpec)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				MonDirSpec castObj = (MonDirSpec) obj;
				// The first argument of memberToStr is a detail level, and this file uses only 2,
				// 4, 8 and 12. The ID field always takes the lowest level in each converter, names
				// and related IDs take 4, and plain values take 8.
				memberToStr(2, stat, "mdsID", castObj.mdsID);
				memberToStr(4, stat, "mdsGroupID", castObj.mdsGroupID);
				memberToStr(4, stat, "mdsComputerID", castObj.mdsComputerID);
				memberToStr(8, stat, "mdsPath", castObj.mdsPath);
				memberToStr(8, stat, "mdsMaskedPath", castObj.mdsMaskedPath);
				memberToStr(4, stat, "mdsComputerName", castObj.mdsComputerName);
				memberToStr(8, stat, "mdsSelectNode", castObj.mdsSelectNode);
				// The chain link is rendered only when present, so the last element of a chain
				// adds no mdsNext entry; the trailing 0 and 1 arguments apply only to this link
				// and not to the other members.
				if (castObj.mdsNext != null)
				{
					// Level 12 is the highest level used here, so the link to the next element
					// appears only at the most verbose detail settings, while the ID at level 2
					// appears at the lowest.
					memberToStr(12, stat, "mdsNext", castObj.mdsNext, 0, 1);
				}
				// "[]" and 1 are passed unchanged by every converter in this file, and false is
				// passed whatever the wholeChain argument was; mapKeys and exclMapKeys are
				// likewise unused by these converters.
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			// A null object or one of the wrong type is reduced to what tsOnlyClassName returns,
			// so a converter registered for the wrong type produces that short form instead of an
			// exception.
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.Multipath".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonMultipath extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.Multipath"};
		}

		/**
		 * Multipath is not treated as a chain, so nextObjectInChain below always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof Multipath)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				// No fields of Multipath are rendered, so the result holds only what
				// instantiatePartialState and finalizeObjectProcessing produce for the object
				// itself. The cast is kept to match the pattern of the other converters.
				Multipath castObj = (Multipath) obj;
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.NasFilerAdmin".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonNasFilerAdmin extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.NasFilerAdmin"};
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return ((NasFilerAdmin) currentObj).nfaNext;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof NasFilerAdmin)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				NasFilerAdmin castObj = (NasFilerAdmin) obj;
				memberToStr(2, stat, "nfaFilerID", castObj.nfaFilerID);
				memberToStr(4, stat, "nfaDomainID", castObj.nfaDomainID);
				memberToStr(4, stat, "nfaFilerName", castObj.nfaFilerName);
				memberToStr(4, stat, "nfaNetworkName", castObj.nfaNetworkName);
				memberToStr(4, stat, "nfaDomainName", castObj.nfaDomainName);
				memberToStr(4, stat, "nfaUserName", castObj.nfaUserName);
				memberToStr(8, stat, "nfaIsLicensed", castObj.nfaIsLicensed);
				// The nfaNext link is written only when it is non-null, while domainNode goes
				// through memberToStrChain whether it is null or not; how a null is handled there
				// is left to that helper.
				if (castObj.nfaNext != null)
				{
					memberToStr(12, stat, "nfaNext", castObj.nfaNext, 0, 1);
				}
				// memberToStrChain is used for a member that is a chain of its own, as opposed to
				// nfaNext above, which continues this object's chain. It comes after nfaNext,
				// which fixes where it appears in the output.
				memberToStrChain(12, stat, "domainNode", castObj.domainNode);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.NasFilesystem".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonNasFilesystem extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.NasFilesystem"};
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return ((NasFilesystem) currentObj).nflNext;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof NasFilesystem)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				NasFilesystem castObj = (NasFilesystem) obj;
				memberToStr(2, stat, "nflComputerID", castObj.nflComputerID);
				memberToStr(4, stat, "nflFsID", castObj.nflFsID);
				memberToStr(4, stat, "nflAgentID", castObj.nflAgentID);
				memberToStr(4, stat, "nflRepoAgentID", castObj.nflRepoAgentID);
				memberToStr(8, stat, "nflOsType", castObj.nflOsType);
				memberToStr(8, stat, "nflNasBox", castObj.nflNasBox);
				memberToStr(8, stat, "nflSeenFromWindows", castObj.nflSeenFromWindows);
				memberToStr(8, stat, "nflDeleteFiler", castObj.nflDeleteFiler);
				memberToStr(8, stat, "nflManufacturer", castObj.nflManufacturer);
				memberToStr(4, stat, "nflServerName", castObj.nflServerName);
				memberToStr(4, stat, "nflDomainName", castObj.nflDomainName);
				memberToStr(4, stat, "nflTreeName", castObj.nflTreeName);
				memberToStr(4, stat, "nflFsName", castObj.nflFsName);
				memberToStr(4, stat, "nflAgentName", castObj.nflAgentName);
				// As in the other chained types, the next link is added only when present, and the
				// array and domain chain that follow are rendered at the same verbose level 12.
				if (castObj.nflNext != null)
				{
					memberToStr(12, stat, "nflNext", castObj.nflNext, 0, 1);
				}
				memberToStr(12, stat, "nflAgentArray", castObj.nflAgentArray);
				memberToStrChain(12, stat, "nflDomain", castObj.nflDomain);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.NativeAgentDeploy".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonNativeAgentDeploy extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.NativeAgentDeploy"};
		}

		/**
		 * NativeAgentDeploy is not chained by itself; its related lists are reached through
		 * memberToStrChain on NLNativeAgentDeployData below.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof NativeAgentDeploy)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				NativeAgentDeploy castObj = (NativeAgentDeploy) obj;
				// The order of these calls is the order of the fields in the output, so creator
				// comes before ID here even though ID has the lower detail level.
				memberToStr(8, stat, "creator", castObj.creator);
				memberToStr(2, stat, "ID", castObj.ID);
				memberToStr(8, stat, "enabled", castObj.enabled);
				memberToStr(8, stat, "lastModified", castObj.lastModified);
				memberToStr(8, stat, "lastModUser", castObj.lastModUser);
				memberToStr(8, stat, "productCode", castObj.productCode);
				memberToStr(8, stat, "scheduleType", castObj.scheduleType);
				memberToStr(8, stat, "startYear", castObj.startYear);
				memberToStr(8, stat, "startMonth", castObj.startMonth);
				memberToStr(8, stat, "startDay", castObj.startDay);
				memberToStr(8, stat, "startHour", castObj.startHour);
				memberToStr(8, stat, "startMinute", castObj.startMinute);
				memberToStr(8, stat, "repeatType", castObj.repeatType);
				memberToStr(8, stat, "intervalType", castObj.intervalType);
				memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
				memberToStr(8, stat, "runSunday", castObj.runSunday);
				memberToStr(8, stat, "runMonday", castObj.runMonday);
				memberToStr(8, stat, "runTuesday", castObj.runTuesday);
				memberToStr(8, stat, "runWednesday", castObj.runWednesday);
				memberToStr(8, stat, "runThursday", castObj.runThursday);
				memberToStr(8, stat, "runFriday", castObj.runFriday);
				memberToStr(8, stat, "runSaturday", castObj.runSaturday);
				memberToStr(8, stat, "timezoneType", castObj.timezoneType);
				memberToStr(8, stat, "globalType", castObj.globalType);
				memberToStr(8, stat, "timezone", castObj.timezone);
				memberToStr(8, stat, "arguments", castObj.arguments);
				memberToStr(4, stat, "alertID", castObj.alertID);
				memberToStr(8, stat, "jobType", castObj.jobType);
				memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
				memberToStr(4, stat, "computerID", castObj.computerID);
				// At level 12, a chained member goes through memberToStrChain while a single
				// nested object such as pbAlert goes through plain memberToStr.
				memberToStrChain(12, stat, "NLNativeAgentDeployData", castObj.NLNativeAgentDeployData);
				memberToStr(12, stat, "pbAlert", castObj.pbAlert);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.NativeAgentValidationList".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonNativeAgentValidationList extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.NativeAgentValidationList"};
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof NativeAgentValidationList)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				NativeAgentValidationList castObj = (NativeAgentValidationList) obj;
				memberToStr(8, stat, "iValidateStartIndex", castObj.iValidateStartIndex);
				memberToStr(8, stat, "iValidateEndIndex", castObj.iValidateEndIndex);
				// A list member uses plain memberToStr at level 12, so its contents appear only at
				// the most verbose setting while the two indexes appear at level 8.
				memberToStr(12, stat, "NativeComputerList", castObj.NativeComputerList);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.PingHist".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonPingHist extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.PingHist"};
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * PingHist and PingReport both link through a field named pngNext, and each converter
		 * casts to its own type; the names match, but the two fields are distinct.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((PingHist) currentObj).pngNext;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof PingHist)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				PingHist castObj = (PingHist) obj;
				memberToStr(2, stat, "pngComputerID", castObj.pngComputerID);
				memberToStr(8, stat, "pngMonitorStart", castObj.pngMonitorStart);
				memberToStr(8, stat, "pngMonitorEnd", castObj.pngMonitorEnd);
				memberToStr(8, stat, "pngTransmitted", castObj.pngTransmitted);
				memberToStr(8, stat, "pngReceived", castObj.pngReceived);
				memberToStr(8, stat, "pngDamaged", castObj.pngDamaged);
				memberToStr(8, stat, "pngMinTransitTime", castObj.pngMinTransitTime);
				memberToStr(8, stat, "pngMaxTransitTime", castObj.pngMaxTransitTime);
				memberToStr(8, stat, "pngAvgTransitTime", castObj.pngAvgTransitTime);
				memberToStr(8, stat, "pngStatisticType", castObj.pngStatisticType);
				if (castObj.pngNext != null)
				{
					memberToStr(12, stat, "pngNext", castObj.pngNext, 0, 1);
				}
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.PingReport".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonPingReport extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.PingReport"};
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return ((PingReport) currentObj).pngNext;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof PingReport)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				PingReport castObj = (PingReport) obj;
				// PingReport repeats the PingHist fields in the same order and adds prID, prName1
				// and prPercentAvailable before the link, so output from the two types lines up
				// field by field.
				memberToStr(2, stat, "pngComputerID", castObj.pngComputerID);
				memberToStr(8, stat, "pngMonitorStart", castObj.pngMonitorStart);
				memberToStr(8, stat, "pngMonitorEnd", castObj.pngMonitorEnd);
				memberToStr(8, stat, "pngTransmitted", castObj.pngTransmitted);
				memberToStr(8, stat, "pngReceived", castObj.pngReceived);
				memberToStr(8, stat, "pngDamaged", castObj.pngDamaged);
				memberToStr(8, stat, "pngMinTransitTime", castObj.pngMinTransitTime);
				memberToStr(8, stat, "pngMaxTransitTime", castObj.pngMaxTransitTime);
				memberToStr(8, stat, "pngAvgTransitTime", castObj.pngAvgTransitTime);
				memberToStr(8, stat, "pngStatisticType", castObj.pngStatisticType);
				memberToStr(4, stat, "prID", castObj.prID);
				memberToStr(8, stat, "prName1", castObj.prName1);
				memberToStr(8, stat, "prPercentAvailable", castObj.prPercentAvailable);
				if (castObj.pngNext != null)
				{
					memberToStr(12, stat, "pngNext", castObj.pngNext, 0, 1);
				}
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

	/**
	* Converter for the class "com.syrerio.itsrm.TStorm.common.ProbePing".
	*/
	public static class CnvtsComTivoliItsrmTStormCommonProbePing extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.ProbePing"};
		}

		/**
		 * ProbePing is not chained. Its many group members are each chains of their own and are
		 * rendered with memberToStrChain, except pbTPCServerEntityList and pbAlert, which use
		 * plain memberToStr.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		@SuppressWarnings({"boxing","unchecked"})
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
			boolean wholeChain)
		{
			if (obj != null && obj instanceof ProbePing)
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, 
					travers);
				ProbePing castObj = (ProbePing) obj;
				memberToStr(8, stat, "creator", castObj.creator);
				memberToStr(2, stat, "ID", castObj.ID);
				memberToStr(8, stat, "enabled", castObj.enabled);
				memberToStr(8, stat, "lastModified", castObj.lastModified);
				memberToStr(8, stat, "lastModUser", castObj.lastModUser);
				memberToStr(8, stat, "productCode", castObj.productCode);
				memberToStr(8, stat, "scheduleType", castObj.scheduleType);
				memberToStr(8, stat, "startYear", castObj.startYear);
				memberToStr(8, stat, "startMonth", castObj.startMonth);
				memberToStr(8, stat, "startDay", castObj.startDay);
				memberToStr(8, stat, "startHour", castObj.startHour);
				memberToStr(8, stat, "startMinute", castObj.startMinute);
				memberToStr(8, stat, "repeatType", castObj.repeatType);
				memberToStr(8, stat, "intervalType", castObj.intervalType);
				memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
				memberToStr(8, stat, "runSunday", castObj.runSunday);
				memberToStr(8, stat, "runMonday", castObj.runMonday);
				memberToStr(8, stat, "runTuesday", castObj.runTuesday);
				memberToStr(8, stat, "runWednesday", castObj.runWednesday);
				memberToStr(8, stat, "runThursday", castObj.runThursday);
				memberToStr(8, stat, "runFriday", castObj.runFriday);
				memberToStr(8, stat, "runSaturday", castObj.runSaturday);
				memberToStr(8, stat, "timezoneType", castObj.timezoneType);
				memberToStr(8, stat, "globalType", castObj.globalType);
				memberToStr(8, stat, "timezone", castObj.timezone);
				memberToStr(8, stat, "arguments", castObj.arguments);
				memberToStr(4, stat, "alertID", castObj.alertID);
				memberToStr(8, stat, "jobType", castObj.jobType);
				memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
				memberToStr(4, stat, "computerID", castObj.computerID);
				memberToStr(8, stat, "pbAllLibraries", castObj.pbAllLibraries);
				memberToStr(8, stat, "pbAllComputers", castObj.pbAllComputers);
				memberToStr(8, stat, "pbAllDiskArrays", castObj.pbAllDiskArrays);
				memberToStr(8, stat, "pbAllFabrics", castObj.pbAllFabrics);
				memberToStr(8, stat, "pbAllTPCServers", castObj.pbAllTPCServers);
				// This user name is logged at level 4 like the other names, so it appears at a
				// lower detail setting than most of the settings around it.
				memberToStr(4, stat, "pbBrocadeUserName", castObj.pbBrocadeUserName);
				memberToStr(8, stat, "pbAllHypervisors", castObj.pbAllHypervisors);
				memberToStr(8, stat, "validateIPs", castObj.validateIPs);
				memberToStr(8, stat, "errorsValidatingIPs", castObj.errorsValidatingIPs);
				memberToStrChain(12, stat, "pbComputers", castObj.pbComputers);
				memberToStrChain(12, stat, "pbComputerGroups", castObj.pbComputerGroups);
				memberToStrChain(12, stat, "pbClusters", castObj.pbClusters);
				memberToStrChain(12, stat, "pbDiskArrays", castObj.pbDiskArrays);
				memberToStrChain(12, stat, "pbDiskArrayGroups", castObj.pbDiskArrayGroups);
				memberToStrChain(12, stat, "pbFabrics", castObj.pbFabrics);
				memberToStrChain(12, stat, "pbFabricGroups", castObj.pbFabricGroups);
				memberToStr(12, stat, "pbTPCServerEntityList", castObj.pbTPCServerEntityList);
				memberToStrChain(12, stat, "pbLibraries", castObj.pbLibraries);
				memberToStrChain(12, stat, "pbLibrariesGroups", castObj.pbLibrariesGroups);
				memberToStrChain(12, stat, "pbSnmpCommunities", castObj.pbSnmpCommunities);
				memberToStr(12, stat, "pbAlert", castObj.pbAlert);
				memberToStrChain(12, stat, "pbManualSlpDAs", castObj.pbManualSlpDAs);
				memberToStrChain(12, stat, "pbSnmpIPAddresses", castObj.pbSnmpIPAddresses);
				memberToStrChain(12, stat, "pbHypervisors", castObj.pbHypervisors);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}
	}

}
