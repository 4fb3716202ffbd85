/*
 * Validates form input fields: each check reads an EditText's text and, when the input is missing
 * or invalid, shows a toast and returns true, so a caller proceeds only on false. The checks share
 * no state; chaining them with || reports just the first failing field.
 */
package com.veltevel.common.utils;

import android.widget.EditText;

import com.base.utils.StringUtils;
import com.base.utils.Toasts;

public class CheckoutUtils {
    /**
     * 检查验证码编辑框
     *
     * @return true:已经做出提示;false:没有提示
     */
    public static boolean checkVerification(EditText et_verification) {
        if (StringUtils.isEmpty(et_verification.getText().toString())) {
            Toasts.showCustom("请输入验证码！");
            return true;
        }
        return false;
    }
    /**
     * 检查密码编辑框
     *
     * @return true:已经做出提示;false:没有提示
     */
    public static boolean checkPassward(EditText et_passward) {
        if (StringUtils.isEmpty(et_passward.getText().toString())) {
            Toasts.showCustom("请输入密码!");
            return true;
        }
        return false;
    }


    /**
     * 再次检查密码编辑框
     *
     * @return true:已经做出提示;false:没有提示
     */
    public static boolean checkConfirmPassward(EditText et_passward) {
        if (StringUtils.isEmpty(et_passward.getText().toString())) {
            Toasts.showCustom("请再次输入密码!");
            return true;
        }
        return false;
    }


    /**
     * 检查电话编辑框
     *
     * @return true:已经做出提示;false:没有提示
     */
    public static boolean checkPhone(EditText et_login_phone) {
        if (StringUtils.isEmpty(et_login_phone.getText().toString())) {
            Toasts.showCustom("请输入手机号码!");
            return true;
        } else if (!StringUtils.isMobileNumFormat(et_login_phone.getText().toString())) {
            Toasts.showCustom("请输入合法手机号码!");
            return true;
        }
        return false;
    }
}
