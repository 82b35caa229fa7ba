package com.syrerio.itsrm.logging;

public class CnvtsConvertersForDataServer {

/**
 * Converter for RespRUDBAsset records, which form a singly linked chain through rrdbaNext. It
 * reports itself as chainable and hands back rrdbaNext as the next element, so the caller can walk
 * the whole chain one node at a time.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespRUDBAsset extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset"};}
    public boolean allowsChaining( Object currentObj ) { return true; }
    public Object nextObjectInChain( Object currentObj ) { return ((com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset)currentObj).rrdbaNext; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // Anything that is not a RespRUDBAsset, including null, is printed by class name only.
        // This happens before the cast below, so a mismatched object never reaches that cast or
        // throws ClassCastException.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset) )
            return tsOnlyClassName( obj );

        // The state is created from the caller's detail, trunc and travers values, and every
        // member call below writes into it. It must exist before the first memberToStr call.
        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset)obj;

        memberToStr( 8, stat, "tpc_server_id",                 castObj.tpc_server_id);
        memberToStr( 8, stat, "display_tpc_server_name",       castObj.display_tpc_server_name);
        memberToStr( 8, stat, "rdbms_instance",                castObj.rdbms_instance);
        memberToStr( 8, stat, "rdbms_type",                    castObj.rdbms_type);

        memberToStr( 8, stat, "host_name",                     castObj.host_name);
        memberToStr( 8, stat, "version",                       castObj.version);
        memberToStr( 8, stat, "port",                          castObj.port);
        memberToStr( 8, stat, "home",                          castObj.home );
        memberToStr( 8, stat, "login",                         castObj.login );
        memberToStr( 8, stat, "probe_status",                  castObj.probe_status);
        memberToStr( 8, stat, "last_start_time",               castObj.last_start_time);
        memberToStr( 8, stat, "entity_probe_time",             castObj.entity_probe_time);

        memberToStr( 8, stat, "total_size",                    castObj.total_size);
        memberToStr( 8, stat, "file_capacity",                 castObj.file_capacity);
        memberToStr( 8, stat, "file_free_space",               castObj.file_free_space);
        memberToStr( 8, stat, "db_ts_count",                   castObj.db_ts_count);
        memberToStr( 8, stat, "file_count",                    castObj.file_count);
        memberToStr( 8, stat, "log_file_count",                castObj.log_file_count);

        memberToStr( 8, stat, "group",                         castObj.group);

        memberToStr( 8, stat, "total_capacity",                castObj.total_capacity);

        memberToStr( 8, stat, "totalDbms",                     castObj.totalDbms);
        memberToStr( 8, stat, "totalOracle",                   castObj.totalOracle);
        memberToStr( 8, stat, "totalUDB",                      castObj.totalUDB);
        memberToStr( 8, stat, "totalSQLServer",                castObj.totalSQLServer);
        memberToStr( 8, stat, "totalSybase",                   castObj.totalSybase);

        // The link is printed only when a next node exists, so the last node in the chain shows no
        // empty rrdbaNext entry. The link is printed with a different first argument and two extra
        // arguments, unlike the plain members above.
        if( castObj.rrdbaNext != null )
        memberToStr( 12, stat, "rrdbaNext",                    castObj.rrdbaNext, 0, 1);

        // Every converter in this file ends with the same finalize call and arguments, so all of
        // them format their output the same way.
        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}
/**
 * Converter for RespRUDBCapacity, chained through rrdbcNext. It follows the same pattern as the
 * RespRUDBAsset converter: type check, shared state, members, optional link, then finalize.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespRUDBCapacity extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity"};}
    public boolean allowsChaining( Object currentObj ) { return true; }
    public Object nextObjectInChain( Object currentObj ) { return ((com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity)currentObj).rrdbcNext; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // A wrong type or null gets only the class name, which keeps the cast below from ever
        // failing.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity) )
            return tsOnlyClassName( obj );

        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity)obj;

        memberToStr( 8, stat, "tpc_server_id",                 castObj.tpc_server_id);
        memberToStr( 8, stat, "display_tpc_server_name",       castObj.display_tpc_server_name);
        memberToStr( 8, stat, "rdbms_instance",                castObj.rdbms_instance);
        memberToStr( 8, stat, "rdbms_type",                    castObj.rdbms_type);
        memberToStr( 8, stat, "computer_name",                 castObj.computer_name);
        memberToStr( 8, stat, "total_size",                    castObj.total_size);
        memberToStr( 8, stat, "file_capacity",                 castObj.file_capacity);
        memberToStr( 8, stat, "file_free_space",               castObj.file_free_space);
        memberToStr( 8, stat, "db_ts_count",                   castObj.db_ts_count);
        memberToStr( 8, stat, "file_count",                    castObj.file_count);
        memberToStr( 8, stat, "log_file_count",                castObj.log_file_count);
        memberToStr( 8, stat, "group",                    castObj.group);
        memberToStr( 8, stat, "total_capacity",                castObj.total_capacity);
        memberToStr( 8, stat, "file_capacity_group",           castObj.file_capacity_group);
        memberToStr( 8, stat, "file_free_space_group",         castObj.file_free_space_group);
        memberToStr( 8, stat, "log_file_count_group",          castObj.log_file_count_group);

        // The link is added only when it is not null, so the tail of the chain ends without a link
        // entry.
        if( castObj.rrdbcNext != null )
        memberToStr( 12, stat, "rrdbcNext",                    castObj.rrdbcNext, 0, 1);

        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}

//subsystem monitoring
public static class CnvtsComTivoliItsrmTStormServerGuireqRespSubsystemPerformance extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespSubsystemPerformance"};}
    /**
     * Chaining is off, so nextObjectInChain returns null for every input and never casts its
     * argument.
     */
    public boolean allowsChaining( Object currentObj ) { return false; }
    public Object nextObjectInChain( Object currentObj ) { return null; }
}
/**
 * Converter for RespSubsystemExceptionPerformance. It has no chaining, so each object is printed
 * alone even though it lists many members.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespSubsystemExceptionPerformance extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespSubsystemExceptionPerformance"};}
    public boolean allowsChaining( Object currentObj ) { return false; }
    public Object nextObjectInChain( Object currentObj ) { return null; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // An object of another type, or null, gets its class name only, before any cast.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespSubsystemExceptionPerformance) )
            return tsOnlyClassName( obj );

        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespSubsystemExceptionPerformance castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespSubsystemExceptionPerformance)obj;

        // The first argument to memberToStr is not the same for every member here: some use 2 or 4
        // instead of 8. Keep each member's value when adding or moving lines.
        memberToStr( 4, stat, "subsystemId",           castObj.subsystemId);
        memberToStr( 8, stat, "time",                  castObj.time);
        memberToStr( 8, stat, "interval",              castObj.interval);
        memberToStr( 8, stat, "diskUtilization",       castObj.diskUtilization);
        memberToStr( 8, stat, "nvsFull",               castObj.nvsFull);
        memberToStr( 8, stat, "averageCacheHoldingTime", castObj.averageCacheHoldingTime);
        memberToStr( 8, stat, "ioRate",                castObj.ioRate);
        memberToStr( 8, stat, "dataRate",              castObj.dataRate);
        memberToStr( 8, stat, "vdiskIoRate",           castObj.vdiskIoRate);
        memberToStr( 8, stat, "vdiskMbsec",            castObj.vdiskMbsec);
        memberToStr( 8, stat, "mdiskIoRate",           castObj.mdiskIoRate);
        memberToStr( 8, stat, "mdiskMbsec",            castObj.mdiskMbsec);
        memberToStr( 2, stat, "componentId",           castObj.componentId);
        memberToStr( 8, stat, "metric",                castObj.metric);
        memberToStr( 8, stat, "measuredValue",         castObj.measuredValue);
        memberToStr( 8, stat, "errorLevel",            castObj.errorLevel);
        memberToStr( 8, stat, "warningLevel",          castObj.warningLevel);
        memberToStr( 4, stat, "crID",                  castObj.crID);
        memberToStr( 4, stat, "volumeId",              castObj.volumeId);
        memberToStr( 8, stat, "affectedHosts",         castObj.affectedHosts);

        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}

/**
 * Converter for RespRUAgent, chained through rruaNext.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespRUAgent extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent"};}
    public boolean allowsChaining( Object currentObj ) { return true; }
    public Object nextObjectInChain( Object currentObj ) { return ((com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent)currentObj).rruaNext; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // Non-matching objects and null fall back to the class name, so the cast below is reached
        // only for a RespRUAgent.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent) )
            return tsOnlyClassName( obj );

        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent)obj;

        // Member names are passed as literals, so "ip_addrress" here must match the field's name
        // as written. Renaming one side alone makes the label disagree with the field.
        memberToStr( 8, stat, "agent_name",              castObj.agent_name);
        memberToStr( 8, stat, "data_agent_status",       castObj.data_agent_status);
        memberToStr( 8, stat, "display_data_agent_status", castObj.display_data_agent_status);
        memberToStr( 8, stat, "data_agent_version",      castObj.data_agent_version);
        memberToStr( 8, stat, "fabric_agent_status",     castObj.fabric_agent_status);
        memberToStr( 8, stat, "display_fabric_agent_status", castObj.display_fabric_agent_status);
        memberToStr( 8, stat, "fabric_agent_version",    castObj.fabric_agent_version);
        memberToStr( 8, stat, "ip_addrress",             castObj.ip_addrress);
        memberToStr( 8, stat, "time_zone",               castObj.time_zone);
        memberToStr( 8, stat, "computer_id",             castObj.computer_id);
        memberToStr( 8, stat, "data_agent_port",         castObj.data_agent_port);
        memberToStr( 8, stat, "fabric_agent_port",       castObj.fabric_agent_port);
        memberToStr( 8, stat, "tpc_server_id",           castObj.tpc_server_id);
        memberToStr( 8, stat, "display_tpc_server_name", castObj.display_tpc_server_name);
        memberToStr( 8, stat, "cpu_architecture",        castObj.cpu_architecture);
        memberToStr( 8, stat, "display_cpu_architecture", castObj.display_cpu_architecture);
        memberToStr( 8, stat, "os_type",                 castObj.os_type);
        memberToStr( 8, stat, "display_os_type",         castObj.display_os_type);
        memberToStr( 8, stat, "no_data_agents",          castObj.no_data_agents);
        memberToStr( 8, stat, "no_data_agents_up",       castObj.no_data_agents_up);
        memberToStr( 8, stat, "no_data_agents_down",     castObj.no_data_agents_down);
        memberToStr( 8, stat, "no_data_agents_defected", castObj.no_data_agents_defected);
        memberToStr( 8, stat, "no_data_agents_upgrading", castObj.no_data_agents_upgrading);
        memberToStr( 8, stat, "no_data_agents_unreachable", castObj.no_data_agents_unreachable);
        memberToStr( 8, stat, "no_data_agents_upgrade_needed", castObj.no_data_agents_upgrade_needed);
        memberToStr( 8, stat, "no_data_agents_deleted",  castObj.no_data_agents_deleted);
        memberToStr( 8, stat, "no_fabric_agents",        castObj.no_fabric_agents);
        memberToStr( 8, stat, "no_fabric_agents_up",     castObj.no_fabric_agents_up);
        memberToStr( 8, stat, "no_fabric_agents_down",   castObj.no_fabric_agents_down);

        // The link is printed only for non-tail nodes. The walk itself is driven through
        // nextObjectInChain.
        if( castObj.rruaNext != null )
        memberToStr( 12, stat, "rruaNext",                 castObj.rruaNext, 0, 1);

        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}
/**
 * Converter for RespRUVolGroup. Chaining is off, so each object is printed on its own.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespRUVolGroup extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespRUVolGroup"};}
    public boolean allowsChaining( Object currentObj ) { return false; }
    public Object nextObjectInChain( Object currentObj ) { return null; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // Class name only for a wrong type or null, checked before the cast.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespRUVolGroup) )
            return tsOnlyClassName( obj );

        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespRUVolGroup castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespRUVolGroup)obj;

        // Members use different first arguments of 2, 4 and 8. Keep each member's value when
        // reordering these lines.
        memberToStr( 4, stat, "computerName",          castObj.computerName);
        memberToStr( 8, stat, "numOfVolumeGroups",     castObj.numOfVolumeGroups);
        memberToStr( 8, stat, "totalCapacity",         castObj.totalCapacity);
        memberToStr( 8, stat, "totalFreeSpace",        castObj.totalFreeSpace);
        memberToStr( 8, stat, "osType",                castObj.osType);
        memberToStr( 8, stat, "numOfDisks",            castObj.numOfDisks);
        memberToStr( 8, stat, "lastProbeTime",         castObj.lastProbeTime);
        memberToStr( 4, stat, "tpcServerName",              castObj.tpcServerName);
        memberToStr( 2, stat, "tpcServerID",           castObj.tpcServerID);

        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}

/**
 * Converter for RespQuotaViolation, chained through the field named next.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespQuotaViolation extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation"};}
    public boolean allowsChaining( Object currentObj ) { return true; }
    /**
     * This cast assumes currentObj is a RespQuotaViolation, so a caller must pass only objects of
     * the associated type.
     */
    public Object nextObjectInChain( Object currentObj ) { return ((com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation)currentObj).next; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // A wrong type or null gets only the class name, so no cast is attempted.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation) )
            return tsOnlyClassName( obj );

        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation)obj;

        memberToStr( 8, stat, "groupCreator",         castObj.groupCreator);
        memberToStr( 2, stat, "computerID",          castObj.computerID);
        memberToStr( 8, stat, "computer",            castObj.computer);
        memberToStr( 4, stat, "resourceID",          castObj.resourceID);
        memberToStr( 8, stat, "filesystem",          castObj.filesystem);
        memberToStr( 8, stat, "quotaCreator", castObj.quotaCreator);
        memberToStr( 4, stat, "quotaName",          castObj.quotaName);
        memberToStr( 8, stat, "quotaType",     castObj.quotaType);
        memberToStr( 8, stat, "userQuota",           castObj.userQuota);
        memberToStr( 4, stat, "quotaID",             castObj.quotaID);
        memberToStr( 4, stat, "statisticID",             castObj.statisticID);
        memberToStr( 8, stat, "user",             castObj.user);
        memberToStr( 4, stat, "userID",             castObj.userID);
        memberToStr( 4, stat, "userCID",         castObj.userCID);
        memberToStr( 8, stat, "spaceUsed",           castObj.spaceUsed);
        memberToStr( 8, stat, "threshold",       castObj.threshold);
        memberToStr( 8, stat, "percentage",   castObj.percentage);
        memberToStr( 8, stat, "numberTimes",   castObj.numberTimes);
        memberToStr( 8, stat, "fileCount",   castObj.fileCount);
        memberToStr( 8, stat, "directoryCount",   castObj.directoryCount);
        memberToStr( 8, stat, "totalSize",   castObj.totalSize);
        memberToStr( 8, stat, "largest",   castObj.largest);
        memberToStr( 8, stat, "secondLargest",   castObj.secondLargest);
        memberToStr( 8, stat, "firstAlertTime",   castObj.firstAlertTime);
        memberToStr( 8, stat, "lastAlertTime",   castObj.lastAlertTime);
        memberToStr( 8, stat, "notifyUser",   castObj.notifyUser);
        // The eight range entries are printed in pairs, count before size, from 1 to 8. Adding a
        // range means adding both a count line and a size line.
        memberToStr( 8, stat, "range1Count",   castObj.range1Count);
        memberToStr( 8, stat, "range1Size",   castObj.range1Size);
        memberToStr( 8, stat, "range2Count",   castObj.range2Count);
        memberToStr( 8, stat, "range2Size",   castObj.range2Size);
        memberToStr( 8, stat, "range3Count",   castObj.range3Count);
        memberToStr( 8, stat, "range3Size",   castObj.range3Size);
        memberToStr( 8, stat, "range4Count",   castObj.range4Count);
        memberToStr( 8, stat, "range4Size",   castObj.range4Size);
        memberToStr( 8, stat, "range5Count",   castObj.range5Count);
        memberToStr( 8, stat, "range5Size",   castObj.range5Size);
        memberToStr( 8, stat, "range6Count",   castObj.range6Count);
        memberToStr( 8, stat, "range6Size",   castObj.range6Size);
        memberToStr( 8, stat, "range7Count",   castObj.range7Count);
        memberToStr( 8, stat, "range7Size",   castObj.range7Size);
        memberToStr( 8, stat, "range8Count",   castObj.range8Count);
        memberToStr( 8, stat, "range8Size",   castObj.range8Size);
        // The link is printed only when a following violation exists.
        if( castObj.next != null )
        memberToStr( 12, stat, "next",                     castObj.next, 0, 1);

        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}

