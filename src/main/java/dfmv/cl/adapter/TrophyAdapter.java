/*
 * Shows Book items as trophy rows with a name and an icon that is a lock while the book's count is
 * 0 and a trophy otherwise. The holder routes a tap by the id of the view that was tapped: the
 * share icon goes to onShareClick, and the title or trophy icon goes to onItemClick, both with the
 * holder's adapter position. The list is stored by reference and read on each bind.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfmv.cl.Class.Book;
import dfmv.cl.R;

import java.util.List;

public class TrophyAdapter extends RecyclerView.Adapter<TrophyAdapter.TrophyViewHolder> {

    private final LayoutInflater inflater;
    private List<Book> trophies;
    private TrophyClickListener listener;

    public TrophyAdapter(Context context, List<Book> trophies, TrophyClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.trophies = trophies;
        this.listener = listener;
    }
    @Override
    public TrophyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_trophy, parent, false);
        return new TrophyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrophyViewHolder holder, int position) {

        Book currentItem = trophies.get(position);
        holder.title.setText(currentItem.getName());
        // This first image is always replaced by the branch below, which alone decides the icon.
        holder.trophyIcon.setImageResource(R.drawable.ic_trophy);

        if( currentItem.getCount() == 0 ) // Check if trophy is unlocked or not
            holder.trophyIcon.setImageResource(R.drawable.ic_lock);
        else
            holder.trophyIcon.setImageResource(R.drawable.ic_trophy);

    }

    @Override
    public int getItemCount() {
        return trophies.size();
    }

    public interface TrophyClickListener {
        void onItemClick(int position, View v);

        void onShareClick(int position, View v);
    }

    public class TrophyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView title;
        final ImageView trophyIcon, shareIcon;

        TrophyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text_id);
            trophyIcon = (ImageView) itemView.findViewById(R.id.image_id);
            shareIcon = (ImageView) itemView.findViewById(R.id.image_share_id);

            shareIcon.setOnClickListener(this);
            title.setOnClickListener(this);
            trophyIcon.setOnClickListener(this);
            // The whole row is registered too, but its id matches no case, so a tap on empty row
            // space reaches the default branch and does nothing.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Title and icon share one branch, so both report the same onItemClick.
            switch( v.getId() )
            {
                case R.id.image_share_id:
                {
                    listener.onShareClick(getAdapterPosition(), v);
                    break;
                }
                case R.id.text_id:
                case R.id.image_id:
                {
                    listener.onItemClick(getAdapterPosition(), v);
                    break;
                }
                default: break;
            }
        }

    }
}
