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
}
