// Stand-in: the QR code's module matrix under its shrunk name; hands reads on to ZXing's BitMatrix.
package barcode;

import com.google.zxing.common.BitMatrix;

public final class BarcodeMatrix {

    private final BitMatrix matrix;

    public BarcodeMatrix(BitMatrix matrix) {
        this.matrix = matrix;
    }

    /** @return true where the module at column x, row y is dark. */
    public boolean isDark(int x, int y) {
        return matrix.get(x, y);
    }
}
