/*
 * Renders answer options as a label from AAADdatas beside a text from answerDatas. Only a label
 * exactly equal to A, or the row last given to setItem, gets the right-answer background. The
 * label's checked state is read from the static isSelected map, which every instance shares and
 * which each constructor refills with false for every label. A row whose answer text is empty
 * hides both its label and its text.
 */
package com.sellenex.yikao.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.yikao.R;
import com.sellenex.yikao.view.MutipleTextView;

import java.util.HashMap;
import java.util.List;

public class AnwserAdapter2 extends BaseAdapter {
    private Context context;

    private List<String> answerDatas;

    private int itemClickPosition = -1;
    private List<String> AAADdatas;
    private String A;
    private String MineA;
    /**
     * Static, so a newly built adapter replaces the map for every holder of an earlier instance.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private String oneA;

    public AnwserAdapter2(Context context, List<String> answerDatas, List<String> AAADdatas, String A, String MineA) {
        this.context = context;
        this.answerDatas = answerDatas;
        this.AAADdatas = AAADdatas;
        this.A = A;
        this.MineA = MineA;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initDate();
    }

    /**
     * Gives each label index a false entry, so every row starts unchecked until the shared map is
     * changed through getIsSelected or setIsSelected.
     */
    private void initDate() {
        for (int i = 0; i < AAADdatas.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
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

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        AnwserAdapter2.isSelected = isSelected;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolper holper;
        if (view == null) {
            view = View.inflate(context, R.layout.item_answer2, null);
            holper = new ViewHolper();
            holper.tvAAA = (MutipleTextView) view.findViewById(R.id.tv_AAA);
            holper.tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
            view.setTag(holper);
        } else {
            holper = (ViewHolper) view.getTag();
        }
        // Uses equals rather than contains, so with A "AB" no single-letter label is marked
        // correct.
        if (AAADdatas.get(position).equals(A)) {
            holper.tvAAA.setBackground(context.getResources().getDrawable(R.drawable.shape_answer_right));
        } else {
            holper.tvAAA.setBackground(context.getResources().getDrawable(R.drawable.shape_answer_default));
        }
        if (itemClickPosition == position) {
            holper.tvAAA.setBackground(context.getResources().getDrawable(R.drawable.shape_answer_right));
        }

        // A position without a map entry is shown as unchecked. AAADdatas must be at least
        // as long as answerDatas.
        Boolean checked = getIsSelected().get(position);
        holper.tvAAA.setChecked(checked != null && checked);

        // Logs both the text and the label on every bind under fixed debug tags.
        Log.d("position11111111     ", answerDatas.get(position));
        Log.d("position22222222     ", AAADdatas.get(position));

        // Only the empty string hides the row; a null text still counts as non-empty and is shown.
        if (!"".equals(answerDatas.get(position))) {
            holper.tvAAA.setVisibility(View.VISIBLE);
            holper.tvAnswer.setVisibility(View.VISIBLE);
            holper.tvAAA.setText(AAADdatas.get(position));
        } else {
            holper.tvAAA.setVisibility(View.GONE);
            holper.tvAnswer.setVisibility(View.GONE);
        }
        // Set even when the row is hidden, so a recycled view always holds the current text.
        holper.tvAnswer.setText(answerDatas.get(position));
        return view;
    }

    public static class ViewHolper {

        public MutipleTextView tvAAA;
        public TextView tvAnswer;
    }
}
