/*
 * Holds string constants that name the XML elements and fields used when scans are exchanged, so
 * the side that writes a tag and the side that reads it spell it the same way. The class has no
 * state and no methods, and every constant is a compile-time String. Java copies such constants
 * into each class that uses them, so changing a value means recompiling those classes too.
 * Constants come in blocks: an element name, such as MonDirSpec, CuStatDef or FileAttributes,
 * followed by its field names, which share a short lowercase prefix.
 */
package com.syrerio.itsrm.TStorm.common;

/**
 * This define tags in XML when server send scans to the Agent.
 */
public class ScanXMLTags {
	/**
	 * Stands on its own, outside the prefixed blocks below. The class records no nesting, so which
	 * element a tag sits inside is decided by the code that builds or reads the XML.
	 */
	public static final String HEADER = "Header";

	/**
	 * AgentScan block; its field values use the as prefix, which differs from the constant names
	 * (asJobName for JOB_NAME).
	 */
	public static final String AGENT_SCAN = "AgentScan";
	public static final String JOB_NAME = "asJobName";
	public static final String AS_COMP_ID = "asScanningCompID";

	/**
	 * MonDirSpec block. mdsPath and mdsMaskedPath are separate tags, so a reader looks each one up
	 * by its own name rather than by a shared stem.
	 */
	public static final String MDS = "MonDirSpec";
	public static final String MDS_ID = "mdsID";
	public static final String MDS_GROUP_ID = "mdsGroupID";
	public static final String MDS_COMP_ID = "mdsComputerID";
	public static final String MDS_PATH = "mdsPath";
	public static final String MDS_MASKED_PATH = "mdsMaskedPath";

	/**
	 * CuStatDef block, the largest here. These constants give names only; the form of each
	 * element's content is set by the code that writes it.
	 */
	public static final String SD = "CuStatDef";
	public static final String SD_ID = "sdID";
	public static final String SD_ALERT_ID = "sdAlertID";
	public static final String SD_CREATOR = "sdCreator";
	public static final String SD_NAME = "sdName";
	public static final String SD_DESC = "sdDescription";
	public static final String SD_TYPE = "sdType";
	public static final String SD_SHARE = "sdShare";
	public static final String SD_LARGEST_DIRS = "sdLargestDirectories";
	public static final String SD_LARGEST_FILES = "sdLargestFiles";
	public static final String SD_LEAST_ACCESS = "sdLeastAccessed";
	public static final String SD_OLDEST_NO_BACKUP = "sdOldestNotBackedUp";
	public static final String SD_LARGEST_ORPHANS = "sdLargestOrphans";
	public static final String SD_OLDEST_ORPHANS = "sdOldestOrphans";
	public static final String SD_MIN_SIZE = "sdMinSize";
	public static final String SD_MIN_AGE = "sdMinAge";
	public static final String SD_SIZE_FACTOR = "sdSizeFactor";
	public static final String SD_AGE_FACTOR = "sdAgeFactor";
	/**
	 * Size scores are a base tag, sdSizeScores, plus eight numbered tags, sdSizeScores1 to
	 * sdSizeScores8. A loop that builds these names must stop at 8, not at the 10 used for age
	 * scores below.
	 */
	public static final String SD_SIZE_SCORES = "sdSizeScores";
	public static final String SD_SIZE_SCORES1 = "sdSizeScores1";
	public static final String SD_SIZE_SCORES2 = "sdSizeScores2";
	public static final String SD_SIZE_SCORES3 = "sdSizeScores3";
	public static final String SD_SIZE_SCORES4 = "sdSizeScores4";
	public static final String SD_SIZE_SCORES5 = "sdSizeScores5";
	public static final String SD_SIZE_SCORES6 = "sdSizeScores6";
	public static final String SD_SIZE_SCORES7 = "sdSizeScores7";
	public static final String SD_SIZE_SCORES8 = "sdSizeScores8";
	/**
	 * Age scores run to ten numbered tags, sdAgeScores1 to sdAgeScores10, two more than the size
	 * series, so one loop bound cannot serve both.
	 */
	public static final String SD_AGE_SCORES = "sdAgeScores";
	public static final String SD_AGE_SCORES1 = "sdAgeScores1";
	public static final String SD_AGE_SCORES2 = "sdAgeScores2";
	public static final String SD_AGE_SCORES3 = "sdAgeScores3";
	public static final String SD_AGE_SCORES4 = "sdAgeScores4";
	public static final String SD_AGE_SCORES5 = "sdAgeScores5";
	public static final String SD_AGE_SCORES6 = "sdAgeScores6";
	public static final String SD_AGE_SCORES7 = "sdAgeScores7";
	public static final String SD_AGE_SCORES8 = "sdAgeScores8";
	public static final String SD_AGE_SCORES9 = "sdAgeScores9";
	public static final String SD_AGE_SCORES10 = "sdAgeScores10";

