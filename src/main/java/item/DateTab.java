package item;

import java.io.Serializable;

/**
 * A tab of a horizontal tab row: the label shown (a date or a season name) and the value it
 * stands for (the full "yyyy-MM-dd" date, or the season id, "0" for none).
 */
public class DateTab implements Serializable {

    public final String name;
    public final String value;

    /**
     * Both fields are final, so a changed label or value needs a new tab.
     */
    public DateTab(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
