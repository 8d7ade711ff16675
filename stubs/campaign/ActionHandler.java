package campaign;

/** Opens the link of a clicked campaign message. */
public interface ActionHandler {
    void open(String actionUrl);
}
