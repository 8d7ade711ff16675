/*
 * Immutable pair of strings. EntryCollector turns each pair into a CategoryItem stored under its
 * key. Equality and hashing use both fields and accept nulls.
 */
package lantevik.streambox.utils.helper;

import java.util.Objects;

public final class StringPair extends ea.a_2 {

    public final String key;
    public final String value;

    public StringPair(String str, String str2) {
        super(0);
        this.key = str;
        this.value = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StringPair) {
            StringPair stringPair = (StringPair) obj;
            return Objects.equals(this.key, stringPair.key) && Objects.equals(this.value, stringPair.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, key "a" (hash 97) with a null value gives 97*31 = 3007.
        return Objects.hashCode(this.value) + (Objects.hashCode(this.key) * 31);
    }

    @Override
    public String toString() {
        Object[] values = new Object[2];
        int i = 0;
        values[0] = this.key;
        values[1] = this.value;
        String[] names;
        if ("s;t".length() == 0) {
            names = new String[0];
        } else {
            // Two labels give text like StringPair[s=k, t=v].
            names = "s;t".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringPair.class.getSimpleName());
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
