/*
 * Android screen that shows the signed-in member's profile and lets the user change the avatar and
 * sex. Cached values from SharedPreUtils fill the labels first, and the server's get_user_info
 * reply later overwrites them. A single Handler sorts every network reply by its message code. Any
 * change follows the same chain: fetch a save token (-10000), send edit_user_info built from the
 * labels and cache (-6), then reload the user info (-100). The avatar path runs album or camera,
 * then the system crop, then upload (-99), and then enters that same chain.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.control.avater.BitmapHelper;
import com.sellenex.util.CircleImageView;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopwindowUtils;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.orm.helper.DBhelper;
import com.sellenex.yikao.useractivity.AddressActivity;
import com.sellenex.yikao.useractivity.EditInfoActivity;
import com.sellenex.yikao.useractivity.EditPdActivity;
import com.sellenex.yikao.useractivity.PayPasswordActivity;
import com.sellenex.yikao.useractivity.ShoppingAddressActivity;
import com.sellenex.yikao.view.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves both the profile rows and the buttons inside the popups, told apart by view
 * id, so every new button needs a case in that switch.
 */
public class PersonCenterActivity extends Activity implements
		android.view.View.OnClickListener {

	private Context context;
	private RelativeLayout rlAddress;
	private RelativeLayout rlHead;
	private RelativeLayout rlName;
	private RelativeLayout rlNickName;
	private RelativeLayout rlSex;
	private RelativeLayout rlPhone;
	private RelativeLayout rlEmail;
	private CircleImageView ivAdvater;

	private TextView tvName;
	private TextView tvNickName;
	private TextView tvSex;
	private TextView tvAddress;
	private TextView tvPhone;
	private TextView tvEmail;
	private TextView tvPasswordEdit;
	private RelativeLayout rlPasswordEdit;
	private RelativeLayout rlPayPassword;
	private PopupWindow popwindow;
	private Button selectMan;
	private Button selectWoman;
	private Button choose_album;
	private Button choose_photo;
	private Button pop_quxiao;
	/**
	 * These request codes let onActivityResult tell the album, camera and crop results apart.
	 */
	private static final int ALBUM_REQUEST_CODE = 1;
	private static final int CAMERA_REQUEST_CODE = 2;
	private static final int CROP_REQUEST_CODE = 4;
	/**
	 * Folder under external storage where the temporary camera and crop JPEG files are created.
	 */
	private static final String ROOT_NAME = "UPLOAD_CACHE";
	// 取到的头像文件
	private File mTempCameraFile;
	/**
	 * Created on first use by getTempCropFile and then reused, so each crop in this instance
	 * writes to the same file.
	 */
	private File mTempCropFile;
	private String portraitName = "";
	/**
	 * Loading dialog created in sendImage and dismissed when the upload reply (-99) arrives.
	 */
	private Dialog dialog;
	/**
	 * Set only after a successful upload; editXutils sends save_imgurl as the avatar only while
	 * this is non-null.
	 */
	private String show_img_small;
	private String save_imgurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_person_center);
		context = PersonCenterActivity.this;
		// The views must exist before initData, because initData writes cached values into them.
		initView();
		initData();
	}

	private void initData() {
		// 判断个人中心传递过来的标志，是否需要更新token
		if (getIntent().getIntExtra("intent_biaozhi", 0) == 1000) {
			Encrypt.GetSaveToken(
					SharedPreUtils.getString("member_id", context), handler,
					-10000);
		} else {
			updateUserInfo();
		}
		if (!SharedPreUtils.getString("avatar", context).equals("")) {
			ivAdvater.setImageUrl(context,
					SharedPreUtils.getString("avatar", context));
		}
		if (!SharedPreUtils.getString("trname", context).equals("")) {
			tvName.setText(SharedPreUtils.getString("trname", context));
		}
		if (!SharedPreUtils.getString("name", context).equals("")) {
			tvNickName.setText(SharedPreUtils.getString("name", context));
		}
		// Sex is skipped when it is "保密" (undisclosed), while the other keys are skipped when
		// empty.
		if (!SharedPreUtils.getString("sex", context).equals("保密")) {
			tvSex.setText(SharedPreUtils.getString("sex", context));
		}
		if (!SharedPreUtils.getString("address", context).equals("")) {
			tvAddress.setText(SharedPreUtils.getString("address", context));
		}
		if (!SharedPreUtils.getString("email", context).equals("")) {
			tvEmail.setText(SharedPreUtils.getString("email", context));
		}
	}

	private void initView() {
		findViewById(R.id.iv_lefttopback).setOnClickListener(this);
		rlHead = (RelativeLayout) findViewById(R.id.rl_head);
		rlName = (RelativeLayout) findViewById(R.id.rl_name);
		rlNickName = (RelativeLayout) findViewById(R.id.rl_nick_name);
		rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
		rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
		rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
		rlEmail = (RelativeLayout) findViewById(R.id.rl_email);
		rlPasswordEdit = (RelativeLayout) findViewById(R.id.rl_password_edit);
		rlPayPassword = (RelativeLayout) findViewById(R.id.rl_pay_password);
		ivAdvater = (CircleImageView) findViewById(R.id.iv_head);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvNickName = (TextView) findViewById(R.id.tv_nick_name);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvEmail = (TextView) findViewById(R.id.tv_email);
		tvPasswordEdit = (TextView) findViewById(R.id.tv_password_edit);
		// initListener depends on the fields assigned above, so it must stay after them.
		initListener();
	}

	private void initListener() {
		rlAddress.setOnClickListener(this);
		rlHead.setOnClickListener(this);
		rlName.setOnClickListener(this);
		rlNickName.setOnClickListener(this);
		rlSex.setOnClickListener(this);
		rlAddress.setOnClickListener(this);
		rlPhone.setOnClickListener(this);
		rlEmail.setOnClickListener(this);
		rlPasswordEdit.setOnClickListener(this);
		rlPayPassword.setOnClickListener(this);
	}

	/**
	 * Requests the user record with the cached member id and session key; the JSON reply comes
	 * back to the handler as code -100.
	 */
	private void updateUserInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		Encrypt.setMap(map, "ovapp", "member", "get_user_info");
		Futil.xutils(Command.TextUrl, map, handler, -100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow does the same as the hardware back key: it closes this screen and opens
		// MainActivity on page 3 with the viewpager flag.
		case R.id.iv_lefttopback:
			finish();
			Intent intent2 = new Intent(context, MainActivity.class);
			intent2.putExtra("page", 3);
			intent2.putExtra("viewpager", true);
			startActivity(intent2);
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
			break;
		case R.id.rl_head:
			// The avatar popup uses PopwindowUtils' static popwindow, not this class's field, so
			// the album, camera and cancel cases dismiss that one.
			View advaterView = PopwindowUtils.popwindow(R.layout.popwindows);
			choose_album = (Button) advaterView
					.findViewById(R.id.choose_album);
			choose_photo = (Button) advaterView
					.findViewById(R.id.choose_photo);
			pop_quxiao = (Button) advaterView.findViewById(R.id.pop_quxiao);
			choose_photo.setOnClickListener(this);
			choose_album.setOnClickListener(this);
			pop_quxiao.setOnClickListener(this);
			PopwindowUtils.popwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.rl_name:
			// Each edit screen gets the current label text and an intent_biaozhi code (1 true
			// name, 2 nickname, 6 email), and this screen finishes.
			Intent trueNameIntent = new Intent(context, EditInfoActivity.class);
			trueNameIntent.putExtra("trname", tvName.getText().toString());
			trueNameIntent.putExtra("intent_biaozhi", 1);
			startActivity(trueNameIntent);
			finish();
			break;
		case R.id.rl_nick_name:
			Intent nickNameIntent = new Intent(context, EditInfoActivity.class);
			nickNameIntent.putExtra("name", tvNickName.getText().toString());
			nickNameIntent.putExtra("intent_biaozhi", 2);
			startActivity(nickNameIntent);
			finish();
			break;

		case R.id.rl_sex:
			// The sex popup is kept in the popwindow field, which the btn_man and btn_woman cases
			// dismiss.
			View sexView = initPop(R.layout.sex_popwindow);
			selectMan = (Button) sexView.findViewById(R.id.btn_man);
			selectWoman = (Button) sexView.findViewById(R.id.btn_woman);
			selectMan.setOnClickListener(this);
			selectWoman.setOnClickListener(this);
			popwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.rl_address:
			Intent addressIntent = new Intent(context, AddressActivity.class);
			startActivity(addressIntent);
			finish();

			break;
		case R.id.rl_phone:
			Intent intent = new Intent(context, ShoppingAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_email:
			Intent emailIntent = new Intent(context, EditInfoActivity.class);
			emailIntent.putExtra("email", tvEmail.getText().toString());
			emailIntent.putExtra("intent_biaozhi", 6);
			startActivity(emailIntent);
			finish();
			break;
		case R.id.rl_password_edit:
			Intent editIntent = new Intent(context, EditPdActivity.class);

			startActivity(editIntent);
			break;
		case R.id.rl_pay_password:
			startActivity(new Intent(context, PayPasswordActivity.class));

			break;
		case R.id.choose_album:
			// The chosen image comes back in onActivityResult under ALBUM_REQUEST_CODE.
			Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT)
					.setType("image/*");
			startActivityForResult(albumIntent, ALBUM_REQUEST_CODE);
			PopwindowUtils.popwindow.dismiss();
			break;
		case R.id.choose_photo:
			// This is null when external storage is not mounted; the camera is then not started
			// and a "cannot find this image" toast is shown.
			File cameraFile = getTempCameraFile();
			if (cameraFile == null) {
				Toast.makeText(context, "找不到此图片", Toast.LENGTH_SHORT).show();
				PopwindowUtils.popwindow.dismiss();
				break;
			}
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT set, the camera writes the photo into cameraFile, so
			// onActivityResult reads mTempCameraFile rather than the returned intent.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(cameraFile));
			startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
			PopwindowUtils.popwindow.dismiss();
			break;
		case R.id.pop_quxiao:
			PopwindowUtils.popwindow.dismiss();
			break;
		case R.id.btn_man:
			// Only the label changes here; editXutils later reads the sex from tvSex once the save
			// token arrives.
			tvSex.setText("男");
			Encrypt.GetSaveToken(
					SharedPreUtils.getString("member_id", context), handler,
					-10000);
			popwindow.dismiss();
			break;
		case R.id.btn_woman:
			tvSex.setText("女");
			Encrypt.GetSaveToken(
					SharedPreUtils.getString("member_id", context), handler,
					-10000);
			popwindow.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a full-screen, focusable popup from the given layout. A touch anywhere on its root
	 * dismisses it, and returning false leaves the event unconsumed.
	 */
	private View initPop(int view) {
		View popView = LayoutInflater.from(context).inflate(view, null);
		popwindow = new PopupWindow(popView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		popView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if (popwindow.isShowing()) {
					popwindow.dismiss();
				}

				return false;
			}
		});
		return popView;
	}

	/**
	 * Runs on the thread that created it, here the UI thread, so each branch may touch views
	 * directly.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == -100) {
				JSONObject json = (JSONObject) msg.obj;
				try {
					// State "1" means success; otherwise return_data holds a message that is shown
					// to the user.
					String state = json.getString("state");
					if ("1".equals(state)) {
						JSONObject jsonObject = json
								.getJSONObject("return_data");
						String avatar = jsonObject.getString("avatar");
						String sex = jsonObject.getString("sex");
						String nick_name = jsonObject.getString("nick_name");
						String true_name = jsonObject.getString("true_name");
						String email = jsonObject.getString("email");
						String mobile_phone = jsonObject
								.getString("mobile_phone");
						String province_id = jsonObject
								.getString("province_id");
						String city_id = jsonObject.getString("city_id");
						String district_id = jsonObject
								.getString("district_id");
						String address = jsonObject.getString("address");
                        String balance= jsonObject.getString("balance");
                        SharedPreUtils.putString("balance", balance,context);
						SharedPreUtils.putString("sex", sex, context);
						// The avatar URL is cached with one host prefix replaced by another, and
						// the image loaded below reads this cached value rather than the raw one.
						SharedPreUtils
								.putString(
										"avatar",
										avatar.replace("http://2016.app-server.example",
												"http://www.app-server.example/"),
										context);
						SharedPreUtils.putString("address", address, context);
						SharedPreUtils.putString("province_id", province_id,
								context);
						SharedPreUtils
								.putString("city_id", city_id, context);
						SharedPreUtils.putString("district_id", district_id,
								context);
						SharedPreUtils.putString("balance", balance,context);
						// Nickname, true name, email and phone follow one rule: an empty server
						// value shows "未填写" (not filled in). Otherwise a non-empty cached value
						// wins over the server's, and the server value is shown and cached only
						// when the cache is empty. For example, cached name "A" with server "B"
						// shows "A".
						if (nick_name.equals("")) {
							tvNickName.setText("未填写");
						} else {
							if (SharedPreUtils.getString("name", context)
									.equals("")) {
								tvNickName.setText(nick_name);
								SharedPreUtils.putString("name", nick_name,
										context);
							} else {
								tvNickName.setText(SharedPreUtils.getString(
										"name", context));
							}

						}
						if (true_name.equals("")) {
							tvName.setText("未填写");
						} else {
							if (SharedPreUtils.getString("trname", context)
									.equals("")) {
								tvName.setText(true_name);
								SharedPreUtils.putString("trname", true_name,
										context);
							} else {
								tvName.setText(SharedPreUtils.getString(
										"trname", context));
							}

						}
						if (email.equals("")) {
							tvEmail.setText("未填写");
						} else {
							if (SharedPreUtils.getString("email", context)
									.equals("")) {
								tvEmail.setText(email);
								SharedPreUtils.putString("email", email,
										context);
							} else {
								tvEmail.setText(SharedPreUtils.getString(
										"email", context));
							}

						}
						if (mobile_phone.equals("")) {
							tvPhone.setText("未填写");
						} else {
							if (SharedPreUtils.getString("mobile_phone",
									context).equals("")) {
								tvPhone.setText(mobile_phone);
								SharedPreUtils.putString("mobile_phone",
										mobile_phone, context);
							} else {
								tvPhone.setText(SharedPreUtils.getString(
										"mobile_phone", context));
							}

						}
						// For a non-empty address, the three region ids from the reply are turned
						// into names through DBhelper. If any lookup returns null, the label shows
						// "未填写".
						if (address.equals("")) {
							tvAddress.setText("未填写");
						} else {
							if (SharedPreUtils.getString("address", context)
									.equals("")
									|| SharedPreUtils.getString("address",
											context) == null) {
								System.out.println("fadfasdfasdfasf3");
							} else {
								DBhelper dbHelper = new DBhelper(context);
								String province = dbHelper
										.getProvince2(province_id);
								String city = dbHelper.getCity2(city_id);
								String district = dbHelper
										.getdistrict2(district_id);
								// When all three are found, the stored address is replaced by the
								// province, city and district names joined with no separator,
								// e.g. "A" + "B" + "C" gives "ABC".
								if (province != null && city != null
										&& district != null) {
									SharedPreUtils.putString("address", province
											+ city + district, context);
									tvAddress.setText(province + city
											+ district);
								} else {
									tvAddress.setText("未填写");
								}

							}

						}
						// A non-empty cached sex takes precedence over the server value.
						if (SharedPreUtils.getString("sex", context)
								.equals("")) {
							tvSex.setText(sex);
						} else {
							tvSex.setText(SharedPreUtils
									.getString("sex", context));
						}
						if (avatar == null) {
							ivAdvater.setImageResource(R.drawable.sysiocn_111);
						} else {
							// Loads from the cached, host-rewritten URL stored above.
							ivAdvater.setImageUrl(
									context,
									SharedPreUtils.getString("avatar",
											context));
						}

					} else {
						Futil.showMessage(context,
								json.getString("return_data"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (msg.what == -99) {
				// Upload reply, received after sendImage.
				JSONObject json = (JSONObject) msg.obj;
				System.out.println("ffasdfasdfadsfasdfd" + json);
				try {
					// Dismissing before parsing closes the loading dialog even when the state is
					// not "1" or parsing fails.
					dialog.dismiss();
					String state = json.getString("state");
					if (state.equals("1")) {
						JSONObject object = json.getJSONObject("return_data");
						System.out.println("fasdfasdfadsfadsfobject" + object);
						// On success the two returned paths are kept in fields, and a save token
						// is requested so that editXutils can attach the new avatar.
						show_img_small = object.getString("show_img_small");
						save_imgurl = object.getString("save_fileurl");
						Futil.showToast(context, "上传成功");

						Encrypt.GetSaveToken(
								SharedPreUtils
										.getString("member_id", context),
								handler, -10000);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == -10000) {
				// Save-token reply: each edit request needs a token fetched just before it, and
				// the token is passed straight to editXutils.
				JSONObject json = (JSONObject) msg.obj;

				try {
					String state = json.getString("state");
					if (state.equals("1")) {
						JSONObject object = json.getJSONObject("return_data");
						String save_token = object.getString("save_token");
						editXutils(save_token);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == -6) {
				// Edit reply: on success the user info is fetched again, which refreshes the
				// labels and the cache.
				JSONObject json = (JSONObject) msg.obj;
				try {
					if (json.getString("state").equals("1")) {
						System.out.println("fasdfasdfasdfasdedit"
								+ json.toString());
						updateUserInfo();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back the screen closes and the main screen opens on page 3.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// super.onKeyDown still runs afterwards, so the default back handling follows the
			// finish and the new MainActivity.
			finish();
			Intent intent2 = new Intent(context, MainActivity.class);
			intent2.putExtra("page", 3);
			intent2.putExtra("viewpager", true);
			startActivity(intent2);
			overridePendingTransition(R.anim.activity_in_slide_right,
					R.anim.activity_out_slide_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("activityforresult1" + requestCode + ";;;"
				+ resultCode + ";;;" + data);
		try {
			// Every result except cancel is handled, not only RESULT_OK.
			if (resultCode != Activity.RESULT_CANCELED) {
				System.out.println("activityforresult2");
				switch (requestCode) {
				case ALBUM_REQUEST_CODE:
					Log.d("Camera12345          ", "album");
					// If the picker returns no intent, data is null, the exception is caught
					// below, and no crop starts.
					Uri uri = data.getData();
					startCrop(uri, 260, 260);
					break;
				case CAMERA_REQUEST_CODE:
					Log.d("Camera12345           ", "camera");
					// Both sources are cropped to 260x260, which startCrop turns into a 1:1 aspect
					// ratio.
					startCrop(Uri.fromFile(mTempCameraFile), 260, 260);
					break;
				case CROP_REQUEST_CODE:
					// The crop writes into getTempCropFile, the same cached file that startCrop
					// passed as its output.
					sendImage(getTempCropFile());
					break;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			// Any failure in the pick, crop or upload start is only logged, so the avatar stays as
			// it was.
			Log.d("exceptionasdfasdfasdfa", e.toString());
		}
	}

	/**
	 * Uploads the file at the given path to TextUrl1 into the "avatar" folder; the reply arrives
	 * as code -99.
	 */
	private void avatarXutils(String string) {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "upload", "upload_one");
		map.put("upload_file", portraitName);
		map.put("save_folder", "avatar");
		Futil.xutilFiles(Command.TextUrl1, string, map, handler, -99);
	}

	/**
	 * Builds edit_user_info from the token and cached values. A field is sent only when its label
	 * is not "未填写" and its cache key is non-empty; sex needs a label other than "保密" and is taken
	 * from the label text. For example, tvSex "男" with cached sex "女" sends "男".
	 */
	private void editXutils(String save_token) {
		HashMap<String, String> map = new HashMap<String, String>();
		Encrypt.setMap(map, "ovapp", "member", "edit_user_info");
		map.put("user_id", SharedPreUtils.getString("member_id", context));
		map.put("session_key", SharedPreUtils.getString("session_key", context));
		map.put("user[save_token]", save_token);
		if (show_img_small != null) {
			map.put("user[avatar]", save_imgurl);
		}
		if (!tvName.getText().toString().equals("未填写")
				&& !SharedPreUtils.getString("trname", context).equals("")) {
			map.put("user[true_name]",
					SharedPreUtils.getString("trname", context));
		}
		if (!tvNickName.getText().toString().equals("未填写")
				&& !SharedPreUtils.getString("name", context).equals("")) {
			map.put("user[nick_name]",
					SharedPreUtils.getString("name", context));
		}
		if (!tvEmail.getText().toString().equals("未填写")
				&& !SharedPreUtils.getString("email", context).equals("")) {
			map.put("user[email]", SharedPreUtils.getString("email", context));
		}
		if (!tvSex.getText().toString().equals("保密")
				&& !SharedPreUtils.getString("sex", context).equals("")) {
			map.put("user[sex]", tvSex.getText().toString());
		}
		System.out.println("fasdfasdfasdfasdf123"
				+ SharedPreUtils.getString("province_id", context) + "ff"
				+ SharedPreUtils.getString("city_id", context) + "ss"
				+ SharedPreUtils.getString("district_id", context));
		// Region ids are sent only when all three are cached. Otherwise a toast asks the user to
		// pick the province again, but the request is still sent without them.
		if (!SharedPreUtils.getString("province_id", context).equals("")
				&& !SharedPreUtils.getString("city_id", context).equals("")
				&& !SharedPreUtils.getString("district_id", context).equals("")) {
			System.out.println("fasdfasdfasdfasdf123"
					+ SharedPreUtils.getString("province_id", context)
							.toString());
			map.put("user[province_id]", SharedPreUtils.getString("province_id", context)
					.toString());
			map.put("user[city_id]", SharedPreUtils.getString("city_id", context)
					.toString());
			map.put("user[district_id]", SharedPreUtils.getString("district_id", context)
					.toString());
		} else {
			Futil.showToast(context, "有空参数，请重新选择省份");

		}

		// only the parameter names are logged, the map holds the session key and save token
		System.out.println("fasdfadsthisis edit" + map.keySet().toString());
		Futil.xutils(Command.TextUrl, map, handler, -6);
	}

	/**
	 * Decodes the picked image and inserts a copy into MediaStore to get a content Uri for the
	 * system crop activity. Equal output sizes fix a 1:1 aspect ratio; unequal sizes allow scaling
	 * instead.
	 */
	private void startCrop(Uri uri, int outputX, int outputY) {
		Bitmap bitmap = null;
		String str = "";
		try {
			bitmap = MediaStore.Images.Media.getBitmap(getContentResolver1(),
					uri);
			str = MediaStore.Images.Media.insertImage(getContentResolver1(),
					bitmap, "", "");

		} catch (IOException e) {
			e.printStackTrace();
		}

		// If decoding failed or the insert returned nothing, no crop is started and a "cannot find
		// this image" toast is shown.
		if (bitmap != null && !TextUtils.isEmpty(str)) {
			Uri uri1 = Uri.parse(str);
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri1, "image/*");
			intent.putExtra("crop", "true");
			if (outputX == outputY) {
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
			} else {
				intent.putExtra("scale", true);
			}
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
			// return-data false makes the crop write to the EXTRA_OUTPUT file instead of returning
			// a bitmap in the intent.
			intent.putExtra("return-data", false);

			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(getTempCropFile()));
			startActivityForResult(intent, CROP_REQUEST_CODE);
		} else {
			Toast.makeText(context, "找不到此图片", Toast.LENGTH_SHORT).show();
		}
	}

	public ContentResolver getContentResolver1() {
		return this.context.getContentResolver();
	}

	/**
	 * Lazily creates the file, which stays null while external storage is unmounted; a later call
	 * then tries again.
	 */
	private File getTempCropFile() {
		if (mTempCropFile == null) {
			mTempCropFile = getTempMediaFile();
		}

		return mTempCropFile;
	}

	/**
	 * Same lazy pattern as the crop file, kept separately so the camera output and the crop output
	 * never share a file.
	 */
	private File getTempCameraFile() {
		if (mTempCameraFile == null) {
			mTempCameraFile = getTempMediaFile();
		}
		return mTempCameraFile;
	}

	private File composBitmap(File tempFile) {
		Bitmap bitmap = BitmapHelper.revisionImageSize(tempFile);
		File file = BitmapHelper.saveBitmap2file((Activity) context, bitmap);
		return file;
	}

	/**
	 * Shows the cropped image in the avatar view straight away, opens the loading dialog and
	 * starts the upload; the server result arrives at -99.
	 */
	private void sendImage(File imgFile) {
		if (imgFile == null) {
			Toast.makeText(context, "找不到此图片", Toast.LENGTH_SHORT).show();
			return;
		}
		ivAdvater.setImageBitmap(BitmapFactory.decodeFile(imgFile
				.getAbsolutePath()));

		dialog = new android.app.Dialog(context, R.style.dialog2);
		ViewUtils.initDialogshare(context, dialog);
		avatarXutils(imgFile.getAbsolutePath());
	}

	/**
	 * Returns null unless external storage is mounted. The file is only named here; the camera or
	 * crop creates it.
	 */
	public File getTempMediaFile() {
		File jpg = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			String path = getTempMediaFileName();
			jpg = new File(path);
		}
		return jpg;
	}

	public String getTempMediaFileName() {
		String path = getParentPath();
		// The millisecond timestamp keeps names apart, so millis 123456 gives "image123456.jpg".
		String name = "image" + System.currentTimeMillis() + ".jpg";
		return path + name;
	}

	private String getParentPath() {
		// The path ends with a separator, so getTempMediaFileName can append the file name
		// directly.
		String path = Environment.getExternalStorageDirectory()
				+ File.separator + ROOT_NAME + File.separator;
		mkdirs(path);
		return path;
	}

	public boolean mkdirs(String path) {
		File dir = new File(path);
		// Returns true only when the folder did not exist and was created; an existing folder or a
		// failed create gives false, and getParentPath ignores the result.
		return !dir.exists() && dir.mkdirs();
	}
}
