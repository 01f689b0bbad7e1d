/*
 * Robolectric tests that open the shop from the home screen's more tab and check buying,
 * restoring, the weekday sale banner, the offer made on leaving and the support mail. Only tests
 * configured with ShadowPaidBillingClient can complete a purchase; the others must see the buy
 * button do nothing. Premium status is read back from two shared-preference flags, so the
 * assertions depend on the shop writing both of them. Navigation is checked through the intent
 * Robolectric records as the next started activity, which each read consumes.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.ShadowPaidBillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static dfmv.cl.ProgressTabTest.click;
import static dfmv.cl.ProgressTabTest.home;
import static dfmv.cl.ProgressTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop: buy premium and restore (J23), e-mail support (J26), the sale banner by weekday. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Application context, used only to resolve string resources for the expected texts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void nothingOwned() {
        // The owned list is static and outlives each test, so it is emptied before every test to
        // stop one test's purchase from showing up as already owned in the next.
        ShadowPaidBillingClient.owned.clear();
    }

    /**
     * Clicks the shop button on the more tab and builds ShopActivity from the intent home started;
     * the idle call lets work queued on the main looper during setup run before any assertion
     * reads the shop.
     */
    private static ShopActivity shopFromMoreTab() {
        HomeActivity home = home(R.id.navigation_more);
        click(home.findViewById(R.id.btnShop));
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        return shop;
    }

    private static boolean premium() {
        // A user counts as premium only when premiumUser is true and limitedVersion is false; the
        // defaults make missing keys read as not premium.
        return App.getPreferences().getBoolean("premiumUser", false) && !App.getPreferences().getBoolean("limitedVersion", true);
    }

    @Test
    public void unpaidShopSellsNothing() {
        ShopActivity shop = shopFromMoreTab();
        // Without the paid billing shadow, the click must neither grant premium, close the shop
        // nor start another screen.
        click(shop.btBuyUltimePro);
        assertFalse(premium());
        assertFalse(shop.isFinishing());
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    @Config(shadows = ShadowPaidBillingClient.class)
    public void paidPurchaseMakesTheUserPremium() {
        ShopActivity shop = shopFromMoreTab();
        assertFalse(premium());
        click(shop.btBuyUltimePro);
        assertTrue(premium());
        // The purchase recorded is the full-price product, unlike the reduced one bought through
        // the leaving offer.
        assertEquals("cl_premium", ShadowPaidBillingClient.owned.get(0));
        assertTrue(shop.isFinishing());

        // After buying, the shop finishes and starts a fresh shop; building that one shows the
        // bought state, with the buy button hidden and the restore text as description.
        ShopActivity again = Robolectric.buildActivity(ShopActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals(View.INVISIBLE, again.btBuyUltimePro.getVisibility());
        assertEquals(app.getString(R.string.restoreInApp), again.tvDescription.getText().toString());
    }

    @Test
    @Config(shadows = ShadowPaidBillingClient.class)
    public void ownedPurchaseIsRestored() {
        // The shadow reports the product as owned before the shop opens, so opening the shop
        // alone, with no click, must set premium.
        ShadowPaidBillingClient.owned.add("cl_premium");
        shopFromMoreTab();
        assertTrue(premium());
    }

    @Test
    @Config(shadows = ShadowPaidBillingClient.class)
    public void saleBannerByWeekdayAndGiftOnLeaving() {
        ShopActivity shop = shopFromMoreTab();
        // The weekday is set directly and the state recomputed, so the result does not depend on
        // the real day.
        shop.dayOfWeek = "Tue";
        shop.updateDayState();
        assertEquals(View.VISIBLE, shop.tvSold.getVisibility());
        // The timer shows the hours left today: at 15 h it reads the prefix followed by 9H.
        int left = 24 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertEquals(app.getString(R.string.timeRemainingSold) + left + "H", shop.tvSoldTimer.getText().toString());

        // Monday and Friday: no banner, but leaving offers the reduced price.
        shop.dayOfWeek = "Mon";
        shop.updateDayState();
        assertEquals(View.INVISIBLE, shop.tvSold.getVisibility());
        click(shop.btBackHome);
        // The offer is the most recent dialog; accepting it buys the reduced product, which the
        // shadow stores as its first owned id.
        AlertDialog gift = (AlertDialog) ShadowDialog.getLatestDialog();
        gift.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("cl_premium_reduc", ShadowPaidBillingClient.owned.get(0));
    }

    @Test
    public void leavingOnAnOrdinaryDayGoesHome() {
        ShopActivity shop = shopFromMoreTab();
        // On Wednesday there is neither a banner nor an offer, so back finishes the shop and
        // starts home directly.
        shop.dayOfWeek = "Wed";
        shop.updateDayState();
        click(shop.btBackHome);
        assertTrue(shop.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportMailIsWritten() {
        ShopActivity shop = shopFromMoreTab();
        click(shop.findViewById(R.id.gmail));
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does, so the mail
        // fields are read from the inner intent.
        Intent mail = shadowOf(shop).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(app.getString(R.string.questions), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.questions2), mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
