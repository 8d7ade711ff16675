// Stand-in: firebase-components' Component (shrunk; the served one has getters), read only by a
// component wrapping and a factory step that nothing calls.
package components;

import java.util.Set;

public final class ComponentSpec {
    public final String name;
    public final Set<Object> interfaces;
    public final Set<Object> dependencies;
    public final int instantiation;
    public final int type;
    public final Object factory;
    public final Set<Object> published;

    public ComponentSpec(String name, Set<Object> interfaces, Set<Object> dependencies, int instantiation, int type,
            Object factory, Set<Object> published) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.published = published;
    }
}