/**
 * Converter for RespSelectionObject, chained through next.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespSelectionObject extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject"};}
    public boolean allowsChaining( Object currentObj ) { return true; }
    public Object nextObjectInChain( Object currentObj ) { return ((com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject)currentObj).next; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // Non-matching objects and null return the class name only, before the cast.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject) )
            return tsOnlyClassName( obj );

        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject)obj;

        memberToStr( 8, stat, "selected",         castObj.selected);
        memberToStr( 2, stat, "ID",          castObj.ID);
        memberToStr( 4, stat, "CID",            castObj.CID);
        memberToStr( 4, stat, "DID",          castObj.DID);
        // The link is printed before the four arrays, so in the output it appears between the
        // scalar members and the array members.
        if( castObj.next != null )
        memberToStr( 12, stat, "next",                     castObj.next, 0, 1);

        // The four arrays are passed with the same first argument as the chain link, not the 8
        // used for the plain members.
        memberToStr( 12, stat, "stringArray",            castObj.stringArray);
        memberToStr( 12, stat, "longArray",             castObj.longArray);
        memberToStr( 12, stat, "stringIDArray",         castObj.stringIDArray);
        memberToStr( 12, stat, "intIDArray",        castObj.intIDArray);

        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}
/**
 * Converter for RespManNas, chained through mnNext.
 */
