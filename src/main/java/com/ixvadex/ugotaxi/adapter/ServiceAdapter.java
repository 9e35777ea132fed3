package com.ixvadex.ugotaxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.model.FullService;

import java.util.ArrayList;

/**
 * Service cards of the main screen's carousel: the car image that DataStore.setServices chose and
 * the service caption. Selection is read from the carousel's center, not from taps.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {

    private ArrayList<FullService> services;

    public ServiceAdapter(ArrayList<FullService> services) {
        // A null list becomes an empty one, so later calls never see null.
        this.services = services != null ? services : new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FullService service = services.get(position);
        // A service with another passenger count keeps image 0, which shows no image.
        holder.carImage.setImageResource(service.getCarImage());
        holder.caption.setText(service.getCaption());
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.service_image) ImageView carImage;
        @BindView(R.id.service_caption) TextView caption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
