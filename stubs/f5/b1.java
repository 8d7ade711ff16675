// Stand-in: the shrunk name of RecyclerView.ViewHolder; hands everything on to androidx RecyclerView.
package f5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b1 extends RecyclerView.ViewHolder {

    /** The row's root view, the same object as {@link #itemView}. */
    public final View a_4;

    public b1(View itemView) {
        super(itemView);
        this.a_4 = itemView;
    }

    /** The row's position in its adapter, or -1 while it has none. */
    public final int b() {
        return getBindingAdapterPosition();
    }
}
