/*
 * Shows seven text boxes for one recipient. It fills them from the "SelectedDetails" extra when
 * present and leaves them empty otherwise. On submit, name and address must be non-blank. The
 * entry is then appended to the "list" extra with a fresh id, or put back in place of the entry
 * with the same id, and filled from the boxes and localized labels. Finally the whole list is
 * returned under "list" with RESULT_OK and the activity finishes. The caller must supply "list",
 * since submit adds to it or searches it.
 */
package com.solvitia.passenger;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.general.files.GeneralFunctions;
import com.general.files.StartActProcess;
import com.model.DeliveryDetails;
import com.utils.Utils;
import com.view.MButton;
import com.view.editBox.MaterialEditText;

import java.util.ArrayList;

/** Adds a recipient, or edits the one under SelectedDetails; submit returns the whole list. */
public class EnterMultiDeliveryDetailActivity extends AppCompatActivity {

    private GeneralFunctions generalFunc;
    /**
     * The list received in the "list" extra is the one submit changes and sends back.
     */
    private ArrayList<DeliveryDetails> list;
    /**
     * Null means adding a new recipient; non-null means editing one.
     */
    private DeliveryDetails selectedDetails;
    private MaterialEditText recipientNameBox;
    private MaterialEditText recipientAddressBox;
    private MaterialEditText recipientEmailBox;
    private MaterialEditText recipientPhoneCodeBox;
    private MaterialEditText recipientPhoneBox;
    private MaterialEditText additionalNotesBox;
    private MaterialEditText shipmentDetailBox;
    String required_str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_multi_delivery_detail);
        generalFunc = new GeneralFunctions(this);
        list = (ArrayList<DeliveryDetails>) getIntent().getSerializableExtra("list");
        selectedDetails = (DeliveryDetails) getIntent().getSerializableExtra("SelectedDetails");

        // With no such string resource the default is "", which marks the field but shows an empty
        // message.
        required_str = generalFunc.retrieveLangLBl("", "LBL_FEILD_REQUIRD_ERROR_TXT");
        // A blank instance stands in for add mode, so every box starts empty because its getter
        // returns null.
        DeliveryDetails shown = selectedDetails != null ? selectedDetails : new DeliveryDetails();
        recipientNameBox = setBox(R.id.recipientNameBox, "Recipient Name", "LBL_RECIPIENT_NAME_HEADER_TXT", shown.getRecipientName());
        recipientAddressBox = setBox(R.id.recipientAddressBox, "Recipient Address", "LBL_RECIPIENT_ADDRESS_TXT", shown.getRecipientAddress());
        recipientEmailBox = setBox(R.id.recipientEmailBox, "Email", "LBL_EMAIL_LBL_TXT", shown.getRecipientEmailAddress());
        recipientPhoneCodeBox = setBox(R.id.recipientPhoneCodeBox, "Phone Code", "LBL_PHONE_CODE_TXT", shown.getRecipientPhoneCode());
        recipientPhoneBox = setBox(R.id.recipientPhoneBox, "Phone Number", "LBL_PHONE_NUMBER_TXT", shown.getRecipientPhoneNumber());
        additionalNotesBox = setBox(R.id.additionalNotesBox, "Additional Notes", "LBL_ADDITIONAL_NOTES_TXT", shown.getAdditionalNotes());
        shipmentDetailBox = setBox(R.id.shipmentDetailBox, "Shipment Details", "LBL_SHIPMENT_DETAILS_TXT", shown.getShippmentDetailTxt());
        MButton btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setText(generalFunc.retrieveLangLBl("Submit", "LBL_BTN_SUBMIT_TXT"));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit() {
        // Both checks run before the return, so both empty boxes are marked at once.
        // setErrorFields always returns false. For example, an empty name with address "1 Main St"
        // marks only the name box and returns.
        boolean isNameEntered = Utils.checkText(recipientNameBox) ? true : Utils.setErrorFields(recipientNameBox, required_str);
        boolean isAddressEntered = Utils.checkText(recipientAddressBox) ? true : Utils.setErrorFields(recipientAddressBox, required_str);
        if (!isNameEntered || !isAddressEntered) {
            return;
        }

        DeliveryDetails details = selectedDetails;
        if (details == null) {
            details = new DeliveryDetails();
            // The id is chosen before the add, so newRecipientId sees only the entries already in
            // the list.
            details.setRecipientId(newRecipientId());
            list.add(details);
        } else {
            // Every slot whose id matches is set to selectedDetails, so the list holds the very
            // object the setters below change. Duplicate ids would all point to that one object.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRecipientId().equals(details.getRecipientId())) {
                    list.set(i, details);
                }
            }
        }
        // The entry is already in the list, so filling it after insertion still changes what gets
        // returned.
        details.setRecipientName(Utils.getText(recipientNameBox).toString());
        details.setRecipientAddress(Utils.getText(recipientAddressBox).toString());
        details.setRecipientEmailAddress(Utils.getText(recipientEmailBox).toString());
        details.setRecipientPhoneCode(Utils.getText(recipientPhoneCodeBox).toString());
        details.setRecipientPhoneNumber(Utils.getText(recipientPhoneBox).toString());
        details.setAdditionalNotes(Utils.getText(additionalNotesBox).toString());
        details.setShippmentDetailTxt(Utils.getText(shipmentDetailBox).toString());
        // The delete dialog texts are stored on the entry for MultiDeliverAdapter to use.
        details.setDeleteDeliverDetailLbl("" + generalFunc.retrieveLangLBl("", "LBL_DELETE_DELIVERY_DETAILS_ALERT_TXT"));
        details.setYesLbl("" + generalFunc.retrieveLangLBl("", "LBL_BTN_YES_TXT"));
        details.setNoLbl("" + generalFunc.retrieveLangLBl("", "LBL_BTN_NO_TXT"));

        Bundle bn = new Bundle();
        bn.putSerializable("list", list);
        // The result is set before finish() so the caller receives RESULT_OK and the list.
        new StartActProcess(this).setOkResult(bn);
        finish();
    }

    /**
     * Finds the box by id, sets its localized hint and sets its text. A null value shows as empty.
     */
    private MaterialEditText setBox(int id, String label, String labelKey, String value) {
        MaterialEditText box = findViewById(id);
        box.setHint(generalFunc.retrieveLangLBl(label, labelKey));
        box.setText(value);
        return box;
    }

    /** The smallest number from the list's size plus one that no entry has as its id. */
    private String newRecipientId() {
        ArrayList<String> ids = new ArrayList<>();
        for (DeliveryDetails details : list) {
            ids.add(details.getRecipientId());
        }
        // Example: ids "1" and "3" give size 2, so the count starts at 3. "3" is taken, so the
        // result is "4".
        int id = list.size() + 1;
        // The match is on strings, so an existing id such as "03" never blocks 3.
        while (ids.contains("" + id)) {
            id++;
        }
        return "" + id;
    }
}
