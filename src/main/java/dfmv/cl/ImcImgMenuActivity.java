/*
 * Menu screen for the measurement feature. On creation it loads an interstitial ad, shown as soon
 * as it loads while the limitedVersion preference is on. It also works out whether a new
 * measurement may be added and whether there are enough measurements to plot. Adding is allowed
 * when no "dateSchool" time is stored or the stored one is more than a day away from now; in that
 * case the current time is stored again. The two buttons open SizeWeightAddDataActivity or
 * ImcImgActivity and finish this screen, or show a warning toast when the matching flag is false.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.ImcImage;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ImcImgMenuActivity extends AppCompatActivity {

    /**
     * True when at least two measurements exist, the minimum ImcImgActivity needs to draw its
     * graphs.
     */
    Boolean hasMeasurements;
    List<ImcImage> measurements;
    /**
     * Set by checkSchoolDate; gates the add-measurement button.
     */
    Boolean shouldAddData;

    com.google.android.gms.ads.InterstitialAd interstitialAd;

    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.btnAddNewMesure)
    MaterialFancyButton btnAddNewMesure;
    @BindView(R.id.btnVisualizeMyDatas)
    MaterialFancyButton btnVisualizeMyDatas;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void setupAds(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.adzImc));

        com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        // The ad is shown as soon as it finishes loading, not on any user action.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                showAd();
            }


        });
    }

    private void showAd(){
        // Defaults to true, so ads show unless limitedVersion has been stored as false.
        Boolean limitedVersionAdsActiv = App.getPreferences().getBoolean("limitedVersion",true);

        if(limitedVersionAdsActiv && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void checkSchoolDate(){
        String dateString = App.getPreferences().getString("dateSchool","invalide");

        // A missing preference reads as "invalide", meaning no time was saved yet, so the first
        // visit always allows adding and records now.
        if(dateString.equals("invalide")){
            saveSchoolDate();

            shouldAddData = true;
        }else{
            Date dateSchool = null;
            SimpleDateFormat shortForm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

            try {
                dateSchool = shortForm.parse(dateString);

                //Récupération de la date actuelle
                Date dateCurrent = Calendar.getInstance().getTime();

                // The absolute difference also allows adding when the stored time lies more than a
                // day in the future.
                long millsDiff = Math.abs(dateSchool.getTime() - dateCurrent.getTime());

                // 86400000 ms is 24 hours. A time stored 25 hours ago allows adding and is
                // replaced with now; one stored 23 hours ago leaves shouldAddData false.
                if(millsDiff > 86400000){
                    shouldAddData = true;
                    saveSchoolDate();
                }
            } catch (ParseException e) {
                // An unparsable stored time leaves shouldAddData false and is not replaced, so
                // adding stays blocked until the preference changes.
                e.printStackTrace();
            }
        }
    }

    public void saveSchoolDate(){
        // Stores now in the same pattern checkSchoolDate parses; commit writes it synchronously.
        Date objDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

        try {
            String day = dateFormat.format(objDate);
            App.getPreferences().edit().putString("dateSchool",day).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imc_img_menu);


        ButterKnife.bind(this);

        setupAds();

        // Both flags start false and are raised only by checkSchoolDate and the measurement count
        // below.
        hasMeasurements = false;
        shouldAddData = false;

        // The stored time is refreshed here when adding becomes allowed, even if the user then
        // adds nothing.
        checkSchoolDate();

        measurements = App.getDatabase().getAllImcImages();
        if(measurements.size()>=2){
            hasMeasurements = true;
        }


    }

    @OnClick({R.id.btnAddNewMesure, R.id.btnVisualizeMyDatas})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.btnAddNewMesure:
                if(shouldAddData){
                    // Finishing first keeps this menu out of the back stack; "fromImcImg" tells
                    // the data entry screen where it was opened from.
                    finish();
                    i = new Intent(this,SizeWeightAddDataActivity.class);
                    i.putExtra("fromImcImg",true);
                    startActivity(i);
                }else{
                    App.showInfoLongToast(getResources().getString(R.string.avertAddDataImc));
                }
                break;
            case R.id.btnVisualizeMyDatas:
                if(hasMeasurements){
                    finish();
                    i = new Intent(this,ImcImgActivity.class);
                    startActivity(i);
                }else{
                    App.showInfoLongToast(getResources().getString(R.string.avertVisualizeDatas));
                }
                break;
        }
    }
}
