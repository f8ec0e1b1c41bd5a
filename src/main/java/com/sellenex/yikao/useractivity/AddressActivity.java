/*
 * Lets the user pick a province, a region and a county from three linked lists read from the local
 * database through DBhelper. The choice is shown as one joined name in a read-only field. onCreate
 * loads the province list first, initView binds the views, and initData builds the three adapters,
 * with each list preselected at its first item. A click on a higher list reloads the lists below
 * it and resets the chosen fields under it. The click listeners write the province, region and
 * county names and ids, and the save branch of onClick reads them into SharedPreUtils. The handler
 * handles a reply with code -98 by writing a province, region and county tree from JSON into ORM
 * tables.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.PersonCenterActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.MenuItemAdapter;
import com.sellenex.yikao.adapter.PrivinceAdapter;
import com.sellenex.yikao.orm.helper.CascadingMenuViewOnSelectListener;
import com.sellenex.yikao.orm.helper.DBhelper;
import com.sellenex.yikao.orm.helper.DatabaseHelper;
import com.sellenex.yikao.ormbean.Area;
import com.sellenex.yikao.ormbean.County;
import com.sellenex.yikao.ormbean.Privince;
import com.sellenex.yikao.ormbean.Region;
import com.sellenex.yikao.userbean.AddressBean;
import com.sellenex.yikao.userbean.AddressBean1;
import com.sellenex.yikao.userbean.AddressBean2;
import com.sellenex.yikao.view.CascadingMenuView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends Activity implements View.OnClickListener {

    private ArrayList<AddressBean> datas = new ArrayList<AddressBean>();
    private ArrayList<AddressBean1> datas1 = new ArrayList<AddressBean1>();
    private ArrayList<AddressBean2> datas2 = new ArrayList<AddressBean2>();
    private ListView firstMenuListView;
    private MenuItemAdapter secondMenuListViewAdapter, thirdMenuListViewAdapter;
    private CascadingMenuViewOnSelectListener menuViewOnSelectListener;
    private CascadingMenuView cascadingMenuView;
    /**
     * Starting selection for each list; initData reads these once and the shown code never changes
     * them, so every list starts at index 0.
     */
    private int firstPosition = 0, secondPosition = 0, thirdPosition = 0;
    private ArrayList<Area> areas = null;
    private Context context;
    private MenuItemAdapter firstMenuListViewAdapter;
    /**
     * The click listeners replace this list with a new one and pass the new list to the adapter
     * through setSelectedPositionNoNotify.
     */
    private ArrayList<Area> secondItem = new ArrayList<Area>();// 第二项返回的集合数据
    private ArrayList<Area> thirdItem = new ArrayList<Area>();// 第三项返回的集合数据
    ArrayList<com.sellenex.yikao.ormbean.Area> menuItem;// 第一项的返回数据从数据库出出来
    ArrayList<Area> provinceList;
    private DBhelper dBhelper;
    /**
     * The current choice at each level, written by initData and the click listeners and read only
     * by the save branch of onClick.
     */
    private String province, region, county, provinceId, regionId, countyId;
    private EditText tvAddress;
    private Dialog dialog;
    private TextView tvSave;
    private ImageView ivLeft;
    private ListView secondMenuListView, thirdMenuListView;

    public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener menuViewOnSelectListener) {
        this.menuViewOnSelectListener = menuViewOnSelectListener;
    }

    /**
     * Runs on the main thread. For a message whose what is not -98 it skips parsing, but it still
     * closes the dialog and resets the first list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Expected reply: state "1" and a return_data array of provinces. Each province has
            // region_id, region_name, region_type and a "next" array of regions, and each region
            // has its own "next" array of counties. For example, one province with two regions of
            // three counties each creates 1 + 2 + 6 rows.
            if (msg.what == -98) {
                JSONObject json = (JSONObject) msg.obj;

                try {
                    // Only state "1" is parsed; any other state writes no rows.
                    if (json.getString("state").equals("1")) {
                        JSONArray privinceArray = json.getJSONArray("return_data");
                        for (int i = 0; i < privinceArray.length(); i++) {
                            Dao privinceDao = null;
                            Privince province = null;
                            try {
                                privinceDao = DatabaseHelper.getHelper(context).getDao(Privince.class);
                                province = new Privince();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            JSONObject obj = privinceArray.getJSONObject(i);
                            String privinceName = obj.getString("region_name");
                            String privinceId = obj.getString("region_id");
                            // region_type is read and dropped. org.json throws JSONException when
                            // a key is missing, which ends the whole parse at the outer catch, and
                            // rows created before that stay in the tables.
                            obj.getString("region_type");
                            JSONArray regionArray = obj.getJSONArray("next");

                            // 创建表
                            province.privinceId = privinceId;
                            province.privinceName = privinceName;
                            try {
                                // An SQLException on one row is printed and the loop goes on with
                                // the next row.
                                privinceDao.create(province);
                            } catch (SQLException e2) {
                                e2.printStackTrace();
                            }

                            for (int j = 0; j < regionArray.length(); j++) {
                                Dao regionDao = null;
                                try {
                                    regionDao = DatabaseHelper.getHelper(context).getDao(Region.class);
                                } catch (SQLException e1) {
                                    e1.printStackTrace();
                                }
                                Region region = new Region();
                                JSONObject obj1 = regionArray.getJSONObject(j);
                                String regionId = obj1.getString("region_id");
                                String regionName = obj1.getString("region_name");
                                obj1.getString("region_type");
                                // 创建里面的表
                                try {
                                    region.regionId = regionId;
                                    region.regionName = regionName;
                                    // The region row is linked to its province through provinceId.
                                    region.provinceId = privinceId;
                                    regionDao.create(region);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                JSONArray countyArray = obj1.getJSONArray("next");

                                for (int k = 0; k < countyArray.length(); k++) {
                                    AddressBean2 addressBean2 = new AddressBean2();

                                    Dao countyDao = null;
                                    County county = new County();
                                    try {
                                        countyDao = DatabaseHelper.getHelper(context).getDao(County.class);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    JSONObject obj2 = countyArray.getJSONObject(k);
                                    String countyId = obj2.getString("region_id");
                                    String countyName = obj2.getString("region_name");
                                    obj2.getString("region_type");
                                    addressBean2.countyName = countyName;
                                    // 创建表
                                    county.countyId = countyId;
                                    county.countyName = countyName;
                                    // The county row is linked to its region through regionId, the
                                    // same id getThirdItem later uses to look it up.
                                    county.regionId = regionId;
                                    try {
                                        countyDao.create(county);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Runs after every message, including one whose parse failed.
            dialog.dismiss();
            PrivinceAdapter pAdapter = new PrivinceAdapter(datas, context);
            firstMenuListView.setAdapter(pAdapter);
            pAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        context = this;
        // dBhelper must exist before getFirstItem runs on the next line, and menuItem must be
        // loaded before initData reads it.
        dBhelper = new DBhelper(context);
        menuItem = getFirstItem();

        initView();
        initData();
    }

    private void initView() {
        firstMenuListView = (ListView) findViewById(R.id.lv_privince);
        secondMenuListView = (ListView) findViewById(R.id.lv_region);
        thirdMenuListView = (ListView) findViewById(R.id.lv_county);
        dialog = new Dialog(context, R.style.dialog2);
        tvAddress = (EditText) findViewById(R.id.tv_address);
        // TYPE_NULL keeps the soft keyboard from opening; only a county click fills this field.
        tvAddress.setInputType(InputType.TYPE_NULL);
        ivLeft = (ImageView) findViewById(R.id.iv_lefttopback);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        firstMenuListViewAdapter = new MenuItemAdapter(context, menuItem, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
        firstMenuListViewAdapter.setTextSize(17);
        // Marks the starting item without triggering a redraw; the adapter is attached on the
        // following lines.
        firstMenuListViewAdapter.setSelectedPositionNoNotify(firstPosition, menuItem);
        System.out.println("fasdfasdfasdfffirst" + firstMenuListViewAdapter.toString());
        firstMenuListView.setAdapter(firstMenuListViewAdapter);
        firstMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                secondItem.clear();
                // getSecondItem may return null, and the check below turns that into an empty
                // list.
                secondItem = getSecondItem(menuItem.get(position).getCode());
                // The province fields change here. region and regionId follow the preselected
                // first region, and county and countyId are cleared until a county is clicked.
                if (secondItem == null) {
                    secondItem = new ArrayList<Area>();
                }
                province = menuItem.get(position).getName();
                provinceId = menuItem.get(position).getCode();
                region = null;
                regionId = null;
                county = null;
                countyId = null;
                if (!secondItem.isEmpty()) {
                    region = secondItem.get(0).getName();
                    regionId = secondItem.get(0).getCode();
                }

                secondMenuListViewAdapter.notifyDataSetChanged();
                secondMenuListViewAdapter.setSelectedPositionNoNotify(0, secondItem);

                thirdItem.clear();
                // A province with no regions gets an empty county list.
                thirdItem = secondItem.isEmpty() ? new ArrayList<Area>() : getThirdItem(secondItem.get(0).getCode());
                thirdMenuListViewAdapter.notifyDataSetChanged();
                thirdMenuListViewAdapter.setSelectedPositionNoNotify(0, thirdItem);
            }
        });

        // The first load needs at least one province, and its first region must exist at index
        // secondPosition; otherwise get() throws IndexOutOfBoundsException. With the defaults it
        // takes province 0 and that province's region 0.
        secondItem = getSecondItem(menuItem.get(firstPosition).getCode());
        Log.i("wer", menuItem.get(firstPosition).getName());
        province = menuItem.get(firstPosition).getName();
        provinceId = menuItem.get(firstPosition).getCode();
        region = secondItem.get(secondPosition).getName();
        regionId = secondItem.get(secondPosition).getCode();
        // region 0's counties fill the third list, but county and countyId stay null until a
        // county is clicked.
        thirdItem = getThirdItem(secondItem.get(secondPosition).getCode());

        secondMenuListViewAdapter = new MenuItemAdapter(context, secondItem, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
        secondMenuListViewAdapter.setTextSize(15);
        secondMenuListViewAdapter.setSelectedPositionNoNotify(secondPosition, secondItem);
        secondMenuListView.setAdapter(secondMenuListViewAdapter);
        secondMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                thirdItem.clear();
                // Shows the counties of the clicked region and moves the selection back to the
                // first county. county and countyId are cleared until a county is clicked.
                thirdItem = getThirdItem(secondItem.get(position).getCode());
                region = secondItem.get(position).getName();
                regionId = secondItem.get(position).getCode();
                county = null;
                countyId = null;
                thirdMenuListViewAdapter.notifyDataSetChanged();
                thirdMenuListViewAdapter.setSelectedPositionNoNotify(0, thirdItem);
            }
        });

        thirdItem = getThirdItem(secondItem.get(secondPosition).getCode());
        thirdMenuListViewAdapter = new MenuItemAdapter(context, thirdItem, R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
        thirdMenuListViewAdapter.setTextSize(13);
        thirdMenuListViewAdapter.setSelectedPositionNoNotify(thirdPosition, thirdItem);
        thirdMenuListView.setAdapter(thirdMenuListViewAdapter);
        thirdMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // This local menuItem is the clicked county and hides the province list field of
                // the same name.
                Area menuItem = thirdItem.get(position);
                county = menuItem.getName();
                countyId = menuItem.getCode();
                // The names are joined with no separator: "A" + "B" + "C" gives "ABC". A level
                // with nothing chosen appears as "null".
                tvAddress.setText(province + region + county);
            }
        });

    }

    /**
     * Fills the request map with Encrypt.setMap, then sends it to Command.TextUrl through
     * Futil.xutils. The reply comes back to handler with what -98.
     */
    private void addressXtuis() {

        HashMap<String, String> map = new HashMap<String, String>();
        Encrypt.setMap(map, "ovapp", "region", "region");
        System.out.println("fasdfadsfasdfasdfamap" + map.toString());
        Futil.xutils(Command.TextUrl, map, handler, -98);

    }

    public ArrayList<Area> getFirstItem() {
        // 数据库获取的数据
        ArrayList<Area> list = dBhelper.getProvince();
        System.out.println("fasdfasdfasdfadsfasdlistlist" + list.toString());
        return list;
    }

    /**
     * Takes a province code and returns its regions.
     */
    public ArrayList<Area> getSecondItem(String pcode) {
        ArrayList<Area> list = dBhelper.getCity(pcode);
        return list;
    }

    /**
     * Takes a region code and returns its counties.
     */
    public ArrayList<Area> getThirdItem(String pcode) {

        ArrayList<Area> list = dBhelper.getDistrict(pcode);

        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                // Going back starts PersonCenterActivity without the intent_biaozhi extra, and
                // nothing is saved.
                startActivity(new Intent(context, PersonCenterActivity.class));
                this.finish();
                break;

            case R.id.tv_save:
                // Saves the joined address text and the three ids. Any level with nothing
                // chosen is stored as null.
                SharedPreUtils.putString("address", province + region + county, context);
                SharedPreUtils.putString("province_id", provinceId, context);
                SharedPreUtils.putString("city_id", regionId, context);
                SharedPreUtils.putString("district_id", countyId, context);
                System.out.println(SharedPreUtils.getString("province_id", context) + "ffff" + countyId + "fasdfadsf" + regionId);
                Intent intent = new Intent(context, PersonCenterActivity.class);
                // 1000 is the same intent_biaozhi value that EditInfoActivity sends back as
                // noRunResume.
                intent.putExtra("intent_biaozhi", 1000);

                startActivity(intent);
                this.finish();
                break;

            default:
                break;
        }
    }

}
