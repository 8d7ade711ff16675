package components;

import app.compat.ClickTarget;

/** Creates a component from the container it is asked from. */
public interface ComponentFactory {
    Object createComponent(ClickTarget container);
}
