/*
 * Wraps an error response from the server in an unchecked exception that carries the response
 * message. For some state codes it also opens LoginActivity. That navigation runs inside the
 * constructor, so just creating the exception starts the login screen, whether or not it is ever
 * thrown.
 */
package com.sellenex.yikao.network;

import android.content.Context;
import android.content.Intent;

import com.sellenex.yikao.bean.BaseResponse;
import com.sellenex.yikao.ui.activity.LoginActivity;

/**
 * 自定义服务器异常类，错误信息处理
 */

public class ApiException extends RuntimeException {
    private static final String TAG = "ApiException";
    private BaseResponse<String> errorResponse;
    private Context mContext;
    /**
     * errorResponse must be non-null, because its message is read for super before any field is
     * assigned. errorDeal runs before the constructor returns.
     */
    public ApiException(BaseResponse errorResponse, Context context) {
        super(errorResponse.getMsg());
        this.errorResponse = errorResponse;
        this.mContext = context;

        //错误处理
        errorDeal(errorResponse);
    }

    /**
     * State 0 opens login only when the message equals 请重新登录 exactly. State 2 opens it
     * unconditionally. States 3 and 4 open it without the new-task flag. Any other state does
     * nothing.
     */
    private void errorDeal(BaseResponse<String> errorResponse) {
        int code = errorResponse.getState();
        String message = errorResponse.getMsg();
        switch (code) {
            case 0:
                if(message.equals("请重新登录")){
                    Intent intent= new Intent(mContext,LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                break;
            case 2:
                Intent intent= new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case 3:
                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                break;
            case 4:
                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                break;

            default:
                break;
        }
    }

}
