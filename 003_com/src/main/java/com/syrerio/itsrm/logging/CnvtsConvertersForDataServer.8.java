package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.TStorm.common.FsNameList;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.common.GuiExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.HBA;
import com.syrerio.itsrm.TStorm.common.History;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.LunIDStorageType;
import com.syrerio.itsrm.TStorm.common.LunWWN;
import com.syrerio.itsrm.TStorm.common.MetricHistory;

import java.util.List;

// Nested converter classes that render common storage model objects to string form,
// each with its own member list.
public class CnvtsConvertersForDataServer
{
    /**
     * Convert, Object to String
     */
    public static class CnvtsComTivoliItsrmTStormCommonFsNameList extends Cnvts.CnvtsBase
    {
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.FsNameList"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return true;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return ((FsNameList)currentObj).nlNext;}
	    
		@Override
		public StringBuffer toStr
        (
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or foreign object is never cast; only its class name is rendered, so this
	        // converter can be handed any object without throwing.
	        if (obj == null || (!(obj instanceof FsNameList))) return tsOnlyClassName(obj);
                // The state is built before any member is added, and it carries detail, trunc and
                // travers for every memberToStr call below. Each call names its own minimum detail
                // level, such as 2, 4, 8 or 12, which gates whether that member is shown.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                FsNameList castObj = (FsNameList) obj;
                // Member: nlName, Minimum detailLevel: 4
                memberToStr(4, stat, "nlName", castObj.nlName);
                // Member: nlID, Minimum detailLevel: 2
                memberToStr(2, stat, "nlID", castObj.nlID);
                // Member: nlID2, Minimum detailLevel: 8
                memberToStr(8, stat, "nlID2", castObj.nlID2);
                // Member: nlID3, Minimum detailLevel: 8
                memberToStr(8, stat, "nlID3", castObj.nlID3);
                // Member: nlState, Minimum detailLevel: 8
                memberToStr(8, stat, "nlState", castObj.nlState);
                // Member: nlInfo, Minimum detailLevel: 8
                memberToStr(8, stat, "nlInfo", castObj.nlInfo);
                // Member: nlClusterID, Minimum detailLevel: 4
                memberToStr(4, stat, "nlClusterID", castObj.nlClusterID);
                // Member: nlClusterUID, Minimum detailLevel: 4
                memberToStr(4, stat, "nlClusterUID", castObj.nlClusterUID);
                // Member: nlCtlrID, Minimum detailLevel: 4
                memberToStr(4, stat, "nlCtlrID", castObj.nlCtlrID);
                // Member: nlClusterName, Minimum detailLevel: 4
                memberToStr(4, stat, "nlClusterName", castObj.nlClusterName);
                // Member: nlClusterDomain, Minimum detailLevel: 8
                memberToStr(8, stat, "nlClusterDomain", castObj.nlClusterDomain);
                // Member: nlHostName, Minimum detailLevel: 4
                memberToStr(4, stat, "nlHostName", castObj.nlHostName);
                // Member: nlName2, Minimum detailLevel: 8
                memberToStr(8, stat, "nlName2", castObj.nlName2);
                // Member: displayString, Minimum detailLevel: 8
                memberToStr(8, stat, "displayString", castObj.displayString);
                // Member: nlTimeStamp, Minimum detailLevel: 8
                memberToStr(8, stat, "nlTimeStamp", castObj.nlTimeStamp);
                // Member: nlTimeStamp1, Minimum detailLevel: 8
                memberToStr(8, stat, "nlTimeStamp1", castObj.nlTimeStamp1);
                // Member: nlInfo1, Minimum detailLevel: 8
                memberToStr(8, stat, "nlInfo1", castObj.nlInfo1);
                // Member: fsCapacity, Minimum detailLevel: 8
                memberToStr(8, stat, "fsCapacity", castObj.fsCapacity);
                // Member: fsFreespace, Minimum detailLevel: 8
                memberToStr(8, stat, "fsFreespace", castObj.fsFreespace);
                // Member: fsInForeignPolicy, Minimum detailLevel: 8
                memberToStr(8, stat, "fsInForeignPolicy", castObj.fsInForeignPolicy);
                // Member: fsWillBeExtended, Minimum detailLevel: 8
                memberToStr(8, stat, "fsWillBeExtended", castObj.fsWillBeExtended);
                // Member: fsGovernorLimited, Minimum detailLevel: 8
                memberToStr(8, stat, "fsGovernorLimited", castObj.fsGovernorLimited);
                // Member: nlNext, Minimum detailLevel: 12
                if (castObj.nlNext != null) memberToStr(12, stat, "nlNext", castObj.nlNext, 0, 1);
                // Member: ra, Minimum detailLevel: 12
                memberToStr(12, stat, "ra", castObj.ra);
                // Member: obj, Minimum detailLevel: 12
                memberToStr(12, stat, "obj", castObj.obj);
                // Members were added in the order listed above, so reordering the calls reorders
                // the output. The final arguments are passed exactly as in every other converter
                // here; change them only together with the other converters.
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonGroupDefinition extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.GroupDefinition"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return false;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return null;}

		@Override
		public StringBuffer toStr
		(
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-GroupDefinition argument yields only its class name, and the cast
	        // below is never reached.
	        if (obj == null || (!(obj instanceof GroupDefinition))) return tsOnlyClassName(obj);
                // The state is built before any member is added. Only ID is shown at detail 2; the
                // four chained lists need detail 12.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                GroupDefinition castObj = (GroupDefinition) obj;
                // Member: creator, Minimum detailLevel: 8
                memberToStr(8, stat, "creator", castObj.creator);
                // Member: ID, Minimum detailLevel: 2
                memberToStr(2, stat, "ID", castObj.ID);
                // Member: enabled, Minimum detailLevel: 8
                memberToStr(8, stat, "enabled", castObj.enabled);
                // Member: lastModified, Minimum detailLevel: 8
                memberToStr(8, stat, "lastModified", castObj.lastModified);
                // Member: lastModUser, Minimum detailLevel: 8
                memberToStr(8, stat, "lastModUser", castObj.lastModUser);
                // Member: productCode, Minimum detailLevel: 8
                memberToStr(8, stat, "productCode", castObj.productCode);
                // Member: groupType, Minimum detailLevel: 8
                memberToStr(8, stat, "groupType", castObj.groupType);
                // Member: maskList, Minimum detailLevel: 12
                memberToStrChain(12, stat, "maskList", castObj.maskList);
                // Member: members, Minimum detailLevel: 12
                memberToStrChain(12, stat, "members", castObj.members);
                // Member: DbTableSpaceGroups, Minimum detailLevel: 12
                memberToStrChain(12, stat, "DbTableSpaceGroups", castObj.DbTableSpaceGroups);
                // Member: DbTsReportingGroups, Minimum detailLevel: 12
                memberToStrChain(12, stat, "DbTsReportingGroups", castObj.DbTsReportingGroups);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonGuiExtensionPolicy extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.GuiExtensionPolicy"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return false;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return null;}

		@Override
		public StringBuffer toStr
		(
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-GuiExtensionPolicy argument yields only its class name, and the cast
	        // below is never reached.
	        if (obj == null || (!(obj instanceof GuiExtensionPolicy))) return tsOnlyClassName(obj);
                // The state is built before any member is added. At detail 4 only ID, alertID and
                // computerID appear. The nested policy, alert and filesystem members need detail
                // 12.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                GuiExtensionPolicy castObj = (GuiExtensionPolicy) obj;
                // Member: creator, Minimum detailLevel: 8
                memberToStr(8, stat, "creator", castObj.creator);
                // Member: ID, Minimum detailLevel: 2
                memberToStr(2, stat, "ID", castObj.ID);
                // Member: enabled, Minimum detailLevel: 8
                memberToStr(8, stat, "enabled", castObj.enabled);
                // Member: lastModified, Minimum detailLevel: 8
                memberToStr(8, stat, "lastModified", castObj.lastModified);
                // Member: lastModUser, Minimum detailLevel: 8
                memberToStr(8, stat, "lastModUser", castObj.lastModUser);
                // Member: productCode, Minimum detailLevel: 8
                memberToStr(8, stat, "productCode", castObj.productCode);
                // Member: scheduleType, Minimum detailLevel: 8
                memberToStr(8, stat, "scheduleType", castObj.scheduleType);
                // Member: startYear, Minimum detailLevel: 8
                memberToStr(8, stat, "startYear", castObj.startYear);
                // Member: startMonth, Minimum detailLevel: 8
                memberToStr(8, stat, "startMonth", castObj.startMonth);
                // Member: startDay, Minimum detailLevel: 8
                memberToStr(8, stat, "startDay", castObj.startDay);
                // Member: startHour, Minimum detailLevel: 8
                memberToStr(8, stat, "startHour", castObj.startHour);
                // Member: startMinute, Minimum detailLevel: 8
                memberToStr(8, stat, "startMinute", castObj.startMinute);
                // Member: repeatType, Minimum detailLevel: 8
                memberToStr(8, stat, "repeatType", castObj.repeatType);
                // Member: intervalType, Minimum detailLevel: 8
                memberToStr(8, stat, "intervalType", castObj.intervalType);
                // Member: intervalNumber, Minimum detailLevel: 8
                memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
                // Member: runSunday, Minimum detailLevel: 8
                memberToStr(8, stat, "runSunday", castObj.runSunday);
                // Member: runMonday, Minimum detailLevel: 8
                memberToStr(8, stat, "runMonday", castObj.runMonday);
                // Member: runTuesday, Minimum detailLevel: 8
                memberToStr(8, stat, "runTuesday", castObj.runTuesday);
                // Member: runWednesday, Minimum detailLevel: 8
                memberToStr(8, stat, "runWednesday", castObj.runWednesday);
                // Member: runThursday, Minimum detailLevel: 8
                memberToStr(8, stat, "runThursday", castObj.runThursday);
                // Member: runFriday, Minimum detailLevel: 8
                memberToStr(8, stat, "runFriday", castObj.runFriday);
                // Member: runSaturday, Minimum detailLevel: 8
                memberToStr(8, stat, "runSaturday", castObj.runSaturday);
                // Member: timezoneType, Minimum detailLevel: 8
                memberToStr(8, stat, "timezoneType", castObj.timezoneType);
                // Member: globalType, Minimum detailLevel: 8
                memberToStr(8, stat, "globalType", castObj.globalType);
                // Member: timezone, Minimum detailLevel: 8
                memberToStr(8, stat, "timezone", castObj.timezone);
                // Member: arguments, Minimum detailLevel: 8
                memberToStr(8, stat, "arguments", castObj.arguments);
                // Member: alertID, Minimum detailLevel: 4
                memberToStr(4, stat, "alertID", castObj.alertID);
                // Member: jobType, Minimum detailLevel: 8
                memberToStr(8, stat, "jobType", castObj.jobType);
                // Member: highRunNumber, Minimum detailLevel: 8
                memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
                // Member: computerID, Minimum detailLevel: 4
                memberToStr(4, stat, "computerID", castObj.computerID);
                // Member: gpPolicy, Minimum detailLevel: 12
                memberToStr(12, stat, "gpPolicy", castObj.gpPolicy);
                // Member: gpAlert, Minimum detailLevel: 12
                memberToStr(12, stat, "gpAlert", castObj.gpAlert);
                // Member: gpFilesystems, Minimum detailLevel: 12
                memberToStrChain(12, stat, "gpFilesystems", castObj.gpFilesystems);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonHBA extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.HBA"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return false;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return null;}

		@Override
		public StringBuffer toStr
		(
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-HBA argument yields only its class name, and the cast below is never
	        // reached.
	        if (obj == null || (!(obj instanceof HBA))) return tsOnlyClassName(obj);
                // The state is built before any member is added. All scalar members need detail 8,
                // and port needs 12.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                HBA castObj = (HBA) obj;
                // Member: strManufacturer, Minimum detailLevel: 8
                memberToStr(8, stat, "strManufacturer", castObj.strManufacturer);
                // Member: strModel, Minimum detailLevel: 8
                memberToStr(8, stat, "strModel", castObj.strModel);
                // Member: strModelDescription, Minimum detailLevel: 8
                memberToStr(8, stat, "strModelDescription", castObj.strModelDescription);
                // Member: strDriver, Minimum detailLevel: 8
                memberToStr(8, stat, "strDriver", castObj.strDriver);
                // Member: strDriverVersion, Minimum detailLevel: 8
                memberToStr(8, stat, "strDriverVersion", castObj.strDriverVersion);
                // Member: strFirmware, Minimum detailLevel: 8
                memberToStr(8, stat, "strFirmware", castObj.strFirmware);
                // Member: lNodeWWN, Minimum detailLevel: 8
                memberToStr(8, stat, "lNodeWWN", castObj.lNodeWWN);
                // Member: port, Minimum detailLevel: 12
                memberToStr(12, stat, "port", castObj.port);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonHistory extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.History"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return false;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return null;}

		@Override
		public StringBuffer toStr
		(
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-History argument yields only its class name, and the cast below is
	        // never reached.
	        if (obj == null || (!(obj instanceof History))) return tsOnlyClassName(obj);
                // The state is built before any member is added. Every member needs detail 8, so a
                // lower level shows none of them.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                History castObj = (History) obj;
                // Member: hsStatisticTime, Minimum detailLevel: 8
                memberToStr(8, stat, "hsStatisticTime", castObj.hsStatisticTime);
                // Member: hsAccumCount, Minimum detailLevel: 8
                memberToStr(8, stat, "hsAccumCount", castObj.hsAccumCount);
                // Member: hsStatisticType, Minimum detailLevel: 8
                memberToStr(8, stat, "hsStatisticType", castObj.hsStatisticType);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonLdapTree extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.LdapTree"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return true;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return ((LdapTree)currentObj).ltNext;}
	    
		@Override
		public StringBuffer toStr
        (
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-LdapTree argument yields only its class name, and the cast below is
	        // never reached.
	        if (obj == null || (!(obj instanceof LdapTree))) return tsOnlyClassName(obj);
                // The state is built before any member is added. Only ltTreeID is shown at detail
                // 2, and ltNext only at 12 when it is non-null.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                LdapTree castObj = (LdapTree) obj;
                // Member: ltTreeID, Minimum detailLevel: 2
                memberToStr(2, stat, "ltTreeID", castObj.ltTreeID);
                // Member: ltComputerID, Minimum detailLevel: 4
                memberToStr(4, stat, "ltComputerID", castObj.ltComputerID);
                // Member: ltLdapUser, Minimum detailLevel: 8
                memberToStr(8, stat, "ltLdapUser", castObj.ltLdapUser);
                // Member: ltComputerName, Minimum detailLevel: 4
                memberToStr(4, stat, "ltComputerName", castObj.ltComputerName);
                // Member: ltHasComputers, Minimum detailLevel: 8
                memberToStr(8, stat, "ltHasComputers", castObj.ltHasComputers);
                // Member: ltNext, Minimum detailLevel: 12
                if (castObj.ltNext != null) memberToStr(12, stat, "ltNext", castObj.ltNext, 0, 1);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonLogicalDisk extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.LogicalDisk"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return true;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return ((LogicalDisk)currentObj).ldNext;}

		@Override
		public StringBuffer toStr
		(
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-LogicalDisk argument yields only its class name, and the cast below is
	        // never reached.
	        if (obj == null || (!(obj instanceof LogicalDisk))) return tsOnlyClassName(obj);
                // The state is built before any member is added. Only ldParentLogicalDiskID is
                // shown at detail 2. Links and packed members need 12, and ldNext is skipped when
                // it is null.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                LogicalDisk castObj = (LogicalDisk) obj;
                // Member: ldPath, Minimum detailLevel: 8
                memberToStr(8, stat, "ldPath", castObj.ldPath);
                // Member: ldTruePath, Minimum detailLevel: 8
                memberToStr(8, stat, "ldTruePath", castObj.ldTruePath);
                // Member: ldCapacity, Minimum detailLevel: 8
                memberToStr(8, stat, "ldCapacity", castObj.ldCapacity);
                // Member: ldOverhead, Minimum detailLevel: 8
                memberToStr(8, stat, "ldOverhead", castObj.ldOverhead);
                // Member: ldParentLogicalDiskID, Minimum detailLevel: 2
                memberToStr(2, stat, "ldParentLogicalDiskID", castObj.ldParentLogicalDiskID);
                // Member: ldID, Minimum detailLevel: 4
                memberToStr(4, stat, "ldID", castObj.ldID);
                // Member: ldUseCount, Minimum detailLevel: 8
                memberToStr(8, stat, "ldUseCount", castObj.ldUseCount);
                // Member: ldType, Minimum detailLevel: 8
                memberToStr(8, stat, "ldType", castObj.ldType);
                // Member: ldStorageType, Minimum detailLevel: 8
                memberToStr(8, stat, "ldStorageType", castObj.ldStorageType);
                // Member: ldDiskDetectable, Minimum detailLevel: 8
                memberToStr(8, stat, "ldDiskDetectable", castObj.ldDiskDetectable);
                // Member: ldVdiskCopyId, Minimum detailLevel: 4
                memberToStr(4, stat, "ldVdiskCopyId", castObj.ldVdiskCopyId);
                // Member: ldIsPrimaryCopy, Minimum detailLevel: 8
                memberToStr(8, stat, "ldIsPrimaryCopy", castObj.ldIsPrimaryCopy);
                // Member: ldRaid, Minimum detailLevel: 8
                memberToStr(8, stat, "ldRaid", castObj.ldRaid);
                // Member: ldCopyServices, Minimum detailLevel: 8
                memberToStr(8, stat, "ldCopyServices", castObj.ldCopyServices);
                // Member: ldSpaceGuarantee, Minimum detailLevel: 8
                memberToStr(8, stat, "ldSpaceGuarantee", castObj.ldSpaceGuarantee);
                // Member: ldVolRaidLevel, Minimum detailLevel: 8
                memberToStr(8, stat, "ldVolRaidLevel", castObj.ldVolRaidLevel);
                // Member: lun_identity, Minimum detailLevel: 8
                memberToStr(8, stat, "lun_identity", castObj.lun_identity);
                // Member: ldMirrorCount, Minimum detailLevel: 8
                memberToStr(8, stat, "ldMirrorCount", castObj.ldMirrorCount);
                // Member: ldNewLogicalDisk, Minimum detailLevel: 8
                memberToStr(8, stat, "ldNewLogicalDisk", castObj.ldNewLogicalDisk);
                // Member: ldIsSwap, Minimum detailLevel: 8
                memberToStr(8, stat, "ldIsSwap", castObj.ldIsSwap);
                // Member: ldSnapSourceID, Minimum detailLevel: 4
                memberToStr(4, stat, "ldSnapSourceID", castObj.ldSnapSourceID);
                // Member: ldOldFlags, Minimum detailLevel: 8
                memberToStr(8, stat, "ldOldFlags", castObj.ldOldFlags);
                // Member: ldVolgroupID, Minimum detailLevel: 4
                memberToStr(4, stat, "ldVolgroupID", castObj.ldVolgroupID);
                // Member: ldOldVolgroupID, Minimum detailLevel: 4
                memberToStr(4, stat, "ldOldVolgroupID", castObj.ldOldVolgroupID);
                // Member: ldName, Minimum detailLevel: 4
                memberToStr(4, stat, "ldName", castObj.ldName);
                // Member: ldDeviceId, Minimum detailLevel: 4
                memberToStr(4, stat, "ldDeviceId", castObj.ldDeviceId);
                // Member: ldAggrName, Minimum detailLevel: 4
                memberToStr(4, stat, "ldAggrName", castObj.ldAggrName);
                // Member: ldNext, Minimum detailLevel: 12
                if (castObj.ldNext != null) memberToStr(12, stat, "ldNext", castObj.ldNext, 0, 1);
                // Member: ldNextMirror, Minimum detailLevel: 12
                memberToStrChain(12, stat, "ldNextMirror", castObj.ldNextMirror);
                // Member: ldCollectionList, Minimum detailLevel: 12
                memberToStrChain(12, stat, "ldCollectionList", castObj.ldCollectionList);
                // Member: ldFilesystem, Minimum detailLevel: 12
                memberToStrChain(12, stat, "ldFilesystem", castObj.ldFilesystem);
                // Member: ldRepoFilesystem, Minimum detailLevel: 12
                memberToStrChain(12, stat, "ldRepoFilesystem", castObj.ldRepoFilesystem);
                // Member: ldRanks, Minimum detailLevel: 12
                memberToStr(12, stat, "ldRanks", castObj.ldRanks);
                // Member: ldSnapSource, Minimum detailLevel: 12
                memberToStrChain(12, stat, "ldSnapSource", castObj.ldSnapSource);
                // Member: ldHostPaths, Minimum detailLevel: 12
                memberToStr(12, stat, "ldHostPaths", castObj.ldHostPaths);
                // Member: ldVgroup, Minimum detailLevel: 12
                memberToStrChain(12, stat, "ldVgroup", castObj.ldVgroup);
                // Member: ldLunWWNs, Minimum detailLevel: 12
                memberToStrChain(12, stat, "ldLunWWNs", castObj.ldLunWWNs);
                // Member: ldPackedCollectionList, Minimum detailLevel: 12
                memberToStr(12, stat, "ldPackedCollectionList", castObj.ldPackedCollectionList);
                // Member: ldPackedMirrors, Minimum detailLevel: 12
                memberToStr(12, stat, "ldPackedMirrors", castObj.ldPackedMirrors);
                // Member: ldPackedLunWWNs, Minimum detailLevel: 12
                memberToStr(12, stat, "ldPackedLunWWNs", castObj.ldPackedLunWWNs);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonLunIDStorageType extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.LunIDStorageType"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return false;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return null;}
		
		@Override
		public StringBuffer toStr
        (
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-LunIDStorageType argument yields only its class name, and the cast
	        // below is never reached.
	        if (obj == null || (!(obj instanceof LunIDStorageType))) return tsOnlyClassName(obj);
                // The state is built before any member is added. lunID needs detail 4 and
                // storageType needs 8.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                LunIDStorageType castObj = (LunIDStorageType) obj;
                // Member: lunID, Minimum detailLevel: 4
                memberToStr(4, stat, "lunID", castObj.lunID);
                // Member: storageType, Minimum detailLevel: 8
                memberToStr(8, stat, "storageType", castObj.storageType);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonLunWWN extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.LunWWN"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return true;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return ((LunWWN)currentObj).lwNext;}

		@Override
		public StringBuffer toStr
		(
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-LunWWN argument yields only its class name, and the cast below is
	        // never reached.
	        if (obj == null || (!(obj instanceof LunWWN))) return tsOnlyClassName(obj);
                // The state is built before any member is added. Only lwComputerID is shown at
                // detail 2, and lwNext only at 12 when it is non-null.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                LunWWN castObj = (LunWWN) obj;
                // Member: lwComputerID, Minimum detailLevel: 2
                memberToStr(2, stat, "lwComputerID", castObj.lwComputerID);
                // Member: lwLunID, Minimum detailLevel: 4
                memberToStr(4, stat, "lwLunID", castObj.lwLunID);
                // Member: lwHost, Minimum detailLevel: 8
                memberToStr(8, stat, "lwHost", castObj.lwHost);
                // Member: lwWWN, Minimum detailLevel: 8
                memberToStr(8, stat, "lwWWN", castObj.lwWWN);
                // Member: lwNext, Minimum detailLevel: 12
                if (castObj.lwNext != null) memberToStr(12, stat, "lwNext", castObj.lwNext, 0, 1);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}

	/**
	 * Convert, Object to String
	 */
	public static class CnvtsComTivoliItsrmTStormCommonMetricHistory extends Cnvts.CnvtsBase
	{
	    @Override
	    public String[] getAssociatedObjectTypes(){return new String[] {"com.syrerio.itsrm.TStorm.common.MetricHistory"};}
	    
	    @Override
	    public boolean allowsChaining(Object currentObj){return false;}
	    @Override
	    public Object nextObjectInChain(Object currentObj){return null;}

		@Override
		public StringBuffer toStr
		(
		List travers,          /*Chain of objects being traversed   */
		Object obj,            /*Object to be converted             */
		int    detail,         /*Detail level                       */
		int    trunc,          /*Truncation limit for the output    */
		Object[] mapKeys,      /*Not used here                      */
		Object[] exclMapKeys,  /*Not used here                      */
		boolean  wholeChain    /*Not used here                      */
		) 
		{
	        // A null or non-MetricHistory argument yields only its class name, and the cast below
	        // is never reached.
	        if (obj == null || (!(obj instanceof MetricHistory))) return tsOnlyClassName(obj);
                // The state is built before any member is added. legendId needs detail 4; the
                // other members need 8.
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                MetricHistory castObj = (MetricHistory) obj;
                // Member: legendId, Minimum detailLevel: 4
                memberToStr(4, stat, "legendId", castObj.legendId);
                // Member: metricTime, Minimum detailLevel: 8
                memberToStr(8, stat, "metricTime", castObj.metricTime);
                // Member: metricValue, Minimum detailLevel: 8
                memberToStr(8, stat, "metricValue", castObj.metricValue);
                // Member: legend, Minimum detailLevel: 8
                memberToStr(8, stat, "legend", castObj.legend);
                return finalizeObjectProcessing(stat, obj, "[]", 1, false);
	    }
	}
}
