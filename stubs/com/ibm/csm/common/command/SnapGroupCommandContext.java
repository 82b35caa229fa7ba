// Stand-in for SnapGroupCommandContext of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.csm.common.command;

public class SnapGroupCommandContext {
}
