// Stand-in: a library's page (shrunk); only DispatchRunnable's kind 20, which nothing in the app
// creates, passes it on.
package pages;

public final class Page {
}
