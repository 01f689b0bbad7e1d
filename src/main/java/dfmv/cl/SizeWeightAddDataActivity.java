/*
 * Collects height, weight, age and sex, saves them as a new ImcImage record in the app database,
 * and moves on to another screen. When opened with the fromImcImg extra while at least one record
 * exists, the form is prefilled from record 1 and from the sex saved in preferences. The checkbox
 * listeners keep at most one sex box checked, and submission requires exactly one. The chosen sex
 * goes to preferences, and the next screen depends on the launch extras and the record count.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.ImcImage;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SizeWeightAddDataActivity extends AppCompatActivity {

    @BindView(R.id.etSize)
    EditText etSize;
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.btNext)
    MaterialFancyButton btNext;
    @BindView(R.id.cbMale)
    CheckBox cbMale;
    @BindView(R.id.cbFemale)
    CheckBox cbFemale;

    /**
     * Assigned only on a valid submit, by parsing the text fields.
     */
    float size, weight;
    int age;
    String sex, date;
    /**
     * Snapshot taken in onCreate, before this screen adds its record.
     */
    List<ImcImage> savedMeasurements;

    /**
     * "M" or "F" checks the matching box, while "nonBinaire" or any other value, such as the
     * "Nothing" default, checks none. The second block clears the other box itself because this
     * runs before onCreate attaches the listeners.
     */
    public void updateSexCheckboxes(){
        if(!sex.equals("nonBinaire")){
            if(sex.equals("M")){
                cbMale.setChecked(true);
            } else if(sex.equals("F")) {
                cbFemale.setChecked(true);
            }
        }

        if(cbMale.isChecked()){
            cbFemale.setChecked(false);
        } else if(cbFemale.isChecked()){
            cbMale.setChecked(false);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, goes to the home screen when launched with
        // fromGoalSettings and to the measurement menu otherwise.
        super.onBackPressed();
        finish();
        startActivity(getIntent().getBooleanExtra("fromGoalSettings", false) ? new Intent(SizeWeightAddDataActivity.this, HomeActivity.class) : new Intent(SizeWeightAddDataActivity.this, ImcImgMenuActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_weight_follow);
        ButterKnife.bind(this);

        savedMeasurements = App.getDatabase().getAllImcImages();

        // Default that leaves both boxes unchecked unless the prefill branch replaces it.
        sex = "nonBinaire";

        if(getIntent().getBooleanExtra("fromImcImg", false) && App.getDatabase().getAllImcImages().size()>0){
            // Record id 1 supplies the prefill, and size and weight are shown truncated to whole
            // numbers, e.g. 72.6 shows as 72.
            ImcImage measurement = App.getDatabase().getImcImage(1);
            etAge.setText(String.valueOf(measurement.getAge()));
            etSize.setText(String.valueOf((int)measurement.getSize()));
            etWeight.setText(String.valueOf((int)measurement.getWeight()));
            sex = App.getPreferences().getString("userSex", "Nothing");
            // Relabels the button with the add text for this entry mode.
            btNext.setText(getResources().getString(R.string.add));
        }

        updateSexCheckboxes();

        // Set the checkboxes clickListener
        cbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only checking a box clears the other; unchecking leaves it alone, so both can
                // end up empty.
                if (b)
                    cbMale.setChecked(false);
            }
        });

        cbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    cbFemale.setChecked(false);
            }
        });
    }

    @OnClick(R.id.btNext)
    public void onViewClicked() {
        // The XOR is true only when exactly one box is checked, so both or neither checked lead to
        // the warning, just like any empty field.
        if(TextUtils.isEmpty(etSize.getText()) || TextUtils.isEmpty(etWeight.getText()) || TextUtils.isEmpty(etAge.getText()) ||  !(cbFemale.isChecked() ^ cbMale.isChecked())){
            App.showInfoToast(getResources().getString(R.string.Fields));
        } else {
            if(cbMale.isChecked()){
                sex = "M";
            } else if(cbFemale.isChecked()){
                sex = "F";
            }

            // commit writes synchronously, so the value is stored before the screen changes.
            App.getPreferences().edit().putString("userSex", sex).commit();

            age = Integer.parseInt(etAge.getText().toString());
            size = Float.parseFloat(etSize.getText().toString());
            weight = Float.parseFloat(etWeight.getText().toString());

            // One formatter serves both the record timestamp and the dateSchool preference below.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            try {
                date = df.format(new Date());
            } catch (Exception ex){
                ex.printStackTrace();
            }

            // Sex is not part of the record; it is kept only in the userSex preference.
            ImcImage measurement = new ImcImage(size, weight, age, date);
            App.getDatabase().addImcImage(measurement);

            if(getIntent().getBooleanExtra("fromImcImg", false)){
                finish();
                // Because the count predates the insert, two earlier records (three after this
                // one) lead to ImcImgActivity, and fewer return to the menu.
                startActivity(savedMeasurements.size()>=2 ? new Intent(SizeWeightAddDataActivity.this, ImcImgActivity.class) : new Intent(SizeWeightAddDataActivity.this, ImcImgMenuActivity.class));
            } else {
                try {
                    // Outside the fromImcImg flow, the submit time is also saved as dateSchool
                    // before going home.
                    String s = df.format(new Date());
                    App.getPreferences().edit().putString("dateSchool", s).commit();
                } catch (Exception ex){
                    ex.printStackTrace();
                }
                finish();
                startActivity(new Intent(SizeWeightAddDataActivity.this, HomeActivity.class));
            }
        }
    }
}
