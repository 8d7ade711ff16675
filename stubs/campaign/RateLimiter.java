// Stand-in: firebase-inappmessaging's RateLimiterClient (shrunk), which no registry here serves;
// only a dispatcher case that nothing creates hands one on.
package campaign;

public interface RateLimiter {
}