	/**
	 * More CuStatDef fields. The blank line above is only layout; the sd prefix still ties these
	 * values to that block.
	 */
	public static final String SD_CAND_TO_COLLECT = "sdCandidatesToCollect";
	public static final String SD_FILE_SCORE_RULES = "sdFileScoreRules";
	public static final String SD_HSM_SCORING = "sdHSMScoring";
	public static final String SD_SUMMARY = "sdSummary";
	public static final String SD_SIZE_DIST = "sdSizeDistribution";
	public static final String SD_GRP_BY_OWNER = "sdGroupByOwner";
	public static final String SD_GRP_BY_GRP = "sdGroupByGroup";
	public static final String SD_GRP_BY_ACCESS = "sdGroupByAccess";
	public static final String SD_GRP_BY_MOD = "sdGroupByMod";
	public static final String SD_GRP_BY_CREATION = "sdGroupByCreation";
	public static final String SD_GRP_BY_BACKUP = "sdGroupByBackup";
	public static final String SD_WIN_FILE_TYPE = "sdWinOnlyFileType";
	public static final String SD_LARGEST_FTYPES = "sdLargestFileTypes";
	public static final String SD_DAILY_RETENTION = "sdDailyRetention";
	public static final String SD_WEEKLY_RETENTION = "sdWeeklyRetention";
	public static final String SD_MONTHLY_RETENTION = "sdMonthlyRetention";
	public static final String SD_BACKUP_ACTION = "sdBackupAction";
	public static final String SD_HAS_BACKUP_ACTION = "sdHasBackupAction";
	public static final String SD_WHERE_CLAUSE = "sdWhereClause";
	public static final String SD_RESULTS = "sdResults";
	public static final String SD_PACKED_RESULTS = "sdPackedResults";

	/**
	 * ResultsByFS element; the two rf-prefixed fields that follow belong with it.
	 */
	public static final String RESULTS_BY_FS = "ResultsByFS";

	public static final String RF_RESULTS = "rfResults";
	public static final String RF_DIR_OR_FS = "rfDirOrFS";

	/**
	 * BackupAction block; every field value carries the ba prefix.
	 */
	public static final String BA = "BackupAction";
	public static final String BA_ID = "baID";
	public static final String BA_TYPE = "baType";
	public static final String BA_DELETE_FILE = "baDeleteFile";
	public static final String BA_OPTIONS = "baOptions";
	public static final String BA_FILE = "baFile";
	public static final String BA_FILESYSTEM = "baFilesystem";
	public static final String BA_CONSTRAINT_THRESHOLD = "baConstraintThreshold";

