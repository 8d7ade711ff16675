// Stand-in: OkHttp's RoutePlanner.ConnectResult (shrunk): b is the plan to try next, c the failure.
package ll;

public final class r_2 {
    public final s_2 a;
    public final s_2 b;
    public final Throwable c;

    public r_2(s_2 plan, s_2 nextPlan, Throwable failure) {
        this.a = plan;
        this.b = nextPlan;
        this.c = failure;
    }
}
