/*
 * Checks the post screen's retail price on each text change. A positive number outside 0.1 to
 * 999.9 has the just-typed text removed through removeTyped first, and then a toast is shown.
 */
package com.telvolin.post.view;

import android.text.TextUtils;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.SimpleTextWatcher;

class PostRetailPriceWatcher extends SimpleTextWatcher{
    final PostActivityView view;

    PostRetailPriceWatcher(PostActivityView view){
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            String value = s.toString().trim();
            if (!TextUtils.isEmpty(value)){
                float m = Float.valueOf(value);
                // Only values above zero are range-checked, so zero or below pass. "0.05" is below
                // 0.1 and "1000" is above 999.9, so both are rejected.
                if (m>0 && (m<0.1f || m>999.9f)){
                    removeTyped(view.priceInput, s, value, start, count);
                    CommonUtils.showToast(view.getContext(), "请输入正确的零售价（0.1－999.9）！");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
