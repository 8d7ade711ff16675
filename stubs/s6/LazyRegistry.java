// Stand-in: builds the registry once on first get; hands the memoizing on to Glide's GlideSuppliers.
package s6;

import com.bumptech.glide.Registry;
import com.bumptech.glide.util.GlideSuppliers;

import l6.RegistrySupplier;

public final class LazyRegistry {
    private final GlideSuppliers.GlideSupplier<Registry> supplier;

    public LazyRegistry(RegistrySupplier source) {
        this.supplier = GlideSuppliers.memorize(source);
    }

    public Object get() {
        return supplier.get();
    }
}
