/*
 * Shows InventoryItem names as rows in the bold font and passes taps and long presses to a
 * TaskListener with the row's adapter position and view. When lightText is true, every row's text
 * is set white; the flag is fixed for the adapter's life. getTitle reads an item's name back from
 * a reported position.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.Class.InventoryItem;
import dfmv.cl.R;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {

    private final LayoutInflater inflater;
    private List<InventoryItem> items;
    private TaskListAdapter.TaskListener listener;
    /**
     * Must not be null, because onBindViewHolder unboxes it.
     */
    private Boolean lightText;

    public interface TaskListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView titleView;
        final Typeface typeface;

        public TaskViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.row_item);
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), "bold.ttf");
            this.titleView.setTypeface(typeface);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no click follows it on release.
            return true;
        }
    }

    public TaskListAdapter(Context context, List<InventoryItem> Items, TaskListAdapter.TaskListener listener, Boolean lightText ) {
        this.inflater = LayoutInflater.from(context);
        this.items = Items;
        this.listener = listener;
        this.lightText=lightText;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Out-of-range positions, including RecyclerView.NO_POSITION, throw IndexOutOfBoundsException.
     */
    public String getTitle(int position){
        return items.get(position).getName();
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        InventoryItem item = items.get(position);
        holder.titleView.setText(item.getName());
        if(lightText)
        holder.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares R.layout.row_list with OptionListAdapter, so both find their text view under the
        // id row_item.
        final View view = inflater.inflate(R.layout.row_list, parent, false);
        return new TaskViewHolder(view);
    }
}
