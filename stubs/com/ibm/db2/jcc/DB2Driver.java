/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc), which is IBM's and not served by any
 * public registry. The repository lives in PostgreSQL: this driver takes the code's jdbc:db2:
 * URLs, hands on to PostgreSQL's JDBC driver, and rewrites only the DB2-only forms that the
 * jobs' SQL uses (listed in REWRITES). Errors come back as DB2 reports them: SQLCODE as error
 * code, am.SqlIntegrityConstraintViolationException for class 23, am.SqlException otherwise.
 */
package com.ibm.db2.jcc;

import com.ibm.db2.jcc.am.SqlException;
import com.ibm.db2.jcc.am.SqlIntegrityConstraintViolationException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.logging.Logger;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** JDBC driver for jdbc:db2://host:port/DB[:key=value;...] and jdbc:db2:DB (local) URLs. */
public class DB2Driver implements Driver {

    private static final Driver POSTGRES = new org.postgresql.Driver();

    private static final Pattern REMOTE_URL = Pattern.compile("jdbc:db2://([^/]+)/([^:;/]+)(?::(.*))?");
    private static final Pattern LOCAL_URL = Pattern.compile("jdbc:db2:([^:;/]+)(?::(.*))?");

    /** DB2 forms of the jobs' SQL and their PostgreSQL forms; applied outside quotes, in order. */
    private static final List<Map.Entry<Pattern, Function<MatchResult, String>>> REWRITES = List.of(
        // DELETE FROM (SELECT 1 FROM x WHERE ... FETCH FIRST n ROWS ONLY) AS d, the deletion of a table's rows in
        // chunks (SubSystemDeletion): the rows of x among the first n that the condition selects
        form("^\\s*DELETE\\s+FROM\\s*\\(\\s*SELECT\\s+1\\s+FROM\\s+([\\w.]+)\\s+((?:WHERE\\b.*?)?)\\s*(FETCH\\s+FIRST\\s+\\w+\\s+ROWS?\\s+ONLY)\\s*\\)(?:\\s*(?:AS\\s+)?\\w+)?\\s*$",
            m -> "DELETE FROM " + m.group(1) + " WHERE ctid IN (SELECT ctid FROM " + m.group(1) + " " + m.group(2) + " " + m.group(3) + ")"),
        // SET CURRENT SCHEMA = X (DBConnection.setSchema, the installer)
        form("^\\s*SET\\s+(?:CURRENT\\s+)?SCHEMA\\b\\s*=?\\s*", m -> "SET search_path TO "),
        // special registers CURRENT TIMESTAMP, CURRENT DATE, ... (CurrentTime)
        form("\\bCURRENT\\s+(TIMESTAMP|DATE|TIME|SCHEMA)\\b", m -> "CURRENT_" + m.group(1)),
        // the one-row table SYSIBM.SYSDUMMY1 (CurrentTime)
        form("\\s+FROM\\s+SYSIBM\\.SYSDUMMY1\\b", m -> ""),
        // MERGE ... USING TABLE(VALUES ...) (authorization)
        form("\\bUSING\\s+TABLE\\s*\\(", m -> "USING ("),
        // the reserved words USER and GROUP as correlation names (authorization)
        form("(?<=\\w\\s{1,20})\\b(USER|GROUP)\\b(?=\\s*(?:,|\\)|\\bWHERE\\b|\\bON\\b|\\bINNER\\b|\\bLEFT\\b|\\bJOIN\\b|$))",
            m -> '"' + m.group(1).toUpperCase(Locale.ROOT) + '"'),
        form("(?<![\\w.\"])(USER|GROUP)(?=\\s*\\.)", m -> '"' + m.group(1).toUpperCase(Locale.ROOT) + '"'),
        // ... and as a column of a list (DBQueryAssistant's INSERT INTO T_RUN_JOBS (..., USER, ...)), named as
        // the schema names it
        form("(?<=[(,]\\s{0,20})\\b(USER|GROUP)\\b(?=\\s*[,)])", m -> '"' + m.group(1).toLowerCase(Locale.ROOT) + '"'),
        // DB2's catalog views (the installer, TPCDBMaintenance, GenerateIDGapFile, UdbStats):
        // PostgreSQL's catalog under DB2's view and column names, names in upper case
        form("\\b(?:SYSCAT|SYSIBM|SYSIBMADM|SYSSTAT)\\.(\\w+)\\b(\\s+(?:AS\\s+)?(\\w+))?", DB2Driver::catalog),
        // the type DOUBLE, in casts and as a function, DOUBLE(x) (the storage pools' and subsystems' capacities)
        form("\\bDOUBLE\\b(?!\\s+PRECISION)", m -> "FLOAT8"),
        // the function VARCHAR(x), a value as text (the basic inventory's node ids in its component ids); the
        // type VARCHAR(n) stays
        form("\\bVARCHAR\\s*\\((?!\\s*\\d+\\s*\\))", m -> "TEXT("),
        // SELECT UNIQUE, DISTINCT (the disk statistics' inserts of a probe's disks); the select list's quoted
        // numbers as numbers, which DISTINCT would type as text ('3' into the SMALLINT STATISTIC_TYPE)
        form("(?s)\\bSELECT\\s+UNIQUE\\b(.*?)\\bFROM\\b", m -> "SELECT DISTINCT" + m.group(1).replace('\u0001', '\u0002') + "FROM"),
        // the function UCASE (the installer)
        form("\\bUCASE\\s*\\(", m -> "UPPER("),
        // the columns ARRAY (controllers, disk groups) and OFFSET (chunks), words that PostgreSQL reserves
        form("(?<![\\w.\"])\\b(ARRAY|OFFSET)\\b(?!\\s*[\\[(])", m -> '"' + m.group(1).toLowerCase(Locale.ROOT) + '"'),
        // the functions YEAR (the probe's shares, TResShare; the group manager's shares and exports)
        // and POSSTR (ViewReportTablesUpdater)
        form("\\bYEAR\\s*\\(", m -> "DATE_PART('year', "),
        form("\\bPOSSTR\\s*\\(", m -> "STRPOS("),
        // a new table's DB2 table spaces (IN x INDEX IN y LONG IN z; RepositoryAlter): the database's own
        form("(?is)^(\\s*CREATE\\s+TABLE\\b.*\\))\\s+IN\\s+\\w+(?:\\s+(?:INDEX|LONG)\\s+IN\\s+\\w+)*(?=\\s*$|\\s+(?:PARTITION|ORGANIZE)\\b)", m -> m.group(1)),
        // a column's WITH DEFAULT x (MigrateTable)
        form("\\bWITH\\s+DEFAULT\\b", m -> "DEFAULT"),
        // a table's multidimensional clustering ORGANIZE BY [DIMENSIONS] (...) (MigrateTable): none here
        form("\\s+ORGANIZE\\s+BY\\s+(?:DIMENSIONS\\s*)?\\((?:[^()]|\\([^()]*\\))*\\)", m -> ""),
        // an index's ALLOW REVERSE SCANS (MigrateTable): PostgreSQL scans an index both ways
        form("\\s+ALLOW\\s+REVERSE\\s+SCANS\\b", m -> ""),
        // RENAME TABLE a TO b, RENAME INDEX a TO b (MigrateTable)
        form("^\\s*RENAME\\s+(TABLE|INDEX)\\s+([\\w.]+)\\s+TO\\b", m -> "ALTER " + m.group(1) + " " + m.group(2) + " RENAME TO"),
        // DROP VIEW x (the installer's dropViews): DB2 leaves the views built on x inoperative, to be
        // dropped or made again; PostgreSQL refuses unless they go with x, and then they are gone
        form("^\\s*DROP\\s+VIEW\\s+(?!IF\\b)([\\w.\"]+)\\s*$", m -> "DROP VIEW IF EXISTS " + m.group(1) + " CASCADE"),
        // DB2's grants (UdbTableSelector, the installer): CONTROL of a table is ALL of it, CREATEIN
        // and its kin on a schema are CREATE and USAGE, the grantee named without USER
        form("^\\s*GRANT\\s+CONTROL\\b", m -> "GRANT ALL"),
        form("^\\s*GRANT\\s+(?:(?:CREATEIN|DROPIN|ALTERIN)\\s*,?\\s*)+ON\\s+SCHEMA\\b", m -> "GRANT CREATE, USAGE ON SCHEMA"),
        form("(?s)^(\\s*GRANT\\b.*?\\bTO)\\s+USER\\b", m -> m.group(1)),
        // buffer pools and table spaces, which PostgreSQL sizes for the whole server: nothing to do
        form("(?s)^\\s*(?:(?:CREATE|ALTER|DROP)\\s+BUFFERPOOL|CREATE\\s+(?:REGULAR|LARGE|(?:SYSTEM|USER)\\s+TEMPORARY)\\s+TABLESPACE|DROP\\s+TABLESPACE|GRANT\\s+USE\\s+OF\\s+TABLESPACE)\\b.*", m -> ""));

