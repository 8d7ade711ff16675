package pages;

/** Asks for the page with an id; createPage builds it, or returns null when there is none. */
public interface PageRequest {
    int getId();

    Page createPage();
}
