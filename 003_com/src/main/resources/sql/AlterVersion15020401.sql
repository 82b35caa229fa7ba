minimumBuild = 20141202-0550
# The statements that bring a repository of an earlier version to 5.2.4.1, the current one
# (SoftwareVersion); the installer records the version of the last file that it runs, and an
# upgrade of a repository of this version needs its build to be this minimumBuild or later.
# AutoIdentifier counts id types up to 19: the row of type 19 where the repository lacks it.
insert into T_IDENTIFIER (ID_TYPE, IDENTIFIER) select 19, 1 from SYSIBM.SYSDUMMY1
  where not exists (select 1 from T_IDENTIFIER where ID_TYPE = 19)
;
