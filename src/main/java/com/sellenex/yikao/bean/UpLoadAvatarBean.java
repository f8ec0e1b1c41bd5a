/*
 * Reply type of Member/uploadavatar with no fields, so Gson keeps nothing from the body.
 */
package com.sellenex.yikao.bean;

public class UpLoadAvatarBean {
}
