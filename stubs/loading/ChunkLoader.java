// Stand-in: a media3 loader (shrunk) that reads one resource into a future; hands the read on to
// media3's DataSourceUtil. Only dead dispatcher cases read it.
package loading;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;

import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ChunkLoader {
    public final SettableFuture<Object> result = SettableFuture.create();
    public final DataSpec input;

    public ChunkLoader(DataSpec input) {
        this.input = input;
    }

    /**
     * Reads the whole resource, skipping offset bytes of it, and closes the source. A read
     * failure fails the future and is rethrown unchecked.
     */
    public byte[] readSource(DataSource dataSource, DataSpec spec, int offset) {
        try {
            dataSource.open(offset == 0 ? spec : spec.subrange(offset));
            return DataSourceUtil.readToEnd(dataSource);
        } catch (IOException e) {
            result.setException(e);
            throw new UncheckedIOException(e);
        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }
    }
}
