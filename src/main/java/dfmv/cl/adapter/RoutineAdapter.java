/*
 * Shows Routine objects as rows with a title, a shortened description, an approximate duration, a
 * category icon and a category-colored rounded background, fading each row in on every bind. The
 * holder registers itself for row clicks, row long presses and clicks on its clear icon. It routes
 * them by view id to a RoutineListener, together with the adapter position. Routines whose
 * category starts with "Habit" get a bare row with only the title and the habit icon. getTitle
 * reads a routine's title back from a reported position.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.Class.Routine;
import dfmv.cl.App;
import dfmv.cl.R;

import java.util.List;

public class RoutineAdapter extends RecyclerView.Adapter<RoutineAdapter.RoutineViewHolder> {

    private final LayoutInflater inflater;
    private List<Routine> items;
    /**
     * Package-visible, and kept for loading the background drawables in onBindViewHolder.
     */
    Context context;
    private RoutineAdapter.RoutineListener listener;

    public interface RoutineListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
        void onClearClick(int position, View view);
    }

    public class RoutineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener   {
        final TextView titleView, descriptionView, durationView;
        final ImageView imageView, clearIcon;
        final ConstraintLayout container;

        RoutineViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.row_title);
            descriptionView = (TextView) view.findViewById(R.id.row_description);
            durationView = (TextView) view.findViewById(R.id.row_duration);
            imageView = (ImageView) view.findViewById(R.id.row_image);
            clearIcon = (ImageView)view.findViewById(R.id.ivClear);
            // This is the view whose background onBindViewHolder swaps per category.
            container = (ConstraintLayout) view.findViewById(R.id.rowRoutine);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            // Only the row takes long presses; the clear icon reacts to plain clicks only.
            clearIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The view id decides the callback. A row tap reaches onItemClick only if the clicked
            // view's id is rowRoutine, and a tap on the clear icon reaches onClearClick. Any other
            // id calls nothing.
            switch (view.getId())
            {
                case R.id.rowRoutine:
                    listener.onItemClick(getAdapterPosition(), view);
                    break;
                case R.id.ivClear:
                    listener.onClearClick(getAdapterPosition(), view);
                    break;
            }

        }

        @Override
        public boolean onLongClick(View view) {
            // Returns true, so the long press is consumed and no click follows it.
            listener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    //Constructor of the adapter
    public RoutineAdapter(Context context, List<Routine> Items, RoutineAdapter.RoutineListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = Items;
        this.context=context;
        this.listener = listener;
    }

    //Inflater for the view holder
    @Override
    public RoutineAdapter.RoutineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_routine, parent, false);
        return new RoutineAdapter.RoutineViewHolder(view);
    }

    //Animation to display the routines
    public void fadeIn(View view) {

        // Runs from transparent to opaque in 1000 ms on every bind, so recycled rows fade in again
        // when they are scrolled back into view.
        final Animation animation = new AlphaAnimation(0.0f,1.0f);
        animation.setDuration(1000);
        view.startAnimation(animation);

    }
    @Override
    public int getItemCount() {
        return items.size();
    }


    public String truncate(String res){
        // Keeps at most the first 30 characters; shorter strings come back unchanged.
        if(res.length()>=30){
            return res.substring(0,30);
        }
        return res;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, including
     * RecyclerView.NO_POSITION.
     */
    public String getTitle(int position){
        return items.get(position).getTitle();
    }

    //Binding the items for the view holder
    @Override
    public void onBindViewHolder(RoutineAdapter.RoutineViewHolder holder, int position) {
        // getCategory, and outside habit rows getDescription, must not return null, because
        // startsWith, length and the String switch throw NullPointerException on null.
        Routine item = items.get(position);

        // In the case of a habit the layout is changed
        if (item.getCategory().startsWith("Habit")) {
            holder.titleView.setText(item.getTitle());
            holder.imageView.setImageResource(R.drawable.ic_habit);
            holder.durationView.setVisibility(View.INVISIBLE);
            holder.descriptionView.setText("");
            // Clearing the background is needed because the holder may be reused from a non-habit
            // row that had a category background.
            holder.container.setBackground(null);
        }else{
            // Restored because a recycled holder may come from a habit row with its duration
            // hidden.
            holder.durationView.setVisibility(View.VISIBLE);

            //Binding the items in the view holder with the right texts
            holder.titleView.setText(item.getTitle());
            // A 45-character description becomes its first 30 characters plus "...", 33 in all.
            // One of exactly 30 characters also takes the else branch and shows whole with "..."
            // added.
            if(item.getDescription().length() < 30)
            {
                holder.descriptionView.setText(item.getDescription());
            }
            else
            {
                holder.descriptionView.setText(truncate(item.getDescription()) + "...");
            }
            // The " ~" prefix is written in the code; only the minutes suffix comes from a string
            // resource.
            holder.durationView.setText(" ~" + item.getMinutes() + App.getAppContext().getResources().getString(R.string.MinutesDiminutif));

            // Set the photo for the corresponding routine category
            switch (item.getCategory()) {
                // Each category sets both the icon and the background. A category that matches
                // none of these exact, case-sensitive names changes neither.
                case "Food":
                    holder.imageView.setImageResource(R.drawable.ic_carot);
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_corner_routine_food));
                    break;
                case "Physic":
                    holder.imageView.setImageResource(R.drawable.ic_sport);
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_corner_routine_physic));
                    break;
                case "Sleep":
                    holder.imageView.setImageResource(R.drawable.ic_night);
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_corner_routine_sleep));
                    break;
                case "Memory":
                    holder.imageView.setImageResource(R.drawable.ic_memory);
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_corner_routine_memory));
                    break;
                case "Organisation":
                    holder.imageView.setImageResource(R.drawable.ic_organisation);
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_corner_routine_organisation));
                    break;
                case "Stress":
                    holder.imageView.setImageResource(R.drawable.ic_stress);
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.round_corner_routine_stress));
                    break;
            }
        }
        //Animation of the view holder
        fadeIn(holder.itemView);
    }
}
