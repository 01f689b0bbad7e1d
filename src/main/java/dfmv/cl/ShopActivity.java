/*
 * Runs the premium purchase screen. onCreate builds a BillingManager for the two product ids and
 * derives the English weekday abbreviation, which decides whether a sale banner or a leave-time
 * discount offer applies. It then fills the screen from preferences. The buy button sends either
 * the full or the reduced id to purchaseSku, which relies on the details map delivered earlier by
 * onSkuDetailsLoaded. A completed purchase writes the premium flags to the shared preferences and
 * restarts the activity, and leaving the screen may first open a dialog offering the reduced
 * price.
 */
package dfmv.cl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.BillingManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as its own billing listener, so the manager created in onCreate calls back into this
 * instance with product details and purchase results.
 */
public class ShopActivity extends AppCompatActivity implements BillingManager.BillingListener {

    BillingManager billing;
    /**
     * Replaced wholesale by onSkuDetailsLoaded; until then it stays empty and purchaseSku does
     * nothing.
     */
    HashMap<String, SkuDetails> skuDetails = new HashMap<>();
    /**
     * Product ids handed to the BillingManager; the buy handler picks the second one only after
     * reducedPrice has been set.
     */
    private List<String> skuList = Arrays.asList("cl_premium", "cl_premium_reduc");
    /**
     * limitedOffer is set by updateDayState and gates the leave dialog; reducedPrice is set by a
     * dialog's positive button and switches the purchased id.
     */
    boolean limitedOffer = false, reducedPrice = false;

