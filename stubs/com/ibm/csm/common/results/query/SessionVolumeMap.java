// Stand-in for SessionVolumeMap of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

/** A session that holds a volume, and the role the volume has there. */
public class SessionVolumeMap {

    private final SessionInfo session;
    private final String roleName;

    public SessionVolumeMap(SessionInfo session, String roleName) {
        this.session = session;
        this.roleName = roleName;
    }

    public SessionInfo getSession() {
        return session;
    }

    public String getRoleName() {
        return roleName;
    }

    /** The volume is the source of its copy set (role H1). */
    public boolean isVolSource() {
        return "H1".equals(roleName);
    }

    public boolean isVolTarget() {
        return !isVolSource();
    }
}
