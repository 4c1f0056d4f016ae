/*
 * Lists services as checkboxes with name and price, and tracks the checked ones as a list of ids.
 * Binding sets each checkbox from that list, and a tap adds or removes the tapped service's id.
 * getSelectedServices maps the ids back to items in the order of serviceList.
 */
package com.fennoro.bayberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {

    private List<ServiceResponse.ServiceItem> serviceList;
    /**
     * Holds ids with no duplicates, in the order they were checked.
     */
    private List<Integer> selectedServiceIds = new ArrayList<>();

    public ServiceAdapter(List<ServiceResponse.ServiceItem> serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceResponse.ServiceItem item = serviceList.get(position);
        holder.tvServiceName.setText(item.getName());
        holder.tvServicePrice.setText("¥" + item.getPrice());
        // Setting the state here does not fire the click listener below, so binding never changes
        // the selection.
        holder.cbService.setChecked(selectedServiceIds.contains(item.getId()));

        // 点击时按复选框当前状态更新选中的服务ID
        holder.cbService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a recycled holder acts on the row it shows now and not the
                // row it was first bound for. A tap with no position, as during a layout change,
                // is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                ServiceResponse.ServiceItem service = serviceList.get(adapterPosition);
                // The checkbox has already toggled itself before onClick runs, so isChecked gives
                // the new state.
                if (holder.cbService.isChecked()) {
                    if (!selectedServiceIds.contains(service.getId())) {
                        selectedServiceIds.add(service.getId());
                    }
                } else {
                    // Boxing makes List.remove match by value instead of treating the id as an
                    // index.
                    selectedServiceIds.remove(Integer.valueOf(service.getId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return serviceList != null ? serviceList.size() : 0;
    }

    /**
     * Returns the live list, so callers see later taps and their changes affect the next bind.
     */
    public List<Integer> getSelectedServiceIds() {
        return selectedServiceIds;
    }

    public List<ServiceResponse.ServiceItem> getSelectedServices() {
        List<ServiceResponse.ServiceItem> selected = new ArrayList<>();
        for (ServiceResponse.ServiceItem item : serviceList) {
            if (selectedServiceIds.contains(item.getId())) {
                selected.add(item);
            }
        }
        return selected;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbService;
        TextView tvServiceName;
        TextView tvServicePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            cbService = itemView.findViewById(R.id.cb_service);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
            tvServicePrice = itemView.findViewById(R.id.tv_service_price);
        }
    }
}