    private static final String TABLES = "SELECT UPPER(n.nspname) AS TABSCHEMA, UPPER(n.nspname) AS CREATOR,"
        + " UPPER(c.relname) AS TABNAME, UPPER(c.relname) AS NAME,"
        + " CASE c.relkind WHEN 'v' THEN 'V' WHEN 'm' THEN 'S' ELSE 'T' END AS TYPE, CAST(c.reltuples AS BIGINT) AS CARD,"
        + " UPPER(COALESCE(s.spcname, 'PG_DEFAULT')) AS TBSPACE, UPPER(pg_get_userbyid(c.relowner)) AS OWNER"
        + " FROM pg_class c JOIN pg_namespace n ON n.oid = c.relnamespace LEFT JOIN pg_tablespace s ON s.oid = c.reltablespace"
        + " WHERE c.relkind IN ('r', 'p', 'v', 'm')";
    private static final String COLUMNS = "SELECT UPPER(n.nspname) AS TABSCHEMA, UPPER(n.nspname) AS TBCREATOR,"
        + " UPPER(c.relname) AS TABNAME, UPPER(c.relname) AS TBNAME, UPPER(a.attname) AS COLNAME, UPPER(a.attname) AS NAME,"
        + " a.attnum - 1 AS COLNO, t.TYPENAME, t.TYPENAME AS COLTYPE,"
        + " CASE WHEN a.atttypid IN (1042, 1043) THEN a.atttypmod - 4 WHEN a.atttypid = 1700 THEN (a.atttypmod - 4) >> 16"
        + " ELSE a.attlen END AS LENGTH, CASE WHEN a.atttypid = 1700 THEN (a.atttypmod - 4) & 65535 ELSE 0 END AS SCALE,"
        + " CASE WHEN a.attnotnull THEN 'N' ELSE 'Y' END AS NULLS, CASE WHEN a.attidentity <> '' THEN 'Y' ELSE 'N' END AS IDENTITY"
        + " FROM pg_attribute a JOIN pg_class c ON c.oid = a.attrelid JOIN pg_namespace n ON n.oid = c.relnamespace,"
        + " LATERAL (SELECT CASE format_type(a.atttypid, NULL) WHEN 'character varying' THEN 'VARCHAR' WHEN 'character' THEN 'CHARACTER'"
        + " WHEN 'timestamp without time zone' THEN 'TIMESTAMP' WHEN 'time without time zone' THEN 'TIME'"
        + " WHEN 'double precision' THEN 'DOUBLE' WHEN 'numeric' THEN 'DECIMAL' WHEN 'text' THEN 'CLOB' WHEN 'bytea' THEN 'BLOB'"
        + " ELSE UPPER(format_type(a.atttypid, NULL)) END AS TYPENAME) t"
        + " WHERE a.attnum > 0 AND NOT a.attisdropped AND c.relkind IN ('r', 'p', 'v', 'm')";
    private static final String TABLESPACES = "SELECT UPPER(spcname) AS TBSPACE, 'S' AS TBSPACETYPE, 'A' AS DATATYPE,"
        + " 8192 AS PAGESIZE FROM pg_tablespace";
    private static final String VIEWS = "SELECT UPPER(schemaname) AS VIEWSCHEMA, UPPER(schemaname) AS CREATOR,"
        + " UPPER(viewname) AS VIEWNAME, UPPER(viewname) AS NAME, definition AS TEXT, 'Y' AS VALID FROM pg_views";
    private static final String INDEXES = "SELECT UPPER(n.nspname) AS INDSCHEMA, UPPER(n.nspname) AS CREATOR,"
        + " UPPER(ic.relname) AS INDNAME, UPPER(ic.relname) AS NAME, UPPER(n.nspname) AS TABSCHEMA, UPPER(n.nspname) AS TBCREATOR,"
        + " UPPER(tc.relname) AS TABNAME, UPPER(tc.relname) AS TBNAME,"
        + " CASE WHEN i.indisprimary THEN 'P' WHEN i.indisunique THEN 'U' ELSE 'D' END AS UNIQUERULE"
        + " FROM pg_index i JOIN pg_class ic ON ic.oid = i.indexrelid JOIN pg_class tc ON tc.oid = i.indrelid"
        + " JOIN pg_namespace n ON n.oid = ic.relnamespace";
    private static final String ROUTINES = "SELECT UPPER(n.nspname) AS ROUTINESCHEMA, UPPER(p.proname) AS ROUTINENAME,"
        + " UPPER(p.proname) || p.oid AS SPECIFICNAME, CASE p.prokind WHEN 'p' THEN 'P' ELSE 'F' END AS ROUTINETYPE"
        + " FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace";

