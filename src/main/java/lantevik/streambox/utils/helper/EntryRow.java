/*
 * Immutable row of five strings (group, name, url, logo, type) delivered to EntryVisitor
 * implementations. EntryCollector turns it into a MovieBannerItem filed under its type, and
 * SqlInserter binds its fields into one database insert. equals and hashCode both cover all five
 * fields and accept nulls through Objects, so rows with the same text are interchangeable as map
 * keys or set members.
 */
package lantevik.streambox.utils.helper;

import java.util.Objects;

public final class EntryRow extends ea.a_2 {

    public final String group;
    public final String name;
    public final String url;
    public final String logo;
    public final String type;

    public EntryRow(String str, String str2, String str3, String str4, String str5) {
        super(0);
        this.group = str;
        this.name = str2;
        this.url = str3;
        this.logo = str4;
        this.type = str5;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EntryRow) {
            EntryRow entryRow = (EntryRow) obj;
            return Objects.equals(this.group, entryRow.group) && Objects.equals(this.name, entryRow.name) && Objects.equals(this.url, entryRow.url) && Objects.equals(this.logo, entryRow.logo) && Objects.equals(this.type, entryRow.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds with multiplier 31 in the order group, name, url, logo, type, and a null field
        // contributes 0. For example, a row whose fields are all null hashes to 0.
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
            // Splitting gives five labels, one per entry in values, and they are paired by index.
            names = "s;t;u;v;w".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(EntryRow.class.getSimpleName());
        builder.append("[");
        for (; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            // A separator goes between pairs but not after the last, producing text like
            // EntryRow[s=a, t=b, u=c, v=d, w=e].
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
