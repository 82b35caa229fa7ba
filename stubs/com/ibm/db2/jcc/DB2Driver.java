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
        form("(?<![\\w.\"])(USER|GROUP)(?=\\s*\\.)", m -> '"' + m.group(1).toUpperCase(Locale.ROOT) + '"'));

    private static Map.Entry<Pattern, Function<MatchResult, String>> form(String db2, Function<MatchResult, String> postgres) {
        return Map.entry(Pattern.compile(db2, Pattern.CASE_INSENSITIVE), m -> Matcher.quoteReplacement(postgres.apply(m)));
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
            target = "//" + m.group(1) + "/" + m.group(2).toLowerCase(Locale.ROOT);
            options = m.group(3);
        } else if ((m = LOCAL_URL.matcher(url)).matches()) {
            target = m.group(1).toLowerCase(Locale.ROOT);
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
        try {
            return (Connection) wrap(POSTGRES.connect("jdbc:postgresql:" + target, props), Connection.class);
        } catch (SQLException e) {
            throw db2Exception(e);
        }
    }

    /** The statement in the PostgreSQL form. */
    static String rewrite(String sql) {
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
        quoted.reset();
        int from = 0;
        for (int mark; (mark = text.indexOf('\u0001', from)) >= 0; from = mark + 1) {
            quoted.find();
            out.append(text, from, mark).append(quoted.group());
        }
        return out.append(text.substring(from)).toString();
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
        return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class<?>[] { type }, new Handler(target));
    }

    private static class Handler implements InvocationHandler {
        private final Object target;

        Handler(Object target) {
            this.target = target;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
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
            if (name.equals("getDatabaseProductName")) {
                // the code picks its SQL by this name: it speaks DB2's, which this driver rewrites
                return "DB2/PostgreSQL";
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof SQLException ? db2Exception((SQLException) cause) : cause;
            }
            Class<?> type = method.getReturnType();
            if (type == Connection.class || type == Statement.class || type == PreparedStatement.class
                    || type == CallableStatement.class || type == DatabaseMetaData.class) {
                return result == null ? null : wrap(result, type);
            }
            return result;
        }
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
