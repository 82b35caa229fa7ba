// Stand-in for XIVDeletionPriority of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.csm.common.hw.base.xiv;

public class XIVDeletionPriority {
}
