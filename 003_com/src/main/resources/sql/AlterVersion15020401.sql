minimumBuild = 20141202-0550
# The statements that bring a repository of an earlier version to 5.2.4.1, the current one
# (SoftwareVersion); the installer records the version of the last file that it runs, and an
# upgrade of a repository of this version needs its build to be this minimumBuild or later.
# AutoIdentifier counts id types up to 19: the row of type 19 where the repository lacks it.
insert into T_IDENTIFIER (ID_TYPE, IDENTIFIER) select 19, 1 from SYSIBM.SYSDUMMY1
  where not exists (select 1 from T_IDENTIFIER where ID_TYPE = 19)
;
# The alert log's top level names (TAlertLog) and the thin provisioning profiles
# (ThinProvisioningProfileDBHelper); a repository that has them (a new one) keeps them. The table
# that stood for the view T_VIEW_FS_NOTHYP goes, the view files make the view.
alter table T_ALERT_LOG add column TOPLEVEL_NAME varchar(4000)
;
create table T_RES_THIN_PROVISIONING_PROFILE (
  PROFILE_ID integer not null primary key,
  NAME varchar(4000),
  "desc" varchar(4000),
  OVER_ALLOCATION_BOUND integer
)
;
create table T_RES_THIN_PROVISIONING_PROFILE2SUBSYSTEM (
  PROFILE_ID integer not null,
  SUBSYSTEM_TYPE varchar(254)
)
;
drop table T_VIEW_FS_NOTHYP
;
# The basic inventory's entitlements in the types that it writes them with (no row could be written
# in the earlier ones)
drop table T_RES_DEVICE_ENTITLEMENT
;
create table T_RES_DEVICE_ENTITLEMENT (
  CONTRACT_TYPE varchar(254),
  DEVICE_ID integer,
  DEVICE_TYPE smallint,
  EXPIRATION_DATE timestamp,
  RESOURCE_TYPE smallint,
  UPDATED_AT timestamp
)
;
# The predefined rows that the GUI's screens read, where the repository lacks them (as
# InstallCommon.sql installs them): the jobs of Administrative Services and the one row of the
# configuration history settings.
insert into T_SCHEDULE (SCHEDULE_ID, CREATOR, NAME, DESCRIPTION, JOB_TYPE, TIMEZONE)
  select ID, 'TPCUser', NAME, DESCRIPTION, JOB_TYPE, ' ' from (values
    (100, 'SQL_NAME_DISCOVERY', 'SQL_DESC_DISCOVERY_SCHEDULE', '6'),
    (101, 'SQL_NAME_AGGREGATOR', 'SQL_DESC_HISTORY_SCHEDOLE', '5'),
    (110, 'SQL_NAME_CIMOM_DISCOVERY', 'SQL_DESC_CIMOM_DISCOVERY_SCHEDULE', 'J'),
    (111, 'SQL_NAME_SNMP_DISCOVERY', 'SQL_DESC_SNMP_DISCOVERY_SCHEDULE', 'K'),
    (121, 'SQL_NAME_VMWARE_DISCOVERY', 'SQL_DESC_VMWARE_DISCOVERY_SCHEDULE', 'Y'))
    as JOB (ID, NAME, DESCRIPTION, JOB_TYPE)
  where not exists (select 1 from T_SCHEDULE where SCHEDULE_ID = JOB.ID)
;
insert into T_CHANGE_ROVER_SETTINGS (UPDATE_TIMESTAMP, CR_SERVICE_ENABLED, DEL_SNAPSHOT_ENABLED,
  DELTA_GENERATION_FREQUENCY, DELTA_RETENTION_INTERVAL_DAYS)
  select current timestamp, 0, 1, 12, 14 from SYSIBM.SYSDUMMY1
  where not exists (select 1 from T_CHANGE_ROVER_SETTINGS)
;
