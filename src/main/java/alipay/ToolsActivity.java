/*
 * Starts an Alipay payment from the given order fields and reports the outcome as a toast. pay
 * joins the fields into quoted key=value pairs, hands the string to PayTask.payV2 on a new thread,
 * and then switches back to the activity's UI thread to show the result.
 */
package alipay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sellenex.yikao.alipay.PayResult;

import java.util.Map;

/**
 * 支付宝支付：拼订单串交给 PayTask，结果以提示显示
 */
public class ToolsActivity {

	private Activity activity;

	public ToolsActivity(Activity activity) {
		this.activity = activity;
	}

	public void pay(String subject, String body, String total_fee, String notify_url, String order_no) {
		final String orderInfo = "out_trade_no=\"" + order_no + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + total_fee + "\"&notify_url=\"" + notify_url + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until the payment flow returns, which is why it runs on a new
				// thread rather than the main thread.
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
				final PayResult payResult = new PayResult(result);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only status "9000" counts as paid; any other status, or a missing one
						// (null), shows the failure toast.
						if ("9000".equals(payResult.getResultStatus())) {
							Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
