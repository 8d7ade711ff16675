// Stand-in: a loaded image resource; Glide's Resource.
package handles;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceHandle extends Resource<Object> {
}
