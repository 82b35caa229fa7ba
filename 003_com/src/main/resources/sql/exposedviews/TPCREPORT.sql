sqlcount = 10
# The exposed views that the Systems Director plug-ins read (004's mktpcadvdisc): the servers that
# the Data server registers, the Device server by its type 1.
create schema if not exists TPCREPORT
;
create view TPCREPORT.TPC_SERVER as
  select SERVER_NAME, PORT_NUMBER, case SERVER_TYPE when 1 then 'Device Server' end as SERVER_TYPE
  from T_RES_SERVER
;
# 010's extended discovery: the storage systems, their pools (PRIMORDIAL 'True'/'False'), volumes
# (RAID_LEVEL the volume's RAID level as a number, -1 unknown; BACKEND_DISK_ID the virtualizer's
# extent that the volume backs), back-end disks (the storage extents, SPACE in bytes), the disks of
# each pool's extents, disk drives (SPACE in bytes) and the storage resource groups with their members.
create view TPCREPORT.STORAGESUBSYSTEM as
  select SUBSYSTEM_ID from T_RES_STORAGE_SUBSYSTEM
;
create view TPCREPORT.STORAGEPOOL as
  select POOL_ID, SUBSYSTEM_ID, DISPLAY_NAME, INSTANCE_ID,
    case PRIMORDIAL when 1 then 'True' else 'False' end as PRIMORDIAL
  from T_RES_STORAGE_POOL
;
create view TPCREPORT.STORAGEVOLUME as
  select NAME, DISPLAY_NAME, UNIQUE_ID, SERIAL_NUMBER, REDUNDANCY as RAID_LEVEL, MDISK_ID as BACKEND_DISK_ID
  from T_RES_STORAGE_VOLUME
;
create view TPCREPORT.BACKENDDISK as
  select STORAGE_EXTENT_ID, SUBSYSTEM_ID, POOL_ID, DEVICE_ID, ELEMENT_NAME, DISPLAY_NAME, TOTAL_CAPACITY*512 as SPACE
  from T_RES_STORAGE_EXTENT
;
create view TPCREPORT.STORAGEEXTENT as
  select E.POOL_ID, D.DEVICE_ID
  from T_RES_STORAGE_EXTENT E, T_RES_PHYSICALVOLUME2EXTENT DE, T_RES_PHYSICAL_VOLUME D
  where DE.STORAGE_EXTENT_ID = E.STORAGE_EXTENT_ID and D.PHYSICAL_VOLUME_ID = DE.PHYSICAL_VOLUME_ID
;
create view TPCREPORT.DISKDRIVE as
  select SUBSYSTEM_ID, DEVICE_ID, CAPACITY*512 as SPACE, case DETECTABLE when 1 then 'True' else 'False' end as DETECTABLE
  from T_RES_PHYSICAL_VOLUME
;
create view TPCREPORT.TPC_GROUP as
  select GROUP_ID, NAME, case when GROUP_TYPE = 179 and FLAGS = 0 then 'StorageResourceGroup' end as GROUP_TYPE
  from T_GROUP
;
create view TPCREPORT.TPC_GROUP2ENTITY as
  select GROUP_ID, RESOURCE_ID as ENTITY_ID from T_GROUP2RES
;
