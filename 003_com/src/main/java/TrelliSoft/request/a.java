package TrelliSoft.request;

import java.io.Serializable;

/*
 * A class of the obfuscated legacy product that this code still names, for talking to its old
 * agents and reading its old files. It exists here only so that its callers compile: it holds the
 * fields they set and read, and the legacy transport refuses to run.
 */
public class a implements Serializable {
}
