// Stand-in: firebase-inappmessaging's Schedulers (shrunk), which no registry here serves; only a
// dispatcher case that nothing creates hands one on.
package scheduling;

public interface TaskScheduler {
}
