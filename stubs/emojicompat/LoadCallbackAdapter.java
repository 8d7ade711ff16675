// Stand-in: emoji2's metadata load callback of its background loader (shrunk): passes the outcome
// on to callback and then stops the loading executor.
package emojicompat;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import com.bumptech.glide.f_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoadCallbackAdapter extends EmojiCompat.MetadataRepoLoaderCallback {
    public final f_2 callback;
    public final ThreadPoolExecutor executor;

    public LoadCallbackAdapter(f_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo repo) {
        try {
            callback.p(repo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.q(error);
        } finally {
            executor.shutdown();
        }
    }
}
