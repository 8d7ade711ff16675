/*
 * Immutable row of five strings (group, name, url, logo, type) delivered through RecordVisitor.
 * EntryCollector turns it into a BannerItem filed under its type, and SqlInserter writes it with
 * the same binding steps it uses for EntryRow. equals and hashCode compare all five fields and
 * accept nulls, so two rows with identical text behave as the same key.
 */
package lantevik.streambox.utils.helper;

import java.util.Objects;

public final class RecordRow extends ea.a_2 {

    public final String group;
    public final String name;
    public final String url;
    public final String logo;
    public final String type;

    public RecordRow(String str, String str2, String str3, String str4, String str5) {
        super(0);
        this.group = str;
        this.name = str2;
        this.url = str3;
        this.logo = str4;
        this.type = str5;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecordRow) {
            RecordRow recordRow = (RecordRow) obj;
            return Objects.equals(this.group, recordRow.group) && Objects.equals(this.name, recordRow.name) && Objects.equals(this.url, recordRow.url) && Objects.equals(this.logo, recordRow.logo) && Objects.equals(this.type, recordRow.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same fold as EntryRow: the group hash is multiplied by 31 four times and type is added
        // last. For example, a row with only type set hashes to type.hashCode().
        return Objects.hashCode(this.type) + ((Objects.hashCode(this.logo) + ((Objects.hashCode(this.url) + ((Objects.hashCode(this.name) + (Objects.hashCode(this.group) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        Object[] values = new Object[5];
        int i = 0;
        values[0] = this.group;
        values[1] = this.name;
        values[2] = this.url;
        values[3] = this.logo;
        values[4] = this.type;
        String[] names;
        if ("s;t;u;v;w".length() == 0) {
            names = new String[0];
        } else {
            // Five labels are paired by index with the five values, giving text like
            // RecordRow[s=a, t=b, u=c, v=d, w=e].
            names = "s;t;u;v;w".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(RecordRow.class.getSimpleName());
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
