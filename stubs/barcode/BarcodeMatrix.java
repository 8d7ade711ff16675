// Stand-in: the bit matrix of the QR encoder library, which is not served here.
package barcode;

public final class BarcodeMatrix {

    private final boolean[][] dark;

    public BarcodeMatrix(boolean[][] dark) {
        this.dark = dark;
    }

    /** @return true where the module at column x, row y is dark. */
    public boolean isDark(int x, int y) {
        return dark[y][x];
    }
}
