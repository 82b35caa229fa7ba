package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.ComputerLicenseNode;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.LockRequestor;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.common.Rename;
import java.util.List;
import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.San.common.RULun;
import com.syrerio.itsrm.San.common.VDiskToVolume;
import com.syrerio.itsrm.TStorm.common.AccessLoad;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.TimestampedNameList;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Constraint;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.DirGroup;
import com.syrerio.itsrm.TStorm.common.DirSpace;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.DiskPath;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.ExtAccess;
import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.FileAttrList;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.FileSummary;
import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.TStorm.common.FileTypeSummary;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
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
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.Multipath;
import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.common.NativeAgentDeploy;
import com.syrerio.itsrm.TStorm.common.NativeAgentValidationList;
import com.syrerio.itsrm.TStorm.common.PingHist;
import com.syrerio.itsrm.TStorm.common.PingReport;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.TStorm.common.Quota;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.RUCapacityBean;
import com.syrerio.itsrm.TStorm.common.RUHypervisorBean;
import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.common.Report;
import com.syrerio.itsrm.TStorm.common.RespFileTypes;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean;
import com.syrerio.itsrm.TStorm.common.RUSubsystemBean;
import com.syrerio.itsrm.TStorm.common.SDirectory;
import com.syrerio.itsrm.TStorm.common.Scan;
import com.syrerio.itsrm.TStorm.common.Script;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.common.SFileCandidate;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.common.SpaceUsage;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.TStorm.common.UpTimeReport;
import com.syrerio.itsrm.TStorm.common.Upgrade;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.common.VMWareMappingToHypervisorStorage;
import com.syrerio.itsrm.TStorm.common.VMWareUnusedVMDiskFile;
import com.syrerio.itsrm.TStorm.common.VMWareVM;
import com.syrerio.itsrm.TStorm.common.VMwareDiskMappingToHypervisor;
import com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.server.guireq.fabric.reports.RespFabricAssets;
import com.ibm.tpc.server.guireq.fabric.reports.RespPortConnections;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.common.VolumeGroup;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.AgtStatusResp;
import com.syrerio.itsrm.agent.req.HostAndPort;
import com.syrerio.itsrm.agent.req.KillJobReq;
import com.syrerio.itsrm.agent.req.RunReq;
import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.common.CBData;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataReq;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.ControlFile;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.DepTable;
import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.server.guireq.DatabaseSize;
import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.Db.server.guireq.RespDbDevice;
import com.syrerio.itsrm.Db.server.guireq.RespDbFile;
import com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation;
import com.syrerio.itsrm.Db.server.guireq.RespDbSummary;
import com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace;
import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.Nas.agent.netware.DeviceContainer;
import com.syrerio.itsrm.Nas.agent.netware.DeviceContainerHolder;
import com.syrerio.itsrm.Nas.agent.netware.DeviceInfo;
import com.syrerio.itsrm.Nas.agent.netware.DeviceRAID;
import com.syrerio.itsrm.Nas.agent.netware.DevicesList;
import com.syrerio.itsrm.Nas.agent.netware.PartitionContainer;
import com.syrerio.itsrm.Nas.agent.netware.PartitionContainerHolder;
import com.syrerio.itsrm.Nas.agent.netware.PartitionInfo;
import com.syrerio.itsrm.Nas.agent.netware.PartitionsList;
import com.syrerio.itsrm.Nas.agent.netware.Pool;
import com.syrerio.itsrm.Nas.agent.netware.PoolHolder;
import com.syrerio.itsrm.Nas.agent.netware.PoolHolderHolder;
import com.syrerio.itsrm.Nas.agent.netware.PtnVolumeContainer;
import com.syrerio.itsrm.Nas.agent.netware.PtnVolumeInfo;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.San.server.guireq.RespEndToEnd;
import com.syrerio.itsrm.San.server.guireq.RespRUTape;
import com.syrerio.itsrm.pm.common.CollectionServiceReq;
import com.syrerio.itsrm.pm.common.DBInfo;
import com.syrerio.itsrm.pm.common.FSInfo;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.pm.common.PerfThresholdServiceReq;
import com.syrerio.itsrm.pm.common.ReportingServiceReq;
import com.syrerio.itsrm.pm.common.ThresholdReportReq;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.San.server.guireq.RespTape;
import com.syrerio.itsrm.scheduler.DeviceJobComplete;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.server.guireq.AgentInfo;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.server.guireq.AlertLog;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentHBAInfo;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.server.guireq.RUDashTotalsRow;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.server.guireq.SignonResp;
import com.syrerio.itsrm.server.guireq.SmtpSettings;
import com.syrerio.itsrm.server.guireq.SnmpDestination;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.server.guireq.UserPreferencesSM;
import com.syrerio.itsrm.server.req.AMRegistrationReq;
import com.syrerio.itsrm.server.req.AgentCommandReq;
import com.syrerio.itsrm.server.req.AgentRegReq;
import com.syrerio.itsrm.server.req.AgentStateReq;
import com.syrerio.itsrm.server.req.AgentToAgentReq;
import com.syrerio.itsrm.TStorm.agent.probe.ClusterResource;
import com.syrerio.itsrm.TStorm.agent.probe.LinuxDevice;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.server.req.CimomManagedDeviceReq;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.server.req.EndpointManagerDataResp;
import com.syrerio.itsrm.server.req.ExtendedAgentDataReq;
import com.syrerio.itsrm.server.req.GuiToAgentReq;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.server.req.UninstallAgentReq;
import com.syrerio.itsrm.server.req.UserPrefUpdReq;
import com.syrerio.itsrm.server.req.VMWareManagedDeviceReq;
import com.syrerio.itsrm.TStorm.server.agentreq.LunProvReq;
import com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceJobStatusRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiMetricsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiUpdateReq;
import com.syrerio.itsrm.TStorm.server.guireq.ListComponentReq;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.TStorm.server.guireq.RespAgent;
import com.syrerio.itsrm.TStorm.server.guireq.RespCIMOM;
import com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation;
import com.syrerio.itsrm.TStorm.server.guireq.RespDirectory;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileSize;
import com.syrerio.itsrm.TStorm.server.guireq.RespSubsystemPerformance;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAssetSpace;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace;
import com.syrerio.itsrm.TStorm.server.guireq.SampleReq;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.TStorm.server.svp.Aggregation;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.TStorm.server.svp.TimeDistAggregation;


/**
 * Holds the detail-level constants and a table of log data converter class names. The class has no
 * instance state, so everything here is reached statically. Each converters entry is written in
 * the binary-name form, with '$' between the outer and nested class name. That is the form
 * Class.forName accepts for a nested class; the dotted source form would not resolve there. An
 * entry added in dotted form, misspelled, or with wrong case fails only when that string is looked
 * up, not at compile time. The array is declared as Object[] and is neither final nor wrapped, so
 * any code can swap its elements or reassign the field. Code reading it therefore cannot assume
 * every element is a String or that the set stays fixed. Order in the array carries no meaning
 * visible here. Entries are grouped roughly by package, but index positions are not referred to
 * anywhere in this class.
 */
public class CnvtsConvertersForDataServer
{

	// Constants for the various levels of detail.
	public static final int DETAIL_FOR_SIMPLE		= 0x08;
	/**
	 * Built from the simple level so that moving DETAIL_FOR_SIMPLE moves this level with it. With
	 * the values here it is 0x08 + 0x04 = 0x0C, which is 12. Because 0x08 and 0x04 share no bits,
	 * the addition gives the same result as OR-ing them. So if these levels are ever tested
	 * bitwise, 12 contains both the DETAIL_FOR_SIMPLE bit (8) and the DETAIL_FOR_ID bit (4). If
	 * they are compared numerically instead, 12 is the largest of the four, so a greater-or-equal
	 * test against SIMPLE also passes for COMPLEX. Changing SIMPLE to a value whose low bits
	 * overlap 0x04 would make the sum differ from the OR and break the bitwise reading.
	 */
	public static final int DETAIL_FOR_COMPLEX		= DETAIL_FOR_SIMPLE + 0x04;
	/**
	 * Half of DETAIL_FOR_SIMPLE, found by a right shift: 0x08 >> 1 = 0x04, which is 4. The shift
	 * drops the low bit, so an odd SIMPLE would lose precision; with SIMPLE as 8 nothing is lost.
	 * It is also the low part of DETAIL_FOR_COMPLEX, so both constants change together if SIMPLE
	 * changes.
	 */
	public static final int DETAIL_FOR_ID			= DETAIL_FOR_SIMPLE >> 1;
	/**
	 * Half of DETAIL_FOR_ID again, so a quarter of SIMPLE: 0x04 >> 1 = 0x02, which is 2. Ordering
	 * with the current values is MAINID 2 < ID 4 < SIMPLE 8 < COMPLEX 12. Each level is a single
	 * distinct bit except COMPLEX. If SIMPLE were set below 4, this shift would reach 0 and the
	 * level would no longer be distinct from "no detail".
	 */
	public static final int DETAIL_FOR_MAINID		= DETAIL_FOR_ID >> 1;

	/** Names of the log data converter classes.*/
	public static Object[] converters = new Object[] {
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonChartOptions",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonComputerLicenseNode",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonCreateHeader",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonGroup",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonGroup2Res",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonLinkedInteger",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonLockRequestor",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonLockResource",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonMutableBoolean",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonNameList",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonReadLogRequest",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonReadLogResponse",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonRename",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonScheduleHeader",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonSoftwareVersion",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmCommonTimestampedNameList",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSanCommonLun",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSanCommonRULun",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSanCommonVDiskToVolume",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonAccessLoad",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonAgentScan",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonAlertHeader",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonBackupAction",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonBackupHeader",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonBatchReport",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonByteBuffer",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonChunk",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonChunkCollection",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonCimomConfig",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonCluster",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonColumnDescriptor",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonColumnFilter",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonColumnFilterValue",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonCompHist",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonComputer",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonConstraint",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonController",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonCuStatDef",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonCuStatResults",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDevAccess",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDevice",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDirGroup",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDirSpace",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDisk",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDiskHistory",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDiskPath",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonDomain",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonEntityWWPN",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonExport",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonExtAccess",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonExtensionPolicy",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFileAttributes",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFileAttrList",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFileSummary",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFilesystem",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFileType",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFileTypeSummary",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFoundComputer",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonFsNameList",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonGroupDefinition",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonGuiExtensionPolicy",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonHBA",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonHistory",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonLdapTree",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonLogicalDisk",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonLunIDStorageType",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonLunWWN",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonMetricHistory",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonMonDirSpec",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonMultipath",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonNasFilerAdmin",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonNasFilesystem",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonNativeAgentDeploy",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonNativeAgentValidationList",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonPingHist",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonPingReport",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonProbePing",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonProfile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonQuota",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonQuotaDefinition",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonRank",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonReport",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonRespFileTypes",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonResultsByFS",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonRUCapacityBean",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonRUHypervisorBean",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonRULogicalVolumeBean",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonRUSubsystemBean",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonScan",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonScript",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSDirectory",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSettings",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSFile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSFileCandidate",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonShare",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSMonDir",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSpaceHistory",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSpaceUsage",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSSizeDist",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSSummary",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSSummaryHist",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSTimeDist",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSUGHist",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonSUserOrGroup",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonUpgrade",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonUpTimeReport",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonUserOrGroup",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonVMwareDiskMappingToHypervisor",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonVMWareMappingToHypervisorStorage",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonVMWareUnusedVMDiskFile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonVMwareVirtualMachine",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonVMWareVM",
    "com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonVolGroup",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormCommonVolumeGroup",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComIbmTpcGuiPlannerIntegratedPlannerInvoker",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComIbmTpcServerGuireqFabricReportsRespFabricAssets",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComIbmTpcServerGuireqFabricReportsRespPortConnections",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmAgentReqAgentRequestData",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmAgentReqAgtStatusResp",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmAgentReqHostAndPort",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmAgentReqKillJobReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmAgentReqRunReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmChargeBackCommonCBConfig",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmChargeBackCommonCBData",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmChargeBackServerGuireqCBDataReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmChargeBackServerGuireqCBDataResp",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonAgentDbScan",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonArchLogDir",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonControlFile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonDatabase",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonDataFile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonDepTable",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonDevice",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonLinkedResource",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonLogFile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonLogGroup",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonMonTableSpec",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonRdbms",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonResultsByTs",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonSegment",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonTable",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbCommonTablespace",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqDatabaseSize",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespDbCapacity",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespDbDevice",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespDbFile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespDbQuotaViolation",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespDbSummary",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespDbUserSpace",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespSegment",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmDbServerGuireqRespTable",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmIdentityHardwareID",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmJobsStartedJob",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmJobsJobRun",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareDeviceContainer",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareDeviceContainerHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareDeviceInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareDeviceRAID",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareDevicesList",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePartitionContainer",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePartitionContainerHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePartitionInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePartitionsList",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePool",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePoolHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePoolHolderHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePtnVolumeContainer",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwarePtnVolumeInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareVolState",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareVolStateHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareVolStateHolderHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareVolumeHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareVolumeHolderHolder",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasAgentNetwareVolumeInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasCommonDiscoveryData",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasCommonNasFiler",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasCommonNetAppQuota",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasCommonNetAppQuotaResults",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmNasCommonQuotaRetrievalReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonAdvisorServiceReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonAssocDataContainerReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonCollectionServiceReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonDBInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonFSInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonPerfReport",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonPerfThresholdServiceReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonReportingServiceReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonThresholdReportReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmPmCommonWorkloadProfileServiceReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmRequestCheckedRequest",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmRequestRequest",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmRequestResponse",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmRequestStateChangeReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSanServerGuireqRespEndToEnd",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSanServerGuireqRespRUTape",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSanServerGuireqRespStorageSpace",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSanServerGuireqRespTape",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSchedulerDeviceJobComplete",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSchedulerSchHistoryJobNode",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmSchedulerSchHistoryRequestNode",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqAgentInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqAlertDefinition",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqAlertEmail",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqAlertLog",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqAlertLogReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqConfigSettings",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqDashTotalsRow",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqGComputer",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqInbandFabricAgentHBAInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqInbandFabricAgentInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqOutOfBandFabricAgentInfo",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqPartitionedReport",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqResourceAttribute",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqRUDashTotalsRow",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqSignonResp",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqSmtpSettings",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqSnmpDestination",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqUserPreferences",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerGuireqUserPreferencesSM",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqAgentCommandReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqAgentRegReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqAgentStateReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqAgentToAgentReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqAMRegistrationReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqCimomManagedDeviceReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqComputerID",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqEndpointManagerDataResp",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqExtendedAgentDataReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqGuiInfoReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqGuiToAgentReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqServerStatusResp",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqUninstallAgentReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqUserPrefUpdReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmServerReqVMWareManagedDeviceReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormAgentProbeClusterResource",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormAgentProbeLinuxDevice",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormAgentProbeNetworkName",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerAgentreqDiscoveryData",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerAgentreqLunProvReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerAgentreqManNasReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerAgentreqScanDefReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqDeviceJobStatusRequest",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqGuiChartSettingsReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqGuiInfoReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqGuiListReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqGuiMetricsReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqGuiSavedReportReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqGuiSelectionReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqGuiUpdateReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqListComponentReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqReportPrefs",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespAgent",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespCIMOM",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespConstraintViolation",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespDirectory",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespFile",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespFileSize",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespFSspace",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespManNas",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespQuotaViolation",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespRUAgent",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespRUDBAsset",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespRUDBCapacity",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespRUVolGroup",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespSelectionObject",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespSubsystemExceptionPerformance",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespSubsystemPerformance",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespUserAsset",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespUserAssetSpace",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqRespUserSpace",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqSampleReq",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerGuireqSelectionObjectBean",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerSvpAggregation",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerSvpSummaryAggregation",
		"com.syrerio.itsrm.logging.CnvtsConvertersForDataServer$CnvtsComTivoliItsrmTStormServerSvpTimeDistAggregation"
	};
  public static int loadConverters() {
    // Only objects whose class names begin with these prefixes are treated as of interest to the
    // conversion framework.
    Cnvts.setPackagesOfInterest(new String[] {"com.ibm.", "com.syrerio."});
    // With reflection turned off, an object of interest that has no registered converter is not
    // walked field by field here, so each type that needs field output must have its own converter
    // class below.
    Cnvts.setUseReflectForObjectsWithoutConverter(false);
    // The field "converters" is not declared in this class, so it must come from elsewhere in
    // Cnvts scope; the package and reflection settings are applied before loading so that the
    // loaded converters see them.
    return Cnvts.loadConverters(converters);
  }

  // start of converters for Common Itsrm classes

  public static class CnvtsComTivoliItsrmCommonChartOptions
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ChartOptions"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      // The null check is redundant with instanceof but kept explicit; a null or foreign object
      // yields only its class name instead of a cast failure.
      if (obj == null || !(obj instanceof ChartOptions)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ChartOptions castObj = (ChartOptions) obj;
      // The first argument of memberToStr is a per-field level (2, 4, 8 or 12); the same level is
      // reused for fields of similar weight, with 12 for nested objects and links.
      memberToStr(8, stat, "maximumCharts", castObj.maximumCharts);
      memberToStr(8, stat, "maxPerChart", castObj.maxPerChart);
      memberToStr(8, stat, "xaxisScale", castObj.xaxisScale);
      memberToStr(8, stat, "trends", castObj.trends);
      memberToStr(8, stat, "hoverText", castObj.hoverText);
      memberToStr(8, stat, "chartType", castObj.chartType);
      memberToStr(8, stat, "title", castObj.title);
      memberToStr(
          8, stat, "isTitleCustomizable", castObj.isTitleCustomizable);
      // The "[]" argument gives the delimiters that wrap this object's members; the trailing 1 and
      // false are passed unchanged by every converter in this file.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonComputerLicenseNode
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ComputerLicenseNode"};
    }

    public boolean allowsChaining(Object currentObj) {
      // Chaining is allowed so that a whole license list can be walked node by node through
      // nextObjectInChain, which ends when nextElement is null.
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      // This cast assumes the framework only calls this hook with a ComputerLicenseNode; any other
      // object would throw ClassCastException.
      Object next = ((ComputerLicenseNode) currentObj).nextElement;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof ComputerLicenseNode)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ComputerLicenseNode castObj = (ComputerLicenseNode) obj;
      memberToStr(2, stat, "computerID", castObj.computerID);
      // The next link is skipped when null, so the last node in a chain prints no nextElement
      // entry at all rather than a null one; every chained converter below follows the same
      // pattern.
      if (castObj.nextElement != null) {
        memberToStr(
            12, stat, "nextElement", castObj.nextElement, 0, 1);
      }
      memberToStr(12, stat, "productState", castObj.productState);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonCreateHeader
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.CreateHeader"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof CreateHeader)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      CreateHeader castObj = (CreateHeader) obj;
      memberToStr(8, stat, "creator", castObj.creator);
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(8, stat, "enabled", castObj.enabled);
      memberToStr(8, stat, "lastModified", castObj.lastModified);
      memberToStr(8, stat, "lastModUser", castObj.lastModUser);
      memberToStr(8, stat, "productCode", castObj.productCode);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonGroup
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.Group"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((Group) currentObj).grpNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof Group)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      Group castObj = (Group) obj;
      memberToStr(2, stat, "grpGroupID", castObj.grpGroupID);
      memberToStr(8, stat, "grpCreator", castObj.grpCreator);
      memberToStr(8, stat, "grpShareMode", castObj.grpShareMode);
      memberToStr(8, stat, "grpType", castObj.grpType);
      memberToStr(8, stat, "grpFlags", castObj.grpFlags);
      if (castObj.grpNext != null) {
        memberToStr(12, stat, "grpNext", castObj.grpNext, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonGroup2Res
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.Group2Res"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof Group2Res)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      Group2Res castObj = (Group2Res) obj;
      // Each resource entry prints its own id at level 2 and the group and parent ids at level 4,
      // matching how other converters here rank identifiers above plain fields.
      memberToStr(2, stat, "g2resResourceID", castObj.g2resResourceID);
      memberToStr(4, stat, "g2resGroupID", castObj.g2resGroupID);
      memberToStr(4, stat, "g2resParentID", castObj.g2resParentID);
      memberToStr(
          8, stat, "g2resResourceType", castObj.g2resResourceType);
      memberToStr(8, stat, "g2resIndicator", castObj.g2resIndicator);
      memberToStr(8, stat, "g2resAncestors", castObj.g2resAncestors);
      memberToStr(4, stat, "groupName", castObj.groupName);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonLinkedInteger
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.LinkedInteger"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((LinkedInteger) currentObj).next;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof LinkedInteger)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      LinkedInteger castObj = (LinkedInteger) obj;
      memberToStr(8, stat, "value", castObj.value);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonLockRequestor
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.LockRequestor"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((LockRequestor) currentObj).lrqNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof LockRequestor)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      LockRequestor castObj = (LockRequestor) obj;
      memberToStr(8, stat, "lrqTimestamp", castObj.lrqTimestamp);
      memberToStr(8, stat, "lrqLockType", castObj.lrqLockType);
      memberToStr(8, stat, "lrqHaveLock", castObj.lrqHaveLock);
      if (castObj.lrqNext != null) {
        memberToStr(12, stat, "lrqNext", castObj.lrqNext, 0, 1);
      }
      // The holding thread is printed after the next link, so the link is listed before the thread
      // in the output.
      memberToStr(12, stat, "lrqThread", castObj.lrqThread);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonLockResource
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.LockResource"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((LockResource) currentObj).lrsNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof LockResource)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      LockResource castObj = (LockResource) obj;
      memberToStr(2, stat, "lrsProductID", castObj.lrsProductID);
      memberToStr(8, stat, "lrsResource", castObj.lrsResource);
      if (castObj.lrsNext != null) {
        // Only the first link is printed, with the extra 0 and 1 arguments; following the rest of
        // the resource list is left to the chaining hooks above, so one node's output does not
        // nest the whole list.
        memberToStr(12, stat, "lrsNext", castObj.lrsNext, 0, 1);
      }
      // These three lists are written with memberToStrChain, so each one is printed by following
      // its own chain, while lrsNext is printed only as a single linked element.
      memberToStrChain(12, stat, "lrsHolders", castObj.lrsHolders);
      memberToStrChain(
          12, stat, "lrsWaitersHead", castObj.lrsWaitersHead);
      memberToStrChain(
          12, stat, "lrsWaitersTail", castObj.lrsWaitersTail);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonMutableBoolean
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.MutableBoolean"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof MutableBoolean)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      MutableBoolean castObj = (MutableBoolean) obj;
      memberToStr(8, stat, "value", castObj.value);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonNameList
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.NameList"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    public Object nextObjectInChain(Object currentObj) {
      Object next = ((NameList) currentObj).nlNext;
      return next;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof NameList)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      NameList castObj = (NameList) obj;
      memberToStr(4, stat, "nlName", castObj.nlName);
      memberToStr(2, stat, "nlID", castObj.nlID);
      memberToStr(8, stat, "nlID2", castObj.nlID2);
      memberToStr(8, stat, "nlID3", castObj.nlID3);
      memberToStr(8, stat, "nlState", castObj.nlState);
      memberToStr(8, stat, "nlInfo", castObj.nlInfo);
      memberToStr(4, stat, "nlClusterID", castObj.nlClusterID);
      memberToStr(4, stat, "nlClusterUID", castObj.nlClusterUID);
      memberToStr(4, stat, "nlCtlrID", castObj.nlCtlrID);
      memberToStr(4, stat, "nlClusterName", castObj.nlClusterName);
      memberToStr(8, stat, "nlClusterDomain", castObj.nlClusterDomain);
      memberToStr(4, stat, "nlHostName", castObj.nlHostName);
      memberToStr(8, stat, "nlName2", castObj.nlName2);
      memberToStr(8, stat, "displayString", castObj.displayString);
      memberToStr(8, stat, "nlTimeStamp", castObj.nlTimeStamp);
      memberToStr(8, stat, "nlTimeStamp1", castObj.nlTimeStamp1);
      memberToStr(8, stat, "nlInfo1", castObj.nlInfo1);
      memberToStr(8, stat, "nlName3", castObj.nlName3);
      memberToStr(8, stat, "nlName4", castObj.nlName4);
      memberToStr(8, stat, "nlTimeZoneID", castObj.nlTimeZoneID);
      if (castObj.nlNext != null) {
        memberToStr(12, stat, "nlNext", castObj.nlNext, 0, 1);
      }
      // ra and obj are nested objects at level 12 and are rendered by whatever converter applies
      // to their runtime type.
      memberToStr(12, stat, "ra", castObj.ra);
      memberToStr(12, stat, "obj", castObj.obj);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonReadLogRequest
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ReadLogRequest"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof ReadLogRequest)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ReadLogRequest castObj = (ReadLogRequest) obj;
      memberToStr(4, stat, "name", castObj.name);
      memberToStr(8, stat, "direction", castObj.direction);
      memberToStr(8, stat, "searchFor", castObj.searchFor);
      memberToStr(8, stat, "linesDesired", castObj.linesDesired);
      // position is printed at level 12 like other nested members, so its output depends on the
      // converter for its runtime type.
      memberToStr(12, stat, "position", castObj.position);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonReadLogResponse
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.ReadLogResponse"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof ReadLogResponse)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      ReadLogResponse castObj = (ReadLogResponse) obj;
      memberToStr(8, stat, "status", castObj.status);
      memberToStr(8, stat, "foundIndex", castObj.foundIndex);
      memberToStr(8, stat, "foundOffset", castObj.foundOffset);
      // The line array and the start and end values are printed at level 12, the level this file
      // uses for nested values.
      memberToStr(12, stat, "lineArray", castObj.lineArray);
      memberToStr(12, stat, "start", castObj.start);
      memberToStr(12, stat, "end", castObj.end);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

  public static class CnvtsComTivoliItsrmCommonRename
      extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.common.Rename"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(
        List travers,
        Object obj,
        int detail,
        int trunc,
        Object[] mapKeys,
        Object[] exclMapKeys,
        boolean wholeChain) {
      if (obj == null || !(obj instanceof Rename)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat =
          instantiatePartialState(obj, detail, trunc, travers);

      Rename castObj = (Rename) obj;
      memberToStr(2, stat, "rnID", castObj.rnID);
      memberToStr(8, stat, "rnObjectType", castObj.rnObjectType);
      memberToStr(8, stat, "rnCreator", castObj.rnCreator);
      memberToStr(4, stat, "rnOldName", castObj.rnOldName);
      memberToStr(4, stat, "rnNewName", castObj.rnNewName);
      memberToStr(8, stat, "rnModifyingUser", castObj.rnModifyingUser);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }
  }

	public static class CnvtsComTivoliItsrmCommonScheduleHeader extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.common.ScheduleHeader"};
		}


		/**
		 * ScheduleHeader has no successor field, so chaining is disabled and nextObjectInChain
		 * always returns null.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			// The instanceof test already rejects null, so a null or foreign object falls through
			// to tsOnlyClassName rather than raising a cast exception.
			if (obj != null && obj instanceof ScheduleHeader) {
				// The partial state is built before any member is written, since every memberToStr
				// call below appends into it and finalizeObjectProcessing reads it back.
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				ScheduleHeader castObj = (ScheduleHeader) obj;
				// The first argument of each call is a category code; the fields shown here use 2,
				// 4, 8 and 12, and ID alone uses 2 while alertID and computerID use 4, so changing
				// a code changes how that field is treated, not just its label.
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
				// The "[]" delimiters and the arguments 1 and false are the same in every
				// converter in this file, so all these types are closed off identically.
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmCommonSoftwareVersion extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.common.SoftwareVersion"};
		}


		/**
		 * Chaining is enabled because each SoftwareVersion points to the next through svNext,
		 * letting the framework walk the list element by element.
		 */
		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass a SoftwareVersion here; any other type raises ClassCastException, and
		 * a null argument returns null only if the cast succeeds, which it does for null, then
		 * dereferences it and throws NullPointerException.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((SoftwareVersion) currentObj).svNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof SoftwareVersion) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				SoftwareVersion castObj = (SoftwareVersion) obj;
				memberToStr(8, stat, "svProductCode", castObj.svProductCode);
				memberToStr(8, stat, "svVersion", castObj.svVersion);
				memberToStr(8, stat, "svRelease", castObj.svRelease);
				memberToStr(8, stat, "svModification", castObj.svModification);
				memberToStr(8, stat, "svFixpack", castObj.svFixpack);
				memberToStr(8, stat, "svVendor", castObj.svVendor);
				// The successor is emitted only when present, so the last element of a chain adds
				// no "svNext" entry at all instead of printing a null link.
				if (castObj.svNext != null)
					memberToStr(12, stat, "svNext", castObj.svNext, 0, 1);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmCommonTimestampedNameList extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.common.TimestampedNameList"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass a TimestampedNameList; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((TimestampedNameList) currentObj).nlNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof TimestampedNameList) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				TimestampedNameList castObj = (TimestampedNameList) obj;
				memberToStr(4, stat, "nlName", castObj.nlName);
				memberToStr(2, stat, "nlID", castObj.nlID);
				memberToStr(8, stat, "nlID2", castObj.nlID2);
				memberToStr(8, stat, "nlID3", castObj.nlID3);
				memberToStr(8, stat, "nlState", castObj.nlState);
				memberToStr(8, stat, "nlInfo", castObj.nlInfo);
				memberToStr(4, stat, "nlClusterID", castObj.nlClusterID);
				memberToStr(4, stat, "nlClusterUID", castObj.nlClusterUID);
				memberToStr(4, stat, "nlCtlrID", castObj.nlCtlrID);
				memberToStr(4, stat, "nlClusterName", castObj.nlClusterName);
				memberToStr(8, stat, "nlClusterDomain", castObj.nlClusterDomain);
				memberToStr(4, stat, "nlHostName", castObj.nlHostName);
				memberToStr(8, stat, "nlName2", castObj.nlName2);
				memberToStr(8, stat, "displayString", castObj.displayString);
				memberToStr(8, stat, "nlTimeStamp", castObj.nlTimeStamp);
				memberToStr(8, stat, "nlTimeStamp1", castObj.nlTimeStamp1);
				memberToStr(8, stat, "nlInfo1", castObj.nlInfo1);
				memberToStr(8, stat, "tnlTimestamp", castObj.tnlTimestamp);
				// As with the other chained types, the nlNext link is written only when non-null,
				// and before the ra and obj members, so the field order in the output follows this
				// call order.
				if (castObj.nlNext != null)
					memberToStr(12, stat, "nlNext", castObj.nlNext, 0, 1);
				// ra and obj use code 12 like the chain link, but through the plain overload
				// without the 0 and 1 arguments.
				memberToStr(12, stat, "ra", castObj.ra);
				memberToStr(12, stat, "obj", castObj.obj);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmSanCommonLun extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.San.common.Lun"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass a Lun; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((Lun) currentObj).lunNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof Lun) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				Lun castObj = (Lun) obj;
				memberToStr(2, stat, "lunID", castObj.lunID);
				memberToStr(4, stat, "lunDaID", castObj.lunDaID);
				memberToStr(8, stat, "lunDaAlias", castObj.lunDaAlias);
				memberToStr(8, stat, "lunDaManufacturer", castObj.lunDaManufacturer);
				memberToStr(8, stat, "lunDaModel", castObj.lunDaModel);
				memberToStr(8, stat, "lunDaSerialNumber", castObj.lunDaSerialNumber);
				memberToStr(4, stat, "lunName", castObj.lunName);
				memberToStr(4, stat, "lunPrimaryName", castObj.lunPrimaryName);
				memberToStr(8, stat, "lunProbeTime", castObj.lunProbeTime);
				memberToStr(8, stat, "lunOSType", castObj.lunOSType);
				memberToStr(8, stat, "lunWWN", castObj.lunWWN);
				memberToStr(4, stat, "lunDeviceId", castObj.lunDeviceId);
				memberToStr(8, stat, "lunDetectable", castObj.lunDetectable);
				memberToStr(8, stat, "lunMdisk_id", castObj.lunMdisk_id);
				memberToStr(8, stat, "lunHBAWWN", castObj.lunHBAWWN);
				memberToStr(8, stat, "lunWorkWWN", castObj.lunWorkWWN);
				memberToStr(8, stat, "lunSSHost", castObj.lunSSHost);
				memberToStr(4, stat, "lunAgentID", castObj.lunAgentID);
				memberToStr(8, stat, "lunAgentOSType", castObj.lunAgentOSType);
				memberToStr(4, stat, "lunDiskID", castObj.lunDiskID);
				memberToStr(8, stat, "lunDiskPath", castObj.lunDiskPath);
				memberToStr(8, stat, "lunDiskCapacity", castObj.lunDiskCapacity);
				memberToStr(8, stat, "lunDiskFreespace", castObj.lunDiskFreespace);
				if (castObj.lunNext != null)
					memberToStr(12, stat, "lunNext", castObj.lunNext, 0, 1);
				// lunLogicalDisk and lunGComputer go through memberToStrChain rather than
				// memberToStr, so their values are rendered as chains, unlike the single lunNext
				// link above.
				memberToStrChain(12, stat, "lunLogicalDisk", castObj.lunLogicalDisk);
				memberToStrChain(12, stat, "lunGComputer", castObj.lunGComputer);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmSanCommonRULun extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.San.common.RULun"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass an RULun; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((RULun) currentObj).rlNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof RULun) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				RULun castObj = (RULun) obj;
				memberToStr(8, stat, "tpc_server_id", castObj.tpc_server_id);
				memberToStr(8, stat, "display_tpc_server_id", castObj.display_tpc_server_id);
				memberToStr(8, stat, "tpc_subsystem_id", castObj.tpc_subsystem_id);
				memberToStr(8, stat, "lun_capacity", castObj.lun_capacity);
				memberToStr(8, stat, "usable_lun_capacity", castObj.usable_lun_capacity);
				memberToStr(8, stat, "datamgr_visible_lun_capacity", castObj.datamgr_visible_lun_capacity);
				memberToStr(8, stat, "formatted_capacity", castObj.formatted_capacity);
				memberToStr(8, stat, "ss_assigned_lun_capacity", castObj.ss_assigned_lun_capacity);
				memberToStr(8, stat, "lun_capacity_zos", castObj.lun_capacity_zos);
				memberToStr(8, stat, "number_of_luns", castObj.number_of_luns);
				memberToStr(8, stat, "storage_subsystem_name", castObj.storage_subsystem_name);
				memberToStr(8, stat, "subsystem_type", castObj.subsystem_type);
				memberToStr(8, stat, "storage_subsystem_count", castObj.storage_subsystem_count);
				memberToStr(8, stat, "osType", castObj.osType);
				memberToStr(8, stat, "backend_lun_capacity", castObj.backend_lun_capacity);
				// rlNext is the only reference field here; every other RULun member is written
				// with code 8.
				if (castObj.rlNext != null)
					memberToStr(12, stat, "rlNext", castObj.rlNext, 0, 1);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmSanCommonVDiskToVolume extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.San.common.VDiskToVolume"};
		}


		/**
		 * VDiskToVolume has no successor field, so chaining is disabled.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof VDiskToVolume) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				VDiskToVolume castObj = (VDiskToVolume) obj;
				memberToStr(8, stat, "vv_id", castObj.vv_id);
				memberToStr(4, stat, "vv_subsystemName", castObj.vv_subsystemName);
				memberToStr(8, stat, "vv_subsystemType", castObj.vv_subsystemType);
				memberToStr(4, stat, "vv_userDefinedName", castObj.vv_userDefinedName);
				memberToStr(4, stat, "vv_lunName", castObj.vv_lunName);
				memberToStr(8, stat, "vv_capacity", castObj.vv_capacity);
				memberToStr(8, stat, "mg_name", castObj.mg_name);
				memberToStr(8, stat, "md_name", castObj.md_name);
				memberToStr(8, stat, "md_capacity", castObj.md_capacity);
				memberToStr(8, stat, "md_freeSpace", castObj.md_freeSpace);
				memberToStr(4, stat, "bv_subsystemName", castObj.bv_subsystemName);
				memberToStr(8, stat, "bv_subsystemType", castObj.bv_subsystemType);
				memberToStr(8, stat, "bv_name", castObj.bv_name);
				memberToStr(8, stat, "bv_capacity", castObj.bv_capacity);
				// vd_copyId uses code 2, the same code the other converters give to their ID
				// fields, while vv_id keeps code 8.
				memberToStr(2, stat, "vd_copyId", castObj.vd_copyId);
				memberToStr(8, stat, "vd_isPrimaryCopy", castObj.vd_isPrimaryCopy);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmTStormCommonAccessLoad extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.TStorm.common.AccessLoad"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass an AccessLoad; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((AccessLoad) currentObj).alNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof AccessLoad) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				AccessLoad castObj = (AccessLoad) obj;
				memberToStr(2, stat, "tdFilesystemID", castObj.tdFilesystemID);
				memberToStr(4, stat, "tdStatisticID", castObj.tdStatisticID);
				memberToStr(8, stat, "tdType", castObj.tdType);
				memberToStr(8, stat, "tdScanTime", castObj.tdScanTime);
				memberToStr(8, stat, "tdAverageAge", castObj.tdAverageAge);
				memberToStr(8, stat, "tdAccumCount", castObj.tdAccumCount);
				memberToStr(8, stat, "tdHistType", castObj.tdHistType);
				memberToStr(8, stat, "alID1", castObj.alID1);
				memberToStr(8, stat, "alID2", castObj.alID2);
				memberToStr(8, stat, "alName1", castObj.alName1);
				memberToStr(8, stat, "alTotalCount", castObj.alTotalCount);
				memberToStr(8, stat, "alTotalSize", castObj.alTotalSize);
				// tdSizes and tdCounts use code 12 through the plain overload, not
				// memberToStrChain.
				memberToStr(12, stat, "tdSizes", castObj.tdSizes);
				memberToStr(12, stat, "tdCounts", castObj.tdCounts);
				// alNext is written after the two code-12 members, so it appears last before the
				// object is finalized.
				if (castObj.alNext != null)
					memberToStr(12, stat, "alNext", castObj.alNext, 0, 1);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmTStormCommonAgentScan extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.TStorm.common.AgentScan"};
		}


		/**
		 * AgentScan has no successor field of its own, so chaining is disabled even though its
		 * members below are written as chains.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof AgentScan) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				AgentScan castObj = (AgentScan) obj;
				memberToStr(4, stat, "asJobName", castObj.asJobName);
				// Each of these three members goes through memberToStrChain, so a list held in one
				// field is rendered through the chain walk.
				memberToStrChain(12, stat, "asFilesystems", castObj.asFilesystems);
				memberToStrChain(12, stat, "asDirectories", castObj.asDirectories);
				memberToStrChain(12, stat, "asStats", castObj.asStats);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmTStormCommonAlertHeader extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.TStorm.common.AlertHeader"};
		}


		/**
		 * AlertHeader has no successor field, so chaining is disabled.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof AlertHeader) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				AlertHeader castObj = (AlertHeader) obj;
				// The first six members match ScheduleHeader's leading fields in name, code and
				// order.
				memberToStr(8, stat, "creator", castObj.creator);
				memberToStr(2, stat, "ID", castObj.ID);
				memberToStr(8, stat, "enabled", castObj.enabled);
				memberToStr(8, stat, "lastModified", castObj.lastModified);
				memberToStr(8, stat, "lastModUser", castObj.lastModUser);
				memberToStr(8, stat, "productCode", castObj.productCode);
				memberToStr(8, stat, "allObjects", castObj.allObjects);
				memberToStr(8, stat, "allElements1", castObj.allElements1);
				memberToStr(8, stat, "allElements2", castObj.allElements2);
				memberToStr(8, stat, "perfDevType", castObj.perfDevType);
				memberToStrChain(12, stat, "alertElements", castObj.alertElements);
				memberToStrChain(12, stat, "alertGroups", castObj.alertGroups);
				memberToStrChain(12, stat, "alertElements2", castObj.alertElements2);
				memberToStrChain(12, stat, "alertGroups2", castObj.alertGroups2);
				memberToStrChain(12, stat, "alertElements3", castObj.alertElements3);
				memberToStrChain(12, stat, "alertGroups3", castObj.alertGroups3);
				memberToStrChain(12, stat, "alertClusters", castObj.alertClusters);
				// alert and paFilter use memberToStr while the surrounding code-12 fields use
				// memberToStrChain, so these two are rendered as single objects.
				memberToStr(12, stat, "alert", castObj.alert);
				memberToStrChain(12, stat, "paDevicesInAlertDef", castObj.paDevicesInAlertDef);
				memberToStr(12, stat, "paFilter", castObj.paFilter);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}
  /**
   * Converter for BackupAction. It never follows a chain, so only the members of the one object
   * passed in are rendered.
   */
  public static class CnvtsComTivoliItsrmTStormCommonBackupAction extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the fully qualified class tested with instanceof in toStr. If the two
      // drift apart, the converter is selected for objects it then renders as a bare class name. A
      // new array is built on every call, so a caller that changes the returned array does not
      // affect later calls.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.BackupAction"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always false, so nextObjectInChain is not expected to supply a successor for this type.
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // A null object also fails the instanceof test, so both null and foreign objects fall back
      // to the class-name-only rendering. No other path in this method runs for them.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.BackupAction) )
        return tsOnlyClassName(obj);
      
      // This cast is safe only because of the instanceof test above. Keep the two together if the
      // guard is ever changed.
      com.syrerio.itsrm.TStorm.common.BackupAction castObj = (com.syrerio.itsrm.TStorm.common.BackupAction) obj;
  
      // The partial state is created before any member is written, and every memberToStr call
      // below appends to it. Moving a member call above this line would leave it with no state to
      // write into.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // Members are emitted in the order listed, and that order is the order they appear in the
      // output. Each member keeps its own leading argument, so carry that value along when
      // reordering or adding members.
      memberToStr(2, stat, "baID", castObj.baID);
      memberToStr(8, stat, "baType", castObj.baType);
      memberToStr(8, stat, "baDeleteFile", castObj.baDeleteFile);
      memberToStr(8, stat, "baOptions", castObj.baOptions);
      memberToStr(8, stat, "baConstraintThreshold", castObj.baConstraintThreshold);
      memberToStr(12, stat, "baFile", castObj.baFile);
      memberToStr(12, stat, "baFilesystem", castObj.baFilesystem);
  
      // Every member call must come before this line, because it turns the accumulated state into
      // the returned buffer.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for BackupHeader. It has no chain; nested objects such as the action, the alert and
   * the file array are rendered as ordinary members.
   */
  public static class CnvtsComTivoliItsrmTStormCommonBackupHeader extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.BackupHeader"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always false, so nextObjectInChain is not expected to supply a successor for this type.
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.BackupHeader) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.BackupHeader castObj = (com.syrerio.itsrm.TStorm.common.BackupHeader) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // The creator is listed before ID, so the output does not start with the identifier. Keep
      // this order unless the output layout is meant to change.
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
      // alertID and computerID take a different leading argument from the surrounding scalar
      // members. Keep each value tied to its member when editing.
      memberToStr(4, stat, "alertID", castObj.alertID);
      memberToStr(8, stat, "jobType", castObj.jobType);
      memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
      memberToStr(4, stat, "computerID", castObj.computerID);
      // The three object-valued members come last, after all the scalar members, and share one
      // leading argument.
      memberToStr(12, stat, "bAction", castObj.bAction);
      memberToStr(12, stat, "bAlert", castObj.bAlert);
      memberToStr(12, stat, "bFileArray", castObj.bFileArray);
  
      // This must stay the last step, after every member has been appended.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for BatchReport. It has no chain.
   */
  public static class CnvtsComTivoliItsrmTStormCommonBatchReport extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.BatchReport"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.BatchReport) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.BatchReport castObj = (com.syrerio.itsrm.TStorm.common.BatchReport) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "reportID", castObj.reportID);
      memberToStr(8, stat, "fileMask", castObj.fileMask);
      memberToStr(8, stat, "reportType", castObj.reportType);
      memberToStr(8, stat, "historyHeader", castObj.historyHeader);
      memberToStr(8, stat, "includeHeaders", castObj.includeHeaders);
      memberToStr(8, stat, "includeTotals", castObj.includeTotals);
      memberToStr(8, stat, "spaceUnits", castObj.spaceUnits);
      memberToStr(4, stat, "scriptName", castObj.scriptName);
      memberToStr(8, stat, "scriptExtension", castObj.scriptExtension);
      // The object-valued members are grouped at the end and share one leading argument. This
      // holds for scriptBody too, even though scriptName is rendered among the scalars.
      memberToStr(12, stat, "grr", castObj.grr);
      memberToStr(12, stat, "data", castObj.data);
      memberToStr(12, stat, "saveChartSettingsReq", castObj.saveChartSettingsReq);
      memberToStr(12, stat, "scriptBody", castObj.scriptBody);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for the project's own ByteBuffer type named below, not java.nio.ByteBuffer.
   */
  public static class CnvtsComTivoliItsrmTStormCommonByteBuffer extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This is the fully qualified project class. Registering it under a java.nio name would make
      // the instanceof test in toStr fail for every object.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ByteBuffer"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ByteBuffer) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ByteBuffer castObj = (com.syrerio.itsrm.TStorm.common.ByteBuffer) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // length is printed before data, so the reader sees the size before the contents.
      memberToStr(8, stat, "length", castObj.length);
      memberToStr(12, stat, "data", castObj.data);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for Chunk. It has no chain of its own type, but it refers to its disk and its
   * collection.
   */
  public static class CnvtsComTivoliItsrmTStormCommonChunk extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.Chunk"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always false. The chkNextOnDisk and chkNextInCollection links are rendered as plain
      // members rather than followed as a chain of this converter.
      return false;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      return null;    // We don't have such a (chaining) next.
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.Chunk) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.Chunk castObj = (com.syrerio.itsrm.TStorm.common.Chunk) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // The scalar identifiers and sizes come first. Each one's leading argument travels with it
      // when reordering.
      memberToStr(2, stat, "chkDiskID", castObj.chkDiskID);
      memberToStr(4, stat, "chkCollectionID", castObj.chkCollectionID);
      memberToStr(4, stat, "chkLogicalDiskID", castObj.chkLogicalDiskID);
      memberToStr(8, stat, "chkSeqno", castObj.chkSeqno);
      memberToStr(8, stat, "chkPartition", castObj.chkPartition);
      memberToStr(8, stat, "chkUnitSize", castObj.chkUnitSize);
      memberToStr(8, stat, "chkSize", castObj.chkSize);
      memberToStr(8, stat, "chkOffset", castObj.chkOffset);
      memberToStr(8, stat, "chkHasDB", castObj.chkHasDB);
      // chkDisk and chkCollection go through memberToStrChain, while the two "next" links go
      // through plain memberToStr. Keep the method paired with each member; swapping them changes
      // how those members are traversed.
      memberToStrChain(12, stat, "chkDisk", castObj.chkDisk);
      memberToStr(12, stat, "chkNextOnDisk", castObj.chkNextOnDisk);
      memberToStrChain(12, stat, "chkCollection", castObj.chkCollection);
      memberToStr(12, stat, "chkNextInCollection", castObj.chkNextInCollection);
  
      // This must stay the last step, after every member has been appended.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ChunkCollection. Collections form a chain through ccNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonChunkCollection extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ChunkCollection"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. A null argument throws NullPointerException on the field access,
      // and an object of another type throws ClassCastException. A null result marks the end of
      // the chain.
      return ((com.syrerio.itsrm.TStorm.common.ChunkCollection)currentObj).ccNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ChunkCollection) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ChunkCollection castObj = (com.syrerio.itsrm.TStorm.common.ChunkCollection) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "ccID", castObj.ccID);
      memberToStr(4, stat, "ccLogicalDiskID", castObj.ccLogicalDiskID);
      memberToStr(8, stat, "ccStripingSize", castObj.ccStripingSize);
      memberToStr(8, stat, "ccSeqno", castObj.ccSeqno);
      memberToStr(8, stat, "ccType", castObj.ccType);
      memberToStr(4, stat, "ccAggrName", castObj.ccAggrName);
      memberToStr(8, stat, "ccChunkCount", castObj.ccChunkCount);
      
      // ccNext is written only when present, so the last collection in a chain shows no ccNext
      // entry at all instead of an empty one. The two extra arguments 0 and 1 are passed only for
      // this link member.
      if ( castObj.ccNext != null )
        memberToStr(12, stat, "ccNext", castObj.ccNext, 0, 1);
        
      // ccLogicalDisk is rendered through memberToStrChain, while the chunk lists use plain
      // memberToStr. Keep each method paired with its member.
      memberToStr(12, stat, "ccChunkList", castObj.ccChunkList);
      memberToStrChain(12, stat, "ccLogicalDisk", castObj.ccLogicalDisk);
      memberToStr(12, stat, "ccPackedChunkList", castObj.ccPackedChunkList);
  
      // This must stay the last step, after every member has been appended.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for CimomConfig. Entries form a chain through ciNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonCimomConfig extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.CimomConfig"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.CimomConfig)currentObj).ciNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.CimomConfig) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.CimomConfig castObj = (com.syrerio.itsrm.TStorm.common.CimomConfig) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "ciID", castObj.ciID);
      memberToStr(8, stat, "ciHost", castObj.ciHost);
      memberToStr(8, stat, "ciPort", castObj.ciPort);
      memberToStr(4, stat, "ciUserName", castObj.ciUserName);
      memberToStr(8, stat, "ciProtocol", castObj.ciProtocol);
      memberToStr(8, stat, "ciINamespace", castObj.ciINamespace);
      
      // The link is written only when non-null, so the tail entry has no ciNext line. This is the
      // last member before finalizing.
      if ( castObj.ciNext != null )
        memberToStr(12, stat, "ciNext", castObj.ciNext, 0, 1);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for Cluster. Clusters form a chain through clusNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonCluster extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.Cluster"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.Cluster)currentObj).clusNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.Cluster) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.Cluster castObj = (com.syrerio.itsrm.TStorm.common.Cluster) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // clusterName is listed ahead of clusterID, so the output does not start with the
      // identifier.
      memberToStr(4, stat, "clusterName", castObj.clusterName);
      memberToStr(2, stat, "clusterID", castObj.clusterID);
      memberToStr(8, stat, "domain_name", castObj.domain_name);
      memberToStr(8, stat, "IPAddress", castObj.IPAddress);
      memberToStr(8, stat, "windows_domain", castObj.windows_domain);
      memberToStr(8, stat, "domain_id", castObj.domain_id);
      memberToStr(8, stat, "cluster_type", castObj.cluster_type);
      memberToStr(8, stat, "discovered_time", castObj.discovered_time);
      memberToStr(4, stat, "clusterUID", castObj.clusterUID);
      
      // The next link appears only when present, and is placed before virtualServers.
      if ( castObj.clusNext != null )
        memberToStr(12, stat, "clusNext", castObj.clusNext, 0, 1);
        
      memberToStr(12, stat, "virtualServers", castObj.virtualServers);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ColumnDescriptor. Descriptors form a chain through cdNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonColumnDescriptor extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ColumnDescriptor"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.ColumnDescriptor)currentObj).cdNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ColumnDescriptor) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ColumnDescriptor castObj = (com.syrerio.itsrm.TStorm.common.ColumnDescriptor) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "cdID", castObj.cdID);
      memberToStr(8, stat, "cdDataType", castObj.cdDataType);
      memberToStr(4, stat, "cdReportName", castObj.cdReportName);
      memberToStr(4, stat, "cdShortName", castObj.cdShortName);
      memberToStr(8, stat, "cdIsFrozen", castObj.cdIsFrozen);
      memberToStr(8, stat, "cdScale", castObj.cdScale);
      
      // cdNext is written only when non-null, with the same extra arguments 0 and 1 used for every
      // link member in this file.
      if ( castObj.cdNext != null )
        memberToStr(12, stat, "cdNext", castObj.cdNext, 0, 1);
        
      memberToStr(12, stat, "cdValidValue", castObj.cdValidValue);
      // cdTwin goes through memberToStrChain, unlike cdValidValue. Keep that pairing.
      memberToStrChain(12, stat, "cdTwin", castObj.cdTwin);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ColumnFilter. Filters form a chain through clfNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonColumnFilter extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ColumnFilter"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.ColumnFilter)currentObj).clfNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ColumnFilter) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ColumnFilter castObj = (com.syrerio.itsrm.TStorm.common.ColumnFilter) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "clfColumnID", castObj.clfColumnID);
      memberToStr(8, stat, "clfCondition", castObj.clfCondition);
      memberToStr(8, stat, "clfDataType", castObj.clfDataType);
      memberToStr(8, stat, "filteredPMObject", castObj.filteredPMObject);
      memberToStr(8, stat, "filteredColumnType", castObj.filteredColumnType);
      
      // The link is written only when present, so the last filter has no clfNext entry.
      if ( castObj.clfNext != null )
        memberToStr(12, stat, "clfNext", castObj.clfNext, 0, 1);
        
      memberToStr(12, stat, "clfValue", castObj.clfValue);
      // clfValueList and clfColumn use memberToStrChain, while clfValue uses plain memberToStr.
      // Keep each method with its member.
      memberToStrChain(12, stat, "clfValueList", castObj.clfValueList);
      memberToStrChain(12, stat, "clfColumn", castObj.clfColumn);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for ColumnFilterValue. Values form a chain through fvNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonColumnFilterValue extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.ColumnFilterValue"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.ColumnFilterValue)currentObj).fvNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.ColumnFilterValue) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.ColumnFilterValue castObj = (com.syrerio.itsrm.TStorm.common.ColumnFilterValue) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      // fvInputUnit is printed before the identifier fvValueID. Keep this order unless the layout
      // is meant to change.
      memberToStr(8, stat, "fvInputUnit", castObj.fvInputUnit);
      memberToStr(2, stat, "fvValueID", castObj.fvValueID);
      
      // The link is written only when non-null, and comes before fvValue.
      if ( castObj.fvNext != null )
        memberToStr(12, stat, "fvNext", castObj.fvNext, 0, 1);
        
      memberToStr(12, stat, "fvValue", castObj.fvValue);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }    
  
  /**
   * Converter for CompHist. Entries form a chain through chNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonCompHist extends Cnvts.CnvtsBase
  {
    /**********************************************************************************************************************
     * The object types this converter applies to.                                                                        *
     **********************************************************************************************************************/
    @Override
    public String[] getAssociatedObjectTypes()
    {
      // This name must match the class tested with instanceof in toStr and the cast in
      // nextObjectInChain.
      return new String[] 
        {
          "com.syrerio.itsrm.TStorm.common.CompHist"
        };
    }
   
    /**********************************************************************************************************************
     * Whether this converter follows a chain of objects of its own type.                                                 *
     **********************************************************************************************************************/
    @Override
    public boolean allowsChaining(Object currentObj)
    {
      // Always true, so callers may ask nextObjectInChain for the successor.
      return true;
    }
    
    /**********************************************************************************************************************
     * The next object in the chain, or null if there is none.                                                            *
     **********************************************************************************************************************/
    @Override
    public Object nextObjectInChain(Object currentObj)
    {
      // The cast is unchecked. Null throws NullPointerException and a foreign type throws
      // ClassCastException. A null result ends the chain.
      return ((com.syrerio.itsrm.TStorm.common.CompHist)currentObj).chNext;
    }
    
    /********************************************************************************************************************
     * Dumps the members of the object; any other object yields only its class name.                                    *
     ********************************************************************************************************************/   
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, 
                              boolean wholeChain)
    {
      // Null and objects of other types get only the class name.
      if ( obj == null || !(obj instanceof com.syrerio.itsrm.TStorm.common.CompHist) )
        return tsOnlyClassName(obj);
      
      com.syrerio.itsrm.TStorm.common.CompHist castObj = (com.syrerio.itsrm.TStorm.common.CompHist) obj;
  
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      
      memberToStr(2, stat, "chComputerID", castObj.chComputerID);
      memberToStr(8, stat, "chDownTime", castObj.chDownTime);
      memberToStr(8, stat, "chPowerCycles", castObj.chPowerCycles);
      memberToStr(8, stat, "chMonitorStart", castObj.chMonitorStart);
      memberToStr(8, stat, "chMonitorEnd", castObj.chMonitorEnd);
      memberToStr(8, stat, "chStatisticType", castObj.chStatisticType);
      
      // The link is written only when present and is the final member. The tail entry therefore
      // ends with chStatisticType.
      if ( castObj.chNext != null )
        memberToStr(12, stat, "chNext", castObj.chNext, 0, 1);
  
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }    
  }
	public static class CnvtsComTivoliItsrmTStormCommonComputer extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// The fully qualified class name returned here is what ties this converter to Computer
			// objects; it must match the class exactly or the converter is never chosen.
			String [] array = { "com.syrerio.itsrm.TStorm.common.Computer" };
			return array;
		}
		//
		// Computer supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; callers must pass only objects for which allowsChaining
			// returned true, that is Computer instances.
			Computer castObj = (Computer)currentObj;
			return ( castObj.cmpNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			// Null or a foreign type is not an error here; only the class name is returned, so a
			// mismatched converter lookup still produces some output.
			if ( obj == null || ! (obj instanceof Computer) )
				return tsOnlyClassName (obj);
			// The partial state carries detail, trunc and the traversal list; the traversal list
			// is what lets cyclic references such as cmpDomain or cmpController back to this
			// object be cut off.
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			Computer castObj = (Computer) obj;

			// The first argument is the detail level at which a member is shown: 2 for the key, 4
			// for IDs and names, 8 for ordinary attributes, 12 for nested objects and collections.
			// Raising a member's number hides it at lower detail settings.
			memberToStr (2, stat, "cmpID", castObj.cmpID);										// 0
			memberToStr (4, stat, "cmpDomainID", castObj.cmpDomainID);								// 1
			memberToStr (4, stat, "cmpGroupID", castObj.cmpGroupID);								// 2
			memberToStr (4, stat, "cmpClusterID", castObj.cmpClusterID);								// 3
			memberToStr (4, stat, "cmpNodeHostedID", castObj.cmpNodeHostedID);							// 4
			memberToStr (4, stat, "cmpHostName", castObj.cmpHostName);								// 5
			memberToStr (8, stat, "cmpTimeZone", castObj.cmpTimeZone);								// 6
			memberToStr (8, stat, "cmpOSVersion", castObj.cmpOSVersion);								// 7
			memberToStr (8, stat, "cmpProcessorType", castObj.cmpProcessorType);							// 8
			memberToStr (8, stat, "cmpManufacturer", castObj.cmpManufacturer);							// 9
			memberToStr (8, stat, "cmpModel", castObj.cmpModel);									// 10
			memberToStr (8, stat, "cmpSerialNumber", castObj.cmpSerialNumber);							// 11
			memberToStr (4, stat, "cmpUUID", castObj.cmpUUID);									// 12
			memberToStr (8, stat, "cmpMacAddrInEsxVmRange", castObj.cmpMacAddrInEsxVmRange);					// 13
			memberToStr (8, stat, "cmpRAM", castObj.cmpRAM);									// 14
			memberToStr (8, stat, "cmpSwapSpace", castObj.cmpSwapSpace);								// 15
			memberToStr (8, stat, "cmpDiskCapacity", castObj.cmpDiskCapacity);							// 16
			memberToStr (8, stat, "cmpDiskFreeSpace", castObj.cmpDiskFreeSpace);							// 17
			memberToStr (8, stat, "cmpPhysicalDiskCapacity", castObj.cmpPhysicalDiskCapacity);					// 18
			memberToStr (8, stat, "cmpOwnedDiskCap", castObj.cmpOwnedDiskCap);							// 19
			memberToStr (8, stat, "cmpOwnedDiskFreeSp", castObj.cmpOwnedDiskFreeSp);						// 20
			memberToStr (8, stat, "cmpNDisks", castObj.cmpNDisks);									// 21
			memberToStr (8, stat, "cmpNLogicalDisks", castObj.cmpNLogicalDisks);							// 22
			memberToStr (8, stat, "cmpLogicalDiskCapacity", castObj.cmpLogicalDiskCapacity);					// 23
			memberToStr (8, stat, "cmpLogicalDiskAssignedCapacity", castObj.cmpLogicalDiskAssignedCapacity);			// 24
			memberToStr (8, stat, "cmpZOSLogicalDiskCapacity", castObj.cmpZOSLogicalDiskCapacity);					// 25
			memberToStr (8, stat, "cmpLogicalDiskBackendCapacity", castObj.cmpLogicalDiskBackendCapacity);				// 26
			memberToStr (8, stat, "cmpFilesystemFreeSpace", castObj.cmpFilesystemFreeSpace);					// 27
			memberToStr (8, stat, "cmpLastBootTime", castObj.cmpLastBootTime);							// 28
			memberToStr (8, stat, "cmpLastProbeTime", castObj.cmpLastProbeTime);							// 29
			memberToStr (8, stat, "cmpOSType", castObj.cmpOSType);									// 30
			memberToStr (8, stat, "cmpCPUArchitecture", castObj.cmpCPUArchitecture);							// 31
			memberToStr (8, stat, "cmpProcessorCount", castObj.cmpProcessorCount);							// 32
			memberToStr (8, stat, "cmpProcessorSpeed", castObj.cmpProcessorSpeed);							// 33
			memberToStr (8, stat, "cmpProbeStatus", castObj.cmpProbeStatus);							// 34
			memberToStr (8, stat, "cmpDiscoveredTime", castObj.cmpDiscoveredTime);							// 35
			memberToStr (8, stat, "cmpVolGroupCapacity", castObj.cmpVolGroupCapacity);						// 36
			memberToStr (8, stat, "cmpVolGroupFreespace", castObj.cmpVolGroupFreespace);						// 37
			memberToStr (8, stat, "cmpDiskGroupFreeCap", castObj.cmpDiskGroupFreeCap);						// 38
			memberToStr (4, stat, "cmpProbingCompID", castObj.cmpProbingCompID);							// 39
			memberToStr (8, stat, "cmpNewVS", castObj.cmpNewVS);									// 40
			memberToStr (4, stat, "cmpParentID", castObj.cmpParentID);								// 41
			memberToStr (8, stat, "cmpIsVM", castObj.cmpIsVM);									// 42
			// The next pointer is printed only when present, with the extra 0, 1 arguments, so one
			// Computer's dump does not pull in the rest of its chain; walking the chain is left to
			// allowsChaining and nextObjectInChain.
			if ( castObj.cmpNext != null )
				memberToStr (12, stat, "cmpNext", castObj.cmpNext, 0, 1);							// 43
			// memberToStrChain is used for members that are themselves chains of linked objects,
			// so the whole linked list under each is rendered, not just the head.
			memberToStrChain (12, stat, "cmpDomain", castObj.cmpDomain);								// 44
			memberToStrChain (12, stat, "cmpGroup", castObj.cmpGroup);								// 45
			memberToStrChain (12, stat, "cmpController", castObj.cmpController);							// 46
			memberToStrChain (12, stat, "cmpCluster", castObj.cmpCluster);								// 47
			memberToStrChain (12, stat, "cmpDevice", castObj.cmpDevice);								// 48
			memberToStrChain (12, stat, "cmpLogicalDisk", castObj.cmpLogicalDisk);							// 49
			memberToStrChain (12, stat, "cmpExport", castObj.cmpExport);								// 50
			memberToStrChain (12, stat, "cmpLdapTree", castObj.cmpLdapTree);							// 51
			memberToStrChain (12, stat, "cmpVolGroup", castObj.cmpVolGroup);							// 52
			memberToStrChain (12, stat, "cmpEntityWWPN", castObj.cmpEntityWWPN);							// 53
			memberToStrChain (12, stat, "cmpRank", castObj.cmpRank);									// 54
			memberToStrChain (12, stat, "cmpHistory", castObj.cmpHistory);								// 55
			memberToStrChain (12, stat, "gComputer", castObj.gComputer);								// 56
			memberToStrChain (12, stat, "cmpNasFiler", castObj.cmpNasFiler);								// 57
			// The collections and packed forms from here on use memberToStr, not memberToStrChain,
			// because they are not linked through a next pointer.
			memberToStr (12, stat, "applications", castObj.applications);									// 58
			memberToStr (12, stat, "cmpPackedDevices", castObj.cmpPackedDevices);							// 59
			memberToStr (12, stat, "cmpPackedLogicalDisks", castObj.cmpPackedLogicalDisks);						// 60
			memberToStr (12, stat, "cmpPackedExports", castObj.cmpPackedExports);							// 61
			memberToStr (12, stat, "cmpPackedLdapTrees", castObj.cmpPackedLdapTrees);							// 62
			memberToStr (12, stat, "cmpPackedNasFilers", castObj.cmpPackedNasFilers);							// 63
			memberToStr (12, stat, "cmpPackedControllers", castObj.cmpPackedControllers);						// 64
			memberToStr (12, stat, "cmpPackedVolGroups", castObj.cmpPackedVolGroups);							// 65
			memberToStr (12, stat, "cmpPackedEntityWWPNs", castObj.cmpPackedEntityWWPNs);							// 66
			memberToStr (12, stat, "cmpPackedRanks", castObj.cmpPackedRanks);							// 67
			memberToStr (12, stat, "cmpHBAs", castObj.cmpHBAs);									// 68
			memberToStr (12, stat, "vm", castObj.vm);										// 69
			memberToStr (12, stat, "macAddresses", castObj.macAddresses);								// 70

			// Every converter closes with the same arguments: "[]" as the bracket pair and 1 with
			// false as the remaining flags, so all these types share one output shape.
			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	//
	// com.syrerio.itsrm.TStorm.common.Constraint
	//
	public static class CnvtsComTivoliItsrmTStormCommonConstraint extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match Constraint's fully qualified name exactly for this converter to be
			// selected.
			String [] array = { "com.syrerio.itsrm.TStorm.common.Constraint" };
			return array;
		}
		//
		// Constraint does NOT support object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( false );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			return ( null );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof Constraint) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			Constraint castObj = (Constraint) obj;

			memberToStr (8, stat, "creator", castObj.creator);								// 0
			// ID is the only member at detail 2 here, although it is listed after creator; output
			// order follows the call order, not the detail level.
			memberToStr (2, stat, "ID", castObj.ID);									// 1
			memberToStr (8, stat, "enabled", castObj.enabled);								// 2
			memberToStr (8, stat, "lastModified", castObj.lastModified);							// 3
			memberToStr (8, stat, "lastModUser", castObj.lastModUser);							// 4
			memberToStr (8, stat, "productCode", castObj.productCode);							// 5
			memberToStr (8, stat, "allFilesystems", castObj.allFilesystems);						// 6
			// definition, filesystems, fsGroups, computers and computerGroups are linked chains,
			// while constraintAlert is a single nested value.
			memberToStrChain (12, stat, "definition", castObj.definition);							// 7
			memberToStr (12, stat, "constraintAlert", castObj.constraintAlert);							// 8
			memberToStrChain (12, stat, "filesystems", castObj.filesystems);							// 9
			memberToStrChain (12, stat, "fsGroups", castObj.fsGroups);								// 10
			memberToStrChain (12, stat, "computers", castObj.computers);								// 11
			memberToStrChain (12, stat, "computerGroups", castObj.computerGroups);						// 12

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormCommonController extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match Controller's fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.Controller" };
			return array;
		}
		//
		// Controller supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; it is valid only for Controller objects, the type this
			// converter is registered for.
			Controller castObj = (Controller)currentObj;
			return ( castObj.ctlrNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof Controller) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			Controller castObj = (Controller) obj;

			// ctlrID is the key and so the only member shown at the lowest detail setting.
			memberToStr (2, stat, "ctlrID", castObj.ctlrID);									// 0
			memberToStr (4, stat, "ctlrComputerID", castObj.ctlrComputerID);							// 1
			memberToStr (8, stat, "ctlrInstance", castObj.ctlrInstance);							// 2
			memberToStr (8, stat, "ctlrBusNumber", castObj.ctlrBusNumber);							// 3
			// ctlrDriverName shares detail 4 with the ID fields, so it shows before the
			// descriptive attributes once detail goes above the minimum.
			memberToStr (4, stat, "ctlrDriverName", castObj.ctlrDriverName);							// 4
			memberToStr (8, stat, "ctlrDriverDescription", castObj.ctlrDriverDescription);						// 5
			memberToStr (8, stat, "ctlrTarget", castObj.ctlrTarget);									// 6
			memberToStr (8, stat, "ctlrType", castObj.ctlrType);									// 7
			memberToStr (8, stat, "ctlrPath", castObj.ctlrPath);										// 8
			memberToStr (8, stat, "ctlrLoop", castObj.ctlrLoop);										// 9
			memberToStr (8, stat, "ctlrAdapterPair", castObj.ctlrAdapterPair);							// 10
			memberToStr (8, stat, "ctlrArray", castObj.ctlrArray);									// 11
			memberToStr (8, stat, "ctlrRank", castObj.ctlrRank);										// 12
			memberToStr (8, stat, "ctlrHBAPortWWN", castObj.ctlrHBAPortWWN);							// 13
			memberToStr (8, stat, "ctrlRaidLevel", castObj.ctrlRaidLevel);							// 14
			memberToStr (8, stat, "ctlrUpdate", castObj.ctlrUpdate);									// 15
			// As with Computer, ctlrNext is written only when non-null and with the 0, 1
			// arguments, so a Controller's dump does not repeat every later controller in the
			// list.
			if ( castObj.ctlrNext != null )
				memberToStr (12, stat, "ctlrNext", castObj.ctlrNext, 0, 1);							// 16
			memberToStrChain (12, stat, "ctlrWWPNs", castObj.ctlrWWPNs);							// 17
			memberToStr (12, stat, "ctlrExtents", castObj.ctlrExtents);							// 18
			memberToStr (12, stat, "ctlrRanks", castObj.ctlrRanks);								// 19
			memberToStr (12, stat, "ctlrDevices", castObj.ctlrDevices);								// 20
			memberToStr (12, stat, "ctlrPackedDevices", castObj.ctlrPackedDevices);							// 21
			memberToStr (12, stat, "ctlrDisks", castObj.ctlrDisks);								// 22

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormCommonCuStatDef extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match CuStatDef's fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.CuStatDef" };
			return array;
		}
		//
		// CuStatDef supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; only CuStatDef objects reach here through the registered type
			// name.
			CuStatDef castObj = (CuStatDef)currentObj;
			return ( castObj.sdNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof CuStatDef) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			CuStatDef castObj = (CuStatDef) obj;

			memberToStr (2, stat, "sdID", castObj.sdID);										// 0
			memberToStr (4, stat, "sdAlertID", castObj.sdAlertID);									// 1
			memberToStr (8, stat, "sdCreator", castObj.sdCreator);									// 2
			memberToStr (8, stat, "sdDescription", castObj.sdDescription);							// 3
			memberToStr (8, stat, "sdType", castObj.sdType);									// 4
			memberToStr (8, stat, "sdShare", castObj.sdShare);									// 5
			memberToStr (8, stat, "sdLargestDirectories", castObj.sdLargestDirectories);							// 6
			memberToStr (8, stat, "sdLargestFiles", castObj.sdLargestFiles);							// 7
			memberToStr (8, stat, "sdLeastAccessed", castObj.sdLeastAccessed);							// 8
			memberToStr (8, stat, "sdOldestNotBackedUp", castObj.sdOldestNotBackedUp);						// 9
			memberToStr (8, stat, "sdLargestOrphans", castObj.sdLargestOrphans);							// 10
			memberToStr (8, stat, "sdOldestOrphans", castObj.sdOldestOrphans);							// 11
			memberToStr (8, stat, "sdMinSize", castObj.sdMinSize);									// 12
			memberToStr (8, stat, "sdMinAge", castObj.sdMinAge);										// 13
			memberToStr (8, stat, "sdSizeFactor", castObj.sdSizeFactor);								// 14
			memberToStr (8, stat, "sdAgeFactor", castObj.sdAgeFactor);								// 15
			memberToStr (8, stat, "sdCandidatesToCollect", castObj.sdCandidatesToCollect);						// 16
			memberToStr (8, stat, "sdHSMScoring", castObj.sdHSMScoring);								// 17
			memberToStr (8, stat, "sdSummary", castObj.sdSummary);									// 18
			memberToStr (8, stat, "sdSizeDistribution", castObj.sdSizeDistribution);							// 19
			memberToStr (8, stat, "sdGroupByOwner", castObj.sdGroupByOwner);							// 20
			memberToStr (8, stat, "sdGroupByGroup", castObj.sdGroupByGroup);							// 21
			memberToStr (8, stat, "sdGroupByAccess", castObj.sdGroupByAccess);							// 22
			memberToStr (8, stat, "sdGroupByMod", castObj.sdGroupByMod);								// 23
			memberToStr (8, stat, "sdGroupByCreation", castObj.sdGroupByCreation);							// 24
			memberToStr (8, stat, "sdGroupByBackup", castObj.sdGroupByBackup);							// 25
			memberToStr (8, stat, "sdWinOnlyFileType", castObj.sdWinOnlyFileType);							// 26
			memberToStr (8, stat, "sdLargestFileTypes", castObj.sdLargestFileTypes);							// 27
			memberToStr (8, stat, "sdDailyRetention", castObj.sdDailyRetention);							// 28
			memberToStr (8, stat, "sdWeeklyRetention", castObj.sdWeeklyRetention);							// 29
			memberToStr (8, stat, "sdMonthlyRetention", castObj.sdMonthlyRetention);							// 30
			memberToStr (8, stat, "sdHasBackupAction", castObj.sdHasBackupAction);							// 31
			// sdNext is written only when set and with the 0, 1 arguments; a CuStatDef at the end
			// of its chain shows no sdNext entry at all.
			if ( castObj.sdNext != null )
				memberToStr (12, stat, "sdNext", castObj.sdNext, 0, 1);								// 32
			// The score tables, rules and results that follow are single nested values, not
			// chains, and appear only at detail 12.
			memberToStr (12, stat, "sdSizeScores", castObj.sdSizeScores);								// 33
			memberToStr (12, stat, "sdAgeScores", castObj.sdAgeScores);								// 34
			memberToStr (12, stat, "sdFileScoreRules", castObj.sdFileScoreRules);							// 35
			memberToStr (12, stat, "sdBackupAction", castObj.sdBackupAction);							// 36
			memberToStr (12, stat, "sdWhereClause", castObj.sdWhereClause);							// 37
			memberToStr (12, stat, "sdResults", castObj.sdResults);									// 38
			memberToStr (12, stat, "sdPackedResults", castObj.sdPackedResults);							// 39

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormCommonCuStatResults extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match CuStatResults' fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.CuStatResults" };
			return array;
		}
		//
		// CuStatResults supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; relies on the object being a CuStatResults.
			CuStatResults castObj = (CuStatResults)currentObj;
			return ( castObj.srNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof CuStatResults) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			CuStatResults castObj = (CuStatResults) obj;

			// srID is the only scalar member; everything else in CuStatResults is nested and
			// appears only at full detail.
			memberToStr (2, stat, "srID", castObj.srID);										// 0
			// srNext is listed right after srID and before the nested result chains, and only when
			// non-null, so the chain link shows up early in the output.
			if ( castObj.srNext != null )
				memberToStr (12, stat, "srNext", castObj.srNext, 0, 1);								// 1
			memberToStrChain (12, stat, "srLargestDirectories", castObj.srLargestDirectories);					// 2
			memberToStrChain (12, stat, "srLargestFiles", castObj.srLargestFiles);							// 3
			memberToStrChain (12, stat, "srLeastAccessed", castObj.srLeastAccessed);							// 4
			memberToStrChain (12, stat, "srOldestNotBackedUp", castObj.srOldestNotBackedUp);					// 5
			memberToStrChain (12, stat, "srLargestOrphans", castObj.srLargestOrphans);							// 6
			memberToStrChain (12, stat, "srOldestOrphans", castObj.srOldestOrphans);							// 7
			memberToStrChain (12, stat, "srFileTypes", castObj.srFileTypes);									// 8
			memberToStr (12, stat, "srSummary", castObj.srSummary);									// 9
			memberToStr (12, stat, "srSizeDist", castObj.srSizeDist);									// 10
			memberToStrChain (12, stat, "srOwners", castObj.srOwners);									// 11
			memberToStrChain (12, stat, "srGroups", castObj.srGroups);									// 12
			memberToStr (12, stat, "srAccessed", castObj.srAccessed);									// 13
			memberToStr (12, stat, "srModified", castObj.srModified);									// 14
			memberToStr (12, stat, "srCreated", castObj.srCreated);									// 15
			memberToStr (12, stat, "srBackup", castObj.srBackup);									// 16
			memberToStr (12, stat, "srHSMScoring", castObj.srHSMScoring);								// 17

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	//
	// com.syrerio.itsrm.TStorm.common.DevAccess
	//
	public static class CnvtsComTivoliItsrmTStormCommonDevAccess extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match DevAccess' fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.DevAccess" };
			return array;
		}
		//
		// DevAccess does NOT support object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( false );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			return ( null );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof DevAccess) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			DevAccess castObj = (DevAccess) obj;

			// The record is keyed by both controller and device: daControllerID sits at detail 2
			// and daDeviceID at 4, so the lowest detail shows only the controller side.
			memberToStr (2, stat, "daControllerID", castObj.daControllerID);								// 0
			memberToStr (4, stat, "daDeviceID", castObj.daDeviceID);									// 1
			memberToStr (8, stat, "daTarget", castObj.daTarget);										// 2
			memberToStr (8, stat, "daLUN", castObj.daLUN);										// 3
			memberToStr (8, stat, "daPath", castObj.daPath);										// 4
			memberToStr (8, stat, "daInactive", castObj.daInactive);									// 5
			memberToStr (8, stat, "daTargetPortWWN", castObj.daTargetPortWWN);							// 6
			memberToStr (8, stat, "daTargetString", castObj.daTargetString);							// 7
			memberToStr (8, stat, "daLUNString", castObj.daLUNString);									// 8
			memberToStr (4, stat, "daDriverName", castObj.daDriverName);								// 9
			memberToStr (8, stat, "daNewTarget", castObj.daNewTarget);								// 10
			memberToStr (8, stat, "daNewLUN", castObj.daNewLUN);										// 11
			memberToStr (4, stat, "daName", castObj.daName);										// 12
			// These next links are passed to plain memberToStr rather than memberToStrChain, and
			// with no null check, unlike the next pointers of the chained types; DevAccess also
			// reports no chaining, so these links are never followed as a chain by the framework.
			memberToStr (12, stat, "daNextController", castObj.daNextController);							// 13
			memberToStr (12, stat, "daNextDevice", castObj.daNextDevice);								// 14
			memberToStrChain (12, stat, "daController", castObj.daController);								// 15
			memberToStrChain (12, stat, "daDevice", castObj.daDevice);									// 16

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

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

     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonExport extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            // This string must stay equal to the fully qualified name of the imported Export
            // class. The compiler does not check it, so renaming or moving the class would
            // silently break the match.
            return new String[] {"com.syrerio.itsrm.TStorm.common.Export"};
        }
        
        /**
         * This returns true whatever object is passed, so every Export is treated as the head of a
         * chain linked through xpNext.
         */
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	/**
    	 * The cast has no type check, so this must only be called with an Export. Any other type
    	 * throws ClassCastException, and null throws NullPointerException when xpNext is read.
    	 */
    	public Object nextObjectInChain( Object currentObj) {
             return ((Export) currentObj).xpNext;
        }
            
        /**
         * mapKeys, exclMapKeys and wholeChain are not read in this body. Only travers, detail and
         * trunc are passed on, through instantiatePartialState.
         */
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                // A null obj or an object of another type is not converted member by member. The
                // caller gets only what tsOnlyClassName produces for it.
                if ((obj==null) || !(obj instanceof Export))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                Export castObj = (Export) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "xpExportID", castObj.xpExportID );
                // Members are appended to stat in the order of these calls, so reordering them
                // changes the order of the output. The first argument differs per member (2, 4, 8
                // or 12) and is passed through unchanged.
                memberToStr(4, stat, "xpComputerID", castObj.xpComputerID );
                memberToStr(8, stat, "xpPath", castObj.xpPath );
                memberToStr(8, stat, "xpProtocol", castObj.xpProtocol );
                memberToStr(4, stat, "xpExportName", castObj.xpExportName );
                memberToStr(8, stat, "xpDiscoveredTime", castObj.xpDiscoveredTime );
                memberToStr(4, stat, "xpComputerName", castObj.xpComputerName );
                memberToStr(8, stat, "xpAdministrative", castObj.xpAdministrative );
                // The link is written only when present, through the overload that takes the extra
                // arguments 0 and 1. A null xpNext therefore adds nothing to the output.
                if (castObj.xpNext != null) {
                       memberToStr( 12, stat, "xpNext", castObj.xpNext, 0, 1 );
                }

                
                // Every converter in this file finishes with the same arguments ("[]", 1, false).
                // Keep them in step so all data-server objects render alike.
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonExtAccess extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.ExtAccess"};
        }
        
        /**
         * ExtAccess is never chained, so nextObjectInChain below has nothing to follow and returns
         * null.
         */
        public boolean allowsChaining(Object currentObj) {
             return false;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             return null;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof ExtAccess))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                ExtAccess castObj = (ExtAccess) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "eaControllerID", castObj.eaControllerID );
                memberToStr(4, stat, "eaRankID", castObj.eaRankID );
                memberToStr(8, stat, "eaInactive", castObj.eaInactive );
                memberToStr(4, stat, "eaName", castObj.eaName );
                // eaNextController and eaNextExtent go through plain memberToStr rather than the
                // chain form. Since allowsChaining is false, they are not followed as a chain by
                // this converter.
                memberToStr(12, stat, "eaNextController", castObj.eaNextController );
                memberToStr(12, stat, "eaNextExtent", castObj.eaNextExtent );
                // Reference members of this object are written with memberToStrChain, unlike the
                // scalar members above.
                memberToStrChain(12, stat, "eaController", castObj.eaController );
                memberToStrChain(12, stat, "eaRank", castObj.eaRank );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonExtensionPolicy extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.ExtensionPolicy"};
        }
        
        /**
         * ExtensionPolicy is never chained, so its chain link is always null.
         */
        public boolean allowsChaining(Object currentObj) {
             return false;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             return null;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof ExtensionPolicy))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                ExtensionPolicy castObj = (ExtensionPolicy) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "epPolicyID", castObj.epPolicyID );
                memberToStr(8, stat, "epCreator", castObj.epCreator );
                memberToStr(4, stat, "epName", castObj.epName );
                memberToStr(8, stat, "epEnabled", castObj.epEnabled );
                memberToStr(8, stat, "epProvisionLun", castObj.epProvisionLun );
                memberToStr(8, stat, "epProvisionScope", castObj.epProvisionScope );
                memberToStr(8, stat, "epModelFsLun", castObj.epModelFsLun );
                memberToStr(8, stat, "epMaxCapacity", castObj.epMaxCapacity );
                memberToStr(8, stat, "epMaxCapacityUnit", castObj.epMaxCapacityUnit );
                memberToStr(8, stat, "epExtendAmt", castObj.epExtendAmt );
                memberToStr(8, stat, "epExtendAmtUnit", castObj.epExtendAmtUnit );
                memberToStr(8, stat, "epExtendAmtType", castObj.epExtendAmtType );
                memberToStr(8, stat, "epAssignLun", castObj.epAssignLun );
                memberToStr(8, stat, "epAssignLunLimit", castObj.epAssignLunLimit );
                memberToStr(8, stat, "epCreateLun", castObj.epCreateLun );
                memberToStr(8, stat, "epCreateLunSize", castObj.epCreateLunSize );
                memberToStr(8, stat, "epCreateLunUnit", castObj.epCreateLunUnit );
                memberToStr(8, stat, "epTriggerAmt", castObj.epTriggerAmt );
                memberToStr(8, stat, "epTriggerAmtUnit", castObj.epTriggerAmtUnit );
                memberToStr(8, stat, "epAutoExtend", castObj.epAutoExtend );
                memberToStr(8, stat, "epLogOnly", castObj.epLogOnly );
                // epFilesystem is the only reference member and is written last, after all the
                // scalar policy fields.
                memberToStrChain(12, stat, "epFilesystem", castObj.epFilesystem );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileAttributes extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileAttributes"};
        }
        
        /**
         * FileAttributes is never chained. The chained counterpart with the same fields is
         * FileAttrList below.
         */
        public boolean allowsChaining(Object currentObj) {
             return false;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             return null;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileAttributes))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileAttributes castObj = (FileAttributes) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "faType", castObj.faType );
                memberToStr(8, stat, "faCreated", castObj.faCreated );
                memberToStr(8, stat, "faModified", castObj.faModified );
                memberToStr(8, stat, "faAccessed", castObj.faAccessed );
                memberToStr(8, stat, "faBlocks", castObj.faBlocks );
                memberToStr(8, stat, "faLength", castObj.faLength );
                memberToStr(8, stat, "faAttributes", castObj.faAttributes );
                memberToStr(8, stat, "faLinkCount", castObj.faLinkCount );
                memberToStr(8, stat, "faInodeNumber", castObj.faInodeNumber );
                // faName uses the same first argument, 12, as the reference members that follow
                // it.
                memberToStr(12, stat, "faName", castObj.faName );
                memberToStrChain(12, stat, "faOwner", castObj.faOwner );
                memberToStrChain(12, stat, "faGroup", castObj.faGroup );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileAttrList extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileAttrList"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so this must only be called with a FileAttrList. Any
             // other type throws ClassCastException, and null throws NullPointerException.
             return ((FileAttrList) currentObj).falNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileAttrList))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileAttrList castObj = (FileAttrList) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "faType", castObj.faType );
                memberToStr(8, stat, "faCreated", castObj.faCreated );
                memberToStr(8, stat, "faModified", castObj.faModified );
                memberToStr(8, stat, "faAccessed", castObj.faAccessed );
                memberToStr(8, stat, "faBlocks", castObj.faBlocks );
                memberToStr(8, stat, "faLength", castObj.faLength );
                memberToStr(8, stat, "faAttributes", castObj.faAttributes );
                memberToStr(8, stat, "faLinkCount", castObj.faLinkCount );
                memberToStr(8, stat, "faInodeNumber", castObj.faInodeNumber );
                memberToStr(12, stat, "faName", castObj.faName );
                memberToStrChain(12, stat, "faOwner", castObj.faOwner );
                memberToStrChain(12, stat, "faGroup", castObj.faGroup );
                // falNext is written only when non-null, and it comes after the faOwner and
                // faGroup chains.
                if (castObj.falNext != null) {
                       memberToStr( 12, stat, "falNext", castObj.falNext, 0, 1 );
                }

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileSummary extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileSummary"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FileSummary, or a
             // ClassCastException or NullPointerException follows.
             return ((FileSummary) currentObj).fsuNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileSummary))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileSummary castObj = (FileSummary) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "fsuID1", castObj.fsuID1 );
                memberToStr(8, stat, "fsuID2", castObj.fsuID2 );
                memberToStr(8, stat, "fsuName1", castObj.fsuName1 );
                memberToStr(8, stat, "fsuFileCount", castObj.fsuFileCount );
                memberToStr(8, stat, "fsuDirectoryCount", castObj.fsuDirectoryCount );
                memberToStr(8, stat, "fsuTotalSize", castObj.fsuTotalSize );
                memberToStr(8, stat, "fsuAverageSize", castObj.fsuAverageSize );
                memberToStr(8, stat, "fsuFileSystemCapacity", castObj.fsuFileSystemCapacity );
                memberToStr(8, stat, "fsuDirGroupLimit", castObj.fsuDirGroupLimit );
                // fsuNext is written only when non-null, and it is the last member of the output.
                if (castObj.fsuNext != null) {
                       memberToStr( 12, stat, "fsuNext", castObj.fsuNext, 0, 1 );
                }

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFilesystem extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.Filesystem"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a Filesystem, or a
             // ClassCastException or NullPointerException follows.
             return ((Filesystem) currentObj).fsNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof Filesystem))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                Filesystem castObj = (Filesystem) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "fsID", castObj.fsID );
                memberToStr(4, stat, "fsLogicalDiskID", castObj.fsLogicalDiskID );
                memberToStr(4, stat, "fsComputerID", castObj.fsComputerID );
                memberToStr(4, stat, "fsScanningCompID", castObj.fsScanningCompID );
                memberToStr(4, stat, "fsGroupID", castObj.fsGroupID );
                memberToStr(8, stat, "fsMaxFiles", castObj.fsMaxFiles );
                memberToStr(8, stat, "fsUsedInodes", castObj.fsUsedInodes );
                memberToStr(8, stat, "fsFreeInodes", castObj.fsFreeInodes );
                memberToStr(8, stat, "fsMountPoint", castObj.fsMountPoint );
                memberToStr(8, stat, "fsPhysicalSize", castObj.fsPhysicalSize );
                memberToStr(8, stat, "fsCapacity", castObj.fsCapacity );
                memberToStr(8, stat, "fsUsedSpace", castObj.fsUsedSpace );
                memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace );
                memberToStr(8, stat, "fsScanTime", castObj.fsScanTime );
                memberToStr(8, stat, "fsType", castObj.fsType );
                memberToStr(8, stat, "fsUseCount", castObj.fsUseCount );
                memberToStr(8, stat, "fsScanned", castObj.fsScanned );
                memberToStr(8, stat, "fsDiscoveredTime", castObj.fsDiscoveredTime );
                memberToStr(8, stat, "fsFileCount", castObj.fsFileCount );
                memberToStr(8, stat, "fsDirectoryCount", castObj.fsDirectoryCount );
                memberToStr(4, stat, "fsExportName", castObj.fsExportName );
                memberToStr(8, stat, "fsNewFilesystem", castObj.fsNewFilesystem );
                memberToStr(8, stat, "fsCapacityChanged", castObj.fsCapacityChanged );
                memberToStr(4, stat, "fsLogDiskID", castObj.fsLogDiskID );
                memberToStr(8, stat, "fsClusterSize", castObj.fsClusterSize );
                memberToStr(8, stat, "fsMFTEntrySize", castObj.fsMFTEntrySize );
                // fsNext is written before the three reference chains. Moving it would change
                // where the link appears in the output.
                if (castObj.fsNext != null) {
                       memberToStr( 12, stat, "fsNext", castObj.fsNext, 0, 1 );
                }
                // fsLogicalDisk, fsNasFiler and fsLogDisk are written through memberToStrChain,
                // after all the scalar members and the fsNext link.
                memberToStrChain(12, stat, "fsLogicalDisk", castObj.fsLogicalDisk );
                memberToStrChain(12, stat, "fsNasFiler", castObj.fsNasFiler );
                memberToStrChain(12, stat, "fsLogDisk", castObj.fsLogDisk );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileType extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileType"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FileType, or a
             // ClassCastException or NullPointerException follows.
             return ((FileType) currentObj).ftpNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileType))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileType castObj = (FileType) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "ftpID", castObj.ftpID );
                memberToStr(8, stat, "ftpFileExtension", castObj.ftpFileExtension );
                memberToStr(8, stat, "ftpDescription", castObj.ftpDescription );
                // ftpNext is written only when non-null.
                if (castObj.ftpNext != null) {
                       memberToStr( 12, stat, "ftpNext", castObj.ftpNext, 0, 1 );
                }

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileTypeSummary extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileTypeSummary"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FileTypeSummary, or a
             // ClassCastException or NullPointerException follows.
             return ((FileTypeSummary) currentObj).ftsNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileTypeSummary))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileTypeSummary castObj = (FileTypeSummary) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "hsStatisticTime", castObj.hsStatisticTime );
                memberToStr(8, stat, "hsAccumCount", castObj.hsAccumCount );
                memberToStr(8, stat, "hsStatisticType", castObj.hsStatisticType );
                // profileID is written with first argument 2, even though three statistic fields
                // come before it in the output.
                memberToStr(2, stat, "profileID", castObj.profileID );
                memberToStr(4, stat, "filesystemID", castObj.filesystemID );
                memberToStr(8, stat, "fileCount", castObj.fileCount );
                memberToStr(8, stat, "spaceUsed", castObj.spaceUsed );
                // ftsNext is written only when non-null, and it comes before the fileType chain.
                if (castObj.ftsNext != null) {
                       memberToStr( 12, stat, "ftsNext", castObj.ftsNext, 0, 1 );
                }
                // fileType is the only member written through memberToStrChain, and it is written
                // last.
                memberToStrChain(12, stat, "fileType", castObj.fileType );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFoundComputer extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FoundComputer"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FoundComputer, or a
             // ClassCastException or NullPointerException follows.
             return ((FoundComputer) currentObj).fcNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FoundComputer))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FoundComputer castObj = (FoundComputer) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "fcID", castObj.fcID );
                memberToStr(4, stat, "fcName", castObj.fcName );
                memberToStr(8, stat, "fcDomain", castObj.fcDomain );
                memberToStr(8, stat, "fcIPAddress", castObj.fcIPAddress );
                memberToStr(8, stat, "fcOSType", castObj.fcOSType );
                memberToStr(8, stat, "fcDiscoveryMethod", castObj.fcDiscoveryMethod );
                memberToStr(8, stat, "fcNameIsLocal", castObj.fcNameIsLocal );
                memberToStr(8, stat, "fcWhenDiscovered", castObj.fcWhenDiscovered );
                memberToStr(8, stat, "fcTimesMissing", castObj.fcTimesMissing );
                memberToStr(8, stat, "fcSQLServer", castObj.fcSQLServer );
                memberToStr(8, stat, "fcIsWorkstation", castObj.fcIsWorkstation );
                memberToStr(8, stat, "fcWin2kCluster", castObj.fcWin2kCluster );
                // fcNext is written only when non-null.
                if (castObj.fcNext != null) {
                       memberToStr( 12, stat, "fcNext", castObj.fcNext, 0, 1 );
                }
                // fcAddress goes through plain memberToStr with first argument 12, and it is
                // written after the fcNext link.
                memberToStr(12, stat, "fcAddress", castObj.fcAddress );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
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

  // CnvtsBase sub-class for Profile
  public static class CnvtsComTivoliItsrmTStormCommonProfile extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      // This string must equal the fully qualified name of the imported Profile class. A mismatch
      // would leave Profile objects unmatched to this converter.
      String[] types = {"com.syrerio.itsrm.TStorm.common.Profile"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // Profile objects never form a chain here, so nextObjectInChain always returns null.
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      // A null, or an object of another class, yields only the class-name form, so the casts below
      // never see a foreign type. The same guard opens every converter in this file.
      if ((obj == null) || !(obj instanceof Profile)) {
        return(tsOnlyClassName(obj));
      }

      // The partial state is created before any member is written, because each memberToStr call
      // below appends to it. finalizeObjectProcessing then produces the returned buffer from it.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Profile castObj = (Profile) obj;

      memberToStr(8, stat, "creator", castObj.creator);
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(8, stat, "enabled", castObj.enabled);
      memberToStr(8, stat, "lastModified", castObj.lastModified);
      memberToStr(8, stat, "lastModUser", castObj.lastModUser);
      memberToStr(8, stat, "productCode", castObj.productCode);
      // definition is the only member of Profile printed through the chain-aware variant.
      memberToStrChain(12, stat, "definition", castObj.definition);

      // Every converter here finishes with the same arguments, "[]", 1 and false, so all these
      // types share one closing format.
      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for Quota
  public static class CnvtsComTivoliItsrmTStormCommonQuota extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.Quota"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof Quota)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Quota castObj = (Quota) obj;

      // The Quota members follow the same leading sequence as Report, from creator through
      // computerID. Keeping the two in step keeps their log output aligned.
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
      memberToStr(8, stat, "qType", castObj.qType);
      memberToStr(8, stat, "qUserQuota", castObj.qUserQuota);
      memberToStr(8, stat, "qAllResources", castObj.qAllResources);
      memberToStr(8, stat, "qAllUsers", castObj.qAllUsers);
      memberToStr(4, stat, "qFilerID", castObj.qFilerID);
      memberToStr(8, stat, "qSpaceLimit", castObj.qSpaceLimit);
      // The collection-like q* members use the chain-aware variant, while qAlert below uses plain
      // memberToStr even though it shares the same first argument of 12.
      memberToStrChain(12, stat, "qFilesystems", castObj.qFilesystems);
      memberToStrChain(12, stat, "qFSGroups", castObj.qFSGroups);
      memberToStrChain(12, stat, "qComputers", castObj.qComputers);
      memberToStrChain(12, stat, "qComputerGroups", castObj.qComputerGroups);
      memberToStrChain(12, stat, "qUsers", castObj.qUsers);
      memberToStrChain(12, stat, "qUserGroups", castObj.qUserGroups);
      memberToStrChain(12, stat, "qProfile", castObj.qProfile);
      memberToStr(12, stat, "qAlert", castObj.qAlert);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for QuotaDefinition
  public static class CnvtsComTivoliItsrmTStormCommonQuotaDefinition extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.QuotaDefinition"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // This returns true whatever object is passed, so every QuotaDefinition is treated as a
      // possible chain head, including one whose qdNext is null.
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // The cast assumes the caller passes only QuotaDefinition objects. Any other type throws
      // ClassCastException, and a null argument throws NullPointerException on the field read. The
      // result is null at the end of the list.
      return(((QuotaDefinition) currentObj).qdNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof QuotaDefinition)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      QuotaDefinition castObj = (QuotaDefinition) obj;

      // qdQuotaID is the only member passed with the first argument 2 here, matching how each
      // other converter gives 2 to exactly one identifier field.
      memberToStr(2, stat, "qdQuotaID", castObj.qdQuotaID);
      memberToStr(8, stat, "qdCreator", castObj.qdCreator);
      memberToStr(4, stat, "qdName", castObj.qdName);
      memberToStr(8, stat, "qdDescription", castObj.qdDescription);
      memberToStr(4, stat, "qdAlertID", castObj.qdAlertID);
      memberToStr(4, stat, "qdStatisticID", castObj.qdStatisticID);
      memberToStr(8, stat, "qdUserQuota", castObj.qdUserQuota);
      memberToStr(8, stat, "qdType", castObj.qdType);
      memberToStr(8, stat, "qdSpaceLimit", castObj.qdSpaceLimit);
      memberToStr(12, stat, "qdAlert", castObj.qdAlert);
      // The next link is written only when it is set, and with the two extra arguments 0 and 1,
      // unlike the other members; the rest of the chain is reached through nextObjectInChain, so
      // changing these arguments changes how much of the list appears under this one entry.
      if (castObj.qdNext != null) memberToStr(12, stat, "qdNext", castObj.qdNext, 0, 1);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for Rank
  public static class CnvtsComTivoliItsrmTStormCommonRank extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.Rank"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // Chaining is allowed unconditionally; the end of a chain is signalled only by
      // nextObjectInChain returning null.
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // This walks the Rank list through rankNext. It needs a Rank argument, because any other
      // type fails the cast. A null return ends the walk.
      return(((Rank) currentObj).rankNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof Rank)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Rank castObj = (Rank) obj;

      memberToStr(8, stat, "rankOffset", castObj.rankOffset);
      memberToStr(2, stat, "rankID", castObj.rankID);
      memberToStr(4, stat, "rankVolGroupID", castObj.rankVolGroupID);
      memberToStr(4, stat, "rankComputerID", castObj.rankComputerID);
      memberToStr(4, stat, "rankName", castObj.rankName);
      memberToStr(4, stat, "rankOtherName", castObj.rankOtherName);
      memberToStr(8, stat, "rankSize", castObj.rankSize);
      memberToStr(8, stat, "rankType", castObj.rankType);
      memberToStr(8, stat, "rankGroup", castObj.rankGroup);
      memberToStr(8, stat, "rankFlag", castObj.rankFlag);
      memberToStr(8, stat, "rankDiskCount", castObj.rankDiskCount);
      memberToStr(8, stat, "rankDiskIndex", castObj.rankDiskIndex);
      memberToStr(8, stat, "rankWidth", castObj.rankWidth);
      memberToStr(8, stat, "rankArrayNumber", castObj.rankArrayNumber);
      memberToStr(8, stat, "rankConfig", castObj.rankConfig);
      memberToStr(8, stat, "rankArrays", castObj.rankArrays);
      memberToStr(8, stat, "rankStatus", castObj.rankStatus);
      memberToStr(8, stat, "rankArraySiteNames", castObj.rankArraySiteNames);
      memberToStr(8, stat, "rankDiscoveredTime", castObj.rankDiscoveredTime);
      memberToStr(8, stat, "rankProbeTime", castObj.rankProbeTime);
      // As with the other linked types, rankNext is emitted only when non-null and with the extra
      // 0 and 1 arguments. It comes before rankArraySites, so the output keeps this member order.
      if (castObj.rankNext != null) memberToStr(12, stat, "rankNext", castObj.rankNext, 0, 1);
      memberToStr(12, stat, "rankArraySites", castObj.rankArraySites);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for Report
  public static class CnvtsComTivoliItsrmTStormCommonReport extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.Report"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof Report)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Report castObj = (Report) obj;

      // These scheduling members repeat the Quota layout up to computerID. The Report-specific
      // members, batchReport and alert, are then printed with the first argument 12.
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
      memberToStr(12, stat, "batchReport", castObj.batchReport);
      memberToStr(12, stat, "alert", castObj.alert);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for RespFileTypes
  public static class CnvtsComTivoliItsrmTStormCommonRespFileTypes extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.RespFileTypes"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // This follows ftNext. A non-RespFileTypes argument fails the cast, and null means the last
      // entry.
      return(((RespFileTypes) currentObj).ftNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof RespFileTypes)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFileTypes castObj = (RespFileTypes) obj;

      memberToStr(2, stat, "ftFileTypeID", castObj.ftFileTypeID);
      memberToStr(4, stat, "ftResourceID", castObj.ftResourceID);
      memberToStr(8, stat, "ftFileType", castObj.ftFileType);
      memberToStr(8, stat, "ftTypeDescription", castObj.ftTypeDescription);
      memberToStr(8, stat, "ftTotalSize", castObj.ftTotalSize);
      memberToStr(8, stat, "ftFileCount", castObj.ftFileCount);
      memberToStr(8, stat, "ftFSUsedSpace", castObj.ftFSUsedSpace);
      memberToStr(8, stat, "ftCapacity", castObj.ftCapacity);
      memberToStr(8, stat, "ftNameQualifier", castObj.ftNameQualifier);
      memberToStr(4, stat, "ftName", castObj.ftName);
      memberToStr(8, stat, "ftAvgFileSize", castObj.ftAvgFileSize);
      memberToStr(8, stat, "ftPctOfCapacity", castObj.ftPctOfCapacity);
      memberToStr(8, stat, "ftPctOfFSUsedSpace", castObj.ftPctOfFSUsedSpace);
      // ftNext is written only when present, using the same 0 and 1 extra arguments as the other
      // next links in this file.
      if (castObj.ftNext != null) memberToStr(12, stat, "ftNext", castObj.ftNext, 0, 1);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for ResultsByFS
  public static class CnvtsComTivoliItsrmTStormCommonResultsByFS extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.ResultsByFS"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      // Chaining is always permitted for this type; termination depends on rfNext being null.
      return(true);
    }

    public Object nextObjectInChain(Object currentObj) {
      // This follows rfNext and requires a ResultsByFS argument; null ends the chain.
      return(((ResultsByFS) currentObj).rfNext);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof ResultsByFS)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      ResultsByFS castObj = (ResultsByFS) obj;

      // Here the next link is emitted first, before rfResults and rfDirOrFS, unlike the other
      // chained types where it comes last or near last. Reordering these calls reorders the
      // printed members.
      if (castObj.rfNext != null) memberToStr(12, stat, "rfNext", castObj.rfNext, 0, 1);
      // rfResults goes through the chain-aware variant rather than plain memberToStr, so a linked
      // value here is printed as a chain rather than as a single member.
      memberToStrChain(12, stat, "rfResults", castObj.rfResults);
      memberToStr(12, stat, "rfDirOrFS", castObj.rfDirOrFS);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for RUCapacityBean
  public static class CnvtsComTivoliItsrmTStormCommonRUCapacityBean extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.RUCapacityBean"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof RUCapacityBean)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RUCapacityBean castObj = (RUCapacityBean) obj;

      // As in RUHypervisorBean, tpcServerId gets 2 and the server and model names get 4, so the
      // two beans format their shared fields the same way.
      memberToStr(2, stat, "tpcServerId", castObj.tpcServerId);
      memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);
      memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);
      memberToStr(4, stat, "modelName", castObj.modelName);
      memberToStr(8, stat, "serialNumber", castObj.serialNumber);
      memberToStr(8, stat, "diskCapacity", castObj.diskCapacity);
      memberToStr(8, stat, "diskFreeSpace", castObj.diskFreeSpace);
      memberToStr(8, stat, "fsCapacity", castObj.fsCapacity);
      memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace);
      memberToStr(8, stat, "fsUsedSpace", castObj.fsUsedSpace);
      memberToStr(8, stat, "numFSLVs", castObj.numFSLVs);
      memberToStr(8, stat, "is_vm", castObj.is_vm);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }


  // CnvtsBase sub-class for RUHypervisorBean
  public static class CnvtsComTivoliItsrmTStormCommonRUHypervisorBean extends Cnvts.CnvtsBase {

    public String [] getAssociatedObjectTypes() {
      String[] types = {"com.syrerio.itsrm.TStorm.common.RUHypervisorBean"};
      return(types);
    }

    public boolean allowsChaining(Object currentObj) {
      return(false);
    }

    public Object nextObjectInChain(Object currentObj) {
      return(null);
    }

    public StringBuffer toStr
        (List travers, Object obj,
         int detail, int trunc,
         Object [] mapKeys,
         Object [] exclMapKeys,
         boolean wholeChain) {
      if ((obj == null) || !(obj instanceof RUHypervisorBean)) {
        return(tsOnlyClassName(obj));
      }

      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RUHypervisorBean castObj = (RUHypervisorBean) obj;

      memberToStr(2, stat, "tpcServerId", castObj.tpcServerId);
      memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);
      memberToStr(4, stat, "hypervisorName", castObj.hypervisorName);
      memberToStr(8, stat, "osVersion", castObj.osVersion);
      memberToStr(8, stat, "ram", castObj.ram);
      memberToStr(8, stat, "diskSpace", castObj.diskSpace);
      memberToStr(8, stat, "numDisks", castObj.numDisks);
      memberToStr(8, stat, "numCPUs", castObj.numCPUs);
      memberToStr(8, stat, "ipAddress", castObj.ipAddress);
      memberToStr(8, stat, "serialNumber", castObj.serialNumber);
      memberToStr(4, stat, "modelName", castObj.modelName);
      memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);
      memberToStr(8, stat, "timeZone", castObj.timeZone);
      memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace);
      memberToStr(8, stat, "osType", castObj.osType);
      memberToStr(4, stat, "networkName", castObj.networkName);
      memberToStr(8, stat, "processorType", castObj.processorType);
      memberToStr(8, stat, "processorSpeed", castObj.processorSpeed);
      memberToStr(8, stat, "cpuArchitecture", castObj.cpuArchitecture);
      memberToStr(8, stat, "swapSpace", castObj.swapSpace);

      return(finalizeObjectProcessing(stat, obj, "[]", 1, false));
    }

  }

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonRULogicalVolumeBean
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * The string must match the fully qualified name of RULogicalVolumeBean exactly. A typo
		 * here leaves the type unmatched, and no compile error flags it.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean"};
		}

		/**
		 * The bean has no link to a next object, so chaining is off and nextObjectInChain always
		 * returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		/**
		 * Writes the bean's public fields in a fixed order. mapKeys, exclMapKeys and wholeChain
		 * are accepted but not read here.
		 */
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Null or an object of another type is never dumped member by member. Only the class
			// name form comes back, so a mismatched registration yields a short entry rather than
			// a ClassCastException.
			if ((obj == null) || !(obj instanceof RULogicalVolumeBean))
				return tsOnlyClassName(obj);

			// The state is created from the caller's detail, trunc and travers values before any
			// member is added. Every memberToStr call below writes into it.
			Cnvts.PartialState stat 
				= instantiatePartialState (obj, detail, trunc, travers);
			RULogicalVolumeBean castObj = (RULogicalVolumeBean) obj;

			memberToStr(2, stat, "tpcServerId", castObj.tpcServerId);			
			memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);			
			memberToStr(4, stat, "computerName", castObj.computerName);			
			memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);			
			memberToStr(4, stat, "modelName", castObj.modelName);			
			memberToStr(8, stat, "serialNumber", castObj.serialNumber);			
			memberToStr(8, stat, "diskCapacity", castObj.diskCapacity);			
			memberToStr(8, stat, "diskFreeSpace", castObj.diskFreeSpace);			
			memberToStr(8, stat, "fsCapacity", castObj.fsCapacity);			
			memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace);			
			memberToStr(8, stat, "fsUsedSpace", castObj.fsUsedSpace);			
			memberToStr(8, stat, "osType", castObj.osType);			
			memberToStr(8, stat, "numFSLVs", castObj.numFSLVs);			
			memberToStr(8, stat, "is_vm", castObj.is_vm);			

			// Every converter in this file ends with the same arguments, "[]", 1 and false.
			// Changing them for one type makes its output differ from the others.
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.RUSubsystemBean</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonRUSubsystemBean
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.RUSubsystemBean"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof RUSubsystemBean))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat 
				= instantiatePartialState (obj, detail, trunc, travers);
			RUSubsystemBean castObj = (RUSubsystemBean) obj;

			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(8, stat, "osType", castObj.osType);
			memberToStr(2, stat, "tpcServerID", castObj.tpcServerID);
			memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);
			memberToStr(4, stat, "tpcSubsystemID", castObj.tpcSubsystemID);
			memberToStr(4, stat, "displayName", castObj.displayName);
			memberToStr(8, stat, "latest", castObj.latest);
			memberToStr(8, stat, "diskCapacity", castObj.diskCapacity);
			memberToStr(8, stat, "diskUnallocSpace", castObj.diskUnallocSpace);
			memberToStr(8, stat, "nSubsystems", castObj.nSubsystems);
			memberToStr(8, stat, "nDisks", castObj.nDisks);
			memberToStr(8, stat, "nLuns", castObj.nLuns);
			memberToStr(8, stat, "lunCapacity", castObj.lunCapacity);
			memberToStr(8, stat, "usableLunCapacity", castObj.usableLunCapacity);
			memberToStr(8, stat, "datamgrVisibleLunCapacity", castObj.datamgrVisibleLunCapacity);
			memberToStr(8, stat, "datamgrNotVisibleLunCapacity", castObj.datamgrNotVisibleLunCapacity);
			memberToStr(8, stat, "overhead", castObj.overhead);
			memberToStr(8, stat, "total_overhead", castObj.total_overhead);
			memberToStr(8, stat, "redundancyOverhead", castObj.redundancyOverhead);
			memberToStr(8, stat, "capacityOverhead", castObj.capacityOverhead);
			memberToStr(8, stat, "formattedCapacity", castObj.formattedCapacity);
			memberToStr(8, stat, "formattedSpaceNoVols", castObj.formattedSpaceNoVols);
			memberToStr(8, stat, "undefCapDGArraysite", castObj.undefCapDGArraysite);
			memberToStr(8, stat, "cache", castObj.cache);
			memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);
			memberToStr(4, stat, "modelName", castObj.modelName);
			memberToStr(8, stat, "serialNumber", castObj.serialNumber);
			memberToStr(8, stat, "firmwareRev", castObj.firmwareRev);
			memberToStr(8, stat, "ssAssignedLunCapacity", castObj.ssAssignedLunCapacity);
			memberToStr(8, stat, "ssUnAssignedLunCapacity", castObj.ssUnAssignedLunCapacity);
			memberToStr(8, stat, "lunCapacityZOS", castObj.lunCapacityZOS);
			memberToStr(8, stat, "freshCopyTargetCapacity", castObj.freshCopyTargetCapacity);
			memberToStr(8, stat, "ssTotalFormattedFreeSpace", castObj.ssTotalFormattedFreeSpace);
			memberToStr(8, stat, "openSystemLunCapacity", castObj.openSystemLunCapacity);
			memberToStr(8, stat, "physicalDiskCapacity", castObj.physicalDiskCapacity);
			memberToStr(8, stat, "backendLunCapacity", castObj.backendLunCapacity);
			// The two probe times are the only members of this bean passed at 12. Every other
			// member uses 2, 4 or 8.
			memberToStr(12, stat, "ruProbeTime", castObj.ruProbeTime);
			memberToStr(12, stat, "entityProbeTime", castObj.entityProbeTime);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.Scan</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonScan
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.Scan"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof Scan))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			Scan castObj = (Scan) obj;

			memberToStr(8, stat, "creator", castObj.creator);
			// Scan and Script share this block of schedule members, with the same values in the
			// same order. Keep the two converters alike when either one changes.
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
			memberToStr(8, stat, "scanAllFilesystems", castObj.scanAllFilesystems);
			// The collection members of a Scan all use memberToStrChain at level 12, while the
			// single scanAlert member below uses plain memberToStr. Keep that split when adding
			// members.
			memberToStrChain(12, stat, "scanFilesystems", castObj.scanFilesystems);
			memberToStrChain(12, stat, "scanFSGroups", castObj.scanFSGroups);
			memberToStrChain(12, stat, "scanDirGroups", castObj.scanDirGroups);
			memberToStrChain(12, stat, "scanFSProfiles", castObj.scanFSProfiles);
			memberToStrChain(12, stat, "scanDirProfiles", castObj.scanDirProfiles);
			memberToStrChain(12, stat, "scanComputers", castObj.scanComputers);
			memberToStrChain(12, stat, "scanComputerGroups", castObj.scanComputerGroups);
			memberToStrChain(12, stat, "scanClusters", castObj.scanClusters);
			memberToStr(12, stat, "scanAlert", castObj.scanAlert);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.Script</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonScript
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.Script"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof Script))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			Script castObj = (Script) obj;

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
			memberToStr(8, stat, "scrAllComputers", castObj.scrAllComputers);
			memberToStr(4, stat, "scrName", castObj.scrName);
			// As in the Scan converter, computer lists use memberToStrChain. nameArray and
			// scrAlert use memberToStr.
			memberToStrChain(12, stat, "scrComputers", castObj.scrComputers);
			memberToStrChain(12, stat, "scrComputerGroups", castObj.scrComputerGroups);
			memberToStr(12, stat, "nameArray", castObj.nameArray);
			memberToStr(12, stat, "scrAlert", castObj.scrAlert);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.SDirectory</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonSDirectory
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.SDirectory"};
		}

		public boolean allowsChaining(Object currentObj)
		{
			// This is the only converter in this file that allows chaining. The chain is followed
			// through dirNext, as nextObjectInChain below shows.
			return true;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			// The cast has no type check, so a non-SDirectory argument throws ClassCastException
			// and a null argument throws NullPointerException. Callers must pass only objects this
			// converter accepted. A null dirNext is returned as is and ends the chain.
			return ((SDirectory)currentObj).dirNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form. It runs before any use of dirNext.
			if ((obj == null) || !(obj instanceof SDirectory))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			SDirectory castObj = (SDirectory) obj;

			// The first argument of each call varies per member (2, 4, 8 or 12). The ID-like
			// members here get the lowest value, and the names and chained members get the
			// highest. Use an existing member of the same kind as the model when choosing a value
			// for a new one.
			memberToStr( 8, stat, "faType", castObj.faType);
			memberToStr( 8, stat, "faCreated", castObj.faCreated);
			memberToStr( 8, stat, "faModified", castObj.faModified);
			memberToStr( 8, stat, "faAccessed", castObj.faAccessed);
			memberToStr( 8, stat, "faBlocks", castObj.faBlocks);
			memberToStr( 8, stat, "faLength", castObj.faLength);
			memberToStr( 8, stat, "faAttributes", castObj.faAttributes);
			memberToStr( 8, stat, "faLinkCount", castObj.faLinkCount);
			memberToStr( 8, stat, "faInodeNumber", castObj.faInodeNumber);
			memberToStr( 2, stat, "dirFilesystemID", castObj.dirFilesystemID);
			memberToStr( 4, stat, "dirStatisticID", castObj.dirStatisticID);
			memberToStr( 8, stat, "dirFileCount", castObj.dirFileCount);
			memberToStr( 8, stat, "dirDirectoryCount", castObj.dirDirectoryCount);
			memberToStr( 8, stat, "dirTotalSize", castObj.dirTotalSize);
			memberToStr( 8, stat, "dirLargestSize", castObj.dirLargestSize);
			memberToStr( 8, stat, "dir2ndLargestSize", castObj.dir2ndLargestSize);
			memberToStr(12, stat, "faName", castObj.faName);
			// faOwner and faGroup go through memberToStrChain rather than memberToStr. Switching
			// the call changes how these members are written, not just their level.
			memberToStrChain(12, stat, "faOwner", castObj.faOwner);
			memberToStrChain(12, stat, "faGroup", castObj.faGroup);

			// dirNext is written only when it is present, so the last element of a chain gets no
			// dirNext entry. It is passed with the two extra arguments 0 and 1, unlike every other
			// member call here. Keep those values in step with the chaining done through
			// nextObjectInChain.
			if(castObj.dirNext != null)
			{
				memberToStr(12, stat, "dirNext", castObj.dirNext, 0, 1);
			}

			memberToStr(12, stat, "dirSizes", castObj.dirSizes);
			memberToStr(12, stat, "dirCounts", castObj.dirCounts);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.Settings</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonSettings
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.Settings"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof Settings))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			Settings castObj = (Settings) obj;

			// Every Settings member uses the same value 8. A new member may differ only if it
			// should be written differently from the rest.
			memberToStr(8, stat, "seEmailAddrRules", castObj.seEmailAddrRules);
			memberToStr(8, stat, "seFSDailyHist", castObj.seFSDailyHist);
			memberToStr(8, stat, "seFSWeeklyHist", castObj.seFSWeeklyHist);
			memberToStr(8, stat, "seFSMonthlyHist", castObj.seFSMonthlyHist);
			memberToStr(8, stat, "seDirDailyHist", castObj.seDirDailyHist);
			memberToStr(8, stat, "seDirWeeklyHist", castObj.seDirWeeklyHist);
			memberToStr(8, stat, "seDirMonthlyHist", castObj.seDirMonthlyHist);
			memberToStr(8, stat, "seDiskDailyHist", castObj.seDiskDailyHist);
			memberToStr(8, stat, "seDiskWeeklyHist", castObj.seDiskWeeklyHist);
			memberToStr(8, stat, "seDiskMonthlyHist", castObj.seDiskMonthlyHist);
			memberToStr(8, stat, "sePingDailyHist", castObj.sePingDailyHist);
			memberToStr(8, stat, "sePingWeeklyHist", castObj.sePingWeeklyHist);
			memberToStr(8, stat, "sePingMonthlyHist", castObj.sePingMonthlyHist);
			memberToStr(8, stat, "seCompDailyHist", castObj.seCompDailyHist);
			memberToStr(8, stat, "seCompWeeklyHist", castObj.seCompWeeklyHist);
			memberToStr(8, stat, "seCompMonthlyHist", castObj.seCompMonthlyHist);
			memberToStr(8, stat, "seKeepRemovedComp", castObj.seKeepRemovedComp);
			memberToStr(8, stat, "seKeepRemovedFS", castObj.seKeepRemovedFS);
			memberToStr(8, stat, "seKeepRemovedDir", castObj.seKeepRemovedDir);
			memberToStr(8, stat, "seKeepRemovedDev", castObj.seKeepRemovedDev);
			memberToStr(8, stat, "seKeepRemovedDb", castObj.seKeepRemovedDb);
			memberToStr(8, stat, "seKeepRemovedTs", castObj.seKeepRemovedTs);
			memberToStr(8, stat, "seKeepRemovedTb", castObj.seKeepRemovedTb);
			memberToStr(8, stat, "seKeepRemovedHV", castObj.seKeepRemovedHV);
			memberToStr(8, stat, "seKeepRemovedVM", castObj.seKeepRemovedVM);
			memberToStr(8, stat, "seTSDailyHist", castObj.seTSDailyHist);
			memberToStr(8, stat, "seTSWeeklyHist", castObj.seTSWeeklyHist);
			memberToStr(8, stat, "seTSMonthlyHist", castObj.seTSMonthlyHist);
			memberToStr(8, stat, "seTbDailyHist", castObj.seTbDailyHist);
			memberToStr(8, stat, "seTbWeeklyHist", castObj.seTbWeeklyHist);
			memberToStr(8, stat, "seTbMonthlyHist", castObj.seTbMonthlyHist);
			memberToStr(8, stat, "seNoWkstaDiscovery", castObj.seNoWkstaDiscovery);
			memberToStr(8, stat, "seKeepRemovedFilers", castObj.seKeepRemovedFilers);
			memberToStr(8, stat, "seKeepRemovedSubsystems", castObj.seKeepRemovedSubsystems);
			memberToStr(8, stat, "seKeepRemovedFabric", castObj.seKeepRemovedFabric);
			memberToStr(8, stat, "sePerfTaskHist", castObj.sePerfTaskHist);
			memberToStr(8, stat, "sePerfHourHist", castObj.sePerfHourHist);
			memberToStr(8, stat, "sePerfDailyHist", castObj.sePerfDailyHist);
			memberToStr(8, stat, "seKeepRemovedTape", castObj.seKeepRemovedTape);
			memberToStr(8, stat, "seKeepRemovedTPCServer", castObj.seKeepRemovedTPCServer);
			memberToStr(8, stat, "seDiskDesiredAWRE", castObj.seDiskDesiredAWRE);
			memberToStr(8, stat, "seDiskDesiredARRE", castObj.seDiskDesiredARRE);
			memberToStr(8, stat, "seDiskDesiredNoErrRcvry", castObj.seDiskDesiredNoErrRcvry);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

  /**
   * Converter class for each of the specific classes.
   */   
  public static class CnvtsComTivoliItsrmTStormCommonSFile extends Cnvts.CnvtsBase
  {
    /**
     * Each converter names the single object type it handles by its fully qualified class name, so
     * this string must be updated if SFile is moved or renamed.
     */
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SFile"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    /**
     * Callers are expected to check allowsChaining first; the unchecked cast throws
     * ClassCastException if handed anything other than an SFile.
     */
    public Object nextObjectInChain(Object currentObj)
    {
      return ((SFile)currentObj).sfNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      // The null test is redundant with instanceof, which is already false for null; any null or
      // foreign object falls through to tsOnlyClassName instead of throwing.
      if ((obj != null) && (obj instanceof SFile))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SFile castObj = (SFile) obj;
  			// The first argument to memberToStr is constant per field kind across all converters:
  			// 2 for the filesystem or computer ID, 4 for the secondary ID and names, 8 for plain
  			// attributes, 12 for nested objects, arrays and chain links.
  			memberToStr(8,stat,"faType",castObj.faType);
	  		memberToStr(8,stat,"faCreated",castObj.faCreated);
	  		memberToStr(8,stat,"faModified",castObj.faModified);
	  		memberToStr(8,stat,"faAccessed",castObj.faAccessed);
	  		memberToStr(8,stat,"faBlocks",castObj.faBlocks);
	  		memberToStr(8,stat,"faLength",castObj.faLength);
	  		memberToStr(8,stat,"faAttributes",castObj.faAttributes);
	  		memberToStr(8,stat,"faLinkCount",castObj.faLinkCount);
	  		memberToStr(8,stat,"faInodeNumber",castObj.faInodeNumber);
	  		memberToStr(2,stat,"sfFilesystemID",castObj.sfFilesystemID);
	  		memberToStr(4,stat,"sfStatisticID",castObj.sfStatisticID);
	  		memberToStr(8,stat,"sfStatType",castObj.sfStatType);
	  		memberToStr(12,stat,"faName",castObj.faName);
	  		// Owner and group are written through memberToStrChain, so their own chains are
	  		// followed rather than just the head object.
	  		memberToStrChain(12,stat,"faOwner",castObj.faOwner);
	  		memberToStrChain(12,stat,"faGroup",castObj.faGroup);
	  		// The next link is emitted only when present, so the last element of a chain carries
	  		// no sfNext entry at all rather than an explicit null.
	  		if (castObj.sfNext!=null)
	  		  memberToStr(12,stat,"sfNext",castObj.sfNext,0,1);
        // All converters close with the same "[]" delimiters and arguments, so output from
        // different object types shares one bracketed layout.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Same layout as the SFile converter plus sfHSMScore; the two field lists should be kept in step
   * when SFile fields change.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSFileCandidate extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SFileCandidate"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SFileCandidate)currentObj).sfNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SFileCandidate))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SFileCandidate castObj = (SFileCandidate) obj;
  			memberToStr(8,stat,"faType",castObj.faType);
	  		memberToStr(8,stat,"faCreated",castObj.faCreated);
	  		memberToStr(8,stat,"faModified",castObj.faModified);
	  		memberToStr(8,stat,"faAccessed",castObj.faAccessed);
	  		memberToStr(8,stat,"faBlocks",castObj.faBlocks);
	  		memberToStr(8,stat,"faLength",castObj.faLength);
	  		memberToStr(8,stat,"faAttributes",castObj.faAttributes);
	  		memberToStr(8,stat,"faLinkCount",castObj.faLinkCount);
	  		memberToStr(8,stat,"faInodeNumber",castObj.faInodeNumber);
	  		memberToStr(2,stat,"sfFilesystemID",castObj.sfFilesystemID);
	  		memberToStr(4,stat,"sfStatisticID",castObj.sfStatisticID);
	  		memberToStr(8,stat,"sfStatType",castObj.sfStatType);
	  		// sfHSMScore is the only field this type adds over SFile, placed before the nested
	  		// members like the other plain attributes.
	  		memberToStr(8,stat,"sfHSMScore",castObj.sfHSMScore);
	  		memberToStr(12,stat,"faName",castObj.faName);
	  		memberToStrChain(12,stat,"faOwner",castObj.faOwner);
	  		memberToStrChain(12,stat,"faGroup",castObj.faGroup);
	  		if (castObj.sfNext!=null)
	  		  memberToStr(12,stat,"sfNext",castObj.sfNext,0,1);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Share objects link through shNext and carry nested resource, logical disk and filesystem
   * members.
   */
  public static class CnvtsComTivoliItsrmTStormCommonShare extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.Share"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((Share)currentObj).shNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof Share))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Share castObj = (Share) obj;
	  		memberToStr(2,stat,"shComputerID",castObj.shComputerID);
	  		memberToStr(4,stat,"shResourceID",castObj.shResourceID);
	  		memberToStr(8,stat,"shScanTime",castObj.shScanTime);
	  		memberToStr(8,stat,"shRemovedTime",castObj.shRemovedTime);
	  		memberToStr(8,stat,"shPath",castObj.shPath);
	  		memberToStr(8,stat,"shResourceType",castObj.shResourceType);
	  		memberToStr(4,stat,"shName",castObj.shName);
	  		memberToStr(4,stat,"shRollupUID",castObj.shRollupUID);
	  		memberToStr(4,stat,"shComputerName",castObj.shComputerName);
	  		memberToStr(8,stat,"shShareCount",castObj.shShareCount);
	  		// Unlike the file converters, the chain link is written before the nested members
	  		// here, so shNext appears ahead of shResource in the output.
	  		if (castObj.shNext!=null)
	  		  memberToStr(12,stat,"shNext",castObj.shNext,0,1);
	  		// shResource is written with plain memberToStr while the logical disk and filesystem
	  		// are followed as chains.
	  		memberToStr(12,stat,"shResource",castObj.shResource);
	  		memberToStrChain(12,stat,"shLogicalDisk",castObj.shLogicalDisk);
	  		memberToStrChain(12,stat,"shFilesystem",castObj.shFilesystem);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SMonDir repeats the file attribute fields of SFile and adds directory-specific fields, linking
   * through smNext.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSMonDir extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SMonDir"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SMonDir)currentObj).smNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SMonDir))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SMonDir castObj = (SMonDir) obj;
  			memberToStr(8,stat,"faType",castObj.faType);
	  		memberToStr(8,stat,"faCreated",castObj.faCreated);
	  		memberToStr(8,stat,"faModified",castObj.faModified);
	  		memberToStr(8,stat,"faAccessed",castObj.faAccessed);
	  		memberToStr(8,stat,"faBlocks",castObj.faBlocks);
	  		memberToStr(8,stat,"faLength",castObj.faLength);
	  		memberToStr(8,stat,"faAttributes",castObj.faAttributes);
	  		memberToStr(8,stat,"faLinkCount",castObj.faLinkCount);
	  		memberToStr(8,stat,"faInodeNumber",castObj.faInodeNumber);
	  		memberToStr(2,stat,"smFilesystemID",castObj.smFilesystemID);
	  		memberToStr(4,stat,"smDirectoryID",castObj.smDirectoryID);
	  		memberToStr(8,stat,"smNewDirectory",castObj.smNewDirectory);
	  		memberToStr(8,stat,"smScanTime",castObj.smScanTime);
	  		memberToStr(8,stat,"smRemovedTime",castObj.smRemovedTime);
	  		memberToStr(12,stat,"faName",castObj.faName);
	  		memberToStrChain(12,stat,"faOwner",castObj.faOwner);
	  		memberToStrChain(12,stat,"faGroup",castObj.faGroup);
	  		if (castObj.smNext!=null)
	  		  memberToStr(12,stat,"smNext",castObj.smNext,0,1);
	  		// smDirSpecs follows the chain link and is rendered as a single nested member.
	  		memberToStr(12,stat,"smDirSpecs",castObj.smDirSpecs);
	  		memberToStrChain(12,stat,"smFilesystem",castObj.smFilesystem);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SpaceHistory chains through shNext, which shares its name with the Share link field but
   * belongs to a different type.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSpaceHistory extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SpaceHistory"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SpaceHistory)currentObj).shNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SpaceHistory))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SpaceHistory castObj = (SpaceHistory) obj;
	  		memberToStr(8,stat,"shLegendID1",castObj.shLegendID1);
	  		memberToStr(8,stat,"shLegendID2",castObj.shLegendID2);
	  		memberToStr(8,stat,"shStatisticTime",castObj.shStatisticTime);
	  		memberToStr(8,stat,"shTotalSize",castObj.shTotalSize);
	  		memberToStr(8,stat,"shUsedSize",castObj.shUsedSize);
	  		memberToStr(8,stat,"shFileCount",castObj.shFileCount);
	  		memberToStr(8,stat,"shLegend",castObj.shLegend);
	  		if (castObj.shNext!=null)
	  		  memberToStr(12,stat,"shNext",castObj.shNext,0,1);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SpaceUsage chains through suNext and carries one nested resource member after the link.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSpaceUsage extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SpaceUsage"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SpaceUsage)currentObj).suNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SpaceUsage))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SpaceUsage castObj = (SpaceUsage) obj;
	  		memberToStr(2,stat,"suComputerID",castObj.suComputerID);
	  		memberToStr(4,stat,"suResourceID",castObj.suResourceID);
	  		memberToStr(8,stat,"suSpaceUsed",castObj.suSpaceUsed);
	  		memberToStr(8,stat,"suHasQuotaViolations",castObj.suHasQuotaViolations);
	  		if (castObj.suNext!=null)
	  		  memberToStr(12,stat,"suNext",castObj.suNext,0,1);
	  		memberToStr(12,stat,"suResourceInfo",castObj.suResourceInfo);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Size distributions are standalone, so chaining is refused and nextObjectInChain always returns
   * null.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSSizeDist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SSizeDist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SSizeDist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SSizeDist castObj = (SSizeDist) obj;
	  		memberToStr(2,stat,"szdFilesystemID",castObj.szdFilesystemID);
	  		memberToStr(4,stat,"szdStatisticID",castObj.szdStatisticID);
	  		// The sizes and counts arrays are written at the nested level; nothing here checks
	  		// that their lengths match.
	  		memberToStr(12,stat,"szdSizes",castObj.szdSizes);
	  		memberToStr(12,stat,"szdCounts",castObj.szdCounts);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SSummary does not chain; its fields are all flat values apart from the two IDs.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSSummary extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SSummary"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SSummary))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SSummary castObj = (SSummary) obj;
	  		memberToStr(2,stat,"sumFilesystemID",castObj.sumFilesystemID);
	  		memberToStr(4,stat,"sumStatisticID",castObj.sumStatisticID);
	  		memberToStr(8,stat,"sumCapacity",castObj.sumCapacity);
	  		memberToStr(8,stat,"sumFreeSpace",castObj.sumFreeSpace);
	  		memberToStr(8,stat,"sumUsedSpace",castObj.sumUsedSpace);
	  		memberToStr(8,stat,"sumTotalSize",castObj.sumTotalSize);
	  		memberToStr(8,stat,"sumFileCount",castObj.sumFileCount);
	  		memberToStr(8,stat,"sumScanTime",castObj.sumScanTime);
	  		memberToStr(8,stat,"sumAccumCount",castObj.sumAccumCount);
	  		memberToStr(8,stat,"sumType",castObj.sumType);
	  		// sumDirectoryCount is written only for SSummary; SSummaryHist has the same field list
	  		// without it.
	  		memberToStr(8,stat,"sumDirectoryCount",castObj.sumDirectoryCount);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Mirrors SSummary minus sumDirectoryCount, and likewise never chains.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSSummaryHist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SSummaryHist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SSummaryHist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SSummaryHist castObj = (SSummaryHist) obj;
 	  		memberToStr(2,stat,"sumFilesystemID",castObj.sumFilesystemID);
	  		memberToStr(4,stat,"sumStatisticID",castObj.sumStatisticID);
	  		memberToStr(8,stat,"sumCapacity",castObj.sumCapacity);
	  		memberToStr(8,stat,"sumFreeSpace",castObj.sumFreeSpace);
	  		memberToStr(8,stat,"sumUsedSpace",castObj.sumUsedSpace);
	  		memberToStr(8,stat,"sumTotalSize",castObj.sumTotalSize);
	  		memberToStr(8,stat,"sumFileCount",castObj.sumFileCount);
	  		memberToStr(8,stat,"sumScanTime",castObj.sumScanTime);
	  		memberToStr(8,stat,"sumAccumCount",castObj.sumAccumCount);
	  		memberToStr(8,stat,"sumType",castObj.sumType);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * Time distributions do not chain, and their paired sizes and counts arrays are rendered as
   * nested members like those of SSizeDist.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSTimeDist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.STimeDist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return false;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return null;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof STimeDist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        STimeDist castObj = (STimeDist) obj;
	  		memberToStr(2,stat,"tdFilesystemID",castObj.tdFilesystemID);
	  		memberToStr(4,stat,"tdStatisticID",castObj.tdStatisticID);
	  		memberToStr(8,stat,"tdType",castObj.tdType);
	  		memberToStr(8,stat,"tdScanTime",castObj.tdScanTime);
	  		memberToStr(8,stat,"tdAverageAge",castObj.tdAverageAge);
	  		memberToStr(8,stat,"tdAccumCount",castObj.tdAccumCount);
	  		memberToStr(8,stat,"tdHistType",castObj.tdHistType);
	  		memberToStr(12,stat,"tdSizes",castObj.tdSizes);
	  		memberToStr(12,stat,"tdCounts",castObj.tdCounts);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }

  /**
   * SUGHist chains through sugNext, and its identity member is itself followed as a chain.
   */
  public static class CnvtsComTivoliItsrmTStormCommonSUGHist extends Cnvts.CnvtsBase
  {
    public String [] getAssociatedObjectTypes()
    {
      return new String[]{"com.syrerio.itsrm.TStorm.common.SUGHist"};
    }

    public boolean allowsChaining(Object currentObj)
    {
      return true;
    }

    public Object nextObjectInChain(Object currentObj)
    {
      return ((SUGHist)currentObj).sugNext;
    }

     public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                               Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
    {
      if ((obj != null) && (obj instanceof SUGHist))
      {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SUGHist castObj = (SUGHist) obj;
	  		memberToStr(2,stat,"sugFilesystemID",castObj.sugFilesystemID);
	  		memberToStr(4,stat,"sugStatisticID",castObj.sugStatisticID);
 	  		memberToStr(8,stat,"sugFileCount",castObj.sugFileCount);
	  		memberToStr(8,stat,"sugTotalSize",castObj.sugTotalSize);
	  		memberToStr(8,stat,"sugTimestamp",castObj.sugTimestamp);
	  		memberToStr(8,stat,"sugAccumCount",castObj.sugAccumCount);
	  		memberToStr(8,stat,"sugType",castObj.sugType);
	  		if (castObj.sugNext!=null)
	  		  memberToStr(12,stat,"sugNext",castObj.sugNext,0,1);
	  		// sugIdentity is written after the next link, so in the output it follows sugNext
	  		// rather than the flat fields.
	  		memberToStrChain(12,stat,"sugIdentity",castObj.sugIdentity);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);

      }
      else
        return tsOnlyClassName(obj);
    }
  }
	// each converter is responsible for a single type of object

    /** Generic converter for all varieties of SUserOrGroup objects **/
    public static class CnvtsComTivoliItsrmTStormCommonSUserOrGroup extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.SUserOrGroup"};}
          /**
           * The chain is followed through sugNext, so this must stay true while nextObjectInChain
           * returns that link.
           */
          public boolean allowsChaining(Object currentObj) {return true;}
          /**
           * The cast assumes the caller passes only an SUserOrGroup. Any other type throws
           * ClassCastException rather than ending the chain. A null sugNext ends the chain.
           */
          public Object nextObjectInChain(Object currentObj) {return ((SUserOrGroup)currentObj).sugNext;}
          /**
           * The wholeChain, mapKeys and exclMapKeys arguments are accepted but not read here.
           * Chained rendering of sugNext is left to the memberToStr call made for that link.
           */
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // Anything that is not an SUserOrGroup, null included, skips member output and falls
            // through to tsOnlyClassName.
            if (obj != null && obj instanceof SUserOrGroup) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              // The cast is safe here only because the instanceof test above has already passed.
              SUserOrGroup castObj = (SUserOrGroup)obj;
              //persistent members
              memberToStr(2, stat, "sugFilesystemID", castObj.sugFilesystemID);
              memberToStr(4, stat, "sugStatisticID", castObj.sugStatisticID);
              memberToStr(8, stat, "sugFileCount", castObj.sugFileCount);
              memberToStr(8, stat, "sugTotalSize", castObj.sugTotalSize);
              memberToStr(8, stat, "sugTimestamp", castObj.sugTimestamp);
              memberToStr(8, stat, "sugAccumCount", castObj.sugAccumCount);
              memberToStr(8, stat, "sugType", castObj.sugType);
              memberToStr(8, stat, "sugDirectoryCount", castObj.sugDirectoryCount);
              memberToStr(8, stat, "sugOtherCount", castObj.sugOtherCount);
              memberToStr(8, stat, "sugUnusedSpace", castObj.sugUnusedSpace);
              memberToStr(8, stat, "sugLargestSize", castObj.sugLargestSize);
              memberToStr(8, stat, "sug2ndLargestSize", castObj.sug2ndLargestSize);
              //object links
              if (castObj.sugNext != null)
                memberToStr(12, stat, "sugNext", castObj.sugNext, 0, 1);
              //associated objects
              memberToStrChain(12, stat, "sugIdentity", castObj.sugIdentity);
              // sugSizes and sugCounts are emitted with memberToStr, not memberToStrChain. Only
              // sugIdentity is walked as a chain.
              memberToStr(12, stat, "sugSizes", castObj.sugSizes);
              memberToStr(12, stat, "sugCounts", castObj.sugCounts);
              // Every member must be written to stat before this call, because a member added
              // after it would be missing from the returned buffer.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or a foreign type, so one converter never renders
            // another type's fields.
            return tsOnlyClassName(obj);
          }
        }
    /** Generic converter for all varieties of Upgrade objects **/
    public static class CnvtsComTivoliItsrmTStormCommonUpgrade extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.Upgrade"};}
              /**
               * Upgrade has no next link, so chaining is refused. This must agree with
               * nextObjectInChain returning null.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * The mapKeys, exclMapKeys and wholeChain arguments are not used by this converter.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // A null or non-Upgrade argument skips member output and goes to tsOnlyClassName.
                if (obj != null && obj instanceof Upgrade) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  Upgrade castObj = (Upgrade)obj;
                  //persistent members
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
                  memberToStr(8, stat, "uAllComputers", castObj.uAllComputers);
                  //associated objects
                  memberToStrChain(12, stat, "uComputers", castObj.uComputers);
                  memberToStrChain(12, stat, "uComputerGroups", castObj.uComputerGroups);
                  memberToStr(12, stat, "uAlert", castObj.uAlert);
                  // All members, including the associated objects, must be added before the object
                  // is finalized.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not an Upgrade.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of UpTimeReport objects **/
    public static class CnvtsComTivoliItsrmTStormCommonUpTimeReport extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.UpTimeReport"};}
          /**
           * Chaining for UpTimeReport follows chNext. Keep this in step with nextObjectInChain.
           */
          public boolean allowsChaining(Object currentObj) {return true;}
          /**
           * The cast throws ClassCastException for any object that is not an UpTimeReport. A null
           * chNext ends the chain.
           */
          public Object nextObjectInChain(Object currentObj) {return ((UpTimeReport)currentObj).chNext;}
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // The null or wrong-type case goes to tsOnlyClassName below.
            if (obj != null && obj instanceof UpTimeReport) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              UpTimeReport castObj = (UpTimeReport)obj;
              //persistent members
              memberToStr(2, stat, "chComputerID", castObj.chComputerID);
              memberToStr(8, stat, "chDownTime", castObj.chDownTime);
              memberToStr(8, stat, "chPowerCycles", castObj.chPowerCycles);
              memberToStr(8, stat, "chMonitorStart", castObj.chMonitorStart);
              memberToStr(8, stat, "chMonitorEnd", castObj.chMonitorEnd);
              memberToStr(8, stat, "chStatisticType", castObj.chStatisticType);
              memberToStr(4, stat, "crID", castObj.crID);
              memberToStr(8, stat, "crName1", castObj.crName1);
              memberToStr(8, stat, "crUpTime", castObj.crUpTime);
              memberToStr(8, stat, "crUpTimePercent", castObj.crUpTimePercent);
              memberToStr(8, stat, "crAvgDownTime", castObj.crAvgDownTime);
              //object links
              if (castObj.chNext != null)
                memberToStr(12, stat, "chNext", castObj.chNext, 0, 1);
              // chNext is written only when it is non-null, so the last element of a chain shows
              // no link entry.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or an object that is not an UpTimeReport.
            return tsOnlyClassName(obj);
          }
        }
    /** Generic converter for all varieties of UserOrGroup objects **/
    public static class CnvtsComTivoliItsrmTStormCommonUserOrGroup extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.UserOrGroup"};}
          /**
           * UserOrGroup chains through ugNext. This must match nextObjectInChain.
           */
          public boolean allowsChaining(Object currentObj) {return true;}
          /**
           * The cast assumes the caller passes a UserOrGroup. A null ugNext ends the chain.
           */
          public Object nextObjectInChain(Object currentObj) {return ((UserOrGroup)currentObj).ugNext;}
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // A null or foreign-type argument is not inspected and goes to tsOnlyClassName.
            if (obj != null && obj instanceof UserOrGroup) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              UserOrGroup castObj = (UserOrGroup)obj;
              //persistent members
              memberToStr(2, stat, "ugID", castObj.ugID);
              memberToStr(4, stat, "ugGroupID", castObj.ugGroupID);
              memberToStr(4, stat, "ugName", castObj.ugName);
              memberToStr(8, stat, "ugDescription", castObj.ugDescription);
              memberToStr(4, stat, "ugDomainID", castObj.ugDomainID);
              memberToStr(8, stat, "ugRemoved", castObj.ugRemoved);
              memberToStr(4, stat, "ugComputerID", castObj.ugComputerID);
              memberToStr(8, stat, "ugType", castObj.ugType);
              //object links
              if (castObj.ugNext != null)
                memberToStr(12, stat, "ugNext", castObj.ugNext, 0, 1);
              //associated objects
              memberToStrChain(12, stat, "ugDomain", castObj.ugDomain);
              // ugNameBytes is written as a plain member after the ugDomain chain.
              memberToStr(12, stat, "ugNameBytes", castObj.ugNameBytes);
              // Finalizing closes the object, so any new member has to be added above this line.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or an object that is not a UserOrGroup.
            return tsOnlyClassName(obj);
          }
        }
    /** Generic converter for all varieties of VMwareDiskMappingToHypervisor objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMwareDiskMappingToHypervisor extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMwareDiskMappingToHypervisor"};}
              /**
               * This type has no chain link. allowsChaining and nextObjectInChain both report
               * that.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type falls through to tsOnlyClassName.
                if (obj != null && obj instanceof VMwareDiskMappingToHypervisor) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMwareDiskMappingToHypervisor castObj = (VMwareDiskMappingToHypervisor)obj;
                  //persistent members
                  memberToStr(8, stat, "diskIdOnVm", castObj.diskIdOnVm);
                  memberToStr(8, stat, "diskPathOnVm", castObj.diskPathOnVm);
                  memberToStr(2, stat, "vmGuestComputerID", castObj.vmGuestComputerID);
                  memberToStr(4, stat, "vmGuestComputerName", castObj.vmGuestComputerName);
                  memberToStr(4, stat, "vmID", castObj.vmID);
                  memberToStr(4, stat, "vmName", castObj.vmName);
                  memberToStr(4, stat, "hypervisorID", castObj.hypervisorID);
                  memberToStr(4, stat, "hypervisorName", castObj.hypervisorName);
                  memberToStr(8, stat, "mappingType", castObj.mappingType);
                  memberToStr(8, stat, "fileOnHypervisor", castObj.fileOnHypervisor);
                  memberToStr(8, stat, "filesystemOnHypervisor", castObj.filesystemOnHypervisor);
                  // The hypervisor-side disk fields are emitted with the same first argument as
                  // the associated objects in the chained converters.
                  memberToStr(12, stat, "diskIdOnHypervisor", castObj.diskIdOnHypervisor);
                  memberToStr(12, stat, "diskPathOnHypervisor", castObj.diskPathOnHypervisor);
                  // All fields are written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a
                // VMwareDiskMappingToHypervisor.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMWareMappingToHypervisorStorage objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMWareMappingToHypervisorStorage extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMWareMappingToHypervisorStorage"};}
              /**
               * There is no chain link, so chaining is refused and nextObjectInChain returns null.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type goes to tsOnlyClassName.
                if (obj != null && obj instanceof VMWareMappingToHypervisorStorage) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMWareMappingToHypervisorStorage castObj = (VMWareMappingToHypervisorStorage)obj;
                  //persistent members
                  memberToStr(8, stat, "vm_name", castObj.vm_name);
                  memberToStr(8, stat, "vm_mountPoint", castObj.vm_mountPoint);
                  memberToStr(8, stat, "vm_disk", castObj.vm_disk);
                  memberToStr(8, stat, "vm_diskFile", castObj.vm_diskFile);
                  memberToStr(8, stat, "vmfs_name", castObj.vmfs_name);
                  memberToStr(8, stat, "vmfs_mountPoint", castObj.vmfs_mountPoint);
                  // vmfs_disks and storageVolumes are written with the same memberToStr call as
                  // the scalar fields.
                  memberToStr(8, stat, "vmfs_disks", castObj.vmfs_disks);
                  memberToStr(8, stat, "storageVolumes", castObj.storageVolumes);
                  memberToStr(8, stat, "vm_fs_id", castObj.vm_fs_id);
                  memberToStr(8, stat, "vm_pvol_id", castObj.vm_pvol_id);
                  memberToStr(8, stat, "hyp_ldisk_id", castObj.hyp_ldisk_id);
                  memberToStr(8, stat, "hyp_pvol_id", castObj.hyp_pvol_id);
                  memberToStr(8, stat, "vm_name_vmware", castObj.vm_name_vmware);
                  memberToStr(8, stat, "hypervisor_name", castObj.hypervisor_name);
                  // All fields are written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a
                // VMWareMappingToHypervisorStorage.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMWareUnusedVMDiskFile objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMWareUnusedVMDiskFile extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMWareUnusedVMDiskFile"};}
              /**
               * There is no chain link for this type. Both chain methods agree on that.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type goes to tsOnlyClassName.
                if (obj != null && obj instanceof VMWareUnusedVMDiskFile) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMWareUnusedVMDiskFile castObj = (VMWareUnusedVMDiskFile)obj;
                  //persistent members
                  memberToStr(4, stat, "hypervisorName", castObj.hypervisorName);
                  memberToStr(8, stat, "filePath", castObj.filePath);
                  memberToStr(8, stat, "size", castObj.size);
                  memberToStr(8, stat, "hypervisorDisk", castObj.hypervisorDisk);
                  memberToStr(8, stat, "storageLun", castObj.storageLun);
                  // All five fields must be written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a VMWareUnusedVMDiskFile.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMwareVirtualMachine objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMwareVirtualMachine extends Cnvts.CnvtsBase
         {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine"};}
              /**
               * There is no chain link for this type. Both chain methods agree on that.
               */
              public boolean allowsChaining(Object currentObj) {return false;}
              public Object nextObjectInChain(Object currentObj) {return null;}
              /**
               * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
               */
              public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
                // Null or any other type goes to tsOnlyClassName.
                if (obj != null && obj instanceof VMwareVirtualMachine) {
                  //initialize
                  Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                  VMwareVirtualMachine castObj = (VMwareVirtualMachine)obj;
                  //persistent members
                  memberToStr(2, stat, "vmID", castObj.vmID);
                  memberToStr(4, stat, "vmName", castObj.vmName);
                  memberToStr(8, stat, "vmConfig", castObj.vmConfig);
                  memberToStr(4, stat, "vmUUID", castObj.vmUUID);
                  memberToStr(8, stat, "vmTargetedOS", castObj.vmTargetedOS);
                  memberToStr(8, stat, "vmNoOfCPUs", castObj.vmNoOfCPUs);
                  memberToStr(8, stat, "vmTotalMemory", castObj.vmTotalMemory);
                  memberToStr(4, stat, "vmHypervisorID", castObj.vmHypervisorID);
                  memberToStr(4, stat, "vmHypervisorName", castObj.vmHypervisorName);
                  memberToStr(4, stat, "vmHostID", castObj.vmHostID);
                  memberToStr(8, stat, "vmOperationalStatus", castObj.vmOperationalStatus);
                  memberToStr(8, stat, "vmDetectable", castObj.vmDetectable);
                  memberToStr(8, stat, "vmUpdateTimestamp", castObj.vmUpdateTimestamp);
                  // All fields must be written before finalizing.
                  return finalizeObjectProcessing(stat, obj, "[]", 1, false);
                }
                // This is the fallback for null or an object that is not a VMwareVirtualMachine.
                return tsOnlyClassName(obj);
              }
            }
    /** Generic converter for all varieties of VMWareVM objects **/
    public static class CnvtsComTivoliItsrmTStormCommonVMWareVM extends Cnvts.CnvtsBase
     {public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.common.VMWareVM"};}
          /**
           * VMWareVM is a separate class from VMwareVirtualMachine, which differs only in letter
           * case, and it has no chain link.
           */
          public boolean allowsChaining(Object currentObj) {return false;}
          public Object nextObjectInChain(Object currentObj) {return null;}
          /**
           * This converter does not use the mapKeys, exclMapKeys or wholeChain arguments.
           */
          public StringBuffer toStr(java.util.List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            // Null or any other type goes to tsOnlyClassName.
            if (obj != null && obj instanceof VMWareVM) {
              //initialize
              Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
              VMWareVM castObj = (VMWareVM)obj;
              //persistent members
              memberToStr(8, stat, "vm_name", castObj.vm_name);
              memberToStr(8, stat, "vm_domain", castObj.vm_domain);
              memberToStr(8, stat, "vm_ip", castObj.vm_ip);
              memberToStr(8, stat, "vm_osType", castObj.vm_osType);
              memberToStr(8, stat, "vm_targetedOSType", castObj.vm_targetedOSType);
              memberToStr(4, stat, "vm_hypervisorName", castObj.vm_hypervisorName);
              memberToStr(8, stat, "vm_configurationFile", castObj.vm_configurationFile);
              memberToStr(8, stat, "vm_uuid", castObj.vm_uuid);
              memberToStr(8, stat, "vm_lastDiscovered", castObj.vm_lastDiscovered);
              // All fields must be written before finalizing.
              return finalizeObjectProcessing(stat, obj, "[]", 1, false);
            }
            // This is the fallback for null or an object that is not a VMWareVM.
            return tsOnlyClassName(obj);
          }
        }

	public static class CnvtsComTivoliItsrmTStormCommonVolGroup extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match the fully qualified class name exactly. The compiler does
			// not check it, so moving or renaming VolGroup silently breaks the match.
			String[] objectList = { "com.syrerio.itsrm.TStorm.common.VolGroup" };
			return objectList;
		}

		/**
		 * This returns true for every object, so chaining through vgNext is always allowed, even
		 * when vgNext is null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * The cast is unchecked, so any object that is not a VolGroup throws ClassCastException
		 * here. A null return marks the end of the chain.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((VolGroup)currentObj).vgNext;
		}

		/**
		 * mapKeys, exclMapKeys and wholeChain are accepted but never read here; chain handling
		 * comes only from the vgNext branch below.
		 */
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// A null argument or one of another type never reaches the member writes. It falls
			// through to the class-name-only result.
			if ((obj != null) && (obj instanceof VolGroup))
			{
				// The partial state has to exist before any member is written, because every
				// memberToStr call writes into stat.
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				VolGroup castObj = (VolGroup)obj;

// Members are written in call order, so reordering these lines changes the order of the output.
// The first argument of each call is passed through unchanged and differs from member to member,
// so keep it with its member when lines are moved.
memberToStr(2,stat,"vgID",castObj.vgID);
memberToStr(4,stat,"vgComputerID",castObj.vgComputerID);
memberToStr(4,stat,"vgName",castObj.vgName);
memberToStr(8,stat,"vgFreeSpace",castObj.vgFreeSpace);
memberToStr(8,stat,"vgTotalSpace",castObj.vgTotalSpace);
memberToStr(8,stat,"vgType",castObj.vgType);
memberToStr(8,stat,"vgFlag",castObj.vgFlag);
memberToStr(8,stat,"vgVolumes",castObj.vgVolumes);
memberToStr(8,stat,"vgDisks",castObj.vgDisks);
memberToStr(8,stat,"vgConfig",castObj.vgConfig);
memberToStr(8,stat,"vgDiskGroup",castObj.vgDiskGroup);
memberToStr(8,stat,"vgArray",castObj.vgArray);
memberToStr(8,stat,"vgRank",castObj.vgRank);
memberToStr(8,stat,"vgLSS",castObj.vgLSS);
memberToStr(8,stat,"vgRaidLevels",castObj.vgRaidLevels);
memberToStr(8,stat,"vgFormat",castObj.vgFormat);
memberToStr(8,stat,"vgStatus",castObj.vgStatus);
memberToStr(8,stat,"vgSurfacedLunCap",castObj.vgSurfacedLunCap);
memberToStr(8,stat,"vgUnSurfacedLunCap",castObj.vgUnSurfacedLunCap);
memberToStr(8,stat,"vgExtentSize",castObj.vgExtentSize);
memberToStr(8,stat,"vgBackendLunCap",castObj.vgBackendLunCap);
memberToStr(8,stat,"vgDiscoveredTime",castObj.vgDiscoveredTime);
memberToStr(8,stat,"vgProbeTime",castObj.vgProbeTime);
memberToStr(8,stat,"vgWidth",castObj.vgWidth);
memberToStr(8,stat,"vgOffset",castObj.vgOffset);
memberToStr(4,stat,"vgInstanceID",castObj.vgInstanceID);
memberToStr(8,stat,"vgOperationalStatus",castObj.vgOperationalStatus);
// vgNext is written only when non-null, and with the two extra arguments 0 and 1 that no other
// member here gets, so a null link adds nothing to the output.
if (castObj.vgNext != null)
{memberToStr(12,stat,"vgNext",castObj.vgNext,0,1);}
memberToStr(12,stat,"vgDevices",castObj.vgDevices);
memberToStr(12,stat,"vgConfigs",castObj.vgConfigs);
memberToStr(12,stat,"vgDiskGroups",castObj.vgDiskGroups);
memberToStr(12,stat,"vgArrays",castObj.vgArrays);
memberToStr(12,stat,"vgRanks",castObj.vgRanks);

				// Every converter in this file finalizes with the same "[]", 1 and false
				// arguments. Changing them here alone would make VolGroup output differ from the
				// rest.
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			// This is reached for null or for an object that is not a VolGroup. Only the class
			// name is produced, with no members.
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmTStormCommonVolumeGroup extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match VolumeGroup's fully qualified name exactly. Nothing ties it
			// to the import, so a rename goes unnoticed.
			String[] objectList = { "com.syrerio.itsrm.TStorm.common.VolumeGroup" };
			return objectList;
		}

		/**
		 * VolumeGroup has no link member, so chaining is always refused and nextObjectInChain
		 * always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof VolumeGroup))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				VolumeGroup castObj = (VolumeGroup)obj;

memberToStr(2,stat,"vgID",castObj.vgID);
memberToStr(8,stat,"vgPartitionSize",castObj.vgPartitionSize);
memberToStr(8,stat,"vgPath",castObj.vgPath);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComIbmTpcGuiPlannerIntegratedPlannerInvoker extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match IntegratedPlannerInvoker's fully qualified name exactly. It
			// is not checked against the import.
			String[] objectList = { "com.ibm.tpc.gui.planner.IntegratedPlannerInvoker" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof IntegratedPlannerInvoker))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				IntegratedPlannerInvoker castObj = (IntegratedPlannerInvoker)obj;

memberToStr(8,stat,"creator",castObj.creator);
memberToStr(2,stat,"ID",castObj.ID);
memberToStr(8,stat,"enabled",castObj.enabled);
memberToStr(8,stat,"lastModified",castObj.lastModified);
memberToStr(8,stat,"lastModUser",castObj.lastModUser);
memberToStr(8,stat,"productCode",castObj.productCode);
memberToStr(8,stat,"scheduleType",castObj.scheduleType);
memberToStr(8,stat,"startYear",castObj.startYear);
memberToStr(8,stat,"startMonth",castObj.startMonth);
memberToStr(8,stat,"startDay",castObj.startDay);
memberToStr(8,stat,"startHour",castObj.startHour);
memberToStr(8,stat,"startMinute",castObj.startMinute);
memberToStr(8,stat,"repeatType",castObj.repeatType);
memberToStr(8,stat,"intervalType",castObj.intervalType);
memberToStr(8,stat,"intervalNumber",castObj.intervalNumber);
memberToStr(8,stat,"runSunday",castObj.runSunday);
memberToStr(8,stat,"runMonday",castObj.runMonday);
memberToStr(8,stat,"runTuesday",castObj.runTuesday);
memberToStr(8,stat,"runWednesday",castObj.runWednesday);
memberToStr(8,stat,"runThursday",castObj.runThursday);
memberToStr(8,stat,"runFriday",castObj.runFriday);
memberToStr(8,stat,"runSaturday",castObj.runSaturday);
memberToStr(8,stat,"timezoneType",castObj.timezoneType);
memberToStr(8,stat,"globalType",castObj.globalType);
memberToStr(8,stat,"timezone",castObj.timezone);
memberToStr(8,stat,"arguments",castObj.arguments);
memberToStr(4,stat,"alertID",castObj.alertID);
memberToStr(8,stat,"jobType",castObj.jobType);
memberToStr(8,stat,"highRunNumber",castObj.highRunNumber);
memberToStr(4,stat,"computerID",castObj.computerID);
memberToStr(8,stat,"hasAdvise",castObj.hasAdvise);
memberToStr(8,stat,"type",castObj.type);
memberToStr(8,stat,"proceedWithPlan",castObj.proceedWithPlan);
memberToStr(8,stat,"alreadyRunReset",castObj.alreadyRunReset);
memberToStr(4,stat,"errorMsgID",castObj.errorMsgID);
// The nested members are written last, after all the plain fields, so they come at the end of the
// output.
memberToStr(12,stat,"plannerInputs",castObj.plannerInputs);
memberToStr(12,stat,"security",castObj.security);
memberToStr(12,stat,"multipath",castObj.multipath);
memberToStr(12,stat,"storage",castObj.storage);
memberToStr(12,stat,"advise",castObj.advise);
memberToStr(12,stat,"errorInsert",castObj.errorInsert);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComIbmTpcServerGuireqFabricReportsRespFabricAssets extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match RespFabricAssets's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.ibm.tpc.server.guireq.fabric.reports.RespFabricAssets" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * The cast is unchecked, so any object that is not a RespFabricAssets throws
		 * ClassCastException. A null next ends the chain.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((RespFabricAssets)currentObj).next;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof RespFabricAssets))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				RespFabricAssets castObj = (RespFabricAssets)obj;

memberToStr(4,stat,"FabricID",castObj.FabricID);
memberToStr(8,stat,"Label",castObj.Label);
memberToStr(8,stat,"IP_Address",castObj.IP_Address);
memberToStr(8,stat,"Type",castObj.Type);
memberToStr(8,stat,"SwType",castObj.SwType);
memberToStr(8,stat,"Vendor",castObj.Vendor);
memberToStr(8,stat,"Model",castObj.Model);
memberToStr(8,stat,"Version",castObj.Version);
memberToStr(8,stat,"SerialNumber",castObj.SerialNumber);
memberToStr(2,stat,"ObjectID",castObj.ObjectID);
memberToStr(4,stat,"ManagementID",castObj.ManagementID);
memberToStr(8,stat,"ManagementAddress",castObj.ManagementAddress);
memberToStr(8,stat,"Domain",castObj.Domain);
memberToStr(8,stat,"Contact",castObj.Contact);
memberToStr(8,stat,"WWN",castObj.WWN);
memberToStr(8,stat,"Location",castObj.Location);
memberToStr(8,stat,"PhysicalSwitchWWN",castObj.PhysicalSwitchWWN);
memberToStr(8,stat,"Status",castObj.Status);
// next is written only when non-null, with the extra arguments 0 and 1; the last object in a chain
// has no "next" entry.
if (castObj.next != null)
{memberToStr(12,stat,"next",castObj.next,0,1);}

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComIbmTpcServerGuireqFabricReportsRespPortConnections extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match RespPortConnections's fully qualified name exactly. It is
			// not checked against the import.
			String[] objectList = { "com.ibm.tpc.server.guireq.fabric.reports.RespPortConnections" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * The cast is unchecked, so any object that is not a RespPortConnections throws
		 * ClassCastException. A null next ends the chain.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((RespPortConnections)currentObj).next;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof RespPortConnections))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				RespPortConnections castObj = (RespPortConnections)obj;

memberToStr(4,stat,"FabricID",castObj.FabricID);
memberToStr(4,stat,"SwitchID",castObj.SwitchID);
memberToStr(8,stat,"Switch_Port",castObj.Switch_Port);
memberToStr(8,stat,"Switch_Port_State",castObj.Switch_Port_State);
memberToStr(8,stat,"Connection_State",castObj.Connection_State);
memberToStr(8,stat,"Connected_Port",castObj.Connected_Port);
memberToStr(8,stat,"Connected_Port_State",castObj.Connected_Port_State);
memberToStr(8,stat,"Device",castObj.Device);
memberToStr(8,stat,"Device_State",castObj.Device_State);
memberToStr(8,stat,"slot",castObj.slot);
memberToStr(8,stat,"index",castObj.index);
// next is written only when non-null, with the same extra arguments 0 and 1 as the other chained
// converters; a null link is left out.
if (castObj.next != null)
{memberToStr(12,stat,"next",castObj.next,0,1);}

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqAgentRequestData extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match AgentRequestData's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.AgentRequestData" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof AgentRequestData))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				AgentRequestData castObj = (AgentRequestData)obj;

// serverToken, serverPort, computerID and productState appear in this same order, each with the
// same first argument, in AgentRequestData, KillJobReq and RunReq. Keep the three converters
// aligned when any of them changes.
memberToStr(8,stat,"serverToken",castObj.serverToken);
memberToStr(8,stat,"serverPort",castObj.serverPort);
memberToStr(2,stat,"computerID",castObj.computerID);
memberToStr(12,stat,"productState",castObj.productState);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqAgtStatusResp extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match AgtStatusResp's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.AgtStatusResp" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof AgtStatusResp))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				AgtStatusResp castObj = (AgtStatusResp)obj;

memberToStr(8,stat,"upSince",castObj.upSince);
memberToStr(8,stat,"upTime",castObj.upTime);
memberToStr(8,stat,"vmSize",castObj.vmSize);
memberToStr(8,stat,"manufacturer",castObj.manufacturer);
memberToStr(4,stat,"hostName",castObj.hostName);
memberToStr(8,stat,"osType",castObj.osType);
memberToStr(8,stat,"cpuArchitecture",castObj.cpuArchitecture);
// jobs is written last and is the only member here with the first argument 12.
memberToStr(12,stat,"jobs",castObj.jobs);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqHostAndPort extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match HostAndPort's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.HostAndPort" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof HostAndPort))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				HostAndPort castObj = (HostAndPort)obj;

// host and port both use the same first argument, 8. No member of HostAndPort gets the 2 or 4 used
// elsewhere for identifying fields.
memberToStr(8,stat,"host",castObj.host);
memberToStr(8,stat,"port",castObj.port);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqKillJobReq extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match KillJobReq's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.KillJobReq" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof KillJobReq))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				KillJobReq castObj = (KillJobReq)obj;

memberToStr(8,stat,"serverToken",castObj.serverToken);
memberToStr(8,stat,"serverPort",castObj.serverPort);
memberToStr(2,stat,"computerID",castObj.computerID);
memberToStr(4,stat,"jobName",castObj.jobName);
memberToStr(8,stat,"runNumber",castObj.runNumber);
memberToStr(8,stat,"signal",castObj.signal);
memberToStr(12,stat,"productState",castObj.productState);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqRunReq extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match RunReq's fully qualified name exactly. It is not checked
			// against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.RunReq" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof RunReq))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				RunReq castObj = (RunReq)obj;

memberToStr(8,stat,"serverToken",castObj.serverToken);
memberToStr(8,stat,"serverPort",castObj.serverPort);
memberToStr(2,stat,"computerID",castObj.computerID);
memberToStr(8,stat,"runNumber",castObj.runNumber);
memberToStr(8,stat,"schedCreator",castObj.schedCreator);
memberToStr(8,stat,"schedRunNumber",castObj.schedRunNumber);
memberToStr(4,stat,"jobName",castObj.jobName);
memberToStr(8,stat,"retention",castObj.retention);
memberToStr(8,stat,"retainDays",castObj.retainDays);
memberToStr(8,stat,"licenseMessage",castObj.licenseMessage);
memberToStr(12,stat,"productState",castObj.productState);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

  /************************************************************************************************
   * CBDataResp
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackServerGuireqCBDataResp extends Cnvts.CnvtsBase {

    /**
     * The fully qualified class name links this converter to CBDataResp. It must be changed along
     * with the class if that class is renamed or moved.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp"};
    }

    /**
     * Returning false means CBDataResp objects are never walked as a list, so nextObjectInChain
     * always gives null.
     */
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null object or one of another type is written as its class name only, and no fields are
      // read. This also keeps the cast on line 41 from throwing.
      if (obj == null || !(obj instanceof CBDataResp))
        return tsOnlyClassName(obj);
      // The travers list goes into the partial state along with the detail and trunc settings, so
      // the nested members written below share them.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBDataResp castObj = (CBDataResp) obj;
      // The first argument of memberToStr is the same for a group of related fields: 2 for ID
      // fields, 4 for names and keys, 8 for plain values and 12 for nested objects. Keep a new
      // field in step with the fields of its kind.
      memberToStr(12, stat, "config", castObj.config);
      memberToStr(12, stat, "osUserData", castObj.osUserData);
      memberToStr(12, stat, "osCompData", castObj.osCompData);
      memberToStr(12, stat, "dbUserData", castObj.dbUserData);
      memberToStr(12, stat, "dbTbspData", castObj.dbTbspData);
      // This closes the text opened by instantiatePartialState. Every converter here ends with the
      // same call and the same arguments, "[]", 1 and false.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * CBDataReq
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackServerGuireqCBDataReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.server.guireq.CBDataReq"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof CBDataReq))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBDataReq castObj = (CBDataReq) obj;
      // reqType uses the plain-value argument 8. The nested config uses 12, the same value
      // CBDataResp uses for its own config.
      memberToStr(8, stat, "reqType", castObj.reqType);
      memberToStr(12, stat, "config", castObj.config);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * CBData
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackCommonCBData extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.common.CBData"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof CBData))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBData castObj = (CBData) obj;
      // name uses 4 like the name fields in the Db converters, while groupCreator and size use 8.
      memberToStr(8, stat, "groupCreator", castObj.groupCreator);
      memberToStr(4, stat, "name", castObj.name);
      memberToStr(8, stat, "size", castObj.size);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * CBConfig
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmChargeBackCommonCBConfig extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.ChargeBack.common.CBConfig"};
    }

    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof CBConfig))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      CBConfig castObj = (CBConfig) obj;
      // Every CBConfig field is written with the same argument, 8, so they all behave alike in the
      // log.
      memberToStr(8, stat, "reportType", castObj.reportType);
      memberToStr(8, stat, "osUser", castObj.osUser);
      memberToStr(8, stat, "osUserProfile", castObj.osUserProfile);
      memberToStr(8, stat, "osUserCost", castObj.osUserCost);
      memberToStr(8, stat, "osUserUnit", castObj.osUserUnit);
      memberToStr(8, stat, "osComp", castObj.osComp);
      memberToStr(8, stat, "osCompCost", castObj.osCompCost);
      memberToStr(8, stat, "osCompUnit", castObj.osCompUnit);
      memberToStr(8, stat, "dbUser", castObj.dbUser);
      memberToStr(8, stat, "dbUserProfile", castObj.dbUserProfile);
      memberToStr(8, stat, "dbUserCost", castObj.dbUserCost);
      memberToStr(8, stat, "dbUserUnit", castObj.dbUserUnit);
      memberToStr(8, stat, "dbTbsp", castObj.dbTbsp);
      memberToStr(8, stat, "dbTbspCost", castObj.dbTbspCost);
      memberToStr(8, stat, "dbTbspUnit", castObj.dbTbspUnit);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * DataFile
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonDataFile extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.DataFile"};
    }

    /**
     * Returning true lets the framework walk a list of DataFile objects through the next field
     * that nextObjectInChain returns.
     */
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * The cast assumes currentObj is a DataFile. A null currentObj throws a NullPointerException
     * when the field is read, and an object of another type throws a ClassCastException. The
     * method returns null at the end of a list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((DataFile)currentObj).next;
    }

    /**
     * The mapKeys, exclMapKeys and wholeChain arguments are not used here. Whether the next link
     * is followed depends only on the code at the end of this method.
     */
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof DataFile))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DataFile castObj = (DataFile) obj;
      // The ID comes first and uses the argument 2, the same value the other Db converters use for
      // their ID fields.
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "dfTablespaceID", castObj.dfTablespaceID);
      memberToStr(4, stat, "dfOID", castObj.dfOID);
      memberToStr(4, stat, "dfName", castObj.dfName);
      memberToStr(4, stat, "dfFsID", castObj.dfFsID);
      memberToStr(4, stat, "dfFsName", castObj.dfFsName);
      memberToStr(8, stat, "dfStatus", castObj.dfStatus);
      memberToStr(8, stat, "dfEnabled", castObj.dfEnabled);
      memberToStr(8, stat, "dfAutoextend", castObj.dfAutoextend);
      memberToStr(8, stat, "dfMaxSize", castObj.dfMaxSize);
      memberToStr(8, stat, "dfIncrementBy", castObj.dfIncrementBy);
      memberToStr(8, stat, "dfFileType", castObj.dfFileType);
      memberToStr(8, stat, "dfTotalSize", castObj.dfTotalSize);
      memberToStr(8, stat, "dfFreespace", castObj.dfFreespace);
      memberToStr(8, stat, "dfFreeExtents", castObj.dfFreeExtents);
      memberToStr(8, stat, "dfCoalescedExt", castObj.dfCoalescedExt);
      memberToStr(8, stat, "dfMinFreeExtent", castObj.dfMinFreeExtent);
      memberToStr(8, stat, "dfMaxFreeExtent", castObj.dfMaxFreeExtent);
      memberToStr(8, stat, "dfCreateTime", castObj.dfCreateTime);
      memberToStr(8, stat, "dfDiscoveredTime", castObj.dfDiscoveredTime);
      memberToStr(8, stat, "dfDbmsType", castObj.dfDbmsType);
      memberToStr(4, stat, "dfGroupID", castObj.dfGroupID);
      memberToStr(8, stat, "dfCount", castObj.dfCount);
      memberToStr(8, stat, "dfNoSpaceUsage", castObj.dfNoSpaceUsage);
      // The next link is written only when it is non-null, so the last file in a list shows no
      // "next" entry. It is passed with the extra arguments 0 and 1, as in the other chained
      // converters.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * ControlFile
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonControlFile extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.ControlFile"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * As with DataFile, the cast assumes currentObj is a ControlFile. The method returns null at
     * the end of the list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((ControlFile)currentObj).next;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof ControlFile))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      ControlFile castObj = (ControlFile) obj;
      // ControlFile follows the DataFile layout: first the ID with 2, then keys and names with 4,
      // then cfSize with 8.
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "cfDatabaseID", castObj.cfDatabaseID);
      memberToStr(4, stat, "cfName", castObj.cfName);
      memberToStr(4, stat, "cfFsID", castObj.cfFsID);
      memberToStr(4, stat, "cfFsName", castObj.cfFsName);
      memberToStr(8, stat, "cfSize", castObj.cfSize);
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * ArchLogDir
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonArchLogDir extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.ArchLogDir"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * The cast assumes currentObj is an ArchLogDir. The method returns null at the end of the
     * list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((ArchLogDir)currentObj).next;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof ArchLogDir))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      ArchLogDir castObj = (ArchLogDir) obj;
      // aldDestID uses 4 alongside the other ID and name fields, and the counters and times use 8.
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "aldDatabaseID", castObj.aldDatabaseID);
      memberToStr(4, stat, "aldDestID", castObj.aldDestID);
      memberToStr(4, stat, "aldName", castObj.aldName);
      memberToStr(4, stat, "aldFsID", castObj.aldFsID);
      memberToStr(4, stat, "aldFsName", castObj.aldFsName);
      memberToStr(8, stat, "aldSize", castObj.aldSize);
      memberToStr(8, stat, "aldCount", castObj.aldCount);
      memberToStr(8, stat, "aldStatus", castObj.aldStatus);
      memberToStr(8, stat, "aldFailureTime", castObj.aldFailureTime);
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * Database
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonDatabase extends Cnvts.CnvtsBase {

    /**
     * The name must match the package and class of Database exactly, or this converter is never
     * chosen.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.Database"};
    }

    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    /**
     * The cast assumes currentObj is a Database. The method returns null at the end of the list.
     */
    public Object nextObjectInChain(Object currentObj) {
      return ((Database)currentObj).next;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof Database))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Database castObj = (Database) obj;
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "dbRdbmsID", castObj.dbRdbmsID);
      memberToStr(4, stat, "dbOwnerID", castObj.dbOwnerID);
      memberToStr(4, stat, "dbGroupID", castObj.dbGroupID);
      memberToStr(4, stat, "dbDBID", castObj.dbDBID);
      memberToStr(4, stat, "dbName", castObj.dbName);
      memberToStr(8, stat, "dbOwner", castObj.dbOwner);
      memberToStr(8, stat, "dbBlockSize", castObj.dbBlockSize);
      memberToStr(8, stat, "dbLogMode", castObj.dbLogMode);
      memberToStr(8, stat, "dbStatus", castObj.dbStatus);
      memberToStr(8, stat, "dbMaxInstances", castObj.dbMaxInstances);
      memberToStr(8, stat, "dbTablespaces", castObj.dbTablespaces);
      memberToStr(8, stat, "dbMaxDataFiles", castObj.dbMaxDataFiles);
      memberToStr(8, stat, "dbDataFiles", castObj.dbDataFiles);
      memberToStr(8, stat, "dbMaxLogFiles", castObj.dbMaxLogFiles);
      memberToStr(8, stat, "dbLogFiles", castObj.dbLogFiles);
      memberToStr(8, stat, "dbTotalSize", castObj.dbTotalSize);
      memberToStr(8, stat, "dbCapacity", castObj.dbCapacity);
      memberToStr(8, stat, "dbFreespace", castObj.dbFreespace);
      memberToStr(8, stat, "dbCreateTime", castObj.dbCreateTime);
      memberToStr(8, stat, "dbDiscoveredTime", castObj.dbDiscoveredTime);
      memberToStr(8, stat, "dbRemovedTime", castObj.dbRemovedTime);
      memberToStr(8, stat, "dbDumpTime", castObj.dbDumpTime);
      memberToStr(8, stat, "dbLogSize", castObj.dbLogSize);
      memberToStr(8, stat, "dbLogOnlySize", castObj.dbLogOnlySize);
      memberToStr(8, stat, "dbLogFreespace", castObj.dbLogFreespace);
      memberToStr(8, stat, "dbDbmsType", castObj.dbDbmsType);
      memberToStr(8, stat, "dbMirrorSize", castObj.dbMirrorSize);
      if (castObj.next != null) {
        // The next Database is passed with the two extra arguments 0 and 1, unlike the plain
        // fields. The null check keeps a "next" entry out of the log at the end of the list.
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      // Sub-object lists are written with memberToStrChain, which walks each list through its own
      // converter's nextObjectInChain, so a whole list shows under one member name. Writing one of
      // them with memberToStr would show only the head of that list.
      memberToStrChain(12, stat, "dbTablespace", castObj.dbTablespace);
      // dbPackedTs and dbPackedLG are written as single members, not as chains, unlike
      // dbTablespace and dbLogGroup next to them.
      memberToStr(12, stat, "dbPackedTs", castObj.dbPackedTs);
      memberToStrChain(12, stat, "dbLogGroup", castObj.dbLogGroup);
      memberToStr(12, stat, "dbPackedLG", castObj.dbPackedLG);
      memberToStrChain(12, stat, "dbArchLogDir", castObj.dbArchLogDir);
      memberToStrChain(12, stat, "dbCntlFile", castObj.dbCntlFile);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   *                                 AgentDbScan
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonAgentDbScan extends Cnvts.CnvtsBase {

    /**
     * The name must match the package and class of AgentDbScan exactly, or this converter is never
     * chosen.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.AgentDbScan"};
    }

    /**
     * AgentDbScan is not chained itself, but the three lists it holds are each written as a chain.
     */
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof AgentDbScan))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      AgentDbScan castObj = (AgentDbScan) obj;
      // Each list is written through memberToStrChain, so the converters for the list element
      // types decide how each list is walked.
      memberToStrChain(12, stat, "adRdbmsList", castObj.adRdbmsList);
      memberToStrChain(12, stat, "adTableSpecs", castObj.adTableSpecs);
      memberToStrChain(12, stat, "adStats", castObj.adStats);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /************************************************************************************************
   * DepTable
   ************************************************************************************************/
  public static class CnvtsComTivoliItsrmDbCommonDepTable extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] { "com.syrerio.itsrm.Db.common.DepTable"};
    }

    /**
     * DepTable is not chained, so nextObjectInChain always returns null.
     */
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    public Object nextObjectInChain(Object currentObj) {
      return null;
    }

    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj == null || !(obj instanceof DepTable))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DepTable castObj = (DepTable) obj;
      // dtTableID is the only field with the argument 2. It is the key field of this type, as ID
      // is for the other types.
      memberToStr(2, stat, "dtTableID", castObj.dtTableID);
      memberToStr(4, stat, "dtSegmentOID", castObj.dtSegmentOID);
      memberToStr(4, stat, "dtPartitionName", castObj.dtPartitionName);
      memberToStr(8, stat, "dtPctFree", castObj.dtPctFree);
      memberToStr(8, stat, "dtPctUsed", castObj.dtPctUsed);
      memberToStr(8, stat, "dtIniTrans", castObj.dtIniTrans);
      memberToStr(8, stat, "dtMaxTrans", castObj.dtMaxTrans);
      memberToStr(8, stat, "dtAnalyzeTime", castObj.dtAnalyzeTime);
      memberToStr(8, stat, "dtUserStats", castObj.dtUserStats);
      memberToStr(8, stat, "dtRowCount", castObj.dtRowCount);
      memberToStr(8, stat, "dtChainedRows", castObj.dtChainedRows);
      memberToStr(8, stat, "dtAvgRowLength", castObj.dtAvgRowLength);
      memberToStr(8, stat, "dtAvgFreeSpace", castObj.dtAvgFreeSpace);
      memberToStr(8, stat, "dtAvgFreelistSpace", castObj.dtAvgFreelistSpace);
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Converter for Device. Devices form a singly linked list through next, which nextObjectInChain
   * follows. The chain ends where next is null.
   */
  static public class CnvtsComTivoliItsrmDbCommonDevice  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Device"}; };
    /**
     * Chaining is allowed for every instance, whatever its state. Where the list ends is decided
     * only by nextObjectInChain returning null.
     */
    public boolean allowsChaining(Object currentObj) { return true; };
    /**
     * The cast is unchecked; a caller must only pass Device instances, or this throws
     * ClassCastException.
     */
    public Object nextObjectInChain(Object currentObj) { return ((Device) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      // A null object and an object of the wrong type both end up in tsOnlyClassName, so a
      // mismatched registration yields a short name-only result instead of a ClassCastException.
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof Device) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Device castObj = (Device) obj;
        // The first argument of memberToStr differs by field: 2 for the identifier, 4 for names
        // and foreign IDs, 8 for plain attributes and 12 for linked objects. The same grouping
        // holds in every converter in this file, so a new field should follow it.
        memberToStr(2, stat, "ID", castObj.ID);
        memberToStr(4, stat, "dvRdbmsID", castObj.dvRdbmsID);
        memberToStr(8, stat, "dvLow", castObj.dvLow);
        memberToStr(8, stat, "dvHigh", castObj.dvHigh);
        memberToStr(8, stat, "dvFragments", castObj.dvFragments);
        memberToStr(8, stat, "dvStatus", castObj.dvStatus);
        memberToStr(4, stat, "dvName", castObj.dvName);
        memberToStr(4, stat, "dvPathName", castObj.dvPathName);
        memberToStr(4, stat, "dvFsName", castObj.dvFsName);
        memberToStr(8, stat, "dvFsType", castObj.dvFsType);
        memberToStr(4, stat, "dvFsID", castObj.dvFsID);
        memberToStr(4, stat, "dvMirrorPathName", castObj.dvMirrorPathName);
        memberToStr(4, stat, "dvMirrorFsName", castObj.dvMirrorFsName);
        memberToStr(8, stat, "dvMirrorFsType", castObj.dvMirrorFsType);
        memberToStr(4, stat, "dvMirrorFsID", castObj.dvMirrorFsID);
        memberToStr(8, stat, "dvMirrorCapacity", castObj.dvMirrorCapacity);
        memberToStr(8, stat, "dvCapacity", castObj.dvCapacity);
        memberToStr(8, stat, "dvFreespace", castObj.dvFreespace);
        memberToStr(8, stat, "dvDiscoveredTime", castObj.dvDiscoveredTime);
        memberToStr(8, stat, "dvRemovedTime", castObj.dvRemovedTime);
        if (castObj.next != null) {
          // The chained successor is passed on only when it is non-null, so a null link never
          // appears as a member in the output; the chain itself is still reachable through
          // nextObjectInChain.
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        // Every converter here finishes with the same bracket pair and arguments, so all
        // data-server types render with one shared enclosing format.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for LinkedResource. Only the ID and the link to the next element are rendered.
   */
  static public class CnvtsComTivoliItsrmDbCommonLinkedResource  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.LinkedResource"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((LinkedResource) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof LinkedResource) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        LinkedResource castObj = (LinkedResource) obj;
        memberToStr(2, stat, "ID", castObj.ID);
        if (castObj.next != null) {
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for LogFile, chained through next like Device.
   */
  static public class CnvtsComTivoliItsrmDbCommonLogFile  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.LogFile"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((LogFile) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof LogFile) {
        // Fields are rendered in this fixed order; moving a call changes the order they appear in
        // the output.
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        LogFile castObj = (LogFile) obj;
        memberToStr(2, stat, "ID", castObj.ID);
        memberToStr(4, stat, "lfDatabaseID", castObj.lfDatabaseID);
        memberToStr(4, stat, "lfGroupID", castObj.lfGroupID);
        memberToStr(4, stat, "lfName", castObj.lfName);
        memberToStr(4, stat, "lfFsID", castObj.lfFsID);
        memberToStr(4, stat, "lfFsName", castObj.lfFsName);
        memberToStr(8, stat, "lfFileType", castObj.lfFileType);
        memberToStr(8, stat, "lfDbmsType", castObj.lfDbmsType);
        memberToStr(8, stat, "lfAutoextend", castObj.lfAutoextend);
        memberToStr(8, stat, "lfMaxSize", castObj.lfMaxSize);
        memberToStr(8, stat, "lfTotalSize", castObj.lfTotalSize);
        memberToStr(8, stat, "lfGrowth", castObj.lfGrowth);
        memberToStr(8, stat, "lfPercentGrowth", castObj.lfPercentGrowth);
        if (castObj.next != null) {
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for LogGroup. Besides its own next link it holds a separate chain of log files.
   */
  static public class CnvtsComTivoliItsrmDbCommonLogGroup  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.LogGroup"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((LogGroup) currentObj).next; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof LogGroup) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        LogGroup castObj = (LogGroup) obj;
        memberToStr(2, stat, "ID", castObj.ID);
        memberToStr(4, stat, "lgDatabaseID", castObj.lgDatabaseID);
        memberToStr(4, stat, "lgGroupID", castObj.lgGroupID);
        memberToStr(8, stat, "lgSequence", castObj.lgSequence);
        memberToStr(8, stat, "lgStatus", castObj.lgStatus);
        memberToStr(8, stat, "lgArchived", castObj.lgArchived);
        memberToStr(8, stat, "lgSize", castObj.lgSize);
        memberToStr(8, stat, "lgDbmsType", castObj.lgDbmsType);
        if (castObj.next != null) {
          memberToStr(12, stat, "next", castObj.next, 0, 1);
        }
        // lgLogFile is the head of its own linked list, so it goes through memberToStrChain to
        // render every element, while the packed form below is a single member.
        memberToStrChain(12, stat, "lgLogFile", castObj.lgLogFile);
        memberToStr(12, stat, "lgPackedLF", castObj.lgPackedLF);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for MonTableSpec. The successor field is mtsNext, not next, so nextObjectInChain and
   * the null check below must both name it.
   */
  static public class CnvtsComTivoliItsrmDbCommonMonTableSpec  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.MonTableSpec"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((MonTableSpec) currentObj).mtsNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof MonTableSpec) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        MonTableSpec castObj = (MonTableSpec) obj;
        // This type's identifier is mtsID rather than ID, but it keeps the identifier weight of 2.
        memberToStr(2, stat, "mtsID", castObj.mtsID);
        memberToStr(4, stat, "mtsGroupID", castObj.mtsGroupID);
        memberToStr(4, stat, "mtsComputerID", castObj.mtsComputerID);
        memberToStr(4, stat, "mtsDatabaseID", castObj.mtsDatabaseID);
        memberToStr(8, stat, "mtsDbmsType", castObj.mtsDbmsType);
        memberToStr(8, stat, "mtsTableDB", castObj.mtsTableDB);
        memberToStr(8, stat, "mtsTableCreator", castObj.mtsTableCreator);
        memberToStr(4, stat, "mtsTableName", castObj.mtsTableName);
        memberToStr(4, stat, "mtsInstanceName", castObj.mtsInstanceName);
        memberToStr(8, stat, "mtsDBMask", castObj.mtsDBMask);
        memberToStr(8, stat, "mtsCreatorMask", castObj.mtsCreatorMask);
        memberToStr(8, stat, "mtsNameMask", castObj.mtsNameMask);
        memberToStr(4, stat, "mtsComputerName", castObj.mtsComputerName);
        if (castObj.mtsNext != null) {
          memberToStr(12, stat, "mtsNext", castObj.mtsNext, 0, 1);
        }
        memberToStr(12, stat, "mtsTableList", castObj.mtsTableList);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for Rdbms, chained through rdbNext. It owns two nested chains, databases and
   * devices, each followed by its packed counterpart.
   */
  static public class CnvtsComTivoliItsrmDbCommonRdbms  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Rdbms"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((Rdbms) currentObj).rdbNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof Rdbms) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Rdbms castObj = (Rdbms) obj;
        memberToStr(2, stat, "rdbID", castObj.rdbID);
        memberToStr(4, stat, "rdbComputerID", castObj.rdbComputerID);
        memberToStr(4, stat, "rdbScanningCompID", castObj.rdbScanningCompID);
        memberToStr(4, stat, "rdbComputerName", castObj.rdbComputerName);
        memberToStr(4, stat, "rdbScanningCompName", castObj.rdbScanningCompName);
        memberToStr(4, stat, "rdbThreadID", castObj.rdbThreadID);
        memberToStr(8, stat, "rdbType", castObj.rdbType);
        memberToStr(4, stat, "rdbName", castObj.rdbName);
        memberToStr(8, stat, "rdbHome", castObj.rdbHome);
        memberToStr(8, stat, "rdbVersion", castObj.rdbVersion);
        memberToStr(8, stat, "rdbVersionNbr", castObj.rdbVersionNbr);
        memberToStr(8, stat, "rdbPort", castObj.rdbPort);
        memberToStr(4, stat, "rdbLoginID", castObj.rdbLoginID);
        memberToStr(8, stat, "rdbProbeStatus", castObj.rdbProbeStatus);
        memberToStr(8, stat, "rdbLastStartTime", castObj.rdbLastStartTime);
        memberToStr(8, stat, "rdbLastProbeTime", castObj.rdbLastProbeTime);
        memberToStr(8, stat, "rdbDiscoveredTime", castObj.rdbDiscoveredTime);
        memberToStr(8, stat, "rdbFirstProbe", castObj.rdbFirstProbe);
        memberToStr(8, stat, "rdbDBA", castObj.rdbDBA);
        memberToStr(8, stat, "rdbJdbcDriver", castObj.rdbJdbcDriver);
        memberToStr(8, stat, "fetchComputerID", castObj.fetchComputerID);
        if (castObj.rdbNext != null) {
          memberToStr(12, stat, "rdbNext", castObj.rdbNext, 0, 1);
        }
        // The nested chain heads are rendered after the rdbNext link, so the output shows the
        // sibling first and then the children of this object.
        memberToStrChain(12, stat, "rdbDatabase", castObj.rdbDatabase);
        memberToStr(12, stat, "rdbPackedDb", castObj.rdbPackedDb);
        // rdbDevice is a chain of Device objects; it is rendered through the Device converter's
        // chaining, which follows next.
        memberToStrChain(12, stat, "rdbDevice", castObj.rdbDevice);
        memberToStr(12, stat, "rdbPackedDv", castObj.rdbPackedDv);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for ResultsByTs, chained through rtNext. The tablespace and user fields are chain
   * heads; the other result fields are rendered as single members.
   */
  static public class CnvtsComTivoliItsrmDbCommonResultsByTs  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.ResultsByTs"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((ResultsByTs) currentObj).rtNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof ResultsByTs) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        ResultsByTs castObj = (ResultsByTs) obj;
        memberToStr(2, stat, "rtID", castObj.rtID);
        if (castObj.rtNext != null) {
          memberToStr(12, stat, "rtNext", castObj.rtNext, 0, 1);
        }
        // memberToStrChain is used only for fields that are heads of linked lists, and memberToStr
        // for single objects. Swapping them would show just the first element of a chain or walk a
        // field that is not a list.
        memberToStrChain(12, stat, "rtTablespace", castObj.rtTablespace);
        memberToStr(12, stat, "rtLargestTables", castObj.rtLargestTables);
        memberToStr(12, stat, "rtMostEmpty", castObj.rtMostEmpty);
        memberToStr(12, stat, "rtMostExtents", castObj.rtMostExtents);
        memberToStr(12, stat, "rtSummary", castObj.rtSummary);
        memberToStr(12, stat, "rtSizeDist", castObj.rtSizeDist);
        memberToStrChain(12, stat, "rtUser", castObj.rtUser);
        memberToStr(12, stat, "rtPackedUsers", castObj.rtPackedUsers);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for Segment, chained through sgNext. Its identifier is sgStatisticID, which gets the
   * identifier weight.
   */
  static public class CnvtsComTivoliItsrmDbCommonSegment  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Segment"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((Segment) currentObj).sgNext; }
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain) {
      if (obj == null) return tsOnlyClassName(obj); else
      if (obj instanceof Segment) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        Segment castObj = (Segment) obj;
        memberToStr(2, stat, "sgStatisticID", castObj.sgStatisticID);
        memberToStr(8, stat, "sgStatisticType", castObj.sgStatisticType);
        memberToStr(4, stat, "sgName", castObj.sgName);
        memberToStr(8, stat, "sgPartition", castObj.sgPartition);
        memberToStr(4, stat, "sgTypeName", castObj.sgTypeName);
        memberToStr(4, stat, "sgTypeID", castObj.sgTypeID);
        memberToStr(4, stat, "sgTablespaceName", castObj.sgTablespaceName);
        memberToStr(4, stat, "sgTablespaceID", castObj.sgTablespaceID);
        memberToStr(8, stat, "sgSize", castObj.sgSize);
        memberToStr(8, stat, "sgUnusedSpace", castObj.sgUnusedSpace);
        memberToStr(8, stat, "sgExtents", castObj.sgExtents);
        memberToStr(8, stat, "sgInitialExtent", castObj.sgInitialExtent);
        memberToStr(8, stat, "sgNextExtent", castObj.sgNextExtent);
        memberToStr(8, stat, "sgMinExtents", castObj.sgMinExtents);
        memberToStr(8, stat, "sgMaxExtents", castObj.sgMaxExtents);
        memberToStr(8, stat, "sgPctIncrease", castObj.sgPctIncrease);
        memberToStr(8, stat, "sgFreelistBlocks", castObj.sgFreelistBlocks);
        memberToStr(8, stat, "sgFreelistGroups", castObj.sgFreelistGroups);
        memberToStr(4, stat, "sgParentName", castObj.sgParentName);
        memberToStr(8, stat, "sgParentTypeID", castObj.sgParentTypeID);
        memberToStr(4, stat, "sgOID", castObj.sgOID);
        memberToStr(8, stat, "sgRowCount", castObj.sgRowCount);
        memberToStr(4, stat, "sgRdbmsTsID", castObj.sgRdbmsTsID);
        memberToStr(4, stat, "sgRdbmsFileID", castObj.sgRdbmsFileID);
        memberToStr(4, stat, "sgBlockID", castObj.sgBlockID);
        memberToStr(8, stat, "sgStatsTime", castObj.sgStatsTime);
        memberToStr(8, stat, "sgFPages", castObj.sgFPages);
        memberToStr(8, stat, "sgNPages", castObj.sgNPages);
        if (castObj.sgNext != null) {
          memberToStr(12, stat, "sgNext", castObj.sgNext, 0, 1);
        }
        // Owner, parent owner and dependent table are linked objects and share weight 12, but they
        // are not chains and go through memberToStr.
        memberToStr(12, stat, "sgOwner", castObj.sgOwner);
        memberToStr(12, stat, "sgParentOwner", castObj.sgParentOwner);
        memberToStr(12, stat, "sgDepTable", castObj.sgDepTable);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      } else return tsOnlyClassName(obj);
    } // toStr
  }

  /**
   * Converter for Table, chained through tbNext. It declares only its type and chaining and has no
   * toStr of its own, so it renders through whatever Cnvts.CnvtsBase supplies.
   */
  static public class CnvtsComTivoliItsrmDbCommonTable  extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.Db.common.Table"}; };
    public boolean allowsChaining(Object currentObj) { return true; };
    public Object nextObjectInChain(Object currentObj) { return ((Table) currentObj).tbNext; }
    /**
     * The same guard and field sequence apply to every toStr in this file. The order of the
     * memberToStr calls is the order the fields appear in the output, so reordering them changes
     * the text.
     */
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or an object of another type gets only the class-name form from
      // tsOnlyClassName, and no member is read. The instanceof test also makes the cast below
      // safe.
      if (obj==null || !(obj instanceof Table))
        return tsOnlyClassName(obj);
      // The state must exist before any member is written. Every memberToStr call adds to it, and
      // finalizeObjectProcessing consumes it.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Table castObj = (Table)obj;
      // The first argument is the level passed with each member. Here it is 2 for the object id, 4
      // for ids and names, and 8 for the remaining scalar values. Keep this grouping when adding
      // fields so that like members stay at like levels.
      memberToStr(2, stat, "tbOID", castObj.tbOID);
      memberToStr(4, stat, "tbTablespaceID", castObj.tbTablespaceID);
      memberToStr(4, stat, "tbStatisticID", castObj.tbStatisticID);
      memberToStr(8, stat, "tbStatisticType", castObj.tbStatisticType);
      memberToStr(4, stat, "tbName", castObj.tbName);
      memberToStr(8, stat, "tbType", castObj.tbType);
      memberToStr(8, stat, "tbSegments", castObj.tbSegments);
      memberToStr(8, stat, "tbPartitions", castObj.tbPartitions);
      memberToStr(8, stat, "tbIndexes", castObj.tbIndexes);
      memberToStr(8, stat, "tbPctFree", castObj.tbPctFree);
      memberToStr(8, stat, "tbPctUsed", castObj.tbPctUsed);
      memberToStr(8, stat, "tbIniTrans", castObj.tbIniTrans);
      memberToStr(8, stat, "tbMaxTrans", castObj.tbMaxTrans);
      memberToStr(8, stat, "tbInitialExtent", castObj.tbInitialExtent);
      memberToStr(8, stat, "tbNextExtent", castObj.tbNextExtent);
      memberToStr(8, stat, "tbMinExtents", castObj.tbMinExtents);
      memberToStr(8, stat, "tbMaxExtents", castObj.tbMaxExtents);
      memberToStr(8, stat, "tbPctIncrease", castObj.tbPctIncrease);
      memberToStr(8, stat, "tbTotalSize", castObj.tbTotalSize);
      memberToStr(8, stat, "tbIndexSize", castObj.tbIndexSize);
      memberToStr(8, stat, "tbUnusedSpace", castObj.tbUnusedSpace);
      memberToStr(8, stat, "tbFreelistBlks", castObj.tbFreelistBlks);
      memberToStr(8, stat, "tbExtents", castObj.tbExtents);
      memberToStr(8, stat, "tbNumAnalyzed", castObj.tbNumAnalyzed);
      memberToStr(8, stat, "tbAnalyzeTime", castObj.tbAnalyzeTime);
      memberToStr(8, stat, "tbUserStats", castObj.tbUserStats);
      memberToStr(8, stat, "tbRowCount", castObj.tbRowCount);
      memberToStr(8, stat, "tbChainedRows", castObj.tbChainedRows);
      memberToStr(8, stat, "tbAvgRowLength", castObj.tbAvgRowLength);
      memberToStr(8, stat, "tbAvgFreeSpace", castObj.tbAvgFreeSpace);
      memberToStr(8, stat, "tbAvgFreelistSpace", castObj.tbAvgFreelistSpace);
      memberToStr(8, stat, "tbDiscoveredTime", castObj.tbDiscoveredTime);
      memberToStr(8, stat, "tbRemovedTime", castObj.tbRemovedTime);
      memberToStr(8, stat, "tbDbmsType", castObj.tbDbmsType);
      memberToStr(8, stat, "tbDB", castObj.tbDB);
      memberToStr(8, stat, "tbMonitored", castObj.tbMonitored);
      // The next link is written only when present, and with the extra 0 and 1 arguments, unlike
      // the plain members. A null link adds nothing to the output, rather than an empty entry.
      if (castObj.tbNext!=null)
        memberToStr(12, stat, "tbNext", castObj.tbNext, 0, 1);
      // Related objects are written at level 12. tbParent goes through memberToStrChain rather
      // than memberToStr, so it is handled as a chain.
      memberToStrChain(12, stat, "tbParent", castObj.tbParent);
      memberToStr(12, stat, "tbCreator", castObj.tbCreator);
      memberToStr(12, stat, "tbSegmentList", castObj.tbSegmentList);
      // The "[]", 1 and false arguments are the same in every converter in this file. Keep them
      // matching when adding a converter.
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for Tablespace. It reports chaining for every object and follows the next field to
   * reach the following tablespace.
   */
  static public class CnvtsComTivoliItsrmDbCommonTablespace extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.common.Tablespace"};
    }
    /**
     * This returns true regardless of the object, so any Tablespace is treated as the head of a
     * possible chain.
     */
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes the caller passes only objects of the associated type. Any other object
     * throws ClassCastException here.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((Tablespace)currentObj).next;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof Tablespace))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Tablespace castObj = (Tablespace)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "tsDatabaseID", castObj.tsDatabaseID);
      memberToStr(4, stat, "tsOwnerID", castObj.tsOwnerID);
      memberToStr(4, stat, "tsGroupID", castObj.tsGroupID);
      memberToStr(4, stat, "tsOID", castObj.tsOID);
      memberToStr(8, stat, "tsDataFiles", castObj.tsDataFiles);
      memberToStr(4, stat, "tsName", castObj.tsName);
      memberToStr(8, stat, "tsOwner", castObj.tsOwner);
      memberToStr(8, stat, "tsStatus", castObj.tsStatus);
      memberToStr(8, stat, "tsTemporary", castObj.tsTemporary);
      memberToStr(8, stat, "tsTableCount", castObj.tsTableCount);
      memberToStr(8, stat, "tsIndexCount", castObj.tsIndexCount);
      memberToStr(8, stat, "tsOtherCount", castObj.tsOtherCount);
      memberToStr(8, stat, "tsUnusedSpace", castObj.tsUnusedSpace);
      memberToStr(8, stat, "tsMinExtentSize", castObj.tsMinExtentSize);
      memberToStr(8, stat, "tsInitialExtent", castObj.tsInitialExtent);
      memberToStr(8, stat, "tsNextExtent", castObj.tsNextExtent);
      memberToStr(8, stat, "tsMinExtents", castObj.tsMinExtents);
      memberToStr(8, stat, "tsMaxExtents", castObj.tsMaxExtents);
      memberToStr(8, stat, "tsPctIncrease", castObj.tsPctIncrease);
      memberToStr(8, stat, "tsLogging", castObj.tsLogging);
      memberToStr(8, stat, "tsTotalSize", castObj.tsTotalSize);
      memberToStr(8, stat, "tsFreespace", castObj.tsFreespace);
      memberToStr(8, stat, "tsFreeExtents", castObj.tsFreeExtents);
      memberToStr(8, stat, "tsCoalescedExt", castObj.tsCoalescedExt);
      memberToStr(8, stat, "tsMinFreeExtent", castObj.tsMinFreeExtent);
      memberToStr(8, stat, "tsMaxFreeExtent", castObj.tsMaxFreeExtent);
      memberToStr(8, stat, "tsScanTime", castObj.tsScanTime);
      memberToStr(8, stat, "tsDiscoveredTime", castObj.tsDiscoveredTime);
      memberToStr(8, stat, "tsRemovedTime", castObj.tsRemovedTime);
      memberToStr(8, stat, "tsDumpTime", castObj.tsDumpTime);
      memberToStr(8, stat, "tsBlockSize", castObj.tsBlockSize);
      memberToStr(8, stat, "tsLogFreespace", castObj.tsLogFreespace);
      memberToStr(8, stat, "tsLogSize", castObj.tsLogSize);
      memberToStr(8, stat, "tsLogOnlySize", castObj.tsLogOnlySize);
      memberToStr(8, stat, "tsDbmsType", castObj.tsDbmsType);
      memberToStr(8, stat, "tsMirrorSize", castObj.tsMirrorSize);
      memberToStr(8, stat, "tsNodeGroup", castObj.tsNodeGroup);
      memberToStr(8, stat, "tsNoSpaceUsage", castObj.tsNoSpaceUsage);
      // Skipping a null next keeps the end of the chain out of the output.
      if (castObj.next!=null)
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      // tsDatabase, tsTable and tsDataFile are written as chains, while tsPackedDf is written as a
      // single member at the same level.
      memberToStrChain(12, stat, "tsDatabase", castObj.tsDatabase);
      memberToStrChain(12, stat, "tsTable", castObj.tsTable);
      memberToStrChain(12, stat, "tsDataFile", castObj.tsDataFile);
      memberToStr(12, stat, "tsPackedDf", castObj.tsPackedDf);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for DatabaseSize. Its chain runs through dbsNext.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqDatabaseSize extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.DatabaseSize"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a DatabaseSize is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((DatabaseSize)currentObj).dbsNext;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof DatabaseSize))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DatabaseSize castObj = (DatabaseSize)obj;
      memberToStr(2, stat, "dbsDatabaseID", castObj.dbsDatabaseID);
      memberToStr(4, stat, "dbsDatabaseName", castObj.dbsDatabaseName);
      memberToStr(8, stat, "dbsBlockSize", castObj.dbsBlockSize);
      memberToStr(8, stat, "dbsLogMode", castObj.dbsLogMode);
      memberToStr(8, stat, "dbsDatabases", castObj.dbsDatabases);
      memberToStr(8, stat, "dbsTablespaces", castObj.dbsTablespaces);
      memberToStr(8, stat, "dbsDataFiles", castObj.dbsDataFiles);
      memberToStr(8, stat, "dbsLogFiles", castObj.dbsLogFiles);
      memberToStr(8, stat, "dbsDevices", castObj.dbsDevices);
      memberToStr(8, stat, "dbsTotalSize", castObj.dbsTotalSize);
      memberToStr(8, stat, "dbsDeviceFreespace", castObj.dbsDeviceFreespace);
      memberToStr(8, stat, "dbsDataCapacity", castObj.dbsDataCapacity);
      memberToStr(8, stat, "dbsFreespace", castObj.dbsFreespace);
      memberToStr(8, stat, "dbsLogSize", castObj.dbsLogSize);
      memberToStr(8, stat, "dbsLogFreespace", castObj.dbsLogFreespace);
      memberToStr(8, stat, "dbsMirrorSize", castObj.dbsMirrorSize);
      // dbsID is written after the size fields but at level 4, the level used for ids. It is not
      // placed next to dbsDatabaseID, so its output position follows this line.
      memberToStr(4, stat, "dbsID", castObj.dbsID);
      memberToStr(8, stat, "dbsType", castObj.dbsType);
      // dbsNext is written only when set, with the same 0 and 1 arguments as the other next links.
      if (castObj.dbsNext!=null)
        memberToStr(12, stat, "dbsNext", castObj.dbsNext, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbCapacity. Its chain runs through next.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbCapacity extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbCapacity"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbCapacity is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbCapacity)currentObj).next;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof RespDbCapacity))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDbCapacity castObj = (RespDbCapacity)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      // groupCreator is written at level 8 even though it sits among the level 4 id and name
      // fields.
      memberToStr(8, stat, "groupCreator", castObj.groupCreator);
      memberToStr(4, stat, "computerID", castObj.computerID);
      memberToStr(4, stat, "filesystemID", castObj.filesystemID);
      memberToStr(4, stat, "computerName", castObj.computerName);
      memberToStr(4, stat, "instanceName", castObj.instanceName);
      memberToStr(4, stat, "databaseName", castObj.databaseName);
      memberToStr(4, stat, "tablespaceName", castObj.tablespaceName);
      memberToStr(4, stat, "pathName", castObj.pathName);
      memberToStr(8, stat, "freeSpace", castObj.freeSpace);
      memberToStr(8, stat, "logFreeSpace", castObj.logFreeSpace);
      memberToStr(8, stat, "usedSpace", castObj.usedSpace);
      memberToStr(8, stat, "totalSize", castObj.totalSize);
      memberToStr(8, stat, "logSize", castObj.logSize);
      memberToStr(8, stat, "logOnlySize", castObj.logOnlySize);
      memberToStr(8, stat, "freeExtents", castObj.freeExtents);
      memberToStr(8, stat, "coalescedExtents", castObj.coalescedExtents);
      memberToStr(8, stat, "minFreeExtent", castObj.minFreeExtent);
      memberToStr(8, stat, "maxFreeExtent", castObj.maxFreeExtent);
      memberToStr(8, stat, "dataFiles", castObj.dataFiles);
      memberToStr(8, stat, "status", castObj.status);
      memberToStr(8, stat, "autoExtend", castObj.autoExtend);
      memberToStr(8, stat, "maxSize", castObj.maxSize);
      memberToStr(8, stat, "fileType", castObj.fileType);
      memberToStr(8, stat, "createTime", castObj.createTime);
      memberToStr(8, stat, "discoveredTime", castObj.discoveredTime);
      // databaseID comes late in the order but keeps level 4, like the other ids.
      memberToStr(4, stat, "databaseID", castObj.databaseID);
      memberToStr(8, stat, "rdbmsType", castObj.rdbmsType);
      memberToStr(8, stat, "percentage", castObj.percentage);
      memberToStr(8, stat, "logPercentage", castObj.logPercentage);
      memberToStr(8, stat, "displayStatus", castObj.displayStatus);
      memberToStr(8, stat, "displayAutoExtend", castObj.displayAutoExtend);
      memberToStr(8, stat, "isUsedSpaceReport", castObj.isUsedSpaceReport);
      memberToStr(8, stat, "pGrowth", castObj.pGrowth);
      memberToStr(8, stat, "logUsedSpace", castObj.logUsedSpace);
      // The next entry is omitted when null, so the last element of a chain prints no link.
      if (castObj.next!=null)
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbDevice. Its chain runs through rdvNext.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbDevice extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbDevice"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbDevice is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbDevice)currentObj).rdvNext;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof RespDbDevice))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDbDevice castObj = (RespDbDevice)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      // rdvGroupCreator is written at level 8, while the computer, instance, name, path and
      // filesystem fields around it use level 4.
      memberToStr(8, stat, "rdvGroupCreator", castObj.rdvGroupCreator);
      memberToStr(4, stat, "rdvComputerID", castObj.rdvComputerID);
      memberToStr(4, stat, "rdvComputerName", castObj.rdvComputerName);
      memberToStr(4, stat, "rdvInstanceName", castObj.rdvInstanceName);
      memberToStr(8, stat, "rdvType", castObj.rdvType);
      memberToStr(4, stat, "rdvName", castObj.rdvName);
      memberToStr(4, stat, "rdvPathName", castObj.rdvPathName);
      memberToStr(4, stat, "rdvFsID", castObj.rdvFsID);
      memberToStr(4, stat, "rdvMirrorPathName", castObj.rdvMirrorPathName);
      memberToStr(4, stat, "rdvMirrorFsID", castObj.rdvMirrorFsID);
      memberToStr(4, stat, "rdvRdbmsID", castObj.rdvRdbmsID);
      memberToStr(8, stat, "rdvLow", castObj.rdvLow);
      memberToStr(8, stat, "rdvHigh", castObj.rdvHigh);
      memberToStr(8, stat, "rdvStatus", castObj.rdvStatus);
      memberToStr(8, stat, "rdvFragments", castObj.rdvFragments);
      memberToStr(8, stat, "rdvTotalSize", castObj.rdvTotalSize);
      memberToStr(8, stat, "rdvFreeSpace", castObj.rdvFreeSpace);
      memberToStr(8, stat, "rdvUsedSpace", castObj.rdvUsedSpace);
      memberToStr(8, stat, "rdvDiscoveredTime", castObj.rdvDiscoveredTime);
      memberToStr(8, stat, "rdvRemovedTime", castObj.rdvRemovedTime);
      // percentage keeps its unprefixed name in the output, unlike the rdv-prefixed fields.
      memberToStr(8, stat, "percentage", castObj.percentage);
      // rdvNext is written only when non-null.
      if (castObj.rdvNext!=null)
        memberToStr(12, stat, "rdvNext", castObj.rdvNext, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbFile. Its chain runs through next.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbFile extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbFile"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbFile is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbFile)currentObj).next;
    }
    public StringBuffer toStr (List travers, Object obj,
			       int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      if (obj==null || !(obj instanceof RespDbFile))
        return tsOnlyClassName(obj);
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDbFile castObj = (RespDbFile)obj;
      memberToStr(2, stat, "ID", castObj.ID);
      memberToStr(4, stat, "filesystemID", castObj.filesystemID);
      // tablespace is written at level 8, while filesystemID and name use level 4.
      memberToStr(8, stat, "tablespace", castObj.tablespace);
      memberToStr(4, stat, "name", castObj.name);
      memberToStr(8, stat, "fileType", castObj.fileType);
      memberToStr(8, stat, "fileSize", castObj.fileSize);
      memberToStr(8, stat, "freeSpace", castObj.freeSpace);
      memberToStr(8, stat, "autoExtend", castObj.autoExtend);
      // A null next adds no entry to the output.
      if (castObj.next!=null)
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      return finalizeObjectProcessing (stat, obj, "[]", 1, false);
    }
  }

  /**
   * Converter for RespDbQuotaViolation. It supplies only the type and chaining hooks and does not
   * override toStr, so the toStr inherited from Cnvts.CnvtsBase produces its text.
   */
  static public class CnvtsComTivoliItsrmDbServerGuireqRespDbQuotaViolation extends Cnvts.CnvtsBase {
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation"};
    }
    public boolean allowsChaining(Object currentObj) {
      return true;
    }
    /**
     * The cast assumes a RespDbQuotaViolation is passed. Any other type throws ClassCastException.
     */
    public Object nextObjectInChain (Object currentObj) {
      return ((RespDbQuotaViolation)currentObj).next;
    }
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// The instanceof test alone already rejects null.
												// Any object that is not a RespDbQuotaViolation
												// falls through to the class-name-only branch
												// instead of throwing.
												if (obj != null && obj instanceof RespDbQuotaViolation)
																{
																// Created once per call. Every memberToStr below
																// writes into this same state, and
																// finalizeObjectProcessing consumes it, so it must
																// exist before the first member is rendered.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespDbQuotaViolation castObj = (RespDbQuotaViolation)obj;
																// The first integer differs between members (2 for
																// the leading identifier, 4 or 8 for most, 12 for
																// nested objects). Keep each member's value when
																// reordering lines, because the value travels with
																// the member, not with the position.
																memberToStr(2,                          stat, "computerID"                       , castObj.computerID                      );
																memberToStr(4,                          stat, "resourceID"                       , castObj.resourceID                      );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(4,                          stat, "computerName"                     , castObj.computerName                    );
																memberToStr(4,                          stat, "instanceName"                     , castObj.instanceName                    );
																memberToStr(4,                          stat, "databaseName"                     , castObj.databaseName                    );
																memberToStr(4,                          stat, "tablespaceName"                   , castObj.tablespaceName                  );
																memberToStr(8,                          stat, "quotaCreator"                     , castObj.quotaCreator                    );
																memberToStr(4,                          stat, "quotaName"                        , castObj.quotaName                       );
																memberToStr(8,                          stat, "quotaType"                        , castObj.quotaType                       );
																memberToStr(8,                          stat, "dbmsType"                         , castObj.dbmsType                        );
																memberToStr(8,                          stat, "userQuota"                        , castObj.userQuota                       );
																memberToStr(4,                          stat, "quotaID"                          , castObj.quotaID                         );
																memberToStr(4,                          stat, "statisticID"                      , castObj.statisticID                     );
																memberToStr(8,                          stat, "user"                             , castObj.user                            );
																memberToStr(4,                          stat, "userID"                           , castObj.userID                          );
																memberToStr(4,                          stat, "userCID"                          , castObj.userCID                         );
																memberToStr(8,                          stat, "spaceUsed"                        , castObj.spaceUsed                       );
																memberToStr(8,                          stat, "threshold"                        , castObj.threshold                       );
																memberToStr(8,                          stat, "percentage"                       , castObj.percentage                      );
																memberToStr(8,                          stat, "numberTimes"                      , castObj.numberTimes                     );
																memberToStr(8,                          stat, "tableCount"                       , castObj.tableCount                      );
																memberToStr(8,                          stat, "indexCount"                       , castObj.indexCount                      );
																memberToStr(8,                          stat, "otherCount"                       , castObj.otherCount                      );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSize"                       , castObj.unusedSize                      );
																memberToStr(8,                          stat, "largest"                          , castObj.largest                         );
																memberToStr(8,                          stat, "secondLargest"                    , castObj.secondLargest                   );
																memberToStr(8,                          stat, "firstAlertTime"                   , castObj.firstAlertTime                  );
																memberToStr(8,                          stat, "lastAlertTime"                    , castObj.lastAlertTime                   );
																memberToStr(8,                          stat, "notifyUser"                       , castObj.notifyUser                      );
																memberToStr(8,                          stat, "range1Count"                      , castObj.range1Count                     );
																memberToStr(8,                          stat, "range1Size"                       , castObj.range1Size                      );
																memberToStr(8,                          stat, "range2Count"                      , castObj.range2Count                     );
																memberToStr(8,                          stat, "range2Size"                       , castObj.range2Size                      );
																memberToStr(8,                          stat, "range3Count"                      , castObj.range3Count                     );
																memberToStr(8,                          stat, "range3Size"                       , castObj.range3Size                      );
																memberToStr(8,                          stat, "range4Count"                      , castObj.range4Count                     );
																memberToStr(8,                          stat, "range4Size"                       , castObj.range4Size                      );
																memberToStr(8,                          stat, "range5Count"                      , castObj.range5Count                     );
																memberToStr(8,                          stat, "range5Size"                       , castObj.range5Size                      );
																memberToStr(8,                          stat, "range6Count"                      , castObj.range6Count                     );
																memberToStr(8,                          stat, "range6Size"                       , castObj.range6Size                      );
																memberToStr(8,                          stat, "range7Count"                      , castObj.range7Count                     );
																memberToStr(8,                          stat, "range7Size"                       , castObj.range7Size                      );
																memberToStr(8,                          stat, "range8Count"                      , castObj.range8Count                     );
																memberToStr(8,                          stat, "range8Size"                       , castObj.range8Size                      );
																// The link to the following element is rendered only
																// when it exists, so the last element of a chain
																// prints no "next" entry at all. The two extra
																// arguments are passed only on this chained member.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Closes the object with the "[]" bracket pair. This
																// must stay the last step because it turns the
																// accumulated state into the returned buffer.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Fallback for null or a foreign type: only the
																// class name is produced, never the field contents.
																return tsOnlyClassName(obj);
																}
												}
  }
				/**
				 * Converter for RespDbSummary, which is a singly linked chain through its next
				 * field.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespDbSummary extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Matched by its fully qualified name as a string.
												// Renaming or moving RespDbSummary does not cause a
												// compile error here, but the association stops
												// matching until this literal is updated.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespDbSummary" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true, so every RespDbSummary is treated as
												// a possible chain head, even when its next is null.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// The cast assumes the caller passes a
												// RespDbSummary. Any other type throws
												// ClassCastException. A null return marks the end of
												// the chain.
												return ((RespDbSummary)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and foreign types skip field rendering and go
												// to the class-name branch below.
												if (obj != null && obj instanceof RespDbSummary)
																{
																// State shared by all member calls of this object.
																// It is consumed by finalizeObjectProcessing at the
																// end.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespDbSummary castObj = (RespDbSummary)obj;
																// The members are printed in exactly this order,
																// starting with the identifier.
																memberToStr(2,                          stat, "ID"                               , castObj.ID                              );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(4,                          stat, "computerID"                       , castObj.computerID                      );
																memberToStr(4,                          stat, "childID"                          , castObj.childID                         );
																memberToStr(8,                          stat, "rdbmsType"                        , castObj.rdbmsType                       );
																memberToStr(8,                          stat, "computer"                         , castObj.computer                        );
																memberToStr(8,                          stat, "instance"                         , castObj.instance                        );
																memberToStr(8,                          stat, "database"                         , castObj.database                        );
																memberToStr(8,                          stat, "tablespace"                       , castObj.tablespace                      );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "usedSpace"                        , castObj.usedSpace                       );
																memberToStr(8,                          stat, "unusedSpace"                      , castObj.unusedSpace                     );
																memberToStr(8,                          stat, "freelistBlocks"                   , castObj.freelistBlocks                  );
																memberToStr(8,                          stat, "tableCount"                       , castObj.tableCount                      );
																memberToStr(8,                          stat, "indexCount"                       , castObj.indexCount                      );
																memberToStr(8,                          stat, "otherCount"                       , castObj.otherCount                      );
																// "next" is emitted only for a non-null link, so a
																// chain's tail shows no next entry.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Must follow all member calls; it produces the
																// returned text from the collected state.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Reached for null or non-RespDbSummary input, and
																// prints the class name only.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for RespDbUserSpace, another chain linked through next. Unlike the
				 * other converters, it also renders two trailing members after the link.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespDbUserSpace extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// The string must equal the class's fully qualified
												// name; a rename is not caught at compile time.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true, whether or not next is set.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Unchecked cast: this is only valid for
												// RespDbUserSpace input. A null result ends the
												// chain.
												return ((RespDbUserSpace)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and other types fall through to the
												// class-name-only output.
												if (obj != null && obj instanceof RespDbUserSpace)
																{
																// One state per rendered object, shared by every
																// member call below.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespDbUserSpace castObj = (RespDbUserSpace)obj;
																memberToStr(2,                          stat, "ID"                               , castObj.ID                              );
																memberToStr(4,                          stat, "userID"                           , castObj.userID                          );
																memberToStr(4,                          stat, "userName"                         , castObj.userName                        );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(4,                          stat, "computerName"                     , castObj.computerName                    );
																memberToStr(4,                          stat, "instanceName"                     , castObj.instanceName                    );
																memberToStr(4,                          stat, "databaseName"                     , castObj.databaseName                    );
																memberToStr(4,                          stat, "tablespaceName"                   , castObj.tablespaceName                  );
																memberToStr(8,                          stat, "dbmsType"                         , castObj.dbmsType                        );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSize"                       , castObj.unusedSize                      );
																memberToStr(8,                          stat, "tableCount"                       , castObj.tableCount                      );
																memberToStr(8,                          stat, "indexCount"                       , castObj.indexCount                      );
																memberToStr(8,                          stat, "otherCount"                       , castObj.otherCount                      );
																memberToStr(8,                          stat, "largestSize"                      , castObj.largestSize                     );
																memberToStr(8,                          stat, "secondLargestSize"                , castObj.secondLargestSize               );
																memberToStr(8,                          stat, "timeStamp"                        , castObj.timeStamp                       );
																memberToStr(8,                          stat, "histType"                         , castObj.histType                        );
																memberToStr(8,                          stat, "accumCount"                       , castObj.accumCount                      );
																memberToStr(4,                          stat, "quotaID"                          , castObj.quotaID                         );
																memberToStr(8,                          stat, "quotaCreator"                     , castObj.quotaCreator                    );
																memberToStr(4,                          stat, "quotaName"                        , castObj.quotaName                       );
																memberToStr(8,                          stat, "quotaType"                        , castObj.quotaType                       );
																memberToStr(8,                          stat, "quotaThreshold"                   , castObj.quotaThreshold                  );
																memberToStr(4,                          stat, "quotaStatisticID"                 , castObj.quotaStatisticID                );
																// Link emitted only when present. It comes before
																// counts and sizes, so those two appear after the
																// chained member in the output.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// counts and sizes are rendered unconditionally,
																// even when null, unlike next.
																memberToStr(12,                         stat, "counts"                           , castObj.counts                          );
																memberToStr(12,                         stat, "sizes"                            , castObj.sizes                           );
																// Finishes the object; it has to run after counts
																// and sizes or they would be left out.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Null or foreign input yields just the class name.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for RespSegment, chained through next. Its leading member is tableID
				 * rather than an ID of its own.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespSegment extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Exact fully qualified name of RespSegment. This
												// has to be kept in step with the class by hand.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespSegment" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true, whether or not a next element exists.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// The cast requires a RespSegment argument. A null
												// return terminates the chain walk.
												return ((RespSegment)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and unrelated types skip to the class-name
												// fallback.
												if (obj != null && obj instanceof RespSegment)
																{
																// Holds the partial output for this object until
																// finalizeObjectProcessing.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespSegment castObj = (RespSegment)obj;
																memberToStr(2,                          stat, "tableID"                          , castObj.tableID                         );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(8,                          stat, "creator"                          , castObj.creator                         );
																memberToStr(8,                          stat, "computer"                         , castObj.computer                        );
																memberToStr(8,                          stat, "instance"                         , castObj.instance                        );
																memberToStr(8,                          stat, "database"                         , castObj.database                        );
																memberToStr(8,                          stat, "tablespace"                       , castObj.tablespace                      );
																memberToStr(8,                          stat, "partition"                        , castObj.partition                       );
																memberToStr(8,                          stat, "segmentType"                      , castObj.segmentType                     );
																memberToStr(8,                          stat, "parentType"                       , castObj.parentType                      );
																memberToStr(8,                          stat, "parentCreator"                    , castObj.parentCreator                   );
																memberToStr(4,                          stat, "parentName"                       , castObj.parentName                      );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSpace"                      , castObj.unusedSpace                     );
																memberToStr(8,                          stat, "extents"                          , castObj.extents                         );
																memberToStr(8,                          stat, "freelistBlocks"                   , castObj.freelistBlocks                  );
																memberToStr(8,                          stat, "freelistGroups"                   , castObj.freelistGroups                  );
																memberToStr(4,                          stat, "OID"                              , castObj.OID                             );
																memberToStr(8,                          stat, "initialExtent"                    , castObj.initialExtent                   );
																memberToStr(8,                          stat, "nextExtent"                       , castObj.nextExtent                      );
																memberToStr(8,                          stat, "minExtents"                       , castObj.minExtents                      );
																memberToStr(8,                          stat, "maxExtents"                       , castObj.maxExtents                      );
																memberToStr(8,                          stat, "pctIncrease"                      , castObj.pctIncrease                     );
																// "next" is printed only for a non-null link.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Last step; it converts the collected members into
																// the returned buffer.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Only the class name is printed for null or a
																// non-RespSegment object.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for RespTable, chained through next, with the longest member list in
				 * this file.
				 */
				public static class CnvtsComTivoliItsrmDbServerGuireqRespTable extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// String match on RespTable's fully qualified name.
												// A rename breaks the association silently.
												return new String[] { "com.syrerio.itsrm.Db.server.guireq.RespTable" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always true; a lone RespTable is handled as a
												// chain of one.
												return true;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Unchecked cast to RespTable. Null means there is
												// no further element.
												return ((RespTable)currentObj).next;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and foreign types fall to the class-name
												// branch.
												if (obj != null && obj instanceof RespTable)
																{
																// State accumulated across all member calls below.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																RespTable castObj = (RespTable)obj;
																memberToStr(2,                          stat, "ID"                               , castObj.ID                              );
																memberToStr(8,                          stat, "groupCreator"                     , castObj.groupCreator                    );
																memberToStr(8,                          stat, "computer"                         , castObj.computer                        );
																memberToStr(8,                          stat, "instance"                         , castObj.instance                        );
																memberToStr(8,                          stat, "database"                         , castObj.database                        );
																memberToStr(8,                          stat, "tablespace"                       , castObj.tablespace                      );
																memberToStr(8,                          stat, "creator"                          , castObj.creator                         );
																memberToStr(8,                          stat, "table"                            , castObj.table                           );
																memberToStr(8,                          stat, "partition"                        , castObj.partition                       );
																memberToStr(8,                          stat, "dbmsType"                         , castObj.dbmsType                        );
																memberToStr(8,                          stat, "tableType"                        , castObj.tableType                       );
																memberToStr(8,                          stat, "partitions"                       , castObj.partitions                      );
																memberToStr(8,                          stat, "indexes"                          , castObj.indexes                         );
																memberToStr(8,                          stat, "segments"                         , castObj.segments                        );
																memberToStr(8,                          stat, "extents"                          , castObj.extents                         );
																memberToStr(8,                          stat, "pctFree"                          , castObj.pctFree                         );
																memberToStr(8,                          stat, "pctUsed"                          , castObj.pctUsed                         );
																memberToStr(8,                          stat, "iniTransactions"                  , castObj.iniTransactions                 );
																memberToStr(8,                          stat, "maxTransactions"                  , castObj.maxTransactions                 );
																memberToStr(8,                          stat, "initialExtent"                    , castObj.initialExtent                   );
																memberToStr(8,                          stat, "nextExtent"                       , castObj.nextExtent                      );
																memberToStr(8,                          stat, "minExtents"                       , castObj.minExtents                      );
																memberToStr(8,                          stat, "maxExtents"                       , castObj.maxExtents                      );
																memberToStr(8,                          stat, "pctIncrease"                      , castObj.pctIncrease                     );
																memberToStr(8,                          stat, "totalSize"                        , castObj.totalSize                       );
																memberToStr(8,                          stat, "unusedSpace"                      , castObj.unusedSpace                     );
																memberToStr(8,                          stat, "indexSize"                        , castObj.indexSize                       );
																memberToStr(8,                          stat, "freelistBlocks"                   , castObj.freelistBlocks                  );
																memberToStr(8,                          stat, "analyzeTime"                      , castObj.analyzeTime                     );
																memberToStr(8,                          stat, "numberAnalyzed"                   , castObj.numberAnalyzed                  );
																memberToStr(8,                          stat, "userStats"                        , castObj.userStats                       );
																memberToStr(8,                          stat, "avgRowLength"                     , castObj.avgRowLength                    );
																memberToStr(8,                          stat, "rowCount"                         , castObj.rowCount                        );
																memberToStr(8,                          stat, "chainedRowCount"                  , castObj.chainedRowCount                 );
																memberToStr(8,                          stat, "avgFreeSpace"                     , castObj.avgFreeSpace                    );
																memberToStr(8,                          stat, "avgFreelistSp"                    , castObj.avgFreelistSp                   );
																memberToStr(8,                          stat, "discoveredTime"                   , castObj.discoveredTime                  );
																memberToStr(8,                          stat, "removedTime"                      , castObj.removedTime                     );
																// "next" is emitted only when a following table
																// exists.
																if (castObj.next != null)
																				{
																				memberToStr(12,                         stat, "next"                             , castObj.next, 0, 1                      );
																				}
																// Must stay after every member call.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Class name only, for null or non-RespTable input.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for HardwareID. This type is never chained, so only the single object
				 * is rendered.
				 */
				public static class CnvtsComTivoliItsrmIdentityHardwareID extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Must match HardwareID's fully qualified name
												// exactly.
												return new String[] { "com.syrerio.itsrm.identity.HardwareID" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always false; HardwareID has no chain link to
												// follow.
												return false;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Always null, consistent with chaining being
												// disabled.
												return null;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null or other types produce only the class name.
												if (obj != null && obj instanceof HardwareID)
																{
																// Shared state for all members of this HardwareID.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																HardwareID castObj = (HardwareID)obj;
																memberToStr(8,                          stat, "manufacturer"                     , castObj.manufacturer                    );
																memberToStr(4,                          stat, "hostName"                         , castObj.hostName                        );
																memberToStr(8,                          stat, "osType"                           , castObj.osType                          );
																memberToStr(8,                          stat, "cpuArchitecture"                  , castObj.cpuArchitecture                 );
																// model and serialNumber are read through the class
																// rather than castObj. They are class-level fields,
																// so every HardwareID renders the same values for
																// them.
																memberToStr(8,                          stat, "model"                            , HardwareID.model                        );
																memberToStr(8,                          stat, "serialNumber"                     , HardwareID.serialNumber                 );
																// The nested hardwareID member is rendered last,
																// just before finalizing.
																memberToStr(12,                         stat, "hardwareID"                       , castObj.hardwareID                      );
																// Produces the output from the collected members.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Fallback text is the class name only.
																return tsOnlyClassName(obj);
																}
												}
								}
				/**
				 * Converter for StartedJob, which is not chained.
				 */
				public static class CnvtsComTivoliItsrmJobsStartedJob extends Cnvts.CnvtsBase
								{
								@Override
								public String [] getAssociatedObjectTypes()
												{
												// Fully qualified name of StartedJob; it has to be
												// kept in step with the class by hand.
												return new String[] { "com.syrerio.itsrm.jobs.StartedJob" };
												}
								@Override
								public boolean allowsChaining(Object currentObj)
												{
												// Always false; there is no next element to follow.
												return false;
												}
								@Override
								public Object nextObjectInChain(Object currentObj)
												{
												// Always null because chaining is off.
												return null;
												}
								@Override
								public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
												{
												// Null and non-StartedJob objects get the class-name
												// fallback.
												if (obj != null && obj instanceof StartedJob)
																{
																// Shared state for the members rendered below.
																Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
																StartedJob castObj = (StartedJob)obj;
																// clusterRGNodeID leads the output and is the only
																// member given the leading value 2.
																memberToStr(2,                          stat, "clusterRGNodeID"                  , castObj.clusterRGNodeID                 );
																memberToStr(8,                          stat, "runNumber"                        , castObj.runNumber                       );
																memberToStr(8,                          stat, "started"                          , castObj.started                         );
																memberToStr(8,                          stat, "finished"                         , castObj.finished                        );
																memberToStr(8,                          stat, "cpuTime"                          , castObj.cpuTime                         );
																memberToStr(8,                          stat, "pid"                              , castObj.pid                             );
																memberToStr(8,                          stat, "exitCode"                         , castObj.exitCode                        );
																memberToStr(8,                          stat, "osType"                           , castObj.osType                          );
																memberToStr(8,                          stat, "jobStatus"                        , castObj.jobStatus                       );
																memberToStr(4,                          stat, "logFileName"                      , castObj.logFileName                     );
																// jobRun and context are nested objects. They come
																// last, after the scalar job fields.
																memberToStr(12,                         stat, "jobRun"                           , castObj.jobRun                          );
																memberToStr(12,                         stat, "context"                          , castObj.context                         );
																// Runs after all members to build the returned
																// buffer.
																return finalizeObjectProcessing(stat, obj, "[]", 1, false);
																}
												else
																{
																// Only the class name is printed for null or foreign
																// input.
																return tsOnlyClassName(obj);
																}
												}
								}
  /**
   * This class contains all the method implementations for converting a
   * JobRun to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmJobsJobRun extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must be the exact fully qualified name of the class checked with instanceof in toStr.
      // A mismatch would associate the converter with a type that toStr then rejects through
      // tsOnlyClassName.
      return new String[]{"com.syrerio.itsrm.jobs.JobRun"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // JobRun is not chained, so nextObjectInChain always returns null.
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-JobRun argument yields only tsOnlyClassName's output, and no PartialState is
      // created. This guard is what keeps the cast below from failing.
      if (obj==null || !(obj instanceof JobRun)) {
        return tsOnlyClassName(obj); 
      }
      // The PartialState is created after the type check and before any member is written. Each
      // memberToStr call below writes into this one stat, and finalizeObjectProcessing consumes
      // it.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      JobRun castObj = 
        (JobRun)obj;
      memberToStr(8, stat, "serverToken", 
        castObj.serverToken);
      memberToStr(8, stat, "serverPort", 
        castObj.serverPort);
      memberToStr(2, stat, "computerID", 
        castObj.computerID);
      memberToStr(8, stat, "runNumber", 
        castObj.runNumber);
      memberToStr(8, stat, "schedCreator", 
        castObj.schedCreator);
      memberToStr(8, stat, "schedRunNumber", 
        castObj.schedRunNumber);
      memberToStr(4, stat, "jobName", 
        castObj.jobName);
      memberToStr(8, stat, "retention", 
        castObj.retention);
      memberToStr(8, stat, "retainDays", 
        castObj.retainDays);
      memberToStr(8, stat, "licenseMessage", 
        castObj.licenseMessage);
      memberToStr(4, stat, "schedID", 
        castObj.schedID);
      memberToStr(8, stat, "osType", 
        castObj.osType);
      memberToStr(8, stat, "commandLine", 
        castObj.commandLine);
      memberToStr(8, stat, "logDirectory", 
        castObj.logDirectory);
      memberToStr(8, stat, "computerList", 
        castObj.computerList);
      memberToStr(8, stat, "jobType", 
        castObj.jobType);
      memberToStr(8, stat, "desiredStartTime", 
        castObj.desiredStartTime);
      memberToStr(8, stat, "baseProductCode", 
        castObj.baseProductCode);
      memberToStr(8, stat, "baseAndOpt", 
        castObj.baseAndOpt);
      memberToStr(8, stat, "allOpts", 
        castObj.allOpts);
      memberToStr(8, stat, "user", 
        castObj.user);
      memberToStr(8, stat, "environment", 
        castObj.environment);
      memberToStr(8, stat, "verbosity", 
        castObj.verbosity);
      memberToStr(8, stat, "bypassLogin", 
        castObj.bypassLogin);
      memberToStr(8, stat, "successfulRuns", 
        castObj.successfulRuns);
      memberToStr(8, stat, "completedRuns", 
        castObj.completedRuns);
      memberToStr(12, stat, "productState", 
        castObj.productState);
      memberToStr(12, stat, "jobData", 
        castObj.jobData);
      memberToStr(12, stat, "optProductCodes", 
        castObj.optProductCodes);
      // Every converter in this file ends with the same arguments, "[]", 1 and false. Changing
      // them here alone would make JobRun output differ from its siblings.
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceContainer to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceContainer extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class that toStr checks with instanceof.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceContainer"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DeviceContainer argument falls back to tsOnlyClassName before any cast or
      // state is made.
      if (obj==null || !(obj instanceof DeviceContainer)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceContainer castObj = 
        (DeviceContainer)obj;
      memberToStr(12, stat, "listDevices", 
        castObj.listDevices);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceContainerHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceContainerHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceContainerHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or other-typed argument falls back to tsOnlyClassName, so the cast below cannot
      // fail.
      if (obj==null || !(obj instanceof DeviceContainerHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceContainerHolder castObj = 
        (DeviceContainerHolder)obj;
      memberToStr(12, stat, "device", 
        castObj.device);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceInfo to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceInfo extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceInfo"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DeviceInfo argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof DeviceInfo)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceInfo castObj = 
        (DeviceInfo)obj;
      memberToStr(2, stat, "deviceID", 
        castObj.deviceID);
      memberToStr(4, stat, "deviceName", 
        castObj.deviceName);
      memberToStr(8, stat, "unitSize", 
        castObj.unitSize);
      memberToStr(8, stat, "sectors", 
        castObj.sectors);
      memberToStr(8, stat, "capacity", 
        castObj.capacity);
      memberToStr(8, stat, "alignment", 
        castObj.alignment);
      // deviceRAID goes through memberToStrChain rather than memberToStr. DeviceRAID is a chaining
      // type in this file, so the member is the head of a drNext chain rather than a single
      // object.
      memberToStrChain(12, stat, "deviceRAID", 
        castObj.deviceRAID);
      memberToStr(12, stat, "result", 
        castObj.result);
      // diDisk also goes through memberToStrChain, unlike the plain members around it. If its type
      // is changed, check that the chain call still fits.
      memberToStrChain(12, stat, "diDisk", 
        castObj.diDisk);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceRAID to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceRAID extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class toStr checks and nextObjectInChain casts to.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceRAID"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // DeviceRAID is one of the three chaining types in this file, with PartitionInfo and Pool.
      // This must stay true for nextObjectInChain to be meaningful. All the other converters here
      // return false and null.
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast is unchecked, so currentObj must already be a DeviceRAID; anything else throws
      // ClassCastException. The result is null at the end of the chain. This must return the same
      // field that toStr treats as the next link (drNext), or walking the chain and printing it
      // would disagree.
      return ((DeviceRAID)currentObj).drNext;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DeviceRAID argument falls back to tsOnlyClassName. Note that
      // nextObjectInChain has no such guard.
      if (obj==null || !(obj instanceof DeviceRAID)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceRAID castObj = 
        (DeviceRAID)obj;
      memberToStr(8, stat, "raidType", 
        castObj.raidType);
      memberToStr(8, stat, "elementSize", 
        castObj.elementSize);
      memberToStr(8, stat, "stripeSize", 
        castObj.stripeSize);
      memberToStr(8, stat, "restripeFlag", 
        castObj.restripeFlag);
      // next link of the chain
      if (castObj.drNext!=null) {
        // The next link is passed only when it is non-null, so the last element of a DeviceRAID
        // chain gets no drNext entry at all. Every other member here is passed to memberToStr even
        // when null. This call also uses the overload with two extra arguments, 0 and 1, which no
        // plain member uses. Keep both the null guard and that overload together when editing, so
        // chain links stay handled apart from ordinary members.
        memberToStr(12, stat, "drNext", 
          castObj.drNext, 0, 1);
      }
      memberToStr(12, stat, "drParent", 
        castObj.drParent);
      // drTemplate is handed to memberToStrChain, while drParent just above is a plain member.
      // Only the next link drNext gets the guarded special call.
      memberToStrChain(12, stat, "drTemplate", 
        castObj.drTemplate);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DevicesList to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDevicesList extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DevicesList"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DevicesList argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof DevicesList)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DevicesList castObj = 
        (DevicesList)obj;
      memberToStr(12, stat, "deviceInfo", 
        castObj.deviceInfo);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionContainer to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionContainer extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionContainer"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PartitionContainer argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PartitionContainer)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionContainer castObj = 
        (PartitionContainer)obj;
      memberToStr(12, stat, "listPartitions", 
        castObj.listPartitions);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionContainerHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionContainerHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionContainerHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or other-typed argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PartitionContainerHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionContainerHolder castObj = 
        (PartitionContainerHolder)obj;
      memberToStr(12, stat, "partition", 
        castObj.partition);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionInfo to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionInfo extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class toStr checks and nextObjectInChain casts to.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionInfo"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // PartitionInfo chains through ptnNext. This answer and nextObjectInChain must change
      // together.
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast is unchecked, so currentObj must be a PartitionInfo; anything else throws
      // ClassCastException. A null return marks the end of the chain. The field returned must stay
      // ptnNext to match the link toStr handles specially.
      return ((PartitionInfo)currentObj).ptnNext;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PartitionInfo argument falls back to tsOnlyClassName. Note that
      // nextObjectInChain has no such guard.
      if (obj==null || !(obj instanceof PartitionInfo)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionInfo castObj = 
        (PartitionInfo)obj;
      memberToStr(8, stat, "ptnPoolFraction", 
        castObj.ptnPoolFraction);
      memberToStr(4, stat, "deviceName", 
        castObj.deviceName);
      memberToStr(4, stat, "partitionName", 
        castObj.partitionName);
      memberToStr(2, stat, "deviceID", 
        castObj.deviceID);
      memberToStr(8, stat, "partitionType", 
        castObj.partitionType);
      memberToStr(4, stat, "partitionID", 
        castObj.partitionID);
      memberToStr(8, stat, "label", 
        castObj.label);
      memberToStr(8, stat, "startingSector", 
        castObj.startingSector);
      memberToStr(8, stat, "numSectors", 
        castObj.numSectors);
      memberToStr(4, stat, "logicalPartitionID", 
        castObj.logicalPartitionID);
      memberToStr(8, stat, "logicalPartitionCapacity", 
        castObj.logicalPartitionCapacity);
      memberToStr(4, stat, "mirrorID", 
        castObj.mirrorID);
      memberToStr(4, stat, "hotFixID", 
        castObj.hotFixID);
      memberToStr(8, stat, "hotFixSize", 
        castObj.hotFixSize);
      memberToStr(8, stat, "hotFixAvailSize", 
        castObj.hotFixAvailSize);
      memberToStr(4, stat, "poolName", 
        castObj.poolName);
      memberToStr(4, stat, "raidID", 
        castObj.raidID);
      // next link of the chain
      if (castObj.ptnNext!=null) {
        // The same chain-link handling as drNext in DeviceRAID applies to ptnNext. It is skipped
        // entirely when null and passed through the two-extra-argument overload (0, 1) when
        // present. The last PartitionInfo in a chain therefore shows no ptnNext entry.
        memberToStr(12, stat, "ptnNext", 
          castObj.ptnNext, 0, 1);
      }
      memberToStr(12, stat, "ptnIncisor", 
        castObj.ptnIncisor);
      memberToStr(12, stat, "volumes", 
        castObj.volumes);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionsList to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionsList extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionsList"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PartitionsList argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PartitionsList)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionsList castObj = 
        (PartitionsList)obj;
      memberToStr(12, stat, "partitionInfo", 
        castObj.partitionInfo);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * Pool to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePool extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class toStr checks and nextObjectInChain casts to.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.Pool"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // Pool chains through poolNext. This answer and nextObjectInChain must change together.
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast is unchecked, so currentObj must be a Pool or a ClassCastException is thrown. A
      // null return ends the chain. The field must stay poolNext to match the link toStr handles
      // specially.
      return ((Pool)currentObj).poolNext;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-Pool argument falls back to tsOnlyClassName. Note that nextObjectInChain has
      // no such guard.
      if (obj==null || !(obj instanceof Pool)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Pool castObj = 
        (Pool)obj;
      memberToStr(4, stat, "poolName", 
        castObj.poolName);
      memberToStr(8, stat, "poolCapacity", 
        castObj.poolCapacity);
      // next link of the chain
      if (castObj.poolNext!=null) {
        // poolNext follows the same chain-link pattern as drNext and ptnNext. It is left out when
        // null and otherwise passed with the extra arguments 0 and 1. A Pool at the end of its
        // chain gets no poolNext entry.
        memberToStr(12, stat, "poolNext", 
          castObj.poolNext, 0, 1);
      }
      memberToStr(12, stat, "poolVolumes", 
        castObj.poolVolumes);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PoolHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePoolHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PoolHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PoolHolder argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PoolHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PoolHolder castObj = 
        (PoolHolder)obj;
      // getPoolInfo is a field here, not a method call, and it goes through memberToStrChain. This
      // fits Pool being a chaining type, linked through poolNext.
      memberToStrChain(12, stat, "getPoolInfo", 
        castObj.getPoolInfo);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PoolHolderHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePoolHolderHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PoolHolderHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PoolHolderHolder argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PoolHolderHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PoolHolderHolder castObj = 
        (PoolHolderHolder)obj;
      memberToStr(12, stat, "pool", 
        castObj.pool);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PtnVolumeContainer to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePtnVolumeContainer extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PtnVolumeContainer"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PtnVolumeContainer argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PtnVolumeContainer)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PtnVolumeContainer castObj = 
        (PtnVolumeContainer)obj;
      memberToStr(12, stat, "volumeInfo", 
        castObj.volumeInfo);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PtnVolumeInfo to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePtnVolumeInfo extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PtnVolumeInfo"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PtnVolumeInfo argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PtnVolumeInfo)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PtnVolumeInfo castObj = 
        (PtnVolumeInfo)obj;
      memberToStr(4, stat, "volumeName", 
        castObj.volumeName);
      memberToStr(8, stat, "volStartingSector", 
        castObj.volStartingSector);
      memberToStr(8, stat, "volNumSectors", 
        castObj.volNumSectors);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }

  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolState</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolState extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolState<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name and the instanceof test in toStr both identify the type this converter handles,
      // so the two must name the same class. The trailing comma inside the array initializer is
      // legal Java and adds no element.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolState",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // The null test is kept for clarity; instanceof is already false for null. Both null and
      // objects of another type get only a class-name rendering and never reach the cast below.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolState)) {
        // This early return keeps the cast on the following lines from throwing for a foreign
        // type.
        return tsOnlyClassName(obj);
      }
      else {
        // The partial state is built before any member is added. Every memberToStr call below
        // writes into this same stat object, and it is then passed to finalizeObjectProcessing.
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolState castObj = (com.syrerio.itsrm.Nas.agent.netware.VolState) obj;
 
        // The fields are handed to stat in this order, each with its own numeric first argument.
        // volumeName uses 4, volumeState 8 and result 12.
        memberToStr(4,    stat, "volumeName", castObj.volumeName);
        memberToStr(8,    stat, "volumeState", castObj.volumeState);
        memberToStr(12,   stat, "result", castObj.result);
        // Every converter in this file finalizes with the same "[]", 1 and false. A change here
        // would make this type render differently from its siblings.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolStateHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolStateHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolStateHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolStateHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, so the cast cannot fail.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolStateHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolStateHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolStateHolder) obj;
 
        // getState is a field read directly, not a method call.
        memberToStr(12,   stat, "getState", castObj.getState);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolStateHolderHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolStateHolderHolder) obj;
 
        // Both fields share the value 12 in their memberToStr calls.
        memberToStr(12,   stat, "volume", castObj.volume);
        memberToStr(12,   stat, "result", castObj.result);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolumeHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolumeHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolumeHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolumeHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolumeHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolumeHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolumeHolder) obj;
 
        // getVolumeInfo goes through memberToStrChain rather than memberToStr. Its value is a
        // VolumeInfo, whose converter reports chaining and links entries through volNext.
        memberToStrChain(12,   stat, "getVolumeInfo", castObj.getVolumeInfo);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolumeHolderHolder extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder castObj = (com.syrerio.itsrm.Nas.agent.netware.VolumeHolderHolder) obj;
 
        memberToStr(12,   stat, "volume", castObj.volume);
        memberToStr(12,   stat, "result", castObj.result);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.agent.netware.VolumeInfo</code> class.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareVolumeInfo extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.agent.netware.VolumeInfo<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr. It is also the type
      // that nextObjectInChain casts to.
      return new String[] {
        "com.syrerio.itsrm.Nas.agent.netware.VolumeInfo",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return true; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) {
       // This cast assumes allowsChaining was asked first and the caller only passes VolumeInfo
       // objects. Any other type throws ClassCastException, and null throws NullPointerException.
       // A null volNext is returned as is, which marks the end of the chain.
       return ((com.syrerio.itsrm.Nas.agent.netware.VolumeInfo) currentObj).volNext;
     }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only. In that case the volNext chain is
      // not followed either.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.agent.netware.VolumeInfo)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.agent.netware.VolumeInfo castObj = (com.syrerio.itsrm.Nas.agent.netware.VolumeInfo) obj;
 
        // Space and capacity figures are passed with 8, and volName with 4. They are handed over
        // in this order, ahead of the chain link.
        memberToStr(8,    stat, "volQuota", castObj.volQuota);
        memberToStr(8,    stat, "volUsedSpace", castObj.volUsedSpace);
        memberToStr(8,    stat, "volFreeableSpace", castObj.volFreeableSpace);
        memberToStr(8,    stat, "volCapacity", castObj.volCapacity);
        memberToStr(4,    stat, "volName", castObj.volName);
        memberToStr(8,    stat, "isMounted", castObj.isMounted);
        // volNext is the link that nextObjectInChain follows. It is only handed to stat when
        // present, so the last element of a chain adds no volNext entry. It is passed with the
        // extra arguments 0 and 1, unlike the plain members above.
        if (castObj.volNext != null) { memberToStr(12,   stat, "volNext", castObj.volNext, 0, 1); }
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.DiscoveryData</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonDiscoveryData extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.DiscoveryData<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.DiscoveryData",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.DiscoveryData)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.DiscoveryData castObj = (com.syrerio.itsrm.Nas.common.DiscoveryData) obj;
 
        memberToStr(12,   stat, "ddComputerID", castObj.ddComputerID);
        // ddNasFiler goes through memberToStrChain. A NasFiler can head a chain linked by nfNext,
        // so the whole list is handed over rather than a single member.
        memberToStrChain(12,   stat, "ddNasFiler", castObj.ddNasFiler);
        // The packed filer field is passed alongside the chained form above. Both use the value
        // 12.
        memberToStr(12,   stat, "ddPackedNasFiler", castObj.ddPackedNasFiler);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.NasFiler</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonNasFiler extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.NasFiler<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr, and the type that
      // nextObjectInChain casts to.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.NasFiler",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return true; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) {
       // This cast assumes the caller only passes NasFiler objects. Any other type throws
       // ClassCastException, and null throws NullPointerException. A null nfNext is returned
       // unchanged and ends the chain.
       return ((com.syrerio.itsrm.Nas.common.NasFiler) currentObj).nfNext;
     }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, so neither the cast nor the nfNext
      // link is touched.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.NasFiler)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.NasFiler castObj = (com.syrerio.itsrm.Nas.common.NasFiler) obj;
 
        // nfComputerID is the only member here passed with 2. Scalar descriptive fields use 4 or 8
        // in the lines that follow.
        memberToStr(2,    stat, "nfComputerID", castObj.nfComputerID);
        memberToStr(8,    stat, "nfNameFormat", castObj.nfNameFormat);
        memberToStr(4,    stat, "nfName", castObj.nfName);
        memberToStr(4,    stat, "nfNetworkName", castObj.nfNetworkName);
        memberToStr(8,    stat, "nfAlias", castObj.nfAlias);
        memberToStr(8,    stat, "nfIPAddress", castObj.nfIPAddress);
        memberToStr(8,    stat, "nfManufacturer", castObj.nfManufacturer);
        memberToStr(8,    stat, "nfOSType", castObj.nfOSType);
        memberToStr(8,    stat, "nfNewFiler", castObj.nfNewFiler);
        memberToStr(4,    stat, "nfVendorID", castObj.nfVendorID);
        memberToStr(4,    stat, "nfParentComputerID", castObj.nfParentComputerID);
        memberToStr(8,    stat, "nfnameSpace", castObj.nfnameSpace);
        memberToStr(8,    stat, "nfCIMOM", castObj.nfCIMOM);
        memberToStr(8,    stat, "nfVersion", castObj.nfVersion);
        // nfNext is the same link that nextObjectInChain returns. It is skipped when null, so the
        // tail filer of a chain shows no nfNext entry. It carries the extra arguments 0 and 1 that
        // no ordinary member uses.
        if (castObj.nfNext != null) { memberToStr(12,   stat, "nfNext", castObj.nfNext, 0, 1); }
        // The members from here on are handed over with the value 12. Those passed to
        // memberToStrChain are the ones treated as chains, while the packed and list-like fields
        // use memberToStr.
        memberToStrChain(12,   stat, "nfSnmpCommunity", castObj.nfSnmpCommunity);
        memberToStrChain(12,   stat, "nfComputer", castObj.nfComputer);
        memberToStrChain(12,   stat, "nfLdapTree", castObj.nfLdapTree);
        memberToStrChain(12,   stat, "nfDomain", castObj.nfDomain);
        // nfPackedFS comes before the chained nfFilesystems. Each one is handed to stat
        // separately.
        memberToStr(12,   stat, "nfPackedFS", castObj.nfPackedFS);
        memberToStrChain(12,   stat, "nfFilesystems", castObj.nfFilesystems);
        memberToStr(12,   stat, "nfCIMSSAP", castObj.nfCIMSSAP);
        memberToStr(12,   stat, "nfNetworkNames", castObj.nfNetworkNames);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.NetAppQuota</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonNetAppQuota extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.NetAppQuota<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr, and the type that
      // nextObjectInChain casts to.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.NetAppQuota",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return true; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) {
       // This cast assumes the caller only passes NetAppQuota objects. Any other type throws
       // ClassCastException, and null throws NullPointerException. A null naqNext ends the chain.
       return ((com.syrerio.itsrm.Nas.common.NetAppQuota) currentObj).naqNext;
     }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.NetAppQuota)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.NetAppQuota castObj = (com.syrerio.itsrm.Nas.common.NetAppQuota) obj;
 
        // naqID is passed with 2 and naqSpaceLimit with 8, ahead of the link and the nested
        // members.
        memberToStr(2,    stat, "naqID", castObj.naqID);
        memberToStr(8,    stat, "naqSpaceLimit", castObj.naqSpaceLimit);
        // naqNext is the chain link also returned by nextObjectInChain. It is added only when
        // non-null, and with the extra arguments 0 and 1. The other members are passed without
        // that guard.
        if (castObj.naqNext != null) { memberToStr(12,   stat, "naqNext", castObj.naqNext, 0, 1); }
        // naqDefinition is handed over as a chain. The next two fields go through memberToStr even
        // though they use the same value of 12.
        memberToStrChain(12,   stat, "naqDefinition", castObj.naqDefinition);
        memberToStr(12,   stat, "naqConsumers", castObj.naqConsumers);
        memberToStr(12,   stat, "naqVolumes", castObj.naqVolumes);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.NetAppQuotaResults</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonNetAppQuotaResults extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.NetAppQuotaResults<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.NetAppQuotaResults",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.NetAppQuotaResults)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.NetAppQuotaResults castObj = (com.syrerio.itsrm.Nas.common.NetAppQuotaResults) obj;
 
        // The identifying fields come first with 2, 8, 4 and 4. Every nested collection after them
        // uses 12.
        memberToStr(2,    stat, "nqrScheduleID", castObj.nqrScheduleID);
        memberToStr(8,    stat, "nqrRunNumber", castObj.nqrRunNumber);
        memberToStr(4,    stat, "nqrComputerID", castObj.nqrComputerID);
        memberToStr(4,    stat, "nqrFilerName", castObj.nqrFilerName);
        // Each QsByVolume, quota, user, group, volume and directory field is handed over as a
        // chain. Its packed counterpart below goes through memberToStr, so both forms appear when
        // both are set.
        memberToStrChain(12,   stat, "nqrUserQsByVolume", castObj.nqrUserQsByVolume);
        memberToStrChain(12,   stat, "nqrGroupQsByVolume", castObj.nqrGroupQsByVolume);
        memberToStrChain(12,   stat, "nqrDfltUserQsByVolume", castObj.nqrDfltUserQsByVolume);
        memberToStrChain(12,   stat, "nqrDfltGroupQsByVolume", castObj.nqrDfltGroupQsByVolume);
        memberToStrChain(12,   stat, "nqrDirectoryQuotas", castObj.nqrDirectoryQuotas);
        memberToStrChain(12,   stat, "nqrUsers", castObj.nqrUsers);
        memberToStrChain(12,   stat, "nqrGroups", castObj.nqrGroups);
        memberToStrChain(12,   stat, "nqrVolumes", castObj.nqrVolumes);
        memberToStrChain(12,   stat, "nqrDirectories", castObj.nqrDirectories);
        // nqrFilesystems has no chained counterpart here and goes through memberToStr.
        memberToStr(12,   stat, "nqrFilesystems", castObj.nqrFilesystems);
        // The packed counterparts follow their chained forms in the same order as above. This
        // keeps each pair in the same relative position in the output.
        memberToStr(12,   stat, "nqrPackedUserQsByVolume", castObj.nqrPackedUserQsByVolume);
        memberToStr(12,   stat, "nqrPackedGroupQsByVolume", castObj.nqrPackedGroupQsByVolume);
        memberToStr(12,   stat, "nqrPackedDfltUserQsByVolume", castObj.nqrPackedDfltUserQsByVolume);
        memberToStr(12,   stat, "nqrPackedDfltGroupQsByVolume", castObj.nqrPackedDfltGroupQsByVolume);
        memberToStr(12,   stat, "nqrPackedDirectoryQuotas", castObj.nqrPackedDirectoryQuotas);
        memberToStr(12,   stat, "nqrPackedUsers", castObj.nqrPackedUsers);
        memberToStr(12,   stat, "nqrPackedGroups", castObj.nqrPackedGroups);
        memberToStr(12,   stat, "nqrPackedVolumes", castObj.nqrPackedVolumes);
        memberToStr(12,   stat, "nqrPackedDirectories", castObj.nqrPackedDirectories);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.Nas.common.QuotaRetrievalReq</code> class.
   */
  public static class CnvtsComTivoliItsrmNasCommonQuotaRetrievalReq extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.Nas.common.QuotaRetrievalReq<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.Nas.common.QuotaRetrievalReq",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.Nas.common.QuotaRetrievalReq)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.Nas.common.QuotaRetrievalReq castObj = (com.syrerio.itsrm.Nas.common.QuotaRetrievalReq) obj;
 
        // qrScheduleID and qrRunNumber are passed with 2 and 8, the same values NetAppQuotaResults
        // uses for its schedule and run fields.
        memberToStr(2,    stat, "qrScheduleID", castObj.qrScheduleID);
        memberToStr(8,    stat, "qrRunNumber", castObj.qrRunNumber);
        memberToStr(4,    stat, "qrPeerComputerID", castObj.qrPeerComputerID);
        // qrFiler is passed as a chain. A NasFiler may link further filers through nfNext.
        memberToStrChain(12,   stat, "qrFiler", castObj.qrFiler);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.pm.common.AdvisorServiceReq</code> class.
   */
  public static class CnvtsComTivoliItsrmPmCommonAdvisorServiceReq extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.pm.common.AdvisorServiceReq<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.pm.common.AdvisorServiceReq",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.pm.common.AdvisorServiceReq)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.pm.common.AdvisorServiceReq castObj = (com.syrerio.itsrm.pm.common.AdvisorServiceReq) obj;
 
        // sessionID is passed with 2 and the scalar settings with 8. The array-like and profile
        // fields that follow all use 12.
        memberToStr(2,    stat, "sessionID", castObj.sessionID);
        memberToStr(8,    stat, "bCurrHostAttach", castObj.bCurrHostAttach);
        memberToStr(8,    stat, "totalStorageMB", castObj.totalStorageMB);
        memberToStr(8,    stat, "minimumStorageMB", castObj.minimumStorageMB);
        memberToStr(8,    stat, "maximumStorageMB", castObj.maximumStorageMB);
        memberToStr(8,    stat, "bUseLuns", castObj.bUseLuns);
        memberToStr(8,    stat, "seed", castObj.seed);
        memberToStr(12,   stat, "essIDs", castObj.essIDs);
        memberToStr(12,   stat, "volumeIDs", castObj.volumeIDs);
        memberToStr(12,   stat, "advisorHosts", castObj.advisorHosts);
        memberToStr(12,   stat, "peakTime", castObj.peakTime);
        memberToStr(12,   stat, "workloadProfile", castObj.workloadProfile);
        memberToStr(12,   stat, "advisorNodes", castObj.advisorNodes);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  /**
   * Support class for the <code>com.syrerio.itsrm.pm.common.AssocDataContainerReq</code> class.
   */
  public static class CnvtsComTivoliItsrmPmCommonAssocDataContainerReq extends Cnvts.CnvtsBase {

    /**
      * Returns the types of objects supported by this converter, i.e.<BR>
      * com.syrerio.itsrm.pm.common.AssocDataContainerReq<BR>
      * @return String[] - the object types associated with this converter
      */
    @Override
    public String[] getAssociatedObjectTypes() {
      // This name must name the same class as the instanceof test in toStr.
      return new String[] {
        "com.syrerio.itsrm.pm.common.AssocDataContainerReq",
      };
    }

    /**
      * Indicates whether or not a chain of objects can be traversed starting with the
      * the specified object<P>
      * 
      * @param currentObj - object whose membership in a chain is to be determined
      * @return boolean - true --> object is part of a chain; false --> object is not part of a chain
      */
   @Override
   public boolean allowsChaining(Object currentObj) { return false; }

    /**
      * Returns the next object in the chain containing an object of this type<P>
      *
      * @param currentObj - object whose next object in the chain is to be determined<BR>
      * @return Object - the next object in the chain
      */
     @Override
     public Object nextObjectInChain(Object currentObj) { return null; }
  
    /**
      * Returns a string representation of the specified data server object<P>
      * 
      * @param travers - List of objects already traversed<BR>
      * @param obj - data server object to be traversed<BR>
      * @param detail - level of detail to be shown<BR>
      * @param trunc
      * @param mapKeys
      * @param exclMapKeys
      * @param wholeChain
      * @return StringBuffer - String representation of data server object
      */
    @Override
    public StringBuffer toStr(java.util.List travers,
                               Object           obj,
                               int              detail,
                               int              trunc,
                      Object[] mapKeys,
                      Object[] exclMapKeys,
                       boolean  wholeChain) {
      // Null and other types fall back to the class name only, before the cast is reached.
      if (obj == null || !(obj instanceof com.syrerio.itsrm.pm.common.AssocDataContainerReq)) {
        return tsOnlyClassName(obj);
      }
      else {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        com.syrerio.itsrm.pm.common.AssocDataContainerReq castObj = (com.syrerio.itsrm.pm.common.AssocDataContainerReq) obj;
 
        // dataContainerType is passed with 8 and volumeID with 12.
        memberToStr(8,    stat, "dataContainerType", castObj.dataContainerType);
        memberToStr(12,   stat, "volumeID", castObj.volumeID);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
    }
  }
  
  
  public static class CnvtsComTivoliItsrmPmCommonCollectionServiceReq extends Cnvts.CnvtsBase {

    /**
     * The type is named as a string rather than a class literal. It must match the fully qualified
     * name exactly, or objects of that type will not be matched to this converter.
     */
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.CollectionServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // Returning false means objects of this type are always written on their own. A converter
      // that returns false here must return null from nextObjectInChain.
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      // A null or wrongly typed argument is not an error here. It yields only the class-name form
      // from tsOnlyClassName, so no cast further down can fail. Every converter in this file
      // begins with the same check.
      if( obj == null || !( obj instanceof CollectionServiceReq ) ) { return tsOnlyClassName( obj ); }
      // The partial state must be created before any memberToStr call, because each call appends
      // to it. It is built from the detail, truncation and traversal arguments, so those limits
      // apply to every member written below.
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      CollectionServiceReq castObj = (CollectionServiceReq)obj;
      // The field is read directly from a public member. Renaming that field in the data class
      // breaks compilation here, while the quoted label stays as it is and must be renamed by hand
      // to keep the output matching.
      memberToStr( 12, stat, "devices", castObj.devices );
      // Finalizing must come last. Members appended after this call would not be part of the
      // returned buffer. mapKeys, exclMapKeys and wholeChain are not passed on by any converter in
      // this file.
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonDBInfo extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.DBInfo",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof DBInfo ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      DBInfo castObj = (DBInfo)obj;
      // The order of the memberToStr calls is the order in which the fields appear in the output.
      // Reordering them changes every log line for this type.
      memberToStr( 4, stat, "databaseName", castObj.databaseName );
      memberToStr( 4, stat, "dbInstanceName", castObj.dbInstanceName );
      memberToStr( 4, stat, "hostName", castObj.hostName );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonFSInfo extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.FSInfo",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof FSInfo ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      FSInfo castObj = (FSInfo)obj;
      memberToStr( 8, stat, "mountPoint", castObj.mountPoint );
      memberToStr( 4, stat, "hostName", castObj.hostName );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonPerfReport extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.PerfReport",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof PerfReport ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      PerfReport castObj = (PerfReport)obj;
      memberToStr( 8, stat, "status", castObj.status );
      // message goes through the chained member form while the other fields use plain memberToStr.
      // Switching it to the plain form changes how a linked message value is written.
      memberToStrChain( 12, stat, "message", castObj.message );
      memberToStr( 12, stat, "data", castObj.data );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonPerfThresholdServiceReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.PerfThresholdServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof PerfThresholdServiceReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      PerfThresholdServiceReq castObj = (PerfThresholdServiceReq)obj;
      memberToStr( 8, stat, "deviceType", castObj.deviceType );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonReportingServiceReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.ReportingServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof ReportingServiceReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      ReportingServiceReq castObj = (ReportingServiceReq)obj;
      memberToStr( 8, stat, "componentType", castObj.componentType );
      memberToStr( 8, stat, "summarizationLevel", castObj.summarizationLevel );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonThresholdReportReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.ThresholdReportReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof ThresholdReportReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      ThresholdReportReq castObj = (ThresholdReportReq)obj;
      // The first argument varies from field to field, for example 2 for iThresholdId and 12 for
      // the collection-like members. That value is passed through unchanged to the base class, so
      // copying a line for a new field should keep the value that matches the field's kind.
      memberToStr( 2, stat, "iThresholdId", castObj.iThresholdId );
      memberToStr( 8, stat, "iMaxVols", castObj.iMaxVols );
      memberToStr( 12, stat, "cid", castObj.cid );
      memberToStr( 12, stat, "timeStamp", castObj.timeStamp );
      memberToStr( 12, stat, "metrics", castObj.metrics );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmPmCommonWorkloadProfileServiceReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof WorkloadProfileServiceReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      WorkloadProfileServiceReq castObj = (WorkloadProfileServiceReq)obj;
      memberToStr( 4, stat, "workloadProfileName", castObj.workloadProfileName );
      memberToStr( 12, stat, "workloadProfileData", castObj.workloadProfileData );
      memberToStr( 12, stat, "advisorNodes", castObj.advisorNodes );
      memberToStr( 12, stat, "volumeIDs", castObj.volumeIDs );
      memberToStr( 12, stat, "peakTime", castObj.peakTime );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestCheckedRequest extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.CheckedRequest",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof CheckedRequest ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      CheckedRequest castObj = (CheckedRequest)obj;
      // The first fifteen fields listed here match Request's converter in the same order and with
      // the same first arguments. Changes to the shared request fields should be made in both
      // places so the output stays consistent.
      memberToStr( 8, stat, "typeCode", castObj.typeCode );
      memberToStr( 8, stat, "subType", castObj.subType );
      memberToStr( 4, stat, "serviceName", castObj.serviceName );
      memberToStr( 4, stat, "machineName", castObj.machineName );
      memberToStr( 4, stat, "userName", castObj.userName );
      memberToStr( 8, stat, "flags", castObj.flags );
      memberToStr( 4, stat, "strGUID", castObj.strGUID );
      memberToStr( 8, stat, "strInstallLoc", castObj.strInstallLoc );
      memberToStr( 8, stat, "iInstallComp", castObj.iInstallComp );
      memberToStr( 8, stat, "sBuildNumber", castObj.sBuildNumber );
      memberToStr( 8, stat, "sCommType", castObj.sCommType );
      memberToStr( 4, stat, "strLoginID", castObj.strLoginID );
      memberToStr( 4, stat, "strCertFileName", castObj.strCertFileName );
      memberToStr( 8, stat, "strPassphrase", castObj.strPassphrase );
      memberToStr( 8, stat, "productCode", castObj.productCode );
      memberToStr( 8, stat, "processorType", castObj.processorType );
      memberToStr( 8, stat, "numberProcessors", castObj.numberProcessors );
      memberToStr( 2, stat, "computerID", castObj.computerID );
      memberToStr( 12, stat, "requestData", castObj.requestData );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestRequest extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.Request",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      // Only exact Request objects reach this converter by type name, even though the instanceof
      // check would also accept subclasses such as a checked request, which has a converter of its
      // own.
      if( obj == null || !( obj instanceof Request ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      Request castObj = (Request)obj;
      memberToStr( 8, stat, "typeCode", castObj.typeCode );
      memberToStr( 8, stat, "subType", castObj.subType );
      memberToStr( 4, stat, "serviceName", castObj.serviceName );
      memberToStr( 4, stat, "machineName", castObj.machineName );
      memberToStr( 4, stat, "userName", castObj.userName );
      memberToStr( 8, stat, "flags", castObj.flags );
      memberToStr( 4, stat, "strGUID", castObj.strGUID );
      memberToStr( 8, stat, "strInstallLoc", castObj.strInstallLoc );
      memberToStr( 8, stat, "iInstallComp", castObj.iInstallComp );
      memberToStr( 8, stat, "sBuildNumber", castObj.sBuildNumber );
      memberToStr( 8, stat, "sCommType", castObj.sCommType );
      memberToStr( 4, stat, "strLoginID", castObj.strLoginID );
      memberToStr( 4, stat, "strCertFileName", castObj.strCertFileName );
      memberToStr( 8, stat, "strPassphrase", castObj.strPassphrase );
      memberToStr( 12, stat, "requestData", castObj.requestData );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestResponse extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.Response",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof Response ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      Response castObj = (Response)obj;
      memberToStr( 8, stat, "flags", castObj.flags );
      memberToStr( 8, stat, "status", castObj.status );
      memberToStr( 2, stat, "sessionID", castObj.sessionID );
      memberToStr( 8, stat, "errorMessage", castObj.errorMessage );
      memberToStr( 12, stat, "responseData", castObj.responseData );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmRequestStateChangeReq extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.request.StateChangeReq",};
    }

    public boolean allowsChaining( Object currentObj ) {
      return false;
    }

    public Object nextObjectInChain( Object currentObj ) {
      return null;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof StateChangeReq ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      StateChangeReq castObj = (StateChangeReq)obj;
      memberToStr( 8, stat, "newState", castObj.newState );
      memberToStr( 8, stat, "serviceProvider", castObj.serviceProvider );
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmSanServerGuireqRespEndToEnd extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.San.server.guireq.RespEndToEnd",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // This converter reports that its objects can be chained. nextObjectInChain below must then
      // return the following element, and it must return null at the end so the chain can stop.
      return true;
    }

    public Object nextObjectInChain( Object currentObj ) {
      // The cast assumes the caller passes a RespEndToEnd. Any other type throws
      // ClassCastException, because this method does not repeat the instanceof check that toStr
      // makes. A null reeNext is returned unchanged, and the caller can treat that as the end of
      // the chain.
      return ( (RespEndToEnd)currentObj ).reeNext;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof RespEndToEnd ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      RespEndToEnd castObj = (RespEndToEnd)obj;
      // Fields are written in declaration order with reeNext last. That way the nested link, if
      // any, follows this element's own data in the output.
      memberToStr( 2, stat, "id", castObj.id );
      memberToStr( 8, stat, "reeCreator", castObj.reeCreator );
      memberToStr( 4, stat, "reeLogicalDiskID", castObj.reeLogicalDiskID );
      memberToStr( 8, stat, "reeComputer", castObj.reeComputer );
      memberToStr( 8, stat, "reeDiskArray", castObj.reeDiskArray );
      memberToStr( 4, stat, "reeDiskArrayName", castObj.reeDiskArrayName );
      memberToStr( 8, stat, "reeLVFSPath", castObj.reeLVFSPath );
      memberToStr( 8, stat, "reeArraySidePath", castObj.reeArraySidePath );
      memberToStr( 8, stat, "reeCompLUNPath", castObj.reeCompLUNPath );
      memberToStr( 8, stat, "reeManufacturer", castObj.reeManufacturer );
      memberToStr( 8, stat, "reeModel", castObj.reeModel );
      memberToStr( 8, stat, "reeSerialNumber", castObj.reeSerialNumber );
      memberToStr( 8, stat, "reePhysicalAlloc", castObj.reePhysicalAlloc );
      memberToStr( 8, stat, "reeCapacity", castObj.reeCapacity );
      memberToStr( 8, stat, "reeFreeSpace", castObj.reeFreeSpace );
      memberToStr( 8, stat, "reeOSType", castObj.reeOSType );
      memberToStr( 4, stat, "reeFilesystemID", castObj.reeFilesystemID );
      memberToStr( 8, stat, "reeLUNCapacity", castObj.reeLUNCapacity );
      memberToStr( 8, stat, "reeLUNWWN", castObj.reeLUNWWN );
      memberToStr( 4, stat, "reeUniqueID", castObj.reeUniqueID );
      memberToStr( 8, stat, "reeVirtual", castObj.reeVirtual );
      memberToStr( 8, stat, "reeComputerOSType", castObj.reeComputerOSType );
      memberToStr( 4, stat, "reeComputerID", castObj.reeComputerID );
      memberToStr( 8, stat, "reeHypervisorIDforVM", castObj.reeHypervisorIDforVM );
      memberToStr( 8, stat, "reeIsVirtualized", castObj.reeIsVirtualized );
      // The link is written only when it is present. The last element of a chain therefore has no
      // reeNext entry at all, rather than one showing null. The trailing 0 and 1 arguments differ
      // from the plain member calls and must be kept as they are if this call is moved.
      if( castObj.reeNext != null ) {
        memberToStr( 12, stat, "reeNext", castObj.reeNext, 0, 1 );
      }
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmSanServerGuireqRespRUTape extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.San.server.guireq.RespRUTape",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // This converter reports that its objects can be chained. nextObjectInChain below follows
      // rrtNext and returns null on the last tape.
      return true;
    }

    public Object nextObjectInChain( Object currentObj ) {
      // The cast assumes the caller passes a RespRUTape. Any other type throws ClassCastException,
      // because this method does not repeat the instanceof check that toStr makes. A null rrtNext
      // is returned unchanged, and the caller can treat that as the end of the chain.
      return ( (RespRUTape)currentObj ).rrtNext;
    }

    public StringBuffer toStr( List travers, Object obj, int detail, int trunc, Object[] mapKeys,
        Object[] exclMapKeys, boolean wholeChain ) {
      if( obj == null || !( obj instanceof RespRUTape ) ) { return tsOnlyClassName( obj ); }
      Cnvts.PartialState stat = instantiatePartialState( obj, detail, trunc, travers );
      RespRUTape castObj = (RespRUTape)obj;
      memberToStr( 8, stat, "tape_id", castObj.tape_id );
      memberToStr( 8, stat, "tapeLibrary", castObj.tapeLibrary );
      memberToStr( 8, stat, "tpc_server_id", castObj.tpc_server_id );
      memberToStr( 8, stat, "tpc_server_name", castObj.tpc_server_name );
      memberToStr( 8, stat, "number_drives", castObj.number_drives );
      memberToStr( 8, stat, "number_slots", castObj.number_slots );
      memberToStr( 8, stat, "number_slotsOccupied", castObj.number_slotsOccupied );
      memberToStr( 8, stat, "number_cartridges", castObj.number_cartridges );
      // The link is written only when it is present, so the last tape in a chain shows no rrtNext
      // entry. The trailing 0 and 1 arguments go with the chained call form used for reeNext as
      // well, so the two converters should stay alike.
      if( castObj.rrtNext != null ) {
        memberToStr( 12, stat, "rrtNext", castObj.rrtNext, 0, 1 );
      }
      return finalizeObjectProcessing( stat, obj, "[]", 1, false );
    }
  }
  
  public static class CnvtsComTivoliItsrmSanServerGuireqRespStorageSpace extends Cnvts.CnvtsBase {

    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.San.server.guireq.RespStorageSpace",};
    }

    public boolean allowsChaining( Object currentObj ) {
      // This converter also reports that its objects can be chained, so the base class is relied
      // on for the rest of the converter behaviour.
      return true;
    }
		/**
		 * The cast assumes the caller passes a RespStorageSpace. Any other type, null included,
		 * fails here because no instanceof check runs first. Returning rssNext lets a caller walk
		 * the linked records one by one.
		 */
		public Object nextObjectInChain(Object currentObj) {
			return ((RespStorageSpace) currentObj).rssNext;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			// A null or foreign object gets only the class-name form, so this converter never
			// throws for wrong input in toStr.
			if (obj==null || !(obj instanceof RespStorageSpace)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespStorageSpace castObj=(RespStorageSpace) obj;

			memberToStr(2,stat,"id",castObj.id);
			memberToStr(8,stat,"rssCreator",castObj.rssCreator);
			memberToStr(4,stat,"rssName",castObj.rssName);
			memberToStr(8,stat,"rssNumFSLV",castObj.rssNumFSLV);
			memberToStr(8,stat,"rssNumDisk",castObj.rssNumDisk);
			memberToStr(4,stat,"rssVolGroupName",castObj.rssVolGroupName);
			memberToStr(8,stat,"rssVolGroupType",castObj.rssVolGroupType);
			memberToStr(8,stat,"rssVGSpace",castObj.rssVGSpace);
			memberToStr(8,stat,"rssVGConsumedSpace",castObj.rssVGConsumedSpace);
			memberToStr(8,stat,"rssVGAvailableSpace",castObj.rssVGAvailableSpace);
			memberToStr(4,stat,"rssSubsystemID",castObj.rssSubsystemID);
			memberToStr(8,stat,"rssSubsystemSerialNumber",castObj.rssSubsystemSerialNumber);
			memberToStr(4,stat,"rssSubsystemName",castObj.rssSubsystemName);
			memberToStr(8,stat,"rssSubsystemType",castObj.rssSubsystemType);
			memberToStr(8,stat,"rssManufacturer",castObj.rssManufacturer);
			memberToStr(8,stat,"rssModel",castObj.rssModel);
			memberToStr(4,stat,"rssComputerID",castObj.rssComputerID);
			memberToStr(8,stat,"rssComputer",castObj.rssComputer);
			memberToStr(8,stat,"rssOSType",castObj.rssOSType);
			memberToStr(4,stat,"rssPhysicalVolumeID",castObj.rssPhysicalVolumeID);
			memberToStr(8,stat,"rssDiskPath",castObj.rssDiskPath);
			memberToStr(8,stat,"rssSerialNumber",castObj.rssSerialNumber);
			memberToStr(8,stat,"rssDiskSpace",castObj.rssDiskSpace);
			memberToStr(8,stat,"rssDiskConsumedSpace",castObj.rssDiskConsumedSpace);
			memberToStr(8,stat,"rssDiskAvailableSpace",castObj.rssDiskAvailableSpace);
			memberToStr(8,stat,"rssSizeOnDisk",castObj.rssSizeOnDisk);
			memberToStr(8,stat,"rssPrimaryDefects",castObj.rssPrimaryDefects);
			memberToStr(8,stat,"rssGrownDefects",castObj.rssGrownDefects);
			memberToStr(4,stat,"rssLogicalVolID",castObj.rssLogicalVolID);
			memberToStr(4,stat,"rssParentLogicalVolID",castObj.rssParentLogicalVolID);
			memberToStr(8,stat,"rssFSLVPath",castObj.rssFSLVPath);
			memberToStr(8,stat,"rssPathType",castObj.rssPathType);
			memberToStr(8,stat,"rssLVSpace",castObj.rssLVSpace);
			memberToStr(8,stat,"rssFSLVConsumedSpace",castObj.rssFSLVConsumedSpace);
			memberToStr(8,stat,"rssFSLVAvailableSpace",castObj.rssFSLVAvailableSpace);
			memberToStr(8,stat,"rssLVUnavailableSpace",castObj.rssLVUnavailableSpace);
			memberToStr(4,stat,"rssFilesystemID",castObj.rssFilesystemID);
			memberToStr(8,stat,"rssIsCorrelated",castObj.rssIsCorrelated);
			memberToStr(8,stat,"rssIsExternal",castObj.rssIsExternal);
			memberToStr(8,stat,"rssTotalRow",castObj.rssTotalRow);
			// The rssNext link is written only when it exists, so the last node of a chain gives
			// no empty rssNext entry. The trailing 0 and 1 arguments apply to this link alone, not
			// to the scalar fields.
			if (castObj.rssNext!=null) {
			memberToStr(12,stat,"rssNext",castObj.rssNext, 0, 1);
			}
			// Unlike rssNext, rssGroupList is passed even when null, so its handling of null is
			// left to memberToStr.
			memberToStr(12,stat,"rssGroupList",castObj.rssGroupList);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}

  }

	/**
	 * Converter for RespTape instances
	 */
	public static class CnvtsComTivoliItsrmSanServerGuireqRespTape extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			// This string must match the fully qualified name of RespTape exactly, or the
			// converter is not associated with that type.
			return new String[] {"com.syrerio.itsrm.San.server.guireq.RespTape"};
		}

		/**
		 * The answer is true for every object, so callers may always try to follow reeNext from a
		 * RespTape.
		 */
		public boolean allowsChaining(Object currentObj) {
			return true;
		}

		public Object nextObjectInChain(Object currentObj) {
			// Like the other chained converters, this casts without checking, so callers must only
			// pass RespTape objects.
			return ((RespTape) currentObj).reeNext;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof RespTape)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespTape castObj=(RespTape) obj;

			memberToStr(2,stat,"reeLogicalDiskID",castObj.reeLogicalDiskID);
			memberToStr(8,stat,"reeTapeLibrary",castObj.reeTapeLibrary);
			memberToStr(8,stat,"reeDrives",castObj.reeDrives);
			memberToStr(8,stat,"reeSlots",castObj.reeSlots);
			memberToStr(8,stat,"reeSlotsOccupied",castObj.reeSlotsOccupied);
			memberToStr(8,stat,"reeCartridges",castObj.reeCartridges);
			memberToStr(8,stat,"reeMediaChangers",castObj.reeMediaChangers);
			memberToStr(8,stat,"reeIOPorts",castObj.reeIOPorts);
			memberToStr(8,stat,"reeFrames",castObj.reeFrames);
			// The next tape is written only when present, with the same extra arguments as every
			// other chain link in this file.
			if (castObj.reeNext!=null) {
			memberToStr(12,stat,"reeNext",castObj.reeNext, 0, 1);
			}
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for DeviceJobComplete instances
	 */
	public static class CnvtsComTivoliItsrmSchedulerDeviceJobComplete extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.scheduler.DeviceJobComplete"};
		}

		/**
		 * DeviceJobComplete has no link field here, so chaining is refused and nextObjectInChain
		 * below always gives null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			// A null or mismatched object yields only the class name, the same as in every
			// converter in this file.
			if (obj==null || !(obj instanceof DeviceJobComplete)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			DeviceJobComplete castObj=(DeviceJobComplete) obj;

			// deviceJobID is the only member given level 2, as each converter here gives 2 to
			// exactly one member.
			memberToStr(2,stat,"deviceJobID",castObj.deviceJobID);
			memberToStr(8,stat,"status",castObj.status);
			memberToStr(8,stat,"nbrRuns",castObj.nbrRuns);
			memberToStr(8,stat,"nbrRunsComplete",castObj.nbrRunsComplete);
			memberToStr(8,stat,"finish_time",castObj.finish_time);
			memberToStr(4,stat,"dataScheduleID",castObj.dataScheduleID);
			memberToStr(4,stat,"dataScheduleRunID",castObj.dataScheduleRunID);
			memberToStr(4,stat,"highRunID",castObj.highRunID);
			memberToStr(4,stat,"deviceServerID",castObj.deviceServerID);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for SchHistoryJobNode instances
	 */
	public static class CnvtsComTivoliItsrmSchedulerSchHistoryJobNode extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.scheduler.SchHistoryJobNode"};
		}

		public boolean allowsChaining(Object currentObj) {
			return true;
		}

		public Object nextObjectInChain(Object currentObj) {
			// The cast needs a SchHistoryJobNode. Following next repeatedly walks the history job
			// list until it returns null.
			return ((SchHistoryJobNode) currentObj).next;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof SchHistoryJobNode)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SchHistoryJobNode castObj=(SchHistoryJobNode) obj;

			// Here jobNumber comes before the level-2 member computerID, so the level-2 member
			// need not be first in the calls.
			memberToStr(8,stat,"jobNumber",castObj.jobNumber);
			memberToStr(2,stat,"computerID",castObj.computerID);
			memberToStr(8,stat,"resourceType",castObj.resourceType);
			memberToStr(8,stat,"computer",castObj.computer);
			memberToStr(8,stat,"returnCode",castObj.returnCode);
			memberToStr(8,stat,"startTime",castObj.startTime);
			memberToStr(8,stat,"finishTime",castObj.finishTime);
			memberToStr(4,stat,"logFileName",castObj.logFileName);
			memberToStr(8,stat,"deviceRunNumber",castObj.deviceRunNumber);
			memberToStr(8,stat,"startTimeString",castObj.startTimeString);
			memberToStr(8,stat,"finishTimeString",castObj.finishTimeString);
			memberToStr(8,stat,"isClusterResourceGroup",castObj.isClusterResourceGroup);
			memberToStr(4,stat,"clusterResourceGroupID",castObj.clusterResourceGroupID);
			// The next node is written only when present, so a single node or the tail of the list
			// adds no next entry.
			if (castObj.next!=null) {
			memberToStr(12,stat,"next",castObj.next, 0, 1);
			}
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for SchHistoryRequestNode instances
	 */
	public static class CnvtsComTivoliItsrmSchedulerSchHistoryRequestNode extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.scheduler.SchHistoryRequestNode"};
		}

		/**
		 * Request nodes are never chained, even though chaining is allowed for job nodes in the
		 * same scheduler package.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof SchHistoryRequestNode)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SchHistoryRequestNode castObj=(SchHistoryRequestNode) obj;

			memberToStr(8,stat,"queryType",castObj.queryType);
			// queryID is the level-2 member here, though queryType is handed over first.
			memberToStr(2,stat,"queryID",castObj.queryID);
			memberToStr(8,stat,"queryRunNumber",castObj.queryRunNumber);
			memberToStr(8,stat,"queryDeviceRunNumber",castObj.queryDeviceRunNumber);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AgentInfo instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAgentInfo extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AgentInfo"};
		}

		/**
		 * AgentInfo is never chained, so only this one record is ever converted.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof AgentInfo)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AgentInfo castObj=(AgentInfo) obj;

			memberToStr(2,stat,"computerID",castObj.computerID);
			memberToStr(8,stat,"listenerPort",castObj.listenerPort);
			memberToStr(8,stat,"connectionErrors",castObj.connectionErrors);
			memberToStr(8,stat,"consecutiveErrors",castObj.consecutiveErrors);
			memberToStr(8,stat,"state",castObj.state);
			memberToStr(8,stat,"hostAddress",castObj.hostAddress);
			memberToStr(8,stat,"timestamp",castObj.timestamp);
			memberToStr(8,stat,"upgradeRequired",castObj.upgradeRequired);
			// timezone alone uses level 12 among the AgentInfo members, the same level used for
			// the chain links and nested objects elsewhere.
			memberToStr(12,stat,"timezone",castObj.timezone);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AlertDefinition instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAlertDefinition extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AlertDefinition"};
		}

		/**
		 * AlertDefinition is never chained. Its nested email definition is written as a member
		 * instead.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof AlertDefinition)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AlertDefinition castObj=(AlertDefinition) obj;

			memberToStr(2,stat,"aldAlertID",castObj.aldAlertID);
			memberToStr(8,stat,"aldCreator",castObj.aldCreator);
			memberToStr(8,stat,"aldDescription",castObj.aldDescription);
			memberToStr(8,stat,"aldNotifyOnLogin",castObj.aldNotifyOnLogin);
			memberToStr(8,stat,"aldEnabled",castObj.aldEnabled);
			memberToStr(8,stat,"aldExported",castObj.aldExported);
			memberToStr(4,stat,"aldProductID",castObj.aldProductID);
			memberToStr(8,stat,"aldType",castObj.aldType);
			memberToStr(8,stat,"aldCondition",castObj.aldCondition);
			memberToStr(8,stat,"aldThresholdType",castObj.aldThresholdType);
			memberToStr(8,stat,"aldThresholdValue",castObj.aldThresholdValue);
			memberToStr(8,stat,"aldThresholdValue2",castObj.aldThresholdValue2);
			memberToStr(8,stat,"aldThresholdValue3",castObj.aldThresholdValue3);
			memberToStr(8,stat,"aldThresholdValue4",castObj.aldThresholdValue4);
			memberToStr(8,stat,"aldSnmpTrap",castObj.aldSnmpTrap);
			memberToStr(8,stat,"aldTecEvent",castObj.aldTecEvent);
			memberToStr(8,stat,"aldOsLog",castObj.aldOsLog);
			memberToStr(8,stat,"aldOsLogSeverity",castObj.aldOsLogSeverity);
			memberToStr(8,stat,"aldSyslogFacility",castObj.aldSyslogFacility);
			memberToStr(8,stat,"aldEmail",castObj.aldEmail);
			memberToStr(8,stat,"aldSALog",castObj.aldSALog);
			memberToStr(4,stat,"aldScriptComputerID",castObj.aldScriptComputerID);
			memberToStr(4,stat,"aldScriptName",castObj.aldScriptName);
			memberToStr(8,stat,"aldDbmsType",castObj.aldDbmsType);
			// aldEmailDef is passed at level 12 like the nested rssGroupList, and it is written
			// even when null.
			memberToStr(12,stat,"aldEmailDef",castObj.aldEmailDef);
			// productName is read as a static member of AlertDefinition, so every instance shows
			// the same value here, whatever obj holds.
			memberToStr(12,stat,"productName",AlertDefinition.productName);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AlertEmail instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAlertEmail extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AlertEmail"};
		}

		/**
		 * AlertEmail is never chained, so nextObjectInChain always gives null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof AlertEmail)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AlertEmail castObj=(AlertEmail) obj;

			// aleAlertID gets level 2, matching aldAlertID in AlertDefinition and alAlertID in
			// AlertLog.
			memberToStr(2,stat,"aleAlertID",castObj.aleAlertID);
			memberToStr(8,stat,"aleSubject",castObj.aleSubject);
			memberToStr(8,stat,"aleText",castObj.aleText);
			memberToStr(8,stat,"aleRecipients",castObj.aleRecipients);
			memberToStr(8,stat,"aleQuotaViolator",castObj.aleQuotaViolator);
			memberToStr(8,stat,"aleEmailTPCAdmin",castObj.aleEmailTPCAdmin);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AlertLog instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAlertLog extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AlertLog"};
		}

		/**
		 * AlertLog is never chained. Each entry is converted alone.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			// A null or foreign object gets only the class name, so the cast below cannot fail.
			if (obj==null || !(obj instanceof AlertLog)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AlertLog castObj=(AlertLog) obj;

			// Only alAlertID gets level 2. The other ID fields of this record use level 4.
			memberToStr(2,stat,"alAlertID",castObj.alAlertID);
			memberToStr(4,stat,"alAlertLogID",castObj.alAlertLogID);
			memberToStr(8,stat,"alNotifyUser",castObj.alNotifyUser);
			memberToStr(4,stat,"alProductID",castObj.alProductID);
			memberToStr(8,stat,"alDbmsType",castObj.alDbmsType);
			memberToStr(4,stat,"alComputerID",castObj.alComputerID);
			memberToStr(4,stat,"alResourceID",castObj.alResourceID);
			memberToStr(4,stat,"alParentID",castObj.alParentID);
			memberToStr(8,stat,"alResourceType",castObj.alResourceType);
			memberToStr(8,stat,"alAlertCondition",castObj.alAlertCondition);
			memberToStr(8,stat,"alThresholdType",castObj.alThresholdType);
			memberToStr(8,stat,"alThresholdValue",castObj.alThresholdValue);
			memberToStr(8,stat,"alViolatingValue",castObj.alViolatingValue);
			memberToStr(8,stat,"alPreviousValue",castObj.alPreviousValue);
			memberToStr(4,stat,"alViolatorID",castObj.alViolatorID);
			memberToStr(8,stat,"alViolatorType",castObj.alViolatorType);
			memberToStr(8,stat,"alFirstAlertTime",castObj.alFirstAlertTime);
			memberToStr(8,stat,"alLastAlertTime",castObj.alLastAlertTime);
			memberToStr(8,stat,"alAlertCount",castObj.alAlertCount);
			memberToStr(8,stat,"alState",castObj.alState);
			memberToStr(4,stat,"alScriptComputerID",castObj.alScriptComputerID);
			memberToStr(8,stat,"alScriptLogFile",castObj.alScriptLogFile);
			memberToStr(4,stat,"alScriptName",castObj.alScriptName);
			memberToStr(8,stat,"alMessage",castObj.alMessage);
			memberToStr(8,stat,"alJobLogFile",castObj.alJobLogFile);
			memberToStr(4,stat,"alResourceName",castObj.alResourceName);
			// Every converter here ends with the same call using "[]", 1 and false. These values
			// are the same for all the record types shown.
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

   // NESTED CLASSES
   public static class CnvtsComTivoliItsrmServerGuireqAlertLogReq extends Cnvts.CnvtsBase {
      /**
       * A new array is returned on each call, so a caller that changes it does not affect later
       * calls. The string must match the fully qualified class name exactly.
       */
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.AlertLogReq"};
      }
      /**
       * AlertLogReq has no link member, so it is never treated as a chain. nextObjectInChain
       * returns null to match.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // instanceof is false for null, so a null obj takes the else branch along with any object
         // of another class. mapKeys, exclMapKeys and wholeChain are accepted to match the shared
         // signature but are not read in this body.
         if (obj instanceof com.syrerio.itsrm.server.guireq.AlertLogReq) { // normal handling

            // The partial state is built from the caller's detail, trunc and travers values. The
            // same values drive every memberToStr call below.
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            AlertLogReq castObj = (AlertLogReq)obj;
            memberToStr( 8, stat, "displayActive", castObj.displayActive);
            memberToStr( 8, stat, "productCode", castObj.productCode);
            memberToStr( 8, stat, "objectType", castObj.objectType);
            memberToStr( 2, stat, "objectID", castObj.objectID);
            memberToStr( 4, stat, "alertID", castObj.alertID);
            memberToStr( 8, stat, "subProductCode", castObj.subProductCode);
            // Every converter here ends with the same finalize call and arguments. Keep them
            // matching if the output format is meant to stay uniform across types.
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqConfigSettings extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.ConfigSettings"};
      }
      /**
       * ConfigSettings is a single object with no successor, so chaining is off.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // A null obj or an object of another type falls through to tsOnlyClassName. No member is
         // read in that case, so the cast below cannot fail.
         if (obj instanceof com.syrerio.itsrm.server.guireq.ConfigSettings) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            ConfigSettings castObj = (ConfigSettings)obj;
            memberToStr( 8, stat, "csTecServer", castObj.csTecServer);
            memberToStr( 8, stat, "csTecPort", castObj.csTecPort);
            memberToStr( 8, stat, "csRetainCopies", castObj.csRetainCopies);
            memberToStr( 8, stat, "csRetainDays", castObj.csRetainDays);
            memberToStr( 8, stat, "csDellogDays", castObj.csDellogDays);
            memberToStr(12, stat, "csSnmp", castObj.csSnmp);
            memberToStr(12, stat, "csSmtp", castObj.csSmtp);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    /**
    * CnvtsComTivoliItsrmServerGuireqDashTotalsRow. This class converts an DashTotalsRow object
    * to a StringBuffer.
    */
    public static class CnvtsComTivoliItsrmServerGuireqDashTotalsRow extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.DashTotalsRow"};
      }
      /**
       * Chaining is reported for every call, whatever the argument. Whether a successor exists is
       * known only by reading dtrNext.
       */
      public boolean allowsChaining(Object currentObj) { return true; }
      public Object nextObjectInChain(Object currentObj) {
         // The cast is unchecked. Any object that is not a DashTotalsRow throws
         // ClassCastException, and a null currentObj throws NullPointerException on the field
         // read.
         return ((DashTotalsRow)currentObj).dtrNext; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The type test guards the cast below, and a null obj is rendered by tsOnlyClassName. The
         // chain is not walked from this method; at most the direct successor is passed to
         // memberToStr.
         if (obj instanceof com.syrerio.itsrm.server.guireq.DashTotalsRow) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            DashTotalsRow castObj = (DashTotalsRow)obj;
            // Members are written in the order listed, so reordering these calls changes the
            // output. The numeric first argument is passed unchanged and is kept per member as
            // given.
            memberToStr( 8, stat, "dtrStatisticType", castObj.dtrStatisticType);
            memberToStr( 8, stat, "dtrUpdateTime", castObj.dtrUpdateTime);
            memberToStr( 8, stat, "dtrFilesystemCapacity", castObj.dtrFilesystemCapacity);
            memberToStr( 8, stat, "dtrUsedSpace", castObj.dtrUsedSpace);
            memberToStr( 8, stat, "dtrFreeSpace", castObj.dtrFreeSpace);
            memberToStr( 8, stat, "dtrOverhead", castObj.dtrOverhead);
            memberToStr( 8, stat, "dtrDiskCapacity", castObj.dtrDiskCapacity);
            memberToStr( 8, stat, "dtrDiskUnallocated", castObj.dtrDiskUnallocated);
            memberToStr( 8, stat, "dtrLunCapacity", castObj.dtrLunCapacity);
            memberToStr( 8, stat, "dtrUsableLunCap", castObj.dtrUsableLunCap);
            memberToStr( 8, stat, "dtrFCCap", castObj.dtrFCCap);
            memberToStr( 8, stat, "dtrRawDiskCapacity", castObj.dtrRawDiskCapacity);
            memberToStr( 8, stat, "dtrUnavDiskCapacity", castObj.dtrUnavDiskCapacity);
            memberToStr( 8, stat, "dtrFibreDiskCapacity", castObj.dtrFibreDiskCapacity);
            memberToStr( 8, stat, "dtrOtherDiskCapacity", castObj.dtrOtherDiskCapacity);
            memberToStr( 8, stat, "dtrTotalAgents", castObj.dtrTotalAgents);
            memberToStr( 8, stat, "dtrTotalComputers", castObj.dtrTotalComputers);
            memberToStr( 8, stat, "dtrTotalUsers", castObj.dtrTotalUsers);
            memberToStr( 8, stat, "dtrTotalDisks", castObj.dtrTotalDisks);
            memberToStr( 8, stat, "dtrTotalFilesystems", castObj.dtrTotalFilesystems);
            memberToStr( 8, stat, "dtrTotalDirectories", castObj.dtrTotalDirectories);
            memberToStr( 8, stat, "dtrTotalFiles", castObj.dtrTotalFiles);
            memberToStr( 8, stat, "dtrTotalAgentsDown", castObj.dtrTotalAgentsDown);
            memberToStr( 8, stat, "dtrTotalStorageSubsystems", castObj.dtrTotalStorageSubsystems);
            memberToStr( 8, stat, "dtrTotalLUNs", castObj.dtrTotalLUNs);
            memberToStr( 8, stat, "dtrAllAlerts", castObj.dtrAllAlerts);
            memberToStr( 8, stat, "dtrComputerAlerts", castObj.dtrComputerAlerts);
            memberToStr( 8, stat, "dtrHardDiskAlerts", castObj.dtrHardDiskAlerts);
            memberToStr( 8, stat, "dtrFilesystemAlerts", castObj.dtrFilesystemAlerts);
            memberToStr( 8, stat, "dtrDirectoryAlerts", castObj.dtrDirectoryAlerts);
            memberToStr( 8, stat, "dtrUserQuotaAlerts", castObj.dtrUserQuotaAlerts);
            memberToStr( 8, stat, "dtrGroupQuotaAlerts", castObj.dtrGroupQuotaAlerts);
            memberToStr( 8, stat, "dtrUserAlerts", castObj.dtrUserAlerts);
            memberToStr( 8, stat, "dtrStorageSubsystemAlerts", castObj.dtrStorageSubsystemAlerts);
            memberToStr( 8, stat, "dtrSwitchAlerts", castObj.dtrSwitchAlerts);
            memberToStr( 8, stat, "dtrFabricAlerts", castObj.dtrFabricAlerts);
            memberToStr( 8, stat, "dtrEndpointDeviceAlerts", castObj.dtrEndpointDeviceAlerts);
            memberToStr( 8, stat, "dtrExternalAlerts", castObj.dtrExternalAlerts);
            memberToStr( 8, stat, "dtrTapeLibraryAlerts", castObj.dtrTapeLibraryAlerts);
            memberToStr( 8, stat, "dtrHypervisorAlerts", castObj.dtrHypervisorAlerts);
            memberToStr( 8, stat, "dtrComputerType", castObj.dtrComputerType);
            memberToStr( 4, stat, "dtrUserName", castObj.dtrUserName);
            memberToStr( 4, stat, "dtrFilesystemName", castObj.dtrFilesystemName);
            memberToStr( 2, stat, "dtrDomainID", castObj.dtrDomainID);
            // The ru members belong to DashTotalsRow itself and are printed as part of the same
            // object, after the dtr members.
            memberToStr( 8, stat, "ruFSCapacity", castObj.ruFSCapacity);
            memberToStr( 8, stat, "ruFSFreeSpace", castObj.ruFSFreeSpace);
            memberToStr( 8, stat, "ruFSUsedSpace", castObj.ruFSUsedSpace);
            memberToStr( 8, stat, "ruCompFibreAttachedDiskSpace", castObj.ruCompFibreAttachedDiskSpace);
            memberToStr( 8, stat, "ruCompNonFibreAttachedDiskSpace", castObj.ruCompNonFibreAttachedDiskSpace);
            memberToStr( 8, stat, "ruCompDiskCapacity", castObj.ruCompDiskCapacity);
            memberToStr( 8, stat, "ruCompDiskUnallocated", castObj.ruCompDiskUnallocated);
            memberToStr( 8, stat, "ruSSDiskCapacity", castObj.ruSSDiskCapacity);
            memberToStr( 8, stat, "ruSSDiskUnallocated", castObj.ruSSDiskUnallocated);
            memberToStr( 8, stat, "ruLunCapacity", castObj.ruLunCapacity);
            memberToStr( 8, stat, "ruUsableLunCapacity", castObj.ruUsableLunCapacity);
            memberToStr( 8, stat, "ruMonitoredTPCServers", castObj.ruMonitoredTPCServers);
            memberToStr( 8, stat, "ruMonitoredServers", castObj.ruMonitoredServers);
            memberToStr( 8, stat, "ruStorageSubsystems", castObj.ruStorageSubsystems);
            // dtrNext is passed only when it is non-null, so the last row of a chain adds no
            // dtrNext entry at all. The two extra arguments are passed only on the chain-link
            // members, in every converter here.
            if (castObj.dtrNext != null)
               memberToStr(12, stat, "dtrNext", castObj.dtrNext, 0, 1);
            // dtrSpaceHistory is written after the chain link, so when dtrNext is present, its
            // entry comes before this one in the output.
            memberToStr(12, stat, "dtrSpaceHistory", castObj.dtrSpaceHistory);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqGComputer extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.GComputer"};
      }
      public boolean allowsChaining(Object currentObj) { return true; }
      public Object nextObjectInChain(Object currentObj) {
         // This has the same cast and null behavior as the other chain readers. Callers must pass
         // a GComputer.
         return ((GComputer)currentObj).gcNext; }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // Null and foreign objects skip member output entirely.
         if (obj instanceof com.syrerio.itsrm.server.guireq.GComputer) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            GComputer castObj = (GComputer)obj;
            // The listed order sets the output order. gcHardwareID and the chain link go last.
            memberToStr( 2, stat, "gcComputerID", castObj.gcComputerID);
            memberToStr( 4, stat, "gcClusterID", castObj.gcClusterID);
            memberToStr( 4, stat, "gcClusterName", castObj.gcClusterName);
            memberToStr( 4, stat, "gcTSName", castObj.gcTSName);
            memberToStr( 8, stat, "gcIpAddress", castObj.gcIpAddress);
            memberToStr( 4, stat, "gcNetworkName", castObj.gcNetworkName);
            memberToStr( 4, stat, "gcDomainName", castObj.gcDomainName);
            memberToStr( 4, stat, "gcTimezoneID", castObj.gcTimezoneID);
            memberToStr( 4, stat, "gcHostedNodeName", castObj.gcHostedNodeName);
            memberToStr( 8, stat, "gcManufacturer", castObj.gcManufacturer);
            memberToStr( 4, stat, "gcHostName", castObj.gcHostName);
            memberToStr( 8, stat, "gcOsType", castObj.gcOsType);
            memberToStr( 8, stat, "gcCPUArchitecture", castObj.gcCPUArchitecture);
            memberToStr( 8, stat, "gcIsVMWareVirtualMachine", castObj.gcIsVMWareVirtualMachine);
            memberToStr(12, stat, "gcHardwareID", castObj.gcHardwareID);
            // gcNext is emitted only when present, so the last computer in a chain shows no gcNext
            // entry.
            if (castObj.gcNext != null)
               memberToStr(12, stat, "gcNext", castObj.gcNext, 0, 1);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqInbandFabricAgentHBAInfo extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.InbandFabricAgentHBAInfo"};
      }
      /**
       * HBA info objects are not linked, so there is never a next object.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The instanceof test is false for null, so the cast below only ever sees a real
         // InbandFabricAgentHBAInfo.
         if (obj instanceof com.syrerio.itsrm.server.guireq.InbandFabricAgentHBAInfo) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            InbandFabricAgentHBAInfo castObj = (InbandFabricAgentHBAInfo)obj;
            memberToStr( 8, stat, "identifier", castObj.identifier);
            memberToStr( 8, stat, "status", castObj.status);
            memberToStr( 8, stat, "version", castObj.version);
            memberToStr( 8, stat, "firm_version", castObj.firm_version);
            memberToStr( 8, stat, "rom_version", castObj.rom_version);
            memberToStr( 8, stat, "hardware_version", castObj.hardware_version);
            memberToStr( 8, stat, "model_description", castObj.model_description);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqInbandFabricAgentInfo extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo"};
      }
      /**
       * This type has no chain link. hbaInfo is printed as an ordinary member, not followed as a
       * chain.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // Null and other types go to tsOnlyClassName instead of being cast.
         if (obj instanceof com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            InbandFabricAgentInfo castObj = (InbandFabricAgentInfo)obj;
            memberToStr( 8, stat, "request_type", castObj.request_type);
            memberToStr( 8, stat, "message_status", castObj.message_status);
            memberToStr( 2, stat, "hostId", castObj.hostId);
            memberToStr( 8, stat, "status", castObj.status);
            memberToStr( 8, stat, "ipaddress", castObj.ipaddress);
            memberToStr( 8, stat, "hostname", castObj.hostname);
            memberToStr( 8, stat, "OperatingSystemAndVersion", castObj.OperatingSystemAndVersion);
            // agentData and hbaInfo are printed through memberToStr like any other member. How
            // nested objects such as hbaInfo render is decided there, not by the converter above.
            memberToStr(12, stat, "agentData", castObj.agentData);
            memberToStr(12, stat, "hbaInfo", castObj.hbaInfo);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    public static class CnvtsComTivoliItsrmServerGuireqOutOfBandFabricAgentInfo extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo"};
      }
      /**
       * This type is not linked, so chaining is off and there is no successor.
       */
      public boolean allowsChaining(Object currentObj) { return false; }
      public Object nextObjectInChain(Object currentObj) { return null; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The else branch covers both a null obj and an object of another type.
         if (obj instanceof com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            OutOfBandFabricAgentInfo castObj = (OutOfBandFabricAgentInfo)obj;
            memberToStr( 8, stat, "request_type", castObj.request_type);
            memberToStr( 8, stat, "message_status", castObj.message_status);
            memberToStr( 8, stat, "ipaddress", castObj.ipaddress);
            memberToStr( 8, stat, "hostname", castObj.hostname);
            memberToStr( 8, stat, "status", castObj.status);
            memberToStr( 8, stat, "communityname_ro", castObj.communityname_ro);
            memberToStr( 8, stat, "communityname_rw", castObj.communityname_rw);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    /**
    * CnvtsComTivoliItsrmServerGuireqPartitionedReport. This class converts a PartitionedReport object
    * to a StringBuffer.
    */
    public static class CnvtsComTivoliItsrmServerGuireqPartitionedReport extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.PartitionedReport"};
      }
      public boolean allowsChaining(Object currentObj) { return true; }
      public Object nextObjectInChain(Object currentObj) {
         // Only a PartitionedReport may be passed in. The cast fails on any other type, and
         // reading the field fails on null.
         return ((PartitionedReport)currentObj).next; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // The test guards the cast below, and null is handled by the else branch.
         if (obj instanceof com.syrerio.itsrm.server.guireq.PartitionedReport) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            PartitionedReport castObj = (PartitionedReport)obj;
            memberToStr( 2, stat, "prID", castObj.prID);
            memberToStr( 8, stat, "prPartition", castObj.prPartition);
            memberToStr( 8, stat, "prLastPart", castObj.prLastPart);
            // prData is written before next, so a partition's payload appears ahead of the link to
            // the following partition.
            memberToStr(12, stat, "prData", castObj.prData);
            // A report with no following partition gets no next entry, rather than an entry for a
            // null value.
            if (castObj.next != null)
               memberToStr(12, stat, "next", castObj.next, 0, 1);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

    /**
    * CnvtsComTivoliItsrmServerGuireqResourceAttribute. This class converts a ResourceAttribute object
    * to a StringBuffer.
    */
    public static class CnvtsComTivoliItsrmServerGuireqResourceAttribute extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.ResourceAttribute"};
      }
      /**
      * allowsChaining. Indicates that ResourceAttribute objects are traversed through raNext.
      */
      public boolean allowsChaining(Object currentObj) { return true; }
      /**
      * nextObjectInChain. Returns the next link in a chain of ResourceAttribute objects.
      */
      public Object nextObjectInChain(Object currentObj) {
         // Only a ResourceAttribute may be passed in. A wrong type throws ClassCastException, and
         // a null throws NullPointerException.
         return ((ResourceAttribute)currentObj).raNext; }
      public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         // A null obj or another type is rendered by class name only.
         if (obj instanceof com.syrerio.itsrm.server.guireq.ResourceAttribute) { // normal handling

            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc,
               travers);
            ResourceAttribute castObj = (ResourceAttribute)obj;
            memberToStr( 2, stat, "raResourceID", castObj.raResourceID);
            memberToStr( 4, stat, "raAttributeID", castObj.raAttributeID);
            memberToStr( 8, stat, "raResourceType", castObj.raResourceType);
            memberToStr( 8, stat, "raAttributeType", castObj.raAttributeType);
            memberToStr( 8, stat, "raExclude", castObj.raExclude);
            // raNext is skipped when null, so the end of a chain is marked by the missing entry.
            if (castObj.raNext != null)
               memberToStr(12, stat, "raNext", castObj.raNext, 0, 1);
            // objectTypeProducts is read through the class rather than castObj, so it is a static
            // member and every ResourceAttribute in a chain prints the same value.
            memberToStr(12, stat, "objectTypeProducts", ResourceAttribute.objectTypeProducts);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else { // null or other type
            return tsOnlyClassName(obj);
         }
      }
   }

   public static class CnvtsComTivoliItsrmServerGuireqRUDashTotalsRow extends Cnvts.CnvtsBase {
      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.server.guireq.RUDashTotalsRow"};
      }
      /**
      * allowsChaining. Indicates that RUDashTotalsRow objects are traversed through dtrNext.
      */
      public boolean allowsChaining(Object currentObj) { return true; }
      /**
      * nextObjectInChain. Returns the next link in a chain of RUDashTotalsRow objects.
      */
      public Object nextObjectInChain(Object currentObj) {
         // This class defines no toStr of its own, so RUDashTotalsRow objects get the CnvtsBase
         // rendering; only the chaining methods differ here.
         return ((RUDashTotalsRow)currentObj).dtrNext; }
    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      // instanceof is already false for null, so a null or any other type skips member output and
      // gets only the class-name form.
      if (obj != null && obj instanceof RUDashTotalsRow) {
        // All member calls below add to this one partial state, so it must exist before the first
        // member is written and is closed only by finalizeObjectProcessing.
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        RUDashTotalsRow castObj = (RUDashTotalsRow)obj;
        // Every member is passed as a name string plus its value. The string is what appears in
        // the output, so renaming a field does not change the label unless this literal is changed
        // too.
        memberToStr(8, stat, "dtrStatisticType", castObj.dtrStatisticType);
        memberToStr(8, stat, "dtrUpdateTime", castObj.dtrUpdateTime);
        memberToStr(8, stat, "dtrFilesystemCapacity", castObj.dtrFilesystemCapacity);
        memberToStr(8, stat, "dtrUsedSpace", castObj.dtrUsedSpace);
        memberToStr(8, stat, "dtrFreeSpace", castObj.dtrFreeSpace);
        memberToStr(8, stat, "dtrOverhead", castObj.dtrOverhead);
        memberToStr(8, stat, "dtrDiskCapacity", castObj.dtrDiskCapacity);
        memberToStr(8, stat, "dtrDiskUnallocated", castObj.dtrDiskUnallocated);
        memberToStr(8, stat, "dtrLunCapacity", castObj.dtrLunCapacity);
        memberToStr(8, stat, "dtrUsableLunCap", castObj.dtrUsableLunCap);
        memberToStr(8, stat, "dtrFCCap", castObj.dtrFCCap);
        memberToStr(8, stat, "dtrRawDiskCapacity", castObj.dtrRawDiskCapacity);
        memberToStr(8, stat, "dtrUnavDiskCapacity", castObj.dtrUnavDiskCapacity);
        memberToStr(8, stat, "dtrFibreDiskCapacity", castObj.dtrFibreDiskCapacity);
        memberToStr(8, stat, "dtrOtherDiskCapacity", castObj.dtrOtherDiskCapacity);
        memberToStr(8, stat, "dtrTotalAgents", castObj.dtrTotalAgents);
        memberToStr(8, stat, "dtrTotalComputers", castObj.dtrTotalComputers);
        memberToStr(8, stat, "dtrTotalUsers", castObj.dtrTotalUsers);
        memberToStr(8, stat, "dtrTotalDisks", castObj.dtrTotalDisks);
        memberToStr(8, stat, "dtrTotalFilesystems", castObj.dtrTotalFilesystems);
        memberToStr(8, stat, "dtrTotalDirectories", castObj.dtrTotalDirectories);
        memberToStr(8, stat, "dtrTotalFiles", castObj.dtrTotalFiles);
        memberToStr(8, stat, "dtrTotalAgentsDown", castObj.dtrTotalAgentsDown);
        memberToStr(8, stat, "dtrTotalStorageSubsystems", castObj.dtrTotalStorageSubsystems);
        memberToStr(8, stat, "dtrTotalLUNs", castObj.dtrTotalLUNs);
        memberToStr(8, stat, "dtrAllAlerts", castObj.dtrAllAlerts);
        memberToStr(8, stat, "dtrComputerAlerts", castObj.dtrComputerAlerts);
        memberToStr(8, stat, "dtrHardDiskAlerts", castObj.dtrHardDiskAlerts);
        memberToStr(8, stat, "dtrFilesystemAlerts", castObj.dtrFilesystemAlerts);
        memberToStr(8, stat, "dtrDirectoryAlerts", castObj.dtrDirectoryAlerts);
        memberToStr(8, stat, "dtrUserQuotaAlerts", castObj.dtrUserQuotaAlerts);
        memberToStr(8, stat, "dtrGroupQuotaAlerts", castObj.dtrGroupQuotaAlerts);
        memberToStr(8, stat, "dtrUserAlerts", castObj.dtrUserAlerts);
        memberToStr(8, stat, "dtrStorageSubsystemAlerts", castObj.dtrStorageSubsystemAlerts);
        memberToStr(8, stat, "dtrSwitchAlerts", castObj.dtrSwitchAlerts);
        memberToStr(8, stat, "dtrFabricAlerts", castObj.dtrFabricAlerts);
        memberToStr(8, stat, "dtrEndpointDeviceAlerts", castObj.dtrEndpointDeviceAlerts);
        memberToStr(8, stat, "dtrExternalAlerts", castObj.dtrExternalAlerts);
        memberToStr(8, stat, "dtrTapeLibraryAlerts", castObj.dtrTapeLibraryAlerts);
        memberToStr(8, stat, "dtrHypervisorAlerts", castObj.dtrHypervisorAlerts);
        memberToStr(8, stat, "dtrComputerType", castObj.dtrComputerType);
        memberToStr(4, stat, "dtrUserName", castObj.dtrUserName);
        memberToStr(4, stat, "dtrFilesystemName", castObj.dtrFilesystemName);
        memberToStr(2, stat, "dtrDomainID", castObj.dtrDomainID);
        // The ru members are written after all dtr members, so in the output they always follow
        // the dtr block.
        memberToStr(8, stat, "ruFSCapacity", castObj.ruFSCapacity);
        memberToStr(8, stat, "ruFSFreeSpace", castObj.ruFSFreeSpace);
        memberToStr(8, stat, "ruFSUsedSpace", castObj.ruFSUsedSpace);
        memberToStr(8, stat, "ruCompFibreAttachedDiskSpace", castObj.ruCompFibreAttachedDiskSpace);
        memberToStr(8, stat, "ruCompNonFibreAttachedDiskSpace", castObj.ruCompNonFibreAttachedDiskSpace);
        memberToStr(8, stat, "ruCompDiskCapacity", castObj.ruCompDiskCapacity);
        memberToStr(8, stat, "ruCompDiskUnallocated", castObj.ruCompDiskUnallocated);
        memberToStr(8, stat, "ruSSDiskCapacity", castObj.ruSSDiskCapacity);
        memberToStr(8, stat, "ruSSDiskUnallocated", castObj.ruSSDiskUnallocated);
        memberToStr(8, stat, "ruLunCapacity", castObj.ruLunCapacity);
        memberToStr(8, stat, "ruUsableLunCapacity", castObj.ruUsableLunCapacity);
        memberToStr(8, stat, "ruMonitoredTPCServers", castObj.ruMonitoredTPCServers);
        memberToStr(8, stat, "ruMonitoredServers", castObj.ruMonitoredServers);
        memberToStr(8, stat, "ruStorageSubsystems", castObj.ruStorageSubsystems);
        memberToStr(8, stat, "ruFSCapacity", castObj.ruFSCapacity);
        memberToStr(8, stat, "ruFSUsedSpace", castObj.ruFSUsedSpace);
        memberToStr(8, stat, "ruFSFreeSpace", castObj.ruFSFreeSpace);
        memberToStr(8, stat, "ruCompDiskCapacity", castObj.ruCompDiskCapacity);
        memberToStr(8, stat, "ruSSDiskCapacity", castObj.ruSSDiskCapacity);
        memberToStr(8, stat, "ruCompDiskUnallocated", castObj.ruCompDiskUnallocated);
        memberToStr(8, stat, "ruSSDiskUnallocated", castObj.ruSSDiskUnallocated);
        memberToStr(8, stat, "ruLunCapacity", castObj.ruLunCapacity);
        memberToStr(8, stat, "ruUsableLunCapacity", castObj.ruUsableLunCapacity);
        memberToStr(8, stat, "ruMonitoredTPCServers", castObj.ruMonitoredTPCServers);
        memberToStr(8, stat, "ruMonitoredServers", castObj.ruMonitoredServers);
        memberToStr(8, stat, "ruStorageSubsystems", castObj.ruStorageSubsystems);
        // A null dtrNext is left out entirely instead of being printed. This is the only member
        // here with the two extra trailing arguments, which apply just to this linked row.
        if (castObj.dtrNext != null) { memberToStr(12, stat, "dtrNext", castObj.dtrNext, 0, 1); } 
        // dtrSpaceHistory is written even when null, unlike dtrNext above, so its label always
        // appears.
        memberToStr(12, stat, "dtrSpaceHistory", castObj.dtrSpaceHistory);
        // Every converter in this class ends with the same call and arguments, which keeps the
        // output shape the same across these types.
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      // This is reached for null and for objects of the wrong type, so a converter registered for
      // the wrong type still returns a string instead of throwing.
      return tsOnlyClassName(obj);
    }
   }

  /**
   * Converter for SignonResp. It is tied to its type by the fully qualified name string below, so
   * moving or renaming SignonResp requires updating that string.
   */
  public static class CnvtsComTivoliItsrmServerGuireqSignonResp extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.SignonResp"}; }

    /**
     * The converter does not chain, so one SignonResp is always converted on its own.
     */
    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    /**
     * This returns null to match allowsChaining returning false. Change the two together, or a
     * caller could be told chaining is off yet still get a next object.
     */
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      // A null or foreign object falls through to the class-name-only form below.
      if (obj != null && obj instanceof SignonResp) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SignonResp castObj = (SignonResp)obj;
        memberToStr(8, stat, "adminGroup", castObj.adminGroup);
        memberToStr(8, stat, "sortOrderNotASCII", castObj.sortOrderNotASCII);
        memberToStr(8, stat, "userRoles", castObj.userRoles);
        memberToStr(8, stat, "productAvailabilities", castObj.productAvailabilities);
        memberToStr(8, stat, "deviceServerInstalled", castObj.deviceServerInstalled);
        memberToStr(8, stat, "ltpaToken", castObj.ltpaToken);
        memberToStr(4, stat, "userId", castObj.userId);
        // prefs is written with memberToStr, so the UserPreferences object is converted as a
        // single value, not as a chain.
        memberToStr(12, stat, "prefs", castObj.prefs);
        // dashTotalsRow uses the chain variant, because RUDashTotalsRow values link to further
        // rows through dtrNext.
        memberToStrChain(12, stat, "dashTotalsRow", castObj.dashTotalsRow);
        memberToStr(12, stat, "tokenExpiration", castObj.tokenExpiration);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for SmtpSettings. It is bound to that type by the name string, and it never chains.
   */
  public static class CnvtsComTivoliItsrmServerGuireqSmtpSettings extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.SmtpSettings"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof SmtpSettings) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SmtpSettings castObj = (SmtpSettings)obj;
        // The ss members are written in declaration order here, and ssSrmAdmin comes last.
        memberToStr(8, stat, "ssServer", castObj.ssServer);
        memberToStr(8, stat, "ssPort", castObj.ssPort);
        memberToStr(8, stat, "ssReplyTo", castObj.ssReplyTo);
        memberToStr(8, stat, "ssReturn", castObj.ssReturn);
        memberToStr(8, stat, "ssDfltDomain", castObj.ssDfltDomain);
        memberToStr(12, stat, "ssSrmAdmin", castObj.ssSrmAdmin);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for SnmpDestination. It writes only server, port and community, in that order.
   */
  public static class CnvtsComTivoliItsrmServerGuireqSnmpDestination extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.SnmpDestination"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof SnmpDestination) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        SnmpDestination castObj = (SnmpDestination)obj;
        memberToStr(8, stat, "csSnmpServer", castObj.csSnmpServer);
        memberToStr(8, stat, "csSnmpPort", castObj.csSnmpPort);
        memberToStr(8, stat, "csSnmpCommunity", castObj.csSnmpCommunity);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for UserPreferences. Its nested sm member is handled by the UserPreferencesSM
   * converter below, if that converter is registered for the value's type.
   */
  public static class CnvtsComTivoliItsrmServerGuireqUserPreferences extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.UserPreferences"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof UserPreferences) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        UserPreferences castObj = (UserPreferences)obj;
        memberToStr(8, stat, "lookAndFeel", castObj.lookAndFeel);
        memberToStr(8, stat, "maxDDIs", castObj.maxDDIs);
        memberToStr(8, stat, "maxPanels", castObj.maxPanels);
        memberToStr(8, stat, "showLoginAlerts", castObj.showLoginAlerts);
        memberToStr(8, stat, "tabToDisplay", castObj.tabToDisplay);
        memberToStr(8, stat, "spaceUnits", castObj.spaceUnits);
        memberToStr(8, stat, "administrator", castObj.administrator);
        memberToStr(8, stat, "exportPath", castObj.exportPath);
        // sm is written last, after all the scalar preferences.
        memberToStr(12, stat, "sm", castObj.sm);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for UserPreferencesSM. It has a single member, written as a chain.
   */
  public static class CnvtsComTivoliItsrmServerGuireqUserPreferencesSM extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.guireq.UserPreferencesSM"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof UserPreferencesSM) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        UserPreferencesSM castObj = (UserPreferencesSM)obj;
        // reportPrefs goes through memberToStrChain, so linked entries are emitted in sequence
        // rather than as one value.
        memberToStrChain(12, stat, "reportPrefs", castObj.reportPrefs);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentCommandReq. The request body and the agent ID list follow the type.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentCommandReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentCommandReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentCommandReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentCommandReq castObj = (AgentCommandReq)obj;
        memberToStr(8, stat, "acrType", castObj.acrType);
        memberToStr(12, stat, "acrRequest", castObj.acrRequest);
        memberToStr(12, stat, "acrAgentIDs", castObj.acrAgentIDs);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentRegReq. It is bound by name string and does not chain.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentRegReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentRegReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentRegReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentRegReq castObj = (AgentRegReq)obj;
        memberToStr(8, stat, "timezone", castObj.timezone);
        memberToStr(8, stat, "port", castObj.port);
        memberToStr(8, stat, "featureSet", castObj.featureSet);
        // networkName is the one member here passed with a different first argument from its
        // neighbours. Keep that argument if the line is moved.
        memberToStr(4, stat, "networkName", castObj.networkName);
        memberToStr(8, stat, "newLogDir", castObj.newLogDir);
        memberToStr(12, stat, "hwID", castObj.hwID);
        memberToStr(12, stat, "installedProducts", castObj.installedProducts);
        memberToStr(12, stat, "guidO", castObj.guidO);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentStateReq. It writes the state, then the computer ID.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentStateReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentStateReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentStateReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentStateReq castObj = (AgentStateReq)obj;
        memberToStr(8, stat, "state", castObj.state);
        memberToStr(12, stat, "computerID", castObj.computerID);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AgentToAgentReq. It writes the computer ID before the agent data.
   */
  public static class CnvtsComTivoliItsrmServerReqAgentToAgentReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AgentToAgentReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AgentToAgentReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AgentToAgentReq castObj = (AgentToAgentReq)obj;
        memberToStr(2, stat, "computerID", castObj.computerID);
        memberToStr(12, stat, "agentData", castObj.agentData);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }

  /**
   * Converter for AMRegistrationReq. The host name, both ports and the user ID are written in that
   * order.
   */
  public static class CnvtsComTivoliItsrmServerReqAMRegistrationReq extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() { return new String[] {"com.syrerio.itsrm.server.req.AMRegistrationReq"}; }

    @Override
    public boolean allowsChaining(Object currentObj) { return false; }
    @Override
    public Object nextObjectInChain(Object currentObj) { return null; }

    @Override
    public StringBuffer toStr(final List travers, Object obj, final int detail, final int trunc, final Object[] mapKeys, final Object[] exclMapKeys, final boolean wholeChain) {
      if (obj != null && obj instanceof AMRegistrationReq) {
        Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
        AMRegistrationReq castObj = (AMRegistrationReq)obj;
        memberToStr(4, stat, "amHostName", castObj.amHostName);
        memberToStr(8, stat, "pubPort", castObj.pubPort);
        memberToStr(8, stat, "secPort", castObj.secPort);
        // The label is written exactly as the field is named, with a capital U.
        memberToStr(8, stat, "Userid", castObj.Userid);
        return finalizeObjectProcessing(stat, obj, "[]", 1, false);
      }
      return tsOnlyClassName(obj);
    }
  }
    
    /**
     * Converter for CimomManagedDeviceReq. It never chains, so nextObjectInChain always returns
     * null and allowsChaining always returns false, whatever object is passed in.
     */
    public static class CnvtsComTivoliItsrmServerReqCimomManagedDeviceReq extends Cnvts.CnvtsBase {
        /**
         * The type is named by a string literal, so a misspelled or renamed class is not caught at
         * compile time. This string must match the fully qualified class name exactly.
         */
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.CimomManagedDeviceReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            // A null or an object of any other type falls through to tsOnlyClassName instead of
            // having its members listed.
            if (obj != null && obj instanceof CimomManagedDeviceReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                CimomManagedDeviceReq castObj = (CimomManagedDeviceReq)obj;
                memberToStr(4, stat, "cimomID", castObj.cimomID);
                memberToStr(12, stat, "list", castObj.list);
                // Every converter in this file ends the same way, passing "[]", 1 and false, so
                // one object's output is finished just like its siblings'.
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ComputerID. It lists the per-instance id and also one static value.
     */
    public static class CnvtsComTivoliItsrmServerReqComputerID extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.ComputerID"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ComputerID) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ComputerID castObj = (ComputerID)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                // cachedCID is static and is read through the class, not castObj. Every ComputerID
                // therefore shows the same cachedCID value at the moment of conversion.
                memberToStr(12, stat, "cachedCID", ComputerID.cachedCID);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for EndpointManagerDataResp. It lists the host, both ports, the user name and the
     * unique id.
     */
    public static class CnvtsComTivoliItsrmServerReqEndpointManagerDataResp extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.EndpointManagerDataResp"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof EndpointManagerDataResp) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                EndpointManagerDataResp castObj = (EndpointManagerDataResp)obj;
                memberToStr(4, stat, "hostName", castObj.hostName);
                memberToStr(8, stat, "port", castObj.port);
                memberToStr(8, stat, "publicPort", castObj.publicPort);
                memberToStr(4, stat, "userName", castObj.userName);
                memberToStr(4, stat, "agtMgrUniqueID", castObj.agtMgrUniqueID);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ExtendedAgentDataReq. It lists the computer id and the hardware id.
     */
    public static class CnvtsComTivoliItsrmServerReqExtendedAgentDataReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.ExtendedAgentDataReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ExtendedAgentDataReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ExtendedAgentDataReq castObj = (ExtendedAgentDataReq)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(4, stat, "hwID", castObj.hwID);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for GuiInfoReq. The class is written fully qualified in every place because it is
     * not among the imports at the top of the file.
     */
    public static class CnvtsComTivoliItsrmServerReqGuiInfoReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.GuiInfoReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys,
                                  Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof com.syrerio.itsrm.server.req.GuiInfoReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                com.syrerio.itsrm.server.req.GuiInfoReq castObj = (com.syrerio.itsrm.server.req.GuiInfoReq)obj;
                memberToStr(8, stat, "dataRequested", castObj.dataRequested);
                // COMPUTER, AGENT_DETAIL, READ_LOG and SERVER_PRODUCT_VERSION are static fields
                // read through the class. They print identically for every instance, next to the
                // instance's own dataRequested.
                memberToStr(8, stat, "COMPUTER", com.syrerio.itsrm.server.req.GuiInfoReq.COMPUTER);
                memberToStr(8, stat, "AGENT_DETAIL", com.syrerio.itsrm.server.req.GuiInfoReq.AGENT_DETAIL);
                memberToStr(8, stat, "READ_LOG", com.syrerio.itsrm.server.req.GuiInfoReq.READ_LOG);
                memberToStr(8, stat, "SERVER_PRODUCT_VERSION", com.syrerio.itsrm.server.req.GuiInfoReq.SERVER_PRODUCT_VERSION);
                memberToStr(8, stat, "productVersion", castObj.productVersion);
                memberToStr(8, stat, "dataFor", castObj.dataFor);
                memberToStr(12, stat, "rlRequest", castObj.rlRequest);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for GuiToAgentReq. It lists the computer id, the sub type and the agent data.
     */
    public static class CnvtsComTivoliItsrmServerReqGuiToAgentReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.GuiToAgentReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof GuiToAgentReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                GuiToAgentReq castObj = (GuiToAgentReq)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(8, stat, "subType", castObj.subType);
                memberToStr(12, stat, "agentData", castObj.agentData);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ServerStatusResp. This is the widest flat converter here, and each field is
     * listed once.
     */
    public static class CnvtsComTivoliItsrmServerReqServerStatusResp extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.ServerStatusResp"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ServerStatusResp) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ServerStatusResp castObj = (ServerStatusResp)obj;
                memberToStr(4, stat, "serverName", castObj.serverName);
                memberToStr(8, stat, "jdbcURL", castObj.jdbcURL);
                memberToStr(8, stat, "jdbcDriver", castObj.jdbcDriver);
                memberToStr(8, stat, "dbConnections", castObj.dbConnections);
                memberToStr(8, stat, "dbPoolCount", castObj.dbPoolCount);
                memberToStr(8, stat, "upTime", castObj.upTime);
                memberToStr(8, stat, "totalMemory", castObj.totalMemory);
                memberToStr(8, stat, "maxConnections", castObj.maxConnections);
                memberToStr(8, stat, "connectionCount", castObj.connectionCount);
                memberToStr(8, stat, "listenerPort", castObj.listenerPort);
                // computerID is handed over with the same leading number, 2, that the other
                // converters use for their computerID members.
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(8, stat, "osType", castObj.osType);
                memberToStr(8, stat, "totalAgents", castObj.totalAgents);
                memberToStr(8, stat, "onlineAgents", castObj.onlineAgents);
                memberToStr(8, stat, "offlineAgents", castObj.offlineAgents);
                memberToStr(8, stat, "upgradingAgents", castObj.upgradingAgents);
                memberToStr(8, stat, "upgradeNeededAgents", castObj.upgradeNeededAgents);
                memberToStr(8, stat, "unreachableAgents", castObj.unreachableAgents);
                memberToStr(8, stat, "ipv6Only", castObj.ipv6Only);
                memberToStr(12, stat, "services", castObj.services);
                memberToStr(12, stat, "startTime", castObj.startTime);
                memberToStr(12, stat, "licenseKeys", castObj.licenseKeys);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for UninstallAgentReq. It lists the computer id and name and the product code.
     */
    public static class CnvtsComTivoliItsrmServerReqUninstallAgentReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.UninstallAgentReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof UninstallAgentReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                UninstallAgentReq castObj = (UninstallAgentReq)obj;
                memberToStr(2, stat, "computerID", castObj.computerID);
                memberToStr(4, stat, "computerName", castObj.computerName);
                memberToStr(8, stat, "productCode", castObj.productCode);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }

    /**
     * Converter for UserPrefUpdReq. It lists the id and the preference data.
     */
    public static class CnvtsComTivoliItsrmServerReqUserPrefUpdReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.UserPrefUpdReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof UserPrefUpdReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                UserPrefUpdReq castObj = (UserPrefUpdReq)obj;
                memberToStr(4, stat, "id", castObj.id);
                memberToStr(12, stat, "prefs", castObj.prefs);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }

    /**
     * Converter for VMWareManagedDeviceReq. It mirrors the Cimom converter, with vmwareID in place
     * of cimomID.
     */
    public static class CnvtsComTivoliItsrmServerReqVMWareManagedDeviceReq extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.server.req.VMWareManagedDeviceReq"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof VMWareManagedDeviceReq) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                VMWareManagedDeviceReq castObj = (VMWareManagedDeviceReq)obj;
                memberToStr(4, stat, "vmwareID", castObj.vmwareID);
                memberToStr(12, stat, "list", castObj.list);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for ClusterResource, whose objects form a singly linked list through crNext.
     * Chaining is enabled so the caller can walk the list one link at a time.
     */
    public static class CnvtsComTivoliItsrmTStormAgentProbeClusterResource extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.agent.probe.ClusterResource"};}
        @Override public boolean allowsChaining(Object currentObj) {return true;}
        /**
         * The cast is unchecked, so currentObj must be a ClusterResource. Any other type throws
         * ClassCastException. A null return marks the end of the chain.
         */
        @Override public Object nextObjectInChain(Object currentObj) {return ((ClusterResource)currentObj).crNext;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof ClusterResource) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                ClusterResource castObj = (ClusterResource)obj;
                memberToStr(4, stat, "crName", castObj.crName);
                memberToStr(8, stat, "crVirtualServer", castObj.crVirtualServer);
                memberToStr(8, stat, "crType", castObj.crType);
                // The next link is only listed when it exists, so the last resource in a chain
                // prints no crNext member at all.
                if (castObj.crNext != null) {
                    // The next link is passed with the extra arguments 0 and 1, unlike the plain
                    // members. Keep these two arguments together with the null guard above.
                    memberToStr(12, stat, "crNext", castObj.crNext, 0, 1);
                }
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
             } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for LinuxDevice. It lists the type and three name fields and does not chain.
     */
    public static class CnvtsComTivoliItsrmTStormAgentProbeLinuxDevice extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.agent.probe.LinuxDevice"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof LinuxDevice) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                LinuxDevice castObj = (LinuxDevice)obj;
                memberToStr(8, stat, "lxdType", castObj.lxdType);
                memberToStr(4, stat, "lxdDriverName", castObj.lxdDriverName);
                memberToStr(4, stat, "lxdName", castObj.lxdName);
                memberToStr(4, stat, "lxdSGName", castObj.lxdSGName);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
             } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for NetworkName, whose objects are linked through nwNameNext in the same way as
     * ClusterResource.
     */
    public static class CnvtsComTivoliItsrmTStormAgentProbeNetworkName extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.agent.probe.NetworkName"};}
        @Override public boolean allowsChaining(Object currentObj) {return true;}
        /**
         * The cast is unchecked, so callers must only pass a NetworkName here. A null next link
         * ends the chain.
         */
        @Override public Object nextObjectInChain(Object currentObj) {return ((NetworkName)currentObj).nwNameNext;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof NetworkName) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                NetworkName castObj = (NetworkName)obj;
                memberToStr(4, stat, "nwName", castObj.nwName);
                memberToStr(8, stat, "depIP", castObj.depIP);
                memberToStr(8, stat, "depIPMask", castObj.depIPMask);
                memberToStr(8, stat, "nwVS", castObj.nwVS);
                memberToStr(8, stat, "primary", castObj.primary);
                // The last name in the chain prints no nwNameNext member.
                if (castObj.nwNameNext != null) {
                    // These are the same extra arguments, 0 and 1, that the ClusterResource
                    // converter uses for its crNext link.
                    memberToStr(12, stat, "nwNameNext", castObj.nwNameNext, 0, 1);
                }
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
             } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }
    
    /**
     * Converter for DiscoveryData. The packed forms are listed with memberToStr, and the matching
     * linked forms with memberToStrChain.
     */
    public static class CnvtsComTivoliItsrmTStormServerAgentreqDiscoveryData extends Cnvts.CnvtsBase {
        @Override public String[] getAssociatedObjectTypes() {return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData"};}
        @Override public boolean allowsChaining(Object currentObj) {return false;}
        @Override public Object nextObjectInChain(Object currentObj) {return null;}
        @Override public StringBuffer toStr(List travers, Object obj, int detail, int trunc, 
                                  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
            StringBuffer sb = null;
            if (obj != null && obj instanceof DiscoveryData) {
                Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
                DiscoveryData castObj = (DiscoveryData)obj;
                memberToStr(8, stat, "dfDomain", castObj.dfDomain);
                memberToStr(8, stat, "dfRunNumber", castObj.dfRunNumber);
                memberToStr(8, stat, "dfDefaultNasLogin", castObj.dfDefaultNasLogin);
                memberToStr(8, stat, "dfFirstDiscovery", castObj.dfFirstDiscovery);
                memberToStr(8, stat, "dfIncludeNonRoot", castObj.dfIncludeNonRoot);
                memberToStr(8, stat, "dfExcludeWorkstations", castObj.dfExcludeWorkstations);
                memberToStr(8, stat, "dfNoNetworkDiscovery", castObj.dfNoNetworkDiscovery);
                memberToStr(8, stat, "dfNetwareOnlyDiscovery", castObj.dfNetwareOnlyDiscovery);
                memberToStr(8, stat, "dfSkipAutoFS", castObj.dfSkipAutoFS);
                // These members are listed one value each, while the four members after the packed
                // block go through memberToStrChain instead.
                memberToStr(12, stat, "dfComputerID", castObj.dfComputerID);
                memberToStr(12, stat, "dfNasVendor", castObj.dfNasVendor);
                memberToStr(12, stat, "dfPackedLdapTree", castObj.dfPackedLdapTree);
                memberToStr(12, stat, "dfPackedNasFiler", castObj.dfPackedNasFiler);
                memberToStr(12, stat, "dfPackedManageable", castObj.dfPackedManageable);
                memberToStr(12, stat, "dfPackedCommunity", castObj.dfPackedCommunity);
                // memberToStrChain is used for dfLdapTree, dfNasFiler, dfManageable and
                // dfCommunity. Switching any of them to memberToStr changes how its value is
                // handed over.
                memberToStrChain(12, stat, "dfLdapTree", castObj.dfLdapTree);
                memberToStrChain(12, stat, "dfNasFiler", castObj.dfNasFiler);
                memberToStrChain(12, stat, "dfManageable", castObj.dfManageable);
                memberToStrChain(12, stat, "dfCommunity", castObj.dfCommunity);
                sb = finalizeObjectProcessing(stat, obj, "[]", 1, false);
            } else {
                sb = tsOnlyClassName(obj);
            }
            return sb;
        }
    }

   /**
    * Each nested converter handles exactly one request type, named by the string in
    * getAssociatedObjectTypes; that string must match the fully qualified class name exactly,
    * since a renamed or moved class would no longer be matched by it.
    */
   public static class CnvtsComTivoliItsrmTStormServerAgentreqLunProvReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         // The returned name has to stay in step with the instanceof test in toStr, or objects
         // would be matched by name but printed only as a class name.
         return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.LunProvReq"};
      }

      /**
       * LunProvReq has no next link, so chaining is refused and nextObjectInChain always returns
       * null.
       */
      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         // A null object, or one of the wrong type, never reaches the member listing; both get
         // only the class-name form, so toStr does not throw on such input.
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof LunProvReq) {
            // The partial state carries the detail level, the truncation limit and the traversal
            // list for the whole member listing; it must be built before any memberToStr call and
            // handed to finalizeObjectProcessing at the end.
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            LunProvReq castObj = (LunProvReq) obj;
            // The first argument to each memberToStr call is a per-member level, in this file
            // always 2, 4, 8 or 12; the same numbers recur across every converter, so keep new
            // members on one of these values to match the others.
            memberToStr(8, stat, "numberOfLuns", castObj.numberOfLuns);
            memberToStr(8, stat, "desiredSizeMb", castObj.desiredSizeMb);
            memberToStr(12, stat, "policy", castObj.policy);
            memberToStr(12, stat, "lunsWithinVolGroup", castObj.lunsWithinVolGroup);
            memberToStr(12, stat, "otherLunsOnHost", castObj.otherLunsOnHost);
            // Every converter closes with the same "[]", 1, false arguments; members are written
            // in the order of the calls above, so reordering them reorders the output.
            return finalizeObjectProcessing(stat, obj, "[]", 1, false); 
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ManNasReq; a mix of plain members and three linked members printed as chains.
    */
   public static class CnvtsComTivoliItsrmTStormServerAgentreqManNasReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                 boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ManNasReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ManNasReq castObj = (ManNasReq) obj;
            memberToStr(4, stat, "mnNetworkName", castObj.mnNetworkName);
            memberToStr(4, stat, "mnCommunityName", castObj.mnCommunityName);
            memberToStr(8, stat, "mnUserid", castObj.mnUserid);
            memberToStr(4, stat, "mnTreeName", castObj.mnTreeName);
            memberToStr(2, stat, "mnAgentID", castObj.mnAgentID);
            memberToStr(8, stat, "mnAddNas", castObj.mnAddNas);
            memberToStr(8, stat, "mnIsWindows", castObj.mnIsWindows);
            memberToStr(8, stat, "mnRejectNonRoot", castObj.mnRejectNonRoot);
            memberToStr(8, stat, "mnSkipAutoFS", castObj.mnSkipAutoFS);
            memberToStr(12, stat, "mnNasVendors", castObj.mnNasVendors);
            memberToStr(12, stat, "mnPackedCommunities", castObj.mnPackedCommunities);
            // These three linked members go through memberToStrChain rather than memberToStr,
            // which marks them as chains to be walked, not single values; swapping the call
            // changes how much of each linked structure is printed.
            memberToStrChain(12, stat, "mnLdapTree", castObj.mnLdapTree);
            memberToStrChain(12, stat, "mnFiler", castObj.mnFiler);
            memberToStrChain(12, stat, "mnCommunities", castObj.mnCommunities);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ScanDefReq, listing only its schedule and computer ids.
    */
   public static class CnvtsComTivoliItsrmTStormServerAgentreqScanDefReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ScanDefReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ScanDefReq castObj = (ScanDefReq) obj;
            memberToStr(2, stat, "scheduleID", castObj.scheduleID);
            // computerID is given level 12 here, though other converters give their computerID
            // members level 2 or 4.
            memberToStr(12, stat, "computerID", castObj.computerID);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for DeviceJobStatusRequest; no chaining.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqDeviceJobStatusRequest extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.DeviceJobStatusRequest"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof DeviceJobStatusRequest) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            DeviceJobStatusRequest castObj = (DeviceJobStatusRequest) obj;
            memberToStr(8, stat, "waitForComplete", castObj.waitForComplete);
            memberToStr(2, stat, "deviceRunID", castObj.deviceRunID);
            memberToStr(4, stat, "scheduleID", castObj.scheduleID);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiChartSettingsReq; options is the only member at level 12.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiChartSettingsReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiChartSettingsReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiChartSettingsReq castObj = (GuiChartSettingsReq) obj;
            memberToStr(2, stat, "reportId", castObj.reportId);
            memberToStr(8, stat, "reportSubtype", castObj.reportSubtype);
            memberToStr(4, stat, "chartId", castObj.chartId);
            memberToStr(8, stat, "chartSubtype", castObj.chartSubtype);
            memberToStr(8, stat, "creator", castObj.creator);
            memberToStr(4, stat, "batchId", castObj.batchId);
            memberToStr(8, stat, "reqType", castObj.reqType);
            memberToStr(12, stat, "options", castObj.options);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiInfoReq, listing the object type and its three ids.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiInfoReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiInfoReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiInfoReq castObj = (GuiInfoReq) obj;
            memberToStr(8, stat, "objectType", castObj.objectType);
            memberToStr(2, stat, "objectID", castObj.objectID);
            memberToStr(4, stat, "computerID", castObj.computerID);
            memberToStr(4, stat, "ctlrID", castObj.ctlrID);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiListReq; the id members share level 4 except computerID at 2, and the flag
    * members share level 8.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiListReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiListReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                 boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiListReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiListReq castObj = (GuiListReq) obj;
            memberToStr(8, stat, "listRequested", castObj.listRequested);
            memberToStr(2, stat, "computerID", castObj.computerID);
            memberToStr(4, stat, "controllerID", castObj.controllerID);
            memberToStr(4, stat, "diskID", castObj.diskID);
            memberToStr(4, stat, "groupID", castObj.groupID);
            memberToStr(4, stat, "rankID", castObj.rankID);
            memberToStr(4, stat, "vgID", castObj.vgID);
            memberToStr(4, stat, "qualifierID", castObj.qualifierID);
            memberToStr(8, stat, "resourceType", castObj.resourceType);
            memberToStr(8, stat, "qualifier", castObj.qualifier);
            memberToStr(8, stat, "excludeNAS", castObj.excludeNAS);
            memberToStr(8, stat, "excludeDetector", castObj.excludeDetector);
            memberToStr(8, stat, "excludeVS", castObj.excludeVS);
            memberToStr(8, stat, "getVersions", castObj.getVersions);
            memberToStr(8, stat, "excludeUnder21", castObj.excludeUnder21);
            memberToStr(8, stat, "includeUnmanaged", castObj.includeUnmanaged);
            memberToStr(8, stat, "excludeHypervisors", castObj.excludeHypervisors);
            memberToStr(4, stat, "vdiskID", castObj.vdiskID);
            memberToStr(12, stat, "qualifierObject", castObj.qualifierObject);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiMetricsReq with two members, both at level 8.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiMetricsReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiMetricsReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiMetricsReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiMetricsReq castObj = (GuiMetricsReq) obj;
            memberToStr(8, stat, "comptype", castObj.comptype);
            memberToStr(8, stat, "summ", castObj.summ);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiSavedReportReq; grr is listed last at level 12.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiSavedReportReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiSavedReportReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiSavedReportReq castObj = (GuiSavedReportReq) obj;
            memberToStr(8, stat, "creator", castObj.creator);
            memberToStr(2, stat, "ID", castObj.ID);
            memberToStr(8, stat, "enabled", castObj.enabled);
            memberToStr(8, stat, "lastModified", castObj.lastModified);
            memberToStr(8, stat, "lastModUser", castObj.lastModUser);
            memberToStr(8, stat, "productCode", castObj.productCode);
            memberToStr(12, stat, "grr", castObj.grr);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiSelectionReq; the three array and header members are at level 12, the rest
    * at 8.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiSelectionReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiSelectionReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiSelectionReq castObj = (GuiSelectionReq) obj;
            memberToStr(8, stat, "objectType", castObj.objectType);
            memberToStr(8, stat, "reportType", castObj.reportType);
            memberToStr(8, stat, "quotaType", castObj.quotaType);
            memberToStr(8, stat, "excludeDetector", castObj.excludeDetector);
            memberToStr(8, stat, "productCode", castObj.productCode);
            memberToStr(8, stat, "dbmsType", castObj.dbmsType);
            memberToStr(8, stat, "quotaMembers", castObj.quotaMembers);
            memberToStr(8, stat, "numberColumns", castObj.numberColumns);
            memberToStr(8, stat, "computerColumn", castObj.computerColumn);
            memberToStr(8, stat, "appendUserComputerColumn", castObj.appendUserComputerColumn);
            memberToStr(8, stat, "sortColumns", castObj.sortColumns);
            memberToStr(12, stat, "nameArray", castObj.nameArray);
            memberToStr(12, stat, "typeArray", castObj.typeArray);
            memberToStr(12, stat, "objectHdr", castObj.objectHdr);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for GuiUpdateReq.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqGuiUpdateReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.GuiUpdateReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys,
                                boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof GuiUpdateReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            GuiUpdateReq castObj = (GuiUpdateReq) obj;
            memberToStr(8, stat, "gurType", castObj.gurType);
            // gurDisk is printed as a chain, like the linked members of ManNasReq, while gurType
            // stays a plain member.
            memberToStrChain(12, stat, "gurDisk", castObj.gurDisk);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ListComponentReq with its report type and subtype.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqListComponentReq extends Cnvts.CnvtsBase {


      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.ListComponentReq"};
      }

      public boolean allowsChaining(Object currentObj) {
         return false;
      }

      public Object nextObjectInChain(Object currentObj) {
         return null;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ListComponentReq) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ListComponentReq castObj = (ListComponentReq) obj;
            memberToStr(8, stat, "reportType", castObj.reportType);
            memberToStr(8, stat, "reportSubtype", castObj.reportSubtype);
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

   /**
    * Converter for ReportPrefs, the one type here whose objects link to a next object through
    * rpNext.
    */
   public static class CnvtsComTivoliItsrmTStormServerGuireqReportPrefs extends Cnvts.CnvtsBase {

      public String[] getAssociatedObjectTypes() {
         return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs"};
      }

      public boolean allowsChaining(Object currentObj) {
         // Returning true here pairs with nextObjectInChain below; both must change together, or
         // the chain walk would follow a link this converter says it does not have.
         return true;
      }

      public Object nextObjectInChain(Object currentObj) {
         // The cast has no instanceof guard, so this must only be handed ReportPrefs objects; any
         // other type throws ClassCastException, and a null currentObj throws NullPointerException
         // when rpNext is read.
         return ((ReportPrefs) currentObj).rpNext;
      }

      public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
         if (obj == null) {
            return tsOnlyClassName(obj);
         } else if (obj instanceof ReportPrefs) {
            Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
            ReportPrefs castObj = (ReportPrefs) obj;
            memberToStr(8, stat, "rpType", castObj.rpType);
            // rpProfileID is the only member at level 2; the row-limit members that follow all
            // share level 8.
            memberToStr(2, stat, "rpProfileID", castObj.rpProfileID);
            memberToStr(8, stat, "rpFSMaxRows", castObj.rpFSMaxRows);
            memberToStr(8, stat, "rpFSGrpMaxRows", castObj.rpFSGrpMaxRows);
            memberToStr(8, stat, "rpDirMaxRows", castObj.rpDirMaxRows);
            memberToStr(8, stat, "rpDirGrpMaxRows", castObj.rpDirGrpMaxRows);
            memberToStr(8, stat, "rpComputerMaxRows", castObj.rpComputerMaxRows);
            memberToStr(8, stat, "rpCompGrpMaxRows", castObj.rpCompGrpMaxRows);
            memberToStr(8, stat, "rpUserMaxRows", castObj.rpUserMaxRows);
            memberToStr(8, stat, "rpGroupMaxRows", castObj.rpGroupMaxRows);
            memberToStr(8, stat, "rpDomMaxRows", castObj.rpDomMaxRows);
            memberToStr(8, stat, "rpNetMaxRows", castObj.rpNetMaxRows);
            memberToStr(8, stat, "rpQuotaMaxRows", castObj.rpQuotaMaxRows);
            memberToStr(8, stat, "rpDFMaxRows", castObj.rpDFMaxRows);
            memberToStr(8, stat, "rpTSMaxRows", castObj.rpTSMaxRows);
            memberToStr(8, stat, "rpTSGrpMaxRows", castObj.rpTSGrpMaxRows);
            memberToStr(8, stat, "rpDBMaxRows", castObj.rpDBMaxRows);
            memberToStr(8, stat, "rpINMaxRows", castObj.rpINMaxRows);
            memberToStr(8, stat, "rpTBMaxRows", castObj.rpTBMaxRows);
            memberToStr(8, stat, "rpTBGrpMaxRows", castObj.rpTBGrpMaxRows);
            // Only ReportPrefs allows chaining, so its rpNext link is emitted as a member only
            // when present, with the extra 0, 1 arguments that the other member calls never pass;
            // a null rpNext therefore adds no "rpNext" entry to the output.
            if (castObj.rpNext != null) { memberToStr(12, stat, "rpNext", castObj.rpNext, 0, 1); }
            return finalizeObjectProcessing(stat, obj, "[]", 1, false);
         } else {
            return tsOnlyClassName(obj);
         }
      }
   }

  /**
   * Renders a RespAgent for logging. Agents link through raNext, so the whole list can be walked
   * as a chain.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespAgent extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      // The type is named by a string literal, so a rename or move of RespAgent is not caught at
      // compile time. This string must stay equal to the fully qualified class name.
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespAgent"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so anything other than a RespAgent throws ClassCastException.
      // A null raNext is returned as is.
      return ((RespAgent) currentObj).raNext;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name, never an exception, so
      // a bad argument to logging cannot break the caller.
      if ((obj == null) || !(obj instanceof RespAgent)) {
        return tsOnlyClassName(obj);
      }
      // Every field below is added to this one state object in call order, so reordering the calls
      // changes the order of the logged fields.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespAgent castObj = (RespAgent) obj;
      // The first argument differs by field (2, 4, 8 or 12 are used here), so keep each field's
      // value when adding or moving a field.
      memberToStr(2, stat, "raComputerID",
                  castObj.raComputerID);
      memberToStr(8, stat, "raState",
                  castObj.raState);
      memberToStr(8, stat, "raOsType",
                  castObj.raOsType);
      memberToStr(8, stat, "raCpuArchitecture",
                  castObj.raCpuArchitecture);
      memberToStr(4, stat, "raTsName",
                  castObj.raTsName);
      memberToStr(8, stat, "raDisplayState",
                  castObj.raDisplayState);
      memberToStr(8, stat, "raDisplayOsType",
                  castObj.raDisplayOsType);
      memberToStr(8, stat, "raProductVersions",
                  castObj.raProductVersions);
      memberToStr(8, stat, "raPortNumber",
                  castObj.raPortNumber);
      memberToStr(8, stat, "raHostAddress",
                  castObj.raHostAddress);
      memberToStr(8, stat, "raTimestamp",
                  castObj.raTimestamp);
      memberToStr(8, stat, "raTimezone",
                  castObj.raTimezone);
      memberToStr(8, stat, "raConnectionErrors",
                  castObj.raConnectionErrors);
      memberToStr(8, stat, "raConsecutiveErrors",
                  castObj.raConsecutiveErrors);
      memberToStr(8, stat, "raDisplayCpuArchitecture",
                  castObj.raDisplayCpuArchitecture);
      memberToStr(4, stat, "raHostID",
                  castObj.raHostID);
      // The link is only emitted when present, and it takes the extra arguments 0 and 1 that no
      // plain field takes. This keeps a chain tail out of the output.
      if (castObj.raNext != null) {
        memberToStr(12, stat, "raNext", castObj.raNext, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespCIMOM for logging. Unlike the other converters here, it has no link to follow.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespCIMOM extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespCIMOM"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // This must stay false to match nextObjectInChain, which always returns null.
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // There is no next member, so there is never a successor.
      return null;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespCIMOM)) {
        return tsOnlyClassName(obj);
      }
      // Each field below is added to this one state object, so the order of the calls sets the
      // order of the output.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespCIMOM castObj = (RespCIMOM) obj;
      memberToStr(2, stat, "cimomID",
                  castObj.cimomID);
      memberToStr(8, stat, "serviceUrl",
                  castObj.serviceUrl);
      memberToStr(4, stat, "hiName",
                  castObj.hiName);
      memberToStr(8, stat, "description",
                  castObj.description);
      memberToStr(8, stat, "softwareLevel",
                  castObj.softwareLevel);
      memberToStr(8, stat, "cimomCategory",
                  castObj.cimomCategory);
      memberToStr(8, stat, "protocolVersion",
                  castObj.protocolVersion);
      memberToStr(8, stat, "authenticationMechanism",
                  castObj.authenticationMechanism);
      memberToStr(4, stat, "userId",
                  castObj.userId);
      memberToStr(8, stat, "trustStoreLocation",
                  castObj.trustStoreLocation);
      memberToStr(8, stat, "alias",
                  castObj.alias);
      memberToStr(8, stat, "interopSchemaNamespace",
                  castObj.interopSchemaNamespace);
      memberToStr(8, stat, "protocol",
                  castObj.protocol);
      memberToStr(4, stat, "displayName",
                  castObj.displayName);
      memberToStr(8, stat, "slpAttributes",
                  castObj.slpAttributes);
      memberToStr(8, stat, "status",
                  castObj.status);
      memberToStr(8, stat, "statusTimestamp",
                  castObj.statusTimestamp);
      memberToStr(8, stat, "managedDevicesNumber",
                  castObj.managedDevicesNumber);
      memberToStr(4, stat, "devDisplayName",
                  castObj.devDisplayName);
      memberToStr(4, stat, "devID",
                  castObj.devID);
      memberToStr(8, stat, "devCategory",
                  castObj.devCategory);
      memberToStr(8, stat, "devType",
                  castObj.devType);
      memberToStr(8, stat, "devConsolidatedStatus",
                  castObj.devConsolidatedStatus);
      memberToStr(8, stat, "devOpStatus",
                  castObj.devOpStatus);
      memberToStr(8, stat, "devVendor",
                  castObj.devVendor);
      memberToStr(8, stat, "devModel",
                  castObj.devModel);
      memberToStr(8, stat, "devSerialNumber",
                  castObj.devSerialNumber);
      memberToStr(8, stat, "devIPAddress",
                  castObj.devIPAddress);
      memberToStr(8, stat, "devCodeLevel",
                  castObj.devCodeLevel);
      memberToStr(8, stat, "devElementMgr",
                  castObj.devElementMgr);
      memberToStr(8, stat, "devLastProbeTime",
                  castObj.devLastProbeTime);
      // There is no chain member, so every field passes through the same plain call.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespConstraintViolation for logging. Violations link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespConstraintViolation
      extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespConstraintViolation) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespConstraintViolation)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespConstraintViolation castObj = (RespConstraintViolation) obj;
      // cvString1 comes before cvResourceID, the field passed with 2, so the output order is not
      // grouped by that first argument.
      memberToStr(8, stat, "cvString1",
                  castObj.cvString1);
      memberToStr(2, stat, "cvResourceID",
                  castObj.cvResourceID);
      memberToStr(8, stat, "cvConstraintCreator",
                  castObj.cvConstraintCreator);
      memberToStr(4, stat, "cvConstraintID",
                  castObj.cvConstraintID);
      memberToStr(8, stat, "cvSpaceUsed",
                  castObj.cvSpaceUsed);
      memberToStr(8, stat, "cvFSUsedSpace",
                  castObj.cvFSUsedSpace);
      memberToStr(8, stat, "cvCapacity",
                  castObj.cvCapacity);
      memberToStr(8, stat, "cvThreshold",
                  castObj.cvThreshold);
      memberToStr(8, stat, "cvTotalFiles",
                  castObj.cvTotalFiles);
      memberToStr(8, stat, "cvFirstViolated",
                  castObj.cvFirstViolated);
      memberToStr(8, stat, "cvLastViolated",
                  castObj.cvLastViolated);
      memberToStr(8, stat, "cvTimesViolated",
                  castObj.cvTimesViolated);
      memberToStr(8, stat, "cvPctOfCapacity",
                  castObj.cvPctOfCapacity);
      memberToStr(8, stat, "cvPctOfFSUsedSpace",
                  castObj.cvPctOfFSUsedSpace);
      memberToStr(8, stat, "cvPctOverQuota",
                  castObj.cvPctOverQuota);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespDirectory for logging. Directories link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespDirectory extends
      Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespDirectory"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespDirectory) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespDirectory)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespDirectory castObj = (RespDirectory) obj;
      // The size field comes before the field passed with 2. Keep this order if the output is
      // compared with older logs.
      memberToStr(8, stat, "size",
                  castObj.size);
      memberToStr(8, stat, "groupCreator",
                  castObj.groupCreator);
      memberToStr(2, stat, "computerID",
                  castObj.computerID);
      memberToStr(8, stat, "computer",
                  castObj.computer);
      memberToStr(8, stat, "filesystem",
                  castObj.filesystem);
      memberToStr(4, stat, "name",
                  castObj.name);
      memberToStr(8, stat, "owner",
                  castObj.owner);
      memberToStr(4, stat, "ownerCID",
                  castObj.ownerCID);
      memberToStr(8, stat, "OSgroup",
                  castObj.OSgroup);
      memberToStr(4, stat, "OSgroupCID",
                  castObj.OSgroupCID);
      memberToStr(8, stat, "fileCount",
                  castObj.fileCount);
      memberToStr(8, stat, "directoryCount",
                  castObj.directoryCount);
      memberToStr(8, stat, "largest",
                  castObj.largest);
      memberToStr(8, stat, "secondLargest",
                  castObj.secondLargest);
      // The range1 to range8 count and size pairs go out as separate flat fields, one call per
      // value. Adding a range means adding both calls.
      memberToStr(8, stat, "range1Count",
                  castObj.range1Count);
      memberToStr(8, stat, "range1Size",
                  castObj.range1Size);
      memberToStr(8, stat, "range2Count",
                  castObj.range2Count);
      memberToStr(8, stat, "range2Size",
                  castObj.range2Size);
      memberToStr(8, stat, "range3Count",
                  castObj.range3Count);
      memberToStr(8, stat, "range3Size",
                  castObj.range3Size);
      memberToStr(8, stat, "range4Count",
                  castObj.range4Count);
      memberToStr(8, stat, "range4Size",
                  castObj.range4Size);
      memberToStr(8, stat, "range5Count",
                  castObj.range5Count);
      memberToStr(8, stat, "range5Size",
                  castObj.range5Size);
      memberToStr(8, stat, "range6Count",
                  castObj.range6Count);
      memberToStr(8, stat, "range6Size",
                  castObj.range6Size);
      memberToStr(8, stat, "range7Count",
                  castObj.range7Count);
      memberToStr(8, stat, "range7Size",
                  castObj.range7Size);
      memberToStr(8, stat, "range8Count",
                  castObj.range8Count);
      memberToStr(8, stat, "range8Size",
                  castObj.range8Size);
      memberToStr(8, stat, "accessTime",
                  castObj.accessTime);
      memberToStr(8, stat, "modifyTime",
                  castObj.modifyTime);
      memberToStr(8, stat, "createTime",
                  castObj.createTime);
      memberToStr(8, stat, "attributes",
                  castObj.attributes);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespFile for logging. Files link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespFile extends Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespFile"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespFile) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespFile)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFile castObj = (RespFile) obj;
      // RespDirectory has the same leading fields, but here a computerName is passed with 4 in
      // place of a computer passed with 8.
      memberToStr(8, stat, "size",
                  castObj.size);
      memberToStr(8, stat, "groupCreator",
                  castObj.groupCreator);
      memberToStr(2, stat, "computerID",
                  castObj.computerID);
      memberToStr(4, stat, "computerName",
                  castObj.computerName);
      memberToStr(8, stat, "filesystem",
                  castObj.filesystem);
      memberToStr(8, stat, "path",
                  castObj.path);
      memberToStr(4, stat, "name",
                  castObj.name);
      memberToStr(8, stat, "owner",
                  castObj.owner);
      memberToStr(4, stat, "ownerCID",
                  castObj.ownerCID);
      memberToStr(4, stat, "OSgroupCID",
                  castObj.OSgroupCID);
      memberToStr(8, stat, "accessTime",
                  castObj.accessTime);
      memberToStr(8, stat, "modifyTime",
                  castObj.modifyTime);
      memberToStr(8, stat, "createTime",
                  castObj.createTime);
      memberToStr(8, stat, "logicalSize",
                  castObj.logicalSize);
      memberToStr(8, stat, "attributes",
                  castObj.attributes);
      memberToStr(8, stat, "bSupportsAB",
                  castObj.bSupportsAB);
      memberToStr(4, stat, "filesystemID",
                  castObj.filesystemID);
      memberToStr(4, stat, "ownerID",
                  castObj.ownerID);
      memberToStr(4, stat, "groupID",
                  castObj.groupID);
      memberToStr(8, stat, "scan_comp_id",
                  castObj.scan_comp_id);
      memberToStr(8, stat, "fsNameLength",
                  castObj.fsNameLength);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespFileSize for logging. Entries link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespFileSize extends
      Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespFileSize"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespFileSize) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespFileSize)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFileSize castObj = (RespFileSize) obj;
      memberToStr(2, stat, "ID",
                  castObj.ID);
      memberToStr(4, stat, "name1",
                  castObj.name1);
      memberToStr(8, stat, "fileCount",
                  castObj.fileCount);
      memberToStr(8, stat, "totalSize",
                  castObj.totalSize);
      // There are eight count and size pairs, the same layout as in RespDirectory. Keep the pairs
      // adjacent so each count sits beside its size.
      memberToStr(8, stat, "range1Count",
                  castObj.range1Count);
      memberToStr(8, stat, "range1Size",
                  castObj.range1Size);
      memberToStr(8, stat, "range2Count",
                  castObj.range2Count);
      memberToStr(8, stat, "range2Size",
                  castObj.range2Size);
      memberToStr(8, stat, "range3Count",
                  castObj.range3Count);
      memberToStr(8, stat, "range3Size",
                  castObj.range3Size);
      memberToStr(8, stat, "range4Count",
                  castObj.range4Count);
      memberToStr(8, stat, "range4Size",
                  castObj.range4Size);
      memberToStr(8, stat, "range5Count",
                  castObj.range5Count);
      memberToStr(8, stat, "range5Size",
                  castObj.range5Size);
      memberToStr(8, stat, "range6Count",
                  castObj.range6Count);
      memberToStr(8, stat, "range6Size",
                  castObj.range6Size);
      memberToStr(8, stat, "range7Count",
                  castObj.range7Count);
      memberToStr(8, stat, "range7Size",
                  castObj.range7Size);
      memberToStr(8, stat, "range8Count",
                  castObj.range8Count);
      memberToStr(8, stat, "range8Size",
                  castObj.range8Size);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

  /**
   * Renders a RespFSspace for logging. Entries link through next.
   */
  public static class CnvtsComTivoliItsrmTStormServerGuireqRespFSspace extends
      Cnvts.CnvtsBase {
    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[] {"com.syrerio.itsrm.TStorm.server.guireq.RespFSspace"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast has no type check, so any other type throws ClassCastException.
      return ((RespFSspace) currentObj).next;
    }

    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
                              Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null argument or one of another type yields only the class name.
      if ((obj == null) || !(obj instanceof RespFSspace)) {
        return tsOnlyClassName(obj);
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      RespFSspace castObj = (RespFSspace) obj;
      // Only id is passed with 2. Every other field of this type is passed with 8.
      memberToStr(2, stat, "id",
                  castObj.id);
      memberToStr(8, stat, "fs_id",
                  castObj.fs_id);
      memberToStr(8, stat, "osType",
                  castObj.osType);
      memberToStr(8, stat, "creator",
                  castObj.creator);
      memberToStr(8, stat, "capacity",
                  castObj.capacity);
      memberToStr(8, stat, "freeSpace",
                  castObj.freeSpace);
      memberToStr(8, stat, "owned_capacity",
                  castObj.owned_capacity);
      memberToStr(8, stat, "owned_freeSp",
                  castObj.owned_freeSp);
      memberToStr(8, stat, "usedSpace",
                  castObj.usedSpace);
      memberToStr(8, stat, "SCSI_capacity",
                  castObj.SCSI_capacity);
      memberToStr(8, stat, "SCSI_freespace",
                  castObj.SCSI_freespace);
      memberToStr(8, stat, "FC_capacity",
                  castObj.FC_capacity);
      memberToStr(8, stat, "FC_freespace",
                  castObj.FC_freespace);
      memberToStr(8, stat, "usedInodes",
                  castObj.usedInodes);
      memberToStr(8, stat, "freeInodes",
                  castObj.freeInodes);
      memberToStr(8, stat, "fileCount",
                  castObj.fileCount);
      memberToStr(8, stat, "directoryCount",
                  castObj.directoryCount);
      memberToStr(8, stat, "primaryDefects",
                  castObj.primaryDefects);
      memberToStr(8, stat, "grownDefects",
                  castObj.grownDefects);
      memberToStr(8, stat, "manufacturer",
                  castObj.manufacturer);
      memberToStr(8, stat, "model",
                  castObj.model);
      memberToStr(8, stat, "serialNumber",
                  castObj.serialNumber);
      memberToStr(8, stat, "flags",
                  castObj.flags);
      memberToStr(8, stat, "FC_Connected",
                  castObj.FC_Connected);
      memberToStr(8, stat, "isMapped",
                  castObj.isMapped);
      memberToStr(8, stat, "isDetectable",
                  castObj.isDetectable);
      memberToStr(8, stat, "disk_detected",
                  castObj.disk_detected);
      memberToStr(8, stat, "fsFreeSpace",
                  castObj.fsFreeSpace);
      memberToStr(8, stat, "fs_capacity",
                  castObj.fs_capacity);
      memberToStr(8, stat, "fs_FCTargetCapacity",
                  castObj.fs_FCTargetCapacity);
      memberToStr(8, stat, "overhead",
                  castObj.overhead);
      memberToStr(8, stat, "total_overhead",
                  castObj.total_overhead);
      memberToStr(8, stat, "unallocated",
                  castObj.unallocated);
      memberToStr(8, stat, "unknown",
                  castObj.unknown);
      memberToStr(8, stat, "disks",
                  castObj.disks);
      memberToStr(8, stat, "luns",
                  castObj.luns);
      memberToStr(8, stat, "lun_capacity",
                  castObj.lun_capacity);
      memberToStr(8, stat, "backend_capacity",
                  castObj.backend_capacity);
      memberToStr(8, stat, "physical_disk_capacity",
                  castObj.physical_disk_capacity);
      memberToStr(8, stat, "cache",
                  castObj.cache);
      memberToStr(8, stat, "firmware",
                  castObj.firmware);
      memberToStr(8, stat, "vs_capacity",
                  castObj.vs_capacity);
      memberToStr(8, stat, "vs_freespace",
                  castObj.vs_freespace);
      memberToStr(8, stat, "dg_freecap",
                  castObj.dg_freecap);
      memberToStr(8, stat, "disk_assigned_capacity",
                  castObj.disk_assigned_capacity);
      memberToStr(8, stat, "disk_unassigned_capacity",
                  castObj.disk_unassigned_capacity);
      memberToStr(8, stat, "disk_total_formatted_free_space",
                  castObj.disk_total_formatted_free_space);
      memberToStr(8, stat, "zos_lun_capacity",
                  castObj.zos_lun_capacity);
      memberToStr(8, stat, "open_sys_lun_capacity",
                  castObj.open_sys_lun_capacity);
      memberToStr(8, stat, "FSDetectable",
                  castObj.FSDetectable);
      memberToStr(8, stat, "isVirtualized",
                  castObj.isVirtualized);
      memberToStr(8, stat, "inodePercent",
                  castObj.inodePercent);
      memberToStr(8, stat, "spacePercent",
                  castObj.spacePercent);
      // The link is only emitted when non-null, with the extra arguments 0 and 1.
      if (castObj.next != null) {
        memberToStr(12, stat, "next", castObj.next, 0, 1);
      }
      // Every converter finishes with the same arguments, "[]", 1 and false, so the output stays
      // uniform across these types.
      return finalizeObjectProcessing(stat, obj, "[]", 1, false);
    }

  }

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
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			// Any object that is not a RespSubsystemPerformance, including null, is reduced to
			// what tsOnlyClassName gives back, before a PartialState is built.
			if (obj == null || !(obj instanceof RespSubsystemPerformance)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespSubsystemPerformance castObj = (RespSubsystemPerformance) obj;
			
			// Keep the first numeric argument paired with the field it was written for when adding
			// or moving a line, since each field keeps its own value here.
			memberToStr(4, stat, "subsystemId", castObj.subsystemId);
			memberToStr(2, stat, "componentId", castObj.componentId);
			memberToStr(8, stat, "time", castObj.time);
			memberToStr(8, stat, "interval", castObj.interval);
			memberToStr(8, stat, "cacheHoldingTime", castObj.cacheHoldingTime);
			memberToStr(8, stat, "backendReadTxSize", castObj.backendReadTxSize);
			memberToStr(8, stat, "backendWriteTxSize", castObj.backendWriteTxSize);
			memberToStr(8, stat, "overallBackendTxSize", castObj.overallBackendTxSize);
			memberToStr(8, stat, "backendReadDataRate", castObj.backendReadDataRate);
			memberToStr(8, stat, "backendWriteDataRate", castObj.backendWriteDataRate);
			memberToStr(8, stat, "overallBackendDataRate", castObj.overallBackendDataRate);
			memberToStr(8, stat, "backendReadIORate", castObj.backendReadIORate);
			memberToStr(8, stat, "backendWriteIORate", castObj.backendWriteIORate);
			memberToStr(8, stat, "overallBackendIORate", castObj.overallBackendIORate);
			memberToStr(8, stat, "backendReadResponseRate", castObj.backendReadResponseRate);
			memberToStr(8, stat, "backendWriteResponseRate", castObj.backendWriteResponseRate);
			memberToStr(8, stat, "overallBackendResponseRate", castObj.overallBackendResponseRate);
			memberToStr(8, stat, "readTxSize", castObj.readTxSize);
			memberToStr(8, stat, "writeTxSize", castObj.writeTxSize);
			memberToStr(8, stat, "overallTxSize", castObj.overallTxSize);
			memberToStr(8, stat, "readDataRate", castObj.readDataRate);
			memberToStr(8, stat, "writeDataRate", castObj.writeDataRate);
			memberToStr(8, stat, "overallDataRate", castObj.overallDataRate);
			memberToStr(8, stat, "readIORate", castObj.readIORate);
			memberToStr(8, stat, "writeIORate", castObj.writeIORate);
			memberToStr(8, stat, "overallIORate", castObj.overallIORate);
			memberToStr(8, stat, "normalReadIORate", castObj.normalReadIORate);
			memberToStr(8, stat, "normalWriteIORate", castObj.normalWriteIORate);
			memberToStr(8, stat, "totalNormalIORate", castObj.totalNormalIORate);
			memberToStr(8, stat, "sequentialReadIORate", castObj.sequentialReadIORate);
			memberToStr(8, stat, "sequentialWriteIORate", castObj.sequentialWriteIORate);
			memberToStr(8, stat, "sequentialNormalIORate", castObj.sequentialNormalIORate);
			memberToStr(8, stat, "overallReadCache", castObj.overallReadCache);
			memberToStr(8, stat, "overallWriteCache", castObj.overallWriteCache);
			memberToStr(8, stat, "overallTotalCache", castObj.overallTotalCache);
			memberToStr(8, stat, "normalReadCache", castObj.normalReadCache);
			memberToStr(8, stat, "normalWriteCache", castObj.normalWriteCache);
			memberToStr(8, stat, "totalNormalCache", castObj.totalNormalCache);
			memberToStr(8, stat, "sequentialReadCache", castObj.sequentialReadCache);
			memberToStr(8, stat, "sequentialWriteCache", castObj.sequentialWriteCache);
			memberToStr(8, stat, "totalsequentialCache", castObj.totalsequentialCache);
			memberToStr(8, stat, "readResponseTime", castObj.readResponseTime);
			memberToStr(8, stat, "writeResponseTime", castObj.writeResponseTime);
			memberToStr(8, stat, "overallResponseTime", castObj.overallResponseTime);
			memberToStr(8, stat, "nvsFull", castObj.nvsFull);
			memberToStr(8, stat, "sendOpsRate", castObj.sendOpsRate);
			memberToStr(8, stat, "receiveOpsRate", castObj.receiveOpsRate);
			memberToStr(8, stat, "totalOpsRate", castObj.totalOpsRate);
			memberToStr(8, stat, "sendDataRate", castObj.sendDataRate);
			memberToStr(8, stat, "receiveDataRate", castObj.receiveDataRate);
			memberToStr(8, stat, "totalDataRate", castObj.totalDataRate);
			memberToStr(8, stat, "sendResponseTime", castObj.sendResponseTime);
			memberToStr(8, stat, "receiveResponseTime", castObj.receiveResponseTime);
			memberToStr(8, stat, "totalResponseTime", castObj.totalResponseTime);
			memberToStr(8, stat, "sendTxSize", castObj.sendTxSize);
			memberToStr(8, stat, "receiveTxSize", castObj.receiveTxSize);
			memberToStr(8, stat, "totalTxSize", castObj.totalTxSize);
			memberToStr(4, stat, "crID", castObj.crID);
			
			// Every converter in this file finishes with the same arguments, so output from these
			// types stays uniform; changing them here alone would make this type differ from the
			// rest.
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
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

	public static class CnvtsComTivoliItsrmTStormServerGuireqRespUserAsset extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset"};
		}
		
		/**
		 * Always true, so a caller may ask for the next object on any instance; the end of the
		 * chain is shown by nextObjectInChain returning null, not by this method.
		 */
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		/**
		 * The argument must be a RespUserAsset, because the cast throws ClassCastException for any
		 * other type; it returns null at the end of the chain, which is what stops the walk.
		 */
		public Object nextObjectInChain(Object currentObj) {
			// The chain follows the public next field directly, so a list that loops back on
			// itself keeps returning objects; any guard against that has to come from the caller
			// or from the traversal list.
			return ((RespUserAsset)currentObj).next;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			// An object of any other type, or null, yields only what tsOnlyClassName returns and
			// no field output, so a converter registered for the wrong type degrades quietly
			// instead of throwing on the cast below.
			if (obj == null || !(obj instanceof RespUserAsset)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespUserAsset castObj = (RespUserAsset) obj;
			
			memberToStr(2, stat, "userID", castObj.userID);
			memberToStr(4, stat, "name", castObj.name);
			memberToStr(4, stat, "computerID", castObj.computerID);
			memberToStr(8, stat, "sidType", castObj.sidType);
			memberToStr(4, stat, "fullName", castObj.fullName);
			memberToStr(8, stat, "hasSpace", castObj.hasSpace);
			memberToStr(8, stat, "hasOracleSpace", castObj.hasOracleSpace);
			memberToStr(8, stat, "hasSqlServerSpace", castObj.hasSqlServerSpace);
			memberToStr(8, stat, "hasSybaseSpace", castObj.hasSybaseSpace);
			memberToStr(8, stat, "hasUdbSpace", castObj.hasUdbSpace);
			memberToStr(8, stat, "discoveredTime", castObj.discoveredTime);
			// The next link is handed on only when it is present, so a chain ends without an empty
			// "next" entry; the two extra arguments are passed only for this chained member.
			if (castObj.next != null) memberToStr(12, stat, "next", castObj.next, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqRespUserAssetSpace extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespUserAssetSpace"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The argument must be a RespUserAssetSpace, otherwise the cast throws
			// ClassCastException.
			return ((RespUserAssetSpace)currentObj).next;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof RespUserAssetSpace)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespUserAssetSpace castObj = (RespUserAssetSpace) obj;
			
			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(4, stat, "name", castObj.name);
			memberToStr(8, stat, "totalSize", castObj.totalSize);
			// The next link is passed only when it is set, which keeps the last element in a chain
			// from adding a "next" entry.
			if (castObj.next != null) memberToStr(12, stat, "next", castObj.next, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqRespUserSpace extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The argument must be a RespUserSpace; null is returned once the last element is
			// reached.
			return ((RespUserSpace)currentObj).next;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof RespUserSpace)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespUserSpace castObj = (RespUserSpace) obj;
			
			memberToStr(2, stat, "id", castObj.id);
			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(4, stat, "userID", castObj.userID);
			memberToStr(4, stat, "userName", castObj.userName);
			memberToStr(8, stat, "fileCount", castObj.fileCount);
			memberToStr(8, stat, "directoryCount", castObj.directoryCount);
			memberToStr(8, stat, "totalSize", castObj.totalSize);
			memberToStr(8, stat, "largestSize", castObj.largestSize);
			memberToStr(8, stat, "secondLargestSize", castObj.secondLargestSize);
			memberToStr(8, stat, "timeStamp", castObj.timeStamp);
			memberToStr(8, stat, "histType", castObj.histType);
			memberToStr(8, stat, "accumCount", castObj.accumCount);
			memberToStr(4, stat, "quotaID", castObj.quotaID);
			memberToStr(8, stat, "quotaCreator", castObj.quotaCreator);
			memberToStr(4, stat, "quotaName", castObj.quotaName);
			memberToStr(8, stat, "quotaType", castObj.quotaType);
			memberToStr(8, stat, "quotaThreshold", castObj.quotaThreshold);
			memberToStr(4, stat, "quotaStatisticID", castObj.quotaStatisticID);
			if (castObj.next != null) memberToStr(12, stat, "next", castObj.next, 0, 1);
			// Unlike next, counts and sizes are passed even when null, so their entries always
			// appear and null handling is left to memberToStr.
			memberToStr(12, stat, "counts", castObj.counts);
			memberToStr(12, stat, "sizes", castObj.sizes);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqSampleReq extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.SampleReq"};
		}
		
		/**
		 * SampleReq has no link to follow, so chaining is refused and nextObjectInChain always
		 * returns null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof SampleReq)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SampleReq castObj = (SampleReq) obj;
			
			memberToStr(8, stat, "dataMember1", castObj.dataMember1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerGuireqSelectionObjectBean extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean"};
		}
		
		/**
		 * SelectionObjectBean has no link to follow, so chaining is refused and nextObjectInChain
		 * always returns null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof SelectionObjectBean)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SelectionObjectBean castObj = (SelectionObjectBean) obj;
			
			// Both arrays are handed over unconditionally, even when null, leaving the handling of
			// empty or null arrays to memberToStr.
			memberToStr(12, stat, "intIDArray", castObj.intIDArray);
			memberToStr(12, stat, "stringIDArray", castObj.stringIDArray);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerSvpAggregation extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.svp.Aggregation"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The argument must be an Aggregation or a subclass of it; the cast rejects any other
			// type with ClassCastException.
			return ((Aggregation)currentObj).agNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof Aggregation)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			Aggregation castObj = (Aggregation) obj;
			
			memberToStr(2, stat, "agResourceID", castObj.agResourceID);
			memberToStr(8, stat, "agUpdated", castObj.agUpdated);
			// agNext is only handed on when set, so the end of the aggregation chain adds no
			// entry.
			if (castObj.agNext != null) memberToStr(12, stat, "agNext", castObj.agNext, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerSvpSummaryAggregation extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The cast requires a SummaryAggregation, so an Aggregation of another kind passed
			// here throws ClassCastException even though it has the same agNext link.
			return ((SummaryAggregation)currentObj).agNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof SummaryAggregation)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SummaryAggregation castObj = (SummaryAggregation) obj;
			
			memberToStr(2, stat, "agResourceID", castObj.agResourceID);
			memberToStr(8, stat, "agUpdated", castObj.agUpdated);
			memberToStr(8, stat, "agFileCount", castObj.agFileCount);
			memberToStr(8, stat, "agTotalSize", castObj.agTotalSize);
			memberToStr(8, stat, "agFreeSpace", castObj.agFreeSpace);
			memberToStr(8, stat, "agUsedSpace", castObj.agUsedSpace);
			// As in the other chained types, a null agNext is skipped rather than printed.
			if (castObj.agNext != null) memberToStr(12, stat, "agNext", castObj.agNext, 0, 1);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormServerSvpTimeDistAggregation extends Cnvts.CnvtsBase {
		
		public String[] getAssociatedObjectTypes() {
			return new String[]{"com.syrerio.itsrm.TStorm.server.svp.TimeDistAggregation"};
		}
		
		public boolean allowsChaining(Object currentObj) {
			return true;
		}
		
		public Object nextObjectInChain(Object currentObj) {
			// The cast requires a TimeDistAggregation; null marks the end of the chain.
			return ((TimeDistAggregation)currentObj).agNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			
			if (obj == null || !(obj instanceof TimeDistAggregation)) return tsOnlyClassName(obj);
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			TimeDistAggregation castObj = (TimeDistAggregation) obj;
			
			memberToStr(2, stat, "agResourceID", castObj.agResourceID);
			memberToStr(8, stat, "agUpdated", castObj.agUpdated);
			if (castObj.agNext != null) memberToStr(12, stat, "agNext", castObj.agNext, 0, 1);
			// agCounts and agSizes are passed even when null, so they always get an entry, while
			// agNext above does not.
			memberToStr(12, stat, "agCounts", castObj.agCounts);
			memberToStr(12, stat, "agSizes", castObj.agSizes);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

}