    /** DB2's catalog views by name, as PostgreSQL's catalog; views with no counterpart give no rows. */
    private static final Map<String, String> CATALOG = Map.ofEntries(
        Map.entry("TABLES", TABLES), Map.entry("SYSTABLES", TABLES),
        Map.entry("COLUMNS", COLUMNS), Map.entry("SYSCOLUMNS", COLUMNS),
        Map.entry("SCHEMATA", "SELECT UPPER(nspname) AS SCHEMANAME, UPPER(pg_get_userbyid(nspowner)) AS OWNER FROM pg_namespace"),
        Map.entry("TABLESPACES", TABLESPACES), Map.entry("SYSTABLESPACES", TABLESPACES),
        Map.entry("VIEWS", VIEWS), Map.entry("SYSVIEWS", VIEWS),
        Map.entry("INDEXES", INDEXES), Map.entry("SYSINDEXES", INDEXES),
        Map.entry("ROUTINES", ROUTINES), Map.entry("SYSROUTINES", ROUTINES),
        Map.entry("BUFFERPOOLS", "SELECT '' AS BPNAME, 0 AS NPAGES, 0 AS PAGESIZE WHERE FALSE"),
        Map.entry("DBPATHS", "SELECT '' AS TYPE, '' AS PATH WHERE FALSE"),
        // DB2's range partitions (ImportExport, MigrateTable, the snapshot tables' partitions): none here, PARTITION BY is refused (SQL8027N)
        Map.entry("SYSDATAPARTITIONS", "SELECT '' AS TABSCHEMA, '' AS TABNAME, '' AS LOWVALUE, '' AS HIGHVALUE WHERE FALSE"),
        Map.entry("DATAPARTITIONS", "SELECT '' AS TABSCHEMA, '' AS TABNAME, '' AS LOWVALUE, '' AS HIGHVALUE WHERE FALSE"),
        Map.entry("SYSDATAPARTITIONEXPRESSION", "SELECT '' AS TABSCHEMA, '' AS TABNAME, '' AS DATAPARTITIONEXPRESSION WHERE FALSE"));

    /** Words that may follow a table in FROM and are no correlation name. */
    private static final java.util.Set<String> NO_ALIAS = java.util.Set.of("WHERE", "ORDER", "GROUP", "JOIN", "INNER",
        "LEFT", "RIGHT", "FULL", "CROSS", "ON", "UNION", "EXCEPT", "INTERSECT", "FETCH", "WITH", "FOR", "HAVING", "LIMIT");

    /** A catalog view as a derived table with its own name as correlation name, unless it has one. */
    private static String catalog(MatchResult m) {
        String view = CATALOG.get(m.group(1).toUpperCase(Locale.ROOT));
        if (view == null) {
            return m.group();
        }
        String after = m.group(2) == null ? "" : m.group(2);
        boolean aliased = m.group(3) != null && !NO_ALIAS.contains(m.group(3).toUpperCase(Locale.ROOT));
        return "(" + view + ")" + (aliased ? "" : " AS " + m.group(1)) + after;
    }

    private static Map.Entry<Pattern, Function<MatchResult, String>> form(String db2, Function<MatchResult, String> postgres) {
        return Map.entry(Pattern.compile(db2, Pattern.CASE_INSENSITIVE), m -> Matcher.quoteReplacement(postgres.apply(m)));
    }

    /** DB2's range partitioning of a new table (MigrateTable), which this driver does not translate. */
    private static final Pattern PARTITION_BY = Pattern.compile("(?is)^\\s*CREATE\\s+TABLE\\b.*\\)\\s*PARTITION\\s+BY\\s*(?:RANGE\\s*)?\\(.*\\bSTARTING\\b.*");

    /** CALL ADMIN_CMD('RUNSTATS ON TABLE x ...') (TPCDBMaintenance): PostgreSQL's ANALYZE x. */
    private static final Pattern RUNSTATS = Pattern.compile(
        "(?is)^\\s*CALL\\s+(?:SYSPROC\\.)?ADMIN_CMD\\s*\\(\\s*'\\s*RUNSTATS\\s+ON\\s+TABLE\\s+([\\w.\"]+)[^']*'\\s*\\)\\s*$");

