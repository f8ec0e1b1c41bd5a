/*
 * Collects an invoice request from a form and submits it through InvoicePresneter, then shows the
 * returned message as a toast. The radio-button clicks set ISMETYPE and ISSERVERTYPE. The commit
 * click reads both flags along with the trimmed field values. When ISMETYPE is true it sends a
 * "gr" request carrying price, phone and address. Otherwise it sends a "dw" request that also
 * carries name and number. The listeners dereference the views bound in inintView with !!, so
 * inintView must run before inintListener.
 */
package com.sellenex.yikao.ui.activity

import android.content.Intent
import android.support.constraint.Group
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.sellenex.yikao.R
import com.sellenex.yikao.bean.JiuCuoBean
import com.sellenex.yikao.net.MyApplication
import com.sellenex.yikao.presenter.InvoicePresneter
import com.sellenex.yikao.presenter.MainPresenter
import com.sellenex.yikao.ui.base.BaseActivity
import com.sellenex.yikao.view.InvoiceView

class InvoiceActivity : BaseActivity<MainPresenter?>(), InvoiceView {
    var ivBack: ImageView? = null
    var rbMe: RadioButton? = null
    var rbWe: RadioButton? = null
    var rbServer: RadioButton? = null
    var rbLearing: RadioButton? = null
    //是不是个人
    var ISMETYPE: Boolean? = true
    //是服务费还是培训费
    var ISSERVERTYPE: String? = "培训费"
    /**
     * Hidden when rbMe is clicked and shown when rbWe is clicked.
     */
    var groupInvoice: Group? = null
    var etName: EditText? = null
    var etNum: EditText? = null
    var etPrice: EditText? = null
    var etPhone: EditText? = null
    var etAddrerss: EditText? = null
    var tvCommit: TextView? = null

    /**
     * Trimmed snapshots of the form fields, overwritten on every commit click.
     */
    var names: String? = null
    var num: String? = null
    var price: String? = null
    var phone: String? = null
    var address: String? = null
    var invoicePresneter: InvoicePresneter? = null
    var acivSmss: AppCompatImageView? = null
    override fun getLayout(): Int {
        return R.layout.activitiy_invoice
    }

    override fun createPresenter() {
        invoicePresneter = InvoicePresneter(this)
    }

    override fun inintListener() {
        // Only acivSmss is null-checked; every other view is dereferenced with !! and must exist
        // in the layout.
        if (acivSmss != null) {
            acivSmss!!.setOnClickListener {
                val intent =
                    Intent(MyApplication.getInstance(), TsalkingActivity::class.java)
                startActivity(intent)
            }
        }
        ivBack!!.setOnClickListener { finish() }
        // The buttons in each pair are toggled by hand, so every click checks its own button,
        // unchecks its partner and updates the matching flag.
        rbMe!!.setOnClickListener {
            rbMe!!.isChecked = true
            rbWe!!.isChecked = false
            ISMETYPE = true
            groupInvoice!!.visibility = View.GONE
        }
        rbWe!!.setOnClickListener {
            rbMe!!.isChecked = false
            rbWe!!.isChecked = true
            ISMETYPE = false
            groupInvoice!!.visibility = View.VISIBLE
        }
        rbServer!!.setOnClickListener {
            rbServer!!.isChecked = true
            rbLearing!!.isChecked = false
            ISSERVERTYPE = "服务费"
        }
        rbLearing!!.setOnClickListener {
            rbServer!!.isChecked = false
            rbLearing!!.isChecked = true
            ISSERVERTYPE = "培训费"
        }
        //数据提交
        tvCommit!!.setOnClickListener {
            // Fields are re-read on each click, so edits made after a rejected attempt are picked
            // up.
            price = etPrice!!.text.toString().trim()
            phone = etPhone!!.text.toString().trim()
            address = etAddrerss!!.text.toString().trim()
            names = etName!!.text.toString().trim()
            num = etNum!!.text.toString().trim()
            // meid and token are read from the default SPUtils store and forwarded unchanged to
            // the presenter.
            val spUtils = SPUtils.getInstance()
            val meid = spUtils.getString("meid")
            val token = spUtils.getString("token")
            // ISMETYPE starts as true and ISSERVERTYPE as "培训费". With no radio click, the personal
            // "gr" path is used with that fee type.
            if (ISMETYPE == true) {
                // The personal path requires price, phone and address and sends name and number as
                // empty strings. If any required field is blank, nothing is sent and no message is
                // shown.
                if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
                    // The phone number must also pass utilcode's simple mobile-number pattern. For
                    // example, "12345" fails this check and shows the toast instead of submitting.
                    if (RegexUtils.isMobileSimple(phone)) {
                        invoicePresneter!!.commitInvoice(
                            "gr",
                            "",
                            "",
                            price!!,
                            ISSERVERTYPE,
                            phone!!,
                            address!!,
                            meid,
                            token
                        )
                    } else {
                        ToastUtils.showShort("请填写正确的手机号码")
                    }
                }
            } else {
                // The non-personal path additionally requires name and number, so all five fields
                // must be non-blank.
                if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(
                        phone
                    ) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(
                        names
                    ) && !TextUtils.isEmpty(num)
                ) {
                    if (RegexUtils.isMobileSimple(phone)) {
                        invoicePresneter!!.commitInvoice(
                            "dw",
                            names!!,
                            num!!,
                            price!!,
                            ISSERVERTYPE,
                            phone!!,
                            address!!,
                            meid,
                            token
                        )
                    } else {
                        ToastUtils.showShort("请填写正确的手机号码")
                    }
                }
            }
        }
    }

    override fun inintData() {}
    /**
     * Binds every view used by inintListener.
     */
    override fun inintView() {
        groupInvoice = findViewById(R.id.group_invoice)
        rbMe = findViewById(R.id.rb_invoice_me)
        rbWe = findViewById(R.id.rb_invoice_we)
        rbServer = findViewById(R.id.rb_invoice_server)
        rbLearing = findViewById(R.id.rb_invoice_learing)
        ivBack = findViewById(R.id.iv_invoice_left)
        etPrice = findViewById(R.id.et_invoice_price)
        etPhone = findViewById(R.id.et_invoice_phone)
        etAddrerss = findViewById(R.id.et_invoice_address)
        tvCommit = findViewById(R.id.tv_invoice_commit)
        etName = findViewById(R.id.et_invoice_name)
        etNum = findViewById(R.id.et_invoice_num)
        acivSmss = findViewById(R.id.aciv_invoice_sms)
    }

    /**
     * The presenter calls this on success, and it toasts the response's msg. A null response is
     * ignored.
     */
    override fun CallSucessInvoiceInfo(jiuCuoBean: JiuCuoBean?) {
        if (jiuCuoBean != null) {
            ToastUtils.showShort(jiuCuoBean!!.msg)
        }
    }

    /**
     * Failures reported through this callback or onFail produce no visible feedback.
     */
    override fun CallFaillInvoiceInfo(throwable: Throwable?) {}

    override fun onFail(message: String?) {}

}
