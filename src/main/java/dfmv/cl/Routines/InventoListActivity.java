/*
 * Inventory list screen. It shows the InventoryItem rows read from App.getDatabase() in a
 * RecyclerView through a TaskListAdapter, whose last argument is false for the classic theme and
 * true otherwise. A tap marks a recyclable item as recycled or deletes any other item. A long
 * press offers rename, a recyclable toggle, or a delete that waits on an undo snackbar. A floating
 * menu adds items by dialog or through AddListItemActivity, and other buttons go home, refresh, or
 * restore items through reloadFromCloud. Every load replaces both the items field and the adapter,
 * so each callback indexes whatever list the latest load produced. onCreate must bind the views
 * before initAdapter, because initAdapter and updateEmptyState use them.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import dfmv.cl.App;
import dfmv.cl.Class.InventoryItem;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.adapter.TaskListAdapter;

import java.util.List;

/*
 * Inventario activity
 * lista de articulos/trebejos
 */
public class InventoListActivity extends AppCompatActivity implements
        TaskListAdapter.TaskListener {
    /**
     * Both are written only by the add dialog's OK handler and hold the last name it inserted.
     */
    String itemName, inputName;
    @BindView(R.id.emptyRvImageView)
    ImageView emptyRvImageView;
    @BindView(R.id.item_list)
    RecyclerView itemList;
    @BindView(R.id.material_design_floating_action_menu_item2)
    FloatingActionButton materialDesignFloatingActionMenuItem2;
    @BindView(R.id.material_design_floating_action_menu_item3)
    FloatingActionButton materialDesignFloatingActionMenuItem3;
    @BindView(R.id.material_design_android_floating_action_menu)
    FloatingActionMenu materialDesignAndroidFloatingActionMenu;
    @BindView(R.id.emptyRvTv)
    TextView emptyRvTv;
    private TaskListAdapter adapter;
    /**
     * Reassigned on every load to the list handed to the new adapter; tap and long-press handlers
     * index it with adapter positions.
     */
    private List<InventoryItem> items;
    /**
     * Created in onCreate and played after each tap removal; the catch in onItemClick covers a
     * null player.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.backHome)
    FloatingActionButton backHome;
    @BindView(R.id.recycleItems)
    FloatingActionButton recycleItems;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.refreshList)
    FloatingActionButton refreshList;

    /**
     * Rebuilds the screen from the database. It builds a new layout manager and adapter each time
     * instead of updating the old ones, so every edit, cancel and undo ends up here. Unlike
     * initAdapter it does not repaint the backgrounds and relies on the colors set once at start.
     */
    private void loadItems() {
        String currentTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        items = App.getDatabase().getItems();
        itemList.setLayoutManager(new LinearLayoutManager(this));

        // Example: a missing theme key defaults to the classic value and gives false; any other
        // stored value gives true.
        if (currentTheme.equals(App.classicThemeValue))
            adapter = new TaskListAdapter(this, items, this, false);
        else
            adapter = new TaskListAdapter(this, items, this, true);

        itemList.setAdapter(adapter);

        updateEmptyState();
    }

    /**
     * The placeholder shows only when an adapter exists and holds zero rows; a null adapter falls
     * to the else branch and shows the list. INVISIBLE keeps the layout space of the hidden views.
     */
    public void updateEmptyState() {
        if (adapter != null && adapter.getItemCount() == 0) {
            itemList.setVisibility(View.INVISIBLE);
            emptyRvTv.setVisibility(View.VISIBLE);
            emptyRvImageView.setVisibility(View.VISIBLE);
        } else {
            itemList.setVisibility(View.VISIBLE);
            emptyRvTv.setVisibility(View.INVISIBLE);
            emptyRvImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called once from onCreate. It prepares the adapter without attaching it, because onCreate
     * attaches it after adding the divider. For a non-classic theme it also applies the dark
     * colors that later reloads keep.
     */
    public void initAdapter() {
        String currentTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        items = App.getDatabase().getItems();
        itemList.setLayoutManager(new LinearLayoutManager(this));

        if (currentTheme.equals(App.classicThemeValue))
            adapter = new TaskListAdapter(this, items, this, false);
        else {
            itemList.setBackgroundColor(Color.parseColor("#34495e"));
            mainLayout.setBackgroundColor(Color.parseColor("#34495e"));
            emptyRvTv.setTextColor(Color.WHITE);
            adapter = new TaskListAdapter(this, items, this, true);
        }
    }
    /**
     * Same as loadItems, but the list comes from App.getDatabase().recycleItems(), each of them
     * stored back as not recycled.
     */
    public void reloadFromCloud(){
        String currentTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        items = App.getDatabase().recycleItems();
        // Each returned item is written back one at a time with recycled set to 0 before the list
        // is shown. An empty result skips the loop and ends with the empty-state placeholder.
        for (InventoryItem item : items) {
            item.setRecycled(0);
            App.getDatabase().updateItem(item);
        }
        itemList.setLayoutManager(new LinearLayoutManager(this));

        if (currentTheme.equals(App.classicThemeValue))
            adapter = new TaskListAdapter(this, items, this, false);
        else
            adapter = new TaskListAdapter(this, items, this, true);

        itemList.setAdapter(adapter);

        updateEmptyState();
    }

    /**
     * The tap position comes from the adapter and indexes the current items list. Any exception,
     * such as a stale position, a null recyclable value or a null media player, lands in the catch
     * and only shows an error toast.
     */
    @Override
    public void onItemClick(final int position, View view) {
        try {
            materialDesignAndroidFloatingActionMenu.close(true);
            final InventoryItem item_borr = items.get(position);
            // Example: an item with recyclable "1" stays in the database with recycled set to 1;
            // one with "0" is deleted outright.
            if(item_borr.getRecyclable().equals("1")){
                item_borr.setRecycled(1);
                App.getDatabase().updateItem(item_borr);

            }else{
                App.getDatabase().deleteItem(item_borr);
            }
            // The local removal and notifications animate the row away at once. loadItems below
            // then replaces the adapter with what the database now holds.
            items.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, items.size());

            mediaPlayer.start();
            App.showSuccessToast(getResources().getString(R.string.deleted));
            loadItems();
        } catch (Exception e) {
            App.showErrorToast(getResources().getString(R.string.error));
        }

    }

    /**
     * Wrapping the base context routes view inflation in this activity through ViewPump's
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Long press: a short vibration, then a dialog titled with the item's name. Its positive
     * button opens an edit dialog and its negative button deletes with undo. The position is read
     * again from items when a button is pressed.
     */
    @Override
    public void onItemLongClick(final int position, View view) {

        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        v.vibrate(100);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.whatYouWant);
        builder.setTitle(adapter.getTitle(position));
        builder.setPositiveButton(R.string.updating, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The edit dialog stacks a text field, prefilled with the current title and with
                // the cursor at its end, above a checkbox that starts checked only when recyclable
                // is "1".
                final InventoryItem item_modify = items.get(position);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(InventoListActivity.this);

                LinearLayout linear = new LinearLayout(InventoListActivity.this);
                linear.setOrientation(LinearLayout.VERTICAL);
                final EditText taskEditText = new EditText(InventoListActivity.this);

                final CheckBox toggle = new CheckBox(InventoListActivity.this);
                toggle.setText(getResources().getString(R.string.recyclable));

                if (item_modify.getRecyclable().equals("1"))
                    toggle.setChecked(true);

                taskEditText.setText(adapter.getTitle(position));
                taskEditText.setSelection(taskEditText.getText().length());
                builder2.setMessage(getResources().getString(R.string.enter_new_name));
                builder2.setTitle(getResources().getString(R.string.update));
                linear.addView(taskEditText);
                linear.addView(toggle);

                builder2.setView(linear);
                //Se abre el teclado
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                builder2.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String AntText = taskEditText.getText().toString();

                        // Example: "   " has length 3 but trims to empty, so it is rejected with
                        // entry_no_ok and nothing is written.
                        if (AntText.length() >= 1 && AntText.trim().length() > 0) {
                            try {
                                // The "1"/"0" strings must match the check in onItemClick, which
                                // decides between marking the item recycled and deleting it.
                                if (toggle.isChecked())
                                    item_modify.setRecyclable("1");
                                else
                                    item_modify.setRecyclable("0");

                                item_modify.setName(AntText);
                                App.getDatabase().updateItem(item_modify);
                                // Every exit from this dialog (saved, failed, rejected or
                                // cancelled) ends in loadItems, so the list always matches the
                                // database afterward.
                                loadItems();
                                App.showInfoToast(InventoListActivity.this.getResources().getString(R.string.update_ok));

                            } catch (Exception e) {
                                loadItems();
                                App.showErrorToast(InventoListActivity.this.getResources().getString(R.string.error));
                            }
                        } else {
                            loadItems();

                            App.showErrorToast(InventoListActivity.this.getResources().getString(R.string.entry_no_ok));
                        }
                    }
                });
                builder2.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadItems();
                        App.showErrorToast(InventoListActivity.this.getResources().getString(R.string.entry_canceled));
                    }
                });
                builder2.show();
            }
        });

        // Deletion is deferred: the item leaves the list at once but the database row stays until
        // the snackbar is dismissed without undo.
        builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is captured before removal so that onDismissed can still delete the
                // right row after the list has shifted. The catch covers only the snackbar setup;
                // by then the item is already gone from the screen while its row stays.
                final InventoryItem item_borr = items.get(position);
                items.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, items.size());
                try {
                    // The snackbar is anchored to the activity's content root and uses
                    // LENGTH_LONG, which sets how long the undo stays available.
                    Snackbar bar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.cancel_delete),
                            Snackbar.LENGTH_LONG)
                            .addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    switch (event) {
                                        // Snackbar's action event: "cancel" was tapped.
                                        // Reloading brings the item back, since its row was never
                                        // deleted.
                                        case Snackbar.Callback.DISMISS_EVENT_ACTION:
                                            loadItems();
                                            App.showSuccessToast(getResources().getString(R.string.cancel_deleted));
                                            break;
                                        // Any other event (a timeout, a swipe, a newer snackbar,
                                        // leaving the screen): nobody undid it, so the row is
                                        // deleted now.
                                        default:
                                            App.getDatabase().deleteItem(item_borr);
                                            App.showSuccessToast(getResources().getString(R.string.deleted));
                                            break;
                                    }
                                }
                            });
                    bar.setAction(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        // Left empty on purpose. The action button only appears when a listener is
                        // set, and the undo itself is done in onDismissed, DISMISS_EVENT_ACTION.
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    bar.show();
                } catch (Exception e) {
                    App.showErrorToast(getResources().getString(R.string.error));
                }
            }
        });
        builder.show();
    }

    /**
     * The order matters: set the content view, bind the views, then initAdapter, which needs the
     * bound views and sets the adapter field that updateEmptyState reads. Listeners come next, and
     * the adapter is attached last, after the divider.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invento_list);
        ButterKnife.bind(this);

        initAdapter();

        updateEmptyState();

        // MediaPlayer.create returns null when creation fails; onItemClick's catch absorbs the
        // resulting exception.
        mediaPlayer = MediaPlayer.create(this, R.raw.erase);

        materialDesignAndroidFloatingActionMenu.setMenuButtonColorNormal(Color.parseColor("#009688"));

        // A touch outside the open floating menu closes it.
        materialDesignAndroidFloatingActionMenu.setClosedOnTouchOutside(true);

        //Ir ala clase crear Obj
        materialDesignFloatingActionMenuItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                materialDesignAndroidFloatingActionMenu.close(true);
                finish();
                startActivity(new Intent(InventoListActivity.this, AddListItemActivity.class));
            }
        });

        //Recurso de agregar por dialogo
        materialDesignFloatingActionMenuItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InventoListActivity.this);
                LinearLayout linear = new LinearLayout(InventoListActivity.this);
                linear.setOrientation(LinearLayout.VERTICAL);
                final EditText taskEditText = new EditText(InventoListActivity.this);
                taskEditText.setSelection(taskEditText.getText().length());
                builder.setMessage(getResources().getString(R.string.AddNewItem));
                builder.setTitle(getResources().getString(R.string.add));
                linear.addView(taskEditText);
                builder.setView(linear);
                //Se abre el teclado
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String AntText = taskEditText.getText().toString();

                        // Example: "Rope" passes and is stored as InventoryItem("Rope", "1"), so
                        // items added here always start out recyclable.
                        if (AntText.length() >= 1 && AntText.trim().length() > 0) {
                            try {
                                inputName = taskEditText.getText().toString();
                                if (inputName.length() >= 1) {
                                    itemName = inputName;
                                    App.getDatabase().insertTodoList(new InventoryItem(itemName, "1"));
                                    taskEditText.setText("");
                                    loadItems();
                                    App.showSuccessToast(getResources().getString(R.string.ObjectAdded));
                                    // Besides this mode change, the hide call after the branch
                                    // runs on every OK path, including rejected input.
                                    getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                } else {
                                    App.showErrorToast(InventoListActivity.this.getResources().getString(R.string.item_length_name));
                                }
                            } catch (Exception e) {
                                loadItems();
                                App.showErrorToast(InventoListActivity.this.getResources().getString(R.string.error));
                            }
                        } else {
                            loadItems();
                            App.showErrorToast(InventoListActivity.this.getResources().getString(R.string.entry_no_ok));
                        }
                        imm.hideSoftInputFromWindow(getWindow().
                                        getDecorView().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadItems();
                        App.showErrorToast(InventoListActivity.this.getResources().getString(R.string.entry_canceled));
                    }
                });
                builder.show();
                // The floating menu closes right after the dialog appears, so it is not left open
                // behind it.
                materialDesignAndroidFloatingActionMenu.close(true);

            }
        });

        // The decoration belongs to the RecyclerView, not the adapter, so it survives every
        // adapter swap that loadItems makes.
        itemList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        itemList.setAdapter(adapter);
    }

    /**
     * Like the add screen, this finishes the list before going home so it is not left on the back
     * stack.
     */
    @OnClick(R.id.backHome)
    public void onViewClicked() {
        finish();
        startActivity(new Intent(InventoListActivity.this, HomeActivity.class));
    }

    /**
     * Asks for confirmation before reloadFromCloud; "No" only dismisses the dialog.
     */
    @OnClick(R.id.recycleItems)
    public void onRecycle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(InventoListActivity.this);
        builder.setMessage(R.string.recreate_cloud);
        builder.setTitle(R.string.info);
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reloadFromCloud();
            }
        });
        builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Rebuilds the list from the database on demand, through the same path used after edits.
     */
    @OnClick(R.id.refreshList)
    public void onRefreshClicked() {
    loadItems();
    }
}
