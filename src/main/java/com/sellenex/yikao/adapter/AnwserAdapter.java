/*
 * Renders answer options as a label taken from AAADdatas beside a text taken from answerDatas. The
 * label is coloured by whether it occurs in the correct-answer string A, in the user's answer
 * string MineA, or in neither, and correct takes precedence over the user's own. The row last
 * passed to setItem is always drawn as correct. isSelected is a static map shared by all
 * instances, and each constructor call refills it with false for every label.
 */
package com.sellenex.yikao.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.view.MutipleTextView;

import java.util.HashMap;
import java.util.List;

public class AnwserAdapter extends BaseAdapter {
    private Context context;

    private List<String> answerDatas;

    private int itemClickPosition = -1;
    private List<String> AAADdatas;
    private String A;
    private String MineA;
    /**
     * Static, so building a new adapter replaces the map that getIsSelected returns to every
     * caller, including callers of older instances.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public AnwserAdapter(Context context, List<String> answerDatas, List<String> AAADdatas, String A, String MineA) {
        this.context = context;
        this.answerDatas = answerDatas;
        this.AAADdatas = AAADdatas;
        this.A = A;
        this.MineA = MineA;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initDate();
    }

    private void initDate() {
        for (int i = 0; i < AAADdatas.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        AnwserAdapter.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        // The count follows answerDatas, but AAADdatas is read at the same position outside the
        // try block, so it must be at least as long.
        return answerDatas.size();
    }

    public void setItem(int itemClickPosition) {
        this.itemClickPosition = itemClickPosition;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolper holper;
        if (view == null) {
            view = View.inflate(context, R.layout.item_answer, null);
            holper = new ViewHolper();
            holper.tvAAA = (MutipleTextView) view.findViewById(R.id.tv_AAA);
            holper.tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
            view.setTag(holper);
        } else {
            holper = (ViewHolper) view.getTag();
        }
        // contains is a substring test, so with A "AC" both the "A" and "C" labels get the
        // right-answer background.
        if (A.contains(AAADdatas.get(position))) {
            holper.tvAAA.setBackground(context.getResources().getDrawable(R.drawable.shape_answer_right));
        } else if (MineA.contains(AAADdatas.get(position))) {
            holper.tvAAA.setBackground(context.getResources().getDrawable(R.drawable.shape_answer_mine));
        } else {
            holper.tvAAA.setBackground(context.getResources().getDrawable(R.drawable.shape_answer_default));
        }

        // Applied after the colour choice, so the clicked row overrides both the user and default
        // backgrounds.
        if (itemClickPosition == position) {
            holper.tvAAA.setBackground(context.getResources().getDrawable(R.drawable.shape_answer_right));
        }

        // Any exception while setting the two texts is caught and ignored, and the row is still
        // returned.
        try {
            holper.tvAAA.setText(AAADdatas.get(position));
            holper.tvAnswer.setText(answerDatas.get(position));
        } catch (Exception e) {

        }


        return view;
    }

    public static class ViewHolper {

        public MutipleTextView tvAAA;
        public TextView tvAnswer;
    }
}
