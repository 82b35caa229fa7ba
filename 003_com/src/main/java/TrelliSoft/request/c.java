package TrelliSoft.request;

import java.io.Serializable;

/*
 * A class of the obfuscated legacy product that this code still names, for talking to its old
 * agents and reading its old files. It exists here only so that its callers compile: it holds the
 * fields they set and read, and the legacy transport refuses to run.
 */
public class c implements Serializable {
    /** status */
    public short d;
    /** response data */
    public Serializable e;
    /** error message */
    public String f;
    /** flags */
    public byte g;

    /**
     * f is not set here and stays null until it is assigned. No serialVersionUID is declared.
     */
    public c(short status, Serializable responseData, byte flags) {
        d = status;
        e = responseData;
        g = flags;
    }
}
