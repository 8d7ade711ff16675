// Stand-in: the component registry of a Glide context; it is Glide's Registry.
package com.bumptech.glide;

public final class k extends Registry {
}
