/*
 * Shows a list of Slot items as sub-task rows in a RecyclerView, each with a name, an optional
 * background colour, an optional reminder date and an animated done checkbox. onCreateViewHolder
 * inflates a row, and the holder looks up its views once. onBindViewHolder fills those views from
 * the Slot at that position, reading the linked Reminder from the App database when one is set.
 * Ticking the box writes the Slot's done flag back through updateSubTodo, while taps and long
 * presses on a row go to the SubTaskClickListener. The list is stored by reference, so changes the
 * caller makes to it show up on the next bind.
 */
package dfmv.cl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hanks.library.AnimateCheckBox;

import dfmv.cl.App;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Slot;
import dfmv.cl.R;

import java.util.List;

public class SubTaskAdapter2 extends RecyclerView.Adapter<SubTaskAdapter2.SubTaskViewHolder> {

    private final LayoutInflater inflater;
    private List<Slot> items;
    private SubTaskClickListener listener;
    /**
     * Overwritten on each bind, so these two fields hold only the last bound row's data and must
     * not be read from a listener.
     */
    private Slot currentItem;
    private Reminder currentReminder;
    /**
     * When true, title and date text are white; when false, they are black. Both colours are set
     * on every bind, so a reused row never keeps the other mode's colour.
     */
    private Boolean darkMode;

    public SubTaskAdapter2(Context context, List<Slot> data, SubTaskClickListener listener, boolean darkMode) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.listener = listener;
        this.darkMode=darkMode;
    }
    @Override
    public SubTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_sub_task, parent, false);
        return new SubTaskViewHolder(view);
    }

    /**
     * Reads the name straight from the list, so a position outside 0 to size-1 throws
     * IndexOutOfBoundsException; this includes RecyclerView.NO_POSITION (-1), which a click can
     * report during a layout change.
     */
    public String getSubTaskName(int position) {
        return items.get(position).getName();
    }

    @Override
    public void onBindViewHolder(SubTaskViewHolder holder, int position) {
        currentItem = items.get(position);
        // The listener below must act on this row's item, not on the last bound one.
        final Slot boundItem = currentItem;
        // A done value of exactly 1 means done; any other value, including 0, shows the box
        // unchecked.
        int doneState = currentItem.getDone();


        // A nonzero notificationId is the reminder's id; 0 means the row has no reminder, and the
        // date row and icon are then hidden.
        if (currentItem.getNotificationId()!=0) {
            currentReminder = App.getDatabase().getReminder(currentItem.getNotificationId());
            holder.notificationIcon.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.VISIBLE);
            // Builds two lines: day-month-year with the stored month plus one (stored 0 shows as
            // 1), then hour and minute without zero padding, so 9 and 5 show as 9:5.
            holder.dateText.setText("Date : "+currentReminder.getDay()+"-"+(currentReminder.getMonth()+1)+"-"+currentReminder.getYear()+"\nHeure : "+currentReminder.getHour()+":"+currentReminder.getMinute());
        } else {
            holder.notificationIcon.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
        }

        holder.title.setText(currentItem.getName());
        holder.title.setTextColor(darkMode ? Color.WHITE : Color.BLACK);
        holder.dateText.setTextColor(darkMode ? Color.WHITE : Color.BLACK);
        // Color.parseColor turns a string such as "#FF0000" into red, and throws
        // IllegalArgumentException on a string it cannot read.
        if(currentItem.getColor()!=null){
            int color = Color.parseColor(currentItem.getColor());
            holder.rowLayout.setBackgroundColor(color);
        } else {
            // Holders are reused, so a row whose item has no colour must clear the background left
            // by the item it showed before.
            holder.rowLayout.setBackground(null);
        }

        // The old row's listener is dropped before setChecked, so it cannot save this row's state
        // into the old row's item.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (doneState == 1)  {
            holder.checkBox.setChecked(true);
        } else  {
            holder.checkBox.setChecked(false);
        }

        // Enregistrer le nouveau duration minutes.
        holder.checkBox.setOnCheckedChangeListener(new AnimateCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                // Stores 1 for checked and 0 for unchecked and saves at once, so each tap is one
                // database write.
                boundItem.setDone(isChecked ? 1 : 0);
                App.getDatabase().updateSubTodo(boundItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface SubTaskClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public class SubTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Found once per holder and reused for every item the holder is later bound to.
         */
        final TextView title, dateText;
        final AnimateCheckBox checkBox;
        final ImageView notificationIcon;
        final ConstraintLayout rowLayout;
        final Typeface typeface;

        SubTaskViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.row_item);
            checkBox = (AnimateCheckBox) itemView.findViewById(R.id.row_cb);
            dateText = (TextView) itemView.findViewById(R.id.tvNotification);
            notificationIcon = (ImageView) itemView.findViewById(R.id.ivNotification);
            rowLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintRowTodo);
            // The bold font is loaded from assets for each new holder and applied only to the
            // title.
            typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "bold.ttf");
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() supplies the position that is passed to the click listener.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(getAdapterPosition(), v);
            // Returning false leaves the long press unconsumed after the listener has been told of
            // it.
            return false;
        }
    }
}
