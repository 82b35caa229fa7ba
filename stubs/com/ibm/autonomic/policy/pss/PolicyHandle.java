// Stand-in for PolicyHandle of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

/** Names a stored policy ('p') or template ('t'): scope, name, version, path and simple group. */
public class PolicyHandle {

    private final String scope;
    private final String name;
    private final String version;
    private final String path;
    private final String simpleGroup;
    private final char flag;

    public PolicyHandle(String scope, String name, String version) {
        this(scope, name, version, null, null, 'p');
    }

    public PolicyHandle(String scope, String name, String version, char flag) {
        this(scope, name, version, null, null, flag);
    }

    public PolicyHandle(String scope, String name, String version, String path, String simpleGroup) {
        this(scope, name, version, path, simpleGroup, 'p');
    }

    public PolicyHandle(String scope, String name, String version, String path, String simpleGroup, char flag) {
        this.scope = scope;
        this.name = name;
        this.version = version;
        this.path = path;
        this.simpleGroup = simpleGroup;
        this.flag = flag;
    }

    public String getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getSimpleGroup() {
        return simpleGroup;
    }

    public char getFlag() {
        return flag;
    }

    /** The storage key: 16 hex digits of a digest of flag, scope, name and version. */
    public String getKey() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((flag + "|" + scope + "|" + name + "|" + version).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                key.append(String.format("%02x", digest[i]));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PolicyHandle)) {
            return false;
        }
        PolicyHandle that = (PolicyHandle) other;
        return flag == that.flag && Objects.equals(scope, that.scope) && Objects.equals(name, that.name)
                && Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(flag, scope, name, version);
    }

    @Override
    public String toString() {
        return flag + ":" + scope + "/" + name + "/" + version;
    }
}
