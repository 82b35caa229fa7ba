/*
 * Collects the NFS mounts that the automounter maps describe, then hands them out one at a time
 * through the inherited Mounts fields. openMnttab first reads /etc/nsswitch.conf to get the
 * ordered list of name services on the automount line, then processes auto_master with each of
 * those services in turn: a file under /etc, the output of ypcat, or the output of niscat. Each
 * map entry is split into tokens. An entry in the master map, or one whose options give
 * fstype=autofs, points to a nested map, which is processed the same way; mapFilesProcessed makes
 * sure each map name is read only once. Other entries with an nfs or absent fstype become Mounts
 * records whose special is host:path. After openMnttab, each nextMount call copies the next
 * collected record into this object's fields.
 */
package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AutoMounts extends Mounts {

    /**
     * Each of these constants is an index into nameServiceNames and is also a value stored in
     * nameServices; processAutoFSMap switches on it to pick a parser class.
     */
    private static final int ETC_FILES = 0;
    private static final int YELLOW_PAGES = 1;
    private static final int NISPLUS = 2;
    private static final String NSSWITCH_CONF = "/etc/nsswitch.conf";

    /**
     * Words matched against the tokens of the nsswitch automount line; the entry at index i
     * belongs to the constant whose value is i.
     */
    private static final String[] nameServiceNames = { "files", "nis", "nisplus" };

    /**
     * Map name to AutomountMap for every map already started. It exists only while openMnttab
     * runs. handleAutoFS checks it so a map reached twice, including one that refers back to
     * itself, is read only once.
     */
    private Map mapFilesProcessed;
    /**
     * Service indexes in the order they first appear on the automount line, with duplicates
     * dropped. It stays null until parseNSSwitch finds an automount line.
     */
    private int[] nameServices;
    /**
     * Mounts records added by handleNFSImport during openMnttab, in the order the map entries were
     * met.
     */
    private List mounts;
    /**
     * Cursor over the collected records for nextMount. openMnttab sets it, so openMnttab must run
     * before the first nextMount.
     */
    private Iterator iterator;

    /**
     * Reads one logical line, joining physical lines that end in a backslash: "a \" followed by
     * "b" gives "a b". Sets atEOF once readLine returns null. It returns null only when EOF comes
     * before any text; a continued line cut off by EOF is still returned, and atEOF is set as
     * well.
     */
    private static String readExtendedLine(BufferedReader in, MutableBoolean atEOF) throws IOException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoMounts.class.getName(), "readExtendedLine", "in, atEOF");

        String s = in.readLine();
        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(
                2, AutoMounts.class.getName(), "readExtendedLine", ">> current line = " + s);

        // A plain line, or EOF, is returned unchanged, with no joining.
        if (s == null || !s.endsWith("\\")) {
            if (s == null)  atEOF.value = true;
            String traceResult = s;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoMounts.class.getName(), "readExtendedLine", traceResult);
            return traceResult;
        }

        final StringBuffer buf = new StringBuffer(s);
        // Removes the trailing backslash before the next physical line is appended.
        buf.setLength(buf.length() - 1);

        boolean going = true;

        // going turns false after the first appended line that does not end in a backslash, so
        // only one logical line is consumed.
        while (going && (s = in.readLine()) != null) {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(
                    2, AutoMounts.class.getName(), "readExtendedLine", ">> current line = " + s);

            buf.append(s);
            if (s.endsWith("\\")) {
                buf.setLength(buf.length() - 1);
            }
            else  going = false;
        }

        // Here s is null only if the reader ran out in mid-continuation. Callers then use this
        // text and stop reading on their next check.
        if (s == null)  atEOF.value = true;

        String traceResult = buf.toString();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoMounts.class.getName(), "readExtendedLine", traceResult);
        return traceResult;
    }

    /**
     * State for one map being read. A null directory marks the master map. subdirs holds the keys
     * already accepted, and it lives as long as the map, across every service it is read from, so
     * the first service to list a key wins. lastServiceQueried is the current position in
     * nameServices; processAutoFSMap and EtcFileParser.handleInclude both move it forward.
     */
    private static class AutomountMap {

        public final String name;
        public int lastServiceQueried;

        private String directory;
        private Map subdirs;

        public AutomountMap(String pName, String pDirectory) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(AutomountMap.class.getName(), "AutomountMap", "pName, pDirectory");
                TraceLogger.traceMessage(2, AutomountMap.class.getName(), "AutomountMap",
                        ">> Inputs: pName (resource) = " + pName + " and pDirectory (local path) = " + pDirectory);
            }

            this.name = pName;
            this.lastServiceQueried = 0;

            this.directory = pDirectory;
            this.subdirs = new HashMap();

            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutomountMap.class.getName(), "AutomountMap");
        }

        /**
         * Only the map built for auto_master has no directory, because openMnttab passes null as
         * its local path.
         */
        public boolean isMaster() {
            if (TraceLogger.enableTrace)
                TraceLogger.entry(AutomountMap.class.getName(), "isMaster", "");

            boolean traceResult = directory == null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutomountMap.class.getName(), "isMaster", traceResult);
            return traceResult;
        }

        /**
         * Turns a map key into a mount point, or returns null to skip the entry. An empty key, a
         * '#' comment or a '*' wildcard gives null. A '+' key gives null with startsWithPlus set,
         * which go treats as an include. The master map accepts only absolute keys and returns
         * them as they are. Other maps accept only relative keys and prefix the map's directory:
         * directory "/home" with key "docs" gives "/home/docs". A key seen before gives null.
         */
        public String fullyQualified(String subdir, MutableBoolean startsWithPlus) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(AutomountMap.class.getName(), "fullyQualified", "subdir, startsWithPlus");
                TraceLogger.traceMessage(2, AutomountMap.class.getName(), "fullQualified", ">> Input: subdir = " + subdir);
            }

            // Cleared first so the caller sees true only for a '+' key, even though it reuses the
            // same MutableBoolean for every line.
            startsWithPlus.value = false;

            if (subdir.length() == 0) {
                String traceResult = null;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(AutomountMap.class.getName(), "fullyQualified", traceResult);
                return traceResult;
            }

            final char c = subdir.charAt(0);

            switch (c) {
            case '#':
            case '*':
                {
                    String traceResult = null;
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(AutomountMap.class.getName(), "fullyQualified", traceResult);
                    return traceResult;
                }

            case '+':
                {
                    startsWithPlus.value = true;
                    String traceResult = null;
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(AutomountMap.class.getName(), "fullyQualified", traceResult);
                    return traceResult;
                }
            default: break;
            }

            String result = null;
            if (isMaster()) {
                if (c == '/')  result = subdir;
            }
            else {
                if (c != '/')  result = subdir;
            }

            if (result != null) {
                // The raw key is stored, before any prefixing, so the duplicate check compares
                // keys exactly as they appear in the map text.
                if (subdirs.containsKey(result)) {
                    result = null;
                }
                else {
                    subdirs.put(result, result);
                    if (!isMaster())  result = this.directory + '/' + result;
                }
            }

            String traceResult = result;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutomountMap.class.getName(), "fullyQualified", traceResult);
            return traceResult;
        }
    }

    /**
     * These characters split tokens even without whitespace around them, so bracketed action
     * blocks on the nsswitch line such as "[a=b]" come apart into separate pieces.
     */
    private static boolean isSingleCharacterToken(char c) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AutoMounts.class.getName(), "isSingleCharacterToken", "c");

        boolean traceResult = (c == '[' || c == '=' || c == ']');
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoMounts.class.getName(), "isSingleCharacterToken", traceResult);
        return traceResult;
    }

    /**
     * Returns the token that starts at or after pPos and moves pPos to just past it. Leading
     * whitespace is skipped. At the end of the line it returns null and leaves pPos unchanged.
     * '[', '=' and ']' come back as one-character tokens; any other token runs until whitespace or
     * one of those characters. Example: "  automount: files" from pos 0 gives "automount:" and pos
     * 12.
     */
    private static String nextToken(String line, MutableInteger pPos) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(AutoMounts.class.getName(), "nextToken", "line, pPos");
            TraceLogger.traceMessage(2, AutoMounts.class.getName(), "nextToken", ">> Input: line = " + line);
        }

        // After the skip loop, c holds the character at pos whenever pos is inside the line, and
        // the single-character test below relies on it.
        char c = '\0';
        final int length = line.length();
        int pos = pPos.value;

        while (pos < length && Character.isWhitespace(c = line.charAt(pos))) {
            ++pos;
        }

        if (pos >= length) {
            String traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoMounts.class.getName(), "nextToken", traceResult);
            return traceResult;
        }

        if (isSingleCharacterToken(c)) {
            pPos.value = pos + 1;

            char[] array = { c };
            String traceResult = new String(array);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(AutoMounts.class.getName(), "nextToken", traceResult);
            return traceResult;
        }

        final int saved = pos;
        // The pre-increment starts past the first character, which was already accepted as the
        // start of the token.
        while (++pos < length &&
                !Character.isWhitespace(c = line.charAt(pos)) &&
                !isSingleCharacterToken(c))
            /* nothing */;

        pPos.value = pos;
        String traceResult = line.substring(saved, pos);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AutoMounts.class.getName(), "nextToken", traceResult);
        return traceResult;
    }

    /**
     * Reads one map from one name service and turns its entries into mounts or nested map lookups.
     * As an inner class it shares the outer mounts, mapFilesProcessed and nameServices. level
     * records which service this parser serves and is used only to name that service in the
     * read-error message. Subclasses supply open; handleInclude and cleanUp are hooks whose
     * defaults do nothing special.
     */
    private abstract class Parser {

        private int level;
        protected AutomountMap mapFile;

        public Parser(AutomountMap pMapFile) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Parser.class.getName(), "Parser", "pMapFile");
                TraceLogger.traceMessage(2, Parser.class.getName(), "Parser", ">> Input pMapFile: directory = " +
                        pMapFile.directory + ", name = " + pMapFile.name);
            }

            this.mapFile = pMapFile;
            this.level = this.mapFile.lastServiceQueried;

            if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(),  "Parser");
        }

        /**
         * Returns a reader over the map text, or null. When it is null, go returns the value left
         * in aOK, so open decides whether an unreadable source counts as a failure.
         */
        protected abstract BufferedReader open(MutableBoolean aOK);

        /**
         * Opens a local file. A null aOK means a file that cannot be opened is skipped silently
         * and is not a failure. A non-null aOK gets the error logged and is set to false.
         */
        protected BufferedReader doOpen(String path, MutableBoolean aOK) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(Parser.class.getName(),  "doOpen", "path, aOK");

            Reader reader = null;

            try {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, Parser.class.getName(), "doOpen", ">> Openning file " + path);
                reader = new FileReader(path);
            }
            catch (IOException e) {
                if (TraceLogger.enableTrace)  TraceLogger.exception(Parser.class.getName(), "doOpen", e);
                if (aOK != null) {
                    MessageLog.logException("GEN0029E", e);
                    aOK.value = false;
                }
            }

            BufferedReader traceResult = (reader == null) ? null : new BufferedReader(reader);
            if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(), "doOpen", traceResult);
            return traceResult;
        }

        /**
         * By default a '+' entry is accepted and ignored. Only the /etc file parser follows
         * includes.
         */
        protected boolean handleInclude(String included) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(Parser.class.getName(), "handleInclude", "included");

            boolean traceResult = true;
            if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(), "handleInclude", traceResult);
            return traceResult;
        }

        protected void cleanUp() {
            if (TraceLogger.enableTrace)  TraceLogger.entry(Parser.class.getName(), "cleanUp", "");

            if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(),  "cleanUp");
        }

        /**
         * Scans the comma-separated options in line[pos, length) for "fstype=" and returns the
         * text after it up to the next comma or the limit; null if it is absent. Example:
         * "rw,fstype=autofs" starting at 'r' checks "rw", then returns "autofs".
         */
        private String extractFSType(String line, int pos, final int length) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(Parser.class.getName(), "extractFSType", "line, pos, length");

            String result = null;

            do {
                int next = line.indexOf(',', pos);
                // The comma search is not bounded by length, so a comma found past the option word
                // is clamped to length and the word's end is kept.
                if (next < 0 || next > length)  next = length;

                if (line.regionMatches(pos, "fstype=", 0, 7)) {
                    result = line.substring(pos + 7, next);
                }
                pos = next + 1;
            }
            while (result == null && pos < length);

            String traceResult = result;
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(2, Parser.class.getName(), "extractFSType", ">> Exiting extractFSType() with fstype = " +
                        result + " for line " + line);
                TraceLogger.exit(Parser.class.getName(), "extractFSType", traceResult);
            }
            return traceResult;
        }

        /**
         * resource names a nested map to be mounted under localPath. A map already started counts
         * as done and returns true. A colon suggests host:path rather than a map name; that is
         * only logged, and processing goes on anyway. Otherwise the nested map is read now, with
         * localPath as its directory, across every name service.
         */
        private boolean handleAutoFS(String localPath, String resource) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Parser.class.getName(), "handleAutoFS", "localPath, resource");
                TraceLogger.traceMessage(2, Parser.class.getName(), "handleAutoFS", ">> Entered handleAutoFS() with localPath = " +
                        localPath + " and resource = " + resource);
            }

            if (mapFilesProcessed.containsKey(resource)) {
                boolean traceResult = true;
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage (2, Parser.class.getName(), "handleAutoFS", ">> Found resource " +
                            resource + " in parent object mapFilesProcessed");
                    TraceLogger.exit(Parser.class.getName(), "handleAutoFS", traceResult);
                }
                return traceResult;
            }

            if (resource.indexOf(':') >= 0) {
                Object[] args = { mapFile.name, localPath, resource };
                MessageLog.logMessage("NAA0112I", args);
            }

            if (TraceLogger.enableTrace)  TraceLogger.traceMessage (2,
                    Parser.class.getName(), "handleAutoFS", ">> Calling processAutoFSMap() on resource = " +
                    resource + " and localPath = " + localPath);
            boolean traceResult = processAutoFSMap(resource, localPath);
            if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(), "handleAutoFS", traceResult);
            return traceResult;
        }

        /**
         * Adds an NFS mount for resource, which must have the form host:path with a non-empty
         * host; otherwise it logs a warning and returns false. Only the first host is kept and a
         * parenthesised suffix is dropped: "h1,h2:/x" and "h1(1):/x" both become "h1:/x".
         */
        private boolean handleNFSImport(String localPath, String resource) {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(Parser.class.getName(), "handleNFSImport", "localPath, resource");
                TraceLogger.traceMessage(2, Parser.class.getName(), "handleNFSImport", ">> Entered handleNFSImport() with localPath = " +
                        localPath + " and resource = " + resource);
            }

            final int colon = resource.indexOf(':');
            if (colon <= 0) {
                Object[] args = { mapFile.name, localPath, resource };
                MessageLog.logMessage("NAA0113W", args);
                boolean traceResult = false;
                if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(), "handleNFSImport", traceResult);
                return traceResult;
            }

            // Everything after the first comma, then after the first '(', is cut from the host
            // part only; the path after the colon is left as it is.
            String host = resource.substring(0, colon);
            boolean massageNeeded = false;
            int pos;

            pos = host.indexOf(',');
            if (pos > 0) {
                host = host.substring(0, pos);
                massageNeeded = true;
            }

            pos = host.indexOf('(');
            if (pos > 0) {
                host = host.substring(0, pos);
                massageNeeded = true;
            }

            // Rebuilds the resource from the trimmed host plus the original ":path" text, starting
            // at the colon.
            if (massageNeeded)  resource = host + resource.substring(colon);

            Mounts mount = new Mounts();

            mount.special = resource;
            mount.mountPoint = localPath;
            mount.type = "nfs";
            mount.flags = 14;

            mounts.add(mount);
            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                    2, Parser.class.getName(), "handleNFSImport", ">> Added new NSF mount to mounts list: special = " +
                    mount.special + ", mountPoint = " + mount.mountPoint + ", and type = nfs");

            boolean traceResult = true;
            if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(), "handleNFSImport", traceResult);
            return traceResult;
        }

        /**
         * Reads every logical line of the map and dispatches each accepted entry. It returns false
         * if open failed with aOK false, a read error occurred, or any include, nested map or NFS
         * handler reported failure. Later entries are still processed after a failure.
         */
        public boolean go() {
            if (TraceLogger.enableTrace)  TraceLogger.entry(Parser.class.getName(), "go", "");

            MutableBoolean boolObj = new MutableBoolean();
            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                    Parser.class.getName(), "go", ">> Calling open() with boolObj.value = " + boolObj.value);
            // boolObj carries open's verdict here. It is reused further down as the '+' flag for
            // fullyQualified.
            BufferedReader in = open(boolObj);
            if (in == null) {
                boolean traceResult = boolObj.value;
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(2, Parser.class.getName(), "go", ">> open() returned null ... exiting");
                    TraceLogger.exit(Parser.class.getName(),  "go", traceResult);
                }
                return traceResult;
            }

            boolean ok = true;
            // One position object is shared by every nextToken call on a line; it is reset to 0
            // for each new line.
            MutableInteger pos = new MutableInteger();
            MutableBoolean atEOF = new MutableBoolean(false);
            String line;

            try {
                while (!atEOF.value) {
                    line = readExtendedLine(in, atEOF);
                    // A null line occurs only at EOF, so continue leads to the loop test, which
                    // then ends the loop.
                    if (line == null)  continue;

                    pos.value = 0;
                    String key = nextToken(line, pos);
                    if (key == null)  continue;

                    if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                            2, Parser.class.getName(), "go", ">> Calling mapFile.fullyQualified() with key = " + key);
                    String localPath = mapFile.fullyQualified(key, boolObj);
                    if (localPath == null) {
                        if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                                2, Parser.class.getName(), "go", ">> Got fully qualified localPath = NULL (len = 0)");
                        // boolObj is true only when the key began with '+'.
                        if (boolObj.value) {
                            if (!handleInclude(key))  ok = false;
                        }
                        continue;
                    }

                    final int length = line.length();
                    if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, Parser.class.getName(), "go",
                            ">> Got fully qualified localPath = " + localPath + " (len = " + length);

                    // Every master-map entry names a map to recurse into. In other maps, only
                    // fstype=autofs switches this on below.
                    boolean recurse = mapFile.isMaster();
                    String resource = null;
                    String fsType = null;
                    boolean atEOL = false;

                    // Takes the first non-option token as the resource and the first fstype found
                    // among option tokens. It stops once both are known or the line ends.
                    while (!atEOL && (resource == null || fsType == null)) {
                        String s = nextToken(line, pos);
                        if (s == null) {
                            atEOL = true;
                            continue;
                        }

                        if (s.charAt(0) == '-') {
                            // These special map names produce no mounts, so the entry is dropped
                            // and the rest of its line is skipped.
                            if (s.equals("-null") || s.equals("-hosts") || s.equals("-xfn")) {
                                resource = null;
                                atEOL = true;
                                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                                        Parser.class.getName(), "go", ">> Set atEOL = true ... continue to next token");
                                continue;
                            }

                            // nextToken stops at '=', so "-fstype=autofs" first comes back as
                            // "-fstype". start points one past the '-', and pos is moved on to the
                            // next whitespace so extractFSType sees the whole word
                            // "fstype=autofs".
                            final int start = pos.value - s.length() + 1;
                            while (pos.value < length && !Character.isWhitespace(line.charAt(pos.value)))
                                ++pos.value;

                            if (fsType == null) {
                                s = extractFSType(line, start, pos.value);
                                if (s != null) {
                                    fsType = s;
                                    if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                                            Parser.class.getName(), "go", ">> Set fsType = " + fsType);
                                }
                            }
                        }
                        else if (resource == null) {
                            resource = s;
                            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                                    Parser.class.getName(), "go", ">> Set resource = " + resource);
                        }
                    }

                    // autofs forces recursion even outside the master map. Any fstype other than
                    // autofs or nfs drops the entry.
                    if (fsType != null) {
                        if (fsType.equals("autofs")) {
                            recurse = true;
                            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                                    Parser.class.getName(), "go", ">> Set recurse = true");
                        }
                        else if (!fsType.equals("nfs"))  resource = null;
                    }

                    // In a map with relative keys, each '&' in the resource is replaced by the
                    // key: key "docs" with "srv:/export/&" gives "srv:/export/docs".
                    if (resource != null) {
                        if (key.charAt(0) != '/') {
                            int p = resource.indexOf('&');
                            if (p >= 0) {
                                // The line length is only a starting capacity; the buffer grows as
                                // needed.
                                final StringBuffer buf = new StringBuffer(length);
                                int oldPos = 0;
                                do {
                                    buf.append(resource.substring(oldPos, p));
                                    buf.append(key);
                                    oldPos = p + 1;
                                    p = resource.indexOf('&', oldPos);
                                }
                                while (p >= oldPos);
                                buf.append(resource.substring(oldPos));
                                resource = buf.toString();
                                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                                        Parser.class.getName(), "go", ">> Set resource = " + resource);
                            }
                        }

                        boolean tOK;
                        // Master entries and autofs entries lead to a nested map; everything else
                        // becomes an NFS mount.
                        if (!recurse) {
                            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, Parser.class.getName(), "go",
                                    ">> Calling handleNFSImport() with localPath = " + localPath + " and resource = " + resource);
                            tOK = handleNFSImport(localPath, resource);
                        }
                        else {
                            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, Parser.class.getName(), "go",
                                    ">> Calling handleAutoFS() with localPath = " + localPath + " and resource = " + resource);
                            tOK = handleAutoFS(localPath, resource);
                        }
                        if (!tOK)  ok = false;
                    }
                }
            }
            catch (IOException e) {
                if (TraceLogger.enableTrace)  TraceLogger.exception(Parser.class.getName(), "go", e);
                // level is the service index this parser was built for, so the message names the
                // service whose read failed.
                String nameService = nameServiceNames[nameServices[this.level]];
                Object[] args = { mapFile.name, nameService };
                MessageLog.logException("NAA0111W", e, args);
                ok = false;
            }

            // The reader is closed on both the normal path and the error path before cleanUp,
            // which lets command parsers delete their temporary file after it is closed.
            try {
                in.close();
            }
            catch (IOException ignored) {
                if (TraceLogger.enableTrace)  TraceLogger.exception(Parser.class.getName(), "go", ignored);
            }
            cleanUp();

            boolean traceResult = ok;
            if (TraceLogger.enableTrace)  TraceLogger.exit(Parser.class.getName(),  "go", traceResult);
            return traceResult;
        }
    }

    /**
     * Reads a map from the file /etc/<map name>. A file that cannot be opened gives no entries and
     * counts as success: open sets aOK to true and passes null to doOpen.
     */
    private class EtcFileParser extends Parser {

        public EtcFileParser(AutomountMap pMapFile) {
            super(pMapFile);
            if (TraceLogger.enableTrace)  TraceLogger.entry(EtcFileParser.class.getName(), "EtcFileParser", "pMapFile");
            if (TraceLogger.enableTrace)  TraceLogger.exit(EtcFileParser.class.getName(),  "EtcFileParser");
        }

        protected BufferedReader open(MutableBoolean aOK) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(EtcFileParser.class.getName(),  "open", "aOK");

            aOK.value = true;
            final String path = "/etc/" + mapFile.name;
            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                    2, EtcFileParser.class.getName(), "open", ">> Calling doOpen() with path = " + path + " and aOK.value = " + null);
            BufferedReader traceResult = doOpen(path, null);
            if (TraceLogger.enableTrace)  TraceLogger.exit(EtcFileParser.class.getName(),  "open", traceResult);
            return traceResult;
        }

        /**
         * Handles a '+' entry. The text after '+' is compared with the same number of leading
         * characters of this map's name; "+auto_home" in map auto_home matches. Any other include
         * is ignored and returns true. A match reads the same map from the next name services
         * right away.
         */
        protected boolean handleInclude(String resource) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(EtcFileParser.class.getName(),  "handleInclude", "resource");

            boolean result;
            final int length = resource.length() - 1;

            if (!resource.regionMatches(1, mapFile.name, 0, length)) {
                result = true;
            }
            else {
                // lastServiceQueried is shared with the outer processAutoFSMap loop. The nested
                // call uses up the remaining services, and the outer loop's increment then moves
                // the index past the end, so no service is read twice.
                mapFile.lastServiceQueried++;
                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                        2, EtcFileParser.class.getName(), "handleInclude", ">> Calling processAutoFSMap() on mapFile: name = " +
                        mapFile.name + ", directory = " + mapFile.directory);
                result = processAutoFSMap(mapFile);
            }

            boolean traceResult = result;
            if (TraceLogger.enableTrace)  TraceLogger.exit(EtcFileParser.class.getName(), "handleInclude", traceResult);
            return traceResult;
        }
    }

    /**
     * Runs an external command and copies its standard output to a temporary file. go then reads
     * that file like a map file, and cleanUp deletes it once go is finished.
     */
    private abstract class CommandParser extends Parser {

        /**
         * Set by open when a temporary file is created, and cleared by cleanUp after it is
         * deleted.
         */
        private File tempFile;

        public CommandParser(AutomountMap pMapFile) {
            super(pMapFile);
            if (TraceLogger.enableTrace)  TraceLogger.entry(CommandParser.class.getName(),  "CommandParser", "pMapFile");
            if (TraceLogger.enableTrace)  TraceLogger.exit(CommandParser.class.getName(),  "CommandParser");
        }

        protected void cleanUp() {
            if (TraceLogger.enableTrace)  TraceLogger.entry(CommandParser.class.getName(),  "cleanUp", "");

            if (tempFile != null) {
                tempFile.delete();
                tempFile = null;
            }

            if (TraceLogger.enableTrace)  TraceLogger.exit(CommandParser.class.getName(),  "cleanUp");
        }

        /**
         * Returns a reader over the command's output, copied into a temporary file. aOK starts as
         * false and is set to true only when the command could not be started or its output was
         * copied completely. Every null return before the final reopen leaves aOK as the failure
         * value, except the one for a command that would not start.
         */
        protected BufferedReader open(String[] commandLine, MutableBoolean aOK) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(CommandParser.class.getName(), "open", "commandLine, aOK");

            tempFile = null;
            aOK.value = false;

            final CmdExecer execer = new CmdExecer(commandLine);

            /*
             * If the command fails to execute, treat it as an empty
             * result rather than an error.
             */

            if (!execer.exec()) {
                aOK.value = true;
                BufferedReader traceResult = null;
                if (TraceLogger.enableTrace)  TraceLogger.exit(CommandParser.class.getName(), "open", traceResult);
                return traceResult;
            }

            try {
                // The file is created in the default temporary directory with the default suffix.
                // On failure tempFile stays null and the writer step below is skipped.
                tempFile = File.createTempFile("TRLLS", null);
            }
            catch (IOException e) {
                if (TraceLogger.enableTrace)  TraceLogger.exception(CommandParser.class.getName(), "open", e);
                MessageLog.logException("GEN0036E", e);
            }

            Writer writer = null;

            if (tempFile != null) {
                try {
                    writer = new FileWriter(tempFile);
                }
                catch (IOException e) {
                    if (TraceLogger.enableTrace)  TraceLogger.exception(CommandParser.class.getName(), "open", e);
                    MessageLog.logMessage("GEN0002E", e.getMessage());
                }
            }

            // Without a temporary file or a writer there is nowhere to copy the output, so the
            // command is closed and null is returned with aOK still false.
            if (writer == null) {
                execer.close();
                cleanUp();
                BufferedReader traceResult = null;
                if (TraceLogger.enableTrace)  TraceLogger.exit(CommandParser.class.getName(), "open", traceResult);
                return traceResult;
            }

            final BufferedWriter out = new BufferedWriter(writer);

            // triedClose stops the writer from being closed a second time on the error path.
            // wasWriting picks the message: true means the failure hit the temporary file, false
            // means reading the command output failed.
            boolean triedClose = false;
            boolean wasWriting = false;
            String s;

            try {
                while ((s = execer.stdout.readLine()) != null) {
                    if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                            CommandParser.class.getName(), "open", ">> current output line: " + s);
                    wasWriting = true;
                    out.write(s);
                    out.newLine();
                    wasWriting = false;
                }
                // Set before out.close() so that a failure while closing is reported as a
                // temporary-file error.
                wasWriting = true;

                triedClose = true;
                out.close();

                aOK.value = true;
            }
            catch (IOException e) {
                if (TraceLogger.enableTrace)  TraceLogger.exception(CommandParser.class.getName(), "open", e);
                Object[] args;
                if (wasWriting) {
                    s = "GEN0152E";
                    args = new Object[1];
                    args[0] = tempFile.getPath();
                }
                else {
                    s = "AGT0016E";
                    args = null;
                }
                MessageLog.logException(s, e, args);
            }

            // The command is closed whether the copy succeeded or not.
            execer.close();

            // After a failed copy, the partial temporary file is closed if needed and deleted
            // through cleanUp.
            if (!aOK.value) {
                if (!triedClose) {
                    try {
                        writer.close();
                    }
                    catch (IOException ignored) {
                        if (TraceLogger.enableTrace)  TraceLogger.exception(CommandParser.class.getName(), "open", ignored);
                    }
                }
                cleanUp();
                BufferedReader traceResult = null;
                if (TraceLogger.enableTrace)  TraceLogger.exit(CommandParser.class.getName(), "open", traceResult);
                return traceResult;
            }

            // The finished temporary file is reopened for reading. If that fails, aOK is reset to
            // false and the file is deleted.
            Reader reader = null;

            try {
                reader = new FileReader(tempFile);
            }
            catch (IOException e) {
                if (TraceLogger.enableTrace)  TraceLogger.exception(CommandParser.class.getName(), "open", e);
                MessageLog.logException("GEN0029E", e);
                aOK.value = false;
            }

            BufferedReader result;
            if (reader != null) {
                result = new BufferedReader(reader);
            }
            else {
                result = null;
                cleanUp();
            }

            BufferedReader traceResult = result;
            if (TraceLogger.enableTrace)  TraceLogger.exit(CommandParser.class.getName(), "open", traceResult);
            return traceResult;
        }
    }

    /**
     * Gets map text from ypcat -k, which prints each key before its value, so the lines have the
     * same key-then-value layout as an /etc map file.
     */
    private class YellowPagesParser extends CommandParser {

        public YellowPagesParser(AutomountMap pMapFile) {
            super(pMapFile);
            if (TraceLogger.enableTrace)  TraceLogger.entry(YellowPagesParser.class.getName(),  "YellowPagesParser", "pMapFile");
            if (TraceLogger.enableTrace)  TraceLogger.exit(YellowPagesParser.class.getName(),  "YellowPagesParser");
        }

        public BufferedReader open(MutableBoolean aOK) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(YellowPagesParser.class.getName(),  "open", "aOK");

            final String[] argv =
            {
                "/usr/bin/ypcat", "-k", mapFile.name
            };

            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                    2, YellowPagesParser.class.getName(), "open", ">> Calling open() with argv = " +
                    argv[0] + " " + argv[1] + " " + argv[2] + " and aOK.value = " + aOK.value);

            BufferedReader traceResult = open(argv, aOK);
            if (TraceLogger.enableTrace)  TraceLogger.exit(YellowPagesParser.class.getName(),  "open", traceResult);
            return traceResult;
        }
    }

    /**
     * Gets map text by running niscat on the map name with ".org_dir" appended.
     */
    private class NISPlusParser extends CommandParser {

        public NISPlusParser(AutomountMap pMapFile) {
            super(pMapFile);
            if (TraceLogger.enableTrace)  TraceLogger.entry(NISPlusParser.class.getName(),  "NISPlusParser", "pMapFile");
            if (TraceLogger.enableTrace)  TraceLogger.exit(NISPlusParser.class.getName(),  "NISPlusParser");
        }

        public BufferedReader open(MutableBoolean aOK) {
            if (TraceLogger.enableTrace)  TraceLogger.entry(NISPlusParser.class.getName(),  "open", "aOK");

            final String[] argv =
            {
                "/usr/bin/niscat", mapFile.name + ".org_dir"
            };

            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                    2, NISPlusParser.class.getName(), "open", ">> Calling open() with argv = " +
                    argv[0] + " " + argv[1] + " and aOK.value = " + aOK.value);

            BufferedReader traceResult = open(argv, aOK);
            if (TraceLogger.enableTrace)  TraceLogger.exit(NISPlusParser.class.getName(),  "open", traceResult);
            return traceResult;
        }
    }

    /**
     * Reads one map from each name service in nameServices order, starting at its
     * lastServiceQueried index. Every service is tried even after a failure, and the result is
     * false if any parser failed. Because subdirs belongs to the map, a key already taken from an
     * earlier service is skipped in later ones.
     */
    private boolean processAutoFSMap(AutomountMap mapFile) {
        if (TraceLogger.enableTrace)  TraceLogger.entry(AutoMounts.class.getName(), "processAutoFSMap", "mapFile");

        boolean result = true;

        while (mapFile.lastServiceQueried < nameServices.length) {
            Parser parser = null;
            // The value is a service constant, not a position; the switch below turns it into the
            // matching parser.
            final int nameService = nameServices[mapFile.lastServiceQueried];

            switch (nameService) {
            case ETC_FILES:
                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, AutoMounts.class.getName(), "processAutoFSMap",
                        ">> Creating new EtcFileParser (files) on mapFile: name = " + mapFile.name + " and directory = " + mapFile.directory);
                parser = new EtcFileParser(mapFile);
                break;
            case YELLOW_PAGES:
                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, AutoMounts.class.getName(), "processAutoFSMap",
                        ">> Creating new YellowPagesParser (NIS) on mapFile: name = " + mapFile.name + " and directory = " + mapFile.directory);
                parser = new YellowPagesParser(mapFile);
                break;
            case NISPLUS:
                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, AutoMounts.class.getName(), "processAutoFSMap",
                        ">> Creating new NISPlusParser (NIS+) on mapFile: name = " + mapFile.name + " and directory = " + mapFile.directory);
                parser = new NISPlusParser(mapFile);
                break;
            default:
                break;
            }

            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, AutoMounts.class.getName(), "processAutoFSMap", ">> Calling parser.go()");
            if (!parser.go())  result = false;
            // Moves on to the next service. An include handled during go may already have pushed
            // the index to the end.
            ++mapFile.lastServiceQueried;
        }

        boolean traceResult = result;
        if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "processAutoFSMap", traceResult);
        return traceResult;
    }

    /**
     * Creates the AutomountMap for a map name and registers it before reading it, so a nested
     * reference back to the same name is skipped by handleAutoFS. A null localPath makes it the
     * master map.
     */
    private boolean processAutoFSMap(String resource, String localPath) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(AutoMounts.class.getName(), "processAutoFSMap", "resource, localPath");
            TraceLogger.traceMessage(2, AutoMounts.class.getName(), "processAutoFSMap",
                    ">> Inputs: resource = " + resource + " and localPath = " + localPath);
        }

        AutomountMap mapFile = new AutomountMap(resource, localPath);
        mapFilesProcessed.put(resource, mapFile);
        if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, AutoMounts.class.getName(), "processAutoFSMap",
                ">> Calling processAutoFSMap() on mapFile: name = " + mapFile.name + ", directory = " + mapFile.directory);
        boolean traceResult = processAutoFSMap(mapFile);
        if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "processAutoFSMap", traceResult);
        return traceResult;
    }

    /**
     * Finds the first logical line of /etc/nsswitch.conf whose first token starts with "automount"
     * and builds nameServices from the known service names that follow it. Bracketed blocks are
     * skipped, and unknown words and repeats are dropped: "automount: files [a=b] nis files" gives
     * {0, 1}. It returns false if the file cannot be opened. With no automount line, it returns
     * true unless a read error occurred, and nameServices is left as it was.
     */
    private boolean parseNSSwitch() {
        if (TraceLogger.enableTrace)  TraceLogger.entry(AutoMounts.class.getName(),  "parseNSSwitch", "");

        Reader reader = null;

        try {
            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, AutoMounts.class.getName(), "parseNSSwitch", ">> Parsing " + NSSWITCH_CONF + " file");
            reader = new FileReader(NSSWITCH_CONF);
        }
        catch (IOException e) {
            if (TraceLogger.enableTrace)  TraceLogger.exception(AutoMounts.class.getName(), "parseNSSwitch", e);
            MessageLog.logException("GEN0029E", e);
        }

        if (reader == null) {
            boolean traceResult = false;
            if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "parseNSSwitch", traceResult);
            return traceResult;
        }

        BufferedReader in = new BufferedReader(reader);
        boolean found = false;
        boolean exceptionOccurred = false;
        MutableInteger pos = new MutableInteger();
        String line = null;
        String piece = null;
        MutableBoolean atEOF = new MutableBoolean(false);

        try {
            // Reading stops at the first match, so line and pos still refer to that line, just
            // past its first token.
            while (!found && !atEOF.value) {
                line = readExtendedLine(in, atEOF);
                if (line == null)  continue;
                pos.value = 0;
                piece = nextToken(line, pos);
                if (piece != null && piece.startsWith("automount")) {
                    found = true;
                    if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                            2, AutoMounts.class.getName(), "parseNSSwitch", ">> Found automount line: " + piece);
                }
            }
        }
        catch (IOException e) {
            if (TraceLogger.enableTrace)  TraceLogger.exception(AutoMounts.class.getName(), "parseNSSwitch", e);
            MessageLog.logException("GEN0133E", e, NSSWITCH_CONF);
            exceptionOccurred = true;
        }

        // The file is closed before the token scan below; only the already-read line is used from
        // here on.
        try {
            in.close();
        }
        catch (IOException ignored) {
            if (TraceLogger.enableTrace)  TraceLogger.exception(AutoMounts.class.getName(), "parseNSSwitch", ignored);
        }

        if (!found) {
            boolean traceResult = !exceptionOccurred;
            if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "parseNSSwitch", traceResult);
            return traceResult;
        }

        // Collects MutableInteger wrappers of service indexes in order of first appearance.
        List list = new LinkedList();
        // Marks service indexes already added, so a service listed twice is kept only at its first
        // position.
        boolean[] foundArray = new boolean[nameServiceNames.length];

        while (true) {
            // A '[' starts an action block. Everything up to and including the next ']' is
            // skipped, or the rest of the line if there is no ']'.
            if ((piece = nextToken(line, pos)) != null && piece.equals("[")) {
                final int i = line.indexOf(']', pos.value);
                if (i < 0)  pos.value = line.length();
                else        pos.value = i + 1;
                continue;
            }

            if (piece != null) {
                found = false;
                int i = 0;

                while (!found && i < nameServiceNames.length) {
                    if (piece.equals(nameServiceNames[i]))  found = true;
                    else                                    ++i;
                }

                if (found) {
                    if (!foundArray[i]) {
                        foundArray[i] = true;
                        list.add(new MutableInteger(i));
                    }

                }
            }

            // Here piece is null only when the line has no more tokens, so the collected list
            // becomes the final array and the loop ends.
            if (piece == null) {
                int i = 0;
                nameServices = new int[list.size()];
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    MutableInteger obj = (MutableInteger) iterator.next();
                    nameServices[i] = obj.value;
                    if (TraceLogger.enableTrace)  TraceLogger.traceMessage(
                            2, AutoMounts.class.getName(), "parseNSSwitch", ">> Got nameServices[" + i + "] = " + nameServices[i]);
                    ++i;
                }

                boolean traceResult = true;
                if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "parseNSSwitch", traceResult);
                return traceResult;
            }
        }
    }

    /**
     * Builds the full list of automounted NFS mounts, starting from auto_master. The result is
     * true whenever nsswitch yielded a service list, even if some maps failed. If there is no
     * automount line, nextMount finds no mounts.
     */
    public boolean openMnttab() {
        if (TraceLogger.enableTrace)  TraceLogger.entry(AutoMounts.class.getName(),  "openMnttab", "");

        if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                AutoMounts.class.getName(), "openMnttab", ">> Calling parseNSSwitch() to get list of Name Services for automounts...");
        boolean ok = parseNSSwitch();

        // Without a service list there is nothing to query, so an empty iterator is installed and
        // nextMount returns false straight away.
        if (nameServices == null) {
            iterator = new LinkedList().iterator();
            boolean traceResult = ok;
            if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "openMnttab", traceResult);
            return traceResult;
        }

        if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                AutoMounts.class.getName(), "openMnttab", ">> Processing list of automounts (master map file)...");

        // Fresh collections for this pass; records from an earlier call are dropped.
        this.mounts = new LinkedList();
        mapFilesProcessed = new HashMap();

        if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2, AutoMounts.class.getName(), "openMnttab",
                ">> Calling processAutoFSMap() on resource = auto_master and localPath = " + null);
        processAutoFSMap("auto_master", null);
        // The name registry is needed only while maps are being read, and it is released once
        // processing is done.
        mapFilesProcessed = null;
        // nextMount walks this iterator, starting from the first collected record.
        iterator = mounts.iterator();

        boolean traceResult = true;
        if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "openMnttab", traceResult);
        return traceResult;
    }

    /**
     * Copies the next collected record into the inherited special, mountPoint, type and flags
     * fields and returns true. Once the records run out it returns false and leaves the fields
     * holding the last record. openMnttab must have run first, because it sets the iterator.
     */
    public boolean nextMount() {
        if (TraceLogger.enableTrace)  TraceLogger.entry(AutoMounts.class.getName(),  "nextMount", "");

        final boolean result = iterator.hasNext();
        if (result) {
            Mounts mount = (Mounts) iterator.next();
            this.special = mount.special;
            this.mountPoint = mount.mountPoint;
            this.type = mount.type;
            this.flags = mount.flags;
            if (TraceLogger.enableTrace)  TraceLogger.traceMessage(2,
                    AutoMounts.class.getName(), "nextMount", ">> Got nextMount: special = " + special +
                    ", mountPoint = " + mountPoint + ", type = " + type + ", flags = " + flags);
        }

        boolean traceResult = result;
        if (TraceLogger.enableTrace)  TraceLogger.exit(AutoMounts.class.getName(), "nextMount", traceResult);
        return traceResult;
    }
}
