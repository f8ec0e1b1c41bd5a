/*
 * Binds news list entries to rows with a network-loaded thumbnail, a title line, a second text
 * line and a post time. Rows are recycled through the holder stored in each view's tag, so
 * findViewById runs only when a new row is inflated.
 */
package com.sellenex.yikao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellenex.xutlstools.httptools.LoadNetImageView;
import com.sellenex.yikao.R;
import com.sellenex.yikao.bean.NewsClassifyListBean;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Context context;
    private List<NewsClassifyListBean.ReturnDataBean.ListBean> datas;

    public NewsAdapter(Context context, List<NewsClassifyListBean.ReturnDataBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoper viewHoper;
        // A null convertView means there is no row to reuse; the holder is created once and
        // attached as the tag so later binds just fetch it.
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_homelist, null);
            viewHoper=new ViewHoper();
            viewHoper.ivImg1 = (LoadNetImageView) convertView.findViewById(R.id.iv_img1);
            viewHoper.tvTitle1 = (TextView) convertView.findViewById(R.id.tv_title1);
            viewHoper.tvDes1 = (TextView) convertView.findViewById(R.id.tv_des1);
            viewHoper.tvTime1 = (TextView) convertView.findViewById(R.id.tv_time1);
            convertView.setTag(viewHoper);
        }else {
            viewHoper= (ViewHoper) convertView.getTag();
        }
        System.out.println("fffffffffsssssssssssssss");
        // The thumbnail URL has one fixed host prefix swapped for another before loading; URLs
        // without that prefix pass through unchanged.
        viewHoper.ivImg1.setImageUrl(context,datas.get(position).getThumbnail().replace
                ("http://2016.app.example/","http://www.app.example/"));
        viewHoper.tvTitle1.setText(datas.get(position).getArticle_title());
        // The second line also shows the article title rather than a separate field.
        viewHoper.tvDes1.setText(datas.get(position).getArticle_title());
        viewHoper.tvTime1.setText(datas.get(position).getPost_time());
        return convertView;
    }

    /**
     * Caches the four child views of one row.
     */
    class ViewHoper{
        public LoadNetImageView ivImg1;
        public TextView tvTitle1, tvDes1, tvTime1 ;
    }

}
