// Stand-in: firebase-inappmessaging's InAppMessage (shrunk), which no registry here serves; read
// only by a display that a dispatcher case nothing creates calls.
package model;

public final class InAppMessage {
    public String title;
    public String body;
    public String actionUrl;
}
