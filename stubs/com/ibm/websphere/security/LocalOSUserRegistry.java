/*
 * Stand-in for the application server's local operating system registry, the user registry that its
 * naming (WsnInitialContextFactory) binds as "UserRegistry": this machine's users and groups, from
 * /etc/passwd (a user's primary group) and /etc/group (the groups that list the user).
 */
package com.ibm.websphere.security;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalOSUserRegistry implements UserRegistry {

    @Override
    public List<String> getGroupsForUser(String user) throws IOException {
        String gid = null;
        for (String[] entry : entries("/etc/passwd")) {
            if (entry[0].equals(user) && entry.length > 3) {
                gid = entry[3];
            }
        }
        // An unknown user gets a list here, not an error. WebSphere's registry throws
        // EntryNotFoundException for it.
        List<String> groups = new ArrayList<String>();
        for (String[] group : entries("/etc/group")) {
            if (group[2].equals(gid) || (group.length > 3 && Arrays.asList(group[3].split(",")).contains(user))) {
                groups.add(group[0]);
            }
        }
        return groups;
    }

    @Override
    public boolean isValidGroup(String group) throws IOException {
        for (String[] entry : entries("/etc/group")) {
            if (entry[0].equals(group)) {
                return true;
            }
        }
        return false;
    }

    private static List<String[]> entries(String file) throws IOException {
        List<String[]> entries = new ArrayList<String[]>();
        for (String line : Files.readAllLines(Paths.get(file))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                entries.add(line.split(":", -1));
            }
        }
        return entries;
    }
}
