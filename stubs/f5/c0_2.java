// Stand-in: the shrunk name of RecyclerView.Adapter over b1 rows; hands everything on to androidx RecyclerView.
package f5;

import androidx.recyclerview.widget.RecyclerView;

public abstract class c0_2 extends RecyclerView.Adapter<b1> {
}
