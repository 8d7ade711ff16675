package app.adapter;

/**
 * Asks for the programme guide of the category at the given position.
 */
public interface CategoryClickListener {
    void openEpg(int position);
}
