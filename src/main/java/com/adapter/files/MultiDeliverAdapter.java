/*
 * Shows each DeliveryDetails as a row with the recipient's name and address, plus localized Edit
 * and Delete links. A tap on a row goes to the optional OnItemClickListener with the row's
 * position at click time. Edit hands the bound item to the hosting
 * MultiDeliverDeliveryListActivity. Delete first shows a confirmation dialog built from labels
 * stored on the item, and only then passes the item's recipient id to the same activity. The
 * adapter keeps the caller's list reference and never changes that list itself.
 */
package com.adapter.files;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.general.files.GeneralFunctions;
import com.model.DeliveryDetails;
import com.solvitia.passenger.MultiDeliverDeliveryListActivity;
import com.solvitia.passenger.R;
import com.view.MTextView;

import java.util.ArrayList;

public class MultiDeliverAdapter extends RecyclerView.Adapter<MultiDeliverAdapter.ViewHolder> {

    /**
     * Typed as the list activity so that the Edit and Delete handlers can call its methods
     * directly.
     */
    private final MultiDeliverDeliveryListActivity mContext;
    private final ArrayList<DeliveryDetails> list;
    private final GeneralFunctions generalFunc;
    private OnItemClickListener mItemClickListener;

    public MultiDeliverAdapter(Context mContext, ArrayList<DeliveryDetails> list, GeneralFunctions generalFunc, boolean flag) {
        // The cast throws ClassCastException at construction if the adapter is hosted by any other
        // Context.
        this.mContext = (MultiDeliverDeliveryListActivity) mContext;
        this.list = list;
        this.generalFunc = generalFunc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_deliver_design, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Edit and Delete capture this bound item. The row-tap listener instead asks the holder
        // for its position when the tap happens.
        final DeliveryDetails item = list.get(position);
        holder.recipientNameTxt.setText(item.getRecipientName());
        holder.recipientAddressTxt.setText(item.getRecipientAddress());
        holder.editTxt.setText(generalFunc.retrieveLangLBl("Edit", "LBL_EDIT"));
        holder.deleteTxt.setText(generalFunc.retrieveLangLBl("Delete", "LBL_DELETE"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // During a removal animation getAdapterPosition can return
                    // RecyclerView.NO_POSITION (-1), so a listener may receive -1.
                    mItemClickListener.onItemClickList(view, holder.getAdapterPosition());
                }
            }
        });
        holder.editTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.editDeliveryDetails(item);
            }
        });
        holder.deleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message and button texts come from the item, and
                // EnterMultiDeliveryDetailActivity fills them on submit. A null negative listener
                // just dismisses the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage(item.getDeleteDeliverDetailLbl())
                        .setPositiveButton(item.getYesLbl(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is deleted by recipient id rather than by position, so
                                // it still matches after other rows have moved.
                                mContext.deleteDeliverDetails(item.getRecipientId());
                            }
                        })
                        .setNegativeButton(item.getNoLbl(), null)
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickList(View v, int position);
    }

    /**
     * Looks up the four text views once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final MTextView recipientNameTxt;
        final MTextView recipientAddressTxt;
        final MTextView editTxt;
        final MTextView deleteTxt;

        ViewHolder(View view) {
            super(view);
            recipientNameTxt = view.findViewById(R.id.recipientNameTxt);
            recipientAddressTxt = view.findViewById(R.id.recipientAddressTxt);
            editTxt = view.findViewById(R.id.editTxt);
            deleteTxt = view.findViewById(R.id.deleteTxt);
        }
    }
}
