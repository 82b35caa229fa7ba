/*
 * Builds and checks the request data for making, modifying or removing a file-system export. The
 * three static factories each fix one Operation, and that Operation's set of allowed Option keys
 * then guards every getter and setter, which throw InvalidDataException naming the option when the
 * key is not allowed. Protocol switches are held as tri-state enums, and client, ACL and flag
 * settings are held as preformatted strings. Callers can pass those strings directly or build them
 * from NFSToken, ACLToken and flag maps through the static convert methods. validate() should run
 * after all setters, because it checks the finished combination for the fixed Operation.
 */
package com.ibm.tpc.disk.api;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ExportData extends DiskManagerOperationData {
    private static final long serialVersionUID = 3398667839022736359L;



    /**
     * Tri-state protocol switch: NO_VALUE means the caller never set this protocol, which
     * validate() tells apart from an explicit OFF when deciding whether any protocol was
     * requested.
     */
    public enum ProtocolState {
        NO_VALUE,
        ON,
        OFF,
    }

    /**
     * Tri-state activation flag; NO_VALUE means untouched, and for MODIFY it counts as "no change
     * requested" in validate().
     */
    public enum ActiveState {
        NO_VALUE,
        ACTIVE,
        INACTIVE,
    }

    /**
     * Private keys naming each settable field; they exist only to be listed in an Operation's
     * allowed set and to label the InvalidDataException thrown when an accessor is used outside
     * that set.
     */
    private enum Option {
        NAME,
        CLUSTER_ID,
        PATH,

        HTTP,
        FTP,
        SCP,
        NFS,
        NFSOPTION,
        NFSADD,
        NFSREMOVE,
        NFSCHANGE,
        NFSADDPOSITION,
        NFSCHANGEPOSITION,
        CIFS,
        CIFSOPTION,
        ACTIVE,
        OWNER,
        REFERENCE,
        WSS,
        WSSOPTION,
    }

    /**
     * Each constant carries the set of Option keys its accessors may touch, so one contains()
     * lookup decides whether a getter or setter is legal for the current request.
     */
    public enum Operation {
        /**
         * MAKE is the only operation that allows PATH, OWNER, REFERENCE, WSS and WSSOPTION, but it
         * has none of the incremental NFSADD/NFSREMOVE/NFSCHANGE keys; a new export receives its
         * full client list through NFSOPTION instead.
         */
        MAKE(
                EnumSet.of(
                        Option.NAME,

                        Option.CLUSTER_ID,
                        Option.PATH,

                        Option.HTTP,
                        Option.SCP,
                        Option.FTP,
                        Option.NFS,
                        Option.NFSOPTION,
                        Option.CIFS,
                        Option.CIFSOPTION,
                        Option.ACTIVE,
                        Option.OWNER,
                        Option.REFERENCE,
                        Option.WSS,
                        Option.WSSOPTION)),

        /**
         * MODIFY allows the incremental NFS client edits and their positions, but not PATH, OWNER,
         * REFERENCE, WSS or WSSOPTION, so calling getPath() on a modify request throws
         * InvalidDataException("PATH").
         */
        MODIFY(
                EnumSet.of(
                        Option.NAME,
                        Option.CLUSTER_ID,
                        Option.ACTIVE,
                        Option.HTTP,
                        Option.SCP,
                        Option.FTP,
                        Option.NFS,
                        Option.NFSOPTION,
                        Option.NFSADD,
                        Option.NFSREMOVE,
                        Option.NFSCHANGE,
                        Option.NFSADDPOSITION,
                        Option.NFSCHANGEPOSITION,
                        Option.CIFS,
                        Option.CIFSOPTION)),

        /**
         * REMOVE allows only the identifying pair, so every protocol getter or setter on a remove
         * request throws.
         */
        REMOVE(
                EnumSet.of(
                        Option.NAME,
                        Option.CLUSTER_ID));

        /**
         * Built once per constant from EnumSet.of and read by every guarded accessor of
         * ExportData; nothing in this class modifies it after construction.
         */
        private final Set<Option> options;

        Operation(Set<Option> options) {
            this.options = options;
        }
    }

    /**
     * Per-client NFS flags. convertNFSOptions emits text for a flag only when it is set to one
     * particular Boolean value; the other value, or a missing key, produces nothing.
     */
    public enum NFS_ProtocolOption {
        NFS_R0,
        NFS_ROOT_SQUASH,
        NFS_ALL_SQUASH,
        NFS_SUBTREE_CHECK,
        NFS_ASYNC,
        NFS_WDELAY,
        NFS_SECURE,
        NFS_HIDE,
        NFS_SECURE_LOCKS,
        NFS_CROSSMNT,
        NFS_ACL,
    }

    /**
     * Per-share CIFS flags; convertCIFSOptions turns the map into comma-separated key=value text,
     * and a key missing from the map is skipped.
     */
    public enum CIFS_ProtocolOption {
        CIFS_BROWSEABLE,
        CIFS_LEASES,
        CIFS_SHAREMODES,
        CIFS_SYNCIO,
        CIFS_HIDEUNREADABLE,
        CIFS_CIFSACL,
        CIFS_OPLOCKS,
        CIFS_LOCKING,

        CIFS_READ_ONLY,
        CIFS_SYNCONCLOSE,
    }

    /**
     * WSS flags; only WSS_READWRITE = true produces output, in convertWSSOptions.
     */
    public enum WSS_ProtocolOption {
        WSS_READWRITE,
    }

    /**
     * Whether an ACL entry grants or refuses access; it becomes ALLOWED or DENIED in the access
     * control text.
     */
    public enum ACLAccess {
        AC_ALLOWED, AC_DENIED,
    }

    /**
     * Level of an ACL entry; it becomes FULL, READ or CHANGE in the access control text, with
     * AC_WRITE mapped to CHANGE.
     */
    public enum ACLValue {
        AC_FULL, AC_READ, AC_WRITE,
    }

    /**
     * Set only by the private constructor, and every factory passes a non-null constant, so
     * accessors, validate(), hashCode() and toString() can dereference it without a null check.
     */
    private Operation operation = null;
    private String name = null;
    private String cluster_id = null;
    private String path = null;

    /**
     * The protocol switches start at NO_VALUE, not OFF, so validate() can tell whether the caller
     * set any protocol at all.
     */
    private ProtocolState http = ProtocolState.NO_VALUE;
    private ProtocolState scp = ProtocolState.NO_VALUE;
    private ProtocolState ftp = ProtocolState.NO_VALUE;

    private ProtocolState nfs = ProtocolState.NO_VALUE;

    private ProtocolState wss = ProtocolState.NO_VALUE;
    /**
     * Holds text that convertWSSOptions has already formatted; it is stored as given and not
     * parsed back.
     */
    private String wssOption = null;


    /**
     * These NFS fields hold finished option strings, such as "host1(rw,insecure);host2(rw)",
     * written either verbatim by the String setters or produced by convertNFSOptions from token
     * lists.
     */
    private String nfsClientOption = null;
    private String addNFSClient = null;
    private String removeNFSClient = null;
    private String changeNFSClient = null;
    /**
     * The position strings have no initializer, so they default to null; they are stored and
     * printed as given and never parsed.
     */
    private String nfsaddPosition;
    private String nfschangePosition;
    private ProtocolState cifs = ProtocolState.NO_VALUE;
    private String cifsOption = null;
    /**
     * Stays NO_VALUE unless setActive succeeds; MAKE can only change it to NO_VALUE or INACTIVE.
     */
    private ActiveState active = ActiveState.NO_VALUE;
    private String owner = null;
    private String reference = null;

    /**
     * Private so that every instance comes from one of the three factories, which ties the allowed
     * option set to the operation for the object's whole life.
     */
    private ExportData(Operation operation) {
        this.operation = operation;
    }

    /**
     * Stores the three values without checking them; null or blank values are only rejected later
     * by validate().
     */
    public static ExportData newMakeExportData(String name, String cluster_id, String path) {
        final ExportData exportData = new ExportData(Operation.MAKE);

        exportData.name = name;
        exportData.cluster_id = cluster_id;
        exportData.path = path;
        return exportData;
    }

    /**
     * Splits the export id at the first '+' only, so "export1+cl+X+0" gives name "export1" and
     * cluster "cl+X+0"; the cluster part may itself contain '+'. A null export_id throws
     * NullPointerException at indexOf.
     */
    public static ExportData newModifyExportData(String export_id) {
        final ExportData exportData = new ExportData(Operation.MODIFY);
        // export id is "<name>+<cluster id>"
        int index = export_id.indexOf("+");
        // With no '+', the whole id becomes the name and the cluster stays null, so validate()
        // will later fail with "Incomplete Data".
        if (index == -1) {
            exportData.name = export_id;
            exportData.cluster_id = null;
        } else {
            exportData.name = export_id.substring(0, index);
            exportData.cluster_id = export_id.substring(index + 1);
        }
        return exportData;
    }

    /**
     * Uses the same first-'+' split as newModifyExportData; for example, "a+b" gives name "a" and
     * cluster "b".
     */
    public static ExportData newRemoveExportData(String export_id) {
        final ExportData exportData = new ExportData(Operation.REMOVE);
        int index = export_id.indexOf("+");
        if (index == -1) {
            exportData.name = export_id;
            exportData.cluster_id = null;
        } else {
            exportData.name = export_id.substring(0, index);
            exportData.cluster_id = export_id.substring(index + 1);
        }
        return exportData;
    }

    public Operation getOperation() {
        return operation;
    }

    /**
     * Each guarded accessor follows this pattern: check the operation's allowed set, throw with
     * the option's enum name if the key is absent, and otherwise read or write the field directly.
     */
    public String getName() throws InvalidDataException {
        if (!operation.options.contains(Option.NAME))
            throw new InvalidDataException(Option.NAME.toString());
        return name;
    }

    public String getCluster() throws InvalidDataException {
        if (!operation.options.contains(Option.CLUSTER_ID))
            throw new InvalidDataException(Option.CLUSTER_ID.toString());
        return cluster_id;
    }

    public String getPath() throws InvalidDataException {
        if (!operation.options.contains(Option.PATH))
            throw new InvalidDataException(Option.PATH.toString());
        return path;
    }

    /**
     * Accepts any ProtocolState, including OFF on MAKE; validate() only rejects the case where
     * every protocol is still NO_VALUE.
     */
    public void setHTTP(ProtocolState http) throws InvalidDataException {
        if (!operation.options.contains(Option.HTTP))
            throw new InvalidDataException(Option.HTTP.toString());
        this.http = http;
    }

    public ProtocolState getHTTP() throws InvalidDataException {
        if (!operation.options.contains(Option.HTTP))
            throw new InvalidDataException(Option.HTTP.toString());
        return http;
    }

    public void setFTP(ProtocolState ftp) throws InvalidDataException {
        if (!operation.options.contains(Option.FTP))
            throw new InvalidDataException(Option.FTP.toString());
        this.ftp = ftp;
    }

    public ProtocolState getFTP() throws InvalidDataException {
        if (!operation.options.contains(Option.FTP))
            throw new InvalidDataException(Option.FTP.toString());
        return ftp;
    }

    public void setSCP(ProtocolState scp) throws InvalidDataException {
        if (!operation.options.contains(Option.SCP))
            throw new InvalidDataException(Option.SCP.toString());
        this.scp = scp;
    }

    public ProtocolState getWSS() throws InvalidDataException {
        if (!operation.options.contains(Option.WSS))
            throw new InvalidDataException(Option.WSS.toString());
        return wss;
    }

    public String getWSSOption() throws InvalidDataException {
        if (!operation.options.contains(Option.WSSOPTION))
            throw new InvalidDataException(Option.WSSOPTION.toString());
        return wssOption;
    }

    public void setWSS(ProtocolState wss) throws InvalidDataException {
        if (!operation.options.contains(Option.WSS))
            throw new InvalidDataException(Option.WSS.toString());
        this.wss = wss;
    }

    /**
     * Formats the map through convertWSSOptions and replaces any earlier value; a null map throws
     * NullPointerException inside the converter.
     */
    public void setWSSOption(
            HashMap<WSS_ProtocolOption, Boolean> options) throws InvalidDataException {
        if (!operation.options.contains(Option.CIFSOPTION))
            throw new InvalidDataException(Option.CIFSOPTION.toString());
        String stringOptions = ExportData.convertWSSOptions(options);
        wssOption = stringOptions;
    }


    public ProtocolState getSCP() throws InvalidDataException {
        if (!operation.options.contains(Option.SCP))
            throw new InvalidDataException(Option.SCP.toString());
        return scp;
    }

    public void setNFS(ProtocolState nfs) throws InvalidDataException {
        if (!operation.options.contains(Option.NFS))
            throw new InvalidDataException(Option.NFS.toString());
        this.nfs = nfs;
    }

    public ProtocolState getNFS() throws InvalidDataException {
        if (!operation.options.contains(Option.NFS))
            throw new InvalidDataException(Option.NFS.toString());
        return nfs;
    }

    /**
     * The String overload stores the text exactly as given, with no syntax check; the List
     * overload below builds the same kind of text from tokens.
     */
    public void setNFSClientOption(String nfsClientOption) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSOPTION))
            throw new InvalidDataException(Option.NFSOPTION.toString());
        this.nfsClientOption = nfsClientOption;
    }

    /**
     * Formats each token with its option list in parentheses, for example
     * "nfs-a.example(rw,anonuid=456)", and joins the tokens with ';'.
     */
    public void setNFSClientOption(List<NFSToken> clients) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSOPTION))
            throw new InvalidDataException(Option.NFSOPTION.toString());
        this.nfsClientOption = convertNFSOptions(clients, false);
    }

    public String getNFSClientOption() throws InvalidDataException {
        if (!operation.options.contains(Option.NFSOPTION))
            throw new InvalidDataException(Option.NFSOPTION.toString());
        return nfsClientOption;
    }

    public void setNFSAdd(String addNFSClient) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSADD))
            throw new InvalidDataException(Option.NFSADD.toString());
        this.addNFSClient = addNFSClient;
    }

    /**
     * Like setNFSClientOption(List): each client is written with its option list in parentheses.
     */
    public void setNFSAdd(List<NFSToken> clients) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSADD))
            throw new InvalidDataException(Option.NFSADD.toString());
        this.addNFSClient = convertNFSOptions(clients, false);
    }

    public String getNFSAdd() throws InvalidDataException {
        if (!operation.options.contains(Option.NFSADD))
            throw new InvalidDataException(Option.NFSADD.toString());
        return addNFSClient;
    }

    public void setNFSRemove(String removeNFSClient) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSREMOVE))
            throw new InvalidDataException(Option.NFSREMOVE.toString());
        this.removeNFSClient = removeNFSClient;
    }

    /**
     * Passes true to convertNFSOptions, so only client names are written, such as "hostA;hostB",
     * without parenthesised options.
     */
    public void setNFSRemove(List<NFSToken> clients) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSREMOVE))
            throw new InvalidDataException(Option.NFSREMOVE.toString());
        this.removeNFSClient = convertNFSOptions(clients, true);
    }

    public String getNFSRemove() throws InvalidDataException {
        if (!operation.options.contains(Option.NFSREMOVE))
            throw new InvalidDataException(Option.NFSREMOVE.toString());
        return removeNFSClient;
    }

    public void setNFSChange(String changeNFSClient) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSCHANGE))
            throw new InvalidDataException(Option.NFSCHANGE.toString());
        this.changeNFSClient = changeNFSClient;
    }

    /**
     * Change entries carry their full option lists, just as add entries do.
     */
    public void setNFSChange(List<NFSToken> clients) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSCHANGE))
            throw new InvalidDataException(Option.NFSCHANGE.toString());
        this.changeNFSClient = convertNFSOptions(clients, false);
    }

    public String getNFSChange() throws InvalidDataException {
        if (!operation.options.contains(Option.NFSCHANGE))
            throw new InvalidDataException(Option.NFSCHANGE.toString());
        return changeNFSClient;
    }

    /**
     * The position is an opaque string; it is not range-checked against the client list.
     */
    public void setNFSAddPosition(String nfsPosition) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSADDPOSITION))
            throw new InvalidDataException(Option.NFSADDPOSITION.toString());
        this.nfsaddPosition = nfsPosition;
    }

    public String getNFSAddPosition() throws InvalidDataException {
        if (!operation.options.contains(Option.NFSADDPOSITION))
            throw new InvalidDataException(Option.NFSADDPOSITION.toString());
        return nfsaddPosition;
    }

    public void setNFSChangePosition(String nfsPosition) throws InvalidDataException {
        if (!operation.options.contains(Option.NFSCHANGEPOSITION))
            throw new InvalidDataException(Option.NFSCHANGEPOSITION.toString());
        this.nfschangePosition = nfsPosition;
    }

    public String getNFSChangePosition() throws InvalidDataException {
        if (!operation.options.contains(Option.NFSCHANGEPOSITION))
            throw new InvalidDataException(Option.NFSCHANGEPOSITION.toString());
        return nfschangePosition;
    }

    public void setCIFS(ProtocolState cifs) throws InvalidDataException {
        if (!operation.options.contains(Option.CIFS))
            throw new InvalidDataException(Option.CIFS.toString());
        this.cifs = cifs;
    }

    public ProtocolState getCIFS() throws InvalidDataException {
        if (!operation.options.contains(Option.CIFS))
            throw new InvalidDataException(Option.CIFS.toString());
        return cifs;
    }


    public void setCIFSOption(String cifsOption) throws InvalidDataException {
        if (!operation.options.contains(Option.CIFSOPTION))
            throw new InvalidDataException(Option.CIFSOPTION.toString());
        this.cifsOption = cifsOption;
    }

    /**
     * Builds the whole CIFS option string in one call from flags, comment, ACL and redirect, and
     * overwrites any text set earlier through the String overload.
     */
    public void setCIFSOption(
            HashMap<CIFS_ProtocolOption, Boolean> options,
            String comment,
            List<ACLToken> acl,
            String redirect) throws InvalidDataException {
        if (!operation.options.contains(Option.CIFSOPTION))
            throw new InvalidDataException(Option.CIFSOPTION.toString());
        String stringOptions = ExportData.convertCIFSOptions(options, comment, acl, redirect);
        cifsOption = stringOptions;
    }

    public String getCIFSOption() throws InvalidDataException {
        if (!operation.options.contains(Option.CIFSOPTION))
            throw new InvalidDataException(Option.CIFSOPTION.toString());
        return cifsOption;
    }

    /**
     * The allowed-set check rejects any use on REMOVE. The extra MAKE test rejects ACTIVE but lets
     * INACTIVE and NO_VALUE through; MODIFY accepts all three values.
     */
    public void setActive(ActiveState active) throws InvalidDataException {
        // a new export cannot be created in the active state
        if (!operation.options.contains(Option.ACTIVE) ||
                ((operation == Operation.MAKE) && (active == ActiveState.ACTIVE)))
            throw new InvalidDataException(Option.ACTIVE.toString());
        this.active = active;
    }

    public ActiveState getActive() throws InvalidDataException {
        if (!operation.options.contains(Option.ACTIVE))
            throw new InvalidDataException(Option.ACTIVE.toString());
        return active;
    }

    public void setOwner(String owner) throws InvalidDataException {
        if (!operation.options.contains(Option.OWNER))
            throw new InvalidDataException(Option.OWNER.toString());
        this.owner = owner;
    }

    public String getOwner() throws InvalidDataException {
        if (!operation.options.contains(Option.OWNER))
            throw new InvalidDataException(Option.OWNER.toString());
        return owner;
    }

    public void setReference(String reference) throws InvalidDataException {
        if (!operation.options.contains(Option.REFERENCE))
            throw new InvalidDataException(Option.REFERENCE.toString());
        this.reference = reference;
    }

    public String getReference() throws InvalidDataException {
        if (!operation.options.contains(Option.REFERENCE))
            throw new InvalidDataException(Option.REFERENCE.toString());
        return reference;
    }

    /**
     * Checks the finished request and must be called after all setters; each operation has its own
     * completeness rule, and a failure is reported as InvalidDataException with a short reason.
     */
    public void validate() throws InvalidDataException {
        switch (operation) {

            case MAKE:
                // Blank means null or whitespace-only after trim(), so a name of "  " fails just
                // as null does.
                if ((name == null) || (name.trim().length() == 0) ||
                        (cluster_id == null) || (cluster_id.trim().length() == 0) ||
                        (path == null) || (path.trim().length() == 0)) {
                    throw new InvalidDataException("Incomplete Data");
                }
                // A make request must set at least one of the six protocol switches to ON or OFF.
                if ((http == ProtocolState.NO_VALUE) &&
                        (scp == ProtocolState.NO_VALUE) &&
                        (ftp == ProtocolState.NO_VALUE) &&
                        (nfs == ProtocolState.NO_VALUE) &&
                        (cifs == ProtocolState.NO_VALUE) &&
                        (wss == ProtocolState.NO_VALUE)) {
                    throw new InvalidDataException("Missing Protocol");
                }
                break;

            case MODIFY:
                // A modify request needs a cluster as well, so an id without '+' fails here.
                if ((name == null) || (name.trim().length() == 0) ||
                        (cluster_id == null) || (cluster_id.trim().length() == 0)) {
                    throw new InvalidDataException("Incomplete Data");
                }
                // A modify request must change something. Any protocol switch other than WSS, the
                // active state, or a non-blank CIFS option or NFS client string counts. Position
                // strings alone do not count.
                if ((http == ProtocolState.NO_VALUE) &&
                        (scp == ProtocolState.NO_VALUE) &&
                        (ftp == ProtocolState.NO_VALUE) &&
                        (nfs == ProtocolState.NO_VALUE) &&
                        (cifs == ProtocolState.NO_VALUE) &&
                        (active == ActiveState.NO_VALUE) &&
                        ((cifsOption == null) || (cifsOption.trim().length() == 0)) &&
                        ((nfsClientOption == null) || (nfsClientOption.trim().length() == 0)) &&
                        ((addNFSClient == null) || (addNFSClient.trim().length() == 0)) &&
                        ((removeNFSClient == null) || (removeNFSClient.trim().length() == 0)) &&
                        ((changeNFSClient == null) || (changeNFSClient.trim().length() == 0))) {
                    throw new InvalidDataException("Incomplete Data");
                }
                break;

            case REMOVE:
                // A remove request needs nothing beyond a non-blank name and cluster.
                if ((name == null) || (name.trim().length() == 0) ||
                        (cluster_id == null) || (cluster_id.trim().length() == 0)) {
                    throw new InvalidDataException("Incomplete Data");
                }
                break;

            // All three Operation constants have cases above, so this branch is only reached if a
            // constant is added without a matching case.
            default:
                throw new InvalidDataException("Unknown Operation");
        }
    }

    /**
     * Combines every field with the usual 31-multiplier scheme, with null strings counting as 0.
     * The enum fields use Enum.hashCode, which is identity-based, so the value can differ between
     * JVM runs.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // operation is never null, as set up by the factories, so no null guard is needed here,
        // unlike the String fields below.
        result = prime * result + operation.hashCode();
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((cluster_id == null) ? 0 : cluster_id.hashCode());
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + http.hashCode();
        result = prime * result + ftp.hashCode();
        result = prime * result + scp.hashCode();
        result = prime * result + nfs.hashCode();
        result = prime * result + wss.hashCode();
        result = prime * result + ((wssOption == null) ? 0 : wssOption.hashCode());
        result = prime * result + ((nfsClientOption == null) ? 0 : nfsClientOption.hashCode());
        result = prime * result + ((addNFSClient == null) ? 0 : addNFSClient.hashCode());
        result = prime * result + ((removeNFSClient == null) ? 0 : removeNFSClient.hashCode());
        result = prime * result + ((changeNFSClient == null) ? 0 : changeNFSClient.hashCode());
        result = prime * result + ((nfsaddPosition == null) ? 0 : nfsaddPosition.hashCode());
        result = prime * result + ((nfschangePosition == null) ? 0 : nfschangePosition.hashCode());
        result = prime * result + cifs.hashCode();
        result = prime * result + ((cifsOption == null) ? 0 : cifsOption.hashCode());
        result = prime * result + active.hashCode();
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        result = prime * result + ((reference == null) ? 0 : reference.hashCode());
        return result;
    }

    /**
     * The output starts with the hex hashCode. After operation, name and cluster, the fields
     * printed depend on the operation, mirroring what that operation may set, and null strings are
     * printed as "NULL".
     */
    @Override
    public String toString() {
        StringBuffer strbuff = new StringBuffer();
        strbuff.append("ExportData@" + Integer.toHexString(hashCode()));
        strbuff.append("( Operation=" + operation.toString());
        strbuff.append(", ExportName=" + ((name == null) ? "NULL" : name));
        strbuff.append(", Cluster=" + ((cluster_id == null) ? "NULL" : cluster_id));
        switch (operation) {
            case MAKE:
                strbuff.append(", Path=" + ((path == null) ? "NULL" : path));
                strbuff.append(", HTTP=" + http.toString());
                strbuff.append(", FTP=" + ftp.toString());
                strbuff.append(", SCP=" + scp.toString());
                strbuff.append(", NFS=" + nfs.toString());
                strbuff.append(", WSS=" + wss.toString());
                strbuff.append(", WSSOption=" + ((wssOption == null) ? "NULL" : wssOption));
                strbuff.append(", NFSOption=" + ((nfsClientOption == null) ? "NULL" : nfsClientOption));
                strbuff.append(", CIFS=" + cifs.toString());
                strbuff.append(", CIFSOption=" + ((cifsOption == null) ? "NULL" : cifsOption));
                strbuff.append(", Active=" + active.toString());
                strbuff.append(", Owner=" + ((owner == null) ? "NULL" : owner));
                strbuff.append(", Reference=" + ((reference == null) ? "NULL" : reference));
                break;

            case MODIFY:
                strbuff.append(", HTTP=" + http.toString());
                strbuff.append(", FTP=" + ftp.toString());
                strbuff.append(", SCP=" + scp.toString());
                strbuff.append(", NFS=" + nfs.toString());
                strbuff.append(", NFSOption=" + ((nfsClientOption == null) ? "NULL" : nfsClientOption));
                strbuff.append(", AddNFSClient=" + ((addNFSClient == null) ? "NULL" : addNFSClient));
                strbuff.append(", RemoveNFSClient=" + ((removeNFSClient == null) ? "NULL" : removeNFSClient));
                strbuff.append(", ChangeNFSClient=" + ((changeNFSClient == null) ? "NULL" : changeNFSClient));
                // The positions are concatenated directly, so an unset position shows as "null"
                // rather than "NULL".
                strbuff.append(", NFSAddPosition=" + (nfsaddPosition));
                strbuff.append(", NFSChangePosition=" + (nfschangePosition));
                strbuff.append(", CIFS=" + cifs.toString());
                strbuff.append(", CIFSOption=" + ((cifsOption == null) ? "NULL" : cifsOption));
                strbuff.append(", Active=" + active.toString());
                break;

            // REMOVE has only the name and cluster, which are already printed before the switch.
            case REMOVE:
                break;

        }
        strbuff.append(")");
        return strbuff.toString();
    }

    /**
     * A mutable holder for one ACL entry. Because it is a non-static inner class, it needs an
     * enclosing ExportData instance, which getNewACLToken and getACLTokenForNone supply.
     */
    public class ACLToken {
        public String client;
        public ACLAccess aclaccess;
        public ACLValue aclvalue;

        public ACLToken() {
        }

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public ACLAccess getAclaccess() {
            return aclaccess;
        }

        public void setAclaccess(ACLAccess aclaccess) {
            this.aclaccess = aclaccess;
        }

        public ACLValue getAclvalue() {
            return aclvalue;
        }

        public void setAclvalue(ACLValue aclvalue) {
            this.aclvalue = aclvalue;
        }
    }

    /**
     * A mutable holder for one NFS client: its name, its flag map and optional anonymous uid/gid
     * strings. As a non-static inner class, it is created through getNewNFSToken.
     */
    public class NFSToken {
        public String clientName;
        /**
         * Must be non-null whenever the token is formatted for anything other than removal,
         * because convertNFSOptions calls get() on it.
         */
        public HashMap<NFS_ProtocolOption, Boolean> optionMap;
        public String anonuid;
        public String anongid;
        public int position;

        public NFSToken() {
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public HashMap<NFS_ProtocolOption, Boolean> getOptionMap() {
            return optionMap;
        }

        public void setOptionMap(HashMap<NFS_ProtocolOption, Boolean> optionMap) {
            this.optionMap = optionMap;
        }

        public String getAnonuid() {
            return anonuid;
        }

        public void setAnonuid(String anonuid) {
            this.anonuid = anonuid;
        }

        public String getAnongid() {
            return anongid;
        }

        public void setAnongid(String anongid) {
            this.anongid = anongid;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     * Exists because an inner NFSToken can only be created with an enclosing instance; the
     * returned token has all fields unset.
     */
    public NFSToken getNewNFSToken() {
        NFSToken token = new NFSToken();
        return token;
    }

    public ACLToken getNewACLToken() {
        ACLToken token = new ACLToken();
        return token;
    }

    /**
     * Returns an ACL entry whose client is the sentinel "none". convertCIFSOptions writes that
     * name alone and does not read its access or value, which stay null here.
     */
    public ACLToken getACLTokenForNone() {
        ACLToken token = new ACLToken();
        token.setClient("none");
        return token;
    }

    /**
     * Walks a fixed list of flags in declaration order, not map order, so the output is
     * deterministic. Each present flag, the comment, the redirect and the ACL becomes one
     * comma-terminated item, and the last comma is dropped. The options map must be non-null. For
     * example, {CIFSACL=false, READ_ONLY=true}, comment "c" and one ALLOWED/FULL entry for
     * "Everyone" give cifsacl=no,'read only=yes','comment=c','access
     * control=Everyone:ALLOWED:FULL'.
     */
    public static String convertCIFSOptions(
            HashMap<CIFS_ProtocolOption, Boolean> options,
            String comment,
            List<ACLToken> acl,
            String redirect) {
        StringBuffer cifs_options = new StringBuffer();
        char singlequote = '\'';


        //CIFS_BROWSEABLE,
        if (options.get(CIFS_ProtocolOption.CIFS_BROWSEABLE) != null &&
                options.get(CIFS_ProtocolOption.CIFS_BROWSEABLE))
        {
                cifs_options.append("browseable=yes");
                cifs_options.append(",");
        }
        if (options.get(CIFS_ProtocolOption.CIFS_BROWSEABLE) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_BROWSEABLE))
        {
                cifs_options.append("browseable=no");
                cifs_options.append(",");
        }

        //CIFS_LEASES,
        if (options.get(CIFS_ProtocolOption.CIFS_LEASES) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_LEASES))
        {
                cifs_options.append("leases=no");
                cifs_options.append(",");
        }

        //CIFS_SHAREMODES,
        if (options.get(CIFS_ProtocolOption.CIFS_SHAREMODES) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_SHAREMODES))
        {
                cifs_options.append("sharemodes=no");
                cifs_options.append(",");
        }

        //CIFS_SYNCIO,
        if (options.get(CIFS_ProtocolOption.CIFS_SYNCIO) != null &&
                options.get(CIFS_ProtocolOption.CIFS_SYNCIO))
        {
                cifs_options.append("syncio");
                cifs_options.append(",");
        }

        //CIFS_HIDEUNREADABLE,
        if (options.get(CIFS_ProtocolOption.CIFS_HIDEUNREADABLE) != null &&
                options.get(CIFS_ProtocolOption.CIFS_HIDEUNREADABLE))
        {
                cifs_options.append("hideunreadable=yes");
                cifs_options.append(",");
        }
        if (options.get(CIFS_ProtocolOption.CIFS_HIDEUNREADABLE) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_HIDEUNREADABLE))
        {
                cifs_options.append("hideunreadable=no");
                cifs_options.append(",");
        }




        //CIFS_CIFSACL,
        if (options.get(CIFS_ProtocolOption.CIFS_CIFSACL) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_CIFSACL))
        {
                cifs_options.append("cifsacl=no");
                cifs_options.append(",");
        }

        //CIFS_OPLOCKS,
        if (options.get(CIFS_ProtocolOption.CIFS_OPLOCKS) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_OPLOCKS))
        {
                cifs_options.append("oplocks=no");
                cifs_options.append(",");
        }

        //CIFS_LOCKING,
        if (options.get(CIFS_ProtocolOption.CIFS_LOCKING) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_LOCKING))
        {
                cifs_options.append("locking=no");
                cifs_options.append(",");
        }

        //CIFS_READ_ONLY,
        if (options.get(CIFS_ProtocolOption.CIFS_READ_ONLY) != null &&
                options.get(CIFS_ProtocolOption.CIFS_READ_ONLY))
        {
                cifs_options.append(singlequote);
                cifs_options.append("read only=yes");
                cifs_options.append(singlequote);
                cifs_options.append(",");
        }
        if (options.get(CIFS_ProtocolOption.CIFS_READ_ONLY) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_READ_ONLY))
        {
                cifs_options.append(singlequote);
                cifs_options.append("read only=no");
                cifs_options.append(singlequote);
                cifs_options.append(",");
        }

        //CIFS_SYNCONCLOSE,
        if (options.get(CIFS_ProtocolOption.CIFS_SYNCONCLOSE) != null &&
                !options.get(CIFS_ProtocolOption.CIFS_SYNCONCLOSE))
        {
            cifs_options.append("synconclose=no");
            cifs_options.append(",");
        }
        // Any non-null comment is written, even an empty one, which gives 'comment='. The redirect
        // below also requires a non-zero length.
        if (comment != null){
            cifs_options.append(singlequote);
            cifs_options.append("comment=");
            cifs_options.append(comment);
            cifs_options.append(singlequote);
            cifs_options.append(",");
        }
        if (redirect != null && redirect.length() > 0)
        {
            cifs_options.append("redirect=");
            cifs_options.append(redirect);
            cifs_options.append(",");
        }
        // Entries are joined with ';' inside one quoted "access control=" item; a null or empty
        // list adds nothing.
        if (acl != null && acl.size() > 0){
            StringBuffer entries = new StringBuffer();

            boolean first = true;
            for (ACLToken client : acl){
                if (!first){
                    entries.append(";");
                }
                first = false;
                // StringBuffer(String) throws NullPointerException on a null client name, so every
                // token must have its client set.
                StringBuffer entry = new StringBuffer(client.getClient());

                // The sentinel "none" is written alone. Any other client gets ":ACCESS:VALUE", so
                // its access and value must be non-null or equals() throws.
                if (!client.getClient().equals("none")){

                    entry.append(":");
                    if (client.getAclaccess().equals(ACLAccess.AC_ALLOWED)){
                        entry.append("ALLOWED");
                    } else if (client.getAclaccess().equals(ACLAccess.AC_DENIED)){
                        entry.append("DENIED");
                    }
                    entry.append(":");
                    if (client.getAclvalue().equals(ACLValue.AC_FULL)){
                        entry.append("FULL");
                    } else if (client.getAclvalue().equals(ACLValue.AC_READ)){
                        entry.append("READ");
                    } else if (client.getAclvalue().equals(ACLValue.AC_WRITE)){
                        // AC_WRITE is written as CHANGE, not WRITE.
                        entry.append("CHANGE");
                    }
                }
                entries.append(entry);
            }
            cifs_options.append(singlequote);
            cifs_options.append("access control=");
            cifs_options.append(entries.toString());
            cifs_options.append(singlequote);
            cifs_options.append(",");
        }
        // Every item ends with ',', so dropping one trailing comma gives a clean list; an input
        // that produced nothing yields "".
        if (cifs_options.toString().endsWith(",")) {
            cifs_options.deleteCharAt(cifs_options.length() - 1);
        }
        return cifs_options.toString();
    }

    /**
     * Formats each non-null token as name(opt,...) and joins the tokens with ';'; a null or empty
     * list gives "". With isRemoveOption true, only the names are written. For example, a token
     * "a" with R0=false and anonuid "456", followed by a token "b" with ALL_SQUASH=true, gives
     * "a(rw,anonuid=456);b(all_squash)".
     */
    public static String convertNFSOptions(List<NFSToken> clients, boolean isRemoveOption)
            throws InvalidDataException {
        StringBuffer nfs_options = new StringBuffer();
        if (clients != null && clients.size() > 0){
            for (NFSToken client : clients) {
                StringBuffer client_options = new StringBuffer();
                // Null entries are skipped without adding a separator, so a list of [x, null, y]
                // still gives "x(...);y(...)".
                if (client != null){
                    client_options.append(client.getClientName());
                    // removal only needs the client names
                    if (!isRemoveOption) {
                        client_options.append("(");
                        HashMap<NFS_ProtocolOption, Boolean> protocol_options = client.getOptionMap();
                        //NFS_R0,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_R0) != null &&
                                !protocol_options.get(NFS_ProtocolOption.NFS_R0))
                        {
                                client_options.append("rw");
                                client_options.append(",");
                        }

                        //NFS_ROOT_SQUASH,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_ROOT_SQUASH) != null &&
                                !protocol_options.get(NFS_ProtocolOption.NFS_ROOT_SQUASH))
                        {
                                client_options.append("no_root_squash");
                                client_options.append(",");
                        }

                        //NFS_ALL_SQUASH,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_ALL_SQUASH) != null &&
                                protocol_options.get(NFS_ProtocolOption.NFS_ALL_SQUASH))
                        {
                                client_options.append("all_squash");
                                client_options.append(",");
                        }

                        //NFS_SUBTREE_CHECK,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_SUBTREE_CHECK) != null &&
                                protocol_options.get(NFS_ProtocolOption.NFS_SUBTREE_CHECK))
                        {
                                client_options.append("subtree_check");
                                client_options.append(",");
                        }

                        //NFS_ASYNC,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_ASYNC) != null &&
                                protocol_options.get(NFS_ProtocolOption.NFS_ASYNC))
                        {
                                client_options.append("async");
                                client_options.append(",");
                        }

                        //NFS_WDELAY,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_WDELAY) != null &&
                                !protocol_options.get(NFS_ProtocolOption.NFS_WDELAY))
                        {
                                client_options.append("no_wdelay");
                                client_options.append(",");
                        }

                        //NFS_SECURE,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_SECURE) != null &&
                                !protocol_options.get(NFS_ProtocolOption.NFS_SECURE))
                        {
                                client_options.append("insecure");
                                client_options.append(",");
                        }

                        //NFS_HIDE,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_HIDE) != null &&
                                !protocol_options.get(NFS_ProtocolOption.NFS_HIDE))
                        {
                                client_options.append("nohide");
                                client_options.append(",");
                        }

                        //NFS_SECURE_LOCKS,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_SECURE_LOCKS) != null &&
                                !protocol_options.get(NFS_ProtocolOption.NFS_SECURE_LOCKS))
                        {
                                client_options.append("insecure_locks");
                                client_options.append(",");
                        }

                        //NFS_CROSSMNT,
                        if (protocol_options.get(NFS_ProtocolOption.NFS_CROSSMNT) != null &&
                                protocol_options.get(NFS_ProtocolOption.NFS_CROSSMNT))
                        {
                                client_options.append("crossmnt");
                                client_options.append(",");
                        }

                        //nfsACL
                        if (protocol_options.get(NFS_ProtocolOption.NFS_ACL) != null &&
                                !protocol_options.get(NFS_ProtocolOption.NFS_ACL))
                        {
                            client_options.append("no_acl");
                            client_options.append(",");
                        }


                        // The anonymous ids are appended as given, after the flags, and only when
                        // non-empty; they are not checked to be numeric.
                        if (client.getAnonuid() != null && !client.getAnonuid().isEmpty()) {
                            //NFSANONUID
                            client_options.append("anonuid=");
                            client_options.append(client.getAnonuid());
                            client_options.append(",");
                        }

                        if (client.getAnongid() != null && !client.getAnongid().isEmpty()) {
                            //NFSANONGID
                            client_options.append("anongid=");
                            client_options.append(client.getAnongid());
                            client_options.append(",");
                        }

                        // Removing the last comma before closing the parenthesis means a client
                        // with no options comes out as "name()".
                        if (client_options.toString().endsWith(",")) {
                            client_options.deleteCharAt(client_options.length() - 1);
                        }
                        client_options.append(")");
                    }
                    nfs_options.append(client_options);
                    // Every client is followed by ';', and the final one is trimmed after the
                    // loop.
                    nfs_options.append(";");
                }
            }
            if (nfs_options.toString().endsWith(";")) {
                nfs_options.deleteCharAt(nfs_options.length() - 1);
            }
        }
        return nfs_options.toString();
    }

    /**
     * Only WSS_READWRITE = true produces "mode=RW"; false or a missing key gives "". The map must
     * be non-null.
     */
    public static String convertWSSOptions(
            HashMap<WSS_ProtocolOption, Boolean> options ) {
        StringBuffer wss_options = new StringBuffer();


        //WSS_READWRITE,
        if (options.get(WSS_ProtocolOption.WSS_READWRITE) != null &&
                options.get(WSS_ProtocolOption.WSS_READWRITE))
        {
            wss_options.append("mode=RW");
            wss_options.append(",");
        }
        if (wss_options.toString().endsWith(",")) {
            wss_options.deleteCharAt(wss_options.length() - 1);
        }
        return wss_options.toString();
    }

    /**
     * Exercises all three factories and both ways of supplying options, and prints the CIFS and
     * NFS strings built from tokens; any rule violation is caught and its stack trace printed.
     */
    public static void main(String[] argv) {
        try {
            // The cluster id is stored exactly as given, including its '+' characters; only the
            // modify and remove factories split on '+'.
            ExportData makeData = ExportData.newMakeExportData("export1", "cluster1.example+00000200A2E0153C+0", "/ibm/gpfs0/export1");
            makeData.setHTTP(ProtocolState.ON);
            makeData.setSCP(ProtocolState.ON);
            makeData.setFTP(ProtocolState.ON);
            makeData.setNFS(ProtocolState.ON);
            makeData.setNFSClientOption("host1(rw,no_root_squash,no_wdelay,insecure);host2(rw)");
            makeData.setCIFS(ProtocolState.ON);
            makeData.setCIFSOption("browseable=no");
            // INACTIVE passes setActive on MAKE; ACTIVE would throw here.
            makeData.setActive(ActiveState.INACTIVE);
            makeData.setOwner("root");
            makeData.validate();
            // The split at the first '+' gives name "export1" and keeps the rest, '+' characters
            // included, as the cluster.
            ExportData modifyData = ExportData.newModifyExportData("export1+cluster1.example+00000200A2E0153C+0");
            modifyData.setHTTP(ProtocolState.OFF);
            modifyData.setSCP(ProtocolState.OFF);
            modifyData.setFTP(ProtocolState.OFF);
            // The String setters do not parse their input, so this text is stored unchanged.
            modifyData.setNFSAdd("host3(rw,no_root_squash");
            modifyData.setNFSRemove("host1");
            modifyData.setCIFS(ProtocolState.OFF);
            modifyData.setCIFSOption("browsable=yes");
            // ACTIVE is accepted because this object is a MODIFY request.
            modifyData.setActive(ActiveState.ACTIVE);
            modifyData.validate();
            ExportData removeData = ExportData.newRemoveExportData("export1+cluster1.example+00000200A2E0153C+0");
            removeData.validate();
            ExportData makeData1 = ExportData.newMakeExportData("export1", "mgmt1.example+node1.example+0", "/ibm/gpfs0/export1");
            makeData1.setHTTP(ProtocolState.ON);
            makeData1.setSCP(ProtocolState.ON);
            makeData1.setFTP(ProtocolState.ON);
            makeData1.setNFS(ProtocolState.ON);

            ArrayList<NFSToken> clientlist = new ArrayList<NFSToken>();
            NFSToken client = makeData1.getNewNFSToken();
            client.setClientName("nfs-a.example");
            client.setAnongid("123");
            client.setAnonuid("456");
            HashMap<NFS_ProtocolOption, Boolean> options =
                    new HashMap<NFS_ProtocolOption, Boolean>();
            // NFS_ACL=true adds nothing, because only false emits no_acl; R0=false adds rw. This
            // client becomes "nfs-a.example(rw,anonuid=456,anongid=123)".
            options.put(NFS_ProtocolOption.NFS_ACL, Boolean.TRUE);
            options.put(NFS_ProtocolOption.NFS_R0, Boolean.FALSE);
            client.setOptionMap(options);
            clientlist.add(client);

            NFSToken client1 = makeData1.getNewNFSToken();
            client1.setClientName("nfs-b.example");
            client1.setAnongid("321");
            client1.setAnonuid("654");
            HashMap<NFS_ProtocolOption, Boolean> options1 =
                    new HashMap<NFS_ProtocolOption, Boolean>();
            // ALL_SQUASH=true gives all_squash and SECURE=false gives insecure, so this client
            // becomes "nfs-b.example(all_squash,insecure,anonuid=654,anongid=321)".
            options1.put(NFS_ProtocolOption.NFS_ALL_SQUASH, Boolean.TRUE);
            options1.put(NFS_ProtocolOption.NFS_SECURE, Boolean.FALSE);
            client1.setOptionMap(options1);
            clientlist.add(client1);

            makeData1.setNFSClientOption(clientlist);
            makeData1.setCIFS(ProtocolState.ON);
            HashMap<CIFS_ProtocolOption, Boolean> cifsoptions =
                    new HashMap<CIFS_ProtocolOption, Boolean>();

            cifsoptions.put(CIFS_ProtocolOption.CIFS_CIFSACL, Boolean.FALSE);
            cifsoptions.put(CIFS_ProtocolOption.CIFS_READ_ONLY, Boolean.TRUE);
            ArrayList<ACLToken> acl = new ArrayList<ACLToken>();
            ACLToken aclToken1 = makeData1.getNewACLToken();
            aclToken1.setClient("Everyone");
            aclToken1.setAclaccess(ACLAccess.AC_ALLOWED);
            aclToken1.setAclvalue(ACLValue.AC_FULL);
            acl.add(aclToken1);
            // With a null redirect, the stored string is cifsacl=no,'read
            // only=yes','comment=comment','access control=Everyone:ALLOWED:FULL'.
            makeData1.setCIFSOption(cifsoptions, "comment", acl, null);
            makeData1.setActive(ActiveState.INACTIVE);
            makeData1.setOwner("root");
            makeData1.validate();
            System.out.println(makeData1.getCIFSOption());
            // Prints the two client strings traced above, joined by ';'.
            System.out.println(makeData1.getNFSClientOption());
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }
}
