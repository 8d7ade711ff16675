// Stand-in: builds the default request options for a Glide context (Glide's RequestOptionsFactory).
package d9;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class TaskDispatcher implements Glide.RequestOptionsFactory {
    @Override
    public RequestOptions build() {
        return new RequestOptions();
    }
}