	/**
	 * CuStatResults block. Many fields pair with a CuStatDef field and differ only in prefix, for
	 * example sdLargestFiles and srLargestFiles. The pairs are not always spelled alike: the
	 * definition uses sdSizeDistribution and the result uses srSizeDist, so map them through the
	 * constants, not by swapping prefixes.
	 */
	public static final String SR = "CuStatResults";
	public static final String SR_ID = "srID";
	public static final String SR_LARGEST_DIRS = "srLargestDirectories";
	public static final String SR_LARGEST_FILES = "srLargestFiles";
	public static final String SR_LEAST_ACCESSED = "srLeastAccessed";
	public static final String SR_OLDEST_NO_BACKUP = "srOldestNotBackedUp";
	public static final String SR_LARGEST_ORPHANS = "srLargestOrphans";
	public static final String SR_OLDEST_ORPHANS = "srOldestOrphans";
	public static final String SR_FILE_TYPES = "srFileTypes";
	public static final String SR_SUMMARY = "srSummary";
	public static final String SR_SIZE_DIST = "srSizeDist";
	public static final String SR_OWNERS = "srOwners";
	public static final String SR_GROUPS = "srGroups";
	public static final String SR_ACCESSED = "srAccessed";
	public static final String SR_MODIFIED = "srModified";
	public static final String SR_CREATED = "srCreated";
	public static final String SR_BACKUP = "srBackup";
	public static final String SR_HSM_SCORING = "srHSMScoring";

	/**
	 * FileAttributes block, one tag for each attribute of a scanned file, all with the fa prefix.
	 */
	public static final String FA = "FileAttributes";
	public static final String FA_TYPE = "faType";
	public static final String FA_NAME = "faName";
	public static final String FA_OWNER = "faOwner";
	public static final String FA_GROUP = "faGroup";
	public static final String FA_CREATED = "faCreated";
	public static final String FA_MODIFIED = "faModified";
	public static final String FA_ACCESSED = "faAccessed";
	public static final String FA_BLOCKS = "faBlocks";
	public static final String FA_LENGTH = "faLength";
	public static final String FA_ATTRIBUTES = "faAttributes";
	public static final String FA_LINK_COUNT = "faLinkCount";
	public static final String FA_INODE_NUM = "faInodeNumber";

	/**
	 * FileScoreRule block. Its values carry a c prefix rather than fsr. cScore is also the value
	 * of C_SCORE further down, so both constants match the same element name, and the name alone
	 * does not show which block a cScore element belongs to.
	 */
	public static final String FSR = "FileScoreRule";
	public static final String FSR_CTYPE = "cType";
	public static final String FSR_COPERATOR = "cOperator";
	public static final String FSR_CRULE = "cRule";
	public static final String FSR_CSCORE = "cScore";

	/**
	 * FileType block. Use the constants rather than building names from a prefix, because the
	 * values here are not all spelled alike.
	 */
	public static final String FTP = "FileType";
	public static final String FTP_ID = "fptID";
	public static final String FTP_FILE_EXT = "ftpFileExtension";
	public static final String FTP_DESC = "ftpDescription";

	/**
	 * FileTypeSummary fields have no prefix at all (profileID, filesystemID, fileCount, spaceUsed,
	 * fileType), unlike every other block. A generic name such as fileCount must not be confused
	 * with prefixed counterparts like sumFileCount.
	 */
	public static final String FTP_SUMM = "FileTypeSummary";
	public static final String FTP_SUMM_PROFILEID = "profileID";
	public static final String FTP_SUMM_FSID = "filesystemID";
	public static final String FTP_SUMM_FILE_CNT = "fileCount";
	public static final String FTP_SUMM_SPACE_USED = "spaceUsed";
	public static final String FTP_SUMM_FTYPE = "fileType";

	/**
	 * History block: statistic time, accumulated count and statistic type, with the hs prefix.
	 */
	public static final String HS = "History";
	public static final String HS_STAT_TIME = "hsStatisticTime";
	public static final String HS_ACCUM_CNT = "hsAccumCount";
	public static final String HS_STAT_TYPE = "hsStatisticType";

