/*
 * Immutable row of five strings plus an int order, delivered to LiveVisitor implementations.
 * SqlInserter stores a row only when its type is live or created_live. equals compares all six
 * fields, and hashCode folds order first and the strings after it, so equal rows always hash
 * alike.
 */
package lantevik.streambox.utils.helper;

import java.util.Objects;

public final class LiveRow extends ea.a_2 {

    public final String category;
    public final String value;
    public final String group;
    public final String name;
    public final String type;
    /**
     * Takes part in equality and hashing, but SqlInserter's acceptLive does not bind it.
     */
    public final int order;

    public LiveRow(String str, String str2, String str3, String str4, String str5, int i) {
        super(0);
        this.category = str;
        this.value = str2;
        this.group = str3;
        this.name = str4;
        this.type = str5;
        this.order = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LiveRow) {
            LiveRow liveRow = (LiveRow) obj;
            return this.order == liveRow.order && Objects.equals(this.category, liveRow.category) && Objects.equals(this.value, liveRow.value) && Objects.equals(this.group, liveRow.group) && Objects.equals(this.name, liveRow.name) && Objects.equals(this.type, liveRow.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fold starts from order*31, then each string hash is added and the sum multiplied by
        // 31; type is added last without a multiplier. Int overflow simply wraps, which is
        // harmless for a hash.
        return Objects.hashCode(this.type) + ((Objects.hashCode(this.name) + ((Objects.hashCode(this.group) + ((Objects.hashCode(this.value) + ((Objects.hashCode(this.category) + (this.order * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        Object[] values = new Object[6];
        int i = 0;
        values[0] = this.category;
        values[1] = this.value;
        values[2] = this.group;
        values[3] = this.name;
        values[4] = this.type;
        // Autoboxed so the int prints the same way as the string fields.
        values[5] = this.order;
        String[] names;
        if ("s;t;u;v;w;x".length() == 0) {
            names = new String[0];
        } else {
            // Six labels match the six values index by index.
            names = "s;t;u;v;w;x".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(LiveRow.class.getSimpleName());
        builder.append("[");
        for (; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
