// Stand-in: emoji2's MetadataRepoLoaderCallback (shrunk): p is told the loaded emoji metadata, q
// the failure.
package com.bumptech.glide;

import androidx.emoji2.text.MetadataRepo;

public interface f_2 {
    void p(MetadataRepo repo);

    void q(Throwable error);
}