    /** CALL ADMIN_CMD('REORG TABLE x ...' or 'REORG INDEXES ALL FOR TABLE x ...') (TPCDBMaintenance, NetappUpgrade). */
    private static final Pattern REORG = Pattern.compile(
        "(?is)^\\s*CALL\\s+(?:SYSPROC\\.)?ADMIN_CMD\\s*\\(\\s*'\\s*REORG\\s+(TABLE|INDEXES\\s+ALL\\s+FOR\\s+TABLE)\\s+([\\w.\"]+)[^']*'\\s*\\)\\s*$");

    /** CALL SYSPROC.REORGCHK_TB_STATS / REORGCHK_IX_STATS('S', 'schema') (TPCDBMaintenance). */
    private static final Pattern REORGCHK = Pattern.compile(
        "(?is)^\\s*CALL\\s+(?:SYSPROC\\.)?REORGCHK_(TB|IX)_STATS\\s*\\(\\s*'[ST]'\\s*,\\s*('[^']*')\\s*\\)\\s*$");

    /**
     * REORGCHK's statistics of a schema's tables (or their indexes) from PostgreSQL's: a table
     * whose rows are under 70% live (F2), or an index whose table holds over 20% dead rows (F7),
     * is marked '*' for reorganization, as DB2 marks its formulas.
     */
    private static final String REORGCHK_TB = "SELECT UPPER(n.nspname) AS TABLE_SCHEMA, UPPER(c.relname) AS TABLE_NAME,"
        + " COALESCE(s.n_live_tup, 0) AS CARD, 0 AS OVERFLOW, c.relpages AS NPAGES, pg_relation_size(c.oid) / 8192 AS FPAGES,"
        + " -1 AS ACTIVE_BLOCKS, pg_table_size(c.oid) AS TSIZE, 0 AS F1, f.F2, 100 AS F3,"
        + " '-' || CASE WHEN f.F2 < 70 THEN '*' ELSE '-' END || '-' AS REORG"
        + " FROM pg_class c JOIN pg_namespace n ON n.oid = c.relnamespace LEFT JOIN pg_stat_user_tables s ON s.relid = c.oid,"
        + " LATERAL (SELECT CASE WHEN COALESCE(s.n_live_tup + s.n_dead_tup, 0) = 0 THEN 100"
        + " ELSE 100 * s.n_live_tup / (s.n_live_tup + s.n_dead_tup) END AS F2) f"
        + " WHERE c.relkind IN ('r', 'p') AND UPPER(n.nspname) = UPPER(%s) ORDER BY c.relname";
    private static final String REORGCHK_IX = "SELECT UPPER(n.nspname) AS TABLE_SCHEMA, UPPER(tc.relname) AS TABLE_NAME,"
        + " UPPER(n.nspname) AS INDEX_SCHEMA, UPPER(ic.relname) AS INDEX_NAME, CAST(GREATEST(ic.reltuples, 0) AS BIGINT) AS INDCARD,"
        + " ic.relpages AS NLEAF, 0 AS NUM_EMPTY_LEAFS, 1 AS NLEVELS, COALESCE(s.n_dead_tup, 0) AS NUMRIDS_DELETED,"
        + " COALESCE(s.n_live_tup, 0) AS FULLKEYCARD, 0 AS LEAF_RECSIZE, 0 AS NONLEAF_RECSIZE, 0 AS LEAF_PAGE_OVERHEAD,"
        + " 0 AS NONLEAF_PAGE_OVERHEAD, 100 AS F4, 100 AS F5, 100 AS F6, f.F7, 0 AS F8,"
        + " '---' || CASE WHEN f.F7 > 20 THEN '*' ELSE '-' END || '-' AS REORG"
        + " FROM pg_index i JOIN pg_class ic ON ic.oid = i.indexrelid JOIN pg_class tc ON tc.oid = i.indrelid"
        + " JOIN pg_namespace n ON n.oid = tc.relnamespace LEFT JOIN pg_stat_user_tables s ON s.relid = tc.oid,"
        + " LATERAL (SELECT CASE WHEN COALESCE(s.n_live_tup + s.n_dead_tup, 0) = 0 THEN 0"
        + " ELSE 100 * s.n_dead_tup / (s.n_live_tup + s.n_dead_tup) END AS F7) f"
        + " WHERE UPPER(n.nspname) = UPPER(%s) ORDER BY tc.relname, ic.relname";

    /** A reorganization's check or command in PostgreSQL's form, or null for any other statement. */
    private static String reorg(String sql) {
        Matcher m = REORGCHK.matcher(sql);
        if (m.matches()) {
            return String.format(m.group(1).equalsIgnoreCase("TB") ? REORGCHK_TB : REORGCHK_IX, m.group(2));
        }
        m = REORG.matcher(sql);
        if (m.matches()) {
            return (m.group(1).equalsIgnoreCase("TABLE") ? "VACUUM FULL " : "REINDEX TABLE ") + m.group(2);
        }
        return null;
    }

    private static final Pattern QUOTED = Pattern.compile("'(?:[^']|'')*'|\"[^\"]*\"");

    /** In a MERGE's UPDATE SET, the target's qualifier before each column (authorization). */
    private static final Pattern MERGE_UPDATE_SET = Pattern.compile("(?is)\\bUPDATE\\s+SET\\b(.*?)(?=\\bWHEN\\b|$)");
    private static final Pattern QUALIFIED_TARGET = Pattern.compile("(^|,)(\\s*)\\w+\\.(\\w+\\s*=)");

