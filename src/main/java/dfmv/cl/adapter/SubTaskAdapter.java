/*
 * Shows Skill objects as checklist rows whose check box mirrors the skill's level and writes
 * changes straight back to the database. Each bind sets the title, then sets the box from the
 * level with no listener attached, then attaches a listener tied to that row's Skill. Toggling the
 * box stores level 1 or 0 through App.getDatabase().updateSkill. Taps and long presses on the row
 * go to a SubTaskListener with the adapter position.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hanks.library.AnimateCheckBox;

import dfmv.cl.Class.Skill;
import dfmv.cl.App;
import dfmv.cl.R;

import java.util.List;

public class SubTaskAdapter extends RecyclerView.Adapter<SubTaskAdapter.SubTaskViewHolder> {

    private final LayoutInflater inflater;
    private List<Skill> items;
    private SubTaskAdapter.SubTaskListener listener;

    public interface SubTaskListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
    }

    public class SubTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView titleView;
        final AnimateCheckBox checkBox;
        final Typeface typeface;
        final ConstraintLayout container;


        SubTaskViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.row_item);
            checkBox = (AnimateCheckBox) view.findViewById(R.id.row_cb);
            // The container is kept in the holder, but nothing in this adapter uses it.
            container = (ConstraintLayout) view.findViewById(R.id.constraintRowTodo);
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
            // Returning false leaves the long press unconsumed. Unless a context menu handles it,
            // the view also performs a click on release, so onItemClick runs after
            // onItemLongClick.
            return false;
        }
    }

    public SubTaskAdapter(Context context, List<Skill> Items, SubTaskAdapter.SubTaskListener listener ) {
        this.inflater = LayoutInflater.from(context);
        this.items = Items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the skill's name; out-of-range positions throw IndexOutOfBoundsException.
     */
    public String getTitle(int position){
        return items.get(position).getName();
    }

    @Override
    public void onBindViewHolder(SubTaskViewHolder holder, int position) {

        // Nothing plays these sounds, so each player is released at once.
        MediaPlayer checkSound = MediaPlayer.create(holder.itemView.getContext(), R.raw.check);
        MediaPlayer uncheckSound = MediaPlayer.create(holder.itemView.getContext(), R.raw.uncheck);
        if (checkSound != null) checkSound.release();
        if (uncheckSound != null) uncheckSound.release();

        // Declared final so the listener below captures this row's Skill; a later rebind of the
        // holder attaches a new listener with its own Skill.
        final Skill skill = items.get(position);

        // Only level 1 counts as checked; 0 and any other value show an empty box.
        int level = skill.getLevel();
        holder.titleView.setText(skill.getName());
        // The old skill's listener is dropped first, so setChecked cannot save into it.
        holder.checkBox.setOnCheckedChangeListener(null);
        if(level==1)
        {
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);

        }

        // The listener is set after the checked state, so setting the state above calls no
        // listener.
        holder.checkBox.setOnCheckedChangeListener(new AnimateCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                if(isChecked)
                {
                    // The Skill in the adapter's list is changed in place before it is saved, so a
                    // later bind of the same position reads the new level.
                    skill.setLevel(1);
                    App.getDatabase().updateSkill(skill);


                }else{
                    skill.setLevel(0);
                    App.getDatabase().updateSkill(skill);


                }
            }
        });
    }

    @Override
    public SubTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.row_sub_task, parent, false);
        return new SubTaskViewHolder(view);
    }
}
