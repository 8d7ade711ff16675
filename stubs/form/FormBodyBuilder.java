// Stand-in: the shrunk name of OkHttp's MultipartBody.Builder; hands every call on to OkHttp.
package form;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public final class FormBodyBuilder {

    private final MultipartBody.Builder builder = new MultipartBody.Builder();
    /** kind is the variant the shrunk builder was created with (19: a form body); nothing reads it. */
    public FormBodyBuilder(int kind) {
    }

    public void setType(MediaType type) {
        builder.setType(type);
    }

    public void addField(String name, String value) {
        builder.addFormDataPart(name, value);
    }

    public MultipartBody build() {
        return builder.build();
    }
}
