/*
 * Shows a list of FullBooking records as RecyclerView rows with the number, the first and second
 * stop addresses, a reformatted date and a status message. Clicks go back to the screen through
 * Callback. A tap on a row reports onSelected. The rate button, shown only for bookings whose
 * status is BookingStatus.DONE, reports onRate. The adapter reads the list it is given and never
 * changes it.
 */
package com.ixvadex.ugotaxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.model.BookingStatus;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.body.Stop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BookingsAdapter extends RecyclerView.Adapter<BookingsAdapter.ViewHolder> {

    private ArrayList<FullBooking> bookings;
    private Context context;
    private Callback callback;

    /**
     * A null list becomes an empty one, so getItemCount is 0. A non-null list is kept by
     * reference, so the caller's later edits show only after a notify call.
     */
    public BookingsAdapter(Context context, Callback callback, ArrayList<FullBooking> bookings) {
        this.context = context;
        this.callback = callback;
        if (bookings == null) {
            this.bookings = new ArrayList<>();
        } else {
            this.bookings = bookings;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_booking, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FullBooking fullBooking = bookings.get(position);

        holder.number.setText(fullBooking.getNumber());

        ArrayList<Stop> stops = fullBooking.getStops();
        // The first stop is taken as the pickup; a booking with no stops throws
        // IndexOutOfBoundsException here.
        holder.pickup.setText(stops.get(0).getAddress().getCaption());
        // With only one stop, the drop-off line shows the tell_driver_value text instead.
        if (stops.size() > 1) {
            holder.dropoff.setText(stops.get(1).getAddress().getCaption());
        } else {
            holder.dropoff.setText(R.string.tell_driver_value);
        }

        // The source pattern joins the date and time formats with one space and the display
        // pattern with five, so a parsed value keeps its fields and only the gap widens: "D T"
        // becomes "D     T".
        SimpleDateFormat sdfSource = new SimpleDateFormat(context.getString(R.string.date_format) + " " + context.getString(R.string.time_format));
        SimpleDateFormat sdfDest = new SimpleDateFormat(context.getString(R.string.date_format) + "     " + context.getString(R.string.time_format));
        Date date = null;
        // A ParseException is swallowed and leaves date null.
        try {
            date = sdfSource.parse(fullBooking.getDate());
        } catch (ParseException e) {
        }
        // A date in another form is shown as it came.
        holder.date.setText(date != null ? sdfDest.format(date) : fullBooking.getDate());

        int status = fullBooking.getStatus();

        String statusMessage = BookingStatus.getStatusMessage(context, status);
        holder.status.setText(statusMessage);

        // Only DONE bookings get a visible rate button.
        if (status == BookingStatus.DONE) {
            holder.rate.setVisibility(View.VISIBLE);
            holder.rate.setOnClickListener((v) -> callback.onRate(fullBooking));
        } else {
            // Holders are reused between rows, so the button is hidden and its listener removed
            // here; otherwise a recycled row could keep the rate action of another booking.
            holder.rate.setVisibility(View.GONE);
            holder.rate.setOnClickListener(null);
        }

        // Each bind replaces the row listener with one tied to the booking now at this position.
        holder.itemView.setOnClickListener((v) -> callback.onSelected(fullBooking));

    }


    @Override
    public int getItemCount() {
        return bookings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.active_number) TextView number;
        @BindView(R.id.active_pickup_address) TextView pickup;
        @BindView(R.id.active_dropoff_address) TextView dropoff;
        @BindView(R.id.active_date) TextView date;
        @BindView(R.id.active_status) TextView status;
        @BindView(R.id.rate) Button rate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {

        void onSelected(FullBooking fullBooking);

        void onRate(FullBooking fullBooking);

    }
}
