// Stand-in: firebase-inappmessaging's TriggeredInAppMessage (shrunk), which no registry here serves;
// read only by a dispatcher case that nothing creates: the message and its trigger.
package model;

public final class MessageEvent {
    public InAppMessage message;
    public String label;
}
