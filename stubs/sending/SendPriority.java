// Stand-in: transport-api's Priority (shrunk), taken only by a builder method that nothing calls.
package sending;

public enum SendPriority {
}
