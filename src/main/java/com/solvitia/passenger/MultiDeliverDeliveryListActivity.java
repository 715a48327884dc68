/*
 * Shows and edits the list of recipients for a multi-stop delivery, then returns the final list to
 * the calling screen as an OK result. On start the list is rebuilt from the JSON stored under the
 * key "DeliverList". Adding or editing a recipient opens EnterMultiDeliveryDetailActivity with
 * request code 1224; onActivityResult replaces the list with the one that comes back and calls
 * setViews to redraw it. setViews switches between the empty state and the list, and it attaches
 * the send button's listener. When the caller passes CashPayment "true", sending first opens two
 * nested dialogs that ask who pays cash, and the chosen recipient id goes into the result bundle.
 */
package com.solvitia.passenger;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.files.MultiDeliverAdapter;
import com.general.files.GeneralFunctions;
import com.general.files.StartActProcess;
import com.model.DeliveryDetails;
import com.utils.Utils;
import com.view.CreateRoundedView;
import com.view.ErrorView;
import com.view.MButton;
import com.view.MTextView;
import com.view.MaterialRippleLayout;
import com.view.editBox.MaterialEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the adapter's item-click listener, which setViews registers on each new adapter.
 */
public class MultiDeliverDeliveryListActivity extends AppCompatActivity implements MultiDeliverAdapter.OnItemClickListener {

    private MTextView titleTxt;
    ImageView backImgView;
    private RecyclerView multiDeliverListRecyclerView;
    private ProgressBar loading_multi_deliver;
    private CardView no_Delivery_Details_Area;
    private MTextView listIsEmpty_txt;
    private MButton btn_add_delivery_details;
    private MButton btn_send_request;
    private GeneralFunctions generalFunc;
    public MultiDeliverAdapter multiDeliverAdapter;
    ErrorView errorView;
    /**
     * The working list. It is replaced as a whole in onActivityResult, handed to each new adapter,
     * and put into every outgoing bundle under "list".
     */
    ArrayList<DeliveryDetails> list = new ArrayList<>();
    String userProfileJson = "";

    /**
     * Both button ids come from Utils.generateViewId so that the shared setOnClickList can tell
     * the buttons apart by getId. sendReqBtnId is regenerated on every non-empty setViews.
     */
    int addDetailsBtnId;
    int sendReqBtnId;

