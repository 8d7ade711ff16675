package model;

/**
 * One choice of a radio list: the value it stands for (the id compared with the selected value)
 * and the title shown.
 */
public class OptionItem {

    /**
     * Matched against the selected value, not against the list position.
     */
    public final int id;
    public final String title;

    public OptionItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
