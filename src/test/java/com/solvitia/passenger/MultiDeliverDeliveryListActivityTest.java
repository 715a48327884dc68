/*
 * Robolectric tests for the multi-delivery list screen and its entry form. start seeds the saved
 * "DeliverList" preference and intent extras, then builds the list activity. shown turns visible
 * TextViews into one pipe-joined string, so each test compares the whole screen text in order. The
 * other helpers click buttons inside ripple wrappers, answer delete dialogs, and run the form
 * activity before handing its result back to the list. Any visible text that is added, removed or
 * reordered changes these expected strings.
 */
package com.solvitia.passenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.model.DeliveryDetails;
import com.view.MaterialRippleLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MultiDeliverDeliveryListActivityTest {

    /**
     * Two saved deliveries, with ids "1" and "2", for Ann and Bob.
     */
    static final String TWO = "{\"deliveries\":[{\"iRecipientId\":\"1\",\"RecipientName\":\"Ann\",\"RecipientAdd\":\"1 Main St\"},"
            + "{\"iRecipientId\":\"2\",\"RecipientName\":\"Bob\",\"RecipientAdd\":\"2 Oak Ave\"}]}";
    /**
     * The expected screen with no rows: the title, the empty message and the add button. The send
     * button is hidden, so it does not appear.
     */
    static final String EMPTY = "Delivery Details|The list is empty.Tap on below button to add Delivery details.|Add Delivery Details|";
    /**
     * The screen prefix once Ann is the first row. The "+" sign is visible only when the list has
     * rows.
     */
    static final String ANN = "Delivery Details|+|Ann|1 Main St|Edit|Delete|";

    static MultiDeliverDeliveryListActivity start(String saved, String... extras) {
        // commit() writes the preference at once, before the activity reads it during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("DeliverList", saved).commit();
        Intent intent = new Intent().putExtra("userProfileJson", "{}");
        // extras alternate between key and value; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(MultiDeliverDeliveryListActivity.class, intent).setup().get();
    }

    static String shown(View v) {
        // Pending main-looper work, such as RecyclerView layout after a data change, runs before
        // the views are read.
        ShadowLooper.idleMainLooper();
        // Only TextViews whose isShown is true are counted, depth first. Buttons and EditTexts are
        // TextViews, so their text is counted too.
        String s = v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += shown(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    static String screen(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    static TextView button(Activity a, int rippleId) {
        // The button is the first child of its MaterialRippleLayout.
        return (TextView) ((MaterialRippleLayout) a.findViewById(rippleId)).getChildView();
    }

    static String delete(Activity a, int position, int button) {
        row(a, position, R.id.deleteTxt).performClick();
        // The prompt is read before the button is pressed, so the caller can check what was asked.
        String asked = shown(dialog().getWindow().getDecorView());
        dialog().getButton(button).performClick();
        return asked;
    }

    static View row(Activity a, int position, int id) {
        // getChildAt indexes the attached child views, which match adapter positions only while
        // every row is on screen and the list is unscrolled.
        return ((RecyclerView) a.findViewById(R.id.multiDeliverListRecyclerView)).getChildAt(position).findViewById(id);
    }

    static AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static EnterMultiDeliveryDetailActivity submitForm(Activity a, String name, String address) {
        // This consumes the next started intent, so each launch is answered once.
        Intent intent = shadowOf(a).getNextStartedActivity();
        EnterMultiDeliveryDetailActivity form = Robolectric.buildActivity(EnterMultiDeliveryDetailActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.recipientNameBox)).setText(name);
        ((EditText) form.findViewById(R.id.recipientAddressBox)).setText(address);
        form.findViewById(R.id.btn_submit).performClick();
        // The result is passed back even when validation kept the form open. The form's result
        // code then stays at the default, RESULT_CANCELED.
        shadowOf(a).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return form;
    }

    static Intent sent(Activity a) {
        // Checks that the activity is finishing with RESULT_OK before returning its result intent.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void emptyStartShowsTheEmptyCardAndTheAddButtonOnly() {
        // An empty saved list shows EMPTY. The send button still reads "Confirm Booking" while
        // hidden, and with isDeliverNow "true" it reads "Send Request".
        MultiDeliverDeliveryListActivity a = start("");
        assertEquals(EMPTY, screen(a));
        assertEquals("Confirm Booking", button(a, R.id.btn_send_request).getText());
        assertTrue(screen(start(TWO, "isDeliverNow", "true")).endsWith("|Send Request|"));
    }

    @Test
    public void savedDeliveriesShowOneRowEach() {
        assertEquals(ANN + "Bob|2 Oak Ave|Edit|Delete|Add Delivery Details|Confirm Booking|", screen(start(TWO)));
    }

    @Test
    public void sendReturnsTheListWithNoRecipient() {
        MultiDeliverDeliveryListActivity a = start(TWO, "CashPayment", "false");
        button(a, R.id.btn_send_request).performClick();
        assertEquals(2, ((ArrayList<?>) sent(a).getSerializableExtra("list")).size());
        assertEquals("", sent(a).getStringExtra("recipientId"));
    }

    @Test
    public void cashPaymentAsksWhoPays() {
        MultiDeliverDeliveryListActivity a = start(TWO, "CashPayment", "TRUE");
        button(a, R.id.btn_send_request).performClick();
        AlertDialog main = dialog();
        EditText box = main.findViewById(R.id.nameTypeBox);
        main.findViewById(R.id.submitArea).performClick();
        assertEquals("Required field", box.getError().toString());
        assertFalse(a.isFinishing());

        box.performClick();
        AlertDialog picker = dialog();
        assertEquals("By Me|Ann|Bob|", shown(picker.getListView()));
        // The picker lists "By Me" then each recipient, so position 2 is Bob, whose id is "2".
        picker.getListView().performItemClick(null, 2, 2);
        assertEquals("Bob", box.getText().toString());
        main.findViewById(R.id.submitArea).performClick();
        assertEquals("2", sent(a).getStringExtra("recipientId"));
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftLaysBothDialogsOutRightToLeft() {
        MultiDeliverDeliveryListActivity a = start(TWO, "CashPayment", "true");
        button(a, R.id.btn_send_request).performClick();
        AlertDialog main = dialog();
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        main.findViewById(R.id.nameTypeBox).performClick();
        assertEquals(View.LAYOUT_DIRECTION_RTL, dialog().getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void backArrowClosesWithoutResult() {
        MultiDeliverDeliveryListActivity a = start(TWO);
        a.findViewById(R.id.backImgView).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void deleteAsksThenRemovesTheRow() {
        MultiDeliverDeliveryListActivity a = start(TWO);
        assertEquals("Delete these delivery details?|No|Yes|", delete(a, 1, AlertDialog.BUTTON_NEGATIVE));
        assertTrue(screen(a).contains("|Bob|"));
        delete(a, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(ANN + "Add Delivery Details|Confirm Booking|", screen(a));
        delete(a, 0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(EMPTY, screen(a));
    }

    @Test
    public void addFromTheAddButtonAndThePlusSign() {
        MultiDeliverDeliveryListActivity a = start("");
        button(a, R.id.btn_add_delivery_details).performClick();
        submitForm(a, "Ann", "1 Main St");
        assertEquals(ANN + "Add Delivery Details|Confirm Booking|", screen(a));

        a.findViewById(R.id.plusSignTxt).performClick();
        submitForm(a, "Bob", "2 Oak Ave");
        button(a, R.id.btn_send_request).performClick();
        ArrayList<DeliveryDetails> list = (ArrayList<DeliveryDetails>) sent(a).getSerializableExtra("list");
        assertEquals("Bob", list.get(1).getRecipientName());
        assertNotEquals(list.get(0).getRecipientId(), list.get(1).getRecipientId());
        assertEquals("Yes", list.get(1).getYesLbl());
    }

    @Test
    public void addNeedsNameAndAddress() {
        MultiDeliverDeliveryListActivity a = start("");
        button(a, R.id.btn_add_delivery_details).performClick();
        EnterMultiDeliveryDetailActivity form = submitForm(a, "", "1 Main St");
        assertFalse(form.isFinishing());
        assertEquals("Required field", ((EditText) form.findViewById(R.id.recipientNameBox)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.recipientAddressBox)).getError());
        assertEquals(EMPTY, screen(a));
    }

    @Test
    public void editFromARowChangesThatRowOnly() {
        MultiDeliverDeliveryListActivity a = start(TWO);
        row(a, 0, R.id.editTxt).performClick();
        Intent intent = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(1224, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        assertEquals("{}", intent.getStringExtra("UserProfileJson"));
        assertEquals(2, ((ArrayList<?>) intent.getSerializableExtra("list")).size());
        assertEquals("Ann", ((DeliveryDetails) intent.getSerializableExtra("SelectedDetails")).getRecipientName());

        submitForm(a, "Anna", "1 Main St");
        assertTrue(screen(a).contains("|Anna|1 Main St|Edit|Delete|Bob|2 Oak Ave|"));
    }
}
