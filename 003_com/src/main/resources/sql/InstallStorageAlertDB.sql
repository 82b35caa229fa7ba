sqlcount = 20
# Tables of the monitoring of databases (instances, databases, table spaces, tables).

create table T_RES_ARCH_LOG_DIR (
  FILE_SIZE integer,
  FAILURE_TIME timestamp,
  DIRECTORY_ID integer,
  DEST_ID integer,
  STATUS varchar(254),
  DATABASE_ID integer,
  FILE_COUNT integer,
  FILESYSTEM_ID integer,
  NAME varchar(4000)
)
;
create table T_RES_CONTROLFILE (
  DATABASE_ID integer,
  FILE_SIZE integer,
  CONTROLFILE_ID integer,
  NAME varchar(4000),
  FILESYSTEM_ID integer
)
;
create table T_RES_DATABASE (
  DISCOVER_TIME timestamp,
  GROUP_ID integer,
  DBID decimal(31,0),
  TABLESPACES integer,
  CAPACITY decimal(31,0),
  STATUS varchar(254),
  REMOVE_TIME timestamp,
  LOGFILES smallint,
  BLOCK_SIZE integer,
  RDBMS_ID integer,
  NAME varchar(4000),
  TOTAL_SIZE decimal(31,0),
  DATABASE_ID integer,
  LOGFREESP decimal(31,0),
  OWNER_ID integer,
  CREATE_TIME timestamp,
  MAX_LOGFILES smallint,
  MIRROR_SIZE decimal(31,0),
  MAX_DATAFILES integer,
  DATAFILES integer,
  FREESPACE decimal(31,0),
  LOG_MODE varchar(254),
  DBMS_TYPE varchar(254),
  MAX_INSTANCES smallint,
  LOG_SIZE decimal(31,0),
  LOG_ONLY_SIZE decimal(31,0)
)
;
create table T_RES_DATABASE_HEALTH (
  CAPACITY bigint,
  TIME double precision,
  USED_CAPACITY bigint
)
;
create table T_RES_DATAFILE (
  DISCOVER_TIME timestamp,
  OID integer,
  STATUS varchar(254),
  MIN_FREE_EXTENT integer,
  NAME varchar(4000),
  FREE_EXTENTS integer,
  TOTAL_SIZE decimal(31,0),
  FILE_ID integer,
  FILESYSTEM_ID integer,
  MAX_FREE_EXTENT integer,
  MAX_SIZE decimal(31,0),
  CREATE_TIME timestamp,
  FILE_TYPE varchar(254),
  AUTOEXTEND varchar(254),
  TABLESPACE_ID integer,
  FREESPACE decimal(31,0),
  DBMS_TYPE varchar(254),
  COALESCED_EXTENTS integer
)
;
create table T_RES_DBDEVICE (
  DISCOVER_TIME timestamp,
  MIRROR_NAME varchar(4000),
  LOW integer,
  CAPACITY decimal(31,0),
  MIRROR_CAPACITY decimal(31,0),
  STATUS smallint,
  REMOVED_TIME timestamp,
  RDBMS_ID integer,
  NAME varchar(4000),
  FILESYSTEM_NAME varchar(4000),
  FILESYSTEM_ID integer,
  DEVICE_ID integer,
  FILE_TYPE varchar(254),
  MIRROR_FS_TYPE varchar(254),
  FRAGMENTS integer,
  HIGH integer,
  FREESPACE decimal(31,0),
  MIRROR_FS_ID integer
)
;
create table T_RES_LOGFILE (
  MAX_SIZE integer,
  DBMS_TYPE varchar(254),
  DATABASE_ID integer,
  GROWTH integer,
  PERCENT_GROWTH varchar(254),
  TOTAL_SIZE integer,
  LOGFILE_ID integer,
  AUTOEXTEND varchar(254),
  FILE_TYPE varchar(254),
  FILESYSTEM_ID integer,
  GROUP_ID integer,
  NAME varchar(4000)
)
;
create table T_RES_LOG_GROUP (
  LOG_SIZE integer,
  STATUS varchar(254),
  DATABASE_ID integer,
  ID integer,
  ARCHIVED varchar(254),
  SEQUENCE integer,
  GROUP_ID integer,
  DBMS_TYPE varchar(254)
)
;
create table T_RES_RDBMS (
  LAST_START_TIME timestamp,
  RDBMS_NAME varchar(4000),
  RDBMS_PORT integer,
  JDBC_DRIVER varchar(4000),
  LAST_PROBE_TIME timestamp,
  RDBMS_ID integer,
  PROBE_STATUS varchar(254),
  COMPUTER_ID integer,
  RDBMS_TYPE varchar(254),
  RDBMS_VERSION varchar(4000),
  RDBMS_LOGIN varchar(4000),
  RDBMS_HOME varchar(4000),
  SCANNING_COMP_ID integer,
  RDBMS_PASSWORD varchar(4000),
  RDBMS_HOST varchar(4000)
)
;
create table T_RES_STAT_DIR (
  DIR_GROUP_ID integer,
  DIRECTORY_ID integer,
  RES_DIRECTORY_ID integer
)
;
create table T_RES_TABLESPACE (
  LOGGING varchar(254),
  FREESPACE decimal(31,0),
  MIN_EXTENTS integer,
  REMOVED_TIME timestamp,
  OTHER_COUNT integer,
  TEMPORARY_TS varchar(254),
  MIRROR_SIZE decimal(31,0),
  DATA_FILES smallint,
  SCAN_TIME timestamp,
  STATUS varchar(254),
  DISCOVER_TIME timestamp,
  FREE_EXTENTS integer,
  PCT_INCREASE smallint,
  LOG_SIZE decimal(31,0),
  OID integer,
  TABLE_COUNT integer,
  NEXT_EXTENT integer,
  LAST_DUMP_TIME timestamp,
  UNUSED_SPACE decimal(31,0),
  MIN_FREE_EXTENT integer,
  DBMS_TYPE varchar(254),
  TOTAL_SIZE decimal(31,0),
  GROUP_ID integer,
  COALESCED_EXTENTS integer,
  TABLESPACE_ID integer,
  INDEX_COUNT integer,
  NAME varchar(4000),
  INITIAL_EXTENT integer,
  BLOCK_SIZE integer,
  MAX_EXTENTS integer,
  MAX_FREE_EXTENT integer,
  LOGFREESP decimal(31,0),
  DATABASE_ID integer,
  MIN_EXTENT_SIZE integer,
  OWNER_ID integer,
  LOG_ONLY_SIZE decimal(31,0)
)
;
create table T_RES_TABLE_FILTER (
  DATABASE_ID integer,
  TABLE_DB varchar(4000),
  GROUP_ID integer,
  COMPUTER_ID integer,
  TABLE_NAME varchar(4000),
  FILTER_ID integer,
  TABLE_CREATOR varchar(4000)
)
;
create table T_STAT_DB_SUMMARY (
  INDEX_COUNT integer,
  FREELIST_BLOCKS decimal(31,0),
  TABLESPACE_ID integer,
  TABLE_COUNT integer,
  OTHER_COUNT integer,
  STATISTIC_ID integer,
  UNUSED_SPACE decimal(31,0),
  TOTAL_SIZE decimal(31,0)
)
;
create table T_STAT_DB_SUM_HIST (
  OBJECT_COUNT decimal(31,0),
  STATISTIC_ID integer,
  ACCUM_COUNT smallint,
  STATISTIC_TYPE varchar(254),
  STATISTIC_TIME timestamp,
  OBJECT_ID integer,
  UNUSED_SPACE decimal(31,0),
  TOTAL_SIZE decimal(31,0)
)
;
create table T_STAT_DEP_TABLE (
  AVG_FREE_SPACE integer,
  USER_STATS varchar(254),
  MAX_TRANSACTIONS smallint,
  AVG_FREELIST_SP integer,
  PCT_USED smallint,
  CHAINED_ROW_COUNT decimal(31,0),
  SEGMENT_OID integer,
  partition varchar(4000),
  AVG_ROW_LENGTH integer,
  ANALYZE_TIME timestamp,
  ROW_COUNT decimal(31,0),
  INI_TRANSACTIONS smallint,
  TABLE_ID integer,
  PCT_FREE smallint
)
;
create table T_STAT_SCAN_SPOOR (
  SCHEDULE_ID integer,
  DIR_GROUP_ID integer,
  STATISTIC_ID integer,
  FILESYSTEM_ID integer
)
;
create table T_STAT_SEGMENT (
  INITIAL_EXTENT integer,
  OID integer,
  NEXT_EXTENT integer,
  UNUSED_SPACE decimal(31,0),
  PCT_INCREASE smallint,
  CREATOR_ID integer,
  MAX_EXTENTS integer,
  partition varchar(4000),
  NAME varchar(4000),
  TOTAL_SIZE decimal(31,0),
  EXTENTS integer,
  STATISTIC_TYPE varchar(254),
  STATISTIC_ID integer,
  PARENT_CREATOR_ID integer,
  PARENT_NAME varchar(4000),
  MIN_EXTENTS integer,
  TABLESPACE_ID integer,
  SEGMENT_TYPE smallint,
  PARENT_TYPE varchar(254),
  TABLESPACE varchar(4000),
  FREELIST_GROUPS smallint,
  FREELIST_BLOCKS integer
)
;
create table T_STAT_SIZE_DIST (
  RANGE6_SIZE decimal(31,0),
  RANGE7_SIZE decimal(31,0),
  RANGE5_COUNT integer,
  RANGE4_COUNT integer,
  RANGE3_COUNT integer,
  RANGE8_SIZE decimal(31,0),
  RANGE1_SIZE decimal(31,0),
  FILESYSTEM_ID integer,
  STATISTIC_ID integer,
  RANGE2_SIZE decimal(31,0),
  RANGE7_COUNT integer,
  RANGE6_COUNT integer,
  RANGE3_SIZE decimal(31,0),
  RANGE4_SIZE decimal(31,0),
  RANGE2_COUNT integer,
  RANGE1_COUNT integer,
  RANGE5_SIZE decimal(31,0),
  RANGE8_COUNT integer
)
;
create table T_STAT_TABLE (
  INITIAL_EXTENT integer,
  PCT_USED smallint,
  CHAINED_ROW_COUNT decimal(31,0),
  NEXT_EXTENT integer,
  REMOVED_TIME timestamp,
  DISCOVERED_TIME timestamp,
  UNUSED_SPACE decimal(31,0),
  PCT_INCREASE smallint,
  CREATOR_ID integer,
  MAX_EXTENTS integer,
  PCT_FREE smallint,
  NAME varchar(4000),
  SEGMENTS smallint,
  TOTAL_SIZE decimal(31,0),
  MAX_TRANSACTIONS smallint,
  INDEXES smallint,
  EXTENTS integer,
  STATISTIC_TYPE varchar(254),
  STATISTIC_ID integer,
  PARTITIONS smallint,
  TABLE_TYPE varchar(254),
  INDEX_SIZE decimal(31,0),
  AVG_FREELIST_SP integer,
  AVG_FREE_SPACE integer,
  AVG_ROW_LENGTH integer,
  MIN_EXTENTS integer,
  ROW_COUNT decimal(31,0),
  TABLESPACE_ID integer,
  INI_TRANSACTIONS smallint,
  ANALYZE_TIME timestamp,
  FREELIST_BLOCKS integer,
  USER_STATS varchar(254),
  NUMBER_ANALYZED smallint
)
;
create table T_STAT_USER_HIST (
  USER_ID integer,
  STATISTIC_ID integer,
  ACCUM_COUNT smallint,
  STATISTIC_TYPE varchar(254),
  STATISTIC_TIME timestamp,
  FILE_COUNT decimal(31,0),
  TOTAL_SIZE decimal(31,0),
  FILESYSTEM_ID integer
)
;
