/*
 * Shows Goal objects as RecyclerView rows, each with a title in the bundled bold font, a category
 * icon and four small action icons. onCreateViewHolder inflates a row, and the holder finds its
 * views and registers itself as click handler once. onBindViewHolder then fills in the title, the
 * icon and the settings-icon visibility from the goal at a position. Taps on the icons become
 * calls on the GoalListener given to the constructor, with the holder's current adapter position,
 * which the caller maps back to its own list.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.Class.Goal;
import dfmv.cl.R;

import java.util.List;

public class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.GoalViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The caller's list is kept as given, so getItemCount and onBindViewHolder read whatever it
     * holds when they run.
     */
    private List<Goal> items;
    private GoalAdapter.GoalListener listener;

    /**
     * Callbacks for the four row icons; each receives the adapter position and the tapped icon
     * view.
     */
    public interface GoalListener {
        void onSettingsClick(int position, View view);
        void onClearClick(int position, View view);
        void onClockClick(int position, View view);
        void onCalendarClick(int position, View view);
    }

    public class GoalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iconView, settingsIcon, clearIcon, clockIcon, calendarIcon;
        final TextView titleView;
        final Typeface typeface;

        GoalViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text_id);
            calendarIcon = (ImageView)view.findViewById(R.id.ivCalendar);
            clearIcon = (ImageView)view.findViewById(R.id.ivClear);
            clockIcon = (ImageView)view.findViewById(R.id.ivClock);
            settingsIcon = (ImageView) view.findViewById(R.id.ivSettings);
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), "bold.ttf");
            this.titleView.setTypeface(typeface);
            iconView = (ImageView) view.findViewById(R.id.image_id);
            // The row and all four icons share this holder as click handler, and onClick tells
            // them apart by view id.
            view.setOnClickListener(this);
            calendarIcon.setOnClickListener(this);
            clearIcon.setOnClickListener(this);
            clockIcon.setOnClickListener(this);
            settingsIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on unchanged. A click on a view whose id is none
            // of the four icons, such as the row itself, reaches no callback. The listener must
            // not be null.
            switch (view.getId()){
                case R.id.ivSettings:
                    listener.onSettingsClick(getAdapterPosition(), view);
                    break;
                case R.id.ivCalendar:
                    listener.onCalendarClick(getAdapterPosition(), view);
                    break;
                case R.id.ivClear:
                    listener.onClearClick(getAdapterPosition(), view);
                    break;
                case R.id.ivClock:
                    listener.onClockClick(getAdapterPosition(), view);
                    break;
            }
        }
    }
    public GoalAdapter(Context context, List<Goal> Items, GoalAdapter.GoalListener listener ) {
        this.inflater = LayoutInflater.from(context);
        this.items = Items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GoalViewHolder holder, int position) {
        Goal item = items.get(position);
        holder.titleView.setText(item.getTitle());

        // Set the icon for the category; only Physic and Sleep goals show the settings icon.
        holder.settingsIcon.setVisibility(View.GONE);
        // getCategory must not return null, because a String switch and startsWith both throw
        // NullPointerException on null. Matching is exact and case-sensitive, so "food" hits no
        // case.
        switch (item.getCategory()) {
            case "Food":
                holder.iconView.setImageResource(R.drawable.ic_carot);
                break;
            case "Physic":
                holder.iconView.setImageResource(R.drawable.ic_sport);
                holder.settingsIcon.setVisibility(View.VISIBLE);
                break;
            case "Sleep":
                holder.iconView.setImageResource(R.drawable.ic_night);
                holder.settingsIcon.setVisibility(View.VISIBLE);
                break;
            case "Memory":
                holder.iconView.setImageResource(R.drawable.ic_memory);
                break;
            case "Organisation":
                holder.iconView.setImageResource(R.drawable.ic_organisation);
                break;
            case "Stress":
                holder.iconView.setImageResource(R.drawable.ic_stress);
                break;
        }

        // The prefix checks run after the switch and cover categories that none of its exact names
        // match. For example, "Habit2" hits no case, then gets ic_habit here, and its settings
        // icon stays hidden.
        if (item.getCategory().startsWith("Habit")){
            holder.iconView.setImageResource(R.drawable.ic_habit);
        }

        if (item.getCategory().startsWith("GOSLEEP")){
            holder.iconView.setImageResource(R.drawable.ic_gosleep);
        }

        if (item.getCategory().startsWith("WAKEUP")){
            holder.iconView.setImageResource(R.drawable.ic_happy);
        }
    }

    @Override
    public GoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        final View view = inflater.inflate(R.layout.row_goal, parent, false);
        return new GoalViewHolder(view);
    }


}
