/*
 * Shows Affirmation texts as rows in the bold font and passes taps and long presses to an
 * OptionListener with the row's adapter position and view. The lightText flag is fixed per
 * adapter: when true it turns every row's text white, and when false the layout's text color
 * stays. Rows are inflated from R.layout.row_list, the same layout TaskListAdapter uses.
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

import dfmv.cl.Class.Affirmation;
import dfmv.cl.R;

import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionViewHolder> {

    private final LayoutInflater inflater;
    private List<Affirmation> items;
    private OptionListAdapter.OptionListener listener;
    /**
     * Must not be null, because onBindViewHolder unboxes it.
     */
    private Boolean lightText;

    public interface OptionListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView titleView;
        final Typeface typeface;


        public OptionViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.row_item);
            // The font is loaded from assets each time a holder is created.
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), "bold.ttf");
            this.titleView.setTypeface(typeface);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION if the row has just been removed from
            // its adapter.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so no click follows it.
            listener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    public OptionListAdapter(Context context, List<Affirmation> Items, OptionListener listener, Boolean lightText ) {
        this.inflater = LayoutInflater.from(context);
        this.items = Items;
        this.listener = listener;
        this.lightText=lightText;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // The Affirmation's text is shown as is, with no truncation.
        Affirmation item = items.get(position);
        holder.titleView.setText(item.getText());
        if(lightText)
            holder.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_list, parent, false);
        return new OptionViewHolder(view);
    }
}
