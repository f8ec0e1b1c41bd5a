/*
 * Lists the user's shipping addresses; a tap makes one the default, a long press deletes one, and
 * the list reloads after each change. Each load is sent from onResume and answered in the shared
 * handler as message -97, which rebuilds datas and sets a new adapter. Both changes first request
 * a save token (message -10000), and the flag field decides whether that token goes to the
 * set-default request (-37) or the delete request (-95). Each successful change reply triggers
 * another load. Rows are shown in reverse order of datas, so row indexes are mapped back before
 * datas is read.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.adapter.AddressListAdpater;
import com.sellenex.yikao.userbean.shoppingAddressBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingAddressActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView ivLeft;
	private TextView tvSave;
	private ListView lvAddress;
	private AddressListAdpater adapter;
	private String consignee;
	private String contact;
	private String youbian;
	private String province;
	private String city;
	private String area;
	private String detailed;
	private String address_id;
	private String sex;
	private TextView tvNoneDatas;
	private Context context;
	private ArrayList<shoppingAddressBean> datas;
	private String is_default;
	/**
	 * Row index of the last long-pressed row as shown in the list; deleteAddressXutils maps it
	 * back to datas, while onItemClick uses a local of the same name instead.
	 */
	private int position;
	// 1: the save token is used to set the clicked address as default; otherwise to delete the long-pressed one
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_address);
		context = this;
		initView();
		initData();
	}

	private void initView() {
		ivLeft = (ImageView) findViewById(R.id.iv_lefttopback);
		tvSave = (TextView) findViewById(R.id.tv_save);
		lvAddress = (ListView) findViewById(R.id.lv_adress);
		tvNoneDatas = (TextView) findViewById(R.id.tv_none_datas);
		lvAddress.setOnItemClickListener(this);
		lvAddress.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Only the row index is kept; the address is looked up when the token arrives, so
				// a reload in between could make the index point at a different entry.
				position = arg2;
				final Dialog dialog = new Dialog(context, R.style.selectdialog);
				View view = Futil.initDialog(context, dialog);
				((TextView) view.findViewById(R.id.tv_villagename)).setText("确认删除该收货地址吗？");
				TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
				TextView comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
				cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
				comfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// flag must be set before the token request because the shared -10000
						// branch reads it to choose delete; a row tap in the meantime would set it
						// back to 1.
						flag = 0;
						Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);
						dialog.dismiss();
					}
				});
				return true;
			}
		});
		tvSave.setOnClickListener(this);
		ivLeft.setOnClickListener(this);
		datas = new ArrayList<shoppingAddressBean>();
	}

	private void deleteAddressXutils(String savetoken) {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "member", "del_myaddress");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		map.put("save_token", savetoken);
		// list rows are shown in reverse order of datas
		map.put("address_id", datas.get(datas.size()-position-1).getAddress_id());
		System.out.println("fasdfasdfadsfelete"+map.toString());
		Futil.xutils(Command.TextUrl, map, handler, -95);
	}

	private void initData() {
	}

	@Override
	protected void onResume() {
		// The list is requested on every resume, including the first one after onCreate, so it is
		// never built from cached data.
		addressXutils();
		super.onResume();
	}

	private void addressXutils() {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "member", "myaddress");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		System.out.println("adfsfasdfasdfasdfdasdfasdfasdfaddress" + map.toString());
		Futil.xutils(Command.TextUrl, map, handler, -97);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lefttopback:
			finish();
			break;
		case R.id.tv_save:
			// This screen is finished after starting the add screen, so opening it again runs
			// onCreate and onResume and loads a fresh list.
			startActivity(new Intent(context, AddAddressActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Maps the tapped row to its datas index (with three entries, row 0 becomes index 2); this
		// local shadows the position field, which only the long-press path sets.
		int position = datas.size() - arg2 - 1;
		flag = 1;
		// The highlight moves before the default check, so an address that is already the default
		// is still highlighted.
		adapter.setSelectedItem(position);
		adapter.notifyDataSetInvalidated();
		// The fields are copied into members because addAddressXutis runs later from the handler
		// and resends all of them.
		consignee = datas.get(position).getConsignee();
		contact = datas.get(position).getContact();
		youbian = datas.get(position).getYoubian();
		province = datas.get(position).getProvince();
		city = datas.get(position).getCity();
		area = datas.get(position).getArea();
		detailed = datas.get(position).getDetailed();
		address_id = datas.get(position).getAddress_id();
		sex = datas.get(position).getSex();
		is_default = datas.get(position).getIs_default();
		System.out.println("fasdfasdfasdfasdfadsfYYY"+is_default);
		// An address that is already the default stops here with a message and no request; any
		// other goes on to the token request, whose reply reaches addAddressXutis because flag is
		// 1.
		if (datas.get(position).getIs_default().equals("Y")) {
			Futil.showToast(context, "已经是默认地址啦");
		} else {
			Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", context), handler, -10000);
		}
	}

	/**
	 * Resends every field of the tapped address as copied in onItemClick, with is_default forced
	 * to "Y"; the reply arrives as -37.
	 */
	private void addAddressXutis(String savetoken) {
		HashMap<String, String> params = new HashMap<String, String>();
		Encrypt.setMap(params, "ovapp", "member", "perfect_myaddress");
		params.put("user_id", SharedPreUtils.getString("member_id", context));
		params.put("session_key",SharedPreUtils.getString("session_key", context));
		params.put("address[address_id]", address_id);
		params.put("address[consignee]", consignee);
		params.put("address[sex]", sex);
		params.put("save_token", savetoken);
		params.put("address[contact]", contact);
		params.put("address[province]", province);
		params.put("address[city]", city);
		params.put("address[area]", area);
		params.put("address[detailed]", detailed);
		params.put("address[youbian]", youbian);
		params.put("address[is_default]","Y");
		System.out.println("fadsfasdfasdfadsfafdasfaaaadd"+params.toString());
		Futil.xutils(Command.TextUrl, params, handler, -37);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("adfsfasdfasdfasdfdasdfasdfasdfaddress"+msg.obj.toString());
			if (msg.what == -97) {
				JSONObject json = (JSONObject) msg.obj;
				System.out.println("adfsfasdfasdfasdfdasdfasdfasdfaddress"+json);
				try {
					String state = json.getString("state");
					if (state.equals("1")) {
						// datas is cleared and refilled only when state is "1". Each entry needs
						// all ten keys, and a missing one throws JSONException, leaving datas
						// partly filled and the adapter not replaced.
						datas.clear();
						JSONArray array = json.getJSONArray("return_data");
						for (int i = 0; i < array.length(); i++) {
							shoppingAddressBean address = new shoppingAddressBean();
							JSONObject obj = array.getJSONObject(i);
							String consignee = obj.getString("consignee");
							String contact = obj.getString("contact");
							String area = obj.getString("area");
							String city = obj.getString("city");
							String detailed = obj.getString("detailed");
							String province = obj.getString("province");
							String is_default = obj.getString("is_default");
							String address_id = obj.getString("address_id");
							String youbian = obj.getString("youbian");
							String sex = obj.getString("sex");
							address.setConsignee(consignee);
							address.setContact(contact);
							address.setProvince(province);
							address.setCity(city);
							address.setDetailed(detailed);
							address.setArea(area);
							address.setIs_default(is_default);
							address.setAddress_id(address_id);
							address.setYoubian(youbian);
							address.setSex(sex);
							datas.add(address);
						}
						System.out.println("fasdfasdf123123"+datas.size());
					}
					// This check also runs when state is not "1"; the empty text then shows only
					// if datas was already empty, otherwise the existing entries are shown again.
					if (datas.size() == 0) {
						tvNoneDatas.setVisibility(View.VISIBLE);
						System.out.println("fasdfasdf123123");
					}else {
						tvNoneDatas.setVisibility(View.GONE);
						// A new adapter is built on every load, so the highlight set in
						// onItemClick does not carry over.
						adapter = new AddressListAdpater(context, datas);
						lvAddress.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if (msg.what == -10000) {
				JSONObject json = (JSONObject) msg.obj;
				try {
					String state = json.getString("state");
					if (state.equals("1")) {
						JSONObject object = json.getJSONObject("return_data");
						String save_token = object.getString("save_token"); 
						// flag, set by the most recent tap or delete confirmation, decides which
						// request uses this token.
						if (flag==1) {
							addAddressXutis(save_token);
						}else {
							deleteAddressXutils(save_token);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what == -95){
				JSONObject json = (JSONObject) msg.obj;
				System.out.println("fasdfasdfasdfafdelete"+msg.obj);
				try {
					String state = json.getString("state");
					if (state.equals("1")) {
						Futil.showToast(context, json.getString("return_data"));
						// The shown list empties at once and is refilled by the -97 reply; a
						// delete reply with another state leaves the list as it was and shows no
						// message.
						datas.clear();
						adapter.notifyDataSetChanged();
						addressXutils();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(msg.what==-37){
				JSONObject json = (JSONObject) msg.obj;
				System.out.println("fadsfasdfasdfadsfafdasfaaaadd"+json);
				try {
					String state = json.getString("state");
					// The list is reloaded here so the local default flags match the server.
					if (state.equals("1")) {
						Futil.showToast(context, "已经设为默认地址");
						addressXutils();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};
}