    @BindView(R.id.btBuyUltimePro)
    MaterialFancyButton btBuyUltimePro;
    @BindView(R.id.tvSold)
    TextView tvSold;
    @BindView(R.id.tvSoldTimer)
    TextView tvSoldTimer;
    @BindView(R.id.btBackHome)
    MaterialFancyButton btBackHome;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvDescriptionAvis)
    TextView tvDescriptionAvis;

    /**
     * Boxed flag that onCreate sets to false before updateDayState runs, so updateSoldVisibility
     * never unboxes a null even when no weekday case matches.
     */
    Boolean saleActive;
    String dayOfWeek;

    private void purchaseSku(String sku) {
        // An empty map means details have not arrived yet, so a tap before loading is silently
        // ignored.
        if (skuDetails.isEmpty())
            return;

        SkuDetails item = skuDetails.get(sku);
        billing.launchPurchaseFlow(item);
    }

    private void restartAsPremium() {

        // Both flags are written before the restart so the relaunched instance reads premiumUser
        // as true and hides the buy button.
        App.getPreferences().edit().putBoolean("limitedVersion", false).apply();
        App.getPreferences().edit().putBoolean("premiumUser", true).apply();

        // Reuses the launching intent, so the restarted screen keeps the extras it was opened
        // with.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Monday and Friday replace the banner with the reduced-price offer on leaving; the other five
     * days show the sale banner. Any other string leaves both flags as they were.
     */
    public void updateDayState(){
        switch (dayOfWeek) {
            case "Mon":
            case "Fri":
                saleActive = false;
                limitedOffer = true;
                break;
            case "Tue":
            case "Wed":
            case "Thu":
            case "Sat":
            case "Sun":
                saleActive = true;
                limitedOffer = false;
                break;
        }

        updateSoldVisibility(saleActive);
    }

    public void updateSoldVisibility(Boolean isSaleActive){
        if(isSaleActive){
            tvSold.setVisibility(View.VISIBLE);
            tvSoldTimer.setVisibility(View.VISIBLE);

            Calendar rightNow = Calendar.getInstance();
            int h = rightNow.get(Calendar.HOUR_OF_DAY);
            // Whole hours left until midnight from the current hour, e.g. at 15:40 the hour is 15
            // and the timer shows 9H; at 00:10 it shows 24H.
            int timeRemaining = 24 - h;

            tvSoldTimer.setText(getResources().getString(R.string.timeRemainingSold) + timeRemaining + "H");
        } else {
            // INVISIBLE rather than GONE keeps the space the banner occupies, so the layout does
            // not shift.
            tvSold.setVisibility(View.INVISIBLE);
            tvSoldTimer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onPurchaseCompleted(Purchase p) {
        // Called by BillingManager once a purchase finishes; the restart makes the premium state
        // take effect on screen.
        restartAsPremium();
    }

    @Override
    public void onSkuDetailsLoaded(HashMap<String, SkuDetails> sku) {
        // Keeps the manager's map as given; purchaseSku looks it up by the ids from skuList.
        skuDetails = sku;
    }


    @OnClick(R.id.btBackHome)
    public void onBackHomeClicked() {
        // Only non-premium users on a limited-offer day see the dialog; everyone else goes
        // straight to the home screen.
        if(limitedOffer && !App.getPreferences().getBoolean("premiumUser", false)){

            AlertDialog.Builder alert = new AlertDialog.Builder(ShopActivity.this);
            alert.setMessage(getResources().getString(R.string.giveUpShop));
            alert.setTitle(R.string.gift);
            alert.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Set before the click so onViewClicked chooses the reduced product id.
                    reducedPrice = true;
                    // performClick runs the bound click listener, starting the purchase flow as if
                    // the buy button had been tapped.
                    btBuyUltimePro.performClick();
                }
            });
            alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                    startActivity(new Intent(ShopActivity.this, HomeActivity.class));
                }
            });

            alert.show();

        }else{finish();startActivity(new Intent(ShopActivity.this, HomeActivity.class));}
    }

    @Override
    public void onBackPressed() {
        // Same dialog as onBackHomeClicked; super.onBackPressed is not called, so the home screen
        // is always started explicitly.
        if(limitedOffer && !App.getPreferences().getBoolean("premiumUser", false)){

            AlertDialog.Builder alert = new AlertDialog.Builder(ShopActivity.this);
            alert.setMessage(getResources().getString(R.string.giveUpShop));
            alert.setTitle(R.string.gift);
            alert.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    reducedPrice = true;
                    btBuyUltimePro.performClick();
                }
            });
            alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                    startActivity(new Intent(ShopActivity.this, HomeActivity.class));
                }
            });

            alert.show();

        }else{finish();startActivity(new Intent(ShopActivity.this, HomeActivity.class));}
    }

    /**
     * Offers to share the store page link; choosing share opens the chooser and then marks the
     * reduced price for the next buy tap, while the negative button only closes the dialog.
     */
    public void onClick(View p1){
        AlertDialog.Builder alert = new AlertDialog.Builder(ShopActivity.this);
        alert.setMessage(getResources().getString(R.string.getSoldOnPrice1));
        alert.setTitle(R.string.gift);
        alert.setPositiveButton(R.string.shareApp, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String appPackageName = getPackageName();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String s= getResources().getString(R.string.app_nameShare) + " : " + "https://play.google.com/store/apps/details?id=" + appPackageName;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, s);
                startActivity(Intent.createChooser(sendIntent,getResources().getString(R.string.shareVIA)));

                // Set as soon as the chooser is launched, whether or not the user actually
                // completes a share.
                reducedPrice = true;
            }
        });
        alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);

        // Passes this activity as both context and listener; product details arrive later through
        // onSkuDetailsLoaded.
        billing = new BillingManager(this, this, this.skuList);

        saleActive = false;
        Calendar date = Calendar.getInstance();
        Date time = date.getTime();
        // Locale.ENGLISH makes "EE" yield three-letter names such as "Mon" that match the switch
        // in updateDayState whatever the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
        dayOfWeek = simpleDateFormat.format(time.getTime());
        updateDayState();

        // Visibilité des infos
        if(App.getPreferences().getBoolean("premiumUser", false)){
            // Premium users keep the layout but lose the buy button, and the description switches
            // to the restore text.
            btBuyUltimePro.setVisibility(View.INVISIBLE);
            tvDescription.setText(getResources().getString(R.string.restoreInApp));
        }

        String[] avis = {getResources().getString(R.string.avis1),getResources().getString(R.string.avis2),getResources().getString(R.string.avis3), getResources().getString(R.string.avis4), getResources().getString(R.string.avis5)};
        // Picks one of the five review strings at random each time the screen is created.
        String avisText = avis[new Random().nextInt(avis.length)];
        tvDescriptionAvis.setText(avisText);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing manager together with the activity; the null check covers a destroy
        // before onCreate assigned it.
        if (billing != null)
            billing.destroy();
    }

    @OnClick(R.id.gmail)
    public void onMail(){

        // EXTRA_EMAIL expects a String array, hence the one-element array.
        String[] TO = {"support@app.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward mail apps.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.questions));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.questions2));

        // If no app can handle the intent, an error toast is shown instead of the exception
        // escaping.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            App.showErrorToast(getResources().getString(R.string.mailError));
        }
    }

    @OnClick(R.id.btBuyUltimePro)
    public void onViewClicked() {
        // reducedPrice defaults to false, so the full-price id is used unless a dialog has set it.
        purchaseSku(reducedPrice?"cl_premium_reduc":"cl_premium");
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // A null list leaves the preferences untouched.
        if (purchases == null)
            return;

        // Any non-empty list sets both premium flags, whichever product each purchase holds;
        // unlike onPurchaseCompleted, this does not restart the activity.
        for (Purchase purchase : purchases) {
            App.getPreferences().edit().putBoolean("limitedVersion", false).apply();
            App.getPreferences().edit().putBoolean("premiumUser", true).apply();
        }
    }
}
