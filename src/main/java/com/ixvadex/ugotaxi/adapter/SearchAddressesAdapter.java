package com.ixvadex.ugotaxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.model.Address;

import java.util.ArrayList;

/**
 * Lists addresses by caption. A tap on a row passes its address to the Callback. The airport,
 * terminal and address-list adapters are this list with another constructor.
 */
public class SearchAddressesAdapter extends RecyclerView.Adapter<SearchAddressesAdapter.ViewHolder> {

    private ArrayList<Address> addresses;
    private Callback callback;

    /**
     * A null callback leaves the rows without a click handler, for lists that take their taps
     * through a RecyclerItemClickListener.
     */
    public SearchAddressesAdapter(Callback callback, ArrayList<Address> addresses) {
        this.callback = callback;
        replaceAddresses(addresses);
    }

    /**
     * A null list becomes an empty one, so later calls never see null.
     */
    public void replaceAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses != null ? addresses : new ArrayList<>();
        notifyDataSetChanged();
    }

    public Address getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Address address = addresses.get(position);
        holder.caption.setText(address.getCaption());
        // The lambda captures the address bound here, not a position.
        if (callback != null) {
            holder.itemView.setOnClickListener(v -> callback.onSelected(address));
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_caption) TextView caption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onSelected(Address address);
    }
}