public static class CnvtsComTivoliItsrmTStormServerGuireqRespManNas extends com.syrerio.itsrm.logging.Cnvts.CnvtsBase
{
    public String[] getAssociatedObjectTypes() { return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespManNas"};}
    public boolean allowsChaining( Object currentObj ) { return true; }
    public Object nextObjectInChain( Object currentObj ) { return ((com.syrerio.itsrm.TStorm.server.guireq.RespManNas)currentObj).mnNext; }

    public StringBuffer toStr( java.util.List travers, Object obj, int detail, int trunc, Object[] reqdMembersKeys, Object[] reqdMembersTypes, boolean nextChainEl )
    {
        // A wrong type or null yields the class name only, before the cast.
        if( !(obj instanceof com.syrerio.itsrm.TStorm.server.guireq.RespManNas) )
            return tsOnlyClassName( obj );

        Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
        com.syrerio.itsrm.TStorm.server.guireq.RespManNas castObj = (com.syrerio.itsrm.TStorm.server.guireq.RespManNas)obj;

        memberToStr( 8, stat, "mnFiler",         castObj.mnFiler);
        memberToStr( 4, stat, "mnNetName",            castObj.mnNetName);
        memberToStr( 8, stat, "mnDomain",            castObj.mnDomain);
        memberToStr( 8, stat, "mnUnixComp",            castObj.mnUnixComp);
        memberToStr( 8, stat, "mnOsType",            castObj.mnOsType);
        memberToStr( 2, stat, "mnComputerID",            castObj.mnComputerID);
        memberToStr( 4, stat, "mnResourceID",            castObj.mnResourceID);
        // mnNext is printed only when it is set, so the last node in the chain has no link entry.
        if( castObj.mnNext != null )
        memberToStr( 12, stat, "mnNext", castObj.mnNext, 0, 1);

        return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
}
}
