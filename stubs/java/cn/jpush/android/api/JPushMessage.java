package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's answer to an alias or tag operation.
 */
public class JPushMessage {
    private final String alias;
    private final Set<String> tags;
    private final int sequence;

    public JPushMessage(String alias, Set<String> tags, int sequence) {
        this.alias = alias;
        this.tags = tags;
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getSequence() {
        return sequence;
    }
}
