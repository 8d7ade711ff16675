// Stand-in: supplies the Glide Registry of a context (Glide's GlideSupplier<Registry>).
package l6;

import com.bumptech.glide.Registry;
import com.bumptech.glide.util.GlideSuppliers;

public interface RegistrySupplier extends GlideSuppliers.GlideSupplier<Registry> {
}
