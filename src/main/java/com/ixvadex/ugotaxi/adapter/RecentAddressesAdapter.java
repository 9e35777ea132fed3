/*
 * Lists addresses with a radio button per row and tracks at most one selected row by its position.
 * A tap on the row or on its radio button selects it, tells the screen through
 * RecentAdapterCallback.onSelected, and redraws the old and new rows so only one button is
 * checked. The screen can read the choice with getSelected or set it with setSelected. Every row
 * shows the same header, chosen by the address type passed to the constructor.
 */
package com.ixvadex.ugotaxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.ui.BaseActivity;

import java.util.ArrayList;

public class RecentAddressesAdapter extends RecyclerView.Adapter<RecentAddressesAdapter.ObjectViewHolder> {

    private ArrayList<Address> addresses;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private RecentAdapterCallback callback;
    private int addressType;

    public RecentAddressesAdapter(RecentAdapterCallback callback, ArrayList<Address> addresses, int addressType) {
        this.callback = callback;
        this.addressType = addressType;

        if (addresses != null) {
            this.addresses = addresses;
        } else {
            this.addresses = new ArrayList<>();
        }
    }

    /**
     * Returns the Address at the selected position, or null when none is selected.
     */
    public Address getSelected() {
        if (selectedPosition != -1) {
            return addresses.get(selectedPosition);
        }
        return null;
    }

    /**
     * Any position outside 0 to size-1 clears the selection; for example, with three addresses,
     * setSelected(5) sets -1.
     */
    public void setSelected(int position) {
        int previous = selectedPosition;
        if (position >= 0 && position < addresses.size()) {
            selectedPosition = position;
        } else {
            selectedPosition = -1;
        }

        // Both the previous row and the new row are redrawn so that their radio states follow
        // selectedPosition.
        notifyItemChanged(previous);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public ObjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recent_address, parent, false);
        return new ObjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ObjectViewHolder holder, int position) {

        // 0 = pickup address, 1 = drop-off address
        switch (addressType) {
            case BaseActivity.TYPE_PICKUP_ADDRESS:
                holder.header.setText(R.string.from);
                break;
            case BaseActivity.TYPE_DROPOFF_ADDRESS:
                holder.header.setText(R.string.to);
                break;
            // Any other type leaves the header text as it was.
            default:
                break;
        }
        holder.address.setText(addresses.get(position).getCaption());

        RadioButton radioButton = holder.isSelected;

        // The checked state is set on every bind because holders are reused.
        if (selectedPosition == position) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

        // The lambdas capture the position as it was at bind time.
        radioButton.setOnClickListener((v) -> {
            onAddressSelect(position);
        });

        holder.itemView.setOnClickListener((v) -> {
            onAddressSelect(position);
        });
    }

    /**
     * Unlike setSelected, this does no range check. It stores the new position before calling
     * back, so a callback that calls getSelected already sees the new address.
     */
    private void onAddressSelect(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        callback.onSelected();
        notifyItemChanged(previous);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    public static class ObjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header) TextView header;
        @BindView(R.id.recent_address) TextView address;
        @BindView(R.id.recent_address_radio_button) RadioButton isSelected;

        ObjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface RecentAdapterCallback {
        void onSelected();
    }
}
