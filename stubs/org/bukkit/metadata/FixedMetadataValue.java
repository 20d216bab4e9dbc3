// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit.metadata;

public class FixedMetadataValue implements MetadataValue {
    private final Object value;

    public FixedMetadataValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean asBoolean() {
        // Only Boolean.TRUE is true here; Bukkit also counts nonzero numbers, "true" and other
        // non-null values.
        return Boolean.TRUE.equals(value);
    }
}
