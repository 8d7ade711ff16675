/*
 * Immutable row of four strings (key, value, scope, extra) delivered through SettingsVisitor.
 * equals compares all four fields and accepts nulls, and hashCode folds the same fields in the
 * same order, so equal rows hash alike.
 */
package lantevik.streambox.utils.helper;

import java.util.Objects;

public final class SettingsRow extends ea.a_2 {

    public final String key;
    public final String value;
    public final String scope;
    public final String extra;

    public SettingsRow(String str, String str2, String str3, String str4) {
        super(0);
        this.key = str;
        this.value = str2;
        this.scope = str3;
        this.extra = str4;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SettingsRow) {
            SettingsRow settingsRow = (SettingsRow) obj;
            return Objects.equals(this.key, settingsRow.key) && Objects.equals(this.value, settingsRow.value) && Objects.equals(this.scope, settingsRow.scope) && Objects.equals(this.extra, settingsRow.extra);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Evaluates as ((key*31 + value)*31 + scope)*31 + extra over the field hashes. The key
        // hash therefore carries a factor of 29791 (31 cubed), and all-null fields give 0.
        return Objects.hashCode(this.extra) + ((Objects.hashCode(this.scope) + ((Objects.hashCode(this.value) + (Objects.hashCode(this.key) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        Object[] values = new Object[4];
        int i = 0;
        values[0] = this.key;
        values[1] = this.value;
        values[2] = this.scope;
        values[3] = this.extra;
        String[] names;
        if ("s;t;u;v".length() == 0) {
            names = new String[0];
        } else {
            // Four labels pair with the four values by index.
            names = "s;t;u;v".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(SettingsRow.class.getSimpleName());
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
