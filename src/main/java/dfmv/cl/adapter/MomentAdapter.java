/*
 * Shows Routine objects as rows with a title, a shortened description, an approximate duration and
 * a category icon, and fades each row in whenever it is bound. When created, the holder sets the
 * bold font and registers itself as the row's click handler. Taps go to MomentListener.onItemClick
 * with the adapter position only. Routines whose category starts with "Habit" get a reduced row
 * with just the title and the habit icon.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.Class.Routine;
import dfmv.cl.App;
import dfmv.cl.R;

import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter<MomentAdapter.MomentViewHolder> {

    private final LayoutInflater inflater;
    private List<Routine> items;
    private MomentAdapter.MomentListener listener;

    public interface MomentListener {
        void onItemClick(int position);
    }

    public class MomentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView, descriptionView, durationView;
        final ImageView imageView;
        final Typeface typeface;

        MomentViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.row_title);
            descriptionView = (TextView) view.findViewById(R.id.row_description);
            imageView = (ImageView) view.findViewById(R.id.row_image);
            durationView = (TextView) view.findViewById(R.id.row_duration);
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), "bold.ttf");
            this.titleView.setTypeface(typeface);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes no view, only the position, which may be RecyclerView.NO_POSITION.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public MomentAdapter(Context context, List<Routine> Items, MomentAdapter.MomentListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = Items;
        this.listener = listener;

    }

    public void fadeIn(View view) {

        // Alpha runs from fully transparent to opaque over 1000 ms. Because onBindViewHolder calls
        // this on every bind, rows fade in again when they are scrolled back into view.
        final Animation animation = new AlphaAnimation(0.0f,1.0f);
        animation.setDuration(1000);
        view.startAnimation(animation);

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps at most the first 22 characters; for a 30-character string it returns characters 0 to
     * 21.
     */
    public String truncate(String res){
        if(res.length()>=22){
            return res.substring(0,22);
        }
        return res;
    }

    @Override
    public void onBindViewHolder(MomentViewHolder holder, int position) {
        Routine item = items.get(position);

        // Habit-type routines show no description, no duration and no category icon, and the
        // duration view is hidden.
        if (item.getCategory().startsWith("Habit")) {
            holder.titleView.setText(item.getTitle());
            holder.imageView.setImageResource(R.drawable.ic_habit);
            // INVISIBLE rather than GONE keeps the space the duration view takes up in the layout.
            holder.durationView.setVisibility(View.INVISIBLE);
            holder.descriptionView.setText("");
        }else{
            // Visibility is restored here because a recycled holder may last have shown a habit
            // row, which left the duration view invisible.
            holder.durationView.setVisibility(View.VISIBLE);

            holder.titleView.setText(item.getTitle());
            // Descriptions of 22 characters or more are cut to 22 and followed by "...". A
            // 40-character text shows 25 characters in all, and one of exactly 22 shows in full
            // with "..." appended.
            if(item.getDescription().length() < 22)
            {
                holder.descriptionView.setText(item.getDescription());
            }
            else
            {
                holder.descriptionView.setText(truncate(item.getDescription()) + "...");
            }
            // Built from two string resources around the minute count, read through the
            // application context rather than the row's own context.
            holder.durationView.setText(App.getAppContext().getResources().getString(R.string.Tilde) + item.getMinutes() + App.getAppContext().getResources().getString(R.string.MinutesDiminutif));

            // Set the icon for the category
            switch (item.getCategory()) {
                // Matching is exact and case-sensitive; a category that matches none of these
                // cases sets no icon here.
                case "Food":
                    holder.imageView.setImageResource(R.drawable.ic_carot);
                    break;
                case "Physic":
                    holder.imageView.setImageResource(R.drawable.ic_sport);
                    break;
                case "Sleep":
                    holder.imageView.setImageResource(R.drawable.ic_night);
                    break;
                case "Memory":
                    holder.imageView.setImageResource(R.drawable.ic_memory);
                    break;
                case "Organisation":
                    holder.imageView.setImageResource(R.drawable.ic_organisation);
                    break;
                case "Stress":
                    holder.imageView.setImageResource(R.drawable.ic_stress);
                    break;
            }
        }

        fadeIn(holder.itemView);
    }

    @Override
    public MomentAdapter.MomentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_moments, parent, false);
        return new MomentAdapter.MomentViewHolder(view);
    }
}