	/**
	 * LdapTree block, with lt-prefixed field names.
	 */
	public static final String LT = "LdapTree";
	public static final String LT_TREE_ID = "ltTreeID";
	public static final String LT_COMP_ID = "ltComputerID";
	public static final String LT_NAME = "ltName";
	public static final String LT_LDAP_USER = "ltLdapUser";
	public static final String LT_PASSWORD = "ltPassword";
	public static final String LT_COMP_NAME = "ltComputerName";
	public static final String LT_HAS_COMPS = "ltHasComputers";

	/**
	 * SDirectory block. Sizes and counts each come as a base tag plus eight numbered tags,
	 * dirSizes1 to dirSizes8 and dirCounts1 to dirCounts8, the same length as the sdSizeScores
	 * series.
	 */
	public static final String DIR = "SDirectory";
	public static final String DIR_FS_ID = "dirFilesystemID";
	public static final String DIR_STAT_ID = "dirStatisticID";
	public static final String DIR_FILE_CNT = "dirFileCount";
	public static final String DIR_DIR_CNT = "dirDirectoryCount";
	public static final String DIR_TOTAL_SIZE = "dirTotalSize";
	public static final String DIR_LARGEST_SIZE = "dirLargestSize";
	/**
	 * dir2ndLargestSize is a legal XML name because it begins with a letter; an XML name may not
	 * begin with a digit, which is why the prefix comes first.
	 */
	public static final String DIR_2ND_LARGEST_SIZE = "dir2ndLargestSize";
	public static final String DIR_SIZES = "dirSizes";
	public static final String DIR_SIZES1 = "dirSizes1";
	public static final String DIR_SIZES2 = "dirSizes2";
	public static final String DIR_SIZES3 = "dirSizes3";
	public static final String DIR_SIZES4 = "dirSizes4";
	public static final String DIR_SIZES5 = "dirSizes5";
	public static final String DIR_SIZES6 = "dirSizes6";
	public static final String DIR_SIZES7 = "dirSizes7";
	public static final String DIR_SIZES8 = "dirSizes8";
	public static final String DIR_CNTS = "dirCounts";
	public static final String DIR_CNTS1 = "dirCounts1";
	public static final String DIR_CNTS2 = "dirCounts2";
	public static final String DIR_CNTS3 = "dirCounts3";
	public static final String DIR_CNTS4 = "dirCounts4";
	public static final String DIR_CNTS5 = "dirCounts5";
	public static final String DIR_CNTS6 = "dirCounts6";
	public static final String DIR_CNTS7 = "dirCounts7";
	public static final String DIR_CNTS8 = "dirCounts8";

	/**
	 * SFile block. SFileCandidate below reuses the sf prefix and adds only sfHSMScore, so a
	 * candidate element can carry the SFile fields plus that score.
	 */
	public static final String SFILE = "SFile";
	public static final String SFILE_FS_ID = "sfFilesystemID";
	public static final String SFILE_STAT_ID = "sfStatisticID";
	public static final String SFILE_STAT_TYPE = "sfStatType";

	public static final String SFILE_CAND = "SFileCandidate";
	public static final String SFILE_HSM_SCORE = "sfHSMScore";

	/**
	 * SHSMScoring block, with c-prefixed fields for counters, space savings and migrated and
	 * premigrated totals.
	 */
	public static final String C = "SHSMScoring";
	public static final String C_FS_ID = "cFileSystemID";
	public static final String C_STAT_ID = "cStatisticID";
	public static final String C_CAND_COUNTER = "cCandidatesCounter";
	public static final String C_SCORE = "cScore";
	public static final String C_SPACE_SAVINGS = "cSpaceSavings";
	public static final String C_AGE = "cAge";
	public static final String C_MIGRATED_FILES = "cMigratedFiles";
	public static final String C_MIGRATED_DATA = "cMigratedData";
	public static final String C_PREMIGRATED_FILES = "cPremigratedFiles";
	public static final String C_PREMIGRATED_DATA = "cPremigratedData";
	public static final String C_HSM_VERSION = "cHSMVersion";
	public static final String C_HSM_STATE = "cHSMState";
	public static final String C_HSM_SCORING = "cHSMScoring";

