/*
 * Shows plain strings as clickable rows and reports each tap to a HabitListener with the row's
 * adapter position and view. The lightText flag is fixed when the adapter is built and turns every
 * row's text white. getTitle lets the caller read back the string behind a reported position.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.R;

import java.util.List;

public class HabitListAdapter extends RecyclerView.Adapter<HabitListAdapter.HabitViewHolder> {

    private final LayoutInflater inflater;
    private List<String> items;
    private HabitListAdapter.HabitListener listener;
    /**
     * Must not be null, because the check in onBindViewHolder unboxes it.
     */
    private Boolean lightText;

    public interface HabitListener {
        void onItemClick(int position, View view);
    }

    public class HabitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        final TextView titleView;

        public HabitViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.row_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION if the row is no longer bound to a
            // current item.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }

    public HabitListAdapter(Context context, List<String> Items, HabitListener listener, Boolean lightText ) {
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
     * Throws IndexOutOfBoundsException for a position outside the list, including NO_POSITION.
     */
    public String getTitle(int position){
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(HabitViewHolder holder, int position) {
        String title = items.get(position);
        holder.titleView.setText(title);

        // When false, the text color from the row layout is left unchanged.
        if(lightText)
        holder.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public HabitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_list_habit, parent, false);
        return new HabitViewHolder(view);
    }
}
