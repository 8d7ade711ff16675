// Stand-in: firebase-components' ComponentFactory (shrunk; the served one's method is create):
// makes a component from its container. No component is asked for here.
package components;

import app.compat.ClickTarget;

public interface ComponentFactory {
    Object createComponent(ClickTarget container);
}
