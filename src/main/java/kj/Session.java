package kj;

/** A configured session: its settings and the context it runs in. */
public class Session {
    public Object config;
    public Object context;
}
