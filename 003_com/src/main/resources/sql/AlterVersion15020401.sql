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
