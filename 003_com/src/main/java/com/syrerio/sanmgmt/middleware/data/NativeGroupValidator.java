package com.syrerio.sanmgmt.middleware.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Group validator for operating system authentication when the single sign-on service cannot be
 * reached: a group is a local group when the system's group file lists it.
 */
public class NativeGroupValidator implements GroupValidator {

    /**
     * Package-visible and not final. The file read is whatever this field holds at call time.
     */
    static File groupFile = new File("/etc/group");

    public int getGroupType(String group) throws Exception {
        // A null group or a missing group file gives 0 without an error.
        if (group != null && groupFile.isFile()) {
            BufferedReader in = new BufferedReader(new FileReader(groupFile));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    int colon = line.indexOf(':');
                    // The group name is the text before the first colon and must match exactly,
                    // case included. Lines with no colon, or starting with one, are skipped.
                    if (colon > 0 && line.substring(0, colon).equals(group)) {
                        return TPCGroupData.GroupType.LOCAL_GROUP.groupType();
                    }
                }
            } finally {
                in.close();
            }
        }
        // 0 means the group is not a local group.
        return 0;
    }
}
