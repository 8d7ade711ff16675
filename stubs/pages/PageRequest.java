// Stand-in: a library's page request (shrunk); only DispatchRunnable's kind 20, which nothing in
// the app creates, calls it.
package pages;

public interface PageRequest {
    int getId();

    Page createPage();
}
