// Stand-in for CopyRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy;

import com.ibm.csm.common.policy.rules.FCRules;
import com.ibm.csm.common.policy.rules.GMPracticeOneSiteRules;
import com.ibm.csm.common.policy.rules.GMPracticeOneSiteSVCRules;
import com.ibm.csm.common.policy.rules.GMPracticeTwoSiteRules;
import com.ibm.csm.common.policy.rules.MGMPracticeOneSiteRules;
import com.ibm.csm.common.policy.rules.MMPracticeOneSiteRules;
import com.ibm.csm.common.policy.rules.MMPracticeOneSiteSVCRules;
import com.ibm.csm.common.policy.rules.SnapshotRules;

/**
 * The copy type of a session: its short name (the session type, "FC", "MM", "GM", "MGM", ...), its
 * name and the roles of the volumes of a copy set, in order.
 */
public class CopyRules {

    private final String shortName;
    private final String name;
    private final String[] roles;

    protected CopyRules(String shortName, String name, String... roles) {
        this.shortName = shortName;
        this.name = name;
        this.roles = roles;
    }

    /** The rules of a session type; a type without rules of its own copies H1 to H2 (and on). */
    public static CopyRules forType(String shortName) {
        switch (shortName) {
            case "FC": return new FCRules();
            case "Snapshot": return new SnapshotRules();
            case "MMPracticeOneSite": return new MMPracticeOneSiteRules();
            case "MMPracticeOneSiteSVC": return new MMPracticeOneSiteSVCRules();
            case "GMPracticeOneSite": return new GMPracticeOneSiteRules();
            case "GMPracticeOneSiteSVC": return new GMPracticeOneSiteSVCRules();
            case "GMPracticeTwoSite": return new GMPracticeTwoSiteRules();
            case "MGMPracticeOneSite": return new MGMPracticeOneSiteRules();
            case "MGM": return new CopyRules(shortName, "Metro Global Mirror", "H1", "H2", "H3", "J3");
            default:
                return shortName.startsWith("GM") ? new CopyRules(shortName, "Global Mirror", "H1", "H2", "J2")
                        : new CopyRules(shortName, shortName.startsWith("MM") ? "Metro Mirror" : shortName, "H1", "H2");
        }
    }

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    /** The role of the volume at the index of a copy set, or null past the last role. */
    public String getRole(int index) {
        return index < roles.length ? roles[index] : null;
    }
}
