// Stand-in: transition options of a Glide context; Glide's TransitionOptions with its factory in s.
package com.bumptech.glide;

import com.bumptech.glide.request.transition.TransitionFactory;

public final class a_2 extends TransitionOptions<a_2, Object> {
    public TransitionFactory<Object> s;
}
