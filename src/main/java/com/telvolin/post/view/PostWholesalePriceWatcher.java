/*
 * Checks the post screen's wholesale price on each text change. A positive number outside 0.1 to
 * 999.9 has the just-typed text removed through removeTyped for pfPriceInput, and then a toast is
 * shown.
 */
package com.telvolin.post.view;

import android.text.TextUtils;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.SimpleTextWatcher;

class PostWholesalePriceWatcher extends SimpleTextWatcher {
    final PostActivityView view;

    PostWholesalePriceWatcher(PostActivityView view){
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            String value = s.toString().trim();
            if (!TextUtils.isEmpty(value)){
                float m = Float.valueOf(value);
                // Only values above zero are range-checked, so zero or below pass. "0.05" and
                // "1000" are both rejected.
                if (m>0 && (m<0.1f || m>999.9f)){
                    removeTyped(view.pfPriceInput, s, value, start, count);
                    CommonUtils.showToast(view.getContext(), "请输入正确的批发价（0.1－999.9）！");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