	/**
	 * More c-prefixed fields. Several pair with CuStatDef fields, for example cMinSize with
	 * sdMinSize and cCandidatesToCollect with sdCandidatesToCollect, and again differ only in
	 * prefix.
	 */
	public static final String C_CAND_TO_COLLECT = "cCandidatesToCollect";
	public static final String C_FILE_CANDS = "cFileCandidates";
	public static final String C_MIN_SIZE = "cMinSize";
	public static final String C_MIN_AGE = "cMinAge";
	public static final String C_AGE_FACTOR = "cAgeFactor";
	public static final String C_SIZE_FACTOR = "cSizeFactor";
	public static final String C_AGE_SCORES = "cAgeScores";
	public static final String C_SIZE_SCORES = "cSizeScores";

	// Scanner specific XML
	public static final String SM = "SMonDir";
	/**
	 * Fields of SMonDir, all with the sm prefix.
	 */
	public static final String SM_FS_ID = "smFilesystemID";
	public static final String SM_DIR_ID = "smDirectoryID";
	public static final String SM_DIR_SPECS = "smDirSpecs";
	public static final String SM_NEW_DIR = "smNewDirectory";
	public static final String SM_SCAN_TIME = "smScanTime";
	public static final String SM_REMOVED_TIME = "smRemovedTime";
	public static final String SM_FS = "smFilesystem";

	/**
	 * SSizeDist block: a base tag plus eight numbered tags for sizes (szdSizes1 to szdSizes8) and
	 * eight for counts (szdCounts1 to szdCounts8).
	 */
	public static final String SZD = "SSizeDist";
	public static final String SZD_FS_ID = "szdFilesystemID";
	public static final String SZD_STAT_ID = "szdStatisticID";
	public static final String SZD_SIZES = "szdSizes";
	public static final String SZD_SIZES1 = "szdSizes1";
	public static final String SZD_SIZES2 = "szdSizes2";
	public static final String SZD_SIZES3 = "szdSizes3";
	public static final String SZD_SIZES4 = "szdSizes4";
	public static final String SZD_SIZES5 = "szdSizes5";
	public static final String SZD_SIZES6 = "szdSizes6";
	public static final String SZD_SIZES7 = "szdSizes7";
	public static final String SZD_SIZES8 = "szdSizes8";
	public static final String SZD_COUNTS = "szdCounts";
	public static final String SZD_COUNTS1 = "szdCounts1";
	public static final String SZD_COUNTS2 = "szdCounts2";
	public static final String SZD_COUNTS3 = "szdCounts3";
	public static final String SZD_COUNTS4 = "szdCounts4";
	public static final String SZD_COUNTS5 = "szdCounts5";
	public static final String SZD_COUNTS6 = "szdCounts6";
	public static final String SZD_COUNTS7 = "szdCounts7";
	public static final String SZD_COUNTS8 = "szdCounts8";

	/**
	 * SSummary has one field constant of its own. SSummaryHist starts right after and reuses the
	 * same sum prefix, so the prefix does not show which of the two elements a field belongs to.
	 */
	public static final String SUM = "SSummary";
	public static final String SUM_DIR_CNT = "sumDirectoryCount";

	public static final String SUM_HIST = "SSummaryHist";
	public static final String SUM_FS_ID = "sumFilesystemID";
	public static final String SUM_STAT_ID = "sumStatisticID";
	public static final String SUM_CAP = "sumCapacity";
	public static final String SUM_FREE_SPACE = "sumFreeSpace";
	public static final String SUM_USED_SPACE = "sumUsedSpace";
	public static final String SUM_TOTAL_SIZE = "sumTotalSize";
	public static final String SUM_FILE_CNT = "sumFileCount";
	public static final String SUM_SCAN_TIME = "sumScanTime";
	public static final String SUM_ACCUM_CNT = "sumAccumCount";
	public static final String SUM_TYPE = "sumType";

