/*
 * Draws a two-row answer list in which each row has a marker image and the option text. The marker
 * comes from AB, or from ABMine for the row last given to setItem, and is indexed by the row
 * position.
 */
package com.sellenex.yikao.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.yikao.R;

import java.util.List;

public class AnwserAdapter1 extends BaseAdapter {
    private Context context;
    /**
     * Indexed directly by position, so answerDatas may hold at most two entries; the same limit
     * applies to ABMine.
     */
    private int[] AB = new int[]{
            R.drawable.sysiocn_29,
            R.drawable.sysiocn_30};
    private int[] ABMine = new int[]{
            R.drawable.sysiocn_25,
            R.drawable.sysiocn_28};
    private List<String> answerDatas;

    private int itemClickPosition = -1;
    private String A;
    private String MineA;

    public AnwserAdapter1(Context context, List<String> answerDatas, String A, String MineA) {
        this.context = context;
        this.answerDatas = answerDatas;
        this.A = A;
        this.MineA = MineA;
    }

    @Override
    public int getCount() {
        return answerDatas.size();
    }

    /**
     * Only stores the position, which takes effect when rows are next bound.
     */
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
            view = View.inflate(context, R.layout.item_answer1, null);
            holper = new ViewHolper();
            holper.tvAAA = (ImageView) view.findViewById(R.id.tv_AAA);
            holper.tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
            view.setTag(holper);
        } else {
            holper = (ViewHolper) view.getTag();
        }

        // For example, after setItem(1) row 1 shows ABMine[1] and row 0 shows AB[0].
        if (itemClickPosition == position) {
            holper.tvAAA.setImageResource(ABMine[position]);
        } else {
            holper.tvAAA.setImageResource(AB[position]);
        }

        holper.tvAnswer.setText(answerDatas.get(position));
        return view;
    }

    class ViewHolper {

        public ImageView tvAAA;
        public TextView tvAnswer;
    }
}
