// Stand-in: the shrunk media3 lambda that names an extractor in the "None of the available
// extractors" message; hands on to Extractor.getUnderlyingImplementation().
package functions;

import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

public final class ValueMapper implements Function<Object, String> {

    /** kind picks the lambda in the shrunk class; 6 is the only one made, and nothing reads it. */
    public ValueMapper(int kind) {
    }

    @Override
    public String apply(Object extractor) {
        return ((Extractor) extractor).getUnderlyingImplementation().getClass().getSimpleName();
    }
}