	/**
	 * STimeDist block. Its sizes and counts run to ten numbered tags each (tdSizes1 to tdSizes10,
	 * tdCounts1 to tdCounts10), like the age scores and unlike the eight-entry directory and
	 * size-distribution series.
	 */
	public static final String TD = "STimeDist";
	public static final String TD_FS_ID = "tdFilesystemID";
	public static final String TD_STAT_ID = "tdStatisticID";
	public static final String TD_TYPE = "tdType";
	public static final String TD_SCAN_TIME = "tdScanTime";
	public static final String TD_AVG_AGE = "tdAverageAge";
	public static final String TD_SIZES = "tdSizes";
	public static final String TD_SIZES1 = "tdSizes1";
	public static final String TD_SIZES2 = "tdSizes2";
	public static final String TD_SIZES3 = "tdSizes3";
	public static final String TD_SIZES4 = "tdSizes4";
	public static final String TD_SIZES5 = "tdSizes5";
	public static final String TD_SIZES6 = "tdSizes6";
	public static final String TD_SIZES7 = "tdSizes7";
	public static final String TD_SIZES8 = "tdSizes8";
	public static final String TD_SIZES9 = "tdSizes9";
	public static final String TD_SIZES10 = "tdSizes10";
	public static final String TD_CNTS = "tdCounts";
	public static final String TD_CNTS1 = "tdCounts1";
	public static final String TD_CNTS2 = "tdCounts2";
	public static final String TD_CNTS3 = "tdCounts3";
	public static final String TD_CNTS4 = "tdCounts4";
	public static final String TD_CNTS5 = "tdCounts5";
	public static final String TD_CNTS6 = "tdCounts6";
	public static final String TD_CNTS7 = "tdCounts7";
	public static final String TD_CNTS8 = "tdCounts8";
	public static final String TD_CNTS9 = "tdCounts9";
	public static final String TD_CNTS10 = "tdCounts10";
	public static final String TD_ACCUM_CNT = "tdAccumCount";
	public static final String TD_HIST_TYPE = "tdHistType";

	/**
	 * SUGHist block. It shares the sug prefix with SUserOrGroup below, so both elements draw field
	 * names from one pool.
	 */
	public static final String SUG_HIST = "SUGHist";
	public static final String SUG_FS_ID = "sugFilesystemID";
	public static final String SUG_STAT_ID = "sugStatisticID";
	public static final String SUG_IDENTITY = "sugIdentity";
	public static final String SUG_FILE_CNT = "sugFileCount";
	public static final String SUG_TOTAL_SIZE = "sugTotalSize";
	public static final String SUG_TS = "sugTimestamp";
	public static final String SUG_ACCUM_CNT = "sugAccumCount";
	public static final String SUG_TYPE = "sugType";

	/**
	 * SUserOrGroup adds directory, other and unused-space counts plus eight numbered size and
	 * count tags (sugSizes1 to sugSizes8, sugCounts1 to sugCounts8).
	 */
	public static final String SUG = "SUserOrGroup";
	public static final String SUG_DIR_CNT = "sugDirectoryCount";
	public static final String SUG_OTHER_CNT = "sugOtherCount";
	public static final String SUG_UNUSED_SPACE = "sugUnusedSpace";
	public static final String SUG_LARGEST_SIZE = "sugLargestSize";
	public static final String SUG_2ND_LARGEST_SIZE = "sug2ndLargestSize";
	public static final String SUG_SIZES = "sugSizes";
	public static final String SUG_SIZES1 = "sugSizes1";
	public static final String SUG_SIZES2 = "sugSizes2";
	public static final String SUG_SIZES3 = "sugSizes3";
	public static final String SUG_SIZES4 = "sugSizes4";
	public static final String SUG_SIZES5 = "sugSizes5";
	public static final String SUG_SIZES6 = "sugSizes6";
	public static final String SUG_SIZES7 = "sugSizes7";
	public static final String SUG_SIZES8 = "sugSizes8";
	public static final String SUG_COUNTS = "sugCounts";
	public static final String SUG_COUNTS1 = "sugCounts1";
	public static final String SUG_COUNTS2 = "sugCounts2";
	public static final String SUG_COUNTS3 = "sugCounts3";
	public static final String SUG_COUNTS4 = "sugCounts4";
	public static final String SUG_COUNTS5 = "sugCounts5";
	public static final String SUG_COUNTS6 = "sugCounts6";
	public static final String SUG_COUNTS7 = "sugCounts7";
	public static final String SUG_COUNTS8 = "sugCounts8";

