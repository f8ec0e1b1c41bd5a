/*
 * Binds shopping addresses into rows in reverse order, so the last element of datas shows at the
 * top. Each row shows the consignee, the province, city, area and detail joined together, and the
 * contact, plus a checkbox and an edit area. The checkbox state comes from the address's
 * is_default flag combined with selectedItem. Tapping the edit area opens AddAddressActivity with
 * every field of that address as extras.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.useractivity.AddAddressActivity;
import com.sellenex.yikao.userbean.shoppingAddressBean;

import java.util.ArrayList;

public class AddressListAdpater extends BaseAdapter implements View.OnClickListener {
    private Context context;

    private ArrayList<shoppingAddressBean> datas;
    /**
     * Holds an index into datas, not a display position; -1 means no row has been chosen, which
     * leaves the default address checked.
     */
    private int selectedItem = -1;

    /**
     * Only stores the index, so the change shows when rows are next bound.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;

    }

    public AddressListAdpater(Context context, ArrayList<shoppingAddressBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View createView, ViewGroup arg2) {
        ViewHolper holper;
        // Inflates and caches the row views only for a new row; a recycled row reuses its holder
        // and is fully rebound below.
        if (createView == null) {
            createView = View.inflate(context, R.layout.adressmangeritem, null);
            holper = new ViewHolper();
            holper.tvName = (TextView) createView.findViewById(R.id.tv_name);
            holper.tvAddress = (TextView) createView.findViewById(R.id.tv_adress);
            holper.tvPhone = (TextView) createView.findViewById(R.id.tv_phonenumber);
            holper.rrlSetdefault = (RelativeLayout) createView.findViewById(R.id.rrl_setdefault);
            holper.llyEdit = (LinearLayout) createView.findViewById(R.id.lly_edit);
            holper.cbSetdefault = (CheckBox) createView.findViewById(R.id.imgbtn_setdefault);
            createView.setTag(holper);
        } else {
            holper = (ViewHolper) createView.getTag();
        }
        // Reverses the order: with 3 addresses, position 0 maps to index 2 and position 2 maps to
        // index 0.
        final int index = datas.size() - position - 1;
        holper.tvName.setText(datas.get(index).getConsignee());
        holper.tvAddress.setText(datas.get(index).getProvince() + datas.get(index).getCity() + datas.get(index).getArea() + datas.get(index).getDetailed());
        holper.tvPhone.setText(datas.get(index).getContact());
        // A row flagged "N" is checked only when it is the selected index. For example, with
        // selectedItem -1 no "N" row is checked.
        if (datas.get(index).getIs_default().equals("N")) {
            if (index == selectedItem) {
                holper.cbSetdefault.setChecked(true);
            } else {
                holper.cbSetdefault.setChecked(false);

            }
        } else {
            // The default row stays checked, and its data stays default, until another row is
            // selected.
            holper.cbSetdefault.setChecked(selectedItem == -1 || index == selectedItem);
        }

        // Set again on every bind because a recycled view may now show another address; the
        // listener captures this bind's final index.
        holper.llyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, AddAddressActivity.class);
                // Sends flag value 1 together with every field of the row's address, so the form
                // opens filled in with that address.
                i.putExtra("intent_biaozhi", 1);
                i.putExtra("consignee", datas.get(index).getConsignee());
                i.putExtra("contact", datas.get(index).getContact());
                i.putExtra("province", datas.get(index).getProvince());
                i.putExtra("city", datas.get(index).getCity());
                i.putExtra("area", datas.get(index).getArea());
                i.putExtra("address_id", datas.get(index).getAddress_id());
                i.putExtra("is_default", datas.get(index).getIs_default());
                i.putExtra("detailed", datas.get(index).getDetailed());
                i.putExtra("youbian", datas.get(index).getYoubian());
                i.putExtra("sex", datas.get(index).getSex());
                context.startActivity(i);
            }
        });
        return createView;
    }

    /**
     * Has only a default branch, so any click routed here does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Caches the row's child views so that getView does not call findViewById again on recycled
     * rows.
     */
    class ViewHolper {
        TextView tvName;
        TextView tvAddress;
        TextView tvPhone;
        CheckBox cbSetdefault;
        RelativeLayout rrlSetdefault;
        LinearLayout llyEdit;

    }

}
