/*
 * Shows Reminder2 entries as year-goal rows with a title and body text, and passes row taps to a
 * YearGoalClickListener with the holder's adapter position, which can be RecyclerView.NO_POSITION
 * (-1) during a layout change. Each bind reads the entry at that position from the list stored by
 * reference.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.Class.Reminder2;
import dfmv.cl.R;

import java.util.List;

public class YearGoalAdapter extends RecyclerView.Adapter<YearGoalAdapter.YearGoalViewHolder> {

    private final LayoutInflater inflater;
    private List<Reminder2> yearGoals;
    private YearGoalClickListener listener;
    private Boolean darkMode;

    public YearGoalAdapter(Context context, List<Reminder2> data, YearGoalClickListener listener, Boolean darkMode) {
        this.inflater = LayoutInflater.from(context);
        this.yearGoals = data;
        this.listener = listener;
        this.darkMode=darkMode;
    }
    @Override
    public YearGoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_year_goal, parent, false);
        return new YearGoalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YearGoalViewHolder holder, int position) {
        Reminder2 currentItem = yearGoals.get(position);
        holder.titleText.setText(currentItem.getTitle());
        holder.descText.setText(currentItem.getBody());
        // In dark mode the title turns white. With darkMode false, this code leaves the title
        // colour as it is, and it never changes the body text colour.
        if (darkMode)
            holder.titleText.setTextColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return yearGoals.size();
    }


    public interface YearGoalClickListener {
        void onItemClick(int position, View v);
    }

    public class YearGoalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Both views are found once per holder, and every bind reuses them.
         */
        final TextView titleText, descText;

        YearGoalViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.row_item);
            descText = (TextView) itemView.findViewById(R.id.row_desc);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() gives the position passed to the listener.
            listener.onItemClick(getAdapterPosition(), v);
        }
    }
}
