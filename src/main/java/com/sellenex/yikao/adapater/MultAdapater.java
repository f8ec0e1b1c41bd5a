/*
 * Lists TestBean items in a multi-type RecyclerView adapter whose row kinds come from the two view
 * delegates registered in the constructor; those delegates decide how each item is rendered.
 */
package com.sellenex.yikao.adapater;

import android.content.Context;

import com.sellenex.yikao.bean.TestBean;
import com.sellenex.yikao.utils.FirstIteamViewDelegate;
import com.sellenex.yikao.utils.SeconedIteamViewDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MultAdapater extends MultiItemTypeAdapter<TestBean> {
    public MultAdapater(Context context, List<TestBean> datas) {
        super(context, datas);
        addItemViewDelegate(new FirstIteamViewDelegate());
        addItemViewDelegate(new SeconedIteamViewDelegate());
    }
}
