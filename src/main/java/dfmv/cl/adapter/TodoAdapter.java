/*
 * Shows Card items as to-do rows and ties checking them off to a stats counter and to trophies.
 * Binding fills the name, the colour, the reminder date and a checkbox, which is ticked when the
 * card's status string is "1". A checkbox change reloads the "Organisation" PlayerStats and adds
 * one to the count when a card is newly marked done. It then updates the card's status and, when
 * the card has a reminder, sets that reminder inactive on check and active on uncheck. Finally it
 * saves the card and the stats and calls awardTrophies, which reads the checkedCount field the
 * listener has just set, so the listener must run first.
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
import dfmv.cl.Class.Book;
import dfmv.cl.Class.Card;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Reminder;
import dfmv.cl.R;

import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder> {

    private final LayoutInflater inflater;
    private List<Card> items;
    private TodoClickListener listener;
    private Card currentItem;
    private Reminder currentReminder;
    private Boolean darkMode;
    /**
     * Stats row for the "Organisation" goal. It is replaced on every bind and reloaded by the
     * checkbox listener before being changed and saved.
     */
    private PlayerStats organisation;
    /**
     * Loaded from the stored stats on each toggle, so the value saved goes on from the stored
     * total.
     */
    private int checkedCount;

    public TodoAdapter(Context context, List<Card> data, TodoClickListener listener, Boolean darkMode) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.listener = listener;
        this.darkMode=darkMode;
    }
    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_todo, parent, false);
        return new TodoViewHolder(view);
    }

    public String getTodoName(int position) {
        return items.get(position).getName();
    }

    /**
     * Compares checkedCount with the thresholds 1, 10, 20, 50, 100 and 300, and for each threshold
     * reached sets the count of a fixed Book to 1 and saves it. The checks are independent, so a
     * total of 25 unlocks the first three, and books already unlocked are written again with the
     * same count. A call before any toggle sees 0 and unlocks nothing.
     */
    public void awardTrophies()
    {
        Book trophy;
        if ( checkedCount >= 1)
        {
            trophy = App.getDatabase().getBook(42);
            trophy.setCount(1);

            App.getDatabase().updateBook(trophy);
        }
        if ( checkedCount >= 10)
        {
            trophy = App.getDatabase().getBook(43);
            trophy.setCount(1);

            App.getDatabase().updateBook(trophy);
        }
        if ( checkedCount >= 20)
        {
            trophy = App.getDatabase().getBook(44);
            trophy.setCount(1);

            App.getDatabase().updateBook(trophy);
        }
        if ( checkedCount >= 50 )
        {
            trophy = App.getDatabase().getBook(46);
            trophy.setCount(1);

            App.getDatabase().updateBook(trophy);
        }
        if ( checkedCount >= 100 )
        {
            trophy = App.getDatabase().getBook(48);
            trophy.setCount(1);

            App.getDatabase().updateBook(trophy);
        }
        if ( checkedCount >= 300 )
        {
            trophy = App.getDatabase().getBook(119);
            trophy.setCount(1);

            App.getDatabase().updateBook(trophy);
        }
    }

    @Override
    public void onBindViewHolder(TodoViewHolder holder, int position) {
        currentItem = items.get(position);
        // The listener below must act on this row's item, not on the last bound one.
        final Card boundItem = currentItem;
        // Read once per bind and held in a field; a listener reads the stats again before it saves
        // them.
        organisation=App.getDatabase().getStatsByGoal("Organisation");

        if (currentItem.getNotificationId()!=0) {
            currentReminder = App.getDatabase().getReminder(currentItem.getNotificationId());
            holder.notificationIcon.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.VISIBLE);

            // Same format as the sub-task rows: the stored month plus one, and no zero padding, so
            // 14 and 7 show as 14:7.
            holder.dateText.setText("Date : "+currentReminder.getDay()+"-"+(currentReminder.getMonth()+1)+"-"+currentReminder.getYear()+"\nHeure : "+currentReminder.getHour()+":"+currentReminder.getMinute());

        } else {
            holder.notificationIcon.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
        }
        // The status is a numeric string, and Integer.parseInt throws NumberFormatException on
        // anything else, null included; only 1 ticks the box.
        int doneState = Integer.parseInt(currentItem.getStatus());
        holder.title.setText(currentItem.getName());
        if(currentItem.getColor()!=null) {
            int color = Color.parseColor(currentItem.getColor());
            holder.rowLayout.setBackgroundColor(color);
        } else {
            // Clears any colour left by the card this reused holder showed before.
            holder.rowLayout.setBackground(null);
        }
         holder.title.setTextColor(darkMode ? Color.WHITE : Color.BLACK);
        holder.dateText.setTextColor(darkMode ? Color.WHITE : Color.BLACK);


        // The old card's listener is dropped first, so setChecked cannot alter and save that card.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (doneState == 1) {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new AnimateCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                // The stats are read again here rather than taken from the field, so the count
                // starts from the value stored when the box is tapped.
                organisation=App.getDatabase().getStatsByGoal("Organisation");
                checkedCount=organisation.getExtra2();

                if( boundItem.getNotificationId() != 0 ) {
                    Reminder reminder = App.getDatabase().getReminder(boundItem.getNotificationId());

                    int reminderActive;
                    // A check counts only when the card's status was not already "1", so
                    // re-checking a done card adds nothing, and unchecking never lowers the count.
                    // For example, with 9 stored, checking an undone card saves 10, and
                    // awardTrophies then unlocks the 10 threshold.
                    if( isChecked ) {
                        if( !boundItem.getStatus().equals("1") )
                            ++checkedCount;
                        boundItem.setStatus("1");
                        // A card marked done gets its reminder set to 0 (inactive); unchecking
                        // sets it back to 1 (active).
                        reminderActive= 0;
                    }
                    else {
                        boundItem.setStatus("0");
                        reminderActive= 1;
                    }

                    reminder.setActive(reminderActive);
                    App.getDatabase().updateReminder(reminder);
                }
                else {
                    if( isChecked ) {
                        if( !boundItem.getStatus().equals("1") )
                            ++checkedCount;
                        boundItem.setStatus("1");
                    }
                    else {
                        boundItem.setStatus("0");
                    }
                }

                // The card is saved first, then the stats with the new count, and only then are
                // trophies checked against that count.
                App.getDatabase().updateTodo(boundItem);

                organisation.setCheckedCount(checkedCount);
                App.getDatabase().updateStats(organisation);

                awardTrophies();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface TodoClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public class TodoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final TextView title, dateText;
        final AnimateCheckBox checkBox;
        final ImageView notificationIcon;
        final ConstraintLayout rowLayout;
        final Typeface typeface;

        TodoViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.row_item);
            checkBox = (AnimateCheckBox) itemView.findViewById(R.id.row_cb);
            dateText = (TextView) itemView.findViewById(R.id.tvNotification);
            notificationIcon = (ImageView) itemView.findViewById(R.id.ivNotification);
            rowLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintRowTodo);
            typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "bold.ttf");
            title.setTypeface(typeface);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() gives the position handed to the listener.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(getAdapterPosition(), v);
            return false;
        }
    }
}
