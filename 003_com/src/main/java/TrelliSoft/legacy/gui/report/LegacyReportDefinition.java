package TrelliSoft.legacy.gui.report;

import java.io.Serializable;

/*
 * A class of the obfuscated legacy product that this code still names, for talking to its old
 * agents and reading its old files. It exists here only so that its callers compile: it holds the
 * fields they set and read, and the legacy transport refuses to run.
 */
public class LegacyReportDefinition implements Serializable {
    /**
     * No serialVersionUID is declared. Adding, removing, renaming or retyping a field changes the
     * computed one, and data serialized before can then no longer be read. Field order does not
     * matter.
     */
    public int reportType;
    public int reportSubtype;
    public int profile;
    public int rowsToReturn;
    public int[] selectedResources;
    public int[] selectedUsers;
    public int grrID1;
    public int idSubtype;
    public int bySubtype;
    public long startTime;
    public long endTime;
    public byte histType;
    public byte histSubtype;
    public short histSubtypeRange;
    public int[] selectedStatIDs;
    public boolean isBatchReport;
    public boolean isResourceInList;
    public boolean isUserInList;
    public long partitionToken;
    public byte productCode;
    public byte dbmsType;
    public byte chartSubtype;
    public long historyPercentLimit;
}
