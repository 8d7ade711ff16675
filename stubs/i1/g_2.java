// Stand-in: androidx.emoji2's EmojiTextViewHelper (shrunk); hands the work on to it.
package i1;

import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public final class g_2 {
    public final EmojiTextViewHelper helper;

    public g_2(TextView view) {
        this.helper = new EmojiTextViewHelper(view);
    }
}
