/*
 * Screen for adding an item to the inventory list: the user types a name, uses a switch to mark it
 * archived or not, and saves it to the app database. The screen stays open for further entries.
 * onCreate binds the views and then calls applyThemeColors, which recolors them when the stored
 * theme is not the classic one. The back button returns to InventoListActivity.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.App;
import dfmv.cl.Class.InventoryItem;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddListItemActivity extends AppCompatActivity {

  String enteredText;
  String itemName;
  @BindView(R.id.tvNewTask)
  TextView tvNewTask;
  @BindView(R.id.switch_archived)
  Switch switchArchived;
  @BindView(R.id.ed_item)
  EditText edItem;
  @BindView(R.id.btCreateAccount)
  MaterialFancyButton btCreateAccount;
  @BindView(R.id.button_back)
  MaterialFancyButton buttonBack;
  @BindView(R.id.constraintAddItem)
  ConstraintLayout constraintAddItem;


  /**
   * With no stored theme the default is the classic value, so nothing changes. Any other value
   * gets the same fixed background color, white text and hint, and a white tint on the edit field
   * background.
   */
  public void applyThemeColors() {
    String theme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
    if(!theme.equals(App.classicThemeValue)) {
      constraintAddItem.setBackgroundColor(Color.parseColor("#34495e"));
      tvNewTask.setTextColor(Color.WHITE);
      switchArchived.setTextColor(Color.WHITE);
      edItem.setTextColor(Color.WHITE);
      edItem.setHintTextColor(Color.WHITE);
      // mutate() gives this EditText its own copy of the background drawable, so the white filter
      // does not recolor other views sharing that drawable.
      edItem.getBackground().mutate().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
    }
  }
  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_list_item);
    ButterKnife.bind(this);
    applyThemeColors();



  }

  /**
   * Both buttons share this handler and are told apart by view id.
   */
  @OnClick({R.id.btCreateAccount, R.id.button_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btCreateAccount:
        enteredText = edItem.getText().toString();
        // Only empty input is rejected, so text made of spaces is saved as typed. The switch
        // chooses the second InventoryItem argument, "1" when archived and "0" otherwise, and the
        // third argument is always 0.
        if (enteredText.length() >= 1) {
          if(switchArchived.isChecked()){
            itemName = enteredText;
            App.showSuccessToast(getResources().getString(R.string.archived));
            App.getDatabase().insertTodoList(new InventoryItem(itemName,"1" ,0));
          }else {
            itemName = enteredText;
            App.showSuccessToast(getResources().getString(R.string.notArchived));
            App.getDatabase().insertTodoList(new InventoryItem(itemName,"0",0));
          }
          // Clearing the field after a save lets the next item be typed without leaving the
          // screen.
          edItem.setText("");


        }else{
          App.showErrorToast(getResources().getString(R.string.item_length_name));
        }

        break;
      case R.id.button_back:
        // Finishing before opening the list screen keeps this form out of the back stack.
        finish();
        startActivity(new Intent(AddListItemActivity.this,InventoListActivity.class));
        break;
    }
  }
}
