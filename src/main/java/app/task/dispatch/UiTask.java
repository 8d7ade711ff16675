package app.task.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ReorderController;

/**
 * Kind 7: after a category moved, puts the reorder mode back on the row now at position, so the
 * next key press moves the same category again. Nothing happens when that row is not laid out.
 */
public final class UiTask implements Runnable {
    public final ReorderController controller;
    public final RecyclerView recyclerView;
    public final int position;
    public final int kind;

    public UiTask(ReorderController controller, RecyclerView recyclerView, int position, int kind) {
        this.controller = controller;
        this.recyclerView = recyclerView;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Gives null for a row that is scrolled off or not yet laid out after the move.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // A cleared category leaves nothing to reopen.
        if (holder != null && controller.category != null) {
            controller.show(holder.itemView, controller.category);
        }
    }
}
