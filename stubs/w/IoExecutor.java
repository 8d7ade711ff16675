// Stand-in: executor for disk work of a Glide context; hands the work on to Glide's GlideExecutor.
package w;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.Executor;

public final class IoExecutor implements Executor {
    private final GlideExecutor executor = GlideExecutor.newDiskCacheExecutor();

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