    /**
     * Pairs of {recipientId, name}. Row 0 is always "By Me" with an empty id, and the rows line up
     * index for index with the picker's items.
     */
    ArrayList<String[]> list_paymentDoneBy_items = new ArrayList<>();
    AlertDialog alert_paymentDoneBy;
    AlertDialog alert_paymentDoneByMain;
    /**
     * The id from the last pick in the picker, "" for "By Me". Because it is a field, it persists
     * across later openings of the payment dialog.
     */
    String paymentDoneByRecipientId = "";
    MTextView plusSignTxt;
    String required_str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_multi_delivery_list);
        // Passed on to the detail screen under the key "UserProfileJson", which is spelled
        // differently from this key.
        userProfileJson = getIntent().getStringExtra("userProfileJson");

        // init must run before setLables, because setLables uses generalFunc and the views that
        // init assigns.
        init();
        setLables();
    }

    private void init() {
        no_Delivery_Details_Area = findViewById(R.id.no_Delivery_Details_Area);
        listIsEmpty_txt = findViewById(R.id.listIsEmpty_txt);
        titleTxt = findViewById(R.id.titleTxt);
        backImgView = findViewById(R.id.backImgView);
        multiDeliverListRecyclerView = findViewById(R.id.multiDeliverListRecyclerView);
        loading_multi_deliver = findViewById(R.id.loading_multi_deliver);
        btn_add_delivery_details = (MButton) ((MaterialRippleLayout) findViewById(R.id.btn_add_delivery_details)).getChildView();
        btn_send_request = (MButton) ((MaterialRippleLayout) findViewById(R.id.btn_send_request)).getChildView();
        plusSignTxt = findViewById(R.id.plusSignTxt);
        plusSignTxt.setVisibility(View.GONE);
        errorView = findViewById(R.id.errorView);
        generalFunc = new GeneralFunctions(getActContext());
        // The "" + concatenation on each value makes every field a String.
        if (!generalFunc.retrieveValue("DeliverList").isEmpty()) {
            String response = generalFunc.retrieveValue("DeliverList");
            JSONArray deliveriesArray = generalFunc.getJsonArray("deliveries", response);

            if (deliveriesArray != null) {
                list.clear();
                for (int i = 0; i < deliveriesArray.length(); i++) {
                    JSONObject obj_temp = generalFunc.getJsonObject(deliveriesArray, i);
                    DeliveryDetails details = new DeliveryDetails();
                    details.setRecipientId("" + generalFunc.getJsonValue("iRecipientId", obj_temp.toString()));
                    details.setRecipientName("" + generalFunc.getJsonValue("RecipientName", obj_temp.toString()));
                    details.setRecipientAddress("" + generalFunc.getJsonValue("RecipientAdd", obj_temp.toString()));
                    details.setRecipientEmailAddress("" + generalFunc.getJsonValue("RecipientEmailAdd", obj_temp.toString()));
                    details.setRecipientPhoneNumber("" + generalFunc.getJsonValue("RecipientPhnNo", obj_temp.toString()));
                    details.setRecipientPhoneCode("" + generalFunc.getJsonValue("RecipientPhnCode", obj_temp.toString()));
                    details.setAdditionalNotes("" + generalFunc.getJsonValue("RecipientAdditionalNote", obj_temp.toString()));
                    details.setShippmentDetailTxt("" + generalFunc.getJsonValue("RecipientShipmentDetail", obj_temp.toString()));
                    // The delete-confirmation and yes/no labels are copied onto every item, and
                    // they are the same for all items.
                    details.setDeleteDeliverDetailLbl("" + generalFunc.retrieveLangLBl("", "LBL_DELETE_DELIVERY_DETAILS_ALERT_TXT"));
                    details.setYesLbl("" + generalFunc.retrieveLangLBl("", "LBL_BTN_YES_TXT"));
                    details.setNoLbl("" + generalFunc.retrieveLangLBl("", "LBL_BTN_NO_TXT"));
                    details.setRecipientvLatitude("" + generalFunc.getJsonValue("vLattitude", obj_temp.toString()));
                    details.setRecipientvLongitude("" + generalFunc.getJsonValue("vLongitude", obj_temp.toString()));
                    details.setPackageTypeId("" + generalFunc.getJsonValue("iPackageTypeId", obj_temp.toString()));
                    details.setvPackageTypeName("" + generalFunc.getJsonValue("vPackageTypeName", obj_temp.toString()));

                    list.add(details);
                }
            }
        }
        // setViews attaches the send button's listener only when the list is non-empty. The add
        // button gets its id and listener just below.
        setViews();

        addDetailsBtnId = Utils.generateViewId();
        btn_add_delivery_details.setId(addDetailsBtnId);
        btn_add_delivery_details.setOnClickListener(new setOnClickList());

        backImgView.setOnClickListener(new setOnClickList());
        plusSignTxt.setOnClickListener(new setOnClickList());


    }

    private void setLables() {
        required_str = generalFunc.retrieveLangLBl("", "LBL_FEILD_REQUIRD_ERROR_TXT");
        titleTxt.setText(generalFunc.retrieveLangLBl("Delivery Details", "LBL_DELIVERY_DETAILS"));
        // isDeliverNow must equal "true" exactly and case-sensitively, while CashPayment in
        // setOnClickList is compared ignoring case.
        if(getIntent().getStringExtra("isDeliverNow")!=null  && getIntent().getStringExtra("isDeliverNow").equals("true")) {

            btn_send_request.setText(generalFunc.retrieveLangLBl("Send Request", "LBL_SEND_REQ"));
        }else {

            btn_send_request.setText(generalFunc.retrieveLangLBl("Confirm Booking", "LBL_CONFIRM_BOOKING"));
        }
        listIsEmpty_txt.setText(generalFunc.retrieveLangLBl("The list is empty.Tap on below button to add Delivery details.", "LBL_NO_DELIVERY_DEATILS_TXT"));
        btn_add_delivery_details.setText(generalFunc.retrieveLangLBl("Add Delivery Details", "LBL_ADD_DELIVERY_DETAILS_TXT"));

    }

    /**
     * Removes only the first item whose id matches, ignoring case. If no id matches, the list
     * stays the same and setViews just hides the spinner again. Example: with ids "5" and "7",
     * deleting "7" leaves "5" shown; deleting "5" next shows the empty area.
     */
    public void deleteDeliverDetails(String recipientID) {

        this.loading_multi_deliver.setVisibility(View.VISIBLE);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRecipientId().equalsIgnoreCase(recipientID)) {
                    list.remove(i);
                    break;
                }
            }
        }
        setViews();
    }

    /**
     * Sends the selected item together with the whole list, so the detail screen can return an
     * updated list. That list arrives in onActivityResult under the same code, 1224.
     */
    public void editDeliveryDetails(DeliveryDetails selected) {
        Bundle bn = new Bundle();
        bn.putString("UserProfileJson", userProfileJson);
        bn.putSerializable("SelectedDetails", selected);
        bn.putSerializable("list", list);
        // Makes each declared field accessible and reads it, then discards the value.
        Field[] fields = selected.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                field.get(selected);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        new StartActProcess(getActContext()).startActForResult(EnterMultiDeliveryDetailActivity.class, bn, 1224);
    }

    /**
     * Builds the main cash-payment dialog around the bundle that the send button prepared. The
     * name box cannot be typed in, and tapping it opens the recipient picker. Submit writes the
     * result and finishes the activity.
     */
    public void selectPaymentDoneByDialog(Bundle paymentInfoBundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActContext());
        builder.setTitle("");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.item_payment_done_by_cell, null);
        builder.setView(dialogView);
        MTextView paymentHintTxt = dialogView.findViewById(R.id.paymentHintTxt);
        final MTextView submitArea = dialogView.findViewById(R.id.submitArea);
        final FrameLayout paymentDoneBySelectArea = dialogView.findViewById(R.id.paymentDoneBySelectArea);
        final MaterialEditText nameTypeBox = dialogView.findViewById(R.id.nameTypeBox);
        paymentHintTxt.setText(generalFunc.retrieveLangLBl("CashPayment Done By", "LBL_CASH_PAYMENT_DONE_BY_TXT"));
        nameTypeBox.setHint("" + generalFunc.retrieveLangLBl("", "LBL_RECIPIENT_PAY_TXT"));
        submitArea.setText("" + generalFunc.retrieveLangLBl("Submit", "LBL_BTN_SUBMIT_TXT"));
        new CreateRoundedView(getActContext().getResources().getColor(R.color.appThemeColor_1), Utils.dipToPixels(getActContext(), 5), Utils.dipToPixels(getActContext(), 1),
                getActContext().getResources().getColor(R.color.appThemeColor_1), submitArea);

        // Utils.removeInput is applied to the name box, so a value reaches it through the picker
        // in loadPaymentDoneBy.
        Utils.removeInput(nameTypeBox);

        nameTypeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPaymentDoneBy(dialogView);
            }
        });


        // Returning true marks each touch as handled. The picker opens on finger lift, and only
        // while the box has no focus.
        nameTypeBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!v.hasFocus()) {

                        loadPaymentDoneBy(dialogView);
                    }
                }

                return true;
            }
        });

        submitArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the box has text, the check passes. Otherwise the result comes from
                // Utils.setErrorFields, which receives required_str as the message.
                boolean isNameEntered = Utils.checkText(nameTypeBox) ? true : Utils.setErrorFields(nameTypeBox, required_str);

                if (isNameEntered) {

                    // The recipient id is written only when a recipient was named or an id was
                    // picked. Otherwise the bundle keeps the "" the send button put there.
                    // paymentDoneByRecipientId is a field, so a pick from an earlier opening of
                    // the dialog still counts.
                    if (!Utils.getText(nameTypeBox).toString().equalsIgnoreCase(generalFunc.retrieveLangLBl("By Me", "LBL_BY_ME_TXT")) || !paymentDoneByRecipientId.isEmpty()) {
                        paymentInfoBundle.putString("recipientId", paymentDoneByRecipientId);
                    }

                    // The main dialog is cancelled before the result is set and the activity
                    // finishes.
                    closeMainAlertBox();
                    new StartActProcess(getActContext()).setOkResult(paymentInfoBundle);
                    finish();
                }
            }
        });

        alert_paymentDoneByMain = builder.create();
        if (generalFunc.isRTLmode()) {
            generalFunc.forceRTLIfSupported(alert_paymentDoneByMain);
        }
        alert_paymentDoneByMain.show();


    }

    /**
     * alert_paymentDoneBy is null until loadPaymentDoneBy first creates it.
     */
    public void showPaymentDoneBy() {
        if (alert_paymentDoneBy != null) {

            alert_paymentDoneBy.show();
        }
    }

    /**
     * alert_paymentDoneByMain is null until selectPaymentDoneByDialog has run.
     */
    public void closeMainAlertBox() {
        if (alert_paymentDoneByMain != null) {

            alert_paymentDoneByMain.cancel();
        }
    }

    /**
     * Rebuilds the options from the current list on every call, so recipients added or deleted
     * since the last call show up. Example: recipients A with id "3" and B with id "8" give the
     * rows "By Me", A and B. Picking row 2 sets paymentDoneByRecipientId to "8" and the box text
     * to "B".
     */
    private void loadPaymentDoneBy(View dialogView) {

        // Cleared first so that the rows from an earlier opening do not pile up.
        list_paymentDoneBy_items.clear();
        final ArrayList<String> items_name = new ArrayList<>();
        if (list != null) {
            String[] s = {"", generalFunc.retrieveLangLBl("By Me", "LBL_BY_ME_TXT")};
            list_paymentDoneBy_items.add(s);
            items_name.add(generalFunc.retrieveLangLBl("By Me", "LBL_BY_ME_TXT"));

            for (int i = 0; i < list.size(); i++) {
                String[] s1 = {list.get(i).getRecipientId(), list.get(i).getRecipientName()};
                list_paymentDoneBy_items.add(s1);
                items_name.add(list.get(i).getRecipientName());
            }


            final CharSequence[] items = items_name.toArray(new CharSequence[items_name.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActContext());
            builder.setTitle(generalFunc.retrieveLangLBl("Cash Payment Done By", "LBL_CASH_PAYMENT_DONE_BY_TXT"));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (alert_paymentDoneBy != null) {
                        alert_paymentDoneBy.dismiss();
                    }
                    // The row index i picks the same entry in list_paymentDoneBy_items, because
                    // both lists were filled in the same order.
                    paymentDoneByRecipientId = list_paymentDoneBy_items.get(i)[0];

                    // Looked up in the dialogView passed in, so the text goes into that dialog's
                    // own box.
                    final MaterialEditText nameTypeBox = dialogView.findViewById(R.id.nameTypeBox);

                    nameTypeBox.setText(list_paymentDoneBy_items.get(i)[1]);
                }
            });

            alert_paymentDoneBy = builder.create();
            if (generalFunc.isRTLmode()) {
                generalFunc.forceRTLIfSupported(alert_paymentDoneBy);
            }
            showPaymentDoneBy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1224 is the code used by the add, plus-sign and edit launches alike.
        if (requestCode == 1224) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned list replaces the field outright. setViews then builds a new
                    // adapter around it.
                    list = (ArrayList<DeliveryDetails>) data.getSerializableExtra("list");
                    for (int i = 0; i < list.size(); i++) {
                        // Same field-reading loop as in editDeliveryDetails, run once per returned
                        // item; the values are discarded.
                        Field[] fields = list.get(i).getClass().getDeclaredFields();
                        for (Field field : fields) {
                            field.setAccessible(true);
                            try {
                                field.get(list.get(i));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    setViews();
                }
            }
        }
    }

    /**
     * Hides the spinner that deleteDeliverDetails shows, then picks between the list state and the
     * empty state from the list size.
     */
    private void setViews() {
        loading_multi_deliver.setVisibility(View.GONE);
        if (list.size() > 0) {
            multiDeliverListRecyclerView.setVisibility(View.VISIBLE);
            no_Delivery_Details_Area.setVisibility(View.GONE);
            btn_send_request.setVisibility(View.VISIBLE);
            plusSignTxt.setVisibility(View.VISIBLE);

            sendReqBtnId = Utils.generateViewId();
            btn_send_request.setId(sendReqBtnId);
            btn_send_request.setOnClickListener(new setOnClickList());

            // A new adapter is made on each non-empty call, so it always wraps the list object
            // currently held in the field.
            multiDeliverAdapter = new MultiDeliverAdapter(getActContext(), list, generalFunc, false);
            multiDeliverListRecyclerView.setAdapter(multiDeliverAdapter);
            multiDeliverAdapter.setOnItemClickListener(this);
            multiDeliverAdapter.notifyDataSetChanged();
        } else {
            multiDeliverListRecyclerView.setVisibility(View.GONE);
            btn_send_request.setVisibility(View.GONE);
            no_Delivery_Details_Area.setVisibility(View.VISIBLE);

            plusSignTxt.setVisibility(View.GONE);


            // In the empty state the adapter, if one exists, is only notified and is not rebuilt.
            if (multiDeliverAdapter != null) {
                multiDeliverAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onItemClickList(View v, int position) {

    }

    private Activity getActContext() {
        return MultiDeliverDeliveryListActivity.this;
    }


    /**
     * One instance is created per view, and each click is dispatched on the view's id. The add
     * button and the plus sign start the same detail screen with the same bundle.
     */
    public class setOnClickList implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int i = view.getId();
            Utils.hideKeyboard(getActContext());
            // Compared against the button's current id, which setViews may have regenerated.
            if (i == btn_send_request.getId()) {
                Bundle bn = new Bundle();
                bn.putSerializable("list", list);
                // Defaults to "". selectPaymentDoneByDialog overwrites it only when a recipient
                // was named or an id was picked.
                bn.putString("recipientId", "");

                // The payment dialog is shown only when CashPayment is present, non-empty and
                // equal to "true" ignoring case. Otherwise the list is returned at once.
                if (getIntent().getStringExtra("CashPayment") != null && !TextUtils.isEmpty(getIntent().getStringExtra("CashPayment"))
                        && getIntent().getStringExtra("CashPayment").equalsIgnoreCase("true")) {
                    selectPaymentDoneByDialog(bn);
                } else {
                    new StartActProcess(getActContext()).setOkResult(bn);
                    finish();
                }

            } else if (i == btn_add_delivery_details.getId()) {
                Bundle bn1 = new Bundle();
                bn1.putString("UserProfileJson", userProfileJson);
                bn1.putSerializable("list", list);

                new StartActProcess(getActContext()).startActForResult(EnterMultiDeliveryDetailActivity.class, bn1, 1224);
            } else if (i == R.id.backImgView) {

                // Leaves through the base class's back handling. No result bundle is set on this
                // path, unlike the send path.
                MultiDeliverDeliveryListActivity.super.onBackPressed();

            } else if (i == R.id.plusSignTxt) {

                Bundle bn1 = new Bundle();
                bn1.putString("UserProfileJson", userProfileJson);
                bn1.putSerializable("list", list);
                new StartActProcess(getActContext()).startActForResult(EnterMultiDeliveryDetailActivity.class, bn1, 1224);
            }
        }
    }
}