    /** SQLSTATEs of PostgreSQL and the DB2 SQLCODEs that the code tests for. */
    private static final Map<String, Integer> SQLCODES = Map.of(
        "23505", -803, "23503", -530,
        "40001", -911, "40P01", -911, "55P03", -911,
        "42P07", -601, "42710", -601,
        "42P01", -204, "42704", -204,
        "42701", -612);

    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:db2:");
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Matcher m = REMOTE_URL.matcher(url);
        String target;
        String options;
        if (m.matches()) {
            target = "//" + defaultPort(m.group(1)) + "/" + database(m.group(2));
            options = m.group(3);
        } else if ((m = LOCAL_URL.matcher(url)).matches()) {
            target = database(m.group(1));
            options = m.group(2);
        } else {
            throw new SqlException("Invalid database URL: " + url, "08001", 0, null);
        }
        Properties props = new Properties();
        if (info != null) {
            props.putAll(info);
        }
        if (options != null) {
            for (String option : options.split(";")) {
                int eq = option.indexOf('=');
                if (eq > 0) {
                    props.setProperty(option.substring(0, eq).trim(), option.substring(eq + 1).trim());
                }
            }
        }
        if (props.getProperty("clientProgramName") != null) {
            props.setProperty("ApplicationName", props.getProperty("clientProgramName"));
        }
        // a failed statement leaves the transaction usable, as in DB2
        props.setProperty("autosave", "always");
        // a string parameter takes the type of its column, as DB2 casts it
        props.setProperty("stringtype", "unspecified");
        try {
            Connection connection = POSTGRES.connect("jdbc:postgresql:" + target, props);
            sumOfItsType(connection);
            daysAndWeek(connection);
            return (Connection) wrap(connection, Connection.class);
        } catch (SQLException e) {
            throw db2Exception(e);
        }
    }

    /**
     * The database that a name stands for: DB2's database directory may catalog a database under
     * an alias (CATALOG DATABASE x AS TPCDB), as which a client that names the repository by its
     * default name (010's extended discovery) opens it. Here the directory is the system properties
     * db2.alias.NAME; a name without one is the database's own, in PostgreSQL's case.
     */
    private static String database(String name) {
        return System.getProperty("db2.alias." + name.toUpperCase(Locale.ROOT), name).toLowerCase(Locale.ROOT);
    }

    /**
     * DB2's default port 50000, which a tool may name fixed in its URL (OuiUpdateGenerator): there
     * the machine's database answers, at PGPORT (PostgreSQL's setting, which the installer's
     * scripts take too), else at 5432.
     */
    private static String defaultPort(String hostAndPort) {
        if (!hostAndPort.endsWith(":50000")) {
            return hostAndPort;
        }
        String port = System.getenv("PGPORT");
        return hostAndPort.substring(0, hostAndPort.length() - 5) + (port == null || port.isEmpty() ? "5432" : port);
    }

    /** The statement in the PostgreSQL form. */
    static String rewrite(String sql) {
        Matcher runstats = RUNSTATS.matcher(sql);
        if (runstats.matches()) {
            return "ANALYZE " + runstats.group(1);
        }
        String reorg = reorg(sql);
        if (reorg != null) {
            return reorg;
        }
        StringBuilder out = new StringBuilder(sql.length() + 16);
        // rewrite the parts outside '...' and "..." only
        Matcher quoted = QUOTED.matcher(sql);
        StringBuilder plain = new StringBuilder();
        int last = 0;
        while (quoted.find()) {
            plain.append(sql, last, quoted.start()).append('\u0001');
            last = quoted.end();
        }
        plain.append(sql.substring(last));
        String text = plain.toString();
        for (Map.Entry<Pattern, Function<MatchResult, String>> form : REWRITES) {
            text = form.getKey().matcher(text).replaceAll(form.getValue());
        }
        text = columnTypes(text);
        if (text.regionMatches(true, text.length() - text.stripLeading().length(), "MERGE", 0, 5)) {
            Matcher set = MERGE_UPDATE_SET.matcher(text);
            StringBuffer merged = new StringBuffer();
            while (set.find()) {
                String assignments = QUALIFIED_TARGET.matcher(set.group(1)).replaceAll("$1$2$3");
                set.appendReplacement(merged, Matcher.quoteReplacement("UPDATE SET" + assignments));
            }
            set.appendTail(merged);
            text = merged.toString();
        }
        text = inOneValue(text);
        text = dummyTableInList(text);
        text = updateSetTargets(text);
        text = scalarMaxMin(text);
        text = reservedColumn(text);
        text = derivedTableName(text);
        text = countInteger(text);
        text = sumOfItsType(text);
        text = daysAndWeek(text);
        text = atNames(text);
        quoted.reset();
        int from = 0;
        for (Matcher mark = MARK.matcher(text); mark.find(); from = mark.end()) {
            quoted.find();
            String literal = quoted.group();
            out.append(text, from, mark.start()).append(mark.group().equals("\u0002") && literal.matches("'(0|[1-9][0-9]*)'")
                ? literal.substring(1, literal.length() - 1) : timestampLiteral(quotedName(literal)));
        }
        return out.append(text.substring(from)).toString();
    }

    /** A quoted literal's place in the statement; \u0002 where a quoted number is written as a number. */
    private static final Pattern MARK = Pattern.compile("[\u0001\u0002]");

    private static final Pattern IN_ONE_VALUE =
        Pattern.compile("(?i)\\bIN\\s+(?!(?:SHARE|EXCLUSIVE|ROW|ACCESS)\\b)(\u0001|\\?|[\\w.]+(?![\\w.(]))");

    /**
     * DB2's IN with one expression and no parentheses, x [NOT] IN '' (TServer's subsystem name,
     * ImportExport's table list) or x IN g.name (the roll-up's latest rows): IN (...).
     */
    private static String inOneValue(String text) {
        return IN_ONE_VALUE.matcher(text).replaceAll("IN ($1)");
    }

    private static final Pattern UPDATE_SET = Pattern.compile("(?is)^\\s*UPDATE\\b.*?\\bSET\\b");
    private static final Pattern SET_TARGET = Pattern.compile("(\\s*)\\w+\\.(\\w+\\s*=)");
    private static final Pattern TOP_WHERE = Pattern.compile("(?i)\\bWHERE\\b");

    /**
     * DB2's qualified targets of an UPDATE's SET (update t a set a.c = ?, update t set t.c = (...),
     * t.d = 0 where ...; NAPIManager's connection status, the devices' propagated status): the
     * column names alone. Targets are the assignments of the SET list, up to its WHERE.
     */
    private static String updateSetTargets(String text) {
        Matcher set = UPDATE_SET.matcher(text);
        if (!set.find()) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.substring(0, set.end()));
        Matcher target = SET_TARGET.matcher(text);
        Matcher where = TOP_WHERE.matcher(text);
        int depth = 0;
        for (int i = set.end(); i < text.length(); i++) {
            if (depth == 0 && (i == set.end() || text.charAt(i - 1) == ',') && target.region(i, text.length()).lookingAt()) {
                out.append(target.group(1)).append(target.group(2));
                i = target.end() - 1;
                continue;
            }
            if (depth == 0 && where.region(i, text.length()).lookingAt()) {
                return out.append(text.substring(i)).toString();
            }
            char c = text.charAt(i);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
            out.append(c);
        }
        return out.toString();
    }

    private static final Pattern MAX_MIN = Pattern.compile("(?i)\\b(MAX|MIN)(\\s*\\()");

    /**
     * DB2's scalar MAX and MIN of two or more values (MAX(0, a - b); the pools' and volumes'
     * unallocatable space): PostgreSQL's GREATEST and LEAST. The aggregates, of one value, stay.
     */
    private static String scalarMaxMin(String text) {
        return MAX_MIN.matcher(text).replaceAll(call -> {
            for (int i = call.end(), depth = 1; i < text.length() && depth > 0; i++) {
                char c = text.charAt(i);
                depth += c == '(' ? 1 : c == ')' ? -1 : 0;
                if (depth == 1 && c == ',') {
                    return (call.group(1).equalsIgnoreCase("MAX") ? "GREATEST" : "LEAST") + "$2";
                }
            }
            return "$0";
        });
    }

    private static final Pattern RESERVED_COLUMN = Pattern.compile("(?<=(?:[(,]|\\bSET)\\s{0,20})\\b(USER|GROUP|DESC)\\b(?=\\s*[,)=])");

    /**
     * The reserved words USER, GROUP and DESC as a column of a list (an INSERT's, a SELECT's) or an
     * UPDATE's SET (T_RUN_JOBS.USER, the jobs' records; T_PMM_MONITOR_POLICY.DESC, the performance
     * monitors' policies): the column that the schema names in quotes.
     */
    private static String reservedColumn(String text) {
        return RESERVED_COLUMN.matcher(text).replaceAll(m -> '"' + m.group(1).toLowerCase(Locale.ROOT) + '"');
    }

    private static final Pattern AT_NAME = Pattern.compile("@(\\w+)@");

    /**
     * DB2's names with the letter @ (the groups' resource attributes as @VOLUME_NAME@, the filter
     * conditions' labels): PostgreSQL's quoted names of the same spelling.
     */
    private static String atNames(String text) {
        return AT_NAME.matcher(text).replaceAll("\"@$1@\"");
    }

    private static final Pattern DUMMY_TABLE_IN_LIST = Pattern.compile("(?i)\\s*,\\s*SYSIBM\\.SYSDUMMY1\\b");

    /** The one-row table SYSIBM.SYSDUMMY1 joined in a FROM list (the roll-up's computer row): none needed. */
    private static String dummyTableInList(String text) {
        return DUMMY_TABLE_IN_LIST.matcher(text).replaceAll("");
    }

    private static final Pattern DERIVED_TABLE = Pattern.compile("(?i)(?:\\bFROM|\\bJOIN|,)\\s*\\((?=\\s*(?:SELECT|VALUES|WITH)\\b)");
    private static final Pattern CORRELATION_NAME = Pattern.compile("\\s*(\\w+)");

    /**
     * A derived table that DB2 lets go unnamed (TStatTotals' disk count; after a comma of a FROM
     * list, the SVC pools' back-end storage, where a word that ends the list follows): named, as
     * PostgreSQL needs it.
     */
    private static String derivedTableName(String text) {
        java.util.TreeSet<Integer> ends = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
        Matcher m = DERIVED_TABLE.matcher(text);
        while (m.find()) {
            int depth = 1;
            int end = m.end();
            for (; end < text.length() && depth > 0; end++) {
                depth += text.charAt(end) == '(' ? 1 : text.charAt(end) == ')' ? -1 : 0;
            }
            Matcher name = CORRELATION_NAME.matcher(text).region(end, text.length());
            boolean listed = text.charAt(m.start()) == ',';
            if (depth == 0 && (!name.lookingAt() ? !listed : NO_ALIAS.contains(name.group(1).toUpperCase(Locale.ROOT)))) {
                ends.add(end);
            }
        }
        StringBuilder named = new StringBuilder(text);
        for (int end : ends) {
            named.insert(end, " AS DERIVED" + end);
        }
        return named.toString();
    }

    private static final Pattern COUNT = Pattern.compile("(?i)(?<![\\w.\"])COUNT\\s*\\(");
    private static final Pattern WINDOW = Pattern.compile("(?i)\\s*OVER\\b");

    /** DB2's COUNT, an INTEGER (the topology's totals read it as one); PostgreSQL's is a BIGINT. */
    private static String countInteger(String text) {
        java.util.TreeMap<Integer, String> inserts = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        Matcher m = COUNT.matcher(text);
        while (m.find()) {
            int depth = 1;
            int end = m.end();
            for (; end < text.length() && depth > 0; end++) {
                depth += text.charAt(end) == '(' ? 1 : text.charAt(end) == ')' ? -1 : 0;
            }
            if (depth == 0 && !WINDOW.matcher(text).region(end, text.length()).lookingAt()) {
                inserts.put(m.start(), "CAST(");
                inserts.put(end, " AS INTEGER)");
            }
        }
        StringBuilder out = new StringBuilder(text);
        inserts.forEach((at, insert) -> out.insert(at, insert));
        return out.toString();
    }

    /**
     * DB2's SUM, of its argument's type (a SUM of INTEGERs is an INTEGER: the topology's totals
     * read it as one; of SMALLINTs an INTEGER), where PostgreSQL's sum is wider: the session's own
     * aggregate, which a statement names (not in a new view, which would then be the session's).
     */
    private static void sumOfItsType(Connection connection) throws SQLException {
        try (Statement s = connection.createStatement()) {
            s.execute("CREATE FUNCTION pg_temp.DB2_SUM(anyelement, anyelement) RETURNS anyelement LANGUAGE SQL IMMUTABLE STRICT AS 'SELECT $1 + $2'");
            s.execute("CREATE AGGREGATE pg_temp.SUM(anyelement) (SFUNC = pg_temp.DB2_SUM, STYPE = anyelement)");
            s.execute("CREATE FUNCTION pg_temp.DB2_SUM(integer, smallint) RETURNS integer LANGUAGE SQL IMMUTABLE AS 'SELECT COALESCE($1 + $2, $1, $2)'");
            s.execute("CREATE AGGREGATE pg_temp.SUM(smallint) (SFUNC = pg_temp.DB2_SUM, STYPE = integer)");
        }
    }

    private static final Pattern SUM = Pattern.compile("(?i)(?<![\\w.\"])SUM\\s*\\(");

    private static String sumOfItsType(String text) {
        return text.regionMatches(true, text.length() - text.stripLeading().length(), "CREATE", 0, 6) ? text
            : SUM.matcher(text).replaceAll("pg_temp.SUM(");
    }

    /**
     * DB2's functions DAYS (the days since 0001-01-01, that day being 1) and WEEK (the week of the
     * year, weeks from Sunday, January 1 in week 1), which the snapshot purge's retention periods
     * count by: the session's own functions, as SUM.
     */
    private static void daysAndWeek(Connection connection) throws SQLException {
        try (Statement s = connection.createStatement()) {
            s.execute("CREATE FUNCTION pg_temp.DAYS(timestamptz) RETURNS integer LANGUAGE SQL STABLE AS 'SELECT CAST($1 AS DATE) - DATE ''0001-01-01'' + 1'");
            s.execute("CREATE FUNCTION pg_temp.WEEK(timestamptz) RETURNS integer LANGUAGE SQL STABLE"
                + " AS 'SELECT (CAST(EXTRACT(DOY FROM $1) AS INTEGER) + CAST(EXTRACT(DOW FROM DATE_TRUNC(''year'', $1)) AS INTEGER) + 6) / 7'");
        }
    }

    private static final Pattern DAYS_WEEK = Pattern.compile("(?i)(?<![\\w.\"])(DAYS|WEEK)\\s*\\(");

    private static String daysAndWeek(String text) {
        return text.regionMatches(true, text.length() - text.stripLeading().length(), "CREATE", 0, 6) ? text
            : DAYS_WEEK.matcher(text).replaceAll("pg_temp.$1(");
    }

    /**
     * A quoted name in upper case, the case that DB2 folds its names to (ImportExport's INSERT
     * quotes the catalog's column names), is PostgreSQL's in lower case, the case it folds to.
     */
    private static String quotedName(String quoted) {
        return quoted.startsWith("\"") && quoted.equals(quoted.toUpperCase(Locale.ROOT)) ? quoted.toLowerCase(Locale.ROOT) : quoted;
    }

    private static final Pattern DB2_TIMESTAMP =
        Pattern.compile("'(\\d{4}-\\d\\d-\\d\\d)-(\\d\\d)\\.(\\d\\d)\\.(\\d\\d(?:\\.\\d{1,6})?)'");

    /** A timestamp literal in DB2's form, '1970-01-02-00.00.00.000000' (the roll-up's RDBMS rows): '1970-01-02 00:00:00.000000'. */
    private static String timestampLiteral(String literal) {
        return DB2_TIMESTAMP.matcher(literal).replaceAll("'$1 $2:$3:$4'");
    }

    /** A PostgreSQL exception as the DB2 driver reports it. */
    static SQLException db2Exception(SQLException e) {
        if (e instanceof DB2Diagnosable) {
            return e;
        }
        String state = e.getSQLState();
        int code = SQLCODES.getOrDefault(state, e.getErrorCode());
        SQLException x = state != null && state.startsWith("23")
                ? new SqlIntegrityConstraintViolationException(e.getMessage(), state, code, e)
                : new SqlException(e.getMessage(), state, code, e);
        if (e.getNextException() != null) {
            x.setNextException(db2Exception(e.getNextException()));
        }
        return x;
    }

    /** Wraps a connection, statement or metadata object of PostgreSQL's driver. */
    private static Object wrap(Object target, Class<?> type) {
        return wrap(target, type, null);
    }

    /** Wraps a prepared statement of PostgreSQL's driver (with its SQL), or another of its objects. */
    private static Object wrap(Object target, Class<?> type, String sql) {
        return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class<?>[] { type }, new Handler(target, sql));
    }

    private static class Handler implements InvocationHandler {
        private final Object target;
        /** A prepared statement's SQL, else null. */
        private final String sql;

        Handler(Object target, String sql) {
            this.target = target;
            this.sql = sql;
        }

        /** An isolation level asked for inside a transaction: PostgreSQL takes it for the next one. */
        private Integer pendingIsolation;

        /**
         * DB2 changes a connection's isolation level at any time (PropagateDeviceStatus in the middle
         * of a probe's transaction), PostgreSQL only between transactions: there it waits for the
         * transaction's end.
         */
        private Object isolation(Connection connection, int level) throws SQLException {
            try {
                connection.setTransactionIsolation(level);
                pendingIsolation = null;
            } catch (SQLException inTransaction) {
                pendingIsolation = level;
            }
            return null;
        }

        /**
         * A byte parameter as DB2 takes it, for a number or a character column alike (TStorm's
         * accessors set the CHAR history type T_STAT_DISK_HIST.STATISTIC_TYPE as a byte): a value of
         * the type that the statement gives it.
         */
        private Object untypedByte(PreparedStatement statement, int index, byte value) throws SQLException {
            statement.setObject(index, String.valueOf(value), java.sql.Types.OTHER);
            return null;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (name.equals("setTransactionIsolation") && target instanceof Connection) {
                return isolation((Connection) target, (Integer) args[0]);
            }
            if (name.equals("setByte") && target instanceof PreparedStatement) {
                return untypedByte((PreparedStatement) target, (Integer) args[0], (Byte) args[1]);
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (args != null && args.length > 0 && args[0] instanceof String
                    && (name.startsWith("execute") || name.startsWith("prepare") || name.equals("addBatch") || name.equals("nativeSQL"))) {
                args[0] = rewrite((String) args[0]);
            }
            if (args != null && args.length > 0 && args[0] instanceof String && PARTITION_BY.matcher((String) args[0]).matches()) {
                // as a DB2 server without the table partitioning feature answers (SQL8027N)
                throw new SqlException("Table partitioning is not available: " + args[0], "42997", -8027, null);
            }
            if (target instanceof DatabaseMetaData && args != null && name.startsWith("get")) {
                // DB2 names in the catalog are upper case, PostgreSQL's lower case: name patterns are folded
                for (int i = 1; i < args.length; i++) {
                    if (args[i] instanceof String) {
                        args[i] = ((String) args[i]).toLowerCase(Locale.ROOT);
                    }
                }
                if (args.length > 1 && args[0] instanceof String) {
                    // DB2 has no catalogs: its driver ignores the catalog named (ImportExport names "")
                    args[0] = null;
                }
            }
            if (name.equals("getMetaData") && sql != null && !sql.stripLeading().matches("(?is)(SELECT|WITH|VALUES)\\b.*")) {
                // DB2's driver describes no result of a statement that gives none (Import asks an INSERT's)
                return null;
            }
            if (name.equals("getDatabaseProductName")) {
                // the code picks its SQL by this name: it speaks DB2's, which this driver rewrites
                return "DB2/PostgreSQL";
            }
            if (name.equals("setBoolean") && args.length == 2) {
                // DB2's driver sends a boolean as the number 1 or 0 (the flags' columns, read back
                // with getByte; TSchedule's enabled): here as text that takes its column's type
                ((PreparedStatement) target).setString((Integer) args[0], (Boolean) args[1] ? "1" : "0");
                return null;
            }
            if ((name.equals("commit") || name.equals("rollback")) && args == null && ((Connection) target).getAutoCommit()) {
                // with autocommit on, DB2's driver takes a commit or rollback as done
                return null;
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof SQLException ? db2Exception((SQLException) cause) : cause;
            }
            if ((name.equals("commit") || name.equals("rollback")) && pendingIsolation != null) {
                isolation((Connection) target, pendingIsolation);
            }
            Class<?> type = method.getReturnType();
            if (target instanceof DatabaseMetaData && type == ResultSet.class && result != null) {
                return upperCaseNames((ResultSet) result);
            }
            if (type == Connection.class || type == Statement.class || type == PreparedStatement.class
                    || type == CallableStatement.class || type == DatabaseMetaData.class) {
                return result == null ? null : wrap(result, type, name.startsWith("prepare") ? (String) args[0] : null);
            }
            return result;
        }
    }

    /** PostgreSQL's names of the schema's column types and DB2's (its JDBC metadata's TYPE_NAME). */
    private static final Map<String, String> DB2_TYPES = Map.of("int2", "SMALLINT", "int4", "INTEGER", "int8", "BIGINT",
        "numeric", "DECIMAL", "float4", "REAL", "float8", "DOUBLE", "bpchar", "CHAR", "text", "LONG VARCHAR",
        "bytea", "LONG VARCHAR FOR BIT DATA");

    /**
     * DB2's column types that PostgreSQL names otherwise, in a new table or column (MigrateTable
     * makes its tables from the catalog's types): DOUBLE, LONG VARCHAR and the bytes of
     * [LONG] VARCHAR (n) FOR BIT DATA.
     */
    private static final Pattern DDL = Pattern.compile("(?is)^\\s*(?:CREATE|ALTER)\\s+TABLE\\b.*");
    private static final Pattern DB2_TYPE = Pattern.compile(
        "(?i)\\bDOUBLE\\b(?!\\s+PRECISION)|\\b(?:LONG\\s+)?VARCHAR\\s*(?:\\(\\s*\\d*\\s*\\))?\\s*FOR\\s+BIT\\s+DATA\\b|\\bLONG\\s+VARCHAR\\b");

    private static String columnTypes(String ddl) {
        if (!DDL.matcher(ddl).matches()) {
            return ddl;
        }
        return DB2_TYPE.matcher(ddl).replaceAll(m -> m.group().toUpperCase(Locale.ROOT).startsWith("DOUBLE") ? "DOUBLE PRECISION"
            : m.group().toUpperCase(Locale.ROOT).endsWith("DATA") ? "BYTEA" : "TEXT");
    }

    /**
     * A catalog result of DatabaseMetaData whose names (columns ..._NAME, ..._SCHEM, ..._CAT) read
     * in upper case, as DB2 keeps its catalog's names (PostgreSQL's are lower case).
     */
    private static ResultSet upperCaseNames(ResultSet rs) {
        return (ResultSet) Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class<?>[] { ResultSet.class }, (proxy, method, args) -> {
            Object value;
            try {
                value = method.invoke(rs, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (method.getName().equals("getString") && value != null) {
                String label = args[0] instanceof Integer ? rs.getMetaData().getColumnLabel((Integer) args[0]) : args[0].toString();
                if (label.equalsIgnoreCase("TYPE_NAME")) {
                    value = DB2_TYPES.getOrDefault(value, (String) value);
                }
                if (label.toUpperCase(Locale.ROOT).matches(".*_(NAME|SCHEM|CAT)")) {
                    value = ((String) value).toUpperCase(Locale.ROOT);
                }
            }
            return value;
        });
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return POSTGRES.getMajorVersion();
    }

    public int getMinorVersion() {
        return POSTGRES.getMinorVersion();
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
