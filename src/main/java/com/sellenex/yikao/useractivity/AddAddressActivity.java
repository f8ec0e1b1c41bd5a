/*
 * Form that creates a shipping address, or edits one passed in through the intent, and can fill
 * province, city, county and street from a device location fix. onCreate builds the location
 * client, then the views, then copies intent extras in when intent_biaozhi is 1. Saving takes two
 * network rounds through the shared handler: a save-token request answered under code -10000,
 * whose token makes addAddressXutis post the form, answered under code -37. The city and county
 * views hold a leading "-", written by initData and the location listener and removed again before
 * posting.
 */
package com.sellenex.yikao.useractivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AddAddressActivity extends Activity implements View.OnClickListener {
	private TextView tvSave;
	private ImageView ivLeft;
	private EditText edtResieverName;// 收货人姓名
	private EditText edtPhonenumber;// 手机号
	private EditText edtPostcode;// 邮政编码
	private EditText edtDetailAdress;// 详细地址
	private RelativeLayout rrlAdress;
	private RelativeLayout rrLocation;
	// 定位信息
	private TextView Village;// 定位状态
	private TextView provice;// 省份
	private TextView region;// 地级市
	private TextView county;// 县级
	private RadioGroup rg_sex;// 先生女士
	private RadioButton rb_gentleman;
	private RadioButton rb_lady;
	// 是否默认地址
	private CheckBox cbDefault;
	/**
	 * Label of the checked sex button; while it is still null, addAddressXutis sends a fixed
	 * default label instead.
	 */
	private String sexName;
	private Context context;
	private HashMap<String, String> map;
	/**
	 * Created in onCreate with the application context; only a click on the location row starts
	 * it.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address_shopping);
		this.context = this;
		// 声明LocationClient类
		mLocationClient = new LocationClient(getApplicationContext());
		// 注册监听函数
		mLocationClient.registerLocationListener(myListener);
		// initLocation needs the client to exist because it calls setLocOption on it, and initView
		// must come before initData, which writes into the views it finds.
		initLocation();
		initView();
		initData();
	}

	/**
	 * 把View控件id取出
	 */
	private void initView() {
		tvSave = (TextView) findViewById(R.id.tv_save);
		ivLeft = (ImageView) findViewById(R.id.iv_lefttopback);
		tvSave.setOnClickListener(this);

		edtResieverName = (EditText) findViewById(R.id.edt_resieverName);
		edtPhonenumber = (EditText) findViewById(R.id.edt_phonenumber);
		edtPostcode = (EditText) findViewById(R.id.edt_postcode);
		edtDetailAdress = (EditText) findViewById(R.id.edt_detailAdress);
		rrlAdress = (RelativeLayout) findViewById(R.id.rrl_adress);
		rrLocation = (RelativeLayout) findViewById(R.id.rr_location);
		// 定位信息
		Village = (TextView) findViewById(R.id.tv_runlocation);
		provice = (TextView) findViewById(R.id.tv_province);
		rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
		rb_gentleman = (RadioButton) findViewById(R.id.rb_gentleman);
		rb_lady = (RadioButton) findViewById(R.id.rb_lady);

		region = (TextView) findViewById(R.id.tv_region);
		county = (TextView) findViewById(R.id.tv_county);
		cbDefault = (CheckBox) findViewById(R.id.cb_defaultAddress);
		edtDetailAdress.setOnClickListener(this);
		rrlAdress.setOnClickListener(this);
		rrLocation.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		ivLeft.setOnClickListener(this);

		// Registered before initData runs, so the buttons checked there for an edited address also
		// set sexName through this listener.
		rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (rb_gentleman.getId() == checkedId) {
					sexName = rb_gentleman.getText().toString();
				} else if (rb_lady.getId() == checkedId) {
					sexName = rb_lady.getText().toString();
				}
			}
		});

	}

	/**
	 * 获取Intent
	 * 是否等于1
	 */
	private void initData() {
		// A value of 1 means edit mode; any other value, including a missing extra that reads as
		// 0, leaves the form empty for a new address.
		if (getIntent().getIntExtra("intent_biaozhi", 0) == 1) {
			edtResieverName.setText(getIntent().getStringExtra("consignee"));
			edtPhonenumber.setText(getIntent().getStringExtra("contact"));
			edtDetailAdress.setText(getIntent().getStringExtra("detailed"));
			provice.setText(getIntent().getStringExtra("province"));
			// City and county get a leading "-" so they read as one line after the province;
			// addAddressXutis strips that first character again.
			region.setText("-" + getIntent().getStringExtra("city"));
			county.setText("-" + getIntent().getStringExtra("area"));
			edtResieverName.setText(getIntent().getStringExtra("consignee"));
			// In edit mode the sex and is_default extras must be present, since equals is called
			// on them directly; any sex other than the gentleman label checks the lady button.
			if (getIntent().getStringExtra("sex").equals("先生")) {
				rb_gentleman.setChecked(true);
				rb_lady.setChecked(false);
			} else {
				rb_lady.setChecked(true);
				rb_gentleman.setChecked(false);
			}

			edtPostcode.setText(getIntent().getStringExtra("youbian"));
			// Only ever turns the box on; any value but "Y" leaves it as the layout set it.
			if (getIntent().getStringExtra("is_default").equals("Y")) {
				cbDefault.setChecked(true);
			}
		}

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback://返回事件
			this.finish();

			break;
		case R.id.tv_save://保存事件
			// First saving round: passes the handler with code -10000, the case in which handler
			// reads the save token.
			Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);
			
			this.finish();
			break;
		case R.id.rr_location: //定位事件
			// Stopping first makes each tap restart the client even if an earlier request is still
			// running.
			mLocationClient.stop();
			mLocationClient.start();
			Village.setText("正在定位中...");
			break;
		default:
			break;
		}

	}

	/**
	 * 处理获取保存令牌和保存地址的结果
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Token reply: only a state of "1" goes on to post the address; any other state does
			// nothing, and a JSON error is just logged.
			if (msg.what == -10000) {
				JSONObject json = (JSONObject) msg.obj;
				try {
					if (json.getString("state").equals("1")) {
						JSONObject return_data = json
								.getJSONObject("return_data");
						String save_token = return_data.getString("save_token");
						addAddressXutis(save_token);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==-37){
				// Save reply: on state "1" it picks an edit or an add toast using the same
				// intent_biaozhi flag, then opens the address list.
				JSONObject json=(JSONObject)msg.obj;
				System.out.println("fadsfasdfasdfadsfafdasfaaaadd"+json);
				try {
					if(json.getString("state").equals("1")){
						if(getIntent().getIntExtra("intent_biaozhi", 0)==1){
							Futil.showToast(context, "修改成功");
						}else{
							Futil.showToast(context, "新增成功");
						}
						
						startActivity(new Intent(context,ShoppingAddressActivity.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	};

	/**
	 * 配置定位参数
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		option.setAddrType("all");
		// A scan span of 0 asks for no periodic updates, so each start of the client requests a
		// single fix.
		int span = 0;
		option.setPriority(2);
		option.setScanSpan(span);// 设置发起定位请求的间隔
		option.setOpenGps(true);// 设置是否使用gps
		option.setLocationNotify(true);// 设置是否当gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);// 设置是否需要位置描述信息
		option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
		option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位进程
		option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
		option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);

	}

	/** 获取编辑新增的Post请求  */
	private void addAddressXutis(String savetoken) {
		HashMap<String, String> params = new HashMap<String, String>();
		Encrypt.setMap(params, "ovapp", "member", "perfect_myaddress");
		params.put("user_id", SharedPreUtils.getString("member_id", context));// 用户id
		params.put("session_key",
				SharedPreUtils.getString("session_key", context));
		// In edit mode the address_id from the intent is sent; otherwise "0" is sent.
		if(getIntent().getIntExtra("intent_biaozhi", 0)==1){
			params.put("address[address_id]",getIntent().getStringExtra("address_id"));
		}else{
			params.put("address[address_id]", "0");
		}
		
		params.put("address[consignee]", edtResieverName.getText().toString());
		if(sexName==null){
			params.put("address[sex]","先生");// 性别
		}else{
			params.put("address[sex]", sexName);// 性别
		}
	
		params.put("save_token", savetoken);// 保存令牌
		params.put("address[contact]", edtPhonenumber.getText().toString());// 联系方式
		params.put("address[province]", provice.getText().toString());// 省（直辖市）
		String regions=region.getText().toString();
		// Drops the first character, the "-" prefix, so "-Haidian" becomes "Haidian"; both views
		// must hold at least one character, or substring throws.
		String newregion=regions.substring(1, regions.length()); 		//去掉前缀"-"，得到市
		
		String areas=county.getText().toString();
		String newareas=areas.substring(1, areas.length()); 		    //去掉前缀"-"，得到县区
		
		params.put("address[city]", newregion);//市
		params.put("address[area]", newareas);// 地区
		params.put("address[detailed]", edtDetailAdress.getText().toString());// 详细地址
		params.put("address[youbian]", edtPostcode.getText().toString());// 邮编
		// Sends the checkbox as the Y/N flag that initData later reads back from is_default when
		// editing.
		if (cbDefault.isChecked()) {
			params.put("address[is_default]", "Y");
		} else {
			params.put("address[is_default]", "N");
		}
		// Second round: posts the form to Command.TextUrl with code -37, the case in which handler
		// reports the result.
		Futil.xutils(Command.TextUrl, params, handler,-37);//网络请求
	}

	/**
	 * 百度定位实现监听
	 */
	public class MyLocationListener implements BDLocationListener {
		/**
		 * Full address text of the latest fix, read before the type checks so that every success
		 * branch can trim it into the detail field.
		 */
		private String position;

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Branches on the fix type: GPS, network and offline fixes fill the three region views
			// and the detail field, while server, network and criteria errors only set the status
			// text.
			int type = location.getLocType();
			System.out.println("type-------" + type);
			// Receive Location
			map = new HashMap<String, String>();
			map.put("action", "coord");
			map.put("lon", String.valueOf(location.getLongitude()));
			map.put("lat", String.valueOf(location.getLatitude()));
			map.put("province", location.getProvince());
			map.put("city", location.getCity());
			map.put("county", location.getDistrict());
			System.out.println(map + "woshi hhhhhh");

			System.out.println("location.getSatelliteNumber()===" + location.getSatelliteNumber());
			position = location.getAddrStr();
			System.out.println("location.getBuildingName()==" + location.getBuildingName());
			if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位
				position = location.getAddrStr();
				System.out.println(position + "position");
				provice.setText(location.getProvince());
				// Uses the same "-" prefix as initData, so addAddressXutis strips location results
				// the same way.
				region.setText("-" + location.getCity());
				county.setText("-" + location.getDistrict());
				Village.setText("定位成功!");
				// Keeps the address string from its ninth character on; a missing or shorter
				// string leaves the detail empty.
				edtDetailAdress.setText(position == null || position.length() < 8 ? "" : position.substring(8));
			}

			else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位
				// NetWork定位结果
				provice.setText(location.getProvince());
				region.setText("-" + location.getCity());
				county.setText("-" + location.getDistrict());
				Village.setText("定位成功!");
				edtDetailAdress.setText(position == null || position.length() < 8 ? "" : position.substring(8));
			}

			else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位
				// 离线定位结果
				provice.setText(location.getProvince());
				region.setText("-" + location.getCity());
				county.setText("-" + location.getDistrict());
				Village.setText("定位成功!");
				edtDetailAdress.setText(position == null || position.length() < 8 ? "" : position.substring(8));
			}

			else if (location.getLocType() == BDLocation.TypeServerError) {
				// 服务端网络定位失败
				System.out.println("asdfadsfadsfa1");
				Village.setText("定位失败");
			}

			else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				// 网络不通导致定位失败

				System.out.println("asdfadsfadsfa2");
				Village.setText("定位失败");
			}

			else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				Village.setText("定位失败");

				// 无法获取有效定位依据导致定位失败
				System.out.println("asdfadsfadsfa3");

			}
		}

	}
}