	/**
	 * UserOrGroup has two variant element names, UserOrGroupUser and UserOrGroupGroup, which share
	 * the ug-prefixed fields that follow.
	 */
	public static final String UG_USER_GROUP = "UserOrGroup";
	public static final String UG_USER = "UserOrGroupUser";
	public static final String UG_GROUP = "UserOrGroupGroup";
	public static final String UG_ID = "ugID";
	public static final String UG_GRP_ID = "ugGroupID";
	public static final String UG_NAME = "ugName";
	public static final String UG_DESC = "ugDescription";
	public static final String UG_DOMAIN = "ugDomain";
	public static final String UG_DOM_ID = "ugDomainID";
	public static final String UG_REMOVED = "ugRemoved";
	public static final String UG_COMP_ID = "ugComputerID";
	public static final String UG_NAME_BYTES = "ugNameBytes";
	public static final String UG_TYPE = "ugType";
	public static final String UG_UNIQUE_USERID = "ugUniqueUserID";
	public static final String UG_UNIQUE_GROUPID = "ugUniqueGroupID";

	/**
	 * These two values are upper case. XML names are case-sensitive, so an element spelled ID does
	 * not match one spelled id.
	 */
	public static final String INDEX = "INDEX";
	public static final String ID = "ID";

	/**
	 * Filesystem fields with the fs prefix. None of the constants here names the element that
	 * holds them.
	 */
	public static final String FILESYSTEM_ID = "fsID";
	public static final String FILESYSTEM_COMPUTER_ID = "fsComputerID";
	public static final String FILESYSTEM_GROUP_ID = "fsGroupID";
	public static final String FILESYSTEM_LOGDISK_ID = "fsLogDiskID";
	public static final String FILESYSTEM_LOGICALDISK_ID = "fsLogicalDiskID";
	public static final String FILESYSTEM_MAXFILES = "fsMaxFiles";
	public static final String FILESYSTEM_USED_INODES = "fsUsedInodes";
	public static final String FILESYSTEM_FREE_INODES = "fsFreeInodes";
	public static final String FILESYSTEM_PHYSICAL_SIZE = "fsPhysicalSize";
	public static final String FILESYSTEM_CAPACITY = "fsCapacity";
	public static final String FILESYSTEM_USED_SPACE = "fsUsedSpace";
	public static final String FILESYSTEM_FREE_SPACE = "fsFreeSpace";
	public static final String FILESYSTEM_FILE_COUNT = "fsFileCount";
	public static final String FILESYSTEM_DIRECTORY_COUNT = "fsDirectoryCount";
	/**
	 * The value is fsScanTime, so the tag does not contain the word Last that appears in the
	 * constant name.
	 */
	public static final String FILESYSTEM_LAST_SCAN_TIME = "fsScanTime";
	public static final String FILESYSTEM_TYPE = "fsType";
	public static final String FILESYSTEM_USE_COUNT = "fsUseCount";
	public static final String FILESYSTEM_MOUNT_POINT = "fsMountPoint";
	public static final String FILESYSTEM_DISCOVERED_TIME = "fsDiscoveredTime";
	public static final String FILESYSTEM_SCANNING_COMP_ID = "fsScanningCompID";
	public static final String FILESYSTEM_EXPORT_NAME = "fsExportName";
	public static final String FILESYSTEM_SCANNED = "fsScanned";
}
